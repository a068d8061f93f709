/*
 * Composes and posts one text entry whose kind comes from the "type" intent extra. It can be a new
 * complaint with a title, up to three images and up to three categories, or a comment, reply or
 * answer attached to a passed XYDItem. initObject reads the extras and initData builds the form
 * for that type, so initObject must run first. initListener uses the filter adapter that initData
 * creates, so it must run after initData. Categories are staged in the shared SelectClassData
 * while the right drawer is open, and they are copied into selectClassList on confirm. commit
 * validates the form, then either posts directly or first compresses and uploads the images and
 * posts their paths as JSON.
 */
package net.torsania.crm.ui.activity.xyd;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import cn.lankton.flowlayout.FlowLayout;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import custom.base.entity.FileNet;
import custom.base.entity.FileUpload;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.entity.xyd.XYDClass;
import custom.base.entity.xyd.XYDComment;
import custom.base.entity.xyd.XYDItem;
import custom.base.filter.EmojiExcludeFilter;
import custom.base.utils.AppUtils;
import custom.base.utils.DelayUtil;
import custom.base.utils.DensityUtil;
import custom.base.utils.KeyBoardUtils;
import custom.base.utils.StorageUtil;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.widgets.FullylayoutManager.FullyGridLayoutManager;
import custom.widgets.expandview.ExpandableLinearLayout;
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
import net.torsania.crm.ui.activity.main.adapter.XYDRightFilterAdapter;
import net.torsania.crm.ui.activity.xyd.data.SelectClassData;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.ui.dialog.UploadDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.ui.fragment.adapter.SelectImgTalkTaskAdapter;
import net.torsania.crm.utils.UploadUtils;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.imageLoader.GlideImageLoader;
import net.torsania.crm.utils.intent.ImagePreviewIntent;

import retrofit2.Call;

import top.zibin.luban.Luban;

public class AddComplainActivity extends BaseSlideActivity {

    @Bind(R.id.act_add_complain_scrollview)
    ScrollView scrollView;
    @Bind(R.id.act_add_complain_layout)
    LinearLayout layout;
    @Bind(R.id.act_add_complain_send)
    RippleTextView tvSend;
    @Bind(R.id.act_add_complain_content)
    EditText etContent;
    @Bind(R.id.act_add_complain_img_list)
    RecyclerView imgRecyclerView;
    @Bind(R.id.act_add_complain_title)
    EditText etTitle;
    @Bind(R.id.act_add_complain_title_line)
    View vTitleLine;

    @Bind(R.id.act_add_complain_anonymity)
    LinearLayout llAnonymity;
    @Bind(R.id.act_add_complain_anonymity_txt)
    TextView tvAnonymity;
    @Bind(R.id.act_add_complain_anonymity_icon)
    ImageView ivAnonymity;
    @Bind(R.id.act_add_complain_nickname)
    LinearLayout llNickname;
    @Bind(R.id.act_add_complain_nickname_txt)
    TextView tvNickname;
    @Bind(R.id.act_add_complain_nickname_icon)
    ImageView ivNickname;
    @Bind(R.id.act_add_complain_realname)
    LinearLayout llRealname;
    @Bind(R.id.act_add_complain_realname_txt)
    TextView tvRealname;
    @Bind(R.id.act_add_complain_realname_icon)
    ImageView ivRealname;

    @Bind(R.id.act_add_complain_name_layout)
    ExpandableLinearLayout llName;
    @Bind(R.id.act_add_complain_name_hint)
    TextView tvNameHint;
    @Bind(R.id.act_add_complain_name_edittext)
    EditText etName;
    @Bind(R.id.act_add_complain_bottom_layout)
    LinearLayout llBottom;

