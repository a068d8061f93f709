/*
 * Shows one inventor belonging to a customer and lets the user edit or delete it. initObject reads
 * the customer and inventor ids from the launching intent. Each onResume fetches the detail over
 * the network, stores it in inventorDetail and copies its fields into the bound InfoLayout rows
 * and the file list. The title's first icon opens a popup, and its edit and delete entries both
 * act only once inventorDetail is loaded. Deleting asks for confirmation, calls the delete
 * endpoint and, on success, finishes with RESULT_OK and an is_delete flag.
 */
package net.torsania.crm.ui.activity.inventor;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.FileNet;
import custom.base.entity.InventorDetail;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.FileUtils;
import custom.base.utils.FormatUtils;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.torsania.crm.data.constants.ConstantsFileType;
import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.ui.fragment.adapter.TalkRecordFileAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.intent.DocIntent;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.utils.popwindow.OnPopClickListener;
import net.torsania.crm.utils.popwindow.PopItem;
import net.torsania.crm.utils.popwindow.PopwindowUtil;
import net.torsania.crm.view.InfoLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

public class InventorDetailActivity extends BaseSlideActivity {

    @Bind(R.id.title)
    TitleNormal titleNormal;

    @Bind(R.id.act_inventor_detail_name)
    InfoLayout name;

    @Bind(R.id.act_inventor_detail_name_en)
    InfoLayout nameEN;

    @Bind(R.id.act_inventor_detail_first_inventor)
    InfoLayout firstInventor;

    @Bind(R.id.act_inventor_detail_license_type)
    InfoLayout licenseType;

    @Bind(R.id.act_inventor_detail_card_no)
    InfoLayout cardNo;

    @Bind(R.id.act_inventor_detail_country)
    InfoLayout country;

    @Bind(R.id.act_inventor_detail_address)
    InfoLayout address;

    @Bind(R.id.act_inventor_detail_address_en)
    InfoLayout addressEN;

    @Bind(R.id.act_inventor_detail_email)
    InfoLayout email;

    @Bind(R.id.act_inventor_detail_phone)
    InfoLayout phone;

    @Bind(R.id.act_inventor_detail_tel)
    InfoLayout tel;

    @Bind(R.id.act_inventor_detail_qq)
    InfoLayout qq;

    @Bind(R.id.act_inventor_detail_default)
    InfoLayout isDefault;

    @Bind(R.id.act_inventor_detail_remark)
    InfoLayout remark;

    @Bind(R.id.act_inventor_detail_recyclerview)
    RecyclerView recyclerView;

    /**
     * Backing list handed to idCardAdapter; later updates go through the adapter's clearList and
     * setList.
     */
    private ArrayList<FileNet> licenseList = new ArrayList<>();
    private TalkRecordFileAdapter idCardAdapter;
    private WaitDialog waitDialog;
    /**
     * Null until the first successful fetch; it gates the spinner in requestDetail and both popup
     * actions.
     */
    private InventorDetail inventorDetail;
    private UserBase userBase;
    private String customerID = "";
    private String inventorID = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_inventor_detail;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume reloads the screen after returning from InventorEditActivity,
        // so edits show up here.
        requestDetail();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // getStringExtra returns null when an extra is missing, so in that case the empty defaults
        // are replaced by null.
        customerID = getIntent().getStringExtra("customerID");
        inventorID = getIntent().getStringExtra("inventorID");
        userBase = AuthManager.getInstance(this).getUserBase();
        waitDialog = new WaitDialog(this);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // This DotUtils call and the one in onDestroy pass the same arguments, the later one
        // adding a true flag, so together they mark entry to and exit from the screen.
        DotUtils.getInstance().dot(appApi, this, "60021","1",AuthManager.getInstance(this).getUserBase().getId());


