/*
 * Shows the signed-in staff member's performance activities as a pull-to-refresh list of rows, and
 * lets them open ranking screens or claim rewards. onResume, a swipe and the load layout's reload
 * all call onRefresh, which runs requestActivity. On success the response is kept in activityData
 * and dealViewList rebuilds llContent with one row per entry from getItemView; an empty result or
 * any failure sets a status on loadLayout instead. A row's 1-based position picks its labels and
 * the screen its rank link opens, and its reward button opens the claimed rewards or calls
 * getReward, which shows a RedPacketDialog. Tracking events go out in initData and onDestroy.
 */
package net.torsania.crm.ui.activity.performance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.performance.PerformanceActivity;
import custom.base.entity.performance.PerformanceActivityData;
import custom.base.entity.performance.PerformanceReward;
import custom.base.utils.TimeUtils;
import custom.base.utils.ToastUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.performance.MyPerformanceActivity;
import net.torsania.crm.ui.dialog.RedPacketDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

public class ActivityListActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener {
    @Bind(R.id.act_activity_list_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_activity_list_titlenormal)
    TitleNormal        titleNormal;
    @Bind(R.id.loadlayout)
    LoadLayout         loadLayout;
    @Bind(R.id.act_activity_list_layout)
    LinearLayout       llContent;

    //dialog
    private WaitDialog waitDialog = null;

    /**
     * Holds the last successful response; it is replaced on each successful request and read by
     * dealViewList.
     */
    private PerformanceActivityData activityData = null;
    /**
     * Set in initObject. Both requests read its staff ID, so a request made while it is still null
     * throws a NullPointerException.
     */
    private UserBase                userBase     = null;

    @Override
    public int getLayoutID() {
        return R.layout.act_activity_list;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        refreshLayout.setColorSchemeResources(R.color.app_main_color);
        // getReward shows this dialog, so it must exist before any reward button can be clicked.
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(this).getUserBase();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Sends tracking code "70001" for the current user; onDestroy sends the same code with an
        // extra true argument.
        DotUtils.getInstance().dot(appApi, this, "70001", "1", AuthManager.getInstance(this).getUserBase().getId());
    }

    @Override
    public void initListener() {
        titleNormal.setTvBtnListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The reload runs the same path as a swipe, so it also shows the spinner and re-requests
        // the list.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list after returning from the rules, ranking or
        // rewards screens, so states changed there are shown.
        onRefresh();
    }

    @Override
    public void onClick(View v, int clickID) {
        // Only the title's text button is handled; other click IDs are ignored.
        if (clickID == titleNormal.getTvBtn().getId()) {
            startActivity(ActivityRuleActivity.class);
        }
    }

