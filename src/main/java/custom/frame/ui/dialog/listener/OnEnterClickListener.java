package custom.frame.ui.dialog.listener;

/**
 * 功能：dialog确认接口
 */
public interface OnEnterClickListener {
    /**
     * 编辑确认
     */
    void onEnter();
}
