/*
 * ListView adapter that shows one row per folder name in items, with a thumbnail and an item count
 * looked up in VaultDatabase. Mode 1 treats the folders as photo folders and mode 2 as video
 * folders; any other mode leaves the entry list empty and so shows "0 items". getView inflates a
 * row only once, caches its views in an ItemHolder tag and refills them on each call.
 */
package app.gallery.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.gallery.AlbumThumbnails;
import app.vault.VaultDatabase;
import app.vault.VaultFileManager;

import app.base.BaseActivity;

import androidx.core.content.ContextCompat;

import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.model.HidePhotoModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

public final class FolderAdapter extends BaseAdapter {
    public final BaseActivity activity;
    /**
     * Created from the activity in the constructor and queried on every getView call.
     */
    public final VaultDatabase db;
    /**
     * Folder names as strings; each serves both as the database key and as the row title.
     */
    public final ArrayList items;
    public final int mode;
    public LayoutInflater inflater = null;

    public FolderAdapter(BaseActivity activity, ArrayList items, BaseActivity baseActivity, int mode) {
        activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        activity.getSharedPreferences("pin_preferences", Context.MODE_PRIVATE);
        db = new VaultDatabase(activity);
        this.activity = activity;
        this.items = items;
        this.mode = mode;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ByteArrayOutputStream bArray = new ByteArrayOutputStream();
        VaultFileManager fileManager = new VaultFileManager(activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the folder name.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;

        // A new row is inflated only when there is no view to recycle; otherwise the cached
        // ItemHolder is read back from the tag.
        if (convertView == null) {
            View view = inflater.inflate(R.layout.folder_list, null);
            holder = new ItemHolder();
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            holder.subtitle = (TextView) view.findViewById(R.id.subtitle);
            convertView = view;

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // With an empty list, only the title is set, to "No Data".
        if (items.size() <= 0) {
            holder.title.setText("No Data");
        } else {
            ArrayList<HidePhotoModel> images = new ArrayList<>();
            Context ctx = this.activity;
            VaultDatabase db = this.db;
            switch (this.mode) {
                case 1:

                    // Photo folders use the first stored photo as the thumbnail, decoded from its
                    // path only if the file still exists; an empty folder gets a fixed drawable.
                    images = db.getPhotos((String) items.get(position));
                    if (images.size() > 0) {
                        if (new File(images.get(0).getImg()).exists()) {
                            Bitmap decodeFile = AlbumThumbnails.decode(images.get(0).getImg());
                            holder.thumbnail.setImageBitmap(decodeFile);
                        }
                    } else {
                        holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(ctx, 2131231250));
                    }
                    break;
                case 2:
                    // Video folders show the cached thumbnail of their first entry.
                    images = db.getVideos((String) items.get(position));
                    if (images.size() > 0) {
                        // Keeps the part after the last slash, so "/x/clip.mp4" gives "clip.mp4",
                        // and looks for that name in the video thumbnail directory.
                        String imgName = images.get(0).getImg().substring(images.get(0).getImg().lastIndexOf("/") + 1);
                        File path = new File(VaultFileManager.videoThumbDir + imgName);
                        // If the thumbnail file is missing, the image view is left as it was.
                        if (path.exists()) {
                            Bitmap decodeFile = BitmapFactory.decodeFile(path.getAbsolutePath());
                            holder.thumbnail.setImageBitmap(decodeFile);
                        }
                    } else {
                        holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(ctx, 2131231250));
                    }
                    break;
                default:
                    break;
            }
            holder.title.setText((CharSequence) items.get(position));
            // The count is the number of entries fetched above; 3 photos show "3 items".
            holder.subtitle.setText(images.size() + " items");
        }

        return convertView;
    }
}
