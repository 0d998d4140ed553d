/*
 * Activity that shows a web page below a toolbar and dims the page behind a progress indicator
 * while it loads. onCreate reads the title, URL and support flag from the launching Intent,
 * registers observers on WebViewModel, then asks the model for the full link and the selected
 * language. When a link arrives, the activity builds its layout, installs a WebViewClient and
 * loads the page with an Accept-Language header. Page start and finish events set the loading
 * delegate, and language changes reload the current page. Companion.start builds the Intent that
 * the getters read back.
 */
package com.alrelin.veepnnew.presentation.web_view;

import android.annotation.TargetApi;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.alrelin.veepnnew.R;
import com.alrelin.veepnnew.presentation.global.base.BaseActivity;
import com.alrelin.veepnnew.presentation.global.snackbar.ToolbarView;
import com.alrelin.veepnnew.ui.ViewGroupKt;

import java.util.Collections;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.anko.CustomLayoutPropertiesKt;
import org.jetbrains.anko._FrameLayout;
import org.jetbrains.anko._LinearLayout;
import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.anko.$$Anko$Factories$CustomViews;
import org.jetbrains.anko.$$Anko$Factories$Sdk15View;
import org.jetbrains.anko.$$Anko$Factories$Sdk15ViewGroup;

public final class WebViewActivity extends BaseActivity {
    /**
     * Holds the reflected "loading" property that is passed to the delegate's setValue, so index 0
     * must describe that property.
     */
    static final KProperty[] delegates;
    public static final Companion Companion;
    private static String extraSupportKey;
    private static String extraTitleKey;
    private static String extraUrlKey;
    /**
     * Backs the loading flag, and each assignment through it reaches LoadingProperty.afterChange.
     */
    private final ReadWriteProperty<Object, Boolean> loadingDelegate;
    private String titleText;
    private WebViewModel viewModel;
    private WebView webView;
    private WebViewClient webViewClient;
    private String url;
    private ToolbarView toolbar;
    private View loadingView;
    /**
     * Stays "en" until the view model reports a language, so a link that arrives first is
     * requested in English.
     */
    private String language;

