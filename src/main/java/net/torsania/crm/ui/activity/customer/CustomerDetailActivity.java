/*
 * Runs the customer detail screen. The header shows the customer's name, owner, visit time,
 * intention and main contact, and a horizontal strip shows per-type counts that open related
 * lists. Three swipeable tabs hold follow-up records, running tasks and basic info. initData takes
 * the customer id from the launching intent, and each onResume sends two requests that refill the
 * header and the strip from the server. On the first tab, the bottom bar posts a follow-up as
 * text, as a recorded voice clip or as picked images. Clips and images first pass through
 * UploadUtils, then addTalkTask, and finally the follow-up fragment is told to refresh.
 */
package net.torsania.crm.ui.activity.customer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import custom.base.entity.ContactsDetail;
import custom.base.entity.CustomerAllCount;
import custom.base.entity.CustomerDetail;
import custom.base.entity.FileLocalRecord;
import custom.base.entity.FileUpload;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.filter.EmojiExcludeFilter;
import custom.base.utils.DensityUtil;
import custom.base.utils.FileUtils;
import custom.base.utils.FormatUtils;
import custom.base.utils.KeyBoardUtils;
import custom.base.utils.PlayerUtils;
import custom.base.utils.StorageUtil;
import custom.base.utils.TimeUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.base.utils.VibrateUtils;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.HintDialog;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.headerViewpager.HeaderViewPager;
import custom.widgets.record.OnRecordListener;
import custom.widgets.record.RecordText;
import custom.widgets.record.RecordWave;
import custom.widgets.record.Status;
import custom.widgets.ripples.RippleImageView;
import custom.widgets.ripples.RippleTextView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.DocListActivity;
import net.torsania.crm.ui.activity.LogListActivity;
import net.torsania.crm.ui.activity.OpenTorsaniaCRMActivity;
import net.torsania.crm.ui.activity.adapter.FragmentViewPagerAdapter;
import net.torsania.crm.ui.activity.business.BusinessInfoDetailActivity;
import net.torsania.crm.ui.activity.callrecord.CallRecordListActivity;
import net.torsania.crm.ui.activity.contacts.ContactsAddActivity;
import net.torsania.crm.ui.activity.contacts.ContactsSimpleListActivity;
import net.torsania.crm.ui.activity.customer.adapter.CustomerAllCountAdapter;
import net.torsania.crm.ui.activity.customer.fragment.CustomerBaseInfoFragment;
import net.torsania.crm.ui.activity.customer.fragment.CustomerBlockTaskFragment;
import net.torsania.crm.ui.activity.customer.fragment.CustomerTalkRecordFragment;
import net.torsania.crm.ui.activity.inventor.InventorAddActivity;
import net.torsania.crm.ui.activity.inventor.InventorListActivity;
import net.torsania.crm.ui.activity.mail.MailListActivity;
import net.torsania.crm.ui.activity.netinfo.NetInfoSimpleListActivity;
import net.torsania.crm.ui.activity.proposer.ProposerAddActivity;
import net.torsania.crm.ui.activity.proposer.ProposerSimpleListActivity;
import net.torsania.crm.ui.activity.sms.SMSListActivity;
import net.torsania.crm.ui.activity.task.TaskActivity;
import net.torsania.crm.ui.activity.task.TaskAddActivity;
import net.torsania.crm.ui.dialog.CallPhoneListDialog;
import net.torsania.crm.ui.dialog.UploadDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.ui.fragment.base.HeaderViewPagerFragment;
import net.torsania.crm.utils.UploadUtils;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.imageLoader.GlideImageLoader;
import net.torsania.crm.utils.popwindow.OnPopClickListener;
import net.torsania.crm.utils.popwindow.PopItem;
import net.torsania.crm.utils.popwindow.PopwindowUtil;
import net.torsania.crm.view.TitleNormal;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

import top.zibin.luban.Luban;

/**
 * 客户详情
 * 每次回到页面时刷新客户详情和统计数据
 */
public class CustomerDetailActivity extends BaseSlideActivity {

    //主布局
    @Bind(R.id.act_customer_detail_header_viewpager)
    HeaderViewPager headerViewPager;
    /**
     * Holds the three tab fragments. Its page index 0, 1, 2 follows the order of fragmentList and
     * of the three tab labels below.
     */
    @Bind(R.id.act_customer_detail_viewpager)
    ViewPager viewPager;
    @Bind(R.id.act_customer_detail_root_layout)
    RelativeLayout rlRootLayout;

    //头部
    @Bind(R.id.view_talk_task_item_name)
    TextView tvName;//客户名称
    @Bind(R.id.act_customer_detail_visit_time)
    TextView tvVistitTime;//到访时间
    @Bind(R.id.act_customer_detail_staff)
    TextView tvStaff;//负责人
    @Bind(R.id.act_customer_detail_intention)
    TextView tvIntention;//意向
    /**
     * Made visible only when the loaded customer has a company id that is neither empty nor "0".
     * Otherwise it is set INVISIBLE, so it keeps its place in the layout.
     */
    @Bind(R.id.act_customer_detail_business)
    ImageView ivBusiness;//企业信息入口

    @Bind(R.id.act_customer_detail_contactname)
    TextView tvContactName;//联系人名称
    @Bind(R.id.act_customer_detail_contact_phone)
    TextView tvContactPhone;//联系人号码
    @Bind(R.id.act_customer_detail_call)
    RippleImageView ivCall;//打电话

    @Bind(R.id.act_customer_detail_talktask)
    RippleTextView tvTalktask;//跟进记录
    @Bind(R.id.act_customer_detail_backlogtask)
    RippleTextView tvBacklogTask;//执行中任务
    @Bind(R.id.act_customer_detail_baseinfo)
    RippleTextView tvBaseInfo;//基本信息
    /**
     * Tab indicator that onPageScrolled moves sideways. The position math uses only the width of
     * tvTalktask, so it assumes the three tabs are equally wide.
     */
    @Bind(R.id.act_customer_detail_arrow)
    View arrow;//箭头

