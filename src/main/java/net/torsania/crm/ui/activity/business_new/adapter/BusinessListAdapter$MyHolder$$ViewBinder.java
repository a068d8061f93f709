/*
 * Copies view references from an inflated business-list row into a MyHolder and clears them again.
 * bind looks up 23 ids under the given source through the ButterKnife Finder and stores each cast
 * result in the matching holder field: first the 18 TextViews, then the five LinearLayout
 * sections. unbind sets those same 23 fields back to null. The holder's fields are
 * package-private, so this class must sit in the adapter's package to assign them. bind must run
 * before any code reads the fields, and after unbind every field stays null until bind runs again.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * T is bounded by MyHolder, so one binder serves the holder and any subclass of it. The type
 * argument lets castView return each field's own type without an explicit cast.
 */
public class BusinessListAdapter$MyHolder$$ViewBinder<T extends BusinessListAdapter.MyHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root that finder searches; for a row holder, that is its item view. Every lookup
   * is required: a missing id stops the bind with an exception whose message carries the quoted
   * field description. The row layout must therefore contain all 23 ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view from findRequiredView
    // to castView.
    View view;
    // Each field takes two steps: find the view by id, then cast it to the field's declared type.
    // A view of the wrong class fails with the same description string in its message.
    view = finder.findRequiredView(source, R.id.view_business_list_item_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.view_business_list_item_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.view_business_list_item_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.view_business_list_item_rank, "field 'tvRank'");
    // The fields from here down to the LinearLayout lookups are per-type detail texts. They are
    // bound for every row whatever its type, because the layout holds all of them.
    view = finder.findRequiredView(source, R.id.view_business_list_item_shangbiaoyiyi_jiancekehu, "field 'tvShangbiaoyiyiJiancekehu'");
    target.tvShangbiaoyiyiJiancekehu = finder.castView(view, R.id.view_business_list_item_shangbiaoyiyi_jiancekehu, "field 'tvShangbiaoyiyiJiancekehu'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_shangbiaoyiyi_jianceshangbiao, "field 'tvShangbiaoyiyiJianceshangbiao'");
    target.tvShangbiaoyiyiJianceshangbiao = finder.castView(view, R.id.view_business_list_item_shangbiaoyiyi_jianceshangbiao, "field 'tvShangbiaoyiyiJianceshangbiao'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_shangbiaoyiyi_jiezhiriqi, "field 'tvShangbiaoyiyiJiezhiriqi'");
    target.tvShangbiaoyiyiJiezhiriqi = finder.castView(view, R.id.view_business_list_item_shangbiaoyiyi_jiezhiriqi, "field 'tvShangbiaoyiyiJiezhiriqi'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_guojixuzhan_shenqingrenmingyi, "field 'tvGuojixuzhanShenqingrenmingyi'");
    target.tvGuojixuzhanShenqingrenmingyi = finder.castView(view, R.id.view_business_list_item_guojixuzhan_shenqingrenmingyi, "field 'tvGuojixuzhanShenqingrenmingyi'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_guojixuzhan_daixuzhanshangbiao, "field 'tvGuojixuzhanDaixuzhanshangbiao'");
    target.tvGuojixuzhanDaixuzhanshangbiao = finder.castView(view, R.id.view_business_list_item_guojixuzhan_daixuzhanshangbiao, "field 'tvGuojixuzhanDaixuzhanshangbiao'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_gongshangbiangeng_shenqingrenmingyi, "field 'tvGongshangbiangengShenqingrenmingyi'");
    target.tvGongshangbiangengShenqingrenmingyi = finder.castView(view, R.id.view_business_list_item_gongshangbiangeng_shenqingrenmingyi, "field 'tvGongshangbiangengShenqingrenmingyi'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_gongshangbiangeng_biangengleixing, "field 'tvGongshangbiangengBiangengleixing'");
    target.tvGongshangbiangengBiangengleixing = finder.castView(view, R.id.view_business_list_item_gongshangbiangeng_biangengleixing, "field 'tvGongshangbiangengBiangengleixing'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_gongshangbiangeng_biangengshuliang, "field 'tvGongshangbiangengBiangengshuliang'");
    target.tvGongshangbiangengBiangengshuliang = finder.castView(view, R.id.view_business_list_item_gongshangbiangeng_biangengshuliang, "field 'tvGongshangbiangengBiangengshuliang'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_songdagonggao_shenqingrenmingyi, "field 'tvSongdagonggaoShenqingrenmingyi'");
    target.tvSongdagonggaoShenqingrenmingyi = finder.castView(view, R.id.view_business_list_item_songdagonggao_shenqingrenmingyi, "field 'tvSongdagonggaoShenqingrenmingyi'");
    // The id here ends in shangbiaomingc while the field is tvSongdagonggaoShangbiaomingcheng. The
    // description string follows the field name, so error messages name the field rather than the
    // id.
    view = finder.findRequiredView(source, R.id.view_business_list_item_songdagonggao_shangbiaomingc, "field 'tvSongdagonggaoShangbiaomingcheng'");
    target.tvSongdagonggaoShangbiaomingcheng = finder.castView(view, R.id.view_business_list_item_songdagonggao_shangbiaomingc, "field 'tvSongdagonggaoShangbiaomingcheng'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_songdagonggao_gonggaoleixing, "field 'tvSongdagonggaoGonggaoleixing'");
    target.tvSongdagonggaoGonggaoleixing = finder.castView(view, R.id.view_business_list_item_songdagonggao_gonggaoleixing, "field 'tvSongdagonggaoGonggaoleixing'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_songdagonggao_duiyingyewu, "field 'tvSongdagonggaoDuiyingyewu'");
    target.tvSongdagonggaoDuiyingyewu = finder.castView(view, R.id.view_business_list_item_songdagonggao_duiyingyewu, "field 'tvSongdagonggaoDuiyingyewu'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_songdagonggao_jiezhiriqi, "field 'tvSongdagonggaoJiezhiriqi'");
    target.tvSongdagonggaoJiezhiriqi = finder.castView(view, R.id.view_business_list_item_songdagonggao_jiezhiriqi, "field 'tvSongdagonggaoJiezhiriqi'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_guoneixuzhan_quanlirenmingyi, "field 'tvGuoneixuzhanQuanlirenmingyi'");
    target.tvGuoneixuzhanQuanlirenmingyi = finder.castView(view, R.id.view_business_list_item_guoneixuzhan_quanlirenmingyi, "field 'tvGuoneixuzhanQuanlirenmingyi'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_guoneixuzhan_daixuzhanshangbiao, "field 'tvGuoneixuzhanDaixuzhanshangbiao'");
    target.tvGuoneixuzhanDaixuzhanshangbiao = finder.castView(view, R.id.view_business_list_item_guoneixuzhan_daixuzhanshangbiao, "field 'tvGuoneixuzhanDaixuzhanshangbiao'");
    // The last five lookups bind the section containers as LinearLayout; showView toggles their
    // visibility to choose which group of detail texts a row shows.
    view = finder.findRequiredView(source, R.id.view_business_list_item_shangbiaoyiyi, "field 'llShangbiaoyiyi'");
    target.llShangbiaoyiyi = finder.castView(view, R.id.view_business_list_item_shangbiaoyiyi, "field 'llShangbiaoyiyi'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_guojixuzhan, "field 'llGuojixuzhan'");
    target.llGuojixuzhan = finder.castView(view, R.id.view_business_list_item_guojixuzhan, "field 'llGuojixuzhan'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_gongshangbiangeng, "field 'llGongshangbiangeng'");
    target.llGongshangbiangeng = finder.castView(view, R.id.view_business_list_item_gongshangbiangeng, "field 'llGongshangbiangeng'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_songdagonggao, "field 'llSongdagonggao'");
    target.llSongdagonggao = finder.castView(view, R.id.view_business_list_item_songdagonggao, "field 'llSongdagonggao'");
    view = finder.findRequiredView(source, R.id.view_business_list_item_guoneixuzhan, "field 'llGuoneixuzhan'");
    target.llGuoneixuzhan = finder.castView(view, R.id.view_business_list_item_guoneixuzhan, "field 'llGuoneixuzhan'");
  }

  /**
   * Drops every reference bind stored, in the same order, so the holder no longer holds views
   * after unbinding; reading a field afterwards yields null.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvStatus = null;
    target.tvRank = null;
    target.tvShangbiaoyiyiJiancekehu = null;
    target.tvShangbiaoyiyiJianceshangbiao = null;
    target.tvShangbiaoyiyiJiezhiriqi = null;
    target.tvGuojixuzhanShenqingrenmingyi = null;
    target.tvGuojixuzhanDaixuzhanshangbiao = null;
    target.tvGongshangbiangengShenqingrenmingyi = null;
    target.tvGongshangbiangengBiangengleixing = null;
    target.tvGongshangbiangengBiangengshuliang = null;
    target.tvSongdagonggaoShenqingrenmingyi = null;
    target.tvSongdagonggaoShangbiaomingcheng = null;
    target.tvSongdagonggaoGonggaoleixing = null;
    target.tvSongdagonggaoDuiyingyewu = null;
    target.tvSongdagonggaoJiezhiriqi = null;
    target.tvGuoneixuzhanQuanlirenmingyi = null;
    target.tvGuoneixuzhanDaixuzhanshangbiao = null;
    // The section containers are cleared last, mirroring their place in bind.
    target.llShangbiaoyiyi = null;
    target.llGuojixuzhan = null;
    target.llGongshangbiangeng = null;
    target.llSongdagonggao = null;
    target.llGuoneixuzhan = null;
  }
}
