/*
 * Connects the fragment's layout views to its fields and later clears them. bind looks up each
 * view id in the source through the ButterKnife Finder, casts the view to the field's type (one
 * ScrollView and seventeen InfoLayout rows) and stores it on the target. unbind sets the same
 * eighteen fields back to null. bind has to run before the fragment reads any of these fields, and
 * after unbind they stay null until bind runs again.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun.fragment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;

/**
 * Generic over T so that the same binder also serves subclasses of the fragment, because it only
 * writes fields declared on WxyDetailBaseFragment.
 */
public class WxyDetailBaseFragment$$ViewBinder<T extends WxyDetailBaseFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused for every lookup. Each found view is only needed
        // until its cast result is stored.
        View view;
        // findRequiredView reports an error if the id is missing from the source. The quoted
        // description names the field in that error, so it must stay in step with the field name
        // when fields are renamed.
        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_scrollview, "field 'scrollView'");
        // castView checks that the found view is of the field's type, so a layout change from
        // ScrollView to another widget shows up here as an error during binding.
        target.scrollView = (ScrollView) finder.castView(view, R.id.fragment_wxy_base_scrollview, "field 'scrollView'");

        // The InfoLayout rows below follow one pattern: one layout id for each field, and the
        // description repeats the exact field name, including the spelling
        // earliesetPublicationDate.
        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_application_number, "field 'applicationNumber'");
        target.applicationNumber = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_application_number, "field 'applicationNumber'");

        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_application_date, "field 'applicationDate'");
        target.applicationDate = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_application_date, "field 'applicationDate'");


        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_publication_number, "field 'publicationNumber'");
        target.publicationNumber = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_publication_number, "field 'publicationNumber'");

        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_publication_date, "field 'publicationDate'");
        target.publicationDate = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_publication_date, "field 'publicationDate'");

        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_publication_history_map, "field 'publicationHistoryMap'");
        target.publicationHistoryMap = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_publication_history_map, "field 'publicationHistoryMap'");

        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_earliest_priority_date, "field 'earliestPriorityDate'");
        target.earliestPriorityDate = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_earliest_priority_date, "field 'earliestPriorityDate'");

        // The field name and its description keep the spelling earliesetPublicationDate while the
        // id says earliest. Renaming one side alone breaks the match with the fragment's field.
        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_earliest_publication_date, "field 'earliesetPublicationDate'");
        target.earliesetPublicationDate = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_earliest_publication_date, "field 'earliesetPublicationDate'");

        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_authorization_date, "field 'authorizationDate'");
        target.authorizationDate = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_authorization_date, "field 'authorizationDate'");

        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_lapse_date, "field 'lapseDate'");
        target.lapseDate = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_lapse_date, "field 'lapseDate'");


        // applicants, assignees and inventors are also the rows the fragment registers click
        // listeners on, so they must be bound before its listener setup runs.
        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_applicants, "field 'applicants'");
        target.applicants = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_applicants, "field 'applicants'");

        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_assignees, "field 'assignees'");
        target.assignees = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_assignees, "field 'assignees'");

        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_inventors, "field 'inventors'");
        target.inventors = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_inventors, "field 'inventors'");

        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_examiner, "field 'examiner'");
        target.examiner = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_examiner, "field 'examiner'");

        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_agents, "field 'agents'");
        target.agents = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_agents, "field 'agents'");

        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_agencies, "field 'agencies'");
        target.agencies = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_agencies, "field 'agencies'");

        // The last two rows hold classification codes. The fragment fills them with multi-part
        // text built from the detail's lists.
        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_ipc, "field 'ipc'");
        target.ipc = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_ipc, "field 'ipc'");

        view = (View) finder.findRequiredView(source, R.id.fragment_wxy_base_cpc, "field 'cpc'");
        target.cpc = (InfoLayout) finder.castView(view, R.id.fragment_wxy_base_cpc, "field 'cpc'");
    }

    /**
     * Called when the view hierarchy goes away. It drops every reference bind created, so the
     * fragment does not hold detached views.
     */
    @Override
    public void unbind(T target) {
        // The order does not matter, but each field set in bind needs a matching null here, or a
        // stale view reference remains.
        target.scrollView = null;
        target.applicationNumber = null;
        target.applicationDate = null;
        target.publicationNumber = null;
        target.publicationDate = null;
        target.publicationHistoryMap = null;
        target.earliestPriorityDate = null;
        target.earliesetPublicationDate = null;
        target.authorizationDate = null;
        target.lapseDate = null;
        target.applicants = null;
        target.assignees = null;
        target.inventors = null;
        target.examiner = null;
        target.agents = null;
        target.agencies = null;
        target.ipc = null;
        target.cpc = null;
    }
}
