/*
 * Binds a list of XYDComment entries into recycler rows and lets the user praise or blame each
 * entry from its row. onCreateContentViewHolder inflates a row, records the parent's Context in
 * the adapter and wraps the row in a MyHolder. The holder's showView fills the text views, the
 * icons and the nested block for a replied-to comment. Praise and blame clicks update the icon,
 * the counter and the XYDComment at once, then send the request through praiseComment or
 * blameComment and undo all three if the call fails. The XYDItem given through setXydItem is
 * passed along, with the clicked comment, when the comment icon opens AddComplainActivity.
 */
package net.torsania.crm.ui.activity.xyd.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.shuyu.textutillib.RichTextView;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.xyd.XYDComment;
import custom.base.entity.xyd.XYDItem;
import custom.base.utils.DensityUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.http.retrofit.IRequest;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.xyd.AddComplainActivity;

import retrofit2.Call;
import retrofit2.Callback;

public class XYDCommentAdapter extends BaseRecyclerAdapter<XYDComment> {

    /**
     * Taken from the parent view each time a row is created. The request helpers and every Context
     * use in showView depend on it, so no request or bind can happen before the first
     * onCreateContentViewHolder call.
     */
    private Context context;
    /**
     * Shared by all rows and only forwarded in the Intent built by the comment icon; until
     * setXydItem is called that extra is null.
     */
    private XYDItem xydItem;
    public void setXydItem(XYDItem xydItem) {
        this.xydItem = xydItem;
    }

    /**
     * Only the comment list is supplied here; the Context arrives later from
     * onCreateContentViewHolder and the XYDItem from setXydItem.
     */
    public XYDCommentAdapter(List<XYDComment> dataList) {
        super(dataList);
    }

