/*
 * Callbacks a recording widget uses to report start, elapsed time, amplitude, send-or-cancel
 * changes and the finished file with status and duration.
 */
package custom.widgets.record;

import java.io.File;

public interface OnRecordListener {


    public void onRecordStart();

    /**
     * @param recordTimeInMillis 录音时长（毫秒）
     */
    public void onRecordingTimeChange(int recordTimeInMillis);

    /**
     * @param recordingAmplitude 振幅
     */
    public void onRecordingAmplitudeChange(int recordingAmplitude);

    public void onRecordFinish(File file, Status s, int duration);

    public void onRecordStatus(Status status);
}
