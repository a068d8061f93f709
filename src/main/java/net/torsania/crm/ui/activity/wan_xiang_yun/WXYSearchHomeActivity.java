/*
 * Shows the patent search home screen with the current user's past search terms as tappable tags,
 * and routes taps to other screens. initObject loads the user and opens the history store, and
 * initHistoryList needs both. onResume calls initHistoryList to rebuild the tag layout each time
 * the screen comes back to the front. Tapping a tag records the term again and opens the search
 * screen with it. The clear control deletes the stored terms for the "wxy" category and this user,
 * then redraws. A visit report goes through DotUtils in initData, and again with an extra true
 * argument in onDestroy.
 */
package net.torsania.crm.ui.activity.wan_xiang_yun;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.lankton.flowlayout.FlowLayout;

import custom.base.entity.base.UserBase;
import custom.base.utils.DensityUtil;
import custom.base.utils.ScreenUtil;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.widgets.ripples.RippleTextView;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.db.SearchCustomerDBManager;
import net.torsania.crm.utils.auth.AuthManager;
import net.torsania.crm.utils.dot.DotUtils;
import net.torsania.crm.view.TitleNormal;

/**
 * 万象云检索主页
 */
public class WXYSearchHomeActivity extends BaseSlideActivity {
    @Bind(R.id.title)  TitleNormal titleNormal;
    @Bind(R.id.act_wxy_search_home_flowlayout) FlowLayout flowLayout;
    @Bind(R.id.act_wxy_search_home_search_history)  LinearLayout llSearchHistory;
    @Bind(R.id.act_wxy_search_home_cleardb) RippleTextView tvClearDB;
    @Bind(R.id.act_wxy_search_home_search) LinearLayout llSearch;

    /**
     * Current user, read from AuthManager in initObject. Its id scopes every history read, write
     * and delete on this screen.
     */
    private UserBase userBase;
    private SearchCustomerDBManager searchCustomerDBManager;


    @Override
    public int getLayoutID() {
        return R.layout.act_wxy_search_home;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on every resume, not once at start, keeps the tags in line with any history
        // changes made while another screen was in front.
        initHistoryList();
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);

    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {
        super.initObject(savedInstanceState);
        userBase = AuthManager.getInstance(this).getUserBase();
        searchCustomerDBManager = new SearchCustomerDBManager(this);
    }


    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reports a visit under the event code shown. onDestroy sends the same code with an extra
        // true argument, so the two calls bracket the screen's lifetime.
        DotUtils.getInstance().dot(appApi, this, "150001",
                "1", AuthManager.getInstance(this).getUserBase().getId()); //专利检索(万象云)访问次数
    }

    @Override
    public void initListener() {
        tvClearDB.setOnClickListener(this);
        llSearch.setOnClickListener(this);
        titleNormal.setIcon1Listener(this);
    }

    @Override
    public void onClick(View v,int clickID) {
        if(clickID == tvClearDB.getId()){
            searchCustomerDBManager.deleteAll("wxy", userBase.getId());
            initHistoryList();
        }else  if(clickID == llSearch.getId()){
            Intent intent = new Intent(this, WXYSearchActivity.class);
            startActivity(intent);
        }else if(clickID == titleNormal.getIcon1().getId()){
            startActivity(FilePatentManagerListActivity.class);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    private View  getSearchHistoryItem(final String text){
        View view = getLayoutInflater().inflate(R.layout.view_search_history_item, null);
        TextView textView = (TextView) view.findViewById(R.id.view_search_hsitory_item_text);
        int width = ScreenUtil.getScreenWidth(this);
        // Caps each tag at half the screen width less 36dp. For example, on a 1080px-wide screen
        // at density 3 this is 540 - 108 = 432px, so two tags fit side by side.
        textView.setMaxWidth((width/2) - DensityUtil.dip2px(this, 36));
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped term is stored again under the same category and user before the
                // search screen opens with it as the searchTxt extra.
                searchCustomerDBManager.addData(text, "wxy", userBase.getId());
                Intent intent = new Intent(WXYSearchHomeActivity.this, WXYSearchActivity.class);
                intent.putExtra("searchTxt",text);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * 初始化历史搜索记录列表
     */
    private void initHistoryList(){
        List<String> dataList = searchCustomerDBManager.getDataList("wxy", userBase.getId());
        // Clearing first stops tags from piling up on repeated resumes or after the history is
        // cleared.
        flowLayout.removeAllViews();
        // With one or more stored terms, a tag is added for each in the order the store returns
        // them, and the section is shown. With none, the whole section is hidden.
        if(dataList.size() > 0){
            for(int i=0;i<dataList.size();i++){
                flowLayout.addView(getSearchHistoryItem(dataList.get(i)));
            }
            flowLayout.specifyLines(10);
            llSearchHistory.setVisibility(View.VISIBLE);
        }else {
            llSearchHistory.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Second report for the same event code, flagged true, sent before the base class's
        // teardown runs.
        DotUtils.getInstance().dot(appApi, this, "150001", true,
                "1", AuthManager.getInstance(this).getUserBase().getId()); //专利检索(万象云)访问次数
        super.onDestroy();
    }

}
