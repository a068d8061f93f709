/*
 * Shows one xyd entry with a header (title, content, author, counts, images, official reply) above
 * its paged comment list, and lets the user praise, blame, comment on, officially reply to or
 * delete it. The entry starts from the "data" extra and its key from the "id" extra;
 * initHeaderView draws whatever item holds, and requestDetail replaces item with server data and
 * draws it again. onRefresh runs on every onResume and on pull-to-refresh, reloading the detail
 * and comment page 1, while loadMore moves the shared page counter forward. Praise and blame
 * change item and the header before their request is sent and undo the change if it fails.
 */
package net.torsania.crm.ui.activity.xyd;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.shuyu.textutillib.RichTextView;

import custom.base.entity.FileNet;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.xyd.XYDComment;
import custom.base.entity.xyd.XYDItem;
import custom.base.entity.xyd.XYDPermission;
import custom.base.utils.DensityUtil;
import custom.base.utils.RecentTimeUtils;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.http.listener.ResponseListener;
import custom.frame.http.retrofit.IRequest;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.dialog.SimpleHintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;
import custom.widgets.FullylayoutManager.FullyLinearLayoutManager;
import custom.widgets.headerViewpager.HeaderScrollHelper;
import custom.widgets.headerViewpager.HeaderViewPager;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.xyd.adapter.XYDCommentAdapter;
import net.torsania.crm.ui.decoration.DecorationLine;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.ui.fragment.adapter.ShowImgAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.utils.popwindow.OnPopClickListener;
import net.torsania.crm.utils.popwindow.PopItem;
import net.torsania.crm.utils.popwindow.PopwindowUtil;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

import retrofit2.Call;

/**
 * 向阳点
 */
public class XydDetailActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener {

