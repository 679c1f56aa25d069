/*
 * Runs a headless WebView inside a started service to carry out a check backed by SecurityCheck,
 * then reports the outcome by broadcasting to CYFWebViewBroadCastReceiver. onCreate and
 * onStartCommand both post to one main-thread Handler, so the WebView and SecurityCheck are
 * created before the start intent's URL, session and start time are stored and the start page is
 * loaded. When that page finishes, evaluateSecurityScript runs a script built from the stored URL
 * and device values. SecurityCheck, exposed to the page as a JavaScript interface, reports
 * completion through its listener, which releases the WebView, broadcasts the status and stops the
 * service. A load, HTTP or SSL error instead sends a cancel broadcast and shuts the service down.
 */
package com.lormeto.cyfsecurity;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.logging.AppLogger;
import app.touch.ErrorReporter;
import app.touch.SecurityCheck;
import app.touch.StringDecoder;

public class CYFWebViewService extends Service {
    static String queryKey;
    static String cancelExtra;
    static String enabledExtra;
    static String startUrl;
    /**
     * Created in initWebView and set back to null only by destroyWebView. Every use goes through
     * main-thread Handler posts or WebView callbacks, which also run on the main thread.
     */
    private WebView webView;
    static String systemVersionParam;
    static String interfaceName;
    static String basePathSegment;
    static String initErrorPrefix;
    static String logTag;
    static String hardwareParam;
    static String sessionParam;
    /**
     * Optional. When set, it is added as a query parameter to the script URL, and c_2.l().Q(14) is
     * called after the script is evaluated.
     */
    private String sessionId;
    static String tokenExtra;
    /**
     * Start time taken from the start intent. When absent, evaluateSecurityScript falls back to
     * SecurityCheck's own start time.
     */
    private String startTime;
    static String evaluateErrorPrefix;
    static String modelParam;
    static String createErrorPrefix;
    static String webViewDestroyErrorPrefix;
    static String queryValue;
    /**
     * Created once in initWebView. It supplies the device values for the script URL, serves as the
     * page's JavaScript interface, and holds the values sent in the status broadcast.
     */
    private SecurityCheck securityCheck;
    static String destroyErrorPrefix;
    static String loadErrorPrefix;
    static String startTimeParam;
    /**
     * Base for the script URL built in evaluateSecurityScript. The page actually loaded is the
     * static startUrl.
     */
    private String url;
    static String finishExtra;
    static String listExtra;
    static String scriptPrefix;
    /**
     * Bound to the main looper, so WebView creation, loading and teardown happen on the main
     * thread whichever thread calls the service methods.
     */
    private final Handler mainHandler;
    static String scriptSuffix;
    static String appIdParam;
    static String broadcastAction;
    static String pathSegment;
    static String androidIdParam;
    static String stopErrorPrefix;
    static String codeExtra;
    static String broadcastErrorPrefix;

    static {
        CYFWebViewService.initKeys(false);
    }

