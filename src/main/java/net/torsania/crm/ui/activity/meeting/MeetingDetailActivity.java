/*
 * Shows one meeting: it fetches the meeting's detail from the server, plays its recorded videos or
 * live stream with an AliVcMediaPlayer drawn on a SurfaceView, and hosts a ViewPager of video
 * list, meeting room and chat pages. requestDetail is the hub: its success callback orders the
 * fragments, places the tab arrow, sets the invite bar and picks playMode from the detail's status
 * and URL lists. Player events come back through weak-reference listener classes and update the
 * shared flags isCompleted, playingSuccess and seekbarTouch. logicPlay and resume read those flags
 * to choose between pause, resume, replay and restart. A CycleUtile poll every 500 ms refreshes
 * the progress bar for recorded playback; seeks stop that poll and onSeekCompleted restarts it.
 */
package net.torsania.crm.ui.activity.meeting;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.alivc.player.VcPlayerLog;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.meeting.Meeting;
import custom.base.entity.meeting.MeetingDetail;
import custom.base.entity.meeting.MeetingRecordVideo;
import custom.base.log.MLog;
import custom.base.utils.CycleUtile;
import custom.base.utils.DelayUtil;
import custom.base.utils.DensityUtil;
import custom.base.utils.KeyBoardUtils;
import custom.base.utils.ScreenUtil;
import custom.base.utils.StorageUtil;
import custom.base.utils.TimeUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.base.utils.ViewPrepared;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.videoControl.Definition;
import custom.widgets.videoControl.VideoGestureRelativeLayout;
import custom.widgets.videoControl.VideoShowChangeLayout;
import custom.widgets.videoControl.VideoToolsLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.adapter.FragmentViewPagerAdapter;
import net.torsania.crm.ui.activity.meeting.fragment.ChatFragment;
import net.torsania.crm.ui.activity.meeting.fragment.MeetingRoomFragment;
import net.torsania.crm.ui.activity.meeting.fragment.VideoSetFragment;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

/**
 * Description : 会议详情页面
 */
public class MeetingDetailActivity extends BaseSlideActivity implements VideoGestureRelativeLayout.VideoGestureListener, CycleUtile.onCycleListener {

    @Bind(R.id.top_bar)
    TitleNormal titleNormal;
    @Bind(R.id.act_meeting_detail_invited)
    TextView tvInvited;
    @Bind(R.id.act_meeting_detail_invited_layout)
    RelativeLayout llInvited;
    @Bind(R.id.act_meeting_detail_surfaceView)
    SurfaceView mSurfaceView;
    @Bind(R.id.act_meeting_detail_viewpager)
    ViewPager viewPager;
    @Bind(R.id.act_meeting_detail_video_gesture)
    VideoGestureRelativeLayout videoGestureRelativeLayout;
    @Bind(R.id.act_meeting_detail_video_tools)
    VideoToolsLayout videoToolsLayout;
    @Bind(R.id.act_meeting_detail_video_show_change)
    VideoShowChangeLayout videoShowChangeLayout;
    @Bind(R.id.act_meeting_detail_video)
    TextView tvVideo;
    @Bind(R.id.act_meeting_detail_room)
    TextView tvRoom;
    @Bind(R.id.act_meeting_detail_chat)
    TextView tvChat;
    @Bind(R.id.act_meeting_detail_tab)
    RelativeLayout rlTab;
    /**
     * Underline under the selected tab; moveArrow slides it horizontally to centre it below a tab.
     */
    @Bind(R.id.act_meeting_detail_arrow)
    View arrow;
    @Bind(R.id.act_meeting_detail_send_layout)
    RelativeLayout rlSend;
    @Bind(R.id.act_meeting_detail_editetext)
    EditText editText;
    @Bind(R.id.act_meeting_detail_send)
    Button btnSend;
    @Bind(R.id.act_meeting_detail_root)
    LinearLayout llRoot;

    private Intent intent;

    private Meeting meeting;//会议对象
    private MeetingDetail meetingDetail = null;//会议播放数据
    /**
     * Holds the same entries as the detail's play_url list. selectPlayVideo checks the index
     * against play_url but reads the URL from this list, so the two must match; requestDetail
     * fills this list from play_url at the same time it hands that list to the video page.
     */
    private List<MeetingRecordVideo> recordVideoList = new ArrayList<>();

    private VideoSetFragment videoSetFragment = null;
    private MeetingRoomFragment meetingRoomFragment = null;
    private ChatFragment chatFragment = null;

    private FragmentViewPagerAdapter viewPagerAdapter;
    /**
     * Filled only inside requestDetail's success callback, and requestDetail is called only once
     * from initData, so the list is built a single time. Its order decides which ViewPager index
     * each tab maps to.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    private WaitDialog waitDialog;

    private CycleUtile cycleUtile;

    /**
     * Set from a recorded entry's URL or a live stream's rtmp address; startRecordPlay and
     * startLivePlay refuse to start while it is empty.
     */
    private String playUrl = "";//播放地址
    /**
     * Index into recordVideoList. It is set by the video list page and advanced by playNext after
     * each completed video.
     */
    private int playIndex = 0;
    /**
     * Stays 0 until requestDetail finds a playable URL; with 0, logicPlay and replay only show the
     * no-signal toast.
     */
    private int playMode = 0;//1.点播 2.直播

    /**
     * Kept in step by onConfigurationChanged and read by the full-screen button and onBackPressed
     * to choose the next orientation.
     */
    private int screenStatus = Configuration.ORIENTATION_PORTRAIT;//1是竖屏 2是横屏

    private AliVcMediaPlayer mPlayer;// SDK播放器对象
    /**
     * True while the user drags the seek bar or does a fast-forward/rewind gesture; onCycle skips
     * progress updates meanwhile. Only onTapUp sets it back to false.
     */
    private boolean seekbarTouch = false;
    /**
     * Set by onCompleted and cleared by every start, stop, pause, replay and error path; while
     * true, the control button calls replay.
     */
    private boolean isCompleted = false;
    /**
     * Becomes true on the first audio data in onPcmData and is cleared by stop, error and
     * completion. resume does nothing while it is false, and selectPlayVideo uses it to decide
     * whether to stop first.
     */
    private boolean playingSuccess = false;

