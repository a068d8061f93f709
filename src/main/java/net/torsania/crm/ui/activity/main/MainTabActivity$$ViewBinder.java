/*
 * Uses ButterKnife to bind the main tab screen's views into a MainTabActivity: four tab
 * containers, their four text labels and an add image, nine fields in all. unbind sets the same
 * nine fields back to null.
 */
package net.torsania.crm.ui.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class MainTabActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.main.MainTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The one view variable is reused for each lookup; findRequiredView fails with the quoted
    // field description when the layout lacks that id, so every one of the nine ids must be
    // present.
    View view;
    // castView casts to the declared field type, so a layout whose view at this id is of another
    // type fails at bind time rather than on later use.
    view = finder.findRequiredView(source, R.id.act_main_home, "field 'llHome'");
    target.llHome = finder.castView(view, R.id.act_main_home, "field 'llHome'");
    view = finder.findRequiredView(source, R.id.act_main_message, "field 'llMessage'");
    target.llMessage = finder.castView(view, R.id.act_main_message, "field 'llMessage'");
    view = finder.findRequiredView(source, R.id.act_main_contacts_list, "field 'llContactsList'");
    target.llContactsList = finder.castView(view, R.id.act_main_contacts_list, "field 'llContactsList'");
    view = finder.findRequiredView(source, R.id.act_main_my, "field 'llMy'");
    target.llMy = finder.castView(view, R.id.act_main_my, "field 'llMy'");
    view = finder.findRequiredView(source, R.id.act_main_home_text, "field 'tvHome'");
    target.tvHome = finder.castView(view, R.id.act_main_home_text, "field 'tvHome'");
    view = finder.findRequiredView(source, R.id.act_main_message_text, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.act_main_message_text, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.act_main_contacts_list_text, "field 'tvContacts'");
    target.tvContacts = finder.castView(view, R.id.act_main_contacts_list_text, "field 'tvContacts'");
    view = finder.findRequiredView(source, R.id.act_main_my_text, "field 'tvMy'");
    target.tvMy = finder.castView(view, R.id.act_main_my_text, "field 'tvMy'");
    view = finder.findRequiredView(source, R.id.act_main_tab_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.act_main_tab_add, "field 'ivAdd'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding drops every reference to the views so the activity no longer points at its old
    // layout.
    target.llHome = null;
    target.llMessage = null;
    target.llContactsList = null;
    target.llMy = null;
    target.tvHome = null;
    target.tvMessage = null;
    target.tvContacts = null;
    target.tvMy = null;
    target.ivAdd = null;
  }
}
