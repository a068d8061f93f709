/*
 * Shows the business registration detail for one record whose ID arrives in the launching Intent.
 * initView prepares the four list RecyclerViews, and initObject reads the ID, creates the wait
 * dialog and starts requestDetail. requestDetail's asynchronous call stores the response in
 * businessDetailList and hands it to conferDetail, which fills twenty InfoLayouts and, for each
 * list, either attaches an adapter or sets an empty status. onClick reads that same shared
 * businessDetailList, so phone and website taps do nothing until a successful response has
 * arrived. initData and onDestroy each send a DotUtils event carrying the current user's ID.
 */
package net.torsania.crm.ui.activity.business;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.business.BranchOrganization;
import custom.base.entity.business.BusinessDetailList;
import custom.base.entity.business.InvestCompany;
import custom.base.entity.business.Member;
import custom.base.entity.business.ShareHolder;
import custom.base.utils.FormatUtils;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.FullylayoutManager.FullyLinearLayoutManager;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.adapter.BranchOrganizationAdapter;
import net.torsania.crm.ui.activity.adapter.InvestAdapter;
import net.torsania.crm.ui.activity.adapter.MemberAdapter;
import net.torsania.crm.ui.activity.adapter.ShareHolderAdapter;
import net.torsania.crm.ui.activity.common.WebViewActivity;
import net.torsania.crm.ui.dialog.CallPhoneListDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.InfoLayout;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * 工商详情页
 */
public class BusinessInfoDetailActivity extends BaseSlideActivity {
    /**
     * Single-value rows, one InfoLayout per field of the detail response; the IDs must match those
     * in the view binder, which assigns these package-visible fields directly.
     */
    @Bind(R.id.act_business_info_detail_credit_code)
    InfoLayout creditCode;
    @Bind(R.id.act_business_info_detail_company_name)
    InfoLayout companyName;
    @Bind(R.id.act_business_info_detail_company_code)
    InfoLayout companyCode;
    @Bind(R.id.act_business_info_detail_business_status)
    InfoLayout businessStatus;
    @Bind(R.id.act_business_info_detail_register_type)
    InfoLayout registerType;
    @Bind(R.id.act_business_info_detail_company_type)
    InfoLayout companyType;
    @Bind(R.id.act_business_info_detail_register_date)
    InfoLayout registerDate;
    @Bind(R.id.act_business_info_detail_legal_person)
    InfoLayout legalPerson;
    @Bind(R.id.act_business_info_detail_register_fee)
    InfoLayout registerFee;
    @Bind(R.id.act_business_info_detail_manage_date)
    InfoLayout manageDate;
    @Bind(R.id.act_business_info_detail_register_organization)
    InfoLayout registerOrganization;
    @Bind(R.id.act_business_info_detail_area_code)
    InfoLayout areaCode;
    @Bind(R.id.act_business_info_detail_area_name)
    InfoLayout areaName;
    @Bind(R.id.act_business_info_detail_period_of_validity)
    InfoLayout periodOfValidity;
    @Bind(R.id.act_business_info_detail_phone)
    InfoLayout phone;
    @Bind(R.id.act_business_info_detail_mail)
    InfoLayout mail;
    @Bind(R.id.act_business_info_detail_website)
    InfoLayout website;
    @Bind(R.id.act_business_info_detail_company_address)
    InfoLayout companyAddress;
    @Bind(R.id.act_business_info_detail_company_history_name)
    InfoLayout companyHistoryName;
    @Bind(R.id.act_business_info_detail_manage_scope)
    InfoLayout manageScope;
    /**
     * List containers for shareholders, members, branch organizations and investments; each is
     * configured in initView and gets an adapter only when its list has entries.
     */
    @Bind(R.id.act_business_info_detail_shareholder_recyclerview)
    RecyclerView rvShareholder;
    @Bind(R.id.act_business_info_detail_member_recyclerview)
    RecyclerView rvMember;
    @Bind(R.id.act_business_info_detail_branch_organization_recyclerview)
    RecyclerView rvBranchOrganization;
    @Bind(R.id.act_business_info_detail_invest_recyclerview)
    RecyclerView rvInvest;
    /**
     * Each LoadLayout belongs to the list above with the same name; conferDetail sets status 3 for
     * a null or empty list and status 1 otherwise.
     */
    @Bind(R.id.act_business_info_detail_shareholder_loadlayout)
    LoadLayout loadShareholder;
    @Bind(R.id.act_business_info_detail_member_loadlayout)
    LoadLayout loadMember;
    @Bind(R.id.act_business_info_detail_branch_organization_loadlayout)
    LoadLayout loadBranchOrganization;
    @Bind(R.id.act_business_info_detail_invest_loadlayout)
    LoadLayout loadInvest;

