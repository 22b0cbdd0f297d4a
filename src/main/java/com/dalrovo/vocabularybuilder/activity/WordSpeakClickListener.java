package com.dalrovo.vocabularybuilder.activity;

import android.speech.tts.TextToSpeech;
import android.view.View;

/**
 * Each click shuts down activity.tts and replaces it with a new TextToSpeech. Speech happens in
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
        if (activity.tts != null) activity.tts.shutdown();
        activity.tts = new TextToSpeech(activity, new TtsInitListener(this));
    }
}
