package loading

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** The "loading ad" dialog shown for a moment before a full-screen ad opens. */
class LoadingAdsDialog(context: Context, theme: Int) : Dialog(context, theme) {
    init {
        // The only content is a ProgressBar, and the theme decides the dialog's look.
        setContentView(ProgressBar(context))
    }
}