    @Bind(R.id.act_xyd_detail_root_layout)
    RelativeLayout rlRootLayout;
    @Bind(R.id.title)
    TitleNormal titleNormal;
    @Bind(R.id.act_xyd_detail_refreshlayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.act_xyd_detail_header_viewpager)
    HeaderViewPager headerViewPager;
    @Bind(R.id.act_xyd_detail_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;
    @Bind(R.id.view_xyd_detail_header_title)
    RichTextView tvTitle;//标题
    @Bind(R.id.view_xyd_detail_header_content)
    RichTextView tvContent;//内容
    @Bind(R.id.view_xyd_detail_header_name)
    TextView tvName;//发言人
    @Bind(R.id.view_xyd_detail_header_time)
    TextView tvTime;//时间
    @Bind(R.id.view_xyd_detail_header_praise_icon_btn)
    LinearLayout llPraise;//点赞一层
    @Bind(R.id.view_xyd_detail_header_blame_icon_btn)
    LinearLayout llBlame;//呸层
    @Bind(R.id.view_xyd_detail_header_comment_btn)
    LinearLayout llComment;//评论一层
    @Bind(R.id.view_xyd_detail_header_official_layout)
    LinearLayout llOfficial;//官方回复
    @Bind(R.id.view_xyd_detail_header_official_name)
    TextView tvOfficialName;//官方回复姓名
    @Bind(R.id.view_xyd_detail_header_official_time)
    TextView tvOfficialTime;//官方回复时间
    @Bind(R.id.view_xyd_detail_header_official_content)
    RichTextView tvOfficialContent;//官方回复内容
    @Bind(R.id.view_xyd_detail_header_praise_icon)
    ImageView ivPraise;//点赞
    @Bind(R.id.view_xyd_detail_header_blame_icon)
    ImageView ivBlame;//呸
    @Bind(R.id.view_xyd_detail_header_comment)
    ImageView ivComment;//发表评论
    @Bind(R.id.view_xyd_detail_header_praise_sum)
    TextView tvPraiseSum;//点赞数量
    @Bind(R.id.view_xyd_detail_header_blame_sum)
    TextView tvBlameSum;//呸数量
    @Bind(R.id.view_xyd_detail_header_comment_sum)
    TextView tvCommentSum;//评论数量
    @Bind(R.id.view_xyd_detail_header_official_reply)
    TextView tvOfficialReply;//官方回复按钮
    @Bind(R.id.act_xyd_detail_add_layout)
    RelativeLayout rlAdd;//发表评论
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    @Bind(R.id.view_xyd_detail_header_source)
    TextView tvSource;//来源

    @Bind(R.id.view_xyd_detail_header_img_recyclerview)
    RecyclerView imgRecyclerView;//图片
    /**
     * Created in initView and shown, with touch-outside and back cancelling disabled, only while a
     * delete request is in progress.
     */
    private WaitDialog waitDialog;//等待框

    /**
     * The adapter is built over this same list object; requestCommentList clears and appends to it
     * in place and then notifies the adapter, so reassigning the field would leave the adapter
     * showing a stale list.
     */
    List<XYDComment> xydList = new ArrayList<>();
    private XYDCommentAdapter xydAdapter;
    /**
     * Last comment page requested: onRefresh sets it to 1, loadMore raises it before asking, and a
     * failed load lowers it again.
     */
    private int page = 1;
    /**
     * Key passed to the detail and comment-list requests; getStringExtra yields null when the "id"
     * extra is missing, so the "" default only lasts until initObject runs.
     */
    private String id = "";
    /**
     * Current entry: it starts from the "data" extra, is replaced by each successful detail load,
     * is changed in place by praise and blame, and is returned to the caller on back or slide
     * exit. It can stay null, in which case the header and the click actions do nothing.
     */
    private XYDItem item = null;

    @Override
    public int getLayoutID() {
        return R.layout.act_xyd_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        waitDialog = new WaitDialog(this);
        tvTitle.setAtColor(Color.RED);
        tvTitle.setTopicColor(Color.RED);
        tvTitle.setLinkColor(Color.BLUE);
        tvTitle.setNeedNumberShow(false);
        tvTitle.setNeedUrlShow(true);
        tvTitle.setEmojiSize(DensityUtil.sp2px(this, 16));

        tvContent.setAtColor(Color.RED);
        tvContent.setTopicColor(Color.RED);
        tvContent.setLinkColor(Color.BLUE);
        tvContent.setNeedNumberShow(false);
        tvContent.setNeedUrlShow(true);
        tvContent.setEmojiSize(DensityUtil.sp2px(this, 16));

        tvOfficialContent.setAtColor(Color.RED);
        tvOfficialContent.setTopicColor(Color.RED);
        tvOfficialContent.setLinkColor(Color.BLUE);
        tvOfficialContent.setNeedNumberShow(false);
        tvOfficialContent.setNeedUrlShow(true);
        tvOfficialContent.setEmojiSize(DensityUtil.sp2px(this, 16));

        refreshLayout.setColorSchemeResources(R.color.app_main_color);

        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.addItemDecoration(new DecorationLine(1));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Tells the header pager which view it should treat as the scrollable content; it is given
        // the comment list so header scrolling can take the list's scroll position into account.
        headerViewPager.setCurrentScrollableContainer(new HeaderScrollHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                return autoLoadRecyclerView;
            }
        });
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        item = (XYDItem) getIntent().getSerializableExtra("data");
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Sends an event with this code and the current user's id through DotUtils; onDestroy
        // sends the same code again with an extra true argument.
        DotUtils.getInstance().dot(appApi, this, "190005", "1", AuthManager.getInstance(this).getUserBase().getId());

        // requestDetail calls setXydItem on this adapter, so it has to exist before any detail
        // response arrives.
        xydAdapter = new XYDCommentAdapter(xydList);
        autoLoadRecyclerView.setAdapter(xydAdapter);

