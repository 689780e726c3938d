/*
 * Lists seven fixed rows named "Call Screen Ringtone 1" to "Call Screen Ringtone 7", using each
 * position as both item and id, and shows an arrow only on the row whose position equals the index
 * from Prefs.getRingtone.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import sylara.sketchlockscreen.R;

public class RingtoneAdapter extends BaseAdapter{
    /**
     * Static, so every instance uses the inflater of the most recently constructed adapter's
     * context.
     */
    private static LayoutInflater inflater = null;
    private Context context;
    public RingtoneAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return 7;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Read on every bind, so after notifyDataSetChanged the arrow follows the newest stored
        // value; a stored 2 marks the row named "Call Screen Ringtone 3".
        int selected = Prefs.getRingtone(context);

        View vi = convertView;

        // A recycled row is reused, and the arrow visibility is set either way below, so no stale
        // state carries over.
        if (convertView == null)
        vi = inflater.inflate(R.layout.ringtone_list_item, null);

        ImageView image = (ImageView)vi.findViewById(R.id.img_arrow);

        if(position == selected){
            image.setVisibility(View.VISIBLE);
        } else{
            image.setVisibility(View.GONE);
        }

        TextView name = (TextView)vi.findViewById(R.id.txt_name);
        name.setText("Call Screen Ringtone "+(position+1));
        return vi;
    }


}
