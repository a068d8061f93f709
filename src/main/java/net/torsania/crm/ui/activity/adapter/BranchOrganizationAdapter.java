/*
 * Shows BranchOrganization records as list rows through BaseRecyclerAdapter.
 * onCreateContentViewHolder inflates one view_branch_organization_item row per holder, and each
 * OrderHolder's showView writes the record's company name and a prefixed company code into the two
 * text views the matching ViewBinder bound.
 */
package net.torsania.crm.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.business.BranchOrganization;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class BranchOrganizationAdapter extends BaseRecyclerAdapter<BranchOrganization> {

    private Context context;

    public BranchOrganizationAdapter(List<BranchOrganization> getResults) {
        super(getResults);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take the parent's layout params
        // while leaving attaching it to the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_branch_organization_item, parent, false);
        // Holds the Context of the latest parent a holder was created for.
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<BranchOrganization> {

        @Bind(R.id.view_branch_organization_item_name)
        TextView tvName;
        @Bind(R.id.view_branch_organization_item_code)
        TextView tvCode;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, BranchOrganization item) {
            tvName.setText(item.getCompanyName());
            // The code gets a fixed prefix, so a code of A01 is shown as 公司CODE:A01; string
            // concatenation turns a null code into the text null.
            tvCode.setText("公司CODE:" + item.getCompanyCode());
        }

    }
}
