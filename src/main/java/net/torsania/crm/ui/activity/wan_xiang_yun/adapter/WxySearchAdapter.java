/*
 * Shows patent search results as cards with a figure image, title, applicants, application number,
 * assignees, application date and a legal-status badge. onCreateContentViewHolder inflates the
 * card and stores the parent context in the adapter. OrderHolder.showView fills the card and uses
 * that context for colours and for the token request. The figure image loads only after
 * WxyTokenUtils hands back an access token through its callback, so the image may appear after the
 * text fields.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.wxy.Patent;
import custom.base.entity.wxy.WxyToken;
import custom.base.utils.TxtUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.image.SyncImageView;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.utils.auth.WxyTokenUtils;
import net.torsania.crm.utils.auth.callback.OnWxyTokenListener;

public class WxySearchAdapter extends BaseRecyclerAdapter<Patent> {

    private Context context;

    /**
     * Created in the constructor, so both setSearchTxt overloads can run only on a constructed
     * adapter.
     */
    private List<String> searchTxtList;

    /**
     * Replaces the held texts with a copy of the given list's contents. A null list leaves the
     * held list empty.
     */
    public void setSearchTxt( List<String> list){
        searchTxtList.clear();
        if(list != null){
            searchTxtList.addAll(list);
        }
    }
    /**
     * Replaces the held texts with exactly one entry, txt.
     */
    public void setSearchTxt( String txt){
        searchTxtList.clear();
        searchTxtList.add(txt);
    }
    public WxySearchAdapter(List<Patent> list){
        super(list);
        searchTxtList = new ArrayList<String>();
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup vGroup, int vType) {
        View view = LayoutInflater.from(vGroup.getContext()).inflate(
                R.layout.view_wxy_search_item,vGroup,false);
        context = vGroup.getContext();
        return  new OrderHolder(view);
    }
    public  class OrderHolder extends BaseViewHolder<Patent>{

        @Bind(R.id.view_exy_search_item_icon)
        SyncImageView ivIcon;
        @Bind(R.id.view_exy_search_item_applicants)
        TextView tvApplicants;
        @Bind(R.id.view_exy_search_item_status)
        TextView tvStatus;
        @Bind(R.id.view_exy_search_item_title)
        TextView tvTitle;
        @Bind(R.id.view_exy_search_item_apply_num)
        TextView tvApplyNum;
        @Bind(R.id.view_exy_search_item_apply_date)
        TextView tvApplyDate;
        @Bind(R.id.view_exy_search_item_assignees)
        TextView tvAssignees;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final Patent item) {
            //ivIcon 加载图片
            WxyTokenUtils.getInstance(context).getToken(new OnWxyTokenListener() {
                @Override
                public void onWxyToken(WxyToken token) {
                    // The URL takes the first entry of the patent's figures and appends the
                    // token's access token as a query parameter. The image loads with the loading
                    // and error images given here.
                    ivIcon.displayImage("https://api.wanxiangyun.net/api/figure/"+item.getFigures().get(0)+"?access_token="+token.getAccess_token(),
                            R.mipmap.img_patent_loading,R.mipmap.img_patent_loading_error);
                }

                @Override
                public void onAuthFail(boolean isCodeError, BaseResponse<WxyToken> baseResponse, Throwable throwable) {

                }
            });
            //标题
            tvTitle.setText(item.getTitle().getOriginal());
            //申请人  多个申请人;分割
            String applicants = "";
            // Applicant names are joined with ";" and no trailing separator. For example names "A"
            // and "B" give "A;B", and an empty list shows the label alone.
            for(int i=0; i<item.getApplicants().size();i++){
                applicants  += item.getApplicants().get(i).getName().getOriginal();
                if(i!= item.getApplicants().size() -1){
                    applicants  +=  ";";
                }
            }
            tvApplicants.setText("申请人："+applicants);

            //申请号
            tvApplyNum.setText("申请号："+item.getApplication_number());
            //专利权人  多个专利权人;分割
            String assignees = "";
            // Assignees are joined the same way as applicants. For example three names "X", "Y"
            // and "Z" give "X;Y;Z".
            for(int i=0; i < item.getAssignees().size();i++){
                assignees  += item.getAssignees().get(i).getName().getOriginal();
                if(i!= item.getAssignees().size() -1){
                    assignees  +=  ";";
                }
            }
            tvAssignees.setText("专利权利人："+assignees);
            //申请日 格式"20160123"转化成"2016年01月23日"显示
            String  date = item.getApplication_date();
            // The check guards the fixed substring offsets. An empty date, or one shorter than 8
            // characters such as "2016012", shows "-" instead of the formatted date.
            if(TxtUtil.isEmpty(date) || date.length()< 8){
                tvApplyDate.setText("-");
            } else {
                tvApplyDate.setText("申请日："+date.substring(0,4)+"年"+date.substring(4,6)+"月"+date.substring(6,8)+"日");
            }
            //法律状态1(未授权),2(有效),3(失效)
            String legal_status = item.getLegal_status();
            // Each case sets the text, background and text colour together, so a reused card never
            // keeps the badge of the patent it showed before. Any status other than "1", "2" or
            // "3" falls to the default "-" with the grey badge used for "3".
            switch (legal_status){
                case "1":
                    tvStatus.setText("未授权");
                    tvStatus.setBackgroundResource(R.drawable.corner_blue_bg);
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
                    break;
                case "2":
                    tvStatus.setText("有效");
                    tvStatus.setBackgroundResource( R.drawable.corner_green_auxiliary_bg);
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
                    break;
                case "3":
                    tvStatus.setText("失效");
                    tvStatus.setBackgroundResource(R.drawable.corner_gray_auxiliary_bg);
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                    break;
                default:
                    tvStatus.setText("-");
                    tvStatus.setBackgroundResource(R.drawable.corner_gray_auxiliary_bg);
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                    break;
            }
        }
    }
}
