/*
 * Shows a two-wheel picker for a customer source: the first wheel lists top-level source names
 * copied from the DataSource singleton, and the second lists the sub-sources of whichever top
 * entry is selected. onCreate must find the views, fill the wheels and then attach the listeners,
 * in that order, because the listeners use the wheels and maps built first. The selected names are
 * kept in top and sub, are updated by the wheel change listeners, and are passed to
 * OnSelectFinishListener when the finish button is tapped. A background tap, the back key and a
 * finished selection all leave through the same slide-out animation before the dialog is
 * dismissed.
 */
package net.torsania.crm.ui.dialog;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import custom.base.anim.adapter.AnimatorFinshAdapter;
import custom.base.entity.SourceSub;
import custom.base.utils.StatusBarTxtUtil;
import custom.widgets.wheel.OnWheelChangedListener;
import custom.widgets.wheel.OnWheelScrollListener;
import custom.widgets.wheel.WheelView;
import custom.widgets.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.DataSource;

public class CustomerSourceDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {

    private LinearLayout llCityPickerLayout;

    private RelativeLayout rlBgView;

    private TextView tvCompleteSelect;

    private WheelView firstWheelView = null;
    private FirstAdapter mFirstAdapter;

    private WheelView secondWheelView = null;
    private SecondAdapter mSecondAdapter;
    /**
     * Display name of the selected top-level source; it stays empty when the source map is empty.
     */
    private String top = "";
    /**
     * Name of the selected sub-source; it is empty when the selected top entry has no sub-sources.
     */
    private String sub = "";
    /**
     * Copy of DataSource's top-level sources. Position i on the first wheel maps to the i-th entry
     * in this map's iteration order: the value is the text shown, and the key is used to look up
     * the sub-sources.
     */
    public HashMap<String, String> sourceData = new HashMap<>();
    /**
     * Sub-sources of the selected top entry, backing the second wheel; the list is cleared and
     * refilled on every change of the first wheel.
     */
    public List<SourceSub> sourceSubData = new ArrayList<>();

    /**
     * Length in milliseconds of both the entry animations and the exit animations.
     */
    private static int DURATION_TIME = 300;

    /**
     * Set while the exit animation runs, so repeated taps or back presses start it only once and
     * dismiss only once.
     */
    private boolean ISANIMING = false;

