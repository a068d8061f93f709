/*
 * Collects a new inventor record for the customer whose id arrives in the launching intent. Taps
 * on the form's selectors open choice or area dialogs, and their picks are written back into the
 * form views and the select fields. Save reads the whole form into string fields and validates
 * them. It then either sends the record at once or first uploads the chosen ID-card images through
 * the UploadUtils singleton and sends their JSON description with it. The isAdding flag blocks a
 * second save while an upload or request is running, and a successful response closes the screen.
 * A toggle hides or shows the fields not marked important, and the form starts collapsed.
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
import android.widget.TextView;

import butterknife.Bind;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import custom.base.entity.Area;
import custom.base.entity.Country;
import custom.base.entity.FileNet;
import custom.base.entity.FileUpload;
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

public class InventorAddActivity extends BaseSlideActivity {

    /**
     * Only direct children of this container that are BaseEditLayout or BaseSelectLayout are
     * hidden or shown by the expand toggle. Nested or other views are left alone.
     */
    @Bind(R.id.act_inventor_add_layout)
    LinearLayout linearLayout;
    /**
     * Hidden and shown by expand together with the optional fields, whether or not anything inside
     * it is marked important.
     */
    @Bind(R.id.act_inventor_add_license_layout)
    LinearLayout llLicense;

    @Bind(R.id.act_inventor_add_customer_scrollview)
    AUXNestedScrollView auxNestedScrollView;

    @Bind(R.id.act_inventor_add_recyclerview_idcard)
    RecyclerView rvIDCard;

    @Bind(R.id.act_inventor_add_coll_expand_or_shrink)
    TextView tvExpandOrShrink;

    @Bind(R.id.act_inventor_add_cancel) RippleTextView tvCancel;
    @Bind(R.id.act_inventor_add_save) RippleTextView tvSave;

    @Bind(R.id.act_inventor_add_name) BaseEditLayout name;
    @Bind(R.id.act_inventor_add_name_en) BaseEditLayout nameEN;
    @Bind(R.id.act_inventor_add_first_inventor) BaseSelectLayout firstInventor;
    @Bind(R.id.act_inventor_add_license_type) BaseSelectLayout licenseType;
    @Bind(R.id.act_inventor_add_cardno) BaseEditLayout cardNO;

    @Bind(R.id.act_inventor_add_country) BaseSelectLayout country;
    @Bind(R.id.act_inventor_add_location) BaseSelectLayout location;
    @Bind(R.id.act_inventor_add_address) BaseEditLayout address;
    @Bind(R.id.act_inventor_add_address_en) BaseEditLayout addressEN;

    @Bind(R.id.act_inventor_add_email) BaseEditLayout email;
    @Bind(R.id.act_inventor_add_phone) BaseEditLayout phone;
    @Bind(R.id.act_inventor_add_tel) BaseEditLayout tel;
    @Bind(R.id.act_inventor_add_qq) BaseEditLayout qq;
    @Bind(R.id.act_inventor_add_default) BaseSelectLayout isDefault;
    @Bind(R.id.act_inventor_add_remark) BaseEditLayout remark;


    /**
     * The last entry is always a placeholder ImageItem whose path is null and which serves as the
     * tap-to-add tile. initImgSelecter adds it first, and onActivityResult appends it again after
     * replacing the list.
     */
    private ArrayList<ImageItem> idCardList = new ArrayList<>();

    private SelectImgAdapter idCardAdapter;  // 证件图片adapter

    /**
     * Holds the current state: true means the optional fields are showing. It starts as true so
     * that the first expand() call in initData collapses the form.
     */
    private boolean isExpaned = true; // 是否展开 （控制 展开或收起的变量）
    /**
     * Becomes true when an image upload starts. It is reset on cancel, upload error, a JSON
     * failure and any save response, so that the user can try again.
     */
    private boolean isAdding = false; // 是否正在 添加发明人信息
    /**
     * getStringExtra returns null when the extra is absent. The value is passed unchanged to the
     * upload and to addInventor.
     */
    private String customerID = "";

    private WaitDialog waitDialog;

    /**
     * Set by the area dialogs and read only in uploadFile. Null means no pick, so the matching ID
     * keeps its earlier value.
     */
    private Country selectCountry;
    private Area selectProvince;
    private Area selectCity;
    private Area selectTown;

    /**
     * A snapshot of the form taken in uploadFile. These are fields rather than locals because save
     * may run later from the upload callback and reads them there.
     */
    String nameStr;
    String nameENStr;
    String firstInventorNum;
    String licenseTypeNum;
    String cardNoStr;
    /**
     * Defaults to "1", so the required-country check passes even when no country is picked.
     */
    String countryID = "1";
    String provinceID;
    String cityID;
    String townID;
    String addressStr;
    String addressENStr;
    String emailStr;
    String phoneStr;
    String telStr;
    String qqStr;
    String isDefaultNum = "1";
    String remarkStr;

    @Override
    public int getLayoutID() {
        return R.layout.act_inventor_add;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重置参数值
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setMultiMode(true);
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setCrop(false);        //不裁剪
        imagePicker.setSelectLimit(9);    //选中数量限制
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        // Read once at creation. The same id is used by both the upload and the save request.
        customerID = getIntent().getStringExtra("customerID");
        // A single wait dialog is reused by save and by repeated save taps.
        waitDialog = new WaitDialog(this);
        waitDialog.setText("正在保存");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi,this,"60022","1", AuthManager.getInstance(this).getUserBase().getId());
        // Since isExpaned starts as true, this call hides the optional fields and sets the toggle
        // label.
        expand();
        initImgSelecter();
    }

    @Override
    public void initListener() {
        // Each view registers this activity as its listener. Clicks are handled in onClick below,
        // which compares clickID with each view's id.
        tvCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        tvExpandOrShrink.setOnClickListener(this);
        firstInventor.setOnClickListener(this);
        licenseType.setOnClickListener(this);
        country.setOnClickListener(this);
        location.setOnClickListener(this);
        isDefault.setOnClickListener(this);


        //监听展开的scrollView滚动时 取消 键盘显示
        auxNestedScrollView.setOnScrollChangeListener(new AUXNestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(AUXNestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll of the outer view closes the soft keyboard.
                hideKeyboard();
            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID==tvCancel.getId()) {
            finish();

        }else if(clickID == tvSave.getId()){
            uploadFile();

        }else if(clickID==tvExpandOrShrink.getId()){
            expand();

        }else if(clickID==firstInventor.getId()){
            // Position 0 is "是" (yes) and position 1 is "否" (no). uploadFile maps the label "是" to
            // "1" and any other label to "0".
            final List<String> strings = new ArrayList<>();
            strings.add("是");
            strings.add("否");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this,strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int position) {
                    firstInventor.setText(strings.get(position));
                }
            });

        }else if(clickID==licenseType.getId()){
            final List<String> strings = new ArrayList<>();
            // Offers the values of DataSource's cardType map, in the map's iteration order. Only
            // the label is stored, and uploadFile turns it back into a number with getCardTypeNum.
            for (int i = 0; i < DataSource.getInstance().cardType.size(); i++) {
                strings.add(DataSource.getInstance().cardType.values().toArray()[i].toString());
            }
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this,strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int position) {
                    licenseType.setText(strings.get(position));
                }
            });


        }else if(clickID == country.getId()){
            AreaSelectDialog dialog = new AreaSelectDialog(this);
            dialog.setSelectType(dialog.COUNTRY);
            dialog.show();
            dialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area province, Area city, Area town) {
                    InventorAddActivity.this.country.setText(FormatUtils.formatLocation(country.getName()));
                    selectCountry = country;
                }
            });


        }else if(clickID == location.getId() ){
            AreaSelectDialog dialog = new AreaSelectDialog(this);
            dialog.setSelectType(dialog.PROVINCE_CITY_TOWN);
            dialog.show();
            dialog.setOnAreaSelectListener(new AreaSelectDialog.OnAreaSelectListener() {
                @Override
                public void onAreaSelectListener(Country country, Area province, Area city, Area town) {
                    // Joins the three names with dashes. For example, province A, city B and town
                    // C give "A-B-C" before formatLocation is applied.
                    String location = province.getName()+"-"+city.getName()+"-"+town.getName();
                    InventorAddActivity.this.location.setText(FormatUtils.formatLocation(location));
                    selectProvince = province;
                    selectCity = city;
                    selectTown = town;
                }
            });

        }else if(clickID == isDefault.getId()){
            final List<String> strings = new ArrayList<>();
            strings.add("是");
            strings.add("否");
            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this,strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int position) {
                    isDefault.setText(strings.get(position));
                }
            });
        }
    }

    private void uploadFile(){
        // While a save is running, another tap only shows the wait dialog and starts no second
        // request.
        if(isAdding){
            waitDialog.show();
            waitDialog.setCanceledOnTouchOutside(false);

        }else{

            nameStr  = name.getText();
            nameENStr = nameEN.getText();
            // Always yields "1" or "0", so this value cannot be the one that fails the required
            // check.
            firstInventorNum = firstInventor.getText().equals("是")?"1":"0";
            licenseTypeNum = DataSource.getInstance().getCardTypeNum(licenseType.getText());
            cardNoStr = cardNO.getText();
            // Each ID is overwritten only when a matching pick exists. Otherwise it keeps its
            // earlier value: "1" for the country, null for the others until a location is chosen.
            if(selectCountry!=null){
                countryID = selectCountry.getId();
            }
            if(selectProvince!=null){
                provinceID = selectProvince.getId();
            }
            if(selectCity!=null){
                cityID = selectCity.getId();
            }
            if(selectTown!=null){
                townID = selectTown.getId();
            }
            addressStr = address.getText();
            addressENStr = addressEN.getText();
            emailStr = email.getText();
            phoneStr = phone.getText();
            telStr = tel.getText();
            qqStr= qq.getText();
            isDefaultNum = isDefault.getText().equals("是")?"1":"0";
            remarkStr = remark.getText();

            // Any single empty required value shows one toast and stops before any upload or
            // request.
            if (TxtUtil.isEmpty(nameStr) || TxtUtil.isEmpty(firstInventorNum)
                    || TxtUtil.isEmpty(licenseTypeNum)|| TxtUtil.isEmpty(cardNoStr)
                    || TxtUtil.isEmpty(countryID)|| TxtUtil.isEmpty(isDefaultNum) ) {
                ToastUtil.releaseShow(this, "请填写所有的必填项");
                return;
            }

            // Email is optional and is checked only when it is non-empty.
            if (!TxtUtil.isEmpty(emailStr)) {
                if( !FormatUtils.isEmail(emailStr) ){
                    ToastUtil.releaseShow(this, "邮箱格式错误");
                    return;
                }
            }

            if(!TxtUtil.isEmpty(phoneStr)){
                // The field may hold several numbers, which getPhoneList splits apart. Each must
                // pass isMobile, and the first failure stops the save.
                List<String> phoneList = FormatUtils.getPhoneList(phoneStr);
                for (int i = 0; i < phoneList.size(); i++) {
                    if( !FormatUtils.isMobile(phoneList.get(i)) ){
                        ToastUtil.releaseShow(this, "手机格式错误");
                        return;
                    }
                }
            }

            if(!TxtUtil.isEmpty(telStr)){
                // Landline numbers are split the same way and checked with isFixedPhone.
                List<String> phoneList = FormatUtils.getPhoneList(telStr);
                for (int i = 0; i < phoneList.size(); i++) {
                    if( !FormatUtils.isFixedPhone(phoneList.get(i)) ){
                        ToastUtil.releaseShow(this, "座机格式错误");
                        return;
                    }
                }
            }

            // Drops the null-path placeholder, so only real images are counted and uploaded.
            ArrayList<ImageItem> idCards = getSelectImgList(idCardList);
            if(idCards.size()>0){
                List<FileUpload> paths = new ArrayList<>();
                // The sum of all file sizes, used as the dialog's total. For example, files of
                // size 1000 and 2500 give 3500.
                long totalSize = 0;
                for (int i = 0; i <idCards.size(); i++) {
                    FileUpload fileUpload = new FileUpload();
                    fileUpload.setFilepath(idCards.get(i).path);
                    fileUpload.setSize(FileUtils.getFileSize(idCards.get(i).path));
                    // onUploadFinish keeps only returned entries whose name contains this same
                    // string.
                    fileUpload.setType("idCards");

                    paths.add(fileUpload);
                    totalSize+=fileUpload.getSize();
                }

                final UploadDialog uploadDialog = new UploadDialog(this);
                uploadDialog.setUploadSize(totalSize);
                uploadDialog.setProgress(0);
                // Cancelling the dialog asks the UploadUtils singleton to stop the upload.
                uploadDialog.setOnCancelClickListener(new OnCancelClickListener() {
                    @Override
                    public void onCancel() {
                        UploadUtils.getInstance().cancelUpload();
                    }
                });

                // The listener is set on the shared UploadUtils before uploadImgsWithDialog is
                // called, so every callback of this upload reaches this screen.
                UploadUtils.getInstance().setOnUploadFinishListener(new UploadUtils.OnUploadFinishListener() {

                    @Override
                    public void onUploadStart() {
                        uploadDialog.show();
                        // From here on, further save taps only show the wait dialog.
                        isAdding = true;

                    }

                    @Override
                    public void onUploadFinish(List<FileUpload> fileUploadList) {
                        // Stops the simulated progress and jumps to the maximum before closing, so
                        // the bar ends full.
                        uploadDialog.stopSimulationProgress();
                        uploadDialog.setProgress(uploadDialog.getMaxValue());
                        uploadDialog.dismiss();

                        try {
                            JSONObject jsonObject = new JSONObject();

                            // Builds a JSON string of the form
                            // {"idCard":[{"filename":…,"filesize":…,"filepath":…,"filetype":…}]}
                            // with one object per uploaded image.
                            JSONArray idCard = new JSONArray();

                            for (int i = 0; i < fileUploadList.size(); i++) {
                                FileUpload fileUpload = fileUploadList.get(i);

                                if(fileUpload.getName().contains("idCards")){
                                    JSONObject j = new JSONObject();
                                    j.put("filename", fileUpload.getName());
                                    j.put("filesize", fileUpload.getSize());
                                    j.put("filepath", fileUpload.getFilepath());
                                    j.put("filetype", fileUpload.getExtension());
                                    idCard.put(j);
                                }
                            }
                            jsonObject.put("idCard", idCard);
                            save(jsonObject.toString()); //保存发明人信息

                        } catch (Exception e) {
                            // If building the JSON fails, the flag is only reset and no request is
                            // sent.
                            isAdding = false;
                        }
                    }

                    @Override
                    public void onUploading(int index, int totalCount) {}

                    @Override
                    public void cancel() {
                        uploadDialog.dismiss();
                        isAdding = false;
                        ToastUtil.releaseShow(InventorAddActivity.this, "保存已取消");
                    }

                    @Override
                    public void onError(Throwable e) {
                        uploadDialog.dismiss();
                        isAdding = false;
                        ToastUtil.releaseShow(InventorAddActivity.this, "当前网络不可用");
                    }
                });
                // Sends the images with the current user's id and the customer id. Results arrive
                // in the listener registered above.
                UploadUtils.getInstance().uploadImgsWithDialog(appApi, "upload/uploadFile/", this, AuthManager.getInstance(this).getUserBase().getId(),  customerID,paths);

            }else{
                // With no images, the request carries an empty string in place of the image JSON.
                save("");  //保存发明人信息
            }
        }
    }

    //保存发明人信息
    private void save(String imgStr) {
        // The wait dialog cannot be dismissed by touching outside it, so it stays up until a
        // response arrives.
        waitDialog.show();
        waitDialog.setCanceledOnTouchOutside(false);

        // Sends the snapshot fields in a fixed order, plus the token, signature, timestamp and app
        // id used to authenticate the request.
        Call<BaseResponse<Object>> call
                = appApi.addInventor(customerID,nameStr,nameENStr,firstInventorNum,licenseTypeNum,cardNoStr,countryID,provinceID
                ,cityID,townID,addressStr,addressENStr,emailStr,phoneStr,telStr,qqStr,isDefaultNum,remarkStr,imgStr
                ,TokenManager.getInstance(this).getToken(),SignatureUtils.getSignature(this),SignatureUtils.getTimeStamp(),SignatureUtils.APP_ID);

        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                // On success, the flag is cleared, the dialog is closed and the screen finishes.
                isAdding = false;
                waitDialog.dismiss();
                finish();
            }

            @Override
            public void onResponseError(Call call, Throwable t) {
                // After the base handler runs, the dialog is closed and the flag is cleared, so
                // save can be tapped again.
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

    //初始化证件图片选择器
    private void initImgSelecter(){
        // An empty ImageItem, whose path is null, makes the list start with only the add entry.
        idCardList.add(new ImageItem());
        rvIDCard.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        rvIDCard.setItemAnimator(new DefaultItemAnimator());
        rvIDCard.setVisibility(View.VISIBLE);
        // With nested scrolling disabled, the list scrolls as part of the outer scroll view rather
        // than on its own.
        rvIDCard.setNestedScrollingEnabled(false);

        idCardAdapter = new SelectImgAdapter(idCardList);
        rvIDCard.setAdapter(idCardAdapter);
        idCardAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ImageItem>() {
            @Override
            public void onItemClick(View view, int position, ImageItem imageItem) {

                // The last position is the placeholder, so tapping it opens the picker with the
                // current real images. Request code 203 is matched in onActivityResult.
                if (position == idCardList.size() - 1) {
                    Intent intent = new Intent(InventorAddActivity.this, ImageGridActivity.class);
                    intent.putExtra("IMAGES",getSelectImgList(idCardList));
                    startActivityForResult(intent, 203);
                } else {

                    ArrayList<FileNet> files = new ArrayList<>();
                    FileNet fileNet = new FileNet().setFilepath("file://" + imageItem.path);
                    files.add(fileNet);
                    ImagePreviewIntent.startImageViewer(InventorAddActivity.this, 0, files);

                }
            }
        });
    }


    // 展开或收起 所有非必填项
    private void expand(){
        expand(isExpaned);
    }
    /**
     * true hides the optional fields and stores false, while false shows them and stores true.
     * Each call to expand() therefore flips the state.
     */
    private void expand(boolean expandStatus) {

        if (expandStatus) {
            tvExpandOrShrink.setText("展开更多字段");
            isExpaned = false;
            hideAllNotImportant();
            llLicense.setVisibility(View.GONE);

        } else {
            tvExpandOrShrink.setText("收起");
            isExpaned = true;
            showAllNotImportant();
            llLicense.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A child is hidden only if it is an edit or select layout whose isImportant() returns false.
     * Required fields and other view types stay visible.
     */
    private void hideAllNotImportant() {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);

            if (view instanceof BaseEditLayout) {
                BaseEditLayout v = (BaseEditLayout)view;
                if(!v.isImportant()){
                    v.setVisibility(View.GONE);
                }
            }else if(view instanceof BaseSelectLayout) {
                BaseSelectLayout v = (BaseSelectLayout)view;
                if(!v.isImportant()){
                    v.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Unlike hiding, this makes every edit or select child visible without checking isImportant().
     */
    private void showAllNotImportant() {
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i);
            if (view instanceof BaseEditLayout) {
                view.setVisibility(View.VISIBLE);
            }else if(view instanceof BaseSelectLayout) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 获取 已选择的图片
     */
    private ArrayList<ImageItem> getSelectImgList(ArrayList<ImageItem> list) {
        // Returns a new list with only the items whose path is non-null. The input list, including
        // its placeholder, is left unchanged.
        ArrayList<ImageItem> resList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).path != null) {
                resList.add(list.get(i));
            }
        }

        return resList;

    }

    /**
     * 图片选择回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both values must match: result code 1004 and request code 203.
        if (resultCode == 1004) {     //添加图片返回
            if (data != null && requestCode == 203) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                // An empty result leaves the earlier selection as it was. A non-empty one replaces
                // it completely, and the placeholder is then added back at the end.
                if (images.size() > 0) {
                    idCardList.clear();
                    idCardList.addAll(images);
                    idCardList.add(idCardList.size(), new ImageItem());
                    idCardAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        // Hides the keyboard before the base class pauses the screen.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the keyboard is hidden only when the service
        // exists.
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
