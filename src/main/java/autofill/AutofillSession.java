/*
 * Derives a child AutofillId for a virtual id from a content-capture session and a view. It does
 * this only on API 29 or newer and returns null on older versions.
 */
package autofill;

import android.os.Build;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import java.util.Objects;

public final class AutofillSession {
    public final Object session;
    public final View view;

    public AutofillSession(final ContentCaptureSession session, final View view) {
        this.session = session;
        this.view = view;
    }

    public final AutofillId toAutofillId(final long virtualId) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession contentCaptureSession = (ContentCaptureSession) this.session;
            // The holder returned for the view supplies the parent AutofillId. If no holder is
            // returned, requireNonNull throws a NullPointerException before the cast is reached.
            ObjectHolder holder = com.bumptech.glide.c_2.q(this.view);
            Objects.requireNonNull(holder);
            return ContentCaptureHelper.newAutofillId(contentCaptureSession, (AutofillId) holder.value, virtualId);
        }
        return null;
    }
}
