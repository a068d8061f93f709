/*
 * Title bar built in init. It inflates the children, uses the main colour as the background if
 * none is set, and fills the title, the two icons, the text button and the back button's
 * visibility from attributes. A tap on back defaults to onBackPressed, and onMeasure forces a 48dp
 * height unless the height is exact. Screens then attach listeners and swap icons through the
 * setters and getters. setMenuVisiblity acts on the menu container, while clearRightIcons acts on
 * its children, so the two hide things independently.
 */
package net.torsania.crm.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.torsania.crm.R;

/**
 * 标题栏：左侧返回，中间标题，右侧依次为 icon2、icon1 和文字按钮。
 * 标题、两个图标和文字按钮的文字由布局属性给出，未给出的图标和按钮不显示。
 */
public class TitleNormal extends RelativeLayout {

    private ImageView ivBack;
    private TextView tvTitle;
    private LinearLayout llMenu;
    private ImageView ivIcon1;
    private ImageView ivIcon2;
    private TextView tvBtn;

    public TitleNormal(Context context) {
        this(context, null);
    }

    public TitleNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleNormal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_title_normal, this, true);
        ivBack = (ImageView) findViewById(R.id.top_bar_back);
        tvTitle = (TextView) findViewById(R.id.top_bar_title);
        llMenu = (LinearLayout) findViewById(R.id.top_bar_menu);
        ivIcon1 = (ImageView) findViewById(R.id.top_bar_icon1);
        ivIcon2 = (ImageView) findViewById(R.id.top_bar_icon2);
        tvBtn = (TextView) findViewById(R.id.top_bar_btn);

        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.app_main_color));
        }

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleNormal);
        tvTitle.setText(a.getString(R.styleable.TitleNormal_titleNormalText));
        setIcon(ivIcon1, a.getResourceId(R.styleable.TitleNormal_titleNormalIcon1, 0));
        setIcon(ivIcon2, a.getResourceId(R.styleable.TitleNormal_titleNormalIcon2, 0));
        String btnText = a.getString(R.styleable.TitleNormal_titleNormalBtnText);
        // The button is shown only for non-empty text; otherwise it keeps its layout visibility.
        if (btnText != null && btnText.length() > 0) {
            tvBtn.setText(btnText);
            tvBtn.setVisibility(VISIBLE);
        }
        // The back button is shown unless titleNormalShowBack is false.
        ivBack.setVisibility(a.getBoolean(R.styleable.TitleNormal_titleNormalShowBack, true) ? VISIBLE : GONE);
        a.recycle();

        // 默认点返回等同按返回键；界面可以给 top_bar_back 换上自己的监听
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only acts when the view's context is itself an Activity; with a wrapping
                // context it does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 没有给定高度（wrap_content）时标题栏固定 48dp 高
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // match_parent or a fixed dp height arrives as EXACTLY and is left alone. AT_MOST and
            // UNSPECIFIED both become exactly 48dp, which is 144px at density 3.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void setIcon(ImageView imageView, @DrawableRes int resId) {
        // 0 means no icon. The view is then hidden rather than cleared, so any earlier image stays
        // set but is not shown.
        if (resId != 0) {
            imageView.setImageResource(resId);
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }

    public void setText(String title) {
        tvTitle.setText(title);
    }

    public ImageView getIcon1() {
        return ivIcon1;
    }

    public ImageView getIcon2() {
        return ivIcon2;
    }

    public TextView getTvBtn() {
        return tvBtn;
    }

    /**
     * 设置并显示 icon1
     */
    public void addIcon1(@DrawableRes int resId) {
        // Passing 0 hides icon1.
        setIcon(ivIcon1, resId);
    }

    public void setIcon1Listener(View.OnClickListener listener) {
        ivIcon1.setOnClickListener(listener);
    }

    public void setIcon2Listener(View.OnClickListener listener) {
        ivIcon2.setOnClickListener(listener);
    }

    public void setTvBtnListener(View.OnClickListener listener) {
        tvBtn.setOnClickListener(listener);
    }

    /**
     * 右侧菜单（两个图标和文字按钮）整体的显示与隐藏
     */
    public void setMenuVisiblity(int visibility) {
        // Acts on the container only, and the children keep their own visibility. So
        // setMenuVisiblity(VISIBLE) after clearRightIcons still shows nothing.
        llMenu.setVisibility(visibility);
    }

    /**
     * 隐藏右侧全部图标和文字按钮
     */
    public void clearRightIcons() {
        // The menu container itself stays visible.
        ivIcon1.setVisibility(GONE);
        ivIcon2.setVisibility(GONE);
        tvBtn.setVisibility(GONE);
    }
}
