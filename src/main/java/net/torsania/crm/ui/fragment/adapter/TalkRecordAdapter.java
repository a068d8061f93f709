/*
 * Fills each row of a list of Visits records as a timeline entry, with a portrait, position, name,
 * description and formatted time, plus nested lists for attached images, documents and voice
 * recordings. The adapter inflates view_talk_task_item, keeps the parent's context and creates a
 * ViewHolder. Its showView splits the item's files into images and documents. Each group is shown
 * in its own nested RecyclerView, with a click handler that opens a preview. Recordings go to a
 * TalkRecordVoiceAdapter built with the adapter's AppApi. The two setters replace the adapter's
 * search text list wholesale.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.FileNet;
import custom.base.entity.VisitRecordFile;
import custom.base.entity.Visits;
import custom.base.utils.FileUtils;
import custom.base.utils.TimeUtils;
import custom.base.utils.TxtUtil;
import custom.frame.http.AppApi;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.FullylayoutManager.FullyGridLayoutManager;
import custom.widgets.image.PortraitRoundImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.data.constants.ConstantsFileType;
import net.torsania.crm.utils.intent.DocIntent;
import net.torsania.crm.utils.intent.ImagePreviewIntent;

/**
 * 交流记录适配器
 */
public class TalkRecordAdapter extends BaseRecyclerAdapter<Visits> {

    /**
     * Passed on to every TalkRecordVoiceAdapter created in showView.
     */
    AppApi appApi;

    /**
     * Owned by the adapter. The setters copy entries into this list rather than keeping the
     * caller's list.
     */
    private List<String> searchTxtList = new ArrayList<>();
    /**
     * Set each time a holder is created and used by showView for layout managers and preview
     * intents, so it is only filled after the first onCreateContentViewHolder call.
     */
    private Context context;

    public TalkRecordAdapter(AppApi appApi, List<Visits> dataList) {
        super(dataList);
        this.appApi = appApi;
    }

