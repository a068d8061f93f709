/*
 * Lets the user pick a customer from the inherited list, but only returns a customer that carries
 * a gid. Tapping an item whose gid is empty or "0" shows a hint dialog instead. Its confirm button
 * opens OpenTorsaniaCRMActivity for that customer with request code 200. Any other item goes back
 * to the caller under "selectCustomer" with RESULT_OK. The tapped item is kept so that a
 * successful result from the account screen can write the returned gid onto it.
 */
package net.torsania.crm.ui.activity.common;

import android.content.Intent;
import android.view.View;

import custom.base.entity.CustomerSearch;
import custom.base.utils.TxtUtil;
import custom.frame.ui.dialog.HintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import net.torsania.crm.ui.activity.OpenTorsaniaCRMActivity;

/**
 * 类概述：选择客户界面（带gid）
 */
public class SelectCustomerWithGidActivity extends SelectCustomerActivity {

    /**
     * Holds the item from the most recent tap; onActivityResult writes the new gid onto this
     * object.
     */
    private CustomerSearch selectCustomer = null;

    public void onItemClick(View view, int position, final CustomerSearch item) {
        selectCustomer = item;
        String gid = item.getGid();
        // Both an empty gid and the literal "0" mean the customer has no account yet, so the item
        // is not returned.
        if (TxtUtil.isEmpty(gid) || "0".equals(gid)){
            HintDialog hintDialog = new HintDialog(this);
            hintDialog.setContentString("由于该客户目前未开通超凡网账号，暂时不能新增申请人。请先为该客户开通超凡网账号，再新增申请人。谢谢");
            hintDialog.setEnterTxt("开通超凡网");
            hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                @Override
                public void onEnter() {
                    Intent intent = new Intent(SelectCustomerWithGidActivity.this, OpenTorsaniaCRMActivity.class);
                    intent.putExtra("customerName", item.getName());
                    intent.putExtra("customerID", item.getId());
                    // Request code 200 is the value onActivityResult checks for.
                    startActivityForResult(intent, 200);
                }
            });
            hintDialog.show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("selectCustomer", item);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results from other request codes and cancelled account screens, so the gid is
        // only set after a successful return.
        if (RESULT_OK == resultCode && requestCode == 200) {
            String gid = data.getStringExtra("gid");
            if (selectCustomer != null) {
                selectCustomer.setGid(gid);
            }
        }
    }
}
