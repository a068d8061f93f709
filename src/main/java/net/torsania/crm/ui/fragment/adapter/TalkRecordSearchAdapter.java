/*
 * Shows visit-record search results as list rows, one VisitsSearch per row. Each row shows the
 * portrait and position from the single UserBase given at construction, the customer name and
 * description passed through KeywordUtil with the current search terms, and a formatted record
 * time. Attachments are sorted by file suffix into a three-column image grid and a vertical
 * document list, and voice recordings go to a nested TalkRecordVoiceAdapter. The search terms and
 * the Context are adapter-wide state shared by every row; the Context is captured when a holder is
 * created, before any showView call uses it.
 */
package net.torsania.crm.ui.fragment.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.FileNet;
import custom.base.entity.VisitRecordFile;
import custom.base.entity.VisitsSearch;
import custom.base.entity.base.UserBase;
import custom.base.utils.FileUtils;
import custom.base.utils.KeywordUtil;
import custom.base.utils.TimeUtils;
import custom.base.utils.TxtUtil;
import custom.frame.http.AppApi;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.FullylayoutManager.FullyGridLayoutManager;
import custom.widgets.image.PortraitRoundImageView;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.utils.intent.DocIntent;
import net.torsania.crm.utils.intent.ImagePreviewIntent;

public class TalkRecordSearchAdapter extends BaseRecyclerAdapter<VisitsSearch> {

    /**
     * Set from the parent in onCreateContentViewHolder and reused by every row for color lookups,
     * nested layout managers and the click intents.
     */
    private Context context;
    private UserBase userBase;
    /**
     * Shared by all rows; each setSearchTxt call empties it first, so it only ever holds the
     * latest set of terms.
     */
    private List<String> searchTxtList = new ArrayList<>();

    private AppApi appApi;

    public TalkRecordSearchAdapter(AppApi appApi, List<VisitsSearch> models, UserBase userBase) {

        super(models);
        this.userBase = userBase;
        this.appApi = appApi;
    }

    /**
     * Nothing here refreshes existing rows, so new terms appear only on rows bound after this
     * call. A null list leaves the terms empty.
     */
    public void setSearchTxt(List<String> titleList) {
        searchTxtList.clear();
        if (titleList != null) {
            searchTxtList.addAll(titleList);
        }
    }

    /**
     * Replaces all terms with this one, so the list holds exactly one entry afterwards.
     */
    public void setSearchTxt(String mTxt) {
        searchTxtList.clear();
        searchTxtList.add(mTxt);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_talk_record_search_tem, parent, false);
        // Captured here because showView has no other Context source; a row is always created
        // before it is bound, so the field is set before its first use.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder<VisitsSearch> {

