/*
 * Turns a list of BusinessNew records into recycler rows. onCreateContentViewHolder inflates the
 * row layout, remembers the parent's Context and wraps the view in a MyHolder. showView then fills
 * that holder for one record: a title that may highlight the search text, a status badge chosen by
 * getState(), and one of five detail sections chosen by getType(). All holders share the adapter's
 * context and searchText fields, so a holder must be created before any showView runs, and every
 * later bind reads a changed searchText.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.businessNew.BusinessNew;
import custom.base.utils.FormatUtils;
import custom.base.utils.KeywordUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;

public class BusinessListAdapter extends BaseRecyclerAdapter<BusinessNew> {

    /**
     * Set in onCreateContentViewHolder and read by showView for colour lookups. It stays null
     * until the first holder is created and is overwritten with the latest parent's Context each
     * time.
     */
    private Context context;
    /**
     * Query passed to KeywordUtil.matcherSearchTitle for the title and two proposer fields; it is
     * null until setSearchText is called.
     */
    private String searchText;

    /**
     * The list goes straight to BaseRecyclerAdapter; this class has no list field of its own.
     */
    public BusinessListAdapter(List<BusinessNew> datas) {
        super(datas);
    }

    /**
     * Only stores the text and asks for no redraw, so rows already on screen keep their old
     * highlighting until they are bound again.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the recycler attaches the row itself; the parent is still
        // passed so the layout's root parameters are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_list_item, parent, false);
        context = parent.getContext();
        return new MyHolder(v);
    }

    public class MyHolder extends BaseViewHolder<BusinessNew> {

        @Bind(R.id.view_business_list_item_title)
        TextView tvTitle;
        @Bind(R.id.view_business_list_item_status)
        TextView tvStatus;
        @Bind(R.id.view_business_list_item_rank)
        TextView tvRank;

        @Bind(R.id.view_business_list_item_shangbiaoyiyi_jiancekehu)
        TextView tvShangbiaoyiyiJiancekehu;
        @Bind(R.id.view_business_list_item_shangbiaoyiyi_jianceshangbiao)
        TextView tvShangbiaoyiyiJianceshangbiao;
        @Bind(R.id.view_business_list_item_shangbiaoyiyi_jiezhiriqi)
        TextView tvShangbiaoyiyiJiezhiriqi;

        @Bind(R.id.view_business_list_item_guojixuzhan_shenqingrenmingyi)
        TextView tvGuojixuzhanShenqingrenmingyi;
        @Bind(R.id.view_business_list_item_guojixuzhan_daixuzhanshangbiao)
        TextView tvGuojixuzhanDaixuzhanshangbiao;

        @Bind(R.id.view_business_list_item_gongshangbiangeng_shenqingrenmingyi)
        TextView tvGongshangbiangengShenqingrenmingyi;
        @Bind(R.id.view_business_list_item_gongshangbiangeng_biangengleixing)
        TextView tvGongshangbiangengBiangengleixing;
        @Bind(R.id.view_business_list_item_gongshangbiangeng_biangengshuliang)
        TextView tvGongshangbiangengBiangengshuliang;

        @Bind(R.id.view_business_list_item_songdagonggao_shenqingrenmingyi)
        TextView tvSongdagonggaoShenqingrenmingyi;
        @Bind(R.id.view_business_list_item_songdagonggao_shangbiaomingc)
        TextView tvSongdagonggaoShangbiaomingcheng;
        @Bind(R.id.view_business_list_item_songdagonggao_gonggaoleixing)
        TextView tvSongdagonggaoGonggaoleixing;
        @Bind(R.id.view_business_list_item_songdagonggao_duiyingyewu)
        TextView tvSongdagonggaoDuiyingyewu;
        @Bind(R.id.view_business_list_item_songdagonggao_jiezhiriqi)
        TextView tvSongdagonggaoJiezhiriqi;

        @Bind(R.id.view_business_list_item_guoneixuzhan_quanlirenmingyi)
        TextView tvGuoneixuzhanQuanlirenmingyi;
        @Bind(R.id.view_business_list_item_guoneixuzhan_daixuzhanshangbiao)
        TextView tvGuoneixuzhanDaixuzhanshangbiao;

        @Bind(R.id.view_business_list_item_shangbiaoyiyi)
        LinearLayout llShangbiaoyiyi;

        @Bind(R.id.view_business_list_item_guojixuzhan)
        LinearLayout llGuojixuzhan;

        @Bind(R.id.view_business_list_item_gongshangbiangeng)
        LinearLayout llGongshangbiangeng;

        @Bind(R.id.view_business_list_item_songdagonggao)
        LinearLayout llSongdagonggao;

        @Bind(R.id.view_business_list_item_guoneixuzhan)
        LinearLayout llGuoneixuzhan;

        public MyHolder(View itemView) {
            super(itemView);
        }

        /**
         * A recycled holder still shows the previous record, so every state this method may change
         * is reset. The rank is made visible before the type switch may hide it, all sections are
         * hidden before one is shown, and both title branches set the colour.
         */
        @Override
        public void showView(int position, BusinessNew data) {


            // String concatenation turns a null notice number into the text null inside the
            // surrounding wording instead of failing.
            tvRank.setText("第" + data.getNoticeNum() + "期");
            tvRank.setVisibility(View.VISIBLE);

            // Comparing from the literal keeps a null getBinding() out of the first branch. Only
            // the exact string 0 shows the customer name; anything else, null included, shows the
            // fixed placeholder in the auxiliary colour.
            if ("0".equals(data.getBinding())) {
                tvTitle.setText(KeywordUtil.matcherSearchTitle(
                        ContextCompat.getColor(context, R.color.app_main_color),
                        data.getCustomerName(),
                        searchText, false));
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.app_title_main));
            } else {
                tvTitle.setText("(未关联客户名义)");
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.app_txt_auxiliary));
            }

            // A switch on a String throws NullPointerException when getState() is null. Only "1",
            // "2" and "3" set the badge, each setting text, background and text colour together.
            // Any other state clears the badge's text and background.
            switch (data.getState()) {
                case "1":
                    tvStatus.setText("待处理");
                    tvStatus.setBackgroundResource(R.drawable.corner_green_auxiliary_bg);
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
                    break;
                case "2":
                    tvStatus.setText("已处理");
                    tvStatus.setBackgroundResource(R.drawable.corner_gray_dark_bg);
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white));
                    break;
                case "3":
                    tvStatus.setText("已放弃");
                    tvStatus.setBackgroundResource(R.drawable.corner_gray_search_bg);
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.app_txt_main_body));
                    break;
                default:
                    tvStatus.setText("");
                    // Passing resource id 0 removes any badge background left by a recycled row.
                    tvStatus.setBackgroundResource(0);
                    break;
            }


            // Hiding all five sections first means a row whose type matches no case shows none of
            // them, and a reused holder never keeps its previous record's section.
            llShangbiaoyiyi.setVisibility(View.GONE);
            llGuojixuzhan.setVisibility(View.GONE);
            llGongshangbiangeng.setVisibility(View.GONE);
            llSongdagonggao.setVisibility(View.GONE);
            llGuoneixuzhan.setVisibility(View.GONE);

            // Like the state switch, a null getType() throws here. Types 1 and 7 keep the rank
            // visible; 9, 15 and 2 hide it. For example, a type 9 record shows llGuojixuzhan,
            // highlights searchText inside getProposerName() and hides the rank. A type 3 record
            // matches no case and keeps only title, rank and badge.
            switch (data.getType()) {
                case "1":
                    llShangbiaoyiyi.setVisibility(View.VISIBLE);
                    tvShangbiaoyiyiJiancekehu.setText(data.getProposerName());
                    tvShangbiaoyiyiJianceshangbiao.setText(data.getTmname());
                    tvShangbiaoyiyiJiezhiriqi.setText(data.getAbortdate());
                    break;
                case "9":
                    llGuojixuzhan.setVisibility(View.VISIBLE);
                    // Only this proposer name and the one in the type 2 section go through the
                    // highlighter; the other sections set the proposer name as plain text.
                    tvGuojixuzhanShenqingrenmingyi.setText(
                            KeywordUtil.matcherSearchTitle(
                                    ContextCompat.getColor(context, R.color.app_main_color),
                                    data.getProposerName(),
                                    searchText, false
                            )
                    );

                    tvGuojixuzhanDaixuzhanshangbiao.setText(data.getTmname());
                    tvRank.setVisibility(View.GONE);
                    break;
                case "15":
                    llGongshangbiangeng.setVisibility(View.VISIBLE);
                    tvGongshangbiangengShenqingrenmingyi.setText(data.getProposerName());
                    tvGongshangbiangengBiangengleixing.setText(data.getChangeType());
                    // Joins both counts into one line. With getTrademarkNum() 3 and getPatentNum()
                    // 0, the text holds 3 and 0 inside their bracket pairs; a null count prints as
                    // null.
                    tvGongshangbiangengBiangengshuliang.setText("商标【" + data.getTrademarkNum() + "】、专利【" + data.getPatentNum() + "】");
                    tvRank.setVisibility(View.GONE);
                    break;
                case "7":
                    llSongdagonggao.setVisibility(View.VISIBLE);
                    tvSongdagonggaoShenqingrenmingyi.setText(data.getProposerName());
                    tvSongdagonggaoShangbiaomingcheng.setText(data.getTmname());
                    tvSongdagonggaoGonggaoleixing.setText(data.getSubName());
                    tvSongdagonggaoDuiyingyewu.setText(data.getTopName());
                    tvSongdagonggaoJiezhiriqi.setText(data.getAbortdate());
                    break;
                case "2":
                    llGuoneixuzhan.setVisibility(View.VISIBLE);
                    tvGuoneixuzhanQuanlirenmingyi.setText(
                            KeywordUtil.matcherSearchTitle(
                                    ContextCompat.getColor(context, R.color.app_main_color),
                                    data.getProposerName(),
                                    searchText, false
                            ));
                    tvGuoneixuzhanDaixuzhanshangbiao.setText(data.getTmname());
                    tvRank.setVisibility(View.GONE);
                    break;
            }


        }
    }




}