        // Draws the header straight from the intent's item, so content is visible before the
        // detail request answers.
        initHeaderView();//头部信息
        getPermission();//确认权限
    }

    @Override
    public void initListener() {
        super.initListener();
        titleNormal.setIcon1Listener(this);
        refreshLayout.setOnRefreshListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);

        tvOfficialReply.setOnClickListener(this);
        llComment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == titleNormal.getIcon1().getId()) {
            List<PopItem> popItems = new ArrayList<>();
            popItems.add(new PopItem().setName("删除").setResId(R.mipmap.ic_delete_orange));
            // The popup has a single entry at index 0 (delete), so the switch only handles 0.
            new PopwindowUtil().showTopPop(titleNormal.getIcon1(), this, popItems, 0, 0).setOnPopClickListener(new OnPopClickListener() {
                @Override
                public void onClick(int index) {
                    switch (index) {
                        case 0:
                            // Without an item there is nothing to delete, so the choice is
                            // ignored.
                            if (item != null) {
                                SimpleHintDialog dialog = new SimpleHintDialog(getActivity());
                                dialog.setContentString("确定删除本条吐槽？");
                                dialog.show();
                                dialog.setOnEnterClickListener(new OnEnterClickListener() {
                                    @Override
                                    public void onEnter() {
                                        // The wait dialog is made non-dismissable so the user
                                        // cannot interact with the screen until the delete request
                                        // answers.
                                        waitDialog.setCanceledOnTouchOutside(false);
                                        waitDialog.setCancelable(false);
                                        waitDialog.show();
                                        delete(item, new NetProxyListener<Object>(getALiveNetCallback()) {
                                            @Override
                                            public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                                                waitDialog.dismiss();
                                                // On success returns RESULT_OK with type 1, unlike
                                                // the type 2 that back and slide exit return
                                                // together with the item, and closes the screen.
                                                Intent intent = new Intent();
                                                intent.putExtra("type", 1);
                                                setResult(RESULT_OK, intent);
                                                finish();

                                            }

                                            @Override
                                            public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                                                super.onResponseCodeError(call, response);
                                                waitDialog.dismiss();
                                            }

                                            @Override
                                            public void onResponseError(Call call, Throwable t) {
                                                super.onResponseError(call, t);
                                                waitDialog.dismiss();
                                            }
                                        });
                                    }
                                });
                            }

                            break;
                    }
                }
            });
        } else if (clickID == llComment.getId()) {//评论

            if (item != null) {
                // Comment mode: AddComplainActivity gets the entry and type 2.
                Intent intent = new Intent(this, AddComplainActivity.class);
                intent.putExtra("xydItem", item);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        } else if (clickID == tvOfficialReply.getId()) {//官方回复

            if (item != null) {
                Intent intent = new Intent(this, AddComplainActivity.class);
                intent.putExtra("xydItem", item);
                // Official-reply mode (type 4): when the entry already has an official reply its
                // content is passed along as "content"; otherwise that extra is left out.
                if(item.getOfficial()!=null) {
                    intent.putExtra("content", item.getOfficial().getContent());
                }
                intent.putExtra("type", 4);
                startActivity(intent);
            }

        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestDetail();
        requestCommentList(page);
    }

    @Override
    public void loadMore() {
        requestDetail();
        requestCommentList(++page);
    }

    //头部主体信息
    private void initHeaderView() {
        // Only runs its body when item is non-null, so a screen started without "data" keeps an
        // empty header until requestDetail succeeds. It is called again after each detail load and
        // each time sets all views and listeners afresh.
        if (item != null) {
            // The title icon, which opens the delete menu, is only shown when the entry's is_del
            // flag is "1".
            if ("1".equals(item.getIs_del())) {
                titleNormal.getIcon1().setVisibility(View.VISIBLE);
            } else {
                titleNormal.getIcon1().setVisibility(View.GONE);
            }

            tvTitle.setRichText(item.getTitle());
            tvContent.setRichText(item.getContent());
            tvName.setText(item.getName());
            tvTime.setText(item.getCreated());

            // Counts arrive as strings and are shown as given; the comment label puts a fixed
            // prefix before the total.
            tvPraiseSum.setText(item.getClick());
            tvBlameSum.setText(item.getOpposition());
            tvCommentSum.setText("评论 " + item.getTotal());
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
            if ("1".equals(item.getIs_red())) {
                tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_btn_orange));
            } else {
                tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_title_main));
            }
            // Source "0" shows the PC label; any other value, null included, shows the app label.
            if ("0".equals(item.getSource())) {
                tvSource.setText("来自 PC端");
            } else {
                tvSource.setText("来自 CRM-APP");
            }
            // A null checkbox is mapped to "" because a switch on a null String throws
            // NullPointerException; "0" and "3" get their own name colours, while "1" and every
            // other value get the explain colour.
            switch (item.getCheckbox() == null ? "" : item.getCheckbox()) {
                case "0":
                    tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_btn_orange));
                    break;
                case "1":
                    tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_explain));
                    break;
                case "3":
                    tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_green1_auxiliary));
                    break;
                default:
                    tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.app_txt_explain));
                    break;
            }

            // Toggles praise by updating first and rolling back on failure. With is_click "1" and
            // click "5", the icon is cleared, the label and item.click become "4", and type 2 is
            // sent; a code or network error restores the selected icon and "5". With is_click not
            // "1" the same happens in reverse with type 1.
            llPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        if("1".equals(item.getIs_click())){
                            ivPraise.setImageResource(R.mipmap.ic_xyd_praise);
                            tvPraiseSum.setText("" + (TxtUtil.getInteger(item.getClick()) - 1));
                            item.setIs_click("0");
                            item.setClick("" + (TxtUtil.getInteger(item.getClick()) - 1));
                            praise(item, 2, new NetProxyListener<Object>(getALiveNetCallback()) {
                                // Nothing to do on success, since item and the views were already
                                // updated before the request.
                                @Override
                                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                                }

                                @Override
                                public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                                    super.onResponseCodeError(call, response);

                                    // Rollback: the click count is read from the already
                                    // decremented item, so adding 1 restores the value from before
                                    // the tap.
                                    ivPraise.setImageResource(R.mipmap.ic_xyd_praise_select);
                                    tvPraiseSum.setText("" + (TxtUtil.getInteger(item.getClick()) + 1));
                                    item.setIs_click("1");
                                    item.setClick("" + (TxtUtil.getInteger(item.getClick()) + 1));
                                }

                                @Override
                                public void onResponseError(Call call, Throwable t) {
                                    super.onResponseError(call, t);

                                    ivPraise.setImageResource(R.mipmap.ic_xyd_praise_select);
                                    tvPraiseSum.setText("" + (TxtUtil.getInteger(item.getClick()) + 1));
                                    item.setIs_click("1");
                                    item.setClick("" + (TxtUtil.getInteger(item.getClick()) + 1));
                                }
                            });
                        }else{
                            // Adding a praise sends type 1; each rollback below subtracts the 1
                            // that was added here.
                            ivPraise.setImageResource(R.mipmap.ic_xyd_praise_select);
                            tvPraiseSum.setText("" + (TxtUtil.getInteger(item.getClick()) + 1));
                            item.setIs_click("1");
                            item.setClick("" + (TxtUtil.getInteger(item.getClick()) + 1));
                            praise(item, 1, new NetProxyListener<Object>(getALiveNetCallback()) {
                                @Override
                                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                                }

                                @Override
                                public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                                    super.onResponseCodeError(call, response);

                                    ivPraise.setImageResource(R.mipmap.ic_xyd_praise);
                                    tvPraiseSum.setText("" + (TxtUtil.getInteger(item.getClick()) - 1));
                                    item.setIs_click("0");
                                    item.setClick("" + (TxtUtil.getInteger(item.getClick()) - 1));
                                }

                                @Override
                                public void onResponseError(Call call, Throwable t) {
                                    super.onResponseError(call, t);

                                    ivPraise.setImageResource(R.mipmap.ic_xyd_praise);
                                    tvPraiseSum.setText("" + (TxtUtil.getInteger(item.getClick()) - 1));
                                    item.setIs_click("0");
                                    item.setClick("" + (TxtUtil.getInteger(item.getClick()) - 1));
                                }
                            });
                        }
                    }
                }
            });//点赞

            // Works like praise, using is_step and opposition with the blame icons: type 2 removes
            // an existing blame, type 1 adds one, and a failed request restores the earlier icon
            // and count.
            llBlame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        if("1".equals(item.getIs_step())){
                            ivBlame.setImageResource(R.mipmap.ic_xyd_blame);
                            tvBlameSum.setText("" + (TxtUtil.getInteger(item.getOpposition()) - 1));
                            item.setIs_step("0");
                            item.setOpposition("" + (TxtUtil.getInteger(item.getOpposition()) - 1));
                            blame(item, 2, new NetProxyListener<Object>(getALiveNetCallback()) {
                                @Override
                                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                                }

                                @Override
                                public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                                    super.onResponseCodeError(call, response);

                                    ivBlame.setImageResource(R.mipmap.ic_xyd_blame_select);
                                    tvBlameSum.setText("" + (TxtUtil.getInteger(item.getOpposition()) + 1));
                                    item.setIs_step("1");
                                    item.setOpposition("" + (TxtUtil.getInteger(item.getOpposition()) + 1));
                                }

                                @Override
                                public void onResponseError(Call call, Throwable t) {
                                    super.onResponseError(call, t);

                                    ivBlame.setImageResource(R.mipmap.ic_xyd_blame_select);
                                    tvBlameSum.setText("" + (TxtUtil.getInteger(item.getOpposition()) + 1));
                                    item.setIs_step("1");
                                    item.setOpposition("" + (TxtUtil.getInteger(item.getOpposition()) + 1));
                                }
                            });
                        }else{
                            ivBlame.setImageResource(R.mipmap.ic_xyd_blame_select);
                            tvBlameSum.setText("" + (TxtUtil.getInteger(item.getOpposition()) + 1));
                            item.setIs_step("1");
                            item.setOpposition("" + (TxtUtil.getInteger(item.getOpposition()) + 1));
                            blame(item, 1, new NetProxyListener<Object>(getALiveNetCallback()) {
                                @Override
                                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                                }

                                @Override
                                public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                                    super.onResponseCodeError(call, response);

                                    ivBlame.setImageResource(R.mipmap.ic_xyd_blame);
                                    tvBlameSum.setText("" + (TxtUtil.getInteger(item.getOpposition()) - 1));
                                    item.setIs_step("0");
                                    item.setOpposition("" + (TxtUtil.getInteger(item.getOpposition()) - 1));
                                }

                                @Override
                                public void onResponseError(Call call, Throwable t) {
                                    super.onResponseError(call, t);

                                    ivBlame.setImageResource(R.mipmap.ic_xyd_blame);
                                    tvBlameSum.setText("" + (TxtUtil.getInteger(item.getOpposition()) - 1));
                                    item.setIs_step("0");
                                    item.setOpposition("" + (TxtUtil.getInteger(item.getOpposition()) - 1));
                                }
                            });
                        }
                    }
                }
            });//呸


            // Wraps each image path in a FileNet for the horizontal strip; the strip is hidden
            // when the list is null or empty.
            List<String> list = item.getMainImg();
            final ArrayList<FileNet> imageList = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    imageList.add(new FileNet().setFilepath(list.get(i)));
                }

                imgRecyclerView.setLayoutManager(new FullyLinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                imgRecyclerView.setItemAnimator(new DefaultItemAnimator());
                imgRecyclerView.setVisibility(View.VISIBLE);
                // Nested scrolling is turned off for the image strip.
                imgRecyclerView.setNestedScrollingEnabled(false);
                ShowImgAdapter imgAdapter = new ShowImgAdapter(imageList);
                // A tap opens the image viewer at the tapped position over the whole image list;
                // this callback's item parameter hides the activity's item field.
                imgAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<FileNet>() {
                    @Override
                    public void onItemClick(View v, int position, FileNet item) {
                        ImagePreviewIntent.startImageViewer(getActivity(), position, imageList);
                    }
                });
                imgRecyclerView.setAdapter(imgAdapter);
            } else {
                imgRecyclerView.setVisibility(View.GONE);
            }

            if (item.getOfficial() != null) {
                llOfficial.setVisibility(View.VISIBLE);
                tvOfficialName.setText(item.getOfficial().getName());
                tvOfficialContent.setRichText(item.getOfficial().getContent());
                // Appending "000" multiplies the creation time by 1000 in decimal text form before
                // RecentTimeUtils formats it as a relative time.
                tvOfficialTime.setText(RecentTimeUtils.formatBeforeTime(item.getOfficial().getCreated() + "000"));
            } else {
                llOfficial.setVisibility(View.GONE);
            }
        }
    }

    //请求详情
    private void requestDetail() {
        // Sends no request when there is neither an item nor a non-empty id; the request itself
        // always uses id, not item's own id.
        if (item != null || !TxtUtil.isEmpty(id)) {
            Call<BaseResponse<XYDItem>> call = appApi.getXYDDetail(id, "2", TokenManager.getInstance(getActivity()).getToken(), SignatureUtils.getSignature(getActivity()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
            call.enqueue(new ResponseListener<XYDItem>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<XYDItem> response) {
                    // Each of the three outcomes stops the refresh spinner, so it does not keep
                    // spinning after a failure.
                    refreshLayout.setRefreshing(false);
                    XYDItem data = response.getData();
                    // A successful response with no data leaves the current item and header
                    // unchanged.
                    if (data != null) {
                        item = data;
                        // The adapter gets the new entry too, and the header is redrawn from it,
                        // which also re-attaches the praise and blame listeners to the fresh
                        // object.
                        xydAdapter.setXydItem(item);
                        initHeaderView();
                    }
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    super.onResponseError(call, t);
                    refreshLayout.setRefreshing(false);
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<XYDItem> response) {
                    super.onResponseCodeError(call, response);
                    refreshLayout.setRefreshing(false);
                }
            });
        }

    }

    //请求评论列表
    private void requestCommentList(final int page) {
        if (item != null || !TxtUtil.isEmpty(id)) {
            Call<BaseResponse<List<XYDComment>>> call = appApi.getXYDCommentList(id, page, TokenManager.getInstance(getActivity()).getToken(), SignatureUtils.getSignature(getActivity()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
            call.enqueue(new ResponseListener<List<XYDComment>>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<List<XYDComment>> response) {
                    refreshLayout.setRefreshing(false);
                    List<XYDComment> list = response.getData();

                    // Page 1 replaces the list instead of appending to it, so a refresh does not
                    // duplicate comments that are already shown.
                    if (page == 1) {
                        xydList.clear();
                        autoLoadRecyclerView.loadFinish();
                    } else {
                        autoLoadRecyclerView.loadFinish();
                        // A later page with fewer than 10 comments, or no data, also calls
                        // loadFinish(false); for example, 7 comments on page 3 take this path.
                        if (list == null || list.size() < 10) {
                            autoLoadRecyclerView.loadFinish(false);
                        }
                    }

                    if (list != null && list.size() > 0) {
                        xydList.addAll(list);
                    }

                    // The layout gets status 3 when the merged list is empty and status 1
                    // otherwise; on failure it gets status 2 (network error) or status 3 (code
                    // error).
                    if (xydList.size() == 0) {
                        loadLayout.setStatus(3);
                    } else {
                        loadLayout.setStatus(1);
                    }

                    xydAdapter.notifyDataSetChanged();
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    super.onResponseError(call, t);
                    refreshLayout.setRefreshing(false);
                    // Lowers the counter only for a failed page beyond 1 that is still the current
                    // page. If page 3 fails while the field is 3, it goes back to 2. If a refresh
                    // has since set the field to 1, 1 differs from 3 and the field is left alone.
                    if (page > 1 && XydDetailActivity.this.page == page) {
                        XydDetailActivity.this.page--;
                    }
                    loadLayout.setStatus(2);
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<List<XYDComment>> response) {
                    super.onResponseCodeError(call, response);
                    refreshLayout.setRefreshing(false);
                    if (page > 1 && XydDetailActivity.this.page == page) {
                        XydDetailActivity.this.page--;
                    }
                    loadLayout.setStatus(3);
                }
            });
        }
    }

    //点赞
    private void praise(XYDItem item, int type, retrofit2.Callback<BaseResponse<Object>> callback) {
        Call<BaseResponse<Object>> call = IRequest.getInstance(getActivity()).getAppApi().xydPraise(type + "", item.getId(), item.getUid(), TokenManager.getInstance(getActivity()).getToken(), SignatureUtils.getSignature(getActivity()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(callback);
    }

    //呸
    private void blame(XYDItem item, int type, retrofit2.Callback<BaseResponse<Object>> callback) {
        Call<BaseResponse<Object>> call = IRequest.getInstance(getActivity()).getAppApi().xydBlame(type + "", item.getId(), item.getUid(), TokenManager.getInstance(getActivity()).getToken(), SignatureUtils.getSignature(getActivity()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(callback);
    }

    //删除
    private void delete(XYDItem item, retrofit2.Callback<BaseResponse<Object>> callback) {
        Call<BaseResponse<Object>> call = IRequest.getInstance(getActivity()).getAppApi().xydDelete(item.getId(), "1", "", TokenManager.getInstance(getActivity()).getToken(), SignatureUtils.getSignature(getActivity()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(callback);
    }

    /**
     * The official-reply button is shown only when the permission response's explain value is "1"
     * and is hidden otherwise; there is no override for failure, so a failed request leaves it in
     * its layout default state.
     */
    private void getPermission() {
        Call<BaseResponse<XYDPermission>> call = IRequest.getInstance(getActivity()).getAppApi().xydGetPermission(TokenManager.getInstance(getActivity()).getToken(), SignatureUtils.getSignature(getActivity()), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
        call.enqueue(new NetProxyListener<XYDPermission>(getALiveNetCallback()) {
            @Override
            public void onResponseSuccess(Call call, BaseResponse<XYDPermission> response) {
                if ("1".equals(response.getData().getExplain())) {
                    tvOfficialReply.setVisibility(View.VISIBLE);
                } else {
                    tvOfficialReply.setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("type", 2);
        intent.putExtra("data", item);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivitySlideExit() {
        Intent intent = new Intent();
        intent.putExtra("type", 2);
        intent.putExtra("data", item);
        setResult(RESULT_OK, intent);
        scrollToFinishActivity();
    }

    @Override
    protected void onBackIconClick() {
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Sends the closing event before super.onDestroy, using the same code as in initData with
        // the extra true argument.
        DotUtils.getInstance().dot(appApi, this, "190005", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