        @Bind(R.id.view_talk_record_search_item_customer_name)
        TextView tvCustomerName;
        @Bind(R.id.view_talk_record_search_item_name)
        TextView tvName;
        @Bind(R.id.view_talk_record_search_item_content)
        TextView tvContent;
        @Bind(R.id.view_talk_record_search_item_time)
        TextView tvTime;
        @Bind(R.id.view_talk_record_search_item_img_recyclerview)
        RecyclerView imgRecyclerView;
        @Bind(R.id.view_talk_record_search_item_voice_recyclerview)
        RecyclerView voiceRecyclerView;
        @Bind(R.id.view_talk_record_search_item_file_recyclerview)
        RecyclerView fileRecyclerView;
        @Bind(R.id.view_talk_record_search_item_portrait)
        PortraitRoundImageView ivHead;
        @Bind(R.id.view_talk_record_search_item_position)
        TextView tvPosition;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, VisitsSearch model) {
            // When userBase is null these two views are not touched, so a recycled row keeps
            // whatever portrait and position it showed before.
            if (userBase != null) {
                ivHead.displayImage(userBase.getSidpic());
                tvPosition.setText(userBase.getPname());
            }
            // Passes the main app color, the customer name and the shared search terms to
            // KeywordUtil.matcherSearchTitle; the false flag goes through unchanged.
            tvCustomerName.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(context, R.color.app_main_color), model.getcName(), searchTxtList, false));
            tvName.setText(model.getsName());
            String content = model.getDescription();
            // An empty description hides the view entirely, so it takes no space in the row.
            if (!TxtUtil.isEmpty(content)) {
                tvContent.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(context, R.color.app_main_color), content, searchTxtList, false));
                tvContent.setVisibility(View.VISIBLE);
            } else {
                tvContent.setVisibility(View.GONE);
            }
            // Appending "000" as text multiplies a numeric timestamp by 1000, e.g. 1500000000
            // becomes "1500000000000", before TimeUtils formats it with a null second argument.
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(model.getRecorddate() + "000", null));

            /**
             * 附件
             */
            List<FileNet> list = model.getFiles();
            // A null or empty attachment list hides both the image grid and the document list.
            if (null != list && list.size() > 0) {
                // Both lists are final because the click listeners below capture them.
                final ArrayList<FileNet> imageList = new ArrayList<>();
                final ArrayList<FileNet> docList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    // String.contains tests the suffix as a substring of this list, so "png" or
                    // "JPG" match. Because of the else-if, a suffix found in neither list, e.g.
                    // "mp3", lands in no list and is not shown.
                    if ("image/png,jpg,image/jpeg,bmp,tif,gif,JPG,PNG,JPEG,BMP,TIF,GIF".contains(FileUtils.getSuffix(list.get(i).getFilename()))) {//is image
                        imageList.add(list.get(i));
                    }
                    // This check runs only when the image check did not match, so a file lands in at
                    // most one list, even though gif appears in both strings.
                    else if ("doc,docx,xls,xlsx,pdf,txt,gif,mp4,pptx,rar,zip,h,tiff,ppt,text/plain,ai,ico,csvDOC,DOCX,XLS,XLSX,PDF,TXT,GIF,MP4,PPTX,RAR,ZIP,H,TIFF,PPT,TEXT/PLAIN,AI,ICO,CSV".contains(FileUtils.getSuffix(list.get(i).getFilename()))) {//is document

                        docList.add(list.get(i));
                    }
                }//end for

                if (imageList.size() > 0) {
                    // A new layout manager and adapter are set on every bind, so a recycled row
                    // never shows a previous record's images.
                    imgRecyclerView.setLayoutManager(new FullyGridLayoutManager(context, 3));
                    imgRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    imgRecyclerView.setVisibility(View.VISIBLE);
                    // Turning off nested scrolling keeps the inner grid from taking scroll
                    // gestures from the outer result list.
                    imgRecyclerView.setNestedScrollingEnabled(false);
                    ShowImgAdapter imgAdapter = new ShowImgAdapter(imageList);
                    imgAdapter.setOnItemClickListener(new OnItemClickListener<FileNet>() {
                        @Override
                        public void onItemClick(View view, int position, FileNet fileNet) {
                            // The viewer gets the full image list plus the tapped index, so it
                            // opens at the chosen picture.
                            ImagePreviewIntent.startImageViewer(context, position, imageList);
                        }
                    });
                    imgRecyclerView.setAdapter(imgAdapter);
                } else {
                    imgRecyclerView.setVisibility(View.GONE);
                }
                if (docList.size() > 0) {
                    fileRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                    fileRecyclerView.setItemAnimator(new DefaultItemAnimator());
                    fileRecyclerView.setVisibility(View.VISIBLE);
                    fileRecyclerView.setNestedScrollingEnabled(false);
                    TalkRecordFileAdapter fileAdapter = new TalkRecordFileAdapter(docList);
                    fileAdapter.setOnItemClickListener(new OnItemClickListener<FileNet>() {
                        @Override
                        public void onItemClick(View view, int position, FileNet fileNet) {
                            // Documents open one at a time, and only the tapped FileNet is handed
                            // to DocIntent.
                            DocIntent.previewDownloadFile(context, fileNet);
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
            if (model.getRecordfiles() != null && model.getRecordfiles().size() > 0) {
                // Recordings are checked separately from the attachments, so a row can show voices
                // even when it has no files.
                List<VisitRecordFile> voiceList = model.getRecordfiles();
                voiceRecyclerView.setVisibility(View.VISIBLE);
                voiceRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                voiceRecyclerView.setItemAnimator(new DefaultItemAnimator());
                voiceRecyclerView.setNestedScrollingEnabled(false);
                // appApi is passed on because each voice row downloads its recording when tapped.
                TalkRecordVoiceAdapter fileAdapter = new TalkRecordVoiceAdapter(appApi, voiceList);
                voiceRecyclerView.setAdapter(fileAdapter);
            } else {
                voiceRecyclerView.setVisibility(View.GONE);
            }
        }
    }
}
