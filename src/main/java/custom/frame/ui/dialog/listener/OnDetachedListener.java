package custom.frame.ui.dialog.listener;

/**
 * 功能：dialog销毁接口
 */
public interface OnDetachedListener {
    /**
     * 销毁dialog
     */
    void onDetach();
}
