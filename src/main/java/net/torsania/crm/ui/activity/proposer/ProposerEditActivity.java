/*
 * Edits an existing proposer and its contact person, then sends the whole form back to the server.
 * The ProposerDetail from the start intent fills the text fields and four image lists in setData.
 * Before that, initImgSelecter gives each list a blank trailing item that opens the image picker.
 * Pickers, area dialogs and the contact chooser write into the same widgets and into selection
 * fields. uploadFile reads and checks the form into shared string fields, uploads newly picked
 * local images, merges them with the already remote files into one JSON string and hands it to
 * save; isAdding marks a running upload.
 */
package net.torsania.crm.ui.activity.proposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import custom.base.entity.Area;
import custom.base.entity.ContactsDetail;
import custom.base.entity.Country;
import custom.base.entity.FileNet;
import custom.base.entity.FileUpload;
import custom.base.entity.ProposerDetail;
import custom.base.entity.ProposerFiles;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.FileUtils;
import custom.base.utils.FormatUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.frame.ui.dialog.listener.OnCancelClickListener;
import custom.widgets.ripples.RippleTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.common.SelectContactsSimpleActivity;
import net.torsania.crm.ui.dialog.AreaSelectDialog;
import net.torsania.crm.ui.dialog.UploadDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.ui.fragment.adapter.SelectImgAdapter;
import net.torsania.crm.utils.UploadUtils;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.imageLoader.GlideImageLoader;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.utils.syncdata.AreaDataManager;
import net.torsania.crm.view.AUXNestedScrollView;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 申请人编辑页面
 */

public class ProposerEditActivity extends BaseSlideActivity {
    @Bind(R.id.act_proposer_edit_scrollview)
    AUXNestedScrollView auxNestedScrollView;
    @Bind(R.id.act_proposer_edit_layout)
    LinearLayout linearLayout;

    @Bind(R.id.act_proposer_edit_cancel)
    RippleTextView tvCancel;
    @Bind(R.id.act_proposer_edit_save)
    RippleTextView tvSave;

    @Bind(R.id.act_proposer_edit_proposer_name)
    BaseSelectLayout proposerName;
    @Bind(R.id.act_proposer_edit_proposer_type)
    BaseSelectLayout proposerType;
    @Bind(R.id.act_proposer_edit_country)
    BaseSelectLayout proposerCountry;
    @Bind(R.id.act_proposer_edit_postcode)
    BaseEditLayout postcode;
    @Bind(R.id.act_proposer_edit_proposer_location)
    BaseSelectLayout proposerLocation;
    @Bind(R.id.act_proposer_edit_proposer_address)
    BaseEditLayout proposerAddress;
    @Bind(R.id.act_proposer_edit_proposer_name_en)
    BaseEditLayout proposerNameEN;
    @Bind(R.id.act_proposer_edit_proposer_address_en)
    BaseEditLayout proposerAddressEN;

    @Bind(R.id.act_proposer_edit_reselect)
    TextView tvReselect;
    @Bind(R.id.act_proposer_edit_contacts_name)
    BaseEditLayout contactsName;
    @Bind(R.id.act_proposer_edit_contacts_phone)
    BaseEditLayout contactsPhone;
    /**
     * Holds one of the two labels offered in onClick; uploadFile turns the label into the numeric
     * code that is sent.
     */
    @Bind(R.id.act_proposer_edit_contacts_gander)
    BaseSelectLayout contactsGander;
    @Bind(R.id.act_proposer_edit_contacts_email)
    BaseEditLayout contactsEmail;
    @Bind(R.id.act_proposer_edit_contacts_email_location)
    BaseSelectLayout contactsEmailLocation;
    @Bind(R.id.act_proposer_edit_contacts_address)
    BaseEditLayout contactsAddress;
    @Bind(R.id.act_proposer_edit_contacts_tel)
    BaseEditLayout contactsTel;

    @Bind(R.id.act_proposer_edit_idcard)
    BaseEditLayout idCard;

    @Bind(R.id.act_proposer_edit_license_layout)
    LinearLayout llLicense;
    @Bind(R.id.act_proposer_edit_license_type)
    BaseSelectLayout licenseType;
    @Bind(R.id.act_proposer_edit_recyclerview_license)
    RecyclerView rvLicense;
    @Bind(R.id.act_proposer_edit_recyclerview_license_translate)
    RecyclerView rvLicenseTranslate;
    @Bind(R.id.act_proposer_edit_recyclerview_id_card)
    RecyclerView rvIDCard;
    @Bind(R.id.act_proposer_edit_recyclerview_office_seal)
    RecyclerView rvOfficeSeal;

    /**
     * Set once in initObject. Its stored ids and contact info are the fallbacks uploadFile uses
     * for any area the user did not pick again.
     */
    private ProposerDetail proposerDetail; //申请人详情
    private WaitDialog waitDialog; //加载dialog

    private boolean isExpaned = true; //状态：该页的状态

    /**
     * Each image list mixes remote files (paths containing http) with locally picked files and
     * ends with one blank ImageItem acting as the add button. Inserts use index 0 so that blank
     * stays last, and click handlers rely on the last position being the blank.
     */
    private ArrayList<ImageItem> licenseList = new ArrayList<>();//营业执照
    private ArrayList<ImageItem> licenseTranslateList = new ArrayList<>(); //营业执照翻译件
    private ArrayList<ImageItem> idCardList = new ArrayList<>();//身份证
    private ArrayList<ImageItem> officeSealList = new ArrayList<>(); //公章

    /**
     * Each adapter wraps its list object directly, so any in-place change to a list needs the
     * matching notifyDataSetChanged.
     */
    private SelectImgAdapter licenseAdapter, licenseTranslateAdapter, idCardAdapter, officeSealAdapter;