    static {
        extraUrlKey = "extra_url";
        extraTitleKey = "extra_title";
        extraSupportKey = "is_support";
        delegates = new KProperty[]{(KProperty) Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(WebViewActivity.class), "loading", "getLoading()Z"))};
        Companion = new Companion();
        WebViewActivity.extraUrlKey = "extra_url";
        WebViewActivity.extraTitleKey = "extra_title";
        WebViewActivity.extraSupportKey = "is_support";
    }

    public WebViewActivity() {
        super();
        final Boolean notLoading = false;
        // Starts as false; the constructor does not call afterChange, so no views are touched
        // before createLayout has made them.
        this.loadingDelegate = new LoadingProperty(notLoading, notLoading, this);
        this.language = "en";
    }

    private void setToolbar(final ToolbarView toolbar) {
        this.toolbar = toolbar;
    }

    private void setLanguageCode(final String language) {
        this.language = language;
    }

    /** The selected language as the page requests' Accept-Language header. */
    private Map<String, String> languageHeaders() {
        return Collections.singletonMap("Accept-Language", this.language);
    }

    /**
     * Goes through the delegate rather than a plain field, so every call shows or hides the
     * indicator, even when the value does not change.
     */
    private void setLoading(final boolean loading) {
        this.loadingDelegate.setValue(this, WebViewActivity.delegates[0], loading);
    }

    /**
     * Reads this.webView, so it must run after createLayout. Each new link replaces the client
     * with a fresh one on the newly built page.
     */
    private void configureWebView() {
        this.webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(final WebView webView, final String url) {
                super.onPageFinished(webView, url);
                WebViewActivity.this.setLoading(false);
            }

            @Override
            public void onPageStarted(final WebView webView, final String url, final Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
                WebViewActivity.this.setLoading(true);
            }

            // The request's header map is a copy, so this changes nothing that is sent: the
            // language goes with loadUrl's headers instead.
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(final WebView webView, final WebResourceRequest webResourceRequest) {
                if (webResourceRequest != null) {
                    final Map<String, String> requestHeaders = webResourceRequest.getRequestHeaders();
                    requestHeaders.put("Accept-Language", WebViewActivity.this.language);
                }
                // The default implementation returns null, which lets the WebView fetch the
                // resource itself.
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
        };
        final WebView webView = this.webView;
        webView.setWebViewClient(this.webViewClient);
        final WebSettings settings = webView.getSettings();
        // JavaScript is on, and scripts may open windows without a user gesture.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
    }

    void showLoadingView() {
        final WebView webView = this.webView;
        // Half alpha lets the progress bar, which sits under the WebView in the frame, show
        // through the page.
        webView.setAlpha(0.5f);
        final View loadingView = this.loadingView;
        loadingView.setVisibility(View.VISIBLE);
    }

    void hideLoadingView() {
        final WebView webView = this.webView;
        webView.setAlpha(1.0f);
        final View loadingView = this.loadingView;
        // GONE also takes the indicator out of layout.
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Both observers are bound to this activity's lifecycle, so callbacks arrive only while it is
     * active and stop when it is destroyed.
     */
    private void observeViewModel() {
        final WebViewModel viewModel = this.viewModel;
        viewModel.getFullLink().observe(this, new Observer<String>() {
            @Override
            public void onChanged(final String link) {
                // A null link is ignored, so no layout is built and the screen stays empty.
                if (link != null) {
                    Log.d(WebViewActivity.this.getClassName(), "webView link: " + link);
                    // The layout is built first because configureWebView and loadUrl use the
                    // webView field it sets. A second link rebuilds the whole screen with a new
                    // WebView and toolbar.
                    WebViewActivity.this.setContentView(WebViewActivity.this.createLayout());
                    WebViewActivity.this.configureWebView();
                    WebViewActivity.this.webView.loadUrl(link, WebViewActivity.this.languageHeaders());
                }
            }
        });
        viewModel.getLanguageName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(final String languageCode) {
                // A null language is ignored and the previous code, "en" at first, stays in use.
                if (languageCode != null) {
                    WebViewActivity.this.setLanguageCode(languageCode);
                    // A page loaded before the language was known is asked for again in it.
                    final WebView page = WebViewActivity.this.webView;
                    // Before any link has arrived, webView is null; the stored language is then
                    // applied by the link observer's loadUrl.
                    if (page != null && page.getUrl() != null) {
                        page.loadUrl(page.getUrl(), WebViewActivity.this.languageHeaders());
                    }
                }
            }
        });
    }

    private boolean isSupported() {
        // A missing extra reads as false, which selects the ordinary link path in onCreate.
        return this.getIntent().getBooleanExtra(WebViewActivity.extraSupportKey, false);
    }

    private String getUrlFromIntent() {
        // Returns null when the extra is absent, and that null is passed to the view model
        // unchanged.
        final String url = this.getIntent().getStringExtra(WebViewActivity.extraUrlKey);
        return url;
    }

    private String getTitleFromIntent() {
        final String title = this.getIntent().getStringExtra(WebViewActivity.extraTitleKey);
        return title;
    }

    /**
     * Builds a full-screen vertical layout: a toolbar on top, then a frame that stacks the
     * progress bar and the WebView. Building it fills the toolbar, loadingView and webView fields,
     * which later steps depend on.
     */
    public final View createLayout() {
        final View layoutView = (View) $$Anko$Factories$CustomViews.INSTANCE.getVERTICAL_LAYOUT_FACTORY().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(this, 0));
        final _LinearLayout linearLayout = (_LinearLayout) layoutView;
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        // The init block runs on the new toolbar; it keeps the toolbar in the field, applies
        // titleText from the Intent and styles the bar.
        ViewGroupKt.addComponent(linearLayout, new ToolbarView(), new Function1<ToolbarView, Unit>() {
            @Override
            public Unit invoke(final ToolbarView toolbarView) {
                WebViewActivity.this.setToolbar(toolbarView);
                toolbarView.setTitle(WebViewActivity.this.titleText);
                toolbarView.setTitleColor(R.color.web_view_toolbar_title);
                toolbarView.setNavigationIcon(R.drawable.ic_back_arrow);
                toolbarView.setBackgroundColorRes(R.color.web_view_toolbar_bg);
                toolbarView.setBackEnabled(true);
                toolbarView.getBackButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View clickedView) {
                        // The toolbar's back arrow goes through the same handling as the system
                        // back key.
                        WebViewActivity.this.onBackPressed();
                    }
                });
                return Unit.INSTANCE;
            }
        });
        final ViewManager manager = linearLayout;
        final View frameView = (View) $$Anko$Factories$Sdk15ViewGroup.INSTANCE.getFRAME_LAYOUT().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(manager), 0));
        final _FrameLayout frameLayout = (_FrameLayout) frameView;
        final ViewManager frameManager = frameLayout;
        final View progressView = (View) $$Anko$Factories$Sdk15View.INSTANCE.getPROGRESS_BAR().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
        final ProgressBar progressBar = (ProgressBar) progressView;
        progressBar.setIndeterminate(true);
        // The tint is applied only from Lollipop on, and only when a drawable exists; older
        // devices keep the default indicator colour. SRC_IN keeps the drawable's shape but fills
        // it with the loading colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
            if (indeterminateDrawable != null) {
                indeterminateDrawable.setColorFilter(ContextCompat.getColor(progressBar.getContext(),
                        R.color.web_view_loading), PorterDuff.Mode.SRC_IN);
            }
        }
        AnkoInternals.INSTANCE.addView(frameManager, progressView);
        final int wrapWidth = CustomLayoutPropertiesKt.getWrapContent();
        final int wrapHeight = CustomLayoutPropertiesKt.getWrapContent();
        // Sized to its content and centred in the frame, so it sits in the middle of the page
        // area.
        progressBar.setLayoutParams(new FrameLayout.LayoutParams(wrapWidth, wrapHeight, Gravity.CENTER));
        this.loadingView = progressBar;
        // Added after the progress bar, so the WebView draws over it and hides it except while
        // dimmed.
        final View webViewChild = (View) $$Anko$Factories$Sdk15View.INSTANCE.getWEB_VIEW().invoke(AnkoInternals.INSTANCE.wrapContextIfNeeded(AnkoInternals.INSTANCE.getContext(frameManager), 0));
        final WebView createdWebView = (WebView) webViewChild;
        AnkoInternals.INSTANCE.addView(frameManager, webViewChild);
        final int matchWidth = CustomLayoutPropertiesKt.getMatchParent();
        final int matchHeight = CustomLayoutPropertiesKt.getMatchParent();
        createdWebView.setLayoutParams(new FrameLayout.LayoutParams(matchWidth, matchHeight));
        this.webView = createdWebView;
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(CustomLayoutPropertiesKt.getMatchParent(), CustomLayoutPropertiesKt.getMatchParent()));
        AnkoInternals.INSTANCE.addView(manager, frameView);
        AnkoInternals.INSTANCE.addView(this, layoutView);
        return layoutView;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider returns the same WebViewModel across configuration changes of this
        // activity.
        final ViewModel model = ViewModelProviders.of(this).get(WebViewModel.class);
        this.viewModel = (WebViewModel) model;
        this.url = this.getUrlFromIntent();
        this.titleText = this.getTitleFromIntent();
        // Observers are registered before the requests below, so their results reach this
        // activity.
        this.observeViewModel();
        // The support flag chooses which view model method builds the link from the Intent URL.
        if (this.isSupported()) {
            final WebViewModel viewModel = this.viewModel;
            final String url = this.url;
            viewModel.makeSupportFullLink(url);
        }
        else {
            final WebViewModel viewModel = this.viewModel;
            final String url = this.url;
            viewModel.makeFullLink(url);
        }
        final WebViewModel viewModel = this.viewModel;
        // Requested after the link, so the page may load first with "en" and then reload once the
        // language arrives.
        viewModel.loadSelectedLanguage();
    }
    
    /**
     * Launch helper: it packs the title, URL and support flag into an Intent under the keys the
     * activity reads back.
     */
    public static final class Companion
    {
        private Companion() {
        }

        /**
         * Without a flag the page is opened on the ordinary link path.
         */
        public final void start(final Context context, final String title, final String url) {
            this.start(context, title, url, false);
        }

        /** start with its default argument: bit 8 of the mask leaves out the support flag. */
        public static void start$default(final Companion companion, final Context context, final String title, final String url, final boolean isSupport, final int mask, final Object marker) {
            // For example, mask 8 with isSupport true still starts with false, while mask 0 passes
            // the caller's value through.
            companion.start(context, title, url, (mask & 8) != 0 ? false : isSupport);
        }

        /**
         * Each extra uses the same static key that the activity's getters read, so changing a key
         * changes both sides together.
         */
        public final void start(final Context context, final String title, final String url, final boolean isSupport) {
            final Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra(this.getTitleKey(), title);
            intent.putExtra(this.getUrlKey(), url);
            intent.putExtra(this.getSupportKey(), isSupport);
            context.startActivity(intent);
        }
        
        /**
         * Exposes the extra keys so callers can build or read the Intent themselves.
         */
        public final String getTitleKey() {
            return WebViewActivity.extraTitleKey;
        }
        
        public final String getUrlKey() {
            return WebViewActivity.extraUrlKey;
        }
        
        public final String getSupportKey() {
            return WebViewActivity.extraSupportKey;
        }
    }
}