    public CYFWebViewService() {
        super();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The intent names the receiver class explicitly, so only that component gets the broadcast.
     * The token is included only while the check is active. The threat list and the code are null
     * when no SecurityCheck exists.
     */
    private synchronized void broadcastStatus() {
        try {
            Intent intent = new Intent(this, CYFWebViewBroadCastReceiver.class);
            intent.setAction(CYFWebViewService.broadcastAction);
            intent.putExtra(CYFWebViewService.tokenExtra, this.getSessionToken());
            intent.putExtra(CYFWebViewService.listExtra, this.getThreatList());
            intent.putExtra(CYFWebViewService.enabledExtra, this.isSecurityActive());
            intent.putExtra(CYFWebViewService.codeExtra, this.getStatusCode());
            this.sendBroadcast(intent);
            return;
        }
        catch(Exception exception) {
            AppLogger.d(CYFWebViewService.logTag, CYFWebViewService.broadcastErrorPrefix + exception.getMessage());
        }
    }

    /**
     * Boxed so that a missing SecurityCheck can be reported as null instead of a code.
     */
    private Integer getStatusCode() {
        return this.securityCheck == null ? null : this.securityCheck.getStatusCode();
    }

    private boolean isSecurityActive() {
        return this.securityCheck != null && this.securityCheck.isActive() ? true : false;
    }

    /**
     * Decodes every key, extra name, URL part and log prefix used by the service. The static
     * initializer calls it, so the values are ready before any instance runs. With repeat set, the
     * assignments run twice.
     */
    public static void initKeys(boolean repeat) {
        if (repeat) {
            CYFWebViewService.initKeys(false);
        }
        CYFWebViewService.destroyErrorPrefix = StringDecoder.decode("");
        CYFWebViewService.logTag = StringDecoder.decode("");
        CYFWebViewService.stopErrorPrefix = StringDecoder.decode("");
        CYFWebViewService.cancelExtra = StringDecoder.decode("");
        CYFWebViewService.queryKey = StringDecoder.decode("");
        CYFWebViewService.createErrorPrefix = StringDecoder.decode("");
        CYFWebViewService.queryValue = StringDecoder.decode("");
        CYFWebViewService.pathSegment = StringDecoder.decode("");
        CYFWebViewService.webViewDestroyErrorPrefix = StringDecoder.decode("");
        CYFWebViewService.initErrorPrefix = StringDecoder.decode("");
        CYFWebViewService.basePathSegment = StringDecoder.decode("");
        CYFWebViewService.modelParam = StringDecoder.decode("");
        CYFWebViewService.hardwareParam = StringDecoder.decode("");
        CYFWebViewService.broadcastAction = StringDecoder.decode("");
        CYFWebViewService.broadcastErrorPrefix = StringDecoder.decode("");
        CYFWebViewService.loadErrorPrefix = StringDecoder.decode("");
        CYFWebViewService.startTimeParam = StringDecoder.decode("");
        CYFWebViewService.scriptPrefix = StringDecoder.decode("");
        CYFWebViewService.enabledExtra = StringDecoder.decode("");
        CYFWebViewService.appIdParam = StringDecoder.decode("");
        CYFWebViewService.androidIdParam = StringDecoder.decode("");
        CYFWebViewService.tokenExtra = StringDecoder.decode("");
        CYFWebViewService.startUrl = StringDecoder.decode("");
        CYFWebViewService.finishExtra = StringDecoder.decode("");
        CYFWebViewService.scriptSuffix = StringDecoder.decode("");
        CYFWebViewService.codeExtra = StringDecoder.decode("");
        CYFWebViewService.listExtra = StringDecoder.decode("");
        CYFWebViewService.systemVersionParam = StringDecoder.decode("");
        CYFWebViewService.interfaceName = StringDecoder.decode("");
        CYFWebViewService.sessionParam = StringDecoder.decode("");
        CYFWebViewService.evaluateErrorPrefix = StringDecoder.decode("");
    }

    private String[] getThreatList() {
        return this.securityCheck != null ? this.securityCheck.getThreatList() : null;
    }

    /**
     * Teardown is posted to the main thread because WebView methods must run there. The
     * synchronized modifier guards only the posting, not the teardown, which runs later.
     */
    private synchronized void releaseWebView() {
        try {
            this.mainHandler.post(new Runnable() {
                static String resetUrl;
                static String interfaceName;

                static {
                    initKeys(false);
                }

                public static void initKeys(boolean repeat) {
                    if (repeat) {
                        initKeys(false);
                    }
                    resetUrl = StringDecoder.decode("");
                    interfaceName = StringDecoder.decode("");
                }

                @Override
                public void run() {
                    try {
                        if(CYFWebViewService.this.webView != null) {
                            CYFWebViewService.this.webView.stopLoading();
                            CYFWebViewService.this.webView.removeJavascriptInterface(interfaceName);
                            CYFWebViewService.this.webView.clearHistory();
                            CYFWebViewService.this.webView.clearCache(true);
                            // The clients are detached before the reset load below. As a result,
                            // that load fires neither onPageFinished, which would evaluate the
                            // script again, nor the error callbacks, which would call shutdown
                            // again.
                            CYFWebViewService.this.webView.setWebViewClient(null);
                            CYFWebViewService.this.webView.setWebChromeClient(null);
                            CYFWebViewService.this.webView.loadUrl(resetUrl);
                            CYFWebViewService.this.webView.clearFormData();
                            CYFWebViewService.this.webView.clearSslPreferences();
                            CYFWebViewService.this.webView.clearFocus();
                            CYFWebViewService.this.webView.clearView();
                            CYFWebViewService.this.webView.removeAllViewsInLayout();
                            CYFWebViewService.this.webView.removeAllViews();
                            CYFWebViewService.this.webView.clearAnimation();
                            // Destroy is deferred by 50 ms as a separate main-thread message
                            // rather than run inline. If a second release runs before the first
                            // destroy, as shutdown followed by onDestroy can cause, a second
                            // destroy is scheduled, and destroyWebView's null check makes it a
                            // no-op.
                            CYFWebViewService.this.mainHandler.postDelayed(new Runnable() {
                                @Override  // java.lang.Runnable
                                public void run() {
                                    CYFWebViewService.this.destroyWebView();
                                }
                            }, 50);
                            return;
                        }

                        return;
                    }
                    catch(Exception ignored) {
                        return;
                    }
                }
            });
            return;
        }
        catch(Exception exception) {
            AppLogger.d(CYFWebViewService.logTag, CYFWebViewService.stopErrorPrefix + exception.getMessage());
            ErrorReporter.report(exception);
        }
    }

    /**
     * The cancel broadcast goes out first, then the WebView teardown is posted, SecurityCheck is
     * released and the service stops. stopSelf then leads to onDestroy, which posts another
     * release.
     */
    private synchronized void shutdown() {
        this.sendCancelBroadcast();
        this.releaseWebView();
        this.securityCheck.release();
        this.stopSelf();
    }

    /**
     * Uses the same action and target as the status broadcast but carries only the cancel flag,
     * set to true. shutdown sends it when a page request fails.
     */
    private synchronized void sendCancelBroadcast() {
        try {
            Intent intent = new Intent(this, CYFWebViewBroadCastReceiver.class);
            intent.setAction(CYFWebViewService.broadcastAction);
            intent.putExtra(CYFWebViewService.cancelExtra, true);
            this.sendBroadcast(intent);
        }
        catch(Exception exception) {
            AppLogger.d(CYFWebViewService.logTag, CYFWebViewService.broadcastErrorPrefix + exception.getMessage());
        }
    }

    /**
     * Runs on the main thread from the post in onCreate. The WebView is built on the application
     * context, and layer type 2 is a hardware layer. SecurityCheck is created only when none
     * exists; its completion listener releases the WebView, broadcasts the status and stops the
     * service, in that order.
     */
    private void initWebView() {
        try {
            this.webView = new WebView(this.getApplicationContext());
            this.webView.setAccessibilityDelegate(null);
            this.webView.setLayerType(2, null);
            if(this.securityCheck == null) {
                this.securityCheck = new SecurityCheck(this.getApplication(), new SecurityCheck.Listener() {
                    @Override
                    public void onComplete() {
                        CYFWebViewService.this.onCheckFinished();
                        CYFWebViewService.this.broadcastStatus();
                        CYFWebViewService.this.stopSelf();
                    }
                });
                return;
            }
        }
        catch(Exception exception) {
            AppLogger.d(CYFWebViewService.logTag, CYFWebViewService.initErrorPrefix + exception.getMessage());
            // On failure only the finish flag is broadcast and the error reported. The exception
            // stops here, so the stopSelf in onCreate's runnable is not reached and the service
            // keeps running.
            this.sendFinishBroadcast();
            ErrorReporter.report(exception);
        }
    }

    /**
     * Called from onPageFinished, which can fire more than once for a load, so the script may be
     * evaluated several times. The stored url must be non-null, which onStartCommand checks before
     * loading. For a stored URL with path /a, the result is /a followed by the two decoded
     * segments, then the fixed query pair, start time, system version, model, hardware type, app
     * identifier, Android ID and, if present, the session, in that order. Uri.Builder
     * percent-encodes each segment and value.
     */
    private synchronized void evaluateSecurityScript() {
        try {
            StringBuilder script = new StringBuilder();
            Uri.Builder builder = Uri.parse(this.url).buildUpon();
            builder.appendPath(CYFWebViewService.basePathSegment);
            builder.appendPath(CYFWebViewService.pathSegment);
            builder.appendQueryParameter(CYFWebViewService.queryKey, CYFWebViewService.queryValue);
            // The start time from the start intent wins. SecurityCheck's start time is used only
            // when that extra was absent.
            builder.appendQueryParameter(CYFWebViewService.startTimeParam, this.startTime != null ? this.startTime : this.securityCheck.startTime());
            builder.appendQueryParameter(CYFWebViewService.systemVersionParam, this.securityCheck.systemVersion());
            builder.appendQueryParameter(CYFWebViewService.modelParam, this.securityCheck.model());
            builder.appendQueryParameter(CYFWebViewService.hardwareParam, this.securityCheck.hardWareType());
            builder.appendQueryParameter(CYFWebViewService.appIdParam, this.securityCheck.appIdentifier());
            builder.appendQueryParameter(CYFWebViewService.androidIdParam, this.securityCheck.androidId());
            if(this.sessionId != null) {
                builder.appendQueryParameter(CYFWebViewService.sessionParam, this.sessionId);
            }

            script.append(CYFWebViewService.scriptPrefix);
            script.append(builder.toString());
            script.append(CYFWebViewService.scriptSuffix);
            // No callback is passed, so the script's return value is discarded.
            this.webView.evaluateJavascript(script.toString(), null);
            if(this.sessionId != null) {
                c_2.l().Q(14);
            }
            return;
        }
        catch(Exception exception) {
            AppLogger.d(CYFWebViewService.logTag, CYFWebViewService.evaluateErrorPrefix + exception.getMessage());
            ErrorReporter.report(exception);
        }
    }

    private synchronized void sendFinishBroadcast() {
        try {
            Intent intent = new Intent(this, CYFWebViewBroadCastReceiver.class);
            intent.setAction(CYFWebViewService.broadcastAction);
            intent.putExtra(CYFWebViewService.finishExtra, true);
            this.sendBroadcast(intent);
        }
        catch(Exception exception) {
            AppLogger.d(CYFWebViewService.logTag, CYFWebViewService.broadcastErrorPrefix + exception.getMessage());
        }
    }

    /**
     * Only releases the WebView. The status broadcast and stopSelf follow from the completion
     * listener that calls this.
     */
    private synchronized void onCheckFinished() {
        this.releaseWebView();
    }

    @Override  // android.app.Service
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can only be started, not bound.
        return null;
    }