    @Bind(R.id.act_add_complain_class_add)
    LinearLayout llClassAdd;
    //筛选条件
    @Bind(R.id.act_add_complain_drawerlayout)
    DrawerLayout drawerLayout;
    @Bind(R.id.act_xyd_list_right_filter_bootom_layout)
    LinearLayout llClassBottom;
    @Bind(R.id.act_xyd_list_right_filter_recyclerview)
    RecyclerView rvRightFilter;
    @Bind(R.id.act_xyd_list_filter_cancel)
    TextView tvClassCancel;
    @Bind(R.id.act_xyd_list_filter_enter)
    TextView tvClassEnter;

    //已选择的分类
    @Bind(R.id.act_add_complain_task_class_layout)
    LinearLayout llClass;
    @Bind(R.id.act_add_complain_class)
    FlowLayout flowLayout;

    /**
     * Always ends with one placeholder ImageItem whose path is null; the adapter uses it as the
     * "add picture" cell. For example, after two images are picked the list is [a, b,
     * placeholder]. getSelectImgList drops the placeholder by its null path.
     */
    private ArrayList<ImageItem> imgList = new ArrayList<>();//图片

    private UserBase userBase;


    private SelectImgTalkTaskAdapter selectImgProposerAdapter;
    private UploadDialog uploadDialog;
    private WaitDialog waitDialog;
    private XYDRightFilterAdapter rightFilterAdapter;

    /**
     * Category tree loaded from the server. An empty list means it is not loaded yet, and that is
     * what makes getFilterList and the add buttons start a fetch.
     */
    List<XYDClass> classRightList = new ArrayList<>(); //筛选列表
    /**
     * Confirmed categories. They are shown as chips in flowLayout and sent on posting as parallel
     * pid and cid JSON arrays. The drawer's staged picks only reach this list through the confirm
     * button.
     */
    List<XYDClass> selectClassList = new ArrayList<>();

    /**
     * Sum in bytes of the compressed image files. It is reset at the start of each upload and
     * passed to the upload dialog as the total size.
     */
    private long totalSize = 0;//总图片大小
    private String uploadFileJson = "";
    /**
     * Code sent to the server for how the author is named. initData sets it to "1" through
     * selectType(1), and commit forces "0" for type 4.
     */
    private String selectType = "0";//0 实名 1 匿名 3昵称

    /**
     * Set from the intent in initObject, and stays 1 when the extra is absent. It decides the form
     * layout, the validation and which request addComplain sends.
     */
    private int type = 1; //1 云监督  2 评论 3 回复 4 回答
    private XYDItem xydItem;//云监督或者评论
    private XYDComment xydComment;//回复的评论
    /**
     * Sent only with the reply request. It stays "1" unless commit runs with type 4, which sets it
     * to "0".
     */
    private String is_answer = "1";
    /**
     * Optional prefill text from the intent. initData puts it in the content box with the cursor
     * at its end.
     */
    private String content;

