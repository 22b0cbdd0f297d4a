/*
 * Runs a four-choice quiz over one lesson's words, where each question shows a meaning and asks
 * for the matching word. onCreate reads the lesson's rows into the parallel questions and answers
 * lists. loadQuestion then fills the four answer views with the correct word plus words from
 * dbHelper.getRandomIeltsWords, in shuffled order. onClick checks a tapped answer and styles it
 * through showCorrectAnswer or showWrongAnswer, and setNextBtn moves currentIndex on and resets
 * the per-question state. attemptCount, currentScore and currentIndex are shared across these
 * calls, and the score is written back through setIeltsLessonScore on leaving.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dalrovo.vocabularybuilder.R;

import app.data.WordDao;
import app.model.WordEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class IeltsLessonQuizActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the meanings shown as questions; answers holds the words at the same indexes, so
     * question i is answered by answers.get(i).
     */
    public ArrayList<String> questions;
    public WordDao dbHelper;
    public TextView questionTv, answerTv1, answerTv2, answerTv3, answerTv4, scoreTv,
            progressRangeTv, finishBtn;
    /**
     * Word of the question on screen, set by loadQuestion and compared case-insensitively in
     * onClick.
     */
    public String correctAnswer;
    /**
     * choices is cleared and refilled by loadQuestion for every question, and its entries 0 to 3
     * fill the four answer views.
     */
    public ArrayList<String> answers, spareList, backupList, extraList, reserveList, choices;
    public ArrayList<WordEntry> distractorWords, words;
    public ImageView warnigImg, rightImg;

    /**
     * previousScore and lessonId come from the launching intent. attemptCount counts taps on the
     * current question and is reset in setNextBtn, while currentScore counts questions answered on
     * the first tap.
     */
    public int previousScore, lessonId, attemptCount = 0,
            currentScore = 0, currentIndex = 0;
    public ProgressBar progressBar;

    /**
     * Creates the lists up front so onCreate and loadQuestion can add to them and clear them
     * without null checks.
     */
    public IeltsLessonQuizActivity() {
        questions = new ArrayList<>();
        answers = new ArrayList<>();
        spareList = new ArrayList<>();
        backupList = new ArrayList<>();
        extraList = new ArrayList<>();
        reserveList = new ArrayList<>();
        choices = new ArrayList<>();
    }

    @Override
    public void onBackPressed() {
        // Saves on a tie as well as on a gain, so a score equal to the stored one is written
        // again, and a lower score leaves the stored one as it is.
        if (previousScore <= currentScore) {
          dbHelper.setIeltsLessonScore(currentScore, lessonId);
        }
       SessionTracker.end();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        SharedPreferences sp = getSharedPreferences("filename", Context.MODE_PRIVATE);

        // Night mode is read from the night_mode flag in the private filename preferences and
        // applied before super.onCreate so this activity is created in that mode.
        if (sp.getBoolean("night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ielts_lesson_quiz);
        dbHelper = WordDao.getInstance(this);
        dbHelper.openDatabase();
        TextView searchBar = (TextView) findViewById(R.id.search_bar);
        Intent i = getIntent();
        // Both extras default to 0 when missing, so a launch without id queries sublevel 0, and a
        // previousScore of 0 lets any score be saved.
        lessonId = i.getIntExtra("id", 0);
        previousScore = i.getIntExtra("score", 0);
        searchBar.setText(i.getStringExtra("lesson"));
        questionTv = (TextView) findViewById(R.id.question_tv);
        answerTv1 = (TextView) findViewById(R.id.answer_tv1);
        answerTv2 = (TextView) findViewById(R.id.answer_tv2);
        answerTv3 = (TextView) findViewById(R.id.answer_tv3);
        answerTv4 = (TextView) findViewById(R.id.answer_tv4);
        warnigImg = (ImageView) findViewById(R.id.warnign_img);
        rightImg = (ImageView) findViewById(R.id.right_img);
        progressRangeTv = (TextView) findViewById(R.id.progress_bar_range);
        scoreTv = (TextView) findViewById(R.id.score);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        finishBtn = (TextView) findViewById(R.id.finish);
        ImageView backBtn = (ImageView) findViewById(R.id.back_arrow);

        answerTv1.setOnClickListener(this);
        answerTv2.setOnClickListener(this);
        answerTv3.setOnClickListener(this);
        answerTv4.setOnClickListener(this);

        // words of this lesson, each with its word and meaning only
        ArrayList<WordEntry> list = new ArrayList<>();
        // Rows are matched on sublevel equal to the lesson id, and the cursor is walked from first
        // to after-last, so an empty result adds nothing.
        Cursor cursor = dbHelper.database.rawQuery("SELECT * FROM ielts_words WHERE sublevel=" + lessonId, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String wordText = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                list.add(new WordEntry(wordText, meaning));
                cursor.moveToNext();
            }
            cursor.close();
        }
        words = list;

        // Splits each entry into the two parallel lists, with the meaning as question and the word
        // as answer, keeping the row order.
        for (WordEntry w : words) {
            try {
                questions.add(w.meaning);
                answers.add(w.word);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Progress starts at 0 and the counter at "1 of n"; for an empty lesson the counter reads
        // "1 of 0" and the get in loadQuestion throws inside its catch.
        progressBar.setProgress(currentIndex);
        progressRangeTv.setText(String.valueOf(currentIndex + 1) + " of " + questions.size());
        loadQuestion();

        // Both buttons save under the same tie-or-gain rule and then call onBackPressed, which
        // applies that rule again.
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previousScore <= currentScore) {
                    dbHelper.setIeltsLessonScore(currentScore, lessonId);
                }
                onBackPressed();

            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (previousScore <= currentScore) {
                    dbHelper.setIeltsLessonScore(currentScore, lessonId);
                }
                onBackPressed();
            }
        });
    }

    /**
     * Advances to the next question unless currentIndex is already the last one. The answers are
     * made clickable first, so on the last question that is the only effect. The bar's max is set
     * to size - 1 here, so with 10 questions index 9 fills it.
     */
    public void setNextBtn(View view) {
        answerTv1.setClickable(true);
        answerTv2.setClickable(true);
        answerTv3.setClickable(true);
        answerTv4.setClickable(true);
        if (currentIndex < questions.size() - 1) {
            resetAnswerStyles();
            currentIndex++;
            loadQuestion();
            progressBar.setProgress(currentIndex);
            progressBar.setMax(questions.size() - 1);
            progressRangeTv.setText((String.valueOf(currentIndex + 1)) + " of " + questions.size());
            // Reset after loadQuestion so that the next question's first tap counts as attempt 1.
            attemptCount = 0;
        }
    }

    /**
     * Shows question currentIndex and builds its choices from the distractors' words plus
     * correctAnswer, shuffled with a fresh Random. Indexes 0 to 3 are read, so with fewer than
     * three distractors get throws part way through. The remaining views then keep their earlier
     * text, and the catch only prints the trace.
     */
    public final void loadQuestion() {
        try {
            questionTv.setText(questions.get(currentIndex));
            correctAnswer = answers.get(currentIndex);
            choices.clear();

            distractorWords = dbHelper.getRandomIeltsWords();

            for (WordEntry d : distractorWords) {
                choices.add(d.word);
            }
            choices.add(correctAnswer);
            Collections.shuffle(choices, new Random());
            answerTv1.setText(choices.get(0));
            answerTv2.setText(choices.get(1));
            answerTv3.setText(choices.get(2));
            answerTv4.setText(choices.get(3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks a wrong tap. The views stay clickable so the user can try again, and each retry raises
     * attemptCount.
     */
    public final void showWrongAnswer(TextView tv) {
        tv.setBackgroundResource(R.drawable.quiz_wrong_bg);
        tv.setTextColor(getResources().getColor(R.color.black));
        warnigImg.setVisibility(View.VISIBLE);
        rightImg.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Each branch counts the tap, clears earlier styling, then compares the tapped text with
        // correctAnswer ignoring case. A match disables all four answers before scoring, so
        // further taps on that question don't reach onClick until setNextBtn makes them clickable
        // again.
        if (view.getId() == R.id.answer_tv1) {
            attemptCount++;
            resetAnswerStyles();
            if (answerTv1.getText().toString().toLowerCase().equals(correctAnswer.toLowerCase())) {
                disableAnswers();
                showCorrectAnswer(answerTv1);
            } else {
                showWrongAnswer(answerTv1);
            }
        } else if (view.getId() == R.id.answer_tv2) {
            attemptCount++;
            resetAnswerStyles();
            if (answerTv2.getText().toString().toLowerCase().equals(correctAnswer.toLowerCase())) {
                disableAnswers();
                showCorrectAnswer(answerTv2);
            } else {
                showWrongAnswer(answerTv2);
            }
        } else if (view.getId() == R.id.answer_tv3) {
            attemptCount++;
            resetAnswerStyles();
            if (answerTv3.getText().toString().toLowerCase().equals(correctAnswer.toLowerCase())) {
                disableAnswers();
                showCorrectAnswer(answerTv3);
            } else {
                showWrongAnswer(answerTv3);
            }
        } else if (view.getId() == R.id.answer_tv4) {
            attemptCount++;
            resetAnswerStyles();
            if (answerTv4.getText().toString().toLowerCase().equals(correctAnswer.toLowerCase())) {
                disableAnswers();
                showCorrectAnswer(answerTv4);
            } else {
                showWrongAnswer(answerTv4);
            }
        }
    }

    public final void disableAnswers() {
        answerTv1.setClickable(false);
        answerTv2.setClickable(false);
        answerTv3.setClickable(false);
        answerTv4.setClickable(false);
    }

    /**
     * Returns all four answers to the neutral look and hides both markers; the warning is set
     * INVISIBLE, which keeps its layout space, while the tick is set GONE.
     */
    public final void resetAnswerStyles() {
        answerTv1.setBackgroundResource(R.drawable.quiz_answer_bg);
        answerTv2.setBackgroundResource(R.drawable.quiz_answer_bg);
        answerTv3.setBackgroundResource(R.drawable.quiz_answer_bg);
        answerTv4.setBackgroundResource(R.drawable.quiz_answer_bg);
        answerTv1.setTextColor(getResources().getColor(R.color.black));
        answerTv2.setTextColor(getResources().getColor(R.color.black));
        answerTv3.setTextColor(getResources().getColor(R.color.black));
        answerTv4.setTextColor(getResources().getColor(R.color.black));
        rightImg.setVisibility(View.GONE);
        warnigImg.setVisibility(View.INVISIBLE);
    }

    /**
     * Styles the right answer and shows the tick. Each tap increments attemptCount before this
     * runs, so a first-tap hit arrives with attemptCount 1 and scores. A hit after one wrong tap
     * arrives with 2 and doesn't score.
     */
    public final void showCorrectAnswer(TextView tv) {
        tv.setBackgroundResource(R.drawable.quiz_right_bg);
        tv.setTextColor(getResources().getColor(R.color.text_color_white));
        rightImg.setVisibility(View.VISIBLE);
        warnigImg.setVisibility(View.GONE);
        // only a first-try answer counts towards the score
        if (attemptCount < 2) {
            currentScore++;
            // The label is refreshed only when the score changes, for example "Your Score : 3 /
            // 10" after three first-try answers in a ten-question lesson.
            scoreTv.setText(String.valueOf(new StringBuilder().append("Your Score : ").append(currentScore).append(" / ").append(questions.size())));
        }
    }
}