    /**
     * Filled only from the contact chooser's result in onActivityResult.
     */
    private ContactsDetail selectContacts = null;
    /**
     * Null until the user picks in an area dialog; uploadFile prefers these over the ids stored in
     * proposerDetail.
     */
    private Country selectProposerCountry;
    private Area locationProvince, locationCity, locationTown;
    /**
     * Besides the area dialog, a chosen contact also sets emailProvince and emailCity from its
     * stored ids.
     */
    private Area emailProvince, emailCity, emailTown;
    /**
     * Lookup caches for turning a chosen contact's area ids into names. They are loaded only while
     * empty, so later contact choices reuse them.
     */
    private List<Country> countryList = new ArrayList<>();
    private List<Area> provinceList = new ArrayList<>();
    private List<Area> cityAllList = new ArrayList<>();

    /**
     * Set in onUploadStart and cleared when the save finishes or fails, or when the upload is
     * cancelled, fails or its result cannot be turned into JSON. uploadFile checks it so a second
     * tap does not start another upload.
     */
    private boolean isAdding = false;

    /**
     * Contact id sent with the save. It starts as the proposer's current contact, is replaced when
     * another contact is chosen, and stays empty if the proposer has no contact.
     */
    String contactID = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_proposer_edit;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    /**
     * The start intent must carry a ProposerDetail under "proposerDetail", since it is
     * dereferenced here without a null check.
     */
    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        proposerDetail = (ProposerDetail) getIntent().getSerializableExtra("proposerDetail");
        if (proposerDetail.getContactsInfo() != null) {
            contactID = proposerDetail.getContactsInfo().getId();
        }
        // One wait dialog is created here and reused for every save attempt.
        waitDialog = new WaitDialog(this);
        waitDialog.setText("正在保存");
    }


    /**
     * initImgSelecter must come before setData. It creates the lists, their blank items and the
     * adapters, and setData then inserts the remote files ahead of those blanks and notifies the
     * same adapters.
     */
    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //埋点统计
        DotUtils.getInstance().dot(appApi, this, "60102", "1", AuthManager.getInstance(this).getUserBase().getId());
        //初始化照片选择器
        initImgSelecter();
        //设置数据
        setData();
    }

    @Override
    public void initListener() {
        // All clickable fields route to onClick(View, int), which dispatches by view id.
        tvCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        proposerType.setOnClickListener(this);
        proposerCountry.setOnClickListener(this);
        proposerLocation.setOnClickListener(this);
        contactsGander.setOnClickListener(this);
        contactsEmailLocation.setOnClickListener(this);
        licenseType.setOnClickListener(this);
        tvReselect.setOnClickListener(this);
        proposerName.setOnClickListener(this);

        // Any scroll of the form hides the soft keyboard, so a field being typed in loses its
        // keyboard as soon as the user scrolls.
        auxNestedScrollView.setOnScrollChangeListener(new AUXNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(AUXNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                hideKeyboard();
            }
        });

    }

    /**
     * Compares clickID with each bound view's id. Each picker writes its choice straight into the
     * widget; area pickers also write into the selection fields that uploadFile reads.
     */
    @Override
    public void onClick(View v, int clickID) {
        if (clickID == tvCancel.getId()) { //取消
            finish();
        } else if (clickID == tvSave.getId()) { //保存
            // Saving is ignored when no proposer was loaded.
            if (proposerDetail != null) {
                uploadFile();
            }
        } else if (clickID == proposerType.getId()) { //申请人类别
            // Labels are the values of proposerTypeData in the map's iteration order. Only the
            // label is stored in the widget, and uploadFile maps it back to a code through
            // getProposerTypeNum.
            final List<String> strings = new ArrayList<>();
            for (int i = 0; i < DataSource.getInstance().proposerTypeData.size(); i++) {
                strings.add(DataSource.getInstance().proposerTypeData.values().toArray()[i].toString());
            }
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    proposerType.setText(strings.get(index));
                }
            });
        } else if (clickID == proposerCountry.getId()) { //申请人所在国家
            AreaSelectDialog areaSelectDialog = new AreaSelectDialog(this);
            // COUNTRY mode: only the country argument of the callback is used.
            areaSelectDialog.setSelectType(areaSelectDialog.COUNTRY);
            areaSelectDialog.show();
            areaSelectDialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area province, Area city, Area town) {
                    proposerCountry.setText(FormatUtils.formatLocation(country.getName()));
                    selectProposerCountry = country;
                }
            });
        } else if (clickID == proposerLocation.getId()) { //申请人所在地区
            AreaSelectDialog areaSelectDialog = new AreaSelectDialog(this);
            // Province, city and town are kept as Area objects. The text joins their names with
            // '-'; for example, names P, C and T become P-C-T before formatLocation.
            areaSelectDialog.setSelectType(areaSelectDialog.PROVINCE_CITY_TOWN);
            areaSelectDialog.show();
            areaSelectDialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area province, Area city, Area town) {
                    proposerLocation.setText(FormatUtils.formatLocation(province.getName()
                            + "-" + city.getName() + "-" + town.getName()));
                    locationProvince = province;
                    locationCity = city;
                    locationTown = town;
                }
            });
        } else if (clickID == tvReselect.getId()) { //重新选择联系人
            // Passes the current contact id and the proposer's customer id to the chooser; its
            // answer returns in onActivityResult under request code 100.
            Intent intent = new Intent(this, SelectContactsSimpleActivity.class);
            intent.putExtra("selectContactsID", contactID);
            intent.putExtra("customerID", proposerDetail.getCustomerid());
            startActivityForResult(intent, 100);
        } else if (clickID == contactsGander.getId()) { //联系人性别
            // Only these two labels are offered. uploadFile sends 1 for the first label and 2 for
            // anything else.
            final List<String> strings = new ArrayList<>();
            strings.add("先生");
            strings.add("女士");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    contactsGander.setText(strings.get(index));
                }
            });
        } else if (clickID == contactsEmailLocation.getId()) { //邮寄地址
            // Same dialog as the proposer region, but it fills the mailing-address selection that
            // uploadFile turns into the email area codes.
            AreaSelectDialog areaSelectDialog = new AreaSelectDialog(this);
            areaSelectDialog.setSelectType(areaSelectDialog.PROVINCE_CITY_TOWN);
            areaSelectDialog.show();
            areaSelectDialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area province, Area city, Area town) {
                    contactsEmailLocation.setText(FormatUtils.formatLocation(province.getName()
                            + "-" + city.getName() + "-" + town.getName()));
                    emailProvince = province;
                    emailCity = city;
                    emailTown = town;
                }
            });
        } else if (clickID == licenseType.getId()) { //营业执照类型
            // Labels come from the licenseType map's values; uploadFile maps the chosen label back
            // through getLicenseTypeNum.
            final List<String> strings = new ArrayList<>();
            for (int i = 0; i < DataSource.getInstance().licenseType.size(); i++) {
                strings.add(DataSource.getInstance().licenseType.values().toArray()[i].toString());
            }
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    licenseType.setText(strings.get(index));
                }
            });
        } else if (clickID == proposerName.getId()) {
            // Shows the current name in a toast, and does nothing until a proposer is loaded.
            if (proposerDetail == null) {
                return;
            }
            ToastUtil.releaseShow(this, proposerName.getText());
        }
    }

    /**
     * Shared between uploadFile and save: uploadFile fills them just before save reads them. They
     * keep the last attempt's values, which matters wherever uploadFile assigns only under a
     * condition.
     */
    String proposerNameStr, proposerTypeNum, postCodeStr, contactsNameStr, contactsPhoneStr, ganderNum = "", emailStr, idCardStr, licenseTypeNum,
            proposerAddressStr, proposerNameENStr, proposerAddressENStr, emailAddressStr, contactsTelStr;
    /**
     * Start empty; a code that uploadFile cannot fill stays empty and fails the required-field
     * check.
     */
    String proposerCountryCode = "", proposerProvinceCode = "", proposerCityCode = "", proposerTownCode = "";
    String emailProvinceCode = "", emailCityCode = "", emailTownCode = "";

    /**
     * 保存申请人
     *
     * @param imgStr 照片数组json串
     */
    private void save(String imgStr) {
        // The wait dialog cannot be dismissed by touching outside while the request runs; every
        // callback below dismisses it.
        waitDialog.show();
        waitDialog.setCanceledOnTouchOutside(false);

        // Every form value goes as its own argument, together with the user id, token, signature,
        // timestamp and app id. imgStr carries all four image groups as one JSON object.
        Call<BaseResponse<Object>> call = appApi.editProposer(proposerDetail.getId(), proposerNameStr, proposerTypeNum, postCodeStr, proposerCountryCode,
                proposerProvinceCode, proposerCityCode, proposerTownCode, proposerAddressStr, proposerNameENStr, proposerAddressENStr, contactID,
                contactsNameStr, contactsPhoneStr, contactsTelStr, ganderNum, emailStr, emailProvinceCode, emailCityCode, emailTownCode,
                emailAddressStr, idCardStr, licenseTypeNum,
                AuthManager.getInstance(this).getUserBase().getId(), imgStr, TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        // getALiveNetCallback is handed to the proxy listener; the overrides below add this page's
        // handling.
        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                waitDialog.dismiss();
                // RESULT_OK tells the opener the proposer changed, and isAdding is cleared before
                // the page closes.
                setResult(Activity.RESULT_OK);
                isAdding = false;
                finish();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                // Both failure paths run the parent's handling first, then close the dialog and
                // clear isAdding so the user can try again.
                super.onResponseError(call, t);
                waitDialog.dismiss();
                isAdding = false;
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                super.onResponseCodeError(call, response);
                waitDialog.dismiss();
                isAdding = false;
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadFile() {
        //申请人名字
        proposerNameStr = proposerName.getText();
        //申请人类别
        proposerTypeNum = DataSource.getInstance().getProposerTypeNum(proposerType.getText());
        //申请人国家
        if (selectProposerCountry != null) {
            // The country code prefers a country picked in this session and otherwise uses the
            // proposer's stored country id. The province, city and town codes below follow the
            // same rule with the location selection.
            proposerCountryCode = selectProposerCountry.getId();
        } else {
            proposerCountryCode = proposerDetail.getCountryid();
        }
        //申请人地址-省
        if (locationProvince != null) {
            proposerProvinceCode = locationProvince.getId();
        } else {
            proposerProvinceCode = proposerDetail.getProvinceid();
        }
        //申请人地址-市
        if (locationCity != null) {
            proposerCityCode = locationCity.getId();
        } else {
            proposerCityCode = proposerDetail.getCityid();
        }
        //申请人地址-区
        if (locationTown != null) {
            proposerTownCode = locationTown.getId();
        } else {
            proposerTownCode = proposerDetail.getTownid();
        }
        //申请人邮编
        postCodeStr = postcode.getText();
        //具体地址
        proposerAddressStr = proposerAddress.getText();
        //英文名称
        proposerNameENStr = proposerNameEN.getText();
        //英文地址
        proposerAddressENStr = proposerAddressEN.getText();
        //联系人名字
        contactsNameStr = contactsName.getText();
        //联系人手机号码
        contactsPhoneStr = contactsPhone.getText();
        //联系人座机号码
        contactsTelStr = contactsTel.getText();
        //联系人性别
        if (!TxtUtil.isEmpty(contactsGander.getText())) {
            // Left unchanged when the selector is empty, so its initial empty value fails the
            // required check below. The first label gives 1 and any other label 2.
            ganderNum = "先生".equals(contactsGander.getText()) ? "1" : "2";
        }
        //邮箱账号
        emailStr = contactsEmail.getText();
        //邮箱地址-省
        if (emailProvince != null) {
            // Email area codes prefer a selection from this session, whether from the area dialog
            // or a chosen contact. Otherwise they use the proposer's current contact, and with
            // neither they keep their previous value.
            emailProvinceCode = emailProvince.getId();
        } else if (proposerDetail.getContactsInfo() != null) {
            emailProvinceCode = proposerDetail.getContactsInfo().getProvince();
        }
        //邮箱地址-市
        if (emailCity != null) {
            emailCityCode = emailCity.getId();
        } else if (proposerDetail.getContactsInfo() != null) {
            emailCityCode = proposerDetail.getContactsInfo().getCity();
        }
        //邮箱地址-区
        if (emailTown != null) {
            emailTownCode = emailTown.getId();
        } else if (proposerDetail.getContactsInfo() != null) {
            emailTownCode = proposerDetail.getContactsInfo().getCountyId();
        }
        //具体地址
        emailAddressStr = contactsAddress.getText();
        //身份证号
        idCardStr = idCard.getText();
        //营业执照类型
        licenseTypeNum = DataSource.getInstance().getLicenseTypeNum(licenseType.getText());

        //判空
        if (TxtUtil.isEmpty(proposerNameStr) || TxtUtil.isEmpty(proposerTypeNum) || TxtUtil.isEmpty(proposerCountryCode) || TxtUtil.isEmpty(postCodeStr)
                || TxtUtil.isEmpty(contactsNameStr) || TxtUtil.isEmpty(ganderNum) || TxtUtil.isEmpty(emailStr)
                || TxtUtil.isEmpty(emailProvinceCode) || TxtUtil.isEmpty(emailCityCode)
                || TxtUtil.isEmpty(emailAddressStr) || TxtUtil.isEmpty(idCardStr)) {
            // Required: name, type, country, postcode, contact name, gender, email, email province
            // and city, email address and ID number. Town codes, the proposer's province, city and
            // town, the English fields and the license type are not checked.
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        }

        // At least one of mobile and landline must be filled; either one alone passes.
        if (TxtUtil.isEmpty(contactsPhoneStr) && TxtUtil.isEmpty(contactsTelStr)) {
            ToastUtil.releaseShow(this, "请填写所有的必填项");
            return;
        }

        //手机号格式
        if (!TxtUtil.isEmpty(contactsPhoneStr)) {
            // More than one number found by getPhoneList rejects the entry before the format check
            // runs.
            List<String> phones = FormatUtils.getPhoneList(contactsPhoneStr);
            if (phones.size() > 1) {
                ToastUtil.releaseShow(this, "只能填写一个手机号码");
                return;
            }
            if (!FormatUtils.isMobile(contactsPhoneStr)) {
                ToastUtil.releaseShow(this, "手机格式错误");
                return;
            }
        }
        //电话号格式
        if (!TxtUtil.isEmpty(contactsTelStr)) {
            // The landline follows the same two-step rule as the mobile, with isFixedPhone as the
            // format test.
            List<String> phones = FormatUtils.getPhoneList(contactsTelStr);
            if (phones.size() > 1) {
                ToastUtil.releaseShow(this, "只能填写一个座机");
                return;
            }
            if (!FormatUtils.isFixedPhone(contactsTelStr)) {
                ToastUtil.releaseShow(this, "座机格式错误");
                return;
            }
        }
        //邮箱格式
        if (!TxtUtil.isEmpty(emailStr) && !FormatUtils.isEmail(emailStr)) {
            ToastUtil.releaseShow(this, "邮箱格式错误");
            return;
        }

        // While an upload is still running, a further save only shows the wait dialog again and
        // returns. Only onUploadStart sets isAdding, so the path without new images never sets it.
        if (isAdding) {
            waitDialog.show();
            waitDialog.setCanceledOnTouchOutside(false);
            return;
        }

        // filter=true keeps only local files with a path, which are the ones still to upload.
        // Remote files are added back from the full lists once the upload finishes.
        final ArrayList<ImageItem> licenses = getSelectImgList(licenseList, true);
        final ArrayList<ImageItem> licenseTranslates = getSelectImgList(licenseTranslateList, true);
        final ArrayList<ImageItem> idCards = getSelectImgList(idCardList, true);
        final ArrayList<ImageItem> officeSeals = getSelectImgList(officeSealList, true);
        if (licenses.size() > 0 || licenseTranslates.size() > 0 || idCards.size() > 0 || officeSeals.size() > 0) {
            List<FileUpload> paths = new ArrayList<>();
            // totalSize adds up each file's size for the upload dialog; for example, sizes 200 and
            // 350 give 550.
            long totalSize = 0;
            for (int i = 0; i < licenses.size(); i++) {
                FileUpload fileUpload = new FileUpload();
                fileUpload.setFilepath(licenses.get(i).path);
                fileUpload.setSize(FileUtils.getFileSize(licenses.get(i).path));
                // onUploadFinish sorts returned files by whether their name contains one of the
                // four tags, so the tag strings here and there must stay in step.
                fileUpload.setType("licenses");
                paths.add(fileUpload);
                totalSize = totalSize + fileUpload.getSize();
            }
            for (int i = 0; i < licenseTranslates.size(); i++) {
                FileUpload fileUpload = new FileUpload();
                fileUpload.setFilepath(licenseTranslates.get(i).path);
                fileUpload.setSize(FileUtils.getFileSize(licenseTranslates.get(i).path));
                fileUpload.setType("licenseTranslates");
                paths.add(fileUpload);
                totalSize = totalSize + fileUpload.getSize();
            }
            for (int i = 0; i < idCards.size(); i++) {
                FileUpload fileUpload = new FileUpload();
                fileUpload.setFilepath(idCards.get(i).path);
                fileUpload.setSize(FileUtils.getFileSize(idCards.get(i).path));
                fileUpload.setType("idCards");
                paths.add(fileUpload);
                totalSize = totalSize + fileUpload.getSize();
            }
            for (int i = 0; i < officeSeals.size(); i++) {
                FileUpload fileUpload = new FileUpload();
                fileUpload.setFilepath(officeSeals.get(i).path);
                fileUpload.setSize(FileUtils.getFileSize(officeSeals.get(i).path));
                fileUpload.setType("officeSeals");
                paths.add(fileUpload);
                totalSize = totalSize + fileUpload.getSize();
            }
            // Cancel in the dialog asks UploadUtils to stop; the listener's cancel callback then
            // closes the dialog and clears isAdding.
            final UploadDialog uploadDialog = new UploadDialog(this);
            uploadDialog.setUploadSize(totalSize);
            uploadDialog.setProgress(0);
            uploadDialog.setOnCancelClickListener(new OnCancelClickListener() {
                @Override
                public void onCancel() {
                    UploadUtils.getInstance().cancelUpload();
                }
            });
            // Registered before uploadImgsWithDialog is called, so the start callback can show the
            // dialog and set isAdding.
            UploadUtils.getInstance().setOnUploadFinishListener(new UploadUtils.OnUploadFinishListener() {
                @Override
                public void onUploadStart() {
                    uploadDialog.show();
                    isAdding = true;
                }

                @Override
                public void onUploadFinish(List<FileUpload> fileUploadList) {
                    // Progress is pushed to the maximum before the dialog closes, whatever the
                    // simulated progress had reached.
                    uploadDialog.stopSimulationProgress();
                    uploadDialog.setProgress(uploadDialog.getMaxValue());
                    uploadDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject();
                        JSONArray license = new JSONArray();
                        JSONArray licenseTranslate = new JSONArray();
                        JSONArray idCard = new JSONArray();
                        JSONArray officeSeal = new JSONArray();
                        // Each uploaded file goes into the group whose tag its name contains, and
                        // a name with none of the tags is left out. licenseTranslates does not
                        // contain licenses, so testing licenses first does not capture
                        // translations.
                        for (int i = 0; i < fileUploadList.size(); i++) {
                            FileUpload fileUpload = fileUploadList.get(i);
                            if (fileUpload.getName().contains("licenses")) {
                                JSONObject j = new JSONObject();
                                j.put("filename", fileUpload.getName());
                                j.put("filesize", fileUpload.getSize());
                                j.put("filepath", fileUpload.getFilepath());
                                j.put("filetype", fileUpload.getExtension());
                                license.put(j);
                            } else if (fileUpload.getName().contains("licenseTranslates")) {
                                JSONObject j = new JSONObject();
                                j.put("filename", fileUpload.getName());
                                j.put("filesize", fileUpload.getSize());
                                j.put("filepath", fileUpload.getFilepath());
                                j.put("filetype", fileUpload.getExtension());
                                licenseTranslate.put(j);
                            } else if (fileUpload.getName().contains("idCards")) {
                                JSONObject j = new JSONObject();
                                j.put("filename", fileUpload.getName());
                                j.put("filesize", fileUpload.getSize());
                                j.put("filepath", fileUpload.getFilepath());
                                j.put("filetype", fileUpload.getExtension());
                                idCard.put(j);
                            } else if (fileUpload.getName().contains("officeSeals")) {
                                JSONObject j = new JSONObject();
                                j.put("filename", fileUpload.getName());
                                j.put("filesize", fileUpload.getSize());
                                j.put("filepath", fileUpload.getFilepath());
                                j.put("filetype", fileUpload.getExtension());
                                officeSeal.put(j);
                            }
                        }
                        //原来的照片
                        for (int i = 0; i < licenseList.size(); i++) {
                            ImageItem item = licenseList.get(i);
                            if (item.path != null && item.path.contains("http")) {
                                JSONObject j = new JSONObject();
                                j.put("filename", item.name);
                                j.put("filesize", item.size);
                                j.put("filepath", item.path);
                                j.put("filetype", item.mimeType);
                                license.put(j);
                            }
                        }
                        for (int i = 0; i < licenseTranslateList.size(); i++) {
                            ImageItem item = licenseTranslateList.get(i);
                            if (item.path != null && item.path.contains("http")) {
                                JSONObject j = new JSONObject();
                                j.put("filename", item.name);
                                j.put("filesize", item.size);
                                j.put("filepath", item.path);
                                j.put("filetype", item.mimeType);
                                licenseTranslate.put(j);
                            }
                        }
                        for (int i = 0; i < idCardList.size(); i++) {
                            ImageItem item = idCardList.get(i);
                            if (item.path != null && item.path.contains("http")) {
                                JSONObject j = new JSONObject();
                                j.put("filename", item.name);
                                j.put("filesize", item.size);
                                j.put("filepath", item.path);
                                j.put("filetype", item.mimeType);
                                idCard.put(j);
                            }
                        }
                        for (int i = 0; i < officeSealList.size(); i++) {
                            ImageItem item = officeSealList.get(i);
                            if (item.path != null && item.path.contains("http")) {
                                JSONObject j = new JSONObject();
                                j.put("filename", item.name);
                                j.put("filesize", item.size);
                                j.put("filepath", item.path);
                                j.put("filetype", item.mimeType);
                                officeSeal.put(j);
                            }
                        }

                        jsonObject.put("license", license);
                        jsonObject.put("licenseTranslate", licenseTranslate);
                        jsonObject.put("idCard", idCard);
                        // The office-seal group is sent under the key officialSeal; the other
                        // three keys match their list names.
                        jsonObject.put("officialSeal", officeSeal);
                        save(jsonObject.toString());
                    } catch (Exception e) {
                        isAdding = false;
                        ToastUtil.releaseShow(ProposerEditActivity.this, e.getMessage());
                    }
                }

                @Override
                public void onUploading(int index, int totalCount) {
                }

                @Override
                public void cancel() {
                    // A cancelled upload frees the page and tells the user the save was cancelled;
                    // nothing is sent to the server.
                    isAdding = false;
                    uploadDialog.dismiss();
                    ToastUtil.releaseShow(ProposerEditActivity.this, "保存已取消");
                }

                @Override
                public void onError(Throwable t) {
                    // Every upload failure is reported with the same network-unavailable message,
                    // whatever t holds.
                    isAdding = false;
                    uploadDialog.dismiss();
                    ToastUtil.releaseShow(ProposerEditActivity.this, "当前网络不可用");
                }
            });
            // Sends the file list with the upload path, user id and customer id; progress and
            // completion come back through the listener above.
            UploadUtils.getInstance().uploadImgsWithDialog(appApi, "upload/uploadFile/", this,
                    AuthManager.getInstance(this).getUserBase().getId(), proposerDetail.getCustomerid(), paths);
        } else {
            // No new local images: the JSON is built from remote files alone and saved straight
            // away, without setting isAdding.
            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray license = new JSONArray();
                JSONArray licenseTranslate = new JSONArray();
                JSONArray idCard = new JSONArray();
                JSONArray officeSeal = new JSONArray();
                //原来的照片
                for (int i = 0; i < licenseList.size(); i++) {
                    ImageItem item = licenseList.get(i);
                    if (item.path != null && item.path.contains("http")) {
                        JSONObject j = new JSONObject();
                        j.put("filename", item.name);
                        j.put("filesize", item.size);
                        j.put("filepath", item.path);
                        j.put("filetype", item.mimeType);
                        license.put(j);
                    }
                }
                for (int i = 0; i < licenseTranslateList.size(); i++) {
                    ImageItem item = licenseTranslateList.get(i);
                    if (item.path != null && item.path.contains("http")) {
                        JSONObject j = new JSONObject();
                        j.put("filename", item.name);
                        j.put("filesize", item.size);
                        j.put("filepath", item.path);
                        j.put("filetype", item.mimeType);
                        licenseTranslate.put(j);
                    }
                }
                for (int i = 0; i < idCardList.size(); i++) {
                    ImageItem item = idCardList.get(i);
                    if (item.path != null && item.path.contains("http")) {
                        JSONObject j = new JSONObject();
                        j.put("filename", item.name);
                        j.put("filesize", item.size);
                        j.put("filepath", item.path);
                        j.put("filetype", item.mimeType);
                        idCard.put(j);
                    }
                }
                for (int i = 0; i < officeSealList.size(); i++) {
                    ImageItem item = officeSealList.get(i);
                    if (item.path != null && item.path.contains("http")) {
                        JSONObject j = new JSONObject();
                        j.put("filename", item.name);
                        j.put("filesize", item.size);
                        j.put("filepath", item.path);
                        j.put("filetype", item.mimeType);
                        officeSeal.put(j);
                    }
                }

                jsonObject.put("license", license);
                jsonObject.put("licenseTranslate", licenseTranslate);
                jsonObject.put("idCard", idCard);
                jsonObject.put("officialSeal", officeSeal);
                save(jsonObject.toString());
            } catch (Exception e) {
                isAdding = false;
                ToastUtil.releaseShow(this, e.getMessage());
            }
        }
    }

    /**
     * 初始化图片选择器
     */
    private void initImgSelecter() {
        // ImagePicker is a shared instance, so these settings apply to later picker launches too:
        // multi-select with camera, at most 9 images, no cropping.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);  // 设置是否多选
        imagePicker.setShowCamera(true);  // 显示相机
        imagePicker.setSelectLimit(9);  // 选中数量限制
        imagePicker.setCrop(false);        // 不开启裁剪功能

        //初始化营业执照
        licenseList.add(new ImageItem());
        // Nested scrolling is off so the list moves with the outer form instead of scrolling on
        // its own.
        rvLicense.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvLicense.setItemAnimator(new DefaultItemAnimator());
        rvLicense.setVisibility(View.VISIBLE);
        rvLicense.setNestedScrollingEnabled(false);
        licenseAdapter = new SelectImgAdapter(licenseList);
        rvLicense.setAdapter(licenseAdapter);
        licenseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(View v, int position, ImageItem item) {
                // The last row is the blank add item, so tapping it opens the picker with the
                // list's current files under IMAGES. Request code 201 routes the answer back to
                // this list.
                if (position == licenseList.size() - 1) {
                    Intent intent = new Intent(ProposerEditActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", getSelectImgList(licenseList, false));
                    startActivityForResult(intent, 201);
                } else {
                    //查看大图
                    ArrayList<FileNet> files = new ArrayList<>();
                    String s = item.path.contains("http") ? item.path : "file://" + item.path;
                    files.add(new FileNet().setFilepath(s));
                    ImagePreviewIntent.startImageViewer(ProposerEditActivity.this, 0, files);
                }
            }
        });

        //初始化营业执照翻译件
        licenseTranslateList.add(new ImageItem());
        // Same setup as the license list, for the translation copies.
        rvLicenseTranslate.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvLicenseTranslate.setItemAnimator(new DefaultItemAnimator());
        rvLicenseTranslate.setVisibility(View.VISIBLE);
        rvLicenseTranslate.setNestedScrollingEnabled(false);
        licenseTranslateAdapter = new SelectImgAdapter(licenseTranslateList);
        rvLicenseTranslate.setAdapter(licenseTranslateAdapter);
        licenseTranslateAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(View v, int position, ImageItem item) {
                // Request code 202 routes the picker result to the translation list.
                if (position == licenseTranslateList.size() - 1) {
                    Intent intent = new Intent(ProposerEditActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", getSelectImgList(licenseTranslateList, false));
                    startActivityForResult(intent, 202);
                } else {
                    //查看大图
                    ArrayList<FileNet> files = new ArrayList<>();
                    String s = item.path.contains("http") ? item.path : "file://" + item.path;
                    files.add(new FileNet().setFilepath(s));
                    ImagePreviewIntent.startImageViewer(ProposerEditActivity.this, 0, files);
                }
            }
        });

        //初始化身份证
        idCardList.add(new ImageItem());
        // Same setup as the license list, for ID card images.
        rvIDCard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvIDCard.setItemAnimator(new DefaultItemAnimator());
        rvIDCard.setVisibility(View.VISIBLE);
        rvIDCard.setNestedScrollingEnabled(false);
        idCardAdapter = new SelectImgAdapter(idCardList);
        rvIDCard.setAdapter(idCardAdapter);
        idCardAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(View v, int position, ImageItem item) {
                // Request code 203 routes the picker result to the ID card list.
                if (position == idCardList.size() - 1) {
                    Intent intent = new Intent(ProposerEditActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", getSelectImgList(idCardList, false));
                    startActivityForResult(intent, 203);
                } else {
                    //查看大图
                    ArrayList<FileNet> files = new ArrayList<>();
                    String s = item.path.contains("http") ? item.path : "file://" + item.path;
                    files.add(new FileNet().setFilepath(s));
                    ImagePreviewIntent.startImageViewer(ProposerEditActivity.this, 0, files);
                }
            }
        });

        //初始化公章
        officeSealList.add(new ImageItem());
        // Same setup as the license list, for office seal images.
        rvOfficeSeal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvOfficeSeal.setItemAnimator(new DefaultItemAnimator());
        rvOfficeSeal.setVisibility(View.VISIBLE);
        rvOfficeSeal.setNestedScrollingEnabled(false);
        officeSealAdapter = new SelectImgAdapter(officeSealList);
        rvOfficeSeal.setAdapter(officeSealAdapter);
        officeSealAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(View v, int position, ImageItem item) {
                // Request code 204 routes the picker result to the office seal list.
                if (position == officeSealList.size() - 1) {
                    Intent intent = new Intent(ProposerEditActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES", getSelectImgList(officeSealList, false));
                    startActivityForResult(intent, 204);
                } else {
                    //查看大图
                    ArrayList<FileNet> files = new ArrayList<>();
                    String s = item.path.contains("http") ? item.path : "file://" + item.path;
                    files.add(new FileNet().setFilepath(s));
                    ImagePreviewIntent.startImageViewer(ProposerEditActivity.this, 0, files);
                }
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData() {
        // With no proposer passed, the form and image lists stay at their initial state.
        if (proposerDetail != null) {
            proposerName.setText(proposerDetail.getName());
            // The stored type code is turned into its label through proposerTypeData, and
            // uploadFile converts the label back.
            proposerType.setText(DataSource.getInstance().proposerTypeData.get(proposerDetail.getType()));
            postcode.setText(proposerDetail.getPostcode());
            proposerAddress.setText(proposerDetail.getAddress());
            proposerNameEN.setText(proposerDetail.getEnname());
            proposerAddressEN.setText(proposerDetail.getEnaddress());
            proposerCountry.setText(FormatUtils.formatLocation(proposerDetail.getCountryName()));
            // The region text shows only province and city, but uploadFile still sends the stored
            // town id unless a new region is picked.
            proposerLocation.setText(FormatUtils.formatLocation(proposerDetail.getProvinceName() + "-" + proposerDetail.getCityName()));

            ContactsDetail contactsDetail = proposerDetail.getContactsInfo();
            if (contactsDetail != null) {
                contactsName.setText(contactsDetail.getName());
                contactsPhone.setText(contactsDetail.getMobile());
                contactsTel.setText(contactsDetail.getTel());
                // Sex 1 shows the first label and any other value the second, mirroring the 1 and
                // 2 codes that uploadFile sends.
                contactsGander.setText(contactsDetail.getSex() == 1 ?  "先生" : "女士");
                contactsEmail.setText(contactsDetail.getEmail());
                contactsAddress.setText(contactsDetail.getAddress());
                contactsEmailLocation.setText(FormatUtils.formatLocation(contactsDetail.getProvinceName() +
                        "-" + contactsDetail.getCityName() + "-" + contactsDetail.getCountyName()));
            }
            idCard.setText(proposerDetail.getCardno());
            licenseType.setText(DataSource.getInstance().licenseType.get(proposerDetail.getLicensetype()));

            ProposerFiles files = proposerDetail.getFiles();
            if (files != null) {
                List<FileNet> license = files.getLicense();
                List<FileNet> licenseTranslate = files.getLicenseTranslate();
                List<FileNet> idCard = files.getIdCard();
                List<FileNet> officialSeal = files.getOfficialSeal();

                // Remote files go in at index 0 so the blank from initImgSelecter stays last. The
                // adapters are notified because the lists changed in place.
                licenseList.addAll(0, netFile2ImageItemList(license));
                licenseTranslateList.addAll(0, netFile2ImageItemList(licenseTranslate));
                idCardList.addAll(0, netFile2ImageItemList(idCard));
                officeSealList.addAll(0, netFile2ImageItemList(officialSeal));
                licenseAdapter.notifyDataSetChanged();
                licenseTranslateAdapter.notifyDataSetChanged();
                idCardAdapter.notifyDataSetChanged();
                officeSealAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Copies each remote file's path, name, size and type into an ImageItem, turning the size into
     * a long through TxtUtil.getLong. A null list gives an empty result.
     */
    private List<ImageItem> netFile2ImageItemList(List<FileNet> list) {
        List<ImageItem> resList = new ArrayList<>();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = list.get(i).getFilepath();
                imageItem.name = list.get(i).getFilename();
                imageItem.size = TxtUtil.getLong(list.get(i).getFilesize());
                imageItem.mimeType = list.get(i).getData_type();
                resList.add(imageItem);
            }
        }
        return resList;
    }

    /**
     * 隐藏非必填项
     */
    private void hideAllNotImportant() {
        // Only direct children of linearLayout are checked. BaseEditLayout or BaseSelectLayout
        // rows whose isImportant is false are hidden, and all other views keep their visibility.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof BaseEditLayout) {
                BaseEditLayout v = (BaseEditLayout) view;
                if (!v.isImportant()) {
                    v.setVisibility(View.GONE);
                }
            } else if (view instanceof BaseSelectLayout) {
                BaseSelectLayout v = (BaseSelectLayout) view;
                if (!v.isImportant()) {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 显示所有项
     */
    private void showAllNotImportant() {
        // Makes every direct child of linearLayout visible, including rows hidden for any other
        // reason.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            linearLayout.getChildAt(i).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择器返回
        if (resultCode == 1004) {
            if (data != null && requestCode == 201) {
                ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (list.size() > 0) {
                    clearLocalImageItem(licenseList);
                    licenseList.addAll(0, list);
                    licenseAdapter.notifyDataSetChanged();
                }
            } else if (data != null && requestCode == 202) {
                ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (list.size() > 0) {
                    clearLocalImageItem(licenseTranslateList);
                    licenseTranslateList.addAll(0, list);
                    licenseTranslateAdapter.notifyDataSetChanged();
                }
            } else if (data != null && requestCode == 203) {
                ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (list.size() > 0) {
                    clearLocalImageItem(idCardList);
                    idCardList.addAll(0, list);
                    idCardAdapter.notifyDataSetChanged();
                }
            } else if (data != null && requestCode == 204) {
                ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (list.size() > 0) {
                    clearLocalImageItem(officeSealList);
                    officeSealList.addAll(0, list);
                    officeSealAdapter.notifyDataSetChanged();
                }
            }
        }

        // A chosen contact replaces contactID and fills the contact fields at once; the area names
        // are looked up below off the main thread.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            selectContacts = (ContactsDetail) data.getSerializableExtra("selectContacts");
            contactID = selectContacts.getId();
            tvReselect.setVisibility(View.VISIBLE);
            contactsName.setText(selectContacts.getName());
            contactsPhone.setText(selectContacts.getMobile());
            contactsTel.setText(selectContacts.getTel());
            contactsGander.setText(selectContacts.getSex() == 1 ?  "先生" : "女士");
            contactsEmail.setText(selectContacts.getEmail());
            contactsAddress.setText(selectContacts.getAddress());
            //获取地区名称
            Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<String> e) throws Exception {
                    if (countryList.size() == 0) {
                        countryList.addAll(AreaDataManager.getInstance(ProposerEditActivity.this).getCountryList());
                    }
                    if (provinceList.size() == 0) {
                        provinceList.addAll(AreaDataManager.getInstance(ProposerEditActivity.this).getProvinceList());
                    }
                    if (cityAllList.size() == 0) {
                        initCityList();
                    }
                    String tmp = "";
                    if (!TxtUtil.isEmpty(selectContacts.getStateId())) {
                        for (int i = 0; i < countryList.size(); i++) {
                            if (selectContacts.getStateId().equals(countryList.get(i).getId())) {
                                tmp = tmp + countryList.get(i).getName();
                            }
                        }
                    }
                    if (!TxtUtil.isEmpty(selectContacts.getProvince())) {
                        for (int i = 0; i < provinceList.size(); i++) {
                            if (selectContacts.getProvince().equals(provinceList.get(i).getId())) {
                                tmp = tmp + "-" + provinceList.get(i).getName();
                                emailProvince = provinceList.get(i);
                            }
                        }
                    }
                    if (!TxtUtil.isEmpty(selectContacts.getCity())) {
                        for (int i = 0; i < cityAllList.size(); i++) {
                            if (selectContacts.getCity().equals(cityAllList.get(i).getId())) {
                                tmp = tmp + "-" + cityAllList.get(i).getName();
                                emailCity = cityAllList.get(i);
                            }
                        }
                    }
                    e.onNext(tmp);
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(@io.reactivex.annotations.NonNull String s) throws Exception {
                    // Delivered on the main thread, where the joined area text replaces the
                    // mailing-area field.
                    contactsEmailLocation.setText(s);
                }
            });
            // Makes every contact field visible after a contact is chosen.
            contactsName.setVisibility(View.VISIBLE);
            contactsPhone.setVisibility(View.VISIBLE);
            contactsTel.setVisibility(View.VISIBLE);
            contactsGander.setVisibility(View.VISIBLE);
            contactsEmail.setVisibility(View.VISIBLE);
            contactsEmailLocation.setVisibility(View.VISIBLE);
            contactsAddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化所有城市集合
     */
    private void initCityList() {
        // Flattens each province's sub list into cityAllList, so a city id can be matched without
        // knowing its province. Provinces with a null sub list add nothing.
        for (int i = 0; i < provinceList.size(); i++) {
            List<Area> tmpCity = provinceList.get(i).getSub();
            if (tmpCity != null) {
                cityAllList.addAll(tmpCity);
            }
        }
    }


    //清除非网络的ImageItem
    private void clearLocalImageItem(ArrayList<ImageItem> list) {
        for (int i = 0; i < list.size(); i++) {
            String path = list.get(i).path;
            if (path != null && path.length() >= 4 && !path.substring(0, 4).equals("http")) {
                list.remove(i);
                i--;
            }
        }
    }

    /**
     * 剔除空路径，如果filter为true则剔除网络图片
     */
    private ArrayList<ImageItem> getSelectImgList(ArrayList<ImageItem> list, boolean filter) {
        ArrayList<ImageItem> resList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!TxtUtil.isEmpty(list.get(i).path)) {
                if (filter) {
                    if (!list.get(i).path.contains("http")) {
                        resList.add(list.get(i));
                    }
                } else {
                    resList.add(list.get(i));
                }
            }
        }
        return resList;
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden before the page pauses, so it does not stay on screen over
        // whatever opens next.
        hideKeyboard();
        super.onPause();
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // Hides any soft keyboard on this window through the decor view's token; nothing happens
        // if the service is unavailable.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
