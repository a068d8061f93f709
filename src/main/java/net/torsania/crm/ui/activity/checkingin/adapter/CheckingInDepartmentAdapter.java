/*
 * Lists departments as single-choice rows. Each row shows the department name and a radio icon,
 * which is selected only when the row's id equals the id stored through setDepartmentID. The
 * setter only stores the value, so rows already on screen keep their icon until they are bound
 * again.
 */
package net.torsania.crm.ui.activity.checkingin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.checkingIn.CheckingInDepartment;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class CheckingInDepartmentAdapter extends BaseRecyclerAdapter<CheckingInDepartment>
{
    private Context context;

    /**
     * Null means no row shows the selected icon.
     */
    private String departmentID=null;

    public void setDepartmentID(String departmentID)
    {
        this.departmentID = departmentID;
    }

    public CheckingInDepartmentAdapter(List<CheckingInDepartment> list)
    {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType)
    {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.view_checking_in_department,parent,false);
        context=parent.getContext();
        return new MyHolder(view);
    }




    public class MyHolder extends BaseViewHolder<CheckingInDepartment>
    {
        @Bind(R.id.view_checking_in_department_name)
        TextView tvName;

        @Bind(R.id.view_checking_in_department_select)
        ImageView ivSelect;

        public MyHolder(View itemView)
        {
            super(itemView);
        }

        @Override
        public void showView(int position, CheckingInDepartment item)
        {
            tvName.setText(item.getName());
            // Both branches set the icon because holders are reused. Without the else, a recycled
            // row could keep a stale selected icon. Testing departmentID for null first keeps
            // equals from being called on null.
            if(departmentID!=null&&departmentID.equals(item.getId()))
            {
                ivSelect.setImageResource(R.mipmap.ic_radio_select);
            }
            else
            {
                ivSelect.setImageResource(R.mipmap.ic_radio_unselect);
            }
        }
    }

}
