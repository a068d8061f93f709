/*
 * Copies each view this screen needs from an inflated view source into the fields of a
 * BusinessInfoDetailActivity, and clears those fields again on unbind. bind asks the ButterKnife
 * Finder for each of 28 resource IDs in turn, casts the found view and stores it on the target.
 * That covers twenty InfoLayout fields for single values, then four RecyclerViews and four
 * LoadLayouts for the shareholder, member, branch organization and investment lists. unbind sets
 * the same 28 fields to null. The activity's @Bind annotations and this class must name the same
 * fields and IDs, because the assignments write the target's package-visible fields directly.
 */
package net.torsania.crm.ui.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;
import net.torsania.crm.view.LoadLayout;

/**
 * Generic over T so that a subclass of BusinessInfoDetailActivity can be bound as well; every
 * field written below is declared on BusinessInfoDetailActivity itself, so T only needs to extend
 * it.
 */
public class BusinessInfoDetailActivity$$ViewBinder<T extends BusinessInfoDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is what the finder searches for the IDs, so the target's layout must already be
     * inflated; findRequiredView makes ButterKnife throw an exception naming the field when an ID
     * is absent, rather than leaving the field null.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each pair of statements below first finds the
        // view, then casts and assigns it.
        View view;
        // The quoted text is used only in the error message raised when the view with this ID is
        // missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.act_business_info_detail_credit_code, "field 'creditCode'");
        // castView is generic, so the type it checks against is the field's declared type, here
        // InfoLayout; a layout that puts a different widget under this ID fails here at runtime.
        target.creditCode = finder.castView(view, R.id.act_business_info_detail_credit_code, "field 'creditCode'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_company_name, "field 'companyName'");
        target.companyName = finder.castView(view, R.id.act_business_info_detail_company_name, "field 'companyName'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_company_code, "field 'companyCode'");
        target.companyCode = finder.castView(view, R.id.act_business_info_detail_company_code, "field 'companyCode'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_business_status, "field 'businessStatus'");
        target.businessStatus = finder.castView(view, R.id.act_business_info_detail_business_status, "field 'businessStatus'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_register_type, "field 'registerType'");
        target.registerType = finder.castView(view, R.id.act_business_info_detail_register_type, "field 'registerType'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_company_type, "field 'companyType'");
        target.companyType = finder.castView(view, R.id.act_business_info_detail_company_type, "field 'companyType'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_register_date, "field 'registerDate'");
        target.registerDate = finder.castView(view, R.id.act_business_info_detail_register_date, "field 'registerDate'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_legal_person, "field 'legalPerson'");
        target.legalPerson = finder.castView(view, R.id.act_business_info_detail_legal_person, "field 'legalPerson'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_register_fee, "field 'registerFee'");
        target.registerFee = finder.castView(view, R.id.act_business_info_detail_register_fee, "field 'registerFee'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_manage_date, "field 'manageDate'");
        target.manageDate = finder.castView(view, R.id.act_business_info_detail_manage_date, "field 'manageDate'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_register_organization, "field 'registerOrganization'");
        target.registerOrganization = finder.castView(view, R.id.act_business_info_detail_register_organization, "field 'registerOrganization'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_area_code, "field 'areaCode'");
        target.areaCode = finder.castView(view, R.id.act_business_info_detail_area_code, "field 'areaCode'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_area_name, "field 'areaName'");
        target.areaName = finder.castView(view, R.id.act_business_info_detail_area_name, "field 'areaName'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_period_of_validity, "field 'periodOfValidity'");
        target.periodOfValidity = finder.castView(view, R.id.act_business_info_detail_period_of_validity, "field 'periodOfValidity'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_phone, "field 'phone'");
        target.phone = finder.castView(view, R.id.act_business_info_detail_phone, "field 'phone'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_mail, "field 'mail'");
        target.mail = finder.castView(view, R.id.act_business_info_detail_mail, "field 'mail'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_website, "field 'website'");
        target.website = finder.castView(view, R.id.act_business_info_detail_website, "field 'website'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_company_address, "field 'companyAddress'");
        target.companyAddress = finder.castView(view, R.id.act_business_info_detail_company_address, "field 'companyAddress'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_company_history_name, "field 'companyHistoryName'");
        target.companyHistoryName = finder.castView(view, R.id.act_business_info_detail_company_history_name, "field 'companyHistoryName'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_manage_scope, "field 'manageScope'");
        target.manageScope = finder.castView(view, R.id.act_business_info_detail_manage_scope, "field 'manageScope'");
        // The four RecyclerView fields are bound from here on; the activity later gives them
        // layout managers and, when their lists have entries, adapters, so they must exist in the
        // layout even for empty sections.
        view = finder.findRequiredView(source, R.id.act_business_info_detail_shareholder_recyclerview, "field 'rvShareholder'");
        target.rvShareholder = finder.castView(view, R.id.act_business_info_detail_shareholder_recyclerview, "field 'rvShareholder'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_member_recyclerview, "field 'rvMember'");
        target.rvMember = finder.castView(view, R.id.act_business_info_detail_member_recyclerview, "field 'rvMember'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_branch_organization_recyclerview, "field 'rvBranchOrganization'");
        target.rvBranchOrganization = finder.castView(view, R.id.act_business_info_detail_branch_organization_recyclerview, "field 'rvBranchOrganization'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_invest_recyclerview, "field 'rvInvest'");
        target.rvInvest = finder.castView(view, R.id.act_business_info_detail_invest_recyclerview, "field 'rvInvest'");
        // The four LoadLayouts pair with the RecyclerViews above, one per list section, and
        // receive a status from the activity once the detail response arrives.
        view = finder.findRequiredView(source, R.id.act_business_info_detail_shareholder_loadlayout, "field 'loadShareholder'");
        target.loadShareholder = finder.castView(view, R.id.act_business_info_detail_shareholder_loadlayout, "field 'loadShareholder'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_member_loadlayout, "field 'loadMember'");
        target.loadMember = finder.castView(view, R.id.act_business_info_detail_member_loadlayout, "field 'loadMember'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_branch_organization_loadlayout, "field 'loadBranchOrganization'");
        target.loadBranchOrganization = finder.castView(view, R.id.act_business_info_detail_branch_organization_loadlayout, "field 'loadBranchOrganization'");
        view = finder.findRequiredView(source, R.id.act_business_info_detail_invest_loadlayout, "field 'loadInvest'");
        target.loadInvest = finder.castView(view, R.id.act_business_info_detail_invest_loadlayout, "field 'loadInvest'");
    }

    /**
     * Mirrors bind: each field bound above is reset, so the activity stops holding view references
     * after unbinding; a field added to bind must also be added here.
     */
    @Override public void unbind(T target) {
        target.creditCode = null;
        target.companyName = null;
        target.companyCode = null;
        target.businessStatus = null;
        target.registerType = null;
        target.companyType = null;
        target.registerDate = null;
        target.legalPerson = null;
        target.registerFee = null;
        target.manageDate = null;
        target.registerOrganization = null;
        target.areaCode = null;
        target.areaName = null;
        target.periodOfValidity = null;
        target.phone = null;
        target.mail = null;
        target.website = null;
        target.companyAddress = null;
        target.companyHistoryName = null;
        target.manageScope = null;
        // The list containers and their load layouts are cleared in the same way as the
        // single-value rows.
        target.rvShareholder = null;
        target.rvMember = null;
        target.rvBranchOrganization = null;
        target.rvInvest = null;
        target.loadShareholder = null;
        target.loadMember = null;
        target.loadBranchOrganization = null;
        target.loadInvest = null;
    }
}
