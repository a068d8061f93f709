/*
 * Shows each Proposer from the list given to the constructor as a row with its name, type text,
 * and contact name and phone. Each row inflates the simple item layout, and OrderHolder.showView
 * fills the four text views bound by its view binder. Every text is set on each bind, including
 * the empty case, because holders are reused for different items.
 */
package net.torsania.crm.ui.activity.proposer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.Proposer;
import custom.base.entity.base.ContactsBase;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;

public class ProposerSimpleAdapter extends BaseRecyclerAdapter<Proposer> {


    private Context context;

    public ProposerSimpleAdapter(List<Proposer> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_proposer_simple_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<Proposer> {

        @Bind(R.id.view_proposer_simple_item_contact_name)
        TextView tvContactName;
        @Bind(R.id.view_proposer_simple_item_name)
        TextView tvName;
        @Bind(R.id.view_proposer_simple_item_type)
        TextView tvType;
        @Bind(R.id.view_proposer_simple_item_phone)
        TextView tvPhone;


        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Proposer item) {
            tvName.setText(item.getName());
            // The type code is looked up in DataSource's proposerTypeData table to get its display
            // text.
            tvType.setText(DataSource.getInstance().proposerTypeData.get(item.getType()));
            ContactsBase contactsBase = item.getContactsInfo();
            if (contactsBase != null) {
                tvContactName.setText(contactsBase.getName());
                tvPhone.setText(contactsBase.getMobile());
            } else {
                tvContactName.setText("");
                tvPhone.setText("");
            }
        }

    }

}
