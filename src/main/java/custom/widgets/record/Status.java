package custom.widgets.record;

/**
 * 录音结束时的去向：SEND 保留并发送，CANCEL 手指上滑取消（文件被删除）。
 */
public enum Status {
    SEND,
    CANCEL
}
