/*
 * Checks the app's start path: the splash screen leads to the main screen, the main screen opens
 * with a random-word dialog, and each main card starts its own screen. Each test resets the shared
 * WordDao instance first, so it does not carry state from an earlier test.
 */
package com.dalrovo.vocabularybuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dalrovo.vocabularybuilder.activity.EssentialAllWordsActivity;
import com.dalrovo.vocabularybuilder.activity.EssentialFavActivity;
import com.dalrovo.vocabularybuilder.activity.EssentialWordsActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsAllWordActivity;
import com.dalrovo.vocabularybuilder.activity.IeltsFavActivity;
import com.dalrovo.vocabularybuilder.activity.MostImportantAllwordsActivity;
import com.dalrovo.vocabularybuilder.activity.MostImportantWordsActivity;
import com.dalrovo.vocabularybuilder.activity.MostimportantFavActivity;
import com.dalrovo.vocabularybuilder.activity.SettingsActivity;
import com.dalrovo.vocabularybuilder.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.data.WordDao;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void freshDatabase() {
        // Clearing the static instance makes each test build a fresh one instead of reusing one
        // tied to an earlier test's application.
        WordDao.instance = null;
    }

    @Test
    public void splashOpensMainWithRandomWordDialog() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        // The loop polls up to 100 times at 50 ms intervals, sleeping real time and then running
        // the main looper, until the splash starts something.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Main is built from the intent the splash sent, so any extras it carries reach the
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The latest dialog is the one main shows at startup; it is cast because the code expects
        // an AppCompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        // A non-empty message shows that a word was loaded into the dialog.
        assertFalse(message.getText().toString().isEmpty());
        // The negative button dismisses the dialog, which the next line checks.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void eachMainCardStartsItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // cards and screens are parallel arrays: the card at index i must start the class at index
        // i, so both arrays need the same order and length.
        int[] cards = {R.id.essential_words_card, R.id.essential_all_words_card, R.id.essential_fav_card,
                R.id.ielts_card, R.id.ielts_all_words_card, R.id.ielts_fav_card, R.id.most_important_card,
                R.id.most_important_all_words_card, R.id.most_important_fav_card, R.id.settings_card};
        Class<?>[] screens = {EssentialWordsActivity.class, EssentialAllWordsActivity.class,
                EssentialFavActivity.class, IeltsActivity.class, IeltsAllWordActivity.class, IeltsFavActivity.class,
                MostImportantWordsActivity.class, MostImportantAllwordsActivity.class,
                MostimportantFavActivity.class, SettingsActivity.class};
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            // Each read consumes the intent that was just started, so every click is checked on
            // its own; a click that starts nothing returns null and fails on getComponent.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
