/*
 * The same hold-to-record behaviour built on an AppCompatTextView, whose own text serves as the
 * hint. Touch down starts RecorderUtil and a 100 ms daemon Timer. The Handler reports elapsed time
 * and amplitude, vibrates each whole second after 50 s, and stops once past 60.5 s. A finger high
 * on the screen marks the take for deletion. flagStart and flagEnd keep one stop per start.
 */
package custom.widgets.record;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import custom.base.utils.FileUtils;
import custom.base.utils.PlayerUtils;
import custom.base.utils.RecorderUtil;
import custom.base.utils.ScreenUtil;
import custom.base.utils.StorageUtil;
import custom.base.utils.VibrateUtils;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class RecordText extends AppCompatTextView {

    private RecorderUtil recorderUtil;

    private Timer timer;

    /**
     * 最大录制时长
     */
    private int maxRecordTime = 60500;

    /**
     * 录制超过该时长后开始振动提示
     */
    private int remaindTime = 50000;

    private int screenHeight = 0;

    private Status status = Status.SEND;

    private boolean flagStart = false;
    private boolean flagEnd = false;

    public RecordText(Context context) {
        super(context);
        init(context, null);
    }

    public RecordText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecordText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        screenHeight = ScreenUtil.getScreenHeight(getContext());
        recorderUtil = new RecorderUtil();
    }

    /**
     * Always returns true, so this view keeps receiving MOVE, UP and CANCEL for the gesture it
     * started.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEvent(event);
    }

    private boolean touchEvent(MotionEvent event) {
        int[] location = new int[2];
        Status s;
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                setSelected(true);
                setText("松开 完成");

                if (!flagStart) {
                    flagStart = true;
                    flagEnd = false;

                    recorderUtil.startRecord(StorageUtil.getDirByType(4));

                    time = 0;
                    timer = new Timer(true);
                    timer.schedule(new CountDownTimerTask(), 0, 100);

                    if (onRecordListener != null) {
                        onRecordListener.onRecordStart();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:

                // The view's screen top plus the in-view y gives the finger's screen Y. On a 1280
                // px screen the limit is 1280 / 3 * 2 = 852, so Y 800 gives CANCEL and Y 900 gives
                // SEND.
                getLocationOnScreen(location);
                int sy = location[1];
                // 手指移到屏幕上方三分之二以内时取消
                if (sy + y <= screenHeight / 3 * 2) {
                    s = Status.CANCEL;
                } else {
                    s = Status.SEND;
                }

                // The listener is told only on a change; further moves in the same zone return
                // early.
                if (status != null && s == status) return true;
                status = s;
                if (onRecordListener != null) {
                    onRecordListener.onRecordStatus(status);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The text is reset here rather than in stopRecord, so after a timeout stop it
                // changes only once the finger lifts.
                setText("按住 开始");
                stopRecord();
                break;
        }
        return true;
    }


    /**
     * Runs at most once per start. It stops the recorder and timer, deletes the file when
     * cancelled, and reports file, status and PlayerUtils duration. It then clears flagStart and
     * status for the next press.
     */
    private void stopRecord() {
        if (!flagEnd) {
            flagEnd = true;
            recorderUtil.stopRecord();

            if (timer != null) {
                timer.cancel();
            }
            //录音取消
            if (status == Status.CANCEL) {
                FileUtils.deleteFile(recorderUtil.getSaveFilePath());
            }

            if (onRecordListener != null) {
                onRecordListener.onRecordFinish(new File(recorderUtil.getSaveFilePath()), status, PlayerUtils.getInstance(getContext()).getFilePlayDuration(recorderUtil.getSaveFilePath()));
            }
            setSelected(false);
            flagStart = false;
            status = Status.SEND;
        }
    }

    private int time = 0;
    /**
     * Bound at construction to the constructing thread's Looper, so the timer's ticks are handled
     * there rather than on the Timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                if (onRecordListener != null) {
                    onRecordListener.onRecordingTimeChange(time);
                    onRecordListener.onRecordingAmplitudeChange(recorderUtil.getAmplitude());
                }
            }
            //提示
            if (time > remaindTime) {
                // Fires at 51000, 52000 and onward up to 60000, giving ten short vibrations before
                // the stop.
                if (time % 1000 == 0) {
                    VibrateUtils.vibrate(getContext(), 10);
                }
            }
            //结束
            if (time > maxRecordTime) {
                // First true at time 60600, the tick after 60500; later stray messages hit flagEnd
                // and do nothing.
                stopRecord();
            }
        }
    };

    private class CountDownTimerTask extends TimerTask {

        @Override
        public void run() {

            // Written on the Timer thread and read by the Handler, which sees whatever value time
            // holds when the message is handled.
            time += 100;
            handler.sendEmptyMessage(1);
        }
    }

    OnRecordListener onRecordListener = null;

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }
}