    /**
     * Replaced in initObject by the Intent extra; if the extra is absent, getStringExtra yields
     * null, and that null is what requestDetail then sends.
     */
    private String businessID = "";//工商信息ID
    /**
     * Stays null until a successful response; conferDetail and both click branches check it before
     * use, and failed requests leave it null.
     */
    private BusinessDetailList businessDetailList = null;//工商信息
    /**
     * Created in initObject before requestDetail, which shows it at once; each of the three
     * request callbacks dismisses it.
     */
    private WaitDialog waitDialog;

    /**
     * Layout inflated for this screen; it must contain every ID bound above, or binding fails.
     */
    @Override
    public int getLayoutID() {
        return R.layout.act_business_info_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * All four lists are set up the same way: a vertical FullyLinearLayoutManager, the default
     * item animator, and nested scrolling turned off.
     */
    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        rvShareholder.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvShareholder.setItemAnimator(new DefaultItemAnimator());
        // With nested scrolling disabled, this RecyclerView passes no nested scroll events to its
        // parent.
        rvShareholder.setNestedScrollingEnabled(false);

        rvMember.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvMember.setItemAnimator(new DefaultItemAnimator());
        rvMember.setNestedScrollingEnabled(false);

        rvBranchOrganization.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvBranchOrganization.setItemAnimator(new DefaultItemAnimator());
        rvBranchOrganization.setNestedScrollingEnabled(false);

        rvInvest.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvInvest.setItemAnimator(new DefaultItemAnimator());
        rvInvest.setNestedScrollingEnabled(false);
    }

