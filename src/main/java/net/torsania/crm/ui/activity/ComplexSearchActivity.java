/*
 * A combined search screen that queries customers, proposers, contacts, tasks and talk records
 * with one keyword. A search starts from the keyboard's search action, the search button or a
 * history tag; each one saves the keyword to a local history store, then sends a single request.
 * The response refills five lists, each with a title view and, when its total exceeds three, a
 * footer that opens the matching single-type search. searchCall holds the latest request, and
 * every callback whose call differs from it is ignored. Clearing the text brings the history panel
 * back, and proposer or contact detail screens can report a deletion that removes the clicked row.
 */
package net.torsania.crm.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import cn.lankton.flowlayout.FlowLayout;

import custom.base.entity.ContactsDetail;
import custom.base.entity.CustomerSearch;
import custom.base.entity.ProposerSearch;
import custom.base.entity.SearchP;
import custom.base.entity.TaskSearch;
import custom.base.entity.VisitsSearch;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.DelayUtil;
import custom.base.utils.PlayerUtils;
import custom.base.utils.ToastUtil;
import custom.base.utils.TxtUtil;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.FullylayoutManager.FullyLinearLayoutManager;
import custom.widgets.ripples.RippleTextView;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.db.SearchCustomerDBManager;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.contacts.ContactsDetailActivity;
import net.torsania.crm.ui.activity.contacts.ContactsSearchActivity;
import net.torsania.crm.ui.activity.contacts.adapter.ContactsSearchAdapter;
import net.torsania.crm.ui.activity.customer.CustomerDetailActivity;
import net.torsania.crm.ui.activity.customer.CustomerSearchActivity;
import net.torsania.crm.ui.activity.customer.adapter.CustomerSearchAdapter;
import net.torsania.crm.ui.activity.proposer.ProposerDetailActivity;
import net.torsania.crm.ui.activity.proposer.ProposerSearchActivity;
import net.torsania.crm.ui.activity.proposer.adapter.ProposerSearchAdapter;
import net.torsania.crm.ui.activity.task.TalkRecordSearchActivity;
import net.torsania.crm.ui.activity.task.TaskDetailActivity;
import net.torsania.crm.ui.activity.task.TaskSearchActivity;
import net.torsania.crm.ui.fragment.adapter.TalkRecordSearchAdapter;
import net.torsania.crm.ui.fragment.adapter.TaskComplexSearchAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

/**
 * The lifecycle hooks must run in order: initObject creates the history store and loads the user,
 * initData uses the user and creates the adapters, and initListener attaches click listeners to
 * those adapters.
 */
public class ComplexSearchActivity extends BaseSlideActivity {

    @Bind(R.id.act_complex_search_scrollview)
    ScrollView scrollView;
    @Bind(R.id.act_complex_search_recyclerview_customer)
    RecyclerView rvCustomer;
    @Bind(R.id.act_complex_search_recyclerview_propser)
    RecyclerView rvProposer;
    @Bind(R.id.act_complex_search_recyclerview_contacts)
    RecyclerView rvContacts;
    @Bind(R.id.act_complex_search_recyclerview_task)
    RecyclerView rvTask;
    @Bind(R.id.act_complex_search_recyclerview_talk)
    RecyclerView rvTalk;

    @Bind(R.id.act_complex_search_recyclerview_customer_title)
    TextView tvCustomer;
    @Bind(R.id.act_complex_search_recyclerview_propser_title)
    TextView tvProposer;
    @Bind(R.id.act_complex_search_recyclerview_contacts_title)
    TextView tvContacts;
    @Bind(R.id.act_complex_search_recyclerview_task_title)
    TextView tvTask;
    @Bind(R.id.act_complex_search_recyclerview_talk_title)
    TextView tvTalk;
    @Bind(R.id.act_complex_search_editetext)
    EditText editText;
    @Bind(R.id.act_complex_search_clear)
    ImageView ivClear;
    @Bind(R.id.act_complex_search_ec)
    RippleTextView tvEC;

    @Bind(R.id.act_complex_search_progress)
    ProgressBar progressBar;

