package sylara.sketchlockscreen;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import contacts.ContactsProvider;
import unnamed.PrefKeys;

/**
 * What the tests share: the contacts stand-in with three contacts, the app's preferences, and a
 * wait for the app's background work (loaders, AsyncTasks, AsyncQueryHandler).
 */
public final class Fixtures {

    public static long alice, bruno, carla;

    /**
     * Registers the contacts stand-in: "Alice Archer" (a mobile number, super-primary, a home
     * number and an email), "bruno Costa" (a work number, no email) and "Carla Diaz" (a work
     * mobile number, the same number again, and a photo).
     */
    public static ContactsProvider contacts() {
        ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        alice = contacts.addContact("Alice Archer", false, null);
        contacts.addPhone(alice, "+1 555 010 1001", Phone.TYPE_MOBILE, true);
        contacts.addPhone(alice, "555 010 1002", Phone.TYPE_HOME, false);
        contacts.addEmail(alice, "alice@example.com", Email.TYPE_HOME);
        bruno = contacts.addContact("bruno Costa", false, null);
        contacts.addPhone(bruno, "555 010 2001", Phone.TYPE_WORK, false);
        carla = contacts.addContact("Carla Diaz", false, photo());
        contacts.addPhone(carla, "555 010 3001", Phone.TYPE_WORK_MOBILE, false);
        contacts.addPhone(carla, "555 010 3001", Phone.TYPE_WORK_MOBILE, false);
        return contacts;
    }

    /** A 4x4 PNG. */
    public static byte[] photo() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }

    /** Stores photo() as the app's background image and returns its path. */
    public static String background() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "background.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(photo());
        }
        return file.getPath();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(PrefKeys.PREFS_FILE, 0);
    }

    /** The views that the app has added to the window manager, such as the call overlays. */
    public static List<View> overlays() {
        WindowManager windowManager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    public static void back(View view) {
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
