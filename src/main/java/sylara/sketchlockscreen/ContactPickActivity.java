/*
 * Shows ContactPickFragment in content_frame over a full-screen background image chosen from the
 * saved background path, or the default wallpaper when no path is stored.
 */
package sylara.sketchlockscreen;

import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import unnamed.BaseActivity;
import unnamed.BitmapDecoder;
import unnamed.ContactPickFragment;
import unnamed.ImageLoader;
import unnamed.PrefKeys;

public class ContactPickActivity extends BaseActivity {

    ImageView backgroundView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_pick);
        backgroundView = (ImageView) findViewById(R.id.img_background);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // replace swaps out any fragment already in content_frame, so the container holds only
        // this one.
        transaction.replace(R.id.content_frame, new ContactPickFragment()).commit();
        // The stored background path is decoded into a bitmap for the background view. Without
        // one, the default wallpaper is shown.
        String path = getSharedPreferences(PrefKeys.PREFS_FILE, MODE_PRIVATE).getString(PrefKeys.BACKGROUND_PREF, null);
        if (path == null)
            ImageLoader.with(getApplicationContext()).load(R.drawable.wp_1).into(backgroundView);
        else {
            Bitmap bitmap = BitmapDecoder.decode(path);
            ImageLoader.with(getApplicationContext()).load(bitmap).into(backgroundView);
        }
    }
}
