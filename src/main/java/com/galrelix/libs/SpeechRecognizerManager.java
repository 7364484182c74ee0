/*
 * Wraps Android's SpeechRecognizer for continuous Vietnamese dictation and passes partial results,
 * final results and errors to an onResultsReady callback. startListening sets isRunning and starts
 * one recognition round. Each later round needs an explicit call to startVoiceRecognitionCycle,
 * which does nothing once stopListening has cleared the flag. The recognizer is created lazily by
 * getSpeechRecognizer, and stopListening destroys it and clears the field, so the next start
 * builds a new one.
 */
package com.galrelix.libs;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.util.Log;

import java.util.ArrayList;

public class SpeechRecognizerManager {
    private static final String TAG = "srm";  // Debug...

    // Miêu tả ngữ điệu của app
    protected String language="vi";

    /**
     * This flag gates every new recognition round and is cleared only by stopListening.
     */
    private boolean isRunning=false;

    /**
     * Implemented by the caller. onStreamingResult receives partial text while the user is
     * speaking, and onResults receives the final match list for a round.
     */
    public interface onResultsReady {
        public void onResults(ArrayList<String> results);

        public void onError(int errorCode);

        public void onStreamingResult(ArrayList<String> results);
    }

    // The class Objects
    private SpeechRecognizer mSpeechRecognizer;

    /**
     * A fresh Intent is built and stored here on every round, so no extras carry over from one
     * round to the next.
     */
    Intent mSpeechRecognizerIntent;
    private onResultsReady mListener;
    private Context mContext;



    public SpeechRecognizerManager(Context context, onResultsReady mListener) {
        try {
            this.mListener = mListener;
        } catch (ClassCastException e) {
            Log.e(TAG, e.toString());
        }
        this.mContext = context;
    }

    /**
     * Creates the recognizer and its listener on first use, or again after stopListening has set
     * the field to null.
     */
    private SpeechRecognizer getSpeechRecognizer() {
        if (mSpeechRecognizer == null) {
            Log.d(TAG, "Initial...");
            mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
            mSpeechRecognizer.setRecognitionListener(new SpeechRecognitionListener());
        }
        return mSpeechRecognizer;
    }

    private Intent getSpeechRecognizerIntent() {
        // Partial results are switched on so that onPartialResults fires, and at most one match is
        // asked for in each result list.
        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechRecognizerIntent.putExtra("android.speech.extra.DICTATION_MODE", true);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);

        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, mContext.getPackageName());

        // The same language tag "vi" is used for the language, the preference, the model and the
        // only-preference extras.
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, language);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, language);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, language);

        // Silence hints: 30*1000 = 30000 ms for possibly complete, and 11*10*100 = 11000 ms for
        // both complete silence and minimum input length.
        mSpeechRecognizerIntent.putExtra("android.speech.extras.SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS", 30*1000);
        mSpeechRecognizerIntent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 11*10*100);
        mSpeechRecognizerIntent.putExtra("android.speech.extras.SPEECH_INPUT_MINIMUM_LENGTH_MILLIS", 11*10*100);

        return mSpeechRecognizerIntent;
    }




    // Bắt đầu ghi âm
    public void startListening() {
        Log.i(TAG, "startListen...");
        // The flag must be set before the cycle starts, because startVoiceRecognitionCycle checks
        // it and would do nothing otherwise.
        isRunning=true;
        startVoiceRecognitionCycle();
        turnBeepOff();
    }

    /**
     * Callers can call this again after a result to start the next round. Once stopListening has
     * run, it does nothing.
     */
    public void startVoiceRecognitionCycle() {
        if(isRunning) // tránh lặp
            getSpeechRecognizer().startListening(getSpeechRecognizerIntent());
    }

    // Dừng ghi âm
    public void stopListening() {
        isRunning=false;
        turnBeepOn();
        Log.i(TAG, "stopListen...");
        // getSpeechRecognizer creates a recognizer when the field is null, so this check always
        // passes. Stopping when nothing was running therefore creates a recognizer and then
        // destroys it.
        if (getSpeechRecognizer() != null) {
            getSpeechRecognizer().stopListening();
            getSpeechRecognizer().cancel();
            getSpeechRecognizer().destroy();
            // Clearing the field is needed because a destroyed recognizer cannot be reused, and
            // the next getSpeechRecognizer call must build a new one.
            mSpeechRecognizer = null;
        }

    }

    private void turnBeepOff() {

    }

    private void turnBeepOn() {
    }


    /**
     * Inner class, so every callback reaches the outer mListener directly.
     */
    protected class SpeechRecognitionListener implements RecognitionListener {

        @Override
        public void onBeginningOfSpeech() {
            Log.i(TAG, "onBeginningOfSpeech...");
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            Log.i(TAG, "Buffer Received");
        }


        @Override
        public void onEndOfSpeech() {
            Log.i(TAG, "onEndOfSpeech...");
    }

        @Override
        public synchronized void onError(int error) {
            Log.i(TAG, "onError...");

            // The error code is passed on as it is and no new round starts here, so restarting
            // after an error is up to the caller.
            mListener.onError(error);
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            Log.i(TAG, "onEvent...");

        }

        @Override
        public void onPartialResults(Bundle partialResults) {

            Log.i(TAG, "onPartialResults...");

            if (partialResults != null && mListener!=null) {
                ArrayList<String> matches = null;

                // getStringArrayList returns null when the key is missing, so the callback can
                // receive null.
                matches= partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

                mListener.onStreamingResult(matches);
            }

        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.i(TAG, "onReadyForSpeech...");
        }

        @Override
        public void onResults(Bundle results) {
            Log.i(TAG, "onResults...");
            if (results != null && mListener!=null) {
                ArrayList<String> matches = null;

                matches= results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);

                // The final match list holds at most one entry because of EXTRA_MAX_RESULTS. It
                // can be null if the key is missing.
                mListener.onResults(matches);
            }
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }
    }
}
