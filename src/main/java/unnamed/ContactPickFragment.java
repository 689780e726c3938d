/*
 * Lets the user pick one of the device's contacts that has a phone number, listed by name with
 * sticky letter headers, a side-bar for jumping to a letter and a search box for filtering. Each
 * edit of the search box stores the text in query and restarts loader 0, whose onCreateLoader
 * builds a filtered or full contacts query; the finished cursor reaches the adapter through
 * updateCursor. A tap returns the contact's lookup key, name and id as the activity's result and
 * finishes it; a long press starts an asynchronous phone-number query whose completion places a
 * call.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.LoaderManager;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds;
import android.provider.ContactsContract.Contacts;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Toast;

import sylara.sketchlockscreen.R;
import sylara.sketchlockscreen.views.SideBar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ContactPickFragment extends Fragment implements LoaderManager.LoaderCallbacks, TextWatcher {

    StickyListHeadersListView listView;
    EditText searchBox;
    ContactCursorAdapter adapter;
    SideBar sideBar;
    private ContactQueryHandler queryHandler;
    /**
     * Latest search text, null until the first edit; read by onCreateLoader.
     */
    private String query;
    /**
     * swapCursor leaves the old cursor open, because cursors delivered by a CursorLoader are
     * closed by the loader.
     */
    public void updateCursor(Loader<Cursor> cursorLoader, Cursor cursor) {
        adapter.swapCursor(cursor);
    }

    @Override
    public void afterTextChanged(Editable s) {
        query = s.toString();
        // Restarting loader 0 drops the running load and calls onCreateLoader again with the new
        // query.
        getLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle args) {
        final Uri uri;

        // Only non-empty text filters; encoding keeps spaces or slashes in the text from breaking
        // the path, so "ann" becomes CONTENT_FILTER_URI/ann.
        if (query != null && !query.equalsIgnoreCase("") && query.length() != 0) {
            uri = Uri.withAppendedPath(Contacts.CONTENT_FILTER_URI, Uri.encode(query));
        } else {
            uri = Contacts.CONTENT_URI; //if search query is empty, use the Contacts.CONTENT_URI
        }
        // Column order matters: DISPLAY_NAME_PRIMARY is index 2, which ContactCursorAdapter reads
        // by number. Only contacts with a phone number are kept, sorted by name so headers and
        // side-bar letters follow the list order.
        return new CursorLoader(getActivity(),uri,
                new String[]{Contacts._ID,
                        Contacts.LOOKUP_KEY,
                        Contacts.DISPLAY_NAME_PRIMARY,
                        Contacts.CONTACT_STATUS,
                        Contacts.TIMES_CONTACTED,
                        Contacts.LAST_TIME_CONTACTED,
                        Contacts.STARRED,
                }, Contacts.HAS_PHONE_NUMBER + "=1",
                null, Contacts.DISPLAY_NAME_PRIMARY + " COLLATE LOCALIZED ASC");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_contact_pick, container,false);

        listView = (StickyListHeadersListView) view.findViewById(R.id.ContactListView);
        searchBox = (EditText) view.findViewById(R.id.txtbx_search);
        sideBar = (SideBar) view.findViewById(R.id.sideBar);


        // AsyncQueryHandler delivers onQueryComplete on the thread that created it, here the UI
        // thread, so the callback may start activities and show toasts.
        queryHandler  =  new ContactQueryHandler(this.getActivity().getContentResolver());
        searchBox.addTextChangedListener(this);
        adapter =new ContactCursorAdapter(this.getActivity());
        listView.setAdapter(adapter);
        // The adapter is set before the loader starts, so onLoadFinished always has an adapter to
        // receive the cursor.
        getLoaderManager().initLoader(0, null, this);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is matched; -1 means no name
                // starts with it and the list does not move.
                int position = adapter.getPositionForLetter("" + s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // The adapter's cursor is moved to the tapped row so its columns can be read by
                // name.
                Cursor cursor = adapter.getCursor();
                cursor.moveToPosition(i);
                Intent intent = new Intent();
                // The caller reads the result under the keys "lookupkey", "name" and "contactid",
                // all as strings.
                intent.putExtra("lookupkey", cursor.getString(cursor.getColumnIndex(Contacts.LOOKUP_KEY)));
                intent.putExtra("name", cursor.getString(cursor.getColumnIndex(Contacts.DISPLAY_NAME_PRIMARY)));
                intent.putExtra("contactid", cursor.getString(cursor.getColumnIndex(Contacts._ID)));
                getActivity().setResult(Activity.RESULT_OK, intent);

                getActivity().finish();
                // Called after finish so the slide animation replaces the default exit transition.
                getActivity().overridePendingTransition(R.anim.slide_from_down, R.anim.slide_to_up);
            }
        });

        // A long press calls the contact's primary number (token 2 of queryHandler).
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                Cursor cursor = adapter.getCursor();
                cursor.moveToPosition(i);
                // Token 2 is the only one onQueryComplete handles; the contact id is passed as a
                // bound argument for the "?" in the selection.
                queryHandler.startQuery(2, null, CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{CommonDataKinds.Phone.NUMBER, CommonDataKinds.Phone.IS_SUPER_PRIMARY},
                        CommonDataKinds.Phone.CONTACT_ID + "=?",
                        new String[]{cursor.getString(cursor.getColumnIndex(Contacts._ID))}, null);
                // Returning true consumes the long press so no tap is delivered after it.
                return true;
            }
        });

        return view;
    }

    @Override
    public void onLoadFinished(Loader cursorLoader, Object o) {
        updateCursor(cursorLoader,(Cursor)o);
    }


    @Override
    public void onLoaderReset(Loader cursorLoader) {
        // Drops the adapter's reference to the loader's cursor once the loader resets it.
        adapter.swapCursor(null);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @SuppressLint("HandlerLeak")
    class ContactQueryHandler extends AsyncQueryHandler {

        private ContactQueryHandler(ContentResolver cr) {
            super(cr);
        }

        /**
         * For token 2, calls the super-primary number of the contact,
         * or the first number if none is super-primary.
         */
        @Override
        protected void onQueryComplete(int token, Object cookie, Cursor c) {
            // Tokens other than 2 are ignored.
            switch (token) {
                case 2:
                    if (c.moveToFirst()) {
                        // The first number is kept as a fallback when no row is marked
                        // super-primary.
                        String first = c.getString(c.getColumnIndex(CommonDataKinds.Phone.NUMBER));
                        int isPrimary;
                        do {
                            isPrimary = c.getInt(c.getColumnIndex(CommonDataKinds.Phone.IS_SUPER_PRIMARY));
                            // For numbers A (0) and B (1) the call goes to B; for A (0) and C (0)
                            // the loop ends and A is called.
                            if (isPrimary == 1) {
                                final String primaryNumber = c.getString(c.getColumnIndex(CommonDataKinds.Phone.NUMBER));
                                // The cursor is closed before the early return, since this branch
                                // skips the close after the loop.
                                c.close();
                                // ACTION_CALL dials directly instead of opening the dialer, which
                                // needs the CALL_PHONE permission; the number is encoded for the
                                // tel: URI.
                                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(primaryNumber))));
                                return;
                            }
                        } while (c.moveToNext());
                        c.close();
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(first))));
                        break;
                    } else {
                        // An empty result means the contact has no phone row, so the user only
                        // sees a toast.
                        c.close();
                        Toast.makeText(getActivity(), "Contact has no phone number", Toast.LENGTH_SHORT).show();
                        break;
                    }
                default:
                    break;
            }
        }
    }
}