    /**
     * 请求活动
     */
    private void requestActivity() {
        // The spinner starts before the call, and every callback below stops it again.
        refreshLayout.setRefreshing(true);
        // The call carries the staff ID with the current token, a signature, a timestamp and the
        // app ID.
        Call<BaseResponse<PerformanceActivityData>> call = appApi.getPerformanceActivity(userBase.getStaffid(), TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<PerformanceActivityData>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<PerformanceActivityData> response) {
                refreshLayout.setRefreshing(false);
                activityData = response.getData();
                // Null data, a null list and a zero-size list all give status 3, and only a
                // non-empty list gives status 1. In the empty case dealViewList is skipped, so
                // llContent is not rebuilt.
                if (activityData == null || activityData.getList() == null || activityData.getList().size() == 0) {
                    loadLayout.setStatus(3);
                } else {
                    loadLayout.setStatus(1);
                    dealViewList();
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<PerformanceActivityData> response) {
                super.onResponseCodeError(call, response);
                // A code error, a cancel and a failure all end the same way: status 2 and no
                // spinner.
                loadLayout.setStatus(2);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponseCancel(Call call, Throwable t) {
                super.onResponseCancel(call, t);
                loadLayout.setStatus(2);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                loadLayout.setStatus(2);
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 获取奖励
     */
    private void getReward(String type) {
        // The wait dialog stays up for the whole request, and each callback dismisses it before
        // any base handling.
        waitDialog.show();
        Call<BaseResponse<PerformanceReward>> call = appApi.getReward(userBase.getStaffid(), type, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<PerformanceReward>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<PerformanceReward> response) {
                waitDialog.dismiss();
                PerformanceReward performanceReward = response.getData();
                // A success with no data counts as a failed claim and only shows a toast.
                if (performanceReward == null) {
                    ToastUtil.releaseShow(getActivity(), "获取红包失败");
                } else {

                    // A new dialog is built for each successful claim and filled with the returned
                    // reward.
                    RedPacketDialog redPacketDialog = new RedPacketDialog(getActivity());
                    redPacketDialog.setPerformanceReward(performanceReward);
                    redPacketDialog.show();
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<PerformanceReward> response) {
                waitDialog.dismiss();
                super.onResponseCodeError(call, response);
            }

            @Override
            public void onResponseCancel(Call call, Throwable t) {
                waitDialog.dismiss();
                super.onResponseCancel(call, t);
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                waitDialog.dismiss();
                super.onResponseError(call, t);
            }
        });
    }

    /**
     * Rebuilds the whole list by removing the old rows and adding one row per entry, numbered from
     * 1. A list of 3 entries gives rows 1, 2 and 3, so only those cases of getItemView's switch
     * are used. requestActivity calls this only after checking that the list is non-null and
     * non-empty.
     */
    private void dealViewList() {
        if (activityData != null) {
            List<PerformanceActivity> list = activityData.getList();
            llContent.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                llContent.addView(getItemView(i + 1, list.get(i)));
            }
        }
    }

    /**
     * Fills one row for the entry at 1-based position i. The position decides the labels and the
     * target screens, whatever the entry holds, so the server's order must match the cases below.
     * Positions above 7 skip the switch, so title2, viewRank and redPacket keep what the layout
     * sets.
     */
    private View getItemView(final int i, final PerformanceActivity activity) {
        // Inflating with a null parent drops the layout root's params, so the next two lines set
        // match-parent width and wrap-content height.
        View view = getLayoutInflater().inflate(R.layout.view_activity_list_item, null);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        TextView index = (TextView) ButterKnife.findById(view, R.id.view_activity_list_item_index);
        TextView title = (TextView) ButterKnife.findById(view, R.id.view_activity_list_item_title);

        TextView title2 = (TextView) ButterKnife.findById(view, R.id.view_activity_list_item_title2);
        TextView title3 = (TextView) ButterKnife.findById(view, R.id.view_activity_list_item_title3);
        TextView time = (TextView) ButterKnife.findById(view, R.id.view_activity_list_item_time);
        TextView openTime = (TextView) ButterKnife.findById(view, R.id.view_activity_list_item_open_time);

        TextView viewRank = (TextView) ButterKnife.findById(view, R.id.view_activity_list_item_view_rank);
        TextView redPacket = (TextView) ButterKnife.findById(view, R.id.view_activity_list_item_red_packet);
        ImageView ivAchieve = (ImageView) ButterKnife.findById(view, R.id.view_activity_list_item_achieve);

        index.setText(i + "");
        title.setText(activity.getTitle());
        // time shows the entry's message, and openTime shows the date string that timeEnable
        // parses.
        time.setText(activity.getMsg());
        openTime.setText(activity.getDate());

        // Cases 1 to 5 share one decision. Before the date the button is gray with a waiting
        // label. After the date, a success other than "1" gives a gray encouragement label.
        // Success with extract "1" gives the claimed label, and success without it gives the claim
        // label. Cases 1 to 4 use red packet wording on a red button; case 5 uses prize wording on
        // an orange one.
        switch (i) {
            case 1:
            case 2:
            case 3:
            case 4:
                title2.setText("核算时间段");
                viewRank.setText("查看排名");
                // For example, a passed date with success "1" and extract "0" takes the inner else
                // and shows the claim label on red.
                if (timeEnable(activity)) {
                    if ("1".equals(activity.getSuccess())) {
                        if ("1".equals(activity.getExtract())) {
                            redPacket.setText("我的红包");
                            redPacket.setBackgroundResource(R.mipmap.ic_activity_list_btn_red);
                        } else {
                            redPacket.setText("抢红包");
                            redPacket.setBackgroundResource(R.mipmap.ic_activity_list_btn_red);
                        }
                    } else {
                        redPacket.setText("再接再厉");
                        redPacket.setBackgroundResource(R.mipmap.ic_activity_list_btn_gray);
                    }
                } else {
                    redPacket.setText("等待抢红包");
                    redPacket.setBackgroundResource(R.mipmap.ic_activity_list_btn_gray);
                }
                time.setVisibility(View.VISIBLE);
                openTime.setVisibility(View.VISIBLE);
                break;

            case 5:
                title2.setText("核算时间段");
                viewRank.setText("查看排名");
                if (timeEnable(activity)) {
                    if ("1".equals(activity.getSuccess())) {
                        if ("1".equals(activity.getExtract())) {
                            redPacket.setBackgroundResource(R.mipmap.ic_activity_list_btn_orange);

                            redPacket.setText("我的奖品");
                        } else {
                            redPacket.setBackgroundResource(R.mipmap.ic_activity_list_btn_orange);

                            redPacket.setText("领取奖品");
                        }
                    } else {
                        redPacket.setText("再接再厉");
                        redPacket.setBackgroundResource(R.mipmap.ic_activity_list_btn_gray);
                    }
                } else {
                    redPacket.setText("等待领奖");
                    redPacket.setBackgroundResource(R.mipmap.ic_activity_list_btn_gray);
                }
                time.setVisibility(View.VISIBLE);
                openTime.setVisibility(View.VISIBLE);
                break;

            // Cases 6 and 7 hide the period title and both time fields and show the message in
            // title3. They differ only in the rank link's label and target.
            case 6:
                title2.setVisibility(View.GONE);
                time.setVisibility(View.GONE);
                openTime.setVisibility(View.GONE);
                viewRank.setText("查看我的业绩");
                if (timeEnable(activity)) {
                    if ("1".equals(activity.getSuccess())) {
                        if ("1".equals(activity.getExtract())) {
                            redPacket.setBackgroundResource(R.mipmap.ic_activity_list_btn_orange);
                            redPacket.setText("我的带薪假");
                        } else {
                            redPacket.setBackgroundResource(R.mipmap.ic_activity_list_btn_orange);
                            redPacket.setText("领取带薪假");
                        }
                    } else {
                        redPacket.setText("再接再厉");
                        redPacket.setBackgroundResource(R.mipmap.ic_activity_list_btn_gray);
                    }
                } else {
                    redPacket.setText("等待结果");
                    redPacket.setBackgroundResource(R.mipmap.ic_activity_list_btn_gray);
                }
                title3.setText(activity.getMsg());
                break;

            case 7:
                title2.setVisibility(View.GONE);
                time.setVisibility(View.GONE);
                openTime.setVisibility(View.GONE);
                viewRank.setText("查看目标完成率");
                if (timeEnable(activity)) {
                    if ("1".equals(activity.getSuccess())) {
                        if ("1".equals(activity.getExtract())) {
                            redPacket.setBackgroundResource(R.mipmap.ic_activity_list_btn_orange);
                            redPacket.setText("我的带薪假");
                        } else {
                            redPacket.setBackgroundResource(R.mipmap.ic_activity_list_btn_orange);
                            redPacket.setText("领取带薪假");
                        }
                    } else {
                        redPacket.setText("再接再厉");
                        redPacket.setBackgroundResource(R.mipmap.ic_activity_list_btn_gray);
                    }
                } else {
                    redPacket.setText("等待结果");
                    redPacket.setBackgroundResource(R.mipmap.ic_activity_list_btn_gray);
                }
                title3.setText(activity.getMsg());
                break;
        }
        //达成标记
        if ("1".equals(activity.getSuccess())) {
            ivAchieve.setVisibility(View.VISIBLE);
        } else {
            ivAchieve.setVisibility(View.GONE);
        }
        viewRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Position 1 opens PerformanceActivity with type 2. Positions 2 to 5 and 7 open
                // AprilPerformanceRankActivity with types 1 to 5 in that order. Position 6 opens
                // MyPerformanceActivity for the current staff member.
                switch (i) {
                    case 1:
                        intent.setClass(ActivityListActivity.this, net.torsania.crm.ui.activity.performance.PerformanceActivity.class);
                        intent.putExtra("type", 2);
                        break;
                    case 2:
                        intent.setClass(ActivityListActivity.this, AprilPerformanceRankActivity.class);
                        intent.putExtra("type", 1);
                        break;
                    case 3:
                        intent.setClass(ActivityListActivity.this, AprilPerformanceRankActivity.class);
                        intent.putExtra("type", 2);
                        break;
                    case 4:
                        intent.setClass(ActivityListActivity.this, AprilPerformanceRankActivity.class);
                        intent.putExtra("type", 3);
                        break;
                    case 5:
                        intent.setClass(ActivityListActivity.this, AprilPerformanceRankActivity.class);
                        intent.putExtra("type", 4);
                        break;
                    case 6:
                        intent.setClass(ActivityListActivity.this, MyPerformanceActivity.class);
                        // The staff ID is read again from AuthManager here, not from userBase.
                        intent.putExtra("staffid", AuthManager.getInstance(getContext()).getUserBase().getStaffid());
                        intent.putExtra("performanceType", 1);
                        break;
                    case 7:
                        intent.setClass(ActivityListActivity.this, AprilPerformanceRankActivity.class);
                        intent.putExtra("type", 5);
                        break;
                    default:
                        // Any other position returns before startActivity, so an Intent with no
                        // target class is never started.
                        return;
                }
                startActivity(intent);
            }
        });
        redPacket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click checks the date, success and extract. The type sent is the
                // zero-based position: row 3 sends "2".
                if (timeEnable(activity) && "1".equals(activity.getSuccess())) {
                    if ("1".equals(activity.getExtract())) {
                        // A claimed reward opens the rewards screen with the same type string that
                        // getReward would send for this row.
                        Intent intent = new Intent(getActivity(), MyRedPacketActivity.class);
                        intent.putExtra("type", (i - 1) + "");
                        startActivity(intent);
                    } else {
                        getReward((i - 1) + "");
                    }
                }
            }
        });
        return view;
    }

    @Override
    public void onRefresh() {
        // A swipe, a reload and onResume all reach requestActivity through here, and each one
        // enqueues its own request.
        requestActivity();
    }

    //时间是否满足
    private boolean timeEnable(PerformanceActivity data) {
        // The date is parsed with minute precision. A result of 0 makes the row not enabled; any
        // other result enables it once the current time is at or past that moment, including the
        // exact millisecond.
        long time = TimeUtils.getTimestamp(data.getDate(), "yyyy-MM-dd HH:mm");
        if (time == 0) {
            return false;
        } else {
            long currentTime = System.currentTimeMillis();
            return currentTime - time >= 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Sends the closing tracking event before base teardown, and reads the user from
        // AuthManager again.
        DotUtils.getInstance().dot(appApi, this, "70001", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }

}
