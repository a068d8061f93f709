/*
 * Shows a recycler list of images, one row per string in the data list. onCreateContentViewHolder
 * inflates the row and stores the parent's context. showView passes the row's string to
 * SyncImageView.displayImage, with one drawable shown while loading and another if loading fails.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.image.SyncImageView;

import java.util.List;

import net.torsania.crm.R;

public class FigureAdapter extends BaseRecyclerAdapter<String> {
    private Context context;
    public FigureAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_wxy_figure_item, parent, false);
        context = parent.getContext();
        return new MyHolder(contentView);
    }

    public class MyHolder extends BaseViewHolder<String> {
        @Bind(R.id.view_wxy_figure_item_img) SyncImageView img;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position,  String item) {
            // Each bind passes the current string, so a recycled row starts loading the image for
            // its new position.
            img.displayImage(item,
                    R.mipmap.img_patent_loading,
                    R.mipmap.img_patent_loading_error);
        }
    }


}
