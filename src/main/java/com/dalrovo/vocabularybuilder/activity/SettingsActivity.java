/*
 * Settings screen with a night mode switch and buttons for going back, sharing the app, rating it
 * and sending an email. On creation, the switch is checked and night mode applied when
 * PrefsManager reports it. Toggling the switch applies the matching mode app-wide and stores the
 * choice under "night_mode", the key SplashActivity reads at start. Sharing and email go through a
 * chooser. Rating tries the store app's market URI first and falls back to a web page.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.dalrovo.vocabularybuilder.R;
import app.model.PrefsManager;
import app.util.StringHelper;

public class SettingsActivity extends AppCompatActivity {

    public PrefsManager settingsPrefs;
    public SwitchCompat nightModeSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);

        settingsPrefs = new PrefsManager(this);

        nightModeSwitch = findViewById(R.id.my_switch);

        // 2 = night mode, 1 = day mode
        if (settingsPrefs.isNightMode()) {
            // setDefaultNightMode applies to the whole app and may recreate running activities,
            // this one included.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            nightModeSwitch.setChecked(true);
        }

        // Attached after the initial setChecked, so restoring the saved state does not fire the
        // listener or rewrite the preference.
        nightModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                nightModeSwitch.setChecked(true);

                // Writes through the PrefsManager's preferences object, so the stored value is
                // what the next start reads.
                SharedPreferences.Editor editor = settingsPrefs.preferences.edit();
                editor.putBoolean("night_mode", true);
                editor.apply();
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                nightModeSwitch.setChecked(false);

                SharedPreferences.Editor editor = settingsPrefs.preferences.edit();
                editor.putBoolean("night_mode", false);
                editor.apply();
            }
        });


        ImageView goToBack = findViewById(R.id.back_arrow);
        ImageView shareApp = findViewById(R.id.share);
        ImageView rate = findViewById(R.id.rate);
        ImageView email = findViewById(R.id.email);

        TextView backText = findViewById(R.id.search_bar);
        backText.setText(getResources().getString(R.string.setting));


        goToBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back the same way the system Back button does.
                onBackPressed();
            }
        });

        shareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An exception while building or starting the share chooser is swallowed, so the
                // tap then does nothing.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "");
                    // The shared text is the app's store page address followed by two newlines;
                    // the subject is left empty.
                    i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.dalrovo.vocabularybuilder\n\n");
                    startActivity(Intent.createChooser(i, "Share With"));

                } catch (Exception e) {
                }
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If no app handles the market scheme, startActivity throws
                    // ActivityNotFoundException, and the same package's page is opened in a
                    // browser instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException anf) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(StringHelper.newBuilderWith("http://play.google.com/store/apps/details?id=").append(getPackageName()).toString())));
                }
            }
        });

        email.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps; the
                // recipient and subject come from the extras.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@developer.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "My subject");
                startActivity(Intent.createChooser(emailIntent, "Email via..."));
            }
        });
    }

}
