/*
 * Shows blocked contacts as rows with a name, a number and a delete button, working on the
 * caller's own list rather than a copy. Pressing delete removes that number from the
 * comma-separated blocked string in preferences through Prefs, drops the row from the list and
 * refreshes the view.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

import sylara.sketchlockscreen.R;

public class CallBlockAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The empty list here is replaced by the constructor, so removals made by the delete button
	 * change the caller's list too.
	 */
	private ArrayList<BlockedContact> blocks = new ArrayList<BlockedContact>();

	public CallBlockAdapter(Context context, ArrayList<BlockedContact> blocks) {
		this.context = context;
		this.blocks = blocks;
	}

	@Override
	public int getCount() {
		return blocks.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows are read straight from blocks by position, so no item object or id is exposed.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint({ "ViewHolder", "InflateParams" })
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater li = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		CallBlockViewHolder viewHolder = new CallBlockViewHolder();

		BlockedContact item = blocks.get(position);

		// A fresh row is inflated on every call and convertView is never reused.
		convertView = li.inflate(R.layout.callblock_list_item, null);

		viewHolder.nameView = (TextView) convertView
				.findViewById(R.id.txt_block_contact_name);

		viewHolder.numberView = (TextView) convertView
				.findViewById(R.id.txt_block_contact_number);

		viewHolder.deleteButton = (ImageButton) convertView
				.findViewById(R.id.img_call_log_delete);

		String number = item.getNumber();

		convertView.setTag(viewHolder);

		viewHolder.nameView.setText(item.getName());
		viewHolder.numberView.setText(number);

		viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The number is read from blocks before the row is removed below; swapping these
				// steps would delete the stored entry of the next row.
				String allBlock = Prefs.getBlockedNumbers(context);
				String newBlock = Prefs.removeBlockedNumber(allBlock, blocks.get(position)
						.getNumber());

				SharedPreferences pref = context.getSharedPreferences(
						PrefKeys.PREFS_FILE, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString(PrefKeys.BLOCK_PREF, newBlock);
				// apply() updates the in-memory preferences at once and writes to disk in the
				// background.
				editor.apply();
				blocks.remove(position);
				// Rows are rebound after the removal, so each delete listener captures its new
				// position again.
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	static class CallBlockViewHolder {

		TextView nameView;
		TextView numberView;
		ImageButton deleteButton;
	}

}
