package sylara.sketchlockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import unnamed.BaseActivity;

/**
 * The launcher. "Contacts" opens the contact list and then the picked contact's details;
 * "Call Blocker" opens the blocked numbers.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_contacts).setOnClickListener(this);
        findViewById(R.id.btn_call_blocker).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_contacts) {
            startActivityForResult(new Intent(this, ContactPickActivity.class), 1);
        } else {
            startActivity(new Intent(this, CallBlockerActivity.class));
        }
    }

    /**
     * ContactPickActivity returns "lookupkey", "name" and "contactid", the extras that
     * ContactDetailsActivity reads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, ContactDetailsActivity.class).putExtras(data));
        }
    }
}
