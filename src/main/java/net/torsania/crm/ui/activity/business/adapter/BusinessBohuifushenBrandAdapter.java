/*
 * Lists BusinessResourceBrand records, one row each, showing name, class name, code and rejection
 * date in InfoLayout views. onCreateContentViewHolder inflates the row layout, keeps the parent's
 * context in a shared field and returns an OrderHolder. showView copies one item into the views
 * and puts a click handler on the brand row. That handler opens the image viewer on the item's
 * image URL, using the stored context.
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

public class BusinessBohuifushenBrandAdapter extends BaseRecyclerAdapter<BusinessResourceBrand> {
    /**
     * Assigned from the parent each time a holder is created. A brand click can only come from an
     * existing holder, so the field is set before the listener reads it.
     */
    private Context context;

    public BusinessBohuifushenBrandAdapter(List<BusinessResourceBrand> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the root's layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_bohuifushen_brand_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<BusinessResourceBrand> {
        @Bind(R.id.view_business_bohuifushen_brand_item_brand)
        InfoLayout brand;
        @Bind(R.id.view_business_bohuifushen_brand_item_type)
        InfoLayout type;
        @Bind(R.id.view_business_bohuifushen_brand_item_brand_num)
        InfoLayout brandNum;
        @Bind(R.id.view_business_bohuifushen_brand_item_refuse_date)
        InfoLayout refuseDate;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final BusinessResourceBrand item) {

            brand.setText(item.getName());
            // The same image URL drives this right-hand icon and the preview opened on click.
            brand.displayRightIcon(item.getImgUrl());
            type.setText(item.getClassName());
            brandNum.setText(item.getCode());
            refuseDate.setText(item.getRejectDate());

            // A new listener is set on every bind and replaces the one from the row's previous
            // item. A recycled row therefore previews the image of the item it now shows.
            brand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<FileNet> arrayList = new ArrayList<>();
                    // The viewer gets a one-entry list built from this item's image URL.
                    arrayList.add(new FileNet().setFilepath(item.getImgUrl()));
                    ImagePreviewIntent.startImageViewer(context, 0, arrayList);
                }
            });
        }
    }
}
