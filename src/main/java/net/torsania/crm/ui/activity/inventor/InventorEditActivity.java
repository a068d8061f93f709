/*
 * Lets the user edit an existing inventor record of a customer and send the changes to the server.
 * The record arrives as an intent extra and fills the form in setData, and the dialogs opened from
 * onClick change the selection fields and remember the country and area choices. On save,
 * uploadFile reads the form into the string fields and validates them. It uploads newly picked
 * ID-card images through UploadUtils when there are any, builds an idCard JSON from uploaded and
 * already remote images, and passes it to save, which posts everything and finishes with RESULT_OK
 * on success. isAdding is set when an upload starts and cleared when the request ends; while it is
 * set, a further tap on save only shows the wait dialog again.
 */
package net.torsania.crm.ui.activity.inventor;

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

import butterknife.Bind;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import custom.base.entity.Area;
import custom.base.entity.Country;
import custom.base.entity.FileNet;
import custom.base.entity.FileUpload;
import custom.base.entity.InventorDetail;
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

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.dialog.AreaSelectDialog;
import net.torsania.crm.ui.dialog.UploadDialog;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.ui.fragment.adapter.SelectImgAdapter;
import net.torsania.crm.utils.UploadUtils;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.imageLoader.GlideImageLoader;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.view.AUXNestedScrollView;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 编辑发明人
 */
public class InventorEditActivity extends BaseSlideActivity {

    @Bind(R.id.act_inventor_edit_customer_scrollview)
    AUXNestedScrollView auxNestedScrollView; /**事件监听的ScrollView*/

    @Bind(R.id.act_inventor_edit_layout)
    LinearLayout linearLayout; /**内容布局*/

    @Bind(R.id.act_inventor_edit_cancel)
    RippleTextView tvCancel; /**取消*/

    @Bind(R.id.act_inventor_edit_save)
    RippleTextView tvSave; /**保存*/

    @Bind(R.id.act_inventor_edit_recyclerview_idcard)
    RecyclerView rvIDCard; /**身份证复印件*/

    @Bind(R.id.act_inventor_edit_name)
    BaseEditLayout name; /**姓名*/

    @Bind(R.id.act_inventor_edit_name_en)
    BaseEditLayout nameEN; /**英文名*/

    @Bind(R.id.act_inventor_edit_first_inventor)
    BaseSelectLayout firstInventor; /**是否是第一发明人*/

    @Bind(R.id.act_inventor_edit_license_type)
    BaseSelectLayout licenseType; /**证件类型*/

    @Bind(R.id.act_inventor_edit_cardno)
    BaseEditLayout cardNO; /**证件号码*/

    @Bind(R.id.act_inventor_edit_country)
    BaseSelectLayout country; /**国家*/

    @Bind(R.id.act_inventor_edit_location)
    BaseSelectLayout location; /**地区*/

    @Bind(R.id.act_inventor_edit_address)
    BaseEditLayout address; /**详细地址*/

    @Bind(R.id.act_inventor_edit_address_en)
    BaseEditLayout addressEN; /**英文地址*/

    @Bind(R.id.act_inventor_edit_email)
    BaseEditLayout email; /**邮箱*/

    @Bind(R.id.act_inventor_edit_phone)
    BaseEditLayout phone; /**手机*/

    @Bind(R.id.act_inventor_edit_tel)
    BaseEditLayout tel; /**电话*/

    @Bind(R.id.act_inventor_edit_qq)
    BaseEditLayout qq; /**qq*/

    @Bind(R.id.act_inventor_edit_default)
    BaseSelectLayout isDefault; /**是否默认*/

    @Bind(R.id.act_inventor_edit_remark)
    BaseEditLayout remark; /**备注*/

    @Bind(R.id.act_inventor_edit_license_layout)
    LinearLayout llLicense; /**证件所在Layout*/

