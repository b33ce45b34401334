/*
 * Wraps the platform speech recogniser as the speech service. startRecord creates the recogniser
 * once and starts listening, and stopRecord asks it to stop. The listener then turns the
 * recogniser's answer into the state codes passed to the callback that setRecordCallback stores.
 * The recording flag is shared by these calls and the listener, and only the listener clears it.
 */
package com.seldatra.ilisten.story.service

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import com.alibaba.android.arouter.facade.annotation.Route
import com.seldatra.android.AppConfig
import com.seldatra.ilisten.service.ISpeechService

/**
 * Voice input of the speech screen, on the platform's speech recogniser. The callback gets the
 * states SpeechActivity shows: 4 listening, 3 parsing, 1 with the text heard, 2 when nothing was
 * recognised.
 */
@Route(path = "/story/service/speech")
class SpeechServiceImpl : ISpeechService {
    /**
     * Created on the first startRecord and reused afterwards, so the listener is attached only
     * once.
     */
    private var recognizer: SpeechRecognizer? = null
    private var callback: Function2<in Int, in String?, Unit>? = null
    /**
     * Set true by startRecord and cleared only in onResults or onError; stopRecord leaves it true
     * until the recogniser answers.
     */
    private var recording = false

    override fun init(context: Context?) {
    }

    override fun startRecord() {
        // Uses the application context, so the recogniser does not hold on to a screen.
        val r = recognizer ?: SpeechRecognizer.createSpeechRecognizer(AppConfig.getApplication()).also {
            it.setRecognitionListener(listener)
            recognizer = it
        }
        recording = true
        r.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM))
        // The listening state is reported right after startListening is called, not when the
        // recogniser reports it is ready.
        callback?.invoke(4, null)
    }

    override fun stopRecord() {
        // A stop before any start, or after a result or error has already arrived, does nothing
        // and reports no parsing state.
        if (!recording) return
        recognizer?.stopListening()
        callback?.invoke(3, null)
    }

    override fun setRecordCallback(callback: Function2<in Int, in String?, Unit>?) {
        this.callback = callback
    }

    override fun isRecording(): Boolean = recording

    private val listener = object : RecognitionListener {
        override fun onResults(results: Bundle?) {
            recording = false
            // Only the first candidate is used. A null bundle, a missing list or an empty first
            // string all report state 2 instead of 1.
            val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
            if (text.isNullOrEmpty()) callback?.invoke(2, null) else callback?.invoke(1, text)
        }

        override fun onError(error: Int) {
            recording = false
            callback?.invoke(2, null)
        }

        // The remaining recogniser events are ignored; only results and errors reach the callback.
        override fun onReadyForSpeech(params: Bundle?) = Unit
        override fun onBeginningOfSpeech() = Unit
        override fun onRmsChanged(rmsdB: Float) = Unit
        override fun onBufferReceived(buffer: ByteArray?) = Unit
        override fun onEndOfSpeech() = Unit
        override fun onPartialResults(partialResults: Bundle?) = Unit
        override fun onEvent(eventType: Int, params: Bundle?) = Unit
    }
}
