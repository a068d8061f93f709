/*
 * Builds a drop-down popup menu anchored under a view, with one row per PopItem, and reports which
 * row was tapped. showTopPop inflates a container and adds one row per item, storing the row's
 * index as its view tag. It then creates a focusable PopupWindow that closes on outside touches
 * and shows it at an offset of dx and dy. A tap on a row dismisses the window and passes the index
 * to the listener from setOnPopClickListener. The listener is read at tap time, so it can be set
 * before or after showing.
 */
package net.torsania.crm.utils.popwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import custom.widgets.ripples.RippleLinearLayout;
import custom.widgets.ripples.listener.OnClickConfirmListener;

import java.util.List;

import net.torsania.crm.R;

public class PopwindowUtil {
    private PopwindowUtil instance = null;
    private PopupWindow window = null;
    private OnPopClickListener onPopClickListener = null;
    public PopwindowUtil showTopPop( View view , Context context , final List<PopItem> popItems , int dx , int dy ) {
        final LinearLayout linearLayout = (LinearLayout) LayoutInflater.from( context ).inflate(R.layout.view_popwindow_layout , null);
        // Only the last row hides its bottom divider, so a list of three items shows dividers
        // under rows 0 and 1 only.
        for (int i=0;i<popItems.size();i++){
            View item = getItem(context,popItems.get(i).getResId(),popItems.get(i).getName(),popItems,i==popItems.size()-1);
            item.setTag(i);
            linearLayout.addView(item);
        }

        window = new PopupWindow( context );
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(linearLayout);
        // A transparent background drawable is set together with outside touch, so a tap outside
        // the popup dismisses it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setFocusable( true );
        window.setOutsideTouchable(true);
        window.update();
        // Places the popup below the anchor view, shifted dx pixels right and dy pixels down.
        window.showAsDropDown(view, dx, dy);
        return this;
    }

    /**
     * 获取Item
     * @param context
     * @param resId
     * @param itemS
     * @param popItems
     * @param isLast 是否是最后一个 ，决定是否显示底部分割线。
     * @return
     */
    private View getItem(Context context, @DrawableRes int resId , final String itemS, final List<PopItem> popItems, boolean isLast){
        final RippleLinearLayout view = (RippleLinearLayout) LayoutInflater.from( context ).inflate(R.layout.view_pop_window_item , null);
        ImageView icon = (ImageView) view.findViewById(R.id.view_pop_window_item_icon );
        TextView name  = (TextView)view.findViewById( R.id.view_pop_window_item_name );
        View line  = view.findViewById( R.id.view_pop_window_item_line );
        icon.setImageResource( resId );
        name.setText(itemS);
        if (isLast){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
        view.setOnClickConfirmListener(new OnClickConfirmListener() {
            @Override
            public void onConfirmClick(View v) {
                // The index is the row's position, stored as the row's tag when it was added.
                int position = (Integer) view.getTag();
                // The window field is overwritten on each showTopPop call, so a tap dismisses
                // whichever popup this instance showed last.
                if (window!=null){
                    window.dismiss();
                }
                if (onPopClickListener!=null){
                    onPopClickListener.onClick(position);
                }
            }
        });

        return view;
    }

    public void setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
    }
}