    /**
     * The five adapters, one for each result type; ListListener updates all five together after
     * every accepted response.
     */
    private CustomerSearchAdapter customerSearchAdapter;
    private ProposerSearchAdapter proposerComplexSearchAdapter;
    private ContactsSearchAdapter contactsSearchAdapter;
    private TaskComplexSearchAdapter taskSearchAdapter;
    private TalkRecordSearchAdapter talkRecordAdapter;

    /**
     * These lists are handed to the adapters in initData and afterwards are only cleared and
     * refilled in place, never replaced by new list objects.
     */
    List<CustomerSearch> customerList = new ArrayList<>();
    List<ProposerSearch> proposerList = new ArrayList<>();
    List<ContactsDetail> contactsList = new ArrayList<>();
    List<TaskSearch> taskList = new ArrayList<>();
    List<VisitsSearch> talkList = new ArrayList<>();

    private SearchCustomerDBManager searchCustomerDBManager;

    @Bind(R.id.act_complex_search_flowlayout)
    FlowLayout flowLayout;


    @Bind(R.id.act_complex_search_hintlayout)
    LinearLayout llSearchlayout;
    @Bind(R.id.act_complex_search_cleardb)
    RippleTextView tvClearDB;
    @Bind(R.id.act_complex_search_history_layout)
    LinearLayout llHistory;


    @Bind(R.id.act_complex_search_loadlayout)
    LoadLayout loadLayout;//数据加载时所需视图

    private UserBase userBase;
    /**
     * Index of the proposer row last opened for a result, and below it the same for contacts; both
     * start at -1 and are read in onActivityResult.
     */
    private int selectProposerPosition = -1;
    private int selectContactsPosition = -1;
    private int page = 1;
    /**
     * The latest search request. Responses from any other call are ignored.
     */
    private Call<BaseResponse<SearchP>> searchCall;

    @Override
    public int getLayoutID() {
        return R.layout.act_complex_search;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);

        // The history store is created here, and initData, the history tags and every search rely
        // on it.
        searchCustomerDBManager = new SearchCustomerDBManager(this);
        // userBase must be set before initData, which passes its id to DotUtils and to the history
        // store.
        userBase = AuthManager.getInstance(this).getUserBase();

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // Records an event through DotUtils with fixed arguments and the current user's id;
        // onDestroy sends a matching call with an extra true argument.
        DotUtils.getInstance().dot(appApi, this, "20002", "1", userBase.getId());


