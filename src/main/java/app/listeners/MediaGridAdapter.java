/*
 * Backs a grid of hidden media tiles in one of two modes, fixed by the constructor used: type 0
 * for ActivityVideo and type 1 for ActivityPhoto. getView inflates album_item only when no
 * recycled cell is given. It keeps the found views in a holder stored as the view's tag, then
 * draws each cell's selection state from the selected flags and the activity's actionMode, and
 * loads its image with Glide. selected is sized to the list when the adapter is built and is
 * indexed by position, both here and by MediaActionTask and ShareVideoTask. Positions past its
 * length are therefore not allowed while an action mode is active.
 */
package app.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ActivityPhoto;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.ActivityVideo;
import com.ss.gallerylock.vault.hidephoto.model.HidePhotoModel;
import com.ss.gallerylock.vault.hidephoto.widget.CustomSquareFrameLayout;

import app.vault.VaultFileManager;
import app.base.BaseActivity;
import holders.PhotoViewHolder;

import java.io.File;
import java.util.ArrayList;

public final class MediaGridAdapter extends BaseAdapter {
    /**
     * Cast in getView to ActivityVideo or ActivityPhoto, to be able to read actionMode and
     * resources.
     */
    public final BaseActivity activity;
    /**
     * Used for the layout inflater and as the Glide context.
     */
    public final BaseActivity host;
    public final ArrayList items;
    public LayoutInflater inflater = null;
    public SparseBooleanArray checkedItems;
    /**
     * One flag per list position, fixed at the list's size when the adapter was built. It is
     * written by other classes and read here to draw selection.
     */
    public final boolean[] selected;
    /**
     * 0 when the video constructor ran, 1 when the photo constructor ran. getView uses it to
     * choose the holder type and the image source.
     */
    public final int type;

    /**
     * Video mode. The first activity is used for action mode and resources, the second for
     * inflating and Glide.
     */
    public MediaGridAdapter(ActivityVideo videoActivity, ActivityVideo videoActivity2, ArrayList arrayList) {
        this.activity = videoActivity;
        this.type = 0;
        this.host = videoActivity2;
        this.items = arrayList;
        this.checkedItems = new SparseBooleanArray();
        this.selected = new boolean[arrayList.size()];
        this.inflater = (LayoutInflater) videoActivity2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        new VaultFileManager(videoActivity2);
    }

    /**
     * Both branches return the list size, so the grid shows one cell per model.
     */
    public final int getCount() {
        switch (type) {
            case 0:
                return this.items.size();

            default:
                return this.items.size();
        }
    }

    /**
     * Returns the boxed position, not the model. Callers read items themselves.
     */
    public final Object getItem(int i) {
        switch (type) {
            case 0:
                return i;

            default:
                return i;
        }
    }

    public final long getItemId(int i) {
        switch (type) {
            case 0:
                return i;

            default:
                return i;
        }
    }

