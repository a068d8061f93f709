/*
 * Binds the text preview's content TextView, outer RelativeLayout and ScrollView into a
 * PreviewTextActivity by ID, casting each to its field type. All three views are required, so
 * binding fails if any ID is missing. unbind clears the three fields back to null.
 */
package net.torsania.crm.ui.activity.common;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class PreviewTextActivity$$ViewBinder<T extends PreviewTextActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.act_show_text_content, "field 'tvContent'"), R.id.act_show_text_content, "field 'tvContent'");
        target.layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.act_show_text_layout, "field 'layout'"), R.id.act_show_text_layout, "field 'layout'");
        target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.act_show_text_scrollview, "field 'scrollView'"), R.id.act_show_text_scrollview, "field 'scrollView'");
    }

    @Override
    public void unbind(T target) {
        target.tvContent = null;
        target.layout = null;
        target.scrollView = null;
    }
}
