package com.dalrovo.vocabularybuilder.activity;

import android.speech.tts.TextToSpeech;
import android.view.View;

/**
 * Each click builds a new TextToSpeech and replaces activity.tts. Speech happens in
 * TtsInitListener once that engine reports ready.
 */
public class WordSpeakClickListener implements View.OnClickListener {
    public final EssentialWordDetailsActivity activity;
    public final String word;

    public WordSpeakClickListener(EssentialWordDetailsActivity activity, String word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public void onClick(View view) {
        activity.tts = new TextToSpeech(activity, new TtsInitListener(this));
    }
}
