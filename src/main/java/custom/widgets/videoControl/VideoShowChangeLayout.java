/*
 * Shows a small overlay with an icon and a 0..100 progress bar, used while a gesture changes
 * brightness or volume. Callers set the icon and progress and then call show. Each show restarts a
 * one-second timer that hides the view again, so repeated calls during a drag keep it visible.
 */
package custom.widgets.videoControl;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import custom.widgets.R;

/**
 * 手势调节亮度、音量时屏幕中间的提示框：图标加进度条（0 到 100），show 后显示一秒自动隐藏。
 */
public class VideoShowChangeLayout extends FrameLayout {

    /**
     * Milliseconds the overlay stays visible after the last show call.
     */
    private static final long SHOW_TIME = 1000;

    private ImageView ivIcon;
    private ProgressBar progressBar;

    /**
     * The same instance is always posted, which lets show cancel the pending hide.
     */
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public VideoShowChangeLayout(Context context) {
        this(context, null);
    }

    public VideoShowChangeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated straight into this FrameLayout, so the ids below are found among its own
        // children.
        LayoutInflater.from(context).inflate(R.layout.widget_video_show_change, this, true);
        ivIcon = (ImageView) findViewById(R.id.widget_video_show_change_icon);
        progressBar = (ProgressBar) findViewById(R.id.widget_video_show_change_progress);
        // Hidden until the first show.
        setVisibility(GONE);
    }

    public void setImageResource(@DrawableRes int resId) {
        ivIcon.setImageResource(resId);
    }

    /**
     * @param progress 0 到 100
     */
    public void setProgress(int progress) {
        // Values outside 0..100 are clamped, for example 130 becomes 100.
        progressBar.setProgress(Math.max(0, Math.min(100, progress)));
    }

    public void show() {
        setVisibility(VISIBLE);
        // Cancels the earlier hide so the full second counts from this call.
        removeCallbacks(hide);
        postDelayed(hide, SHOW_TIME);
    }
}
