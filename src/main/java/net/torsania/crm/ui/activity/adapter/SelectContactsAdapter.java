/*
 * Shows contacts as selectable rows, marking the one whose id equals the id given to the
 * constructor and highlighting search keywords in each name and phone line. The keyword setters
 * replace the shared list that showView reads. onCreateContentViewHolder stores the parent's
 * Context, which showView needs to resolve colours, so rows are only drawn after a holder has been
 * created.
 */
package net.torsania.crm.ui.activity.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.ContactsDetail;
import custom.base.utils.FormatUtils;
import custom.base.utils.KeywordUtil;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;

public class SelectContactsAdapter extends custom.frame.ui.adapter.BaseRecyclerAdapter<ContactsDetail>{

 private Context context;
 /**
  * Keywords highlighted in every row. Neither setter refreshes the list, so rows already on screen
  * keep their old highlighting until they are bound again.
  */
 private List<String> searchTxtList = new ArrayList<>();
 //选中的联系人id
 private String selectContactsID ="";

 public void setSearchTxtList(List<String> list){
  searchTxtList.clear();
  searchTxtList.addAll(list);
 }

 public void setSearchTxt(String str){
  searchTxtList.clear();
  searchTxtList.add(str);
 }

 public SelectContactsAdapter(List<ContactsDetail> list,String contactsID) {
  super(list);
  selectContactsID = contactsID;
 }

 @Override
 public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
  View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_contacts_select_item, parent, false);
  context=parent.getContext();
  return new OrderHolder(view);
 }

 public class OrderHolder extends custom.frame.ui.adapter.BaseViewHolder<ContactsDetail> {

  @Bind(R.id.view_contacts_select_item_name)
  TextView tvName;

  @Bind(R.id.view_contacts_select_item_ismain)
  TextView tvIsMain;

  @Bind(R.id.view_contacts_select_item_phone)
  TextView tvPhone;

  @Bind(R.id.view_contacts_select_item_radio)
  ImageView ivRadio;

  public OrderHolder(View itemView) {
   super(itemView);
  }


  @Override
  public void showView(int position, ContactsDetail data) {
   // A null selected id marks no row, because the null check skips the equals call.
   if(selectContactsID!=null &&  selectContactsID.equals(data.getId())){
    ivRadio.setImageResource(R.mipmap.ic_radio_select);
   }else{
    ivRadio.setImageResource(R.mipmap.ic_radio_unselect);
   }

   tvName.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(context,R.color.app_main_color),data.getName(),searchTxtList,false));

   // Only an ismain value of 1 shows the main-contact badge. For every other value GONE removes
   // the badge from the layout.
   if(data.getIsmain()==1){
    tvIsMain.setVisibility(View.VISIBLE);
   }else{
    tvIsMain.setVisibility(View.GONE);
   }

   // Mobile and tel are joined with a comma before formatting, so "123" and "456" become
   // "123,456". A null part is concatenated as the text null.
   tvPhone.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(context,R.color.app_main_color),FormatUtils.getPhoneString(data.getMobile()+","+data.getTel()),searchTxtList,false));
  }


 }

}
