/*
 * Handles phone-state and outgoing-call broadcasts. For a ringing call, when incoming handling is
 * on, it trims the caller's number to its last ten digits and checks it against the block list. A
 * match ends the call through reflection, and any other number starts InService to show the call
 * screen. For an outgoing call, when enabled, it starts OutService unless the dialed number
 * contains * or #. Both services get the same three extras. On Android M and later a service
 * starts only if the app may draw overlays, and otherwise a toast asks for that permission.
 */
package sylara.sketchlockscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import java.lang.reflect.Method;

import sylara.sketchlockscreen.services.InService;
import sylara.sketchlockscreen.services.OutService;

import unnamed.Prefs;

public class BroadcastRececiverForCall extends BroadcastReceiver {

    /**
     * Holds the trimmed number from the latest ringing broadcast handled by this instance.
     */
    String lastTenDigits = "";
    Context context;

    /**
     * Gets the telephony binder by reflectively calling TelephonyManager's getITelephony, then
     * invokes endCall on it. Returns true only if every lookup and invocation succeeds. If any of
     * them throws, it logs the exception and returns false.
     */
    public boolean endCall(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Class<?> telephonyClass = Class.forName(telephonyManager.getClass().getName());
            Method getITelephonyMethod = telephonyClass.getDeclaredMethod("getITelephony");
            // getDeclaredMethod can return a non-public method, and this call lets it be invoked
            // anyway.
            getITelephonyMethod.setAccessible(true);
            Object telephonyService = getITelephonyMethod.invoke(telephonyManager);
            Class<?> telephonyServiceClass = Class.forName(telephonyService.getClass().getName());
            // Unlike getITelephony, endCall is invoked without setAccessible, so it must already
            // be accessible on the returned object's runtime class.
            Method endCallMethod = telephonyServiceClass.getDeclaredMethod("endCall");
            endCallMethod.invoke(telephonyService);
            return true;
        } catch (Exception e) {
            Log.d("endcall", "PhoneStateReceiver **" + e.toString());
        }
        return false;
    }


    @Override
    public void onReceive(final Context context, Intent intent) {

        this.context = context;
        Bundle b = intent.getExtras();
        if (b != null) {

            // The state is null when the broadcast has no EXTRA_STATE, so the incoming branch is
            // skipped.
            String state = b.getString(TelephonyManager.EXTRA_STATE);

            /**
             *
             * RING_INCOMING
             */

            if (state != null && state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING) && Prefs.isIncomingCallEnabled(context)) {
                String number = b.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);

                if (number != null) {

                    // Example: "+15551234567" has 12 characters, so substring(2, 12) gives
                    // "5551234567". A number of ten characters or fewer is kept whole.
                    if (number.length() > 10) {
                        lastTenDigits = number.substring(number.length() - 10, number.length());
                    } else {
                        lastTenDigits = number;
                    }

                    // Only the trimmed form is looked up, not the raw number.
                    if (Prefs.getBlockedNumbers(context).contains(lastTenDigits)) {
                        // The boolean result is ignored, so if ending the call fails the phone
                        // keeps ringing and no call screen appears.
                        endCall(context);


                    } else {
                        // Settings.canDrawOverlays exists only from API 23, so older versions
                        // start the service without an overlay check.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            try {
                                Intent intentService = new Intent(context, InService.class);
                                // The incoming path also passes the number under "OutNumber", the
                                // same key the outgoing path uses.
                                intentService.putExtra("OutNumber", number);
                                intentService.putExtra("NumberFormat", Prefs.isNumberFormatted(context));
                                intentService.putExtra("Backpress", Prefs.isBackEnabled(context));
                                context.startService(intentService);

                            } catch (Exception e) {
                                // Any exception thrown while starting the service produces this
                                // toast.
                                Toast.makeText(this.context, "Selected call screen theme may removed.", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            if (Settings.canDrawOverlays(this.context)) {

                                try {
                                    Intent intentService = new Intent(context, InService.class);
                                    intentService.putExtra("OutNumber", number);
                                    intentService.putExtra("NumberFormat", Prefs.isNumberFormatted(context));
                                    intentService.putExtra("Backpress", Prefs.isBackEnabled(context));
                                    context.startService(intentService);
                                } catch (Exception e) {
                                    Toast.makeText(this.context, "Selected call screen theme may removed.", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                Toast.makeText(this.context, "Please allow draw over application permission for call screen", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }

            /**
             *
             * RING OUT_GOING
             */

            if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                if (Prefs.isOutgoingCallEnabled(context)) {
                    String number = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);

                    // A number containing * or # gets no call screen and the call goes ahead
                    // untouched.
                    if (number != null && !number.contains("*") && !number.contains("#")) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            try {
                                Intent intentService = new Intent(context, OutService.class);
                                intentService.putExtra("OutNumber", number);
                                intentService.putExtra("NumberFormat", Prefs.isNumberFormatted(context));
                                intentService.putExtra("Backpress", Prefs.isBackEnabled(context));
                                context.startService(intentService);
                            } catch (Exception e) {
                                Toast.makeText(this.context, "Selected call screen theme may removed.", Toast.LENGTH_SHORT).show();
                            }

                        } else {

                            if (Settings.canDrawOverlays(this.context)) {
                                try {
                                    Intent intentService = new Intent(context, OutService.class);
                                    intentService.putExtra("OutNumber", number);
                                    intentService.putExtra("NumberFormat", Prefs.isNumberFormatted(context));
                                    intentService.putExtra("Backpress", Prefs.isBackEnabled(context));
                                    context.startService(intentService);
                                } catch (Exception e) {
                                    Toast.makeText(this.context, "Selected call screen theme may removed.", Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                Toast.makeText(this.context, "Please allow draw over application permission for call screen", Toast.LENGTH_SHORT).show();

                            }
                        }
                    }
                }
            }
        }
    }

}
