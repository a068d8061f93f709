/*
 * Fills the activity's view fields from its inflated layout and clears them again. bind looks up
 * each view by resource id through the Finder, casts it to the field's declared type and assigns
 * it. unbind sets the same fields back to null. The quoted strings name the field so a lookup
 * failure can say which field it was for.
 */
package net.torsania.crm.ui.activity.contacts;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

/**
 * The bound on T lets bind write the activity's package-private fields directly, because this
 * class sits in the same package.
 */
public class SelectContactsCommonActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.contacts.SelectContactsCommonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each find is followed at once by a cast and an
    // assignment to one field.
    View view;
    // findRequiredView does not return null for an absent id. It fails with a message built from
    // the quoted field name, so a layout without one of these ids cannot be bound.
    view = finder.findRequiredView(source, R.id.act_contacts_common_search_search_icon, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.act_contacts_common_search_search_icon, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.act_contacts_common_refreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.act_contacts_common_refreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.act_contacts_common_recyclerview, "field 'autoLoadRecyclerView'");
    target.autoLoadRecyclerView = finder.castView(view, R.id.act_contacts_common_recyclerview, "field 'autoLoadRecyclerView'");
    view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
    target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
    view = finder.findRequiredView(source, R.id.act_contacts_common_select_text, "field 'tvSelect'");
    target.tvSelect = finder.castView(view, R.id.act_contacts_common_select_text, "field 'tvSelect'");
    view = finder.findRequiredView(source, R.id.act_contacts_common_select_enter, "field 'tvSelectEnter'");
    target.tvSelectEnter = finder.castView(view, R.id.act_contacts_common_select_enter, "field 'tvSelectEnter'");
    view = finder.findRequiredView(source, R.id.act_contacts_common_filter_bg, "field 'vfilterBg'");
    // No cast here because vfilterBg is declared as a plain View.
    target.vfilterBg = view;
    view = finder.findRequiredView(source, R.id.act_contacts_common_filter_top_layout, "field 'llFilterTop'");
    target.llFilterTop = finder.castView(view, R.id.act_contacts_common_filter_top_layout, "field 'llFilterTop'");
    view = finder.findRequiredView(source, R.id.act_contacts_common_top_intention0, "field 'tvIntention0'");
    target.tvIntention0 = finder.castView(view, R.id.act_contacts_common_top_intention0, "field 'tvIntention0'");
    view = finder.findRequiredView(source, R.id.act_contacts_common_top_intention2, "field 'tvIntention2'");
    target.tvIntention2 = finder.castView(view, R.id.act_contacts_common_top_intention2, "field 'tvIntention2'");
    view = finder.findRequiredView(source, R.id.act_contacts_common_top_intention1, "field 'tvIntention1'");
    target.tvIntention1 = finder.castView(view, R.id.act_contacts_common_top_intention1, "field 'tvIntention1'");
    view = finder.findRequiredView(source, R.id.act_contacts_common_top_intention9, "field 'tvIntention9'");
    target.tvIntention9 = finder.castView(view, R.id.act_contacts_common_top_intention9, "field 'tvIntention9'");
    view = finder.findRequiredView(source, R.id.act_contacts_common_top_status, "field 'llTopStatus'");
    target.llTopStatus = finder.castView(view, R.id.act_contacts_common_top_status, "field 'llTopStatus'");
    view = finder.findRequiredView(source, R.id.top_bar_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.top_bar_title_name, "field 'tvTitleName'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so views are not held after unbinding. A field
    // added to bind needs a matching line here.
    target.ivSearch = null;
    target.refreshLayout = null;
    target.autoLoadRecyclerView = null;
    target.loadLayout = null;
    target.tvSelect = null;
    target.tvSelectEnter = null;
    target.vfilterBg = null;
    target.llFilterTop = null;
    target.tvIntention0 = null;
    target.tvIntention2 = null;
    target.tvIntention1 = null;
    target.tvIntention9 = null;
    target.llTopStatus = null;
    target.tvTitleName = null;
  }
}
