/*
 * Records microphone audio to AMR narrowband files through one MediaRecorder at a time.
 * startRecord stops any earlier recording, creates a timestamped file in the directory and starts
 * the recorder. The path stays available from getSaveFilePath after stopRecord. While a recording
 * runs, getAmplitude reads its level, and returns 0 when no recorder exists.
 */
package custom.base.utils;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;

/**
 * 录音（MediaRecorder，AMR窄带）。每次 startRecord 在给定目录下新建一个文件。
 */
public class RecorderUtil {

    private MediaRecorder mediaRecorder = null;
    private String saveFilePath = "";

    /**
     * 开始录音，文件名为 "record_" + 时间戳 + ".amr"
     */
    public void startRecord(String dir) {
        // Stopping first finalizes any running recording before a new file is started.
        stopRecord();
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        saveFilePath = dir + File.separator + "record_" + System.currentTimeMillis() + ".amr";
        MediaRecorder recorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: source, then output format, then encoder and
            // output file, then prepare, then start. Changing the order throws
            // IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(saveFilePath);
            recorder.prepare();
            recorder.start();
            // The recorder is stored only once it has started, so a failure never leaves a
            // half-configured recorder in the field.
            mediaRecorder = recorder;
        } catch (Exception e) {
            Log.w("RecorderUtil", "startRecord failed", e);
            recorder.release();
            mediaRecorder = null;
            // On failure the partial file is removed and the path reset to "", so callers do not
            // pick up an unusable file.
            new File(saveFilePath).delete();
            saveFilePath = "";
        }
    }

    /**
     * 结束录音，文件保留在 getSaveFilePath
     */
    public void stopRecord() {
        if (mediaRecorder != null) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException ignored) {
                // stop throws when nothing was recorded yet, e.g. after a very short press.
            }
            // release runs even when stop threw, so the recorder's resources are always freed.
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * 最近一次录音的文件路径
     */
    public String getSaveFilePath() {
        return saveFilePath;
    }

    /**
     * 上次取值以来的最大振幅（0~32767），未录音时为0
     */
    public int getAmplitude() {
        if (mediaRecorder == null) {
            return 0;
        }
        try {
            return mediaRecorder.getMaxAmplitude();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
