/*
 * Connects the seven view fields of SelectCustomerActivity, ivAdd included, to views in its layout
 * and clears them again. bind looks each id up in source through the ButterKnife Finder and casts
 * the view to the declared field type. unbind sets each of those fields back to null, after which
 * the activity must not use them.
 */
package net.torsania.crm.ui.activity.common;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.ripples.RippleImageView;
import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;

public class SelectCustomerActivity$$ViewBinder<T extends SelectCustomerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // One shared variable carries each found view to its cast. Each pair finds the view by id,
        // then casts and stores it, quoting the field name for the exception ButterKnife throws
        // when the view is missing or of the wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.act_select_customer_recyclerview, "field 'autoLoadRecyclerView'");
        target.autoLoadRecyclerView = (AutoLoadRecyclerView) finder.castView(view, R.id.act_select_customer_recyclerview, "field 'autoLoadRecyclerView'");
        view = finder.findRequiredView(source, R.id.act_select_customer_editetext, "field 'editText'");
        target.editText = (EditText) finder.castView(view, R.id.act_select_customer_editetext, "field 'editText'");
        view = finder.findRequiredView(source, R.id.act_select_customer_clear, "field 'ivClear'");
        target.ivClear = (ImageView) finder.castView(view, R.id.act_select_customer_clear, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.act_select_customer_ec, "field 'tvEC'");
        target.tvEC = (RippleTextView) finder.castView(view, R.id.act_select_customer_ec, "field 'tvEC'");
        view = finder.findRequiredView(source, R.id.act_select_customer_progress, "field 'progressBar'");
        target.progressBar = (ProgressBar) finder.castView(view, R.id.act_select_customer_progress, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.act_select_customer_add, "field 'ivAdd'");
        target.ivAdd = (RippleImageView) finder.castView(view, R.id.act_select_customer_add, "field 'ivAdd'");
        view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
        target.loadLayout = (LoadLayout) finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same seven fields that bind assigned, releasing the activity's references to
        // its views.
        target.autoLoadRecyclerView = null;
        target.editText = null;
        target.ivClear = null;
        target.tvEC = null;
        target.progressBar = null;
        target.ivAdd = null;
        target.loadLayout = null;
    }
}
