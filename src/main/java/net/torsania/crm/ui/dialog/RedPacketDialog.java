/*
 * Shows a one-off reward popup for the signed-in user, filled from a PerformanceReward that the
 * caller sets before showing it. onCreate inflates the layout, finds the views, reads the current
 * UserBase and wires the close and open clicks. Each show() call then writes the title, rank line,
 * description, button label and hint visibility according to the reward's type and, for type "0",
 * its award level. Tapping open starts MyRedPacketActivity with the reward type and closes the
 * dialog. Tapping close only closes it.
 */
package net.torsania.crm.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.base.entity.base.UserBase;
import custom.base.entity.performance.PerformanceReward;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.performance.activity.MyRedPacketActivity;
import net.torsania.crm.utils.auth.AuthManager;

public class RedPacketDialog extends Dialog implements View.OnClickListener {

    private ImageView ivClose;
    private TextView tvOpen;
    /**
     * Reward to display. While it is null, show() leaves the layout's default texts in place and
     * the open button does nothing.
     */
    private PerformanceReward performanceReward;
    /**
     * Read from AuthManager in init(), so it is only available once onCreate has run. show() reads
     * its name for the title.
     */
    private UserBase userBase;
    private TextView tvRank;
    private TextView tvDescribe;
    private TextView tvHint;
    private TextView tvTitle;
    OnEnterClickListener onEnterClickListener = null;
    private WaitDialog waitDialog;

    public RedPacketDialog(Context context) {
        super(context, R.style.normal_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the dialog window extend under a translucent status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.dialog_red_packet);
        // initWidget must run before init, because init attaches click listeners to the views that
        // initWidget looks up.
        initWidget();
        init();
    }

    /**
     * 初始化组件
     */
    private void initWidget() {
        ivClose = ButterKnife.findById(this, R.id.dialog_red_packet_close);
        tvOpen = ButterKnife.findById(this, R.id.dialog_red_packet_open);
        tvRank = ButterKnife.findById(this, R.id.dialog_red_packet_rank);
        tvDescribe = ButterKnife.findById(this, R.id.dialog_red_packet_describe);
        tvHint = ButterKnife.findById(this, R.id.dialog_red_packet_hint);
        tvTitle = ButterKnife.findById(this, R.id.dialog_red_packet_title);
        waitDialog = new WaitDialog(getContext());
    }

    private void init() {
        userBase = AuthManager.getInstance(getContext()).getUserBase();
        ivClose.setOnClickListener(this);
        tvOpen.setOnClickListener(this);
        // The back key and outside touches cannot close the dialog, so the close and open buttons
        // are the only ways out.
        setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        // Matches on view ids, so both buttons can share this one listener.
        if (view.getId() == ivClose.getId()) {
            cancel();
            dismiss();
        } else if (view.getId() == tvOpen.getId() && performanceReward != null) {
            Intent intent = new Intent(getContext(), MyRedPacketActivity.class);
            // The target activity receives the reward type string under the "type" key.
            intent.putExtra("type", performanceReward.getType());
            getContext().startActivity(intent);
            cancel();
            dismiss();
        }
    }

    @Override
    public void show() {
        // super.show() has to come first: it runs onCreate on the first call, and the view fields
        // below stay null until that happens.
        super.show();

        if (performanceReward != null) {
            tvTitle.setText(userBase.getName() + ",恭喜您");
            // Types "0" to "3" are ranking rewards that keep the hint visible. Types "4" to "6"
            // use other labels and hide the hint. Any other type leaves every text unchanged.
            switch (performanceReward.getType()) {
                case "0":
                    tvRank.setText("在四月上半月，您的业绩排名市场中心第" + performanceReward.getRanking() + "名");
                    // Only type "0" branches on award level. For example, a level of "1" with
                    // ranking 30 gives a rank line containing 30 and the 21–40 description. A
                    // level other than "0", "1" or "2" keeps whatever description was already
                    // there.
                    switch (performanceReward.getAward_level()) {
                        case "0":
                            tvDescribe.setText("代理费排名1-20名，可以分享5000元红包");
                            break;
                        case "1":
                            tvDescribe.setText("代理费排名21-40名，可以分享3000元红包");
                            break;
                        case "2":
                            tvDescribe.setText("代理费排名41-60名，可以分享2000元红包");
                            break;
                    }
                    tvOpen.setText("开");
                    tvHint.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    tvRank.setText("在四月上半月，您的商标业务排名市场中心第" + performanceReward.getRanking() + "名");
                    tvDescribe.setText("商标业务排名排名前25名，可以分享5000元红包");
                    tvOpen.setText("开");
                    tvHint.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    tvRank.setText("在四月上半月，您的专利业务排名市场中心第" + performanceReward.getRanking() + "名");
                    tvDescribe.setText("专利业务排名排名前25名，可以分享5000元红包");
                    tvOpen.setText("开");
                    tvHint.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    tvRank.setText("在四月上半月，您的咨询业务排名市场中心第" + performanceReward.getRanking() + "名");
                    tvDescribe.setText("咨询业务排名排名前25名，可以分享5000元红包");
                    tvOpen.setText("开");
                    tvHint.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    tvRank.setText("您的四月平均工作时长排名第" + performanceReward.getRanking() + "名");
                    tvDescribe.setText("平均工作时长排名前100位（顾问、管理者）将获得神秘奖项。");
                    tvOpen.setText("领取奖品");
                    // INVISIBLE rather than GONE, so the hint still takes up its space and the
                    // layout does not shift.
                    tvHint.setVisibility(View.INVISIBLE);
                    break;
                case "5":
                    tvRank.setText("您在4月的代理费已达20万以上。");
                    tvDescribe.setText("4月顾问代理费20万以上可获得5月带薪休假1天");
                    tvOpen.setText("领取带薪假");
                    tvHint.setVisibility(View.INVISIBLE);
                    break;
                case "6":
                    tvRank.setText("您的四月管理目标完成率已超过120%");
                    tvDescribe.setText("四月管理目标完成率120%以上可获得5月带薪休假1天");
                    tvOpen.setText("领取带薪假");
                    tvHint.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Must be called before show(), because show() reads the reward only at that moment. Calling
     * it again and then calling show() refreshes the texts.
     */
    public void setPerformanceReward(PerformanceReward performanceReward) {
        this.performanceReward = performanceReward;
    }


    public void setOnEnterClickListener(OnEnterClickListener onEnterClickListener) {
        this.onEnterClickListener = onEnterClickListener;
    }
}
