/*
 * A hold-to-record voice button: a vertical layout of an image button and a hint label. Touch down
 * starts RecorderUtil and a 100 ms daemon Timer whose ticks post to a Handler. The Handler reports
 * time and amplitude, vibrates near the limit and stops at it. Dragging the finger high on the
 * screen switches status to CANCEL, so stopRecord deletes the file before reporting. flagStart and
 * flagEnd pair every start with exactly one stop, whether timeout or release comes first.
 */
package custom.widgets.record;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import custom.base.utils.DensityUtil;
import custom.base.utils.FileUtils;
import custom.base.utils.PlayerUtils;
import custom.base.utils.RecorderUtil;
import custom.base.utils.ScreenUtil;
import custom.base.utils.StorageUtil;
import custom.base.utils.VibrateUtils;
import custom.widgets.R;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class RecordBtn extends LinearLayout {

    private ImageButton imgBtn;
    private TextView tvHint;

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

    /**
     * The current send-or-cancel decision; it is reset to SEND after each stop, so every gesture
     * begins in the send state.
     */
    private Status status = Status.SEND;

    /**
     * flagStart blocks a second start while recording. flagEnd blocks a second stop, because both
     * the timeout and ACTION_UP or ACTION_CANCEL reach stopRecord.
     */
    private boolean flagStart = false;
    private boolean flagEnd = false;

    public RecordBtn(Context context) {
        super(context);
        init(context, null);
    }

    public RecordBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RecordBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_record_btn, this);
        imgBtn = (ImageButton) findViewById(R.id.view_record_btn_img);
        tvHint = (TextView) findViewById(R.id.view_record_btn_text);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 24));

        screenHeight = ScreenUtil.getScreenHeight(getContext());

        recorderUtil = new RecorderUtil();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchEvent(event);
    }

    /**
     * Always returns true, so the layout takes the touch stream away from its child views. A DOWN
     * can then reach touchEvent twice, here and in onTouchEvent, and flagStart absorbs the repeat.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return touchEvent(ev);
    }

    private boolean touchEvent(MotionEvent event) {
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                setSelected(true);
                tvHint.setText("松开 完成");

                if (!flagStart) {
                    flagStart = true;
                    flagEnd = false;

                    recorderUtil.startRecord(StorageUtil.getDirByType(4));

                    time = 0;
                    // A fresh Timer is needed for each gesture, because a cancelled
                    // java.util.Timer rejects new tasks; it runs as a daemon thread.
                    timer = new Timer(true);
                    timer.schedule(new CountDownTimerTask(), 0, 100);

                    if (onRecordListener != null) {
                        onRecordListener.onRecordStart();
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Keeps ancestors from intercepting later events; an interception would deliver
                // ACTION_CANCEL and end the recording mid-drag.
                requestDisallowInterceptTouchEvent(true);

                int[] location = new int[2];
                getLocationOnScreen(location);
                int sy = location[1];


                // sy + y is the finger's screen Y. On a 1920 px screen the limit is 1920 / 3 * 2 =
                // 1280, so Y 1200 gives CANCEL and Y 1400 gives SEND.
                Status s;
                // 手指移到屏幕上方三分之二以内时取消
                if (sy + y <= screenHeight / 3 * 2) {
                    s = Status.CANCEL;
                } else {
                    s = Status.SEND;
                }

                // The listener hears only actual changes; repeated moves within the same zone
                // return early.
                if (status != null && s == status) return true;
                status = s;
                if (onRecordListener != null) {
                    onRecordListener.onRecordStatus(status);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                stopRecord();
                break;
        }
        return true;
    }


    private void stopRecord() {
        if (!flagEnd) {
            flagEnd = true;

            recorderUtil.stopRecord();

            // Cancelling stops new ticks, but messages already posted may still arrive; flagEnd
            // turns their stop calls into no-ops.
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
            tvHint.setText("按住 开始");
            flagStart = false;
            status = Status.SEND;
        }
    }

    private int time = 0;
    /**
     * Created during construction, so it binds to the constructing thread's Looper and runs
     * listener, vibration and stop calls there instead of on the Timer thread.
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
                // With 100 ms ticks this fires at 51000, 52000 and onward up to 60000, which makes
                // ten short vibrations before the limit.
                if (time % 1000 == 0) {
                    VibrateUtils.vibrate(getContext(), 10);
                }
            }
            //结束
            if (time > maxRecordTime) {
                // First true at time 60600, the tick after 60500.
                stopRecord();
            }
        }
    };

    /**
     * Runs on the Timer thread, so it only counts and posts; all view and listener work waits for
     * the Handler.
     */
    private class CountDownTimerTask extends TimerTask {

        @Override
        public void run() {

            time += 100;
            handler.sendEmptyMessage(1);
        }
    }

    OnRecordListener onRecordListener = null;

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }
}
