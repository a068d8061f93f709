package custom.widgets.wheel;

/**
 * wheel滚动监听器
 */
public interface OnWheelScrollListener {
    /**
     * 滚动开始
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 滚动截至
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
