/*
 * Lists the children of one filter group, each row showing its name plus either a subscribe button
 * or a selection icon, depending on the mode from setType. In subscribe mode the button's text and
 * colours follow the item's is_sub value. Tapping the button flips the state on screen and in the
 * item at once, then sends the change to the server and restores the old state if the request
 * fails. In selection mode the icon shows whether SelectClassData holds the item.
 */
package net.torsania.crm.ui.activity.main.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.base.BaseResponse;
import custom.base.entity.xyd.XYDClass;
import custom.base.utils.TxtUtil;
import custom.frame.http.retrofit.IRequest;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.activity.xyd.data.SelectClassData;

import retrofit2.Call;

/**
 * 动态筛选详情列表适配器
 */
public class XYDRightFilterSubAdapter extends BaseRecyclerAdapter<XYDClass> {

    /**
     * Set when a holder is created and used for the colour lookups in setSubscribeStastus.
     */
    private Context context;

    //1 订阅 2 选择
    private int type = 1;

    /**
     * Only 1 is treated as subscribe mode; any other value shows the selection icon.
     */
    public void setType(int type) {
        this.type = type;
    }

    public XYDRightFilterSubAdapter(List<XYDClass> parentTypeList) {
        super(parentTypeList);
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_xyd_filter_list_sub_item, parent, false);
        context = parent.getContext();
        return new MyHolder(mView);
    }

    public class MyHolder extends BaseViewHolder<XYDClass> {

        @Bind(R.id.view_xyd_filter_list_sub_item_name)
        TextView tvName;
        @Bind(R.id.view_xyd_filter_list_sub_item_subscribe)
        TextView tvSubscribe;
        @Bind(R.id.view_xyd_filter_list_sub_item_select)
        ImageView ivSelect;

        /**
         * Records which item this holder shows now, so a late network reply can tell whether the
         * holder has since been rebound to another item.
         */
        private XYDClass boundItem;

        public MyHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(int position, final XYDClass item) {
            boundItem = item;
            tvName.setText(item.getName());
            //订阅
            if (type == 1) {
                ivSelect.setVisibility(View.GONE);
                tvSubscribe.setVisibility(View.VISIBLE);

                // An item counts as subscribed when TxtUtil.getInteger turns its is_sub into a
                // positive number.
                setSubscribeStastus(TxtUtil.getInteger(item.getIs_sub()) > 0);
            } else {
                ivSelect.setVisibility(View.VISIBLE);
                tvSubscribe.setVisibility(View.GONE);

                if (SelectClassData.containsClass(item)) {
                    ivSelect.setImageResource(R.mipmap.ic_radio_select);
                } else {
                    ivSelect.setImageResource(R.mipmap.ic_radio_unselect);
                }
            }

            // The listener is replaced on every bind and captures that bind's item, so a tap acts
            // on the item the row currently shows.
            tvSubscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The request code is "2" to cancel a subscription and "1" to subscribe; an
                    // item whose is_sub reads as 1 sends "2", and one that reads as 0 sends "1".
                    String subscribe = TxtUtil.getInteger(item.getIs_sub()) > 0 ? "2" : "1";
                    requestSubscribe(subscribe, item);
                }
            });
        }

        private void requestSubscribe(final String subscribe, final XYDClass item) {
            // Kept so that either failure callback can put back exactly the value the item had.
            final String oldSub = item.getIs_sub();
            // The screen and the item change before the reply arrives; for "2" the button switches
            // to the 订阅 style and is_sub becomes "0".
            setSubscribeStastus("1".equals(subscribe));
            item.setIs_sub("1".equals(subscribe) ? "1" : "0");

            // Sends the parent id, the item id and the code; the reply comes back asynchronously
            // on the callbacks below.
            Call<BaseResponse<Object>> call = IRequest.getInstance(context).getAppApi().xydSubscribe(item.getPid(), item.getId(), subscribe);
            call.enqueue(new NetProxyListener<Object>(context) {
                @Override
                public void onResponseSuccess(Call call, BaseResponse<Object> response) {

                }

                @Override
                public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                    super.onResponseCodeError(call, response);
                    // The button is reverted only if this holder still shows the same item;
                    // otherwise the revert would overwrite the button of a different row.
                    if (boundItem == item) {
                        setSubscribeStastus(!"1".equals(subscribe));
                    }
                    // The item was already changed, so this restores its value from before the
                    // click.
                    item.setIs_sub(oldSub);
                }

                @Override
                public void onResponseError(Call call, Throwable t) {
                    super.onResponseError(call, t);
                    if (boundItem == item) {
                        setSubscribeStastus(!"1".equals(subscribe));
                    }
                    item.setIs_sub(oldSub);
                }
            });
        }

        /**
         * true draws the 取消订阅 style for a subscribed item and false draws the 订阅 style; each
         * branch sets the text, the background and the text colour, so a recycled row never keeps
         * the other state's look.
         */
        private void setSubscribeStastus(boolean flag) {
            if (flag) {
                tvSubscribe.setText("取消订阅");
                tvSubscribe.setBackgroundResource(R.drawable.corner_search_bg);
                tvSubscribe.setTextColor(ContextCompat.getColor(context, R.color.app_txt_main_body));
            } else {
                tvSubscribe.setText("订阅");
                tvSubscribe.setBackgroundResource(R.drawable.corner_main_color_bg);
                tvSubscribe.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        }
    }
}
