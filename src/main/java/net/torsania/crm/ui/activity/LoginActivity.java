/*
 * Login screen that fills in the stored account and password and keeps the login button enabled
 * only while both fields have text. It also toggles whether the password is visible, clears either
 * field, and submits the credentials through AuthManager behind a wait dialog. initObject builds
 * the dialog. initData fills the fields and syncs the clear icons and the button state.
 * initListener wires the click handlers, the text watchers and the keyboard Done action. onClick
 * dispatches by view id, and login validates the input before calling AuthManager. On success the
 * screen opens MainTabActivity; on failure it only closes the dialog.
 */
package net.torsania.crm.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.data.Global;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.KeyBoardUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.activity.AppManager;
import custom.frame.ui.activity.BaseActivity;
import custom.widgets.ripples.RippleButton;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.main.MainTabActivity;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.auth.callback.OnAuthListener;
import net.torsania.crm.utils.dot.DotUtils;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.act_login_username)
    EditText etUsername;

    @Bind(R.id.act_login_password)
    EditText etPassword;

    @Bind(R.id.act_login_show_password)
    ImageView ivShowPassword;

    @Bind(R.id.act_login_login_clear)
    ImageView ivClear;

    @Bind(R.id.act_login_password_clear)
    ImageView ivPasswordClear;

    @Bind(R.id.act_login_login_btn)
    RippleButton btnLogin;

    @Bind(R.id.act_login_root_layout)
    RelativeLayout rlRoot;

    @Bind(R.id.act_login_layout)
    LinearLayout llLogin;

    /**
     * Created in initObject, shown by login and dismissed in both the success and the failure
     * callback.
     */
    private WaitDialog waitDialog;

    /**
     * Flipped in onClick together with the eye icon's selected state and the password field's
     * transformation method.
     */
    private boolean showPassword = false;

    @Override
    public int getLayoutID() {
        return R.layout.act_login;
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // Resets the global flag HINT_TOKEN_DIALOG_IS_SHOW to false whenever this screen is set
        // up.
        Global.getInstance().putGlobalData("HINT_TOKEN_DIALOG_IS_SHOW",false);
        waitDialog = new WaitDialog(this);
        waitDialog.setContent("正在登录");
        // With outside touches ignored, the dialog stays up until one of the login callbacks
        // dismisses it.
        waitDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        DotUtils.getInstance().dot(appApi,this, "10001","1","");
        // Prefills both fields from AuthManager's stored credentials. The clear icons and the
        // button state are then set explicitly below to match.
        etUsername.setText(AuthManager.getInstance(this).getAccount());
        etPassword.setText(AuthManager.getInstance(this).getAccountPassword());

        if (TxtUtil.isEmpty(etUsername.getText().toString()))
            ivClear.setVisibility(View.GONE);
        else {
            ivClear.setVisibility(View.VISIBLE);
            // Places the cursor after the last character of the prefilled user name.
            etUsername.setSelection(etUsername.getText().toString().length());
        }

        if (TxtUtil.isEmpty(etPassword.getText().toString()))
            ivPasswordClear.setVisibility(View.GONE);
        else
            ivPasswordClear.setVisibility(View.VISIBLE);

        // For example, with both fields prefilled, the button starts enabled with the orange
        // background.
        setLoginBtnAble();

        KeyBoardUtils.controlKeyboardLayout(this, rlRoot, llLogin);
    }

    @Override
    public void initListener() {
        // All four clickable views share this activity as their listener; onClick tells them apart
        // by id.
        btnLogin.setOnClickListener(this);
        ivShowPassword.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ivPasswordClear.setOnClickListener(this);

        etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the password field hides the soft keyboard if the input method is
                // active, then runs the same login as the button. Returning true consumes the
                // action. Any other action returns false, so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive())
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                    login();
                    return true;
                }
                return false;
            }
        });

        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The clear icon is visible only while the user name has text. The button state is
                // recomputed on every change, including the setText("") made by the clear icon.
                if (TxtUtil.isEmpty(etUsername.getText().toString()))
                    ivClear.setVisibility(View.GONE);
                else
                    ivClear.setVisibility(View.VISIBLE);

                setLoginBtnAble();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same rule for the password field: the clear icon follows its text, then the
                // button state is refreshed.
                if (TxtUtil.isEmpty(etPassword.getText().toString()))
                    ivPasswordClear.setVisibility(View.GONE);
                else
                    ivPasswordClear.setVisibility(View.VISIBLE);

                setLoginBtnAble();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v, int clickID) {
        if (clickID == btnLogin.getId())
            login();
        else if (clickID == ivShowPassword.getId()) {
            // The toggle swaps between masked and plain text. After the swap the cursor is moved
            // back to the end, so it stays after the last character.
            if (showPassword) {
                showPassword = false;
                ivShowPassword.setSelected(false);
                etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().toString().length());

            } else {
                showPassword = true;
                ivShowPassword.setSelected(true);
                etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPassword.setSelection(etPassword.getText().toString().length());
            }
        } else if (clickID == ivClear.getId()) {
            // Clearing empties the field and also drops the stored user name in AuthManager, so it
            // is not prefilled next time. The text watcher then hides the icon and disables the
            // button.
            etUsername.setText("");
            AuthManager.getInstance(this).clearAuthUserName();

        } else if (clickID == ivPasswordClear.getId()) {
            // Same for the password: the field and the stored password are both cleared.
            etPassword.setText("");
            AuthManager.getInstance(this).clearAuthPassword();
        }
    }

    /**
     * The empty check matters mainly for the keyboard Done path, which skips the button's enabled
     * state. For example, user "a" with an empty password shows a toast and never opens the
     * dialog.
     */
    private void login() {
        final String username = etUsername.getText().toString();
        final String password = etPassword.getText().toString();

        if (TxtUtil.isEmpty(username) || TxtUtil.isEmpty(password)) {
            ToastUtil.releaseShow(this, "账号或密码不能为空");
            return;
        }

        waitDialog.show();

        // This activity is passed to AuthManager as context. On success the dialog is closed,
        // MainTabActivity is started, and AppManager finishes all activities, in that order. On
        // failure the dialog is only dismissed; nothing here shows an error message.
        AuthManager.getInstance(this).login(username, password, this, new OnAuthListener() {
            @Override
            public void onAuthSuccess(UserBase userBase) {
                waitDialog.dismiss();
                startActivity(MainTabActivity.class);
                AppManager.getInstance().finishAllActivity();
            }

            @Override
            public void onAuthFail(boolean isCodeError, BaseResponse<UserBase> userBaseBaseResponse, Throwable error) {
                waitDialog.dismiss();
            }
        });


    }

    private void setLoginBtnAble() {
        // The flag is true only when both fields are non-empty. For example, username "a" with
        // password "" gives false, the auxiliary background and a disabled button.
        boolean flag = !TxtUtil.isEmpty(etUsername.getText().toString()) && !TxtUtil.isEmpty(etPassword.getText().toString());
        if (flag) {
            btnLogin.setBackgroundResource(R.drawable.corner_orange_bg);
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setBackgroundResource(R.drawable.corner_orange_auxiliary_bg);
            btnLogin.setEnabled(false);
        }
    }
}
