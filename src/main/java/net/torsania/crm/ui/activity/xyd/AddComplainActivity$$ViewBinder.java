/*
 * Binds the views of the complaint screen to the activity's fields, and releases them again. bind
 * looks up each id under source through the ButterKnife Finder, casts the view to the field's
 * declared type and stores it on the target. unbind sets every one of those fields back to null.
 * bind must run only after the layout holding all these ids has been inflated. The target's fields
 * are null before bind and after unbind. The fields are package-private in the activity, so this
 * binder has to sit in the same package to assign them.
 */
package net.torsania.crm.ui.activity.xyd;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.lankton.flowlayout.FlowLayout;

import custom.widgets.expandview.ExpandableLinearLayout;
import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;

/**
 * The type parameter lets the same binder fill in the fields of AddComplainActivity or of any
 * subclass of it. Each field keeps its declared type, with no casts needed by callers.
 */
public class AddComplainActivity$$ViewBinder<T extends AddComplainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every binding below takes the same two steps. findRequiredView fails with the quoted field
    // description when the id is absent under source. castView then fails if the view found is not
    // of the field's type. So a layout change that drops or retypes any one of these ids breaks
    // binding for the whole screen, not just for that field.
    View view;
    view = finder.findRequiredView(source, R.id.act_add_complain_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.act_add_complain_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.act_add_complain_layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.act_add_complain_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.act_add_complain_send, "field 'tvSend'");
    target.tvSend = finder.castView(view, R.id.act_add_complain_send, "field 'tvSend'");
    view = finder.findRequiredView(source, R.id.act_add_complain_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.act_add_complain_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.act_add_complain_img_list, "field 'imgRecyclerView'");
    target.imgRecyclerView = finder.castView(view, R.id.act_add_complain_img_list, "field 'imgRecyclerView'");
    view = finder.findRequiredView(source, R.id.act_add_complain_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.act_add_complain_title, "field 'etTitle'");
    // vTitleLine is declared as a plain View, so the view found is stored directly and the cast
    // step is skipped.
    view = finder.findRequiredView(source, R.id.act_add_complain_title_line, "field 'vTitleLine'");
    target.vTitleLine = view;
    view = finder.findRequiredView(source, R.id.act_add_complain_anonymity, "field 'llAnonymity'");
    target.llAnonymity = finder.castView(view, R.id.act_add_complain_anonymity, "field 'llAnonymity'");
    view = finder.findRequiredView(source, R.id.act_add_complain_anonymity_txt, "field 'tvAnonymity'");
    target.tvAnonymity = finder.castView(view, R.id.act_add_complain_anonymity_txt, "field 'tvAnonymity'");
    view = finder.findRequiredView(source, R.id.act_add_complain_anonymity_icon, "field 'ivAnonymity'");
    target.ivAnonymity = finder.castView(view, R.id.act_add_complain_anonymity_icon, "field 'ivAnonymity'");
    view = finder.findRequiredView(source, R.id.act_add_complain_nickname, "field 'llNickname'");
    target.llNickname = finder.castView(view, R.id.act_add_complain_nickname, "field 'llNickname'");
    view = finder.findRequiredView(source, R.id.act_add_complain_nickname_txt, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.act_add_complain_nickname_txt, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.act_add_complain_nickname_icon, "field 'ivNickname'");
    target.ivNickname = finder.castView(view, R.id.act_add_complain_nickname_icon, "field 'ivNickname'");
    view = finder.findRequiredView(source, R.id.act_add_complain_realname, "field 'llRealname'");
    target.llRealname = finder.castView(view, R.id.act_add_complain_realname, "field 'llRealname'");
    view = finder.findRequiredView(source, R.id.act_add_complain_realname_txt, "field 'tvRealname'");
    target.tvRealname = finder.castView(view, R.id.act_add_complain_realname_txt, "field 'tvRealname'");
    view = finder.findRequiredView(source, R.id.act_add_complain_realname_icon, "field 'ivRealname'");
    target.ivRealname = finder.castView(view, R.id.act_add_complain_realname_icon, "field 'ivRealname'");
    view = finder.findRequiredView(source, R.id.act_add_complain_name_layout, "field 'llName'");
    target.llName = finder.castView(view, R.id.act_add_complain_name_layout, "field 'llName'");
    view = finder.findRequiredView(source, R.id.act_add_complain_name_hint, "field 'tvNameHint'");
    target.tvNameHint = finder.castView(view, R.id.act_add_complain_name_hint, "field 'tvNameHint'");
    view = finder.findRequiredView(source, R.id.act_add_complain_name_edittext, "field 'etName'");
    target.etName = finder.castView(view, R.id.act_add_complain_name_edittext, "field 'etName'");
    view = finder.findRequiredView(source, R.id.act_add_complain_bottom_layout, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.act_add_complain_bottom_layout, "field 'llBottom'");
    view = finder.findRequiredView(source, R.id.act_add_complain_class_add, "field 'llClassAdd'");
    target.llClassAdd = finder.castView(view, R.id.act_add_complain_class_add, "field 'llClassAdd'");
    view = finder.findRequiredView(source, R.id.act_add_complain_drawerlayout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.act_add_complain_drawerlayout, "field 'drawerLayout'");
    // These four ids use a different prefix from the rest of the screen, but they are looked up
    // under the same source. The right-hand filter panel therefore has to be part of this
    // activity's own inflated view tree.
    view = finder.findRequiredView(source, R.id.act_xyd_list_right_filter_bootom_layout, "field 'llClassBottom'");
    target.llClassBottom = finder.castView(view, R.id.act_xyd_list_right_filter_bootom_layout, "field 'llClassBottom'");
    view = finder.findRequiredView(source, R.id.act_xyd_list_right_filter_recyclerview, "field 'rvRightFilter'");
    target.rvRightFilter = finder.castView(view, R.id.act_xyd_list_right_filter_recyclerview, "field 'rvRightFilter'");
    view = finder.findRequiredView(source, R.id.act_xyd_list_filter_cancel, "field 'tvClassCancel'");
    target.tvClassCancel = finder.castView(view, R.id.act_xyd_list_filter_cancel, "field 'tvClassCancel'");
    view = finder.findRequiredView(source, R.id.act_xyd_list_filter_enter, "field 'tvClassEnter'");
    target.tvClassEnter = finder.castView(view, R.id.act_xyd_list_filter_enter, "field 'tvClassEnter'");
    view = finder.findRequiredView(source, R.id.act_add_complain_task_class_layout, "field 'llClass'");
    target.llClass = finder.castView(view, R.id.act_add_complain_task_class_layout, "field 'llClass'");
    // flowLayout is cast to the third-party FlowLayout type. The activity later adds and removes
    // category chip views inside it.
    view = finder.findRequiredView(source, R.id.act_add_complain_class, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.act_add_complain_class, "field 'flowLayout'");
  }

  /**
   * Clears each field bound above, so the target holds no view references after unbinding. Any
   * activity code that touches these fields afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    target.scrollView = null;
    target.layout = null;
    target.tvSend = null;
    target.etContent = null;
    target.imgRecyclerView = null;
    target.etTitle = null;
    target.vTitleLine = null;
    target.llAnonymity = null;
    target.tvAnonymity = null;
    target.ivAnonymity = null;
    target.llNickname = null;
    target.tvNickname = null;
    target.ivNickname = null;
    target.llRealname = null;
    target.tvRealname = null;
    target.ivRealname = null;
    target.llName = null;
    target.tvNameHint = null;
    target.etName = null;
    target.llBottom = null;
    target.llClassAdd = null;
    target.drawerLayout = null;
    target.llClassBottom = null;
    target.rvRightFilter = null;
    target.tvClassCancel = null;
    target.tvClassEnter = null;
    target.llClass = null;
    target.flowLayout = null;
  }
}
