/*
 * Finds the refresh layout, the recycler view and the load layout of SMSListActivity by resource
 * id, casts each to its field's type and assigns it; unbind sets those three fields back to null.
 */
package net.torsania.crm.ui.activity.sms;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class SMSListActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.sms.SMSListActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail, with the quoted text naming the field, instead
        // of leaving the field null.
        view = finder.findRequiredView(source, R.id.act_sms_list_simple_refreshlayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.act_sms_list_simple_refreshlayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.act_sms_list_simple_recyclerview, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.act_sms_list_simple_recyclerview, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
        target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    }

    @Override
    public void unbind(T target) {
        target.refreshLayout = null;
        target.recyclerView = null;
        target.loadLayout = null;
    }
}