        // All five lists get the same setup: a vertical FullyLinearLayoutManager, default item
        // animations and nested scrolling turned off. Only the talk-record adapter also receives
        // appApi and userBase.
        rvCustomer.setLayoutManager(new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false));
        rvCustomer.setItemAnimator(new DefaultItemAnimator());
        customerSearchAdapter = new CustomerSearchAdapter(customerList);
        rvCustomer.setNestedScrollingEnabled(false);
        rvCustomer.setAdapter(customerSearchAdapter);

        rvProposer.setLayoutManager(new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false));
        rvProposer.setItemAnimator(new DefaultItemAnimator());
        proposerComplexSearchAdapter = new ProposerSearchAdapter(proposerList);
        rvProposer.setNestedScrollingEnabled(false);
        rvProposer.setAdapter(proposerComplexSearchAdapter);

        rvContacts.setLayoutManager(new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false));
        rvContacts.setItemAnimator(new DefaultItemAnimator());
        contactsSearchAdapter = new ContactsSearchAdapter(contactsList);
        rvContacts.setNestedScrollingEnabled(false);
        rvContacts.setAdapter(contactsSearchAdapter);

        rvTask.setLayoutManager(new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false));
        rvTask.setItemAnimator(new DefaultItemAnimator());
        taskSearchAdapter = new TaskComplexSearchAdapter(taskList);
        rvTask.setNestedScrollingEnabled(false);
        rvTask.setAdapter(taskSearchAdapter);

        rvTalk.setLayoutManager(new FullyLinearLayoutManager(this, FullyLinearLayoutManager.VERTICAL, false));
        rvTalk.setItemAnimator(new DefaultItemAnimator());
        talkRecordAdapter = new TalkRecordSearchAdapter(appApi, talkList, userBase);
        rvTalk.setNestedScrollingEnabled(false);
        rvTalk.setAdapter(talkRecordAdapter);


        // Waits 500 ms through DelayUtil and then asks the input method to show the keyboard for
        // editText; nothing is done while the delay runs.
        new DelayUtil().delay(500, new DelayUtil.OnDelayListener() {
            @Override
            public void onDelayFinish() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }

            @Override
            public void onDealing() {

            }
        });
        // Fills the history tags when the screen opens, before any search has been made.
        initHistoryList();
    }

    @Override
    public void initListener() {
        ivClear.setOnClickListener(this);
        tvEC.setOnClickListener(this);
        tvClearDB.setOnClickListener(this);

        // Reacts to each text change. Empty text resets the screen to its history state; any other
        // text only switches the button label and shows the clear icon.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    tvEC.setText("取消");
                    scrollView.setVisibility(View.INVISIBLE);
                    ivClear.setVisibility(View.GONE);
                    llSearchlayout.setVisibility(View.VISIBLE);

                    // The load layout is reset to status 0, and searchCall is cleared so that a
                    // request still running is dropped when it returns, because its call no longer
                    // equals searchCall.
                    loadLayout.setStatus(0);
                    searchCall = null;
                    progressBar.setVisibility(View.GONE);

                    initHistoryList();
                } else {
                    tvEC.setText("搜索");
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // A search runs on the IME search or done action, or on an Enter key event. The event may
        // be null for IME actions, hence the null check. Returning true consumes the action.
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (TxtUtil.isEmpty(editText.getText().toString())) {
                        ToastUtil.releaseShow(ComplexSearchActivity.this, "请输入搜索关键字");
                    } else {
                        // The keyword is saved to history under the "all" scope for this user
                        // before the request is sent.
                        searchCustomerDBManager.addData(editText.getText().toString(), "all", userBase.getId());
                        onRefresh();
                    }
                    return true;
                }
                return false;
            }
        });

        // Retrying from the load layout repeats the full search with the current text.
        loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
            @Override
            public void onReload() {
                onRefresh();
            }
        });

        // A customer opens only when its operation value is "1"; any other value shows a toast
        // instead of opening the detail screen.
        customerSearchAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CustomerSearch>() {
            @Override
            public void onItemClick(View v, int position, CustomerSearch item) {
                if ("1".equals(item.getOperation())) {
                    Intent intent = new Intent();
                    intent.setClass(ComplexSearchActivity.this, CustomerDetailActivity.class);
                    intent.putExtra("customerID", item.getId());
                    startActivity(intent);
                } else {
                    ToastUtil.releaseShow(ComplexSearchActivity.this, "无权限查看该客户详情");
                }

            }
        });

        proposerComplexSearchAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ProposerSearch>() {
            @Override
            public void onItemClick(View v, int position, ProposerSearch item) {
                if ("1".equals(item.getOperation())) {
                    // The row position is stored before the detail screen starts, so that a
                    // deletion reported back under request code 101 removes this row.
                    selectProposerPosition = position;
                    Intent intent = new Intent(ComplexSearchActivity.this, ProposerDetailActivity.class);
                    intent.putExtra("proposerID", item.getId());
                    startActivityForResult(intent, 101);
                } else {
                    ToastUtil.releaseShow(ComplexSearchActivity.this, "无权限查看该申请人详情");
                }
            }
        });

        contactsSearchAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ContactsDetail>() {
            @Override
            public void onItemClick(View v, int position, ContactsDetail item) {
                // Contacts have no operation check; the position is kept for request code 102.
                selectContactsPosition = position;
                Intent intent = new Intent();
                intent.setClass(ComplexSearchActivity.this, ContactsDetailActivity.class);
                intent.putExtra("contactsID", item.getId());
                startActivityForResult(intent, 102);
            }
        });

        taskSearchAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<TaskSearch>() {
            @Override
            public void onItemClick(View v, int position, TaskSearch item) {
                Intent intent = new Intent(ComplexSearchActivity.this, TaskDetailActivity.class);
                intent.putExtra("taskID", item.getId());
                startActivity(intent);
            }
        });

        // A talk record opens the customer detail screen, using the record's getCid value as the
        // customer id.
        talkRecordAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<VisitsSearch>() {
            @Override
            public void onItemClick(View v, int position, VisitsSearch item) {
                Intent intent = new Intent();
                intent.setClass(ComplexSearchActivity.this, CustomerDetailActivity.class);
                intent.putExtra("customerID", item.getCid());
                startActivity(intent);
            }
        });
    }

    /**
     * The clear icon only empties the text, and the text watcher then resets the screen. The same
     * button either closes the screen when the text is empty or starts a search; the clear-history
     * button wipes the stored keywords and rebuilds the tags.
     */
    @Override
    public void onClick(View v, int clickID) {
        if (clickID == ivClear.getId()) {
            editText.setText("");
        } else if (clickID == tvEC.getId()) {
            if (TxtUtil.isEmpty(editText.getText().toString())) {
                finish();
            } else {
                if (TxtUtil.isEmpty(editText.getText().toString())) {
                    ToastUtil.releaseShow(ComplexSearchActivity.this, "请输入搜索关键字");
                } else {
                    searchCustomerDBManager.addData(editText.getText().toString(), "all", userBase.getId());
                    onRefresh();
                }
            }
        } else if (clickID == tvClearDB.getId()) {
            // History is deleted for the same "all" scope and user it was saved under, then the
            // now empty tag area is rebuilt, which hides llHistory.
            searchCustomerDBManager.deleteAll("all", userBase.getId());
            initHistoryList();
        }
    }


    /**
     * Every search starts from page 1. Two DotUtils events are recorded, one before the request
     * and one after it is queued.
     */
    private void onRefresh() {
        DotUtils.getInstance().dot(appApi, this, "20101", "2", userBase.getId());
        page = 1;
        searchList(page);
        DotUtils.getInstance().dot(appApi, this, "60105", "2", AuthManager.getInstance(this).getUserBase().getId());
    }

    /**
     * Hides the keyboard and the clear icon and shows the progress bar, then builds the request
     * from the current text, the stored token, a signature, a timestamp and the app id.
     */
    private void searchList(int page) {
        hideKeyboard();
        ivClear.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        Call<BaseResponse<SearchP>> call = appApi.searchComplex(
                editText.getText().toString(),
                TokenManager.getInstance(ComplexSearchActivity.this).getToken(),
                SignatureUtils.getSignature(ComplexSearchActivity.this),
                SignatureUtils.getTimeStamp(),
                SignatureUtils.APP_ID);
        // searchCall is assigned before enqueue, so the callback's identity check matches this
        // call and rejects every earlier one.
        searchCall = call;
        call.enqueue(new ListListener(this));
    }

    /**
     * Receives the search response. Each callback first checks that its call is still searchCall,
     * so a reply to an older or cleared search never changes the screen.
     */
    private class ListListener extends NetProxyListener<SearchP> {


        public ListListener(Context context) {
            super(context);
        }

        @Override
        public void onResponseSuccess(Call call, BaseResponse<SearchP> response) {
            if (call != searchCall) {
                return;
            }

            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            llSearchlayout.setVisibility(View.GONE);

            // response.getData() is used without a null check, so a successful response is
            // expected to carry data.
            SearchP searchP = response.getData();
            List<CustomerSearch> customerData = searchP.getCustomerData();
            List<ProposerSearch> proposerData = searchP.getProposerData();
            List<ContactsDetail> contactsData = searchP.getContactsData();
            List<TaskSearch> taskData = searchP.getTasksData();
            List<VisitsSearch> visitsData = searchP.getTracksVisitsData();

            // The same word list from the response is given to all five adapters through
            // setSearchTxt.
            List<String> words = searchP.getWords();
            customerSearchAdapter.setSearchTxt(words);
            proposerComplexSearchAdapter.setSearchTxt(words);
            contactsSearchAdapter.setSearchTxt(words);
            taskSearchAdapter.setSearchTxt(words);
            talkRecordAdapter.setSearchTxt(words);

            // The lists and footers are cleared before the refill, so earlier results and earlier
            // "see more" footers never stay visible alongside new ones.
            customerList.clear();
            proposerList.clear();
            contactsList.clear();
            taskList.clear();
            talkList.clear();

            customerSearchAdapter.clearFooterView();
            proposerComplexSearchAdapter.clearFooterView();
            contactsSearchAdapter.clearFooterView();
            taskSearchAdapter.clearFooterView();
            talkRecordAdapter.clearFooterView();

            // Each section shows its title only when its data is non-empty. The footer depends on
            // the reported total, not on the list size: a customer total of 4 adds the footer,
            // while a total of 3 does not.
            if (customerData != null && customerData.size() > 0) {
                tvCustomer.setVisibility(View.VISIBLE);
                customerList.addAll(customerData);
                if (searchP.getCustomerTotal() > 3) {
                    customerSearchAdapter.addFooterView(getFooterView("查看更多客户", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(ComplexSearchActivity.this, CustomerSearchActivity.class);
                            // The footer reads editText when it is clicked, so it passes the text
                            // shown at that moment, which may differ from the text that was
                            // searched.
                            intent.putExtra("searchTxt", editText.getText().toString());
                            // Only the customer and proposer footers pass isOwn as "0"; the
                            // contact, task and talk footers pass only searchTxt.
                            intent.putExtra("isOwn", "0");
                            startActivity(intent);
                        }
                    }, rvCustomer));
                }

            } else {
                tvCustomer.setVisibility(View.GONE);
            }

            if (proposerData != null && proposerData.size() > 0) {
                tvProposer.setVisibility(View.VISIBLE);
                proposerList.addAll(proposerData);
                if (searchP.getProposerTotal() > 3) {
                    proposerComplexSearchAdapter.addFooterView(getFooterView("查看更多申请人", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(ComplexSearchActivity.this, ProposerSearchActivity.class);
                            intent.putExtra("searchTxt", editText.getText().toString());
                            intent.putExtra("isOwn", "0");
                            startActivity(intent);
                        }
                    }, rvProposer));
                }
            } else {
                tvProposer.setVisibility(View.GONE);
            }

            if (contactsData != null && contactsData.size() > 0) {
                tvContacts.setVisibility(View.VISIBLE);
                contactsList.addAll(contactsData);
                if (searchP.getContactsTotal() > 3) {
                    contactsSearchAdapter.addFooterView(getFooterView("查看更多联系人", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(ComplexSearchActivity.this, ContactsSearchActivity.class);
                            intent.putExtra("searchTxt", editText.getText().toString());
                            startActivity(intent);
                        }
                    }, rvContacts));
                }

            } else {
                tvContacts.setVisibility(View.GONE);
            }

            if (taskData != null && taskData.size() > 0) {
                tvTask.setVisibility(View.VISIBLE);
                taskList.addAll(taskData);
                if (searchP.getTasksTotal() > 3) {
                    taskSearchAdapter.addFooterView(getFooterView("查看更多任务", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(ComplexSearchActivity.this, TaskSearchActivity.class);
                            intent.putExtra("searchTxt", editText.getText().toString());
                            startActivity(intent);
                        }
                    }, rvTask));
                }

            } else {
                tvTask.setVisibility(View.GONE);
            }

            if (visitsData != null && visitsData.size() > 0) {
                tvTalk.setVisibility(View.VISIBLE);
                talkList.addAll(visitsData);
                if (searchP.getTracksVisitsTotal() > 3) {
                    talkRecordAdapter.addFooterView(getFooterView("查看更多洽谈内容", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent();
                            intent.setClass(ComplexSearchActivity.this, TalkRecordSearchActivity.class);
                            intent.putExtra("searchTxt", editText.getText().toString());
                            startActivity(intent);
                        }
                    }, rvTalk));
                }

            } else {
                tvTalk.setVisibility(View.GONE);
            }

            // With all five lists empty the load layout gets status 3; otherwise it gets status 1
            // and the scroll view is shown again.
            if (customerList.size() == 0
                    && proposerList.size() == 0
                    && contactsList.size() == 0
                    && taskList.size() == 0
                    && talkList.size() == 0) {
                loadLayout.setStatus(3);
            } else {
                loadLayout.setStatus(1);
                scrollView.setVisibility(View.VISIBLE);
            }

            // The adapters are notified only after every list and footer has been rebuilt.
            customerSearchAdapter.notifyDataSetChanged();
            proposerComplexSearchAdapter.notifyDataSetChanged();
            contactsSearchAdapter.notifyDataSetChanged();
            taskSearchAdapter.notifyDataSetChanged();
            talkRecordAdapter.notifyDataSetChanged();

        }

        @Override
        public void onResponseError(Call call, Throwable t) {
            if (call != searchCall) {
                return;
            }
            // The base handler runs first, then the history panel comes back, the scroll view is
            // hidden and the load layout gets status 2.
            super.onResponseError(call, t);

            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.INVISIBLE);
            llSearchlayout.setVisibility(View.VISIBLE);

            initHistoryList();

            loadLayout.setStatus(2);
        }

        @Override
        public void onResponseCodeError(Call call, BaseResponse<SearchP> response) {
            if (call != searchCall) {
                return;
            }
            // A response with an error code is treated as no match: a toast appears, the load
            // layout gets status 3 and the history panel is shown again.
            super.onResponseCodeError(call, response);

            ivClear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            scrollView.setVisibility(View.INVISIBLE);
            llSearchlayout.setVisibility(View.VISIBLE);

            ToastUtil.releaseShow(ComplexSearchActivity.this, "未搜索到该关键字");
            loadLayout.setStatus(3);
            initHistoryList();
        }
    }

    /**
     * Inflates the footer with viewGroup as the parent for its layout params but does not attach
     * it, so the adapter can add it. A null listener leaves the footer without a click action.
     */
    private View getFooterView(String name, @Nullable View.OnClickListener listener, ViewGroup viewGroup) {
        View view = getLayoutInflater().inflate(R.layout.view_complex_search_footer, viewGroup, false);
        TextView tvName = (TextView) view.findViewById(R.id.view_complex_search_footer_name);
        tvName.setText(name);
        view.setOnClickListener(listener);
        return view;
    }

    /**
     * Builds a labeled header view in the same way as getFooterView, without attaching it to
     * viewGroup.
     */
    private View getHeaderView(String name, ViewGroup viewGroup) {
        View view = getLayoutInflater().inflate(R.layout.view_complex_search_header, viewGroup, false);
        TextView tvName = (TextView) view.findViewById(R.id.view_complex_search_header_name);
        tvName.setText(name);
        return view;
    }

    /**
     * Hides the keyboard and stops PlayerUtils playback each time the screen pauses, before the
     * base class handles the pause.
     */
    @Override
    protected void onPause() {
        hideKeyboard();
        PlayerUtils.getInstance(this).stopPlay();
        super.onPause();
    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden whichever view has focus. The
     * input manager is checked for null first.
     */
    private void hideKeyboard() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    // 搜索历史词条view
    private View getSearchHistoryItem(final String text) {
        // Each history keyword becomes one tappable tag in the flow layout.
        View view = getLayoutInflater().inflate(R.layout.view_search_history_item, null);
        TextView textView = (TextView) view.findViewById(R.id.view_search_hsitory_item_text);
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a tag fills the text and moves the cursor to the end, which also
                // switches the button to search. It then saves the keyword again and runs the
                // search.
                editText.setText(text);
                editText.setSelection(text.length());
                searchCustomerDBManager.addData(editText.getText().toString(), "all", userBase.getId());
                onRefresh();
            }
        });
        return view;
    }

    /**
     * Reloads the history for the "all" scope and this user and rebuilds every tag from scratch.
     * The flow layout is limited to 2 lines, and the history block is hidden when the list is
     * empty.
     */
    private void initHistoryList() {
        List<String> list = searchCustomerDBManager.getDataList("all", userBase.getId());
        flowLayout.removeAllViews();
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                flowLayout.addView(getSearchHistoryItem(list.get(i)));
            }
            flowLayout.specifyLines(2);
            llHistory.setVisibility(View.VISIBLE);
        } else {
            llHistory.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only RESULT_OK results are handled, and data is then read without a null check. Request
        // 101 refers to proposers and 102 to contacts; an is_delete flag removes the row at the
        // position stored when it was clicked.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                boolean isDelete = data.getBooleanExtra("is_delete", false);
                if (isDelete) {
                    proposerComplexSearchAdapter.deleteItemByAnim(selectProposerPosition);
                }
            } else if (requestCode == 102) {
                boolean isDelete = data.getBooleanExtra("is_delete", false);
                if (isDelete) {
                    contactsSearchAdapter.deleteItemByAnim(selectContactsPosition);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Sends the closing DotUtils event with the same code as the one sent in initData, plus an
        // extra true argument, before the base class tears the screen down.
        DotUtils.getInstance().dot(appApi, this, "20002", true, "1", userBase.getId());
        super.onDestroy();
    }
}
