/*
 * RecyclerView adapter that renders one of four row kinds chosen by its fixed mode: selectable
 * song rows, selectable document rows, main menu tiles and intruder records. onCreateViewHolder
 * inflates a layout and fills a holder's view fields, and onBindViewHolder casts that holder back
 * and copies one element of the untyped items list into it. Mode, holder class and element class
 * must therefore agree. Checkbox changes go to CheckChangeListener with codes 1 and 4, and row
 * clicks go to ItemActionListener with codes 1 and 2.
 */
package app.gallery.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ItemActionListener;

import app.base.BaseActivity;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import com.ss.gallerylock.vault.hidephoto.BreakActivity.BreakinAlertdataActivity;
import com.ss.gallerylock.vault.hidephoto.AudioActivity.AllSongsActivity;
import com.ss.gallerylock.vault.hidephoto.DocumentActivity.Activity_Alldocuments;
import com.ss.gallerylock.vault.hidephoto.MainActivity;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.model.Audio;
import com.ss.gallerylock.vault.hidephoto.model.Intruder;
import com.ss.gallerylock.vault.hidephoto.model.MainModel;
import com.ss.gallerylock.vault.hidephoto.model.MyCustomFile;

import java.io.File;
import java.util.ArrayList;

/** Mode 0: songs, 1: documents, 2: main menu entries, other: intruder records. */
public final class AlbumAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at construction; every switch below uses it to pick the layout, holder and element
     * type.
     */
    public final int mode;
    /**
     * Read by CheckChangeListener for codes 1 and 4 and cast there to the songs or documents
     * screen; the MainActivity constructor sets it to that activity.
     */
    public Object host;
    /**
     * Cast to a concrete screen class when inflating in modes 0 to 2 and when binding mode 2 and
     * the default mode, so it must be of that class.
     */
    public BaseActivity activity;
    /**
     * Raw list shared with CheckChangeListener, which flips the selected flag of the element at a
     * row's position; it holds Audio, MyCustomFile, MainModel or Intruder elements depending on
     * the mode.
     */
    public ArrayList items;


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
                return items.size();
            case 1:
                return items.size();
            case 2:
            default:
                return items.size();
            case 3:
                return items.size();
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.mode) {
            case 0:
                SongViewHolder holder = (SongViewHolder) viewHolder;
                ArrayList<Audio> items = this.items;
                holder.title.setText(items.get(position).getAudioname());

                // Detaching the listener first keeps setChecked from firing the previous binding's
                // listener, which would change another row's selected flag and notify the host.
                holder.checkBox.setOnCheckedChangeListener(null);

                ArrayList<Audio> items2 = this.items;
                if (items2.get(position).isSelected()) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                // Code 1 makes CheckChangeListener update this Audio element and call
                // toggleSelection on the host cast to AllSongsActivity.
                holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position, 1));
                break;
            case 1:
                FileViewHolder holder2 = (FileViewHolder) viewHolder;
                ArrayList<MyCustomFile> items3 = this.items;
                holder2.title.setText(items3.get(position).getFileDisplayName());

                // Same detach-before-setChecked order as the song branch.
                holder2.checkBox.setOnCheckedChangeListener(null);

                ArrayList<MyCustomFile> items4 = this.items;
                if (items4.get(position).isSelected()) {
                    holder2.checkBox.setChecked(true);
                } else {
                    holder2.checkBox.setChecked(false);
                }
                ArrayList<MyCustomFile> items5 = this.items;
                // Only non-pdf files get the book icon; the comparison ignores case, so "PDF" also
                // counts as pdf, and pdf rows keep the icon already in the view.
                if (!items5.get(position).getFileExtension().equalsIgnoreCase("pdf")) {
                    holder2.icon.setImageResource(R.drawable.ic_book);
                }
                // Code 4 falls to CheckChangeListener's default branch, which targets the host
                // cast to Activity_Alldocuments.
                holder2.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this, position, 4));
                break;
            case 2:
                MainViewHolder holder3 = (MainViewHolder) viewHolder;
                ArrayList<MainModel> arrayList = this.items;
                holder3.name.setText(arrayList.get(position).getName());

                Context ctx = (MainActivity) this.activity;
                ArrayList<MainModel> arrayList2 = this.items;
                // getTxtcolor is used as a color resource id and resolved through ContextCompat
                // with the main activity as context.
                holder3.count.setTextColor(ContextCompat.getColor(ctx, arrayList2.get(position).getTxtcolor()));

                ArrayList<MainModel> arrayList3 = this.items;
                // Concatenating with an empty string turns the count into text; a count of 12
                // shows as "12".
                holder3.count.setText("" + arrayList3.get(position).getItemCount());

                ArrayList<MainModel> arrayList4 = this.items;
                int imgId = arrayList4.get(position).getImage();
                holder3.icon.setImageResource(imgId);

                // The whole tile takes clicks; the listener gets the position and code 1.
                holder3.layout.setOnClickListener(new ItemActionListener(position, 1, this));
                break;
            default:
                IntruderViewHolder holder4 = (IntruderViewHolder) viewHolder;

                BreakinAlertdataActivity breakinAlertdataActivity = (BreakinAlertdataActivity) this.activity;

                TextView textView = holder4.dateTime;
                // Builds the date and time line: date D and time T show as "D  |  T".
                StringBuilder stringBuilder = new StringBuilder();
                ArrayList<Intruder> arrayList5 = this.items;
                stringBuilder.append(arrayList5.get(position).getDate());
                stringBuilder.append("  |  ");
                ArrayList<Intruder> arrayList6 = this.items;
                stringBuilder.append(arrayList6.get(position).getTime());
                textView.setText(stringBuilder.toString());

                ArrayList<Intruder> arrayList7 = this.items;
                String pass = arrayList7.get(position).getPassword();
                holder4.password.setText(pass);

                try {
                    PackageManager pckManager = breakinAlertdataActivity.getPackageManager();
                    ArrayList<Intruder> arrayList8 = this.items;
                    String pName = arrayList8.get(position).getPacName();
                    pckManager.getApplicationIcon(pName);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                ArrayList<Intruder> arrayList9 = this.items;

                // Glide loads the intruder image from the stored file path and ties the request to
                // the activity's lifecycle.
                File imgFile = new File(arrayList9.get(position).getImgIntruder());
                Glide.with(breakinAlertdataActivity).load(imgFile.getAbsolutePath()).into(holder4.image);
                // Intruder rows report clicks with code 2.
                holder4.layout.setOnClickListener(new ItemActionListener(position, 2, this));
                break;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second argument is the view type, not a position. Modes 0 to 2 cast the activity
        // only to get a LayoutInflater, so it must be that mode's screen class; the default branch
        // uses the parent's context instead.
        switch (this.mode) {
            case 0:
                View view = LayoutInflater.from((AllSongsActivity) activity).inflate(R.layout.fragmentdetails, viewGroup, false);
                SongViewHolder holder = new SongViewHolder(view);
                holder.title = (TextView) view.findViewById(R.id.name);
                RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.root);
                LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.lay);
                holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);

                return holder;
            case 1:
                View view2 = LayoutInflater.from((Activity_Alldocuments) activity).inflate(2131558437, viewGroup, false);
                FileViewHolder holder2 = new FileViewHolder(view2);
                holder2.title = (TextView) view2.findViewById(R.id.name);
                RelativeLayout layout3 = (RelativeLayout) view2.findViewById(R.id.root);
                holder2.icon = (ImageView) view2.findViewById(R.id.icon);
                holder2.checkBox = (CheckBox) view2.findViewById(R.id.checkbox);
                return holder2;
            case 2:
                View view3 = LayoutInflater.from((MainActivity) activity).inflate(R.layout.layout_main, viewGroup, false);
                MainViewHolder holder3 = new MainViewHolder(view3);
                holder3.icon = view3.findViewById(R.id.icon);
                holder3.name = view3.findViewById(2131363143);
                holder3.count = view3.findViewById(R.id.count);
                holder3.layout = view3.findViewById(R.id.llnew);

                return holder3;
            default:
                View view4 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intruder_list_item, viewGroup, false);
                IntruderViewHolder viewHolder = new IntruderViewHolder(view4);
                viewHolder.dateTime = (TextView) view4.findViewById(R.id.date);
                viewHolder.image = (ImageView) view4.findViewById(R.id.iv_image);
                viewHolder.password = (TextView) view4.findViewById(R.id.password);
                viewHolder.layout = (LinearLayout) view4.findViewById(R.id.llnew);

                return viewHolder;
        }

    }

    /**
     * Leaves activity, items and host unset; they must be assigned through the public fields
     * before binding, or items.size() and the casts fail.
     */
    public AlbumAdapter(int mode) {
        super();
        this.mode = mode;
    }

    /**
     * Main menu constructor: mode 2, with the activity serving both as inflater context and as
     * host.
     */
    public AlbumAdapter(MainActivity mainActivity, ArrayList items) {
        super();
        this.mode = 2;
        this.activity = mainActivity;
        this.items = items;
        this.host = (MainActivity) mainActivity;
    }
}
