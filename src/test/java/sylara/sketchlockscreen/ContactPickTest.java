/*
 * Robolectric tests of the contact picker. setUp loads the fixture contacts, plus one with no
 * phone number, which must not be listed. Each test builds ContactPickActivity and waits until the
 * list adapter has rows. The tests then check: sorting and the letter headers, contacts without
 * names, the chosen background, search, a tap returning the contact and a long press placing a
 * call. A final test checks that the side bar scrolls to a letter.
 */
package sylara.sketchlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sylara.sketchlockscreen.Fixtures.await;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import contacts.ContactsProvider;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import unnamed.ContactCursorAdapter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactPickTest {

    private ContactsProvider contacts;
    private ContactPickActivity activity;
    private StickyListHeadersListView list;

    @Before
    public void setUp() {
        contacts = Fixtures.contacts();
        // Listed only with a phone number.
        contacts.addContact("Dora No Phone", false, null);
    }

    private ContactCursorAdapter open() throws InterruptedException {
        activity = Robolectric.buildActivity(ContactPickActivity.class).setup().get();
        list = activity.findViewById(R.id.ContactListView);
        // The cursor loads in the background, so the test waits for a non-empty adapter rather
        // than just a non-null one.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return (ContactCursorAdapter) list.getAdapter();
    }

    private static String name(ContactCursorAdapter adapter, int position) {
        // Moves the adapter's own cursor, then reads the name from column 2.
        adapter.getCursor().moveToPosition(position);
        return adapter.getCursor().getString(2);
    }

    @Test
    public void listsContactsWithNumbersSortedUnderLetterHeaders() throws Exception {
        ContactCursorAdapter adapter = open();

        // Three rows: Alice, Bruno and Carla, without Dora.
        assertEquals(3, adapter.getCount());
        // Sorted without regard to case.
        assertEquals("Alice Archer", name(adapter, 0));
        // "bruno" in lower case still sorts between Alice and Carla.
        assertEquals("bruno Costa", name(adapter, 1));
        assertEquals("Carla Diaz", name(adapter, 2));
        TextView header = (TextView) adapter.getHeaderView(1, null, list);
        assertEquals("B", header.getText().toString());
        // A header's id is the letter's char value, so Bruno's is 'B'.
        assertEquals('B', adapter.getHeaderId(1));
        assertEquals(2, adapter.getPositionForLetter("C"));
        assertEquals(0, adapter.getPositionForLetter("#"));
        // "#" gives position 0 here, and a letter no contact starts with gives -1.
        assertEquals(-1, adapter.getPositionForLetter("Z"));
    }

    @Test
    public void contactsWithoutANameAreListedFirstUnderOneHeader() throws Exception {
        // One contact has a null name and one an empty name, each with a phone.
        contacts.addPhone(contacts.addContact(null, false, null), "555 010 4001", Phone.TYPE_MOBILE, false);
        contacts.addPhone(contacts.addContact("", false, null), "555 010 5001", Phone.TYPE_MOBILE, false);
        ContactCursorAdapter adapter = open();

        for (int position = 0; position < 2; position++) {
            assertEquals("#", ((TextView) adapter.getHeaderView(position, null, list)).getText().toString());
            // Both nameless rows sort first, share the "#" header and have header id 0, so they
            // form one section.
            assertEquals(0, adapter.getHeaderId(position));
        }
        // Alice, the first named contact, moves down to position 2.
        assertEquals('A', adapter.getHeaderId(2));
    }

    @Test
    public void showsTheChosenBackground() throws Exception {
        // The "appbackground" preference holds the path of a fixture image 4 pixels wide.
        Fixtures.prefs().edit().putString("appbackground", Fixtures.background()).commit();
        open();

        ImageView background = activity.findViewById(R.id.img_background);
        assertEquals(4, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void searchFiltersByNameAndAnEmptySearchListsAll() throws Exception {
        ContactCursorAdapter adapter = open();
        EditText search = activity.findViewById(R.id.txtbx_search);

        // "ar" matches Carla and, ignoring case, the "Ar" in Archer. "bruno Costa" has no "ar",
        // which leaves two rows.
        search.setText("ar");
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("Alice Archer", name(adapter, 0));
        assertEquals("Carla Diaz", name(adapter, 1));

        search.setText("");
        // Clearing the search lists all three contacts again.
        await(() -> list.getAdapter().getCount() == 3);
    }

    @Test
    public void tappingAContactReturnsIt() throws Exception {
        open();
        ListView rows = list.getWrappedList();

        // A tap on position 1, which is Bruno, must finish the picker with RESULT_OK.
        rows.performItemClick(null, 1, 0);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("bruno Costa", result.getStringExtra("name"));
        assertEquals(String.valueOf(Fixtures.bruno), result.getStringExtra("contactid"));
        // These are the three extras that MainActivity forwards to the details screen.
        assertEquals("lookup" + Fixtures.bruno, result.getStringExtra("lookupkey"));
    }

    @Test
    public void longPressCallsTheSuperPrimaryNumberOrElseTheFirst() throws Exception {
        open();
        ListView rows = list.getWrappedList();

        // A long press on Alice calls her super-primary number, "+1 555 010 1001".
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
        assertEquals("+1 555 010 1001", call.getData().getSchemeSpecificPart());

        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 0);
        // The call is started asynchronously, so the test waits for it before reading it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Bruno has no super-primary number, so his first number is called.
        assertEquals("555 010 2001", shadowOf(activity).getNextStartedActivity().getData().getSchemeSpecificPart());
    }

    @Test
    public void touchingASideBarLetterJumpsToIt() throws Exception {
        for (char letter = 'D'; letter <= 'Z'; letter++) {
            long id = contacts.addContact(letter + " Contact", false, null);
            // Each letter from D to Z gets a contact with a number built from its char code: 'D'
            // is 68, giving "555 020 0068". The type is 2, Phone.TYPE_MOBILE.
            contacts.addPhone(id, "555 020 00" + (int) letter, 2, false);
        }
        ContactCursorAdapter adapter = open();
        View sideBar = activity.findViewById(R.id.sideBar);

        // "#" and A to Z share the bar's height: M is the 14th cell.
        float y = sideBar.getHeight() * 13.5f / 27;
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The list scrolls to the letter's first row; the test waits for that scroll.
        await(() -> list.getFirstVisiblePosition() == adapter.getPositionForLetter("M"));
        // A, B and C take positions 0 to 2, and D is 3. M comes nine letters after D, so it is at
        // 12.
        assertEquals(12, adapter.getPositionForLetter("M"));
    }
}
