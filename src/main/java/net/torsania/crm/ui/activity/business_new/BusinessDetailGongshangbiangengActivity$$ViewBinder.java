/*
 * Copies view references from an inflated layout into the fields of a
 * BusinessDetailGongshangbiangengActivity, and later clears them, following ButterKnife's
 * ViewBinder contract. bind goes through the layout ids one at a time. It looks up each id in
 * source as a required view, then casts it to the type of the field it fills. A layout that lacks
 * an id, or holds a view of the wrong type there, therefore fails during binding rather than on
 * first use. unbind sets every field that bind assigned back to null, so the two methods have to
 * change together whenever a field is added or removed.
 */
package net.torsania.crm.ui.activity.business_new;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import custom.widgets.headerViewpager.HeaderViewPager;

import net.torsania.crm.R;
import net.torsania.crm.view.TitleNormal;

/**
 * Generic over subclasses of the activity, so one binder fills the inherited fields of any
 * subclass. Those fields cannot be private, because this class assigns them directly.
 */
public class BusinessDetailGongshangbiangengActivity$$ViewBinder<T extends BusinessDetailGongshangbiangengActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the object the finder searches, and it is passed unchanged to every lookup. The
     * finder decides how an id is resolved inside it.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every lookup. Each pair of lines overwrites it before the
        // cast, so no lookup depends on the one before it.
        View view;
        // The description string only builds the error message when the id is missing or the cast
        // fails. It names the target field, so the failure points at the right binding.
        view = finder.findRequiredView(source, R.id.act_gsbg_business_detail_headerpager, "field 'headerViewPager'");
        target.headerViewPager = finder.castView(view, R.id.act_gsbg_business_detail_headerpager, "field 'headerViewPager'");
        // The page frame is the header pager, the title bar and the inner pager. The activity uses
        // all three in initData and initListener.
        view = finder.findRequiredView(source, R.id.title, "field 'titleNormal'");
        target.titleNormal = finder.castView(view, R.id.title, "field 'titleNormal'");
        view = finder.findRequiredView(source, R.id.act_gsbg_business_detail_viewpager, "field 'viewPager'");
        // headerViewPager is cast to HeaderViewPager so the activity can call
        // setCurrentScrollableContainer on it. viewPager is the pager that holds the two
        // fragments.
        target.viewPager = finder.castView(view, R.id.act_gsbg_business_detail_viewpager, "field 'viewPager'");

        // Summary row of the header: title, status badge and rank. The activity rewrites these
        // each time its record changes.
        view = finder.findRequiredView(source, R.id.act_business_detail_header_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.act_business_detail_header_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.act_business_detail_header_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_rank, "field 'tvRank'");
        target.tvRank = finder.castView(view, R.id.act_business_detail_header_rank, "field 'tvRank'");

        // Fields for the type-specific header sections follow, grouped by section. The activity
        // fills only the group whose container matches the business type.
        view = finder.findRequiredView(source, R.id.act_business_detail_header_shangbiaoyiyi_jiancekehu, "field 'tvShangbiaoyiyiJiancekehu'");
        target.tvShangbiaoyiyiJiancekehu = finder.castView(view, R.id.act_business_detail_header_shangbiaoyiyi_jiancekehu, "field 'tvShangbiaoyiyiJiancekehu'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_shangbiaoyiyi_jianceshangbiao, "field 'tvShangbiaoyiyiJianceshangbiao'");
        target.tvShangbiaoyiyiJianceshangbiao = finder.castView(view, R.id.act_business_detail_header_shangbiaoyiyi_jianceshangbiao, "field 'tvShangbiaoyiyiJianceshangbiao'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_shangbiaoyiyi_jiezhiriqi, "field 'tvShangbiaoyiyiJiezhiriqi'");
        target.tvShangbiaoyiyiJiezhiriqi = finder.castView(view, R.id.act_business_detail_header_shangbiaoyiyi_jiezhiriqi, "field 'tvShangbiaoyiyiJiezhiriqi'");

        view = finder.findRequiredView(source, R.id.act_business_detail_header_guojixuzhan_shenqingrenmingyi, "field 'tvGuojixuzhanShenqingrenmingyi'");
        target.tvGuojixuzhanShenqingrenmingyi = finder.castView(view, R.id.act_business_detail_header_guojixuzhan_shenqingrenmingyi, "field 'tvGuojixuzhanShenqingrenmingyi'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_guojixuzhan_daixuzhanshangbiao, "field 'tvGuojixuzhanDaixuzhanshangbiao'");
        target.tvGuojixuzhanDaixuzhanshangbiao = finder.castView(view, R.id.act_business_detail_header_guojixuzhan_daixuzhanshangbiao, "field 'tvGuojixuzhanDaixuzhanshangbiao'");

        view = finder.findRequiredView(source, R.id.act_business_detail_header_gongshangbiangeng_shenqingrenmingyi, "field 'tvGongshangbiangengShenqingrenmingyi'");
        target.tvGongshangbiangengShenqingrenmingyi = finder.castView(view, R.id.act_business_detail_header_gongshangbiangeng_shenqingrenmingyi, "field 'tvGongshangbiangengShenqingrenmingyi'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_gongshangbiangeng_biangengleixing, "field 'tvGongshangbiangengBiangengleixing'");
        target.tvGongshangbiangengBiangengleixing = finder.castView(view, R.id.act_business_detail_header_gongshangbiangeng_biangengleixing, "field 'tvGongshangbiangengBiangengleixing'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_gongshangbiangeng_biangengshuliang, "field 'tvGongshangbiangengBiangengshuliang'");
        target.tvGongshangbiangengBiangengshuliang = finder.castView(view, R.id.act_business_detail_header_gongshangbiangeng_biangengshuliang, "field 'tvGongshangbiangengBiangengshuliang'");
        // This id uses the vewi_ prefix rather than act_. The id here must match the layout
        // exactly, so it cannot be renamed on one side only.
        view = finder.findRequiredView(source, R.id.vewi_business_detail_header_gongshangbiangeng_name, "field 'tvGongshangbiangengBiangengName'");
        target.tvGongshangbiangengBiangengName = finder.castView(view, R.id.vewi_business_detail_header_gongshangbiangeng_name, "field 'tvGongshangbiangengBiangengName'");

        // The songdagonggao group binds five labels, more than any other section.
        view = finder.findRequiredView(source, R.id.act_business_detail_header_songdagonggao_shenqingrenmingyi, "field 'tvSongdagonggaoShenqingrenmingyi'");
        target.tvSongdagonggaoShenqingrenmingyi = finder.castView(view, R.id.act_business_detail_header_songdagonggao_shenqingrenmingyi, "field 'tvSongdagonggaoShenqingrenmingyi'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_songdagonggao_shangbiaomingc, "field 'tvSongdagonggaoShangbiaomingcheng'");
        target.tvSongdagonggaoShangbiaomingcheng = finder.castView(view, R.id.act_business_detail_header_songdagonggao_shangbiaomingc, "field 'tvSongdagonggaoShangbiaomingcheng'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_songdagonggao_gonggaoleixing, "field 'tvSongdagonggaoGonggaoleixing'");
        target.tvSongdagonggaoGonggaoleixing = finder.castView(view, R.id.act_business_detail_header_songdagonggao_gonggaoleixing, "field 'tvSongdagonggaoGonggaoleixing'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_songdagonggao_duiyingyewu, "field 'tvSongdagonggaoDuiyingyewu'");
        target.tvSongdagonggaoDuiyingyewu = finder.castView(view, R.id.act_business_detail_header_songdagonggao_duiyingyewu, "field 'tvSongdagonggaoDuiyingyewu'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_songdagonggao_jiezhiriqi, "field 'tvSongdagonggaoJiezhiriqi'");
        target.tvSongdagonggaoJiezhiriqi = finder.castView(view, R.id.act_business_detail_header_songdagonggao_jiezhiriqi, "field 'tvSongdagonggaoJiezhiriqi'");

        view = finder.findRequiredView(source, R.id.act_business_detail_header_guoneixuzhan_quanlirenmingyi, "field 'tvGuoneixuzhanQuanlirenmingyi'");
        target.tvGuoneixuzhanQuanlirenmingyi = finder.castView(view, R.id.act_business_detail_header_guoneixuzhan_quanlirenmingyi, "field 'tvGuoneixuzhanQuanlirenmingyi'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_guoneixuzhan_daixuzhanshangbiao, "field 'tvGuoneixuzhanDaixuzhanshangbiao'");
        target.tvGuoneixuzhanDaixuzhanshangbiao = finder.castView(view, R.id.act_business_detail_header_guoneixuzhan_daixuzhanshangbiao, "field 'tvGuoneixuzhanDaixuzhanshangbiao'");

        // The two tab labels and the indicator under them. The activity moves the indicator while
        // the pager scrolls.
        view = finder.findRequiredView(source, R.id.act_business_detail_header_sbxx_tab, "field 'tvSbxxTab'");
        target.tvSbxxTab = finder.castView(view, R.id.act_business_detail_header_sbxx_tab, "field 'tvSbxxTab'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_zlxx_tab, "field 'tvZlxxTab'");
        target.tvZlxxTab = finder.castView(view, R.id.act_business_detail_header_zlxx_tab, "field 'tvZlxxTab'");
        // arrow is declared as a plain View, so no cast is needed and the found view is stored
        // directly.
        view = finder.findRequiredView(source, R.id.act_business_detail_header_arrow, "field 'arrow'");
        target.arrow = view;

        // The five section containers. The activity hides all of them and then shows one; their
        // child labels were bound above.
        view = finder.findRequiredView(source, R.id.act_business_detail_header_shangbiaoyiyi, "field 'llShangbiaoyiyi'");
        target.llShangbiaoyiyi = finder.castView(view, R.id.act_business_detail_header_shangbiaoyiyi, "field 'llShangbiaoyiyi'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_guojixuzhan, "field 'llGuojixuzhan'");
        target.llGuojixuzhan = finder.castView(view, R.id.act_business_detail_header_guojixuzhan, "field 'llGuojixuzhan'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_gongshangbiangeng, "field 'llGongshangbiangeng'");
        target.llGongshangbiangeng = finder.castView(view, R.id.act_business_detail_header_gongshangbiangeng, "field 'llGongshangbiangeng'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_songdagonggao, "field 'llSongdagonggao'");
        target.llSongdagonggao = finder.castView(view, R.id.act_business_detail_header_songdagonggao, "field 'llSongdagonggao'");
        view = finder.findRequiredView(source, R.id.act_business_detail_header_guoneixuzhan, "field 'llGuoneixuzhan'");
        target.llGuoneixuzhan = finder.castView(view, R.id.act_business_detail_header_guoneixuzhan, "field 'llGuoneixuzhan'");

        // The bottom action bar has three slots. Each slot binds its container, then its icon,
        // then its label, for slots 1 to 3.
        view = finder.findRequiredView(source, R.id.act_all_gsbg_business_detail_1, "field 'llBottom1'");
        target.llBottom1 = finder.castView(view, R.id.act_all_gsbg_business_detail_1, "field 'llBottom1'");
        view = finder.findRequiredView(source, R.id.act_all_gsbg_business_detail_1_icon, "field 'ivBottom1'");
        target.ivBottom1 = finder.castView(view, R.id.act_all_gsbg_business_detail_1_icon, "field 'ivBottom1'");
        view = finder.findRequiredView(source, R.id.act_all_gsbg_business_detail_1_text, "field 'tvBottom1'");
        target.tvBottom1 = finder.castView(view, R.id.act_all_gsbg_business_detail_1_text, "field 'tvBottom1'");
        view = finder.findRequiredView(source, R.id.act_all_gsbg_business_detail_2, "field 'llBottom2'");
        target.llBottom2 = finder.castView(view, R.id.act_all_gsbg_business_detail_2, "field 'llBottom2'");
        view = finder.findRequiredView(source, R.id.act_all_gsbg_business_detail_2_icon, "field 'ivBottom2'");
        target.ivBottom2 = finder.castView(view, R.id.act_all_gsbg_business_detail_2_icon, "field 'ivBottom2'");
        view = finder.findRequiredView(source, R.id.act_all_gsbg_business_detail_2_text, "field 'tvBottom2'");
        target.tvBottom2 = finder.castView(view, R.id.act_all_gsbg_business_detail_2_text, "field 'tvBottom2'");
        view = finder.findRequiredView(source, R.id.act_all_gsbg_business_detail_3, "field 'llBottom3'");
        target.llBottom3 = finder.castView(view, R.id.act_all_gsbg_business_detail_3, "field 'llBottom3'");
        view = finder.findRequiredView(source, R.id.act_all_gsbg_business_detail_3_icon, "field 'ivBottom3'");
        target.ivBottom3 = finder.castView(view, R.id.act_all_gsbg_business_detail_3_icon, "field 'ivBottom3'");
        view = finder.findRequiredView(source, R.id.act_all_gsbg_business_detail_3_text, "field 'tvBottom3'");
        target.tvBottom3 = finder.castView(view, R.id.act_all_gsbg_business_detail_3_text, "field 'tvBottom3'");
    }

    /**
     * Drops every reference that bind set, in the same grouping. After this the activity no longer
     * holds the views, and reading any of these fields yields null.
     */
    @Override
    public void unbind(T target) {
        target.headerViewPager = null;
        target.titleNormal = null;
        target.viewPager = null;

        target.tvTitle = null;
        target.tvStatus = null;
        target.tvRank = null;

        target.tvShangbiaoyiyiJiancekehu = null;
        target.tvShangbiaoyiyiJianceshangbiao = null;
        target.tvShangbiaoyiyiJiezhiriqi = null;

        target.tvGuojixuzhanShenqingrenmingyi = null;
        target.tvGuojixuzhanDaixuzhanshangbiao = null;

        target.tvGongshangbiangengShenqingrenmingyi = null;
        target.tvGongshangbiangengBiangengleixing = null;
        target.tvGongshangbiangengBiangengshuliang = null;
        target.tvGongshangbiangengBiangengName = null;

        target.tvSongdagonggaoShenqingrenmingyi = null;
        target.tvSongdagonggaoShangbiaomingcheng = null;
        target.tvSongdagonggaoGonggaoleixing = null;
        target.tvSongdagonggaoDuiyingyewu = null;
        target.tvSongdagonggaoJiezhiriqi = null;

        target.tvGuoneixuzhanQuanlirenmingyi = null;
        target.tvGuoneixuzhanDaixuzhanshangbiao = null;

        target.tvSbxxTab = null;
        target.tvZlxxTab = null;
        target.arrow = null;

        target.llShangbiaoyiyi = null;
        target.llGuojixuzhan = null;
        target.llGongshangbiangeng = null;
        target.llSongdagonggao = null;
        target.llGuoneixuzhan = null;

        // The bottom slots are cleared last, in the same container, icon, label order as in bind.
        target.llBottom1 = null;
        target.ivBottom1 = null;
        target.tvBottom1 = null;
        target.llBottom2 = null;
        target.ivBottom2 = null;
        target.tvBottom2 = null;
        target.llBottom3 = null;
        target.ivBottom3 = null;
        target.tvBottom3 = null;
    }
}
