/*
 * Full-page fragment that shows one drawable resource. setBgSource must be called before the view
 * is created, because initView applies the value only once.
 */
package net.torsania.crm.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import custom.frame.ui.fragment.BaseFragment;

import net.torsania.crm.R;

/**
 * 引导页的一页：整页显示一张图片
 */
public class ImgFragment extends BaseFragment {

    /**
     * Drawable resource id; stays 0 when setBgSource is never called.
     */
    private int bgSource;

    public void setBgSource(int bgSource) {
        this.bgSource = bgSource;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_img;
    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        ((ImageView) view.findViewById(R.id.fragment_img_bg)).setImageResource(bgSource);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
    }
}
