/*
 * Runs a multiple-choice quiz over one lesson. Each question shows a word's first meaning and four
 * options: the correct word plus words from getRandomGreWords, shuffled. onCreate loads the lesson
 * into parallel questions/answers lists and shows the first question. onClick checks the tapped
 * option, setNextBtn advances questionIndex and redraws through showQuestion, and correctCount
 * counts only questions answered right on the first tap. When leaving, the score is written with
 * setGreLessonScore if it is at least previousScore.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.content.Context;
import android.content.Intent;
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

public class MostImportantWordQuizActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Meanings shown as questions; questions.get(i) pairs with answers.get(i) at the same index.
     */
    public ArrayList<String> questions = new ArrayList<>();
    /**
     * Correct word for each question, at the same index as its meaning in questions.
     */
    public ArrayList<String> answers = new ArrayList<>();
    public ArrayList<String> wordList1 = new ArrayList<>();
    public ArrayList<String> wordList2 = new ArrayList<>();
    public ArrayList<String> wordList3 = new ArrayList<>();
    public ArrayList<String> wordList4 = new ArrayList<>();
    /**
     * Taps on the current question; setNextBtn resets it to 0, and showCorrectAnswer adds a point
     * only while it is below 2.
     */
    public int attemptCount = 0;
    /**
     * Number of questions answered right on the first tap.
     */
    public int correctCount = 0;
    public ProgressBar progressBar;
    public TextView answerView1;
    public TextView answerView2;
    public TextView answerView3;
    public TextView answerView4;
    /**
     * Word for the current question, set by showQuestion and compared case-insensitively in
     * onClick.
     */
    public String correctAnswer;
    public TextView questionView;
    public WordDao database;
    public ArrayList<WordEntry> distractorWords;
    /**
     * The four option strings; indices 0 to 3 map to answerView1 to answerView4.
     */
    public ArrayList<String> options = new ArrayList<>();
    public TextView progressRangeView;
    public TextView finishView;
    public int lessonId;
    /**
     * Score passed in the "score" extra; a new score is saved only if it is at least this value.
     */
    public int previousScore;
    /**
     * Zero-based index into questions and answers.
     */
    public int questionIndex = 0;
    public TextView scoreView;
    public ImageView rightImage;
    public ImageView warningImage;
    public ArrayList<WordEntry> words;

    @Override
    public void onBackPressed() {
        // Uses <=, so a score equal to the previous one is written again.
        if (this.previousScore <= this.correctCount) {
            this.database.setGreLessonScore(this.correctCount, this.lessonId);
        }
        SessionTracker.end();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getSharedPreferences("filename", Context.MODE_PRIVATE).getBoolean("night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most_important_word_quiz);
        this.database = WordDao.getInstance(this);
        this.database.openDatabase();
        TextView tv_lessonTitle = (TextView) findViewById(R.id.search_bar);
        Intent intent = getIntent();
        this.lessonId = intent.getIntExtra("id", 0);
        this.previousScore = intent.getIntExtra("score", 0);
        tv_lessonTitle.setText(intent.getStringExtra("lesson"));
        this.questionView = (TextView) findViewById(R.id.question_tv);
        this.answerView1 = (TextView) findViewById(R.id.answer_tv1);
        this.answerView2 = (TextView) findViewById(R.id.answer_tv2);
        this.answerView3 = (TextView) findViewById(R.id.answer_tv3);
        this.answerView4 = (TextView) findViewById(R.id.answer_tv4);
        this.warningImage = (ImageView) findViewById(R.id.warnign_img);
        this.rightImage = (ImageView) findViewById(R.id.right_img);
        this.progressRangeView = (TextView) findViewById(R.id.progress_bar_range);
        this.scoreView = (TextView) findViewById(R.id.score);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.finishView = (TextView) findViewById(R.id.finish);
        ImageView back = (ImageView) findViewById(R.id.back_arrow);
        this.answerView1.setOnClickListener(this);
        this.answerView2.setOnClickListener(this);
        this.answerView3.setOnClickListener(this);
        this.answerView4.setOnClickListener(this);
        ArrayList<WordEntry> lessonWords = new ArrayList<>();
        // Only word and meaning1 are read from rows whose sublevel matches lessonId.
        Cursor cursor = this.database.database.rawQuery("SELECT * FROM gredailywords WHERE sublevel=" + this.lessonId, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String meaning1 = cursor.getString(cursor.getColumnIndexOrThrow("meaning1"));
                lessonWords.add(new WordEntry(word, meaning1));
                cursor.moveToNext();
            }
            cursor.close();
        }
        this.words = lessonWords;
        for (WordEntry word : lessonWords) {
            try {
                // The two-argument WordEntry is read back through its meaning and word fields,
                // keeping the two lists aligned.
                this.questions.add(word.meaning);
                this.answers.add(word.word);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The bar's maximum is set to questions.size() - 1 only in setNextBtn, so before the first
        // advance it uses the layout's or the default maximum.
        this.progressBar.setProgress(this.questionIndex);
        TextView textView = this.progressRangeView;
        StringBuilder sb = new StringBuilder();
        // For a 10-word lesson the first question reads "1 of 10".
        sb.append(String.valueOf(this.questionIndex + 1));
        sb.append(" of ");
        sb.append(this.questions.size());
        textView.setText(sb.toString());
        showQuestion();
        // Finish and back both save first and then call onBackPressed, which repeats the same
        // comparison, so a qualifying score is written twice.
        this.finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MostImportantWordQuizActivity.this.previousScore <= MostImportantWordQuizActivity.this.correctCount) {
                    MostImportantWordQuizActivity.this.database.setGreLessonScore(MostImportantWordQuizActivity.this.correctCount, MostImportantWordQuizActivity.this.lessonId);
                }
                MostImportantWordQuizActivity.this.onBackPressed();
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MostImportantWordQuizActivity.this.previousScore <= MostImportantWordQuizActivity.this.correctCount) {
                    MostImportantWordQuizActivity.this.database.setGreLessonScore(MostImportantWordQuizActivity.this.correctCount, MostImportantWordQuizActivity.this.lessonId);
                }
                MostImportantWordQuizActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Re-enables options that disableAnswers turned off; this runs even on the last question,
     * where the index does not move.
     */
    public void setNextBtn(View view) {
        TextView textView = this.answerView1;
        textView.setClickable(true);
        textView = this.answerView2;
        textView.setClickable(true);
        textView = this.answerView3;
        textView.setClickable(true);
        textView = this.answerView4;
        textView.setClickable(true);
        // Advances only while a later question exists; with 10 questions, index 9 stays put.
        if (this.questionIndex < this.questions.size() - 1) {
            resetAnswerStyles();
            this.questionIndex++;
            showQuestion();
            this.progressBar.setProgress(this.questionIndex);
            // A maximum of size - 1 makes the last index fill the bar: index 9 of 10 gives 9/9.
            this.progressBar.setMax(this.questions.size() - 1);
            TextView textView2 = this.progressRangeView;
            StringBuilder sb = new StringBuilder();
            sb.append(String.valueOf(this.questionIndex + 1));
            sb.append(" of ");
            sb.append(this.questions.size());
            textView2.setText(sb.toString());
            // A new question starts with no taps, so its first correct tap can score.
            this.attemptCount = 0;
        }
    }

    /**
     * Any exception, including questions.get(0) on an empty lesson, is caught below and printed,
     * leaving the views as they were.
     */
    public final void showQuestion() {
        try {
            this.questionView.setText(this.questions.get(this.questionIndex));
            this.correctAnswer = this.answers.get(this.questionIndex);
            this.options.clear();
            // random words from the database serve as the wrong options
            for (WordEntry word : this.distractorWords = this.database.getRandomGreWords()) {
                this.options.add(word.word);
            }
            // The correct word is appended last and then shuffled, so it can land in any of the
            // four views.
            this.options.add(this.correctAnswer);
            Collections.shuffle(this.options, new Random());
            // Indices 0 to 3 are read, so fewer than three distractors raises an
            // IndexOutOfBoundsException, which the catch below swallows after the earlier views
            // have been set.
            this.answerView1.setText(this.options.get(0));
            this.answerView2.setText(this.options.get(1));
            this.answerView3.setText(this.options.get(2));
            this.answerView4.setText(this.options.get(3));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves the options clickable so the user can try again; each further tap raises
     * attemptCount.
     */
    public final void showWrongAnswer(TextView answerView) {
        answerView.setBackgroundResource(R.drawable.quiz_wrong_bg);
        answerView.setTextColor(getResources().getColor(R.color.black));
        this.warningImage.setVisibility(View.VISIBLE);
        this.rightImage.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each branch runs the same steps for its own view: count the tap, clear earlier
        // highlighting, then compare case-insensitively.
        if (v.getId() == R.id.answer_tv1) {
            this.attemptCount++;
            resetAnswerStyles();
            // Both sides are lower-cased with the default locale, so "Abate" matches "abate".
            if (this.answerView1.getText().toString().toLowerCase().equals(this.correctAnswer.toLowerCase())) {
                // Disabling comes before highlighting so further taps on this question are ignored
                // until setNextBtn.
                disableAnswers();
                showCorrectAnswer(this.answerView1);
            } else {
                showWrongAnswer(this.answerView1);
            }
        } else if (v.getId() == R.id.answer_tv2) {
            this.attemptCount++;
            resetAnswerStyles();
            if (this.answerView2.getText().toString().toLowerCase().equals(this.correctAnswer.toLowerCase())) {
                disableAnswers();
                showCorrectAnswer(this.answerView2);
            } else {
                showWrongAnswer(this.answerView2);
            }
        } else if (v.getId() == R.id.answer_tv3) {
            this.attemptCount++;
            resetAnswerStyles();
            if (this.answerView3.getText().toString().toLowerCase().equals(this.correctAnswer.toLowerCase())) {
                disableAnswers();
                showCorrectAnswer(this.answerView3);
            } else {
                showWrongAnswer(this.answerView3);
            }
        } else if (v.getId() == R.id.answer_tv4) {
            this.attemptCount++;
            resetAnswerStyles();
            if (this.answerView4.getText().toString().toLowerCase().equals(this.correctAnswer.toLowerCase())) {
                disableAnswers();
                showCorrectAnswer(this.answerView4);
            } else {
                showWrongAnswer(this.answerView4);
            }
        }
    }

    public final void disableAnswers() {
        TextView textView = this.answerView1;
        textView.setClickable(false);
        textView = this.answerView2;
        textView.setClickable(false);
        textView = this.answerView3;
        textView.setClickable(false);
        textView = this.answerView4;
        textView.setClickable(false);
    }

    /**
     * The right image becomes GONE but the warning image only INVISIBLE, so the warning keeps its
     * layout space.
     */
    public final void resetAnswerStyles() {
        this.answerView1.setBackgroundResource(R.drawable.quiz_answer_bg);
        this.answerView2.setBackgroundResource(R.drawable.quiz_answer_bg);
        this.answerView3.setBackgroundResource(R.drawable.quiz_answer_bg);
        this.answerView4.setBackgroundResource(R.drawable.quiz_answer_bg);
        int i = R.color.black;
        this.answerView1.setTextColor(getResources().getColor(i));
        this.answerView2.setTextColor(getResources().getColor(i));
        this.answerView3.setTextColor(getResources().getColor(i));
        this.answerView4.setTextColor(getResources().getColor(i));
        this.rightImage.setVisibility(View.GONE);
        this.warningImage.setVisibility(View.INVISIBLE);
    }

    public final void showCorrectAnswer(TextView answerView) {
        answerView.setBackgroundResource(R.drawable.quiz_right_bg);
        answerView.setTextColor(getResources().getColor(R.color.text_color_white));
        this.rightImage.setVisibility(View.VISIBLE);
        this.warningImage.setVisibility(View.GONE);
        // only a right answer on the first try counts
        if (this.attemptCount < 2) {
            this.correctCount++;
            // For example, after three first-try answers in a 10-word lesson this shows "Your
            // Score : 3 / 10".
            this.scoreView.setText(String.valueOf(new StringBuilder().append("Your Score : ").append(this.correctCount).append(" / ").append(this.questions.size())));
        }
    }
}
