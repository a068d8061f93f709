/*
 * Lists documents and lets the user delete one. Each row shows an icon picked from the file name,
 * the name, a formatted size, a formatted time and the type name. Tapping the row's operate icon
 * opens a one-entry choice list, then a confirm dialog, then sends appApi.deleteDoc with the
 * customer id, the document id, the token and signature fields while a WaitDialog is shown. On
 * success the wait dialog closes and the row is removed with an animation; on a response-code
 * error or a request failure the base listener's handling runs first and then the wait dialog
 * closes.
 */
package net.torsania.crm.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.FileDoc;
import custom.base.entity.base.BaseResponse;
import custom.base.utils.FileUtils;
import custom.base.utils.TimeUtils;
import custom.frame.http.AppApi;
import custom.frame.http.SignatureUtils;
import custom.frame.http.TokenManager;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.frame.ui.dialog.ChoiceListDialog;
import custom.frame.ui.dialog.HintDialog;
import custom.frame.ui.dialog.listener.OnEnterClickListener;

import java.util.ArrayList;
import java.util.List;

import net.torsania.crm.R;
import net.torsania.crm.net.NetProxyListener;
import net.torsania.crm.ui.dialog.WaitDialog;
import net.torsania.crm.utils.FileIconUtils;

import retrofit2.Call;

public class DocAdapter extends BaseRecyclerAdapter<FileDoc> {

    /**
     * Set in onCreateContentViewHolder; the click chain uses it for every dialog and for the token
     * and signature lookups.
     */
    private Context              context;
    /**
     * One field for all rows; each confirmed delete puts a new WaitDialog here before its request,
     * and that request's callbacks dismiss whatever dialog the field then holds.
     */
    private WaitDialog           waitDialog;
    private AppApi               appApi;
    /**
     * Passed as the first argument of every deleteDoc call made from a row.
     */
    private String               customerID = "";

    /**
     * appApi and customerID are kept only for the delete requests rows make.
     */
    public DocAdapter(List<FileDoc> getResults, AppApi appApi, String customerID) {
        super(getResults);
        this.appApi = appApi;
        this.customerID = customerID;

    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Parent given with attachToRoot false so the row gets the parent's layout params but is
        // attached by the list.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_doc_item, parent, false);
        context = parent.getContext();
        return new OrderHolder(view);
    }

    public class OrderHolder extends BaseViewHolder<FileDoc> {

        @Bind(R.id.view_proposer_simple_item_icon)
        ImageView ivIcon;
        @Bind(R.id.view_proposer_simple_item_operate)
        ImageView ivOperate;
        @Bind(R.id.view_proposer_simple_item_filename)
        TextView  tvFileName;
        @Bind(R.id.view_proposer_simple_item_time)
        TextView  tvTime;
        @Bind(R.id.view_proposer_simple_item_size)
        TextView  tvSize;
        @Bind(R.id.view_proposer_simple_item_type)
        TextView  tvType;

        public OrderHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position, final FileDoc item) {
            ivIcon.setImageResource(FileIconUtils.getFileCornerIcon(item.getFilename()));
            tvFileName.setText(item.getFilename());
            String size = item.getFilesize();
            // A size that is null, empty or "0" shows as 未知 (unknown); every other string goes to
            // FileUtils.formatFileSize, so "0" never reaches the formatter.
            tvSize.setText((size == null || "".equals(size) || "0".equals(size)) ? "未知" : FileUtils
                    .formatFileSize(size));
            // Appending "000" multiplies the dateline by 1000 as text, so a dateline of 1500000000
            // is passed as 1500000000000 and then formatted with the year-month-day hour:minute
            // pattern.
            tvTime.setText(TimeUtils.getTimeStringByTimetamp(item.getDateline() + "000", "yyyy-MM-dd HH:mm"));
            tvType.setText(item.getTypeName());
            // A new listener is set on each bind and replaces the previous one, so a reused row's
            // button acts on the item and position of its latest bind.
            ivOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> strings = new ArrayList<>();
                    // The list has one entry, 删除 (delete), so onListItemClick ignores index and
                    // treats any pick as a delete request.
                    strings.add("删除");
                    ChoiceListDialog choiceListDialog = new ChoiceListDialog(context, strings);
                    choiceListDialog.show();
                    choiceListDialog.setOnChoiceListItemClickListener(new ChoiceListDialog.OnChoiceListItemClickListener() {
                        @Override
                        public void onListItemClick(int index) {
                            // Second step: the title asks whether to delete the document and the
                            // content shows its file name; nothing is sent until onEnter.
                            HintDialog hintDialog = new HintDialog(context);
                            hintDialog.setTitleString("是否确定删除该文档？");
                            hintDialog.setContentString(item.getFilename());
                            hintDialog.setOnEnterClickListener(new OnEnterClickListener() {
                                @Override
                                public void onEnter() {
                                    // Shown before the request is queued so progress is visible;
                                    // each of the three callbacks below dismisses it.
                                    waitDialog = new WaitDialog(context);
                                    waitDialog.setContent("正在删除");
                                    waitDialog.show();
                                    // Arguments in order: customer id, document id, current token
                                    // from TokenManager, a signature and a timestamp from
                                    // SignatureUtils, and the app id.
                                    Call<BaseResponse<Object>> call = appApi.deleteDoc(customerID, item.getId(), TokenManager
                                            .getInstance(context).getToken(), SignatureUtils.getSignature(context), SignatureUtils
                                            .getTimeStamp(), SignatureUtils.APP_ID);
                                    // enqueue runs the request asynchronously, and the
                                    // NetProxyListener subclass routes the outcome to one of the
                                    // three callbacks.
                                    call.enqueue(new NetProxyListener<Object>(context) {
                                        @Override
                                        public void onResponseSuccess(Call call, BaseResponse<Object> response) {
                                            waitDialog.dismiss();
                                            // Removes, with animation, the row at the position
                                            // this holder was given in showView.
                                            deleteItemByAnim(position);
                                        }

                                        @Override
                                        public void onResponseCodeError(Call call, BaseResponse<Object> response) {
                                            // The super call keeps the base listener's handling of
                                            // an error response code; only then is the wait dialog
                                            // closed.
                                            super.onResponseCodeError(call, response);
                                            waitDialog.dismiss();
                                        }

                                        @Override
                                        public void onResponseError(Call call, Throwable t) {
                                            // Same order for a failed request: base handling of
                                            // the Throwable first, then the wait dialog is closed.
                                            super.onResponseError(call, t);
                                            waitDialog.dismiss();
                                        }
                                    });
                                }
                            });
                            // Shown only after the enter listener is set, so confirming always
                            // reaches onEnter.
                            hintDialog.show();
                        }
                    });
                }
            });
        }
    }
}
