/*
 * Shows one product document in a web view and feeds the user's form input back to the presenter.
 * onResume asks the presenter for the document at the position that newInstance stored.
 * setDocumentContent loads the wrapped HTML and, once the page finishes, injects a script that
 * sends the whole page markup through the AndroidFunction bridge to checkInputs on every input
 * change. onViewCreated configures the web view and registers that bridge before any load, and
 * onDestroyView tears it down.
 */
package com.lorrerel.view.main.products.catalogue.document.content;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewKt;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.koin.android.ext.android.ComponentCallbackExtKt;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

import com.lorrerel.ResourceIds;
import com.lorrerel.core.app.localization.LocalizedStrings;
import com.lorrerel.utradedelta.R;
import com.lorrerel.view.customViews.LocaleSafeWebView;
import com.lorrerel.view.mvp.BaseMvpFragment;
import com.lorrerel.view.mvp.BaseMvpPresenter;

import java.util.HashMap;

public final class ProductDocumentContentFragment extends BaseMvpFragment implements ProductDocumentContentView {
    static final KProperty[] delegatedProperties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ProductDocumentContentFragment.class), "presenter", "getPresenter()Lcom/lorrerel/view/main/products/catalogue/document/documentContent/ProductDocumentContentPresenter;"))};
    public static final Companion companion = new Companion();
    /**
     * Maps a view id to the found View; it is created on the first getViewById call and emptied by
     * clearViewCache.
     */
    private HashMap viewCache;
    // Presenter is resolved from the "PRODUCTS" Koin scope on first access.
    private final Lazy presenterLazy = LazyKt.lazy((Function0) new Function0() {
        @Override
        public Object invoke() {
            // getOrCreateScope reuses an existing PRODUCTS scope, so this fragment shares it with
            // any other code that opened the same id.
            Scope scope = ComponentCallbackExtKt.getKoin(ProductDocumentContentFragment.this)
                    .getOrCreateScope("PRODUCTS", (Qualifier) QualifierKt.named("PRODUCTS"));
            // Linking lets definitions missing here be resolved from the activity's scope;
            // requireActivity throws if the fragment is detached at first access.
            scope.linkTo(org.koin.androidx.scope.LifecycleOwnerExtKt.getCurrentScope((LifecycleOwner) ProductDocumentContentFragment.this.requireActivity()));
            return (ProductDocumentContentPresenter) scope.get(Reflection.getOrCreateKotlinClass(ProductDocumentContentPresenter.class), null, null);
        }
    });

    /**
     * Registered as AndroidFunction in onViewCreated; the injected script calls onChange with the
     * full page markup once on load and after each input change.
     */
    public final class JSInterface {
        /**
         * Only annotated methods are callable from page JavaScript, and WebView runs them on its
         * own background thread, so checkInputs is entered off the UI thread.
         */
        @JavascriptInterface
        public final void onChange(String str) {
            ProductDocumentContentFragment.this.getDocumentContentPresenter().checkInputs(str);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * For example, newInstance(2) stores 2 under KEY_DOCUMENT_POSITION, which makes onResume
         * call showDocument(2).
         */
        public final ProductDocumentContentFragment newInstance(int i) {
            ProductDocumentContentFragment productDocumentContentFragment = new ProductDocumentContentFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_DOCUMENT_POSITION", i);
            productDocumentContentFragment.setArguments(bundle);
            return productDocumentContentFragment;
        }
    }

    /**
     * The null check is needed because the cache only exists after the first getViewById call.
     */
    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Returns the cached view, otherwise finds and caches it; with no fragment view it returns
     * null without caching. A null from findViewById is stored but reads back as a miss, so that
     * id is searched again.
     */
    @Override
    public View getViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    protected ProductDocumentContentPresenter getDocumentContentPresenter() {
        return (ProductDocumentContentPresenter) this.presenterLazy.getValue();
    }

    @Override
    public BaseMvpPresenter getPresenter() {
        return (BaseMvpPresenter) getDocumentContentPresenter();
    }

    /**
     * Must be called while the fragment view exists, because getViewById returns null otherwise.
     */
    @Override
    public void setDocumentTitle(String str) {
        TextView textView = (TextView) getViewById(ResourceIds.AppResourceIds.txtTitle);
        textView.setText((CharSequence) str);
    }

    @Override
    public void setDocumentContent(String str) {
        LocaleSafeWebView localeSafeWebView = (LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent);
        localeSafeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The script is skipped when the progress bar cannot be found, as after the view
                // is gone; it syncs attributes because innerHTML serializes attributes, not live
                // checked or typed state.
                if ((ProgressBar) ProductDocumentContentFragment.this.getViewById(ResourceIds.AppResourceIds.progressLoad) != null) {
                    // Mirrors checkbox, radio and text input state into the markup and reports the whole page on every change.
                    ((LocaleSafeWebView) ProductDocumentContentFragment.this.getViewById(ResourceIds.AppResourceIds.webContent))
                            .evaluateJavascript("(\n            function() {\n                function onChange(){\n                    var inputs = document.getElementsByTagName('input')\n                    for(var i =0; i<inputs.length; i++) {\n                    if (inputs[i].type == 'checkbox' || inputs[i].type == 'radio') { \n                        if (inputs[i].checked){\n                            inputs[i].setAttribute(\"checked\",\"checked\")\n                        }else{\n                            inputs[i].removeAttribute(\"checked\")\n                        }\n                    }\n                    \n                    if (inputs[i].type == 'text') { \n                        inputs[i].setAttribute(\"value\", inputs[i].value)\n                    }\n                }\n                AndroidFunction.onChange(('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'))\n                }\n            \n                var inputs = document.getElementsByTagName('input')\n                for(var i =0; i<inputs.length; i++) {\n                    if (inputs[i].type == 'checkbox' || inputs[i].type == 'radio') { \n                        inputs[i].addEventListener(\"change\", onChange);\n                    }\n                    if (inputs[i].type == 'text') { \n                        inputs[i].addEventListener(\"input\", onChange);\n                    }\n                }\n                onChange()\n            })();\n            ",
                                    new ValueCallback<String>() {
                                        // Runs after the script, including its first onChange
                                        // report, has finished, so the bar stays visible until the
                                        // presenter has that snapshot.
                                        @Override
                                        public void onReceiveValue(String value) {
                                            ProgressBar bar = (ProgressBar) ProductDocumentContentFragment.this.getViewById(ResourceIds.AppResourceIds.progressLoad);
                                            if (bar != null) {
                                                ViewKt.setVisible(bar, false);
                                            }
                                        }
                                    });
                }
            }

            // Shows the bar at the start of every page load, including the one from
            // loadDataWithBaseURL.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                ProgressBar bar = (ProgressBar) ProductDocumentContentFragment.this.getViewById(ResourceIds.AppResourceIds.progressLoad);
                if (bar != null) {
                    ViewKt.setVisible(bar, true);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links that are not local files are opened outside the app.
                if (url != null && !StringsKt.contains(url, "file:///", false)) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return false;
            }
        });
        ((LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent)).loadDataWithBaseURL("file:///android_asset/", wrapHtml(str), "text/html", "UTF-8", null);
    }

    /**
     * Prefixes an XML declaration using the localized browserEncoding, and wraps content lacking a
     * lowercase <html> in a page with a viewport and white body text. For example, <p>Hi</p>
     * becomes the declaration plus <html><head>…</head><body
     * style='color:#ffffff'><p>Hi</p></body></html>, while <HTML> markup is wrapped again.
     */
    private final String wrapHtml(String str) {
        return "<?xml version=\"1.0\" encoding=\"" + LocalizedStrings.INSTANCE.getString(R.string.browserEncoding) + "\" ?>" + (StringsKt.contains(str, "<html>", false) ? str : "<html><head> <meta name=\"viewport\" content='width=device-width, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, type=\"text/css\",charset=utf-8' ></head><body style='color:#ffffff'>" + str + "</body></html>");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_product_document_content, viewGroup, false);
    }

    /**
     * While getView still returns the web view, this stops loading, blanks the page, turns off
     * JavaScript so no further bridge calls arrive, clears the cache and detaches both clients.
     * Emptying the view cache must come last because every earlier step looks the web view up
     * through it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent)).stopLoading();
        ((LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent)).loadUrl("about:blank");
        LocaleSafeWebView localeSafeWebView = (LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent);
        WebSettings settings = localeSafeWebView.getSettings();
        settings.setJavaScriptEnabled(false);
        ((LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent)).clearCache(true);
        localeSafeWebView = (LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent);
        localeSafeWebView.setWebViewClient(null);
        localeSafeWebView = (LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent);
        localeSafeWebView.setWebChromeClient(null);
        clearViewCache();
    }

    /**
     * Pauses the WebView with the fragment; onResume resumes it only in the branch with arguments.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent)).onPause();
    }

    /**
     * With arguments, asks the presenter for the stored document on every resume and resumes the
     * web view; getInt yields 0 if the key is missing. Without arguments it only calls
     * bindPresenter and leaves the web view paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bundle arguments = getArguments();
        if (arguments != null) {
            int i = arguments.getInt("KEY_DOCUMENT_POSITION");
            getDocumentContentPresenter().showDocument(i);
            ((LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent)).onResume();
            return;
        }
        bindPresenter();
    }

    /**
     * These settings must be in place before setDocumentContent loads a page: the injected script
     * needs JavaScript, LOAD_NO_CACHE bypasses the cache, and wide viewport with overview mode
     * fits the page to the screen width.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        LocaleSafeWebView localeSafeWebView = (LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent);
        WebSettings settings = localeSafeWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        localeSafeWebView = (LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent);
        settings = localeSafeWebView.getSettings();
        settings.setUseWideViewPort(true);
        localeSafeWebView = (LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent);
        settings = localeSafeWebView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        localeSafeWebView = (LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent);
        settings = localeSafeWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        localeSafeWebView = (LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent);
        settings = localeSafeWebView.getSettings();
        settings.setDomStorageEnabled(true);
        localeSafeWebView = (LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent);
        settings = localeSafeWebView.getSettings();
        settings.setPluginState(WebSettings.PluginState.ON);
        localeSafeWebView = (LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent);
        // The transparent background set next lets the fragment's own background show behind
        // wrapHtml's white text; the AndroidFunction bridge added after it becomes visible to
        // scripts from the next page load, so it must precede setDocumentContent.
        localeSafeWebView.setWebChromeClient(new WebChromeClient());
        ((LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent)).setBackgroundColor(Color.TRANSPARENT);
        ((LocaleSafeWebView) getViewById(ResourceIds.AppResourceIds.webContent)).addJavascriptInterface(new JSInterface(), "AndroidFunction");
    }
}
