/*
 * Bottom popup that listens for one spoken phrase and turns it into a text search. On show it
 * first checks that a recognition service exists. startListening then creates a single
 * SpeechRecognizer bound to mListener, or reuses it, and asks for one free-form zh-CN result. The
 * listener moves the status text through listening, recognizing and retry. A non-empty cleaned
 * first match closes the popup and opens SearchRubbishActivity with it; an error or empty match
 * sets mCanRetry, so a tap on the status text starts another round. Dismissal cancels and destroys
 * the recognizer and clears the field, so a later show builds a new one.
 */
package com.selritec.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import com.hc.juniu.R;
import com.hc.juniu.http.Tip;
import com.lxj.xpopup.core.BottomPopupView;
import com.selritec.activity.SearchRubbishActivity;

import java.util.ArrayList;

/**
 * Voice search: listens through the platform SpeechRecognizer and hands the best match to the
 * text search. Needs RECORD_AUDIO, which the opener has already checked.
 */
public class RubbishVoicePop extends BottomPopupView {

    /**
     * Host activity, from which the search screen is started once a usable result arrives.
     */
    private final Activity mActivity;
    /**
     * Created by the first startListening and reused across retries; null again after dismissal.
     */
    private SpeechRecognizer mRecognizer;
    private TextView tv_voice_status;
    /** True after an error or an empty result; a tap on the status text then listens again. */
    private boolean mCanRetry;

    public RubbishVoicePop(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.rub_pop_voice;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_voice_status = findViewById(R.id.tv_voice_status);
        tv_voice_status.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while a session runs are ignored, so a second startListening is never
                // issued on top of one in progress.
                if (mCanRetry) {
                    startListening();
                }
            }
        });
        findViewById(R.id.tv_voice_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
        // Checked before any recognizer is created; on a device without a recognition service the
        // popup shows a tip and closes without listening.
        if (!SpeechRecognizer.isRecognitionAvailable(getContext())) {
            Tip.show(R.string.rub_voice_unavailable);
            dismiss();
            return;
        }
        startListening();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (mRecognizer != null) {
            // cancel ends any running session before destroy releases the recognizer; nulling the
            // field makes the next onShow create a new one.
            mRecognizer.cancel();
            mRecognizer.destroy();
            mRecognizer = null;
        }
    }

    private void startListening() {
        // Lazy creation: a retry reuses the existing recognizer and its listener.
        if (mRecognizer == null) {
            mRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
            mRecognizer.setRecognitionListener(mListener);
        }
        // Cleared before listening, so status taps do nothing until showRetry sets it again.
        mCanRetry = false;
        tv_voice_status.setText(R.string.rub_voice_listening);

        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN");
        // Only one candidate is requested, which fits onResults reading just the first entry.
        intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
        intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getContext().getPackageName());
        mRecognizer.startListening(intent);
    }

    private void showRetry() {
        mCanRetry = true;
        tv_voice_status.setText(R.string.rub_voice_retry);
    }

    /** Recognizers often end a sentence with punctuation, which the search would take literally. */
    static String cleanWords(String words) {
        // Null becomes empty, which onResults treats like no match and answers with a retry.
        if (words == null) {
            return "";
        }
        // Removes every run of ASCII punctuation and the listed full-width marks anywhere in the
        // text, not only at the end, then trims; e.g. "battery, old." becomes "battery old".
        return words.replaceAll("[\\p{Punct}。，、！？；：“”‘’…]+", "").trim();
    }

    private final RecognitionListener mListener = new RecognitionListener() {
        @Override
        public void onReadyForSpeech(Bundle params) {
            tv_voice_status.setText(R.string.rub_voice_listening);
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
            // Speech has ended and the text is being worked out; this status stays until onResults
            // or onError.
            tv_voice_status.setText(R.string.rub_voice_recognizing);
        }

        @Override
        public void onError(int error) {
            // A missing microphone permission won't be fixed by retrying, so this case closes the
            // popup with a tip instead of offering another try.
            if (error == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS) {
                Tip.show(R.string.voice_text_1);
                dismiss();
                return;
            }
            // Any other error code leaves the popup open for tap-to-retry.
            showRetry();
        }

        @Override
        public void onResults(Bundle results) {
            // A null bundle or a missing list is handled like an empty match.
            ArrayList<String> matches = results == null ? null
                    : results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            // The first match is the recognizer's best guess.
            String words = matches == null || matches.isEmpty() ? "" : cleanWords(matches.get(0));
            // Also reached when the match was only punctuation or spaces before cleaning.
            if (words.isEmpty()) {
                showRetry();
                return;
            }
            // Dismissed before the search starts, which also releases the recognizer through
            // onDismiss.
            dismiss();
            SearchRubbishActivity.start(mActivity, words);
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    };
}
