/*
 * Offers HintDialog's behaviour under other method names: each setter here forwards to the
 * matching HintDialog setter, which stores the value and refreshes the views.
 */
package custom.frame.ui.dialog;

import android.content.Context;

/**
 * 简单提示对话框：内容加确定、取消按钮，标题只在设置后显示。与 HintDialog 相同，按钮方法名不同。
 */
public class SimpleHintDialog extends HintDialog {

    public SimpleHintDialog(Context context) {
        super(context);
    }

    public void setEnterBtnTxt(String enterString) {
        setEnterTxt(enterString);
    }

    public void setCancleBtnTxt(String cancelString) {
        setCancelTxt(cancelString);
    }

    public void setCancelBtnVisiblity(boolean visible) {
        setIsShowCancelBtn(visible);
    }
}