    /**
     * Horizontal strip bound to customerAllCountList through customerAllCountAdapter; initView
     * gives it its layout manager.
     */
    @Bind(R.id.act_customer_detail_horrecyclerview)
    RecyclerView horRecyclerView;

    //编辑
    @Bind(R.id.act_customer_detail_add_layout)
    RelativeLayout rlAdd;
    /**
     * Opens the image picker. The images chosen there are posted as one follow-up in
     * onActivityResult.
     */
    @Bind(R.id.act_customer_detail_add_img)
    RippleImageView ivImg;
    /**
     * Recording control that replaces editText while addTalkType is 2. Its listener reports the
     * start, the live state, the elapsed time, the amplitude and the finish of a clip.
     */
    @Bind(R.id.act_customer_detail_recordtext)
    RecordText recordText;
    /**
     * Overlay for recording time, amplitude and state. It is hidden after a clip is sent or
     * cancelled, but it stays up in the SHORT state when a clip is rejected as too short.
     */
    @Bind(R.id.act_customer_detail_record_wave)
    RecordWave recordWave;
    @Bind(R.id.act_customer_detail_edittext)
    EditText editText;
    /**
     * Switches between text and voice input. It is hidden while editText holds any text, and
     * tvSend takes its place then.
     */
    @Bind(R.id.act_customer_detail_voice_cut)
    ImageView ivVoiceCut;
    /**
     * Sends the typed text. It is visible only while editText is non-empty.
     */
    @Bind(R.id.act_customer_detail_send)
    RippleTextView tvSend;

    //顶部
    @Bind(R.id.title)
    TitleNormal titleNormal;

    //fragment
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Created in initData over fragmentList, with the support fragment manager.
     */
    private FragmentViewPagerAdapter viewPagerAdapter;
    /**
     * Its onRefresh is called after each successful text, voice or image post.
     */
    private CustomerTalkRecordFragment customerTalkRecordFragment;//客户跟进记录
    /**
     * Its update callback re-requests the counts, so the strip follows changes to tasks.
     */
    private CustomerBlockTaskFragment customerBlockTaskFragment;//执行中任务
    /**
     * Gets no customer id of its own; requestDetail hands it each loaded CustomerDetail and asks
     * it to redraw.
     */
    private CustomerBaseInfoFragment customerBaseInfoFragment;//客户基本信息

    //统计数据
    private List<CustomerAllCount> customerAllCountList = new ArrayList<>();
    /**
     * Shows customerAllCountList by reference. requestAllCounts therefore clears and refills that
     * same list and then notifies this adapter.
     */
    private CustomerAllCountAdapter customerAllCountAdapter;

    //dialog
    private UploadDialog uploadDialog;//上传进度显示
    /**
     * Shared by text sending and image compression. The image path changes its content to a
     * processing label before it shows the dialog.
     */
    private WaitDialog waitDialog;//等待

    //相册
    private ArrayList<ImageItem> images = new ArrayList<>();

    //客户信息
    private CustomerDetail customerDetail;

    /**
     * Set from the "customerID" intent extra in initData. It is passed to the fragments, to both
     * requests, to addTalkTask and to the upload calls.
     */
    private String customerID = "";//客户id
    /**
     * Taken from AuthManager in initObject. The two requests, addTalkTask and both uploads read
     * its id, so they all depend on initObject having run.
     */
    private UserBase userBase = null;
    /**
     * Reset before each upload and summed in the background mapping step. The main thread reads it
     * afterwards to size UploadDialog. The observeOn switch comes after map, so the sum is
     * complete when it is read.
     */
    private long totalSize = 0;//上传文件的总长度
    /**
     * 1 means the text field is showing, and a tap on ivVoiceCut asks for permissions and then
     * switches to recording. 2 means the recorder is showing, and a tap switches back to text.
     */
    private int addTalkType = 1;//1是文字更换语音 2是语音更换文字


    @Override
    public int getLayoutID() {
        return R.layout.act_customer_detail;
    }

    /**
     * Both requests run on every resume, not only the first, so changes made in screens opened
     * from here appear on return. They need customerID and userBase, which the setup methods
     * assign.
     */
    @Override
    protected void onResume() {
        super.onResume();
        requestDetail();
        requestAllCounts();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A horizontal, non-reversed layout turns the counts into a single scrolling row.
        horRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        horRecyclerView.setItemAnimator(new DefaultItemAnimator());
        waitDialog = new WaitDialog(this);
        waitDialog.setText("发送中");

        // Emoji are filtered out of the follow-up text as it is typed, so they never reach
        // addTalkTask.
        editText.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        KeyBoardUtils.controlKeyboardLayout(this, rlRootLayout, rlAdd);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(this).getUserBase();
        // These settings are made on the library's shared ImagePicker instance: up to 9 images,
        // multiple selection, a camera tile, and no cropping.
        ImagePicker mImagePicker = ImagePicker.getInstance();
        mImagePicker.setImageLoader(new GlideImageLoader());
        mImagePicker.setSelectLimit(9);//最多选9张
        mImagePicker.setMultiMode(true);//启用多选
        mImagePicker.setShowCamera(true);//显示拍照按钮
        mImagePicker.setCrop(false);//不裁剪
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Read before the fragments are built, because two of them receive it through setCid.
        customerID = getIntent().getStringExtra("customerID");

        //实例化fragment
        customerTalkRecordFragment = new CustomerTalkRecordFragment();
        customerTalkRecordFragment.setCid(customerID);
        customerBlockTaskFragment = new CustomerBlockTaskFragment();
        customerBlockTaskFragment.setCid(customerID);
        customerBlockTaskFragment.setType("12");
        // Receives no id here; requestDetail passes it the whole CustomerDetail once that has
        // loaded.
        customerBaseInfoFragment = new CustomerBaseInfoFragment();

        // The add order fixes the tabs: 0 is follow-ups, 1 is running tasks and 2 is basic info.
        // onPageSelected, the tab clicks and the arrow math all depend on it.
        fragmentList.add(customerTalkRecordFragment);
        fragmentList.add(customerBlockTaskFragment);
        fragmentList.add(customerBaseInfoFragment);

        //viewpager初始化
        viewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // With three pages, a limit of 2 keeps every fragment alive, so switching tabs never
        // recreates one.
        viewPager.setOffscreenPageLimit(2);//缓存3块

        // The adapter is given the list object itself, which requestAllCounts later refills in
        // place.
        customerAllCountAdapter = new CustomerAllCountAdapter(customerAllCountList);
        horRecyclerView.setAdapter(customerAllCountAdapter);

        // The first tab's fragment starts as the header's scroll target. Every page is cast to
        // HeaderViewPagerFragment, so each fragment in the list must be one.
        headerViewPager.setCurrentScrollableContainer((HeaderViewPagerFragment) fragmentList.get(0));
    }

