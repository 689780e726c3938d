/*
 * Binds a contacts cursor to list rows and sticky letter headers, reading the display name from
 * column 2 throughout, which is DISPLAY_NAME_PRIMARY in the projection built by
 * ContactPickFragment. Header ids are the character code of the name's uppercase first character,
 * so consecutive names with the same initial share a header. An AlphabetIndexer, pointed at each
 * cursor passed to swapCursor, answers section lookups, while getPositionForLetter scans rows for
 * the side-bar.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AlphabetIndexer;
import android.widget.CursorAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import sylara.sketchlockscreen.R;

public class ContactCursorAdapter extends CursorAdapter implements
        SectionIndexer, HeaderAdapter{

    /**
     * Created with no cursor; it only gets rows once swapCursor is called.
     */
    private AlphabetIndexer mIndexer;
    private LayoutInflater mInflater; // Stores the layout inflater
    /**
     * Caches the name TextView so bindView does not search the row each time.
     */
    class ContactViewHolder {
        final TextView nameView;
        public ContactViewHolder(View root) {
            nameView = (TextView) root.findViewById(R.id.txt_contact_name);
        }
    }
    class HeaderViewHolder {

        TextView letterView;
    }
    public ContactCursorAdapter(final Context context) {
        super(context, null, 0);

        // Get a LayoutInflate object for this context
        mInflater = LayoutInflater.from(context);

        // Set up the AlphabetIndexer on the display name column (index 2),
        // using the alphabet string resource as the collation order.
        mIndexer = new AlphabetIndexer(null, 2,
                context.getString(R.string.alphabet));
    }
    /**
     * Scans rows from the top and returns the first whose name starts with the letter, ignoring
     * case, or -1 if none does; "#" always maps to 0. For "B" over "anna", "bob" it compares "A",
     * then "B", and returns 1. It moves the shared cursor, leaving it on the matched or last row.
     */
    public int getPositionForLetter(String letter) {
        if(!letter.equals("#")){
            for (int i=0;i<getCount();i++){
                getCursor().moveToPosition(i);
                CharSequence name = this.getCursor().getString(2);
                // Missing names become empty and never match a letter.
                if(name == null) name ="";
                if(name.length() > 0 && (""+name.toString().toUpperCase().charAt(0)).equalsIgnoreCase(letter)) return i;
            }
            return -1;

        } else {
            return 0;
        }
    }
    @Override
    public long getHeaderId(int position) {

        // Stays 0 when there is no cursor, the name is null or the name is empty (subSequence
        // throws), so all such rows share one header. For "bob" the id is 'B', which is 66.
        long id=0;
        try {
            getCursor().moveToPosition(position);
            id = getCursor().getString(2).toUpperCase().subSequence(0, 1).charAt(0);
        }catch (NullPointerException | IndexOutOfBoundsException ignored){}
        return id;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Cursor cursor = getCursor();
        // The cursor is positioned on the row whose header is drawn, so column 2 below is that
        // row's name.
        cursor.moveToPosition(position);
        HeaderViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new HeaderViewHolder();
            convertView = mInflater.inflate(R.layout.contact_list_header_item, parent, false);

            // Initialize the viewHolder.
            viewHolder.letterView =(TextView) convertView.findViewById(R.id.txt_contact_latter);
            convertView.setTag(viewHolder);
        } else {
            // Recycled header views carry their holder as the tag set above.
            viewHolder = (HeaderViewHolder) convertView.getTag();
        }
        // Names that are missing or empty share header 0, shown as "#".
        String name = getCursor().getString(2);
        // Takes the same uppercase first character used by getHeaderId, so the shown letter
        // matches the header grouping.
        viewHolder.letterView.setText(name == null || name.isEmpty() ? "#" : ""+name.toUpperCase().subSequence(0, 1).charAt(0));
        return convertView;

    }
    @Override
    public void bindView(View view, final Context context, final Cursor cursor) {
        // Update the view by updating the ViewHolder for this view
        ContactViewHolder cvh = (ContactViewHolder) view.getTag();

        // Rows created by newView always carry a holder; a view without one is left unchanged.
        if (cvh != null){
            String nameContact = cursor.getString(2);
            if(nameContact == null) nameContact ="";

            cvh.nameView.setText(nameContact);
        }
    }
    @Override
    public CharSequence[] getAutofillOptions() {
        // Offers no autofill suggestions.
        return new CharSequence[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Always 0; the side-bar jumps through getPositionForLetter instead.
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        // Without a cursor, or if the indexer throws NullPointerException, every position reports
        // section 0.
        if (getCursor() != null) {
            try {
                section = mIndexer.getSectionForPosition(position);
            } catch (NullPointerException ignored) {}
        }
        return section;
    }

    /** The indexer follows the adapter's cursor, so section lookups read the current rows. */
    @Override
    public Cursor swapCursor(Cursor newCursor) {
        mIndexer.setCursor(newCursor);
        return super.swapCursor(newCursor);
    }

    @Override
    public Object[] getSections() {
        // Sections are the characters of the alphabet string resource given to the indexer.
        return mIndexer.getSections();
    }



    @Override
    @SuppressLint("InflateParams")
    public View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Each new row is tagged with its holder so bindView can fill it.
        final View view = inflater.inflate(R.layout.contact_list_item, null);
        final ContactViewHolder holder = new ContactViewHolder(view);
        view.setTag(holder);
        return view;
    }
}
