/*
 * Shows the documents already stored in the vault and lets the user open, delete or move them out.
 * The list comes from VaultDatabase.getDocuments and is shared through
 * AppConstants.selectedVideos, so openDocument can index it by the same positions the adapter
 * shows. The floating button opens Activity_Alldocuments with request code 260, and
 * onActivityResult reloads the list when that request returns. Selection works as in the picker,
 * through toggleSelection and a contextual ActionMode. The delete and remove-from-vault dialogs
 * hand their yes button to DeleteClickListener with codes 0 and 1.
 */
package com.ss.gallerylock.vault.hidephoto.DocumentActivity;

import app.gallery.ui.AudioAdapter;
import app.gallery.ui.DocumentItemListener;
import app.gallery.ui.DocumentSelectionListener;

import app.vault.AppConstants;
import app.vault.VaultDatabase;

import app.onboarding.SwitchClickListener;
import app.listeners.ClickListener;
import documents.DeleteClickListener;
import app.listeners.DialogDismissListener;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ss.gallerylock.vault.hidephoto.R;
import com.ss.gallerylock.vault.hidephoto.model.MyCustomFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import androidx.appcompat.app.ActionBar;
import app.base.BaseActivity;

public class DocumentActivity extends BaseActivity
        implements android.view.View.OnClickListener, ActionMode.Callback, DocumentSelectionListener, DocumentItemListener {

    public LinearLayout emptyLayout;
    public RelativeLayout contentLayout;
    public AudioAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Holds whatever getDocuments returned, which may be null. When it is null, the empty view is
     * shown instead of the list.
     */
    public ArrayList<MyCustomFile> documents;
    public VaultDatabase documentLoader;
    public Button actionButton;
    public final DocumentActivity activity = DocumentActivity.this;

    /**
     * File ids of the selected rows, not adapter positions. It is replaced with a fresh list
     * whenever a mode starts, ends, or the picker is opened.
     */
    public ArrayList<Integer> selectedIds = new ArrayList<>();
    public ActionMode actionMode;

    public FloatingActionButton addButton;

    /**
     * Reacts only to the view with id fab. Any active action mode is ended first, so no selection
     * remains when the list is reloaded on return. Request code 260 must match the check in
     * onActivityResult.
     */
    @Override
    public void onClick(View dialogInterface) {

        if (dialogInterface.getId() == R.id.fab) {
            if (actionMode != null) {
                actionMode.finish();
                selectedIds = new ArrayList<>();
                adapter.clearSelection();
            }
            startActivityForResult(new Intent(activity, Activity_Alldocuments.class), 260);
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558625);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(2131231164);
        actionBar.setDisplayHomeAsUpEnabled(true);
        TextView title = toolbar.findViewById(R.id.tv_title);
        title.setText(getResources().getString(2131952143));

        // Replaces the process-wide VM policy with one built with no detections, so no StrictMode
        // VM checks apply afterwards.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        documentLoader = new VaultDatabase(activity);

        contentLayout = findViewById(R.id.content_view);
        emptyLayout = findViewById(R.id.empty_view);
        actionButton = findViewById(R.id.button);

        addButton = findViewById(R.id.fab);
        addButton.setImageResource(2131231231);
        // Clicks on the floating button go through SwitchClickListener with code 25, not straight
        // to this activity.
        addButton.setOnClickListener(new SwitchClickListener(this, 25));

        recyclerView = findViewById(R.id.my_recycler_view);
        documents = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The same list object is stored in both the shared field and documents. The adapter and
        // openDocument therefore see identical positions.
        ArrayList<MyCustomFile> allV = documentLoader.getDocuments();
        AppConstants.selectedVideos = allV;
        documents = allV;

        // Only null selects the empty view. A non-null empty list still shows the content layout,
        // just with no rows.
        if (documents != null) {
            AudioAdapter adapter1 = new AudioAdapter(activity, documents, 1);
            adapter = adapter1;
            recyclerView.setAdapter(adapter1);
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
        // The action button's click is handled by ClickListener with code 13.
        actionButton.setOnClickListener(new ClickListener(this, 13));
    }

    @Override
    public final void onActivityResult(int i0, int i1, Intent intent) {
        // The list reloads for request 260 whatever the result code is, so it reloads even when
        // the picker was backed out of.
        if (i0 == 260) {
            AppConstants.selectedVideos = new ArrayList<>();

            ArrayList<MyCustomFile> allV = documentLoader.getDocuments();
            AppConstants.selectedVideos = allV;
            documents = allV;

            if (allV != null) {
                // A new adapter replaces the old one, so any selection state held by the previous
                // adapter is dropped.
                AudioAdapter adapter1 = new AudioAdapter(activity, documents, 1);
                adapter = adapter1;
                recyclerView.setAdapter(adapter1);
                emptyLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                contentLayout.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        super.onActivityResult(i0, i1, intent);
    }

    /**
     * Same rules as the picker's toggleSelection: b = true may start the mode, and reaching zero
     * selections finishes it. position indexes adapter.items.
     */
    public final void toggleSelection(int position, boolean b) {
        if (b && actionMode == null) {
            selectedIds = new ArrayList<>();
            actionMode = startActionMode(DocumentActivity.this);
        }
        MyCustomFile file = (MyCustomFile) adapter.items.get(position);
        if (file != null) {
            if (actionMode != null) {
                if (selectedIds.contains(file.getFileId())) {
                    selectedIds.remove((Integer) file.getFileId());
                } else {
                    selectedIds.add(file.getFileId());
                }
                if (selectedIds.size() > 0)
                    actionMode.setTitle(String.valueOf(selectedIds.size()) + " Selected");
                else {
                    actionMode.setTitle("0 Selected");
                    actionMode.finish();
                }
            }
        }
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mActionMode, Menu menu) {
        // Storing the mode here means actionMode is already set while startActionMode is still
        // running, before its return value is assigned.
        actionMode = mActionMode;
        MenuInflater inflater = mActionMode.getMenuInflater();
        inflater.inflate(2131689477, menu);
        return true;
    }

    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mActionMode, MenuItem menuitem) {
        int itemId = menuitem.getItemId();
        // Both dialogs show the current selectedIds count. DeleteClickListener receives this
        // activity and the dialog, with code 0 for delete and 1 for moving items out.
        if (itemId == R.id.action_delete) {
            final Dialog dialog1 = new Dialog(activity, 2132017495);
            dialog1.setContentView(2131558578);
            LinearLayout no = dialog1.findViewById(R.id.ll_no);
            LinearLayout yes = dialog1.findViewById(R.id.ll_yes);
            TextView textView = dialog1.findViewById(R.id.tv_message);
            textView.setText("This " + selectedIds.size() + " (s) Docs will be delete and can not be Recovered.");
            no.setOnClickListener(new DialogDismissListener(dialog1, 12));
            yes.setOnClickListener(new DeleteClickListener(this, dialog1, 0));
            dialog1.show();
        } else if (itemId == R.id.action_removefromvault) {
            final Dialog dialog2 = new Dialog(activity, 2132017495);
            dialog2.setContentView(2131558811);
            LinearLayout no = dialog2.findViewById(R.id.ll_no);
            LinearLayout yes = dialog2.findViewById(R.id.ll_yes);
            TextView textView = dialog2.findViewById(R.id.tv_message);
            textView.setText("Are you sure you want to move " + selectedIds.size() + " item (s) out of Gallery Lock?.");
            no.setOnClickListener(new DialogDismissListener(dialog2, 13));
            yes.setOnClickListener(new DeleteClickListener(this, dialog2, 1));
            dialog2.show();
        }
        return false;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        selectedIds = new ArrayList<>();
        adapter.clearSelection();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * i0 is a position in AppConstants.selectedVideos. The item's new file path is opened, not its
     * original one.
     */
    public final void openDocument(int i0) {
        String mPath = ((MyCustomFile) AppConstants.selectedVideos.get(i0)).getNewfilepath();

        try {
            File file = new File(mPath);
            // Despite the variable name, this holds the stored file extension. It is compared
            // without regard to case.
            String mimeType = ((MyCustomFile) AppConstants.selectedVideos.get(i0)).getFileExtension();

            // doc and docx are sent as "application/msword" with a read grant on the content URI.
            // The authority here is a fixed string.
            if (mimeType.equalsIgnoreCase("doc") || mimeType.equalsIgnoreCase("docx")) {
                Uri localUri = FileProvider.getUriForFile(this, "com.ss.gallerylock.vault.hidephoto.fileprovider", file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(localUri, "application/msword");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
            } else if (mimeType.equalsIgnoreCase("xls") || mimeType.equalsIgnoreCase("xlsx")) {
                file = new File(mPath);
                // This branch builds the authority from the package name plus ".fileprovider".
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setDataAndType(uri, "application/vnd.ms-excel");
                // setFlags replaces every earlier flag, so the CLEAR_TOP flag set above is
                // overwritten and the intent carries only the read grant.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Only the spreadsheet branch catches a missing viewer locally. The other
                    // branches fall through to the outer catch and its string resource.
                    Toast.makeText(this, "Application not found", Toast.LENGTH_SHORT).show();
                }
            } else {
                Uri localUri = FileProvider.getUriForFile(this, "com.ss.gallerylock.vault.hidephoto.fileprovider", file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Other extensions are sent with the platform MIME type for the extension, falling
                // back to "application/<ext>" when none is known.
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(mimeType.toLowerCase(Locale.ROOT));
                if (type == null) {
                    type = "application/" + mimeType;
                }
                intent.setDataAndType(localUri, type);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(intent);
            }

        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(),
                    getString(2131952205), Toast.LENGTH_LONG)
                    .show();
        }
    }

}
