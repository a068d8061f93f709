/*
 * Shows local recordings as rows: a record with no path is an empty slot, and one with a path can
 * be played or deleted. onBindViewHolder runs the base binding and then showView. Clicks use the
 * context captured in onCreateContentViewHolder to reach the PlayerUtils instance, which reports
 * playback progress back to the row.
 */
package net.torsania.crm.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import custom.base.entity.FileLocalRecord;
import custom.base.utils.PlayerUtils;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.view.AddReocrdLinearItem;

public class SelectTalkRecordAdapter extends custom.frame.ui.adapter.BaseRecyclerAdapter<FileLocalRecord> {

 private Context context;

 public SelectTalkRecordAdapter(List<FileLocalRecord> list) {
  super(list);
 }

 @Override
 public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
  View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_select_record_linearlayout_item, parent, false);
  context=parent.getContext();
  return new FileHolder(view);
 }

 @Override
 public void onBindViewHolder(BaseViewHolder holder, int position, FileLocalRecord data) {
  super.onBindViewHolder(holder, position, data);
  // showView is called explicitly after the base binding, so each bind redraws the row from its
  // record.
  holder.showView(position,data);
 }

 public class FileHolder extends custom.frame.ui.adapter.BaseViewHolder<FileLocalRecord> {

  @Bind(R.id.view_select_record_linearlayout_item)
  AddReocrdLinearItem addReocrdLinearItem;

  public FileHolder(View itemView) {
   super(itemView);
  }

  @Override
  public void showView(int position, FileLocalRecord data) {
   // A null path draws the row's empty state through setImage(false).
   if(data.getPath() == null){
    addReocrdLinearItem.setImage(false);
   }else{
    addReocrdLinearItem.setImage(true);

    addReocrdLinearItem.setFileData(data.getTime(), new AddReocrdLinearItem.OnDeleteListener() {
          @Override
          public void onDelete() {
           deleteItemByAnim(position);
           // After the animated removal a new FileLocalRecord is appended. For example, three rows
           // minus the deleted one plus the new one still gives three rows.
           list.add(new FileLocalRecord());
          }
         });
    addReocrdLinearItem.setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View v) {
      addReocrdLinearItem.startPlayAnim();
      PlayerUtils.getInstance(context).playByLogic(data.getPath());
      // The status listener is registered after playback is requested. playing shows the current
      // position, and playFinish restores the recorded length and stops the animation.
      PlayerUtils.getInstance(context).setOnPlayerStatusListener(new PlayerUtils.OnPlayerStatusListener() {
       @Override
       public void playing(int postion, int totalTime) {
        addReocrdLinearItem.setTime(postion);
       }

       @Override
       public void playFinish(int totalTime) {
        addReocrdLinearItem.setTime(data.getTime());
        addReocrdLinearItem.stopPlayAnim();
       }

      });
     }
    });
   }

  }
 }



}
