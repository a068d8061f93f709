package net.torsania.crm.ui.fragment.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class ToDoThingAdapter$OrderHolder$$ViewBinder<T extends ToDoThingAdapter.OrderHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each id is required and must name a TextView, else binding stops with an error quoting
        // the field.
        view = finder.findRequiredView(source, R.id.view_todo_thing_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.view_todo_thing_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.view_todo_thing_type, "field 'tvType'");
        target.tvType = (TextView) finder.castView(view, R.id.view_todo_thing_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.view_todo_thing_time, "field 'tvTime'");
        target.tvTime = (TextView) finder.castView(view, R.id.view_todo_thing_time, "field 'tvTime'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvType = null;
        target.tvTime = null;
    }
}
