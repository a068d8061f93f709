/*
 * Turns a list of Meeting entries into rows of a recycler list. Each row shows a cover image,
 * title, start time and weekday, a status label and a live marker. The adapter inflates one row
 * layout per holder, and MyHolder.showView fills that row from one Meeting every time it is bound.
 * Text, status background and marker visibility are therefore set on each bind.
 */
package net.torsania.crm.ui.activity.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.meeting.Meeting;
import custom.base.utils.TimeUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.image.SyncImageView;

import java.util.List;

import net.torsania.crm.R;

public class MeetingAdapter extends BaseRecyclerAdapter<Meeting> {
    private Context context;

    public MeetingAdapter(List<Meeting> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_meeting_item, parent, false);
        context = parent.getContext();
        return new MyHolder(view);
    }

    public class MyHolder extends BaseViewHolder<Meeting> {
        @Bind(R.id.view_meeting_item_img)
        SyncImageView syncImageView;
        @Bind(R.id.view_meeting_item_status)
        TextView tvStatus;
        @Bind(R.id.view_meeting_item_live)
        LinearLayout llLive;
        @Bind(R.id.view_meeting_item_title)
        TextView tvTitle;
        @Bind(R.id.view_meeting_item_time)
        TextView tvTime;
        @Bind(R.id.view_meeting_item_week)
        TextView tvWeek;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, Meeting item) {
            syncImageView.displayImage(item.getCover(), R.drawable.rect_loading_bg, R.drawable.rect_loading_bg);
            tvTitle.setText(item.getTitle());
            // Appending "000" to the start time's text multiplies it by 1000, so 1700000000
            // becomes 1700000000000. That millisecond string is what the formatter receives, with
            // pattern yyyy-MM-dd HH:mm.
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(item.getStart_time() + "000", "yyyy-MM-dd HH:mm"));
            tvStatus.setText(item.getStatus());
            // The weekday label is derived from the same millisecond string as the time above.
            tvWeek.setText(TimeUtils.getWeek(item.getStart_time() + "000"));
            // The background colour follows the exact status text. Open registration is orange,
            // meeting in progress is green, and both registration closed and meeting ended are
            // gray. A status equal to none of the four cases leaves the background untouched.
            switch (item.getStatus()) {
                case "报名中":
                    tvStatus.setBackgroundResource(R.drawable.corner_orange_auxiliary_bg);
                    break;
                case "报名已结束":
                    tvStatus.setBackgroundResource(R.drawable.corner_gray_auxiliary_bg);
                    break;
                case "会议进行中":
                    tvStatus.setBackgroundResource(R.drawable.corner_green_auxiliary_bg);
                    break;
                case "会议结束":
                    tvStatus.setBackgroundResource(R.drawable.corner_gray_auxiliary_bg);
                    break;
            }
            // Only a live value of exactly 1 shows the live marker. Any other value hides it with
            // GONE, so it takes no space in the row.
            if (item.getLive() == 1) {//是否是直播
                llLive.setVisibility(View.VISIBLE);
            } else {
                llLive.setVisibility(View.GONE);
            }
        }

    }
}
