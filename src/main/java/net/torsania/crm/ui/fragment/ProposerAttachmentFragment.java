/*
 * Displays a proposer's qualification details: the license type and card number as text rows, and
 * four file groups (license, license translation, ID card, office seal). Each group has its own
 * RecyclerView and a hint label. initData must run first. It gives each list a vertical layout and
 * a TalkRecordFileAdapter whose click handler opens images in the image viewer and any other file
 * in the document preview. setData then fills the rows, empties all four adapters, and refills and
 * shows only the groups that have files, hiding the rest. A group's list and its hint always take
 * the same visibility.
 */
package net.torsania.crm.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.FileNet;
import custom.base.entity.ProposerDetail;
import custom.base.entity.ProposerFiles;
import custom.base.utils.FileUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.ConstantsFileType;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.ui.fragment.adapter.TalkRecordFileAdapter;
import net.torsania.crm.utils.intent.DocIntent;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.view.InfoLayout;

/**
 * 客户的资质
 *
 */
public class ProposerAttachmentFragment extends BaseFragment {

    /**
     * Text rows for the license type label and the card number, both filled in setData.
     */
    @Bind(R.id.fragment_proposer_attachment_license_type)
    InfoLayout licenseType;
    @Bind(R.id.fragment_proposer_attachment_card_no)
    InfoLayout cardNo;

    /**
     * One list per file group; initData gives each its layout manager and adapter.
     */
    @Bind(R.id.fragment_proposer_attachment_recyclerview_license)
    RecyclerView rvLicense;
    @Bind(R.id.fragment_proposer_attachment_recyclerview_license_translate)
    RecyclerView rvLicenseTranslate;
    @Bind(R.id.fragment_proposer_attachment_recyclerview_id_card)
    RecyclerView rvIdCard;
    @Bind(R.id.fragment_proposer_attachment_recyclerview_office_seal)
    RecyclerView rvOfficeSeal;

    /**
     * Hint labels, one per group, shown and hidden together with their list.
     */
    @Bind(R.id.fragment_proposer_attachment_recyclerview_license_hint)
    TextView tvLicenseHint;
    @Bind(R.id.fragment_proposer_attachment_recyclerview_license_translate_hint)
    TextView tvLicenseTranslateHint;
    @Bind(R.id.fragment_proposer_attachment_recyclerview_id_card_hint)
    TextView tvIdCardHint;
    @Bind(R.id.fragment_proposer_attachment_recyclerview_office_seal_hint)
    TextView tvOfficeSealHint;


    //营业执照
    private TalkRecordFileAdapter licenseAdapter;
    //营业执照翻译件
    private TalkRecordFileAdapter licenseTranslateAdapter;
    //身份证
    private TalkRecordFileAdapter idCardAdapter;
    //公章
    private TalkRecordFileAdapter officeSealAdapter;

    /**
     * Starting lists handed to the four adapters in initData; after that, setData changes the
     * content only through each adapter's clearList and addList.
     */
    private ArrayList<FileNet> licenseList = new ArrayList<>();
    private ArrayList<FileNet> licenseTranslateList = new ArrayList<>();
    private ArrayList<FileNet> idCardList = new ArrayList<>();
    private ArrayList<FileNet> officeSealList = new ArrayList<>();

