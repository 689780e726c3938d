package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

public class BitmapDecoder {

    public static final String NATIVE_AD_PLACEMENT_ID = "call_blocker_native";

    /**
     * Decodes the image at a file path or a file: URI, such as the stored background. Returns null
     * when there is nothing to read there.
     */
    public static Bitmap decode(String uriString) {
        String path = uriString.startsWith("file:") ? Uri.parse(uriString).getPath() : uriString;
        return BitmapFactory.decodeFile(path);
    }
}
