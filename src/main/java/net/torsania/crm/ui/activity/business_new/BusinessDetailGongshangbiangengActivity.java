/*
 * Shows one business record, passed in the "businessNew" intent extra, and lets the user act on
 * it. The record's state ("1", "2" or "3") and its binding ("0" is labelled as linked) decide the
 * header status and what the three bottom buttons show and do. Its type decides which one of five
 * header sections is visible. An action either opens another screen for a result or calls the
 * server. On success the code edits the in-memory businessNew and re-runs initHeader and
 * initBottomVisiblity, which read only that object. Below the header, a ViewPager holds two
 * fragments given the same record, and the header pager scrolls with the selected page.
 */
package net.torsania.crm.ui.activity.business_new;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.CustomerSearch;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.businessNew.BusinessNew;
import custom.base.entity.businessNew.BusinessNewCustomer;
import custom.base.utils.KeyBoardUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.widgets.headerViewpager.HeaderViewPager;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.adapter.FragmentViewPagerAdapter;
import net.torsania.crm.ui.activity.business_new.fragment.SbxxFragment;
import net.torsania.crm.ui.activity.business_new.fragment.ZlxxFragment;
import net.torsania.crm.ui.activity.common.SelectCustomerActivity;
import net.torsania.crm.ui.activity.customer.CustomerAddActivity;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.ui.fragment.base.HeaderViewPagerFragment;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

public class BusinessDetailGongshangbiangengActivity extends BaseSlideActivity {

