/*
 * Shows one contact, named by the lookup key, name and id intent extras, with its photo, phone
 * numbers and emails. It also offers buttons to call, message, chat, email, share, star and block.
 * onCreate finds the views, sets the background and favourite label and wires every button. Last,
 * loadNumbers and loadEmails fill numberContainer with one row per distinct number and address and
 * set the number and email fields that the buttons read when clicked. Favourite state is written
 * to the contacts provider. Block state is written to the same comma-separated preference that
 * CallBlockerActivity reads and appends to.
 */
package sylara.sketchlockscreen;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BaseActivity;
import unnamed.BitmapDecoder;
import unnamed.ImageLoader;
import unnamed.PrefKeys;
import unnamed.Prefs;

public class ContactDetailsActivity extends BaseActivity {
    Toolbar toolbar;
    TextView nameText, numberText, blockText, favouriteText;
    RelativeLayout messageButton, callButton, whatsappButton, emailButton;
    RelativeLayout sendMessageButton, shareButton, favouriteButton, blockButton;
    /**
     * number and email are set by loadNumbers and loadEmails from the first matching row; the
     * other three come from intent extras in onCreate.
     */
    String number,email, contactId, contactName, lookupKey;
    /**
     * Holds both the phone rows and the email rows, numbers first.
     */
    LinearLayout numberContainer;
    ImageView photoView, emailIcon, backgroundView;

