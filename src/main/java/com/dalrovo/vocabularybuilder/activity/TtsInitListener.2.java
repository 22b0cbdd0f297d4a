package com.dalrovo.vocabularybuilder.activity;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

/**
 * Sets up and speaks the word once the speech engine reports it is ready.
 */
public class TtsInitListener implements TextToSpeech.OnInitListener {

    public final SpeakOnClickListener listener;

    public TtsInitListener(SpeakOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInit(int initStatus) {
        // US English at rate 0.8, slower than the normal 1.0. QUEUE_FLUSH drops anything still
        // queued before speaking.
        if (initStatus == TextToSpeech.SUCCESS) {
            listener.activity.tts.setLanguage(Locale.US);
            listener.activity.tts.setSpeechRate(.8f);
            listener.activity.tts.speak(listener.word, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            Toast.makeText(listener.activity, "Language is not available on your device", Toast.LENGTH_SHORT).show();
        }
    }
}
