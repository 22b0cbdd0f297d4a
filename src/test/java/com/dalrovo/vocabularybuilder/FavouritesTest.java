/*
 * Robolectric tests that drive the word-details screens and the three favourites lists on a
 * 360x640dp screen, checking both the views and the fav column of the database rows behind them.
 * Each test first clears WordDao.instance, then seeds rows through dao() and reads them back with
 * fav(). Details screens start from an Intent holding "id" and "word" and are clicked through
 * favourite add and remove, listen and back. List screens are laid out by idling the main looper,
 * then tapped, swiped or cleared through a dialog. Speech is checked by firing the TextToSpeech
 * shadow's init listener by hand and reading the last spoken text.
 */
package com.dalrovo.vocabularybuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrovo.vocabularybuilder.activity.EssentialFavActivity;
import com.dalrovo.vocabularybuilder.activity.EssentialWordDetailsActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsFavActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsWordsDetailsActivity;
import com.dalrovo.vocabularybuilder.activity.MostimportantFavActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import app.adapter.MostImportantRecyclerAdapter;
import app.data.WordDao;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FavouritesTest {

    @Before
    public void freshDatabase() {
        // Clearing the shared static keeps a DAO object from one test from being handed to the
        // next through getInstance.
        WordDao.instance = null;
    }

    /**
     * Opens the database on every call, so a test can seed or query rows with no setup of its own
     * and in any order relative to starting a screen.
     */
    private static WordDao dao() {
        WordDao dao = WordDao.getInstance(RuntimeEnvironment.getApplication());
        dao.openDatabase();
        return dao;
    }

    /**
     * The table name and id are pasted into the SQL as given. The result of moveToFirst is not
     * checked, so an id with no row makes getInt throw instead of returning a default.
     */
    private static int fav(String table, int id) {
        Cursor c = dao().database.rawQuery("SELECT fav FROM " + table + " WHERE id=" + id, null);
        c.moveToFirst();
        int fav = c.getInt(0);
        c.close();
        return fav;
    }

    /**
     * The details screens read the row id from "id" and the displayed word from "word".
     */
    private static Intent details(Class<?> screen, int id, String word) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("id", id).putExtra("word", word);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The activity must expose a public field named "tts", since getField only finds public
     * fields. The engine never reports ready by itself here: text is read only after
     * onInit(SUCCESS) is fired on the shadow.
     */
    private static String speak(View listenIcon, Activity activity) throws Exception {
        listenIcon.performClick();
        TextToSpeech tts = (TextToSpeech) activity.getClass().getField("tts").get(activity);
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }

    /** The word shown on the favourite control: the column of a hidden icon shrinks to nothing. */
    private static String favouriteWord(Activity activity) {
        // Runs pending layout so the columns have their real widths before they are compared.
        ShadowLooper.idleMainLooper();
        String shown = null;
        // Exactly one of the two columns may have a width: assertEquals(null, shown) fails when
        // both are laid out. The label is the last child of the visible column, and null comes
        // back when neither is visible.
        for (int id : new int[] {R.id.word_favourite_iv, R.id.word_favourite_remove}) {
            ViewGroup column = (ViewGroup) activity.findViewById(id).getParent();
            if (column.getWidth() > 0) {
                assertEquals(null, shown);
                shown = ((TextView) column.getChildAt(column.getChildCount() - 1)).getText().toString();
            }
        }
        return shown;
    }

    /** Swipes a laid-out row left, as the list's ItemTouchHelper reports a finished swipe. */
    private static void swipe(RecyclerView list, int position) throws Exception {
        // Scans every decoration and keeps the last ItemTouchHelper found. The private mCallback
        // is then read by reflection and onSwiped is called on it directly, so no touch events are
        // simulated. The row must already be laid out, or findViewHolderForAdapterPosition returns
        // null.
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                helper = (ItemTouchHelper) list.getItemDecorationAt(i);
            }
        }
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper))
                .onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
    }

    // Job 8, essential words: fields, hidden NULL example, favourite add/remove and its word, speak,
    // back.
    @Test
    public void essentialDetailsShowWordAndToggleFavourite() throws Exception {
        // With the favourite counter preference at 4, adding writes fav 5 (4 + 1), as asserted
        // after the click.
        RuntimeEnvironment.getApplication().getSharedPreferences("filename", Context.MODE_PRIVATE)
                .edit().putInt("loadEssentialFavId", 4).commit();
        EssentialWordDetailsActivity activity = Robolectric.buildActivity(EssentialWordDetailsActivity.class,
                details(EssentialWordDetailsActivity.class, 3, "brave")).setup().get();

        assertEquals("brave", text(activity, R.id.word_tv));
        assertEquals("adjective", text(activity, R.id.parts_of_speech));
        assertEquals("ready to face danger or pain without showing fear", text(activity, R.id.meaning));
        assertEquals("It was brave of you to tell the truth.", text(activity, R.id.example_2));
        // A missing example leaves its view gone rather than shown empty.
        assertEquals(View.GONE, activity.findViewById(R.id.example_3).getVisibility());

        // Trace: "Save" at first; add makes fav 5 and shows "Unsave"; remove makes fav 0 and shows
        // "Save" again.
        assertEquals("Save", favouriteWord(activity));
        activity.findViewById(R.id.word_favourite_iv).performClick();
        assertEquals(5, fav("essentail_words", 3));
        assertEquals("Unsave", favouriteWord(activity));
        activity.findViewById(R.id.word_favourite_remove).performClick();
        assertEquals(0, fav("essentail_words", 3));
        assertEquals("Save", favouriteWord(activity));

        assertEquals("brave", speak(activity.findViewById(R.id.word_listen_icon), activity));

        // The back arrow finishes the screen rather than starting another.
        activity.findViewById(R.id.details__back_arrow).performClick();
        assertTrue(activity.isFinishing());
    }

    // Job 8, IELTS words.
    @Test
    public void ieltsDetailsShowWordAndToggleFavourite() throws Exception {
        // No counter preference is stored for this set, so the first add writes fav 1.
        IeltsWordsDetailsActivity activity = Robolectric.buildActivity(IeltsWordsDetailsActivity.class,
                details(IeltsWordsDetailsActivity.class, 5, "derive")).setup().get();

        assertEquals("derive", text(activity, R.id.word_tv));
        assertEquals("verb", text(activity, R.id.parts_of_speech));
        assertEquals("to get something from a particular source", text(activity, R.id.meaning));
        assertEquals("Many English words are derived from Latin.", text(activity, R.id.example_1));
        assertEquals(View.GONE, activity.findViewById(R.id.example_2).getVisibility());

        activity.findViewById(R.id.word_favourite_iv).performClick();
        assertEquals(1, fav("ielts_words", 5));
        activity.findViewById(R.id.word_favourite_remove).performClick();
        assertEquals(0, fav("ielts_words", 5));
        // After removal, the test checks only that the add icon is visible again, not the label.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.word_favourite_iv).getVisibility());

        assertEquals("derive", speak(activity.findViewById(R.id.word_listen_icon), activity));

        activity.findViewById(R.id.details__back_arrow).performClick();
        assertTrue(activity.isFinishing());
    }

    // Job 9, essential favourites: newest first, a row opens its details, a swipe removes one.
    @Test
    public void essentialFavouritesListOpenAndSwipe() throws Exception {
        // The second argument is the favourite order: compel with 2 sorts above abandon with 1, so
        // compel is row 0.
        dao().setEssentialFavourite(1, 1);   // abandon
        dao().setEssentialFavourite(9, 2);   // compel, added later
        EssentialFavActivity activity = Robolectric.buildActivity(EssentialFavActivity.class).setup().get();
        RecyclerView list = activity.recyclerView;
        // Without this idle the RecyclerView has no laid-out rows and
        // findViewHolderForAdapterPosition returns null.
        ShadowLooper.idleMainLooper();

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("compel", ((TextView) first.findViewById(R.id.word_tv)).getText().toString());
        first.findViewById(R.id.example_card_view).performClick();
        // The Intent the card started is reused to build the details screen, so the test proves
        // its extras lead to compel's row.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        EssentialWordDetailsActivity details =
                Robolectric.buildActivity(EssentialWordDetailsActivity.class, opened).setup().get();
        assertEquals("compel", text(details, R.id.word_tv));
        assertEquals("to force someone to do something", text(details, R.id.meaning));

        // Swiping row 0 clears fav only for compel (id 9); abandon keeps fav 1 and the adapter
        // drops to one item.
        swipe(list, 0);
        assertEquals(0, fav("essentail_words", 9));
        assertEquals(1, fav("essentail_words", 1));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    // Job 9, IELTS favourites.
    @Test
    public void ieltsFavouritesListOpenAndSwipe() throws Exception {
        // Trace: abolish (16, order 2) is row 0 and accommodation (8, order 1) is row 1.
        dao().setIeltsFavourite(8, 1);    // accommodation
        dao().setIeltsFavourite(16, 2);   // abolish, added later
        IeltsFavActivity activity = Robolectric.buildActivity(IeltsFavActivity.class).setup().get();
        RecyclerView list = activity.favouriteList;
        ShadowLooper.idleMainLooper();

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("abolish", ((TextView) first.findViewById(R.id.word_tv)).getText().toString());
        first.findViewById(R.id.example_card_view).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        IeltsWordsDetailsActivity details =
                Robolectric.buildActivity(IeltsWordsDetailsActivity.class, opened).setup().get();
        assertEquals("abolish", text(details, R.id.word_tv));
        assertEquals("to officially end a law, system or custom", text(details, R.id.meaning));

        swipe(list, 0);
        assertEquals(0, fav("ielts_words", 16));
        assertEquals(1, fav("ielts_words", 8));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    // Job 9, GRE favourites: newest first, the remove icon and a swipe each remove one.
    @Test
    public void greFavouritesListRemoveIconAndSwipe() throws Exception {
        dao().setGreFavourite(4, 1);   // laconic
        dao().setGreFavourite(7, 2);   // placate, added later
        MostimportantFavActivity activity = Robolectric.buildActivity(MostimportantFavActivity.class).setup().get();
        RecyclerView list = activity.favoritesList;
        ShadowLooper.idleMainLooper();

        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("placate", ((TextView) first.findViewById(R.id.word_tv)).getText().toString());
        assertEquals("laconic", ((TextView) second.findViewById(R.id.word_tv)).getText().toString());

        // listen, then remove the row before the speech engine is ready: the removed word is spoken
        second.findViewById(R.id.word_listen_icon).performClick();
        // The adapter holds one TextToSpeech shared by its rows, taken here once the listen click
        // has been made.
        TextToSpeech tts = ((MostImportantRecyclerAdapter) list.getAdapter()).tts;
        second.findViewById(R.id.word_favourite_remove).performClick();
        // The remove icon clears laconic's fav and its row at once, leaving one item.
        assertEquals(0, fav("gredailywords", 4));
        assertEquals(1, list.getAdapter().getItemCount());
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("laconic", shadowOf(tts).getLastSpokenText());

        // After that removal placate is the only row, at position 0, and swiping it empties the
        // list.
        swipe(list, 0);
        assertEquals(0, fav("gredailywords", 7));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    // Job 9, clear dialog (essential screen): Cancel keeps the favourites, Clear removes them all.
    @Test
    public void clearDialogCancelKeepsAndClearRemovesAll() {
        dao().setEssentialFavourite(1, 1);
        dao().setEssentialFavourite(9, 2);
        EssentialFavActivity activity = Robolectric.buildActivity(EssentialFavActivity.class).setup().get();

        // Each click opens a new dialog, so the latest one is fetched again before each button is
        // pressed.
        activity.clearButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and leaves both favourites in the DAO and the adapter.
        dialog.findViewById(R.id.cancel_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, dao().getFavouriteEssentialWords().size());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());

        activity.clearButton.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // Clear sets fav 0 on both rows, empties the adapter and closes the dialog.
        dialog.findViewById(R.id.clear_tv).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(0, fav("essentail_words", 1));
        assertEquals(0, fav("essentail_words", 9));
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
    }
}
