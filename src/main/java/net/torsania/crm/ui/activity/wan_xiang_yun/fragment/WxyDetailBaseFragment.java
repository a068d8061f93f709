/*
 * Shows one patent record as formatted text rows and opens list screens for the people attached to
 * it. The host passes data in with setPatentDetail and setSelectPublicationNumber, then calls
 * initDetail, which reads the stored PatentDetail and writes text into each bound InfoLayout. The
 * views therefore need to be bound before initDetail runs. onClick uses the same stored detail: it
 * serialises the applicant, assignee or inventor list to JSON for the next screen, and does
 * nothing while no detail is set. getScrollableView hands the scroll container to the header
 * view-pager base class.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;

import custom.base.entity.wxy.PatentDetail;
import custom.base.utils.TxtUtil;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.wan_xiang_yun.ApplicantsListActivity;
import net.torsania.crm.ui.activity.wan_xiang_yun.AssigneesListActivity;
import net.torsania.crm.ui.activity.wan_xiang_yun.InventorsListActivity;
import net.torsania.crm.ui.fragment.base.HeaderViewPagerFragment;
import net.torsania.crm.view.InfoLayout;

public class WxyDetailBaseFragment extends HeaderViewPagerFragment {

    @Bind(R.id.fragment_wxy_base_scrollview)
    ScrollView scrollView;

    @Bind(R.id.fragment_wxy_base_application_number)//申请号
    InfoLayout applicationNumber;
    @Bind(R.id.fragment_wxy_base_application_date)//申请日期
    InfoLayout applicationDate;

    @Bind(R.id.fragment_wxy_base_publication_number)//公开(公告号)
    InfoLayout publicationNumber;
    @Bind(R.id.fragment_wxy_base_publication_date)//公开(公告日)
    InfoLayout publicationDate;
    @Bind(R.id.fragment_wxy_base_publication_history_map)//历史公开(公告日)
    InfoLayout publicationHistoryMap;

    @Bind(R.id.fragment_wxy_base_earliest_priority_date)//最早优先权日
    InfoLayout earliestPriorityDate;

    @Bind(R.id.fragment_wxy_base_earliest_publication_date)//最早公开(授权)日
    InfoLayout earliesetPublicationDate;

    @Bind(R.id.fragment_wxy_base_authorization_date)//授权日
    InfoLayout authorizationDate;

    @Bind(R.id.fragment_wxy_base_lapse_date)//失效日
    InfoLayout lapseDate;

    @Bind(R.id.fragment_wxy_base_applicants)//申请人
    InfoLayout applicants;
    @Bind(R.id.fragment_wxy_base_assignees)//受让人
    InfoLayout assignees;
    @Bind(R.id.fragment_wxy_base_inventors)//发明人
    InfoLayout inventors;
    @Bind(R.id.fragment_wxy_base_examiner)//审查员
    InfoLayout examiner;
    @Bind(R.id.fragment_wxy_base_agents)//代理人
    InfoLayout agents;
    @Bind(R.id.fragment_wxy_base_agencies)//代理机构
    InfoLayout agencies;
    @Bind(R.id.fragment_wxy_base_ipc)//IPC分类号
    InfoLayout ipc;
    @Bind(R.id.fragment_wxy_base_cpc)//CPC分类号
    InfoLayout cpc;

    /**
     * Stays null until setPatentDetail is called. Both initDetail and onClick check it and do
     * nothing while it is null.
     */
    private PatentDetail patentDetail = null;

    /**
     * The publication number the user chose. It is compared case-insensitively with the history
     * entries, and its upper-case form is shown as the publication number.
     */
    private String selectPublicationNumber = "";

    @Override
    public int getLayoutID() {
        return R.layout.fragment_wxy_base;
    }

    /**
     * Passes the pager's resume signal on to the fragment's own onResume, so logic placed in
     * onResume also runs when this page becomes current in the pager.
     */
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
     * Left empty on purpose: the data arrives through the two setters, not from the saved state.
     */
    @Override
    public void initData(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        // Only these three rows are clickable. The fragment itself is the listener, and onClick
        // below tells the rows apart by view id.
        applicants.setOnClickListener(this);
        assignees.setOnClickListener(this);
        inventors.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        // Matching on the bound views' ids keeps the branches correct however the ids are
        // numbered.
        if (clickID == applicants.getId()) {//申请人
            if (patentDetail != null) {
                Intent intent = new Intent(getActivity(), ApplicantsListActivity.class);
                // The list travels as a JSON string under the key "list". The receiving activity
                // has to parse that same key and element type.
                intent.putExtra("list", JSON.toJSONString(patentDetail.getApplicants()));//申请人列表
                startActivity(intent);
            }
        } else if (clickID == assignees.getId()) {//受让人
            if (patentDetail != null) {
                Intent intent = new Intent(getActivity(), AssigneesListActivity.class);
                intent.putExtra("list", JSON.toJSONString(patentDetail.getAssignees()));//受让人列表
                startActivity(intent);
            }
        } else if (clickID == inventors.getId()) {//发明人
            if (patentDetail != null) {
                Intent intent = new Intent(getActivity(), InventorsListActivity.class);
                intent.putExtra("list", JSON.toJSONString(patentDetail.getInventors()));//发明人列表
                startActivity(intent);
            }
        }
    }

    /**
     * Fills every row from patentDetail. The setters do not refresh the screen, so this must be
     * called again after either value changes.
     */
    public void initDetail() {
        if (patentDetail != null) {
            //申请号
            applicationNumber.setText(patentDetail.getApplication_number());
            //申请日期
            String aDate = patentDetail.getApplication_date();
            // Dates arrive as compact digits in year-month-day order. For example, "20150312"
            // becomes "2015年03月12日". Input shorter than 8 characters, or empty, shows a blank row,
            // and any characters after the eighth are ignored.
            if (!TxtUtil.isEmpty(aDate)) {
                if (aDate.length() >= 8) {
                    applicationDate.setText(aDate.substring(0, 4) + "年" + aDate.substring(4, 6) + "月" + aDate.substring(6, 8) + "日");
                } else {
                    applicationDate.setText("");
                }
            } else {
                applicationDate.setText("");
            }

            //公开(公告号)
            publicationNumber.setText(selectPublicationNumber.toUpperCase());
            //公开日期
            String pDate = "";
            String publicationHistory = "";
            // Splits the publication history. The entry whose number matches the selected one
            // (ignoring case) supplies pDate, and every other entry is appended as "NUMBER DATE".
            // For history [CN1 20150101, CN2 20160101] with "cn2" selected, pDate is "20160101"
            // and publicationHistory is "CN1 20150101".
            for (int i = 0; i < patentDetail.getPublication_history_map().size(); i++) {
                if (selectPublicationNumber.toUpperCase().equals(patentDetail.getPublication_history_map().get(i).getPublication_number().toUpperCase())) {
                    pDate = patentDetail.getPublication_history_map().get(i).getPublication_date();
                } else {
                    // The separator is added only when text already exists, so the joined history
                    // never starts with ";".
                    if (!TxtUtil.isEmpty(publicationHistory)) {
                        publicationHistory = publicationHistory + ";";
                    }
                    publicationHistory = publicationHistory + patentDetail.getPublication_history_map().get(i).getPublication_number() + " " + patentDetail.getPublication_history_map().get(i).getPublication_date();
                }
            }
            if (!TxtUtil.isEmpty(pDate)) {
                if (pDate.length() >= 8) {
                    publicationDate.setText(pDate.substring(0, 4) + "年" + pDate.substring(4, 6) + "月" + pDate.substring(6, 8) + "日");
                } else {
                    publicationDate.setText("");
                }
            } else {
                publicationDate.setText("");
            }
            // The history row starts with the detail's own publication number and the raw
            // (unformatted) selected date. A ";" follows when the history has more than one entry,
            // then the other entries. Continuing the example with publication number X, the row
            // reads "X 20160101;CN1 20150101".
            publicationHistoryMap.setText(patentDetail.getPublication_number() + " " + pDate
                    + (patentDetail.getPublication_history_map().size() > 1 ? ";" : "") + publicationHistory);

            //最早优先权日
            String epDate = patentDetail.getEarliest_priority_date();
            if (!TxtUtil.isEmpty(epDate)) {
                if (epDate.length() >= 8) {
                    earliestPriorityDate.setText(epDate.substring(0, 4) + "年" + epDate.substring(4, 6) + "月" + epDate.substring(6, 8) + "日");
                } else {
                    earliestPriorityDate.setText("");
                }
            } else {
                earliestPriorityDate.setText("");
            }

            //最早公开(授权)日期
            String epublicationDate = patentDetail.getEarliest_publication_date();
            if (!TxtUtil.isEmpty(epublicationDate)) {
                if (epublicationDate.length() >= 8) {
                    earliesetPublicationDate.setText(epublicationDate.substring(0, 4) + "年" + epublicationDate.substring(4, 6) + "月" + epublicationDate.substring(6, 8) + "日");
                } else {
                    earliesetPublicationDate.setText("");
                }
            } else {
                earliesetPublicationDate.setText("");
            }

            //授权日期
            String authDate = patentDetail.getAuthorization_date();
            if (!TxtUtil.isEmpty(authDate)) {
                if (authDate.length() >= 8) {
                    authorizationDate.setText(authDate.substring(0, 4) + "年" + authDate.substring(4, 6) + "月" + authDate.substring(6, 8) + "日");
                } else {
                    authorizationDate.setText("");
                }

            } else {
                authorizationDate.setText("");
            }

            //失效日期
            String lDate = patentDetail.getLapse_date();
            if (!TxtUtil.isEmpty(lDate)) {
                if (lDate.length() >= 8) {
                    lapseDate.setText(lDate.substring(0, 4) + "年" + lDate.substring(4, 6) + "月" + lDate.substring(6, 8) + "日");
                } else {
                    lapseDate.setText("");
                }

            } else {
                lapseDate.setText("");
            }

            //申请人
            String applicantsStr = "";
            // The names are joined with ";" and no trailing separator: two applicants A and B give
            // "A;B", and an empty list gives an empty row. Assignees and inventors below use the
            // same pattern, each taking the original form of the name.
            for (int i = 0; i < patentDetail.getApplicants().size(); i++) {
                applicantsStr = applicantsStr + patentDetail.getApplicants().get(i).getName().getOriginal();
                if (i != patentDetail.getApplicants().size() - 1) {
                    applicantsStr = applicantsStr + ";";
                }
            }
            applicants.setText(applicantsStr);

            //受让人
            String assigneesStr = "";
            for (int i = 0; i < patentDetail.getAssignees().size(); i++) {
                assigneesStr = assigneesStr + patentDetail.getAssignees().get(i).getName().getOriginal();
                if (i != patentDetail.getAssignees().size() - 1) {
                    assigneesStr = assigneesStr + ";";
                }
            }
            assignees.setText(assigneesStr);

            //发明人
            String inventorsStr = "";
            for (int i = 0; i < patentDetail.getInventors().size(); i++) {
                inventorsStr = inventorsStr + patentDetail.getInventors().get(i).getName().getOriginal();
                if (i != patentDetail.getInventors().size() - 1) {
                    inventorsStr = inventorsStr + ";";
                }
            }
            inventors.setText(inventorsStr);

            //审查员
            String examinerStr = "";
            for (int i = 0; i < patentDetail.getExaminer().size(); i++) {
                // Examiner and agent names are used directly as getName(), without the
                // getOriginal() step that the person lists above use.
                examinerStr = examinerStr + patentDetail.getExaminer().get(i).getName();
                if (i != patentDetail.getExaminer().size() - 1) {
                    examinerStr = examinerStr + ";";
                }
            }
            examiner.setText(examinerStr);

            //代理人
            String agentsStr = "";
            for (int i = 0; i < patentDetail.getAgents().size(); i++) {
                agentsStr = agentsStr + patentDetail.getAgents().get(i).getName();
                if (i != patentDetail.getAgents().size() - 1) {
                    agentsStr = agentsStr + ";";
                }
            }
            agents.setText(agentsStr);

            //代理机构
            String agenciesStr = "";
            for (int i = 0; i < patentDetail.getAgencies().size(); i++) {
                // Agencies are list elements appended as they are, through string concatenation,
                // with no name field taken.
                agenciesStr = agenciesStr + patentDetail.getAgencies().get(i);
                if (i != patentDetail.getAgencies().size() - 1) {
                    agenciesStr = agenciesStr + ";";
                }
            }
            agencies.setText(agenciesStr);

            //IPC分类号
            String mainIPC = "";
            String subIPC = "";
            // The IPC entry whose id equals the main IPC code (ignoring case) becomes the "[主分类号]"
            // line with its upper-cased name and explanation. The others are joined with ";". If
            // several entries match, the last one wins.
            for (int i = 0; i < patentDetail.getIpcs().size(); i++) {
                if (patentDetail.getMain_ipc().getIpc().toUpperCase().equals(patentDetail.getIpcs().get(i).getId().toUpperCase())) {
                    mainIPC = "[主分类号]" + patentDetail.getIpcs().get(i).getName().toUpperCase() + " " + patentDetail.getIpcs().get(i).getExplain().getOriginal();
                } else {
                    if (!TxtUtil.isEmpty(subIPC)) {
                        subIPC = subIPC + ";";
                    }
                    subIPC = subIPC + patentDetail.getIpcs().get(i).getName().toUpperCase() + " " + patentDetail.getIpcs().get(i).getExplain().getOriginal();
                }
            }
            // The ";" between the main part and the rest appears only when other entries exist, so
            // a record with just a main code shows no dangling separator.
            ipc.setText(mainIPC + (!TxtUtil.isEmpty(subIPC) ? ";" : "") + subIPC);

            //CPC分类号
            String mainCPC = "";
            String subCPC = "";
            // For CPC, the separator ";\n" is added after each non-main entry unless it is at the
            // last index. When the main code sits last, the entry before it keeps a trailing
            // separator: for [A, B, M] with main M, subCPC is "A;\nB;\n".
            for (int i = 0; i < patentDetail.getCpcs().size(); i++) {
                if (patentDetail.getMain_cpc().getCpc().toUpperCase().equals(patentDetail.getCpcs().get(i).getCpc().toUpperCase())) {
                    mainCPC = "[主分类号]" + patentDetail.getCpcs().get(i).getCpc().toUpperCase();
                } else {
                    subCPC = subCPC + patentDetail.getCpcs().get(i).getCpc().toUpperCase();
                    if (i != patentDetail.getCpcs().size() - 1) {
                        subCPC = subCPC + ";\n";
                    }
                }
            }
            // This strips that trailing ";\n", so the example becomes "A;\nB" before the main code
            // is put in front.
            if (subCPC.lastIndexOf(";\n") == subCPC.length() - 2) {
                subCPC = subCPC.substring(0, subCPC.length() - 2);
            }
            // The CPC codes are shown one per line, with the main code first, for example
            // "[主分类号]M;\nA;\nB".
            cpc.setText(mainCPC + (!TxtUtil.isEmpty(subCPC) ? ";\n" : "") + subCPC);
        }
    }

    /**
     * Only stores the reference. The screen changes when initDetail runs next.
     */
    public void setPatentDetail(PatentDetail detail) {
        this.patentDetail = detail;
    }

    @Override
    public View getScrollableView() {
        return scrollView;
    }

    /**
     * Used by initDetail both for the shown publication number and for choosing which history
     * entry gives the publication date.
     */
    public void setSelectPublicationNumber(String selectPublicationNumber) {
        this.selectPublicationNumber = selectPublicationNumber;
    }
}
