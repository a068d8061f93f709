/*
 * Prompts the user about an important message with a view-now choice and a later choice, and shows
 * no background. The nid extra from the starting intent is passed on unchanged, under the same
 * key, to NetInfoDetailActivity, and this activity finishes once it has started that activity.
 */
package net.torsania.crm.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import custom.frame.ui.dialog.HintBaseActivity;

import net.torsania.crm.ui.activity.netinfo.NetInfoDetailActivity;

public class HintNetInfoActivity extends HintBaseActivity {

    String nid = "";

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        nid = getIntent().getStringExtra("nid");
        setTitleTxt("重要消息提醒");
        setEnterTxt("立即查看");
        setCancelTxt("稍后再说");
    }

    @Override
    public boolean isShowBackground() {
        return false;
    }

    @Override
    public void onEnterClick() {
        Intent intent = new Intent();
        intent.setClass(this, NetInfoDetailActivity.class);
        intent.putExtra("nid", nid);
        startActivity(intent);
        finish();
    }
}
