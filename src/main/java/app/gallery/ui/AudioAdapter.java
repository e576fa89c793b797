/*
 * RecyclerView adapter for an audio list in mode 0 or a document list in any other mode, backed by
 * a raw list of Audio or MyCustomFile elements that carry a selected flag. onCreateViewHolder
 * builds an AudioViewHolder or DocumentViewHolder, and onBindViewHolder fills it and wires title
 * clicks, row clicks and checkbox changes to listeners that receive this adapter and the row
 * position. The checkbox listener writes the selected flag back into items and notifies the host
 * screen. clearSelection resets every flag and rebinds all rows.
 */
package app.gallery.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;

import com.ss.gallerylock.vault.hidephoto.AudioActivity.Audioactivity;
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.DocumentActivity;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.model.Audio;
import com.ss.gallerylock.vault.hidephoto.model.MyCustomFile;

import java.util.ArrayList;

/** Mode 0 lists audio files, any other mode lists documents. */
public final class AudioAdapter extends RecyclerView.Adapter {
    /**
     * Cast to Audioactivity or DocumentActivity when inflating, so it must match the mode.
     */
    public final BaseActivity activity;
    public final int mode;
    /**
     * Final reference shared with CheckChangeListener, which updates elements in place by
     * position.
     */
    public final ArrayList items;
    /**
     * ItemClickListener reads host and CheckChangeListener reads detailHost; the constructor sets
     * both to the activity.
     */
    public final Object host;
    public final Object detailHost;


    @Override
    public int getItemViewType(int position) {
        switch (this.mode) {
            case 1:
                return position;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public long getItemId(int position) {
        switch (this.mode) {
            case 1:
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public int getItemCount() {
        switch (this.mode) {
            case 0:
            default:
                return items.size();
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.mode) {
            case 0:
                AudioViewHolder holder = (AudioViewHolder) viewHolder;
                ArrayList<Audio> items = this.items;
                holder.title.setText(items.get(position).getAudioname());

                // The listener is detached before setChecked, so restoring the stored flag does
                // not call toggleSelection for a row this holder showed earlier.
                holder.checkBox.setOnCheckedChangeListener(null);

                ArrayList<Audio> items2 = this.items;
                if (items2.get(position).isSelected()) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                // Title clicks and row clicks both start the media player for this position; the
                // codes differ only in ItemClickListener's switch, where both branches do the same
                // thing.
                holder.title.setOnClickListener(new ItemClickListener(this, position, 0));
                holder.layout.setOnClickListener(new ItemClickListener(this, position, 1));
                // Code 0 writes the flag into this Audio element and calls
                // Audioactivity.toggleSelection.
                holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position, 0));
                break;
            default:
                DocumentViewHolder holder2 = (DocumentViewHolder) viewHolder;
                ArrayList<MyCustomFile> items3 = this.items;
                holder2.title.setText(items3.get(position).getFileDisplayName());

                holder2.checkBox.setOnCheckedChangeListener(null);

                ArrayList<MyCustomFile> items4 = this.items;
                if (items4.get(position).isSelected()) {
                    holder2.checkBox.setChecked(true);
                } else {
                    holder2.checkBox.setChecked(false);
                }
                ArrayList<MyCustomFile> items5 = this.items;
                // Non-pdf documents get the book icon; pdf rows, matched in any letter case, keep
                // the icon already in the view.
                if (!items5.get(position).getFileExtension().equalsIgnoreCase("pdf")) {
                    holder2.icon.setImageResource(R.drawable.ic_book);
                }
                // Document title and row clicks go to DocumentClickListener with codes 0 and 1.
                holder2.title.setOnClickListener(new DocumentClickListener(this, position, 0));
                holder2.layout.setOnClickListener(new DocumentClickListener(this, position, 1));
                // Code 3 makes CheckChangeListener target the host cast to DocumentActivity.
                holder2.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position, 3));
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        switch (this.mode) {
            case 0:
                View view = LayoutInflater.from((Audioactivity) activity).inflate(R.layout.fragmentdetails, viewGroup, false);
                AudioViewHolder holder = new AudioViewHolder(view);
                holder.title = (TextView) view.findViewById(R.id.name);
                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.root);
                holder.layout = (LinearLayout) view.findViewById(R.id.lay);
                holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);

                return holder;
            default:
                View view2 = LayoutInflater.from((DocumentActivity) activity).inflate(2131558437, viewGroup, false);
                DocumentViewHolder holder2 = new DocumentViewHolder(view2);
                holder2.title = (TextView) view2.findViewById(R.id.name);
                RelativeLayout layout2 = (RelativeLayout) view2.findViewById(R.id.root);
                holder2.layout = (LinearLayout) view2.findViewById(R.id.lay);
                holder2.checkBox = (CheckBox) view2.findViewById(R.id.checkbox);
                holder2.icon = (ImageView) view2.findViewById(R.id.icon);

                return holder2;
        }

    }

    public AudioAdapter(BaseActivity activity, ArrayList items, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.items = items;
        this.host = activity;
        this.detailHost = activity;
    }


    /**
     * Clears the selected flag on every element, skipping the loop for a null or empty list.
     * notifyDataSetChanged then rebinds all rows so the checkboxes show unchecked. Because binding
     * detaches the listeners before setChecked, the rebind does not call toggleSelection.
     */
    public void clearSelection() {
        switch (this.mode) {
            case 0:
                ArrayList<Audio> audios = this.items;
                if (audios != null && audios.size() > 0) {
                    for (int i = 0; i < this.items.size(); i++) {
                        ArrayList<Audio> audios2 = this.items;
                        audios2.get(i).setSelected(false);
                    }
                }

                notifyDataSetChanged();
                break;
            default:
                ArrayList<MyCustomFile> items = this.items;
                if (items != null && items.size() > 0) {
                    for (int i = 0; i < this.items.size(); i++) {
                        ArrayList<MyCustomFile> items2 = this.items;
                        items2.get(i).setSelected(false);
                    }
                }

                notifyDataSetChanged();
                break;
        }
    }


}
