/*
 * Shows the blocked phone numbers with contact names and lets the user add more from the contacts
 * picker. onCreate splits the stored comma-separated preference into blockedNumberList and starts
 * ContactLoadTask. That task looks up a name for each number off the UI thread, then binds
 * blockedEntries to a CallBlockAdapter. A contact picked through the add menu item comes back in
 * onActivityResult, which appends its number to the same preference and to blockedEntries. A
 * native ad is requested in onCreate and released in onDestroy.
 */
package sylara.sketchlockscreen;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.BitmapDecoder;
import unnamed.BlockedContact;
import unnamed.CallBlockAdapter;
import unnamed.PrefKeys;
import unnamed.Prefs;

public class CallBlockerActivity extends BaseActivity {

    Toolbar toolbar;
    ListView callBlockListView;
    TextView noDataText;
    ProgressBar progressBar;
    /**
     * Raw pieces of the preference after splitting on commas; these can include empty strings.
     */
    String blockedNumbers[];
    /**
     * Non-empty pieces only, filled in onCreate before ContactLoadTask starts, because
     * doInBackground reads this list on its worker thread.
     */
    List<String> blockedNumberList = new ArrayList<String>();
    /**
     * Backing list handed to the adapter, so later additions only need notifyDataSetChanged rather
     * than a new adapter.
     */
    ArrayList<BlockedContact> blockedEntries = new ArrayList<BlockedContact>();
    /**
     * Stays null until ContactLoadTask.onPostExecute runs.
     */
    CallBlockAdapter adapter;
    private NativeAd nativeAd;
    /**
     * Preference text read once in onCreate; later edits to the stored value are not picked up
     * here.
     */
    String blockedNumbersPref = "";

    /**
     * Requests one native ad and, once it arrives, renders it at the 120 height type and appends
     * it to native_ad_container; errors, clicks and impressions are ignored.
     */
    private void loadNativeAd() {
        nativeAd = new NativeAd(this, BitmapDecoder.NATIVE_AD_PLACEMENT_ID);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Add the Ad view into the UI
                View adView = NativeAdView.render(CallBlockerActivity.this, nativeAd, NativeAdView.Type.HEIGHT_120);
                LinearLayout adContainer = (LinearLayout) findViewById(R.id.native_ad_container);
                adContainer.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
        // Loading is asynchronous, so the container stays empty until onAdLoaded runs.
        nativeAd.loadAd();
    }

