/*
 * Robolectric tests for the lesson menus, lesson lists and study pagers of the three word sets.
 * Phase cards send a "lessonrange" extra that a list screen turns into a run of consecutive lesson
 * ids. List rows show a score out of 20, save the tapped row in a preference, and on return scroll
 * back to that row and highlight it. Study screens page through five words with a counter, a
 * favourite toggle and speech. Each test first clears WordDao.instance. fav() reads through that
 * static, so it is called only after a screen has created and opened the DAO.
 */
package com.dalrovo.vocabularybuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dalrovo.vocabularybuilder.activity.EssentialLessonListActivity;
import com.dalrovo.vocabularybuilder.activity.EssentialLessonStudyActivity;
import com.dalrovo.vocabularybuilder.activity.EssentialWordsActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsLessonListActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsLessonStudyActivity;
import com.dalrovo.vocabularybuilder.activity.MostImportantLessonStudyActivity;
import com.dalrovo.vocabularybuilder.activity.MostImportantWordsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import app.data.WordDao;
import app.model.WordEntry;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LessonsTest {

    @Before
    public void freshDatabase() {
        // Keeps a DAO object from an earlier test from being reused by getInstance.
        WordDao.instance = null;
    }

    /**
     * The phase boundaries are not uniform: essential phases hold 56, 95 and 16 lessons, while
     * IELTS phases hold 130 each (1–130, 131–260, 261–390).
     */
    @Test
    public void phaseCardsOpenTheirPartOfTheLessons() {
        Activity essential = Robolectric.buildActivity(EssentialWordsActivity.class).setup().get();
        checkPhase(essential, R.id.idioms_cat_card_view, "phaseone", 1, 56);
        checkPhase(essential, R.id.cardView2, "phasetwo", 57, 151);
        checkPhase(essential, R.id.cardView3, "phasethree", 152, 167);
        Activity ielts = Robolectric.buildActivity(IeltsActivity.class).setup().get();
        checkPhase(ielts, R.id.idioms_cat_card_view, "phaseone", 1, 130);
        checkPhase(ielts, R.id.all_idioms_card_view, "phasetwo", 131, 260);
        checkPhase(ielts, R.id.favorite_idioms_card_view, "phasethree", 261, 390);
    }

    /** Clicks a phase card, opens the list it asks for and checks the list holds lessons first..last. */
    private void checkPhase(Activity menu, int cardId, String range, int first, int last) {
        menu.findViewById(cardId).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(range, next.getStringExtra("lessonrange"));
        // The list class is chosen by the menu's type: the essential menu leads to
        // EssentialLessonListActivity, every other menu to IeltsLessonListActivity. Both lists use
        // R.id.ieltslessonLv.
        Class<? extends Activity> listClass = menu instanceof EssentialWordsActivity
                ? EssentialLessonListActivity.class : IeltsLessonListActivity.class;
        assertEquals(listClass.getName(), next.getComponent().getClassName());
        ListView list = Robolectric.buildActivity(listClass, next).setup().get().findViewById(R.id.ieltslessonLv);
        // One row per lesson in the range, e.g. essential phasetwo 57..151 gives 151 - 57 + 1 = 95
        // rows.
        assertEquals(last - first + 1, list.getAdapter().getCount());
        WordEntry firstLesson = (WordEntry) list.getAdapter().getItem(0);
        // Index last - first is the final row, e.g. index 94 of phasetwo holds lesson 151.
        WordEntry lastLesson = (WordEntry) list.getAdapter().getItem(last - first);
        assertEquals(first, firstLesson.id);
        assertEquals("Lesson " + first, firstLesson.lessonTitle);
        assertEquals(last, lastLesson.id);
        assertEquals("Lesson " + last, lastLesson.lessonTitle);
    }

    @Test
    public void studyingALessonRecordsItsRowAndHighlightsItOnReturn() {
        WordDao dao = WordDao.getInstance(RuntimeEnvironment.getApplication());
        dao.openDatabase();
        // Lesson 60 is row 3 of essential phase two (57 + 3). With this call it shows "12 of 20
        // words", while lessons without a stored score show 0.
        dao.setEssentialLessonScore(12, 60);
        Intent phaseTwo = new Intent(RuntimeEnvironment.getApplication(), EssentialLessonListActivity.class)
                .putExtra("lessonrange", "phasetwo");
        studyRowAndReturn(Robolectric.buildActivity(EssentialLessonListActivity.class, phaseTwo), R.id.ieltslessonLv,
                3, 60, 12, "setEssentialPhase2ListPos", EssentialLessonStudyActivity.class);

        Intent phaseThree = new Intent(RuntimeEnvironment.getApplication(), IeltsLessonListActivity.class)
                .putExtra("lessonrange", "phasethree");
        // IELTS phase three starts at 261, so row 3 is lesson 264, with no score.
        studyRowAndReturn(Robolectric.buildActivity(IeltsLessonListActivity.class, phaseThree), R.id.ieltslessonLv,
                3, 264, 0, "setisLisPhase3ListPos", IeltsLessonStudyActivity.class);

        // The GRE list has no phases: row 1 is lesson 2, and its row is saved under
        // "mostimportantword".
        studyRowAndReturn(Robolectric.buildActivity(MostImportantWordsActivity.class), R.id.mostimportantWordLv,
                1, 2, 0, "mostimportantword", MostImportantLessonStudyActivity.class);
    }

    /** Checks row k of a lesson list, studies it, and checks the saved row, the Intent and the list on return. */
    private void studyRowAndReturn(ActivityController<? extends Activity> controller, int listId, int k,
                                   int lessonId, int score, String key, Class<? extends Activity> studyClass) {
        Activity activity = controller.setup().get();
        ListView list = activity.findViewById(listId);
        // The row is built straight from the adapter, so it reflects current data whether or not
        // it is laid out.
        View row = list.getAdapter().getView(k, null, list);
        assertEquals("Lesson " + lessonId, ((TextView) row.findViewById(R.id.lesson_title_tv)).getText().toString());
        assertEquals(score + " of 20 words", ((TextView) row.findViewById(R.id.score_tv)).getText().toString());
        ProgressBar progress = row.findViewById(R.id.progress_bar);
        assertEquals(score, progress.getProgress());
        assertEquals(20, progress.getMax());

        row.findViewById(R.id.study_this_lesson).performClick();
        // The saved position is one-based: row 3 stores 4, row 1 stores 2.
        assertEquals(k + 1, prefs().getInt(key, 0));
        Intent study = shadowOf(activity).getNextStartedActivity();
        assertEquals(studyClass.getName(), study.getComponent().getClassName());
        assertEquals(lessonId, study.getIntExtra("id", 0));
        assertEquals("Lesson " + lessonId, study.getStringExtra("lesson"));

        // Walks the list screen through the lifecycle of returning from the study screen, then
        // idles so the restored scroll takes effect.
        controller.pause().stop().restart().resume();
        ShadowLooper.idleMainLooper();
        // The list scrolls to the row before the studied one, e.g. k 3 leaves row 2 first, and k 1
        // leaves row 0.
        assertEquals(k - 1, list.getFirstVisiblePosition());
        int highlight = ContextCompat.getColor(activity, R.color.topics_background);
        int plain = ContextCompat.getColor(activity, R.color.cardbackground);
        // More than two rows must be laid out so the loop also checks the rows around the
        // highlighted one.
        assertTrue(list.getChildCount() > 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            int position = list.getFirstVisiblePosition() + i;
            int colour = ((ColorDrawable) list.getChildAt(i).findViewById(R.id.linear_layout).getBackground()).getColor();
            // Only the studied row uses topics_background; every other visible row uses
            // cardbackground. The cast requires each background to be a ColorDrawable.
            assertEquals("row " + position, position == k ? highlight : plain, colour);
        }
    }

    @Test
    public void essentialStudyPagesThroughTheLesson() {
        // Lesson 1 holds five words; page index 2 is brave, word id 3 in essentail_words.
        EssentialLessonStudyActivity study = Robolectric.buildActivity(EssentialLessonStudyActivity.class,
                studyIntent(EssentialLessonStudyActivity.class, 1)).setup().get();
        assertEquals(5, study.adapter.getCount());
        View page = (View) study.adapter.instantiateItem(study.viewPager, 2);
        assertShown(page, R.id.word_tv, "brave");
        assertShown(page, R.id.example_2, "It was brave of you to tell the truth.");
        assertEquals(View.GONE, page.findViewById(R.id.example_3).getVisibility());
        // Moves the pager to page index 3, so the counter reads "4 of 5".
        checkCounter(study, study.viewPager, 4);
        addAndRemoveFavourite(study, study.viewPager, 2, "brave", "loadEssentialFavId", "essentail_words", 3);
        page.findViewById(R.id.word_listen_icon).performClick();
        assertEquals("brave", spoken(study.adapter.tts));
    }

    @Test
    public void ieltsStudyPagesThroughTheLesson() {
        // Lesson 131, the first of IELTS phase two, ends with queue at page index 4, word id 12 in
        // ielts_words.
        IeltsLessonStudyActivity study = Robolectric.buildActivity(IeltsLessonStudyActivity.class,
                studyIntent(IeltsLessonStudyActivity.class, 131)).setup().get();
        assertEquals(5, study.adapter.getCount());
        View page = (View) study.adapter.instantiateItem(study.viewPager, 4);
        assertShown(page, R.id.word_tv, "queue");
        assertShown(page, R.id.example_1, "There was a long queue at the post office.");
        assertEquals(View.GONE, page.findViewById(R.id.example_2).getVisibility());
        checkCounter(study, study.viewPager, 3);
        addAndRemoveFavourite(study, study.viewPager, 4, "queue", "loadIeltsFavId", "ielts_words", 12);
        page.findViewById(R.id.word_listen_icon).performClick();
        assertEquals("queue", spoken(study.adapter.tts));
    }

    @Test
    public void mostImportantStudyPagesThroughTheLesson() {
        MostImportantLessonStudyActivity study = Robolectric.buildActivity(MostImportantLessonStudyActivity.class,
                studyIntent(MostImportantLessonStudyActivity.class, 1)).setup().get();
        assertEquals(5, study.pagerAdapter.getCount());
        // In GRE lesson 1, page index 1 is aberrant, word id 2 in gredailywords.
        View page = (View) study.pagerAdapter.instantiateItem(study.pager, 1);
        assertShown(page, R.id.word_tv, "aberrant");
        assertShown(page, R.id.usage_1, "The scientist repeated the test to rule out an aberrant result.");
        assertEquals(View.GONE, page.findViewById(R.id.meaning_2).getVisibility());
        // k 5 moves to the last page, index 4, so the counter reads "5 of 5".
        checkCounter(study, study.pager, 5);
        addAndRemoveFavourite(study, study.pager, 1, "aberrant", "MostimportantFavId", "gredailywords", 2);
        page.findViewById(R.id.word_listen_icon).performClick();
        assertEquals("aberrant", spoken(study.pagerAdapter.tts));
    }

    /** The Intent a lesson list row sends to its study screen. */
    private static Intent studyIntent(Class<? extends Activity> cls, int lessonId) {
        // These extras match the ones studyRowAndReturn checks on the Intent a row starts.
        return new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("id", lessonId).putExtra("lesson", "Lesson " + lessonId);
    }

    private static void assertShown(View page, int id, String text) {
        TextView view = page.findViewById(id);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(text, view.getText().toString());
    }

    /** In these lessons of 5 words, "1 of 5" at the start, "k of 5" once the pager is on page k-1. */
    private static void checkCounter(Activity study, ViewPager pager, int k) {
        TextView counter = study.findViewById(R.id.score_range_bar);
        // The first assertion assumes a freshly started screen still on page 0, so checkCounter
        // runs once per screen, before other paging.
        assertEquals("1 of 5", counter.getText().toString());
        pager.setCurrentItem(k - 1);
        assertEquals(k + " of 5", counter.getText().toString());
    }

    /**
     * With the favourite counter at 4, adding stores fav 5 and removing stores 0, each with its
     * snackbar; the page, built again as on a swipe back, shows the icon that each change left.
     */
    private static void addAndRemoveFavourite(Activity study, ViewPager pager, int position, String word,
                                              String counterKey, String table, int wordId) {
        // Trace: the counter preference is 4, so the add stores 5 both in the row's fav and back
        // in the preference.
        prefs().edit().putInt(counterKey, 4).commit();
        View page = (View) pager.getAdapter().instantiateItem(pager, position);
        View add = page.findViewById(R.id.word_favourite_iv);
        View remove = page.findViewById(R.id.word_favourite_remove);
        add.performClick();
        assertEquals(5, fav(table, wordId));
        assertEquals(5, prefs().getInt(counterKey, 0));
        assertEquals(View.GONE, add.getVisibility());
        assertEquals(View.VISIBLE, remove.getVisibility());
        assertTrue(showsText(study, word + " added to favourites"));
        // instantiateItem builds a new page from stored data, so this checks that the saved state
        // is read back, not only that the old view's icons were swapped.
        View rebuilt = (View) pager.getAdapter().instantiateItem(pager, position);
        assertEquals(View.VISIBLE, rebuilt.findViewById(R.id.word_favourite_remove).getVisibility());
        remove.performClick();
        assertEquals(0, fav(table, wordId));
        assertEquals(View.VISIBLE, add.getVisibility());
        assertEquals(View.GONE, remove.getVisibility());
        assertTrue(showsText(study, word + " removed from favourites"));
        rebuilt = (View) pager.getAdapter().instantiateItem(pager, position);
        assertEquals(View.VISIBLE, rebuilt.findViewById(R.id.word_favourite_iv).getVisibility());
    }

    private static int fav(String table, int wordId) {
        // Uses the static instance without opening it, so it depends on a screen having opened the
        // DAO. Try-with-resources closes the cursor even when getInt throws on an id with no row.
        try (Cursor c = WordDao.instance.database.rawQuery(
                "SELECT fav FROM " + table + " WHERE id = " + wordId, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private static boolean showsText(Activity activity, String text) {
        // Idles one simulated second so the posted snackbar is attached to the window before the
        // view tree is searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return findText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search for a TextView whose whole text equals the given string; partial matches
     * don't count.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String spoken(TextToSpeech tts) {
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }

    /**
     * The same "filename" file that the screens use for favourite counters and saved list rows, as
     * the keys read above show.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("filename", Context.MODE_PRIVATE);
    }
}
