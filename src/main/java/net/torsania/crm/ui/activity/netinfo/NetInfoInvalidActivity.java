/*
 * An activity in which the user enters a reason for marking one customer invalid, identified by
 * the "nid" intent extra. The reason is either typed or picked from a fixed list in a choice
 * dialog. Commit sends the reason with token and signature data through the app API while a wait
 * dialog is showing. On success the activity returns RESULT_OK and closes, and on any error it
 * stays open. The soft keyboard is hidden whenever the activity pauses.
 */
package net.torsania.crm.ui.activity.netinfo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.dialog.WaitDialog;

import retrofit2.Call;

public class NetInfoInvalidActivity extends BaseSlideActivity{
    @Bind(R.id.act_netinfo_invalid_commit)
    RippleTextView tvCommit;
    @Bind(R.id.act_netinfo_invalid_fastselect)
    ImageView ivFastSelect;
    @Bind(R.id.act_netinfo_invalid_edittext)
    EditText   editText;
    /**
     * Created in initObject, shown just before the request is sent, and dismissed in each of the
     * three response callbacks.
     */
    private WaitDialog waitDialog;
    private String nid = "";

    @Override
    public int getLayoutID() {
        return R.layout.act_netinfo_invalid;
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
        // Replaces the empty default with the intent extra, which is null when the caller did not
        // supply "nid".
        nid = getIntent().getStringExtra("nid");
        waitDialog = new WaitDialog(this);
        waitDialog.setText("正在更新");
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void initListener() {
        // Both views use this activity as their listener, and onClick below tells them apart by
        // comparing view IDs.
        tvCommit.setOnClickListener(this);
        ivFastSelect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v, int clickID) {
        if(clickID == tvCommit.getId()){
            commit();
        }else if(clickID == ivFastSelect.getId()){
            // Declared final so the anonymous item listener below can index into the same list the
            // dialog shows.
            final List<String> strings = new ArrayList<>();
            strings.add("错号");
            strings.add("空号");
            strings.add("未咨询");
            strings.add("无意向");
            strings.add("一直无人接听");
            strings.add("一直关机");
            strings.add("停机");
            strings.add("一直无法接通");
            strings.add("已经查到，不需要了");
            strings.add("拨通后D，对方一直挂机");
            strings.add("查真伪");
            strings.add("点错了");
            strings.add("学生完成资料");
            strings.add("刚说了开场白，对方就挂了，后面再拨，对方直接挂机");
            strings.add("随便查的，不需要了");
            strings.add("此号码无法接通，请稍后再拨");

            ChoiceListDialog choiceListDialog = new ChoiceListDialog(this,strings);
            choiceListDialog.show();
            choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                @Override
                public void onListItemClick(int index) {
                    // The index refers back into strings, so the dialog entries and this list must
                    // stay in the same order; setSelection with the text length puts the cursor at
                    // the end, so picking a two-character entry places the cursor at 2.
                    editText.setText(strings.get(index));
                    editText.setSelection(strings.get(index).length());
                }
            });
        }
    }

    private void commit(){
        String reason = editText.getText().toString();
        // When TxtUtil.isEmpty reports the reason empty, only a toast appears and no request is
        // sent.
        if(TxtUtil.isEmpty(reason)){
            ToastUtil.releaseShow(this,"内容不能为空");
        }else{
            // The wait dialog is shown before the asynchronous call, and each callback below
            // dismisses it so it cannot stay on screen after a reply.
            waitDialog.show();

            // Sends the customer ID and reason together with the token, signature, timestamp and
            // app ID taken from the token and signature helpers.
            Call<BaseResponse<Object>> call = appApi.invalidCustomer(nid,reason, TokenManager.getInstance(this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(),SignatureUtils.APP_ID);
            call.enqueue(new NetProxyListener<Object>(getALiveNetCallback()) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                    waitDialog.dismiss();
                    // The caller that started this activity for a result sees RESULT_OK only on
                    // this success path; error paths leave the result unset and keep the screen
                    // open for another try.
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    // The inherited handling runs first, then the dialog is dismissed so the user
                    // can edit the reason and commit again.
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
        // Hiding the keyboard before the pause keeps the soft input from staying open once this
        // screen loses focus.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard(){
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the hide call is skipped in that case.
        if(imm != null){
            // The decor view's window token covers the whole window, so this works whichever field
            // holds focus; flag 0 sets no hide options.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }
}