    /**
     * Backing list of the ID-card RecyclerView. Server and locally picked images come first,
     * followed by one ImageItem with no path whose position opens the picker. It stays last
     * because every insertion happens at index 0 and clearLocalImageItem skips entries without a
     * path.
     */
    private ArrayList<ImageItem> idCardList = new ArrayList<>();

    private SelectImgAdapter idCardAdapter;

    private WaitDialog waitDialog;

    private boolean isExpaned = true;

    /**
     * Set to true by the upload start callback and reset to false by the cancel, error,
     * failed-JSON and save response paths.
     */
    private boolean isAdding = false; /**正在保存发明人*/

    /**
     * Read from the intent in initObject and sent both with the image upload and with the edit
     * request.
     */
    private String customerID = ""; /**客户ID*/

    /**
     * These strings are filled by uploadFile just before save reads them, so save relies on
     * uploadFile having run first.
     */
    String firstInventorNum; /**是否是第一发明人,1、是；0、否*/
    String isDefaultNum = "1"; /**是否是默认发明人,1、是；0、否*/
    String licenseTypeNum; /**证件类型*/
    String cityID; /**市*/
    String townID; /**区*/
    String provinceID; /**省*/
    /**
     * The initial value is always replaced in uploadFile, either by the picked country's id or by
     * the record's own country id.
     */
    String countryID = "1"; /**国家*/
    String nameStr; /**姓名*/
    String nameENStr;/**英文名*/
    String cardNoStr;/**证件号码*/
    String addressStr;/**详细地址*/
    String addressENStr;/**英文地址*/
    String phoneStr; /**手机*/
    String telStr; /**座机*/
    String emailStr; /**邮箱*/
    String qqStr; /**qq*/
    String remarkStr; /**备注*/

    /**
     * Supplies the form's initial values, the fallback ids for country and area, and the id sent
     * in save; while it is null, tapping save does nothing.
     */
    private InventorDetail inventorDetail; /**发明人详情*/

    /**
     * These are set only by the area dialogs; null means the user did not pick, and uploadFile
     * then falls back to the ids stored in inventorDetail.
     */
    private Area selectProvince; /**省*/
    private Area selectCity;/**市*/
    private Area selectTown;/**区*/
    private Country selectCountry; /**国家*/

