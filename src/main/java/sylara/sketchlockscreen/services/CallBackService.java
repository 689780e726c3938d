/*
 * Shows a full-screen system-alert overlay with call-back options for a contact given in the
 * "Number" and "Name" extras. onCreate builds and adds the window once, and onStartCommand stores
 * the extras and writes them into the labels. Tapping close, the dismiss area, message, block or
 * call, or pressing back, removes the overlay and stops the service. The exception is a call tap
 * without CALL_PHONE permission, which leaves the overlay open. Block appends the number to the
 * comma-separated block list in shared preferences.
 */
package sylara.sketchlockscreen.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import sylara.sketchlockscreen.R;

import unnamed.PrefKeys;

public class CallBackService extends Service implements View.OnClickListener, View.OnKeyListener {

    private WindowManager windowManager;
    /**
     * Set to null after removal, so removeOverlay does nothing on a second call.
     */
    View rootView;

    RelativeLayout dismissLayout, closeButton, callButton, messageButton, blockButton;

    TextView contactNumberView, contactNameView;

    /**
     * Replaced on each start by onStartCommand, and read by the button actions and the delayed
     * label update.
     */
    String contactNumber, contactName;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.loutCallBack:
                removeOverlay();
                stopSelf();
                break;
            case R.id.ic_callback_block:
                SharedPreferences sharedPrefs = getSharedPreferences(PrefKeys.PREFS_FILE, MODE_PRIVATE);
                // The full contact number is appended without trimming or a duplicate check.
                // Example: an empty list becomes ",5551234567", and a second block gives
                // ",5551234567,5559876543".
                String list = sharedPrefs.getString(PrefKeys.BLOCK_PREF, "") + "," + contactNumber;
                SharedPreferences.Editor editor = getSharedPreferences(PrefKeys.PREFS_FILE, MODE_PRIVATE).edit();
                editor.putString(PrefKeys.BLOCK_PREF, list);
                // apply writes the change to disk asynchronously.
                editor.apply();
                removeOverlay();
                stopSelf();
                break;
            case R.id.ic_callback_message:
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", contactNumber, null));
                    sendIntent.putExtra("sms_body", "");
                    // Starting an activity from a non-activity context requires a new task.
                    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(sendIntent);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "SMS failed, please try again.", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                // The overlay closes even when the SMS screen failed to open.
                removeOverlay();
                stopSelf();
                break;
            case R.id.ic_callback_call:
                // Uri.encode escapes characters such as '#' so they are not read as a URI
                // fragment.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + Uri.encode(contactNumber)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "Call failed, please try again after grant Phone permissions", Toast.LENGTH_SHORT).show();
                    // Breaking out here leaves the overlay up, so the user can grant the
                    // permission and tap again.
                    break;
                }

                getApplicationContext().startActivity(intent);
                removeOverlay();
                stopSelf();
                break;
            case R.id.ic_callback_close:
                removeOverlay();
                stopSelf();
                break;


        }
    }

    /**
     * Removes the overlay if present
     */
    public void removeOverlay() {
        if (rootView != null && windowManager != null) {
            // removeView throws for a view that is not attached, which is why the null reset below
            // matters.
            windowManager.removeView(rootView);
            rootView = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onCreate() {
        super.onCreate();


        // TYPE_SYSTEM_ALERT needs the draw-over-apps permission. The flags let the window show
        // over the lock screen, turn the screen on and dismiss the keyguard.
        final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT
        );
        mParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        rootView = LayoutInflater.from(this).inflate(R.layout.layout_call_back, null);
        // The view must be focusable for back-key events to reach onKey.
        rootView.setOnKeyListener(this);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);

        closeButton = (RelativeLayout) rootView.findViewById(R.id.ic_callback_close);
        blockButton = (RelativeLayout) rootView.findViewById(R.id.ic_callback_block);
        messageButton = (RelativeLayout) rootView.findViewById(R.id.ic_callback_message);
        callButton = (RelativeLayout) rootView.findViewById(R.id.ic_callback_call);
        dismissLayout = (RelativeLayout) rootView.findViewById(R.id.loutCallBack);
        contactNameView = (TextView) rootView.findViewById(R.id.txt_call_back_contact_name);
        contactNumberView = (TextView) rootView.findViewById(R.id.txt_call_back_contact_number);

        closeButton.setOnClickListener(this);
        blockButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
        callButton.setOnClickListener(this);
        dismissLayout.setOnClickListener(this);



        // The Handler is bound to the thread that runs onCreate. After one second it writes
        // whatever the fields hold at that moment, repeating the labels set in onStartCommand.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                contactNumberView.setText(contactNumber);
                contactNameView.setText(contactName);
            }
        }, 1000);

        mParams.windowAnimations = android.R.style.Animation_InputMethod;

        // The window is added in onCreate, so a second start while it is running reuses the same
        // view and only changes the fields and labels.
        windowManager.addView(rootView, mParams);

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // The listener fires on both key down and key up; after the first event rootView is null,
        // so the second removeOverlay does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            removeOverlay();
            stopSelf();
        }

        // Returning false leaves the key event unconsumed.
        return false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // An intent without extras throws here. START_NOT_STICKY means the system will not restart
        // the service with a null intent after killing it.
        contactNumber = intent.getExtras().getString("Number");
        contactName = intent.getExtras().getString("Name");
        // A start while the overlay shows updates the labels at once.
        contactNumberView.setText(contactNumber);
        contactNameView.setText(contactName);
        return Service.START_NOT_STICKY;
    }

}