    /**
     * Resolves names for blockedNumberList off the UI thread and then shows the list. The names
     * are collected apart and put before blockedEntries in onPostExecute, so only the UI thread
     * changes blockedEntries, which may already hold a number picked in the meantime.
     */
    class ContactLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written only by doInBackground and read only in onPostExecute, after the background work
         * has ended.
         */
        ArrayList<BlockedContact> loadedEntries = new ArrayList<BlockedContact>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner stays visible until onPostExecute hides it.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // One contacts lookup per stored number in stored order; a number stored twice yields
            // two entries.
            for (int i = 0; i < blockedNumberList.size(); i++) {
                BlockedContact blockedContact = new BlockedContact();
                blockedContact.setNumber(blockedNumberList.get(i));
                blockedContact.setName(lookupContactName(blockedNumberList.get(i)));
                loadedEntries.add(blockedContact);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            blockedEntries.addAll(0, loadedEntries);
            // This only ever shows the empty-state text; onActivityResult is what hides it after
            // an addition.
            if (blockedEntries.size() <= 0) {
                noDataText.setVisibility(View.VISIBLE);
            }
            progressBar.setVisibility(View.GONE);
            // The adapter wraps blockedEntries itself, not a copy, so entries added later appear
            // once the adapter is notified.
            adapter = new CallBlockAdapter(CallBlockerActivity.this, blockedEntries);
            callBlockListView.setAdapter(adapter);
        }
    }

    /**
     * Asks the PhoneLookup filter URI for the display name of the first matching contact. It
     * returns "Unknown" when the query gives no cursor or no row, for example for a number missing
     * from contacts. ContactLoadTask calls this from its background thread.
     */
    public String lookupContactName(String callNumber) {
        String contactName = "Unknown";
        // Uri.encode escapes characters such as '+' and spaces so the whole number becomes a
        // single path segment.
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(callNumber));
        Cursor cursor = getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME},
                null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                contactName = cursor.getString(0);
            }
            cursor.close();
        }
        return contactName;
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch (reqCode) {
            // Request code 1 matches the one passed to startActivityForResult in
            // onOptionsItemSelected.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    Cursor cursor = getContentResolver().query(contactData, null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // The contact _ID is the key used to find that contact's rows in the phone
                        // data table.
                        String id = cursor.getString(
                                cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String name = "";
                        String number = "";
                        String hasPhone = cursor.getString(cursor.getColumnIndex(
                                ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // Only a HAS_PHONE_NUMBER of "1" leads to a phone query; otherwise number
                        // stays an empty string.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                    new String[]{id},
                                    null);
                            if (phones != null) {
                                phones.moveToFirst();
                                // Only the first phone row of the contact is used.
                                number = phones.getString(phones.getColumnIndex(
                                        ContactsContract.CommonDataKinds.Phone.NUMBER));
                                phones.close();
                            }
                        }
                        name = cursor.getString(cursor.getColumnIndex(
                                ContactsContract.Contacts.DISPLAY_NAME));
                        // Blocked numbers are kept as one comma-separated preference
                        String newBlockedPref = getSharedPreferences(PrefKeys.PREFS_FILE, MODE_PRIVATE).getString(PrefKeys.BLOCK_PREF, "") + "," + number;
                        SharedPreferences.Editor editor = getSharedPreferences(PrefKeys.PREFS_FILE, MODE_PRIVATE).edit();
                        editor.putString(PrefKeys.BLOCK_PREF, newBlockedPref);
                        // apply writes the preference in the background and returns at once.
                        editor.apply();
                        BlockedContact blockedContact = new BlockedContact();
                        blockedContact.setName(name);
                        blockedContact.setNumber(number);
                        // New picks go at the end, after the names ContactLoadTask put at the
                        // front.
                        blockedEntries.add(blockedContact);
                        // The adapter is only set in ContactLoadTask.onPostExecute; until that
                        // task has finished, it shows this entry when it does.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // Hidden because the list now holds at least this entry.
                        noDataText.setVisibility(View.GONE);
                        cursor.close();
                    } else if (cursor != null) {
                        cursor.close();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_blocker);
        loadNativeAd();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Call Blocker");
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
        blockedNumbersPref = Prefs.getBlockedNumbers(this);
        callBlockListView = (ListView) findViewById(R.id.CallBlockListView);
        noDataText = (TextView) findViewById(R.id.txt_call_block_nodata);
        progressBar = (ProgressBar) findViewById(R.id.prog_success);
        // split drops trailing empty strings but keeps leading and inner ones, for example
        // ",111,,222" gives "", "111", "", "222".
        blockedNumbers = blockedNumbersPref.split(",");
        for (String s : blockedNumbers
                ) {
            if (s != null) {
                // Only the length check removes empty pieces; in the example above the list ends
                // up as 111 and 222.
                if (s.length() > 0)
                    blockedNumberList.add(s);
            }
        }
        // Started last, once blockedNumberList is complete and the views it touches have been
        // found.
        new ContactLoadTask().execute();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.block, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    protected void onDestroy() {
        if (nativeAd != null) {
            // Releases the ad object loaded in onCreate.
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_add_number) {
            // Opens the system contacts picker; its result arrives in onActivityResult with
            // request code 1.
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, 1);
            return true;
        } else if (id == android.R.id.home) {
            // The toolbar up arrow just closes this screen.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
