/*
 * Connects the search screen's view fields to its inflated layout, and disconnects them again.
 * bind looks up each of ten resource ids with findRequiredView, casts the result to the field's
 * declared widget type with castView, and assigns it to the target activity. unbind sets the same
 * ten fields back to null, so the activity no longer holds the views. bind must run before the
 * activity touches any of these fields.
 */
package net.torsania.crm.ui.activity.shareItem;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

/**
 * Typed on the activity class so that target's fields can be written directly; this only compiles
 * because those fields are not private.
 */
public class ShareDatumSearchActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.shareItem.ShareDatumSearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; the cast on the following line consumes each
        // result before it is overwritten.
        View view;
        // The quoted description names the field in the error ButterKnife reports when the id is
        // missing from source or the view has a different type.
        view = (View) finder.findRequiredView(source, R.id.act_share_item_search_recyclerview, "field 'autoLoadRecyclerView'");
        target.autoLoadRecyclerView = (AutoLoadRecyclerView) finder.castView(view, R.id.act_share_item_search_recyclerview, "field 'autoLoadRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.act_share_item_search_editetext, "field 'editText'");
        target.editText = (EditText) finder.castView(view, R.id.act_share_item_search_editetext, "field 'editText'");
        view = (View) finder.findRequiredView(source, R.id.act_share_item_search_clear, "field 'ivClear'");
        target.ivClear = (ImageView) finder.castView(view, R.id.act_share_item_search_clear, "field 'ivClear'");
        view = (View) finder.findRequiredView(source, R.id.act_share_item_search_ec, "field 'tvEC'");
        target.tvEC = (RippleTextView) finder.castView(view, R.id.act_share_item_search_ec, "field 'tvEC'");
        view = (View) finder.findRequiredView(source, R.id.act_share_item_search_progress, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.act_share_item_search_progress, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.act_share_item_search_flowlayout, "field 'flowLayout'");
        target.flowLayout = (FlowLayout) finder.castView(view, R.id.act_share_item_search_flowlayout, "field 'flowLayout'");
        view = (View) finder.findRequiredView(source, R.id.act_share_item_search_searchlayout, "field 'llSearchlayout'");
        target.llSearchlayout = (LinearLayout) finder.castView(view, R.id.act_share_item_search_searchlayout, "field 'llSearchlayout'");
        view = (View) finder.findRequiredView(source, R.id.act_share_item_search_cleardb, "field 'tvClearDB'");
        target.tvClearDB = (RippleTextView) finder.castView(view, R.id.act_share_item_search_cleardb, "field 'tvClearDB'");
        view = (View) finder.findRequiredView(source, R.id.act_share_item_search_loadlayout, "field 'loadLayout'");
        target.loadLayout = (LoadLayout) finder.castView(view, R.id.act_share_item_search_loadlayout, "field 'loadLayout'");
        view = (View) finder.findRequiredView(source, R.id.act_share_item_search_hint, "field 'tvHint'");
        target.tvHint = (TextView) finder.castView(view, R.id.act_share_item_search_hint, "field 'tvHint'");
    }

    @Override
    public void unbind(T target) {
        target.autoLoadRecyclerView = null;
        target.editText = null;
        target.ivClear = null;
        target.tvEC = null;
        target.progressBar = null;
        target.flowLayout = null;
        target.llSearchlayout = null;
        target.tvClearDB = null;
        target.loadLayout = null;
        target.tvHint = null;
    }
}
