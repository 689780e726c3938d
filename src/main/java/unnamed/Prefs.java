/*
 * Static readers over the one private preferences file named by PrefKeys.PREFS_FILE, each opening
 * it and returning a stored value or a fixed default when the key is unset. removeBlockedNumber is
 * a pure string helper that writes nothing; callers store its result themselves, as
 * CallBlockAdapter does.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.regex.Pattern;

public class Prefs {

    public static int getRingtone(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PrefKeys.PREFS_FILE, Context.MODE_PRIVATE);
        // Defaults to 100, outside RingtoneAdapter's positions 0 to 6, so until one is stored no
        // row shows the selected arrow.
        return prefs.getInt(PrefKeys.RINGTONE_PREF,100);
    }

    public static Boolean isFullscreen(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PrefKeys.PREFS_FILE, Context.MODE_PRIVATE);
        return prefs.getBoolean(PrefKeys.FULLSCREEN_PREF,true);
    }
    public static Integer getAnimation(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PrefKeys.PREFS_FILE, Context.MODE_PRIVATE);
        // Stored as text and parsed on each read, with "1" when unset; text that is not a number
        // makes parseInt throw NumberFormatException.
        return Integer.parseInt(prefs.getString(PrefKeys.ANIMATION_PREF, "1"));
    }
    public static String getBlockedNumbers(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PrefKeys.PREFS_FILE, Context.MODE_PRIVATE);
        // Empty when nothing has been blocked.
        return prefs.getString(PrefKeys.BLOCK_PREF,"");
    }

    /**
     * The comma-separated blocked list without each piece that is the number, with its comma:
     * ",555,777" less "555" is ",777", and a longer number that holds it stays.
     */
    public static String removeBlockedNumber(String blockedNumbers, String number) {
        // Pattern.quote makes characters such as "+" match literally. The lookahead keeps the
        // following comma, so "555,777" less "555" becomes ",777", and replaceAll removes every
        // repeat of the number.
        return blockedNumbers.replaceAll("(^|,)" + Pattern.quote(number) + "(?=,|$)", "");
    }

    public static boolean isBackEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PrefKeys.PREFS_FILE, Context.MODE_PRIVATE);
        // Unlike most switches here, this one is off until set.
        return prefs.getBoolean(PrefKeys.BACK_PREF, false);
    }
    public static Boolean isSwipeButtonEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PrefKeys.PREFS_FILE, Context.MODE_PRIVATE);
        return prefs.getBoolean(PrefKeys.SWIPE_BUTTON_PREF,true);
    }
    public static boolean isIncomingCallEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PrefKeys.PREFS_FILE, Context.MODE_PRIVATE);
        return prefs.getBoolean(PrefKeys.INCOMING_CALL_PREF,true);
    }

    public static boolean isOutgoingCallEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PrefKeys.PREFS_FILE, Context.MODE_PRIVATE);
        return prefs.getBoolean(PrefKeys.OUTGOING_CALL_PREF, true);
    }

    public static boolean isNumberFormatted(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PrefKeys.PREFS_FILE, Context.MODE_PRIVATE);
        return prefs.getBoolean(PrefKeys.NUMBER_FORMAT_PREF, false);
    }

}
