/*
 * Callbacks for a TextToSpeech engine's start-up. When the engine reports SUCCESS, they set US
 * English at 0.8 speed and speak the stored word; otherwise they show a toast. They reach the
 * engine through the listener's activity.tts field, so that field must already hold the engine
 * whose start-up they handle. The outer class serves WordSpeakClickListener, and the nested
 * ForSpeakOnClick does the same for SpeakOnClickListener.
 */
package com.dalrovo.vocabularybuilder.activity;

import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

public class TtsInitListener implements TextToSpeech.OnInitListener {
    public final WordSpeakClickListener listener;

    public TtsInitListener(WordSpeakClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onInit(int i) {
        if (i == TextToSpeech.SUCCESS) {
            listener.activity.tts.setLanguage(Locale.US);
            // 0.8f is slower than the normal rate of 1.0.
            listener.activity.tts.setSpeechRate(0.8f);
            // QUEUE_FLUSH drops anything still queued on this engine before the word is spoken.
            listener.activity.tts.speak(listener.word, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            // Every status other than SUCCESS ends here, with a short toast shown on the
            // listener's activity.
            Toast.makeText(listener.activity, "Language is not available on your device", Toast.LENGTH_SHORT).show();
        }
    }

    public static class ForSpeakOnClick implements TextToSpeech.OnInitListener {

        public final SpeakOnClickListener listener;

        public ForSpeakOnClick(SpeakOnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onInit(int initStatus) {
            // These are the same steps as the outer onInit, but reached through
            // SpeakOnClickListener's activity and word.
            if (initStatus == TextToSpeech.SUCCESS) {
                listener.activity.tts.setLanguage(Locale.US);
                listener.activity.tts.setSpeechRate(.8f);
                listener.activity.tts.speak(listener.word, TextToSpeech.QUEUE_FLUSH, null);
            } else {
                Toast.makeText(listener.activity, "Language is not available on your device", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
