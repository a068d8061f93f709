/*
 * Turns touches on the player into gestures using a GestureDetector. The first scroll of a press
 * picks one mode and keeps it until the finger lifts: a horizontal seek, or a vertical brightness
 * or volume drag chosen by which half of the view the press began in. Each scroll maps the total
 * drag distance to a percentage offset from the value synced in by the setters, clamps the result
 * to 0..100 and reports it. onTouchEvent handles lift and cancel itself to end a seek and reset
 * the mode.
 */
package custom.widgets.videoControl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 播放器的手势层：左右拖动是快进快退，左半边上下拖动调亮度，右半边上下拖动调音量；
 * 还有按下、抬起、单击和双击。进度都是 0 到 100 的百分比，拖过整个宽（高）度等于 100。
 */
public class VideoGestureRelativeLayout extends RelativeLayout {

    /**
     * Drag modes. NONE means no direction has been chosen yet for the current press.
     */
    private static final int NONE = 0;
    private static final int FF_REW = 1;
    private static final int LEFT = 2;
    private static final int RIGHT = 3;

    private final GestureDetector gestureDetector;
    private VideoGestureListener videoGestureListener = null;

    /**
     * Chosen on the first scroll after a press and reset on down, up and cancel.
     */
    private int scrollMode = NONE;
    /**
     * 当前播放、亮度和音量的百分比，由播放界面同步进来，作为拖动的起点
     */
    private int frProgress = 0;
    /**
     * The detector writes these two back after vertical drags, so the next drag continues from
     * where the last ended. frProgress is written only through setFRProgress.
     */
    private int leftProgress = 0;
    private int rightProgress = 0;
    /**
     * 本次拖动开始时的百分比和当前结果
     */
    private int startProgress = 0;
    /**
     * The clamped result of the last scroll; it is also reported to onEndFF_REW when the finger
     * lifts.
     */
    private int currentProgress = 0;

    public VideoGestureRelativeLayout(Context context) {
        this(context, null);
    }

    public VideoGestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Clears any mode left over from an earlier press.
                scrollMode = NONE;
                if (videoGestureListener != null) {
                    videoGestureListener.onDown(e);
                }
                // Returning true on down lets the detector go on to report scrolls and taps for
                // this press.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Without a listener nothing is computed, and the mode stays NONE.
                if (e1 == null || videoGestureListener == null) {
                    return false;
                }
                if (scrollMode == NONE) {
                    // Uses the first scroll step only. A step with |dx| >= |dy| locks the whole
                    // press into seeking, even if the finger later moves vertically.
                    if (Math.abs(distanceX) >= Math.abs(distanceY)) {
                        scrollMode = FF_REW;
                        startProgress = frProgress;
                    } else if (e1.getX() < getWidth() / 2f) {
                        scrollMode = LEFT;
                        startProgress = leftProgress;
                    } else {
                        scrollMode = RIGHT;
                        startProgress = rightProgress;
                    }
                }
                int offset;
                if (scrollMode == FF_REW) {
                    // Total drag from the press, not the last step. On a 1000 px wide view,
                    // dragging from x=200 to x=450 gives 250 × 100 / 1000 = 25, so a start of 40
                    // becomes 65. A zero size gives 0 to avoid dividing by zero.
                    offset = getWidth() > 0 ? (int) ((e2.getX() - e1.getX()) * 100 / getWidth()) : 0;
                } else {
                    // Reversed so an upward drag gives a positive offset. On a 500 px tall view,
                    // moving up 100 px gives +20.
                    offset = getHeight() > 0 ? (int) ((e1.getY() - e2.getY()) * 100 / getHeight()) : 0;
                }
                // The reported offset is unclamped while the progress is clamped: starting from 90
                // with offset +25 reports offset 25 and progress 100.
                currentProgress = Math.max(0, Math.min(100, startProgress + offset));
                switch (scrollMode) {
                    case FF_REW:
                        // Seek progress is not stored, so each horizontal drag starts again from
                        // frProgress.
                        videoGestureListener.onFF_REWGesture(e1, e2, distanceX, distanceY, currentProgress, offset);
                        break;
                    case LEFT:
                        leftProgress = currentProgress;
                        videoGestureListener.onLeftGesture(e1, e2, distanceX, distanceY, currentProgress, offset);
                        break;
                    case RIGHT:
                        rightProgress = currentProgress;
                        videoGestureListener.onRightGesture(e1, e2, distanceX, distanceY, currentProgress, offset);
                        break;
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (videoGestureListener != null) {
                    videoGestureListener.onSingleTapGesture(e);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (videoGestureListener != null) {
                    videoGestureListener.onDoubleTapGesture(e);
                }
                return true;
            }
        });
    }

    public void setVideoGestureListener(VideoGestureListener videoGestureListener) {
        this.videoGestureListener = videoGestureListener;
    }

    /**
     * @param progress 当前播放进度的百分比
     */
    public void setFRProgress(int progress) {
        this.frProgress = progress;
    }

    /**
     * @param progress 当前亮度的百分比
     */
    public void setLeftProgress(int progress) {
        this.leftProgress = progress;
    }

    /**
     * @param progress 当前音量的百分比
     */
    public void setRightProgress(int progress) {
        this.rightProgress = progress;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a scroll is handled before the lift checks
        // below.
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (videoGestureListener != null) {
                // onEndFF_REW fires only for presses that were seeking; onTapUp fires on every
                // lift or cancel.
                if (scrollMode == FF_REW) {
                    videoGestureListener.onEndFF_REW(event, currentProgress);
                }
                videoGestureListener.onTapUp(event);
            }
            scrollMode = NONE;
        }
        // Always consumes the event so later events of the same press keep arriving here.
        return true;
    }

    /**
     * Callbacks from the gesture layer. progress values are 0..100, and offsetProgress is the raw
     * percentage moved since the press.
     */
    public interface VideoGestureListener {
        /**
         * 左半边上下拖动（亮度）
         *
         * @param progress       拖动后的百分比
         * @param offsetProgress 本次拖动改变的百分比
         */
        void onLeftGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int progress, int offsetProgress);

        /**
         * 右半边上下拖动（音量）
         */
        void onRightGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int progress, int offsetProgress);

        /**
         * 左右拖动（快进快退）
         */
        void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int progress, int offsetProgress);

        void onSingleTapGesture(MotionEvent e);

        void onDoubleTapGesture(MotionEvent e);

        void onDown(MotionEvent e);

        /**
         * 快进快退的拖动结束
         */
        void onEndFF_REW(MotionEvent e, int progress);

        /**
         * 手指抬起
         */
        void onTapUp(MotionEvent e);
    }
}
