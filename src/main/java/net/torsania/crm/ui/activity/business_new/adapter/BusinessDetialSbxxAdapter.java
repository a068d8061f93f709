/*
 * Shows BusinessNewDetailList entries as rows with an image and five text values: name, class
 * type, code, application date and proposer name. Tapping the image opens the image viewer on that
 * row's single image. The adapter-wide Context comes from the parent at holder creation and is
 * used when the viewer is launched.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import custom.base.entity.FileNet;
import custom.base.entity.businessNew.BusinessNewDetailList;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.image.SyncImageView;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.view.BusinessDoubleText;

public class BusinessDetialSbxxAdapter extends BaseRecyclerAdapter<BusinessNewDetailList> {

    /**
     * This field is set in onCreateContentViewHolder and read only inside the image click handler.
     */
    private Context context;

    public BusinessDetialSbxxAdapter(List<BusinessNewDetailList> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_detail_sbxx_item, parent, false);
        context = parent.getContext();
        return new MyHolder(view);
    }

    public class MyHolder extends BaseViewHolder<BusinessNewDetailList> {

        @Bind(R.id.view_business_detail_item_img)
        SyncImageView syncImageView;
        @Bind(R.id.view_business_detail_item_name)
        BusinessDoubleText name;
        @Bind(R.id.view_business_detail_item_type)
        BusinessDoubleText type;
        @Bind(R.id.view_business_detail_item_shangbiaohao)
        BusinessDoubleText shangbiaohao;
        @Bind(R.id.view_business_detail_item_proposer_date)
        BusinessDoubleText date;
        @Bind(R.id.view_business_detail_item_proposer_name)
        BusinessDoubleText proposerName;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position, final BusinessNewDetailList item) {
            // The same drawable is shown while the image loads, and a separate drawable is shown
            // if loading fails.
            syncImageView.displayImage(item.getImg(), R.mipmap.img_patent_loading,R.mipmap.img_patent_loading_error);
            name.setText(item.getName());
            type.setText(item.getClassType());
            shangbiaohao.setText(item.getCode());
            date.setText(item.getAppDate());
            proposerName.setText(item.getProposerName());

            // A new listener is set on each bind. item is a final capture, so a click
            // always uses the row bound most recently.
            syncImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list holds only this row's image, so start index 0 makes the viewer open
                    // on it and no other images are offered.
                    ArrayList<FileNet> fileNets = new ArrayList<FileNet>();
                    fileNets.add(new FileNet().setFilepath(item.getImg()));
                    ImagePreviewIntent.startImageViewer(context,0,fileNets);
                }
            });
        }
    }
}
