/*
 * Boots the app the way a launcher would, with native graphics. It seeds the contacts provider
 * from a CSV file and stores the numbers that seeding returns as the block list. It then resolves
 * the launcher activity from the manifest instead of naming a class, runs it to resumed and
 * renders its decor view into a PNG.
 */
package sylara.sketchlockscreen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.ContactsContract;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import contacts.ContactsProvider;
import unnamed.PrefKeys;

/**
 * The start command (mvn -q test -Dtest=StartApp): starts the app under Robolectric as Android
 * would, with the contacts stand-in seeded from stubs/contacts/contacts.csv, and saves a PNG of
 * the launcher's screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContactsProvider contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        // Each number returned by seed gets a leading comma, giving ",n1,n2". This is the same
        // stored form the call tests use, such as ",5550101001"; with no numbers returned, the
        // list is empty.
        StringBuilder blocked = new StringBuilder();
        try (InputStream in = new FileInputStream("stubs/contacts/contacts.csv")) {
            for (String number : contacts.seed(in)) {
                blocked.append(',').append(number);
            }
        }
        // commit() writes synchronously, so the block list is stored before any activity or
        // receiver reads it.
        app.getSharedPreferences(PrefKeys.PREFS_FILE, 0).edit().putString(PrefKeys.BLOCK_PREF, blocked.toString()).commit();
        // The phone's settings grant the call screens' draw-over-apps permission.
        ShadowSettings.setCanDrawOverlays(true);

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Resolving MAIN with the LAUNCHER category inside the package picks whatever activity the
        // manifest marks as launcher. If none is declared, launcher is null and the next line
        // throws.
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The same launch intent is handed to the activity. Idling the main looper afterwards runs
        // any work it posted before the screen is drawn.
        Activity activity = Robolectric.buildActivity(launcherClass, main).setup().get();
        ShadowLooper.idleMainLooper();

        View screen = activity.getWindow().getDecorView();
        // setup() has laid out the decor view, so its width and height size the bitmap. Under
        // NATIVE graphics mode, draw fills it with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws. The absolute path
        // makes the printed location usable outside the working directory.
        File png = new File("target/start-app.png").getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcherClass.getName() + "; screen saved to " + png);
    }
}
