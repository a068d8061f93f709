/*
 * A RecyclerView adapter that renders a list of XYDItem posts. Each row shows the title, the
 * content, the author, counts, an optional image strip and an optional official reply.
 * onCreateContentViewHolder inflates a row and records the parent's Context. That shared context
 * is then used by every showView and by the praise and blame requests, so a holder must be created
 * before either runs. Tapping the praise or blame icon updates the row and the item at once, then
 * sends the request through praise or blame. If the call fails, the change is rolled back.
 * Row-wide behaviour comes from two setters: one shows the official-reply button, the other
 * registers the listener that button calls.
 */
package net.torsania.crm.ui.activity.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.shuyu.textutillib.RichTextView;

import custom.base.entity.FileNet;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.xyd.XYDItem;
import custom.base.utils.DensityUtil;
import custom.base.utils.RecentTimeUtils;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.http.retrofit.IRequest;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.FullylayoutManager.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.fragment.adapter.ShowImgAdapter;
import net.torsania.crm.utils.intent.ImagePreviewIntent;

import retrofit2.Call;
import retrofit2.Callback;

public class XYDAdapter extends BaseRecyclerAdapter<XYDItem> {

    private Activity activity;
    /**
     * Read on every showView for every row, so a change only shows on rows bound after it is set.
     */
    private boolean officialReply = false;
    /**
     * Null until setOnOfficialReplyClick is called. While null, taps on the official-reply button
     * do nothing.
     */
    OnOfficialReplyClick onOfficialReplyClick = null;
    /**
     * Null until the first holder is created. showView, praise and blame all read it, which is why
     * binding must follow creation.
     */
    private Context context;

    public XYDAdapter(List<XYDItem> data, Activity activity) {
        super(data);
        this.activity = activity;
    }

