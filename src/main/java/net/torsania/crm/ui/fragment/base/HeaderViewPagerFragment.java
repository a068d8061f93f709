/*
 * Abstract fragment base that combines BaseFragment with HeaderScrollHelper.ScrollableContainer
 * and leaves any container methods to concrete subclasses.
 */
package net.torsania.crm.ui.fragment.base;

import custom.frame.ui.fragment.BaseFragment;
import custom.widgets.headerViewpager.HeaderScrollHelper;

public abstract class HeaderViewPagerFragment extends BaseFragment implements
        HeaderScrollHelper.ScrollableContainer {

}
