/*
 * Shows one row per business category with its record count, and opens
 * BusinessResourceListActivity for a tapped row. Each time the screen resumes it requests all
 * counts in one call; the ListListener reply writes each count into its TextView, colors it by
 * whether it is "0", and stores the category id as the row's tag. onClick reads that tag, so a row
 * only opens the list after a successful reply has tagged it, and the tag becomes the "businessID"
 * extra that the list screen switches on.
 */
package net.torsania.crm.ui.activity.business;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.BusinessNum;
import custom.base.entity.base.BaseResponse;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

public class BusinessResourcePageActivity extends BaseSlideActivity {

    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_business_resource_bohuifushen)
    TextView tvBohuifushen;//驳回复审
    @Bind(R.id.act_business_resource_guojixuzhan)
    TextView tvGuojixuzhan; //国际续展
    @Bind(R.id.act_business_resource_guojishiyongzhengju)
    TextView tvGuojishiyongzhengju; //国际使用证据
    @Bind(R.id.act_business_resource_guojishagnbiaoqiangzhu)
    TextView tvGuojishangbiaoqiangzhu; //国际商标抢注
    @Bind(R.id.act_business_resource_yingzigongsi)
    TextView tvYingzigongsi;//影子公司
    @Bind(R.id.act_business_resource_guojikehufenxi)
    TextView tvGuojikehufenxi;//国际客户分析

    @Bind(R.id.act_business_resource_bohuifushen_layout)
    LinearLayout llBohuifushen; //驳回复审
    @Bind(R.id.act_business_resource_guojixuzhan_layout)
    LinearLayout llGuojixuzhan; //国际续展
    @Bind(R.id.act_business_resource_guojishiyongzhengju_layout)
    LinearLayout llGuojishiyongzhengju; //国际使用证据
    @Bind(R.id.act_business_resource_guojishagnbiaoqiangzhu_layout)
    LinearLayout llGuojishangbiaoqiangzhu; //国际商标抢注
    @Bind(R.id.act_business_resource_yingzigongsi_layout)
    LinearLayout llYingzigongsi;//影子公司
    @Bind(R.id.act_business_resource_guojikehufenxi_layout)
    LinearLayout llGuojikehufenxi;//国际客户分析

    /**
     * Created in initView and dismissed in onDestroy.
     */
    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_business_resource_page;
    }

    /**
     * Counts are fetched here rather than once at creation, so they are requested again whenever
     * the user comes back, for instance from a list screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestList();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * Only the six row layouts get this activity as their click listener; the count text views are
     * not registered.
     */
    @Override
    public void initListener() {
        llBohuifushen.setOnClickListener(this);
        llGuojixuzhan.setOnClickListener(this);
        llGuojishiyongzhengju.setOnClickListener(this);
        llGuojishangbiaoqiangzhu.setOnClickListener(this);
        llYingzigongsi.setOnClickListener(this);
        llGuojikehufenxi.setOnClickListener(this);
    }

    /**
     * The tag is the category id string set in onResponseSuccess; once llGuojixuzhan is tagged
     * "9", tapping it opens the list with businessID "9". A null tag, before any successful reply,
     * makes the tap do nothing.
     */
    @Override
    public void onClick(View v, int clickID) {
        if (v.getTag() != null) {
            Intent intent = new Intent(BusinessResourcePageActivity.this, BusinessResourceListActivity.class);
            intent.putExtra("businessID", v.getTag().toString());
            startActivity(intent);
        }
    }

    /**
     * One request returns the counts for every category; it has no page and no stale-reply check,
     * so each reply simply overwrites what an earlier one wrote.
     */
    private void requestList() {
        Call<BaseResponse<List<BusinessNum>>> call = appApi.getBusinessNum(TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new ListListener(this));
    }

    private class ListListener extends NetProxyListener<List<BusinessNum>> {

        public ListListener(Context context) {
            super(context);
        }

        /**
         * Matches items to rows by id string; ids other than the six below are skipped, and if an
         * id repeats, the last item wins.
         */
        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<BusinessNum>> response) {
            List<BusinessNum> list = response.getData();
            for (int i = 0; i < list.size(); i++) {
                BusinessNum item = list.get(i);
                switch (list.get(i).getId()) {
                    case "3":
                        // Counts are compared as text: exactly "0" turns the number gray, anything
                        // else orange. Example: id "3" with num "4" shows an orange 4 on
                        // tvBohuifushen and tags llBohuifushen with "3".
                        if (!"0".equals(item.getNum())) {
                            tvBohuifushen.setTextColor(ContextCompat.getColor(BusinessResourcePageActivity.this, R.color.app_btn_orange));
                        } else {
                            tvBohuifushen.setTextColor(ContextCompat.getColor(BusinessResourcePageActivity.this, R.color.app_gray_auxiliary));
                        }
                        tvBohuifushen.setText(item.getNum());
                        // This tag is what lets onClick open the list for this row.
                        llBohuifushen.setTag(item.getId());
                        break;
                    case "9":
                        if (!"0".equals(item.getNum())) {
                            tvGuojixuzhan.setTextColor(ContextCompat.getColor(BusinessResourcePageActivity.this, R.color.app_btn_orange));
                        } else {
                            tvGuojixuzhan.setTextColor(ContextCompat.getColor(BusinessResourcePageActivity.this, R.color.app_gray_auxiliary));
                        }
                        tvGuojixuzhan.setText(item.getNum());
                        llGuojixuzhan.setTag(item.getId());
                        break;
                    case "11":
                        if (!"0".equals(item.getNum())) {
                            tvGuojishiyongzhengju.setTextColor(ContextCompat.getColor(BusinessResourcePageActivity.this, R.color.app_btn_orange));
                        } else {
                            tvGuojishiyongzhengju.setTextColor(ContextCompat.getColor(BusinessResourcePageActivity.this, R.color.app_gray_auxiliary));
                        }
                        tvGuojishiyongzhengju.setText(item.getNum());
                        llGuojishiyongzhengju.setTag(item.getId());
                        break;
                    // Rows are matched by id value, not by their place in the switch, so "10"
                    // coming after "11" changes nothing.
                    case "10":
                        if (!"0".equals(item.getNum())) {
                            tvGuojishangbiaoqiangzhu.setTextColor(ContextCompat.getColor(BusinessResourcePageActivity.this, R.color.app_btn_orange));
                        } else {
                            tvGuojishangbiaoqiangzhu.setTextColor(ContextCompat.getColor(BusinessResourcePageActivity.this, R.color.app_gray_auxiliary));
                        }
                        tvGuojishangbiaoqiangzhu.setText(item.getNum());
                        llGuojishangbiaoqiangzhu.setTag(item.getId());
                        break;
                    case "12":
                        if (!"0".equals(item.getNum())) {
                            tvYingzigongsi.setTextColor(ContextCompat.getColor(BusinessResourcePageActivity.this, R.color.app_btn_orange));
                        } else {
                            tvYingzigongsi.setTextColor(ContextCompat.getColor(BusinessResourcePageActivity.this, R.color.app_gray_auxiliary));
                        }
                        tvYingzigongsi.setText(item.getNum());
                        llYingzigongsi.setTag(item.getId());
                        break;
                    case "13":
                        if (!"0".equals(item.getNum())) {
                            tvGuojikehufenxi.setTextColor(ContextCompat.getColor(BusinessResourcePageActivity.this, R.color.app_btn_orange));
                        } else {
                            tvGuojikehufenxi.setTextColor(ContextCompat.getColor(BusinessResourcePageActivity.this, R.color.app_gray_auxiliary));
                        }
                        tvGuojikehufenxi.setText(item.getNum());
                        llGuojikehufenxi.setTag(item.getId());
                        break;

                }
            }
        }

        /**
         * Only defers to the base listener; counts, colors and tags keep their last values, so
         * rows never tagged stay unclickable.
         */
        @Override
        public void onResponseError(Call call, Throwable t) {
            super.onResponseError(call, t);
        }

        /**
         * As with onResponseError, nothing on screen changes.
         */
        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<BusinessNum>> response) {
            super.onResponseCodeError(call, response);
        }
    }

    /**
     * Sends the same DotUtils call as BusinessResourceListActivity's onDestroy, then dismisses the
     * dialog from initView before the base teardown.
     */
    @Override
    protected void onDestroy() {
        DotUtils.getInstance().dot(appApi, this, "60010", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        waitDialog.dismiss();
        super.onDestroy();
    }
}