    //点击事件
    @Override
    public void initListener() {
        // Each view registers this activity as its click listener; onClick below tells the views
        // apart by comparing clickID with their ids. initListener reads customerAllCountAdapter
        // and customerBlockTaskFragment, so initData must have run first.
        ivCall.setOnClickListener(this);
        tvTalktask.setOnClickListener(this);
        tvBacklogTask.setOnClickListener(this);
        tvBaseInfo.setOnClickListener(this);
        titleNormal.setIcon1Listener(this);
        titleNormal.setIcon2Listener(this);
        ivImg.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        ivVoiceCut.setOnClickListener(this);
        ivBusiness.setOnClickListener(this);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Centres the arrow under a tab and slides it along with the swipe. With a tab
                // width of 300 and an arrow width of 40, position 1 at offset 0.5 gives 150 - 20 +
                // 150 + 300 = 580 pixels. The two halves use integer division, so an odd width
                // loses half a pixel.
                arrow.setTranslationX(tvTalktask.getWidth() / 2 - arrow.getWidth() / 2 +
                        tvTalktask.getWidth() * positionOffset +
                        tvTalktask.getWidth() * position);
                // Called on every scroll callback, so the keyboard closes as soon as a swipe
                // starts.
                KeyBoardUtils.hideKeyboard(CustomerDetailActivity.this);
            }

