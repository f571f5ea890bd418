/*
 * Waits for each page in the service's web view to finish loading, then asks that page's
 * JavaScript to pass the first tab's inner HTML to the native bridge object named HTMLOUT.
 */
package app.notify;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blogspot.galsalia.fiverbuyerrequestsnotification.MyService;

public class JsWebViewClient extends WebViewClient {

    public final MyService service;

    public JsWebViewClient(MyService service) {
        super();
        this.service = service;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        // Uses the service's web view rather than the webView argument, so this client assumes it
        // is attached to that same view.
        service.webView.loadUrl(
                "javascript:window.HTMLOUT.processContent2(document.querySelectorAll('.tabs > li')[0].innerHTML);"

        );

    }
}
