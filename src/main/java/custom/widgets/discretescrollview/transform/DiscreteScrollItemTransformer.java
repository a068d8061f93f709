package custom.widgets.discretescrollview.transform;

import android.view.View;

/**
 * Implementations adjust one item view from its relative position on each layout pass.
 */
public interface DiscreteScrollItemTransformer {

    /**
     * Callback called for each view during layout of {@link DiscreteScrollLayoutManager}
     *
     * @param item     view that is layouting
     * @param position current relative position of the view
     */
    void transformItem(View item, float position);
}
