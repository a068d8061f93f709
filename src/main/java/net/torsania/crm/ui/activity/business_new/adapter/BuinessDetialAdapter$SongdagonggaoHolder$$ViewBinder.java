/*
 * Binds the six views of the row used for view type 7 into a SongdagonggaoHolder and nulls them on
 * unbind. The first four ids are the same as in the other row binders; the last two fill
 * BusinessTableView fields.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class BuinessDetialAdapter$SongdagonggaoHolder$$ViewBinder<T extends BuinessDetialAdapter.SongdagonggaoHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_business_detail_item_img, "field 'syncImageView'");
    target.syncImageView = finder.castView(view, R.id.view_business_detail_item_img, "field 'syncImageView'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.view_business_detail_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_type, "field 'type'");
    target.type = finder.castView(view, R.id.view_business_detail_item_type, "field 'type'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_shangbiaohao, "field 'shangbiaohao'");
    target.shangbiaohao = finder.castView(view, R.id.view_business_detail_item_shangbiaohao, "field 'shangbiaohao'");
    // noticeContent and duiyingyewu must resolve to a BusinessTableView or a subclass, or castView
    // fails during bind and names the quoted field.
    view = finder.findRequiredView(source, R.id.view_business_detail_item_notice_content, "field 'noticeContent'");
    target.noticeContent = finder.castView(view, R.id.view_business_detail_item_notice_content, "field 'noticeContent'");
    view = finder.findRequiredView(source, R.id.view_business_detail_item_duiyingyewu, "field 'duiyingyewu'");
    target.duiyingyewu = finder.castView(view, R.id.view_business_detail_item_duiyingyewu, "field 'duiyingyewu'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared here, so a field added to bind also needs a line in this
    // method.
    target.syncImageView = null;
    target.name = null;
    target.type = null;
    target.shangbiaohao = null;
    target.noticeContent = null;
    target.duiyingyewu = null;
  }
}
