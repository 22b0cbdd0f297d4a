/*
 * Robolectric tests of the three quiz screens and of how a quiz score reaches its lesson list. A
 * list row's quiz button starts the quiz. The test takes that Intent, pauses the list, builds the
 * quiz from it, answers one question right, finishes and resumes the list to read the new score.
 * Answers are found by their shown text among the four choice views, and the Next control by
 * searching the content view for its label. Each test first clears WordDao.instance, and the score
 * checks then read through that static.
 */
package com.dalrovo.vocabularybuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrovo.vocabularybuilder.activity.EssentialLessonListActivity;
import com.dalrovo.vocabularybuilder.activity.EssentialLessonQuizActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsLessonListActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsLessonQuizActivity;
import com.dalrovo.vocabularybuilder.activity.MostImportantWordQuizActivity;
import com.dalrovo.vocabularybuilder.activity.MostImportantWordsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.data.WordDao;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    /**
     * The four choice views, in the order choice() searches them for a matching text.
     */
    private static final int[] CHOICES = {R.id.answer_tv1, R.id.answer_tv2, R.id.answer_tv3, R.id.answer_tv4};

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshDatabase() {
        // Keeps a DAO object from an earlier test from being reused by getInstance.
        WordDao.instance = null;
    }

    @Test
    public void essentialQuizScoreShowsInLessonList() {
        Intent start = new Intent(context, EssentialLessonListActivity.class).putExtra("lessonrange", "phaseone");
        ActivityController<EssentialLessonListActivity> list =
                Robolectric.buildActivity(EssentialLessonListActivity.class, start).setup();
        Intent quizIntent = clickQuiz(list, list.get().listView);
        EssentialLessonQuizActivity quiz = Robolectric.buildActivity(EssentialLessonQuizActivity.class, quizIntent).setup().get();

        answerRightThenFinish(quiz, "abandon", "to leave someone or something behind for good; to give up completely", "absorb");

        // Resuming stands in for returning from the quiz. The first row must then read 1 of 20,
        // and the DAO's first phaseone lesson must hold score 1.
        list.resume();
        assertEquals("1 of 20 words", rowScore(list.get().listView));
        assertEquals(1, WordDao.instance.getEssentialLessons("phaseone").get(0).score);
    }

    @Test
    public void ieltsQuizScoreShowsInLessonList() {
        Intent start = new Intent(context, IeltsLessonListActivity.class).putExtra("lessonrange", "phaseone");
        ActivityController<IeltsLessonListActivity> list =
                Robolectric.buildActivity(IeltsLessonListActivity.class, start).setup();
        Intent quizIntent = clickQuiz(list, list.get().lessonListView);
        IeltsLessonQuizActivity quiz = Robolectric.buildActivity(IeltsLessonQuizActivity.class, quizIntent).setup().get();

        // For IELTS and GRE the question shows a meaning and the right choice is the word;
        // essential quizzes show the word and ask for its meaning.
        answerRightThenFinish(quiz, "based on general ideas rather than real, physical things", "abstract",
                "to gather or build up gradually over time");

        list.resume();
        assertEquals("1 of 20 words", rowScore(list.get().lessonListView));
        assertEquals(1, WordDao.instance.getIeltsLessons("phaseone").get(0).score);
    }

    @Test
    public void mostImportantQuizScoreShowsInLessonList() {
        ActivityController<MostImportantWordsActivity> list =
                Robolectric.buildActivity(MostImportantWordsActivity.class).setup();
        Intent quizIntent = clickQuiz(list, list.get().wordList);
        MostImportantWordQuizActivity quiz = Robolectric.buildActivity(MostImportantWordQuizActivity.class, quizIntent).setup().get();

        answerRightThenFinish(quiz, "to become less strong or intense", "abate",
                "departing from what is normal, usual or expected");

        list.resume();
        assertEquals("1 of 20 words", rowScore(list.get().wordList));
        assertEquals(1, WordDao.instance.getGreDailyLessons().get(0).score);
    }

    @Test
    public void onlyFirstTryRightAnswerScores() {
        // Starts essential lesson 1 directly with a stored "score" of 0, without going through a
        // list.
        Intent intent = new Intent(context, EssentialLessonQuizActivity.class)
                .putExtra("id", 1).putExtra("score", 0).putExtra("lesson", "Lesson 1");
        EssentialLessonQuizActivity quiz = Robolectric.buildActivity(EssentialLessonQuizActivity.class, intent).setup().get();
        TextView score = quiz.findViewById(R.id.score);
        String before = score.getText().toString();

        TextView right = choice(quiz, quiz.correctAnswer);
        // Picks answer_tv2 as the wrong choice when the right answer sits in answer_tv1, and
        // answer_tv1 otherwise.
        TextView wrong = quiz.findViewById(right.getId() == R.id.answer_tv1 ? R.id.answer_tv2 : R.id.answer_tv1);
        wrong.performClick();
        // A right answer after a wrong one doesn't count: correctCount stays 0, the score text is
        // unchanged, and the choices stop taking clicks.
        right.performClick();
        assertEquals(0, quiz.correctCount);
        assertEquals(before, score.getText().toString());
        assertFalse(right.isClickable());

        // Next makes the choices clickable again, and a first-try right answer on question two
        // gives 1 / 5.
        next(quiz).performClick();
        assertTrue(right.isClickable());
        choice(quiz, quiz.correctAnswer).performClick();
        assertEquals("Your Score : 1 / 5", score.getText().toString());
    }

    @Test
    public void bestScoreIsKeptWhenLeaving() {
        WordDao dao = WordDao.getInstance(context);
        dao.openDatabase();
        // Stores 3 for GRE lesson 1, the first row of getGreDailyLessons.
        dao.setGreLessonScore(3, 1);

        // Opened with a stored 3, reaching 1, the back arrow leaves the 3.
        MostImportantWordQuizActivity lower = greQuiz(3);
        choice(lower, lower.correctAnswer).performClick();
        lower.findViewById(R.id.back_arrow).performClick();
        assertTrue(lower.isFinishing());
        assertEquals(3, WordDao.instance.getGreDailyLessons().get(0).score);

        // Opened with "score" 1 while the table holds 3, reaching 1 writes it: an equal score is
        // stored, here through the system back.
        MostImportantWordQuizActivity equal = greQuiz(1);
        choice(equal, equal.correctAnswer).performClick();
        equal.onBackPressed();
        assertTrue(equal.isFinishing());
        // The quiz compares its result with the Intent's "score", not the table: 1 is not below 1,
        // so the table drops from 3 to 1.
        assertEquals(1, WordDao.instance.getGreDailyLessons().get(0).score);
    }

    /**
     * Starts GRE lesson 1 with storedScore as the "score" extra.
     */
    private MostImportantWordQuizActivity greQuiz(int storedScore) {
        Intent intent = new Intent(context, MostImportantWordQuizActivity.class)
                .putExtra("id", 1).putExtra("score", storedScore).putExtra("lesson", "Lesson 1");
        return Robolectric.buildActivity(MostImportantWordQuizActivity.class, intent).setup().get();
    }

    /** Taps the first row's quiz button and pauses the list, as opening the quiz does. */
    private static Intent clickQuiz(ActivityController<? extends Activity> list, ListView listView) {
        View row = listView.getAdapter().getView(0, null, listView);
        row.findViewById(R.id.start_quiz).performClick();
        // getNextStartedActivity removes the Intent from the shadow, so each click is read once.
        Intent intent = shadowOf(list.get()).getNextStartedActivity();
        assertNotNull(intent);
        list.pause();
        return intent;
    }

    private static void answerRightThenFinish(Activity quiz, String question, String answer, String nextQuestion) {
        // The lesson title shows in the view with id search_bar, and all four choices must be
        // filled before answering.
        assertEquals("Lesson 1", ((TextView) quiz.findViewById(R.id.search_bar)).getText().toString());
        assertEquals(question, ((TextView) quiz.findViewById(R.id.question_tv)).getText().toString());
        for (int id : CHOICES) {
            assertFalse(((TextView) quiz.findViewById(id)).getText().toString().isEmpty());
        }
        choice(quiz, answer).performClick();
        // Each quiz has five questions, so one right answer reads 1 / 5.
        assertEquals("Your Score : 1 / 5", ((TextView) quiz.findViewById(R.id.score)).getText().toString());

        next(quiz).performClick();
        assertEquals(nextQuestion, ((TextView) quiz.findViewById(R.id.question_tv)).getText().toString());

        // Finish ends the quiz. The score checks that follow depend on it having been saved by
        // then.
        quiz.findViewById(R.id.finish).performClick();
        assertTrue(quiz.isFinishing());
    }

    private static TextView choice(Activity quiz, String text) {
        for (int id : CHOICES) {
            TextView choice = quiz.findViewById(id);
            if (choice.getText().toString().equals(text)) {
                return choice;
            }
        }
        // fail throws, so the null return is never reached.
        fail("no choice shows " + text);
        return null;
    }

    private static View next(Activity quiz) {
        // Search starts at the content view so only the quiz layout is scanned for a TextView
        // reading "Next".
        View next = findByText(quiz.findViewById(android.R.id.content), "Next");
        assertNotNull(next);
        return next;
    }

    /**
     * Depth-first search returning the first view whose whole text matches, or null when none
     * does.
     */
    private static View findByText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String rowScore(ListView listView) {
        // Builds row 0 fresh from the adapter, so it shows the score as of the list's latest load.
        View row = listView.getAdapter().getView(0, null, listView);
        return ((TextView) row.findViewById(R.id.score_tv)).getText().toString();
    }
}