        // A vertical list with DecorationLine between rows holds the files from the detail
        // response.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DecorationLine(1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter starts on the empty licenseList, and initInventorData fills it after each
        // fetch.
        idCardAdapter = new TalkRecordFileAdapter(licenseList);
        idCardAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FileNet>() {
            @Override
            public void onItemClick(View v, int position, FileNet item) {
                // Files whose suffix appears in this list open in the image viewer and everything
                // else goes to DocIntent. The test is an exact match against each listed entry,
                // which is why both cases of each suffix are listed.
                if (Arrays.asList(ConstantsFileType.IMG.split(",")).contains(FileUtils.getSuffix(item.getFilename()))) {
                    ArrayList<FileNet> fileNets = new ArrayList<FileNet>();
                    fileNets.add(item);
                    ImagePreviewIntent.startImageViewer(InventorDetailActivity.this, 0, fileNets);
                } else {
                    DocIntent.previewDownloadFile(InventorDetailActivity.this, item);
                }
            }
        });
        recyclerView.setAdapter(idCardAdapter);
    }

    @Override
    public void initListener() {
        // Routing icon1 taps to this activity makes them arrive in onClick with the icon's id.
        titleNormal.setIcon1Listener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        // Popup entries are matched by index: 0 is the edit entry and 1 the delete entry, in the
        // order they are added below.
        if (clickID == titleNormal.getIcon1().getId()) {
            List<PopItem> popItems = new ArrayList<>();
            popItems.add(new PopItem().setName("编辑").setResId(R.mipmap.ic_edit_orange));
            popItems.add(new PopItem().setName("删除").setResId(R.mipmap.ic_delete_orange));

            PopwindowUtil popwindowUtil = new PopwindowUtil();
            popwindowUtil.showTopPop(titleNormal.getIcon1(), this, popItems, 0, 0).setOnPopClickListener(new OnPopClickListener() {
                @Override
                public void onClick(int index) {
                    switch (index) {
                        case 0:
                            // Until the first fetch succeeds inventorDetail is null, and tapping
                            // either entry does nothing.
                            if (inventorDetail != null) {
                                Intent intent = new Intent();
                                intent.setClass(InventorDetailActivity.this, InventorEditActivity.class);
                                intent.putExtra("customerID", customerID);
                                // The whole detail object travels as an extra, which this putExtra
                                // overload allows only for Serializable or Parcelable types.
                                intent.putExtra("inventorDetail", inventorDetail);
                                startActivity(intent);
                            }
                            break;
                        case 1:
                            if (inventorDetail != null) {
                                SimpleHintDialog simpleHintDialog = new SimpleHintDialog(InventorDetailActivity.this);
                                simpleHintDialog.setContentString("是否确定删除该发明人");
                                simpleHintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                                    @Override
                                    public void onEnter() {
                                        // Deletion runs only after the user confirms in the hint
                                        // dialog.
                                        delete();
                                    }
                                });
                                simpleHintDialog.show();
                            }
                            break;
                    }
                }
            });
        }
    }

    private void requestDetail() {
        // The spinner shows only on the first load; refreshes from later resumes update the rows
        // silently while the old values stay visible.
        if (inventorDetail == null) {
            waitDialog.show();
        }
        // Each request carries the token, a signature, a timestamp and the app id from
        // SignatureUtils alongside the customer and inventor ids.
        Call<BaseResponse<InventorDetail>> call = appApi.getInventorDetail(customerID, inventorID,
                TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<InventorDetail>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<InventorDetail> response) {
                waitDialog.dismiss();
                // The response must be stored before rendering, because initInventorData and the
                // popup actions both read this field.
                inventorDetail = response.getData();
                initInventorData();
            }

            @Override
            public void onResponseCodeError(Call call, BaseResponse<InventorDetail> response) {
                // Each failure path first lets NetProxyListener handle the error, then dismisses
                // the dialog so it is not left on screen.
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

    private void delete() {
        waitDialog.show();
        // Uses the id from the loaded detail rather than the intent's inventorID; the popup guard
        // ensures inventorDetail is set before this runs.
        Call<BaseResponse<Object>> call = appApi.deleteInventor(customerID, inventorDetail.getId(),
                TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                waitDialog.dismiss();
                Intent intent = new Intent();
                // The result carries is_delete as true, so a screen that started this one for a
                // result can see that the inventor is gone.
                intent.putExtra("is_delete", true);
                setResult(RESULT_OK, intent);
                finish();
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

    private void initInventorData() {


        // A null response body leaves the values shown before in place.
        if (inventorDetail != null) {
            name.setText(inventorDetail.getName());
            nameEN.setText(inventorDetail.getNameEn());
            firstInventor.setText(inventorDetail.getIsFirstName());
            // The card type code is mapped through DataSource's cardType lookup rather than shown
            // raw.
            licenseType.setText(DataSource.getInstance().cardType.get(inventorDetail.getCardType()));
            cardNo.setText(inventorDetail.getCardno());
            country.setText(inventorDetail.getCountryName());
            // The four location parts are joined with hyphens before formatting, e.g. province P,
            // city C, area A and address D give "P-C-A-D"; a null part becomes the text "null".
            address.setText(FormatUtils.formatLocation(inventorDetail.getProvinceName() + "-" + inventorDetail.getCityName() + "-" + inventorDetail.getAreaName() + "-" + inventorDetail.getAddress()));
            addressEN.setText(inventorDetail.getAddressEn());
            email.setText(inventorDetail.getEmail());
            phone.setText(inventorDetail.getMobile());
            tel.setText(inventorDetail.getTel());
            qq.setText(inventorDetail.getQq());
            // Only the exact string "1" shows as yes; null or any other value shows as no.
            isDefault.setText("1".equals(inventorDetail.getIsMainName()) ? "是" : "否");
            remark.setText(inventorDetail.getRemark());
            // Clearing first makes each refresh start from an empty list before the new files are
            // set.
            idCardAdapter.clearList();
            idCardAdapter.setList(inventorDetail.getFiles());
        }

    }

    @Override
    protected void onDestroy() {
        DotUtils.getInstance().dot(appApi, this, "60021", true,"1",AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
