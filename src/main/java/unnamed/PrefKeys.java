/*
 * Names the shared preferences file and the keys stored in it, which Prefs and CallBlockAdapter
 * use to read and write settings.
 */
package unnamed;

public class PrefKeys {

    public static String INTRO_PREF = "appintro";
    public static String BACKGROUND_PREF = "appbackground";
    public static String PREFS_FILE = "PREFS";
    /**
     * Holds the blocked numbers as one comma-separated string, edited through
     * Prefs.removeBlockedNumber.
     */
    public static String BLOCK_PREF = "block";
    public static String RINGTONE_PREF = "ringtone";
    public static String SPEED_DIAL_PREF = "sppeddial";
    public static String TEMP_CALL_SCREEN_PREF = "tempcallscreen";

    static String FULLSCREEN_PREF = "preffullscreen";
    static String SWIPE_BUTTON_PREF = "prefswipebutton";
    static String INCOMING_CALL_PREF = "prefincomingcall";
    static String OUTGOING_CALL_PREF = "prefoutgoingcall";
    static String ANIMATION_PREF = "prefanimation";
    static String NUMBER_FORMAT_PREF = "prefnumberformate";
    static String BACK_PREF = "prefback";
}
