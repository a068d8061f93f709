/*
 * Connects the search screen's fields to the views of its inflated layout. bind looks up each view
 * by its resource id in source, casts it to the field's declared type and stores it on the target;
 * unbind clears the same twenty fields. Each lookup is required, so a layout that lacks one of
 * these ids, or holds a view of another type under one, makes bind fail rather than leave a field
 * null. bind must run after the layout is inflated, and unbind after the views are no longer used.
 */
package net.torsania.crm.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

/**
 * T is bounded by ComplexSearchActivity so the generated code can write that activity's
 * package-private fields directly, which is why this class sits in the same package.
 */
public class ComplexSearchActivity$$ViewBinder<T extends ComplexSearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every field is set in two steps: findRequiredView locates the view, then castView converts
     * it. The quoted field description is only used to name the field in the error if either step
     * fails.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The first binding is the scroll view, which the activity shows or hides to switch
        // between the result lists and the history panel.
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_scrollview, "field 'scrollView'");
        target.scrollView = (ScrollView) finder.castView(view, R.id.act_complex_search_scrollview, "field 'scrollView'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_recyclerview_customer, "field 'rvCustomer'");
        target.rvCustomer = (RecyclerView) finder.castView(view, R.id.act_complex_search_recyclerview_customer, "field 'rvCustomer'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_recyclerview_propser, "field 'rvProposer'");
        target.rvProposer = (RecyclerView) finder.castView(view, R.id.act_complex_search_recyclerview_propser, "field 'rvProposer'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_recyclerview_contacts, "field 'rvContacts'");
        target.rvContacts = (RecyclerView) finder.castView(view, R.id.act_complex_search_recyclerview_contacts, "field 'rvContacts'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_recyclerview_task, "field 'rvTask'");
        target.rvTask = (RecyclerView) finder.castView(view, R.id.act_complex_search_recyclerview_task, "field 'rvTask'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_recyclerview_talk, "field 'rvTalk'");
        target.rvTalk = (RecyclerView) finder.castView(view, R.id.act_complex_search_recyclerview_talk, "field 'rvTalk'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_recyclerview_customer_title, "field 'tvCustomer'");
        target.tvCustomer = (TextView) finder.castView(view, R.id.act_complex_search_recyclerview_customer_title, "field 'tvCustomer'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_recyclerview_propser_title, "field 'tvProposer'");
        target.tvProposer = (TextView) finder.castView(view, R.id.act_complex_search_recyclerview_propser_title, "field 'tvProposer'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_recyclerview_contacts_title, "field 'tvContacts'");
        target.tvContacts = (TextView) finder.castView(view, R.id.act_complex_search_recyclerview_contacts_title, "field 'tvContacts'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_recyclerview_task_title, "field 'tvTask'");
        target.tvTask = (TextView) finder.castView(view, R.id.act_complex_search_recyclerview_task_title, "field 'tvTask'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_recyclerview_talk_title, "field 'tvTalk'");
        target.tvTalk = (TextView) finder.castView(view, R.id.act_complex_search_recyclerview_talk_title, "field 'tvTalk'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_editetext, "field 'editText'");
        target.editText = (EditText) finder.castView(view, R.id.act_complex_search_editetext, "field 'editText'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_clear, "field 'ivClear'");
        target.ivClear = (ImageView) finder.castView(view, R.id.act_complex_search_clear, "field 'ivClear'");
        // tvEC and tvClearDB are cast to RippleTextView, not a plain TextView, so the views under
        // these ids must be that widget or a subclass of it.
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_ec, "field 'tvEC'");
        target.tvEC = (RippleTextView) finder.castView(view, R.id.act_complex_search_ec, "field 'tvEC'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_progress, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.act_complex_search_progress, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_flowlayout, "field 'flowLayout'");
        target.flowLayout = (FlowLayout) finder.castView(view, R.id.act_complex_search_flowlayout, "field 'flowLayout'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_hintlayout, "field 'llSearchlayout'");
        target.llSearchlayout = (LinearLayout) finder.castView(view, R.id.act_complex_search_hintlayout, "field 'llSearchlayout'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_cleardb, "field 'tvClearDB'");
        target.tvClearDB = (RippleTextView) finder.castView(view, R.id.act_complex_search_cleardb, "field 'tvClearDB'");
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_history_layout, "field 'llHistory'");
        target.llHistory = (LinearLayout) finder.castView(view, R.id.act_complex_search_history_layout, "field 'llHistory'");
        // loadLayout is the last binding, and unbind clears it last too; both methods keep the
        // same field order, which makes a missing pair easy to spot.
        view = (View) finder.findRequiredView(source, R.id.act_complex_search_loadlayout, "field 'loadLayout'");
        target.loadLayout = (LoadLayout) finder.castView(view, R.id.act_complex_search_loadlayout, "field 'loadLayout'");
    }

    /**
     * unbind only sets the fields to null and does not touch the views themselves; any field added
     * to bind needs a matching line here.
     */
    @Override public void unbind(T target) {
        target.scrollView = null;
        target.rvCustomer = null;
        target.rvProposer = null;
        target.rvContacts = null;
        target.rvTask = null;
        target.rvTalk = null;
        target.tvCustomer = null;
        target.tvProposer = null;
        target.tvContacts = null;
        target.tvTask = null;
        target.tvTalk = null;
        target.editText = null;
        target.ivClear = null;
        target.tvEC = null;
        target.progressBar = null;
        target.flowLayout = null;
        target.llSearchlayout = null;
        target.tvClearDB = null;
        target.llHistory = null;
        target.loadLayout = null;
    }
}
