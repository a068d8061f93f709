/*
 * Loads the device contacts off the main thread and hands back a sorted list on the main thread.
 * getContactsList wraps readContacts in an RxJava Observable that runs on the io scheduler and is
 * observed on the Android main thread. readContacts runs one query on the Data table, merges the
 * rows into one ContactsItem per contact id, and sorts the list by sortKey, which turns each name
 * into upper-case pinyin through PinyinUtils. Any exception while reading, such as a missing
 * permission, reaches the listener as an empty list.
 */
package custom.contacts.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import custom.contacts.entity.ContactsItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 读取手机通讯录（需要 READ_CONTACTS 权限）
 */
public class ContactsUtils {

    public interface OnGetContactsListener {
        /**
         * 在主线程回调，列表按姓名拼音排序，非字母开头的在最前
         */
        void onGetContactsList(ArrayList<ContactsItem> list);
    }

    /**
     * A lazily built singleton; the class keeps no other state.
     */
    private static ContactsUtils instance = null;

    public static ContactsUtils getInstance() {
        synchronized (ContactsUtils.class) {
            if (instance == null) {
                instance = new ContactsUtils();
            }
            return instance;
        }
    }

    /**
     * 在后台线程读取通讯录，读取失败时回调空列表
     */
    public void getContactsList(Context context, final OnGetContactsListener listener) {
        // The background work captures only the application context's ContentResolver, so it holds
        // no reference to the calling activity.
        final ContentResolver resolver = context.getApplicationContext().getContentResolver();
        Observable.fromCallable(new Callable<ArrayList<ContactsItem>>() {
            @Override
            public ArrayList<ContactsItem> call() throws Exception {
                return readContacts(resolver);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<ContactsItem>>() {
                    @Override
                    public void accept(ArrayList<ContactsItem> list) throws Exception {
                        if (listener != null) {
                            listener.onGetContactsList(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (listener != null) {
                            listener.onGetContactsList(new ArrayList<ContactsItem>());
                        }
                    }
                });
    }

    /**
     * 一次查询 Data 表的电话、邮箱、地址和生日行，按联系人合并
     */
    private ArrayList<ContactsItem> readContacts(ContentResolver resolver) {
        // LinkedHashMap keeps contacts in the order first seen. Collections.sort is stable, so
        // contacts with equal sort keys keep that order.
        Map<Long, ContactsItem> map = new LinkedHashMap<>();
        String[] projection = {
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.DATA1,
                ContactsContract.CommonDataKinds.Event.TYPE
        };
        // The four placeholders are bound to the four MIME types in args, so one query returns
        // phone, email, postal and event rows together.
        String selection = ContactsContract.Data.MIMETYPE + " IN (?,?,?,?)";
        String[] args = {
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE
        };
        Cursor cursor = resolver.query(ContactsContract.Data.CONTENT_URI, projection, selection, args, null);
        if (cursor == null) {
            return new ArrayList<>();
        }
        try {
            while (cursor.moveToNext()) {
                // Column indices follow the projection order: 0 contact id, 1 display name, 2 MIME
                // type, 3 DATA1, 4 event TYPE.
                long id = cursor.getLong(0);
                String name = cursor.getString(1);
                String mime = cursor.getString(2);
                String data = cursor.getString(3);
                ContactsItem item = map.get(id);
                // The item is created before the blank-data check, so a contact whose rows all
                // have empty data still appears, with its name only.
                if (item == null) {
                    item = new ContactsItem();
                    item.setName(name);
                    map.put(id, item);
                }
                if (data == null || data.trim().length() == 0) {
                    continue;
                }
                if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(mime)) {
                    // Only the first non-blank value of each kind is kept; later rows of that kind
                    // for the same contact are ignored.
                    if (item.getPhone() == null) {
                        // Spaces and dashes are dropped so that searching by digits matches.
                        item.setPhone(data.replace(" ", "").replace("-", ""));
                    }
                } else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(mime)) {
                    if (item.getEmail() == null) {
                        item.setEmail(data);
                    }
                } else if (ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE.equals(mime)) {
                    if (item.getAddress() == null) {
                        item.setAddress(data);
                    }
                } else if (ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE.equals(mime)) {
                    // Event rows also cover anniversaries and other dates, so only the birthday
                    // type is taken.
                    if (item.getBirthday() == null && cursor.getInt(4) == ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY) {
                        item.setBirthday(data);
                    }
                }
            }
        } finally {
            // The cursor is closed in finally so it is released even when reading a row throws.
            cursor.close();
        }
        ArrayList<ContactsItem> list = new ArrayList<>(map.values());
        Collections.sort(list, new Comparator<ContactsItem>() {
            @Override
            public int compare(ContactsItem a, ContactsItem b) {
                String sa = sortKey(a.getName());
                String sb = sortKey(b.getName());
                return sa.compareTo(sb);
            }
        });
        return list;
    }

    /**
     * Names that do not start with a letter after conversion sort first ("#" group), the rest by
     * their upper-case pinyin.
     */
    private static String sortKey(String name) {
        // Example: "张三" becomes "ZHANGSAN", while "123" gives "#123" and a null name gives "#".
        // '#' sorts before 'A' in compareTo, so those names come first and are ordered among
        // themselves by the rest of the key.
        String spell = PinyinUtils.cn2Spell(name == null ? "" : name.trim()).toUpperCase();
        if (spell.length() == 0 || spell.charAt(0) < 'A' || spell.charAt(0) > 'Z') {
            return "#" + spell;
        }
        return spell;
    }
}