    /**
     * The layout must hold every id that the bound fields above refer to.
     */
    @Override
    public int getLayoutID() {
        return R.layout.fragment_proposer_attachment;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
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

    /**
     * Sets up the four lists in the same fixed order: layout manager, animator, visibility, nested
     * scrolling, adapter with click handler, then attach. setData depends on this having run,
     * because it calls all four adapters.
     */
    @Override
    public void initData(@NonNull Bundle savedInstanceState) {

        //营业执照
        rvLicense.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The default animator animates rows as the adapter reports changes.
        rvLicense.setItemAnimator(new DefaultItemAnimator());
        // Every group starts visible, and setData later hides the groups that have no files.
        rvLicense.setVisibility(View.VISIBLE);
        // Turns off nested scrolling for this list, so it does not dispatch nested scroll events
        // of its own.
        rvLicense.setNestedScrollingEnabled(false);
        licenseAdapter = new TalkRecordFileAdapter(licenseList);
        // The handler gets the clicked FileNet directly and does not need the position to look it
        // up.
        licenseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FileNet>() {
            @Override
            public void onItemClick(View v, int position, FileNet item) {

                // An image opens in the image viewer as a one-item list starting at index 0. Any
                // other file goes to the document preview and download path. The test is a
                // case-sensitive match of the whole suffix against the entries of
                // ConstantsFileType.IMG. For example, "png" and "PNG" match, while "pdf" or an empty
                // suffix does not.
                if (Arrays.asList(ConstantsFileType.IMG.split(","))
                        .contains(FileUtils.getSuffix(item.getFilename()))) {
                    // A new one-item list is built so the viewer receives only the tapped file and
                    // not the whole group; index 0 then points at that file.
                    ArrayList<FileNet> files = new ArrayList<>();
                    files.add(item);
                    ImagePreviewIntent.startImageViewer(getContext(), 0, files);
                } else {
                    DocIntent.previewDownloadFile(getContext(), item);
                }
            }
        });
        rvLicense.setAdapter(licenseAdapter);
        //营业执照翻译件
        rvLicenseTranslate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvLicenseTranslate.setItemAnimator(new DefaultItemAnimator());
        rvLicenseTranslate.setVisibility(View.VISIBLE);
        rvLicenseTranslate.setNestedScrollingEnabled(false);
        licenseTranslateAdapter = new TalkRecordFileAdapter(licenseTranslateList);
        licenseTranslateAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FileNet>() {
            @Override
            public void onItemClick(View v, int position, FileNet item) {

                // Same image-or-document routing as the license list; only the adapter and its
                // list differ.
                if (Arrays.asList(ConstantsFileType.IMG.split(","))
                        .contains(FileUtils.getSuffix(item.getFilename()))) {
                    ArrayList<FileNet> files = new ArrayList<>();
                    files.add(item);
                    ImagePreviewIntent.startImageViewer(getContext(), 0, files);
                } else {
                    DocIntent.previewDownloadFile(getContext(), item);
                }
            }
        });
        rvLicenseTranslate.setAdapter(licenseTranslateAdapter);
        //身份证
        rvIdCard.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvIdCard.setItemAnimator(new DefaultItemAnimator());
        rvIdCard.setVisibility(View.VISIBLE);
        rvIdCard.setNestedScrollingEnabled(false);
        idCardAdapter = new TalkRecordFileAdapter(idCardList);
        idCardAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FileNet>() {
            @Override
            public void onItemClick(View v, int position, FileNet item) {

                // Same routing for ID card files: images go to the viewer as a single-item list,
                // and other files go to the document preview.
                if (Arrays.asList(ConstantsFileType.IMG.split(","))
                        .contains(FileUtils.getSuffix(item.getFilename()))) {
                    ArrayList<FileNet> files = new ArrayList<>();
                    files.add(item);
                    ImagePreviewIntent.startImageViewer(getContext(), 0, files);
                } else {
                    DocIntent.previewDownloadFile(getContext(), item);
                }
            }
        });
        rvIdCard.setAdapter(idCardAdapter);
        //公章
        rvOfficeSeal.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rvOfficeSeal.setItemAnimator(new DefaultItemAnimator());
        rvOfficeSeal.setVisibility(View.VISIBLE);
        rvOfficeSeal.setNestedScrollingEnabled(false);
        officeSealAdapter = new TalkRecordFileAdapter(officeSealList);
        officeSealAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FileNet>() {
            @Override
            public void onItemClick(View v, int position, FileNet item) {

                // Same routing for office seal files: images go to the viewer as a single-item
                // list, and other files go to the document preview.
                if (Arrays.asList(ConstantsFileType.IMG.split(","))
                        .contains(FileUtils.getSuffix(item.getFilename()))) {
                    ArrayList<FileNet> files = new ArrayList<>();
                    files.add(item);
                    ImagePreviewIntent.startImageViewer(getContext(), 0, files);
                } else {
                    DocIntent.previewDownloadFile(getContext(), item);
                }
            }
        });
        rvOfficeSeal.setAdapter(officeSealAdapter);
    }

    /**
     * A null detail changes nothing, so the previous rows and lists stay on screen. Otherwise
     * every row and group is rewritten, so calling it again replaces the earlier proposer.
     */
    public void setData(ProposerDetail proposerDetail) {
        if (proposerDetail != null) {
            // The stored license type code is turned into display text through DataSource's
            // licenseType lookup.
            licenseType.setText(DataSource.getInstance().licenseType.get(proposerDetail.getLicensetype()));
            cardNo.setText(proposerDetail.getCardno());
            ProposerFiles proposerFiles = proposerDetail.getFiles();
            // The adapters are cleared before the files are checked for null. A detail without
            // files therefore does not leave the previous proposer's files in the lists.
            licenseAdapter.clearList();
            licenseTranslateAdapter.clearList();
            idCardAdapter.clearList();
            officeSealAdapter.clearList();
            // With no files object at all, every list and hint is hidden.
            if (proposerFiles == null) {
                rvLicense.setVisibility(View.GONE);
                tvLicenseHint.setVisibility(View.GONE);
                rvLicenseTranslate.setVisibility(View.GONE);
                tvLicenseTranslateHint.setVisibility(View.GONE);
                rvIdCard.setVisibility(View.GONE);
                tvIdCardHint.setVisibility(View.GONE);
                rvOfficeSeal.setVisibility(View.GONE);
                tvOfficeSealHint.setVisibility(View.GONE);
            } else {
                // The four groups are read here, and each one is then handled on its own, so one
                // group being empty never affects another.
                List<FileNet> idCard = proposerFiles.getIdCard();
                List<FileNet> licenseTranslate = proposerFiles.getLicenseTranslate();
                List<FileNet> officialSeal = proposerFiles.getOfficialSeal();
                List<FileNet> license = proposerFiles.getLicense();
                // A group is shown only when its list is non-null and holds at least one file. For
                // example, two license files and an empty ID card list give a visible license
                // group with two rows and a hidden ID card group.
                if (license != null && license.size() > 0) {
                    rvLicense.setVisibility(View.VISIBLE);
                    tvLicenseHint.setVisibility(View.VISIBLE);
                    licenseAdapter.addList(license);
                } else {
                    rvLicense.setVisibility(View.GONE);
                    tvLicenseHint.setVisibility(View.GONE);
                }
                // Translation files follow the same rule: a null or empty list hides the list and
                // its hint.
                if (licenseTranslate != null && licenseTranslate.size() > 0) {
                    rvLicenseTranslate.setVisibility(View.VISIBLE);
                    tvLicenseTranslateHint.setVisibility(View.VISIBLE);
                    licenseTranslateAdapter.addList(licenseTranslate);
                } else {
                    rvLicenseTranslate.setVisibility(View.GONE);
                    tvLicenseTranslateHint.setVisibility(View.GONE);
                }
                // ID card files follow the same rule: a null or empty list hides the list and its
                // hint.
                if (idCard != null && idCard.size() > 0) {
                    rvIdCard.setVisibility(View.VISIBLE);
                    tvIdCardHint.setVisibility(View.VISIBLE);
                    idCardAdapter.addList(idCard);
                } else {
                    rvIdCard.setVisibility(View.GONE);
                    tvIdCardHint.setVisibility(View.GONE);
                }
                // Office seal files come from getOfficialSeal and follow the same show-or-hide
                // rule.
                if (officialSeal != null && officialSeal.size() > 0) {
                    rvOfficeSeal.setVisibility(View.VISIBLE);
                    tvOfficeSealHint.setVisibility(View.VISIBLE);
                    officeSealAdapter.addList(officialSeal);
                } else {
                    rvOfficeSeal.setVisibility(View.GONE);
                    tvOfficeSealHint.setVisibility(View.GONE);
                }
            }
        }
    }
}
