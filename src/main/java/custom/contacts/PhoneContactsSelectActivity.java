/*
 * Shows the device contacts in a searchable, alphabet-indexed list and returns the tapped contact
 * to the caller. initData first asks for READ_CONTACTS through RxPermissions, and ContactsUtils
 * delivers the contacts only when it is granted. They are kept whole in all and copied into
 * contactsList for a new ContactsAdapter; refusal or an empty result shows a toast and closes the
 * screen. Typing passes case variants of the text to the adapter for highlighting at once, and
 * after a 500 ms pause filterList rebuilds contactsList. The index bar jumps to the first row with
 * the chosen initial, and a tap finishes with RESULT_OK and the item in the extra "data".
 */
package custom.contacts;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import custom.base.utils.DensityUtil;
import custom.base.utils.KeyBoardUtils;
import custom.base.utils.ToastUtil;
import custom.contacts.entity.ContactsItem;
import custom.contacts.utils.ContactsUtils;
import custom.contacts.utils.PinyinUtils;
import custom.frame.ui.activity.BaseSlideActivity;
import custom.frame.ui.adapter.BaseRecyclerAdapter;
import custom.widgets.indexbar.IndexBar;
import custom.widgets.indexbar.IndexLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PhoneContactsSelectActivity extends BaseSlideActivity
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseRecyclerAdapter.OnItemClickListener<ContactsItem> {

    RecyclerView recyclerView;
    /**
     * Full contact list from the load. filterList rebuilds contactsList from it on every run, so
     * it has to be loaded before any filtering.
     */
    ArrayList<ContactsItem> all;
    EditText editText;
    IndexLayout indexLayout;
    TextView tvEmpty;

    /**
     * Holds the rows on screen. filterList clears and refills this list in place, then notifies
     * the adapter built on it, and getPosition searches it, so index jumps follow the current
     * filter.
     */
    ArrayList<ContactsItem> contactsList = new ArrayList<>();
    private ContactsAdapter contactsAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Set just before filterList scrolls to the top, so the scroll listener can tell that jump
     * from a user drag and leave the keyboard open.
     */
    private boolean autoScroll = false;

    /**
     * Only posts message 0. The handler reads the search box when the message arrives, so the
     * filter uses the latest text rather than the text that scheduled it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            filterList(editText.getText().toString());
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.act_phone_contacts_select;
    }

    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView = ButterKnife.findById(this, R.id.act_phone_contacts_select_recyclerview);
        editText = ButterKnife.findById(this, R.id.act_phone_contacts_select_edittext);
        tvEmpty = ButterKnife.findById(this, R.id.act_phone_contacts_empty);
        indexLayout = ButterKnife.findById(this, R.id.act_phone_contacts_select_index_layout);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void initData(@NonNull Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        initIndexBar();

        RxPermissions rxPermissions = new RxPermissions(this);

        // The subscriber gets true only when the permission is granted. Both failure paths show a
        // toast and finish, so the list never appears without data.
        rxPermissions.request(Manifest.permission.READ_CONTACTS)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            ContactsUtils.getInstance().getContactsList(
                                    PhoneContactsSelectActivity.this,
                                    new ContactsUtils.OnGetContactsListener() {
                                        @Override
                                        public void onGetContactsList(ArrayList<ContactsItem> list) {
                                            // The loader's list is kept as the master copy and
                                            // copied into contactsList, so filtering never alters
                                            // all.
                                            all = list;

                                            contactsList.clear();
                                            contactsList.addAll(all);
                                            contactsAdapter = new ContactsAdapter(contactsList);
                                            contactsAdapter.setOnItemClickListener(PhoneContactsSelectActivity.this);
                                            if (contactsList.size() != 0) {
                                                recyclerView.setVisibility(View.VISIBLE);
                                                tvEmpty.setVisibility(View.GONE);
                                                // The sticky header decoration reads header ids and
                                                // views from the adapter, so it is attached together
                                                // with the adapter, and only when there are rows.
                                                StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(contactsAdapter);
                                                recyclerView.addItemDecoration(headersDecor);
                                                recyclerView.setAdapter(contactsAdapter);
                                            } else {
                                                recyclerView.setVisibility(View.GONE);
                                                tvEmpty.setVisibility(View.VISIBLE);
                                                ToastUtil.releaseShow(PhoneContactsSelectActivity.this, "无数据或无权限");
                                                finish();
                                            }
                                        }
                                    });
                        } else {
                            // 拒绝权限
                            recyclerView.setVisibility(View.GONE);
                            tvEmpty.setVisibility(View.VISIBLE);
                            ToastUtil.releaseShow(PhoneContactsSelectActivity.this, "权限获取失败");
                            finish();
                        }
                    }
                });
    }

    @Override
    public void initListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cancelling the pending run before posting again debounces typing. Each keystroke
                // within 500 ms restarts the wait, so only the last edit triggers filterList.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 500);

                List<String> stringList = new ArrayList<>();
                String tmp = editText.getText().toString();
                // Letter input is given in both cases because the adapter matches pinyin with a
                // case-sensitive contains, so 'Zs' becomes 'zs' and 'ZS'. These keys reach the
                // adapter right away, while the list itself changes only after the delay.
                if (PinyinUtils.isChinese(tmp)) {
                    stringList.add(tmp);
                } else if (PinyinUtils.isEnglish(tmp)) {
                    stringList.add(tmp.toLowerCase());
                    stringList.add(tmp.toUpperCase());
                } else {
                    stringList.add(tmp);
                }
                contactsAdapter.setSearchTxt(stringList);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A scroll that follows filterList's own jump only clears the flag; any other
                // scroll hides the keyboard.
                if (!autoScroll) {
                    KeyBoardUtils.hideKeyboard(PhoneContactsSelectActivity.this);
                }
                autoScroll = false;
            }
        });

        indexLayout.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {
            @Override
            public void indexChanged(String s) {
                int i = getPosition(s);
                // getPosition returns -1 when no row in the current list has that initial, and the
                // list then stays where it is.
                if (i >= 0) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the pending debounce runnable and message, so filterList cannot run after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onItemClick(View view, int i, ContactsItem s) {
        Intent intent = new Intent();
        intent.putExtra("data", s);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View view, int i) {

    }

    /**
     * Builds 27 labels, '#' followed by 'A' to 'Z' from char arithmetic on 'A', which are the same
     * uppercase letters and '#' used as list headers. Bar width and text size are converted from
     * dp and sp to pixels.
     */
    private void initIndexBar() {
        List<String> list = new ArrayList<>();
        list.add("#");
        for (int i = 0; i < 26; i++) {
            list.add((char) ("A".charAt(0) + i) + "");
        }
        indexLayout.setIndexBarWidth(DensityUtil.dip2px(this, 20));
        indexLayout.getIndexBar().setIndexTextSize(DensityUtil.sp2px(this, 10));
        indexLayout.getIndexBar().setIndexsList(list);
    }

    /**
     * Finds the first row of the filtered list whose initial matches the index letter, and "#"
     * always jumps to the top. The letter is compared ignoring case, so initials returned in
     * either case can match.
     */
    private int getPosition(String letter) {
        if (letter.equals("#")) {
            return 0;
        }
        for (int i = 0; i < contactsList.size(); i++) {
            String name = contactsList.get(i).getName();
            if (name != null && name.trim().length() != 0) {
                name = PinyinUtils.cn2FirstSpell(name);
                if (name != null && name.trim().length() != 0) {
                    name = name.charAt(0) + "";
                    if (letter.equalsIgnoreCase(name)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    // 筛选
    private void filterList(String filter) {
        // Every run starts again from all, so both narrowing and widening the search text work.
        contactsList.clear();
        if (filter == null || filter.trim().length() == 0) {
            contactsList.addAll(all);
            autoScroll = true;
            contactsAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        } else {
            // A single test on the whole filter picks the mode. Chinese text is matched only as a
            // substring of the name, and any other text is matched against the name's pinyin and
            // then the phone.
            boolean chinese = PinyinUtils.isChinese(filter);
            for (int i = 0; i < all.size(); i++) {
                String name = all.get(i).getName();
                String phone = all.get(i).getPhone();

                // Contacts with a null or blank name are skipped in both modes, even when their
                // phone would match.
                if (name != null && name.trim().length() != 0) {
                    if (chinese) {
                        if (name.contains(filter)) {
                            contactsList.add(all.get(i));
                        }
                    } else {
                        String firstSpell = PinyinUtils.cn2FirstSpell(name);
                        String spell = PinyinUtils.cn2Spell(name);
                        // Both sides are uppercased, so case does not matter here: 'zs' matches a
                        // name whose initials come back as 'zs' or 'ZS', or whose full spelling
                        // contains them. The phone is checked only when neither spelling matches,
                        // so digits such as '138' reach the phone test unless the spelling happens
                        // to contain them.
                        if (firstSpell.toUpperCase().contains(filter.toUpperCase())
                                || spell.toUpperCase().contains(filter.toUpperCase())) {
                            if (!contactsList.contains(all.get(i))) {
                                contactsList.add(all.get(i));
                            }
                        } else {
                            if (phone != null && phone.trim().length() > 0) {
                                if (phone.contains(filter)) {
                                    if (!contactsList.contains(all.get(i))) {
                                        contactsList.add(all.get(i));
                                    }
                                }
                            }
                        }
                    }
                }
            }
            autoScroll = true;
            contactsAdapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
        }
    }
}
