/*
 * Connects the sixteen views of the inventor detail screen to the activity's fields, and
 * disconnects them again. bind looks up each id in source, casts the view to the field's declared
 * type and assigns it, reusing one local variable throughout. unbind sets the same sixteen fields
 * back to null. A field added to the activity needs a matching lookup-and-cast pair in bind and a
 * line in unbind.
 */
package net.torsania.crm.ui.activity.inventor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.InfoLayout;
import net.torsania.crm.view.TitleNormal;

public class InventorDetailActivity$$ViewBinder<T extends InventorDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the activity's layout must contain all sixteen ids or bind fails
   * at the first one missing; the quoted text names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title bar is cast to TitleNormal, so a view of another class under this id fails in
    // castView.
    view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
    target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
    // The fourteen InfoLayout rows from name to remark follow the same lookup-then-cast pattern.
    view = finder.findRequiredView(source, R.id.act_inventor_detail_name, "field 'name'");
    target.name = finder.castView(view, R.id.act_inventor_detail_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.act_inventor_detail_name_en, "field 'nameEN'");
    target.nameEN = finder.castView(view, R.id.act_inventor_detail_name_en, "field 'nameEN'");
    view = finder.findRequiredView(source, R.id.act_inventor_detail_first_inventor, "field 'firstInventor'");
    target.firstInventor = finder.castView(view, R.id.act_inventor_detail_first_inventor, "field 'firstInventor'");
    view = finder.findRequiredView(source, R.id.act_inventor_detail_license_type, "field 'licenseType'");
    target.licenseType = finder.castView(view, R.id.act_inventor_detail_license_type, "field 'licenseType'");
    view = finder.findRequiredView(source, R.id.act_inventor_detail_card_no, "field 'cardNo'");
    target.cardNo = finder.castView(view, R.id.act_inventor_detail_card_no, "field 'cardNo'");
    view = finder.findRequiredView(source, R.id.act_inventor_detail_country, "field 'country'");
    target.country = finder.castView(view, R.id.act_inventor_detail_country, "field 'country'");
    view = finder.findRequiredView(source, R.id.act_inventor_detail_address, "field 'address'");
    target.address = finder.castView(view, R.id.act_inventor_detail_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.act_inventor_detail_address_en, "field 'addressEN'");
    target.addressEN = finder.castView(view, R.id.act_inventor_detail_address_en, "field 'addressEN'");
    view = finder.findRequiredView(source, R.id.act_inventor_detail_email, "field 'email'");
    target.email = finder.castView(view, R.id.act_inventor_detail_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.act_inventor_detail_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.act_inventor_detail_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.act_inventor_detail_tel, "field 'tel'");
    target.tel = finder.castView(view, R.id.act_inventor_detail_tel, "field 'tel'");
    view = finder.findRequiredView(source, R.id.act_inventor_detail_qq, "field 'qq'");
    target.qq = finder.castView(view, R.id.act_inventor_detail_qq, "field 'qq'");
    view = finder.findRequiredView(source, R.id.act_inventor_detail_default, "field 'isDefault'");
    target.isDefault = finder.castView(view, R.id.act_inventor_detail_default, "field 'isDefault'");
    view = finder.findRequiredView(source, R.id.act_inventor_detail_remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.act_inventor_detail_remark, "field 'remark'");
    // Cast to RecyclerView, this list later receives the inventor's attached files once the
    // activity sets its adapter.
    view = finder.findRequiredView(source, R.id.act_inventor_detail_recyclerview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.act_inventor_detail_recyclerview, "field 'recyclerView'");
  }

  /**
   * Clearing every field releases the views once the activity is done with them, and any later use
   * of a field fails with a null reference instead of touching a stale view.
   */
  @Override public void unbind(T target) {
    target.titleNormal = null;
    target.name = null;
    target.nameEN = null;
    target.firstInventor = null;
    target.licenseType = null;
    target.cardNo = null;
    target.country = null;
    target.address = null;
    target.addressEN = null;
    target.email = null;
    target.phone = null;
    target.tel = null;
    target.qq = null;
    target.isDefault = null;
    target.remark = null;
    target.recyclerView = null;
  }
}
