/*
 * Binds the views of XydDetailActivity from a layout by id and releases them again. bind fills
 * each view field of the target from source, and unbind sets the same 27 fields back to null, so
 * the activity's fields are only valid between the two calls.
 */
package net.torsania.crm.ui.activity.xyd;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.shuyu.textutillib.RichTextView;

import custom.widgets.headerViewpager.HeaderViewPager;
import custom.widgets.recyclerview.AutoLoadRecyclerView;

import net.torsania.crm.R;
import net.torsania.crm.view.LoadLayout;
import net.torsania.crm.view.TitleNormal;

public class XydDetailActivity$$ViewBinder<T extends net.torsania.crm.ui.activity.xyd.XydDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup; it holds the raw View only until castView turns it
        // into the field's declared type.
        View view;
        // findRequiredView fails rather than returning null when the id is absent from source, so
        // a layout change that drops any of these ids breaks binding here instead of later in the
        // activity.
        view = finder.findRequiredView(source, R.id.act_xyd_detail_header_viewpager, "field 'headerViewPager'");
        // castView converts the found View to the field type, HeaderViewPager here; if the layout
        // declares a different widget class for this id, the cast fails with this description.
        target.headerViewPager = finder.castView(view, R.id.act_xyd_detail_header_viewpager, "field 'headerViewPager'");
        view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
        target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
        view = finder.findRequiredView(source, R.id.loadlayout, "field 'loadLayout'");
        target.loadLayout = finder.castView(view, R.id.loadlayout, "field 'loadLayout'");
        view = finder.findRequiredView(source, R.id.act_xyd_detail_refreshlayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.act_xyd_detail_refreshlayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.act_xyd_detail_recyclerview, "field 'autoLoadRecyclerView'");
        target.autoLoadRecyclerView = finder.castView(view, R.id.act_xyd_detail_recyclerview, "field 'autoLoadRecyclerView'");
        view = finder.findRequiredView(source, R.id.act_xyd_detail_root_layout, "field 'rlRootLayout'");
        target.rlRootLayout = finder.castView(view, R.id.act_xyd_detail_root_layout, "field 'rlRootLayout'");
        view = finder.findRequiredView(source, R.id.act_xyd_detail_add_layout, "field 'rlAdd'");
        target.rlAdd = finder.castView(view, R.id.act_xyd_detail_add_layout, "field 'rlAdd'");
        // The view_xyd_detail_header ids from here on are bound from the same source as the
        // activity-level ids above, so both sets of ids must be reachable from source when bind
        // runs.
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_official_reply, "field 'tvOfficialReply'");
        target.tvOfficialReply = finder.castView(view, R.id.view_xyd_detail_header_official_reply, "field 'tvOfficialReply'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.view_xyd_detail_header_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.view_xyd_detail_header_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.view_xyd_detail_header_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.view_xyd_detail_header_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_comment_btn, "field 'llComment'");
        target.llComment = finder.castView(view, R.id.view_xyd_detail_header_comment_btn, "field 'llComment'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_comment, "field 'ivComment'");
        target.ivComment = finder.castView(view, R.id.view_xyd_detail_header_comment, "field 'ivComment'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_comment_sum, "field 'tvCommentSum'");
        target.tvCommentSum = finder.castView(view, R.id.view_xyd_detail_header_comment_sum, "field 'tvCommentSum'");
        // Praise, blame and comment each bind a clickable container, an icon and a count label;
        // the activity toggles the icon and rewrites the count itself when the container is
        // clicked.
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_praise_icon_btn, "field 'llPraise'");
        target.llPraise = finder.castView(view, R.id.view_xyd_detail_header_praise_icon_btn, "field 'llPraise'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_praise_icon, "field 'ivPraise'");
        target.ivPraise = finder.castView(view, R.id.view_xyd_detail_header_praise_icon, "field 'ivPraise'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_praise_sum, "field 'tvPraiseSum'");
        target.tvPraiseSum = finder.castView(view, R.id.view_xyd_detail_header_praise_sum, "field 'tvPraiseSum'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_blame_icon_btn, "field 'llBlame'");
        target.llBlame = finder.castView(view, R.id.view_xyd_detail_header_blame_icon_btn, "field 'llBlame'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_blame_icon, "field 'ivBlame'");
        target.ivBlame = finder.castView(view, R.id.view_xyd_detail_header_blame_icon, "field 'ivBlame'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_blame_sum, "field 'tvBlameSum'");
        target.tvBlameSum = finder.castView(view, R.id.view_xyd_detail_header_blame_sum, "field 'tvBlameSum'");
        // Bound as a plain RecyclerView; the activity gives it a horizontal layout manager and
        // image adapter, or hides it when the entry has no images.
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_img_recyclerview, "field 'imgRecyclerView'");
        target.imgRecyclerView = finder.castView(view, R.id.view_xyd_detail_header_img_recyclerview, "field 'imgRecyclerView'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_official_layout, "field 'llOfficial'");
        target.llOfficial = finder.castView(view, R.id.view_xyd_detail_header_official_layout, "field 'llOfficial'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_official_name, "field 'tvOfficialName'");
        target.tvOfficialName = finder.castView(view, R.id.view_xyd_detail_header_official_name, "field 'tvOfficialName'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_official_time, "field 'tvOfficialTime'");
        target.tvOfficialTime = finder.castView(view, R.id.view_xyd_detail_header_official_time, "field 'tvOfficialTime'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_official_content, "field 'tvOfficialContent'");
        target.tvOfficialContent = finder.castView(view, R.id.view_xyd_detail_header_official_content, "field 'tvOfficialContent'");
        view = finder.findRequiredView(source, R.id.view_xyd_detail_header_source, "field 'tvSource'");
        target.tvSource = finder.castView(view, R.id.view_xyd_detail_header_source, "field 'tvSource'");
    }

    @Override
    public void unbind(T target) {
        target.headerViewPager = null;
        target.titleNormal = null;
        target.loadLayout = null;
        target.refreshLayout = null;
        target.autoLoadRecyclerView = null;
        target.rlRootLayout = null;
        target.rlAdd = null;
        target.tvOfficialReply = null;
        target.tvTitle = null;
        target.tvContent = null;
        target.tvName = null;
        target.tvTime = null;
        target.llComment = null;
        target.ivComment = null;
        target.tvCommentSum = null;
        target.llPraise = null;
        target.ivPraise = null;
        target.tvPraiseSum = null;
        target.llBlame = null;
        target.ivBlame = null;
        target.tvBlameSum = null;
        target.imgRecyclerView = null;
        target.llOfficial = null;
        target.tvOfficialName = null;
        target.tvOfficialTime = null;
        target.tvOfficialContent = null;
        target.tvSource = null;
    }
}