    @Override
    public int getLayoutID() {
        return R.layout.act_meeting_detail;
    }

    @Override
    protected String isInitBackBtn() {
        return null;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The player is built on mSurfaceView here, so mPlayer exists before the listeners and
        // requestDetail start using it.
        initPlayer();
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        waitDialog = new WaitDialog(getActivity());
        // Starting orientation, so the first tap on the full-screen button knows which way to
        // switch.
        screenStatus = getResources().getConfiguration().orientation;
        cycleUtile = new CycleUtile();
        intent = getIntent();
        if (intent != null) {
            // Read from the "meeting" extra; several methods below check meeting for null before
            // using it.
            meeting = (Meeting) intent.getSerializableExtra("meeting");
            setTitleText(meeting.getTitle());
        }
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        if (meeting != null) {
            // Reports code "190009" with false when the page opens; onDestroy reports the same
            // code with true.
            DotUtils.getInstance().dot(appApi, this, "190009", false, "1", AuthManager.getInstance(getActivity()).getUserBase().getStaffid(), meeting.getId());
        }
        if (getBackBtnView() != null) {
            getBackBtnView().setOnClickListener(new TopBarClickedListener());
        }

        // The fragments are created before requestDetail because its success callback puts them
        // into fragmentList, and initListener attaches a selection listener to videoSetFragment.
        videoSetFragment = new VideoSetFragment();
        meetingRoomFragment = new MeetingRoomFragment();
        chatFragment = new ChatFragment();
        // The chat page needs the meeting object to send and show messages for this meeting.
        chatFragment.setMeeting(meeting);

        // requestDetail only enqueues the request, so initVideoTools runs first and the controls
        // show the loading state until the response arrives.
        requestDetail();
        initVideoTools();

        // When the soft keyboard opens above the send bar, the chat list is scrolled to its last
        // message so it stays visible.
        KeyBoardUtils.controlKeyboardLayout(getActivity(), llRoot, rlSend, new KeyBoardUtils.OnKeyboardShowListener() {
            @Override
            public void onKeyboardShow() {
                if (null != chatFragment) {
                    chatFragment.smoothScrollToBottom(false);
                }
            }

            @Override
            public void onKeyboardHide() {

            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Clicks on these views reach onClick(View, int) below, which tells them apart by id.
        titleNormal.setIcon1Listener(this);
        tvInvited.setOnClickListener(this);
        videoGestureRelativeLayout.setVideoGestureListener(this);
        tvVideo.setOnClickListener(this);
        tvRoom.setOnClickListener(this);
        tvChat.setOnClickListener(this);
        btnSend.setOnClickListener(this);

        // playIndex is updated before playback starts so that playNext continues from the video
        // the user picked.
        videoSetFragment.setOnSelectVideoListener(new VideoSetFragment.OnSelectVideoListener() {
            @Override
            public void onSelect(int position, MeetingRecordVideo item) {
                playIndex = position;
                selectPlayVideo(position);
            }
        });

        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Keeps the display awake for as long as this surface exists.
                holder.setKeepScreenOn(true);
                Log.e("dbg0930", "surfaceCreated ");
                if (mPlayer != null) {
                    // A surface can be destroyed and created again, so the player is pointed at
                    // each new one.
                    mPlayer.setVideoSurface(holder.getSurface());
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
                Log.e("dbg0930", "surfaceChanged ");
                if (mPlayer != null) {
                    mPlayer.setSurfaceChanged();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.e("dbg0930", "surfaceDestroyed ");
            }
        });

        videoToolsLayout.setFullScreenListener(new VideoToolsLayout.OnToolsClickListener() {
            @Override
            public void onToolsClickListener(View v) {
                // Portrait turns full screen on and landscape turns it off. The orientation
                // request waits 50 ms after the window flag changes, and the layout is then
                // rearranged in onConfigurationChanged.
                if (screenStatus == Configuration.ORIENTATION_PORTRAIT) {
                    ScreenUtil.setFullScreenOn(getActivity());
                    new DelayUtil().delay(50, new DelayUtil.OnDelayListener() {
                        @Override
                        public void onDealing() {

                        }

                        @Override
                        public void onDelayFinish() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    });
                } else {
                    ScreenUtil.setFullScreenOff(getActivity());
                    new DelayUtil().delay(50, new DelayUtil.OnDelayListener() {
                        @Override
                        public void onDealing() {

                        }

                        @Override
                        public void onDelayFinish() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        }
                    });
                }
            }
        });

        videoToolsLayout.setControlListener(new VideoToolsLayout.OnToolsClickListener() {
            @Override
            public void onToolsClickListener(View v) {
                if (mPlayer != null) {
                    // Restarts the auto-hide timer of the controls and leaves the choice between
                    // pause, resume and restart to logicPlay.
                    videoToolsLayout.startAutoClose();
                    logicPlay();
                }
            }
        });

        videoToolsLayout.setBackClickListener(new VideoToolsLayout.OnToolsClickListener() {
            @Override
            public void onToolsClickListener(View v) {
                // Goes straight to onBackPressed, so in landscape it leaves full screen; in
                // portrait it skips onKeyDown, so the meeting room fragment is not asked first.
                onBackPressed();// 调用手机返回键
            }
        });

        videoToolsLayout.setDefinitionClickListener(new VideoToolsLayout.OnToolsClickListener() {
            @Override
            public void onToolsClickListener(View v) {

            }
        });

        videoToolsLayout.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mPlayer != null) {
                    // Turns the bar position into a playback position. For example, progress 15000
                    // of max 60000 gives rate 0.25; with a duration of 120000 the time label shows
                    // formatTime(30000).
                    double rate = (double) progress / videoToolsLayout.getSeekbarMax();
                    int duration = mPlayer.getDuration();
                    int current = (int) (duration * rate);
                    videoToolsLayout.setCurrentTime(TimeUtils.formatTime(current));
                    // The controls are forced visible only while the user is dragging; progress
                    // changes made by onCycle leave them as they are.
                    if (seekbarTouch) {
                        videoToolsLayout.setStatusVisiblity(true);
                        videoToolsLayout.startAutoClose();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekbarTouch = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mPlayer != null) {
                    // The progress value is used directly as the seek position, because onCycle
                    // sets the bar's max to the duration. Polling stays stopped until
                    // onSeekCompleted restarts it.
                    mPlayer.seekTo(seekBar.getProgress());
                    cycleUtile.stopCycle();
                }
            }
        });

    }

    /**
     * Called every 500 ms by cycleUtile. It updates only during recorded playback (playMode 1)
     * that is actually playing and not being dragged, so live streams never move the bar.
     */
    @Override
    public void onCycle() {
        //点播时计算进行的时间，更新进度
        if ((mPlayer != null && mPlayer.isPlaying()) && playMode == 1 && !seekbarTouch) {
            int currentPosition = mPlayer.getCurrentPosition();
            int bufferPosition = mPlayer.getBufferPosition();
            int duration = mPlayer.getDuration();

            videoToolsLayout.setCurrentTime(TimeUtils.formatTime(currentPosition));
            videoToolsLayout.setTotalTime(TimeUtils.formatTime(duration));
            videoToolsLayout.setProgress(currentPosition);
            videoToolsLayout.setBufferProgress(bufferPosition);
            videoToolsLayout.setMaxProgress(duration);
            // Percentage for the gesture layer. For example, 30000 / 120000 * 100 = 25. With a
            // duration of 0 the double division gives NaN or infinity, which the int cast turns
            // into 0 or Integer.MAX_VALUE.
            int p = (int) ((double) currentPosition / duration * 100);
            videoGestureRelativeLayout.setFRProgress(p);
        }
    }

    /*******************************
     * *Describe:数据部分
     ******************************/

    /**
     * 初始化视频控制layout组件
     */
    private void initVideoTools() {
        // Prepares the controls before any detail is known: loading spinner, title, expand icon,
        // live mode and the list of quality labels.
        videoToolsLayout.showWait(true);// 显示loading动画
        videoToolsLayout.setTitle(meeting.getTitle());
        videoToolsLayout.setFullscreenIcon(R.mipmap.ic_video_expand);
        // Starts in live mode; requestDetail switches the controls to mode 1 when recorded videos
        // exist.
        videoToolsLayout.setPlayMode(2);
        List<Definition> list = new ArrayList<>();
        list.add(new Definition("原画"));
        list.add(new Definition("超清"));
        // The preselected label matches the default stream that requestDetail picks for live play
        // (getLhd).
        list.add(new Definition("高清").setSelect(true));
        list.add(new Definition("标清"));
        list.add(new Definition("流畅"));
        videoToolsLayout.notifyDefinition(list);
        videoToolsLayout.setOnDefinitionClickListener(new VideoToolsLayout.onDefinitionClickListener() {
            @Override
            public void onDefinitionClick(Definition definition) {
                // Each label maps to one stream of the first pull_url entry. A name that matches
                // no case leaves playUrl unchanged, and playback then restarts on the old address.
                switch (definition.getName()) {
                    case "原画"://原画
                        playUrl = meetingDetail.getPull_url().get(0).getOriginal().getRtmp();
                        break;
                    case "超清"://超清
                        playUrl = meetingDetail.getPull_url().get(0).getLud().getRtmp();
                        break;
                    case "高清"://高清
                        playUrl = meetingDetail.getPull_url().get(0).getLhd().getRtmp();
                        break;
                    case "标清"://标清
                        playUrl = meetingDetail.getPull_url().get(0).getLsd().getRtmp();
                        break;
                    case "流畅"://流畅
                        playUrl = meetingDetail.getPull_url().get(0).getLld().getRtmp();
                        break;
                }
                videoToolsLayout.setDefinitionText(definition.getName());
                // The current stream is stopped and the chosen address is started through
                // startLivePlay.
                stop();
                startLivePlay();
            }
        });
    }

    /**
     * 初始化播放器
     */
    private void initPlayer() {
        // 创建player对象
        mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
        // Directory from StorageUtil that is handed to the player as its playback cache location.
        String sdDir = StorageUtil.getDirByType(64);
        mPlayer.setPlayingCache(true, sdDir, 60 * 60, 300);
        // Looping is off, so the end of a video fires onCompleted, which moves on through
        // playNext.
        mPlayer.setCirclePlay(false);
        // 准备成功监听
        mPlayer.setPreparedListener(new MyPrepareListener(this));
        // 音频数据回调
        mPlayer.setPcmDataListener(new MyPcmDataListener(this));
        // 循环播放开始事件的回调
        mPlayer.setCircleStartListener(new MyCircleStartListener(this));
        //视频视图大小，旋转角度变化监听
        mPlayer.setFrameInfoListener(new MyFrameInfoListener(this));
        // 播放错误监听
        mPlayer.setErrorListener(new MyErrorListener(this));
        //视频播放结束监听
        mPlayer.setCompletedListener(new MyCompletedListener(this));
        //视频查找完成回调
        mPlayer.setSeekCompleteListener(new MySeekCompleteListener(this));
        //播放停止监听
        mPlayer.setStoppedListener(new MyPlayerStoppedListener(this));
        // 把SDK日志信息打印到logcat中
        mPlayer.enableNativeLog();
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View v, int clickID) {
        // The share page needs the loaded detail, so tapping the icon before requestDetail
        // succeeds does nothing.
        if (clickID == titleNormal.getIcon1().getId()) {
            if (meetingDetail != null) {
                DotUtils.getInstance().dot(appApi, this, "190010", false, "2");
                Intent intent = new Intent(this, ShareMeetingActivity.class);
                intent.putExtra("meetingDetail", meetingDetail);
                intent.putExtra("shareTitle", meeting.getTitle());
                startActivity(intent);
            }
        } else if (clickID == tvInvited.getId()) {
            if (meeting != null) {
                Intent intent = new Intent(getActivity(), BeInvitedListActivity.class);
                intent.putExtra("meetingID", meeting.getId());
                startActivity(intent);
            }
        } else if (clickID == tvVideo.getId()) {
            viewPager.setCurrentItem(0);
        } else if (clickID == tvRoom.getId()) {
            // Tab indices depend on fragmentList. With recorded video the pages are video 0, room
            // 1, chat 2; without it they are room 0, chat 1. For example, the chat tab selects
            // index 1 when there is no video.
            if (haveVideo()) {
                viewPager.setCurrentItem(1);
            } else {
                viewPager.setCurrentItem(0);
            }
        } else if (clickID == tvChat.getId()) {
            if (haveVideo()) {
                viewPager.setCurrentItem(2);
            } else {
                viewPager.setCurrentItem(1);
            }
        } else if (clickID == btnSend.getId()) {
            String content = editText.getText().toString();
            // Blank input is ignored. The chat page gets the button and field together with the
            // text, so it can work on them while sending.
            if (!TxtUtil.isEmpty(content) && chatFragment != null) {
                chatFragment.sendText(content, btnSend, editText);
            }
        }
    }

    /*******************************
     * *Describe:播放相关方法封装
     ******************************/
    private void logicPlay() {
        // isCompleted wins over everything else: after the end of a video the button always
        // replays.
        if (isCompleted) {
            replay();
        } else {
            if (playMode == 1) {
                // Recorded playback: a playing video pauses. A paused video that had played
                // resumes; one that never produced audio, for example after onError, replays from
                // the start.
                if (mPlayer.isPlaying()) {
                    pause();
                } else {
                    if (playingSuccess) {
                        resume();
                    } else {
                        replay();
                    }
                }
            } else if (playMode == 2) {
                if (mPlayer.isPlaying()) {
                    pause();
                } else {
                    // A live stream is not resumed after a pause; it is stopped and opened again
                    // at playUrl.
                    stop();
                    startLivePlay();
                }
            } else {
                // playMode 0 means requestDetail found no playable URL.
                ToastUtil.releaseShow(getActivity(), "暂无直播信号");
            }
        }
    }

    /*******************************
     * *Describe:会议室页面消费返回键时不关闭activity
     ******************************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // onBackPress is asked only for the back key. When it returns true, the key is
        // consumed and the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && meetingRoomFragment != null) {
            if (meetingRoomFragment.onBackPress()) {
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        // Keys other than back, and back when the room fragment is null, go to the base handling.
        return super.onKeyDown(keyCode, event);
    }

    /*******************************
     * *Describe:获取会议详情
     ******************************/
    private void requestDetail() {
        // Without a meeting no request is made, and the controls keep the loading state that
        // initVideoTools set.
        if (meeting != null) {
            waitDialog.show();
            Call<BaseResponse<MeetingDetail>> call = appApi.getMeetingDetail(meeting.getId());
            call.enqueue(new NetProxyListener<MeetingDetail>(getALiveNetCallback()) {

                @Override
                protected boolean dealNullResponseData() {
                    return true;
                }

                @Override
                public void onResponseSuccess(Call call, BaseResponse<MeetingDetail> response) {
                    waitDialog.dismiss();
                    meetingDetail = response.getData();

                    // Recorded videos put the video list first; otherwise the pager has only the
                    // room and chat pages.
                    if (haveVideo()) {//根据是否有录播视频，对固定fragment进行排序
                        fragmentList.add(videoSetFragment);
                        fragmentList.add(meetingRoomFragment);
                        fragmentList.add(chatFragment);
                    } else {
                        fragmentList.add(meetingRoomFragment);
                        fragmentList.add(chatFragment);
                    }

                    videoToolsLayout.showCover(meetingDetail.getCover());

                    viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
                    viewPager.setAdapter(viewPagerAdapter);
                    // A limit of 2 keeps every page of a three-page pager alive, so switching tabs
                    // does not recreate the room or chat fragments.
                    viewPager.setOffscreenPageLimit(2);
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Closing the keyboard first keeps it from covering the next page, and
                            // setSendLayoutVisiblity then moves the arrow and shows or hides the
                            // send bar for that index.
                            KeyBoardUtils.hideKeyboard(getActivity());//切换页面时，默认隐藏键盘
                            setSendLayoutVisiblity(position);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                    //加载会议室
                    if (meetingRoomFragment != null) {
                        // The meeting room page loads the detail's url.
                        meetingRoomFragment.loadUrl(meetingDetail.getUrl());
                    }

                    //设置邀请状态
                    setInvitedStatus();

                    // The video tab is shown only when there are recorded videos, and the arrow
                    // starts under the first visible tab.
                    if (haveVideo()) {
                        tvVideo.setVisibility(View.VISIBLE);
                        moveArrow(tvVideo);
                    } else {
                        tvVideo.setVisibility(View.GONE);
                        moveArrow(tvRoom);
                    }

                    //设置播放地址
                    switch (meetingDetail.getStatus()) {
                        case 3:
                        case 4:
                            // Recorded videos take priority over a live stream when both lists are
                            // filled.
                            if (meetingDetail.getPlay_url().size() > 0) {
                                playMode = 1;
                                playIndex = 0;
                                videoToolsLayout.setPlayMode(1);
                                if (videoSetFragment != null) {
                                    videoSetFragment.setList(meetingDetail.getPlay_url());
                                }
                                recordVideoList.addAll(meetingDetail.getPlay_url());
                                selectPlayVideo(playIndex);
                            } else {
                                if (meetingDetail.getPull_url().size() > 0) {
                                    playMode = 2;
                                    playIndex = 0;
                                    // Live playback starts on the lhd stream of the first pull_url
                                    // entry, matching the preselected label in initVideoTools.
                                    playUrl = meetingDetail.getPull_url().get(playIndex).getLhd().getRtmp();
                                    videoToolsLayout.setDefinitionText("高清");
                                    startLivePlay();
                                    videoToolsLayout.setPlayMode(2);
                                    videoToolsLayout.showDefinitionText(true);
                                } else {
                                    // With neither list filled, the spinner is replaced by an idle
                                    // play control.
                                    ToastUtil.releaseShow(getActivity(), "暂无直播信号");
                                    videoToolsLayout.setPlaying(false);
                                    videoToolsLayout.setStatusVisiblity(true);
                                    videoToolsLayout.showWait(false);
                                    videoToolsLayout.setControlIcon(R.mipmap.ic_video_play);
                                }
                            }
                            break;
                    }
                    MLog.testE("播放地址：" + playUrl);
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<MeetingDetail> response) {
                    // Each failure path (error code, network error, cancel) closes the dialog and
                    // leaves an idle play control, so the user can still tap play.
                    super.onResponseCodeError(call, response);
                    waitDialog.dismiss();
                    videoToolsLayout.setPlaying(false);
                    videoToolsLayout.setStatusVisiblity(true);
                    videoToolsLayout.showWait(false);
                    videoToolsLayout.setControlIcon(R.mipmap.ic_video_play);
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    super.onResponseError(call, t);
                    waitDialog.dismiss();
                    videoToolsLayout.setPlaying(false);
                    videoToolsLayout.setStatusVisiblity(true);
                    videoToolsLayout.showWait(false);
                    videoToolsLayout.setControlIcon(R.mipmap.ic_video_play);
                }

                @Override
                public void onResponseCancel(Call call, Throwable t) {
                    super.onResponseCancel(call, t);
                    waitDialog.dismiss();
                    videoToolsLayout.setPlaying(false);
                    videoToolsLayout.setStatusVisiblity(true);
                    videoToolsLayout.showWait(false);
                    videoToolsLayout.setControlIcon(R.mipmap.ic_video_play);
                }
            });
        }
    }

    /**
     * Describe: 播放
     */
    private void selectPlayVideo(int num) {
        // Checks run in order: no detail yet, index past the end of play_url (shown as a toast),
        // then no player.
        if (null == meetingDetail) {
            return;
        }
        if (meetingDetail.getPlay_url().size() <= num) {
            ToastUtil.releaseShow(getActivity(), "该视频已不存在");
            return;
        }

        if (null == mPlayer) {
            return;
        }

        playUrl = recordVideoList.get(num).getUrl();

        // The previous video is stopped only if it is playing or had produced audio, before the
        // new URL is prepared.
        if (mPlayer.isPlaying() || playingSuccess) {
            stop();
        }
        startRecordPlay();
    }

    /**
     * 设置发送布局显示状态
     */
    private void setSendLayoutVisiblity(int position) {
        // Keeps the arrow, invite bar and send bar in step with the page. The chat page is index 2
        // with recorded videos and index 1 without; only the chat page shows the send bar and
        // hides the invite bar.
        switch (position) {
            case 0:
                if (haveVideo()) {
                    moveArrow(tvVideo);
                } else {
                    moveArrow(tvRoom);
                }
                setInvitedStatus();
                rlSend.setVisibility(View.GONE);
                break;
            case 1:
                if (haveVideo()) {
                    moveArrow(tvRoom);
                    setInvitedStatus();
                    rlSend.setVisibility(View.GONE);
                } else {
                    llInvited.setVisibility(View.GONE);
                    rlSend.setVisibility(View.VISIBLE);
                    if (chatFragment != null) {
                        chatFragment.smoothScrollToBottom(false);
                    }
                    moveArrow(tvChat);
                }
                break;
            case 2:
                llInvited.setVisibility(View.GONE);
                rlSend.setVisibility(View.VISIBLE);
                if (chatFragment != null) {
                    chatFragment.smoothScrollToBottom(false);
                }
                moveArrow(tvChat);
                break;
            default:
                break;
        }
    }

    /*******************************
     * *Describe:设置“邀请客户”的状态
     *******************************/
    private void setInvitedStatus() {
        // Status 1 shows an enabled invite button, status 2 shows a disabled one with explanatory
        // text, and statuses 3 and 4 hide the invite bar. Other values, or no detail yet, change
        // nothing.
        if (meetingDetail != null) {
            switch (meetingDetail.getStatus()) {
                case 1:
                    tvInvited.setText("邀请客户");
                    tvInvited.setEnabled(true);
                    tvInvited.setVisibility(View.VISIBLE);
                    llInvited.setVisibility(View.VISIBLE);
                    tvInvited.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_title_main));
                    break;
                case 2:
                    tvInvited.setText("报名通道已关闭");
                    tvInvited.setEnabled(false);
                    tvInvited.setVisibility(View.VISIBLE);
                    llInvited.setVisibility(View.VISIBLE);
                    tvInvited.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_explain));
                    break;
                case 3:
                    tvInvited.setVisibility(View.GONE);
                    llInvited.setVisibility(View.GONE);
                    break;
                case 4:
                    tvInvited.setVisibility(View.GONE);
                    llInvited.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /*******************************
     * *Describe:播放相关监听
     * *{@link MediaPlayer}
     ******************************/

    /**
     * SDK播放器准备成功
     */
    private void onPrepared() {
        MLog.testE("onPrepared");
        isCompleted = false;
        // Reached for both prepareToPlay and prepareAndPlay; playback starts here once the player
        // reports it is ready.
        mPlayer.play();// 调用播放器的播放功能
        // The volume and brightness indicators are synced with the player's current values, so the
        // first swipe starts from the real level.
        videoShowChangeLayout.setProgress(mPlayer.getVolume());
        videoGestureRelativeLayout.setRightProgress(mPlayer.getVolume());
        videoGestureRelativeLayout.setLeftProgress(mPlayer.getScreenBrightness());
        videoToolsLayout.setControlIcon(R.mipmap.ic_video_pause);
        // The spinner stays on and the controls stay in the not-playing state until onPcmData
        // confirms audio is flowing.
        videoToolsLayout.showWait(true);
        videoToolsLayout.setPlaying(false);
    }

    /**
     * 音频数据回调，收到数据即视为播放成功
     */
    private void onPcmData(byte[] bytes, int size) {
        // The first audio data counts as successful playback: the spinner and cover go away and
        // playingSuccess allows resume to work.
        videoToolsLayout.showWait(false);
        videoToolsLayout.setPlaying(true);
        playingSuccess = true;
        videoToolsLayout.hideCover();
    }

    /**
     * 循环周期开始事件
     */
    private void onCircleStart() {
        MLog.testE("onCircleStart");
    }

    /**
     * 视频播放的错误回调
     *
     * @param code 错误代码
     */
    private void onError(int code, String msg) {
        // The message from the player is added to the toast. pause stops polling, and clearing
        // playingSuccess makes the next control tap in recorded mode replay instead of resume.
        ToastUtil.releaseShow(getActivity(), "播放失败  " + msg);
        videoToolsLayout.setPlaying(false);
        videoToolsLayout.setStatusVisiblity(false);
        videoToolsLayout.showWait(false);
        pause();
        playingSuccess = false;
        isCompleted = false;
    }

    /**
     * 视频播放完成回调
     */
    private void onCompleted() {
        MLog.testE("onCompleted");
        // isCompleted makes the next control tap replay. Polling stops, and playNext then starts
        // the following recorded video if there is one.
        isCompleted = true;
        cycleUtile.stopCycle();
        videoToolsLayout.setControlIcon(R.mipmap.ic_video_play);
        playingSuccess = false;
        playNext();
    }

    /**
     * 播放器查找完成
     */
    private void onSeekCompleted() {
        MLog.testE("onSeekCompleted");
        if (null != cycleUtile) {
            // Polling restarts only after a seek finishes, which pairs with the stopCycle calls
            // after mPlayer.seekTo.
            cycleUtile.startCycle(500, this);
        }
        videoToolsLayout.showWait(true);
    }

    /**
     * 播放器stop完成
     */
    private void onStopped() {
        MLog.testE("onStopped");
        // Any stop, including the one before a new video starts, resets the controls and clears
        // playingSuccess.
        videoToolsLayout.setControlIcon(R.mipmap.ic_video_play);
        videoToolsLayout.setPlaying(false);
        videoToolsLayout.showWait(true);
        playingSuccess = false;
    }

    /**
     * 播放器信息回调
     */
    private void onFrameInfoListener() {
        MLog.testE("onFrameInfoListener");
    }

    /*******************************
     * *Describe:界面监听
     ******************************/
    @Override
    protected void onPause() {
        // Playback pauses before the base onPause runs.
        pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume acts only after playback has once produced audio, so a page that never started
        // playing stays idle.
        resume();
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and destroyed before the closing "190009" report with true is sent
        // and the base class finishes teardown.
        stop();
        destroy_2();
        if (null != cycleUtile) {
            cycleUtile.stopCycle();
        }
        if (meeting != null) {
            DotUtils.getInstance().dot(appApi, this, "190009", true, "1", AuthManager.getInstance(getActivity()).getUserBase().getStaffid(), meeting.getId());
        }
        super.onDestroy();
    }

    /*******************************
     * *Describe:各种播放方式
     *******************************/

    /**
     * 播放点播视频
     */
    private void startRecordPlay() {
        MLog.testE("播放录播文件");
        // Either no player or no address: the controls go idle and a toast is shown instead of
        // preparing.
        if (mPlayer == null || TxtUtil.isEmpty(playUrl)) {
            videoToolsLayout.setControlIcon(R.mipmap.ic_video_play);
            videoToolsLayout.setPlaying(false);
            videoToolsLayout.setStatusVisiblity(false);
            videoToolsLayout.showWait(false);
            ToastUtil.releaseShow(getActivity(), "暂无直播信号");
            return;
        }
        if (null != cycleUtile) {
            cycleUtile.startCycle(500, this);
        }
        // The player is prepared here and started later by onPrepared, while the controls show the
        // loading state.
        mPlayer.prepareToPlay(playUrl);
        videoToolsLayout.showWait(true);
        videoToolsLayout.setPlaying(false);
        videoToolsLayout.setControlIcon(R.mipmap.ic_video_pause);
        isCompleted = false;
    }

    /**
     * 播放直播视频
     */
    private void startLivePlay() {
        MLog.testE("播放直播文件");
        // Same guard as startRecordPlay: an empty playUrl or no player gives an idle control and a
        // toast.
        if (mPlayer == null || TxtUtil.isEmpty(playUrl)) {
            videoToolsLayout.setControlIcon(R.mipmap.ic_video_play);
            videoToolsLayout.setPlaying(false);
            videoToolsLayout.setStatusVisiblity(false);
            videoToolsLayout.showWait(false);
            ToastUtil.releaseShow(getActivity(), "暂无直播信号");
            return;
        }
        if (null != cycleUtile) {
            cycleUtile.startCycle(500, this);
        }
        // Unlike the recorded path, the live address is handed to prepareAndPlay; onPrepared still
        // follows and calls play().
        mPlayer.prepareAndPlay(playUrl);
        videoToolsLayout.setControlIcon(R.mipmap.ic_video_pause);
        isCompleted = false;
        videoToolsLayout.showWait(true);
        videoToolsLayout.setPlaying(false);
    }

    /**
     * 暂停播放
     */
    private void pause() {
        MLog.testE("暂停");
        // The controls are updated and polling stops even when mPlayer is null.
        videoToolsLayout.setControlIcon(R.mipmap.ic_video_play);
        isCompleted = false;
        videoToolsLayout.setPlaying(false);
        if (null != cycleUtile) {
            cycleUtile.stopCycle();
        }
        if (mPlayer != null) {
            VcPlayerLog.d("dbg0927", "mPlayer.pause startRecordPlay");
            mPlayer.pause();
            VcPlayerLog.d("dbg0927", "mPlayer.pause end");
        }
    }

    /**
     * 停止播放
     */
    private void stop() {
        MLog.testE("停止播放");
        // Same control reset as pause, but the player is stopped. onStopped then clears
        // playingSuccess.
        videoToolsLayout.setControlIcon(R.mipmap.ic_video_play);
        isCompleted = false;
        videoToolsLayout.setPlaying(false);
        if (null != cycleUtile) {
            cycleUtile.stopCycle();
        }
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    /**
     * 播放
     * 播放模式区分：录播调用play，直播调用resume
     */
    private void resume() {
        MLog.testE("恢复播放");
        // Nothing happens until playback has produced audio at least once.
        if (playingSuccess) {//已经播放过
            videoToolsLayout.setControlIcon(R.mipmap.ic_video_pause);
            isCompleted = false;
            videoToolsLayout.setPlaying(true);
            // Recorded video restarts polling and calls play(); live uses the player's resume.
            if (playMode == 1) {
                if (null != cycleUtile) {
                    cycleUtile.startCycle(500, this);
                }
                if (mPlayer != null) {
                    mPlayer.play();
                }
            } else {
                if (mPlayer != null) {
                    mPlayer.resume();
                }
            }
        }
    }

    /**
     * 销毁播放器
     */
    private void destroy_2() {
        MLog.testE("销毁播放");
        // Polling stops before the player is destroyed, so the 500 ms poll cannot reach a
        // destroyed player.
        videoToolsLayout.setControlIcon(R.mipmap.ic_video_play);
        videoToolsLayout.setPlaying(false);
        if (null != cycleUtile) {
            cycleUtile.stopCycle();
        }
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
        }
    }

    /**
     * 重新播放
     */
    private void replay() {
        // Always stops first, then reopens playUrl in the current mode; playMode 0 only shows the
        // toast.
        stop();
        if (playMode == 1) {
            startRecordPlay();
        } else if (playMode == 2) {
            startLivePlay();
        } else {
            ToastUtil.releaseShow(getActivity(), "暂无直播信号");
        }
        videoToolsLayout.setControlIcon(R.mipmap.ic_video_pause);
        isCompleted = false;
    }

    /**
     * 播放下一段录播视频
     */
    private void playNext() {
        // Moves to the next recorded video. With three videos, finishing index 2 makes playIndex
        // 3; since 3 >= 3 the end toast appears. During live play, play_url is empty, so 1 >= 0
        // also shows the end toast.
        playIndex++;
        if (playIndex >= meetingDetail.getPlay_url().size()) {
            ToastUtil.releaseShow(getActivity(), "播放已结束");
        } else {
            selectPlayVideo(playIndex);
            videoToolsLayout.showWait(true);
        }
    }

    /*******************************
     * *Describe:全屏横竖屏切换相关
     *******************************/
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Saved before the layout changes so that the full-screen button and back key see the new
        // orientation.
        screenStatus = newConfig.orientation;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //当前屏幕为横屏，只保留视频布局
            MLog.testE("当前屏幕为横屏");
            // Landscape keeps only the video: title bar, invite bar, send bar, tabs and pager are
            // hidden, and the keyboard is closed.
            titleNormal.setVisibility(View.GONE);
            tvInvited.setVisibility(View.GONE);
            llInvited.setVisibility(View.GONE);
            rlSend.setVisibility(View.GONE);
            rlTab.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            KeyBoardUtils.hideKeyboard(getActivity());
            //将高度变更
            ViewGroup.LayoutParams params = videoGestureRelativeLayout.getLayoutParams();
            // The video area takes the full screen height.
            params.height = ScreenUtil.getScreenHeight(getContext());
            videoGestureRelativeLayout.setLayoutParams(params);
            videoToolsLayout.setFullscreenIcon(R.mipmap.ic_video_collapse);
        } else {
            //当前屏幕为竖屏
            MLog.testE("当前屏幕为竖屏");
            titleNormal.setVisibility(View.VISIBLE);
            rlTab.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.VISIBLE);
            setInvitedStatus();
            // The send bar is shown first and setSendLayoutVisiblity then hides it again unless
            // the current page is the chat page; it may also hide the invite bar that
            // setInvitedStatus just showed.
            rlSend.setVisibility(View.VISIBLE);
            setSendLayoutVisiblity(viewPager.getCurrentItem());
            //将高度变更
            ViewGroup.LayoutParams params = videoGestureRelativeLayout.getLayoutParams();
            // Back to the fixed portrait video height of 200 dp.
            params.height = DensityUtil.dip2px(getActivity(), 200);
            videoGestureRelativeLayout.setLayoutParams(params);
            videoToolsLayout.setFullscreenIcon(R.mipmap.ic_video_expand);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // In landscape, back leaves full screen, with the same 50 ms delay as the full-screen
        // button, instead of closing the page.
        if (screenStatus == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenUtil.setFullScreenOff(getActivity());
            new DelayUtil().delay(50, new DelayUtil.OnDelayListener() {
                @Override
                public void onDealing() {

                }

                @Override
                public void onDelayFinish() {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            });
        } else {
            super.onBackPressed();
        }
    }

    /*******************************
     * *Describe:手势监听
     ******************************/
    @Override
    public void onLeftGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int progress, int offsetProgress) {
        // Left-side swipe sets brightness; the overlay shows the new level.
        videoShowChangeLayout.setImageResource(R.mipmap.ic_video_brightness);
        videoShowChangeLayout.setProgress(progress);
        videoShowChangeLayout.show();
        mPlayer.setScreenBrightness(progress);
    }

    @Override
    public void onRightGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int progress, int offsetProgress) {
        // Right-side swipe sets volume.
        videoShowChangeLayout.setImageResource(R.mipmap.ic_video_volume);
        videoShowChangeLayout.setProgress(progress);
        videoShowChangeLayout.show();
        mPlayer.setVolume(progress);
    }

    @Override
    public void onFF_REWGesture(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY, int progress, int offsetProgress) {
        // Marks dragging so onCycle leaves the bar alone. The gesture reports a percentage; for
        // example, 25 with a seek bar max of 120000 gives time 30000.
        seekbarTouch = true;
        float rate = progress / 100f;
        int time = (int) (videoToolsLayout.getSeekbarMax() * rate);
        videoToolsLayout.setCurrentTime(TimeUtils.formatTime(time));
        videoToolsLayout.setProgress(time);
    }

    @Override
    public void onSingleTapGesture(MotionEvent e) {
    }

    @Override
    public void onDoubleTapGesture(MotionEvent e) {
    }

    @Override
    public void onDown(MotionEvent e) {
        //手指触碰屏幕，显示播放控制条
        videoToolsLayout.setStatusVisiblity(true);
    }

    @Override
    public void onEndFF_REW(MotionEvent e, int progress) {
        float rate = progress / 100f;
        int time = (int) (videoToolsLayout.getSeekbarMax() * rate);
        // The seek uses the same percentage-to-position rule as the gesture preview. Polling stays
        // off until onSeekCompleted.
        mPlayer.seekTo(time);
        cycleUtile.stopCycle();
    }

    @Override
    public void onTapUp(MotionEvent e) {
        //手指抬起后启动控制条自动隐藏
        videoToolsLayout.startAutoClose();
        // Lifting the finger ends any drag, so onCycle resumes updating the bar; the quality list
        // is closed too.
        seekbarTouch = false;
        videoToolsLayout.showDefinitionList(false);
    }


    /**
     * Describe:监控控件的位置变化，以实现tab选中下划线跟随滑动部分
     *
     * @param view 需要监控的控件（这里只监控tab选中）
     */
    private void moveArrow(final View view) {
        //当其他tab选中时，下划线跟随滑动
        new ViewPrepared().asyncPrepare(view, new ViewPrepared.OnPreDrawFinishListener() {
            @Override
            public void onPreDrawFinish(int w, int h) {
                arrow.setVisibility(View.VISIBLE);
                // Centres the arrow under the tab. For example, a tab at x 120 with width 200 and
                // an arrow 40 wide gives 120 + (200 - 40) / 2 = 200; the division is integer
                // division on the two widths.
                float x = view.getX() + (w - arrow.getMeasuredWidth()) / 2;
                arrow.animate().translationX(x);//让arrow平移至选中tab下方居中
            }
        });
    }

    /**
     * True only when the detail has at least one recorded video. A live-only detail, an empty one
     * or no detail yet gives false.
     */
    private boolean haveVideo() {
        boolean bReal = false;
        if (null != meetingDetail) {
            if (meetingDetail.getPlay_url().size() > 0) {
                bReal = true;
            } else if (meetingDetail.getPull_url().size() > 0) {
                bReal = false;
            }
        }
        return bReal;
    }

    /*******************************
     * *Describe:listerner写法
     ******************************/
    private class TopBarClickedListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The top-bar back first lets the meeting room fragment handle back. The page closes
            // only if the fragment declines, or if the fragment is null.
            switch (v.getId()) {
                case R.id.top_bar_back:
                    if (meetingRoomFragment != null) {
                        if (!meetingRoomFragment.onBackPress()) {
                            finish();
                        }
                    } else {
                        finish();
                    }
                    break;
            }
        }
    }

    /*******************************
     * *Describe:MediaPlayer监听弱引用区
     ******************************/
    private static class MyFrameInfoListener implements MediaPlayer.MediaPlayerFrameInfoListener {
        /**
         * Each listener class here is static and reaches the activity only through a
         * WeakReference, so the player's listeners do not keep a finished activity reachable. When
         * the reference has been cleared, the callback is dropped.
         */
        private WeakReference<MeetingDetailActivity> vodModeActivityWeakReference;

        public MyFrameInfoListener(MeetingDetailActivity vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<>(vodModeActivity);
        }

        @Override
        public void onFrameInfoListener() {
            MeetingDetailActivity vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onFrameInfoListener();
            }
        }
    }

    private static class MyPlayerStoppedListener implements MediaPlayer.MediaPlayerStoppedListener {
        private WeakReference<MeetingDetailActivity> vodModeActivityWeakReference;

        public MyPlayerStoppedListener(MeetingDetailActivity vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<>(vodModeActivity);
        }

        @Override
        public void onStopped() {
            MeetingDetailActivity vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                // Forwards the stop event so the controls reset and playingSuccess is cleared.
                vodModeActivity.onStopped();
            }
        }
    }

    private static class MySeekCompleteListener implements MediaPlayer.MediaPlayerSeekCompleteListener {
        private WeakReference<MeetingDetailActivity> vodModeActivityWeakReference;

        public MySeekCompleteListener(MeetingDetailActivity vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<>(vodModeActivity);
        }

        @Override
        public void onSeekCompleted() {
            MeetingDetailActivity vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                // Forwards seek completion, which restarts progress polling.
                vodModeActivity.onSeekCompleted();
            }
        }
    }

    private static class MyCompletedListener implements MediaPlayer.MediaPlayerCompletedListener {
        private WeakReference<MeetingDetailActivity> vodModeActivityWeakReference;

        public MyCompletedListener(MeetingDetailActivity vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<>(vodModeActivity);
        }

        @Override
        public void onCompleted() {
            MeetingDetailActivity vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                // Forwards the end of playback, which leads on to playNext.
                vodModeActivity.onCompleted();
            }
        }
    }

    private static class MyErrorListener implements MediaPlayer.MediaPlayerErrorListener {
        private WeakReference<MeetingDetailActivity> vodModeActivityWeakReference;

        public MyErrorListener(MeetingDetailActivity vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<>(vodModeActivity);
        }

        @Override
        public void onError(int code, String msg) {
            MeetingDetailActivity vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                // Forwards the player's error code and message to the activity's error handling.
                vodModeActivity.onError(code, msg);
            }
        }
    }

    private static class MyCircleStartListener implements MediaPlayer.MediaPlayerCircleStartListener {
        private WeakReference<MeetingDetailActivity> vodModeActivityWeakReference;

        public MyCircleStartListener(MeetingDetailActivity vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<>(vodModeActivity);
        }

        @Override
        public void onCircleStart() {
            MeetingDetailActivity vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                vodModeActivity.onCircleStart();
            }
        }
    }

    private static class MyPcmDataListener implements MediaPlayer.MediaPlayerPcmDataListener {
        private WeakReference<MeetingDetailActivity> vodModeActivityWeakReference;

        public MyPcmDataListener(MeetingDetailActivity vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<>(vodModeActivity);
        }

        @Override
        public void onPcmData(byte[] bytes, int size) {
            MeetingDetailActivity vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                // Forwards audio data; its arrival is what marks playback as successful.
                vodModeActivity.onPcmData(bytes, size);
            }
        }
    }

    private static class MyPrepareListener implements MediaPlayer.MediaPlayerPreparedListener {
        private WeakReference<MeetingDetailActivity> vodModeActivityWeakReference;

        public MyPrepareListener(MeetingDetailActivity vodModeActivity) {
            vodModeActivityWeakReference = new WeakReference<>(vodModeActivity);
        }

        @Override
        public void onPrepared() {
            MeetingDetailActivity vodModeActivity = vodModeActivityWeakReference.get();
            if (vodModeActivity != null) {
                // Forwards readiness, where the activity calls play().
                vodModeActivity.onPrepared();
            }
        }
    }
}
