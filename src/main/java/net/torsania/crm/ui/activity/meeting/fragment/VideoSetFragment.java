/*
 * Shows a vertical list of meeting recording videos with one of them marked as selected. setList
 * marks the first incoming item and appends the items to the list handed to the adapter. Tapping a
 * row clears every select flag and sets the tapped one. The tap then notifies the registered
 * OnSelectVideoListener and redraws the list.
 */
package net.torsania.crm.ui.activity.meeting.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import custom.base.entity.meeting.MeetingRecordVideo;
import custom.base.utils.DensityUtil;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.ui.activity.meeting.adapter.VideoRecordAdapter;
import net.torsania.crm.ui.decoration.DecorationSpaceItem;

public class VideoSetFragment extends BaseFragment {
    @Bind(R.id.fragment_meeting_video_set_recyclerview)
    RecyclerView recyclerView;
    /**
     * This list is handed to the adapter in initView. Both setList and item clicks change the
     * select flags of its items.
     */
    private List<MeetingRecordVideo> recordVideoList = new ArrayList<>();
    private VideoRecordAdapter videoRecordAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_meeting_video_set;
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        onResume();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initObject(@NonNull Bundle savedInstanceState) {

    }

    @Override
    public void initView(@NonNull View view, @NonNull Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // 创建线性布局
        LinearLayoutManager linearLayoutManager = new   LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        // 给RecyclerView设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Passes 12 dp, converted to pixels for the current screen, for all three spacing
        // arguments of the decoration.
        recyclerView.addItemDecoration(new DecorationSpaceItem(
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(getActivity(), 12),
                DensityUtil.dip2px(getActivity(), 12),DensityUtil.dip2px(getActivity(), 12)));
        videoRecordAdapter = new VideoRecordAdapter(recordVideoList);
        recyclerView.setAdapter(videoRecordAdapter);

    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
    }

    @Override
    public void initListener() {
        videoRecordAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<MeetingRecordVideo>() {
            @Override
            public void onItemClick(View v, int position, MeetingRecordVideo data) {
                for (int i = 0; i < recordVideoList.size(); i++) {
                    recordVideoList.get(i).setSelect(false);
                }
                recordVideoList.get(position).setSelect(true);
                if (onSelectVideoListener != null) {
                    onSelectVideoListener.onSelect(position, data);
                }
                videoRecordAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Stays null until setOnSelectVideoListener is called. Clicks still update the selection
     * without it.
     */
    private VideoSetFragment.OnSelectVideoListener onSelectVideoListener = null;

    public interface OnSelectVideoListener {
        void onSelect(int position, MeetingRecordVideo recordVideo);
    }

    /**
     * Clears the flags on items already held, marks the first new item, then appends. E.g. with
     * two old items and three new ones, only index 2 ends up selected. An empty list throws at
     * get(0), so callers must pass at least one item.
     */
    public void setList(List<MeetingRecordVideo> list) {
        for (int i = 0; i < recordVideoList.size(); i++) {
            recordVideoList.get(i).setSelect(false);
        }
        list.get(0).setSelect(true);
        recordVideoList.addAll(list);
    }
    /**
     * Replaces any earlier listener. Passing null stops the callbacks.
     */
    public void setOnSelectVideoListener(OnSelectVideoListener onSelectVideoListener) {
        this.onSelectVideoListener = onSelectVideoListener;
    }

}
