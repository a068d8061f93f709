/*
 * Pages a ViewPager through a caller-owned list of fragments and tells an already running
 * BaseFragment when it becomes the visible page again. The list is kept by reference, so its size
 * and order define the pages.
 */
package net.torsania.crm.ui.activity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import custom.frame.ui.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * ViewPager 的 Fragment 适配器，页面即传入列表中的 Fragment。
 * 翻到一个已经在运行的 BaseFragment 页面时调用它的 onFragmentResume。
 */
public class FragmentViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragmentList;
    /**
     * Last page reported as primary. setPrimaryItem is called repeatedly for the same page, and
     * comparing against this field makes onFragmentResume fire only when the primary page actually
     * changes.
     */
    private Object currentPrimary = null;

    public FragmentViewPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != currentPrimary) {
            currentPrimary = object;
            // A page that is not resumed yet gets its own onResume when it starts.
            if (object instanceof BaseFragment && ((BaseFragment) object).isResumed()) {
                ((BaseFragment) object).onFragmentResume();
            }
        }
    }
}
