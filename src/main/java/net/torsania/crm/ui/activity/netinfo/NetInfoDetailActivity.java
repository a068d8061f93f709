/*
 * Shows one network lead, named by the "nid" intent extra, and lets the user extract it into a new
 * customer, relate it to an existing customer, mark it invalid, or open its linked customer. Three
 * fragments in a ViewPager show the content, track and property pages; tab clicks and swipes
 * switch them, and the header viewpager follows the scroll container of the current page. Each
 * onResume fetches the detail, hands it to every fragment and then uses it to set the header's
 * badges, operation buttons and countdown. Operation clicks do nothing until a detail has arrived.
 * Request codes 0, 200 and 100 route the results from the customer pickers and the invalid screen.
 */
package net.torsania.crm.ui.activity.netinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.iwgang.countdownview.CountdownView;

import custom.base.entity.CustomerSearch;
import custom.base.entity.ExtractCustomerInfo;
import custom.base.entity.NetInfoDetail;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.DensityUtil;
import custom.base.utils.TimeUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.headerViewpager.HeaderViewPager;
import custom.widgets.ripples.RippleLinearLayout;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.adapter.FragmentViewPagerAdapter;
import net.torsania.crm.ui.activity.common.SelectCustomerActivity;
import net.torsania.crm.ui.activity.common.SelectReleationCustomerActivity;
import net.torsania.crm.ui.activity.customer.CustomerAddActivity;
import net.torsania.crm.ui.activity.customer.CustomerDetailActivity;
import net.torsania.crm.ui.activity.netinfo.fragment.NetInfoContentFragment;
import net.torsania.crm.ui.activity.netinfo.fragment.NetInfoPropertyFragment;
import net.torsania.crm.ui.activity.netinfo.fragment.NetInfoTrackFragment;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.ui.fragment.base.HeaderViewPagerFragment;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.BaseSelectLayout;
import net.torsania.crm.view.RepeatText;

import retrofit2.Call;

public class NetInfoDetailActivity extends BaseSlideActivity {

    /**
     * Every id here must exist in act_netinfo_detail, because the matching ViewBinder requires all
     * of them when it fills these fields.
     */
    @Bind(R.id.act_netinfo_detail_header_viewpager)
    HeaderViewPager headerViewPager;
    @Bind(R.id.act_netinfo_detail_viewpager)
    ViewPager viewPager;

    @Bind(R.id.act_netinfo_detail_tab_content)
    RippleTextView tvTabContent;
    @Bind(R.id.act_netinfo_detail_tab_track)
    RippleTextView tvTabTrack;
    @Bind(R.id.act_netinfo_detail_tab_property)
    RippleTextView tvTabProperty;
    @Bind(R.id.act_netinfo_detail_tab_arrow)
    View arrow;

    @Bind(R.id.act_netinfo_detail_name)
    TextView tvName;
    @Bind(R.id.act_netinfo_detail_new)
    TextView tvNew;
    @Bind(R.id.act_netinfo_detail_time_layout)
    LinearLayout llTimeLayout;
    @Bind(R.id.act_netinfo_detail_overtime)
    TextView tvOverTime;
    @Bind(R.id.act_netinfo_detail_allot_time)
    TextView tvAllotTime;
    @Bind(R.id.act_netinfo_detail_type)
    TextView tvType;
    @Bind(R.id.act_netinfo_detail_count_down_time)
    CountdownView tvCountDownTime;
    @Bind(R.id.act_netinfo_detail_extract)
    RippleLinearLayout llExtract;
    @Bind(R.id.act_netinfo_detail_extract_line)
    ImageView ivExtractLine;
    @Bind(R.id.act_netinfo_detail_relevance)
    RippleLinearLayout llRelevance;
    @Bind(R.id.act_netinfo_detail_invalid)
    RippleLinearLayout llInvalid;
    @Bind(R.id.act_netinfo_detail_operate_layout)
    RelativeLayout llOperate;
    @Bind(R.id.act_netinfo_detail_repeat)
    RepeatText repeatText;

    @Bind(R.id.act_netinfo_detail_source)
    TextView tvSource;
    @Bind(R.id.act_netinfo_detail_cutomer_name)
    BaseSelectLayout bslCustomerName;
    @Bind(R.id.act_netinfo_detail_cutomer_name_layout)
    LinearLayout llCustomerName;

