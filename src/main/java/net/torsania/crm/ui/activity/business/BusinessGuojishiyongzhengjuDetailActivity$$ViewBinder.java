/*
 * Binds the five view fields of BusinessGuojishiyongzhengjuDetailActivity to views in its layout
 * by resource id, casting each to the field's type, and clears them again in unbind.
 */
package net.torsania.crm.ui.activity.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;
import net.torsania.crm.view.LoadLayout;

/**
 * Any subclass of the activity can use this binder, because it assigns only fields declared on the
 * activity.
 */
public class BusinessGuojishiyongzhengjuDetailActivity$$ViewBinder<T extends BusinessGuojishiyongzhengjuDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_business_resource_guojishiyongzhengju_detail_legalperson, "field 'llLegalPerson'");
    target.llLegalPerson = finder.castView(view, R.id.act_business_resource_guojishiyongzhengju_detail_legalperson, "field 'llLegalPerson'");
    view = finder.findRequiredView(source, R.id.act_business_resource_guojishiyongzhengju_detail_type, "field 'llType'");
    target.llType = finder.castView(view, R.id.act_business_resource_guojishiyongzhengju_detail_type, "field 'llType'");
    // castView makes this a RecyclerView and the next one a LoadLayout; the activity's initView
    // and conferDetail call methods on both without null checks, so they rely on this binding
    // having succeeded.
    view = finder.findRequiredView(source, R.id.act_business_resource_guojishiyongzhengju_detail_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_business_resource_guojishiyongzhengju_detail_recyclerview, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.act_business_resource_guojishiyongzhengju_detail_loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.act_business_resource_guojishiyongzhengju_detail_loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.act_business_guojishiyongzhengju_detail_extract, "field 'llExtract'");
    target.llExtract = finder.castView(view, R.id.act_business_guojishiyongzhengju_detail_extract, "field 'llExtract'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the five fields drops the view references; later use of them in the activity would
    // throw a NullPointerException.
    target.llLegalPerson = null;
    target.llType = null;
    target.recyclerView = null;
    target.loadLayout = null;
    target.llExtract = null;
  }
}
