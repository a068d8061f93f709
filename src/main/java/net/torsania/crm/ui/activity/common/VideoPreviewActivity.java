/*
 * Plays a local video file inside an area sized to 16:9 of its width. The "type" extra picks the
 * mode: 1 is plain playback, and 2 also carries a ShareFileNet and adds a title icon. That icon
 * opens a popup to share a link through ShareDatumActivity or open the file in another app.
 * initData sizes the container once it is laid out and then sets the video path. The playback
 * position is saved in onPause and onSaveInstanceState, restored in onRestoreInstanceState, and
 * applied by seeking in onResume. Full-screen changes arrive through onScaleChange, and back
 * leaves full screen first.
 */
package net.torsania.crm.ui.activity.common;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.universalvideoview.UniversalMediaController;
import com.universalvideoview.UniversalVideoView;

import custom.base.entity.FileLocal;
import custom.base.entity.ShareFileNet;
import custom.base.utils.FileUtils;
import custom.frame.ui.activity.BaseSlideActivity;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.shareItem.ShareDatumActivity;
import net.torsania.crm.utils.popwindow.OnPopClickListener;
import net.torsania.crm.utils.popwindow.PopItem;
import net.torsania.crm.utils.popwindow.PopwindowUtil;
import net.torsania.crm.view.TitleNormal;

/**
 * 类概述：视频播放
 */
public class VideoPreviewActivity extends BaseSlideActivity implements UniversalVideoView.VideoViewCallback {

    @Bind(R.id.act_video_preview_title) TitleNormal titleNormal;

    @Bind(R.id.act_video_preview_video_layout) FrameLayout flVideo;

    @Bind(R.id.act_video_preview_videoView) UniversalVideoView mVideoView;

    @Bind(R.id.act_video_preview_media_controller) UniversalMediaController mMediaController;

    /**
     * Container height for normal mode, computed once the container is laid out and reused when
     * full screen ends.
     */
    private int cachedHeight;
    /**
     * 1 means local file only and 2 means local file plus its shared network record; it is read
     * from the intent, and 1 is used when the extra is absent.
     */
    private int type = 1;
    private FileLocal fileLocal;
    private ShareFileNet shareFileNet;
    /**
     * Mirrors the video view's last reported full-screen state so onBackPressed can choose between
     * leaving full screen and closing.
     */
    private boolean isFullscreen = false;

    @Override
    public int getLayoutID() {
        return R.layout.act_video_preview;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);

        type = getIntent().getIntExtra("type", type);
        switch (type){
            case 1:
                fileLocal = (FileLocal)getIntent().getSerializableExtra("fileLocal");
                break;
            case 2:
                fileLocal = (FileLocal)getIntent().getSerializableExtra("fileLocal");
                shareFileNet = (ShareFileNet)getIntent().getSerializableExtra("shareFileNet");
                break;
        }
    }

    public void initData(@NonNull Bundle savedInstanceState){
        super.initData(savedInstanceState);

        // Type 1 removes the right-hand title icons and type 2 adds icon1, which onClick later
        // answers; any other value leaves the title unchanged.
        switch (type){
            case 1:
                titleNormal.clearRightIcons();
                break;
            case 2:
                titleNormal.addIcon1(R.mipmap.ic_more);
                break;
        }

        if (fileLocal != null){
            // The screen title drops the file's suffix, while the controller title below keeps the
            // full name.
            setTitleText(FileUtils.getFileNameWithoutSuffix(fileLocal.getFileNetName()));
        }
        mVideoView.setMediaController(mMediaController);
        // The video path is assigned inside the posted runnable, so the source is set only after
        // the container has its height.
        setVideoAreaSize();
        mVideoView.setVideoViewCallback(this);
        // Needs fileLocal to be present at this point.
        mMediaController.setTitle(fileLocal.getFileNetName());

        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();

        titleNormal.setIcon1Listener(this);
    }

    //重新计算video的显示宽高，然后加载视频
    private void setVideoAreaSize() {
        // Posting waits until flVideo has been laid out, because getWidth returns 0 before layout.
        flVideo.post(new Runnable() {
            @Override
            public void run() {
                int width = flVideo.getWidth();
                // Height is width × 405 / 720 (9:16); for example a width of 720 gives 405, and
                // 1080 gives 607 after truncating 607.5.
                cachedHeight = (int) (width * 405f / 720f);
                ViewGroup.LayoutParams videoLayoutParams = flVideo.getLayoutParams();
                videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                videoLayoutParams.height = cachedHeight;
                flVideo.setLayoutParams(videoLayoutParams);
                mVideoView.setVideoPath(fileLocal.getLocalPath());
                mVideoView.requestFocus();
            }
        });
    }

    /**
     * 当 Activity 被系统杀死时保存数据
     */
    private int mSeekPosition;
    /**
     * Bundle key for the playback position, in milliseconds from the video view.
     */
    private final String SEEK_POSITION_KEY = "SEEK_POSITION_KEY";
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mSeekPosition = mVideoView.getCurrentPosition();
        outState.putInt(SEEK_POSITION_KEY, mSeekPosition);
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        // Only stores the value; onResume, which runs after this, does the seek.
        mSeekPosition = outState.getInt(SEEK_POSITION_KEY);
    }

    @Override
    public void onClick(View v, int clickID) {

        // The popup exists only in type 2, the only mode where initData adds icon1.
        if (type == 2 && clickID == titleNormal.getIcon1().getId()){

            List<PopItem> popItems = new ArrayList<>();
            popItems.add(new PopItem().setResId(R.mipmap.ic_add_contacts).setName("链接分享"));
            popItems.add(new PopItem().setResId(R.mipmap.ic_add_contacts).setName("用其他应用打开"));

            PopwindowUtil popwindowUtil = new PopwindowUtil();
            popwindowUtil.showTopPop(titleNormal.getIcon1(), this, popItems, 0, 0);
            popwindowUtil.setOnPopClickListener(new OnPopClickListener() {
                @Override
                public void onClick(int index) {
                    // The index follows the order of popItems: 0 shares the link and 1 opens the
                    // file in another app.
                    switch (index){
                        case 0:
                            Intent intent = new Intent(VideoPreviewActivity.this, ShareDatumActivity.class);
                            intent.putExtra("shareFileNet", shareFileNet);
                            startActivity(intent);
                            break;
                        case 1:
                            FileUtils.openFile(VideoPreviewActivity.this, fileLocal.getFile());
                            break;
                    }
                }
            });
        }
    }

    /**
     * 全屏切换的处理
     */
    @Override
    public void onScaleChange(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        // Full screen makes the container fill its parent both ways; leaving it restores the
        // width-based cachedHeight from setVideoAreaSize.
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

    @Override
    public void onStart(MediaPlayer mediaPlayer) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Zero means no stored position, so playback starts from the beginning.
        if (mSeekPosition > 0) {
            mVideoView.seekTo(mSeekPosition);
        }
        // Playback starts on every resume, including the first one after creation.
        mVideoView.start();
    }

    @Override
    public void onPause(MediaPlayer mediaPlayer) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The position is only updated while playing, so an already paused video keeps its earlier
        // mSeekPosition for the next resume.
        if (mVideoView != null && mVideoView.isPlaying()) {
            mSeekPosition = mVideoView.getCurrentPosition();
            mVideoView.pause();
        }
    }

    @Override
    public void onBufferingStart(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingEnd(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onBackPressed() {
        // Back exits full screen first and only closes the screen when the video is not full
        // screen.
        if (this.isFullscreen) {
            mVideoView.setFullscreen(false);
        } else {
            super.onBackPressed();
        }
    }




}
