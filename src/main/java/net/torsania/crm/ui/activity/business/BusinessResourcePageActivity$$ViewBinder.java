/*
 * Connects the category overview screen's layout to its activity: bind finds thirteen views by
 * resource id in source, casts each to its field's type and stores it in target, and unbind nulls
 * all thirteen. Apart from the title, the views come in pairs: a TextView for each category's
 * count and a LinearLayout for the row holding it, which the activity makes clickable and tags
 * with the category id. findRequiredView fails with an error naming the quoted field when an id is
 * absent, so the layout must contain every id below.
 */
package net.torsania.crm.ui.activity.business;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;
import net.torsania.crm.view.TitleNormal;

public class BusinessResourcePageActivity$$ViewBinder<T extends BusinessResourcePageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Reused across lookups; castView fails, naming the same field, if a found view is not of
        // the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
        target.titleNormal = (TitleNormal) finder.castView(view, R.id.title, "field 'titleNormal'");
        // Count text views, filled with each category's number when the activity's count request
        // succeeds.
        view = finder.findRequiredView(source, R.id.act_business_resource_bohuifushen, "field 'tvBohuifushen'");
        target.tvBohuifushen = (TextView) finder.castView(view, R.id.act_business_resource_bohuifushen, "field 'tvBohuifushen'");
        view = finder.findRequiredView(source, R.id.act_business_resource_guojixuzhan, "field 'tvGuojixuzhan'");
        target.tvGuojixuzhan = (TextView) finder.castView(view, R.id.act_business_resource_guojixuzhan, "field 'tvGuojixuzhan'");
        view = finder.findRequiredView(source, R.id.act_business_resource_guojishiyongzhengju, "field 'tvGuojishiyongzhengju'");
        target.tvGuojishiyongzhengju = (TextView) finder.castView(view, R.id.act_business_resource_guojishiyongzhengju, "field 'tvGuojishiyongzhengju'");
        // The layout id is spelled guojishagnbiaoqiangzhu while the field is
        // tvGuojishangbiaoqiangzhu; a rename must keep the id exactly as the layout declares it.
        view = finder.findRequiredView(source, R.id.act_business_resource_guojishagnbiaoqiangzhu, "field 'tvGuojishangbiaoqiangzhu'");
        target.tvGuojishangbiaoqiangzhu = (TextView) finder.castView(view, R.id.act_business_resource_guojishagnbiaoqiangzhu, "field 'tvGuojishangbiaoqiangzhu'");
        view = finder.findRequiredView(source, R.id.act_business_resource_yingzigongsi, "field 'tvYingzigongsi'");
        target.tvYingzigongsi = (TextView) finder.castView(view, R.id.act_business_resource_yingzigongsi, "field 'tvYingzigongsi'");
        view = finder.findRequiredView(source, R.id.act_business_resource_guojikehufenxi, "field 'tvGuojikehufenxi'");
        target.tvGuojikehufenxi = (TextView) finder.castView(view, R.id.act_business_resource_guojikehufenxi, "field 'tvGuojikehufenxi'");
        // Row containers; their clicks open the list screen once a tag holds a category id.
        view = finder.findRequiredView(source, R.id.act_business_resource_bohuifushen_layout, "field 'llBohuifushen'");
        target.llBohuifushen = (LinearLayout) finder.castView(view, R.id.act_business_resource_bohuifushen_layout, "field 'llBohuifushen'");
        view = finder.findRequiredView(source, R.id.act_business_resource_guojixuzhan_layout, "field 'llGuojixuzhan'");
        target.llGuojixuzhan = (LinearLayout) finder.castView(view, R.id.act_business_resource_guojixuzhan_layout, "field 'llGuojixuzhan'");
        view = finder.findRequiredView(source, R.id.act_business_resource_guojishiyongzhengju_layout, "field 'llGuojishiyongzhengju'");
        target.llGuojishiyongzhengju = (LinearLayout) finder.castView(view, R.id.act_business_resource_guojishiyongzhengju_layout, "field 'llGuojishiyongzhengju'");
        // Same difference in spelling between id and field as the count view for this category.
        view = finder.findRequiredView(source, R.id.act_business_resource_guojishagnbiaoqiangzhu_layout, "field 'llGuojishangbiaoqiangzhu'");
        target.llGuojishangbiaoqiangzhu = (LinearLayout) finder.castView(view, R.id.act_business_resource_guojishagnbiaoqiangzhu_layout, "field 'llGuojishangbiaoqiangzhu'");
        view = finder.findRequiredView(source, R.id.act_business_resource_yingzigongsi_layout, "field 'llYingzigongsi'");
        target.llYingzigongsi = (LinearLayout) finder.castView(view, R.id.act_business_resource_yingzigongsi_layout, "field 'llYingzigongsi'");
        view = finder.findRequiredView(source, R.id.act_business_resource_guojikehufenxi_layout, "field 'llGuojikehufenxi'");
        target.llGuojikehufenxi = (LinearLayout) finder.castView(view, R.id.act_business_resource_guojikehufenxi_layout, "field 'llGuojikehufenxi'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field bound above, so the activity keeps no view references after
        // unbinding.
        target.titleNormal = null;
        target.tvBohuifushen = null;
        target.tvGuojixuzhan = null;
        target.tvGuojishiyongzhengju = null;
        target.tvGuojishangbiaoqiangzhu = null;
        target.tvYingzigongsi = null;
        target.tvGuojikehufenxi = null;
        target.llBohuifushen = null;
        target.llGuojixuzhan = null;
        target.llGuojishiyongzhengju = null;
        target.llGuojishangbiaoqiangzhu = null;
        target.llYingzigongsi = null;
        target.llGuojikehufenxi = null;
    }
}
