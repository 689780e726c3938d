/*
 * Shows an outgoing-call screen as a system overlay window above the lock screen and handles its
 * buttons. onCreate builds two windows, a full-screen view and a status-bar-height strip, attaches
 * the full one and registers a call-state listener two seconds later. onStartCommand then fills in
 * the number, contact name and photo, and starts the timer. Buttons toggle mute and speaker
 * through AudioManager, swap between the full view and the strip, or end the call by reflection
 * and pass the number and name to CallBackService. keypadVisible records which window is attached,
 * so hideOutgoingView knows which one to remove. When the call goes idle the audio is reset and
 * the service stopped, and onDestroy unregisters the listener and removes the overlay.
 */
package sylara.sketchlockscreen.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.support.v4.content.ContextCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import sylara.sketchlockscreen.R;

import unnamed.BitmapDecoder;
import unnamed.PrefKeys;
import unnamed.Prefs;
import unnamed.ImageLoader;

/**
 * Acts as the click listener for every button in both layouts and as the key listener for the
 * full-screen view, so all input passes through onClick and onKey.
 */
public class OutService extends Service implements OnClickListener, OnKeyListener {

	private WindowManager windowManager;
	/**
	 * Params for the status-bar strip, built in onCreate; FLAG_NOT_FOCUSABLE keeps that window
	 * from taking key input.
	 */
	private LayoutParams backParams;
	/**
	 * Params for the full-screen view, from createFrontParams; reused when the TapToBackLayout
	 * case attaches that view again.
	 */
	private LayoutParams frontParams;
	Typeface typeface;
	String contactName, outNumber;
	TextView contactNameView, numberView;
	ImageView contactImage, backgroundImage, muteIcon, speakerIcon, declineButton;
	RelativeLayout muteLayout, speakerLayout;
	Chronometer callTimer;

	/**
	 * The two inflated layouts; each swap in onClick leaves only one of them attached, and
	 * hideOutgoingView nulls both once it removes one.
	 */
	View outgoingView, outgoingBackView;
	RelativeLayout keypadLayout;
	RelativeLayout addCallLayout;
	RelativeLayout facetimeLayout;
	RelativeLayout contactLayout;
	RelativeLayout tapToBackLayout;
	RelativeLayout muteBorderLayout;
	RelativeLayout speakerBorderLayout;

	/**
	 * Created along with the service on the main thread, so the delayed listener registration in
	 * onCreate runs there.
	 */
	Handler handler = new Handler();
	PhoneCallListener phoneCallListener = new PhoneCallListener();

	/**
	 * True while the status-bar strip is the attached window and false while the full-screen view
	 * is; hideOutgoingView reads it to pick the view to remove.
	 */
	Boolean keypadVisible = false;
	/**
	 * Both come from start extras and stay null until a start carries extras, which is why they
	 * are read through Boolean.TRUE.equals, treating null as false.
	 */
	Boolean numberFormat;
	Boolean backPressEnabled;

	/**
	 * Queries the PhoneLookup filter URI for the number and returns the first row's display name,
	 * or null when there is no cursor or no row; onStartCommand shows "Unknown" for null.
	 */
	public static String getContactName(Context context, String number) {
		ContentResolver cr = context.getContentResolver();
		Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		Cursor cursor = cr.query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
		if (cursor == null) {
			return null;
		}
		String contactName = null;
		if(cursor.moveToFirst()) {
			contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
		}

		// Closes the cursor whether or not a row matched.
		if(cursor != null && !cursor.isClosed()) {
			cursor.close();
		}

		return contactName;
	}

