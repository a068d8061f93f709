/*
 * Shows a list of check-in records, one inflated row per record, and sets each row's time label
 * from the record's display time. The owner sets the earliest and latest records. Rows whose check
 * time equals one of them get a marker suffix after the time. The setters only store the records,
 * so rows already bound keep their old text until they are bound again.
 */
package net.torsania.crm.ui.activity.checkingin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.checkingIn.CheckingIn;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class CheckingInAdapter extends BaseRecyclerAdapter<CheckingIn>
{
    private Context context;

    private int type=2;

    /**
     * Rows are matched by check time, not by reference, so every row sharing that time is marked.
     * The stored record's check time must be non-null, since equals is called on it.
     */
    private CheckingIn earlistCheckingIn=null;

    private CheckingIn latestCheckingIn=null;

    public CheckingInAdapter(List<CheckingIn> list)
    {
        super(list);
    }

    public void setEarlistCheckingIn(CheckingIn earlistCheckingIn)
    {
        this.earlistCheckingIn = earlistCheckingIn;
    }

    public void setLatestCheckingIn(CheckingIn latestCheckingIn)
    {
        this.latestCheckingIn = latestCheckingIn;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType)
    {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.view_checking_in_item,parent,false);
        context=parent.getContext();
        return new MyHolder(view);
    }




    public class MyHolder extends BaseViewHolder<CheckingIn>
    {
        @Bind(R.id.view_checking_in_item_time)
        TextView tvTime;

        @Bind(R.id.view_checking_in_item_line_up)
        View lineUp;

        @Bind(R.id.view_checking_in_item_line_bottom)
        View lineBottom;

        public MyHolder(View itemView)
        {
            super(itemView);
        }

        @Override
        public void showView(int position, CheckingIn item)
        {
            // The earliest test runs first. So a record equal to both earliest and latest gets
            // only the earliest marker, for example when one record is given to both setters. Both
            // null checks let either marker be left unset.
            if(earlistCheckingIn!=null&&earlistCheckingIn.getChecktime().equals(item.getChecktime()))
            {
                tvTime.setText(item.getShowTime() + " （最早打卡）");
            }
            else if(latestCheckingIn!=null&&latestCheckingIn.getChecktime().equals(item.getChecktime()))
            {
                tvTime.setText(item.getShowTime() + " （最晚打卡）");
            }
            else
            {
                tvTime.setText(item.getShowTime());
            }
            switch (type)
            {
                case 1:

                    break;
                case 2:

                    break;
                case 3:

                    break;
            }
        }
    }

}
