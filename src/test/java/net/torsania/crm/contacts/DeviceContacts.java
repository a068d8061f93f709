package net.torsania.crm.contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device's contacts provider as the phone book holds it: one Data row per phone number,
 * e-mail, address or event of a contact (contact_id, display_name, mimetype, data1, data2).
 * Robolectric has none, so tests register this one under ContactsContract.AUTHORITY.
 */
public class DeviceContacts extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE data (contact_id INTEGER, display_name TEXT, mimetype TEXT, data1 TEXT, data2 INTEGER)");
        return true;
    }

    /** Registers the provider and fills it: each contact is {name, mimetype, data, ...}. */
    public static void hold(String[]... contacts) {
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
        for (int id = 0; id < contacts.length; id++) {
            for (int i = 1; i + 1 < contacts[id].length; i += 2) {
                ContentValues row = new ContentValues();
                row.put(ContactsContract.Data.CONTACT_ID, id + 1);
                row.put(ContactsContract.Data.DISPLAY_NAME, contacts[id][0]);
                row.put(ContactsContract.Data.MIMETYPE, contacts[id][i]);
                row.put(ContactsContract.Data.DATA1, contacts[id][i + 1]);
                row.put(ContactsContract.CommonDataKinds.Event.TYPE, ContactsContract.CommonDataKinds.Event.TYPE_BIRTHDAY);
                RuntimeEnvironment.getApplication().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, row);
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(db.insert("data", null, values)));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