    public void setOfficialReply(boolean officialReply) {
        this.officialReply = officialReply;
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_xyd_item, parent, false);
        // Overwritten on every holder creation with the parent's context. All rows share whichever
        // value was stored last.
        context = parent.getContext();
        return new MyHolder(itemView);
    }

    /**
     * Inner (non-static) class so that showView can reach the adapter's context, officialReply,
     * onOfficialReplyClick, praise and blame.
     */
    public class MyHolder extends BaseViewHolder<XYDItem> {


        @Bind(R.id.view_xyd_item_title)
        RichTextView tvTitle;
        @Bind(R.id.view_xyd_item_official_reply)
        TextView tvOfficialReply;
        @Bind(R.id.view_xyd_item_content)
        RichTextView tvContent;
        @Bind(R.id.view_xyd_item_name)
        TextView tvName;
        @Bind(R.id.view_xyd_item_time)
        TextView tvTime;
        @Bind(R.id.view_xyd_item_comment_sum)
        TextView tvCommentSum;
        @Bind(R.id.view_xyd_item_praise_icon)
        ImageView ivPraise;
        @Bind(R.id.view_xyd_item_praise_sum)
        TextView tvPraiseSum;
        @Bind(R.id.view_xyd_item_blame_icon)
        ImageView ivBlame;
        @Bind(R.id.view_xyd_item_blame_sum)
        TextView tvBlameSum;
        @Bind(R.id.view_xyd_item_img_recyclerview)
        RecyclerView imgRecyclerView;
        @Bind(R.id.view_xyd_item_official_layout)
        LinearLayout llOfficial;
        @Bind(R.id.view_xyd_item_official_name)
        TextView tvOfficialName;
        @Bind(R.id.view_xyd_item_official_time)
        TextView tvOfficialTime;
        @Bind(R.id.view_xyd_item_official_content)
        RichTextView tvOfficialContent;
        @Bind(R.id.view_xyd_item_source)
        TextView tvSource;

        public MyHolder( View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final XYDItem item) {
            // Styling is reapplied on every bind. The emoji size is 16sp converted to pixels with
            // the shared context.
            tvTitle.setAtColor(Color.RED);
            tvTitle.setTopicColor(Color.RED);
            tvTitle.setLinkColor(Color.BLUE);
            tvTitle.setNeedNumberShow(false);
            tvTitle.setNeedUrlShow(true);
            tvTitle.setEmojiSize(DensityUtil.sp2px(context, 16));

            tvContent.setAtColor(Color.RED);
            tvContent.setTopicColor(Color.RED);
            tvContent.setLinkColor(Color.BLUE);
            tvContent.setNeedNumberShow(false);
            tvContent.setNeedUrlShow(true);
            tvContent.setEmojiSize(DensityUtil.sp2px(context, 16));


            tvOfficialContent.setAtColor(Color.RED);
            tvOfficialContent.setTopicColor(Color.RED);
            tvOfficialContent.setLinkColor(Color.BLUE);
            tvOfficialContent.setNeedNumberShow(false);
            tvOfficialContent.setNeedUrlShow(true);
            tvOfficialContent.setEmojiSize(DensityUtil.sp2px(context, 16));

            // Governed by the adapter-wide flag, not by the item, so every row shows or hides this
            // button the same way.
            if (officialReply) {
                tvOfficialReply.setVisibility(View.VISIBLE);
            } else {
                tvOfficialReply.setVisibility(View.GONE);
            }
            tvTitle.setRichText(item.getTitle());
            tvContent.setRichText(item.getContent());
            tvName.setText(item.getName());
            tvTime.setText(item.getCreated());
            // The counts are shown as the raw strings from the item. The click handlers below
            // rewrite both these texts and the item's strings.
            tvPraiseSum.setText(item.getClick());
            tvBlameSum.setText(item.getOpposition());
            tvCommentSum.setText(item.getTotal());

            // "1" marks the icon as selected. Null or any other value gives the plain icon, since
            // "1".equals(null) is false.
            if ("1".equals(item.getIs_click())) {
                ivPraise.setImageResource(R.mipmap.ic_xyd_praise_select);
            } else {
                ivPraise.setImageResource(R.mipmap.ic_xyd_praise);
            }
            if ("1".equals(item.getIs_step())) {
                ivBlame.setImageResource(R.mipmap.ic_xyd_blame_select);
            } else {
                ivBlame.setImageResource(R.mipmap.ic_xyd_blame);
            }

            // Only "1" uses the orange title colour. Every other value, null included, uses the
            // main title colour.
            if ("1".equals(item.getIs_red())) {
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.app_btn_orange));
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(context, R.color.app_title_main));
            }

            // Only "0" shows the PC label. Null and any other value show the app label.
            if ("0".equals(item.getSource())) {
                tvSource.setText("来自 PC端");
            } else {
                tvSource.setText("来自 CRM-APP");
            }

            // A null getCheckbox() is switched as "". "1", "2", null and unknown values all get the
            // explain colour.
            switch (item.getCheckbox() == null ? "" : item.getCheckbox()) {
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


            // The item object is stored as a tag on both icons. The callbacks compare it by
            // identity to tell whether this holder still shows the same item when the response
            // arrives.
            ivPraise.setTag(item);
            ivBlame.setTag(item);
            // Optimistic toggle: the icon, the count text and the item change before the request
            // is sent. For example, click "5" with is_click "0" shows 6, sets is_click "1" and
            // click "6", then calls praise with flag 1.
            ivPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Undo branch: the count goes down by one and praise is called with flag 2.
                    if ("1".equals(item.getIs_click())) { //取消点赞
                        ivPraise.setImageResource(R.mipmap.ic_xyd_praise);
                        tvPraiseSum.setText((TxtUtil.getInteger(item.getClick()) - 1) + "");
                        item.setIs_click("0");
                        item.setClick((TxtUtil.getInteger(item.getClick()) - 1) + "");
                        // Success does nothing, because the local state already matches the
                        // request.
                        praise(item, 2, new NetProxyListener<Object>(context) {
                            @Override
                            public void onResponseSuccess(Call call, BaseResponse<Object> response) {

                            }

                            @Override
                            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                                super.onResponseCodeError(call, response);
                                // The views are restored only if the holder still shows this item.
                                // The item itself is always reverted, so a later bind shows the
                                // restored state. The text is computed before setClick, so both
                                // use the same current value: "4" shows 5 and is stored as "5".
                                if (ivPraise.getTag() == item) {
                                    ivPraise.setImageResource(R.mipmap.ic_xyd_praise_select);
                                    tvPraiseSum.setText((TxtUtil.getInteger(item.getClick()) + 1) + "");
                                }
                                item.setIs_click("1");
                                item.setClick((TxtUtil.getInteger(item.getClick()) + 1) + "");
                            }

                            @Override
                            public void onResponseError(Call call, Throwable t) {
                                super.onResponseError(call, t);
                                // A transport failure is rolled back exactly like a server error
                                // code.
                                if (ivPraise.getTag() == item) {
                                    ivPraise.setImageResource(R.mipmap.ic_xyd_praise_select);
                                    tvPraiseSum.setText((TxtUtil.getInteger(item.getClick()) + 1) + "");
                                }
                                item.setIs_click("1");
                                item.setClick((TxtUtil.getInteger(item.getClick()) + 1) + "");
                            }
                        });

                    } else {
                        ivPraise.setImageResource(R.mipmap.ic_xyd_praise_select);
                        tvPraiseSum.setText((TxtUtil.getInteger(item.getClick()) + 1) + "");
                        item.setIs_click("1");
                        item.setClick((TxtUtil.getInteger(item.getClick()) + 1) + "");
                        // Add branch, flag 1. On failure it mirrors the undo branch: "6" reverts
                        // to 5 and is_click goes back to "0".
                        praise(item, 1, new NetProxyListener<Object>(context) {
                            @Override
                            public void onResponseSuccess(Call call, BaseResponse<Object> response) {

                            }

                            @Override
                            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                                super.onResponseCodeError(call, response);
                                if (ivPraise.getTag() == item) {
                                    ivPraise.setImageResource(R.mipmap.ic_xyd_praise);
                                    tvPraiseSum.setText((TxtUtil.getInteger(item.getClick()) - 1) + "");
                                }
                                item.setIs_click("0");
                                item.setClick((TxtUtil.getInteger(item.getClick()) - 1) + "");
                            }

                            @Override
                            public void onResponseError(Call call, Throwable t) {
                                super.onResponseError(call, t);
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

            // Same optimistic toggle-and-rollback scheme as praise, applied to is_step and the
            // opposition count through blame.
            ivBlame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("1".equals(item.getIs_step())) {
                        ivBlame.setImageResource(R.mipmap.ic_xyd_blame);
                        tvBlameSum.setText((TxtUtil.getInteger(item.getOpposition()) - 1) + "");
                        item.setIs_step("0");
                        item.setOpposition((TxtUtil.getInteger(item.getOpposition()) - 1) + "");
                        // Removing the blame sends flag 2; a failure restores is_step "1" and adds
                        // one back.
                        blame(item, 2, new NetProxyListener<Object>(context) {
                            @Override
                            public void onResponseSuccess(Call call, BaseResponse<Object> response) {

                            }

                            @Override
                            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                                super.onResponseCodeError(call, response);
                                if (ivBlame.getTag() == item) {
                                    ivBlame.setImageResource(R.mipmap.ic_xyd_blame_select);
                                    tvBlameSum.setText((TxtUtil.getInteger(item.getOpposition()) + 1) + "");
                                }
                                item.setIs_step("1");
                                item.setOpposition((TxtUtil.getInteger(item.getOpposition()) + 1) + "");
                            }

                            @Override
                            public void onResponseError(Call call, Throwable t) {
                                super.onResponseError(call, t);
                                if (ivBlame.getTag() == item) {
                                    ivBlame.setImageResource(R.mipmap.ic_xyd_blame_select);
                                    tvBlameSum.setText((TxtUtil.getInteger(item.getOpposition()) + 1) + "");
                                }
                                item.setIs_step("1");
                                item.setOpposition((TxtUtil.getInteger(item.getOpposition()) + 1) + "");
                            }
                        });

                    } else {
                        ivBlame.setImageResource(R.mipmap.ic_xyd_blame_select);
                        tvBlameSum.setText((TxtUtil.getInteger(item.getOpposition()) + 1) + "");
                        item.setIs_step("1");
                        item.setOpposition((TxtUtil.getInteger(item.getOpposition()) + 1) + "");
                        // Adding a blame sends flag 1; a failure restores is_step "0" and
                        // subtracts one again.
                        blame(item, 1, new NetProxyListener<Object>(context) {
                            @Override
                            public void onResponseSuccess(Call call, BaseResponse<Object> response) {

                            }

                            @Override
                            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                                super.onResponseCodeError(call, response);
                                if (ivBlame.getTag() == item) {
                                    ivBlame.setImageResource(R.mipmap.ic_xyd_blame);
                                    tvBlameSum.setText((TxtUtil.getInteger(item.getOpposition()) - 1) + "");
                                }
                                item.setIs_step("0");
                                item.setOpposition((TxtUtil.getInteger(item.getOpposition()) - 1) + "");
                            }

                            @Override
                            public void onResponseError(Call call, Throwable t) {
                                super.onResponseError(call, t);
                                if (ivBlame.getTag() == item) {
                                    ivBlame.setImageResource(R.mipmap.ic_xyd_blame);
                                    tvBlameSum.setText((TxtUtil.getInteger(item.getOpposition()) - 1) + "");
                                }
                                item.setIs_step("0");
                                item.setOpposition((TxtUtil.getInteger(item.getOpposition()) - 1) + "");
                            }
                        });
                    }
                }
            });

            // Each image path becomes a FileNet. A null or empty list hides the strip instead of
            // leaving a previous row's images visible.
            List<String> list = item.getMainImg();
            // Declared final so the click listener can hand this exact list to the image viewer.
            final ArrayList<FileNet> imageList = new ArrayList<>();
            //图片列表
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    imageList.add(new FileNet()
                            .setFilepath(list.get(i)));
                }
                // A new layout manager and adapter are attached on every bind, so the strip never
                // keeps a previous item's adapter.
                imgRecyclerView.setLayoutManager(new FullyLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                imgRecyclerView.setItemAnimator(new DefaultItemAnimator());
                imgRecyclerView.setVisibility(View.VISIBLE);
                // Nested scrolling is turned off, so the horizontal strip does not take over the
                // list's scrolling.
                imgRecyclerView.setNestedScrollingEnabled(false);
                ShowImgAdapter imgAdapter = new ShowImgAdapter(imageList);
                imgAdapter.setOnItemClickListener(new OnItemClickListener<FileNet>() {
                    @Override
                    public void onItemClick(View v, int position, FileNet item) {
                        // The position is the index within imageList, so the viewer opens on the
                        // tapped image.
                        ImagePreviewIntent.startImageViewer(context, position, imageList);
                    }
                });
                imgRecyclerView.setAdapter(imgAdapter);
            } else {
                imgRecyclerView.setVisibility(View.GONE);
            }
            //官方回复
            if (item.getOfficial() != null) {
                // The block is shown only when the item has an official object; otherwise it is
                // hidden with GONE.
                llOfficial.setVisibility(View.VISIBLE);
                tvOfficialName.setText(item.getOfficial().getName());
                tvOfficialContent.setRichText(item.getOfficial().getContent());
                // Appending "000" to the text multiplies the value by 1000, so 1234 becomes
                // 1234000 before formatting. A null created value would produce "null000".
                tvOfficialTime.setText(RecentTimeUtils.formatBeforeTime(item.getOfficial().getCreated() + "000"));

            } else {
                llOfficial.setVisibility(View.GONE);
            }
            // The listener reads onOfficialReplyClick at tap time, not bind time. A listener set
            // after binding still gets taps.
            tvOfficialReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onOfficialReplyClick != null) {
                        onOfficialReplyClick.onOfficialReply(item);
                    }
                }
            });
        }
    }

    //点赞取消点赞
    private void praise(XYDItem item, int flag, Callback<BaseResponse<Object>> callback) {
        // Sends the flag as text, together with the item's id and uid, the stored token, a
        // signature, a timestamp and the app id. enqueue runs the call asynchronously, so the
        // callback fires after this method returns.
        Call<BaseResponse<Object>> call = IRequest.getInstance(context).getAppApi().
                xydPraise(flag + "",
                        item.getId(),
                        item.getUid(),
                        TokenManager.getInstance(context).getToken(),
                        SignatureUtils.getSignature(context),
                        SignatureUtils.getTimeStamp(),
                        SignatureUtils.APP_ID);
        call.enqueue(callback);
    }

    //踩 取消踩
    private void blame(XYDItem item, int flag, Callback<BaseResponse<Object>> callback) {
        // Same request shape as praise, sent to the blame endpoint. The flag uses the same values:
        // 1 adds, 2 removes.
        Call<BaseResponse<Object>> call = IRequest.getInstance(context).getAppApi().
                xydBlame(flag + "",
                        item.getId(),
                        item.getUid(),
                        TokenManager.getInstance(context).getToken(),
                        SignatureUtils.getSignature(context),
                        SignatureUtils.getTimeStamp(),
                        SignatureUtils.APP_ID);
        call.enqueue(callback);
    }

    /**
     * 官方回复点击回调接口
     */
    public interface OnOfficialReplyClick {
        /**
         * Called with the row's item when its official-reply button is tapped.
         */
        void onOfficialReply(XYDItem item);
    }

    /**
     * 设置回调接口
     *
     * @param onOfficialReplyClick
     */
    public void setOnOfficialReplyClick(OnOfficialReplyClick onOfficialReplyClick) {
        // Passing null turns the official-reply button into a no-op.
        this.onOfficialReplyClick = onOfficialReplyClick;
    }
}
