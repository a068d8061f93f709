/*
 * Stand-in for the universalvideoview library (com.universalvideoview), written from the app's
 * calls: the controls laid over a UniversalVideoView: a title, a play/pause button, the position
 * and length, a seek bar and a fullscreen button. A tap shows or hides them; while the video plays
 * they hide again after three seconds.
 */
package com.universalvideoview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Locale;

/**
 * Draws the controls in code and drives them from a UniversalVideoView, which hands itself over
 * through setVideoView and calls update on prepare, completion, start, pause and fullscreen
 * changes. update refreshes the labels and the seek bar and, while the video plays, reposts itself
 * every 500 ms; a change between playing and stopped shows both bars. The seek bar runs from 0 to
 * 1000 over the duration, so on a 60000 ms video a release at 250 seeks to 15000 ms. A tap toggles
 * both bars, and shown bars hide after 3000 ms only while playing; starting a drag cancels that
 * hide.
 */
public class UniversalMediaController extends FrameLayout {

    private static final int HIDE_MS = 3000;
    private static final int TICK_MS = 500;

    private UniversalVideoView videoView;
    private final TextView tvTitle;
    private final LinearLayout bottomBar;
    private final TextView tvPlay;
    private final TextView tvPosition;
    private final SeekBar seekBar;
    private final TextView tvDuration;
    private final TextView tvScale;
    private boolean dragging = false;
    private boolean wasPlaying = false;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setBarsVisible(false);
        }
    };

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    public UniversalMediaController(Context context) {
        this(context, null);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UniversalMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) (getResources().getDisplayMetrics().density * 8);

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setBackgroundColor(0x88000000);
        tvTitle.setPadding(padding, padding, padding, padding);
        tvTitle.setSingleLine(true);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x88000000);
        bottomBar.setPadding(padding, padding, padding, padding);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        tvPlay = addText(context, "播放", padding);
        tvPosition = addText(context, "00:00", padding);
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvDuration = addText(context, "00:00", padding);
        tvScale = addText(context, "全屏", padding);

        tvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView == null) {
                    return;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.start();
                }
            }
        });
        tvScale.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView != null) {
                    videoView.setFullscreen(!videoView.isFullscreen());
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && videoView != null) {
                    tvPosition.setText(formatTime((int) ((long) videoView.getDuration() * progress / 1000)));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                dragging = true;
                removeCallbacks(hideRunnable);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                dragging = false;
                if (videoView != null) {
                    videoView.seekTo((int) ((long) videoView.getDuration() * seekBar.getProgress() / 1000));
                }
                update();
            }
        });
    }

    private TextView addText(Context context, String text, int padding) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(padding, 0, padding, 0);
        bottomBar.addView(textView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return textView;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    void setVideoView(UniversalVideoView videoView) {
        this.videoView = videoView;
        update();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            setBarsVisible(bottomBar.getVisibility() != VISIBLE);
        }
        return true;
    }

    private void setBarsVisible(boolean visible) {
        tvTitle.setVisibility(visible ? VISIBLE : GONE);
        bottomBar.setVisibility(visible ? VISIBLE : GONE);
        removeCallbacks(hideRunnable);
        if (visible && videoView != null && videoView.isPlaying()) {
            postDelayed(hideRunnable, HIDE_MS);
        }
    }

    /**
     * Shows the video's state; while it plays, this runs again every half second.
     */
    void update() {
        removeCallbacks(tickRunnable);
        if (videoView == null) {
            return;
        }
        boolean playing = videoView.isPlaying();
        tvPlay.setText(playing ? "暂停" : "播放");
        tvScale.setText(videoView.isFullscreen() ? "退出全屏" : "全屏");
        int duration = videoView.getDuration();
        if (duration > 0) {
            int position = videoView.getCurrentPosition();
            tvDuration.setText(formatTime(duration));
            if (!dragging) {
                tvPosition.setText(formatTime(position));
                seekBar.setProgress((int) ((long) position * 1000 / duration));
            }
        }
        if (playing != wasPlaying) {
            // Starting shows the controls for a while; stopping keeps them in sight.
            wasPlaying = playing;
            setBarsVisible(true);
        }
        if (playing) {
            postDelayed(tickRunnable, TICK_MS);
        }
    }

    private static String formatTime(int millis) {
        int seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
