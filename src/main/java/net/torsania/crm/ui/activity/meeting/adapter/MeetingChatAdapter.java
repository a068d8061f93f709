/*
 * Shows a meeting's chat messages, placing the logged-in user's own messages on the right and
 * everyone else's on the left. For each position, getItemViewContentType asks isSelf whether the
 * message's sid equals the stored user's id. onCreateContentViewHolder then inflates the matching
 * layout, and the left or right holder fills avatar, name, time and content. Both holders format
 * the time through the shared getTime, which drops the year for messages from the current year.
 */
package net.torsania.crm.ui.activity.meeting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.base.UserBase;
import custom.base.entity.meeting.MeetingChat;
import custom.base.utils.TimeUtils;
import custom.base.utils.TxtUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.image.PortraitRoundImageView;

import java.util.Calendar;
import java.util.List;

import net.torsania.crm.R;

public class MeetingChatAdapter extends BaseRecyclerAdapter<MeetingChat> {
    private Context context;
    /**
     * View type codes returned by getItemViewContentType. Holder creation tests only for LEFT, so
     * every other code is treated as the right side.
     */
    private final int LEFT = 1;
    private final int RIGHT = 2;
    private UserBase userBase = null;   //登录人信息

    public MeetingChatAdapter(List<MeetingChat> list, UserBase userBase) {
        super(list);
        this.userBase = userBase;
    }

    /**
     * 会议详情聊天列表
     *
     * @param position 根据id判断是自己的还是别人的
     */
    @Override
    protected int getItemViewContentType(int position) {
        // Own messages get RIGHT and all others get LEFT. When no user was supplied, every message
        // gets LEFT.
        return isSelf(getItem(position)) ? RIGHT : LEFT;
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        // Any viewType other than LEFT, not only RIGHT, produces a RightHolder.
        if (viewType == LEFT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_meeting_chat_left_item, parent, false);
            context = parent.getContext();
            viewHolder = new LeftHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_meeting_chat_right_item, parent, false);
            context = parent.getContext();
            viewHolder = new RightHolder(view);
        }
        return viewHolder;
    }

    /**
     * 设置时间为MM-dd HH:mm（当年）或yyyy-MM-dd HH:mm
     */
    private String getTime(String time) {
        // Parses the millisecond string and takes its year, to compare with the current year.
        // Calendar.getInstance uses the device clock and default time zone for both.
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(TxtUtil.getLong(time));
        int year1 = c1.get(Calendar.YEAR);
        Calendar c2 = Calendar.getInstance();
        int year2 = c2.get(Calendar.YEAR);
        // A message from the current year shows as MM-dd HH:mm. One from any earlier or later year
        // keeps the year, as yyyy-MM-dd HH:mm.
        if (year1 == year2) {
            return TimeUtils.getTimeStringByTimetamp(time, "MM-dd HH:mm");
        } else {
            return TimeUtils.getTimeStringByTimetamp(time, "yyyy-MM-dd HH:mm");
        }
    }

    public boolean isSelf(MeetingChat item) {
        // A null userBase makes every message count as someone else's. Otherwise the match is
        // equals between the user id and the message's sid.
        return userBase != null && userBase.getId().equals(item.getSid());
    }

    public class LeftHolder extends BaseViewHolder<MeetingChat> {
        @Bind(R.id.view_meeting_chat_left_item_head)
        PortraitRoundImageView ivHead;
        @Bind(R.id.view_meeting_chat_left_item_name)
        TextView tvName;
        @Bind(R.id.view_meeting_chat_left_item_time)
        TextView tvTime;
        @Bind(R.id.view_meeting_chat_left_item_content)
        TextView tvContent;

        public LeftHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, MeetingChat item) {
            ivHead.displayImage(item.getPic());
            tvName.setText(item.getName());
            // recorddate with "000" appended is the millisecond string that getTime parses and
            // formats.
            tvTime.setText(getTime(item.getRecorddate() + "000"));
            tvContent.setText(item.getContent());
        }

    }

    public class RightHolder extends BaseViewHolder<MeetingChat> {
        @Bind(R.id.view_meeting_chat_right_item_head)
        PortraitRoundImageView ivHead;
        @Bind(R.id.view_meeting_chat_right_item_name)
        TextView tvName;
        @Bind(R.id.view_meeting_chat_right_item_time)
        TextView tvTime;
        @Bind(R.id.view_meeting_chat_right_item_content)
        TextView tvContent;

        public RightHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, MeetingChat item) {
            ivHead.displayImage(item.getPic());
            tvName.setText(item.getName());
            // Fills the row exactly as LeftHolder does; only the bound layout ids differ.
            tvTime.setText(getTime(item.getRecorddate() + "000"));
            tvContent.setText(item.getContent());
        }
    }
}
