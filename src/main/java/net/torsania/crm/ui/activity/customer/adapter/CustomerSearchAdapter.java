/*
 * Shows customer search results in a RecyclerView, one row per CustomerSearch entry, with customer
 * and contact names formatted against the current search terms. onCreateContentViewHolder inflates
 * each row and stores the parent's Context, which every OrderHolder then uses for colours and for
 * looking up the logged-in user. The setSearchTxt overloads replace the shared term list that
 * showView reads on each bind. A row's layout depends on whether the customer's sid equals the
 * logged-in user's id.
 */
package net.torsania.crm.ui.activity.customer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.CustomerSearch;
import custom.base.entity.base.UserBase;
import custom.base.utils.KeywordUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.utils.auth.AuthManager;

/**
 * 客户搜索
 */

public class CustomerSearchAdapter extends BaseRecyclerAdapter<CustomerSearch> {
    /**
     * Set from the parent in onCreateContentViewHolder, so it is null until the first holder is
     * created; all holders read this one field.
     */
    private Context context;
    /**
     * Shared by all rows and only cleared and refilled by setSearchTxt, never reassigned.
     */
    private List<String> searchTxtList = new ArrayList<>();

    public CustomerSearchAdapter(List<CustomerSearch> datas) {
        super(datas);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself, while passing
        // parent still applies its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_customer_search_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(itemView);
    }

    public class OrderHolder extends BaseViewHolder<CustomerSearch> {
        @Bind(R.id.view_customer_item_name)
        TextView tvName;//名称
        @Bind(R.id.view_customer_item_intention)
        TextView tvIntention;//意向度
        @Bind(R.id.view_customer_item_contacts_name)
        TextView tvContactsName;//联系人
        @Bind(R.id.view_customer_item_contacts_phone)
        TextView tvContactsPhone;//联系电话
        @Bind(R.id.view_customer_item_contacts_staff_hint)
        TextView tvStaffHint;//员工搜索提示

        public OrderHolder(View view) {
            super(view);
        }

        @Override
        public void showView(int position, CustomerSearch content) {
            // Ownership check: if both ids are 7, the name takes the title colour, the phone shows
            // and the staff hint hides; if sid is 8 instead, the name is greyed, the hint shows
            // and the phone hides.
            UserBase loginUserBase = AuthManager.getInstance(context).getUserBase();
            //员工搜索提示
            if (loginUserBase.getId().equals(content.getSid())) {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.app_title_main));
                tvStaffHint.setVisibility(View.GONE);

                //操作的客户是自己的，则显示电话
                tvContactsPhone.setText(content.getPhone());
                tvContactsPhone.setVisibility(View.VISIBLE);
            } else {
                tvName.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                tvStaffHint.setVisibility(View.VISIBLE);
                // Only visibility changes here, so a recycled row keeps the old phone text hidden
                // rather than showing it.
                tvContactsPhone.setVisibility(View.GONE);
            }

            //客户名称
            tvName.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(context, R.color.app_main_color),
                    content.getName(), searchTxtList, false));

            //联系人
            String contactsName;
            //操作的是自己的客户才显示联系人，否则显示所属员工
            if (loginUserBase.getId().equals(content.getSid())) {
                // The same view shows the contact person for the user's own customers and the
                // owning staff member's name (sName) for others.
                contactsName = content.getContacts_name();
            } else {
                contactsName = content.getsName();
            }
            // When TxtUtil.isEmpty reports the name empty, "-" is set so a recycled row does not
            // keep the previous name.
            if (!TxtUtil.isEmpty(contactsName)) {//如果有联系人
                tvContactsName.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(context, R.color.app_main_color),
                        contactsName, searchTxtList, false));
            } else {
                tvContactsName.setText("-");
            }

            //意向度，1=无意向，2=有意向，9=已成交
            tvIntention.setVisibility(View.VISIBLE);
            // Each case sets background, text colour and label together, so no part of a recycled
            // row's previous badge survives; for example, "9" gives the black background with
            // white text.
            switch (content.getIntention()) {
                // getIntention() must be non-null, since a switch on a null String throws. Codes
                // other than 1, 2 and 9 hide the badge, so a recycled row does not keep its last label.
                case "1":
                    tvIntention.setBackgroundResource(R.drawable.corner_white_auxiliary_bg);
                    tvIntention.setTextColor(ContextCompat.getColor(context, R.color.app_txt_main_body));
                    tvIntention.setText("无意向");
                    break;
                case "2":
                    tvIntention.setBackgroundResource(R.drawable.corner_green_auxiliary_bg);
                    tvIntention.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tvIntention.setText("有意向");
                    break;
                case "9":
                    tvIntention.setBackgroundResource(R.drawable.corner_black_auxiliary_bg);
                    tvIntention.setTextColor(ContextCompat.getColor(context, R.color.white));
                    tvIntention.setText("已成交");
                    break;
                default:
                    tvIntention.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    /**
     * Copies the given terms; null leaves the list empty. Rows are not refreshed here, so new
     * terms appear only when rows are next bound.
     */
    public void setSearchTxt(List<String> searchTxt) {
        searchTxtList.clear();
        if (searchTxt != null) {
            searchTxtList.addAll(searchTxt);
        }
    }

    /**
     * Replaces the terms with exactly this one string.
     */
    public void setSearchTxt(String searchTxt) {
        searchTxtList.clear();
        searchTxtList.add(searchTxt);
    }
}
