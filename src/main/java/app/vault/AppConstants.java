/*
 * Shared constants and static state: the vault root path on external storage, a preference key,
 * three selection lists and the tab titles.
 */
package app.vault;

import android.app.Activity;
import android.os.Environment;


import java.util.ArrayList;

public abstract class AppConstants {

    /**
     * Ends with a slash so file names can be appended directly, as VaultDatabase does for its
     * database file.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.GalleryLockSignitive" + "/";
    public static final String firstTimeKey = "firsttime";
    public static ArrayList selectedPhotos = new ArrayList();
    public static ArrayList selectedVideos = new ArrayList();
    public static ArrayList selectedFiles = new ArrayList();

    /**
     * Returns five titles in fixed order from string resources, as a new list on each call.
     */
    public static ArrayList getTitles(Activity activity) {
        ArrayList titles = new ArrayList();
        titles.add(activity.getString(2131952251));
        titles.add(activity.getString(2131952252));
        titles.add(activity.getString(2131952253));
        titles.add(activity.getString(2131952254));
        titles.add(activity.getString(2131952255));
        return titles;
    }
}