	/**
	 * Counting from the end, inserts a dash before the last 4 characters, ")" before the last 8 of
	 * the result and "(" before the last 12. For "5551234567": "555123-4567", then "555)123-4567",
	 * then "(555)123-4567"; an 11-digit "15551234567" becomes "1(555)123-4567". Any input shorter
	 * than 10 characters makes a substring index negative. That exception, like a null input, is
	 * caught and logged, and the input is returned unchanged.
	 */
	public static String formatPhoneNumber(String phoneNumber){
		try {
			String formatted = phoneNumber.substring(0, phoneNumber.length() - 4)+
					"-"+phoneNumber.substring(phoneNumber.length() - 4, phoneNumber.length());
			formatted = formatted.substring(0, formatted.length()-8)+
					")"+formatted.substring(formatted.length()-8, formatted.length());
			formatted = formatted.substring(0, formatted.length()-12)+
					"("+formatted.substring(formatted.length()-12, formatted.length());

			return formatted;
		}catch (Exception e){
			Log.i("Failed", "Number convert failed "+e);
			return phoneNumber;
		}

	}

	/**
	 * Finds the contact matching outNumber and shows its display photo in contactImage. With no
	 * matching contact, photoId stays empty and the image keeps what the layout set; with a match
	 * but no photo stream, ic_unknown is shown.
	 */
	private void loadContactPhoto() {
		try {
			InputStream inputStream = null;
			Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(outNumber));


			Cursor cursor = this.getContentResolver().query(uri, new String[]{
					PhoneLookup.DISPLAY_NAME, PhoneLookup._ID
			}, null, null, null);


			String photoId = "";
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					// The PhoneLookup _ID is the contact id that openContactPhoto appends to the
					// Contacts URI.
					photoId = cursor.getString(cursor.getColumnIndex(PhoneLookup._ID));


				}
				cursor.close();

			}


			if (!photoId.equalsIgnoreCase("")){

				inputStream = openContactPhoto(Long.parseLong(photoId));
				if (inputStream != null) {
					contactImage.setImageBitmap(BitmapFactory.decodeStream(inputStream));
				} else {
					contactImage.setImageResource(R.drawable.ic_unknown);
				}
				// The stream opened by openContactPhoto is owned and closed here.
				if (inputStream != null) {
					inputStream.close();
				}
			}



		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Looks up the platform's status_bar_height dimension by name and returns 0 when no such
	 * resource id exists. With 0, the strip built in onCreate has zero height.
	 */
	public int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Opens the contact's full-size display photo read-only. Returns null when no descriptor comes
	 * back or opening it throws IOException; a non-null stream must be closed by the caller.
	 */
	public InputStream openContactPhoto(long contactId) {
		InputStream inputStream = null;

		try {
			final Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
			final Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);

			final AssetFileDescriptor afd = getContentResolver().openAssetFileDescriptor(
					photoUri, "r");

			if (afd != null) {
				inputStream = afd.createInputStream();
			}

		}
		catch (IOException e) {

		}

		return inputStream;
	}

	/**
	 * Removes whichever view is attached, chosen by keypadVisible, then nulls both references, so
	 * a second call does nothing. An example is onDestroy after the decline button has already
	 * hidden the overlay. Nothing is removed while windowManager is null.
	 */
	public void hideOutgoingView() {


		if (keypadVisible) {

			if (outgoingBackView != null) {

				if (windowManager != null) {
					windowManager.removeView(outgoingBackView);
					outgoingBackView = null;
					outgoingView = null;
				}
			}
		} else {
			if (outgoingView != null) {
				if (windowManager != null) {
					windowManager.removeView(outgoingView);
					outgoingView = null;
					outgoingBackView = null;
				}
			}
		}

	}

	/**
	 * Ends the active call through the hidden ITelephony interface. It calls TelephonyManager's
	 * private getITelephony() by reflection, then endCall() on the object that call returns. Any
	 * failure, such as a missing method, refused access or an exception thrown by endCall, is
	 * logged and gives false. True means endCall() was invoked without throwing.
	 */
	public boolean endCall() {
		try {
			//Get the boring old TelephonyManager.
			TelephonyManager telephonyManager = (TelephonyManager)
					getSystemService(Context.TELEPHONY_SERVICE);


			//Get the getITelephony() method
			Class<?> classTelephony = Class.forName(telephonyManager.getClass().getName());

			// getDeclaredMethod searches only the runtime class itself, not its superclasses.
			Method methodGetITelephony = classTelephony.getDeclaredMethod("getITelephony");

			//Ignore that the method is supposed to be private.
			methodGetITelephony.setAccessible(true);

			//Invoke getITelephony() to get the ITelephony interface.
			Object telephonyInterface = methodGetITelephony.invoke(telephonyManager);

			//Get the endCall method from ITelephony.
			Class<?> telephonyInterfaceClass =
					Class.forName(telephonyInterface.getClass().getName());


			Method methodEndCall = telephonyInterfaceClass.getDeclaredMethod("endCall");

			//Invoke endCall()
			methodEndCall.invoke(telephonyInterface);
		} catch (Exception e) {
			Log.d("ContentValues", "PhoneStateReceiver **" + e.toString());
			return false;
		}
		return true;
	}

	/**
	 * A started service only; returning null refuses binding.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * Dispatches on the clicked view's id: end the call, toggle mute or speaker, or swap between
	 * the full-screen view and the status-bar strip.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			// Ends the call, returns audio to normal, removes the overlay, stops this service and
			// starts CallBackService with the number and contact name; Name is null when no
			// contact matched.
			case R.id.btn_call_decline:
				TelephonyManager telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(
						Context.TELEPHONY_SERVICE);
				Class<?> telephonyClass  = null;
				try {
					telephonyClass = Class.forName(telephonyManager.getClass().getName());
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}

				// End the call through ITelephony, reset audio and hand over to CallBackService
				if (telephonyClass != null) {
					// The branch goes on the same way whether endCall returns true or false.
					endCall();
					AudioManager callAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
					callAudioManager.setSpeakerphoneOn(false);
					callAudioManager.setMicrophoneMute(false);
					callAudioManager.setMode(AudioManager.MODE_NORMAL);
					// The overlay is removed here, so onDestroy's own hideOutgoingView later finds
					// both references null.
					hideOutgoingView();

					// stopSelf only requests the stop; the rest of this branch still runs and
					// starts CallBackService before onDestroy.
					stopSelf();
					Intent callBackIntent = new Intent(getApplicationContext(), CallBackService.class);
					callBackIntent.putExtra("Number", outNumber);
					callBackIntent.putExtra("Name", contactName);
					startService(callBackIntent);
					break;
				}

				Method method = null;
				try {
					if (telephonyClass != null) {
						method = telephonyClass.getDeclaredMethod("endCall");
					}
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}

				try {
					if (method != null) {
						method.setAccessible(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				Object callResult = null;
				try {
					if (method != null) {
						callResult = method.invoke(telephonyManager);
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}

				Class<?> callResultClass = null;
				if (callResult != null) {

					try {
						// class of the object returned by the reflective call
						callResultClass = Class.forName(callResult.getClass().getName());
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
				}

				Method endCallMethod = null;
				try {
					endCallMethod = callResultClass.getDeclaredMethod("endCall");
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}



				try {
					if (endCallMethod != null) {
						endCallMethod.setAccessible(true);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					if (endCallMethod != null) {
						endCallMethod.invoke(callResult);
					}
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}


				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				audioManager.setSpeakerphoneOn(false);
				audioManager.setMicrophoneMute(false);
				audioManager.setMode(AudioManager.MODE_NORMAL);
				hideOutgoingView();

				stopSelf();
				Intent intent = new Intent(getApplicationContext(), CallBackService.class);
				intent.putExtra("Number", outNumber);
				intent.putExtra("Name", contactName);
				startService(intent);
				break;

			// Toggles the microphone from its current system state, not from a stored flag, and
			// sets the icon to match after a 500 ms sleep on the calling thread. Muting switches
			// audio to MODE_IN_CALL; unmuting returns it to MODE_NORMAL.
			case R.id.btn_mute:
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				AudioManager audiomanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				if(!audiomanager.isMicrophoneMute()) {
					audiomanager.setMode(AudioManager.MODE_IN_CALL);
					audiomanager.setMicrophoneMute(true);
					muteIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_mute_select));
				}else{
					audiomanager.setMicrophoneMute(false);
					audiomanager.setMode(AudioManager.MODE_NORMAL);
					muteIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_mute));
				}

				break;

			// Same toggle as mute, applied to the speakerphone and its icon.
			case R.id.btn_speaker:
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				AudioManager audiomanager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				if(!audiomanager2.isSpeakerphoneOn()) {
					audiomanager2.setMode(AudioManager.MODE_IN_CALL);
					audiomanager2.setSpeakerphoneOn(true);
					speakerIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_speaker_select));
				}else{
					audiomanager2.setSpeakerphoneOn(false);
					audiomanager2.setMode(AudioManager.MODE_NORMAL);
					speakerIcon.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_speaker));
				}

				break;
			// Swaps the full-screen view for the status-bar strip. keypadVisible must be set here,
			// or hideOutgoingView would try to remove the detached outgoingView and leave the strip
			// on screen.
			case R.id.btn_facetime:
				// Making TapToBackLayout visible gives the strip a tap target that leads back
				// through the TapToBackLayout case.
				tapToBackLayout.setVisibility(View.VISIBLE);
				windowManager.removeView(outgoingView);
				windowManager.addView(outgoingBackView, backParams);

				keypadVisible = true;
				break;
			case R.id.btn_contact:
				tapToBackLayout.setVisibility(View.VISIBLE);
				windowManager.removeView(outgoingView);
				windowManager.addView(outgoingBackView, backParams);

				keypadVisible = true;
				break;
			// The front view is added again before the back strip is removed. Clearing
			// keypadVisible makes hideOutgoingView remove outgoingView from now on.
			case R.id.TapToBackLayout:
				tapToBackLayout.setVisibility(View.GONE);
				windowManager.addView(outgoingView, frontParams);
				windowManager.removeView(outgoingBackView);

				keypadVisible = false;
				break;
			// Same swap as the facetime and contact cases.
			case R.id.btn_keypad:
				tapToBackLayout.setVisibility(View.VISIBLE);
				windowManager.removeView(outgoingView);
				windowManager.addView(outgoingBackView, backParams);

				keypadVisible = true;
				break;
			case R.id.btn_addcall:
				tapToBackLayout.setVisibility(View.VISIBLE);
				windowManager.removeView(outgoingView);
				windowManager.addView(outgoingBackView, backParams);

				keypadVisible = true;
				break;
		}
	}


	/**
	 * Acts on call state only after registration in onCreate; every state other than idle is
	 * ignored.
	 */
	class PhoneCallListener extends PhoneStateListener {
		private PhoneCallListener() {}

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {

			switch (state) {
				case TelephonyManager.CALL_STATE_IDLE :    // Call ended: reset audio and stop the service


					AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
					audioManager.setSpeakerphoneOn(false);
					audioManager.setMicrophoneMute(false);
					audioManager.setMode(AudioManager.MODE_NORMAL);

					// onDestroy then unregisters this listener and removes whichever overlay is
					// still attached.
					stopSelf();

					break;
			}
		}

	}

	/**
	 * The window of a full-screen call overlay, for this screen and InService's: a system error
	 * window over the keyguard, with the fullscreen and animation preferences applied.
	 */
	public static LayoutParams createFrontParams(Context context) {
		// The two branches differ only in FLAG_LAYOUT_NO_LIMITS, added when the fullscreen
		// preference is off. Neither sets FLAG_NOT_FOCUSABLE, which lets the full-screen view take
		// the Back key in onKey.
		LayoutParams frontParams;
		if (Prefs.isFullscreen(context)) {
			frontParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
					LayoutParams.FLAG_LAYOUT_IN_SCREEN
							| LayoutParams.FLAG_ALT_FOCUSABLE_IM
							| LayoutParams.FLAG_SHOW_WHEN_LOCKED
							| LayoutParams.FLAG_TURN_SCREEN_ON
							| LayoutParams.FLAG_DISMISS_KEYGUARD,
					PixelFormat.TRANSLUCENT);
		} else {
			frontParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
					LayoutParams.FLAG_LAYOUT_IN_SCREEN
							| LayoutParams.FLAG_LAYOUT_NO_LIMITS
							| LayoutParams.FLAG_ALT_FOCUSABLE_IM
							| LayoutParams.FLAG_SHOW_WHEN_LOCKED
							| LayoutParams.FLAG_TURN_SCREEN_ON
							| LayoutParams.FLAG_DISMISS_KEYGUARD,
					PixelFormat.TRANSLUCENT);
		}

		// Portrait only; OutService's backParams is locked the same way.
		frontParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

		// Preference values 0 to 4 pick a platform animation, and any other value falls back to
		// the activity animation. It must be set before addView, which reads the params.
		switch(Prefs.getAnimation(context)) {
			case 0:
				frontParams.windowAnimations = android.R.style.Animation_Activity;
				break;

			case 1:
				frontParams.windowAnimations = android.R.style.Animation_Toast;
				break;

			case 2:
				frontParams.windowAnimations = android.R.style.Animation_Dialog;
				break;

			case 3:
				frontParams.windowAnimations = android.R.style.Animation_Translucent;
				break;

			case 4:
				frontParams.windowAnimations = android.R.style.Animation_InputMethod;
				break;
			default:
				frontParams.windowAnimations = android.R.style.Animation_Activity;
				break;

		}
		return frontParams;
	}

	/**
	 * Builds both windows but attaches only the full-screen one; the call-state listener is
	 * registered 2000 ms later through handler.
	 */
	@SuppressLint("InflateParams")
	@Override
	public void onCreate() {
		super.onCreate();

		frontParams = createFrontParams(getApplicationContext());

		// A full-width strip one status bar tall, anchored at the top left by gravity TOP with x
		// and y of 0.
		backParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, getStatusBarHeight(),
				WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
				LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		backParams.gravity = Gravity.TOP;
		backParams.x = 0;
		backParams.y = 0;
		backParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		LayoutInflater inflater = LayoutInflater.from(this);

		// Inflated without a parent; they become top-level windows only through addView.
		outgoingView = inflater.inflate(R.layout.activity_outgoing_layout, null);
		outgoingBackView = inflater.inflate(R.layout.activity_outgoing_layout_back, null);

		// outgoingView must be focusable to receive the Back key in onKey.
		outgoingView.setOnKeyListener(this);
		outgoingView.setFocusable(true);
		outgoingView.setFocusableInTouchMode(true);

		typeface = Typeface.createFromAsset(getAssets(), "sketch.ttf");
		muteIcon = (ImageView) outgoingView.findViewById(R.id.ic_btn_mute);
		speakerIcon = (ImageView) outgoingView.findViewById(R.id.ic_btn_speaker);
		declineButton = (ImageView) outgoingView.findViewById(R.id.btn_call_decline);
		contactImage = (ImageView) outgoingView.findViewById(R.id.img_contact);
		muteLayout = (RelativeLayout) outgoingView.findViewById(R.id.btn_mute);
		speakerLayout = (RelativeLayout) outgoingView.findViewById(R.id.btn_speaker);
		// Unlike every other view looked up here, TapToBackLayout comes from the back layout
		// rather than outgoingView.
		tapToBackLayout = (RelativeLayout) outgoingBackView.findViewById(R.id.TapToBackLayout);
		backgroundImage = (ImageView) outgoingView.findViewById(R.id.img_background);
		callTimer = (Chronometer) outgoingView.findViewById(R.id.txt_contact_sec);

		numberView = (TextView) outgoingView.findViewById(R.id.txt_contact_number);
		contactNameView = (TextView) outgoingView.findViewById(R.id.txt_contact_name);

		muteBorderLayout = (RelativeLayout) outgoingView.findViewById(R.id.ic_btn_mute_border);
		speakerBorderLayout = (RelativeLayout) outgoingView.findViewById(R.id.ic_btn_speaker_border);

		keypadLayout = (RelativeLayout) outgoingView.findViewById(R.id.btn_keypad);
		addCallLayout = (RelativeLayout) outgoingView.findViewById(R.id.btn_addcall);
		facetimeLayout = (RelativeLayout) outgoingView.findViewById(R.id.btn_facetime);
		contactLayout = (RelativeLayout) outgoingView.findViewById(R.id.btn_contact);

		declineButton.setOnClickListener(this);
		speakerLayout.setOnClickListener(this);
		muteLayout.setOnClickListener(this);
		keypadLayout.setOnClickListener(this);
		addCallLayout.setOnClickListener(this);
		facetimeLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		// Its layout is not attached until a swap, so this listener fires only while the strip is
		// shown.
		tapToBackLayout.setOnClickListener(this);

		callTimer.setTypeface(typeface);
		numberView.setTypeface(typeface);
		contactNameView.setTypeface(typeface);

		// With no stored background the bundled wp_1 drawable is loaded; otherwise the stored
		// string is handed to BitmapDecoder.
		SharedPreferences settings = getSharedPreferences(PrefKeys.PREFS_FILE, MODE_PRIVATE);

		String uriString = settings.getString(PrefKeys.BACKGROUND_PREF, null);
		if(uriString == null) {

			ImageLoader.with(getApplicationContext()).load(R.drawable.wp_1).into(backgroundImage);
		} else {

			Bitmap preImg = BitmapDecoder.decode(uriString);
			backgroundImage.setImageBitmap(preImg);

		}



		// The screen is shown before onStartCommand fills in the number, name and timer.
		windowManager.addView(outgoingView, frontParams);

		// Registration is deferred 2000 ms after the overlay is attached.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				telephonyManager.listen(phoneCallListener, PhoneStateListener.LISTEN_CALL_STATE);
			}
		}, 2000);

	}

	@Override
	public void onDestroy() {

		super.onDestroy();

		// The listener goes with the service, and one not registered yet is never registered.
		handler.removeCallbacksAndMessages(null);
		((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneCallListener, PhoneStateListener.LISTEN_NONE);
		// After the decline button or an earlier hide, both views are already null and this does
		// nothing.
		hideOutgoingView();

	}

	/**
	 * Acts only on the Back key when the Backpress extra was true; a null flag from a start
	 * without extras counts as false. Hiding leaves the service and the call running, and
	 * returning false lets the event go on to other handlers.
	 */
	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK || !Boolean.TRUE.equals(backPressEnabled)) {
			return false;
		}
		hideOutgoingView();
		return false;
	}


	/**
	 * Each start reads the number and flags, then refreshes the photo, number text and contact
	 * name and restarts the timer. Without extras the fixed number string is used, and
	 * numberFormat and backPressEnabled keep their earlier values, null on a first start. With
	 * extras but a missing key, getString gives null and getBoolean gives false.
	 */
	@Override
	public int onStartCommand(Intent i, int flags, int startId) {
		if (i != null && i.getExtras() != null) {
			outNumber = i.getExtras().getString("OutNumber");
			numberFormat = i.getExtras().getBoolean("NumberFormat");
			backPressEnabled = i.getExtras().getBoolean("Backpress");
		}else {
			outNumber = "0123456789";
		}

		// Runs before the name lookup; both query PhoneLookup with the same outNumber.
		loadContactPhoto();

		// With NumberFormat true, "5551234567" is shown as "(555)123-4567".
		if (Boolean.TRUE.equals(numberFormat)){
			numberView.setText(formatPhoneNumber(outNumber));
		}
		else {
			numberView.setText(outNumber);
		}

		contactName = getContactName(getApplicationContext(), outNumber);

		if (contactName == null) {
			contactNameView.setText("Unknown");
		} else {
			contactNameView.setText(contactName);
		}

		callTimer.setVisibility(View.VISIBLE);
		// Setting the base to now makes the chronometer count from 00:00 on every start.
		callTimer.setBase(SystemClock.elapsedRealtime());
		callTimer.start();






		// START_NOT_STICKY: once killed, the service is not recreated unless a new start arrives.
		return Service.START_NOT_STICKY;
	}
}
