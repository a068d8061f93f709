/*
 * Builds a video player's control overlay: a top bar, a bottom bar with a seek bar and time
 * labels, a central control image, a cover image, a wait view, and a selectable definition list
 * with its text button. The host pushes state in through the setters (times, progress, playing,
 * wait, mode, definitions) and gets taps back through OnToolsClickListener and
 * onDefinitionClickListener. Whether the control image shows depends on shared state: whether the
 * top bar is visible, the playing flag and the wait view's visibility. The bars slide in and out
 * with 300 ms animations guarded by isPlayingAnim, and startAutoClose hides them 3000 ms later
 * through a runnable posted on a main-looper handler.
 */
package custom.widgets.videoControl;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import custom.base.anim.adapter.AnimFinishAdapter;
import custom.base.utils.ImageLoadUtil;
import custom.base.utils.TxtUtil;
import custom.widgets.R;
import custom.widgets.progress.CircularProgress;

import java.util.ArrayList;
import java.util.List;

public class VideoToolsLayout extends RelativeLayout {

    /**
     * The visibility of llTop alone decides isShow; llBottom is always toggled together with it.
     */
    LinearLayout llTop;
    LinearLayout llBottom;

    private TextView tvCurrentTime;
    private TextView tvTotalTime;
    private TextView tvDefinition;
    private TextView tvTitle;
    private ImageView ivControl;
    private ImageView ivFullscreen;
    private ImageView ivBack;
    private ImageView ivCover;
    private SeekBar seekBar;
    private CircularProgress wait;
    private LinearLayout llDefinition;
    private RecyclerView rvDefinition;
    private DefinitionAdapter definitionAdapter;
    /**
     * Rows shown by definitionAdapter; it is changed in place by notifyDefinition and by the item
     * click handler, each followed by an adapter refresh.
     */
    private List<Definition> list = new ArrayList<>();
    private boolean isShowDefinition = false;
    /**
     * Initial seek bar max; setMaxProgress changes only the bar, not this field, so getSeekbarMax
     * reads the bar instead.
     */
    private int maxProgress = 100;
    private boolean playing = false;

    /**
     * Set to true when a show or hide animation starts; while it is true, further
     * setStatusVisiblity calls do nothing. Either bar's end callback clears it.
     */
    private boolean isPlayingAnim = false;

    /**
     * Bound to the main looper, so the posted runnable changes views on the UI thread;
     * handleMessage adds nothing beyond the default.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Posted by startAutoClose to hide both bars when the delay runs out.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setStatusVisiblity(false);
        }
    };
    private onDefinitionClickListener onDefinitionClickListener = null;

    public VideoToolsLayout(Context context) {
        super(context);
        init(context);
    }

    public VideoToolsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout's views directly under this
        // RelativeLayout, so every findViewById below searches this view's own children.
        View view = LayoutInflater.from(context).inflate(R.layout.show_video_tools, this);
        llTop = (LinearLayout) view.findViewById(R.id.show_video_tools_top_layout);
        llBottom = (LinearLayout) view.findViewById(R.id.show_video_tools_bottom_layout);

        ivBack = (ImageView) view.findViewById(R.id.show_video_tools_back);
        ivFullscreen = (ImageView) view.findViewById(R.id.show_video_tools_fullscreen);
        ivControl = (ImageView) view.findViewById(R.id.show_video_tools_control);
        ivCover = (ImageView) view.findViewById(R.id.show_video_tools_cover);

        tvTitle = (TextView) view.findViewById(R.id.show_video_tools_title);
        tvCurrentTime = (TextView) view.findViewById(R.id.show_video_tools_current_time);
        tvTotalTime = (TextView) view.findViewById(R.id.show_video_tools_total_time);
        tvDefinition = (TextView) view.findViewById(R.id.show_video_tools_definition);
        seekBar = (SeekBar) view.findViewById(R.id.progressBar);
        wait = (CircularProgress) view.findViewById(R.id.show_video_tools_wait);
        llDefinition = (LinearLayout) view.findViewById(R.id.show_video_tools_definition_layout);
        rvDefinition = (RecyclerView) view.findViewById(R.id.show_video_tools_definition_recyclerview);

        // The overlay starts fully hidden; the first setStatusVisiblity(true) brings in the bars
        // and control.
        llTop.setVisibility(GONE);
        llBottom.setVisibility(GONE);
        ivControl.setVisibility(GONE);

        seekBar.setMax(maxProgress);
        // Lays the definition rows out as one vertical, non-reversed list.
        rvDefinition.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvDefinition.setItemAnimator(new DefaultItemAnimator());
        definitionAdapter = new DefinitionAdapter(getContext(), list);
        rvDefinition.setAdapter(definitionAdapter);

        // Making the list container clickable lets it take taps that land between rows.
        llDefinition.setClickable(true);
        llDefinition.setVisibility(GONE);
        tvDefinition.setVisibility(GONE);

        // Single selection: every item is cleared first, then the tapped one is marked. The list
        // is refreshed and closed before the listener runs, so the listener sees the new selection
        // already applied.
        definitionAdapter.setOnItemListener(new DefinitionAdapter.OnItemListener() {
            @Override
            public void onItemClick(Definition item) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setSelect(false);
                }
                item.setSelect(true);
                definitionAdapter.notifyDataSetChanged();
                llDefinition.setVisibility(GONE);
                if (onDefinitionClickListener != null) {
                    onDefinitionClickListener.onDefinitionClick(item);
                }
            }
        });
    }

    /**
     * Replaces the definition rows with the given ones. With an empty list it hides the text
     * button and skips the adapter refresh. Otherwise it closes any open list and refreshes the
     * rows. It never shows the text button; showDefinitionText does that.
     */
    public void notifyDefinition(List<Definition> list) {
        this.list.clear();
        this.list.addAll(list);
        if (this.list.size() == 0) {
            tvDefinition.setVisibility(GONE);
        } else {
            llDefinition.setVisibility(GONE);
            definitionAdapter.notifyDataSetChanged();
        }
    }

