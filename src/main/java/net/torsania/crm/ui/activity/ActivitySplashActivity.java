/*
 * Shows a splash as either an image or a video, then moves on to the main tabs if the user is
 * authenticated or to login otherwise. initData asks SplashUtils for a splash, and its callback
 * picks the display mode from the local file's suffix. It then schedules a delayed jump, starts
 * the video setup, or jumps at once. jump is the normal exit through delayUtil, reached from the
 * timer, the skip text, video completion or any fallback. Tapping the media instead opens the main
 * or login screen plus a web page. splash, splashBitmap and cachedHeight are filled by these
 * callbacks and read later by clicks, resizing and onDestroy.
 */
package net.torsania.crm.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.universalvideoview.UniversalVideoView;

import custom.base.entity.Splash;
import custom.base.log.MLog;
import custom.base.utils.AppUtils;
import custom.base.utils.DelayUtil;
import custom.base.utils.FileUtils;
import custom.base.utils.ScreenUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.activity.BaseActivity;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.common.WebViewActivity;
import net.torsania.crm.ui.activity.main.MainTabActivity;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.splash.SplashUtils;

public class ActivitySplashActivity extends BaseActivity implements UniversalVideoView.VideoViewCallback {
    @Bind(R.id.act_splash_activity_layout)
    FrameLayout flVideo;
    @Bind(R.id.act_splash_activity_videoView)
    UniversalVideoView mVideoView;

    @Bind(R.id.act_splash_activity_img)
    ImageView imageView;
    @Bind(R.id.act_splash_activity_skip)
    TextView tvSkip;
    /**
     * Set only when SplashUtils returns a splash that can be shown; both tap handlers need it to
     * be non-null before they open a web page.
     */
    private Splash splash = null;
    /**
     * Kept as a field so onDestroy can recycle it.
     */
    private Bitmap splashBitmap = null;
    private DelayUtil delayUtil = null;
    private boolean isFullscreen = false;
    /**
     * Image display time used when the splash gives no positive length.
     */
    private static final int MAX_DELAY_TIME = 4000;

    @Override
    public void befordCreateView(@NonNull Bundle savedInstanceState) {
        super.befordCreateView(savedInstanceState);

        // Full screen is switched on before the layout is created.
        ScreenUtil.setFullScreenOn(this);
    }
    @Override
    public int getLayoutID() {
        return R.layout.act_splash_activity;
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        delayUtil = new DelayUtil();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SplashUtils.getInstance(this).jumpActivitySplash(false, new SplashUtils.OnSplashCallback() {
            @Override
            public void onGetSplash(boolean canShow, Splash splash) {
                // Each branch that shows nothing calls jump(0): canShow false, a null splash, an
                // unknown suffix, an image that fails to decode, and onGetFail.
                if (canShow && splash != null) {
                    ActivitySplashActivity.this.splash = splash;
                    String suffix = FileUtils.getSuffix(splash.getLocalPath());
                    // contains does a case-sensitive substring test on this single string, so only
                    // the spellings written here match.
                    if ("image/png,jpg,image/jpeg,bmp,tif,gif,JPG,PNG,JPEG,BMP,TIF,GIF".contains(suffix)) {
                        imageView.setVisibility(View.VISIBLE);
                        flVideo.setVisibility(View.GONE);

                        splashBitmap = BitmapFactory.decodeFile(splash.getLocalPath());
                        if (splashBitmap != null) {
                            imageView.setImageBitmap(splashBitmap);
                            // The length is multiplied by 1000, so timeLength "3" gives 3000
                            // passed to jump, while a result of 0 or less is replaced by 4000.
                            int time = TxtUtil.getInteger(splash.getTimeLength()) * 1000;
                            if (time <= 0) {
                                time = MAX_DELAY_TIME;
                            }
                            jump(time);
                        } else {
                            jump(0);
                        }
                    } else if ("mp4,3gp,MP4,3GP".contains(suffix)) {
                        imageView.setVisibility(View.GONE);
                        flVideo.setVisibility(View.VISIBLE);
                        setVideoAreaSize();
                    } else {
                        jump(0);
                    }
                } else {
                    jump(0);
                }
            }

            @Override
            public void onGetFail() {
                jump(0);
            }
        });
    }

