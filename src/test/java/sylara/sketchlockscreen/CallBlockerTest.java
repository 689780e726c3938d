/*
 * Robolectric tests of the call blocker screen and its stored list of blocked numbers. Each test
 * writes the "block" preference as a comma-joined string, builds CallBlockerActivity and waits for
 * the list adapter. The adapter is set only after contact names load in the background. The tests
 * then check the rows, the empty-list view, adding a number through the contact picker, deleting a
 * row and the ad container. setUp loads the fixture contacts first, so numbers can be matched to
 * names.
 */
package sylara.sketchlockscreen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static sylara.sketchlockscreen.Fixtures.await;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class CallBlockerTest {

    private CallBlockerActivity activity;
    private ListView list;

    @Before
    public void setUp() {
        // Names in the rows come from these fixture contacts, such as Alice Archer for 5550101001.
        Fixtures.contacts();
    }

    private void open(String blocked) throws InterruptedException {
        // commit() writes at once, before the activity is built, so onCreate reads this list.
        Fixtures.prefs().edit().putString("block", blocked).commit();
        activity = Robolectric.buildActivity(CallBlockerActivity.class).setup().get();
        list = activity.findViewById(R.id.CallBlockListView);
        // The adapter appears only after the names load off the main thread; asserting before then
        // would see a null adapter.
        await(() -> list.getAdapter() != null);
    }

    private String row(int position, int id) {
        // A null convertView makes getView build a fresh row, so each call reads the values for
        // that position alone.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheBlockedNumbersWithTheirContactsNames() throws Exception {
        // The empty pieces of the stored list are skipped.
        open(",5550101001,,5559999999");

        // Splitting ",5550101001,,5559999999" on commas gives "", "5550101001", "" and
        // "5559999999". The two empty pieces are dropped, leaving two rows.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("5550101001", row(0, R.id.txt_block_contact_number));
        assertEquals("Alice Archer", row(0, R.id.txt_block_contact_name));
        // 5559999999 matches no fixture contact, so its name falls back to "Unknown".
        assertEquals("Unknown", row(1, R.id.txt_block_contact_name));
        assertEquals(View.GONE, activity.findViewById(R.id.txt_call_block_nodata).getVisibility());
        // Both the no-data text and the progress view are gone once rows are shown.
        assertEquals(View.GONE, activity.findViewById(R.id.prog_success).getVisibility());
    }

    @Test
    public void anEmptyListShowsNoDataThenAddsANumberFromTheContactPicker() throws Exception {
        open("");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_call_block_nodata).getVisibility());

        ShadowActivity shadow = shadowOf(activity);
        // The menu item starts an ACTION_PICK on the contacts URI for a result. The result is then
        // faked with Bruno's contact URI.
        shadow.clickMenuItem(R.id.action_add_number);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(Contacts.CONTENT_URI, pick.intent.getData());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(Contacts.CONTENT_URI, Fixtures.bruno)));

        // The empty list becomes ",555 010 2001": a comma, then Bruno's number as stored in the
        // fixture, spaces kept.
        assertEquals(",555 010 2001", Fixtures.prefs().getString("block", null));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("bruno Costa", row(0, R.id.txt_block_contact_name));
        assertEquals(View.GONE, activity.findViewById(R.id.txt_call_block_nodata).getVisibility());
    }

    @Test
    public void aPickThatArrivesBeforeTheNamesAreLoadedJoinsTheList() throws Exception {
        // As after the screen is recreated while the picker shows: the names load after the pick.
        PausedExecutorService names = new PausedExecutorService();
        // AsyncTask work is held in this executor until runAll, so the pick below is handled
        // before any name has loaded.
        ShadowPausedAsyncTask.overrideExecutor(names);
        Fixtures.prefs().edit().putString("block", ",5550101001").commit();
        activity = Robolectric.buildActivity(CallBlockerActivity.class).setup().get();
        list = activity.findViewById(R.id.CallBlockListView);
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.action_add_number);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(Contacts.CONTENT_URI, Fixtures.bruno)));

        // Running the held load now must still include the picked number: Alice's stored row
        // first, then Bruno's.
        names.runAll();
        await(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Alice Archer", row(0, R.id.txt_block_contact_name));
        assertEquals("bruno Costa", row(1, R.id.txt_block_contact_name));
        // Shutting the executor down keeps it from holding work in a later test.
        names.shutdown();
    }

    @Test
    public void deletingARowUnblocksOnlyItsNumber() throws Exception {
        // 5550101001 is also the tail of 15550101001, so this checks that deleting matches whole
        // entries.
        open(",5550101001,15550101001");

        list.getAdapter().getView(0, null, list).findViewById(R.id.img_call_log_delete).performClick();

        // Only the exact entry is removed; the comma before the remaining number stays.
        assertEquals(",15550101001", Fixtures.prefs().getString("block", null));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("15550101001", row(0, R.id.txt_block_contact_number));
    }

    @Test
    public void showsANativeAd() throws Exception {
        open("");
        LinearLayout ads = activity.findViewById(R.id.native_ad_container);
        // The ad container's first child is a TextView that reads "Ad".
        assertEquals("Ad", ((TextView) ads.getChildAt(0)).getText().toString());
    }
}