    /**
     * When a view is recycled, its tag must be the holder type for this adapter's mode, because
     * the holder is read back by casting.
     */
    public final View getView(int i, View view, ViewGroup viewGroup) {
        BaseActivity baseActivity = this.host;
        boolean[] zArr = this.selected;
        BaseActivity baseActivity2 = this.activity;
        ArrayList arrayList = this.items;
        LayoutInflater layoutInflater = this.inflater;
        Drawable drawable = null;
        switch (type) {
            case 0:
                View view3;
                VideoViewHolder videoViewHolder;
                // A null convertView means a new cell. It is inflated with no parent, and its
                // views are bound once into the holder.
                if (view == null) {
                    view3 = layoutInflater.inflate(R.layout.album_item, null);
                    videoViewHolder = new VideoViewHolder();

                    // Only the video mode makes the image_vid_play overlay visible. The
                    // layout_check container is shown in both modes.
                    videoViewHolder.frame = (CustomSquareFrameLayout) view3.findViewById(R.id.frame);
                    videoViewHolder.thumbnail = (ImageView) view3.findViewById(R.id.image);
                    videoViewHolder.selectedIcon = (ImageView) view3.findViewById(R.id.selectedIcon);
                    ((ImageView) view3.findViewById(R.id.image_vid_play)).setVisibility(View.VISIBLE);
                    LinearLayout folderNameLayout = (LinearLayout) view3.findViewById(R.id.folderName_layout);
                    ((LinearLayout) view3.findViewById(R.id.layout_check)).setVisibility(View.VISIBLE);
                    view3.setTag(videoViewHolder);
                } else {
                    view3 = view;
                    videoViewHolder = (VideoViewHolder) view.getTag();
                }
                // With an empty list, the bare cell is returned and nothing is bound to it.
                if (arrayList.size() > 0) {
                    ActivityVideo videoActivity = (ActivityVideo) baseActivity2;
                    // Outside selection mode, the check icon is hidden and the select_border
                    // foreground is set. Inside it, both follow selected[i].
                    if (videoActivity.actionMode == null) {
                        videoViewHolder.selectedIcon.setVisibility(View.GONE);

                        CustomSquareFrameLayout frameLayout = videoViewHolder.frame;
                        frameLayout.setForeground(videoActivity.getResources().getDrawable(R.drawable.select_border, null));
                    } else {
                        // The icon is first made visible, then set again from the flag, so its
                        // final state always matches selected[i].
                        videoViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                        if (zArr[i]) {
                            videoViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                        } else {
                            videoViewHolder.selectedIcon.setVisibility(View.GONE);
                        }
                        CustomSquareFrameLayout frameLayout2 = videoViewHolder.frame;
                        if (frameLayout2 != null) {
                            if (zArr[i]) {
                                // drawable starts as null, so an unselected cell gets no
                                // foreground. This also removes a highlight left on a recycled
                                // cell.
                                drawable = videoActivity.getResources().getDrawable(R.drawable.select_border_active, null);
                            }
                            frameLayout2.setForeground(drawable);
                        }
                    }
                    // The thumbnail is looked up by the video's file name under videoThumbDir. If
                    // that file is missing, any pending load is cleared and the placeholder is
                    // shown.
                    String substring = ((HidePhotoModel) arrayList.get(i)).getImg().substring(((HidePhotoModel) arrayList.get(i)).getImg().lastIndexOf("/") + 1);
                    // For example, an img of "/v/a/clip.mp4" is checked as videoThumbDir +
                    // "clip.mp4".
                    File file = new File(VaultFileManager.videoThumbDir + substring);
                    if (file.exists()) {
                        ((RequestBuilder) Glide.with((ActivityVideo) baseActivity).load(file.getAbsolutePath()).placeholder(R.drawable.blanck_video)).into(videoViewHolder.thumbnail);
                    } else {
                        Glide.with((ActivityVideo) baseActivity).clear(videoViewHolder.thumbnail);
                        videoViewHolder.thumbnail.setImageResource(R.drawable.blanck_video);
                    }
                }
                return view3;

            // Photo mode mirrors the video branch, with no play overlay and no thumbnail lookup.
            // The image is loaded straight from the model's getImg path, with blanck_img as the
            // placeholder.
            default:
                View view4;
                PhotoViewHolder photoViewHolder;
                if (view == null) {
                    view4 = layoutInflater.inflate(R.layout.album_item, null);
                    photoViewHolder = new PhotoViewHolder();

                    photoViewHolder.frame = (CustomSquareFrameLayout) view4.findViewById(R.id.frame);
                    photoViewHolder.thumbnail = (ImageView) view4.findViewById(R.id.image);
                    photoViewHolder.selectedIcon = (ImageView) view4.findViewById(R.id.selectedIcon);

                    LinearLayout folderNameLayout = (LinearLayout) view4.findViewById(R.id.folderName_layout);
                    ((LinearLayout) view4.findViewById(R.id.layout_check)).setVisibility(View.VISIBLE);
                    view4.setTag(photoViewHolder);
                } else {
                    view4 = view;
                    photoViewHolder = (PhotoViewHolder) view.getTag();
                }
                if (arrayList.size() > 0) {
                    ActivityPhoto videoActivity2 = (ActivityPhoto) baseActivity2;
                    if (videoActivity2.actionMode == null) {
                        photoViewHolder.selectedIcon.setVisibility(View.GONE);

                        CustomSquareFrameLayout frameLayout3 = photoViewHolder.frame;
                        frameLayout3.setForeground(videoActivity2.getResources().getDrawable(R.drawable.select_border, null));
                    } else {
                        photoViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                        if (zArr[i]) {
                            photoViewHolder.selectedIcon.setVisibility(View.VISIBLE);
                        } else {
                            photoViewHolder.selectedIcon.setVisibility(View.GONE);
                        }
                        CustomSquareFrameLayout frameLayout4 = photoViewHolder.frame;
                        if (frameLayout4 != null) {
                            if (zArr[i]) {
                                drawable = videoActivity2.getResources().getDrawable(R.drawable.select_border_active, null);
                            }
                            frameLayout4.setForeground(drawable);
                        }
                    }
                    ((RequestBuilder) Glide.with((ActivityPhoto) baseActivity).load(((HidePhotoModel) arrayList.get(i)).getImg()).placeholder(R.drawable.blanck_img)).into(photoViewHolder.thumbnail);
                }
                return view4;
        }
    }

    /**
     * Photo mode. The activities fill the same two roles as in the video constructor.
     */
    public MediaGridAdapter(ActivityPhoto photoActivity, ActivityPhoto photoActivity2, ArrayList arrayList) {
        this.activity = photoActivity;
        this.type = 1;
        this.host = photoActivity2;
        this.items = arrayList;
        this.selected = new boolean[arrayList.size()];
        this.inflater = (LayoutInflater) photoActivity2.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        new VaultFileManager(photoActivity2);
        this.checkedItems = new SparseBooleanArray();
    }
}