    @Override
    public void initListener() {
        mVideoView.setVideoViewCallback(this);
        tvSkip.setOnClickListener(this);
        imageView.setOnClickListener(this);
        mVideoView.setOnClickListener(this);
        // Completion is the normal exit for a video splash and leaves at once.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                jump(0);
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                MLog.testE("error");
                return false;
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if(clickID == tvSkip.getId()){
            // Cancels the pending delayed jump from the image path before requesting an immediate
            // one.
            delayUtil.cancle();
            jump(0);
        }
        else if(clickID == imageView.getId()){

            // A tap acts only when the splash carries a url or content; otherwise it is ignored
            // and any timer keeps running.
            if(splash != null && (!TxtUtil.isEmpty(splash.getUrl()) || !TxtUtil.isEmpty(splash.getContent()))) {
                // Records the tap through DotUtils with fixed codes and the current user's id.
                DotUtils.getInstance().dot(appApi, this, "150101", "2", AuthManager.getInstance(this).getUserBase().getId());
                if(AuthManager.getInstance(this).isAuth()){
                    // The main or login screen is started first and WebViewActivity after it, so
                    // the web page sits on top and backing out of it lands on that screen.
                    startActivity(MainTabActivity.class);
                }
                else {
                    startActivity(LoginActivity.class);
                }
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webContent", splash.getContent());
                intent.putExtra("url", splash.getUrl());
                startActivity(intent);
                // Cancels the pending timer and finishes, which removes the splash from the back
                // stack.
                delayUtil.cancle();
                finish();
            }
            // 启动相关网页
        }
        else if(clickID == mVideoView.getId()){
            // 启动相关网页
            if(splash != null && (!TxtUtil.isEmpty(splash.getUrl()) || !TxtUtil.isEmpty(splash.getContent()))) {
                // Same handling as the image tap, applied to the video view.
                DotUtils.getInstance().dot(appApi, this, "150101", "2", AuthManager.getInstance(this).getUserBase().getId());
                if(AuthManager.getInstance(this).isAuth()){
                    startActivity(MainTabActivity.class);
                }
                else {
                    startActivity(LoginActivity.class);
                }
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webContent", splash.getContent());
                intent.putExtra("url", splash.getUrl());
                startActivity(intent);
                delayUtil.cancle();
                finish();
            }
        }
    }

    /**
     * Hands the exit to delayUtil. When onDelayFinish runs, the auth state read at that moment
     * decides between MainTabActivity and LoginActivity, and the splash finishes so that back does
     * not return to it.
     */
    private void jump(long time){
        delayUtil.delay(time, new DelayUtil.OnDelayListener() {
            @Override
            public void onDelayFinish() {
                if (AuthManager.getInstance(ActivitySplashActivity.this).isAuth()) {
                    startActivity(MainTabActivity.class);
                    finish();
                } else {
                    startActivity(LoginActivity.class);
                    finish();
                }
            }

            @Override
            public void onDealing() {

            }
        });
    }

    /**
     * Screen height taken in setVideoAreaSize; onScaleChange restores the container to it when
     * leaving full screen, and it stays 0 before that runs.
     */
    private int cachedHeight;

    private void setVideoAreaSize() {
        // Posted to the container's message queue, so sizing runs after the current pass; the
        // video path is set in the same runnable, only after the container has its height.
        flVideo.post(new Runnable() {
            @Override
            public void run() {
                AppUtils.ScreenModel screenModel = AppUtils.getScreenRatio(ActivitySplashActivity.this);
                cachedHeight = screenModel.height;
                ViewGroup.LayoutParams videoLayoutParams = flVideo.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = cachedHeight;
                flVideo.setLayoutParams(videoLayoutParams);
                mVideoView.setVideoPath(splash.getLocalPath());
                mVideoView.requestFocus();
            }
        });
    }

    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        if (isFullscreen) {
            ViewGroup.LayoutParams layoutParams = flVideo.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            flVideo.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = flVideo.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = this.cachedHeight;
            flVideo.setLayoutParams(layoutParams);
        }

    }
    /**
     * Left empty so the back key does nothing here; the splash is left only through jump or a tap.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Playback position saved in onPause() and restored in onResume().
     */
    private int mSeekPosition;

    @Override
    public void onPause(MediaPlayer mediaPlayer) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the position only while playing, then pauses; a stopped video keeps the earlier
        // value.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();

            mVideoView.pause();
        }
    }

    @Override
    public void onStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Seeks back only when a position above zero was saved, then resumes playback.
        if (mSeekPosition > 0) {
            mVideoView.seekTo(mSeekPosition);
        }
        mVideoView.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRecycled check keeps the decoded splash image from being recycled a second time.
        if(splashBitmap != null && !splashBitmap.isRecycled()){
            splashBitmap.recycle();
        }
    }
}
