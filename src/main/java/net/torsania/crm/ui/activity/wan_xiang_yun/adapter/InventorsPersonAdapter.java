/*
 * Lists patent persons, one row each, with name, address and countries, plus a search button.
 * onCreateContentViewHolder inflates the row and keeps the parent context in the adapter.
 * OrderHolder.showView fills the row and uses that context to start WXYSearchActivity. The
 * activity is told to search by this person's id with search type "inid".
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

public class InventorsPersonAdapter  extends BaseRecyclerAdapter<PatentPerson> {
    /**
     * Shared by every holder. It is reassigned on each holder creation and stays null until then.
     */
    private Context context;
    public InventorsPersonAdapter(List<PatentPerson> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup vGroup, int vType) {
        View view = LayoutInflater.from(vGroup.getContext()).inflate(R.layout.view_inventors_person_item, vGroup, false);
        context = vGroup.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<PatentPerson> {
        @Bind(R.id.view_inventors_person_item_applicant)
        InfoLayout applicant;
        @Bind(R.id.view_inventors_person_item_applicant_address)
        InfoLayout applicantAddress;
        @Bind(R.id.view_inventors_person_item_applicant_country)
        InfoLayout applicantCountry;
        @Bind(R.id.view_inventors_person_item_applicant_search)
        TextView applicantSearch;
        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final PatentPerson item) {
            applicant.setText(item.getName().getOriginal());
            applicantAddress.setText(item.getAddress().getOriginal());
            // Countries are joined with ";" plus a line break, and no separator follows the last
            // one. For example ["CN","US"] becomes "CN;\nUS", a single entry is shown as is, and
            // an empty list leaves the row blank.
            String countryStrs = "";
            for(int i=0; i<item.getCountries().size();i++){
                countryStrs  += item.getCountries().get(i);
                if(i!= item.getCountries().size() -1){
                    countryStrs  +=  ";\n";
                }
            }
            applicantCountry.setText(countryStrs);
            // A new listener is set on each bind, replacing the one from the item this holder
            // showed before. The listener captures the final item, so a click always searches for
            // the person currently displayed.
            applicantSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, WXYSearchActivity.class);
                    intent.putExtra("searchType","inid");
                    intent.putExtra("searchTxt",item.getId());
                    context.startActivity(intent);
                }
            });
        }
    }
}
