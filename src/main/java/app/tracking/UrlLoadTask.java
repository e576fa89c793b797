/*
 * Runnable that loads a stored URL into a stored WebView when it runs.
 */
package app.tracking;

import android.webkit.WebView;

public final class UrlLoadTask implements Runnable {
    public final int type;
    public final WebView webView;
    public final String url;

    public UrlLoadTask(WebView webView, int type, String url) {
        super();
        this.type = type;
        this.webView = webView;
        this.url = url;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        // Both branches call loadUrl the same way, so any type value gives the same result.
        switch (type) {
            case 0:
                webView.loadUrl(url);
                return;
            default:
                webView.loadUrl(url);
                return;
        }
    }
}
