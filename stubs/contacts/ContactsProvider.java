/*
 * Stand-in for the system contacts provider (authority com.android.contacts), which Robolectric
 * lacks: a small working replacement on SQLite, answering from its own rows the URIs that the app
 * uses. The start command and the tests register it with Robolectric.setupContentProvider and add
 * contacts to it; the app's manifest does not name it.
 */
package contacts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactsProvider extends ContentProvider {

    private static final int CONTACTS = 1;
    private static final int CONTACT = 2;
    private static final int CONTACTS_FILTER = 3;
    private static final int PHOTO = 4;
    private static final int DISPLAY_PHOTO = 5;
    private static final int PHONE_LOOKUP = 6;
    private static final int PHONES = 7;
    private static final int EMAILS = 8;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts", CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/filter/*", CONTACTS_FILTER);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#", CONTACT);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#/photo", PHOTO);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#/display_photo", DISPLAY_PHOTO);
        MATCHER.addURI(ContactsContract.AUTHORITY, "phone_lookup/*", PHONE_LOOKUP);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/emails", EMAILS);
    }

    private static final String[] SCHEMA = {
            "CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT,"
                    + " starred INTEGER NOT NULL DEFAULT 0, photo BLOB, contact_status TEXT,"
                    + " times_contacted INTEGER NOT NULL DEFAULT 0,"
                    + " last_time_contacted INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE phones (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER NOT NULL,"
                    + " data1 TEXT, data2 INTEGER, is_super_primary INTEGER NOT NULL DEFAULT 0)",
            "CREATE TABLE emails (_id INTEGER PRIMARY KEY AUTOINCREMENT, contact_id INTEGER NOT NULL,"
                    + " data1 TEXT, data2 INTEGER)",
            // The lookup key is derived from the contact's id.
            "CREATE VIEW contacts_view AS SELECT _id, 'lookup' || _id AS lookup, display_name,"
                    + " starred, contact_status, times_contacted, last_time_contacted,"
                    + " EXISTS (SELECT 1 FROM phones WHERE contact_id = contacts._id)"
                    + " AS has_phone_number"
                    + " FROM contacts",
            "CREATE VIEW photos_view AS SELECT _id, photo AS data15 FROM contacts WHERE photo IS NOT NULL",
            "CREATE VIEW phones_view AS SELECT p._id AS _id, p._id AS data_id,"
                    + " p.contact_id AS contact_id, p.data1 AS data1, p.data2 AS data2,"
                    + " p.is_super_primary AS is_super_primary, c._id AS contact_row,"
                    + " c.lookup AS lookup, c.display_name AS display_name, c.starred AS starred"
                    + " FROM phones p JOIN contacts_view c ON c._id = p.contact_id",
            "CREATE VIEW emails_view AS SELECT e._id AS _id, e.contact_id AS contact_id,"
                    + " e.data1 AS data1, e.data2 AS data2, c.lookup AS lookup,"
                    + " c.display_name AS display_name"
                    + " FROM emails e JOIN contacts_view c ON c._id = e.contact_id",
    };

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // The database lives in memory, so each new provider instance starts empty, unlike the
        // platform's provider, whose contacts persist on disk.
        db = SQLiteDatabase.create(null);
        for (String statement : SCHEMA) {
            db.execSQL(statement);
        }
        return true;
    }

    public long addContact(String name, boolean starred, byte[] photo) {
        ContentValues values = new ContentValues();
        values.put("display_name", name);
        values.put("starred", starred ? 1 : 0);
        values.put("photo", photo);
        return db.insertOrThrow("contacts", null, values);
    }

    public void addPhone(long contactId, String number, int type, boolean superPrimary) {
        ContentValues values = new ContentValues();
        values.put("contact_id", contactId);
        values.put("data1", number);
        values.put("data2", type);
        values.put("is_super_primary", superPrimary ? 1 : 0);
        db.insertOrThrow("phones", null, values);
    }

    public void addEmail(long contactId, String address, int type) {
        ContentValues values = new ContentValues();
        values.put("contact_id", contactId);
        values.put("data1", address);
        values.put("data2", type);
        db.insertOrThrow("emails", null, values);
    }

    /**
     * Adds the rows of a data file: "contact,name,starred", then that contact's "phone,number,type,
     * super_primary" and "email,address,type" rows. Returns the numbers of its "block,number" rows,
     * which are the app's to store.
     */
    public List<String> seed(InputStream in) throws IOException {
        List<String> blocked = new ArrayList<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        long contactId = -1;
        for (String line; (line = reader.readLine()) != null; ) {
            String[] f = line.split(",");
            switch (f[0]) {
                case "contact":
                    contactId = addContact(f[1], f[2].equals("1"), null);
                    break;
                case "phone":
                    addPhone(contactId, f[1], Integer.parseInt(f[2]), f[3].equals("1"));
                    break;
                case "email":
                    addEmail(contactId, f[1], Integer.parseInt(f[2]));
                    break;
                case "block":
                    blocked.add(f[1]);
                    break;
            }
        }
        return blocked;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String table;
        String where = null;
        String[] whereArgs = {};
        switch (MATCHER.match(uri)) {
            case CONTACTS:
                table = "contacts_view";
                break;
            case CONTACT:
                table = "contacts_view";
                where = "_id=?";
                whereArgs = new String[]{uri.getLastPathSegment()};
                break;
            case CONTACTS_FILTER:
                table = "contacts_view";
                where = "display_name LIKE ?";
                // Any substring of the display name matches, and % or _ in the filter act as
                // wildcards, whereas the platform's filter matches names by their word prefixes.
                whereArgs = new String[]{"%" + uri.getLastPathSegment() + "%"};
                break;
            case PHOTO:
                table = "photos_view";
                where = "_id=?";
                whereArgs = new String[]{uri.getPathSegments().get(1)};
                break;
            case PHONE_LOOKUP:
                // The caller's number is matched the way the platform matches it, loosely.
                table = "phones_view";
                whereArgs = matchingPhones(uri.getLastPathSegment());
                where = "data_id IN (" + TextUtils.join(",", Collections.nCopies(whereArgs.length, "?")) + ")";
                // PhoneLookup._ID is the contact's id.
                projection = lookupProjection(projection);
                break;
            case PHONES:
                table = "phones_view";
                break;
            case EMAILS:
                table = "emails_view";
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        Cursor cursor = db.query(table, projection, DatabaseUtils.concatenateWhere(selection, where),
                DatabaseUtils.appendSelectionArgs(selectionArgs, whereArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    private String[] matchingPhones(String number) {
        List<String> ids = new ArrayList<>();
        Cursor phones = db.query("phones", new String[]{"_id", "data1"}, null, null, null, null, null);
        while (phones.moveToNext()) {
            if (PhoneNumberUtils.compare(number, phones.getString(1))) {
                ids.add(phones.getString(0));
            }
        }
        phones.close();
        return ids.toArray(new String[0]);
    }

    private static String[] lookupProjection(String[] projection) {
        String[] columns = projection.clone();
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].equals(ContactsContract.PhoneLookup._ID)) {
                columns[i] = "contact_row AS " + ContactsContract.PhoneLookup._ID;
            }
        }
        return columns;
    }

    /**
     * A contact's display_photo, written to a file to be read; not found when it has no photo.
     */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (MATCHER.match(uri) != DISPLAY_PHOTO) {
            throw new FileNotFoundException(uri.toString());
        }
        String id = uri.getPathSegments().get(1);
        Cursor cursor = db.query("photos_view", new String[]{"data15"}, "_id=?", new String[]{id},
                null, null, null);
        byte[] photo = cursor.moveToFirst() ? cursor.getBlob(0) : null;
        cursor.close();
        if (photo == null) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(getContext().getCacheDir(), "display_photo_" + id);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo);
        } catch (IOException e) {
            throw new FileNotFoundException(e.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * Updates contacts rows, such as their starred flag, on Contacts.CONTENT_URI.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only the whole contacts table can be updated here, with the caller's selection; the
        // platform's provider also accepts a single contact's URI and data rows.
        if (MATCHER.match(uri) != CONTACTS) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        int count = db.update("contacts", values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // The platform's provider returns MIME types for its URIs, but this one gives null for
        // every URI.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows enter only through addContact, addPhone, addEmail and seed, while the platform's
        // provider accepts inserts and deletes through the resolver.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
