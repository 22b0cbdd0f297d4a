/*
 * Runs a multiple-choice quiz over the words of one lesson and saves the score. onCreate reads the
 * lesson's words by sublevel id into parallel questions and answers lists. showQuestion then fills
 * four answer buttons with the correct answer shuffled among random words from WordDao. Each click
 * counts an attempt, resets the colours and marks the chosen button right or wrong, and only a
 * right answer on the first attempt raises correctCount. setNextBtn advances currentIndex; leaving
 * by finish, back arrow or the system back key stores correctCount when it is not below the score
 * passed in.
 */
package com.dalrovo.vocabularybuilder.activity;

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

public class EssentialLessonQuizActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView questionText, answerText1,answerText2,answerText3,answerText4;
    public ImageView wrongImage,rightImage;
    public WordDao wordDatabase;
    public ArrayList<WordEntry> words;
    /**
     * Index into questions and answers; advanced only by setNextBtn and never past the last
     * question.
     */
    public int currentIndex = 0;
    /**
     * questions holds each word and answers its meaning; both are filled in one loop, so equal
     * indexes belong together.
     */
    public ArrayList<String> questions = new ArrayList<>();
    public ArrayList<String> answers= new ArrayList<>();
    public ArrayList<String> spareListF = new ArrayList<>();
    public ArrayList<String> spareListG = new ArrayList<>();
    public ArrayList<String> spareListH = new ArrayList<>();
    public ArrayList<String> spareListI = new ArrayList<>();
    /**
     * attemptCount counts clicks on the current question and resets when the quiz advances;
     * correctCount is the running score.
     */
    public int attemptCount = 0,correctCount =0;
    /**
     * Options for the current question, cleared and refilled by showQuestion.
     */
    public ArrayList<String> choiceTexts = new ArrayList<>();
    public ArrayList<WordEntry> distractorWords;
    public TextView scoreText,progressRangeText,finishButton;
    public ProgressBar progressBar;
    public String correctAnswer;
    public int lessonId;
    /**
     * Score already stored for this lesson, from the score extra; a new score must reach it to be
     * saved.
     */
    public int savedScore;


    @Override
    public void onBackPressed() {
        // A score equal to or above the saved one is written: with 7 saved, a correctCount of 6
        // keeps 7, while 7 or 8 is stored.
        if (savedScore <= correctCount){
            wordDatabase.setEssentialLessonScore(correctCount, lessonId);
        }

        SessionTracker.end();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Reads the night mode flag straight from the filename preferences under night_mode,
        // defaulting to off.
        SharedPreferences settingsHelper = getSharedPreferences("filename", MODE_PRIVATE);
        if (settingsHelper.getBoolean("night_mode", false)) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essential_lesson_quiz);

        wordDatabase = WordDao.getInstance(this);
        wordDatabase.openDatabase();




        TextView titleText=findViewById(R.id.search_bar);

        Intent intent = getIntent();
        lessonId = intent.getIntExtra("id",0);
        savedScore = intent.getIntExtra("score",0);

        String lesson = intent.getStringExtra("lesson");

        titleText.setText(lesson);



        questionText=findViewById(R.id.question_tv);
        answerText1=findViewById(R.id.answer_tv1);
        answerText2=findViewById(R.id.answer_tv2);
        answerText3=findViewById(R.id.answer_tv3);
        answerText4=findViewById(R.id.answer_tv4);
        wrongImage=findViewById(R.id.warnign_img);
        rightImage=findViewById(R.id.right_img);
        progressRangeText=findViewById(R.id.progress_bar_range);
        scoreText=findViewById(R.id.score);
        progressBar=findViewById(R.id.progress_bar);
        finishButton=findViewById(R.id.finish);

        ImageView backButton=findViewById(R.id.back_arrow);
        answerText1.setOnClickListener(this);
        answerText2.setOnClickListener(this);
        answerText3.setOnClickListener(this);
        answerText4.setOnClickListener(this);






        ArrayList<WordEntry> lessonWords = new ArrayList<>();
        // Rows are grouped by sublevel, and the lesson id selects the group; only word and meaning
        // are read here.
        Cursor cursor = wordDatabase.database.rawQuery("SELECT * FROM essentail_words WHERE sublevel=" + lessonId, null);
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String word = cursor.getString(cursor.getColumnIndexOrThrow("word"));
                String meaning = cursor.getString(cursor.getColumnIndexOrThrow("meaning"));
                lessonWords.add(new WordEntry(word, meaning));
                cursor.moveToNext();
            }
            cursor.close();
        }
        words = lessonWords;


        for (WordEntry entry : words) {


            try{
                questions.add(entry.word);
                answers.add(entry.meaning);

            }catch (Exception e){
                e.printStackTrace();
            }
        }




        progressBar.setProgress(currentIndex);
        // The label is 1-based, so the first of 10 questions shows 1 of 10.
        progressRangeText.setText(String.valueOf(currentIndex+1)+" of "+questions.size());

        showQuestion();

        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Saves here, then onBackPressed runs the same check and writes the same value
                // again when it passes.
                if (savedScore <= correctCount){
                    wordDatabase.setEssentialLessonScore(correctCount, lessonId);
                }
                onBackPressed();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (savedScore <= correctCount){
                    wordDatabase.setEssentialLessonScore(correctCount, lessonId);
                }
                onBackPressed();


            }
        });
    }

    /**
     * Takes a View so it can act as a click handler. Clickability is restored even on the last
     * question, where nothing else changes. Example: at index 4 of 10 questions, currentIndex
     * becomes 5, the label reads 6 of 10 and the bar shows 5 of max 9.
     */
    public void setNextBtn(View v) {

        answerText1.setClickable(true);
        answerText2.setClickable(true);
        answerText3.setClickable(true);
        answerText4.setClickable(true);

        if (currentIndex < questions.size() - 1) {
            resetAnswerColors();
            currentIndex++;

            showQuestion();

            progressBar.setProgress(currentIndex);
            // The maximum is set only here, so before the first advance the bar uses whatever
            // maximum the layout gives it.
            progressBar.setMax(questions.size()-1);
            progressRangeText.setText(String.valueOf(currentIndex+1)+" of "+questions.size());
            attemptCount = 0;
        }


    }

    public final void showQuestion() {
        try {

            questionText.setText(questions.get(currentIndex));

            correctAnswer = answers.get(currentIndex);//correct answer
            choiceTexts.clear();

            // A new random set is fetched for every question; the correct answer is added after
            // those words and the whole list shuffled.
            distractorWords = wordDatabase.getRandomEssentialWords();



            for (WordEntry entry : distractorWords) {
                choiceTexts.add(entry.word);
            }

            choiceTexts.add(correctAnswer);
            Collections.shuffle(choiceTexts, new Random());
            // The buttons read indexes 0 to 3, so fewer than three random words throws; the catch
            // logs it, and the later buttons keep their previous text.
            answerText1.setText(choiceTexts.get(0));
            answerText2.setText(choiceTexts.get(1));
            answerText3.setText(choiceTexts.get(2));
            answerText4.setText(choiceTexts.get(3));
        } catch(Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Marks only the clicked button and leaves the buttons enabled, so the user can try again,
     * with each try still adding to attemptCount.
     */
    public final void showWrongAnswer(TextView answerTV) {
        answerTV.setBackgroundResource(R.drawable.quiz_wrong_bg);
        answerTV.setTextColor(getResources().getColor(R.color.black));
        wrongImage.setVisibility(View.VISIBLE);
        rightImage.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        // All four branches do the same: count the click, clear earlier marks, then compare the
        // button text with correctAnswer ignoring case.
        if (v.getId() == R.id.answer_tv1) {
            attemptCount++;
            resetAnswerColors();
            if (answerText1.getText().toString().toLowerCase().equals(correctAnswer.toLowerCase())) {
                //correct
                disableAnswers();
                showRightAnswer(answerText1);
            } else {
                //incorrect
                showWrongAnswer(answerText1);
            }
        } else if (v.getId() == R.id.answer_tv2) {
            attemptCount++;
            resetAnswerColors();
            if (answerText2.getText().toString().toLowerCase().equals(correctAnswer.toLowerCase())) {
                //correct
                disableAnswers();
                showRightAnswer(answerText2);

            } else {
                //incorrect
                showWrongAnswer(answerText2);

            }
        } else if (v.getId() == R.id.answer_tv3) {
            attemptCount++;
            resetAnswerColors();
            if (answerText3.getText().toString().toLowerCase().equals(correctAnswer.toLowerCase())) {
                //correct
                disableAnswers();
                showRightAnswer(answerText3);

            } else {
                //incorrect
                showWrongAnswer(answerText3);

            }
        } else if (v.getId() == R.id.answer_tv4) {
            attemptCount++;
            resetAnswerColors();
            if (answerText4.getText().toString().toLowerCase().equals(correctAnswer.toLowerCase())) {
                //correct
                disableAnswers();
                showRightAnswer(answerText4);

            } else {
                //incorrect
                showWrongAnswer(answerText4);

            }
        }


    }
    /**
     * Locks the buttons after a right answer so further clicks cannot change the score; setNextBtn
     * unlocks them.
     */
    public final void disableAnswers() {
        answerText1.setClickable(false);
        answerText2.setClickable(false);
        answerText3.setClickable(false);
        answerText4.setClickable(false);
    }

    /**
     * Clears right and wrong styling from all four buttons and hides both marks before a new click
     * is judged or a new question shown.
     */
    public final void resetAnswerColors() {
        answerText1.setBackgroundResource(R.drawable.quiz_answer_bg);
        answerText2.setBackgroundResource(R.drawable.quiz_answer_bg);
        answerText3.setBackgroundResource(R.drawable.quiz_answer_bg);
        answerText4.setBackgroundResource(R.drawable.quiz_answer_bg);

        answerText1.setTextColor(getResources().getColor(R.color.black));
        answerText2.setTextColor(getResources().getColor(R.color.black));
        answerText3.setTextColor(getResources().getColor(R.color.black));
        answerText4.setTextColor(getResources().getColor(R.color.black));

        rightImage.setVisibility(View.GONE);
        wrongImage.setVisibility(View.INVISIBLE);
    }

    public final void showRightAnswer(TextView answerTV) {

        answerTV.setBackgroundResource(R.drawable.quiz_right_bg);
        answerTV.setTextColor(getResources().getColor(R.color.text_color_white));
        rightImage.setVisibility(View.VISIBLE);
        wrongImage.setVisibility(View.GONE);

        // Example: a wrong click followed by the right one leaves attemptCount at 2, so
        // correctCount and the score label stay unchanged.
        if (attemptCount < 2) {
            // Only answers that are right on the first attempt count towards the score
            correctCount++;
            String score = "Your Score : "+correctCount+" / "+questions.size();
            scoreText.setText(score);
        }

    }

}
