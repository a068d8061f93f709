/*
 * Binds proposer search results to rows that mark the current search keywords. The keywords are
 * set through either setSearchTxt overload and shared by every holder. The context is captured
 * when a holder is created, and showView uses it for colors and the logged-in user. showView
 * displays records whose sid matches the current user differently from those of other staff.
 */
package net.torsania.crm.ui.activity.proposer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.ProposerSearch;
import custom.base.entity.base.UserBase;
import custom.base.utils.KeywordUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;
import net.torsania.crm.utils.auth.AuthManager;

public class ProposerSearchAdapter extends BaseRecyclerAdapter<ProposerSearch> {


    /**
     * Taken from the parent in onCreateContentViewHolder; showView depends on it, and this holds
     * because a holder is bound only after it has been created.
     */
    private Context context;
    private List<String> searchTxtList = new ArrayList<>();

    public ProposerSearchAdapter(List<ProposerSearch> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_proposer_search_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    /**
     * Replaces the keywords rather than appending to them; a null list leaves the keyword list
     * empty.
     */
    public void setSearchTxt(List<String> keywordList) {
        searchTxtList.clear();
        if (keywordList != null) {
            searchTxtList.addAll(keywordList);
        }
    }

    public void setSearchTxt(String searchTxt) {
        searchTxtList.clear();
        // Unlike the list overload, a null argument is added as a single null entry.
        searchTxtList.add(searchTxt);
    }

    public class OrderHolder extends BaseViewHolder<ProposerSearch> {

        @Bind(R.id.view_proposer_search_item_contact_name)
        TextView tvCustomerName;
        @Bind(R.id.view_proposer_search_item_name)
        TextView tvName;
        @Bind(R.id.view_proposer_search_item_type)
        TextView tvType;
        @Bind(R.id.view_proposer_search_item_staffname)
        TextView tvStaffName;
        @Bind(R.id.view_proposer_search_item_staff_hint)
        TextView tvStaffHint;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, ProposerSearch item) {
            UserBase userBase = AuthManager.getInstance(context).getUserBase();
            // A row counts as the user's own when the user's id equals the record's sid. The name
            // then uses the title color, the staff hint is hidden, and the customer name is shown
            // only when it is non-empty.
            if (userBase.getId().equals(item.getSid())) {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.app_title_main));
                tvStaffHint.setVisibility(View.GONE);

                if (TxtUtil.isEmpty(item.getcName())) {
                    tvCustomerName.setVisibility(View.GONE);
                } else {
                    tvCustomerName.setVisibility(View.VISIBLE);
                    int highlightColor = ContextCompat.getColor(context, R.color.app_main_color);
                    tvCustomerName.setText(KeywordUtil.matcherSearchTitle(highlightColor, item.getcName(),
                            searchTxtList, false));
                }

            } else {
                // For another staff member's record, the customer name is always hidden and the
                // staff hint is shown.
                tvName.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                tvStaffHint.setVisibility(View.VISIBLE);
                tvCustomerName.setVisibility(View.GONE);
            }

            int highlightColor = ContextCompat.getColor(context, R.color.app_main_color);//高亮色
            tvName.setText(KeywordUtil.matcherSearchTitle(highlightColor, item.getName(),
                    searchTxtList, false));
            // The type code is mapped to display text through the shared proposerTypeData table.
            tvType.setText(DataSource.getInstance().proposerTypeData.get(item.getType()));

            tvStaffName.setText(KeywordUtil.matcherSearchTitle(highlightColor, item.getsName(),
                    searchTxtList, false));
        }

    }

}
