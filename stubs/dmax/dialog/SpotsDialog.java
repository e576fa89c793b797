package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Stand-in for SpotsDialog (not served here): a plain progress dialog with its message. */
public class SpotsDialog extends AlertDialog {
    private CharSequence message;
    private TextView text;

    public SpotsDialog(Context context, String message, int theme) {
        super(context, theme);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain spinning ProgressBar stands in here for the library's animated row of spots.
        LinearLayout row = new LinearLayout(getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(48, 48, 48, 48);
        row.addView(new ProgressBar(getContext()));
        text = new TextView(getContext());
        text.setText(message);
        text.setPadding(32, 0, 0, 0);
        row.addView(text);
        setContentView(row);
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
        if (text != null) text.setText(message);
    }
}
