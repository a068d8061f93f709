/*
 * Status overlay placed over a content area. init inflates the loading, error and empty views,
 * applies the optional empty text, gives the layer a white background if it has none, wires the
 * reload button to the listener, and then resets the layer to hidden. setStatus is the single
 * entry point: it shows at most one child and shows the layer itself only for the error, empty and
 * loading states.
 */
package net.torsania.crm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import net.torsania.crm.R;

/**
 * 覆盖在内容区上的加载状态层。
 * setStatus：0 重置、1 显示内容（两者都隐藏本层），2 网络错误（带重新加载按钮），3 无数据，4 加载中。
 * 本层显示时拦下点击，下面的内容收不到。
 */
public class LoadLayout extends FrameLayout {

    private static final int STATUS_RESET = 0;
    private static final int STATUS_CONTENT = 1;
    private static final int STATUS_ERROR = 2;
    private static final int STATUS_EMPTY = 3;
    /**
     * These constants are private, so callers pass the raw numbers 0–4.
     */
    private static final int STATUS_LOADING = 4;

    private View loadingView;
    private View errorView;
    private TextView emptyView;
    /**
     * Null until a setter runs, and reload taps are ignored until then.
     */
    private OnReloadListener onReloadListener = null;

    public LoadLayout(Context context) {
        this(context, null);
    }

    public LoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.widget_load_layout, this, true);
        loadingView = findViewById(R.id.widget_load_layout_loading);
        errorView = findViewById(R.id.widget_load_layout_error);
        emptyView = (TextView) findViewById(R.id.widget_load_layout_empty);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadLayout);
        String emptyText = a.getString(R.styleable.LoadLayout_loadLayoutEmptyText);
        // Without the attribute, the empty view keeps the text from its layout.
        if (emptyText != null) {
            emptyView.setText(emptyText);
        }
        a.recycle();

        if (getBackground() == null) {
            // The opaque white background hides the content underneath while the overlay is shown.
            setBackgroundColor(0xFFFFFFFF);
        }
        setClickable(true);

        findViewById(R.id.widget_load_layout_reload).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload();
                }
            }
        });
        // Starts hidden, so the content stays visible until the first setStatus call.
        setStatus(STATUS_RESET);
    }

    public void setStatus(int status) {
        loadingView.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        errorView.setVisibility(status == STATUS_ERROR ? VISIBLE : GONE);
        emptyView.setVisibility(status == STATUS_EMPTY ? VISIBLE : GONE);
        // Any value outside 2–4, such as 5 or -1, behaves like a reset: every child and the
        // overlay become GONE.
        if (status == STATUS_ERROR || status == STATUS_EMPTY || status == STATUS_LOADING) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Both setters write the same field, so whichever runs later wins.
     */
    public void setReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }

    public interface OnReloadListener {
        /**
         * 网络错误页上点了“重新加载”
         */
        void onReload();
    }
}
