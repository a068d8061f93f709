/*
 * Shows one proposer's details. Each onResume fetches the record by the id passed in the intent,
 * hands it to the three tab fragments in the ViewPager and fills the header text views. Tab clicks
 * and pager swipes are kept in step: a tab click moves the pager, and a page change recolours the
 * tabs and slides the arrow under the active one. The title icon opens a popup to edit the loaded
 * record or delete it. A confirmed delete finishes the activity with an is_delete result.
 * requestDetail needs proposerID, waitDialog and the fragments already set by initObject and
 * initData.
 */
package net.torsania.crm.ui.activity.proposer;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.ContactsDetail;
import custom.base.entity.ProposerDetail;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.FormatUtils;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.HintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.ripples.RippleImageView;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.adapter.FragmentViewPagerAdapter;
import net.torsania.crm.ui.dialog.CallPhoneListDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.ui.fragment.ProposerAttachmentFragment;
import net.torsania.crm.ui.fragment.ProposerBaseInfoFragment;
import net.torsania.crm.ui.fragment.ProposerContactsFragment;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.popwindow.OnPopClickListener;
import net.torsania.crm.utils.popwindow.PopItem;
import net.torsania.crm.utils.popwindow.PopwindowUtil;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

public class ProposerDetailActivity extends BaseSlideActivity {