    public CustomerSourceDialog(Context context) {
        super(context, R.style.trans_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarTxtUtil.setStatusBarColor(this);
        setContentView(R.layout.dialog_customer_source_picker);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        firstWheelView = (WheelView) findViewById(R.id.dialog_cities_picker_province);
        secondWheelView = (WheelView) findViewById(R.id.dialog_cities_picker_city);
        rlBgView = (RelativeLayout) findViewById(R.id.dialog_cities_picker_bg);
        llCityPickerLayout = (LinearLayout) findViewById(R.id.dialog_ciyies_picker_down_layout);
        tvCompleteSelect = (TextView) findViewById(R.id.dialog_cities_picker_ensure);
    }

    private void initData() {
        firstWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
        firstWheelView.setWheelForegroundColor(ContextCompat.getColor(getContext(), R.color.app_divideline_minor));
        firstWheelView.setLineMarging(0);
        firstWheelView.setShadowColor(0x888888, 0x666666, 0x888888);
        mFirstAdapter = new FirstAdapter(getContext());
        firstWheelView.setViewAdapter(mFirstAdapter);
        // The top wheel wraps around from its last item to its first; the sub wheel is set below
        // not to wrap.
        firstWheelView.setCyclic(true);
        firstWheelView.setCurrentItem(0);

        secondWheelView.setWheelBackground(R.drawable.wheel_bg_holo);
        secondWheelView.setWheelForegroundColor(ContextCompat.getColor(getContext(), R.color.app_divideline_minor));
        secondWheelView.setLineMarging(0);
        secondWheelView.setShadowColor(0x888888, 0x666666, 0x888888);
        mSecondAdapter = new SecondAdapter(getContext());
        secondWheelView.setViewAdapter(mSecondAdapter);
        secondWheelView.setCyclic(false);
        secondWheelView.setCurrentItem(0);

        // At first sourceSubData holds all of DataSource's sub entries; when a top entry exists,
        // the block below replaces them.
        sourceData.putAll(DataSource.getInstance().sourceData);
        sourceSubData.addAll(DataSource.getInstance().sourceSubData);

        // With at least one top source, index 0 is preselected: its value becomes top, its key
        // fetches the sub list, and sub takes the first sub name. With an empty map both names
        // stay empty, while the second wheel still lists the sub entries copied above.
        if (sourceData.size() > 0) {
            top = sourceData.values().toArray()[0].toString();
            sourceSubData.clear();
            top = sourceData.values().toArray()[0].toString();
            sourceSubData.addAll(DataSource.getInstance().getCustomerSourceSubList(sourceData.keySet().toArray()[0].toString()));
            // A fresh adapter is set so the wheel rereads the item count and the texts from the
            // refilled list.
            mSecondAdapter = new SecondAdapter(getContext());
            secondWheelView.setViewAdapter(mSecondAdapter);
            secondWheelView.setCurrentItem(0);
            if (sourceSubData.size() > 0) {
                sub = sourceSubData.get(0).getName();
            } else {
                sub = "";
            }
        }
        // The entry animation starts only after both wheels are filled.
        animIn();
    }

    OnSelectFinishListener onSelectFinishListener = null;

    private void initListener() {
        tvCompleteSelect.setOnClickListener(this);
        rlBgView.setOnTouchListener(this);
        // newValue indexes both values() and keySet(). A HashMap that is not modified in between
        // walks both views in the same order, so newValue 2 gives the third entry's name and that
        // same entry's key. The sub wheel is then reset to its first item.
        firstWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                sourceSubData.clear();
                top = sourceData.values().toArray()[newValue].toString();

                sourceSubData.addAll(DataSource.getInstance().getCustomerSourceSubList(sourceData.keySet().toArray()[newValue].toString()));
                mSecondAdapter = new SecondAdapter(getContext());
                secondWheelView.setViewAdapter(mSecondAdapter);
                secondWheelView.setCurrentItem(0);
                // An empty sub list sets sub to "", so a sub name left from the previous top entry
                // is not reported.
                if (sourceSubData.size() > 0) {
                    sub = sourceSubData.get(0).getName();
                } else {
                    sub = "";
                }
            }
        });
        firstWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {

            }
        });
        // newValue indexes sourceSubData, the same list the second wheel's current adapter reads.
        secondWheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                sub = sourceSubData.get(newValue).getName();
            }
        });
        secondWheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The selection is reported and the dialog closed only when a listener is registered; with
        // none set, the button does nothing.
        if (view == tvCompleteSelect) {
            if (null != onSelectFinishListener) {
                onSelectFinishListener.onSelect(top, sub);
                animOut();
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Returning true consumes every touch on the background. Only the finger lifting closes
        // the dialog, so a drag that starts on the background also closes it on release.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            animOut();
        }
        return true;
    }

    /**
     * 弹窗滑入动画
     */
    private void animIn() {
        // The panel enters with down_to_center while the backdrop fades in; both run for
        // DURATION_TIME.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.down_to_center);
        animation.setDuration(DURATION_TIME);
        llCityPickerLayout.startAnimation(animation);

        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_in);
        anim.setDuration(DURATION_TIME);
        rlBgView.startAnimation(anim);
    }

    /**
     * 弹窗滑出动画
     */
    private void animOut() {
        if (!ISANIMING) {
            ISANIMING = true;
            // Fades the backdrop out and slides the panel down by its own height, so it ends just
            // below its resting place.
            rlBgView.animate().alpha(0).setDuration(DURATION_TIME).start();

            llCityPickerLayout.animate().translationY(llCityPickerLayout.getHeight())
                    .setDuration(DURATION_TIME).setListener(new AnimatorFinshAdapter() {
                // The dialog is dismissed only once the slide ends, so the panel is seen leaving;
                // clearing the flag lets a later exit run again.
                @Override
                public void onAnimationEnd(Animator animation) {
                    ISANIMING = false;
                    dismiss();
                }
            }).start();
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the back key through the animated exit instead of the default immediate cancel.
        animOut();
    }

    public void setOnSelectFinishListener(OnSelectFinishListener onSelectFinishListener) {
        this.onSelectFinishListener = onSelectFinishListener;
    }

    /**
     * Receives display names, the map value and the SourceSub name, not the map key.
     */
    public interface OnSelectFinishListener {
        void onSelect(String top, String sub);
    }

    /**
     * The item count is the size of sourceData, so the wheel shows no items when the map is empty;
     * the text for index i is the i-th value.
     */
    private class FirstAdapter extends AbstractWheelTextAdapter {

        /**
         * Constructor
         */
        protected FirstAdapter(Context context) {
            super(context, R.layout.picker_row_txt, 0);
            setItemTextResource(R.id.picker_row_text_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return sourceData.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return sourceData.values().toArray()[index].toString();
        }
    }

    /**
     * Reads sourceSubData at the moment each item is drawn, so the list must be refilled before
     * the adapter is set.
     */
    private class SecondAdapter extends AbstractWheelTextAdapter {

        /**
         * Constructor
         */
        protected SecondAdapter(Context context) {
            super(context, R.layout.picker_row_txt, 0);
            setItemTextResource(R.id.picker_row_text_name);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            View view = super.getItem(index, cachedView, parent);
            return view;
        }

        @Override
        public int getItemsCount() {
            return sourceSubData.size();
        }

        @Override
        protected CharSequence getItemText(int index) {
            return sourceSubData.get(index).getName();
        }
    }

}
