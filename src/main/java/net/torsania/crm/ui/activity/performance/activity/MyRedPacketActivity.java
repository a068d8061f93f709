/*
 * Shows the result of opening one performance reward of a given type and lets the user repeat the
 * request. initObject reads the signed-in user, builds the wait dialog and takes the type from the
 * intent extra "type". initData then sets the type-specific labels and calls openRedpacket.
 * openRedpacket sends the staff id, type and signing values through appApi. On success it fills
 * the rank, amount or prize text and the binding prompt from the returned record. The wait dialog
 * is shown before each request and dismissed on every callback path.
 */
package net.torsania.crm.ui.activity.performance.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.performance.PerformanceRedPacket;
import custom.base.utils.ToastUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;

import retrofit2.Call;

/**
 * 打开红包界面
 */
public class MyRedPacketActivity extends BaseSlideActivity {

    @Bind(R.id.act_my_red_packet_rank)
    TextView tvRank;
    @Bind(R.id.act_my_red_packet_sum)
    TextView tvSum;
    @Bind(R.id.act_my_red_packet_hint)
    TextView tvHint;
    @Bind(R.id.act_my_red_packet_hint2)
    TextView tvHint2;
    @Bind(R.id.act_my_red_packet_bind)
    TextView tvBind;
    @Bind(R.id.act_my_red_packet_yuan)
    TextView tvYuan;
    @Bind(R.id.act_my_red_packet_layout)
    LinearLayout layout;
    @Bind(R.id.act_my_red_packet_sum_describe)
    TextView tvSumDescribe;

    private UserBase userBase;
    private WaitDialog waitDialog;
    /**
     * Reward type sent to the server and used to pick labels. It stays "0" when the intent carries
     * no "type" extra.
     */
    private String type = "0";

    @Override
    public int getLayoutID() {
        return R.layout.act_my_red_packet;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        // openRedpacket uses both userBase and waitDialog, so this must run before initData.
        this.userBase = AuthManager.getInstance(getContext()).getUserBase();
        this.waitDialog = new WaitDialog(getContext());
        // 未传入类型时保留默认值
        String extraType = getIntent().getStringExtra("type");
        if (extraType != null) {
            this.type = extraType;
        }
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Types "0" to "3" show a cash amount with the tvYuan suffix. Types "4" to "6" show a
        // prize, so tvYuan is hidden. Any other value matches no case and leaves the layout's
        // default texts.
        switch (type) {
            case "0":
            case "1":
            case "2":
            case "3":
                tvSumDescribe.setText("本次红包金额");
                tvHint2.setText("该红包已自动发放到您的微信零钱账户");
                break;
            case "4":
                tvSumDescribe.setText("你已获得奖品");
                tvYuan.setVisibility(View.GONE);
                tvHint2.setText("请到市场中心秘书处领取奖品");
                break;
            case "5":
                tvSumDescribe.setText("你已获得");
                tvYuan.setVisibility(View.GONE);
                tvHint2.setText("此休假需在5月内使用，可以和周末或劳动节连休，可抵用周六值班");
                break;
            case "6":
                tvSumDescribe.setText("你已获得");
                tvYuan.setVisibility(View.GONE);
                tvHint2.setText("此休假需在5月内使用，可以和周末或劳动节连休，可抵用周六值班");
                break;
        }
        openRedpacket(type);
    }

    @Override
    public void initListener() {
        // Registers the activity itself as tvBind's click handler, and the click reaches onClick
        // with the view's id.
        this.tvBind.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        // Tapping the bind prompt repeats the same request, so rank, amount and the
        // binding-dependent visibility are rebuilt from the fresh response.
        if(clickID == tvBind.getId()) {
            openRedpacket(type);
        }
    }

    /**
     * 打开红包
     */
    private void openRedpacket(String type) {
        this.waitDialog.show();
        // Arguments are positional: staff id, type, current token, signature, timestamp and app
        // id. Their order must match the openRedPacket declaration.
        Call<BaseResponse<PerformanceRedPacket>> call = this.appApi.openRedPacket(userBase.getStaffid(), type,
                TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // NetProxyListener wraps getALiveNetCallback(). Each override below dismisses the wait
        // dialog before delegating to the base handler.
        call.enqueue(new NetProxyListener<PerformanceRedPacket>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<PerformanceRedPacket> response) {
                waitDialog.dismiss();
                PerformanceRedPacket performanceRedPacket = response.getData();
                // A successful response with no data is treated as a failure: only a toast appears
                // and the views keep their current text.
                if(performanceRedPacket == null) {
                    ToastUtil.releaseShow(MyRedPacketActivity.this.getActivity(), "获取红包失败");
                } else {
                    // 红包等级提示信息
                    switch (performanceRedPacket.getType()) {
                        case "0":
                            // Both switches key on the type returned by the server, not on the
                            // requested one. The ranking is appended as text, so a ranking of 3
                            // ends the sentence with "第3名".
                            tvRank.setText("在四月上半月，您的业绩排名市场中心第" + performanceRedPacket.getRanking() + "名");
                            break;
                        case "1":
                            tvRank.setText("在四月上半月，您的商标业务排名市场中心第" + performanceRedPacket.getRanking() + "名");
                            break;
                        case "2":
                            tvRank.setText("在四月上半月，您的专利业务排名市场中心第" + performanceRedPacket.getRanking() + "名");
                            break;
                        case "3":
                            tvRank.setText("在四月上半月，您的咨询业务排名市场中心第" + performanceRedPacket.getRanking() + "名");
                            break;
                        case "4":
                            tvRank.setText("您的四月平均工作时长排名第" + performanceRedPacket.getRanking() +"名");
                            break;
                        case "5":
                            // Types "5" and "6" show a fixed sentence and ignore the ranking.
                            tvRank.setText("您在4月的代理费已达20万以上。");
                            break;
                        case "6":
                            tvRank.setText("您的四月管理目标完成率已超过120%");
                            break;
                    }
                    // 红包页面更新
                    switch (performanceRedPacket.getType()) {
                        case "0":
                        case "1":
                        case "2":
                        case "3":
                            // Only an isBinding of exactly "1" hides the hint, bind button and
                            // layout. Null or any other value shows them, and "1".equals handles
                            // null without a check.
                            if ("1".equals(performanceRedPacket.getIsBinding())) {
                                tvHint.setVisibility(View.GONE);
                                tvBind.setVisibility(View.GONE); // 已经绑定了微信，不显示
                                layout.setVisibility(View.GONE);
                            }else {
                                tvHint.setVisibility(View.VISIBLE);
                                tvBind.setVisibility(View.VISIBLE);// 没有绑定微信，显示
                                layout.setVisibility(View.VISIBLE);
                            }
                            // The amount string is shown as returned, next to the visible tvYuan.
                            // Binding visibility is left untouched for types "4" to "6".
                            tvSum.setText(performanceRedPacket.getBonus());
                            break;
                        case "4":
                            // Prize types show the prize name in place of an amount.
                            tvSum.setText(performanceRedPacket.getPrize_name());
                            break;
                        case "5":
                            tvSum.setText(performanceRedPacket.getPrize_name());
                            break;
                        case "6":
                            tvSum.setText(performanceRedPacket.getPrize_name());
                            break;
                    }
                }
            }
            @Override
            public void onResponseCodeError(Call call, BaseResponse<PerformanceRedPacket> response) {
                waitDialog.dismiss();
                // The dialog is dismissed before the base handler runs. The cancel and error paths
                // below follow the same order.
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
}
