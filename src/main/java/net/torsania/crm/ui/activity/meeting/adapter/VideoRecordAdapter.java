/*
 * Shows a meeting's recorded video segments in a recycler list, one row per MeetingRecordVideo.
 * onCreateContentViewHolder inflates the row layout, remembers the parent's context and returns a
 * MyHolder. showView then fills the row with a snapshot image, a formatted duration, and a label
 * numbered from the row's position. The selection flag switches the hint's visibility and the name
 * colour.
 */
package net.torsania.crm.ui.activity.meeting.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.meeting.MeetingRecordVideo;
import custom.base.utils.NumChineseUtils;
import custom.base.utils.TimeUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.image.SyncImageView;

import java.util.List;

import net.torsania.crm.R;

public class VideoRecordAdapter extends BaseRecyclerAdapter<MeetingRecordVideo> {

    /**
     * Holders read colours from this, so it is only set once the first row view has been created.
     */
    private Context context;

    public VideoRecordAdapter(List<MeetingRecordVideo> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_video_record_item, parent, false);
        // Overwritten each time a row is created; every holder reads this same shared field.
        this.context = parent.getContext();
        return new MyHolder(view);
    }

    public class MyHolder extends BaseViewHolder<MeetingRecordVideo> {

        @Bind(R.id.view_video_record_item_img)
        SyncImageView syncImageView;
        @Bind(R.id.view_video_record_item_time)
        TextView tvTime;
        @Bind(R.id.view_video_record_item_name)
        TextView tvName;
        @Bind(R.id.view_video_record_item_hint)
        TextView tvHint;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, MeetingRecordVideo baseData) {
            syncImageView.displayImage(baseData.getSnapshot(), R.drawable.rect_loading_bg, R.drawable.rect_loading_bg);
            // Multiplies by 1000 as a long, so a large int duration cannot overflow before it is
            // formatted.
            tvTime.setText(TimeUtils.formatTime(baseData.getDuration() * 1000L));
            // Numbering starts at one, so position 0 gives the first label and position 4 gives
            // the fifth, both written as Chinese numerals.
            tvName.setText("第" + NumChineseUtils.numberToChinese(position + 1) + "段视频");

            if (baseData.isSelect()) {
                tvHint.setVisibility(View.VISIBLE);
                tvName.setTextColor(ContextCompat.getColor(context, R.color.app_main_color));
            } else {
                // INVISIBLE rather than GONE keeps the hint's space, so a row's layout does not
                // shift when its selection changes.
                tvHint.setVisibility(View.INVISIBLE);
                tvName.setTextColor(ContextCompat.getColor(context, R.color.app_title_main));
            }
        }
    }

}
