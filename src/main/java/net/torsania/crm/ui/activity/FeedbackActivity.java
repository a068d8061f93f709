/*
 * Lets the user type feedback and send it to the server, and closes the screen on success.
 * initObject prepares the wait dialog, initData opens the keyboard after a delay, and the submit
 * button goes through onClick to commit, which checks the text, shows the dialog and sends a
 * signed request. Every response path dismisses the dialog, but only success finishes the
 * activity, and the keyboard is hidden whenever the activity pauses.
 */
package net.torsania.crm.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.DelayUtil;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.ripples.RippleTextView;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;

import retrofit2.Call;

public class FeedbackActivity extends BaseSlideActivity {
    @Bind(R.id.act_feedback_commit)
    RippleTextView tvCommit;
    @Bind(R.id.act_feedback_edittext)
    EditText editText;

    private UserBase userBase;
    private WaitDialog waitDialog;

    @Override
    public int getLayoutID() {
        return R.layout.act_feedback;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        userBase = AuthManager.getInstance(this).getUserBase();
        waitDialog = new WaitDialog(this);
        waitDialog.setText("正在提交");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // showSoftInput is commonly ignored until the window has focus, so the call waits 500 ms
        // instead of running during setup.
        new DelayUtil().delay(500, new DelayUtil.OnDelayListener() {
            @Override
            public void onDelayFinish() {
                InputMethodManager inputManager =
                        (InputMethodManager) editText .getContext().getSystemService(INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }

            @Override
            public void onDealing() {
            }
        });

    }

    @Override
    public void initListener() {
        tvCommit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == tvCommit.getId()) {
            commit();
        }
    }

    private void commit() {
        String reason = editText.getText().toString();
        // Text that TxtUtil treats as empty only produces a toast: no request is sent and the
        // dialog stays hidden.
        if (TxtUtil.isEmpty(reason)) {
            ToastUtil.releaseShow(this, "内容不能为空");
        } else {
            waitDialog.show();
            // The text is sent with the token, signature, timestamp and app id, and the listener
            // below handles the response asynchronously.
            Call<BaseResponse<Object>> call  = appApi.feedback(reason, TokenManager.getInstance(this).getToken(),
                    SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
            call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                    waitDialog.dismiss();
                    ToastUtil.releaseShow(FeedbackActivity.this, "提交成功");
                    finish();
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    // After super's handling, a failure only closes the dialog, so the screen
                    // stays open with the text still in place and the user can send it again.
                    super.onResponseError(call, t);
                    waitDialog.dismiss();
                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                    super.onResponseCodeError(call, response);
                    waitDialog.dismiss();
                }
            });
        }
    }


    @Override
    protected void onPause() {
        // Hidden before super.onPause so the keyboard does not stay up when another screen covers
        // this one; the decor view's window token identifies the window to hide it from.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
