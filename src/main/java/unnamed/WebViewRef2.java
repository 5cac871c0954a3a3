/*
 * Weak reference to a WebView, so holding it does not keep the view reachable; get returns null
 * once the view is collected.
 */
package unnamed;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebViewRef2 extends WeakReference<WebView> {
    public WebViewRef2(WebView webView) {
        super(webView);
    }
}