    @Override
    public int getLayoutID() {
        return R.layout.act_inventor_edit;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ImagePicker.getInstance() returns a shared instance, so every time the screen returns to
        // the foreground it is reset to multi-select with camera, no crop and at most 9 images.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(9);
    }


    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        // Both extras are read once here; a missing customerID extra leaves the field null instead
        // of its empty default.
        this.customerID = getIntent().getStringExtra("customerID");
        inventorDetail = (InventorDetail) getIntent().getSerializableExtra("inventorDetail");
        waitDialog = new WaitDialog(this);
        waitDialog.setText("正在保存");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Records an event through DotUtils, tagged with the current user's id, each time the
        // screen's data is set up.
        DotUtils.getInstance().dot(appApi, this, "60023",
                "1", AuthManager.getInstance(this).getUserBase().getId());
        // initImgSelecter must run before setData: setData inserts server images ahead of the
        // placeholder and calls idCardAdapter.notifyDataSetChanged, which needs the adapter
        // created here.
        initImgSelecter();
        setData();
    }

    @Override
    public void initListener() {
        tvCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        firstInventor.setOnClickListener(this);
        licenseType.setOnClickListener(this);
        country.setOnClickListener(this);
        location.setOnClickListener(this);
        isDefault.setOnClickListener(this);

        // Any scroll of the form hides the soft keyboard.
        auxNestedScrollView.setOnScrollChangeListener(new AUXNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(AUXNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                hideKeyboard();
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        // Each branch compares the clicked id with a bound view's id; clicks on views not listed
        // here fall through without effect.
        if (clickID == tvCancel.getId()) {
            finish();
        } else if (clickID == tvSave.getId()) {
            // Validation and upload only run while an inventor record is loaded, since the
            // fallback ids and the record id come from it.
            if (inventorDetail != null)
                uploadFile();
        } else if (clickID == firstInventor.getId()) {
            // Index 0 is 是 and index 1 is 否; only the label is stored here, and uploadFile turns
            // it into 1 or 0.
            final List<String> strings = new ArrayList<>();
            strings.add("是");
            strings.add("否");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    firstInventor.setText(strings.get(index));
                }
            });
        } else if (clickID == licenseType.getId()) {
            final List<String> strings = new ArrayList<>();
            // The options are the values of DataSource's cardType map in its iteration order, so
            // the label chosen here is turned back into a type number by getCardTypeNum on save.
            for (int i = 0; i < DataSource.getInstance().cardType.size(); i++) {
                strings.add(DataSource.getInstance().cardType.values().toArray()[i].toString());
            }
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    licenseType.setText(strings.get(index));
                }
            });
        } else if (clickID == country.getId()) {
            // Only the country is kept; the province, city and town passed to the callback are
            // ignored in this branch.
            final AreaSelectDialog areaSelectDialog = new AreaSelectDialog(this);
            areaSelectDialog.setSelectType(areaSelectDialog.COUNTRY);
            areaSelectDialog.show();
            areaSelectDialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area provinceArea, Area cityArea, Area townArea) {
                    InventorEditActivity.this.country.setText(FormatUtils.formatLocation(country.getName()));
                    selectCountry = country;
                }
            });
        } else if (clickID == location.getId()) {

            AreaSelectDialog areaSelectDialog = new AreaSelectDialog(this);
            areaSelectDialog.setSelectType(areaSelectDialog.PROVINCE_CITY_TOWN);
            areaSelectDialog.show();
            areaSelectDialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area provinceArea, Area cityArea, Area townArea) {
                    // The three area names are joined with dashes and passed to formatLocation for
                    // display, while the Area objects themselves are kept so that their ids are
                    // sent on save.
                    InventorEditActivity.this.location.setText(FormatUtils.formatLocation(provinceArea.getName() + "-" + cityArea.getName() + "-" + townArea.getName()));
                    selectProvince = provinceArea;
                    selectCity = cityArea;
                    selectTown = townArea;
                }
            });
        } else if (clickID == isDefault.getId()) {
            final List<String> strings = new ArrayList<>();
            strings.add("是");
            strings.add("否");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this, strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    isDefault.setText(strings.get(index));
                }
            });
        }
    }

    /**
     * 上传文件
     */
    private void uploadFile() {
        // While an upload or save is marked as running, a repeated tap only shows the wait dialog
        // again and reads nothing from the form.
        if (isAdding) {
            waitDialog.show();
            waitDialog.setCanceledOnTouchOutside(false);
        } else {
            nameStr = name.getText(); /**姓名*/
            nameENStr = nameEN.getText(); /**英文名*/
            // Only the exact label 是 yields 1; any other text in the field yields 0.
            firstInventorNum = firstInventor.getText().equals("是") ? "1" : "0"; /**是否是第一发明人,1、是；0、否*/
            licenseTypeNum = DataSource.getInstance().getCardTypeNum(licenseType.getText()); /**证件类型*/
            cardNoStr = cardNO.getText(); /**证件号码*/
            // Each id prefers the user's pick and otherwise falls back to the record. For example,
            // a user who changed only the country sends the new country id together with the
            // record's province, city and area ids.
            if(selectCountry!=null)
                countryID = selectCountry.getId(); /**国家*/
            else
                countryID = inventorDetail.getCountryId(); /**国家*/

            if(selectProvince!=null)
                provinceID = selectProvince.getId(); /**省*/
            else
                provinceID = inventorDetail.getProvinceId();

            if(selectCity!=null)
                cityID = selectCity.getId(); /**市*/
            else
                cityID = inventorDetail.getCityId();

            if(selectTown!=null)
                townID = selectTown.getId(); /**区*/
            else
                townID = inventorDetail.getAreaId();

            addressStr = address.getText();/**详细地址*/
            addressENStr = addressEN.getText();/**英文地址*/
            emailStr = email.getText(); /**邮箱*/
            phoneStr = phone.getText(); /**手机*/
            telStr = tel.getText(); /**座机*/
            qqStr = qq.getText(); /**qq*/
            isDefaultNum = isDefault.getText().equals("是") ? "1" : "0"; /**是否是默认发明人,1、是；0、否*/
            remarkStr = remark.getText(); /**备注*/

            // Any one empty required value stops the save with a single toast; no field is marked.
            if (TxtUtil.isEmpty(nameStr) ||
                    TxtUtil.isEmpty(firstInventorNum) ||
                    TxtUtil.isEmpty(licenseTypeNum) ||
                    TxtUtil.isEmpty(cardNoStr) ||
                    TxtUtil.isEmpty(countryID) ||
                    TxtUtil.isEmpty(isDefaultNum)) {
                ToastUtil.releaseShow(this, "请填写所有的必填项");
                return;
            }
            // Email is optional, but when it is given it must pass FormatUtils.isEmail.
            if (!TxtUtil.isEmpty(emailStr) && !FormatUtils.isEmail(emailStr)) {
                ToastUtil.releaseShow(this, "邮箱格式错误");
                return;
            }
            // getPhoneList splits the field into separate numbers, and the first one failing
            // isMobile stops the save. The landline check below works the same way with
            // isFixedPhone.
            if (!TxtUtil.isEmpty(phoneStr)) {
                List<String> phoneList = FormatUtils.getPhoneList(phoneStr);
                for (int i = 0; i < phoneList.size(); i++) {
                    if (!FormatUtils.isMobile(phoneList.get(i))) {
                        ToastUtil.releaseShow(this, "手机格式错误");
                        return;
                    }
                }
            }
            if (!TxtUtil.isEmpty(telStr)) {
                List<String> phoneList = FormatUtils.getPhoneList(telStr);
                for (int i = 0; i < phoneList.size(); i++) {
                    if (!FormatUtils.isFixedPhone(phoneList.get(i))) {
                        ToastUtil.releaseShow(this, "座机格式错误");
                        return;
                    }
                }
            }

            /**上传身份证复印件*/
            ArrayList<ImageItem> idCards = getSelectImgList(idCardList, true);
            // idCards holds only local picks, because needHttp true drops http paths and the
            // placeholder. If there are any, they are uploaded first; otherwise the JSON is built
            // directly from the remote entries.
            if (idCards.size() > 0) {
                List<FileUpload> paths = new ArrayList<>();
                // Sizes are summed in a long to set the upload dialog's total; for example, two
                // files of 300000 and 500000 bytes give 800000.
                long totalSize = 0;
                for (int i = 0; i < idCards.size(); i++) {
                    FileUpload fileUpload = new FileUpload();
                    fileUpload.setFilepath(idCards.get(i).path);
                    fileUpload.setSize(FileUtils.getFileSize(idCards.get(i).path));
                    fileUpload.setType("idCards");
                    paths.add(fileUpload);
                    totalSize += fileUpload.getSize();
                }
                final UploadDialog uploadDialog = new UploadDialog(this);
                uploadDialog.setUploadSize(totalSize);
                uploadDialog.setProgress(0);
                // Cancelling in the dialog asks UploadUtils to stop, which reports back through
                // the cancel callback below.
                uploadDialog.setOnCancelClickListener(new OnCancelClickListener() {
                    @Override
                    public void onCancel() {
                        UploadUtils.getInstance().cancelUpload();
                    }
                });
                // The listener is registered on the shared UploadUtils instance before
                // uploadImgsWithDialog is called, so the start, finish, cancel and error callbacks
                // reach this screen.
                UploadUtils.getInstance().setOnUploadFinishListener(new UploadUtils.OnUploadFinishListener() {
                    @Override
                    public void onUploadStart() {
                        // isAdding becomes true only here, when the upload actually starts.
                        uploadDialog.show();
                        isAdding = true;
                    }

                    @Override
                    public void onUploading(int index, int totalCount) {
                    }

                    @Override
                    public void onUploadFinish(List<FileUpload> fileUploadList) {
                        // The simulated progress is stopped and the bar is filled to its maximum
                        // before the dialog closes.
                        uploadDialog.stopSimulationProgress();
                        uploadDialog.setProgress(uploadDialog.getMaxValue());
                        uploadDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject();
                            JSONArray idCard = new JSONArray();
                            for (int i = 0; i < fileUploadList.size(); i++) {
                                FileUpload fileUpload = fileUploadList.get(i);
                                // Only returned uploads whose name contains idCards go into the
                                // array, each as filename, filesize, filepath and filetype.
                                if (fileUpload.getName().contains("idCards")) {
                                    JSONObject j = new JSONObject();
                                    j.put("filename", fileUpload.getName());
                                    j.put("filesize", fileUpload.getSize());
                                    j.put("filepath", fileUpload.getFilepath());
                                    j.put("filetype", fileUpload.getExtension());
                                    idCard.put(j);
                                }
                            }

                            // Remote images are appended after the new uploads. For example, one
                            // new upload plus two existing http images gives an idCard array of
                            // three entries with the upload first.
                            for (int i = 0; i < idCardList.size(); i++) {
                                ImageItem item = idCardList.get(i);
                                if (item.path != null)
                                    if (item.path.contains("http")) {
                                        JSONObject j = new JSONObject();
                                        j.put("filename", item.name);
                                        j.put("filesize", item.size);
                                        j.put("filepath", item.path);
                                        j.put("filetype", item.mimeType);
                                        idCard.put(j);
                                    }
                            }
                            jsonObject.put("idCard", idCard);
                            save(jsonObject.toString());
                        } catch (Exception e) {
                            isAdding = false;
                        }
                    }

                    @Override
                    public void cancel() {
                        uploadDialog.dismiss();
                        isAdding = false;
                        ToastUtil.releaseShow(InventorEditActivity.this, "保存已取消");
                    }

                    @Override
                    public void onError(Throwable t) {
                        uploadDialog.dismiss();
                        isAdding = false;
                        ToastUtil.releaseShow(InventorEditActivity.this, "当前网络不可用");
                    }

                });

                // Sends the local files to upload/uploadFile/ under the current user's id and
                // customerID; the result arrives in onUploadFinish above.
                UploadUtils.getInstance().uploadImgsWithDialog(this.appApi, "upload/uploadFile/", this, AuthManager.getInstance(InventorEditActivity.this).getUserBase().getId(), customerID, paths);
            } else {
                // Without local picks, the array holds only entries whose path contains http, and
                // an empty list gives {"idCard":[]}.
                try {
                    JSONObject jsonObject = new JSONObject();
                    JSONArray idCard = new JSONArray();
                    for (int i = 0; i < idCardList.size(); i++) {
                        ImageItem item = idCardList.get(i);
                        if (item.path != null)
                            if (item.path.contains("http")) {
                                JSONObject j = new JSONObject();
                                j.put("filename", item.name);
                                j.put("filesize", item.size);
                                j.put("filepath", item.path);
                                j.put("filetype", item.mimeType);
                                idCard.put(j);
                            }
                    }
                    jsonObject.put("idCard", idCard);
                    save(jsonObject.toString());
                } catch (Exception e) {
                    isAdding = false;
                    ToastUtil.releaseShow(this, e.getMessage());
                }
            }
        }
    }

    /**
     * 保存
     *
     * @param imgStr 身份证复印件的JSON
     */
    private void save(String imgStr) {
        // The wait dialog cannot be dismissed by tapping outside, so it stays up until one of the
        // response callbacks closes it.
        waitDialog.show();
        waitDialog.setCanceledOnTouchOutside(false);
        // Arguments are positional and must follow editInventor's parameter order; the token,
        // signature, timestamp and APP_ID come last.
        Call<BaseResponse<Object>> call = this.appApi.editInventor(customerID,
                inventorDetail.getId(),
                nameStr,
                nameENStr,
                firstInventorNum,
                licenseTypeNum,
                cardNoStr,
                countryID,
                provinceID,
                cityID,
                townID,
                addressStr,
                addressENStr,
                emailStr,
                phoneStr,
                telStr,
                qqStr,
                isDefaultNum,
                remarkStr,
                imgStr,
                TokenManager.getInstance(InventorEditActivity.this).getToken(),
                SignatureUtils.getSignature(InventorEditActivity.this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        // Each outcome dismisses the wait dialog and resets isAdding, so after an error the user
        // can tap save again.
        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                isAdding = false;
                waitDialog.dismiss();
                // RESULT_OK tells the calling screen that the record changed before this one
                // closes.
                InventorEditActivity.this.setResult(RESULT_OK);
                InventorEditActivity.this.finish();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                // The base handlers run first, before this screen closes its dialog.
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
     * 初始化图片选择器
     */
    private void initImgSelecter() {
        // The empty placeholder goes in first, so that everything added later is inserted ahead of
        // it.
        idCardList.add(new ImageItem());
        rvIDCard.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvIDCard.setItemAnimator(new DefaultItemAnimator());
        rvIDCard.setVisibility(View.VISIBLE);
        rvIDCard.setNestedScrollingEnabled(false);
        idCardAdapter = new SelectImgAdapter(idCardList);
        rvIDCard.setAdapter(idCardAdapter);
        idCardAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(View v, int position, ImageItem item) {
                // The last position is always the placeholder. For example, with two server images
                // the list has size 3, so tapping position 2 opens the picker and tapping 0 or 1
                // opens a preview.
                if (position == idCardList.size() - 1) {
                    Intent intent = new Intent(InventorEditActivity.this, ImageGridActivity.class);
                    // The current selection, both remote and local, is passed to the picker as
                    // already chosen; the placeholder is left out because its path is empty.
                    intent.putExtra("IMAGES", getSelectImgList(idCardList, false));
                    // The request code 203 is the one that onActivityResult checks.
                    startActivityForResult(intent, 203);
                } else {
                    ArrayList<FileNet> files = new ArrayList<>();
                    String s = item.path.contains("http") ? item.path : ("file://" + item.path);
                    files.add(new FileNet().setFilepath(s));
                    ImagePreviewIntent.startImageViewer(InventorEditActivity.this, 0, files);
                }
            }
        });
    }

    private void setData() {
        // Without a record the form stays empty apart from the placeholder image slot.
        if (inventorDetail != null) {
            name.setText(inventorDetail.getName()); /**姓名*/
            nameEN.setText(inventorDetail.getNameEn()); /**英文名*/
            firstInventor.setText(inventorDetail.getIsFirstName()); /**是否是第一发明人*/
            // The stored card type code is looked up in DataSource's cardType map to show its
            // label.
            licenseType.setText(DataSource.getInstance().cardType.get(inventorDetail.getCardType())); /**证件类型*/
            cardNO.setText(inventorDetail.getCardno()); /**证件号码*/
            country.setText(inventorDetail.getCountryName()); /**国家*/
            location.setText(FormatUtils.formatLocation(inventorDetail.getProvinceName() + "-" + inventorDetail.getCityName() + "-" + inventorDetail.getAreaName())); /**地区*/
            address.setText(inventorDetail.getAddress());/**详细地址*/
            addressEN.setText(inventorDetail.getAddressEn());/**英文地址*/
            email.setText(inventorDetail.getEmail()); /**邮箱*/
            phone.setText(inventorDetail.getMobile()); /**手机*/
            tel.setText(inventorDetail.getTel());/**座机*/
            qq.setText(inventorDetail.getQq());         /**qq*/
            // 1 shows 是, and any other value, including null, shows 否.
            isDefault.setText("1".equals(inventorDetail.getIsMainName()) ? "是" : "否"); /**是否是默认发明人,1、是；0、否*/
            remark.setText(inventorDetail.getRemark());     /**备注*/

            List<FileNet> idCard = inventorDetail.getFiles();
            if (idCard != null) {/**身份证复印件*/
                // Server files are inserted at index 0, ahead of the placeholder, and the adapter
                // is told to redraw.
                idCardList.addAll(0, netFile2ImageItemList(idCard));
                idCardAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 隐藏所有标记为可收缩的组件
     */
    private void hideAllNotImportant() {
        // Only direct children of linearLayout that are BaseEditLayout or BaseSelectLayout are
        // checked; those whose isImportant returns false are set to GONE, and all other views are
        // left alone.
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof BaseEditLayout) {
                BaseEditLayout v = (BaseEditLayout) view;
                if (!v.isImportant())
                    v.setVisibility(View.GONE);
            } else if (view instanceof BaseSelectLayout) {
                BaseSelectLayout v = (BaseSelectLayout) view;
                if (!v.isImportant())
                    v.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示所有标记为可收缩的组件
     */
    private void showAllNotImportant() {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            // Makes every edit and select child visible, including the important ones that
            // hideAllNotImportant never hid.
            if (view instanceof BaseEditLayout || view instanceof BaseSelectLayout) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 转换选中的图片集合ItemImage，needHttp为true时只保留本地图片
     */
    private ArrayList<ImageItem> getSelectImgList(ArrayList<ImageItem> list, boolean needHttp) {
        // Entries with an empty path, such as the placeholder, are always skipped. For example,
        // [http image, /sdcard/a.jpg, placeholder] gives [/sdcard/a.jpg] when needHttp is true and
        // [http image, /sdcard/a.jpg] when it is false.
        ArrayList<ImageItem> resList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!TxtUtil.isEmpty(list.get(i).path)) {
                if (!needHttp || !list.get(i).path.contains("http"))
                    resList.add(list.get(i));
            }
        }
        return resList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with result code 1004 for the picker request 203 that carries data is
        // handled; anything else is ignored.
        if (resultCode == 1004) {
            if (data != null && requestCode == 203) {
                ArrayList<ImageItem> list = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                // An empty returned list leaves the current images unchanged; otherwise earlier
                // local picks are removed before the new list is inserted ahead of the remaining
                // items.
                if (list.size() > 0) {
                    clearLocalImageItem(idCardList);/**清空本地的选择图片*/
                    idCardList.addAll(0, list);
                    idCardAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 清空本地的ImageItem
     */
    private void clearLocalImageItem(ArrayList<ImageItem> list) {
        // Removes every entry whose path has at least 4 characters and does not start with http. i
        // is decremented after each removal because the next item shifts into the same index; for
        // example, in [a, b, http, placeholder] both a and b are removed at index 0.
        for (int i = 0; i < list.size(); i++) {
            String path = list.get(i).path;
            if (path != null)
                if (path.length() >= 4)
                    if (!path.substring(0, 4).equals("http")) {
                        list.remove(i);
                        i--;
                    }
        }
    }

    /**
     * FileNet转换为ImageItem
     */
    private List<ImageItem> netFile2ImageItemList(List<FileNet> list) {
        // Maps each server file to an ImageItem, converting its size string with TxtUtil.getLong;
        // a null list gives an empty result.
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

    @Override
    protected void onPause() {
        // The keyboard is hidden before the base class pauses, while the window still exists.
        hideKeyboard();
        super.onPause();
    }

    /**
     * 关闭软键盘
     */
    private void hideKeyboard() {
        // Hiding uses the decor view's window token, so the keyboard closes whichever field in
        // this window has focus.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

}
