/*
 * Lists customers as selectable rows for picking one customer, each showing the name, contact name
 * and phone, a pending-task count and an intention badge. The constructor fixes the selected
 * customer id, and the keyword setters replace the list that showView highlights against.
 * onCreateContentViewHolder captures the Context that showView uses to resolve colours.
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

import custom.base.entity.CustomerSearch;
import custom.base.utils.KeywordUtil;
import custom.base.utils.TxtUtil;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;

public class SelectCustomerAdapter  extends custom.frame.ui.adapter.BaseRecyclerAdapter<CustomerSearch> {

 private Context context;
 /**
  * Keywords used for highlighting. The setters clear the list before filling it, so each call
  * replaces the set rather than extending it, and neither setter triggers a refresh.
  */
 private List<String> searchTxtList = new ArrayList<>();
 //选中的哦客户id
 private String customerID ="";

 /**
  * customerID must not be null, since showView calls equals on it for every row.
  */
 public SelectCustomerAdapter(List<CustomerSearch> list,String customerID) {
  super(list);
  this.customerID = customerID;
 }


 @Override
 public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
  View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_select_customer_item, parent, false);
  context=parent.getContext();
  return new OrderHolder(view);
 }

 public void setSearchTxtList(List<String> list){
  searchTxtList.clear();
  searchTxtList.addAll(list);
 }

 public void setSearchTxt(String str){
  searchTxtList.clear();
  searchTxtList.add(str);
 }


 public class OrderHolder extends custom.frame.ui.adapter.BaseViewHolder<CustomerSearch> {


  @Bind(R.id.view_select_customer_item_name)
  TextView tvName;

  @Bind(R.id.view_select_customer_item_intention)
  TextView tvIntention;

  @Bind(R.id.view_select_customer_item_contacts_name)
  TextView tvContactsName;


  @Bind(R.id.view_select_customer_item_contacts_phone)
  TextView tvContactsPhone;

  @Bind(R.id.view_select_customer_item_tasknum)
  TextView tvTaskNum;

  @Bind(R.id.view_select_customer_item_radio)
  ImageView ivRadio;

  public OrderHolder(View itemView) {
   super(itemView);

  }


  @Override
  public void showView(int position, CustomerSearch data) {
   // One of the two radio icons is set on every bind, so a recycled row never keeps another
   // customer's selected icon.
   if(customerID.equals(data.getId())){
    ivRadio.setImageResource(R.mipmap.ic_radio_select);
   }else{
    ivRadio.setImageResource(R.mipmap.ic_radio_unselect);
   }
   tvName.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(context,R.color.app_main_color),data.getName(),searchTxtList,false));
   // An empty contact name hides its view with GONE. The else branch sets VISIBLE again because a
   // recycled row may have been hidden.
   if(TxtUtil.isEmpty(data.getContacts_name())){
    tvContactsName.setVisibility(View.GONE);
   }else{
    tvContactsName.setVisibility(View.VISIBLE);
    tvContactsName.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(context,R.color.app_main_color),data.getContacts_name(),searchTxtList,false));
   }
   tvContactsPhone.setText(data.getPhone());
   // Prefixes the count with the pending-task label, so a count of 3 shows 待办任务 3.
   tvTaskNum.setText("待办任务 "+data.getTaskNum());

   // getIntention() must not be null, because switching on a null String throws
   // NullPointerException. Only "1", "2" and "9" restyle the badge; any other value hides
   // tvIntention, so a recycled row does not keep the label it last showed.
   tvIntention.setVisibility(View.VISIBLE);
   switch (data.getIntention()){
    // Each matched case sets background, text colour and label together, so a recycled badge is
    // fully restyled.
    case "1":
     tvIntention.setBackgroundResource(R.drawable.corner_white_auxiliary_bg);
     tvIntention.setTextColor(ContextCompat.getColor(context,R.color.app_txt_main_body));
     tvIntention.setText("无意向");
     break;
    case "2":
     tvIntention.setBackgroundResource(R.drawable.corner_green_auxiliary_bg);
     tvIntention.setTextColor(ContextCompat.getColor(context,R.color.white));
     tvIntention.setText("有意向");

     break;
    case "9":
     tvIntention.setBackgroundResource(R.drawable.corner_black_auxiliary_bg);
     tvIntention.setTextColor(ContextCompat.getColor(context,R.color.white));
     tvIntention.setText("已成交");
     break;
    default:
     // INVISIBLE, unlike GONE, still reserves the badge's space in the row layout.
     tvIntention.setVisibility(View.INVISIBLE);
     break;
   }
  }


 }






}
