/*
 * Finds the six views that CheckingInStatisticsActivity uses for its filter bar and tab labels in
 * the inflated layout and stores them in the activity's package-visible fields. unbind clears the
 * same six fields, so the activity may only use them between bind and unbind.
 */
package net.torsania.crm.ui.activity.checkingin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class CheckingInStatisticsActivity$$ViewBinder<T extends CheckingInStatisticsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, and castView does the same when the view is not of the field's type. A layout
        // mismatch therefore shows up here, not later as a null or cast error.
        view = (View) finder.findRequiredView(source, R.id.act_private_statistics_top_status, "field \'llTopStatus\'");
        target.llTopStatus = (LinearLayout) finder.castView(view, R.id.act_private_statistics_top_status, "field \'llTopStatus\'");
        view = (View) finder.findRequiredView(source, R.id.act_checking_in_statistics_filter_bg, "field \'vfilterBg\'");
        // vfilterBg is declared as a plain View, so it needs no castView step.
        target.vfilterBg = view;
        view = (View) finder.findRequiredView(source, R.id.act_checking_in_statistics_filter_top_layout, "field \'llFilterTop\'");
        target.llFilterTop = (LinearLayout) finder.castView(view, R.id.act_checking_in_statistics_filter_top_layout, "field \'llFilterTop\'");
        view = (View) finder.findRequiredView(source, R.id.act_checking_in_statistics_filter_top_my, "field \'tvMy\'");
        target.tvMy = (TextView) finder.castView(view, R.id.act_checking_in_statistics_filter_top_my, "field \'tvMy\'");
        view = (View) finder.findRequiredView(source, R.id.act_checking_in_statistics_filter_top_Team, "field \'tvTeam\'");
        target.tvTeam = (TextView) finder.castView(view, R.id.act_checking_in_statistics_filter_top_Team, "field \'tvTeam\'");
        view = (View) finder.findRequiredView(source, R.id.act_checking_in_statistics_down_arrow, "field \'ivDownArrow\'");
        target.ivDownArrow = (ImageView) finder.castView(view, R.id.act_checking_in_statistics_down_arrow, "field \'ivDownArrow\'");
    }

    @Override
    public void unbind(T target) {
        target.llTopStatus = null;
        target.vfilterBg = null;
        target.llFilterTop = null;
        target.tvMy = null;
        target.tvTeam = null;
        target.ivDownArrow = null;
    }
}
