/*
 * Lets the user search tasks by keyword, shows paged results and keeps a per-user search history.
 * A search can start from intent text, the keyboard action, the search/cancel button or a history
 * chip. Each of these records the text in SearchCustomerDBManager under "task" and calls
 * onRefresh, which resets the page, bumps searchSeq and calls searchList. loadMore reuses the same
 * text to fetch the next page. ListListener then fills taskList for the adapter and switches
 * between the result list and the history panel. userBase and searchAdapter must be set before the
 * listeners and history code run.
 */
package net.torsania.crm.ui.activity.task;

import android.content.Context;
import android.content.Intent;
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

import custom.base.entity.SearchTaskP;
import custom.base.entity.Task;
import custom.base.entity.base.BaseResponse;
import custom.base.entity.base.UserBase;
import custom.base.utils.DelayUtil;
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
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.db.SearchCustomerDBManager;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.fragment.adapter.TaskSearchAdapter;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.LoadLayout;

import retrofit2.Call;

public class TaskSearchActivity extends BaseSlideActivity implements SwipeRefreshLayout.OnRefreshListener,
                                                                     LoadMoreListener,
                                                                     BaseRecyclerAdapter.OnItemClickListener<Task> {

	@Bind(R.id.act_task_search_recyclerview)
	AutoLoadRecyclerView autoLoadRecyclerView;
	@Bind(R.id.act_task_search_editetext)
	EditText             editText;
	@Bind(R.id.act_task_search_clear)
	ImageView            ivClear;
	@Bind(R.id.act_task_search_ec)
	RippleTextView       tvEC;
	@Bind(R.id.act_task_search_progress)
	ProgressBar          progressBar;
	@Bind(R.id.act_task_search_flowlayout)
	FlowLayout           flowLayout;
	@Bind(R.id.act_task_search_searchlayout)
	LinearLayout         llSearchlayout;
	@Bind(R.id.act_task_search_cleardb)
	RippleTextView       tvClearDB;
	@Bind(R.id.act_task_search_loadlayout)
	LoadLayout           loadLayout;
	@Bind(R.id.act_task_search_hint)
	TextView             tvHint;

	private SearchCustomerDBManager searchCustomerDBManager;
	/**
	 * Result rows given to TaskSearchAdapter. ListListener clears it on page 1 responses, appends
	 * each page's tasks and then notifies the adapter.
	 */
	List<Task>                  taskList = new ArrayList<>();
	private TaskSearchAdapter    searchAdapter;

	/**
	 * Last page requested. onRefresh sets it to 1 and loadMore increments it before requesting, so
	 * page 1 followed by one loadMore asks for page 2.
	 */
	private int   page        = 1;
	/**
	 * Counts searches started by onRefresh, so responses to an earlier search can be told apart.
	 */
	private int   searchSeq   = 0;
	private String cid         = "";
	/**
	 * Query text: it is taken from the intent, then overwritten from the edit box on each
	 * onRefresh, and sent unchanged by loadMore.
	 */
	private String searchTxt   = "";
	private UserBase      userBase;

	@Override
	public int getLayoutID() {
		return R.layout.act_task_search;
	}

	@Override
	public void initView(@NonNull Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		autoLoadRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
		autoLoadRecyclerView.setItemAnimator(new DefaultItemAnimator());

	}

	@Override
	public void initObject(@NonNull Bundle savedInstanceState) {
		super.initObject(savedInstanceState);
		// Reports an event code through DotUtils with the current user's id when the screen is set
		// up; onDestroy sends the matching call.
		DotUtils.getInstance().dot(appApi, this, "40013", "1",
				AuthManager.getInstance(this).getUserBase().getId());

		searchTxt = getIntent().getStringExtra("searchTxt");


		searchCustomerDBManager = new SearchCustomerDBManager(this);
		userBase = AuthManager.getInstance(this).getUserBase();

	}

	@Override
	public void initData(@NonNull Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		cid = getIntent().getStringExtra("cid");
		searchAdapter = new TaskSearchAdapter(taskList);
		autoLoadRecyclerView.setAdapter(searchAdapter);
		// Only when the intent carried no text, the soft keyboard is opened on the edit box after
		// a 500 ms delay.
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
		initHistoryList();
		// With intent text, the box is filled and the cursor placed at the end. The non-empty
		// branch of the text watcher is then repeated by hand, the text is recorded, and the
		// search starts at once.
		if (!TxtUtil.isEmpty(searchTxt)) {
			editText.setText(searchTxt);
			editText.setSelection(searchTxt.length());
			tvEC.setText("搜索");
			ivClear.setVisibility(View.VISIBLE);
			searchAdapter.setSearchTxt(editText.getText().toString());
			searchCustomerDBManager.addData(editText.getText().toString(), "task", userBase.getId());
			onRefresh();
			tvHint.setVisibility(View.VISIBLE);
		} else {
			tvHint.setVisibility(View.GONE);

		}
	}

	@Override
	public void initListener() {
		// Uses searchAdapter, which is created in initData, so initData must have run first.
		searchAdapter.setOnItemClickListener(this);
		autoLoadRecyclerView.setLoadMoreListener(this);
		ivClear.setOnClickListener(this);
		tvEC.setOnClickListener(this);
		tvClearDB.setOnClickListener(this);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Emptying the box switches to cancel mode: results hide, the history panel
				// returns and is rebuilt from the database, and loadLayout gets status 0. Any
				// other text only updates the adapter's search text.
				if (TxtUtil.isEmpty(editText.getText().toString())) {
					tvEC.setText("取消");
					autoLoadRecyclerView.setVisibility(View.GONE);
					ivClear.setVisibility(View.GONE);
					llSearchlayout.setVisibility(View.VISIBLE);
					loadLayout.setStatus(0);
					initHistoryList();
				} else {
					tvEC.setText("搜索");
					ivClear.setVisibility(View.VISIBLE);
					searchAdapter.setSearchTxt(editText.getText().toString());
				}

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean isConsumed = false;
				// Accepts the keyboard's search action, action id 6, or an Enter key event. An
				// empty box shows a toast instead of searching. True is returned for all three
				// cases, whether or not a search started.
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == 6 || (event != null && event.getKeyCode
						() == KeyEvent.KEYCODE_ENTER)) {
					if (TxtUtil.isEmpty(editText.getText().toString())) {
						ToastUtil.releaseShow(TaskSearchActivity.this, "请输入搜索关键字");
					} else {
						searchCustomerDBManager.addData(editText.getText().toString(), "task", userBase.getId());
						onRefresh();
					}
					isConsumed = true;
				}
				return isConsumed;
			}
		});
		// Reload repeats the current box text as a fresh search without adding it to history.
		loadLayout.setReloadListener(new LoadLayout.OnReloadListener() {
			@Override
			public void onReload() {
				onRefresh();
			}
		});
	}

	@Override
	public void onItemClick(View v, int position, Task item) {
		Intent intent = new Intent(this, TaskDetailActivity.class);
		intent.putExtra("taskID", item.getId());
		startActivity(intent);
	}

	@Override
	public void onClick(View v, int clickID) {
		// Clearing the box fires the text watcher, which switches the screen back to the history
		// view.
		if (clickID == ivClear.getId()) {
			editText.setText("");
		}
		else if (clickID == tvEC.getId()) {
			if (TxtUtil.isEmpty(editText.getText().toString())) {
				finish();
			} else {
				if (TxtUtil.isEmpty(editText.getText().toString())) {
					ToastUtil.releaseShow(TaskSearchActivity.this, "请输入搜索关键字");
				} else {
					searchCustomerDBManager.addData(editText.getText().toString(), "task", userBase.getId());
					onRefresh();
				}
			}
		}
		else if (clickID == tvClearDB.getId()) {
			// Deletes this user's "task" history rows and rebuilds the chips; with none left,
			// initHistoryList hides the history panel.
			searchCustomerDBManager.deleteAll("task", userBase.getId());
			initHistoryList();
		}
	}

	@Override
	public void onRefresh() {
		// Starts a new search: page goes back to 1, searchSeq is bumped and the box text is
		// captured. Example: searching "ab", then "abc" before the first reply arrives, leaves
		// searchSeq at 2, so a successful reply tagged 1 returns early.
		page = 1;
		searchSeq++;
		searchTxt = editText.getText().toString();
		searchList(page);
	}

	@Override
	public void loadMore() {
		// Pre-increment: after page 1 the request asks for page 2, and page stays 2 for the next
		// loadMore.
		searchList(++page);
	}

	/**
	 * 搜索接口
	 */
	private void searchList(int page) {

		// Hides the keyboard and clear icon and shows the progress bar; each ListListener callback
		// restores the icon and hides the bar again.
		hideKeyboard();
		ivClear.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		// The query uses the text captured by the last onRefresh, so loadMore fetches the next
		// page of the search already on screen.
		Call<BaseResponse<SearchTaskP>> call = appApi.searchTaskList(searchTxt, page, TokenManager.getInstance(
				this).getToken(), SignatureUtils.getSignature(this), SignatureUtils.getTimeStamp(), SignatureUtils.APP_ID);
		// The listener is created here, so it captures the page and searchSeq current at the time
		// of this request.
		call.enqueue(new ListListener(this));
	}

	@Override
	protected void onPause() {
		hideKeyboard();
		super.onPause();
	}

	/**
	 * 隐藏软键盘
	 */
	private void hideKeyboard() {
		// Uses the decor view's window token rather than a particular view's, and does nothing if
		// the service lookup returns null.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		}
	}

	/**
	 * 搜索历史中动态添加的Item
	 *
	 * @param text Item的文本
	 *
	 * @return Item的View
	 */
	private View getSearchHistoryItem(String text) {

		View   view     = getLayoutInflater().inflate(R.layout.view_search_history_item, null);
		TextView textView = (TextView) view.findViewById(R.id.view_search_hsitory_item_text);
		textView.setText(text);
		// Tapping a chip puts its text in the box with the cursor at the end, records it in
		// history again and starts a fresh search.
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.setText(text);
				editText.setSelection(text.length());
				searchCustomerDBManager.addData(editText.getText().toString(), "task", userBase.getId());
				onRefresh();
			}
		});
		return view;
	}


	/**
	 * 获取搜索历史记录并填充
	 */
	private void initHistoryList() {
		// Rebuilds all chips for this user under "task". Old chips are removed first, so repeated
		// calls do not duplicate them, and 2 is passed to specifyLines after adding. An empty
		// history hides the panel, but a non-empty one does not show it; callers set that
		// visibility.
		List<String> list = searchCustomerDBManager.getDataList("task", userBase.getId());
		flowLayout.removeAllViews();
		if (list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				flowLayout.addView(getSearchHistoryItem(list.get(i)));
			}
			flowLayout.specifyLines(2);
		} else {
			llSearchlayout.setVisibility(View.GONE);
		}

	}

	@Override
	protected void onDestroy() {
		// Sends the same event code as initObject, with an extra true flag, before the base
		// teardown.
		DotUtils.getInstance().dot(appApi,this, "40013",true,"1",AuthManager.getInstance(this).getUserBase().getId());
		super.onDestroy();
	}


	/**
	 * Callback for one searchTaskList request. Its fields are fixed when searchList creates it, so
	 * they record which search and page a response belongs to.
	 */
	private class ListListener extends NetProxyListener<SearchTaskP> {
		private final int reqPage = page;
		private final int reqSeq  = searchSeq;

		public ListListener(Context context) {
			super(context);
		}

		@Override
		public void onResponseSuccess(Call call, BaseResponse<SearchTaskP> response) {
			// Only success responses are matched against the latest search; a reply from an older
			// searchSeq changes nothing on screen.
			if (reqSeq != searchSeq) {
				return;
			}
			ivClear.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			autoLoadRecyclerView.setVisibility(View.VISIBLE);
			llSearchlayout.setVisibility(View.GONE);
			SearchTaskP searchP = response.getData();
			List<Task>       list   = searchP.getTasksData();
			// reqPage is the page this request asked for, so a late response is judged by its own
			// page.
			if (reqPage == 1) {
				// Page 1 replaces the list and later pages append. A later page with null or fewer
				// than 10 tasks also calls loadFinish(false): for example, page 3 returning 4
				// tasks adds them and makes that call.
				taskList.clear();
				autoLoadRecyclerView.loadFinish();
			} else {
				autoLoadRecyclerView.loadFinish();
				if (list == null || list.size() < 10) {
					autoLoadRecyclerView.loadFinish(false);
				}
			}
			if (list != null && list.size() > 0) {
				taskList.addAll(list);
			}
			// Status 3 when nothing is held after merging, such as page 1 with no tasks; status 1
			// otherwise.
			if (taskList.size() == 0) {
				loadLayout.setStatus(3);
			} else {
				loadLayout.setStatus(1);
			}
			autoLoadRecyclerView.setVisibility(View.VISIBLE);
			searchAdapter.notifyDataSetChanged();


		}

		@Override
		public void onResponseError(Call call, Throwable t) {
			// Transport failure: after the base handling, results hide, the history is shown
			// rebuilt and loadLayout gets status 2, whose reload listener reruns onRefresh.
			super.onResponseError(call, t);
			ivClear.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			autoLoadRecyclerView.setVisibility(View.GONE);
			llSearchlayout.setVisibility(View.VISIBLE);
			initHistoryList();
			loadLayout.setStatus(2);
		}

		@Override
		public void onResponseCodeError(Call call, BaseResponse<SearchTaskP> response) {
			// The server answered with an error code: the same view switch as a failure happens,
			// plus a toast saying the keyword was not found, and loadLayout gets status 3.
			super.onResponseCodeError(call, response);
			ivClear.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			autoLoadRecyclerView.setVisibility(View.GONE);
			llSearchlayout.setVisibility(View.VISIBLE);
			ToastUtil.releaseShow(TaskSearchActivity.this, "未搜索到该关键字");
			loadLayout.setStatus(3);
			initHistoryList();

		}
	}
}
