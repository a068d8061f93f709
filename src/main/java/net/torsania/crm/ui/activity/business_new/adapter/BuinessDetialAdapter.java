/*
 * Shows a list of BusinessNewDetailList records in a RecyclerView, choosing one of four row
 * layouts and holders from each record's type. getItemViewType returns the record's getType(),
 * onCreateViewHolder maps that number to a holder and inflates its layout, and onBindViewHolder
 * hands the record to the holder's showView. showView fills the row's text fields and makes the
 * image open a preview. The adapter keeps the last parent Context in a field that every holder
 * reads for colors and previews. It also keeps an optional row click listener, which is attached
 * at bind time.
 */
package net.torsania.crm.ui.activity.business_new.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import custom.base.entity.FileNet;
import custom.base.entity.businessNew.BusinessNewDetailList;
import custom.base.utils.FormatUtils;
import custom.base.utils.KeywordUtil;
import custom.frame.ui.adapter.BaseViewHolder;
import custom.widgets.image.SyncImageView;

import java.util.ArrayList;

import net.torsania.crm.R;
import net.torsania.crm.utils.intent.ImagePreviewIntent;
import net.torsania.crm.view.BusinessDoubleText;
import net.torsania.crm.view.BusinessTableView;

/**
 * Description ：业务明细adapter
 */
public class BuinessDetialAdapter extends RecyclerView.Adapter<BaseViewHolder<BusinessNewDetailList>> {
    /**
     * The constructor replaces this with its argument, so the adapter reads from, and addList
     * appends into, the same list object the caller passed in.
     */
    ArrayList<BusinessNewDetailList> list = new ArrayList<>();

    public BuinessDetialAdapter(ArrayList<BusinessNewDetailList> list) {
        this.list = list;
    }
    /**
     * Read only at bind time; rows bound before setOnItemClickListener is called get no click
     * handler until they are bound again.
     */
    private BuinessDetialAdapter.OnItemClickListener onItemClickListener = null;
    /**
     * Set from the parent in onCreateViewHolder before any holder exists, so showView and the
     * preview clicks can use it. It keeps the Context of the most recent parent.
     */
    private Context context;

