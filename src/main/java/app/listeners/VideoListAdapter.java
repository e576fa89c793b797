/*
 * Adapter for the video picker's folder grid, built from a list of VideoViewInfo entries. Each row
 * shows a folder name, a thumbnail loaded with Glide, and a count text.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.ss.gallerylock.vault.hidephoto.VideoActivity.VideoPickerActivity;
import com.ss.gallerylock.vault.hidephoto.model.VideoViewInfo;

import java.util.ArrayList;

public final class VideoListAdapter extends BaseAdapter {
    /**
     * There is no constructor and both fields are public, so the caller must assign them before
     * the adapter is used; getCount reads videos.size() directly.
     */
    public VideoPickerActivity activity;
    public ArrayList videos;



    @Override // android.widget.Adapter
    public final int getCount() {
        return this.videos.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        // Returns the boxed position rather than the VideoViewInfo at it; getItemId likewise
        // returns the position.
        return Integer.valueOf(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        VideoPickerActivity videoPickerActivity = this.activity;
        // A new row is inflated on each call and given the parent's layout params, but not added
        // to the parent, since attachToRoot is false.
        View inflate = LayoutInflater.from(videoPickerActivity).inflate(2131558632, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(2131362319);
        TextView textView = (TextView) inflate.findViewById(2131363123);
        TextView textView2 = (TextView) inflate.findViewById(2131363141);
        ArrayList arrayList = this.videos;
        textView.setText(((VideoViewInfo) arrayList.get(i)).getName());
        // Glide shows the placeholder drawable until the image loads into the ImageView.
        Glide.with(videoPickerActivity).load(((VideoViewInfo) arrayList.get(i)).getImage()).placeholder(2131231521).into(imageView);
        textView2.setText(((VideoViewInfo) arrayList.get(i)).getCount());
        return inflate;
    }
}