    public boolean isShow() {
        // Visibility is set to VISIBLE before the show animation starts and to GONE only when the
        // hide animation ends, so this returns true for the whole time either animation is
        // running.
        return llTop.getVisibility() == VISIBLE;
    }

    /**
     * 显示或者隐藏状态栏
     *
     * @param show
     */
    public void setStatusVisiblity(boolean show) {
        // Runs before the guards, so even a call that is ignored still cancels a pending
        // auto-hide.
        handler.removeCallbacks(runnable);
        if (show) {
            // A request made while an animation runs is dropped, not queued. For example, a hide
            // requested 100 ms into the 300 ms show leaves the bars shown.
            if (!isPlayingAnim) {
                if (llTop.getVisibility() != VISIBLE) {
                    isPlayingAnim = true;
                    // The control stays hidden while the wait view is visible, matching showWait.
                    if (wait.getVisibility() == VISIBLE) {
                        ivControl.setVisibility(GONE);
                    } else {
                        ivControl.setVisibility(VISIBLE);
                    }
                    llTop.setVisibility(VISIBLE);
                    // Clears the offset left by the last hide's end callback, so both bars begin
                    // their slide from their laid-out positions.
                    llTop.setTranslationY(0f);

                    llBottom.setVisibility(VISIBLE);
                    llBottom.setTranslationY(0f);

                    Animation up2Center = AnimationUtils.loadAnimation(getContext(), R.anim.up_to_center);
                    up2Center.setDuration(300);
                    // fillAfter keeps each bar at its last animated frame after the animation
                    // ends.
                    up2Center.setFillAfter(true);
                    llTop.startAnimation(up2Center);
                    // Both animations last 300 ms and either one's end callback clears
                    // isPlayingAnim, so the guard reopens as soon as the first one finishes.
                    up2Center.setAnimationListener(new AnimFinishAdapter() {
                        @Override
                        public void end() {
                            isPlayingAnim = false;
                        }
                    });

                    Animation down2Center = AnimationUtils.loadAnimation(getContext(), R.anim.down_to_center);
                    down2Center.setDuration(300);
                    down2Center.setFillAfter(true);
                    llBottom.startAnimation(down2Center);
                    down2Center.setAnimationListener(new AnimFinishAdapter() {
                        @Override
                        public void end() {
                            isPlayingAnim = false;
                        }
                    });
                }
            }
        } else {
            if (!isPlayingAnim) {
                if (llTop.getVisibility() != GONE) {
                    isPlayingAnim = true;
                    // When paused, the control stays on screen after the bars leave; it is removed
                    // only while playing.
                    if (playing) {
                        ivControl.setVisibility(GONE);
                    }

                    Animation center2Up = AnimationUtils.loadAnimation(getContext(), R.anim.center_to_up);
                    center2Up.setDuration(300);
                    center2Up.setFillAfter(true);
                    llTop.startAnimation(center2Up);
                    center2Up.setAnimationListener(new AnimFinishAdapter() {
                        @Override
                        public void end() {
                            // After the slide, the bar is set to GONE and moved up by its own
                            // measured height from the last layout. For example, a 120 px bar ends
                            // at translationY -120; the next show resets this to 0.
                            isPlayingAnim = false;
                            llTop.setVisibility(GONE);
                            llTop.setTranslationY(-llTop.getMeasuredHeight());
                        }
                    });

                    Animation center2Down = AnimationUtils.loadAnimation(getContext(), R.anim.center_to_down);
                    center2Down.setDuration(300);
                    center2Down.setFillAfter(true);
                    llBottom.startAnimation(center2Down);
                    center2Down.setAnimationListener(new AnimFinishAdapter() {
                        @Override
                        public void end() {
                            isPlayingAnim = false;
                            // The bottom bar mirrors the top one: it ends pushed down by its
                            // measured height, with a positive translationY.
                            llBottom.setVisibility(GONE);
                            Log.e("test", llBottom.getMeasuredHeight() + "");
                            llBottom.setTranslationY(llBottom.getMeasuredHeight());
                        }
                    });

                }
            }
        }
    }

