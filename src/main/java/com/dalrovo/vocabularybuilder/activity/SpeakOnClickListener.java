package com.dalrovo.vocabularybuilder.activity;

import android.speech.tts.TextToSpeech;
import android.view.View;

/**
 * Each tap builds a new TextToSpeech. The word is spoken only after that engine finishes
 * initialising.
 */
public class SpeakOnClickListener implements View.OnClickListener {

    public final IeltsWordsDetailsActivity activity;
    public final String word;

    public SpeakOnClickListener(IeltsWordsDetailsActivity activity, String word) {
        this.activity = activity;
        this.word = word;
    }

    @Override
    public void onClick(View view) {
        // The new engine replaces activity.tts, shut down here, which TtsInitListener reads when it
        // speaks.
        if (activity.tts != null) activity.tts.shutdown();
        activity.tts = new TextToSpeech(activity, new TtsInitListener.ForSpeakOnClick(SpeakOnClickListener.this));
    }
}