    /**
     * Inflates view_xyd_comment_item against the parent without attaching it, so the parent's
     * layout params apply while the RecyclerView adds the row itself. viewType is ignored, so
     * every row uses the same layout.
     */
    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_xyd_comment_item, viewGroup, false);
        context = viewGroup.getContext();
        return new MyHolder(itemView);
    }

    /**
     * Sends the praise request for one comment asynchronously: type is turned into its decimal
     * string, and the comment id travels with the current token, a signature, a time stamp and the
     * app id. The result goes only to the given callback; nothing in the adapter changes here.
     */
    private void praiseComment(XYDComment xydComment, int type, Callback<BaseResponse<Object>> callback) {
        Call<BaseResponse<Object>> call = IRequest.getInstance(context).getAppApi().xydPraiseComment(type + "", xydComment.getId(),
                TokenManager.getInstance(context).getToken(), SignatureUtils.getSignature(context),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(callback);
    }

    /**
     * Same request shape as praiseComment but through xydBlameComment; the caller decides type,
     * which the holder sets to 1 when adding a blame and 2 when removing one.
     */
    private void blameComment(XYDComment xydComment, int type, Callback<BaseResponse<Object>> callback) {
        Call<BaseResponse<Object>> call = IRequest.getInstance(context).getAppApi().xydBlameComment(type + "", xydComment.getId(),
                TokenManager.getInstance(context).getToken(), SignatureUtils.getSignature(context),
                SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(callback);
    }

    /**
     * Fields are filled by the matching ViewBinder through the Bind annotations. The holder keeps
     * no state of its own, so which comment a row currently shows is tracked only through the tags
     * on ivPraise and ivBlame.
     */
    public class MyHolder extends BaseViewHolder<XYDComment> {
        @Bind(R.id.view_xyd_comment_item_comment_sum)
        TextView tvCommentSum;
        @Bind(R.id.view_xyd_comment_item_praise_sum)
        TextView tvPraiseSum;
        @Bind(R.id.view_xyd_comment_item_blame_sum)
        TextView tvBlameSum;
        @Bind(R.id.view_xyd_comment_item_content)
        RichTextView tvContent;
        @Bind(R.id.view_xyd_comment_item_name)
        TextView tvName;
        @Bind(R.id.view_xyd_comment_item_time)
        TextView tvTime;
        @Bind(R.id.view_xyd_comment_item_comment)
        ImageView ivComment;
        @Bind(R.id.view_xyd_comment_item_praise)
        ImageView ivPraise;
        @Bind(R.id.view_xyd_comment_item_blame)
        ImageView ivBlame;
        @Bind(R.id.view_xyd_comment_item_reply_hint)
        TextView tvReplyHint;
        @Bind(R.id.view_xyd_comment_item_reply_name)
        TextView tvReplyName;
        @Bind(R.id.view_xyd_comment_item_other_content)
        RichTextView tvOtherContent;
        @Bind(R.id.view_xyd_comment_item_other_layout)
        LinearLayout llOther;
        @Bind(R.id.view_xyd_comment_item_other__name)
        TextView tvOtherName;
        @Bind(R.id.view_xyd_comment_item_other__time)
        TextView tvOtherTime;

        public MyHolder(View itemView) {
            super(itemView);
        }

        /**
         * Runs for every bind, including rebinds of a recycled holder, so each view and listener
         * is set on every call rather than once. Each visibility and icon set here is set on both
         * sides of its condition, so nothing left over from a previous entry survives.
         */
        @Override
        public void showView(int position, final XYDComment item) {
            // Both rich text views get the same styling: red mentions and topics, blue links, URLs
            // recognised but numbers not, and emoji sized at 16sp converted to pixels.
            tvContent.setAtColor(Color.RED);
            tvContent.setTopicColor(Color.RED);
            tvContent.setLinkColor(Color.BLUE);
            tvContent.setNeedNumberShow(false);
            tvContent.setNeedUrlShow(true);
            tvContent.setEmojiSize(DensityUtil.sp2px(context, 16));

            tvOtherContent.setAtColor(Color.RED);
            tvOtherContent.setTopicColor(Color.RED);
            tvOtherContent.setLinkColor(Color.BLUE);
            tvOtherContent.setNeedNumberShow(false);
            tvOtherContent.setNeedUrlShow(true);
            tvOtherContent.setEmojiSize(DensityUtil.sp2px(context, 16));

            // A missing total falls back to a zero count, so the counter text is never built from
            // the string null.
            if(item.getTotal() == null) {
                tvCommentSum.setText("0条评论");
            }else {
                tvCommentSum.setText(item.getTotal() + "条评论");
            }
            // Praise and blame counts are shown as the raw strings from the entry, without
            // parsing; they are only parsed when a click changes them.
            tvPraiseSum.setText(item.getClick());
            tvBlameSum.setText(item.getOppclick());
            tvContent.setRichText(item.getContent());
            tvName.setText(item.getName());
            tvTime.setText(item.getCreated());
            // The reply hint and name appear only for a reply, that is when the entry has a
            // father, and are hidden otherwise so a recycled row does not keep them.
            if(item.getFather() != null) {
                tvReplyHint.setVisibility(View.VISIBLE);
                tvReplyName.setVisibility(View.VISIBLE);
                tvReplyName.setText(item.getFather().getName());
            }else {
                tvReplyHint.setVisibility(View.GONE);
                tvReplyName.setVisibility(View.GONE);
            }
            // Only the exact string 1 marks the entry as already praised or blamed; any other
            // value, null included, shows the plain icon.
            if("1".equals(item.getIs_click())) {
                ivPraise.setImageResource(R.mipmap.ic_xyd_praise_select);
            }else {
                ivPraise.setImageResource(R.mipmap.ic_xyd_praise);
            }
            if("1".equals(item.getIs_step())) {
                ivBlame.setImageResource(R.mipmap.ic_xyd_blame_select);
            }else {
                ivBlame.setImageResource(R.mipmap.ic_xyd_blame);
            }
            // The hide value picks the author name colour: 0 orange, 3 the green auxiliary colour,
            // and 1 or any other value the explain colour.
            switch (item.getHide()) {
                case "0":
                    tvName.setTextColor(ContextCompat.getColor(context, R.color.app_btn_orange));
                    break;
                case "1":
                    tvName.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                    break;
                case "3":
                    tvName.setTextColor(ContextCompat.getColor(context, R.color.app_green1_auxiliary));
                    break;
                default:
                    tvName.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                    break;
            }

            // The listener captures this bind's item and is replaced on the next bind, so a tap
            // opens AddComplainActivity for the comment the row shows now, with type 3 and the
            // adapter's XYDItem.
            ivComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AddComplainActivity.class);
                    intent.putExtra("xydItem", xydItem);
                    intent.putExtra("xydComment", item);
                    intent.putExtra("type", 3);
                    context.startActivity(intent);
                }
            });
            // The tag records which entry the row shows. The network callbacks below compare it by
            // identity with their captured item before touching the views, because by then the
            // holder may have been rebound to another entry.
            ivPraise.setTag(item);
            ivBlame.setTag(item);
            ivPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing a praise: the icon, the counter and the entry change first, before
                    // the request is sent with type 2. For example, with click 5 the row shows 4
                    // and the entry stores 4 at once.
                    if ("1".equals(item.getIs_click())) {
                        ivPraise.setImageResource(R.mipmap.ic_xyd_praise);
                        tvPraiseSum.setText((TxtUtil.getInteger(item.getClick()) - 1) + "");
                        item.setIs_click("0");
                        item.setClick((TxtUtil.getInteger(item.getClick()) - 1) + "");
                        // A successful response needs no work because the local state already
                        // matches the request.
                        praiseComment(item, 2, new NetProxyListener<Object>(context) {
                            @Override
                            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                            }

                            @Override
                            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                                super.onResponseCodeError(call, response);
                                // On failure the entry is rolled back from its already lowered
                                // value, so 4 becomes 5 again. The views are restored only if this
                                // row still shows the same entry, while the entry itself is
                                // restored either way.
                                if (ivPraise.getTag() == item) {
                                    ivPraise.setImageResource(R.mipmap.ic_xyd_praise_select);
                                    tvPraiseSum.setText((TxtUtil.getInteger(item.getClick()) + 1) + "");
                                }
                                item.setIs_click("1");
                                item.setClick((TxtUtil.getInteger(item.getClick()) + 1) + "");
                            }

                            @Override
                            public void onResponseError(Call call, Throwable throwable) {
                                super.onResponseError(call, throwable);
                                if (ivPraise.getTag() == item) {
                                    ivPraise.setImageResource(R.mipmap.ic_xyd_praise_select);
                                    tvPraiseSum.setText((TxtUtil.getInteger(item.getClick()) + 1) + "");
                                }
                                item.setIs_click("1");
                                item.setClick((TxtUtil.getInteger(item.getClick()) + 1) + "");
                            }
                        });
                    } else {
                        // Adding a praise mirrors the branch above: the state moves up by one
                        // immediately and the request goes out with type 1, so click 5 shows 6 at
                        // once.
                        ivPraise.setImageResource(R.mipmap.ic_xyd_praise_select);
                        tvPraiseSum.setText((TxtUtil.getInteger(item.getClick()) + 1) + "");
                        item.setIs_click("1");
                        item.setClick((TxtUtil.getInteger(item.getClick()) + 1) + "");
                        praiseComment(item, 1, new NetProxyListener<Object>(context) {
                            @Override
                            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                            }

                            @Override
                            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                                super.onResponseCodeError(call, response);
                                // Failure lowers the entry from its raised value, 6 back to 5,
                                // with the same identity check guarding the views.
                                if (ivPraise.getTag() == item) {
                                    ivPraise.setImageResource(R.mipmap.ic_xyd_praise);
                                    tvPraiseSum.setText((TxtUtil.getInteger(item.getClick()) - 1) + "");
                                }
                                item.setIs_click("0");
                                item.setClick((TxtUtil.getInteger(item.getClick()) - 1) + "");
                            }

                            @Override
                            public void onResponseError(Call call, Throwable throwable) {
                                super.onResponseError(call, throwable);
                                if (ivPraise.getTag() == item) {
                                    ivPraise.setImageResource(R.mipmap.ic_xyd_praise);
                                    tvPraiseSum.setText((TxtUtil.getInteger(item.getClick()) - 1) + "");
                                }
                                item.setIs_click("0");
                                item.setClick((TxtUtil.getInteger(item.getClick()) - 1) + "");
                            }
                        });
                    }
                }
            });
            ivBlame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blame follows the praise logic field for field, using is_step and oppclick
                    // instead of is_click and click, and blameComment instead of praiseComment.
                    if ("1".equals(item.getIs_step())) {
                        ivBlame.setImageResource(R.mipmap.ic_xyd_blame);
                        tvBlameSum.setText((TxtUtil.getInteger(item.getOppclick()) - 1) + "");
                        item.setIs_step("0");
                        item.setOppclick((TxtUtil.getInteger(item.getOppclick()) - 1) + "");
                        blameComment(item, 2, new NetProxyListener<Object>(context) {
                            @Override
                            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                            }

                            @Override
                            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                                super.onResponseCodeError(call, response);
                                // Both error callbacks repeat the same rollback, so a change to
                                // the undo steps must be made in each of them, on both the praise
                                // and the blame paths.
                                if (ivBlame.getTag() == item) {
                                    ivBlame.setImageResource(R.mipmap.ic_xyd_blame_select);
                                    tvBlameSum.setText((TxtUtil.getInteger(item.getOppclick()) + 1) + "");
                                }
                                item.setIs_step("1");
                                item.setOppclick((TxtUtil.getInteger(item.getOppclick()) + 1) + "");
                            }

                            @Override
                            public void onResponseError(Call call, Throwable throwable) {
                                super.onResponseError(call, throwable);
                                if (ivBlame.getTag() == item) {
                                    ivBlame.setImageResource(R.mipmap.ic_xyd_blame_select);
                                    tvBlameSum.setText((TxtUtil.getInteger(item.getOppclick()) + 1) + "");
                                }
                                item.setIs_step("1");
                                item.setOppclick((TxtUtil.getInteger(item.getOppclick()) + 1) + "");
                            }
                        });
                    } else {
                        ivBlame.setImageResource(R.mipmap.ic_xyd_blame_select);
                        tvBlameSum.setText((TxtUtil.getInteger(item.getOppclick()) + 1) + "");
                        item.setIs_step("1");
                        item.setOppclick((TxtUtil.getInteger(item.getOppclick()) + 1) + "");
                        // Type 1 adds a blame. If oppclick was 2, the row shows 3 at once, and any
                        // failure lowers it back to 2.
                        blameComment(item, 1, new NetProxyListener<Object>(context) {
                            @Override
                            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                            }

                            @Override
                            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                                super.onResponseCodeError(call, response);
                                if (ivBlame.getTag() == item) {
                                    ivBlame.setImageResource(R.mipmap.ic_xyd_blame);
                                    tvBlameSum.setText((TxtUtil.getInteger(item.getOppclick()) - 1) + "");
                                }
                                item.setIs_step("0");
                                item.setOppclick((TxtUtil.getInteger(item.getOppclick()) - 1) + "");
                            }

                            @Override
                            public void onResponseError(Call call, Throwable throwable) {
                                super.onResponseError(call, throwable);
                                if (ivBlame.getTag() == item) {
                                    ivBlame.setImageResource(R.mipmap.ic_xyd_blame);
                                    tvBlameSum.setText((TxtUtil.getInteger(item.getOppclick()) - 1) + "");
                                }
                                item.setIs_step("0");
                                item.setOppclick((TxtUtil.getInteger(item.getOppclick()) - 1) + "");
                            }
                        });
                    }
                }
            });
            // The nested block shows the replied-to comment's content, author and time. It is
            // hidden for top-level entries so a recycled row does not show a previous entry's
            // father.
            if(item.getFather() != null) {
                llOther.setVisibility(View.VISIBLE);
                tvOtherContent.setRichText(item.getFather().getContent());
                tvOtherName.setText(item.getFather().getName());
                tvOtherTime.setText(item.getFather().getCreated());
                // The father's hide value colours both its name in the nested block and the reply
                // name above, using the same mapping as the author name.
                switch (item.getFather().getHide()) {
                    case "0":
                        tvOtherName.setTextColor(ContextCompat.getColor(context, R.color.app_btn_orange));
                        tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.app_btn_orange));
                        break;
                    case "1":
                        tvOtherName.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                        tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                        break;
                    case "3":
                        tvOtherName.setTextColor(ContextCompat.getColor(context, R.color.app_green1_auxiliary));
                        tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.app_green1_auxiliary));
                        break;
                    default:
                        tvOtherName.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                        tvReplyName.setTextColor(ContextCompat.getColor(context, R.color.app_txt_explain));
                        break;
                }
            }else {
                llOther.setVisibility(View.GONE);
            }
        }
    }
}
