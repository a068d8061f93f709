package custom.widgets.wheel;

/**
 * wheel点击监听器
 */
public interface OnWheelClickedListener {
    /**
     *Item被点击时调用
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
