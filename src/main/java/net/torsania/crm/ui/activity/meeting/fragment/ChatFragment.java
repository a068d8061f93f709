/*
 * Runs a meeting's chat screen. It loads history into a recycler list, prepending earlier pages on
 * each pull-to-refresh, and sends new text messages. Pushed messages arrive through a broadcast
 * receiver and are added to the list. Incoming batches are checked against loaded messages by
 * trimmed name, content and record date, and matches are dropped. While the fragment lives, it
 * reports meeting status with mark "0" at start and every two minutes, and mark "1" on destroy.
 * setMeeting must be called before data initialisation, because requests read the meeting's id.
 */
package net.torsania.crm.ui.activity.meeting.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.meeting.Meeting;
import custom.base.entity.meeting.MeetingChat;
import custom.base.utils.BroadcastUtil;
import custom.base.utils.CycleUtile;
import custom.base.utils.DensityUtil;
import custom.base.utils.KeyBoardUtils;
import custom.base.utils.ToastUtil;
import custom.frame.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.meeting.adapter.MeetingChatAdapter;
import net.torsania.crm.ui.decoration.DecorationSpaceItem;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class ChatFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, CycleUtile.onCycleListener {

    @Bind(R.id.fragment_meeting_chat_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.fragment_meeting_chat_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;

    /**
     * Set only through setMeeting; requestList, sendText and syncStatus all read its id.
     */
    private Meeting meeting;
    private UserBase userBase;
    /**
     * The same list instance is given to the adapter. Its first element supplies the paging cursor
     * for requestList.
     */
    private List<MeetingChat> chatList = new ArrayList<>();
    /**
     * Despite its name, this is the chat adapter built in initData over chatList.
     */
    private MeetingChatAdapter videoRecordAdapter;

    private CycleUtile cycleUtile = null;
    /**
     * Starts true so that early pushed messages scroll into view. The scroll listener keeps it
     * current, and the broadcast receiver reads it.
     */
    private boolean isScrollBottom = true;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_meeting_chat;
    }

    /**
     * onResume here only calls super, so this just forwards the fragment-level resume to the
     * standard one.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Spacing of 12dp on three sides, with each value converted to pixels for this activity's
        // density.
        recyclerView.addItemDecoration(new DecorationSpaceItem(1, DensityUtil.dip2px(getActivity(), 12), DensityUtil.dip2px(getActivity(), 12), DensityUtil.dip2px(getActivity(), 12)));
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        // Both values must exist before initData, which passes userBase to the adapter and starts
        // cycleUtile.
        userBase = AuthManager.getInstance(getActivity()).getUserBase();
        cycleUtile = new CycleUtile();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {

        videoRecordAdapter = new MeetingChatAdapter(chatList, userBase);
        recyclerView.setAdapter(videoRecordAdapter);

        // The first request runs with an empty chatList, so it sends an empty cursor and then
        // scrolls to the bottom on success.
        onRefresh();
        syncStatus("0");

        // 1000 * 60 * 2 = 120000 ms; each tick calls onCycle. The receiver registered next stays
        // registered until onDestroy.
        cycleUtile.startCycle(1000 * 60 * 2, this);//每2分钟同步一次会议状态
        BroadcastUtil.getInstance().registerReceiver(getActivity(), "net.torsania.crm.MEETING_MESSAGE", meetingBroadCastReceiver);
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Uses the last attached child, which in this vertical layout is the lowest
                // visible row.
                View lastChildView = recyclerView.getLayoutManager().getChildAt(recyclerView.getLayoutManager().getChildCount() - 1);
                if (lastChildView != null) {
                    int lastChildBottom = lastChildView.getBottom();
                    int recyclerBottom = recyclerView.getBottom() - recyclerView.getPaddingBottom();

                    int position = recyclerView.getLayoutManager().getPosition(lastChildView);

                    // At the bottom only when that row is the adapter's final item. For example,
                    // with 30 items, position 29 sets true and position 27 sets false.
                    if (position == recyclerView.getLayoutManager().getItemCount() - 1) {
                        isScrollBottom = true;
                    } else {
                        isScrollBottom = false;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        });

        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                KeyBoardUtils.hideKeyboard(getActivity());
                // Returning false lets the touch go on to the list, so scrolling still works after
                // the keyboard is hidden.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {

    }

    @Override
    public void onCycle() {
        // Fired by cycleUtile every two minutes until onDestroy stops it.
        syncStatus("0");
    }

    @Override
    public void onRefresh() {
        requestList();
    }

    private void requestList() {
        refreshLayout.setRefreshing(true);

        // The cursor is the id of the front element, the earliest loaded message; it stays an
        // empty string when nothing is loaded yet.
        String lastID = "";
        if (chatList.size() > 0) {
            lastID = chatList.get(0).getId();
        }
        Call<BaseResponse<List<MeetingChat>>> call = appApi.getMeetingChatList(meeting.getId(), lastID);
        call.enqueue(new NetProxyListener<List<MeetingChat>>(getALiveNetCallback()) {
            @Override
            protected boolean dealNullResponseData() {
                return true;
            }

            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<MeetingChat>> response) {
                refreshLayout.setRefreshing(false);

                List<MeetingChat> list = response.getData();
                if (list == null) {
                    list = new ArrayList<>();
                }

                // Removes from the response any message whose trimmed name, content and record
                // date equal those of a message already in chatList.
                for (int j = 0; j < chatList.size(); j++) {
                    for (int i = 0; i < list.size(); i++) {
                        String name = chatList.get(j).getName().trim();
                        String content = chatList.get(j).getContent().trim();
                        String recorddate = chatList.get(j).getRecorddate().trim();
                        String name1 = list.get(i).getName().trim();
                        String content1 = list.get(i).getContent().trim();
                        String recorddate1 = list.get(i).getRecorddate().trim();
                        if (name.equals(name1) && content.equals(content1) && recorddate.equals(recorddate1)) {
                            list.remove(i);
                            // Stepping back keeps the element that shifted into slot i from being
                            // skipped on the next pass.
                            i--;
                        }
                    }
                }

                // The page is reversed and placed in front of the list. For example, a response
                // [c, b, a] becomes [a, b, c] before the loaded messages.
                Collections.reverse(list);
                if (list.size()>0){
                    chatList.addAll(0, list);
                }

                // Status 3 when nothing is loaded at all, otherwise status 1.
                if (chatList.size() == 0) {
                    loadLayout.setStatus(3);
                } else {
                    loadLayout.setStatus(1);
                }

                videoRecordAdapter.notifyDataSetChanged();
                // The sizes are equal only when every loaded message came from this response, as
                // on the first load. There it jumps to the newest message; a later page, such as
                // 20 loaded against 40 total, keeps the view in place.
                if (chatList.size() == list.size()) {
                    smoothScrollToBottom();
                }
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                refreshLayout.setRefreshing(false);
                // A failed request changes the status only when nothing is shown, so already
                // loaded messages stay visible.
                if (chatList.size() == 0) {
                    loadLayout.setStatus(3);
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<List<MeetingChat>> response) {
                refreshLayout.setRefreshing(false);
                if (chatList.size() == 0) {
                    loadLayout.setStatus(3);
                }
            }
        });
    }

    public void sendText(String text, final Button btnSend, final EditText editText) {
        // The button stays disabled until one of the three callbacks below runs. Each of them
        // enables it again and restores its label.
        btnSend.setText("发送中");
        btnSend.setEnabled(false);

        Call<BaseResponse<MeetingChat>> call = appApi.sendMeetingChat("0", userBase.getId(), meeting.getId(), text);
        call.enqueue(new NetProxyListener<MeetingChat>(getALiveNetCallback()) {
            @Override
            protected boolean dealNullResponseData() {
                return true;
            }

            @Override
            public void onResponseSuccess(Call call, BaseResponse<MeetingChat> response) {
                btnSend.setEnabled(true);
                btnSend.setText("发送");
                editText.setText("");

                MeetingChat meetingChat = response.getData();

                // Appends at position chatList.size(), after the last message. Then it scrolls to
                // that message and sets status 1, since the list is no longer empty.
                videoRecordAdapter.addItemByAnim(meetingChat, chatList.size());
                KeyBoardUtils.hideKeyboard(getActivity());
                smoothScrollToBottom();
                loadLayout.setStatus(1);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<MeetingChat> response) {
                super.onResponseCodeError(call, response);
                btnSend.setEnabled(true);
                ToastUtil.releaseShow(getActivity(), "发送失败");
                btnSend.setText("发送");
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                btnSend.setEnabled(true);
                ToastUtil.releaseShow(getActivity(), "发送失败");
                btnSend.setText("发送");
            }
        });
    }

    private void syncStatus(String mark) {
        // The reply is ignored; the mark is sent along with the user and meeting ids.
        Call<BaseResponse<Object>> call = appApi.syncMeetingStatus("0", userBase.getId(), meeting.getId(), mark);
        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {

            }
        });
    }

    /**
     * Must be called before initData runs, because the first list request and the status sync both
     * read this.
     */
    public void setMeeting(Meeting meeting) {
        this.meeting = meeting;
    }

    @Override
    public void onDestroy() {
        if (cycleUtile != null) {
            cycleUtile.stopCycle();
        }
        // Stops the two-minute cycle first, then sends mark "1" once.
        syncStatus("1");

        if (meetingBroadCastReceiver != null) {
            getActivity().unregisterReceiver(meetingBroadCastReceiver);
        }

        super.onDestroy();
    }

    /**
     * 滚动到底部
     */
    public void smoothScrollToBottom() {
        smoothScrollToBottom(true);
    }

    public void smoothScrollToBottom(boolean anim) {
        // Requires a non-empty adapter, so the target index, count minus one, is never -1. When
        // anim is false, it jumps without animating.
        if (recyclerView != null && recyclerView.getAdapter().getItemCount() > 0) {
            if (anim) {
                recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            } else {
                recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            }
        }
    }

    private BroadcastReceiver meetingBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {

            // Expects a serializable list under the "data" extra; the intent is ignored if that
            // extra is null.
            List<MeetingChat> meetingChatList = (List<MeetingChat>) data.getSerializableExtra("data");

            if (meetingChatList != null) {

                for (int j = 0; j < chatList.size(); j++) {
                    for (int i = 0; i < meetingChatList.size(); i++) {
                        String name = chatList.get(j).getName().trim();
                        String content = chatList.get(j).getContent().trim();
                        String recorddate = chatList.get(j).getRecorddate().trim();
                        String name1 = meetingChatList.get(i).getName().trim();
                        String content1 = meetingChatList.get(i).getContent().trim();
                        String recorddate1 = meetingChatList.get(i).getRecorddate().trim();
                        if (name.equals(name1) && content.equals(content1) && recorddate.equals(recorddate1)) {
                            meetingChatList.remove(i);
                            i--;
                        }
                    }
                }

                for (int i = 0; i < meetingChatList.size(); i++) {
                    videoRecordAdapter.addItemByAnim(meetingChatList.get(i), chatList.size());
                    // Runs once per added message: each one scrolls when the user was at the
                    // bottom, or else shows its own toast.
                    if (isScrollBottom) {
                        smoothScrollToBottom();
                    } else {
                        ToastUtil.releaseShow(getActivity(), "收到新的会议消息");
                    }
                }
                // Status 3 if the list is still empty after the batch, otherwise status 1.
                if (chatList.size() == 0) {
                    loadLayout.setStatus(3);
                } else {
                    loadLayout.setStatus(1);
                }
            }
        }
    };


}
