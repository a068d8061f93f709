package net.torsania.crm.ui.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.ToDoThing;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class ToDoThingAdapter extends BaseRecyclerAdapter<ToDoThing> {

    private Context context;

    public ToDoThingAdapter(List<ToDoThing> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // The layout must contain the three ids that OrderHolder's fields are bound to.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_to_do_thing_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<ToDoThing> {

        @Bind(R.id.view_todo_thing_title)
        TextView tvTitle;
        @Bind(R.id.view_todo_thing_type)
        TextView tvType;
        @Bind(R.id.view_todo_thing_time)
        TextView tvTime;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        /**
         * All three values are shown as returned, with no date formatting or keyword matching,
         * unlike the task rows.
         */
        @Override
        public void showView(int position, ToDoThing toDoThing) {
            tvTitle.setText(toDoThing.getTitle());
            tvType.setText(toDoThing.getType());
            tvTime.setText(toDoThing.getUpdateDate());
        }
    }
}
