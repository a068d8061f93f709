/*
 * Lists BusinessResourceBrand records with name, class name, area, code and five dates, one row
 * per record. onCreateContentViewHolder inflates the row, keeps the parent's context in a shared
 * field and returns an OrderHolder. The base adapter calls showView, which copies the item's
 * getters into the InfoLayout views. showView also makes the brand row open an image preview of
 * the item's picture through the stored context.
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

public class BusinessGuojixuzhanBrandAdapter extends BaseRecyclerAdapter<BusinessResourceBrand> {
    /**
     * Assigned on each holder creation, before any row can be clicked, and read by the brand click
     * listener.
     */
    private Context context;

    public BusinessGuojixuzhanBrandAdapter(List<BusinessResourceBrand> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row; the parent only lends
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_guojixuzhan_brand_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<BusinessResourceBrand> {
        @Bind(R.id.view_business_guoijixuzhan_brand_item_brand)
        InfoLayout brand;
        @Bind(R.id.view_business_guoijixuzhan_brand_item_type)
        InfoLayout type;
        @Bind(R.id.view_business_guoijixuzhan_brand_item_location)
        InfoLayout location;
        @Bind(R.id.view_business_guoijixuzhan_brand_item_brand_num)
        InfoLayout brandNum;
        @Bind(R.id.view_business_guoijixuzhan_brand_item_apply_date)
        InfoLayout applyDate;
        @Bind(R.id.view_business_guoijixuzhan_brand_item_register_date)
        InfoLayout registerDate;
        @Bind(R.id.view_business_guoijixuzhan_brand_item_end_date)
        InfoLayout endDate;
        @Bind(R.id.view_business_guoijixuzhan_brand_item_extend_date)
        InfoLayout extendDate;
        @Bind(R.id.view_business_guoijixuzhan_brand_item_widdate)
        InfoLayout widDate;

        public OrderHolder(View itemView) {
            super(itemView);

        }


        @Override
        public void showView(int position, final BusinessResourceBrand item) {

            // The same image URL is shown as the brand row's right-hand icon and opened by the
            // click below.
            brand.setText(item.getName());
            brand.displayRightIcon(item.getImgUrl());
            type.setText(item.getClassName());
            location.setText(item.getArea());
            brandNum.setText(item.getCode());

            // The views and getters are named differently: applyDate shows getProposerDate,
            // registerDate shows getRegDate and widDate shows getWideDate.
            applyDate.setText(item.getProposerDate());
            registerDate.setText(item.getRegDate());
            endDate.setText(item.getEndDate());
            extendDate.setText(item.getExtendDate());
            widDate.setText(item.getWideDate());

            // Re-registering on every bind replaces the listener a recycled row kept from its
            // previous item, so each click previews the current item's image.
            brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<FileNet> arrayList = new ArrayList<>();
                    arrayList.add(new FileNet().setFilepath(item.getImgUrl()));
                    ImagePreviewIntent.startImageViewer(context, 0, arrayList);
                }
            });
        }
    }
}