    /**
     * Order inside this method matters: businessID and waitDialog must both be set before
     * requestDetail, which reads the first and shows the second.
     */
    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);

        businessID = getIntent().getStringExtra("businessID");
        waitDialog = new WaitDialog(this);
        requestDetail();
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Records an entry event through DotUtils with the current user's ID; onDestroy sends the
        // matching closing call.
        DotUtils.getInstance().dot(appApi, this,"60024","1", AuthManager.getInstance(this).getUserBase().getId());
    }

    /**
     * Only the phone and website rows respond to taps; both reach onClick below with this activity
     * as their listener.
     */
    @Override
    public void initListener() {
        phone.setOnClickListener(this);
        website.setOnClickListener(this);
    }

    /**
     * clickID is compared with each row's view ID, so a branch runs only for its own row; a tap
     * before the detail has loaded is ignored in both branches.
     */
    @Override
    public void onClick(View v, int clickID) {
        if(clickID == phone.getId()){
            if(businessDetailList!=null) {
                // The phone string from the response, not the displayed text, is turned into a
                // list by FormatUtils and offered in a call dialog.
                List<String> phoneList = FormatUtils.getPhoneList(businessDetailList.getPhone());
                CallPhoneListDialog choiceListDialog = new CallPhoneListDialog(this, phoneList);
                choiceListDialog.show();
            }
        }else if(clickID == website.getId()){
            if(businessDetailList!=null) {
                // Here the URL comes from the row's displayed text, which conferDetail set from
                // getWebSite; an empty value opens nothing.
                String url = website.getText();
                if(!TxtUtil.isEmpty(url)) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    // The company name is passed as the web page screen's title under the key
                    // tvTitle, alongside the url extra.
                    intent.putExtra("tvTitle", businessDetailList.getCompanyName());
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 获取信息详情
     */
    private void requestDetail() {
        // The dialog is shown before the call is queued, so the user sees progress until one of
        // the callbacks below dismisses it.
        waitDialog.show();
        // The request carries the business ID together with the stored token, a signature, a
        // timestamp and the app ID from SignatureUtils.
        Call<BaseResponse<BusinessDetailList>> call = appApi.getBusinessDetail(businessID, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // enqueue runs the call asynchronously; the NetProxyListener is built around
        // getALiveNetCallback() and reports to one of the three overrides below.
        call.enqueue(new NetProxyListener<BusinessDetailList>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<BusinessDetailList> response) {
                waitDialog.dismiss();
                businessDetailList = response.getData();
                conferDetail();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<BusinessDetailList> response) {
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

    /**
     * 填充详情
     */
    private void conferDetail(){
        // Copies each scalar field onto its row, then builds the history-name text and decides
        // each list section; nothing happens when no detail has been stored.
        if(businessDetailList!=null) {

            creditCode.setText(businessDetailList.getCreditCode());
            companyName.setText(businessDetailList.getCompanyName());
            companyCode.setText(businessDetailList.getCompanyCode());
            businessStatus.setText(businessDetailList.getBusinessStatus());
            registerType.setText(businessDetailList.getRegType());
            companyType.setText(businessDetailList.getCompanyType());
            registerDate.setText(businessDetailList.getIssueTime());
            legalPerson.setText(businessDetailList.getFaRen());
            registerFee.setText(businessDetailList.getRegMoney());
            manageDate.setText(businessDetailList.getBussiness());
            registerOrganization.setText(businessDetailList.getRegOrgName());
            areaCode.setText(businessDetailList.getAreaCode());
            areaName.setText(businessDetailList.getAreaName());
            periodOfValidity.setText(businessDetailList.getCerValidityPeriod());
            phone.setText(businessDetailList.getPhone());
            mail.setText(businessDetailList.getEmail());
            website.setText(businessDetailList.getWebSite());
            companyAddress.setText(businessDetailList.getAddress());
            manageScope.setText(businessDetailList.getBussinessDes());

            // Old company names are joined with commas and no spaces, so A, B and C become A,B,C;
            // an empty list gives an empty string, and a null list leaves the row untouched.
            List<String> historyNameList = businessDetailList.getOldCompanyName();
            if (historyNameList != null) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < historyNameList.size(); i++) {
                    builder.append(historyNameList.get(i));
                    // The comma is skipped only at the last index, size minus one, so no trailing
                    // separator is written.
                    if (i != historyNameList.size() - 1) {
                        builder.append(",");
                    }
                }
                companyHistoryName.setText(builder.toString());
            }
            List<ShareHolder> shareHolderList = businessDetailList.getGdList();
            List<Member> memberList = businessDetailList.getMemberList();
            List<BranchOrganization> branchList = businessDetailList.getBranch();
            List<InvestCompany> investList = businessDetailList.getInvestment();
            // All four sections follow one rule: a null or zero-size list sets status 3 and
            // attaches no adapter, leaving the RecyclerView empty; otherwise status 1 is set and a
            // new adapter wraps the list.
            if (shareHolderList == null || shareHolderList.size() == 0) {
                loadShareholder.setStatus(3);
            } else {
                loadShareholder.setStatus(1);
                ShareHolderAdapter shareHolderAdapter = new ShareHolderAdapter(shareHolderList);
                rvShareholder.setAdapter(shareHolderAdapter);
            }
            if (memberList == null || memberList.size() == 0) {
                loadMember.setStatus(3);
            } else {
                loadMember.setStatus(1);
                // A new adapter is built on every call, so a repeated conferDetail replaces any
                // earlier one.
                MemberAdapter shareHolderAdapter = new MemberAdapter(memberList);
                rvMember.setAdapter(shareHolderAdapter);
            }
            if (branchList == null || branchList.size() == 0) {
                loadBranchOrganization.setStatus(3);
            } else {
                loadBranchOrganization.setStatus(1);
                BranchOrganizationAdapter shareHolderAdapter = new BranchOrganizationAdapter(branchList);
                rvBranchOrganization.setAdapter(shareHolderAdapter);
            }
            if (investList == null || investList.size() == 0) {
                loadInvest.setStatus(3);
            } else {
                loadInvest.setStatus(1);
                InvestAdapter shareHolderAdapter = new InvestAdapter(investList);
                rvInvest.setAdapter(shareHolderAdapter);
            }
        }
    }

    /**
     * The closing DotUtils event is sent before super.onDestroy runs, with the same event code and
     * user ID as initData plus a true flag.
     */
    @Override
    protected void onDestroy() {
        DotUtils.getInstance().dot(appApi, this,"60024",true,"1",AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