    @Override  // android.app.Service
    public void onCreate() {
        super.onCreate();
        try {
            // WebView creation is posted rather than done inline. onStartCommand posts to the same
            // Handler after onCreate returns, so initWebView runs before the start intent is
            // handled.
            this.mainHandler.post(new Runnable() {
                static String logTag;
                static String errorPrefix;

                static {
                    initKeys(false);
                }

                public static void initKeys(boolean repeat) {
                    if (repeat) {
                        initKeys(false);
                    }
                    logTag = StringDecoder.decode("");
                    errorPrefix = StringDecoder.decode("");
                }

                @Override  // java.lang.Runnable
                public void run() {
                    try {
                        CYFWebViewService.this.initWebView();
                    }
                    catch(Exception exception) {
                        AppLogger.d(logTag, errorPrefix + exception.getMessage());
                        CYFWebViewService.this.stopSelf();
                    }
                }
            });
            return;
        }
        catch(Exception exception) {
            AppLogger.d(CYFWebViewService.logTag, CYFWebViewService.createErrorPrefix + exception.getMessage());
            this.stopSelf();
        }
    }

    @Override  // android.app.Service
    public void onDestroy() {
        // Releasing here covers stops that did not pass through shutdown or the completion
        // listener. The teardown itself is posted and runs after onDestroy returns.
        super.onDestroy();
        try {
            this.releaseWebView();
            this.stopSelf();
        }
        catch(Exception exception) {
            AppLogger.d(CYFWebViewService.logTag, CYFWebViewService.destroyErrorPrefix + exception.getMessage());
        }
    }