    /**
     * Null until the first successful detail request; the call button, the edit item and the
     * choice to show the wait dialog all test it.
     */
    private ProposerDetail proposerDetail;
    /**
     * The empty start value is overwritten in initObject, and getStringExtra gives null when the
     * caller passed no "proposerID" extra.
     */
    private String proposerID = "";

    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_proposer_detail_viewpager)
    ViewPager viewPager;
    /**
     * Order sets the page index: 0 base info, 1 contacts, 2 attachments, matching the tab indexes
     * in onClick and onPageSelected.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private FragmentViewPagerAdapter viewPagerAdapter;

    private ProposerBaseInfoFragment proposerBaseInfoFragment;
    private ProposerContactsFragment proposerContactsFragment;
    private ProposerAttachmentFragment proposerAttachmentFragment;


    @Bind(R.id.act_proposer_detail_name)
    TextView tvName;
    @Bind(R.id.act_proposer_detail_type)
    TextView tvType;
    @Bind(R.id.act_proposer_detail_customer_name)
    TextView tvCustomerName;
    @Bind(R.id.act_proposer_detail_staffname)
    TextView tvStaffName;
    @Bind(R.id.act_proposer_detail_contacts_name)
    TextView tvContactsName;
    @Bind(R.id.act_proposer_detail_contacts_phone)
    TextView tvContactsPhone;

    @Bind(R.id.act_proposer_detail_call)
    RippleImageView ivCall;

    @Bind(R.id.act_proposer_detail_tab_base_info)
    RippleTextView tvTabBaseInfo;
    @Bind(R.id.act_proposer_detail_tab_contacts_info)
    RippleTextView tvTabContactsInfo;
    @Bind(R.id.act_proposer_detail_tab_attachment_info)
    RippleTextView tvTabAttachmentInfo;
    @Bind(R.id.act_proposer_detail_arrow)
    View arrow;


    /**
     * Read once in initObject and used for the user id sent with the delete request.
     */
    private UserBase userBase;
    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_proposer_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not just the first, so a return from the edit screen reloads the
        // record.
        requestDetail();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(this).getUserBase();
        proposerID = getIntent().getStringExtra("proposerID");
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Logs a dot event for this screen with the current user's id; onDestroy logs the matching
        // closing event.
        DotUtils.getInstance().dot(appApi, this, "60007", "1", AuthManager.getInstance(this).getUserBase().getId());
        proposerBaseInfoFragment = new ProposerBaseInfoFragment();
        proposerContactsFragment = new ProposerContactsFragment();
        proposerAttachmentFragment = new ProposerAttachmentFragment();
        fragmentList.add(proposerBaseInfoFragment);
        fragmentList.add(proposerContactsFragment);
        fragmentList.add(proposerAttachmentFragment);
        viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // With three pages, a limit of 2 keeps all fragments alive, so each one keeps the data set
        // on it after a refresh.
        viewPager.setOffscreenPageLimit(2);
    }


    @Override
    public void initListener() {
        ivCall.setOnClickListener(this);
        titleNormal.setIcon1Listener(this);
        tvTabBaseInfo.setOnClickListener(this);
        tvTabContactsInfo.setOnClickListener(this);
        tvTabAttachmentInfo.setOnClickListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The arrow is centred under the first tab, then moved one tab width per page,
                // using the base info tab's width as the step for every tab. Example: tab width
                // 300, arrow width 20, position 1, offset 0.5 gives 150 - 10 + 150 + 300 = 590.
                // The halves use integer division.
                arrow.setTranslationX(tvTabBaseInfo.getWidth() / 2 - arrow.getWidth() / 2 + tvTabBaseInfo.getWidth() * positionOffset + tvTabBaseInfo.getWidth() * position);
            }

            @Override
            public void onPageSelected(int position) {
                // Only the selected page's tab gets the main colour, and the other two are reset.
                // The cases cover the three pages in fragmentList.
                switch (position) {
                    case 0:
                        tvTabBaseInfo.setTextColor(ContextCompat.getColor(ProposerDetailActivity.this, R.color.app_main_color));
                        tvTabContactsInfo.setTextColor(ContextCompat.getColor(ProposerDetailActivity.this, R.color.app_title_main));
                        tvTabAttachmentInfo.setTextColor(ContextCompat.getColor(ProposerDetailActivity.this, R.color.app_title_main));
                        break;
                    case 1:
                        tvTabBaseInfo.setTextColor(ContextCompat.getColor(ProposerDetailActivity.this, R.color.app_title_main));
                        tvTabContactsInfo.setTextColor(ContextCompat.getColor(ProposerDetailActivity.this, R.color.app_main_color));
                        tvTabAttachmentInfo.setTextColor(ContextCompat.getColor(ProposerDetailActivity.this, R.color.app_title_main));
                        break;
                    case 2:
                        tvTabBaseInfo.setTextColor(ContextCompat.getColor(ProposerDetailActivity.this, R.color.app_title_main));
                        tvTabContactsInfo.setTextColor(ContextCompat.getColor(ProposerDetailActivity.this, R.color.app_title_main));
                        tvTabAttachmentInfo.setTextColor(ContextCompat.getColor(ProposerDetailActivity.this, R.color.app_main_color));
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
        // The call button does nothing until a detail with contact info has loaded. The contact's
        // mobile and landline are joined with a comma and split into the list the dialog shows.
        if (clickID == ivCall.getId()) {
            if (proposerDetail != null && proposerDetail.getContactsInfo() != null) {
                List<String> phoneList = FormatUtils.getPhoneList(proposerDetail.getContactsInfo().getMobile() + "," + proposerDetail.getContactsInfo().getTel());
                CallPhoneListDialog choiceListDialog = new CallPhoneListDialog(this, phoneList);
                choiceListDialog.show();
            }
        } else if (clickID == titleNormal.getIcon1().getId()) {
            List<PopItem> popItems = new ArrayList<>();
            popItems.add(new PopItem().setName("编辑").setResId(R.mipmap.ic_edit_orange));
            popItems.add(new PopItem().setName("删除").setResId(R.mipmap.ic_delete_orange));
            PopwindowUtil popwindowUtil = new PopwindowUtil();
            // Popup item 0 opens the editor and item 1 asks to confirm the delete; the switch
            // relies on the order of popItems above.
            popwindowUtil.showTopPop(titleNormal.getIcon1(), this, popItems, 0, 0).setOnPopClickListener(new OnPopClickListener() {
                @Override
                public void onClick(int position) {
                    switch (position) {
                        case 0:
                            // The editor gets the whole loaded record as an extra, so it is
                            // skipped while no detail has loaded.
                            if (proposerDetail != null) {
                                Intent intent = new Intent();
                                intent.setClass(ProposerDetailActivity.this, ProposerEditActivity.class);
                                intent.putExtra("proposerDetail", proposerDetail);
                                startActivity(intent);
                            }
                            break;
                        case 1:
                            // Delete needs only proposerID, so it can be confirmed before the
                            // detail has loaded.
                            HintDialog hintDialog = new HintDialog(ProposerDetailActivity.this);
                            hintDialog.setContentString("是否确定删除该申请人");
                            hintDialog.setEnterTxt("确定");
                            hintDialog.setCancelTxt("取消");
                            hintDialog.show();
                            hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                                @Override
                                public void onEnter() {
                                    deleteProposer();
                                }
                            });
                            break;
                    }
                }
            });
        } else if (clickID == tvTabBaseInfo.getId()) {
            viewPager.setCurrentItem(0);
        } else if (clickID == tvTabContactsInfo.getId()) {
            viewPager.setCurrentItem(1);
        } else if (clickID == tvTabAttachmentInfo.getId()) {
            viewPager.setCurrentItem(2);
        }
    }


    //请求详情
    private void requestDetail() {
        // The blocking dialog appears only on the first load. Later reloads after a resume refresh
        // the views without it.
        if (proposerDetail == null) {
            waitDialog.show();
        }
        // The request sends the proposer id with the stored token, a signature, a timestamp and
        // the app id.
        Call<BaseResponse<ProposerDetail>> call = appApi.getProposerDetail(proposerID, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<ProposerDetail>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<ProposerDetail> result) {
                // Each of the three callbacks dismisses the wait dialog, so it closes whether the
                // call succeeds, returns an error code or fails.
                waitDialog.dismiss();
                // The result replaces any earlier record and is pushed to all three fragments
                // before the header is refreshed from it.
                proposerDetail = result.getData();
                proposerBaseInfoFragment.setData(proposerDetail);
                proposerContactsFragment.setData(proposerDetail);
                proposerAttachmentFragment.setData(proposerDetail);
                initProposer();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<ProposerDetail> result) {
                super.onResponseCodeError(call, result);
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
     * Sends the delete request for proposerID and, on success, returns RESULT_OK with an is_delete
     * flag to the caller and finishes.
     */
    private void deleteProposer() {
        waitDialog.show();
        // Touches outside the dialog no longer cancel it, so the user cannot work with the screen
        // while the delete is running.
        waitDialog.setCanceledOnTouchOutside(false);
        Call<BaseResponse<Object>> call = appApi.deleteProposer(proposerID, userBase.getId(), TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> result) {
                waitDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("is_delete", true);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> result) {
                super.onResponseCodeError(call, result);
                waitDialog.dismiss();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
                waitDialog.dismiss();
            }
        });
    }

    private void initProposer() {
        if (proposerDetail != null) {
            tvName.setText(proposerDetail.getName());
            // The type code is mapped to display text through the shared proposer type map in
            // DataSource.
            tvType.setText(DataSource.getInstance().proposerTypeData.get(proposerDetail.getType()));
            tvCustomerName.setText(proposerDetail.getCustomersName());
            tvStaffName.setText(proposerDetail.getCounselorname());
            ContactsDetail contactsDetail = proposerDetail.getContactsInfo();
            // Without contact info, the contact name and phone views keep what they showed before;
            // the phone view shows the mobile number only.
            if (contactsDetail != null) {
                tvContactsName.setText(contactsDetail.getName());
                tvContactsPhone.setText((contactsDetail.getMobile()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Logs the closing dot event, the same one as initData with the extra true argument,
        // before super.onDestroy.
        DotUtils.getInstance().dot(appApi, this, "60007", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