    @Override
    public int getLayoutID() {
        return R.layout.act_add_complain_task;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //右边边栏
        llClassBottom.setVisibility(View.VISIBLE);
        rvRightFilter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvRightFilter.addItemDecoration(new DecorationLine(1, DensityUtil.dip2px(getActivity(), 24), Color.TRANSPARENT));
        rvRightFilter.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        // xydItem and xydComment may be null when the extras are missing. addComplain sends
        // nothing for types 2–4 without xydItem, and uses xydItem's id when xydComment is null.
        // Both dialogs are created here so later methods can show them. uploadDialog is replaced
        // with a fresh instance on each image upload.
        userBase = AuthManager.getInstance(this).getUserBase();
        type = getIntent().getIntExtra("type", type);
        xydItem = (XYDItem) getIntent().getSerializableExtra("xydItem");
        xydComment = (XYDComment) getIntent().getSerializableExtra("xydComment");
        content = getIntent().getStringExtra("content");
        uploadDialog = new UploadDialog(this);
        waitDialog = new WaitDialog(this);
        waitDialog.setText("正在发送请稍后");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // ImagePicker is a shared singleton, so these settings, including the limit of three
        // images in multi-select mode, also apply to any other screen that uses it afterwards.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(3);

        // Seeds the list with the placeholder alone, so an empty form shows only the "add picture"
        // cell.
        imgList.add(new ImageItem());

        // A four-column grid fits the three allowed images plus the add cell in one row. Nested
        // scrolling is turned off because the grid sits inside scrollView.
        imgRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 4));
        imgRecyclerView.setItemAnimator(new DefaultItemAnimator());
        imgRecyclerView.setNestedScrollingEnabled(false);

        selectImgProposerAdapter = new SelectImgTalkTaskAdapter(imgList);
        imgRecyclerView.setAdapter(selectImgProposerAdapter);

        selectImgProposerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(View v, int position, ImageItem item) {
                if (position == imgList.size() - 1) { //选择图片的按钮
                    Intent intent = new Intent(AddComplainActivity.this, ImageGridActivity.class);
                    ArrayList<ImageItem> selectList = getSelectImgList(imgList);
                    intent.putExtra("IMAGES", selectList);
                    startActivityForResult(intent, 201);
                } else { //查看图片
                    ArrayList<FileNet> files = new ArrayList<>();
                    files.add(new FileNet().setFilepath("file://" + item.path));
                    ImagePreviewIntent.startImageViewer(AddComplainActivity.this, 0, files);
                }
            }
        });

        rightFilterAdapter = new XYDRightFilterAdapter(classRightList);
        rightFilterAdapter.setType(2);
        rvRightFilter.setAdapter(rightFilterAdapter);

        // Cursor placed at the end of the prefill, e.g. after the fifth character for a
        // five-character text.
        if (!TxtUtil.isEmpty(content)) {
            etContent.setText(content);
            etContent.setSelection(content.length());
        }

        // The category row is shown only for a new complaint (type 1). Replies never send
        // categories.
        if (type == 1) {
            llClass.setVisibility(View.VISIBLE);
        } else {
            llClass.setVisibility(View.GONE);
        }

        // Types 2 and 3 get the same form: no title, no images. Type 4 also hides llBottom and
        // blocks emoji input through EmojiExcludeFilter. Types 2–4 differ only in what addComplain
        // sends. A type outside 1–4 leaves the title and hint unset.
        switch (type) {
            case 1: //我要吐槽
                DotUtils.getInstance().dot(appApi, this, "190007", "1", AuthManager.getInstance(this).getUserBase().getId());
                setTitleText("我要吐槽");
                etContent.setHint("在这里输入想要吐槽的详细内容");
                imgRecyclerView.setVisibility(View.VISIBLE);
                etTitle.setVisibility(View.VISIBLE);
                vTitleLine.setVisibility(View.VISIBLE);
                break;
            case 2://评论
            case 3://回复
                DotUtils.getInstance().dot(appApi, this, "190007", "1", AuthManager.getInstance(this).getUserBase().getId());
                setTitleText("评论");
                etContent.setHint("在这里写评论");
                etTitle.setVisibility(View.GONE);
                vTitleLine.setVisibility(View.GONE);
                imgRecyclerView.setVisibility(View.GONE);
                break;
            case 4://回答
                DotUtils.getInstance().dot(appApi, this, "190006", "1", AuthManager.getInstance(this).getUserBase().getId());
                setTitleText("评论");
                etContent.setHint("在这里写评论");
                etTitle.setVisibility(View.GONE);
                vTitleLine.setVisibility(View.GONE);
                imgRecyclerView.setVisibility(View.GONE);
                llBottom.setVisibility(View.GONE);
                etContent.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
                break;
        }
        // Starts with the anonymity option selected, so selectType is "1" until the user picks
        // another.
        selectType(1);
        // Preloads the category list in the background without opening the drawer or showing the
        // wait dialog.
        getFilterList(false);
        // SelectClassData is shared static state. Clearing it here keeps picks staged on an
        // earlier screen from showing as checked in this drawer.
        SelectClassData.clearSelect();

        // Opens the soft keyboard on the content box once, 500 ms after setup, instead of right
        // away.
        new DelayUtil().delay(500, new DelayUtil.OnDelayListener() {
            @Override
            public void onDelayFinish() {
                KeyBoardUtils.showKeyboard(etContent);
            }

            @Override
            public void onDealing() {

            }
        });
    }

    @Override
    public void initListener() {
        tvSend.setOnClickListener(this);
        llAnonymity.setOnClickListener(this);
        llNickname.setOnClickListener(this);
        llRealname.setOnClickListener(this);
        llClassAdd.setOnClickListener(this);
        tvClassCancel.setOnClickListener(this);
        tvClassEnter.setOnClickListener(this);

        rightFilterAdapter.setOnXYDFilterClick(new XYDRightFilterAdapter.OnXYDFilterClick() {
            @Override
            public void onXydFilterClick(int position, XYDClass parentFilter, XYDClass filter) {
                if (SelectClassData.containsClass(filter)) {
                    SelectClassData.removeSelect(filter);
                } else {
                    if (SelectClassData.getSelectClassList().size() < 3) {
                        SelectClassData.addSelect(filter);
                    } else {
                        ToastUtil.releaseShow(getActivity(), "最多可选择三项");
                    }
                }
                rightFilterAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == tvSend.getId()) {
            commit();
        } else if (clickID == llAnonymity.getId()) {
            selectType(1);
        } else if (clickID == llNickname.getId()) {
            selectType(3);
        } else if (clickID == llRealname.getId()) {
            selectType(0);
        } else if (clickID == llClassAdd.getId()) {//分类加号点击
            if (classRightList == null || classRightList.size() == 0) {
                getFilterList(true);
            } else {
                SelectClassData.clearSelect();
                SelectClassData.addSelect(selectClassList);
                rightFilterAdapter.notifyDataSetChanged();
                drawerLayout.openDrawer(Gravity.RIGHT);
            }
        } else if (clickID == tvClassCancel.getId()) {//取消
            SelectClassData.clearSelect();
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else if (clickID == tvClassEnter.getId()) {//确认
            drawerLayout.closeDrawer(Gravity.RIGHT);
            selectClassList.clear();
            selectClassList.addAll(SelectClassData.getSelectClassList());
            initClassList(SelectClassData.getSelectClassList());
        }
    }

    /**
     * 获取分类列表
     *
     * @param open
     */
    private void getFilterList(final boolean open) {
        if (classRightList == null || classRightList.size() <= 0) {
            if (open) {
                waitDialog.setContent("请稍后");
                waitDialog.show();
            }
            Call<BaseResponse<List<XYDClass>>> call = appApi.getXYDFilterList();
            addRequestCall(call, new NetProxyListener<List<XYDClass>>(getALiveNetCallback()) {

                @Override
                protected Dialog getDialog() {
                    return waitDialog;
                }

                @Override
                protected boolean dealNullResponseData() {
                    return true;
                }

                @Override
                public void onResponseSuccess(Call call, BaseResponse<List<XYDClass>> response) {
                    List<XYDClass> list = response.getData();
                    classRightList.addAll(list);
                    rightFilterAdapter.notifyDataSetChanged();
                    if (open) {
                        drawerLayout.openDrawer(Gravity.RIGHT);
                    }
                }
            });
        }
    }

    /**
     * 初始话已选分类列表
     */
    private void initClassList(List<XYDClass> list) {
        flowLayout.removeAllViews();
        if (list.size() > 0) {
            llClassAdd.setVisibility(View.GONE);
            for (int i = 0; i < list.size(); i++) {
                flowLayout.addView(getClassItem(list.get(i)));
            }
            flowLayout.addView(getClassAddItem());
            flowLayout.specifyLines(3);
        } else {
            llClassAdd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 分类item的加号item
     *
     * @return
     */
    private View getClassAddItem() {
        final View view = getLayoutInflater().inflate(R.layout.view_add_complain_class_add_item, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (classRightList == null || classRightList.size() == 0) {
                    getFilterList(true);
                } else {
                    SelectClassData.clearSelect();
                    SelectClassData.addSelect(selectClassList);
                    rightFilterAdapter.notifyDataSetChanged();
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
        return view;
    }

    /**
     * 分类item
     *
     * @param item
     * @return
     */
    private View getClassItem(final XYDClass item) {
        final View view = getLayoutInflater().inflate(R.layout.view_add_complain_class_item, null);
        TextView textView = (TextView) view.findViewById(R.id.view_add_complain_class_item_text);
        ImageView close = (ImageView) view.findViewById(R.id.view_add_complain_class_item_close);

        textView.setText(item.getName());
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flowLayout.removeView(view);

                for (int i = 0; i < selectClassList.size(); i++) {
                    if (item.getId().equals(selectClassList.get(i).getId())) {
                        selectClassList.remove(i);
                    }
                }
                if (selectClassList.size() == 0) {
                    flowLayout.removeAllViews();
                    llClassAdd.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }


    /**
     * Ignored while the name field's expand or collapse animation is running, so taps during the
     * animation change nothing. Otherwise all three buttons are first reset to their unselected
     * look, then the chosen one is highlighted. Only the nickname option (3) expands the name
     * input. Real name (0) collapses it even though it sets the hint. A code other than 0, 1 or 3
     * leaves every button unselected and selectType unchanged.
     */
    private void selectType(int type) {
        if (!llName.isRunning()) {
            tvAnonymity.setTextColor(ContextCompat.getColor(this, R.color.app_txt_main_body));
            tvNickname.setTextColor(ContextCompat.getColor(this, R.color.app_green1_auxiliary));
            tvRealname.setTextColor(ContextCompat.getColor(this, R.color.app_btn_orange));

            llAnonymity.setBackgroundResource(R.drawable.corner_gray_search_bg);
            llNickname.setBackgroundResource(R.drawable.corner_gray_search_bg);
            llRealname.setBackgroundResource(R.drawable.corner_gray_search_bg);

            ivAnonymity.setVisibility(View.INVISIBLE);
            ivNickname.setVisibility(View.INVISIBLE);
            ivRealname.setVisibility(View.INVISIBLE);

            switch (type) {
                case 0:
                    selectType = "0";
                    llRealname.setBackgroundResource(R.drawable.corner_orange_bg);
                    tvRealname.setTextColor(ContextCompat.getColor(this, R.color.white));
                    ivRealname.setVisibility(View.VISIBLE);
                    llName.collapse();
                    tvNameHint.setText("实名");
                    etName.setHint("请输入您的实名");
                    break;
                case 1:
                    selectType = "1";
                    llAnonymity.setBackgroundResource(R.drawable.corner_gray_dark_bg);
                    tvAnonymity.setTextColor(ContextCompat.getColor(this, R.color.white));
                    ivAnonymity.setVisibility(View.VISIBLE);
                    llName.collapse();
                    break;
                case 3:
                    selectType = "3";
                    llNickname.setBackgroundResource(R.drawable.corner_green_auxiliary_bg);
                    tvNickname.setTextColor(ContextCompat.getColor(this, R.color.white));
                    ivNickname.setVisibility(View.VISIBLE);
                    llName.expand();
                    tvNameHint.setText("昵称");
                    etName.setHint("请输入您的昵称");
                    break;
            }
        }
    }


    /**
     * These fields hold the form values read by commit. addComplain uses them later, after any
     * image upload has finished.
     */
    String titleStr = ""; //发布时的标题
    String contentStr = "";//内容
    String nicknameStr = "";//昵称
    String sourceStr = "";//来源
    String modelStr = "";//手机型号

    /**
     * 发布
     */
    private void commit() {
        titleStr = etTitle.getText().toString();
        contentStr = etContent.getText().toString();
        nicknameStr = etName.getText().toString();
        sourceStr = "1";
        modelStr = AppUtils.getSystemModel();

        if (type == 4) {
            selectType = "0";
            is_answer = "0";
        }

        if (type == 1 && TxtUtil.isEmpty(titleStr)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        } else if (TxtUtil.isEmpty(contentStr)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        } else if ("3".equals(selectType) && TxtUtil.isEmpty(nicknameStr)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        }
        // Send stays disabled while work is in flight to block double posting. Every success,
        // error and cancel callback turns it back on.
        tvSend.setEnabled(false);

        // For types 2–4 the image grid is hidden, so imgList normally holds only the placeholder
        // and the direct path is taken.
        ArrayList<ImageItem> images = new ArrayList<>();
        ArrayList<ImageItem> selectList = getSelectImgList(imgList);
        images.addAll(selectList);

        if (images.size() > 0) {
            uploadImg(images);
        } else {
            waitDialog.setContent("正在发布请稍后");
            waitDialog.show();
            addComplain("");
        }
    }

    /**
     * 发送
     *
     * @param images
     */
    private void uploadImg(List<ImageItem> images) {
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
                    public List<FileUpload> apply(@io.reactivex.annotations.NonNull List<String> strings) throws Exception {
                        List<File> fileList;
                        try {
                            fileList = Luban.with(AddComplainActivity.this)
                                    .setTargetDir(StorageUtil.getDirByType(8))
                                    .load(strings)
                                    .get();
                        } catch (Exception e) {
                            throw e;
                        }

                        List<FileUpload> fileUploadList = new ArrayList<>();
                        for (int i = 0; i < fileList.size(); i++) {
                            FileUpload fileUpload = new FileUpload();
                            fileUpload.setFilepath(fileList.get(i).getAbsolutePath());
                            fileUpload.setSize(fileList.get(i).length());
                            fileUpload.setType("talkTask");
                            fileUploadList.add(fileUpload);
                            totalSize += fileUpload.getSize();
                        }
                        return fileUploadList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FileUpload>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull List<FileUpload> uploadList) throws Exception {
                        waitDialog.dismiss();
                        uploadDialog = new UploadDialog(AddComplainActivity.this);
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
                            public void onUploadFinish(List<FileUpload> fileUploadList) {
                                uploadDialog.stopSimulationProgress();
                                uploadDialog.setProgress(uploadDialog.getMaxValue());
                                uploadDialog.dismiss();
                                try {
                                    List<String> list = new ArrayList<>();
                                    for (int i = 0; i < fileUploadList.size(); i++) {
                                        list.add(fileUploadList.get(i).getFilepath());
                                    }
                                    uploadFileJson = new Gson().toJson(list);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                waitDialog.setContent("正在发布请稍后");
                                waitDialog.show();
                                addComplain(uploadFileJson);
                            }

                            @Override
                            public void onUploading(int index, int totalCount) {
                            }

                            @Override
                            public void cancel() {
                                tvSend.setEnabled(true);
                                uploadDialog.dismiss();
                                ToastUtil.releaseShow(AddComplainActivity.this, "发送已取消");
                            }

                            @Override
                            public void onError(Throwable t) {
                                tvSend.setEnabled(true);
                                uploadDialog.dismiss();
                                ToastUtil.releaseShow(AddComplainActivity.this, "当前网络不可用");
                            }
                        });
                        UploadUtils.getInstance().uploadImgsWithDialog(appApi, "water/uploadImg/", AddComplainActivity.this,
                                userBase.getId(), "", uploadList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        waitDialog.dismiss();
                        tvSend.setEnabled(true);
                        ToastUtil.releaseShow(AddComplainActivity.this, "图片处理失败");
                    }
                });
    }

    /**
     * Keeps the items with a non-null path, in order, which drops the placeholder. For example,
     * [a, b, placeholder] gives [a, b], and [placeholder] alone gives an empty list.
     */
    private ArrayList<ImageItem> getSelectImgList(ArrayList<ImageItem> list) {
        ArrayList<ImageItem> resList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path == null) {

            } else {
                resList.add(list.get(i));
            }
        }
        return resList;
    }

    /**
     * 发布评论 回答 言论
     *
     * @param files
     */
    private void addComplain(String files) {
        Call<BaseResponse<Object>> call = null;
        switch (type) {
            case 1:
                List<String> pList = new ArrayList<>();
                List<String> sList = new ArrayList<>();
                if (selectClassList != null) {
                    for (int i = 0; i < selectClassList.size(); i++) {
                        pList.add(selectClassList.get(i).getPid());
                        sList.add(selectClassList.get(i).getId());
                    }
                }
                String pid = new Gson().toJson(pList);
                String cid = new Gson().toJson(sList);

                call = appApi.addXYDComplain(titleStr, contentStr, selectType,
                        nicknameStr, sourceStr, modelStr, files, pid, cid);

                call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
                    @Override
                    public void onResponseSuccess(Call call, BaseResponse response) {
                        tvSend.setEnabled(true);
                        waitDialog.dismiss();
                        uploadDialog.dismiss();
                        uploadDialog.setProgress(uploadDialog.getMaxValue());
                        ToastUtil.releaseShow(AddComplainActivity.this, "发布成功");
                        imgList.clear();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onResponseError(Call call, Throwable t) {
                        tvSend.setEnabled(true);
                        waitDialog.dismiss();
                        uploadDialog.dismiss();
                        ToastUtil.releaseShow(AddComplainActivity.this, "当前网络不可用");
                    }

                    @Override
                    public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                        tvSend.setEnabled(true);
                        super.onResponseCodeError(call, response);
                        waitDialog.dismiss();
                        uploadDialog.dismiss();
                    }
                });
                break;

            case 2:
            case 3:
            case 4:
                if (xydItem != null) {
                    // The first argument is "1" for a comment or answer (types 2 and 4) and "2"
                    // for a reply (type 3). The reply target is the comment's id when xydComment
                    // was passed, and otherwise the item's id. The token, signature, timestamp and
                    // app id are added by this call itself.
                    call = appApi.addXYDComplainReply(type == 2 || type == 4 ? "1" : "2", xydItem.getId(), xydItem.getUid(), contentStr,
                            sourceStr, modelStr, selectType, nicknameStr, xydComment != null ? xydComment.getId() : xydItem.getId(), is_answer,
                            TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);

                    call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
                        @Override
                        public void onResponseSuccess(Call call, BaseResponse response) {
                            tvSend.setEnabled(true);
                            waitDialog.dismiss();
                            uploadDialog.dismiss();
                            uploadDialog.setProgress(uploadDialog.getMaxValue());
                            ToastUtil.releaseShow(AddComplainActivity.this, "发布成功");
                            imgList.clear();
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onResponseError(Call call, Throwable t) {
                            tvSend.setEnabled(true);
                            waitDialog.dismiss();
                            uploadDialog.dismiss();
                            ToastUtil.releaseShow(AddComplainActivity.this, "当前网络不可用");
                        }

                        @Override
                        public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                            tvSend.setEnabled(true);
                            super.onResponseCodeError(call, response);
                            waitDialog.dismiss();
                            uploadDialog.dismiss();
                        }
                    });
                }

                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1004) {
            if (data != null && requestCode == 201) {
                ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (list.size() > 0) {
                    imgList.clear();
                    imgList.addAll(list);
                    imgList.add(imgList.size(), new ImageItem());
                    selectImgProposerAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (type == 4) {
            DotUtils.getInstance().dot(appApi, this, "190006", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        } else {
            DotUtils.getInstance().dot(appApi, this, "190007", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        }
    }
}