    @Override  // android.app.Service
    public int onStartCommand(final Intent intent, int flags, int startId) {
        this.mainHandler.post(new Runnable() {
            static String sessionExtra;
            static String logTag;
            static String urlExtra;
            static String errorPrefix;
            static String startTimeExtra;

            static {
                initKeys(false);
            }

            public static void initKeys(boolean repeat) {
                if (repeat) {
                    initKeys(false);
                }
                sessionExtra = StringDecoder.decode("");
                logTag = StringDecoder.decode("");
                urlExtra = StringDecoder.decode("");
                errorPrefix = StringDecoder.decode("");
                startTimeExtra = StringDecoder.decode("");
            }

            @Override  // java.lang.Runnable
            public void run() {
                try {
                    // Each start command overwrites these values, so a later start replaces the
                    // URL, session and start time of an earlier one.
                    String url = intent.getStringExtra(urlExtra);
                    String sessionId = intent.getStringExtra(sessionExtra);
                    CYFWebViewService.this.startTime = intent.getStringExtra(startTimeExtra);
                    CYFWebViewService.this.url = url;
                    CYFWebViewService.this.sessionId = sessionId;
                    // Loading needs both the WebView from initWebView and a URL. With either one
                    // missing, the start command only records the extras and nothing loads.
                    if(CYFWebViewService.this.webView != null && CYFWebViewService.this.url != null) {
                        CYFWebViewService.this.loadSecurityPage();
                    }
                } catch(Exception exception) {
                    AppLogger.d(logTag, errorPrefix + exception.getMessage());
                }
            }
        });
        // If the process is killed, the system does not restart the service to deliver a null
        // intent.
        return START_NOT_STICKY;

    }

