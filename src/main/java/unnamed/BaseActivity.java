package unnamed;

import android.support.v7.app.AppCompatActivity;

/**
 * The base of the app's activities: an AppCompatActivity, so that each can set its own Toolbar
 * as the action bar.
 */
public class BaseActivity extends AppCompatActivity {
}
