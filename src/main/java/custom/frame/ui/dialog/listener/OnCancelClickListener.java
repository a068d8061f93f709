package custom.frame.ui.dialog.listener;

/**
 * 功能：取消dialog接口
 */
public interface OnCancelClickListener {
    /**
     * 取消dialog
     */
    void onCancel();
}
