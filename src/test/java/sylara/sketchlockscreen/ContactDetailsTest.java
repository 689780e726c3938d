/*
 * Robolectric tests of the contact details screen. open() builds ContactDetailsActivity from the
 * lookupkey, name and contactid extras that the contact picker returns, using the fixture
 * contacts. The checks cover: the typed number and email rows, a repeated number, the photo and a
 * contact with no number. They also cover adding and removing a favourite, which is checked in the
 * contacts provider and again after reopening. Blocking and unblocking is checked in the "block"
 * preference. The intents started by the call, message, chat, email and share buttons are checked
 * too.
 */
package sylara.sketchlockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import contacts.ContactsProvider;

/**
 * NATIVE graphics decode real bitmaps, so the photo's width of 4 can be checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactDetailsTest {

    private ContactsProvider contacts;
    private ContactDetailsActivity activity;

    @Before
    public void setUp() {
        // Kept so a test can add its own contact, as aContactWithoutANumberStillOpens does.
        contacts = Fixtures.contacts();
    }

    private ContactDetailsActivity open(long id, String name) {
        // The fixture gives each contact the lookup key "lookup" plus its id, so Alice's key is
        // "lookup" + Fixtures.alice.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactDetailsActivity.class)
                .putExtra("lookupkey", "lookup" + id).putExtra("name", name).putExtra("contactid", String.valueOf(id));
        // Stored in the field so text() and the row checks read the most recently opened screen.
        return activity = Robolectric.buildActivity(ContactDetailsActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String row(LinearLayout rows, int i, int id) {
        return ((TextView) rows.getChildAt(i).findViewById(id)).getText().toString();
    }

    private static int starred(long id) {
        // Reads STARRED from the provider, not from the screen, so the favourite check sees what
        // was actually written.
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.withAppendedPath(Contacts.CONTENT_URI, String.valueOf(id)), null, null, null, null);
        cursor.moveToFirst();
        int starred = cursor.getInt(cursor.getColumnIndex(Contacts.STARRED));
        cursor.close();
        return starred;
    }

    @Test
    public void showsTheNameEachTypedNumberAndEachEmail() {
        open(Fixtures.alice, "Alice Archer");

        assertEquals("Alice Archer", text(R.id.txt_contact_details_contact_name));
        LinearLayout rows = activity.findViewById(R.id.lout_contact_details_number);
        // Alice has two numbers and one email. The email takes the third row, with its address in
        // the number field.
        assertEquals(3, rows.getChildCount());
        assertEquals("+1 555 010 1001", row(rows, 0, R.id.txt_contact_details_contact_number));
        assertEquals("Mobile", row(rows, 0, R.id.txt_contact_details_contact_type));
        assertEquals("Home", row(rows, 1, R.id.txt_contact_details_contact_type));
        assertEquals("alice@example.com", row(rows, 2, R.id.txt_contact_details_contact_number));
        // An email row's type is shown as "Email" followed by its type, here "Email Home".
        assertEquals("Email Home", row(rows, 2, R.id.txt_contact_details_contact_type));
        assertTrue(activity.findViewById(R.id.btn_contact_details_email).isEnabled());
    }

    @Test
    public void aRepeatedNumberIsListedOnceAndThePhotoShows() {
        open(Fixtures.carla, "Carla Diaz");

        LinearLayout rows = activity.findViewById(R.id.lout_contact_details_number);
        // Carla's number appears twice in the fixture but gets one row.
        assertEquals(1, rows.getChildCount());
        assertEquals("Work Mobile", row(rows, 0, R.id.txt_contact_details_contact_type));
        ImageView photo = activity.findViewById(R.id.img_contact_details_contact);
        // The fixture photo is 4 pixels wide, so a width of 4 shows the contact's own photo was
        // loaded.
        assertEquals(4, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void withoutAnEmailTheEmailButtonIsDisabled() {
        open(Fixtures.bruno, "bruno Costa");

        assertEquals("Work", row(activity.findViewById(R.id.lout_contact_details_number), 0,
                R.id.txt_contact_details_contact_type));
        // With no email, the button is disabled, but its icon still has a drawable.
        assertFalse(activity.findViewById(R.id.btn_contact_details_email).isEnabled());
        assertTrue(((ImageView) activity.findViewById(R.id.ic_contact_details_email)).getDrawable() != null);
    }

    @Test
    public void aContactWithoutANumberStillOpens() {
        // Dora is given no phone number. The screen must still show her name, with no rows.
        long dora = contacts.addContact("Dora No Phone", false, null);
        open(dora, "Dora No Phone");

        assertEquals("Dora No Phone", text(R.id.txt_contact_details_contact_name));
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.lout_contact_details_number)).getChildCount());
    }

    @Test
    public void addsAndRemovesTheContactFromFavourites() {
        open(Fixtures.bruno, "bruno Costa");
        View favourite = activity.findViewById(R.id.btn_option_add_favourites);

        // Starring writes 1 to the provider and flips the label to "Remove from Favourites".
        favourite.performClick();
        assertEquals(1, starred(Fixtures.bruno));
        assertEquals("Remove from Favourites", text(R.id.txt_option_add_favourites));
        // Read back by lookup key when the screen opens again.
        open(Fixtures.bruno, "bruno Costa");
        assertEquals("Remove from Favourites", text(R.id.txt_option_add_favourites));

        // The second click writes 0 and restores "Add to Favourites".
        activity.findViewById(R.id.btn_option_add_favourites).performClick();
        assertEquals(0, starred(Fixtures.bruno));
        assertEquals("Add to Favourites", text(R.id.txt_option_add_favourites));
    }

    @Test
    public void blocksAndUnblocksTheFirstNumber() {
        // A longer blocked number that holds the contact's number blocks only itself.
        Fixtures.prefs().edit().putString("block", ",+1 555 010 10019").commit();
        open(Fixtures.alice, "Alice Archer");
        View block = activity.findViewById(R.id.btn_option_block_caller);
        assertEquals("Block this Caller", text(R.id.txt_option_block_caller));

        block.performClick();
        // Blocking appends a comma and the first number, leaving the longer entry in place.
        assertEquals(",+1 555 010 10019,+1 555 010 1001", Fixtures.prefs().getString("block", null));
        assertEquals("Unblock this Caller", text(R.id.txt_option_block_caller));
        open(Fixtures.alice, "Alice Archer");
        assertEquals("Unblock this Caller", text(R.id.txt_option_block_caller));

        activity.findViewById(R.id.btn_option_block_caller).performClick();
        // Unblocking removes only Alice's exact entry.
        assertEquals(",+1 555 010 10019", Fixtures.prefs().getString("block", null));
        assertEquals("Block this Caller", text(R.id.txt_option_block_caller));
    }

    @Test
    public void callsMessagesChatsEmailsAndSharesTheContact() {
        open(Fixtures.alice, "Alice Archer");

        // Without the CALL_PHONE permission, the call button does nothing.
        activity.findViewById(R.id.btn_contact_details_call).performClick();
        // Robolectric starts with CALL_PHONE not granted, so no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.btn_contact_details_call).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call's tel: data carries the number exactly as shown in the first row.
        assertEquals("+1 555 010 1001", call.getData().getSchemeSpecificPart());

        activity.findViewById(R.id.btn_contact_details_message).performClick();
        // The sms: URI encodes "+" as %2B and each space as %20.
        assertEquals("sms:%2B1%20555%20010%201001", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.btn_contact_details_whatsapp).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        // The WhatsApp intent gets the number with its spaces stripped: "+1 555 010 1001" becomes
        // "+15550101001".
        assertEquals("smsto:+15550101001", chat.getDataString());

        activity.findViewById(R.id.btn_contact_details_email).performClick();
        // The email goes through a chooser, so the real intent is read from the chooser's
        // EXTRA_INTENT.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("alice@example.com", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        activity.findViewById(R.id.btn_option_share_contact).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("text/x-vcard", share.getType());
        // The shared stream is the contact's vCard URI, built from the same lookup key that open()
        // passes.
        assertEquals(Uri.withAppendedPath(Contacts.CONTENT_VCARD_URI, "lookup" + Fixtures.alice),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
