/*
 * Adds space between items of a linear list along one axis. Horizontal lists use left and right
 * offsets, and vertical lists use top and bottom. The first item gets startSpace before it, each
 * later item gets mSpace before it, and the last item also gets endSpace after it. Positions
 * passed as ignorePosition get no offset on any side.
 */
package net.torsania.crm.ui.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DecorationSpaceItem extends RecyclerView.ItemDecoration {
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;
    private int startSpace = 0;//start方向的间距
    private int endSpace = 0;//end方向的间距
    private int mOrientation;
    /**
     * Holds boxed positions, and contains compares Integer values, so listing a position twice
     * still just ignores it.
     */
    private List<Integer> ignorePositionList = new ArrayList<>();

    /**
     * Orientation is checked through setOrientation, which throws IllegalArgumentException for
     * anything other than the two constants.
     */
    public DecorationSpaceItem(int orientation, int space, int startSpace, int endSpace, int... ignorePosition) {
        this.startSpace = startSpace;
        this.endSpace = endSpace;
        mSpace = space;
        setOrientation(orientation);
        for (int i=0;i<ignorePosition.length;i++){
            ignorePositionList.add(ignorePosition[i]);
        }
    }

    public DecorationSpaceItem(int orientation,int space){
        // This form ignores no positions and uses zero start and end space.
        this(orientation,space,0,0);
    }

    /**
     * The gap placed before every item except the first. It is package-visible and assigned only
     * in the constructor.
     */
    int mSpace;

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The last position comes from the state's item count. With 4 items, position 3 gets
        // mSpace before it and endSpace after it.
        int lastPosition = state.getItemCount() - 1;
        int current = parent.getChildLayoutPosition(view);
        // Ignored positions are matched against the child's layout position, not its adapter
        // position.
        if(!ignorePositionList.contains(current)){
            switch (mOrientation){
                case HORIZONTAL_LIST:
                    // Position 0 takes the first branch even when it is also the last. A single
                    // item gets startSpace and endSpace.
                    if (current==0) {
                        outRect.left=startSpace;
                        if (current == lastPosition) outRect.right=endSpace;
                    }else if(current == lastPosition){
                        outRect.left=mSpace;
                        outRect.right=endSpace;
                    }else {
                        outRect.left = mSpace;
                    }
                    break;
                case VERTICAL_LIST:
                    if (current==0) {
                        outRect.top=startSpace;
                        if (current == lastPosition) outRect.bottom=endSpace;
                    }else if(current == lastPosition){
                        outRect.top=mSpace;
                        outRect.bottom=endSpace;
                    }else {
                        outRect.top = mSpace;
                    }
                    break;
            }
        }else{
            // All four sides are zeroed explicitly, so an ignored item gets no offset at all.
            outRect.left=0;
            outRect.top=0;
            outRect.right=0;
            outRect.bottom=0;
        }
    }
}
