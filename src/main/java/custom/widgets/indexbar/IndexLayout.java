/*
 * A FrameLayout that adds an IndexBar along its right edge (24dp wide, full height) and a centred
 * 72dp letter badge. The bar's touch-state callbacks show the badge with the current letter while
 * touching and hide it on release. Children declared in XML are added after these views, so
 * onFinishInflate moves the bar and badge back on top.
 */
package custom.widgets.indexbar;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 右侧竖排索引条加上屏幕中间的大字提示。放在列表之上（或把列表放在里面），
 * 只有索引条那一窄条接收触摸，其余位置的触摸照常交给下面的列表。
 */
public class IndexLayout extends FrameLayout {

    private IndexBar indexBar;
    private TextView tvLetter;

    public IndexLayout(Context context) {
        this(context, null);
    }

    public IndexLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;

        indexBar = new IndexBar(context);
        // The width is converted from dp, for example 24dp becomes 72px at density 3.
        // Gravity.RIGHT pins the strip to the right edge.
        addView(indexBar, new LayoutParams((int) (24 * density), ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));

        tvLetter = new TextView(context);
        tvLetter.setGravity(Gravity.CENTER);
        tvLetter.setTextColor(0xFFFFFFFF);
        tvLetter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(8 * density);
        tvLetter.setBackground(background);
        // Hidden until the first touch on the bar.
        tvLetter.setVisibility(GONE);
        int size = (int) (72 * density);
        addView(tvLetter, new LayoutParams(size, size, Gravity.CENTER));

        // Uses the bar's package-private setter, so this is the only touch-state listener the bar
        // gets here.
        indexBar.setOnTouchStateListener(new IndexBar.OnTouchStateListener() {
            @Override
            public void onTouching(String letter) {
                tvLetter.setText(letter);
                tvLetter.setVisibility(VISIBLE);
            }

            @Override
            public void onTouchEnd() {
                tvLetter.setVisibility(GONE);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 布局里放进来的子控件在索引条之后加入，把索引条和提示字放回最上层
        bringChildToFront(indexBar);
        bringChildToFront(tvLetter);
    }

    public IndexBar getIndexBar() {
        return indexBar;
    }

    /**
     * @param width 索引条宽度（像素）
     */
    public void setIndexBarWidth(int width) {
        // Changes only the width. The params are the FrameLayout params given at addView, so the
        // right gravity is kept.
        ViewGroup.LayoutParams params = indexBar.getLayoutParams();
        params.width = width;
        indexBar.setLayoutParams(params);
    }
}