    public void setOnItemClickListener(BuinessDetialAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Appends to the existing rows and redraws the whole list; a null argument is ignored and
     * nothing is redrawn.
     */
    public void addList(ArrayList<BusinessNewDetailList> list) {
        if (list != null) {
            this.list.addAll(list);
            notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * viewType is the record's getType() value. 1 gives ShangbiaoyiyiHolder, 9 gives
     * GuojixuzhanHolder and 7 gives SongdagonggaoHolder. Every other number, for example 3, falls
     * through to GuoneixuzhanHolder and its layout, so a new type needs its own branch here to get
     * a different row.
     */
    @Override
    public BaseViewHolder<BusinessNewDetailList> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        if (viewType == 1) {
            // Inflating with attachToRoot false lets RecyclerView add the row itself while the row
            // still gets the parent's layout params.
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_detail_shangbiaoyiyi_item, parent, false);
            context = parent.getContext();
            holder = new ShangbiaoyiyiHolder(view);
        } else if (viewType == 9) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_detail_guojixuzhan_item, parent, false);
            context = parent.getContext();
            holder = new GuojixuzhanHolder(view);
        } else if (viewType == 7) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_detail_songdagonggao_item, parent, false);
            context = parent.getContext();
            holder = new SongdagonggaoHolder(view);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_business_detail_guoneixuzhan_item, parent, false);
            context = parent.getContext();
            holder = new GuoneixuzhanHolder(view);
        }
        return holder;
    }

    /**
     * Data is read by the index RecyclerView passes in. showView also gets the adapter position,
     * which the holders do not use.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder<BusinessNewDetailList> holder, final int position) {
        holder.showView(holder.getAdapterPosition(), list.get(position));
        if (onItemClickListener != null) {
            // Each bind sets a new listener, which replaces the one left from the row's previous
            // record. The position and the record are looked up when the click happens, not when
            // the row is bound, so a row that has moved since binding reports its current index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), list.get(holder.getAdapterPosition()));
                }
            });

        }
    }

    /**
     * Because the record's own type number is the view type, RecyclerView reuses a row only for
     * records with the same number, even when two numbers map to the same holder.
     */
    @Override
    public int getItemViewType(int position) {
        return list.get(position).getType();
    }

    /**
     * Row for view type 1: image, name, class, code and proposer, plus a line naming the monitored
     * term that the record conflicts with.
     */
    public class ShangbiaoyiyiHolder extends BaseViewHolder<BusinessNewDetailList> {
        @Bind(R.id.view_business_detail_item_img)
        SyncImageView syncImageView;
        @Bind(R.id.view_business_detail_item_name)
        BusinessDoubleText name;
        @Bind(R.id.view_business_detail_item_type)
        BusinessDoubleText type;
        @Bind(R.id.view_business_detail_item_shangbiaohao)
        BusinessDoubleText shangbiaohao;
        @Bind(R.id.view_business_detail_item_proposer_name)
        BusinessDoubleText proposerName;
        @Bind(R.id.view_business_detail_item_conflict)
        TextView tvConfilct;

        public ShangbiaoyiyiHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position, final BusinessNewDetailList item) {
            // The two mipmaps are shown while the image loads and when loading fails; all four
            // holders use the same pair.
            syncImageView.displayImage(item.getImg(), R.mipmap.img_patent_loading, R.mipmap.img_patent_loading_error);
            name.setText(item.getName());
            type.setText(item.getClassType());
            shangbiaohao.setText(item.getCode());
            proposerName.setText(item.getProposerName());
            // Builds the sentence 与贵公司“X”冲突 around getMonitorTerm() and passes X again as the
            // keyword, together with the app main color resolved through the shared context. With
            // the term ABC, the text is 与贵公司“ABC”冲突 and the keyword is ABC.
            tvConfilct.setText(KeywordUtil.matcherSearchTitle(ContextCompat.getColor(context, R.color.app_main_color), "与贵公司“" + item.getMonitorTerm() + "”冲突", item.getMonitorTerm(),false));
            // The listener is made again on every bind and captures this item, so a recycled row
            // previews the image of its current record. The list has one entry and is opened at
            // index 0.
            syncImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<FileNet> files = new ArrayList<>();
                    files.add(new FileNet().setFilepath(item.getImg()));
                    ImagePreviewIntent.startImageViewer(context, 0, files);
                }
            });
        }
    }

    /**
     * Row for view type 7: the four shared fields, plus a remarks table and a table showing the
     * record's top name.
     */
    public class SongdagonggaoHolder extends BaseViewHolder<BusinessNewDetailList> {
        @Bind(R.id.view_business_detail_item_img)
        SyncImageView syncImageView;
        @Bind(R.id.view_business_detail_item_name)
        BusinessDoubleText name;
        @Bind(R.id.view_business_detail_item_type)
        BusinessDoubleText type;
        @Bind(R.id.view_business_detail_item_shangbiaohao)
        BusinessDoubleText shangbiaohao;
        @Bind(R.id.view_business_detail_item_notice_content)
        BusinessTableView noticeContent;
        @Bind(R.id.view_business_detail_item_duiyingyewu)
        BusinessTableView duiyingyewu;

        public SongdagonggaoHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position, final BusinessNewDetailList item) {
            syncImageView.displayImage(item.getImg(), R.mipmap.img_patent_loading, R.mipmap.img_patent_loading_error);
            name.setText(item.getName());
            type.setText(item.getClassType());
            shangbiaohao.setText(item.getCode());
            noticeContent.setText(item.getRemarks());
            duiyingyewu.setText(item.getTopName());
            syncImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<FileNet> files = new ArrayList<>();
                    files.add(new FileNet().setFilepath(item.getImg()));
                    ImagePreviewIntent.startImageViewer(context, 0, files);
                }
            });
        }
    }

    /**
     * Row for view type 9, with area, application, registration and end dates, plus two dates read
     * from getExtendDate() and getWideDate().
     */
    public class GuojixuzhanHolder extends BaseViewHolder<BusinessNewDetailList> {
        @Bind(R.id.view_business_detail_item_img)
        SyncImageView syncImageView;
        @Bind(R.id.view_business_detail_item_name)
        BusinessDoubleText name;
        @Bind(R.id.view_business_detail_item_type)
        BusinessDoubleText type;
        @Bind(R.id.view_business_detail_item_shangbiaohao)
        BusinessDoubleText shangbiaohao;
        @Bind(R.id.view_business_detail_item_country)
        BusinessDoubleText country;
        @Bind(R.id.view_business_detail_item_apply_date)
        BusinessTableView applyDate;
        @Bind(R.id.view_business_detail_item_register_date)
        BusinessTableView registerDate;
        @Bind(R.id.view_business_detail_item_expire_date)
        BusinessTableView expireDate;
        @Bind(R.id.view_business_detail_item_jinruxuzhanri)
        BusinessTableView jinruxuzhanri;
        @Bind(R.id.view_business_detail_item_xuzhanjiezhiri)
        BusinessTableView xuzhanjiezhiri;

        public GuojixuzhanHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position, final BusinessNewDetailList item) {
            syncImageView.displayImage(item.getImg(), R.mipmap.img_patent_loading, R.mipmap.img_patent_loading_error);
            name.setText(item.getName());
            type.setText(item.getClassType());
            shangbiaohao.setText(item.getCode());
            country.setText(item.getArea());
            applyDate.setText(item.getAppDate());
            registerDate.setText(item.getRegDate());
            // GuoneixuzhanHolder fills its own two date fields from these same two getters, so a
            // change to either getter affects both kinds of row.
            jinruxuzhanri.setText(item.getExtendDate());
            xuzhanjiezhiri.setText(item.getWideDate());
            // This call comes after the other dates although the field is declared before them;
            // the order does not matter, since each call writes only its own view.
            expireDate.setText(item.getEndDate());
            syncImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<FileNet> files = new ArrayList<>();
                    files.add(new FileNet().setFilepath(item.getImg()));
                    ImagePreviewIntent.startImageViewer(context, 0, files);
                }
            });
        }
    }

    /**
     * Fallback row for any view type other than 1, 7 and 9. It has no area, application date or
     * registration date.
     */
    public class GuoneixuzhanHolder extends BaseViewHolder<BusinessNewDetailList> {
        @Bind(R.id.view_business_detail_item_img)
        SyncImageView syncImageView;
        @Bind(R.id.view_business_detail_item_name)
        BusinessDoubleText name;
        @Bind(R.id.view_business_detail_item_type)
        BusinessDoubleText type;
        @Bind(R.id.view_business_detail_item_shangbiaohao)
        BusinessDoubleText shangbiaohao;
        @Bind(R.id.view_business_detail_item_expire_date)
        BusinessTableView expireDate;
        @Bind(R.id.view_business_detail_item_jinruxuzhanri)
        BusinessTableView jinruxhzhanri;
        @Bind(R.id.view_business_detail_item_kuanzhanjiezhiriqi)
        BusinessTableView kuanzhanjiezhiriqi;

        public GuoneixuzhanHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void showView(final int position, final BusinessNewDetailList item) {
            syncImageView.displayImage(item.getImg(), R.mipmap.img_patent_loading, R.mipmap.img_patent_loading_error);
            name.setText(item.getName());
            type.setText(item.getClassType());
            shangbiaohao.setText(item.getCode());
            expireDate.setText(item.getEndDate());
            jinruxhzhanri.setText(item.getExtendDate());
            // kuanzhanjiezhiriqi reads getWideDate(), the same getter that GuojixuzhanHolder shows
            // in xuzhanjiezhiri.
            kuanzhanjiezhiriqi.setText(item.getWideDate());
            syncImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<FileNet> files = new ArrayList<>();
                    files.add(new FileNet().setFilepath(item.getImg()));
                    ImagePreviewIntent.startImageViewer(context, 0, files);
                }
            });
        }
    }

    /**
     * item 的点击事件接口
     */
    public interface OnItemClickListener<T> {
        /**
         * Called with the clicked row view, its current adapter position and the record at that
         * position. The adapter stores this interface without a type argument, so data arrives as
         * a BusinessNewDetailList.
         */
        void onItemClick(View view, int position, T data);
    }
}