    /**
     * Public, but it must be called on the main thread with webView and securityCheck already set.
     */
    public void loadSecurityPage() {
        try {
            WebSettings settings = this.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            // Cache mode 2 is LOAD_NO_CACHE, so every load goes to the network. File access and
            // DOM storage are turned off.
            settings.setCacheMode(2);
            settings.setAllowFileAccess(false);
            settings.setDomStorageEnabled(false);
            // Exposes the SecurityCheck object to page JavaScript under the decoded interface
            // name. releaseWebView removes it under its own separately decoded name.
            this.webView.addJavascriptInterface(this.securityCheck, CYFWebViewService.interfaceName);
            this.webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    // Returning true marks console messages as handled, which keeps the default
                    // handler from writing them to the log.
                    return true;
                }
            });
            this.webView.setWebViewClient(new WebViewClient() {
                static String errorPrefix;
                static String logTag;

                static {
                    initKeys(false);
                }

                public static void initKeys(boolean repeat) {
                    if (repeat) {
                        initKeys(false);
                    }
                    errorPrefix = StringDecoder.decode("");
                    logTag = StringDecoder.decode("");
                }

                @Override  // android.webkit.WebViewClient
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    try {
                        CYFWebViewService.this.evaluateSecurityScript();
                    } catch(Exception exception) {
                        AppLogger.d(logTag, errorPrefix + exception.getMessage());
                    }

                }

                @Override  // android.webkit.WebViewClient
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    // Any failed request, subresources included, ends the whole run through
                    // shutdown. The same holds for HTTP error statuses below.
                    CYFWebViewService.this.shutdown();
                    super.onReceivedError(view, request, error);
                }

                @Override  // android.webkit.WebViewClient
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse response) {
                    CYFWebViewService.this.shutdown();
                    super.onReceivedHttpError(view, request, response);
                }

                @Override  // android.webkit.WebViewClient
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    CYFWebViewService.this.shutdown();
                    // The default handler cancels the request, so pages with SSL errors are never
                    // loaded past the error.
                    super.onReceivedSslError(view, handler, error);
                }
            });
            // Loads the fixed start URL. The stored url is used only later, to build the script.
            this.webView.loadUrl(CYFWebViewService.startUrl);
        }
        catch(Exception exception) {
            AppLogger.d(CYFWebViewService.logTag, CYFWebViewService.loadErrorPrefix + exception.getMessage());
            ErrorReporter.report(exception);
        }
    }

    /**
     * Runs on the main thread from the delayed post. Nulling the field makes later releases and
     * destroys skip the WebView.
     */
    private void destroyWebView() {
        try {
            if(this.webView != null) {
                this.webView.destroy();
                this.webView = null;
            }
            return;
        }
        catch(Exception exception) {
            AppLogger.d(CYFWebViewService.logTag, CYFWebViewService.webViewDestroyErrorPrefix + exception.getMessage());
        }
    }

    private String getSessionToken() {
        // The token is exposed only while SecurityCheck reports itself active. Otherwise the
        // status broadcast carries null.
        return this.securityCheck != null && this.securityCheck.isActive() ? this.securityCheck.getSessionToken() : null;
    }
}
