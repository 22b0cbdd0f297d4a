/*
 * Robolectric tests that build each all-words screen and drive its search box, clear button and
 * rows. They check the listed words and the started intents against the bundled word data. Each
 * test starts with WordDao.instance set to null. Rows are obtained by calling getView with a null
 * convertView, so each is freshly bound from the current adapter.
 */
package com.dalrovo.vocabularybuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.dalrovo.vocabularybuilder.activity.EssentialAllWordsActivity;
import com.dalrovo.vocabularybuilder.activity.EssentialWordDetailsActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsAllWordActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsWordsDetailsActivity;
import com.dalrovo.vocabularybuilder.activity.MostImportantAllwordsActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MostImportantWordAdapter;
import app.data.WordDao;
import app.model.WordEntry;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AllWordsTest {

    @Before
    public void freshDatabase() {
        // Clears the static field, so no WordDao object stored there by an earlier test reaches
        // this one.
        WordDao.instance = null;
    }

    /**
     * Reads the words from the adapter rather than from on-screen rows, so it also covers rows
     * that were never laid out.
     */
    private static List<String> words(ListView list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((WordEntry) list.getAdapter().getItem(i)).word);
        }
        return shown;
    }

    @Test
    public void essentialSearchNarrowsClearRestoresAndRowOpensDetails() {
        EssentialAllWordsActivity screen = Robolectric.buildActivity(EssentialAllWordsActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listViewSearch);
        // The essential list holds 18 words before any search.
        assertEquals(18, list.getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.etSearch)).setText("ab");
        assertEquals(List.of("abandon", "absorb", "abundant"), words(list));

        // The clear button must bring back the full list, not just empty the box.
        screen.findViewById(R.id.clear_text).performClick();
        assertEquals(18, list.getAdapter().getCount());

        // Position 1 of the restored list is absorb, and its details intent is expected to carry
        // id 2.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("absorb", ((TextView) row.findViewById(R.id.word_tv)).getText().toString());
        row.findViewById(R.id.example_card_view).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(EssentialWordDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The default of 0 makes a missing extra fail the check.
        assertEquals(2, details.getIntExtra("id", 0));
        assertEquals("absorb", details.getStringExtra("word"));
    }

    @Test
    public void greSearchNarrowsAndRowsToggleFavouriteAndSpeak() {
        MostImportantAllwordsActivity screen = Robolectric.buildActivity(MostImportantAllwordsActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.listViewSearch);
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("abate", words(list).get(0));

        ((EditText) screen.findViewById(R.id.etSearch)).setText("pro");
        assertEquals(List.of("prodigal", "prosaic"), words(list));
        // Called directly with a null view, so the handler must not use its argument.
        screen.clearBtnClicked(null);
        assertEquals(10, list.getAdapter().getCount());

        View row = list.getAdapter().getView(0, null, list);
        // Tapping the add icon should store abate as a favourite and show the remove icon in its
        // place.
        row.findViewById(R.id.word_favourite_iv).performClick();
        WordDao dao = WordDao.getInstance(screen);
        assertEquals("abate", dao.getFavouriteGreWords().get(0).word);
        assertEquals(View.VISIBLE, row.findViewById(R.id.word_favourite_remove).getVisibility());
        // a row bound again, as on scrolling back, shows the icon that each change left
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.word_favourite_remove).getVisibility());
        // The removal is clicked on the first row view, even though newer views were bound after
        // it.
        row.findViewById(R.id.word_favourite_remove).performClick();
        assertTrue(dao.getFavouriteGreWords().isEmpty());
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.word_favourite_iv).getVisibility());

        row.findViewById(R.id.word_listen_icon).performClick();
        TextToSpeech tts = ((MostImportantWordAdapter) list.getAdapter()).tts;
        // The test fires the init listener with SUCCESS itself, then expects abate as the last
        // text spoken.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("abate", shadowOf(tts).getLastSpokenText());
    }

    @Test
    public void ieltsTabsListTheirModuleSearchAndOpenDetails() {
        IeltsAllWordActivity screen = Robolectric.buildActivity(IeltsAllWordActivity.class).setup().get();
        // Runs pending main-thread work, so the pager creates its first page's fragment before the
        // lookup.
        ShadowLooper.idleMainLooper();
        TabLayout tabs = screen.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("IELTS Academic", tabs.getTabAt(0).getText().toString());
        assertEquals("IELTS General", tabs.getTabAt(1).getText().toString());

        // The academic tab lists 12 words, and the search "ab" keeps two of them, in the order the
        // database returns.
        ListView academic = currentPageList(screen);
        assertEquals(12, academic.getAdapter().getCount());
        ((EditText) ((View) academic.getParent()).findViewById(R.id.etSearch)).setText("ab");
        assertEquals(List.of("abstract", "abolish"), words(currentPageList(screen)));

        ((ViewPager2) screen.findViewById(R.id.viewpager2)).setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        ListView general = currentPageList(screen);
        assertEquals(8, general.getAdapter().getCount());
        ((EditText) ((View) general.getParent()).findViewById(R.id.etSearch)).setText("co");
        assertEquals(List.of("commute", "convenient", "complaint"), words(general));

        // Row 0 of the filtered general list is commute, so its details intent carries that word.
        View row = general.getAdapter().getView(0, null, general);
        row.findViewById(R.id.example_card_view).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(IeltsWordsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("commute", details.getStringExtra("word"));
    }

    // the list of the page the pager shows
    private static ListView currentPageList(IeltsAllWordActivity screen) {
        int page = screen.viewPager.getCurrentItem();
        // ViewPager2's fragment adapter tags each page's fragment "f" plus its item id, and this
        // lookup takes that id to be the page position.
        return screen.getSupportFragmentManager().findFragmentByTag("f" + page).getView().findViewById(R.id.listViewSearch);
    }
}
