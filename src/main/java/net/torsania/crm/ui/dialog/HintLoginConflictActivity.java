/*
 * Tells the user that the account has signed in on another device, offering only an acknowledge
 * button because the cancel text is cleared. Confirming starts LoginActivity and then asks
 * AppManager to finish all activities. The back key is ignored, so the button is the only way out.
 */
package net.torsania.crm.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import custom.frame.ui.activity.AppManager;
import custom.frame.ui.dialog.HintBaseActivity;

import net.torsania.crm.ui.activity.LoginActivity;

public class HintLoginConflictActivity extends HintBaseActivity {

    String nid = "";

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        nid = getIntent().getStringExtra("nid");
        setEnterTxt("我知道了");
        setCancelTxt(null);
        setContentTxt("你的账号已在其他设备上登录，该账号会退出当前设备。如果不是本人操作，请及时检查账号密码的安全性，谢谢。");
    }

    @Override
    public boolean isShowBackground() {
        return true;
    }

    @Override
    public void onEnterClick() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
        AppManager.getInstance().finishAllActivity();
    }

    @Override
    public void onBackPressed() {
        /** 禁用返回键退出页面 **/
    }
}
