package sylara.sketchlockscreen.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Method;

import sylara.sketchlockscreen.R;
import sylara.sketchlockscreen.receiver.BroadcastRececiverForCall;

import unnamed.BitmapDecoder;
import unnamed.PrefKeys;

/**
 * The incoming call screen: a full-screen overlay with the caller's name and number, and answer
 * and decline buttons. BroadcastRececiverForCall starts it for a ringing call from a number that
 * is not blocked, with the same extras as OutService.
 */
public class InService extends Service implements OnClickListener, OnKeyListener {

	private WindowManager windowManager;
	private TelephonyManager telephonyManager;
	private PhoneCallListener phoneCallListener;
	String contactName, inNumber;
	TextView contactNameView, numberView;
	View incomingView;

	Boolean numberFormat;
	Boolean backPressEnabled;

	/**
	 * Answers the ringing call through the hidden getITelephony().answerRingingCall(), the route
	 * that endCall takes. Any failure is logged and returns false.
	 */
	public boolean answerCall() {
		try {
			TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			Method methodGetITelephony = telephony.getClass().getDeclaredMethod("getITelephony");
			methodGetITelephony.setAccessible(true);
			Object telephonyInterface = methodGetITelephony.invoke(telephony);
			telephonyInterface.getClass().getDeclaredMethod("answerRingingCall").invoke(telephonyInterface);
		} catch (Exception e) {
			Log.d("answercall", "InService **" + e.toString());
			return false;
		}
		return true;
	}

	/**
	 * Removes the overlay once; later calls, such as the one from onDestroy, do nothing.
	 */
	public void hideIncomingView() {
		if (incomingView != null) {
			windowManager.removeView(incomingView);
			incomingView = null;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The in-call screen takes over with the same extras.
			case R.id.btn_answer:
				answerCall();
				Intent outIntent = new Intent(getApplicationContext(), OutService.class);
				outIntent.putExtra("OutNumber", inNumber);
				outIntent.putExtra("NumberFormat", numberFormat);
				outIntent.putExtra("Backpress", backPressEnabled);
				startService(outIntent);
				hideIncomingView();
				stopSelf();
				break;
			// As OutService's decline: the call is ended and the call-back overlay offered.
			case R.id.btn_decline:
				new BroadcastRececiverForCall().endCall(getApplicationContext());
				hideIncomingView();
				stopSelf();
				Intent callBackIntent = new Intent(getApplicationContext(), CallBackService.class);
				callBackIntent.putExtra("Number", inNumber);
				callBackIntent.putExtra("Name", contactName);
				startService(callBackIntent);
				break;
		}
	}

	/**
	 * The caller hanging up takes the call to IDLE: the service stops, and onDestroy removes the
	 * overlay.
	 */
	class PhoneCallListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			if (state == TelephonyManager.CALL_STATE_IDLE) {
				stopSelf();
			}
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public void onCreate() {
		super.onCreate();

		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
		incomingView = LayoutInflater.from(this).inflate(R.layout.activity_incoming_layout, null);

		// incomingView must be focusable to receive the Back key in onKey.
		incomingView.setOnKeyListener(this);
		incomingView.setFocusable(true);
		incomingView.setFocusableInTouchMode(true);

		Typeface typeface = Typeface.createFromAsset(getAssets(), "sketch.ttf");
		numberView = (TextView) incomingView.findViewById(R.id.txt_contact_number);
		contactNameView = (TextView) incomingView.findViewById(R.id.txt_contact_name);
		numberView.setTypeface(typeface);
		contactNameView.setTypeface(typeface);
		incomingView.findViewById(R.id.btn_answer).setOnClickListener(this);
		incomingView.findViewById(R.id.btn_decline).setOnClickListener(this);

		ImageView backgroundImage = (ImageView) incomingView.findViewById(R.id.img_background);
		String uriString = getSharedPreferences(PrefKeys.PREFS_FILE, MODE_PRIVATE).getString(PrefKeys.BACKGROUND_PREF, null);
		if (uriString == null) {
			backgroundImage.setImageResource(R.drawable.wp_1);
		} else {
			backgroundImage.setImageBitmap(BitmapDecoder.decode(uriString));
		}

		windowManager.addView(incomingView, OutService.createFrontParams(getApplicationContext()));

		// The call is ringing now, so the state that listen() reports straight away is not IDLE.
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		phoneCallListener = new PhoneCallListener();
		telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_NONE);
		hideIncomingView();
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// As in OutService: Back hides the overlay only when the "Backpress" extra was true.
		if (keyCode == KeyEvent.KEYCODE_BACK && Boolean.TRUE.equals(backPressEnabled)) {
			hideIncomingView();
		}
		return false;
	}

	@Override
	public int onStartCommand(Intent i, int flags, int startId) {
		if (i != null && i.getExtras() != null) {
			inNumber = i.getExtras().getString("OutNumber");
			numberFormat = i.getExtras().getBoolean("NumberFormat");
			backPressEnabled = i.getExtras().getBoolean("Backpress");
		}

		if (Boolean.TRUE.equals(numberFormat)) {
			numberView.setText(OutService.formatPhoneNumber(inNumber));
		} else {
			numberView.setText(inNumber);
		}

		contactName = OutService.getContactName(getApplicationContext(), inNumber);
		contactNameView.setText(contactName == null ? "Unknown" : contactName);

		return Service.START_NOT_STICKY;
	}
}