    /**
     * Replaces all search entries with the given ones. A null list leaves the list empty.
     */
    public void setSearchTxtList(List<String> list) {
        searchTxtList.clear();
        if (list != null) {
            searchTxtList.addAll(list);
        }
    }
    /**
     * Replaces all entries with this single text, so the list then has exactly one element, which
     * may be null.
     */
    public void setSearchTxt(String txt) {
        searchTxtList.clear();
        searchTxtList.add(txt);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View contentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_talk_task_item, parent, false);
        context = parent.getContext();
        return new ViewHolder(contentView);
    }

    public class ViewHolder extends BaseViewHolder<Visits> {
        @Bind(R.id.view_talk_record_item_point)
        ImageView ivPoint;
        @Bind(R.id.view_talk_record_item_point2)
        ImageView ivPoint2;
        @Bind(R.id.view_talk_record_item_linetop)
        View vLineTop;
        @Bind(R.id.view_talk_record_item_name)
        TextView tvName;
        @Bind(R.id.view_talk_record_item_content)
        TextView tvContent;
        @Bind(R.id.view_talk_record_item_time)
        TextView tvTime;
        @Bind(R.id.view_talk_record_item_img_recyclerview)
        RecyclerView imgRecyclerView;
        @Bind(R.id.view_talk_record_item_voice_recyclerview)
        RecyclerView voiceRecyclerView;
        @Bind(R.id.view_talk_record_item_file_recyclerview)
        RecyclerView fileRecyclerView;
        @Bind(R.id.view_talk_record_item_portrait)
        PortraitRoundImageView ivPortrait;
        @Bind(R.id.view_talk_record_item_potision)
        TextView tvPosition;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final Visits item) {
            ivPortrait.displayImage(item.getSidpic());
            tvPosition.setText(item.getPname());

            // Only the first row shows the first dot and hides the top connector line, so the
            // timeline starts at item 0. Every later row shows the second dot and the line linking
            // it to the row above.
            if (position == 0) {
                ivPoint.setVisibility(View.VISIBLE);
                ivPoint2.setVisibility(View.GONE);
                vLineTop.setVisibility(View.INVISIBLE);
            } else {
                ivPoint.setVisibility(View.GONE);
                ivPoint2.setVisibility(View.VISIBLE);
                vLineTop.setVisibility(View.VISIBLE);
            }

            // A null name is set to an empty string, so a recycled row does not keep the previous
            // record's name.
            if (item.getRecord_name() == null) {
                tvName.setText("");
            } else {
                tvName.setText(item.getRecord_name());
            }
            String content = item.getDescription();
            // Visibility is set in both branches because rows are reused. A row that hid an empty
            // description must show the text again for the next item.
            if (!TxtUtil.isEmpty(content)) {
                tvContent.setText(content);
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }

            // Appending three zeros multiplies the value by 1000, so a recorddate of 1500000000
            // becomes the string 1500000000000 before it is formatted as year-month-day
            // hour:minute.
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(item.getRecorddate() + "000", "yyyy-MM-dd HH:mm"));
            List<FileNet> fileNets = item.getFiles();

            // With no files, both nested lists are hidden. Otherwise each list is shown only when
            // at least one file fell into its group.
            if (fileNets != null && fileNets.size() > 0) {
                final ArrayList<FileNet> imageList = new ArrayList<>();
                final ArrayList<FileNet> docList = new ArrayList<>();
                // A suffix is an image only if it equals an entry of ConstantsFileType.IMG. Other
                // suffixes are matched as a substring of the document string, and a gif shows only
                // as an image. A file that matches neither is not shown.
                for (int i = 0; i < fileNets.size(); i++) {
                    //需要展示的图片格式
                    if (Arrays.asList(ConstantsFileType.IMG.split(",")).contains(FileUtils.getSuffix(fileNets.get(i).getFilename()))) {
                        imageList.add(fileNets.get(i));
                    }
                    //需要展示的文档格式
                    else if ("doc,docx,xls,xlsx,pdf,txt,gif,mp4,pptx,rar,zip,h,tiff,ppt,text/plain,ai,ico,csvDOC,DOCX,XLS,XLSX,PDF,TXT,GIF,MP4,PPTX,RAR,ZIP,H,TIFF,PPT,TEXT/PLAIN,AI,ICO,CSV".contains(FileUtils.getSuffix(fileNets.get(i).getFilename()))) {
                        docList.add(fileNets.get(i));
                    }
                }
                //图片格式
                if (imageList.size() > 0) {
                    // Images are laid out three per row. Nested scrolling is turned off so the
                    // inner grid does not take scroll gestures from the outer list.
                    imgRecyclerView.setLayoutManager(new FullyGridLayoutManager(context, 3));
                    imgRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    imgRecyclerView.setVisibility(View.VISIBLE);
                    imgRecyclerView.setNestedScrollingEnabled(false);
                    ShowImgAdapter imgAdapter = new ShowImgAdapter(imageList);
                    imgAdapter.setOnItemClickListener(new OnItemClickListener<FileNet>() {
                        @Override
                        public void onItemClick(View itemView, int position, FileNet item) {
                            // position indexes imageList, the same list the grid shows, so the
                            // viewer opens at the tapped image and can page only through this
                            // record's images.
                            ImagePreviewIntent.startImageViewer(context, position, imageList);
                        }
                    });
                    imgRecyclerView.setAdapter(imgAdapter);
                } else {
                    imgRecyclerView.setVisibility(View.GONE);
                }

                //doc xls pdf等格式
                if (docList.size() > 0) {
                    fileRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    fileRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    fileRecyclerView.setVisibility(View.VISIBLE);
                    fileRecyclerView.setNestedScrollingEnabled(false);
                    TalkRecordFileAdapter fileAdapter = new TalkRecordFileAdapter(docList);
                    fileAdapter.setOnItemClickListener(new OnItemClickListener<FileNet>() {
                        @Override
                        public void onItemClick(View itemView, int position, FileNet item) {
                            // A document opens from the tapped FileNet itself rather than by its
                            // index.
                            DocIntent.previewDownloadFile(context, item);
                        }
                    });
                    fileRecyclerView.setAdapter(fileAdapter);
                } else {
                    fileRecyclerView.setVisibility(View.GONE);
                }
            } else {
                imgRecyclerView.setVisibility(View.GONE);
                fileRecyclerView.setVisibility(View.GONE);
            }

            //录音
            if (item.getRecordfiles() != null && item.getRecordfiles().size() > 0) {
                List<VisitRecordFile> voiceList = item.getRecordfiles();
                voiceRecyclerView.setVisibility(View.VISIBLE);
                voiceRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                voiceRecyclerView.setItemAnimator(new DefaultItemAnimator());
                voiceRecyclerView.setNestedScrollingEnabled(false);
                TalkRecordVoiceAdapter fileAdapter = new TalkRecordVoiceAdapter(appApi, voiceList);
                voiceRecyclerView.setAdapter(fileAdapter);
            } else {
                voiceRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
