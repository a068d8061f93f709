package custom.widgets.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The simple Adapter interface for wheel
 */
public interface WheelViewAdapter {
    /**
     * 获取items数量
     * @return the count of wheel items
     */
    int getItemsCount();
    
    /**
     * Returns wheel item 作为ArrayWheelAdapter自定义的TextView
     * 
     * @param index  Item index   
     * @param cachedView  Cached view, should be returned if not null
     * @param parent 父View
     * @return wheel item view
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * 空的item
     * 
     * @param cachedView  Cached view, should be returned if not null
     * @param parent 父View
     * @return empty item view
     */
    View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the object that gets notified when the data set changes.
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter via. {@link #registerDataSetObserver}.
     * @param observer the object to unregister.
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
