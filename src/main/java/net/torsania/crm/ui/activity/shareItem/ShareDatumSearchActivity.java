/*
 * Runs a keyword search over shared files and keeps a per-user search history, shown as tappable
 * chips. Setup runs through the base activity's hooks. initView builds the list and the wait
 * dialog, initObject reads the user, the searchTxt extra and the history store, and initData
 * creates the adapter and either searches at once or raises the keyboard. initListener relies on
 * the adapter that initData creates, so those two hooks must run in that order. Each search path
 * records the keyword and calls onRefresh, which resets the page and sends the request;
 * ListListener then switches between the result list and the history panel depending on the
 * outcome. Tapping a result opens it as an image or as a document.
 */
package net.torsania.crm.ui.activity.shareItem;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import cn.lankton.flowlayout.FlowLayout;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import custom.base.entity.FileNet;
import custom.base.entity.ShareFileNet;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.DelayUtil;
import custom.base.utils.FileUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.recyclerview.AutoLoadRecyclerView;
import custom.widgets.recyclerview.callback.LoadMoreListener;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.torsania.crm.data.constants.ConstantsFileType;
import net.torsania.crm.R;
import net.torsania.crm.db.SearchCustomerDBManager;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.shareItem.adapter.ShareDatumSearchAdapter;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.utils.intent.DocIntent;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class ShareDatumSearchActivity extends BaseSlideActivity
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, BaseRecyclerAdapter.OnItemClickListener<ShareFileNet> {

    @Bind(R.id.act_share_item_search_recyclerview)
    AutoLoadRecyclerView autoLoadRecyclerView;

    @Bind(R.id.act_share_item_search_editetext)
    EditText editText;

    @Bind(R.id.act_share_item_search_clear)
    ImageView ivClear;

    @Bind(R.id.act_share_item_search_ec)
    RippleTextView tvEC;

    @Bind(R.id.act_share_item_search_progress)
    ProgressBar progressBar;

    @Bind(R.id.act_share_item_search_flowlayout)
    FlowLayout flowLayout;

    @Bind(R.id.act_share_item_search_searchlayout)
    LinearLayout llSearchlayout;

    @Bind(R.id.act_share_item_search_cleardb)
    RippleTextView tvClearDB;

    @Bind(R.id.act_share_item_search_loadlayout)
    LoadLayout loadLayout;

    @Bind(R.id.act_share_item_search_hint)
    TextView tvHint;

    /**
     * This is the same list instance the adapter gets at construction; ListListener clears it,
     * appends to it and then notifies the adapter.
     */
    List<ShareFileNet> fileNetList = new ArrayList<>();
    private ShareDatumSearchAdapter shareDatumSearchAdapter;

    private UserBase userBase;

    /**
     * onRefresh resets this to 1, and ListListener treats page 1 as a fresh search whose results
     * replace the list.
     */
    private int page = 1;
    /**
     * getStringExtra returns null when the extra is absent, so this can be null after initObject;
     * initData only tests it with TxtUtil.isEmpty.
     */
    private String searchTxt = "";
    private WaitDialog waitDialog;

    /**
     * Every add, read and delete on this store passes the fixed key "share_item" and the current
     * user id.
     */
    private SearchCustomerDBManager searchCustomerDBManager;

    @Override
    public int getLayoutID() {
        return R.layout.act_share_item_search;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Vertical, non-reversed layout, so results run top to bottom.
        autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());
        waitDialog = new WaitDialog(this);
        waitDialog.setContent("处理中");
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        // Cached for the history store calls, each of which passes userBase.getId().
        userBase = AuthManager.getInstance(this).getUserBase();
        searchTxt = getIntent().getStringExtra("searchTxt");
        searchCustomerDBManager = new SearchCustomerDBManager(this);
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DotUtils.getInstance().dot(appApi, this, "70003", "1", AuthManager.getInstance(this).getUserBase().getId());

        // The adapter receives the wait dialog created in initView, so initView must already have
        // run or the adapter gets null.
        shareDatumSearchAdapter = new ShareDatumSearchAdapter(fileNetList, this, appApi, waitDialog);
        autoLoadRecyclerView.setAdapter(shareDatumSearchAdapter);

        // With no preset keyword, the keyboard is requested after a 500 ms delay through DelayUtil
        // instead of during setup.
        if (TxtUtil.isEmpty(searchTxt)) {
            new DelayUtil().delay(500, new DelayUtil.OnDelayListener() {
                @Override
                public void onDealing() {
                }

                @Override
                public void onDelayFinish() {
                    InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(editText, 0);
                }
            });
        }

        // History chips are built before the preset-keyword check, so the panel reflects the
        // stored keywords in both branches.
        initHistoryList();

        if (!TxtUtil.isEmpty(searchTxt)) {
            // These steps repeat what the text watcher does for non-empty text, so the screen is
            // consistent whether or not the watcher is attached yet.
            editText.setText(searchTxt);
            editText.setSelection(searchTxt.length());
            tvEC.setText("搜索");
            ivClear.setVisibility(View.VISIBLE);
            shareDatumSearchAdapter.setSearchTxt(editText.getText().toString());

            // Records the keyword before searching; every search trigger in this activity uses the
            // same add-then-onRefresh pair.
            searchCustomerDBManager.addData(editText.getText().toString(), "share_item", userBase.getId());
            onRefresh();
            tvHint.setVisibility(View.VISIBLE);
        } else {
            tvHint.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        shareDatumSearchAdapter.setOnItemClickListener(this);
        autoLoadRecyclerView.setLoadMoreListener(this);
        ivClear.setOnClickListener(this);
        tvEC.setOnClickListener(this);
        tvClearDB.setOnClickListener(this);
        //文本变动时切换按钮状态与历史记录显示
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text returns the screen to history mode: the button becomes cancel, the
                // list and the clear icon are hidden, the load layout goes to status 0 and the
                // chips are rebuilt. llSearchlayout is made visible before initHistoryList runs,
                // so an empty history can hide it again.
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    tvEC.setText("取消");
                    autoLoadRecyclerView.setVisibility(View.GONE);
                    ivClear.setVisibility(View.GONE);
                    autoLoadRecyclerView.setVisibility(View.GONE);
                    llSearchlayout.setVisibility(View.VISIBLE);
                    loadLayout.setStatus(0);
                    initHistoryList();
                } else {
                    // Non-empty text only relabels the button and updates the adapter keyword; no
                    // request is sent until the user confirms.
                    tvEC.setText("搜索");
                    ivClear.setVisibility(View.VISIBLE);
                    shareDatumSearchAdapter.setSearchTxt(editText.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandled = false;
                // Done, search, or any event carrying the Enter key code triggers a search; event
                // is null for plain IME actions, so it is null-checked before its key code is
                // read.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {//控制回车键
                    if (TxtUtil.isEmpty(editText.getText().toString())) {
                        ToastUtil.releaseShow(ShareDatumSearchActivity.this, "请输入搜索关键字");
                    } else {
                        //此处为软键盘的完成按钮点击之后触发的动作
                        searchCustomerDBManager.addData(editText.getText().toString(), "share_item", userBase.getId());
                        onRefresh();
                    }
                    // These actions are consumed even when only the empty-keyword toast was shown.
                    isHandled = true;
                }
                return isHandled;
            }
        });
        // A reload repeats the search with whatever the edit text currently holds.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });

    }

    @Override
    public void onItemClick(View v, int position, ShareFileNet item) {
        // Copies path, name and size into a FileNet, the type both preview helpers take.
        FileNet fileNet = new FileNet()
                .setFilepath(item.getFilepath())
                .setFilename(item.getFilename())
                .setFilesize(item.getFilesize());
        String suffix = FileUtils.getSuffix(item.getFilename());
        // This is an exact match against a fixed list, so the suffix's case must match a listed
        // entry: "png" and "PNG" match, "Png" does not.
        if (Arrays.asList(ConstantsFileType.IMG.split(",")).contains(suffix)) {
            // The viewer gets a one-item list and start index 0, so only the tapped image is
            // shown.
            ArrayList<FileNet> files = new ArrayList<>();
            files.add(fileNet);
            ImagePreviewIntent.startImageViewer(this, 0, files);
        } else {
            DocIntent.previewDownloadFile(this, fileNet);
        }
    }

    @Override
    public void onClick(View v, int clickID) {
        // Clearing the text fires the watcher, which switches back to history mode.
        if (clickID == ivClear.getId()) {
            editText.setText("");
        } else if (clickID == tvEC.getId()) {
            // With empty text the button acts as cancel and finishes the activity; otherwise it
            // records the keyword and searches.
            if (TxtUtil.isEmpty(editText.getText().toString())) {
                finish();
            } else {
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    ToastUtil.releaseShow(ShareDatumSearchActivity.this, "请输入搜索关键字");
                } else {
                    searchCustomerDBManager.addData(editText.getText().toString(), "share_item", userBase.getId());
                    onRefresh();
                }
            }
        } else if (clickID == tvClearDB.getId()) {
            // Deletes all stored keywords for this screen and user, then rebuilds the chips; when
            // the store returns none, initHistoryList hides the panel.
            searchCustomerDBManager.deleteAll("share_item", userBase.getId());
            initHistoryList();
        }
    }


    @Override
    public void onRefresh() {
        // Every search, including a reload, starts at page 1, which makes ListListener replace the
        // list.
        page = 1;
        searchList(page);
    }

    @Override
    public void loadMore() {
    }

    private void searchList(int p) {
        // The clear icon and progress bar stay in this state while the request is in flight; each
        // ListListener callback shows the icon again and hides the bar.
        hideKeyboard();
        ivClear.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);
        // The keyword is read from the edit text at send time, not from searchTxt; the request
        // carries the current token, a signature, a timestamp and the app id.
        Call<BaseResponse<List<ShareFileNet>>> call = appApi.getShareDatum("", editText.getText().toString(),
                TokenManager.getInstance(this).getToken(),
                SignatureUtils.getSignature(this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID
        );
        call.enqueue(new ListListener(this));
    }

    @Override
    protected void onPause() {
        // Hides the soft keyboard before pausing so it does not stay open after the activity is
        // paused.
        hideKeyboard();
        super.onPause();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the decor view's window token, so the keyboard closes whichever view in the
            // window has focus.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }


    private View getSearchHistoryItem(final String s) {
        // Inflated without a parent; the flow layout supplies layout params when the view is
        // added.
        View view = ShareDatumSearchActivity.this.getLayoutInflater().inflate(R.layout.view_search_history_item, null);
        TextView textView = (TextView) view.findViewById(R.id.view_search_hsitory_item_text);
        textView.setText(s);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a chip fills the edit text, moves the cursor to the end, records the
                // keyword again and searches, the same steps as the preset-keyword path.
                editText.setText(s);
                editText.setSelection(s.length());
                searchCustomerDBManager.addData(editText.getText().toString(), "share_item", userBase.getId());
                onRefresh();
            }
        });

        return view;
    }

    private void initHistoryList() {
        // Reads this user's stored keywords for the screen and builds one chip per keyword, then
        // calls specifyLines(2) on the filled layout.
        List<String> list = searchCustomerDBManager.getDataList("share_item", userBase.getId());

        // Old chips are removed first, so repeated calls do not duplicate them.
        flowLayout.removeAllViews();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String s = list.get(i);
                flowLayout.addView(getSearchHistoryItem(s));
            }
            flowLayout.specifyLines(2);
        } else {
            // An empty history hides the panel, but a non-empty one never makes it visible;
            // callers that want it shown set llSearchlayout visible themselves.
            llSearchlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the three outcomes of a search request; each one shows the clear icon again and
     * hides the progress bar.
     */
    private class ListListener extends NetProxyListener<List<ShareFileNet>> {
        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<List<ShareFileNet>> response) {
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            llSearchlayout.setVisibility(View.GONE);
            List<ShareFileNet> list = response.getData();
            // On page 1 the list is cleared, so the results replace the previous search. On a
            // later page, a null list or fewer than 10 results (say 7) also calls
            // loadFinish(false).
            if (page == 1) {
                fileNetList.clear();
                autoLoadRecyclerView.loadFinish();
            } else {
                autoLoadRecyclerView.loadFinish();
                if (list == null || list.size() < 10) {
                    autoLoadRecyclerView.loadFinish(false);
                }
            }

            if (list != null && list.size() > 0) {
                fileNetList.addAll(list);
            }

            // Status 3 when the list ends up empty, 1 otherwise; onResponseCodeError also sets 3.
            if (fileNetList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
            }

            autoLoadRecyclerView.setVisibility(View.VISIBLE);
            shareDatumSearchAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            // A failed request hides the list, brings back the history panel with rebuilt chips
            // and sets status 2; fileNetList keeps the previous results.
            super.onResponseError(call, t);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            ToastUtil.releaseShow(ShareDatumSearchActivity.this, "网络异常");
            initHistoryList();
            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<List<ShareFileNet>> response) {
            // A non-success response code is reported as no match for the keyword, sets status 3
            // and shows the history panel.
            super.onResponseCodeError(call, response);
            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            autoLoadRecyclerView.setVisibility(View.GONE);
            llSearchlayout.setVisibility(View.VISIBLE);
            ToastUtil.releaseShow(ShareDatumSearchActivity.this, "未搜索到该关键字");
            loadLayout.setStatus(3);
            initHistoryList();
        }
    }


    /**
     * Reports each share step with a toast; onStart names the platform only for WEIXIN,
     * WEIXIN_CIRCLE and QQ, and any other platform gets an empty suffix.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            String tmp = "";
            switch (platform) {
                case WEIXIN:
                    tmp = "微信";
                    break;
                case WEIXIN_CIRCLE:
                    tmp = "微信朋友圈";
                    break;

                case QQ:
                    tmp = "QQ";
                    break;
                default:
                    break;
            }
            ToastUtil.releaseShow(ShareDatumSearchActivity.this, "正在打开分享平台" + tmp);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.releaseShow(ShareDatumSearchActivity.this, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.releaseShow(ShareDatumSearchActivity.this, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.releaseShow(ShareDatumSearchActivity.this, "分享取消");
        }
    };

    @Override
    protected void onDestroy() {
        // Sends the same "70003" dot as initData, with an extra true argument, before the base
        // onDestroy runs.
        DotUtils.getInstance().dot(appApi, this, "70003", true, "1", AuthManager.getInstance(this).getUserBase().getId());
        super.onDestroy();
    }
}