    private WaitDialog waitDialog;
    private NetInfoContentFragment netInfoContentFragment;
    private NetInfoTrackFragment netInfoTrackFragment;
    private NetInfoPropertyFragment netInfoPropertyFragment;
    private FragmentViewPagerAdapter viewPagerAdapter;
    /**
     * Stays null until the first successful requestDetail. The extract, relate, invalid and
     * customer-name clicks are ignored while it is null.
     */
    private NetInfoDetail netInfoDetail = null;
    /**
     * The order of insertion in initData fixes the page indices: 0 is content, 1 is track and 2 is
     * property. The tab clicks, the tab colours and the header container casts all rely on these
     * indices.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Replaced in initData by the "nid" extra, which getStringExtra returns as null when the extra
     * is absent. Every request and the invalid screen send this value.
     */
    private String nid = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_netinfo_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the lead is reloaded after returning from the customer add,
        // picker or detail screens.
        requestDetail();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Records event "30003" with the current user's id. onDestroy sends a matching call for
        // the same event.
        DotUtils.getInstance().dot(appApi, this, "30003", "1", AuthManager.getInstance(this).getUserBase().getId());
        nid = getIntent().getStringExtra("nid");
        netInfoContentFragment = new NetInfoContentFragment();
        netInfoTrackFragment = new NetInfoTrackFragment();
        netInfoPropertyFragment = new NetInfoPropertyFragment();

        fragmentList.add(netInfoContentFragment);
        fragmentList.add(netInfoTrackFragment);
        fragmentList.add(netInfoPropertyFragment);

        viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // Three pages with a limit of two keep every fragment alive, so the setNetInfoDetail and
        // initDetail calls in requestDetail reach pages that are not on screen.
        viewPager.setOffscreenPageLimit(2);

