package custom.widgets.wheel;

/**
 * wheel滚动监听器
 */
public interface OnWheelChangedListener {
    /**
     * 正在滚动
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
