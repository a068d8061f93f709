/*
 * Feeds contact rows to a RecyclerView, grouping them under sticky alphabet headers and
 * highlighting search keys in each row. Each row's header id and header label come from the first
 * letter of PinyinUtils.cn2FirstSpell applied to the contact name, so consecutive rows that share
 * an initial share one header. Search keys arrive through setSearchTxt and are kept in
 * searchTxtList. When a row is bound, filterSearchList turns them into the substrings that
 * KeywordUtil colors in the name and phone text.
 */
package custom.contacts;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import custom.base.utils.KeywordUtil;
import custom.contacts.entity.ContactsItem;
import custom.contacts.utils.PinyinUtils;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.frame.ui.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends BaseRecyclerAdapter<ContactsItem>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    /**
     * Captured from the parent when a content holder is created, and then used by showView to
     * resolve the highlight color.
     */
    private Context context;
    private List<String> searchTxtList = new ArrayList<>();

    public ContactsAdapter(List<ContactsItem> list) {
        super(list);
    }

    /**
     * Copies the keys into the adapter's own list, and null just clears it. Nothing is redrawn
     * here, so new keys show only when rows are bound again.
     */
    public void setSearchTxt(List<String> list) {
        searchTxtList.clear();
        if (list != null) {
            searchTxtList.addAll(list);
        }
    }

    @Override
    public BaseViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_contacts_local_item, parent, false);
        context = parent.getContext();
        return new ViewHolder(view);
    }

    @Override
    public long getHeaderId(int position) {
        String name = getItem(position).getName();
        String firstSpell = PinyinUtils.cn2FirstSpell(name);
        String first = "";
        if (firstSpell != null && firstSpell.trim().length() > 0) {
            first = first + firstSpell.charAt(0);
        }
        // The id is the uppercase first initial as a char code, so an initial of 'z' gives 'Z',
        // which is 90. Rows whose initial is empty, or that PinyinUtils calls neither Chinese nor
        // English, all get 0 and share one header.
        if (first.trim().length() > 0 && (PinyinUtils.isChinese(first) || PinyinUtils.isEnglish(first))) {
            return first.toUpperCase().charAt(0);
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_contacts_local_header, parent, false);
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
        // inflated header layout itself is the TextView that onBindHeaderViewHolder writes into.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        String name = getItem(position).getName();
        String firstSpell = PinyinUtils.cn2FirstSpell(name);
        if (firstSpell != null && firstSpell.trim().length() > 0) {
            String first = firstSpell.substring(0, 1);
            textView.setText(first.toUpperCase());
        } else {
            // A blank or null spelling shows '#', the same label that heads the activity's index
            // bar.
            textView.setText("#");
        }
    }

    public class ViewHolder extends BaseViewHolder<ContactsItem> {
        TextView tvName;
        TextView tvPhone;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = ButterKnife.findById(itemView, R.id.view_contacts_local_item_name);
            tvPhone = ButterKnife.findById(itemView, R.id.view_contacts_local_item_phone);
        }

        @Override
        public void showView(int position, ContactsItem contactsItem) {
            if (contactsItem.getName() != null && contactsItem.getName().trim().length() > 0) {
                tvName.setText(KeywordUtil.matcherSearchTitle(
                        ContextCompat.getColor(context, R.color.app_main_color),
                        contactsItem.getName(),
                        filterSearchList(contactsItem.getName(), searchTxtList),
                        false));
            } else {
                tvName.setText("-");
            }

            if (contactsItem.getPhone() != null && contactsItem.getPhone().trim().length() > 0) {
                tvPhone.setText(KeywordUtil.matcherSearchTitle(
                        ContextCompat.getColor(context, R.color.app_main_color),
                        contactsItem.getPhone(),
                        filterSearchList(contactsItem.getPhone(), searchTxtList),
                        false));
            } else {
                tvPhone.setText("-");
            }
        }

        /**
         * Picks what to highlight in one field. An empty field gets nothing. A field that
         * PinyinUtils calls Chinese, searched only with keys it does not call Chinese, gets back
         * each of its own characters whose initial or full spelling occurs in some key. Every
         * other case returns the keys unchanged.
         */
        private List<String> filterSearchList(String filter, List<String> list) {
            List<String> resList = new ArrayList<>();
            if (filter == null || filter.trim().length() == 0) {
                return resList;
            } else {
                // Keys without any Chinese are matched against the pinyin of each character
                boolean keyIsEnglish = true;
                for (int i = 0; i < list.size(); i++) {
                    if (PinyinUtils.isChinese(list.get(i))) {
                        keyIsEnglish = false;
                        break;
                    }
                }
                // With keys 'zs' and 'ZS', a character whose initial is z is kept because 'zs'
                // contains it, so typed pinyin colors the matching Chinese characters. The
                // contains test is case-sensitive, which is why the activity supplies both cases.
                if (PinyinUtils.isChinese(filter) && keyIsEnglish) {
                    char[] arr = filter.toCharArray();
                    for (int i = 0; i < arr.length; i++) {
                        String first = PinyinUtils.cn2FirstSpell(arr[i] + "");
                        String spell = PinyinUtils.cn2Spell(arr[i] + "");
                        if (first.trim().length() > 0 && spell.trim().length() > 0) {
                            for (int j = 0; j < list.size(); j++) {
                                if (list.get(j).contains(first) || list.get(j).contains(spell)) {
                                    resList.add(arr[i] + "");
                                    // Stopping at the first matching key adds each character once,
                                    // not once per key.
                                    break;
                                }
                            }
                        }
                    }
                    return resList;
                } else {
                    return list;
                }
            }
        }
    }
}
