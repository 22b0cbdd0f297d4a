/*
 * Checks that the settings screen stores the night-mode switch and applies it, and that its share,
 * rate, email and back controls act as expected. The before and after hooks isolate each test from
 * AppCompat's global state: the first empties its record of screens, and the second puts the
 * default night mode back. Both tests use Robolectric to build the activities and read the intents
 * they start.
 */
package com.dalrovo.vocabularybuilder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;

import com.dalrovo.vocabularybuilder.activity.EssentialWordsActivity;
import com.dalrovo.vocabularybuilder.activity.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Collection;

import app.model.PrefsManager;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void forgetEarlierScreens() throws Exception {
        // AppCompat applies a night-mode change to every screen it still knows, and those of
        // earlier tests stay known; only this test's screens are to be recreated.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is static, so it is read with a null receiver; setAccessible lets the test
        // reach it despite its access level.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
    }

    /**
     * The default night mode is static and outlives a test, so it is reset here or later tests
     * would start in night mode.
     */
    @After
    public void dayMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    @Test
    public void nightSwitchIsStoredAndAppliedByEveryScreen() {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SwitchCompat nightSwitch = controller.get().findViewById(R.id.my_switch);
        nightSwitch.performClick();
        // the mode change recreates the screen
        ShadowLooper.idleMainLooper();
        // A PrefsManager built on the activity reads the stored flag, which shows the click was
        // saved and not only applied.
        assertTrue(new PrefsManager(controller.get()).isNightMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // a screen opened later reads the stored mode back
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        // The default was just reset to NO, so the YES asserted next can only come from this
        // screen reading the stored preference at startup.
        Robolectric.buildActivity(EssentialWordsActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        SwitchCompat reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get().findViewById(R.id.my_switch);
        // A fresh settings screen shows the switch checked, so its state is restored from the
        // stored mode.
        assertTrue(reopened.isChecked());
    }

    @Test
    public void shareRateAndEmailStartTheirIntentsAndBackCloses() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.share).performClick();
        // The started intent wraps the real one under EXTRA_INTENT, as a chooser does, so the send
        // intent is read from that extra.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.dalrovo.vocabularybuilder"));

        settings.findViewById(R.id.rate).performClick();
        // Rating starts its market URI directly, with no chooser, so the data string is read from
        // the started intent itself.
        assertEquals("market://details?id=com.dalrovo.vocabularybuilder",
                shadowOf(settings).getNextStartedActivity().getDataString());

        settings.findViewById(R.id.email).performClick();
        Intent email = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // The data is a bare "mailto:" with no address after it.
        assertEquals("mailto:", email.getDataString());

        settings.findViewById(R.id.back_arrow).performClick();
        // isFinishing is true once finish() has been called, which is how the back arrow is
        // checked.
        assertTrue(settings.isFinishing());
    }
}
