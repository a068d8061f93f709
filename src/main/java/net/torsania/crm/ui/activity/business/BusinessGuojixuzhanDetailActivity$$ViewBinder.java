/*
 * Binds the detail activity's four view fields and clears them again. bind looks up each required
 * view by its resource ID in the source, casts it to the field's type and stores it on the target.
 * unbind sets the same four fields back to null.
 */
package net.torsania.crm.ui.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;
import net.torsania.crm.view.LoadLayout;

public class BusinessGuojixuzhanDetailActivity$$ViewBinder<T extends BusinessGuojixuzhanDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each lookup result is assigned to it
        // and then immediately cast into its field.
        View view;
        // The quoted field name is passed to both the lookup and the cast so that a failure can
        // say which field it concerns.
        view = (View) finder.findRequiredView(source, R.id.act_business_resource_guojixuzhan_detail_legalperson, "field 'llLegalPerson'");
        target.llLegalPerson = (InfoLayout) finder.castView(view, R.id.act_business_resource_guojixuzhan_detail_legalperson, "field 'llLegalPerson'");

        view = (View) finder.findRequiredView(source, R.id.act_business_resource_guojixuzhan_detail_recyclerview, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.act_business_resource_guojixuzhan_detail_recyclerview, "field 'recyclerView'");

        view = (View) finder.findRequiredView(source, R.id.act_business_resource_guojixuzhan_detail_loadlayout, "field 'loadLayout'");
        target.loadLayout = (LoadLayout) finder.castView(view, R.id.act_business_resource_guojixuzhan_detail_loadlayout, "field 'loadLayout'");

        view = (View) finder.findRequiredView(source, R.id.act_business_guojixuzhan_detail_extract, "field 'llExtract'");
        target.llExtract = (LinearLayout) finder.castView(view, R.id.act_business_guojixuzhan_detail_extract, "field 'llExtract'");
    }

    /**
     * Nulling every field that bind set means the activity no longer holds references to the views
     * once it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.llLegalPerson = null;
        target.recyclerView = null;
        target.loadLayout = null;
        target.llExtract = null;
    }
}
