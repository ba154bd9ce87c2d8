/*
 * Runs one shared microphone capture. getInstance gives the single, lazily made object, start
 * opens an AudioRecord and a background thread that loops on read, and stop clears the flag, stops
 * the record, waits for the thread and releases the record. The callback and the flag are volatile
 * because the caller's thread writes them while the reading thread reads them.
 */
package com.lorreto.ble.mesh.ui.spectrogram;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Reads the microphone as 16-bit mono samples at SAMPLE_RATE and hands each block of BUFFER_SIZE
 * samples to the callback, on the recording thread. The block length is a power of two, as the FFT
 * in SpectrumDealUtil needs.
 */
public class RecordHelperShort {
    public static final int SAMPLE_RATE = 44100;
    /**
     * 2048 samples at 44100 Hz is about 46 ms of sound per callback.
     */
    public static final int BUFFER_SIZE = 2048;

    public interface OnAudioRecordShortCallback {
        void onAudioRecordCallback(short[] buffer, int length);
    }

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile RecordHelperShort instance;
    private volatile OnAudioRecordShortCallback callback;
    private volatile boolean recording;
    private AudioRecord audioRecord;
    private Thread thread;

    public static RecordHelperShort getInstance() {
        if (instance == null) {
            synchronized (RecordHelperShort.class) {
                if (instance == null) instance = new RecordHelperShort();
            }
        }
        return instance;
    }

    public void setOnAudioRecordShortCallback(OnAudioRecordShortCallback callback) {
        this.callback = callback;
    }

    public boolean isRecording() {
        return recording;
    }

    /** Does nothing while recording, or when the microphone can't be opened. */
    @SuppressLint("MissingPermission")
    public synchronized void start() {
        if (recording) return;
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // The system buffer holds at least two blocks: 2048 samples of 2 bytes is 4096 bytes, used
        // unless the platform minimum is larger.
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, BUFFER_SIZE * 2));
        // A record that failed to initialise is released at once and nothing else changes, so
        // isRecording stays false.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return;
        }
        audioRecord = record;
        // The flag is set before the thread starts, so its loop does not end at once.
        recording = true;
        record.startRecording();
        thread = new Thread(() -> {
            short[] buffer = new short[BUFFER_SIZE];
            while (recording) {
                int read = record.read(buffer, 0, BUFFER_SIZE);
                // A negative count is an AudioRecord error code and ends the thread.
                if (read < 0) break;
                // The callback is read once into a local, so a concurrent setter cannot swap it
                // between the null check and the call.
                OnAudioRecordShortCallback cb = callback;
                // Short reads are dropped, so listeners only see full blocks; the same array is
                // reused for every block, so a listener that keeps it must copy it.
                if (read == BUFFER_SIZE && cb != null) cb.onAudioRecordCallback(buffer, read);
            }
        }, "RecordHelperShort");
        thread.start();
    }

    public synchronized void stop() {
        recording = false;
        // With no record open there is nothing to stop or release.
        if (audioRecord == null) return;
        try {
            audioRecord.stop();
        } catch (IllegalStateException ignored) {
        }
        try {
            // The thread gets up to 500 ms to leave its loop before the record it reads from is
            // released.
            thread.join(500);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
        audioRecord.release();
        audioRecord = null;
    }
}
