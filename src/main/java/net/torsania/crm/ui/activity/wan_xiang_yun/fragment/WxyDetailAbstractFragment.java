/*
 * Shows one patent's original-language and English title and abstract, plus its first figure,
 * inside a header view pager page. The caller first passes in the patent with setPatentDetail and
 * then calls initDetail once the views are bound. initDetail fills the four texts at once and
 * loads the figure only after an access token arrives asynchronously. Tapping the figure fetches a
 * token again and opens the image viewer on that same figure.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.FileNet;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.wxy.PatentDetail;
import custom.base.entity.wxy.WxyToken;
import custom.base.utils.TxtUtil;
import custom.widgets.image.SyncImageView;

import java.util.ArrayList;

import net.torsania.crm.R;
import net.torsania.crm.ui.fragment.base.HeaderViewPagerFragment;
import net.torsania.crm.utils.auth.WxyTokenUtils;
import net.torsania.crm.utils.auth.callback.OnWxyTokenListener;
import net.torsania.crm.utils.intent.ImagePreviewIntent;

public class WxyDetailAbstractFragment extends HeaderViewPagerFragment {

    /**
     * Stays null until setPatentDetail runs, and initDetail does nothing while it is null. Both
     * figure URLs are built from its first figures entry, so a patent is expected to carry at
     * least one figure.
     */
    private PatentDetail patentDetail = null;

    @Bind(R.id.fragment_wxy_abstract_scrollview)
    ScrollView scrollView;

    @Bind(R.id.fragment_wxy_abstract_title)
    TextView tvTitle;

    @Bind(R.id.fragment_wxy_abstract_content)
    TextView tvContent;

    @Bind(R.id.fragment_wxy_abstract_title_en)
    TextView tvTitleEn;

    @Bind(R.id.fragment_wxy_abstract_content_en)
    TextView tvContentEn;

    @Bind(R.id.fragment_wxy_abstract_figure)
    SyncImageView ivFigure;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_wxy_abstract;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Passes the pager's page-resume notice on to onResume, so anything placed there runs both
        // when the page becomes current and on a normal lifecycle resume.
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {
        super.initListener();
        // The fragment handles the clicks itself, and onClick picks out the figure by its view ID.
        this.ivFigure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == ivFigure.getId()) {

            WxyTokenUtils.getInstance(getActivity()).getToken(new OnWxyTokenListener() {
                @Override
                public void onWxyToken(WxyToken wxyToken) {
                    ArrayList<FileNet> fileNetList = new ArrayList<>();
                    // Only the first figure is previewed. The URL carries the access token, so it
                    // is built inside the token callback. By then patentDetail must be set, else
                    // nothing is previewed.
                    if (patentDetail == null) {
                        return;
                    }
                    fileNetList.add(new FileNet().setFilepath("https://api.wanxiangyun.net/api/figure/" + patentDetail.getFigures().get(0) + "?access_token=" + wxyToken.getAccess_token()));
                    ImagePreviewIntent.startImageViewer(getActivity(), 0, fileNetList);
                }

                @Override
                public void onAuthFail(boolean toLogin, BaseResponse<WxyToken> response, Throwable e) {

                }
            });
        }
    }


    /**
     * Each text view is shown only when its string is non-empty and is set to GONE otherwise. For
     * example, a patent with no English abstract collapses that block instead of leaving a blank
     * gap. The bound views are used directly, so this must run after binding.
     */
    public void initDetail() {
        if (patentDetail != null) {
            String title = patentDetail.getTitle().getOriginal(false);
            if (!TxtUtil.isEmpty(title)) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            String text = patentDetail.getAbstractStr().getOriginal(false);
            if (!TxtUtil.isEmpty(text)) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(text);
            } else {
                tvContent.setVisibility(View.GONE);
            }

            String titleEn = patentDetail.getTitle().getEn(false);
            if (!TxtUtil.isEmpty(titleEn)) {
                tvTitleEn.setVisibility(View.VISIBLE);
                tvTitleEn.setText(titleEn);
            } else {
                tvTitleEn.setVisibility(View.GONE);
            }
            String textEn = patentDetail.getAbstractStr().getEn(false);
            if (!TxtUtil.isEmpty(textEn)) {
                tvContentEn.setVisibility(View.VISIBLE);
                tvContentEn.setText(textEn);
            } else {
                tvContentEn.setVisibility(View.GONE);
            }

            // The figure URL needs an access token, so the image is requested only inside the
            // token callback, with the loading drawable shown while it downloads. On auth failure
            // the figure view is left untouched.
            WxyTokenUtils.getInstance(getActivity()).getToken(new OnWxyTokenListener() {
                @Override
                public void onWxyToken(WxyToken wxyToken) {
                    ivFigure.displayImage("https://api.wanxiangyun.net/api/figure/" + patentDetail.getFigures().get(0) + "?access_token=" + wxyToken.getAccess_token(), R.drawable.rect_loading_bg);
                }

                @Override
                public void onAuthFail(boolean toLogin, BaseResponse<WxyToken> response, Throwable e) {

                }
            });

        }
    }

    /**
     * Only stores the patent. The views change only when initDetail is called afterwards.
     */
    public void setPatentDetail(PatentDetail patentDetail) {
        this.patentDetail = patentDetail;
    }

    @Override
    public View getScrollableView() {
        // Is null before the views are bound and after unbind clears the field.
        return scrollView;
    }
}
