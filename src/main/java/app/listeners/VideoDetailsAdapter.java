/*
 * A BaseAdapter over a list of VideoDetails that draws each item as a thumbnail cell and flips its
 * selection on tap. The adapter is the click listener of every cell it inflates. getView puts the
 * bound VideoDetails in the cell's tag, so onClick knows which item was tapped. The selection list
 * is the picker activity's static list, so ticks made here are visible there without a callback.
 */
package app.listeners;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import app.base.BaseActivity;

import com.ss.gallerylock.vault.hidephoto.PhotoActivity.ImagePickerActivity;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity;
import com.ss.gallerylock.vault.hidephoto.model.VideoDetails;

import java.util.ArrayList;

/**
 * Grid of the videos in one device folder (type 0) or of the device's images (type 1). A tap ticks
 * or unticks an item, and its path is added to or removed from the picker's static selection.
 */
public final class VideoDetailsAdapter extends BaseAdapter implements View.OnClickListener {
    public final BaseActivity activity;
    public final Context context;
    public final ArrayList videos;
    /**
     * Points at a static list, so the paths added here stay after this adapter is gone.
     */
    public final ArrayList selection;
    /**
     * Value 0 shows the play badge and the video placeholder; value 1 hides the badge and uses the
     * image placeholder.
     */
    public final int type;

    public VideoDetailsAdapter(VideoPickerActivity activity, Context context, ArrayList videos) {
        this.activity = activity;
        this.context = context;
        this.videos = videos;
        this.selection = VideoPickerActivity.selectedVideos;
        this.type = 0;
    }

    public VideoDetailsAdapter(ImagePickerActivity activity, Context context, ArrayList images) {
        this.activity = activity;
        this.context = context;
        this.videos = images;
        this.selection = ImagePickerActivity.selectedImages;
        this.type = 1;
    }

    @Override
    public final int getCount() {
        return this.videos.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.videos.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Setup that is the same for every item is done only when a cell is inflated, since
        // recycled cells keep it. Item state is set again below on every call.
        if (view == null) {
            view = LayoutInflater.from(this.activity).inflate(R.layout.album_item, viewGroup, false);
            view.findViewById(R.id.image_vid_play).setVisibility(this.type == 0 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.layout_check).setVisibility(View.VISIBLE);
            view.setOnClickListener(this);
        }
        VideoDetails video = (VideoDetails) this.videos.get(i);
        // The tag is reset on each bind, so a recycled cell reports the item it shows now.
        view.setTag(video);
        Glide.with(this.activity).load(video.path).placeholder(this.type == 0 ? R.drawable.blanck_video : R.drawable.blanck_img).into((ImageView) view.findViewById(R.id.image));
        view.findViewById(R.id.selectedIcon).setVisibility(video.isSelected ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public final void onClick(View view) {
        VideoDetails video = (VideoDetails) view.getTag();
        // The item's flag and the path list change together; getView reads the flag to show or
        // hide the tick.
        video.isSelected = !video.isSelected;
        if (video.isSelected) {
            this.selection.add(video.path);
        } else {
            this.selection.remove(video.path);
        }
        // Draws the cells again so the flipped tick appears or disappears.
        notifyDataSetChanged();
    }
}
