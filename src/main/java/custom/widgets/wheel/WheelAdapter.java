package custom.widgets.wheel;

/**
 * wheel适配器接口 {@link WheelView}
 */
public interface WheelAdapter {
    /**
     * 获取items的数量
     * 
     * @return the count of wheel items
     */
    int getItemsCount();
    
    /**
     * 返回对应的item的标识
     * 
     * @param index the Item index
     * @return 用wheel上的标识
     */
    String getItem(int index);
    
    /**
     * 获取wheel上的标识（TextView）最大的长度，用来设置wheel viewer的宽度
     * @return 最大长度
     */
    int getMaximumLength();
}