        // Page 0 is the first page shown, so it becomes the first scroll container. The cast
        // requires each fragment in the list to be a HeaderViewPagerFragment.
        headerViewPager.setCurrentScrollableContainer((HeaderViewPagerFragment) fragmentList.get(0));
    }

    @Override
    public void initListener() {
        tvTabContent.setOnClickListener(this);
        tvTabTrack.setOnClickListener(this);
        tvTabProperty.setOnClickListener(this);
        llExtract.setOnClickListener(this);
        llRelevance.setOnClickListener(this);
        llInvalid.setOnClickListener(this);
        bslCustomerName.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Centres the arrow under the tab at position plus offset, assuming all tabs are
                // as wide as the content tab. The widths are halved with integer division. For a
                // 300px tab, a 40px arrow, position 1 and offset 0.5, the shift is 150 - 20 + 150
                // + 300 = 580.
                arrow.setTranslationX(tvTabContent.getWidth() / 2 - arrow.getWidth() / 2 + tvTabContent.getWidth() * positionOffset + tvTabContent.getWidth() * position);
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    // Only the track page passes a second argument, 30dp converted to pixels. The
                    // other pages use the one-argument form.
                    headerViewPager.setCurrentScrollableContainer((HeaderViewPagerFragment) fragmentList.get(position), DensityUtil.dip2px(NetInfoDetailActivity.this, 30));
                } else {
                    headerViewPager.setCurrentScrollableContainer((HeaderViewPagerFragment) fragmentList.get(position));
                }
                // The selected tab takes app_main_color and the other two take app_title_main.
                switch (position) {
                    case 0:
                        tvTabContent.setTextColor(ContextCompat.getColor(NetInfoDetailActivity.this, R.color.app_main_color));
                        tvTabTrack.setTextColor(ContextCompat.getColor(NetInfoDetailActivity.this, R.color.app_title_main));
                        tvTabProperty.setTextColor(ContextCompat.getColor(NetInfoDetailActivity.this, R.color.app_title_main));
                        break;
                    case 1:
                        tvTabContent.setTextColor(ContextCompat.getColor(NetInfoDetailActivity.this, R.color.app_title_main));
                        tvTabTrack.setTextColor(ContextCompat.getColor(NetInfoDetailActivity.this, R.color.app_main_color));
                        tvTabProperty.setTextColor(ContextCompat.getColor(NetInfoDetailActivity.this, R.color.app_title_main));
                        break;
                    case 2:
                        tvTabContent.setTextColor(ContextCompat.getColor(NetInfoDetailActivity.this, R.color.app_title_main));
                        tvTabTrack.setTextColor(ContextCompat.getColor(NetInfoDetailActivity.this, R.color.app_title_main));
                        tvTabProperty.setTextColor(ContextCompat.getColor(NetInfoDetailActivity.this, R.color.app_main_color));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == tvTabContent.getId()) {
            viewPager.setCurrentItem(0);
        } else if (clickID == tvTabTrack.getId()) {
            viewPager.setCurrentItem(1);
        } else if (clickID == tvTabProperty.getId()) {
            viewPager.setCurrentItem(2);
        } else if (clickID == llExtract.getId()) {
            if (netInfoDetail != null) {
                extractCustomer();
            }
        } else if (clickID == llRelevance.getId()) {
            if (netInfoDetail != null) {
                startRelationCustomer();
            }
        } else if (clickID == llInvalid.getId()) {
            if (netInfoDetail != null) {
                Intent intent = new Intent(this, NetInfoInvalidActivity.class);
                intent.putExtra("nid", nid);
                // Started with request code 100. A RESULT_OK reply closes this screen in
                // onActivityResult.
                startActivityForResult(intent, 100);
            }
        } else if (clickID == bslCustomerName.getId()) {
            if (netInfoDetail != null) {
                Intent intent = new Intent();
                intent.setClass(this, CustomerDetailActivity.class);
                // Opens the customer that the lead is already linked to, by api_cid.
                intent.putExtra("customerID", netInfoDetail.getApi_cid());
                startActivity(intent);
            }
        }
    }

    private void requestDetail() {
        // Each request in this class carries the token, signature, timestamp and app id from the
        // same helpers. Only the lead id and any extra arguments differ.
        Call<BaseResponse<NetInfoDetail>> call = appApi.getNetInfoDetail(nid, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<NetInfoDetail>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<NetInfoDetail> response) {
                // The fragments receive the new detail before the activity's own initDetail runs.
                // The stored field also re-enables the operation clicks.
                netInfoDetail = response.getData();
                netInfoContentFragment.setNetInfoDetail(netInfoDetail);
                netInfoContentFragment.initDetail();
                netInfoTrackFragment.setNetInfoDetail(netInfoDetail);
                netInfoTrackFragment.initDetail();
                netInfoPropertyFragment.setNetInfoDetail(netInfoDetail);
                netInfoPropertyFragment.initDetail();
                initDetail();
            }


        });
    }

    private void initDetail() {
        if (netInfoDetail != null) {
            // The customer-name row is hidden when the name is empty. Otherwise the name is shown
            // and the row made visible.
            if (TxtUtil.isEmpty(netInfoDetail.getCustomersName())) {
                llCustomerName.setVisibility(View.GONE);
            } else {
                bslCustomerName.setText(netInfoDetail.getCustomersName());
                llCustomerName.setVisibility(View.VISIBLE);
            }
            tvName.setText(netInfoDetail.getSubject());
            // The type label is looked up by the type code in DataSource's netinfoTypeData map.
            tvType.setText(DataSource.getInstance().netinfoTypeData.get(netInfoDetail.getType()));
            // up_dateline is in seconds; "000" turns it into milliseconds
            tvAllotTime.setText(TimeUtils.getTimeStringByTimetamp(netInfoDetail.getUp_dateline() + "000", "yyyy-MM-dd HH:mm"));
            tvSource.setText(netInfoDetail.getSourceName());
            // A non-empty api_cid other than "0" means the lead is already linked to a customer,
            // so the whole operation bar is hidden.
            if (!TxtUtil.isEmpty(netInfoDetail.getApi_cid()) && !"0".equals(netInfoDetail.getApi_cid())) {
                llOperate.setVisibility(View.GONE);
            } else {
                llOperate.setVisibility(View.VISIBLE);
                // Extract is offered only when isrepeat is "0" and api_cid is "0" or "". Its
                // divider line is shown or hidden together with it.
                if ("0".equals(netInfoDetail.getIsrepeat()) && ("0".equals(netInfoDetail.getApi_cid()) || "".equals(netInfoDetail.getApi_cid()))) {
                    llExtract.setVisibility(View.VISIBLE);
                    ivExtractLine.setVisibility(View.VISIBLE);
                } else {
                    llExtract.setVisibility(View.GONE);
                    ivExtractLine.setVisibility(View.GONE);
                }
            }
            // The repeat badge shows only for isrepeat "1", and the new badge below shows only for
            // status "1".
            if ("1".equals(netInfoDetail.getIsrepeat())) {
                repeatText.setVisibility(View.VISIBLE);
            } else {
                repeatText.setVisibility(View.GONE);
            }
            if ("1".equals(netInfoDetail.getStatus())) {
                tvNew.setVisibility(View.VISIBLE);
            } else {
                tvNew.setVisibility(View.GONE);
            }

            // Uses the same linked check as above. A linked lead stops any running countdown and
            // hides both the timer and the overtime label.
            if (!TxtUtil.isEmpty(netInfoDetail.getApi_cid()) && !"0".equals(netInfoDetail.getApi_cid())) {
                tvCountDownTime.stop();
                llTimeLayout.setVisibility(View.GONE);
                tvOverTime.setVisibility(View.GONE);
            } else {
                // The deadline in seconds is up_dateline plus a time that depends on the source,
                // taken from DataSource. For up_dateline 1000 and a source time of 3600, upTime is
                // 4600. At a current time of 4000 it counts down 600s, and at 4600 or later it
                // shows overtime.
                long upTime = TxtUtil.getLong(netInfoDetail.getUp_dateline()) + DataSource.getInstance().getNetInfoCountDownTimeSourceTime(netInfoDetail.getSource());
                long currTime = System.currentTimeMillis() / 1000;
                if (currTime < upTime) {
                    llTimeLayout.setVisibility(View.VISIBLE);
                    tvOverTime.setVisibility(View.GONE);
                    // CountdownView takes milliseconds, so the remaining seconds are multiplied by
                    // 1000. In the example above this gives 600000.
                    tvCountDownTime.start((upTime - currTime) * 1000);
                    // When the countdown ends, the timer row is swapped for the overtime label,
                    // the same state the else branch sets at once.
                    tvCountDownTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            llTimeLayout.setVisibility(View.GONE);
                            tvOverTime.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    llTimeLayout.setVisibility(View.GONE);
                    tvOverTime.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            // Codes 0 and 200 come from the two pickers started in startRelationCustomer. Both
            // return the chosen customer in the "selectCustomer" extra.
            if (requestCode == 0 || requestCode == 200) {
                CustomerSearch customer = (CustomerSearch) data.getSerializableExtra("selectCustomer");
                if (customer != null) {
                    relationCustomer(customer.getId());
                } else {
                    ToastUtil.releaseShow(getActivity(), "选择客户异常(客户不存在)");
                }
            } else if (requestCode == 100) {
                // Code 100 is the invalid screen, and its success closes this detail.
                finish();
            }
        }
    }

    private void relationCustomer(String customerID) {
        // The wait dialog is dismissed in each of the three callbacks, whether the call succeeds,
        // returns an error code or fails.
        waitDialog.show();
        Call<BaseResponse<Object>> call = appApi.relationCustomer(nid, customerID, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                waitDialog.dismiss();
                ToastUtil.releaseShow(NetInfoDetailActivity.this, "成功关联客户");
                // Reloads the detail so that the new link hides the operation bar and the
                // countdown.
                requestDetail();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }
        });
    }

    private void startRelationCustomer() {
        waitDialog.show();
        waitDialog.setCanceledOnTouchOutside(false);
        // Fetches the customers associated with this lead to decide which picker to open.
        Call<BaseResponse<ArrayList<CustomerSearch>>> call = appApi.getAssociateCustomerList(nid, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<ArrayList<CustomerSearch>>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<ArrayList<CustomerSearch>> response) {
                waitDialog.dismiss();
                ArrayList<CustomerSearch> customerSearches = response.getData();
                // A non-empty list opens the related-customer picker with the list (code 200). A
                // null or empty list opens the general customer picker (code 0).
                if (customerSearches != null && customerSearches.size() > 0) {
                    Intent intent = new Intent(NetInfoDetailActivity.this, SelectReleationCustomerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", customerSearches);
                    intent.putExtras(bundle);
                    intent.putExtra("customerID", netInfoDetail == null ? "" : netInfoDetail.getApi_cid());
                    startActivityForResult(intent, 200);
                } else {
                    Intent intent = new Intent(NetInfoDetailActivity.this, SelectCustomerActivity.class);
                    intent.putExtra("customerID", netInfoDetail == null ? "" : netInfoDetail.getApi_cid());
                    // The general picker is started with open_add false and select_hint true, and
                    // it also receives the current api_cid. An empty string is sent if no detail
                    // has loaded yet.
                    intent.putExtra("open_add", false);
                    intent.putExtra("select_hint", true);
                    startActivityForResult(intent, 0);
                }
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<ArrayList<CustomerSearch>> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }
        });
    }

    private void extractCustomer() {
        waitDialog.show();
        waitDialog.setCanceledOnTouchOutside(false);
        Call<BaseResponse<ExtractCustomerInfo>> call = appApi.extractCustomer(nid, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<ExtractCustomerInfo>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<ExtractCustomerInfo> response) {
                waitDialog.dismiss();
                ExtractCustomerInfo extractCustomerInfo = response.getData();
                Intent intent = new Intent();
                intent.setClass(NetInfoDetailActivity.this, CustomerAddActivity.class);
                intent.putExtra("ilType", 2);
                // netInfoDetail is read here without a null check. The click that starts this call
                // only goes ahead when it is non-null.
                intent.putExtra("netInfoID", netInfoDetail.getId());
                intent.putExtra("extractCustomerInfo", extractCustomerInfo);
                startActivity(intent);
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<ExtractCustomerInfo> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Sends the closing call for event "30003" with an extra true argument, before the base
        // class tears the activity down.
        DotUtils.getInstance().dot(appApi, this, "30003", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
