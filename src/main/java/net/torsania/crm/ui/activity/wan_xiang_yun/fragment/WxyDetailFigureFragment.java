/*
 * Shows a patent's figures as a four-column image grid and starts the image viewer when one is
 * tapped. A caller hands in the PatentDetail through setPatentDetail and then calls initDetail.
 * initDetail fetches an access token asynchronously and builds one authenticated image URL per
 * figure of the first full-text figure group, then passes those URLs to FigureAdapter. initData
 * must create the adapter before initListener runs, because initListener registers the click
 * handler on it.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.FileNet;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.wxy.PatentDetail;
import custom.base.entity.wxy.WxyToken;
import custom.frame.ui.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.wan_xiang_yun.adapter.FigureAdapter;
import net.torsania.crm.ui.fragment.base.HeaderViewPagerFragment;
import net.torsania.crm.utils.auth.WxyTokenUtils;
import net.torsania.crm.utils.auth.callback.OnWxyTokenListener;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.view.LoadLayout;

public class WxyDetailFigureFragment extends HeaderViewPagerFragment implements BaseRecyclerAdapter.OnItemClickListener<String> {
    @Bind(R.id.fragment_wxy_figure_recyclerview)
    RecyclerView recyclerView;
    @Bind(R.id.loadlayout)
    LoadLayout loadLayout;
    private FigureAdapter figureAdapter;
    private PatentDetail patentDetail = null;
    /**
     * List handed to FigureAdapter in initData and read back by onItemClick to build the files
     * passed to the viewer.
     */
    List<String> imgList=new ArrayList<>();
    @Override
    public int getLayoutID() {
        return R.layout.fragment_wxy_figure;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Four spans per row, laid out vertically and not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        figureAdapter = new FigureAdapter(imgList);
        recyclerView.setAdapter(figureAdapter);
        // The load layout starts at status 4 and keeps it until initDetail sets another status.
        loadLayout.setStatus(4);
    }

    @Override
    public void initListener() {
        super.initListener();
        figureAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onClick(View v, int clickID) {
    }

    /**
     * Wraps every entry of imgList in a FileNet path and opens the viewer at the tapped position,
     * so position indexes into that same list.
     */
    @Override
    public void onItemClick(View v, int position, String s) {
        ArrayList<FileNet> files = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            files.add(new FileNet().setFilepath(imgList.get(i)));
        }
        ImagePreviewIntent.startImageViewer(getActivity(), position, files);
    }

    /**
     * Does nothing while patentDetail is still null, so setPatentDetail has to come first.
     */
    public void initDetail() {
        if (patentDetail != null) {
            // Status 3 is set when there are no full-text figure groups or the first figure entry
            // is the text "null"; otherwise the status is 1 and the token request goes out.
            if (patentDetail.getFulltextfigures().size() == 0 || patentDetail.getFigures().get(0).equals("null")) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
                final List<String> stringList = new ArrayList<>();
                // The URLs carry the token in their query string, so they can only be built inside
                // this callback; on auth failure nothing is added and the status stays at 1.
                WxyTokenUtils.getInstance(getActivity()).getToken(new OnWxyTokenListener() {
                    @Override
                    public void onWxyToken(WxyToken wxyToken) {
                        // Only the first full-text figure group is read; for example, a group
                        // holding three figures yields three URLs that all end in the same token.
                        for (int i = 0; i < patentDetail.getFulltextfigures().get(0).getFigures().size(); i++) {
                            stringList.add("https://api.wanxiangyun.net/api/figure/" + patentDetail.getFulltextfigures().get(0).getFigures().get(i).getValue() + "?access_token=" + wxyToken.getAccess_token());
                            figureAdapter.setList(stringList);
                        }
                    }

                    @Override
                    public void onAuthFail(boolean isCodeError, BaseResponse<WxyToken> wxyTokenListBaseResponse, Throwable t) {
                    }
                });
            }
        }
    }

    /**
     * Only stores the detail; nothing is shown until initDetail is called.
     */
    public void setPatentDetail(PatentDetail patentDetail) {
        this.patentDetail = patentDetail;
    }

    /**
     * Returns the grid as this page's scrollable view for HeaderViewPagerFragment.
     */
    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}
