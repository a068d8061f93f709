/*
 * Shows the customer and contact details of one NetInfoDetail, plus its attached files, as a
 * scrollable header view pager page. The detail is supplied through setNetInfoDetail and only
 * rendered when initDetail is called afterwards; initDetail and both click handlers do nothing
 * while it is null. Tapping the phone row records an event and opens a dialog with the phone list.
 * Tapping the customer name opens CustomerDetailActivity. Tapping an attachment opens an image
 * viewer or a download preview, depending on its suffix.
 */
package net.torsania.crm.ui.activity.netinfo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.FileNet;
import custom.base.entity.NetInfoDetail;
import custom.base.utils.FileUtils;
import custom.base.utils.FormatUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.ConstantsFileType;
import net.torsania.crm.ui.activity.customer.CustomerDetailActivity;
import net.torsania.crm.ui.dialog.CallPhoneListDialog;
import net.torsania.crm.ui.fragment.adapter.TalkRecordFileAdapter;
import net.torsania.crm.ui.fragment.base.HeaderViewPagerFragment;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.intent.DocIntent;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.view.InfoLayout;

public class NetInfoContentFragment extends HeaderViewPagerFragment {

    @Bind(R.id.fragment_netinfo_content_scrollview)
    ScrollView scrollView;
    @Bind(R.id.fragment_netinfo_content_customer_name)
    InfoLayout customerName;
    @Bind(R.id.fragment_netinfo_content_brand_name)
    InfoLayout brandName;
    @Bind(R.id.fragment_netinfo_content_use_calss)
    InfoLayout useClass;
    @Bind(R.id.fragment_netinfo_content_company)
    InfoLayout company;
    @Bind(R.id.fragment_netinfo_content_contacts)
    InfoLayout contacts;
    @Bind(R.id.fragment_netinfo_content_contacts_phone)
    InfoLayout contactsPhone;
    @Bind(R.id.fragment_netinfo_content_remark)
    InfoLayout remark;
    @Bind(R.id.fragment_netinfo_content_postcode)
    InfoLayout postcode;
    @Bind(R.id.fragment_netinfo_content_area)
    InfoLayout area;
    @Bind(R.id.fragment_netinfo_content_email)
    InfoLayout email;
    @Bind(R.id.fragment_netinfo_content_file_recyclerview)
    RecyclerView fileRecyclerView;
    @Bind(R.id.fragment_netinfo_content_file_recyclerview_hint)
    TextView tvFileHint;

    /**
     * Shared by onClick and initDetail, which both check it for null before use.
     */
    private NetInfoDetail netInfoDetail = null;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_netinfo_content;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Forwards the page resume to onResume, which in this class only runs the superclass
        // version.
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both listeners point to this fragment, so onClick receives both clicks and tells them
        // apart by view id.
        contactsPhone.setOnClickListener(this);
        customerName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == contactsPhone.getId()) {//点击联系人电话
            if (netInfoDetail != null) {
                // The event is recorded before the dialog opens. It dereferences getUserBase(), so
                // a signed-in user is needed here.
                DotUtils.getInstance().dot(appApi, getActivity(), "30201", "2", AuthManager.getInstance(getActivity()).getUserBase().getId());
                // The tel string goes through FormatUtils.getPhoneList, and the resulting list is
                // exactly what the dialog offers.
                List<String> phoneList = FormatUtils.getPhoneList(netInfoDetail.getTel());
                CallPhoneListDialog choiceListDialog = new CallPhoneListDialog(getContext(), phoneList);
                choiceListDialog.show();
            }
        } else if (clickID == customerName.getId()) {//点击客户名称
            if (netInfoDetail != null) {
                Intent intent = new Intent();
                intent.setClass(getContext(), CustomerDetailActivity.class);
                // The customer id travels under the extra key "customerID", so the receiving
                // activity must read that same key.
                intent.putExtra("customerID", netInfoDetail.getApi_cid());
                startActivity(intent);
            }
        }
    }

    /**
     * 显示网址详情,
     */
    public void initDetail() {
        // With no activity the fragment is detached and nothing is written. With no detail, the
        // views keep their previous content.
        if (netInfoDetail != null && getActivity() != null) {
            customerName.setText(netInfoDetail.getCustomersName());
            brandName.setText(netInfoDetail.getSubject());
            useClass.setText(netInfoDetail.getUseClass());
            company.setText(netInfoDetail.getCompany());
            contacts.setText(netInfoDetail.getName());
            contactsPhone.setText(netInfoDetail.getTel());
            remark.setText(netInfoDetail.getRemarks());
            postcode.setText(netInfoDetail.getPostcode());
            area.setText(netInfoDetail.getArea());
            email.setText(netInfoDetail.getEmail());
            List<FileNet> fileNets = netInfoDetail.getFileInfo();//附件
            // Null and empty lists both hide only the hint. The recycler view keeps whatever
            // visibility and adapter it already had.
            if (fileNets == null || fileNets.size() == 0) {
                tvFileHint.setVisibility(View.GONE);
            } else {
                if (fileNets.size() > 0) {
                    tvFileHint.setVisibility(View.VISIBLE);
                    fileRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    fileRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    fileRecyclerView.setVisibility(View.VISIBLE);
                    // With nested scrolling off, the list moves with the enclosing ScrollView
                    // instead of scrolling on its own.
                    fileRecyclerView.setNestedScrollingEnabled(false);
                    // A new adapter and listener are built on every initDetail call, replacing any
                    // earlier ones.
                    TalkRecordFileAdapter fileAdapter = new TalkRecordFileAdapter(fileNets);
                    fileAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FileNet>() {
                        @Override
                        public void onItemClick(View v, int position, FileNet item) {
                            // A file counts as an image when its suffix equals an entry of
                            // ConstantsFileType.IMG. Images open in the viewer; everything else goes through
                            // the download preview.
                            if (Arrays.asList(ConstantsFileType.IMG.split(",")).contains(FileUtils.getSuffix(item.getFilename()))) {//如果是图片，图片浏览
                                // The viewer gets a one-element list starting at index 0, so only
                                // the tapped image is shown, not the other attachments.
                                ArrayList<FileNet> files = new ArrayList<>();
                                files.add(item);
                                ImagePreviewIntent.startImageViewer(getContext(), 0, files);
                            } else {
                                // Matching uses List.contains, so the suffix must equal an IMG
                                // entry exactly, case included. Any other suffix lands here.
                                DocIntent.previewDownloadFile(getContext(), item);
                            }
                        }
                    });
                    fileRecyclerView.setAdapter(fileAdapter);
                } else {
                    fileRecyclerView.setVisibility(View.GONE);
                    tvFileHint.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Only stores the reference. The views change when initDetail runs next, so callers set the
     * detail first and then call initDetail.
     */
    public void setNetInfoDetail(NetInfoDetail netInfoDetail) {
        this.netInfoDetail = netInfoDetail;
    }

    @Override
    public View getScrollableView() {
        // Hands the base class the bound ScrollView as this page's scrollable view; it is null
        // before the views are bound.
        return scrollView;
    }

}