    /**
     * Opens the contact's photo stream by numeric id and decodes it. An empty id, a contact with
     * no photo or an IOException gives null, and onCreate then shows ic_contact_unknown.
     * Long.valueOf throws NumberFormatException for a non-numeric id, which is not caught here.
     */
    private Bitmap loadPhoto(String contactId) {
        try {
            if (!contactId.equalsIgnoreCase("")) {
                Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.valueOf(contactId));
                InputStream input = ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), uri);
                if (input != null) {
                    Bitmap bitmp = BitmapFactory.decodeStream(input);
                    // decodeStream has already read the data, so the stream can be closed before
                    // returning.
                    input.close();
                    return bitmp;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds one tappable row showing a number and its phone type label; the inflate call does not
     * attach it, so the caller adds it with its own layout params.
     */
    private LinearLayout createNumberView(final String number, String type) {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        LinearLayout contactDetailsNumberView = (LinearLayout)
                inflater.inflate(R.layout.item_contact_details_number, numberContainer, false);
        TextView numberText = (TextView) contactDetailsNumberView.findViewById(R.id.txt_contact_details_contact_number);
        TextView typeText = (TextView) contactDetailsNumberView.findViewById(R.id.txt_contact_details_contact_type);
        String number_type = "";

        // Labels follow the Phone.TYPE_* constants. Any other value leaves the label empty. A null
        // or non-numeric type throws NumberFormatException.
        switch (Integer.valueOf(type)) {
            case ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM:
                number_type = "Custom";
                break;
            case ContactsContract.CommonDataKinds.Phone.TYPE_HOME:
                number_type = "Home";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE:
                number_type = "Mobile";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK:
                number_type = "Work";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK:
                number_type = "Work Fax";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME:
                number_type = "Home Fax";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_PAGER:
                number_type = "Pager";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER:
                number_type = "Other";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_CALLBACK:
                number_type = "Callback";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_CAR:
                number_type = "Car";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_COMPANY_MAIN:
                number_type = "Company Main";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_ISDN:
                number_type = "ISDN";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_MAIN:
                number_type = "Main";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_OTHER_FAX:
                number_type = "Other Fax";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_RADIO:
                number_type = "Radio";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_TELEX:
                number_type = "Telex";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_TTY_TDD:
                number_type = "TTY TDD";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE:
                number_type = "Work Mobile";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_WORK_PAGER:
                number_type = "Work Pager";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_ASSISTANT:
                number_type = "Assistant";
                break;

            case ContactsContract.CommonDataKinds.Phone.TYPE_MMS:
                number_type = "MMS";
                break;
        }
        numberText.setText(number);
        typeText.setText(number_type);
        // A tap places the call straight away through ACTION_CALL, only when CALL_PHONE is
        // granted; without it the tap does nothing.
        contactDetailsNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the number captured for this row, not the number field, so each row dials
                // its own number.
                Intent numberIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number)));
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(numberIntent);
                }
            }
        });
        return contactDetailsNumberView;
    }
    /**
     * Queries email rows by contact id. The first row's address goes into the email field for the
     * email button, and each distinct address gets its own row. With no rows the email icon
     * switches to its no-email drawable and the button is disabled; a null cursor changes neither.
     */
    private void loadEmails(String contactId) {
        ArrayList<String> emailIds = new ArrayList<String>();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        String selectionEmail = ContactsContract.CommonDataKinds.Email.CONTACT_ID + "=?";
        Cursor emails = getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, selectionEmail, new String[]{contactId}, null);
        if (emails != null) {
            if (emails.moveToFirst()) {
                // The field is set once from the first row before the loop; inside the loop a
                // local with the same name shadows it.
                email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                do {
                    String email = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    String emailType = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.TYPE));
                    // Exact string comparison: an address stored twice, say under Home and Work,
                    // shows once with the first row's type.
                    if (!emailIds.contains(email)) {
                        emailIds.add(email);
                        LinearLayout emailView = createEmailView(email, emailType);
                        numberContainer.addView(emailView, lp);
                    }
                } while (emails.moveToNext());
            } else {
                emailIcon.setImageResource(R.drawable.ic_calldetails_email_no);
                emailButton.setEnabled(false);
            }
            emails.close();
        }
    }

    /**
     * Returns true when any phone row of the contact with this lookup key is starred.
     */
    private boolean isFavourite(String lookupKey) {
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY + "=? AND " + ContactsContract.CommonDataKinds.Phone.STARRED + "=?",
                new String[]{lookupKey, "1"},
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
        // A null cursor is treated as not starred.
        if (cursor == null) {
            return false;
        } else if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * Builds a tappable row for one email address, labelled "Email " plus its type. The label
     * comes from the Email.TYPE constants, and any other value leaves just "Email ". A null or
     * non-numeric type throws NumberFormatException as in createNumberView.
     */
    private LinearLayout createEmailView(final String email, String type) {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        LinearLayout contactDetailsNumberView =
                (LinearLayout) inflater.inflate(R.layout.item_contact_details_number, numberContainer, false);
        TextView mailText = (TextView) contactDetailsNumberView.findViewById(R.id.txt_contact_details_contact_number);
        TextView typeText = (TextView) contactDetailsNumberView.findViewById(R.id.txt_contact_details_contact_type);
        String email_type = "";
        switch (Integer.valueOf(type)) {

            case ContactsContract.CommonDataKinds.Email.TYPE_CUSTOM:
                email_type = "Custom";
                break;
            case ContactsContract.CommonDataKinds.Email.TYPE_HOME:
                email_type = "Home";
                break;

            case ContactsContract.CommonDataKinds.Email.TYPE_OTHER:
                email_type = "Other";
                break;

            case ContactsContract.CommonDataKinds.Email.TYPE_MOBILE:
                email_type = "Mobile";
                break;

            case ContactsContract.CommonDataKinds.Email.TYPE_WORK:
                email_type = "Work";
                break;
        }
        mailText.setText(email);
        // Example: a TYPE_WORK address shows "Email Work".
        typeText.setText("Email " + email_type);
        contactDetailsNumberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 type asks for apps that handle mail messages; the address
                // goes in EXTRA_EMAIL as a one-element array.
                sendIntent.setType("message/rfc822");
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                startActivity(Intent.createChooser(sendIntent, "Send Email"));
            }
        });
        return contactDetailsNumberView;
    }

    /**
     * The first phone row of the contact with this lookup key sets the number field, which is used
     * by the call, message, chat and block buttons and decides the block label. Each distinct
     * number then gets its own row.
     */
    private void loadNumbers(String lookupKey) {
        ArrayList<String> numList = new ArrayList<String>();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        String selection = ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY + "=?";
        ContentResolver cr = getContentResolver();
        Cursor numbers = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                selection,
                new String[]{lookupKey},
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
        // A contact without phone rows keeps no number and lists none.
        if (numbers != null && !numbers.moveToFirst()) {
            numbers.close();
        } else if (numbers != null) {
            // Phone.DATA is the same column as Phone.NUMBER, so this holds the first row's number
            // as stored.
            number = numbers.getString(numbers.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA));
            // The check looks for the number among the pieces of the stored comma-separated text.
            if(Arrays.asList(Prefs.getBlockedNumbers(getApplicationContext()).split(",")).contains(number)){
                // The block button's click handler compares this label, so it decides whether the
                // next tap blocks or unblocks.
                blockText.setText("Unblock this Caller");
            }
            do {

                String number = numbers.getString(numbers.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA));
                // Numbers are compared as exact strings, so "555 1234" and "5551234" each get a
                // row.
                if (!numList.contains(number)) {
                    numList.add(numbers.getString(numbers.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA)));
                    // The type comes back as text and is parsed in createNumberView's switch.
                    String type = numbers.getString(numbers.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));

                    LinearLayout numberView = createNumberView(numbers.getString(numbers.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA)), type);
                    numberContainer.addView(numberView, lp);
                }
            }
            while (numbers.moveToNext());

            numbers.close();
        }
    }

    /**
     * Opens a chat with the given number through an smsto: intent limited to the WhatsApp package.
     * If that package is not installed, startActivity throws ActivityNotFoundException and a short
     * toast says so instead.
     */
    private void openWhatsApp(String no){
        try
        {
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+no));
            sendIntent.setPackage("com.whatsapp");
            sendIntent.putExtra("chat",true);
            startActivity(sendIntent);
        }
        catch(ActivityNotFoundException e)
        {
            Toast.makeText(getApplicationContext(),"WhatsApp is not installed",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed has finished the activity, so the closing transition
        // slides right.
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, hence the order ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_details);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setTitle("Contacts");
        toolbar.setTitleTextColor(Color.BLACK);
        setSupportActionBar(toolbar);
        // These extras must be supplied by the launching screen; a missing one reads as null.
        lookupKey = getIntent().getStringExtra("lookupkey");
        contactName = getIntent().getStringExtra("name");
        contactId = getIntent().getStringExtra("contactid");
        numberText = (TextView) findViewById(R.id.txt_contact_details_contact_number);
        nameText = (TextView) findViewById(R.id.txt_contact_details_contact_name);
        photoView = (ImageView) findViewById(R.id.img_contact_details_contact);
        numberContainer = (LinearLayout) findViewById(R.id.lout_contact_details_number);
        messageButton = (RelativeLayout) findViewById(R.id.btn_contact_details_message);
        callButton = (RelativeLayout) findViewById(R.id.btn_contact_details_call);
        whatsappButton = (RelativeLayout) findViewById(R.id.btn_contact_details_whatsapp);
        emailButton = (RelativeLayout) findViewById(R.id.btn_contact_details_email);
        sendMessageButton = (RelativeLayout) findViewById(R.id.btn_option_send_message);
        shareButton = (RelativeLayout) findViewById(R.id.btn_option_share_contact);
        favouriteButton = (RelativeLayout) findViewById(R.id.btn_option_add_favourites);
        blockButton = (RelativeLayout) findViewById(R.id.btn_option_block_caller);
        blockText = (TextView) findViewById(R.id.txt_option_block_caller);
        favouriteText = (TextView) findViewById(R.id.txt_option_add_favourites);
        emailIcon = (ImageView) findViewById(R.id.ic_contact_details_email);
        backgroundView = (ImageView) findViewById(R.id.img_background);

        // A stored background path is decoded into a bitmap; with no path the default wallpaper is
        // shown.
        String path = getSharedPreferences(PrefKeys.PREFS_FILE, MODE_PRIVATE).getString(PrefKeys.BACKGROUND_PREF, null);
        if (path == null)
            ImageLoader.with(getApplicationContext()).load(R.drawable.wp_1).into(backgroundView);
        else {
            Bitmap bitmap = BitmapDecoder.decode(path);
            ImageLoader.with(getApplicationContext()).load(bitmap).into(backgroundView);
        }

        // The label is the only favourite state kept here: the favourite click handler reads its
        // text to choose between starring and unstarring.
        if (isFavourite(lookupKey)) {
            favouriteText.setText("Remove from Favourites");
        } else
            favouriteText.setText("Add to Favourites");
        messageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the number field at click time, by then filled by loadNumbers from the
                // first phone row.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null)));
            }
        });
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same permission-gated call as a number row, but always to the first number.
                Intent numberIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(number)));
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(numberIntent);
                }
            }
        });
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace is stripped first, for example "+1 555 0100" becomes "+15550100".
                openWhatsApp(number.replaceAll("\\s",""));
            }
        });
        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("message/rfc822");
                // Reads the email field at click time, set by loadEmails to the first address.
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
                startActivity(Intent.createChooser(sendIntent, "Send Email"));
            }
        });
        sendMessageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null)));
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vCard URI is built from the lookup key and shared as a stream, with the
                // contact name as subject.
                Uri lookupUri = Uri.withAppendedPath(
                        ContactsContract.Contacts.CONTENT_VCARD_URI,
                        lookupKey);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/x-vcard");
                shareIntent.putExtra(Intent.EXTRA_STREAM, lookupUri);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, contactName);
                startActivity(shareIntent);
            }
        });
        favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favouriteText.getText().toString().equalsIgnoreCase("Add to Favourites")) {
                    ContentValues values = new ContentValues(1);
                    // STARRED 1 stars the contact; the update matches the Contacts row whose _id
                    // equals the contactid extra.
                    values.put(ContactsContract.Contacts.STARRED, 1);
                    getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                            "_id=?", new String[]{contactId});
                    favouriteText.setText("Remove from Favourites");
                } else {
                    ContentValues values = new ContentValues(1);
                    // STARRED 0 removes the star from the same row.
                    values.put(ContactsContract.Contacts.STARRED, 0);
                    getContentResolver().update(ContactsContract.Contacts.CONTENT_URI, values,
                            "_id=?", new String[]{contactId});
                    favouriteText.setText("Add to Favourites");
                }
            }
        });
        blockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (blockText.getText().toString().equalsIgnoreCase("Block this Caller")) {
                    // Appends the way CallBlockerActivity does, for example stored "111" plus
                    // number "222" gives "111,222".
                    String newBlockedPref = getSharedPreferences(PrefKeys.PREFS_FILE, MODE_PRIVATE).getString(PrefKeys.BLOCK_PREF, "") + "," + number;
                    SharedPreferences.Editor editor = getSharedPreferences(PrefKeys.PREFS_FILE, MODE_PRIVATE).edit();
                    editor.putString(PrefKeys.BLOCK_PREF, newBlockedPref);
                    editor.apply();
                    blockText.setText("Unblock this Caller");
                }
                else{
                    // Unblocking stores whatever Prefs.removeBlockedNumber returns for the current
                    // stored text and this number.
                    String newBlockedPref = Prefs.removeBlockedNumber(
                            Prefs.getBlockedNumbers(getApplicationContext()), number);
                    SharedPreferences.Editor editor = getSharedPreferences(PrefKeys.PREFS_FILE, MODE_PRIVATE).edit();
                    editor.putString(PrefKeys.BLOCK_PREF, newBlockedPref);
                    editor.apply();
                    blockText.setText("Block this Caller");
                }
            }
        });
        nameText.setText(contactName);
        // Photo, numbers and emails load after the listeners are set; the listeners only read the
        // fields when tapped, so this order works.
        Bitmap bitmap = loadPhoto(contactId);
        if (bitmap != null) {
            photoView.setImageBitmap(bitmap);
        } else {
            photoView.setImageResource(R.drawable.ic_contact_unknown);
        }
        loadNumbers(lookupKey);
        loadEmails(contactId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow closes the screen with the same slide as the back key.
                finish();
                overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
