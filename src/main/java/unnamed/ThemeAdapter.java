/*
 * Shows one row per theme image resource id, loading each id into the row's image view through
 * ImageLoader and reusing rows with a cached holder.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import sylara.sketchlockscreen.R;

public class ThemeAdapter extends ArrayAdapter {

    private int[] themeIds;
    private Context context;
    private int layoutResId;
    public ThemeAdapter(Context context,int layoutResourceId, int[] themeIds) {
        // No items are passed to ArrayAdapter, so its own list stays empty; getCount counts
        // themeIds instead.
        super(context, layoutResourceId);
        layoutResId = layoutResourceId;
        this.context =  context;
        this.themeIds = themeIds;
    }
    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
       ThemeViewHolder holder;
        if(itemView==null){
            // The context must be an Activity, or this cast throws ClassCastException.
            LayoutInflater inflater = ((Activity)context).getLayoutInflater();
            itemView = inflater.inflate(layoutResId, parent, false);
            holder = new ThemeViewHolder();
            holder.imageView = (ImageView)itemView.findViewById(R.id.img_theme);
            itemView.setTag(holder);
        }else holder = (ThemeViewHolder) itemView.getTag();
        // The image is loaded on every bind because a recycled row may still show another theme.
        ImageLoader.getInstance(context)
        .load(themeIds[position]).into(holder.imageView);
        return  itemView;
    }

    @Override
    public int getCount() {
        return themeIds.length;
    }
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    static class ThemeViewHolder
    {
        ImageView imageView;
    }

}
