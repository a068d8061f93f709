/*
 * Binds the view fields of CustomerAddActivity to the views in its layout by resource id, and
 * clears those fields again on unbind. bind looks up each id in the given source through the
 * ButterKnife Finder and casts the result to the type of the matching field. unbind sets the same
 * fields back to null. The activity can therefore use its view fields only between a bind call and
 * the next unbind call.
 */
package net.torsania.crm.ui.activity.customer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.expandview.ExpandableLinearLayout;
import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.view.AUXNestedScrollView;
import net.torsania.crm.view.BaseEditLayout;
import net.torsania.crm.view.BaseSelectLayout;

/**
 * T is bounded by CustomerAddActivity, so bind and unbind can assign the target's fields directly.
 * Those fields are declared with package access in the activity, which is in the same package as
 * this binder.
 */
public class CustomerAddActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.customer.CustomerAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local holds each looked-up view just long enough for the cast that follows it.
        View view;
        // findRequiredView fails with an error if the id is missing from the inflated layout. The
        // quoted field description is used in that error message, so it only needs to name the
        // field for readability.
        view = finder.findRequiredView(source, R.id.act_customer_add_customer_scrollview, "field 'auxNestedScrollView'");
        // castView converts the found view to the declared type of the receiving field, here the
        // custom nested scroll view. If the layout declares a different widget class under this
        // id, the cast fails during binding rather than later in the activity.
        target.auxNestedScrollView = finder.castView(view, R.id.act_customer_add_customer_scrollview, "field 'auxNestedScrollView'");
        
        // Every id below belongs to the layout that the activity returns from getLayoutID. Adding
        // a field to the activity without adding its view to that layout makes the required lookup
        // fail as soon as the screen opens.
        view = finder.findRequiredView(source, R.id.act_customer_add_intention, "field 'intention'");
        target.intention = finder.castView(view, R.id.act_customer_add_intention, "field 'intention'");
        view = finder.findRequiredView(source, R.id.act_customer_add_source, "field 'source'");
        target.source = finder.castView(view, R.id.act_customer_add_source, "field 'source'");
        view = finder.findRequiredView(source, R.id.act_customer_add_customer_type, "field 'customerType'");
        target.customerType = finder.castView(view, R.id.act_customer_add_customer_type, "field 'customerType'");
        view = finder.findRequiredView(source, R.id.act_customer_add_custom_group, "field 'customGroup'");
        target.customGroup = finder.castView(view, R.id.act_customer_add_custom_group, "field 'customGroup'");
        view = finder.findRequiredView(source, R.id.act_customer_add_location, "field 'location'");
        target.location = finder.castView(view, R.id.act_customer_add_location, "field 'location'");
        view = finder.findRequiredView(source, R.id.act_customer_add_level, "field 'level'");
        target.level = finder.castView(view, R.id.act_customer_add_level, "field 'level'");
        view = finder.findRequiredView(source, R.id.act_customer_add_big_chance, "field 'bigChance'");
        target.bigChance = finder.castView(view, R.id.act_customer_add_big_chance, "field 'bigChance'");
        view = finder.findRequiredView(source, R.id.act_customer_add_trade, "field 'trade'");
        target.trade = finder.castView(view, R.id.act_customer_add_trade, "field 'trade'");
        view = finder.findRequiredView(source, R.id.act_customer_add_customer_name, "field 'customerName'");
        target.customerName = finder.castView(view, R.id.act_customer_add_customer_name, "field 'customerName'");
        view = finder.findRequiredView(source, R.id.act_customer_add_register_fee, "field 'customerRegisterFee'");
        target.customerRegisterFee = finder.castView(view, R.id.act_customer_add_register_fee, "field 'customerRegisterFee'");
        view = finder.findRequiredView(source, R.id.act_customer_add_postcode, "field 'customerPostCode'");
        target.customerPostCode = finder.castView(view, R.id.act_customer_add_postcode, "field 'customerPostCode'");
        view = finder.findRequiredView(source, R.id.act_customer_add_website, "field 'customerWebsite'");
        target.customerWebsite = finder.castView(view, R.id.act_customer_add_website, "field 'customerWebsite'");
        view = finder.findRequiredView(source, R.id.act_customer_add_remark, "field 'customerRemark'");
        target.customerRemark = finder.castView(view, R.id.act_customer_add_remark, "field 'customerRemark'");
        view = finder.findRequiredView(source, R.id.act_customer_add_address, "field 'customerAddress'");
        target.customerAddress = finder.castView(view, R.id.act_customer_add_address, "field 'customerAddress'");
        view = finder.findRequiredView(source, R.id.act_customer_add_cancel, "field 'tvCancel'");
        target.tvCancel = finder.castView(view, R.id.act_customer_add_cancel, "field 'tvCancel'");
        view = finder.findRequiredView(source, R.id.act_customer_add_save, "field 'tvSave'");
        target.tvSave = finder.castView(view, R.id.act_customer_add_save, "field 'tvSave'");
        view = finder.findRequiredView(source, R.id.act_customer_add_contacts_name, "field 'contactsName'");
        target.contactsName = finder.castView(view, R.id.act_customer_add_contacts_name, "field 'contactsName'");
        view = finder.findRequiredView(source, R.id.act_customer_add_contacts_phone, "field 'contactsPhone'");
        target.contactsPhone = finder.castView(view, R.id.act_customer_add_contacts_phone, "field 'contactsPhone'");
        view = finder.findRequiredView(source, R.id.act_customer_add_contacts_tel, "field 'contactsTel'");
        target.contactsTel = finder.castView(view, R.id.act_customer_add_contacts_tel, "field 'contactsTel'");
        view = finder.findRequiredView(source, R.id.act_customer_add_gander, "field 'contactsGander'");
        target.contactsGander = finder.castView(view, R.id.act_customer_add_gander, "field 'contactsGander'");
        view = finder.findRequiredView(source, R.id.act_customer_add_staff_type, "field 'staffType'");
        target.staffType = finder.castView(view, R.id.act_customer_add_staff_type, "field 'staffType'");
        view = finder.findRequiredView(source, R.id.act_customer_add_staff_type_sub, "field 'staffTypeSub'");
        target.staffTypeSub = finder.castView(view, R.id.act_customer_add_staff_type_sub, "field 'staffTypeSub'");
        // This id must be an ExpandableLinearLayout in the layout, because the activity calls
        // expand and collapse on it when the staff type changes.
        view = finder.findRequiredView(source, R.id.act_customer_add_staff_type_sub_layout, "field 'staffTypeSubLayout'");
        target.staffTypeSubLayout = finder.castView(view, R.id.act_customer_add_staff_type_sub_layout, "field 'staffTypeSubLayout'");
        view = finder.findRequiredView(source, R.id.act_customer_add_department, "field 'department'");
        target.department = finder.castView(view, R.id.act_customer_add_department, "field 'department'");
        view = finder.findRequiredView(source, R.id.act_customer_add_duty, "field 'contactsDuty'");
        target.contactsDuty = finder.castView(view, R.id.act_customer_add_duty, "field 'contactsDuty'");
        view = finder.findRequiredView(source, R.id.act_customer_add_policymaker, "field 'policymaker'");
        target.policymaker = finder.castView(view, R.id.act_customer_add_policymaker, "field 'policymaker'");
        view = finder.findRequiredView(source, R.id.act_customer_add_birthday, "field 'birthday'");
        target.birthday = finder.castView(view, R.id.act_customer_add_birthday, "field 'birthday'");
        view = finder.findRequiredView(source, R.id.act_customer_add_qq, "field 'QQ'");
        target.QQ = finder.castView(view, R.id.act_customer_add_qq, "field 'QQ'");
        view = finder.findRequiredView(source, R.id.act_customer_add_email, "field 'email'");
        target.email = finder.castView(view, R.id.act_customer_add_email, "field 'email'");
        view = finder.findRequiredView(source, R.id.act_customer_add_fax, "field 'fax'");
        target.fax = finder.castView(view, R.id.act_customer_add_fax, "field 'fax'");
        // The resource name is spelled exactly as declared in the layout, so a lookup under a
        // corrected spelling would not find the view.
        view = finder.findRequiredView(source, R.id.act_customer_add_email_locaion, "field 'emailLocation'");
        target.emailLocation = finder.castView(view, R.id.act_customer_add_email_locaion, "field 'emailLocation'");
        view = finder.findRequiredView(source, R.id.act_customer_add_email_address, "field 'emailAddress'");
        target.emailAddress = finder.castView(view, R.id.act_customer_add_email_address, "field 'emailAddress'");
        view = finder.findRequiredView(source, R.id.act_customer_add_explain, "field 'explain'");
        target.explain = finder.castView(view, R.id.act_customer_add_explain, "field 'explain'");
        view = finder.findRequiredView(source, R.id.act_customer_add_task_name, "field 'taskName'");
        target.taskName = finder.castView(view, R.id.act_customer_add_task_name, "field 'taskName'");
        view = finder.findRequiredView(source, R.id.act_customer_add_important, "field 'taskImportant'");
        target.taskImportant = finder.castView(view, R.id.act_customer_add_important, "field 'taskImportant'");
        view = finder.findRequiredView(source, R.id.act_customer_add_starttime, "field 'startTime'");
        target.startTime = finder.castView(view, R.id.act_customer_add_starttime, "field 'startTime'");
        view = finder.findRequiredView(source, R.id.act_customer_add_remaind, "field 'remaind'");
        target.remaind = finder.castView(view, R.id.act_customer_add_remaind, "field 'remaind'");
        // This text view is the toggle that the activity uses to show or hide the fields not
        // marked important.
        view = finder.findRequiredView(source, R.id.act_customer_add_coll_expand_or_shrink, "field 'tvExpandOrShrink'");
        target.tvExpandOrShrink = finder.castView(view, R.id.act_customer_add_coll_expand_or_shrink, "field 'tvExpandOrShrink'");
        // This is the container whose direct children the activity scans when it hides or shows
        // optional fields. Only views placed directly inside it take part in that toggle.
        view = finder.findRequiredView(source, R.id.act_customer_add_customer_layout, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.act_customer_add_customer_layout, "field 'linearLayout'");
        // The task section title is hidden and shown together with the optional fields, so it must
        // be bound as well.
        view = finder.findRequiredView(source, R.id.act_customer_add_task_title, "field 'tvTaskTitle'");
        target.tvTaskTitle = finder.castView(view, R.id.act_customer_add_task_title, "field 'tvTaskTitle'");
        
    }

    /**
     * Clears every field that bind assigned, in the same set, so that the activity holds no
     * references to detached views. Any field added to bind needs a matching null assignment here.
     */
    @Override
    public void unbind(T target) {
        // The scroll view is cleared first, matching the order used in bind. The order itself has
        // no effect, because each assignment is independent.
        target.auxNestedScrollView = null;
        
        target.intention = null;
        target.source = null;
        target.customerType = null;
        target.customGroup = null;
        target.location = null;
        target.level = null;
        target.bigChance = null;
        target.trade = null;
        target.customerName = null;
        target.customerRegisterFee = null;
        target.customerPostCode = null;
        target.customerWebsite = null;
        target.customerRemark = null;
        target.customerAddress = null;
        target.tvCancel = null;
        target.tvSave = null;
        target.contactsName = null;
        target.contactsPhone = null;
        target.contactsTel = null;
        target.contactsGander = null;
        target.staffType = null;
        target.staffTypeSub = null;
        target.staffTypeSubLayout = null;
        target.department = null;
        target.contactsDuty = null;
        target.policymaker = null;
        target.birthday = null;
        target.QQ = null;
        target.email = null;
        target.fax = null;
        target.emailLocation = null;
        target.emailAddress = null;
        target.explain = null;
        target.taskName = null;
        target.taskImportant = null;
        target.startTime = null;
        target.remaind = null;
        target.tvExpandOrShrink = null;
        target.linearLayout = null;
        target.tvTaskTitle = null;
        
    }
}