    /**
     * Restarts the 3000 ms countdown, so repeated calls keep pushing the hide back, and only the
     * last call's timer fires.
     */
    public void startAutoClose() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, 3000);
    }

    public void setTitle(String name) {
        if (tvTitle != null) {
            tvTitle.setText(name);
        }
    }

    public void setCurrentTime(String time) {
        if (tvCurrentTime != null) {
            tvCurrentTime.setText(time);
        }
    }

    public void setTotalTime(String time) {
        if (tvTotalTime != null) {
            tvTotalTime.setText(time);
        }
    }

    /**
     * The value is on the same scale as the seek bar max. SeekBar clamps it into 0..max, so with
     * max 100, passing 150 shows 100.
     */
    public void setProgress(int current) {
        if (seekBar != null) {
            seekBar.setProgress(current);
        }
    }

    /**
     * The buffered amount is drawn as the seek bar's secondary progress, using the same max.
     */
    public void setBufferProgress(int current) {
        if (seekBar != null) {
            seekBar.setSecondaryProgress(current);
        }

    }

    public void setMaxProgress(int maxProgress) {
        if (seekBar != null) {
            seekBar.setMax(maxProgress);
        }
    }

    /**
     * Stores the flag that the hide path reads. While playing, the control follows the bars: shown
     * if isShow() is true, hidden otherwise. While paused, it shows unless the wait view is
     * visible, whether or not the bars are shown.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (playing) {
            if (isShow()) {
                ivControl.setVisibility(VISIBLE);
            } else {
                ivControl.setVisibility(GONE);
            }
        } else {
            if (wait.getVisibility() == VISIBLE) {
                ivControl.setVisibility(GONE);
            } else {
                ivControl.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 直播、点播界面的调整
     */
    public void setPlayMode(int Mode) {
        // Mode 1 shows the time labels and seek bar. Mode 2 makes them INVISIBLE, so they keep
        // their space in the layout. Any other value leaves them unchanged.
        switch (Mode) {
            case 1:
                tvCurrentTime.setVisibility(VISIBLE);
                seekBar.setVisibility(VISIBLE);
                tvTotalTime.setVisibility(VISIBLE);
                break;
            case 2:
                tvCurrentTime.setVisibility(INVISIBLE);
                seekBar.setVisibility(INVISIBLE);
                tvTotalTime.setVisibility(INVISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 转圈和播放按钮的调整
     */
    public void showWait(boolean isShow) {
        // Hiding the wait view brings the control back only if the bars are shown; the playing
        // flag is not consulted here.
        if (isShow) {
            wait.setVisibility(VISIBLE);
            ivControl.setVisibility(GONE);
        } else {
            wait.setVisibility(GONE);
            if (isShow()) {
                ivControl.setVisibility(VISIBLE);
            } else {
                ivControl.setVisibility(GONE);
            }
        }
    }

    /**
     * 显示封面
     */
    public void showCover(String url) {
        // A url that TxtUtil.isEmpty rejects hides the cover and starts no load.
        if (TxtUtil.isEmpty(url)) {
            ivCover.setVisibility(GONE);
        } else {
            ivCover.setVisibility(VISIBLE);
            // The bitmap is set by hand in onLoadingComplete, since loadImage gets no target view.
            // The same drawable serves as both placeholder options. A failed or cancelled load
            // hides the cover again.
            ImageLoadUtil.getInstance().getImageLoader().loadImage(url, ImageLoadUtil.getInstance().getOriginImgOptions(R.drawable.rect_loading_bg, R.drawable.rect_loading_bg), new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    ivCover.setVisibility(GONE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    ivCover.setImageBitmap(loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    ivCover.setVisibility(GONE);
                }
            });
        }
    }

    /**
     * 隐藏封面
     */
    public void hideCover() {
        ivCover.setVisibility(GONE);
    }

    /**
     * 显示切换清晰度文字按钮
     *
     * @param isShow
     */
    public void showDefinitionText(boolean isShow) {
        if (isShow) {
            tvDefinition.setVisibility(VISIBLE);
        } else {
            tvDefinition.setVisibility(GONE);
        }
    }

    /**
     * 显示或者隐藏清晰度列表
     *
     * @param show
     */
    public void showDefinitionList(boolean show) {
        if (show) {
            llDefinition.setVisibility(VISIBLE);
        } else {
            llDefinition.setVisibility(GONE);
        }
    }

    public void setDefinitionText(String definition) {
        tvDefinition.setText(definition);
    }

    /**
     * The icon is left to the caller, for example to swap between play and pause images based on
     * state.
     */
    public void setControlIcon(@DrawableRes int resId) {
        ivControl.setImageResource(resId);
    }

    public void setFullscreenIcon(@DrawableRes int resId) {
        ivFullscreen.setImageResource(resId);
    }

    /**
     * Each tap restarts the auto-hide countdown before calling the listener, and does so even when
     * the listener is null; the fullscreen button below behaves the same.
     */
    public void setControlListener(@Nullable final OnToolsClickListener l) {
        ivControl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startAutoClose();
                if (l != null) {
                    l.onToolsClickListener(v);
                }
            }
        });
    }

    public void setFullScreenListener(@Nullable final OnToolsClickListener l) {
        ivFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startAutoClose();
                if (l != null) {
                    l.onToolsClickListener(v);
                }
            }
        });
    }

    /**
     * Unlike the control and fullscreen buttons, a back tap does not restart the auto-hide
     * countdown.
     */
    public void setBackClickListener(@Nullable final OnToolsClickListener l) {
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onToolsClickListener(v);
                }
            }
        });
    }

    /**
     * Each tap toggles the definition list open or closed, then restarts the auto-hide countdown,
     * then calls the listener, which sees the list's new visibility.
     */
    public void setDefinitionClickListener(@Nullable final OnToolsClickListener l) {
        tvDefinition.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llDefinition.getVisibility() == VISIBLE) {
                    llDefinition.setVisibility(GONE);
                } else {
                    llDefinition.setVisibility(VISIBLE);
                }
                startAutoClose();
                if (l != null) {
                    l.onToolsClickListener(v);
                }
            }
        });
    }

    /**
     * Passed straight to the seek bar; null removes any earlier listener.
     */
    public void setSeekBarChangeListener(@Nullable SeekBar.OnSeekBarChangeListener l) {
        seekBar.setOnSeekBarChangeListener(l);
    }

    public int getSeekbarMax() {
        return seekBar.getMax();
    }

    /**
     * Receives the item chosen in the definition list, after the list has already been updated and
     * closed.
     */
    public void setOnDefinitionClickListener(VideoToolsLayout.onDefinitionClickListener onDefinitionClickListener) {
        this.onDefinitionClickListener = onDefinitionClickListener;
    }

    /**
     * One callback serves the control, fullscreen, back and definition-text taps; the listener can
     * tell them apart by the View it receives.
     */
    public interface OnToolsClickListener {
        void onToolsClickListener(View v);
    }

    public interface onDefinitionClickListener {
        /**
         * 清晰度切换列表item点击事件
         *
         * @param item item
         */
        void onDefinitionClick(Definition item);
    }

}
