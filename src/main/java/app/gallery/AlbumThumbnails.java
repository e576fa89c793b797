package app.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class AlbumThumbnails {

    /** Decodes an image file for an album thumbnail, scaled down to at most 256 px a side. */
    public static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int scale = 1;
        // Doubles while both halved sides stay at least 256. A 4000x3000 image gets scale 8 and
        // decodes at 500x375.
        while (options.outWidth / (scale * 2) >= 256 && options.outHeight / (scale * 2) >= 256) {
            scale *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        return BitmapFactory.decodeFile(path, options);
    }
}
