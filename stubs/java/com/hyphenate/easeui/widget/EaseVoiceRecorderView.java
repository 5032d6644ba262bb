// Stand-in for the old EaseUI 3.x kit of the Hyphenate IM SDK (not served): only the members this app calls.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * Hint shown while the "press to speak" button is held. It records with MediaRecorder (AMR) into the app's files
 * dir; releasing the finger sends the file, sliding up before releasing cancels.
 */
public class EaseVoiceRecorderView extends FrameLayout {

    public interface EaseVoiceRecorderCallback {
        /**
         * @param voiceTimeLength recording length in seconds
         */
        void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength);
    }

    /**
     * The hint is plain text on a dark box, with no microphone image or volume level, unlike
     * EaseUI, whose recorder view shows a microphone image that changes with the input volume.
     */
    private final TextView hint;
    private MediaRecorder recorder;
    private File voiceFile;
    private long startTime;

    public EaseVoiceRecorderView(Context context) {
        this(context, null);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseVoiceRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hint = new TextView(context);
        hint.setTextColor(Color.WHITE);
        hint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hint.setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        hint.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xAA000000);
        background.setCornerRadius(padding / 2f);
        hint.setBackground(background);
        addView(hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(View.GONE);
    }

    /**
     * Drives recording from the touch events of the "press to speak" button.
     */
    public boolean onPressToSpeakBtnTouch(View v, MotionEvent event, EaseVoiceRecorderCallback recorderCallback) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                startRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                hint.setText(event.getY() < 0 ? "松开手指，取消发送" : "手指上滑，取消发送");
                return true;
            case MotionEvent.ACTION_UP:
                v.setPressed(false);
                if (event.getY() < 0) {
                    discardRecording();
                } else {
                    int length = stopRecording();
                    if (length > 0 && recorderCallback != null) {
                        recorderCallback.onVoiceRecordComplete(voiceFile.getAbsolutePath(), length);
                    } else if (length == 0) {
                        Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            default:
                discardRecording();
                return false;
        }
    }

    private void startRecording() {
        discardRecording();
        File dir = new File(getContext().getFilesDir(), "voice");
        dir.mkdirs();
        voiceFile = new File(dir, "voice" + System.currentTimeMillis() + ".amr");
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseRecorder();
            Toast.makeText(getContext(), "录音失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        hint.setText("手指上滑，取消发送");
        setVisibility(View.VISIBLE);
    }

    /**
     * @return the length in whole seconds, 0 for a recording under one second (deleted), -1 on failure
     */
    private int stopRecording() {
        setVisibility(View.GONE);
        if (recorder == null) {
            return -1;
        }
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        releaseRecorder();
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        if (!ok || !voiceFile.exists()) {
            voiceFile.delete();
            return -1;
        }
        if (seconds == 0) {
            voiceFile.delete();
        }
        return seconds;
    }

    private void discardRecording() {
        setVisibility(View.GONE);
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ignored) {
            }
            releaseRecorder();
            voiceFile.delete();
        }
    }

    private void releaseRecorder() {
        recorder.release();
        recorder = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        discardRecording();
        super.onDetachedFromWindow();
    }
}