    @Bind(R.id.act_gsbg_business_detail_headerpager)
    HeaderViewPager headerViewPager;
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_gsbg_business_detail_viewpager)
    ViewPager viewPager;

    @Bind(R.id.act_business_detail_header_title)
    TextView tvTitle;
    @Bind(R.id.act_business_detail_header_status)
    TextView tvStatus;
    @Bind(R.id.act_business_detail_header_rank)
    TextView tvRank;

    @Bind(R.id.act_business_detail_header_shangbiaoyiyi_jiancekehu)
    TextView tvShangbiaoyiyiJiancekehu;
    @Bind(R.id.act_business_detail_header_shangbiaoyiyi_jianceshangbiao)
    TextView tvShangbiaoyiyiJianceshangbiao;
    @Bind(R.id.act_business_detail_header_shangbiaoyiyi_jiezhiriqi)
    TextView tvShangbiaoyiyiJiezhiriqi;

    @Bind(R.id.act_business_detail_header_guojixuzhan_shenqingrenmingyi)
    TextView tvGuojixuzhanShenqingrenmingyi;
    @Bind(R.id.act_business_detail_header_guojixuzhan_daixuzhanshangbiao)
    TextView tvGuojixuzhanDaixuzhanshangbiao;

    @Bind(R.id.act_business_detail_header_gongshangbiangeng_shenqingrenmingyi)
    TextView tvGongshangbiangengShenqingrenmingyi;
    @Bind(R.id.act_business_detail_header_gongshangbiangeng_biangengleixing)
    TextView tvGongshangbiangengBiangengleixing;
    @Bind(R.id.act_business_detail_header_gongshangbiangeng_biangengshuliang)
    TextView tvGongshangbiangengBiangengshuliang;
    @Bind(R.id.vewi_business_detail_header_gongshangbiangeng_name)
    TextView tvGongshangbiangengBiangengName;

    @Bind(R.id.act_business_detail_header_songdagonggao_shenqingrenmingyi)
    TextView tvSongdagonggaoShenqingrenmingyi;
    @Bind(R.id.act_business_detail_header_songdagonggao_shangbiaomingc)
    TextView tvSongdagonggaoShangbiaomingcheng;
    @Bind(R.id.act_business_detail_header_songdagonggao_gonggaoleixing)
    TextView tvSongdagonggaoGonggaoleixing;
    @Bind(R.id.act_business_detail_header_songdagonggao_duiyingyewu)
    TextView tvSongdagonggaoDuiyingyewu;
    @Bind(R.id.act_business_detail_header_songdagonggao_jiezhiriqi)
    TextView tvSongdagonggaoJiezhiriqi;

    @Bind(R.id.act_business_detail_header_guoneixuzhan_quanlirenmingyi)
    TextView tvGuoneixuzhanQuanlirenmingyi;
    @Bind(R.id.act_business_detail_header_guoneixuzhan_daixuzhanshangbiao)
    TextView tvGuoneixuzhanDaixuzhanshangbiao;

    @Bind(R.id.act_business_detail_header_sbxx_tab)
    TextView tvSbxxTab;
    @Bind(R.id.act_business_detail_header_zlxx_tab)
    TextView tvZlxxTab;
    @Bind(R.id.act_business_detail_header_arrow)
    View arrow;

    @Bind(R.id.act_business_detail_header_shangbiaoyiyi)
    LinearLayout llShangbiaoyiyi;
    @Bind(R.id.act_business_detail_header_guojixuzhan)
    LinearLayout llGuojixuzhan;
    @Bind(R.id.act_business_detail_header_gongshangbiangeng)
    LinearLayout llGongshangbiangeng;
    @Bind(R.id.act_business_detail_header_songdagonggao)
    LinearLayout llSongdagonggao;
    @Bind(R.id.act_business_detail_header_guoneixuzhan)
    LinearLayout llGuoneixuzhan;


    @Bind(R.id.act_all_gsbg_business_detail_1)
    LinearLayout llBottom1;
    @Bind(R.id.act_all_gsbg_business_detail_1_icon)
    ImageView ivBottom1;
    @Bind(R.id.act_all_gsbg_business_detail_1_text)
    TextView tvBottom1;
    @Bind(R.id.act_all_gsbg_business_detail_2)
    LinearLayout llBottom2;
    @Bind(R.id.act_all_gsbg_business_detail_2_icon)
    ImageView ivBottom2;
    @Bind(R.id.act_all_gsbg_business_detail_2_text)
    TextView tvBottom2;
    @Bind(R.id.act_all_gsbg_business_detail_3)
    LinearLayout llBottom3;
    @Bind(R.id.act_all_gsbg_business_detail_3_icon)
    ImageView ivBottom3;
    @Bind(R.id.act_all_gsbg_business_detail_3_text)
    TextView tvBottom3;

    /**
     * Order matters here. Index 0 is the first tab and index 1 the second. onPageSelected casts
     * the entry at the selected index to HeaderViewPagerFragment, so every fragment added here
     * must be one.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private FragmentViewPagerAdapter viewPagerAdapter;
    private SbxxFragment sbxxFragment;
    private ZlxxFragment zlxxFragment;

    private WaitDialog waitDialog;
    /**
     * The record being shown. initObject sets it from the intent. The action handlers change it in
     * place after a successful server call or screen result, rather than reloading it.
     */
    private BusinessNew businessNew;

    private int page = 1;
    /**
     * The customer last chosen in SelectCustomerActivity. Its id is sent as the preselected
     * customer when the picker opens again. Its name replaces the header title after a successful
     * link.
     */
    private CustomerSearch selectCustomer = null;

    @Override
    public int getLayoutID() {
        // This layout must contain every id the generated binder looks up, or binding fails.
        return R.layout.act_gongshangbiangeng_business_detail;
    }


    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);

        // initData and initHeader read this value, so it must be set before initData runs. A
        // missing extra leaves it null.
        businessNew = (BusinessNew) getIntent().getSerializableExtra("businessNew");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Both fragments receive the record before they are handed to the adapter.
        sbxxFragment = new SbxxFragment();
        sbxxFragment.setBusinessNew(businessNew);
        zlxxFragment = new ZlxxFragment();
        zlxxFragment.setBusinessNew(businessNew);

        fragmentList.add(sbxxFragment);
        fragmentList.add(zlxxFragment);

        viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // With two pages, this keeps both fragments alive while either one is shown.
        viewPager.setOffscreenPageLimit(2);
        // The header pager must be told which page scrolls with it. Page 0 is shown first, and
        // onPageSelected updates this when the page changes.
        headerViewPager.setCurrentScrollableContainer((HeaderViewPagerFragment) fragmentList.get(0));
        initHeader();

        // Header and bottom bar are both built from businessNew. Both are called again whenever
        // businessNew changes.
        initBottomVisiblity();
    }

    @Override
    public void initListener() {
        super.initListener();

        // The activity handles these clicks itself. onClick receives the clicked id and dispatches
        // on it.
        titleNormal.setIcon1Listener(this);

        llBottom1.setOnClickListener(this);
        llBottom2.setOnClickListener(this);
        llBottom3.setOnClickListener(this);

        tvSbxxTab.setOnClickListener(this);
        tvZlxxTab.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Centres the arrow under the first tab, then moves it one tab width per page.
                // Example: a 200 px tab and a 20 px arrow at position 0 with offset 0.5 give 100 -
                // 10 + 100 + 0 = 190. The halves use integer division. The first tab's width
                // stands for both pages, so the tabs are expected to sit side by side at equal
                // width.
                arrow.setTranslationX(tvSbxxTab.getWidth() / 2 - arrow.getWidth() / 2 +
                        tvSbxxTab.getWidth() * positionOffset + tvSbxxTab.getWidth() * position);

                // Runs on every scroll callback, so a keyboard opened in one page closes while the
                // user swipes.
                KeyBoardUtils.hideKeyboard(getActivity());
            }

            @Override
            public void onPageSelected(int position) {
                // Hands header scrolling to the fragment now shown.
                headerViewPager.setCurrentScrollableContainer((HeaderViewPagerFragment) fragmentList.get(position));
                // The selected tab gets the main colour and the other tab the title colour. Only
                // positions 0 and 1 exist.
                switch (position) {
                    case 0:
                        tvSbxxTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_main_color));
                        tvZlxxTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_title_main));
                        break;
                    case 1:
                        tvSbxxTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_title_main));
                        tvZlxxTab.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_main_color));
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
        // The bottom buttons repeat the state and binding decisions of initBottomVisiblity. The
        // label shown and the action taken agree only as long as both switches keep the same
        // cases.
        switch (clickID) {
            case R.id.act_all_gsbg_business_detail_1:
                // Nothing happens if the record, its state or its binding is null, or if the state
                // is not one of the three handled values.
                if (businessNew != null && businessNew.getState() != null && businessNew.getBinding() != null) {
                    switch (businessNew.getState()) {
                        case "1":
                            //未处理
                            if ("0".equals(businessNew.getBinding())) {
                                //已关联-发送邮件
                                Intent intent = new Intent(getActivity(), SendMailActivity.class);
                                intent.putExtra("businessNew", businessNew);
                                // Result 101 from the mail screen marks the record as handled in
                                // onActivityResult.
                                startActivityForResult(intent, 101);
                            } else {
                                //未关联-新建客户
                                createCustomer();
                            }
                            break;
                        case "2":
                            //已处理
                            Intent intent = new Intent(getActivity(), SendMailActivity.class);
                            intent.putExtra("businessNew", businessNew);
                            startActivityForResult(intent, 101);
                            break;
                        case "3":
                            //已放弃
                            if ("0".equals(businessNew.getBinding())) {
                                //已关联-发送邮件
                                Intent intent1 = new Intent(getActivity(), SendMailActivity.class);
                                intent1.putExtra("businessNew", businessNew);
                                startActivityForResult(intent1, 101);
                            } else {
                                //未关联-新建客户
                                createCustomer();
                            }
                            break;
                    }
                }
                break;
            case R.id.act_all_gsbg_business_detail_2:
                // Linked records open sharing, which returns as request 102. Unlinked ones open
                // the customer picker, which returns as request 0 and links on return. State 2
                // always opens sharing.
                switch (businessNew.getState()) {
                    case "1":
                        //未处理
                        if ("0".equals(businessNew.getBinding())) {
                            //已关联-分享客户
                            if (businessNew != null) {
                                Intent intent = new Intent(this, ShareBusinessActivity.class);
                                intent.putExtra("businessNew", businessNew);
                                startActivityForResult(intent, 102);
                            }
                        } else {
                            //未关联-关联客户
                            Intent intent = new Intent(this, SelectCustomerActivity.class);
                            // An empty id is sent when no customer has been chosen yet. open_add
                            // and select_hint are flags passed to the picker screen.
                            intent.putExtra("customerID", selectCustomer == null ? "" : selectCustomer.getId());
                            intent.putExtra("open_add", false);
                            intent.putExtra("select_hint", true);
                            startActivityForResult(intent, 0);
                        }
                        break;
                    case "2":
                        //已处理
                        if (businessNew != null) {
                            Intent intent = new Intent(this, ShareBusinessActivity.class);
                            intent.putExtra("businessNew", businessNew);
                            startActivityForResult(intent, 102);
                        }
                        break;
                    case "3":
                        //已放弃
                        if ("0".equals(businessNew.getBinding())) {
                            //已关联-分享客户
                            if (businessNew != null) {
                                Intent intent = new Intent(this, ShareBusinessActivity.class);
                                intent.putExtra("businessNew", businessNew);
                                startActivityForResult(intent, 102);
                            }
                        } else {
                            //未关联-关联客户
                            Intent intent = new Intent(this, SelectCustomerActivity.class);
                            intent.putExtra("customerID", selectCustomer == null ? "" : selectCustomer.getId());
                            intent.putExtra("open_add", false);
                            intent.putExtra("select_hint", true);
                            startActivityForResult(intent, 0);
                        }
                        break;
                }
                break;
            case R.id.act_all_gsbg_business_detail_3:
                // Only a pending record can be given up. In any other state the click does
                // nothing, which matches the disabled slot set by initBottomVisiblity.
                switch (businessNew.getState()) {
                    case "1":
                        //未处理
                        showGiveupReason();
                        break;
                }
                break;
            case R.id.act_business_detail_header_sbxx_tab:
                // Tab clicks only change the page. The text colours and the arrow follow through
                // the page-change listener.
                viewPager.setCurrentItem(0);
                break;
            case R.id.act_business_detail_header_zlxx_tab:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    private void initHeader() {
        // Example: notice number 12 displays as 第12期.
        tvRank.setText("第" + businessNew.getNoticeNum() + "期");
        // Binding "0" shows the linked customer's name. Any other value, including null, shows the
        // unlinked placeholder in the auxiliary colour.
        if ("0".equals(businessNew.getBinding())) {
            tvTitle.setText(businessNew.getCustomerName());
            tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_title_main));
        } else {
            tvTitle.setText("(未关联客户名义)");
            tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_auxiliary));
        }
        // A switch on a null String throws NullPointerException, so state, and type below, must be
        // set before this runs. A value outside the three cases leaves the badge as it was.
        switch (businessNew.getState()) {
            case "1":
                tvStatus.setText("待处理");
                tvStatus.setBackgroundResource(R.drawable.corner_green_auxiliary_bg);
                tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                break;
            case "2":
                tvStatus.setText("已处理");
                tvStatus.setBackgroundResource(R.drawable.corner_gray_dark_bg);
                tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                break;
            case "3":
                tvStatus.setText("已放弃");
                tvStatus.setBackgroundResource(R.drawable.corner_gray_search_bg);
                tvStatus.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_main_body));
                break;
        }

        // All five sections are hidden first. Only the one for the current type then shows, even
        // when this method runs again. An unknown type shows none.
        llShangbiaoyiyi.setVisibility(View.GONE);
        llGuojixuzhan.setVisibility(View.GONE);
        llGongshangbiangeng.setVisibility(View.GONE);
        llSongdagonggao.setVisibility(View.GONE);
        llGuoneixuzhan.setVisibility(View.GONE);
        switch (businessNew.getType()) {
            case "1":
                //商标异议
                llShangbiaoyiyi.setVisibility(View.VISIBLE);
                tvShangbiaoyiyiJiancekehu.setText(businessNew.getProposerName());
                tvShangbiaoyiyiJianceshangbiao.setText(businessNew.getTmname());
                tvShangbiaoyiyiJiezhiriqi.setText(businessNew.getAbortdate());
                break;
            case "9":
                //国际续展
                llGuojixuzhan.setVisibility(View.VISIBLE);
                tvGuojixuzhanShenqingrenmingyi.setText(businessNew.getProposerName());
                tvGuojixuzhanDaixuzhanshangbiao.setText(businessNew.getTmname());
                break;
            case "15":
                //工商变更
                llGongshangbiangeng.setVisibility(View.VISIBLE);
                tvGongshangbiangengShenqingrenmingyi.setText(businessNew.getProposerName());
                tvGongshangbiangengBiangengleixing.setText(businessNew.getChangeType());
                tvGongshangbiangengBiangengshuliang.setText("商标【" + businessNew.getTrademarkNum() +
                        "】、专利【" + businessNew.getPatentNum() + "】");
                tvGongshangbiangengBiangengName.setText(businessNew.getAfterName());
                // Only this type hides the rank, and nothing here shows it again. That holds
                // because the record's type is never changed in this activity.
                tvRank.setVisibility(View.GONE);
                break;
            case "7":
                //送达公告
                llSongdagonggao.setVisibility(View.VISIBLE);
                tvSongdagonggaoShenqingrenmingyi.setText(businessNew.getProposerName());
                tvSongdagonggaoShangbiaomingcheng.setText(businessNew.getTmname());
                tvSongdagonggaoGonggaoleixing.setText(businessNew.getSubName());
                tvSongdagonggaoDuiyingyewu.setText(businessNew.getTopName());
                tvSongdagonggaoJiezhiriqi.setText(businessNew.getAbortdate());
                break;
            case "2":
                //国内续展
                llGuoneixuzhan.setVisibility(View.VISIBLE);
                tvGuoneixuzhanQuanlirenmingyi.setText(businessNew.getProposerName());
                tvGuoneixuzhanDaixuzhanshangbiao.setText(businessNew.getTmname());
                break;
        }
    }

    /**
     * 提取客户信息
     */
    private void createCustomer() {
        // Does nothing without a record. Otherwise it asks the server to extract customer data
        // from this business. On success it opens CustomerAddActivity prefilled with that data,
        // and the result returns as request 200.
        if (businessNew != null) {
            waitDialog.show();
            // The dialog is shown before the request. It is dismissed in each callback below: on
            // success and on both failure paths.
            waitDialog.setCanceledOnTouchOutside(false);

            // Every request in this class sends the record id along with the session token, a
            // signature, a timestamp and the app id.
            Call<BaseResponse<BusinessNewCustomer>> call = appApi.extractBusinessDetailCustomer(businessNew.getId(), TokenManager.getInstance(this).getToken()
                    , SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
            addRequestCall(call, new NetProxyListener<BusinessNewCustomer>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<BusinessNewCustomer> response) {
                    waitDialog.dismiss();
                    BusinessNewCustomer businessNewCustomer = response.getData();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CustomerAddActivity.class);
                    // ilType 4 and the extracted customer are handed to the add-customer screen.
                    intent.putExtra("ilType", 4);
                    intent.putExtra("businessNewCustomer", businessNewCustomer);
                    startActivityForResult(intent, 200);
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<BusinessNewCustomer> response) {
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
    }

    /**
     * Links the record to customer cid on the server. On success it marks the record linked
     * locally and redraws the header and buttons, which turns slots 1 and 2 into mail and share.
     */
    private void relationCustomer(String cid) {
        if (businessNew != null) {
            waitDialog.show();

            Call<BaseResponse<Object>> call = appApi.businessRelationCustomer(businessNew.getId(),cid, TokenManager.getInstance(this).getToken()
                    , SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
            call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                    waitDialog.dismiss();
                    ToastUtil.releaseShow(getActivity(), "成功关联客户");
                    businessNew.setBinding("0");
                    // onActivityResult stores selectCustomer just before calling this method, so
                    // its name belongs to the customer cid.
                    if (selectCustomer != null) {
                        businessNew.setCustomerName(selectCustomer.getName());
                    }
                    initHeader();
                    initBottomVisiblity();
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
    }

    private void showGiveupReason() {
        // The tapped index picks the text sent to the server. The list order is therefore also the
        // mapping from dialog row to reason.
        final List<String> strings = new ArrayList<>();
        strings.add("近似度不高，客户不异议");
        strings.add("没有跟进了");
        strings.add("其他顾问成交了");
        strings.add("我自己有监测");
        strings.add("这是啥看不懂");
        strings.add("没时间处理");
        strings.add("不再监测此申请人");
        strings.add("其他");
        ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
        choiceListDialog.show();
        choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
            @Override
            public void onListItemClick(int index) {
                // The reason string itself, not the index, is what giveupBusiness sends.
                giveupBusiness(strings.get(index));
            }
        });
    }

    /**
     * Sends id, type and reason. On success the state becomes "3": the header shows it as given
     * up, and the bottom bar dims and disables slot 3.
     */
    private void giveupBusiness(String reason) {
        if (businessNew != null) {
            waitDialog.show();

            Call<BaseResponse<Object>> call = appApi.businessInfoGiveUp(businessNew.getId(),businessNew.getType(),reason, TokenManager.getInstance(this).getToken()
                    , SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
            call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                    waitDialog.dismiss();
                    ToastUtil.releaseShow(getActivity(), "放弃成功");
                    businessNew.setState("3");
                    initHeader();
                    initBottomVisiblity();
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out, leave the record unchanged.
        if (resultCode == RESULT_OK) {
            // Request 0 returns from the customer picker. The chosen customer is stored before
            // relationCustomer runs, so its success handler can read the name.
            if (requestCode == 0) {
                CustomerSearch selectCustomer = (CustomerSearch) data.getSerializableExtra("selectCustomer");
                if (selectCustomer != null) {
                    this.selectCustomer = selectCustomer;
                    relationCustomer(selectCustomer.getId());
                } else {
                    ToastUtil.releaseShow(getActivity(), "选择客户异常(客户不存在)");
                }
            } else if (requestCode == 200) {
                // Request 200 means a customer was created from this business, so it now counts as
                // linked. Its name, when returned, becomes the header title.
                String name = data.getStringExtra("name");
                if (!TxtUtil.isEmpty(name)) {
                    businessNew.setCustomerName(name);
                }
                businessNew.setBinding("0");
                initHeader();
                initBottomVisiblity();
            } else if(requestCode == 101){
                businessNew.setState("2");
                initHeader();
                initBottomVisiblity();
            } else if (requestCode == 102) {
                businessNew.setState("2");
                initHeader();
                initBottomVisiblity();
            }
        }
    }

    /**
     * Sets the icon and label of each slot from state and binding, and does nothing for a null
     * record, state or binding. Slot 3 is dimmed to 0.2 alpha and disabled in states 2 and 3.
     * Example: state "3" with binding "1" shows new customer and link customer, plus a disabled
     * give-up. Nothing here restores alpha or re-enables slot 3. This class only ever sets the
     * state to "2" or "3", never back to "1".
     */
    private void initBottomVisiblity() {
        if (businessNew != null && businessNew.getState() != null && businessNew.getBinding() != null) {
            switch (businessNew.getState()) {
                case "1":
                    //未处理
                    if ("0".equals(businessNew.getBinding())) {
                        //已关联
                        ivBottom1.setImageResource(R.mipmap.ic_business_mail_client);
                        tvBottom1.setText("发送邮件");
                        ivBottom2.setImageResource(R.mipmap.ic_business_share_client);
                        tvBottom2.setText("分享");
                        ivBottom3.setImageResource(R.mipmap.ic_business_giveup_client);
                        tvBottom3.setText("放弃");
                    } else {
                        //未关联
                        ivBottom1.setImageResource(R.mipmap.ic_business_add_new_client);
                        tvBottom1.setText("新建客户");
                        ivBottom2.setImageResource(R.mipmap.ic_business_relative_client);
                        tvBottom2.setText("关联客户");
                        ivBottom3.setImageResource(R.mipmap.ic_business_giveup_client);
                        tvBottom3.setText("放弃");
                    }
                    break;
                case "2":
                    //已处理
                    ivBottom1.setImageResource(R.mipmap.ic_business_mail_client);
                    tvBottom1.setText("发送邮件");
                    ivBottom2.setImageResource(R.mipmap.ic_business_share_client);
                    tvBottom2.setText("分享");
                    ivBottom3.setImageResource(R.mipmap.ic_business_giveup_client);
                    tvBottom3.setText("放弃");
                    ivBottom3.setAlpha(0.2f);
                    tvBottom3.setAlpha(0.2f);
                    llBottom3.setEnabled(false);
                    break;
                case "3":
                    //已放弃
                    if ("0".equals(businessNew.getBinding())) {
                        //已关联
                        ivBottom1.setImageResource(R.mipmap.ic_business_mail_client);
                        tvBottom1.setText("发送邮件");
                        ivBottom2.setImageResource(R.mipmap.ic_business_share_client);
                        tvBottom2.setText("分享");
                        ivBottom3.setImageResource(R.mipmap.ic_business_giveup_client);
                        tvBottom3.setText("放弃");
                        ivBottom3.setAlpha(0.2f);
                        tvBottom3.setAlpha(0.2f);
                        llBottom3.setEnabled(false);
                    } else {
                        //未关联
                        ivBottom1.setImageResource(R.mipmap.ic_business_add_new_client);
                        tvBottom1.setText("新建客户");
                        ivBottom2.setImageResource(R.mipmap.ic_business_relative_client);
                        tvBottom2.setText("关联客户");
                        ivBottom3.setImageResource(R.mipmap.ic_business_giveup_client);
                        tvBottom3.setText("放弃");
                        ivBottom3.setAlpha(0.2f);
                        tvBottom3.setAlpha(0.2f);
                        llBottom3.setEnabled(false);
                    }
                    break;
            }
        }
    }
}
