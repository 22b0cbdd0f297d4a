/*
 * Opens the private "filename" preferences once per instance and exposes them as a public field
 * that the adapters edit directly. It also answers the night-mode check.
 */
package app.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: the "filename" preferences file, which also holds the saved lesson positions
 * and the favourite counters.
 */
public class PrefsManager {

    public SharedPreferences preferences;

    public PrefsManager(Context context) {
        this.preferences = context.getSharedPreferences("filename", Context.MODE_PRIVATE);
    }

    // A missing "night_mode" key counts as day mode.
    public boolean isNightMode() {
        return preferences.getBoolean("night_mode", false);
    }
}
