/*
 * Shows a recycler list of PatentPerson rows for assignees, each with name, address, countries and
 * type. The row is inflated in onCreateContentViewHolder, which also stores the parent's context.
 * The search button on each row uses that context to open WXYSearchActivity with the person's id
 * and the search type "paid". Apart from the layout ids and that search type, the row logic is the
 * same as in ApplicantsPersonAdapter.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.wxy.PatentPerson;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.wan_xiang_yun.WXYSearchActivity;
import net.torsania.crm.view.InfoLayout;

public class AssigneesPersonAdapter extends BaseRecyclerAdapter<PatentPerson> {
    /**
     * Assigned when each holder is created, so it stays null until the list creates its first row.
     * Only the search click handlers read it.
     */
    private Context context;

    public AssigneesPersonAdapter(List<PatentPerson> datas) {
        super(datas);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_assignees_person_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(contentView);
    }

    public class OrderHolder extends BaseViewHolder<PatentPerson> {

        @Bind(R.id.view_assignees_person_item_applicant)
        InfoLayout applicant;
        @Bind(R.id.view_assignees_person_item_applicant_address) InfoLayout applicantAddress;
        @Bind(R.id.view_assignees_person_item_applicant_country) InfoLayout applicantCountry;
        @Bind(R.id.view_assignees_person_item_applicant_type) InfoLayout applicantType;
        @Bind(R.id.view_assignees_person_item_applicant_search) TextView applicantSearch;


        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final PatentPerson item) {
            applicant.setText(item.getName().getOriginal());
            applicantAddress.setText(item.getAddress().getOriginal());
            String contryStrs  = "";
            // Builds one string from the country list with ";\n" between entries and nothing after
            // the last. For example, ["DE","FR","JP"] shows three lines, the first two ending in a
            // semicolon; an empty list shows nothing.
            for(int i=0;i<item.getCountries().size();i++){
                contryStrs += item.getCountries().get(i);
                if(i != item.getCountries().size()-1){
                    contryStrs +=";\n";
                }
            }
            applicantCountry.setText(contryStrs);
            applicantType.setText(item.getType());

            // Set again on every bind, so the handler always holds the item this row currently
            // displays.
            applicantSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WXYSearchActivity.class);
                    // The fixed "paid" search type goes with the person id in searchTxt, using the
                    // same keys as the applicant list's "apid".
                    intent.putExtra("searchType","paid");
                    intent.putExtra("searchTxt",item.getId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
