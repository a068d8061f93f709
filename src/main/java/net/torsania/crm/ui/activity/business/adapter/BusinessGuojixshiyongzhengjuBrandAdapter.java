/*
 * Lists BusinessResourceBrand records with name, class name, area, code, registration date and
 * time limit, one row per record. onCreateContentViewHolder inflates the row, keeps the parent's
 * context in a shared field and returns an OrderHolder. showView fills the views from the item and
 * makes the brand row open an image preview of the item's picture through the stored context.
 */
package net.torsania.crm.ui.activity.business.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import custom.base.entity.FileNet;
import custom.base.entity.businessResource.BusinessResourceBrand;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.view.InfoLayout;

public class BusinessGuojixshiyongzhengjuBrandAdapter extends BaseRecyclerAdapter<BusinessResourceBrand> {
    /**
     * Set from the parent when each holder is created; the click listener reads it, and a click
     * can only come after a holder exists.
     */
    private Context context;

    public BusinessGuojixshiyongzhengjuBrandAdapter(List<BusinessResourceBrand> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params but is not attached to, since the RecyclerView inserts
        // the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_guojishiyongzhengju_brand_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<BusinessResourceBrand> {
        @Bind(R.id.view_business_guojishiyongzhengju_brand_item_brand)
        InfoLayout brand;
        @Bind(R.id.view_business_guojishiyongzhengju_brand_item_type)
        InfoLayout type;
        @Bind(R.id.view_business_guojishiyongzhengju_brand_item_location)
        InfoLayout location;
        @Bind(R.id.view_business_guojishiyongzhengju_brand_item_brand_num)
        InfoLayout brandNum;
        @Bind(R.id.view_business_guojishiyongzhengju_brand_item_register_date)
        InfoLayout registerDate;
        @Bind(R.id.view_business_guojishiyongzhengju_brand_item_time_limit)
        InfoLayout timeLimit;

        public OrderHolder(View itemView) {
            super(itemView);

        }

        @Override
        public void showView(int position, final BusinessResourceBrand item) {

            brand.setText(item.getName());
            brand.displayRightIcon(item.getImgUrl());
            type.setText(item.getClassName());
            // Field names and getters differ here: location shows getArea, registerDate shows
            // getRegDate and timeLimit shows getTimelimit.
            location.setText(item.getArea());
            brandNum.setText(item.getCode());
            registerDate.setText(item.getRegDate());
            timeLimit.setText(item.getTimelimit());

            // The listener is replaced on every bind, so a recycled row always previews the item
            // it currently shows, not an earlier one.
            brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<FileNet> arrayList = new ArrayList<>();
                    // The viewer gets a one-entry list holding only this item's image URL.
                    arrayList.add(new FileNet().setFilepath(item.getImgUrl()));
                    ImagePreviewIntent.startImageViewer(context, 0, arrayList);
                }
            });
        }
    }
}
