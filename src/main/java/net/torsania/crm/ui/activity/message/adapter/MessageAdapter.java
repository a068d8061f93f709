package net.torsania.crm.ui.activity.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.utils.TxtUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.image.PortraitRoundImageView;

import java.util.List;
import java.util.Map;

import net.torsania.crm.R;
import net.torsania.crm.nim.extension.OrderDueSoonAttachment;
import net.torsania.crm.nim.extension.OrderOverTimeTerminatedAttachment;
import net.torsania.crm.nim.extension.OrderTerminatedTipsAttachment;
import net.torsania.crm.ui.activity.message.entity.CommonMessage;
import net.torsania.crm.ui.activity.message.entity.NimMessage;
import net.torsania.crm.utils.TimeRecentFormat;

/**
 * 消息列表
 */
public class MessageAdapter extends BaseRecyclerAdapter<CommonMessage> {

    /**
     * Null until the first holder is created; reassigned from each new holder's parent.
     */
    private Context context;

    public MessageAdapter(List<CommonMessage> data) {
        super(data);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches item views itself. Passing the
        // parent still lets the layout's own params apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_message_item, parent, false);
        context = parent.getContext();
        return new MyHolder(itemView);
    }

    /**
     * Holders are reused across rows, so any view a branch leaves untouched keeps what the
     * previous item set.
     */
    public class MyHolder extends BaseViewHolder<CommonMessage> {
        @Bind(R.id.view_message_item_head)
        PortraitRoundImageView ivHead;
        @Bind(R.id.view_message_item_name)
        TextView tvName;
        @Bind(R.id.view_message_item_company)
        TextView tvCompany;
        @Bind(R.id.view_message_item_content)
        TextView tvContent;
        @Bind(R.id.view_message_item_time)
        TextView tvTime;
        @Bind(R.id.view_message_item_unredcount)
        TextView tvUnReadCount;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, CommonMessage item) {
            // 1 builds the row from the NimMessage. 2 and 3 use a fixed icon and the item's own
            // title, content and count. Any other type only hides the company line and sets the
            // time.
            switch (item.getType()) {
                case 1:
                    NimMessage nim = item.getNimMessage();
                    // With no NimMessage the row keeps its previous binding.
                    if(nim!=null){
                        Map<String,Object> map = nim.getExtensionMap();
                        // Every extension field starts as "", so a missing map or key leaves it
                        // empty rather than null.
                        String cusId="",uid="",emailStr="",mobile="",company="",name="";
                        if(map != null){
                            if(map.get("customerId")!=null){
                                cusId = map.get("customerId").toString();
                            }
                            if(map.get("userId")!=null){
                                uid = map.get("userId").toString();
                            }

                            if(map.get("email")==null){
                                emailStr = "";
                            }else{
                                emailStr=map.get("email").toString();
                            }
                            if(map.get("phone")==null){
                                mobile = "";
                            }else{
                                mobile=map.get("phone").toString();
                            }

                            if(map.get("company")!=null){
                                company = map.get("company").toString();
                            }

                            if(map.get("contacter")==null){
                                name = "";
                            }else{
                                name = map.get("contacter").toString();
                            }
                        }

                        // The first matching attachment type replaces the content with a fixed
                        // tip. Only other messages show their content.
                        if(nim.getAttachment() instanceof OrderDueSoonAttachment){
                            tvContent.setText("[咨询即将结束]");
                        }else if(nim.getAttachment() instanceof OrderTerminatedTipsAttachment){
                            tvContent.setText("[咨询已结束]");
                        }else if(nim.getAttachment() instanceof OrderOverTimeTerminatedAttachment){
                            tvContent.setText("[咨询已超时]");
                        }else{
                            tvContent.setText(nim.getContent());//内容
                        }

                        ivHead.displayImage(nim.getAvatar());
                        // Name falls back from the NimMessage name to email, then phone, then the
                        // "无昵称" placeholder. A value whose text is "null" counts as empty.
                        if(!TxtUtil.isEmpty(nim.getName())){
                            tvName.setText(nim.getName());
                        }else if(!TxtUtil.isEmpty(emailStr)&&!"null".equals(emailStr)){
                            tvName.setText(emailStr);
                        }else if(!TxtUtil.isEmpty(mobile)&&!"null".equals(mobile)){
                            tvName.setText(mobile);
                        }else{
                            tvName.setText("无昵称");
                        }

                        // This line shows the contacter value, and is hidden when that value is
                        // empty or contains "自主注册".
                        if(TxtUtil.isEmpty(name) || name.contains("自主注册")){
                            tvCompany.setVisibility(View.GONE);
                        }else{
                            tvCompany.setText(name);
                            tvCompany.setVisibility(View.VISIBLE);//名称
                        }

                        tvTime.setText(TimeRecentFormat.formatRecentTime(nim.getTime()));

                        // Counts of 100 and up display as "99+". For example, 100 gives "99+" and
                        // 42 gives "42".
                        if(nim.getUnreadCount()>=100){
                            tvUnReadCount.setText("99+");
                        }else{
                            tvUnReadCount.setText(nim.getUnreadCount()+"");
                        }
                        // Visibility is decided apart from the text, so 0 or a negative count
                        // hides the badge.
                        if(nim.getUnreadCount() > 0){
                            tvUnReadCount.setVisibility(View.VISIBLE);
                        }else{
                            tvUnReadCount.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    //收款提醒
                    tvCompany.setVisibility(View.GONE);
                    ivHead.setImageResource(R.mipmap.ic_message_income);
                    tvTime.setText(TimeRecentFormat.formatRecentTime(item.getTime()));
                    // Content is set in every branch. Only nonzero counts below 100 show the
                    // badge, with the number as is.
                    if(item.getNotReadCount()>=100){
                        tvUnReadCount.setText("99+");
                        tvUnReadCount.setVisibility(View.GONE);
                        tvContent.setText(item.getContent());//内容
                    }else if(item.getNotReadCount()==0){
                        tvUnReadCount.setVisibility(View.GONE);
                        tvContent.setText(item.getContent());//内容
                    }else{
                        tvContent.setText(item.getContent());//内容
                        tvUnReadCount.setText(item.getNotReadCount()+"");
                        tvUnReadCount.setVisibility(View.VISIBLE);
                    }
                    tvName.setText(item.getTitle());
                    break;
                // Same layout as type 2, with a different icon.
                case 3:
                    tvCompany.setVisibility(View.GONE);
                    ivHead.setImageResource(R.mipmap.ic_message_xyd);
                    tvTime.setText(TimeRecentFormat.formatRecentTime(item.getTime()));
                    if(item.getNotReadCount()>=100){
                        tvUnReadCount.setText("99+");
                        tvUnReadCount.setVisibility(View.GONE);
                        tvContent.setText(item.getContent());//内容
                    }else if(item.getNotReadCount()==0){
                        tvUnReadCount.setVisibility(View.GONE);
                        tvContent.setText(item.getContent());//内容
                    }else{
                        tvContent.setText(item.getContent());//内容
                        tvUnReadCount.setText(item.getNotReadCount()+"");
                        tvUnReadCount.setVisibility(View.VISIBLE);
                    }
                    tvName.setText(item.getTitle());
                    break;
                // Name, content, icon and badge are not set here.
                default:
                    tvCompany.setVisibility(View.GONE);
                    tvTime.setText(TimeRecentFormat.formatRecentTime(item.getTime()));
                    break;
            }
        }
    }
}