            @Override
            public void onPageSelected(int position) {
                // The running-task tab is passed an extra 30dp along with its scroll container;
                // the other two tabs use the default call.
                if (position == 1) {
                    headerViewPager.setCurrentScrollableContainer((HeaderViewPagerFragment) fragmentList.get(position), DensityUtil.dip2px(CustomerDetailActivity.this,30));
                } else {
                    headerViewPager.setCurrentScrollableContainer((HeaderViewPagerFragment) fragmentList.get(position));
                }
                // Colours the selected label with the main colour and the other two with the title
                // colour. The input bar rlAdd shows only on the follow-up tab, so posting is
                // reachable only from there.
                switch (position) {
                    case 0:
                        tvTalktask.setTextColor(ContextCompat.getColor(CustomerDetailActivity.this, R.color.app_main_color));
                        tvBacklogTask.setTextColor(ContextCompat.getColor(CustomerDetailActivity.this, R.color.app_title_main));
                        tvBaseInfo.setTextColor(ContextCompat.getColor(CustomerDetailActivity.this, R.color.app_title_main));
                        rlAdd.setVisibility(View.VISIBLE);
                        // Each tab selection sends a usage event with its own code through
                        // DotUtils. The user id is read fresh from AuthManager each time.
                        DotUtils.getInstance().dot(appApi, CustomerDetailActivity.this, "60002", "1", AuthManager.getInstance(CustomerDetailActivity.this).getUserBase().getId());
                        break;
                    case 1:
                        tvTalktask.setTextColor(ContextCompat.getColor(CustomerDetailActivity.this, R.color.app_title_main));
                        tvBacklogTask.setTextColor(ContextCompat.getColor(CustomerDetailActivity.this, R.color.app_main_color));
                        tvBaseInfo.setTextColor(ContextCompat.getColor(CustomerDetailActivity.this, R.color.app_title_main));
                        rlAdd.setVisibility(View.GONE);
                        DotUtils.getInstance().dot(appApi, CustomerDetailActivity.this, "60003", "1", AuthManager.getInstance(CustomerDetailActivity.this).getUserBase().getId());
                        break;
                    case 2:
                        tvTalktask.setTextColor(ContextCompat.getColor(CustomerDetailActivity.this, R.color.app_title_main));
                        tvBacklogTask.setTextColor(ContextCompat.getColor(CustomerDetailActivity.this, R.color.app_title_main));
                        tvBaseInfo.setTextColor(ContextCompat.getColor(CustomerDetailActivity.this, R.color.app_main_color));
                        rlAdd.setVisibility(View.GONE);
                        DotUtils.getInstance().dot(appApi, CustomerDetailActivity.this, "60004", "1", AuthManager.getInstance(CustomerDetailActivity.this).getUserBase().getId());
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        customerAllCountAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CustomerAllCount>() {
            @Override
            public void onItemClick(View v, int position, CustomerAllCount item) {
                // Taps do nothing until requestDetail has loaded customerDetail. Each handled type
                // opens its list screen, and any other type is ignored. Some screens receive
                // customerDetail.getId() and others the customerID from the intent.
                if (customerDetail != null) {
                    Intent intent = new Intent();
                    switch (item.getType()) {
                        case 0://联系人
                            intent.setClass(CustomerDetailActivity.this, ContactsSimpleListActivity.class);
                            intent.putExtra("customerID", customerDetail.getId());
                            intent.putExtra("customerName", customerDetail.getName());
                            startActivity(intent);
                            break;
                        case 1://申请人
                            intent.setClass(CustomerDetailActivity.this, ProposerSimpleListActivity.class);
                            intent.putExtra("customerID", customerID);
                            // The gid goes along with the full detail, so the applicant list can
                            // know the customer's account state.
                            intent.putExtra("gid", customerDetail.getGid());
                            intent.putExtra("customerDetail", customerDetail);
                            startActivity(intent);
                            break;
                        case 4://文档
                            intent.setClass(CustomerDetailActivity.this, DocListActivity.class);
                            intent.putExtra("customerID", customerID);
                            intent.putExtra("customerDetail", customerDetail);
                            startActivity(intent);
                            break;
                        case 5://任务
                            // Only the task entry sends a usage event before it opens its screen.
                            DotUtils.getInstance().dot(appApi, CustomerDetailActivity.this, "60103", "1", AuthManager.getInstance(CustomerDetailActivity.this).getUserBase().getId());
                            intent.setClass(CustomerDetailActivity.this, TaskActivity.class);
                            intent.putExtra("customerDetail", customerDetail);
                            intent.putExtra("showSearch", false);
                            startActivity(intent);
                            break;
                        case 6://发明人
                            intent.setClass(CustomerDetailActivity.this, InventorListActivity.class);
                            intent.putExtra("customerID", customerDetail.getId());
                            startActivity(intent);
                            break;
                        case 7://邮件
                            intent.setClass(CustomerDetailActivity.this, MailListActivity.class);
                            intent.putExtra("customerID", customerID);
                            startActivity(intent);
                            break;
                        case 8://短信
                            intent.setClass(CustomerDetailActivity.this, SMSListActivity.class);
                            intent.putExtra("customerID", customerID);
                            startActivity(intent);
                            break;
                        case 9://通话记录
                            intent.setClass(CustomerDetailActivity.this, CallRecordListActivity.class);
                            intent.putExtra("customerID", customerID);
                            startActivity(intent);
                            break;
                        case 10://网络情报
                            intent.setClass(CustomerDetailActivity.this, NetInfoSimpleListActivity.class);
                            intent.putExtra("customerID", customerID);
                            startActivity(intent);
                            break;
                        case 11://操作记录
                            intent.setClass(CustomerDetailActivity.this, LogListActivity.class);
                            intent.putExtra("customerID", customerID);
                            startActivity(intent);
                            break;
                    }
                }
            }
        });

        // The listener is set here because the fragment is created in initData, which runs
        // earlier.
        customerBlockTaskFragment.setOnUpdateListener(new CustomerBlockTaskFragment.OnUpdateListener() {
            @Override
            public void onUpdate() {
                requestAllCounts();
            }
        });

        //录音
        recordText.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onRecordStart() {
                // Resets the overlay clock, shows the overlay, vibrates briefly and enters
                // RECORDING.
                recordWave.setTime("00:00");
                recordWave.setVisibility(View.VISIBLE);
                VibrateUtils.vibrate(CustomerDetailActivity.this, 20);
                recordWave.setStatus(RecordWave.Status.RECORDING);
            }

            @Override
            public void onRecordFinish(File recordFile, Status status, int time) {
                recordWave.setTime("00:00");
                switch (status) {
                    case SEND:
                        // Only clips with a reported time above 500 are uploaded. Shorter clips
                        // leave the overlay up in the SHORT state instead of hiding it. The text
                        // argument is empty, so the follow-up carries only the clip.
                        if (time > 500) {
                            recordWave.setVisibility(View.GONE);
                            FileLocalRecord fileLocalRecord = new FileLocalRecord();
                            fileLocalRecord.setPath(recordFile.getAbsolutePath());
                            fileLocalRecord.setTime(time);
                            uploadRecordVoice(fileLocalRecord, "");
                        } else {
                            recordWave.setStatus(RecordWave.Status.SHORT);
                        }
                        break;
                    case CANCEL:
                        // A cancelled clip only hides the overlay; the recorded file is not
                        // uploaded.
                        recordWave.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onRecordStatus(Status status) {
                // Follows the live send or cancel state while recording continues, switching the
                // overlay between RECORDING and CANCEL.
                switch (status) {
                    case SEND:
                        recordWave.setStatus(RecordWave.Status.RECORDING);
                        break;
                    case CANCEL:
                        recordWave.setStatus(RecordWave.Status.CANCEL);
                        break;
                }
            }

            @Override
            public void onRecordingTimeChange(int time) {
                recordWave.setTime(TimeUtils.formatTime(time));
                // Once the elapsed time passes 50000, every later tick sets WILL_TIME_OUT again.
                if (time > 50000) {
                    recordWave.setStatus(RecordWave.Status.WILL_TIME_OUT);
                }
            }

            @Override
            public void onRecordingAmplitudeChange(int Amplitude) {
                recordWave.setRecordAmplitude(Amplitude);
            }
        });

        //edittext
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checks the field's whole text, not the change. Any non-empty content swaps the
                // voice toggle for the send button. Clearing the field, including the setText("")
                // after a successful send, swaps them back.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    tvSend.setVisibility(View.VISIBLE);
                    ivVoiceCut.setVisibility(View.GONE);
                } else {
                    tvSend.setVisibility(View.GONE);
                    ivVoiceCut.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == ivCall.getId()) {
            if (customerDetail != null) {
                // Nothing happens before the detail loads. If it has loaded without a main
                // contact, a toast says so.
                ContactsDetail contactsDetail = customerDetail.getContactsInfo();
                if (contactsDetail == null) {
                    ToastUtil.releaseShow(this, "没有主要联系人");
                } else {
                    DotUtils.getInstance().dot(appApi, this, "60104", "2", AuthManager.getInstance(this).getUserBase().getId());
                    // The mobile and landline numbers are joined with a comma and passed to
                    // FormatUtils, which turns them into the list the dialog shows.
                    List<String> phoneList = FormatUtils.getPhoneList(contactsDetail.getMobile() + "," + contactsDetail.getTel());
                    CallPhoneListDialog choiceListDialog = new CallPhoneListDialog(this, phoneList);
                    choiceListDialog.show();
                }
            }
        } else if (clickID == tvTalktask.getId()) {
            viewPager.setCurrentItem(0);
        } else if (clickID == tvBacklogTask.getId()) {
            viewPager.setCurrentItem(1);
        } else if (clickID == tvBaseInfo.getId()) {
            viewPager.setCurrentItem(2);
        } else if (clickID == titleNormal.getIcon1().getId()) {//编辑客户
            if (customerDetail != null) {
                DotUtils.getInstance().dot(appApi, this,"60011","2",AuthManager.getInstance(this).getUserBase().getId());
                Intent intent = new Intent(this, CustomerEditActivity.class);
                intent.putExtra("customerDetail", customerDetail);
                intent.putExtra("customerID", customerID);
                intent.putExtra("sid", userBase.getId());
                startActivity(intent);
            }
        } else if (clickID == titleNormal.getIcon2().getId()) {
            // The order of the popup items is the index handled in onClick below: 0 is contact, 1
            // is applicant, 2 is inventor and 3 is task. Each action requires customerDetail to be
            // loaded.
            PopwindowUtil popwindowUtil = new PopwindowUtil();
            List<PopItem> popItems = new ArrayList<>();
            popItems.add(new PopItem().setResId(R.mipmap.ic_add_contacts).setName("新增联系人"));
            popItems.add(new PopItem().setResId(R.mipmap.ic_add_proposer).setName("新增申请人"));
            popItems.add(new PopItem().setResId(R.mipmap.ic_add_inventor).setName("新增发明人"));
            popItems.add(new PopItem().setResId(R.mipmap.ic_add_tasks).setName("添加任务"));
            popwindowUtil.showTopPop(titleNormal.getIcon2(), this, popItems, 0, 0);
            popwindowUtil.setOnPopClickListener(new OnPopClickListener() {
                @Override
                public void onClick(int index) {
                    Intent intent;
                    switch (index) {
                        case 0:
                            if (customerDetail != null) {
                                Intent i1 = new Intent(CustomerDetailActivity.this, ContactsAddActivity.class);
                                i1.putExtra("selectCustomerID", customerDetail.getId());
                                i1.putExtra("selectCustomerName", customerDetail.getName());
                                startActivity(i1);
                            }
                            break;
                        case 1:
                            if (customerDetail != null) {
                                // An applicant can be added only when the customer has a gid that
                                // is neither empty nor "0". Otherwise a hint dialog offers the
                                // account-opening screen under request code 200, and
                                // onActivityResult writes that screen's result back into
                                // customerDetail.
                                if(TxtUtil.isEmpty(customerDetail.getGid()) || "0".equals(customerDetail.getGid())){
                                    // 新增申请人时，如果该客户未开通网站账号则提示
                                    HintDialog hintDialog = new HintDialog(CustomerDetailActivity.this);
                                    hintDialog.setContentString("由于该客户目前未开通示例网账号，暂时不能新增申请人。请先为该客户开通示例网账号，再新增申请人。谢谢");
                                    hintDialog.setEnterTxt("开通示例网");
                                    hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                                        @Override
                                        public void onEnter() {
                                            Intent intent = new Intent(CustomerDetailActivity.this, OpenTorsaniaCRMActivity.class);
                                            intent.putExtra("customerName",customerDetail.getName());
                                            intent.putExtra("customerID",customerDetail.getId());
                                            startActivityForResult(intent,200);
                                        }
                                    });
                                    hintDialog.show();
                                }else {
                                    Intent i2 = new Intent(CustomerDetailActivity.this, ProposerAddActivity.class);
                                    i2.putExtra("customerID", customerDetail.getId());
                                    i2.putExtra("customerName", customerDetail.getName());
                                    startActivity(i2);
                                }
                            }
                            break;
                        case 2:
                            if (customerDetail != null) {
                                Intent i = new Intent(CustomerDetailActivity.this, InventorAddActivity.class);
                                i.putExtra("customerID", customerDetail.getId());
                                startActivity(i);
                            }
                            break;
                        case 3:
                            if (customerDetail != null) {
                                intent = new Intent(CustomerDetailActivity.this, TaskAddActivity.class);
                                intent.putExtra("customerID", customerDetail.getId());
                                intent.putExtra("ilCustomerName", customerDetail.getName());
                                startActivity(intent);
                            }
                            break;
                    }
                }
            });
        } else if (clickID == ivImg.getId()) {
            // Hands the current selection back to the picker so earlier picks stay checked. The
            // result comes back to onActivityResult under request code 100.
            Intent intent = new Intent(this, ImageGridActivity.class);
            intent.putExtra(ImageGridActivity.EXTRAS_IMAGES, images);
            startActivityForResult(intent, 100);
        } else if (clickID == tvSend.getId()) {
            final String des = editText.getText().toString();
            // Blank text gets a toast. Otherwise the wait dialog stays up until one of the three
            // callbacks below closes it.
            if (TxtUtil.isEmpty(des)) {
                ToastUtil.releaseShow(this, "请输入内容");
            } else {
                waitDialog.show();
                // The text goes in the describe argument, with files and records left empty. On
                // success the follow-up list refreshes and the field is cleared, and the
                // TextWatcher then brings back the voice toggle.
                addTalkTask(des, "", "", new NetProxyListener(getActivity()) {
                    @Override
                    public void onResponseSuccess(Call call, BaseResponse response) {
                        ToastUtil.releaseShow(CustomerDetailActivity.this, "发送成功");
                        waitDialog.dismiss();
                        if (customerTalkRecordFragment != null) {
                            customerTalkRecordFragment.onRefresh();
                        }
                        editText.setText("");
                    }

                    @Override
                    public void onResponseError(Call call, Throwable t) {
                        // The super call keeps NetProxyListener's own error handling in place
                        // before the dialog closes.
                        super.onResponseError(call, t);
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onResponseCodeError(Call call, BaseResponse response) {
                        super.onResponseCodeError(call, response);
                        waitDialog.dismiss();
                    }
                });
            }
        } else if (clickID == ivVoiceCut.getId()) {
            // Voice mode needs both microphone and storage permission. RxPermissions' request
            // emits true only when every requested permission is granted, and only then does the
            // mode change and the keyboard close.
            if (addTalkType == 1) {//语音
                RxPermissions mRxPermissions = new RxPermissions(this);
                mRxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(@NonNull Boolean granted) throws Exception {
                                if (granted) {
                                    addTalkType = 2;
                                    ivVoiceCut.setImageResource(R.mipmap.ic_keyboard_cut);
                                    recordText.setVisibility(View.VISIBLE);
                                    editText.setVisibility(View.GONE);
                                    KeyBoardUtils.hideKeyboard(CustomerDetailActivity.this);
                                } else {
                                    ToastUtil.releaseShow(CustomerDetailActivity.this, "请打开麦克风和存储权限");
                                }
                            }
                        });
            } else {//文本
                // Switching back to text needs no permission and does not open the keyboard by
                // itself.
                addTalkType = 1;
                ivVoiceCut.setImageResource(R.mipmap.ic_voice_cut);
                recordText.setVisibility(View.GONE);
                editText.setVisibility(View.VISIBLE);
            }
        } else if (clickID == ivBusiness.getId()) {
            if (customerDetail != null) {
                Intent intent = new Intent(CustomerDetailActivity.this, BusinessInfoDetailActivity.class);
                // The customer's company id is passed as the businessID of the detail screen.
                intent.putExtra("businessID", customerDetail.getCompanyId());
                startActivity(intent);
            }
        }
    }

    //请求客户详情
    private void requestDetail() {
        // Each call takes a fresh token, signature and timestamp from TokenManager and
        // SignatureUtils.
        Call<BaseResponse<CustomerDetail>> call = appApi.getCustomerDetail(customerID, userBase.getId(), TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<CustomerDetail>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<CustomerDetail> response) {
                // The field takes whatever the response holds, including null. With null, the
                // header keeps its old text and every action that checks customerDetail does
                // nothing until a later load.
                customerDetail = response.getData();
                if (customerDetail != null) {
                    if (!TxtUtil.isEmpty(customerDetail.getCompanyId()) && !"0".equals(customerDetail.getCompanyId())) {
                        ivBusiness.setVisibility(View.VISIBLE);
                    } else {
                        ivBusiness.setVisibility(View.INVISIBLE);
                    }
                    // The detail is handed to the fragment before it is asked to redraw, because
                    // initCustomerDetail draws from what setCustomerDetail stored.
                    customerBaseInfoFragment.setCustomerDetail(customerDetail);
                    customerBaseInfoFragment.initCustomerDetail();
                    tvName.setText(customerDetail.getName());
                    tvStaff.setText(customerDetail.getStaffname());
                    // Appending "000" to the dateline multiplies it by 1000 before formatting, so
                    // the value is treated as seconds; for example 1600000000 becomes
                    // "1600000000000".
                    tvVistitTime.setText(TimeUtils.getTimeStringByTimetamp(customerDetail.getVi_dateline() + "000", "yyyy-MM-dd HH:mm"));
                    // Only 1, 2 and 9 have labels. Any other value leaves the previous label in
                    // place.
                    switch (String.valueOf(customerDetail.getIntention())) {
                        case "1":
                            tvIntention.setText("无意向");
                            break;
                        case "2":
                            tvIntention.setText("有意向");
                            break;
                        case "9":
                            tvIntention.setText("已成交");
                            break;
                    }
                    ContactsDetail contactsDetail = customerDetail.getContactsInfo();
                    // Without a main contact, the contact name and phone keep their previous text.
                    if (contactsDetail != null) {
                        tvContactPhone.setText(FormatUtils.getPhoneString(contactsDetail.getMobile() + "," + contactsDetail.getTel()));
                        tvContactName.setText(contactsDetail.getName());
                    }
                }
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                super.onResponseError(call, t);
            }
        });
    }

    //请求客户统计数据
    private void requestAllCounts() {
        Call<BaseResponse<List<CustomerAllCount>>> call = appApi.getCustomerAllCount(customerID, userBase.getId(), TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<List<CustomerAllCount>>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<List<CustomerAllCount>> response) {
                List<CustomerAllCount> list = response.getData();
                // A null list leaves the strip as it is. Otherwise the strip is rebuilt in
                // response order: types 0, 1 and 4 to 10 always, type 11 only when the user's
                // ismanager or admin is not "0", and every other type dropped. For example, types
                // [0, 2, 11] for a user with ismanager "0" and admin "1" give [0, 11].
                if (list != null) {
                    customerAllCountList.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getType() == 0 || list.get(i).getType() == 1 || list.get(i).getType() == 4 || list.get(i).getType() == 5 || list.get(i).getType() == 6 || list.get(i).getType() == 7 || list.get(i).getType() == 8 || list.get(i).getType() == 9 || list.get(i).getType() == 10) {
                            customerAllCountList.add(list.get(i));
                        }
                        if (list.get(i).getType() == 11 && (!"0".equals(userBase.getIsmanager()) || !"0".equals(userBase.getAdmin()))) {
                            customerAllCountList.add(list.get(i));
                        }
                    }
                    customerAllCountAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //增加跟进记录
    private void addTalkTask(String describe, String files, String records, NetProxyListener callback) {
        // Posts one follow-up for customerID from the current user. describe holds text, files
        // holds the JSON of uploaded images and records holds the JSON of uploaded clips; each of
        // the three callers in this class fills just one of them. The fourth argument is always
        // empty here.
        Call<BaseResponse<Object>> call = appApi.addTalkTask(customerID, userBase.getId(), describe, "", files, records, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(callback);
    }

    //上传录音
    private void uploadRecordVoice(FileLocalRecord fileLocalRecord, final String content) {
        // Reset before the background step adds the clip's size to it.
        totalSize = 0;
        // Builds the one-entry upload list on the io scheduler, because it reads the file size and
        // the play duration from disk. It then moves to the main thread to create the dialog and
        // start the upload.
        Observable.just(fileLocalRecord)
                .subscribeOn(Schedulers.io())
                .map(new Function<FileLocalRecord, List<FileUpload>>() {
                    @Override
                    public List<FileUpload> apply(@NonNull FileLocalRecord fileLocalRecord) throws Exception {
                        List<FileUpload> fileUploadList = new ArrayList<>();
                        FileUpload fileUpload = new FileUpload();
                        fileUpload.setFilepath(fileLocalRecord.getPath());
                        fileUpload.setSize(new File(fileLocalRecord.getPath()).length());
                        fileUpload.setType("record");
                        // The stored duration is read back from the file through PlayerUtils; the
                        // time saved in fileLocalRecord is not used here.
                        fileUpload.setTime(PlayerUtils.getInstance(getActivity()).getFilePlayDuration(fileLocalRecord.getPath()));

                        totalSize = totalSize + fileUpload.getSize();
                        fileUploadList.add(fileUpload);
                        return fileUploadList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FileUpload>>() {
                    @Override
                    public void accept(@NonNull List<FileUpload> uploadList) throws Exception {
                        // Each upload creates a new dialog and stores it in the shared field. The
                        // callbacks below act on whatever dialog that field holds when they run.
                        uploadDialog = new UploadDialog(CustomerDetailActivity.this);
                        uploadDialog.setContentString("正在发送语音，请稍后");
                        uploadDialog.setUploadSize(totalSize);
                        uploadDialog.setProgress(0);
                        uploadDialog.setOnCancelClickListener(new OnCancelClickListener() {
                            @Override
                            public void onCancel() {
                                UploadUtils.getInstance().cancelUpload();
                            }
                        });

                        // UploadUtils is used as a singleton holding one listener. Setting it here
                        // replaces the listener of any earlier upload, so it has to be set before
                        // uploadVoices starts.
                        UploadUtils.getInstance().setOnUploadFinishListener(new UploadUtils.OnUploadFinishListener() {
                            @Override
                            public void onUploadStart() {
                                // The dialog appears only when UploadUtils reports that the upload
                                // has started.
                                uploadDialog.show();
                            }

                            @Override
                            public void onUploading(int index, int length) {

                            }

                            @Override
                            public void onUploadFinish(List<FileUpload> uploadList) {
                                // Stops the dialog's simulated progress and fills the bar before
                                // the follow-up is posted.
                                uploadDialog.stopSimulationProgress();
                                uploadDialog.setProgress(uploadDialog.getMaxValue());
                                try {
                                    // Each uploaded file becomes one object with its server id,
                                    // name, type under "ilType", extension and filename. tmp_name
                                    // repeats the name, and error and size are sent empty. The
                                    // resulting string goes in the records argument.
                                    JSONArray jsonArray = new JSONArray();
                                    for (int i = 0; i < uploadList.size(); i++) {
                                        JSONObject j = new JSONObject();
                                        FileUpload fileUpload = uploadList.get(i);
                                        j.put("id", fileUpload.getId());
                                        j.put("name", fileUpload.getName());
                                        j.put("ilType", fileUpload.getType());
                                        j.put("tmp_name", fileUpload.getName());
                                        j.put("error", "");
                                        j.put("size", "");
                                        j.put("suffix", fileUpload.getExtension());
                                        j.put("filename", fileUpload.getFilename());
                                        jsonArray.put(i, j);
                                    }
                                    String res = jsonArray.toString();

                                    // Success closes the dialog and refreshes the follow-up list.
                                    // A network error shows a toast, and a code error runs the
                                    // default handling and then closes the dialog.
                                    addTalkTask(content, "", res, new NetProxyListener(getActivity()) {
                                        @Override
                                        public void onResponseSuccess(Call call, BaseResponse response) {
                                            uploadDialog.dismiss();
                                            uploadDialog.setProgress(uploadDialog.getMaxValue());
                                            ToastUtil.releaseShow(CustomerDetailActivity.this, "发送成功");
                                            if (customerTalkRecordFragment != null) {
                                                customerTalkRecordFragment.onRefresh();
                                            }
                                        }

                                        @Override
                                        public void onResponseError(Call call, Throwable t) {
                                            uploadDialog.dismiss();
                                            ToastUtil.releaseShow(CustomerDetailActivity.this, "当前网络不可用");
                                        }

                                        @Override
                                        public void onResponseCodeError(Call call, BaseResponse response) {
                                            super.onResponseCodeError(call, response);
                                            uploadDialog.dismiss();
                                        }
                                    });
                                } catch (Exception e) {
                                    // A JSON error is only printed, and no follow-up is posted.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void cancel() {
                                uploadDialog.dismiss();
                                ToastUtil.releaseShow(CustomerDetailActivity.this, "发送已取消");
                            }

                            @Override
                            public void onError(Throwable t) {
                                uploadDialog.dismiss();
                                ToastUtil.releaseShow(CustomerDetailActivity.this, "当前网络不可用");
                            }
                        });
                        // Uploads the clip to the record endpoint with the user and customer ids.
                        // The listener set above receives start, finish, cancel and error.
                        UploadUtils.getInstance().uploadVoices(appApi, "task/uploadrecord/", CustomerDetailActivity.this, userBase.getId(), customerID, uploadList);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with RESULT_CODE_ITEMS and request code 100 take this path. The
        // selection replaces images, and an empty selection does nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS){
            if (data != null && requestCode == 100){
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images.size() > 0){
                    //图片压缩上传
                    final List<String> tmps = new ArrayList<>();
                    for (int i = 0; i < images.size(); i++) {
                        tmps.add(images.get(i).path);
                    }
                    totalSize = 0;
                    waitDialog.setContent("正在处理");
                    waitDialog.show();
                    Observable.just(tmps)
                            .subscribeOn(Schedulers.io())
                            .map(new Function<List<String>, List<FileUpload>>() {
                                @Override
                                public List<FileUpload> apply(@NonNull List<String> strings) throws Exception {
                                    // Missing files are removed in place, and i-- steps back so
                                    // that the element sliding into the freed slot is checked too.
                                    // For paths [a, missing, b], index 1 is removed, i drops to 0,
                                    // and the next pass checks b at index 1.
                                    for (int i = 0; i < strings.size(); i++) {
                                        if (!FileUtils.isFileExists(strings.get(i))) {
                                            strings.remove(i--);
                                        }
                                    }

                                    List<File> fileList;
                                    try {
                                        // Luban compresses the remaining images into the directory
                                        // that StorageUtil returns. Any exception gives an empty
                                        // list, which the main-thread step reports as an image
                                        // upload error.
                                        fileList = Luban.with(CustomerDetailActivity.this)
                                                .setTargetDir(StorageUtil.getDirByType(8))
                                                .load(strings)
                                                .get();
                                    }catch (Exception e){
                                        fileList = new ArrayList<>();
                                    }

                                    // The sizes of the compressed files, not the originals, are
                                    // added to totalSize for the progress dialog.
                                    List<FileUpload> fileUploadList = new ArrayList<>();
                                    for (int i = 0; i < fileList.size(); i++) {
                                        FileUpload fileUpload = new FileUpload();
                                        fileUpload.setFilepath(fileList.get(i).getAbsolutePath());
                                        fileUpload.setSize(fileList.get(i).length());
                                        fileUpload.setType("talkTask");
                                        fileUploadList.add(fileUpload);
                                        totalSize = totalSize + fileUpload.getSize();
                                    }
                                    return fileUploadList;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<List<FileUpload>>() {
                                @Override
                                public void accept(@NonNull List<FileUpload> uploadList) throws Exception {
                                    // The wait dialog closes before either branch runs, so it
                                    // never stays up alongside the upload dialog.
                                    waitDialog.dismiss();
                                    if (uploadList.size() == 0) {
                                        ToastUtil.releaseShow(CustomerDetailActivity.this, "上传图片错误");
                                    } else {
                                        uploadDialog = new UploadDialog(CustomerDetailActivity.this);
                                        uploadDialog.setContentString("正在发送图片，请稍后");
                                        uploadDialog.setUploadSize(totalSize);
                                        uploadDialog.setProgress(0);
                                        uploadDialog.setOnCancelClickListener(new OnCancelClickListener() {
                                            @Override
                                            public void onCancel() {
                                                UploadUtils.getInstance().cancelUpload();
                                            }
                                        });
                                        UploadUtils.getInstance().setOnUploadFinishListener(new UploadUtils.OnUploadFinishListener() {
                                            @Override
                                            public void onUploadStart() {
                                                uploadDialog.show();
                                            }

                                            @Override
                                            public void onUploading(int index, int length) {

                                            }

                                            @Override
                                            public void onUploadFinish(List<FileUpload> uploadList) {
                                                uploadDialog.stopSimulationProgress();
                                                uploadDialog.setProgress(uploadDialog.getMaxValue());
                                                try {
                                                    JSONArray jsonArray = new JSONArray();
                                                    for (int i = 0; i < uploadList.size(); i++) {
                                                        JSONObject j = new JSONObject();
                                                        FileUpload fileUpload = uploadList.get(i);
                                                        // Same JSON shape as in the voice path, except that
                                                        // the type goes under "type". The string is sent as
                                                        // the files argument.
                                                        j.put("id", fileUpload.getId());
                                                        j.put("name", fileUpload.getName());
                                                        j.put("type", fileUpload.getType());
                                                        j.put("tmp_name", fileUpload.getName());
                                                        j.put("error", "");
                                                        j.put("size", "");
                                                        j.put("suffix", fileUpload.getExtension());
                                                        j.put("filename", fileUpload.getFilename());
                                                        jsonArray.put(i, j);
                                                    }
                                                    String res = jsonArray.toString();
                                                    addTalkTask("", res, "", new NetProxyListener(getActivity()) {
                                                        @Override
                                                        public void onResponseSuccess(Call call, BaseResponse response) {
                                                            uploadDialog.dismiss();
                                                            uploadDialog.setProgress(uploadDialog.getMaxValue());
                                                            ToastUtil.releaseShow(CustomerDetailActivity.this, "发送成功");
                                                            // images is cleared only after a successful post.
                                                            // After a failure, the same images stay preselected
                                                            // the next time the picker opens.
                                                            images.clear();
                                                            if (customerTalkRecordFragment != null) {
                                                                customerTalkRecordFragment.onRefresh();
                                                            }
                                                        }

                                                        @Override
                                                        public void onResponseError(Call call, Throwable t) {
                                                            uploadDialog.dismiss();
                                                            ToastUtil.releaseShow(CustomerDetailActivity.this, "当前网络不可用");
                                                        }

                                                        @Override
                                                        public void onResponseCodeError(Call call, BaseResponse response) {
                                                            super.onResponseCodeError(call, response);
                                                            uploadDialog.dismiss();
                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void cancel() {
                                                uploadDialog.dismiss();
                                                ToastUtil.releaseShow(CustomerDetailActivity.this, "发送已取消");
                                            }

                                            @Override
                                            public void onError(Throwable t) {
                                                uploadDialog.dismiss();
                                                ToastUtil.releaseShow(CustomerDetailActivity.this, "当前网络不可用");
                                            }
                                        });
                                        // Uploads the compressed images to the image endpoint. The
                                        // dialog appears once UploadUtils reports the start.
                                        UploadUtils.getInstance().uploadImgsWithDialog(appApi, "task/upload/", CustomerDetailActivity.this, userBase.getId(), customerID, uploadList);
                                    }
                                }
                            });
                }
            }
        }
        // Result of the account-opening screen started with request 200. The returned gid is
        // stored in the loaded detail at once, so the applicant action passes its check; the
        // onResume that follows reloads the detail anyway.
        if (resultCode == Activity.RESULT_OK && requestCode == 200){
            String gid = data.getStringExtra("gid");
            customerDetail.setGid(gid);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the keyboard whenever the screen loses the foreground.
        hideKeyboard();
    }

    private void hideKeyboard() {
        // Hiding through the decor view's window token works no matter which view holds focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Sends code 60002, the same code used when the follow-up tab is selected, with an extra
        // true flag. It runs before the base class shuts down.
        DotUtils.getInstance().dot(appApi, this,"60002",true,"1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
