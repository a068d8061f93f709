/*
 * Connects the task search screen's fields to the views in its layout and releases them again.
 * bind does one lookup per field: it finds the view with the given id in the source, casts it to
 * the field's type and stores it on the target. unbind sets those same ten fields back to null.
 * The quoted field names only describe a failed lookup or cast.
 */
package net.torsania.crm.ui.activity.task;

import android.view.View;

import butterknife.ButterKnife;

import net.torsania.crm.R;

public class TaskSearchActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.task.TaskSearchActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.act_task_search_recyclerview, "field 'autoLoadRecyclerView'");
        target.autoLoadRecyclerView = finder.castView(view, R.id.act_task_search_recyclerview, "field 'autoLoadRecyclerView'");
        view = finder.findRequiredView(source, R.id.act_task_search_editetext, "field 'editText'");
        target.editText = finder.castView(view, R.id.act_task_search_editetext, "field 'editText'");
        view = finder.findRequiredView(source, R.id.act_task_search_clear, "field 'ivClear'");
        target.ivClear = finder.castView(view, R.id.act_task_search_clear, "field 'ivClear'");
        view = finder.findRequiredView(source, R.id.act_task_search_ec, "field 'tvEC'");
        target.tvEC = finder.castView(view, R.id.act_task_search_ec, "field 'tvEC'");
        view = finder.findRequiredView(source, R.id.act_task_search_progress, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.act_task_search_progress, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.act_task_search_flowlayout, "field 'flowLayout'");
        target.flowLayout = finder.castView(view, R.id.act_task_search_flowlayout, "field 'flowLayout'");
        view = finder.findRequiredView(source, R.id.act_task_search_searchlayout, "field 'llSearchlayout'");
        target.llSearchlayout = finder.castView(view, R.id.act_task_search_searchlayout, "field 'llSearchlayout'");
        view = finder.findRequiredView(source, R.id.act_task_search_cleardb, "field 'tvClearDB'");
        target.tvClearDB = finder.castView(view, R.id.act_task_search_cleardb, "field 'tvClearDB'");
        view = finder.findRequiredView(source, R.id.act_task_search_loadlayout, "field 'loadLayout'");
        target.loadLayout = finder.castView(view, R.id.act_task_search_loadlayout, "field 'loadLayout'");
        view = finder.findRequiredView(source, R.id.act_task_search_hint, "field 'tvHint'");
        target.tvHint = finder.castView(view, R.id.act_task_search_hint, "field 'tvHint'");
    }

    @Override
    public void unbind(T target)
    {
        target.autoLoadRecyclerView = null;
        target.editText = null;
        target.ivClear = null;
        target.tvEC = null;
        target.progressBar = null;
        target.flowLayout = null;
        target.llSearchlayout = null;
        target.tvClearDB = null;
        target.loadLayout = null;
        target.tvHint = null;
    }
}
