package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

/**
 * Loads a drawable resource or a bitmap into an ImageView: with(context).load(...).into(view).
 * A null bitmap loads nothing, and the view keeps the image it has.
 */
public class ImageLoader {

    private final Context context;
    private Drawable drawable;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public static ImageLoader getInstance(Context context) {
        return with(context);
    }

    public ImageLoader load(int resId) {
        drawable = ContextCompat.getDrawable(context, resId);
        return this;
    }

    public ImageLoader load(Bitmap bitmap) {
        drawable = bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        return this;
    }

    public void into(ImageView view) {
        if (drawable != null) {
            view.setImageDrawable(drawable);
        }
    }
}
