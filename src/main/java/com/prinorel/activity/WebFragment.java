/*
 * Hosts one Tencent X5 WebView in a retained fragment and decides which site it shows. The address
 * list comes from WebLiveData or, when that emits null, from Firebase Remote Config. The last
 * value is saved under "WEB_ADDRESS" in SpUtil, and a delayed handler message loads that saved
 * value. Each source splits a comma-separated string into webUrl and calls loadWebUrl, and
 * onReceivedError moves index to the next entry when the current entry's main frame fails. The
 * WebViewClient hands known external links to other apps and logs an AppsFlyer login event, while
 * the presenter registers push tokens and requests notification permission.
 */
package com.prinorel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.zxing.integration.android.IntentIntegrator;
import com.lxj.xpopup.XPopup;
import com.prinorel.ViewModel.TokenLiveData;
import com.prinorel.ViewModel.WebLiveData;
import com.prinorel.base.MvpFragment;
import com.prinorel.common.mvp.contract.IWeb;
import com.prinorel.common.mvp.model.ApiModel;
import com.prinorel.common.mvp.presenter.IWebPresenter;
import com.prinorel.common.utils.AppCacheUtils;
import com.prinorel.common.utils.SpUtil;
import com.prinorel.dialog.BaseWindow;
import com.prinorel.official.ok9.R;
import com.prinorel.utils.DateUtils;
import com.prinorel.utils.HandlerUtils;
import com.prinorel.utils.NotificationUtils;
import com.prinorel.utils.PermissionUtil;
import com.prinorel.utils.VersionUtil;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public class WebFragment extends MvpFragment<IWeb.IView, IWebPresenter> implements IWeb.IView, HandlerUtils.OnReceiveMessageListener {

    /**
     * Created once in onCreateView and returned again on later calls, because setRetainInstance
     * keeps this fragment when the activity is re-created.
     */
    public WebView mWebView;
    public FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Holds the page's pending file chooser callback from onShowFileChooser until onActivityResult
     * answers it once and clears it.
     */
    public ValueCallback<Uri[]> mFilePathCallback;
    /**
     * Time of the last back press that showed the exit toast; zero means there has been none yet.
     */
    public long mClickBackTime = 0;
    /**
     * Set by showAddToken when the presenter reports success; while it is false, every WebLiveData
     * emission sends the saved push token again.
     */
    public boolean isAddToken;
    /**
     * Set by onReceivedError so that the next onPageFinished leaves the loading indicator up;
     * onPageFinished then resets it.
     */
    public boolean isError = false;
    /**
     * Created lazily during remote config setup; it delivers message 1 back to handlerMessage.
     */
    public HandlerUtils.HandlerHolder handlerHolder;
    /**
     * Position in webUrl of the address being tried; loadWebUrl wraps it back to 0 when it has run
     * past the end.
     */
    public int index;
    public String[] webUrl;
    public String currentUrl = "";
    /**
     * Last outer HTML seen by the polling loop, so a change is logged only once per distinct
     * snapshot.
     */
    public String lastHtml = "";
    /**
     * Becomes true the first time the supplier login page finishes loading; it starts monitoring
     * once and enables the login event check.
     */
    public boolean isOpenLogin = false;


    @NonNull
    @Override
    public IWebPresenter createPresenter() {
        // getContext is overridden below to return the host activity, so the model is built on the
        // activity.
        return new IWebPresenter(this, new ApiModel(getContext()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps this instance, and with it mWebView and its loaded page, across configuration
        // changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Setup and observers run only once per instance; later calls skip this block and return
        // the same WebView.
        if (mWebView == null){

            mWebView = new WebView(getActivity());


            // Wide viewport with overview mode fits the page to the screen width, zoom is off, and
            // DOM storage, database and app cache let the site keep local state.
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            webSettings.setAppCacheEnabled(true);

            // Clients and the JS bridge are installed before any loadUrl, which happens only later
            // from the observers or the handler.
            initWebViewClient();
            initWebChromeClient();
            initJavaScriptInterface();

            // Every token published through TokenLiveData is sent with the fixed package name.
            TokenLiveData.getInstance().observe(this,token->{
                getPresenter().addToken(token,"com.prinorel.official.ok9");
            });

            // The indicator stays up until onPageFinished runs for a load that did not error.
            showLoading(true);

            NotificationUtils.createChannel(getActivity());
            // The result comes back through checkPermissionsSuccessful, or through showError when
            // the permission is missing.
            getPresenter().checkPermissions(requireActivity(), Manifest.permission.POST_NOTIFICATIONS);
            // A non-null bean saves its domain, may resend the token, loads the site and checks
            // for an update; a null bean falls back to remote config.
            WebLiveData.getInstance().observe(this, webBean -> {
                if (webBean != null){
                    SpUtil.getInstance().setStringValue("WEB_ADDRESS",webBean.getDomainName());
                    if(!isAddToken){
                        String token = SpUtil.getInstance().getStringValue("GOOGLE_MSG_TOKEN", "");
                        // An empty string means no token has been saved yet, so nothing is sent.
                        if(!token.isEmpty()){
                            getPresenter().addToken(token,"com.prinorel.official.ok9");
                        }
                    }

                    if (webBean.getDomainName() != null){
                        // webUrl must be assigned before loadWebUrl, which indexes into it.
                        webUrl = webBean.getDomainName().split(",");
                        loadWebUrl(webBean.getDomainName());
                    }

                    long currentTimeMillis = System.currentTimeMillis();
                    // pushTime is compared directly with the current time in milliseconds; once
                    // that time has passed, the download helper receives the bean's version and
                    // url.
                    if (webBean.getPushTime() != null && currentTimeMillis > webBean.getPushTime()) {
                        VersionUtil.appDownload(getActivity(), webBean.getVersion(), webBean.getUrl());
                    }
                } else {

                    // Remote config is set up only once, even if WebLiveData emits null again.
                    if (mFirebaseRemoteConfig == null) {
                        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                        // 设置配置项
                        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                                .setMinimumFetchIntervalInSeconds(1200) // 设置最小获取间隔（秒）
                                .build();
                        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

                        if (handlerHolder == null) {
                            handlerHolder = new HandlerUtils.HandlerHolder(this);
                        }
                        // Restarts at the first address. Message 1 loads the saved address after
                        // 2000 ms, unless a remote update removes the message first.
                        index = 0;
                        handlerHolder.sendEmptyMessageDelayed(1, 2000);

                        mFirebaseRemoteConfig.addOnConfigUpdateListener(new ConfigUpdateListener() {
                            @Override
                            public void onUpdate(@NonNull ConfigUpdate configUpdate) {
                                // Resolves to "domainName_ok9": "prinorel_OK9" loses its prefix to
                                // become "OK9", which is lowercased to "ok9".
                                String remoteConfigsString = "domainName_" + "prinorel_OK9".replaceAll("prinorel_", "").toLowerCase();
                                if (configUpdate.getUpdatedKeys().contains(remoteConfigsString)) {

                                    // Activates before reading so that getString returns the new
                                    // value. It then saves and loads the new value and removes the
                                    // pending message 1, so the older saved address does not load
                                    // over it.
                                    mFirebaseRemoteConfig.activate().addOnCompleteListener(task -> {
                                        String domain = mFirebaseRemoteConfig.getString(remoteConfigsString);
                                        SpUtil.getInstance().setStringValue("WEB_ADDRESS",domain);
                                        webUrl = domain.split(",");
                                        loadWebUrl(domain);
                                        handlerHolder.removeMessages(1);
                                    });
                                }
                            }

                            @Override
                            public void onError(@NonNull FirebaseRemoteConfigException error) {
                                // When the real-time listener fails, the saved address is loaded;
                                // the check skips it when it is null or empty.
                                String domain = SpUtil.getInstance().getStringValue("WEB_ADDRESS");
                                if(domain != null && !domain.equals("")){
                                    webUrl = domain.split(",");
                                    loadWebUrl(domain);
                                }

                            }
                        });
                    }
                }
            });

        }

        // Registered on every onCreateView call and bound to the activity's lifecycle.
        requireActivity().getOnBackPressedDispatcher().addCallback(getActivity(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    long currentTime = System.currentTimeMillis();
                    // Two presses within 3000 ms finish the activity. A press at t=0 shows the
                    // toast, and a press at t=2500 exits. A press at t=3500 instead shows the
                    // toast again and restarts the window.
                    if (currentTime - mClickBackTime < 3000) {
                        requireActivity().finish();
                    } else {
                        Toast.makeText(getContext(), "Bấm lần nữa để thoát", Toast.LENGTH_SHORT).show();
                        mClickBackTime = currentTime;
                    }
                }
            }
        });


        return mWebView;
    }

    /**
     * Runs four script probes on the current content and logs only the lengths of the HTML, cookie
     * and username results, plus the raw value of window.someVariable; it then installs the
     * client.
     */
    public final void initWebViewClient() {

        // 获取页面 HTML 内容
        mWebView.evaluateJavascript("document.documentElement.innerHTML",
                html -> {
                    // 解析并读取 HTML 中的信息
                    Log.d("WebView_JS", "页面 HTML length: " + (html != null ? html.length() : 0));
                });

        // 获取特定变量的值
        mWebView.evaluateJavascript("window.someVariable",
                value -> {
                    Log.d("WebView_JS", "变量值: " + value);
                });

        // 获取当前页面的 Cookie（只记录长度，不记录内容）
        mWebView.evaluateJavascript("document.cookie",
                cookie -> {
                    Log.d("WebView_JS", "Cookie length: " + (cookie != null ? cookie.length() : 0));
                });


        mWebView.evaluateJavascript("document.getElementById('username').value",
                username -> {
                    Log.d("WebView_JS", "用户名 length: " + (username != null ? username.length() : 0));
                });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                Log.i("WebView_JS", "加载地址:" + url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // A load that reported an error keeps the spinner visible through this finish.
                if(!isError){
                    showLoading(false);
                }
                isError = false;
                Log.i("WebView_HTML", "加载Url:" + url);
                // The first finish of the supplier login page starts HTML polling; isOpenLogin
                // keeps it to a single loop.
                if (url.contains("Account/LoginToSupplier?SupplierType") && !isOpenLogin){
                    isOpenLogin = true;
                    startHtmlMonitoring();
                }

                // From then on, every finish of this login URL logs af_login with the current date
                // string, once for each time it loads.
                if(isOpenLogin && url.contains("Account/Login?loginToGame=%2FAccount%2FLoginToSupplier%3FSupplierType%3D")){
                    Log.i("WebView_HTML1", "提交登录事件");
                    Map<String,Object> eventValues = new HashMap<>();
                    eventValues.put("time_login", DateUtils.getCurrentDateToString());
                    AppsFlyerLib.getInstance().logEvent(getContext(), "af_login", eventValues);
                }

            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                Log.i("WebView_JS", "host:" + host+"----realm:"+realm);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.i("loadWebUrls", ":"+url);

                // Recorded before any decision, so it also holds links that are handed off to
                // other apps.
                currentUrl = url;

                // This exact link stays in the WebView even though it also contains "m.me", which
                // would otherwise hand it off below.
                if (url.contains("https://m.me/examplepage")){
                    return super.shouldOverrideUrlLoading(view,url);
                }

                // Plain substring matching: any URL containing "browser" or ".apk" anywhere, even
                // in its query, leaves the WebView.
                if (url.contains("https://t.me") || url.contains("https://www.facebook") || url.contains("https://channel-news.example")
                        || url.contains("https://play.google") || url.contains("https://www.youtube") || url.contains("tel:")
                        || url.contains("mailto:") || url.contains("sms:") || url.contains("facebook.com") || url.contains("m.facebook.com")
                        || url.contains("skype") || url.contains("m.me") || url.contains("browser") || url.contains(".apk")
                        || url.contains("lin.ee") || url.contains("zalo.me") || url.contains("wa.me")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // If no app can open the link it is dropped silently; returning true still
                    // keeps the WebView from loading it.
                    try {
                        startActivity(intent);
                    }catch (ActivityNotFoundException ignored){

                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Set for any failing resource, subresources included, so even a failed image
                // keeps the spinner past that page's finish.
                isError = true;
                Log.i("onReceivedErrors",(webUrl != null)+"----"+request.isForMainFrame());
                if (webUrl != null && index < webUrl.length) {
                    Log.i("onReceivedErrors222",request.getUrl().toString()+"----"+webUrl[index].replaceAll("\n", ""));
                }
                if (webUrl != null && index < webUrl.length && request.isForMainFrame() && request.getUrl().toString().contains(webUrl[index].replaceAll("\n", ""))) {
                    index++;
                    if (webUrl.length > index) {
                        Log.i("onReceivedErrors333",webUrl[index].replaceAll("\n", ""));
                        view.loadUrl(webUrl[index].replaceAll("\n", ""));
                    }
                }

            }

            // Failover relies only on the request-based overload above.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // Intentionally empty
            }

            @Override
            public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                super.onFormResubmission(view, dontResend, resend);
                Log.d("WebView_JS", "用户名: " + dontResend.toString() + "---message1:" + resend.toString());
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // A URL containing "debugdebug" is answered with a file from external storage as
                // an image; if opening the file fails, the stream passed on is null.
                if (request.getUrl().toString().contains("debugdebug")){
                    FileInputStream fileInputStream = null;
                    try {
                        fileInputStream = new FileInputStream(new File("/sdcard/1.png"));
                    }catch (Exception ignored){

                    }

                    // 返回 WebResourceResponse 对象
                    return new WebResourceResponse(
                            "image/*",
                            "utf-8",
                            fileInputStream
                    );
                }else {
                    return super.shouldInterceptRequest(view,request);
                }
            }
        });
    }

    /**
     * Installs the chrome client for geolocation prompts and file choosers, then logs whether a
     * push token is saved.
     */
    public final void initWebChromeClient() {

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {

            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback geolocationPermissionsCallback) {
                // Location is granted for this origin without being retained, and only when
                // PermissionUtil confirms permission; otherwise the callback is never invoked.
                if (PermissionUtil.verifyLocationPermissions(activity)) {
                    geolocationPermissionsCallback.invoke(origin, true, false);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app will answer through the stored
                // callback.
                mFilePathCallback = valueCallback;
                openFileChooseProcess(fileChooserParams.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE);
                return true;
            }
        });
        Log.i("onShowFileChoosers", "token present: " + !SpUtil.getInstance().getStringValue("GOOGLE_MSG_TOKEN", "").isEmpty());

    }

    /**
     * Polls the page's outer HTML every 2000 ms while the fragment is added, storing each changed
     * snapshot in lastHtml and logging its length when the registration-success text appears.
     */
    public final void startHtmlMonitoring() {
        Handler handler = new Handler();
        Runnable monitorHtmlRunnable = new Runnable() {
            @Override
            public void run() {
                // The loop ends at the first run after the fragment is detached, because nothing
                // reschedules it from here.
                if (!isAdded()){
                    return;
                }
                // 定期轮询获取页面 HTML 内容
                mWebView.evaluateJavascript(
                        "(function() { return document.documentElement.outerHTML; })();",
                        html -> {
                            // 检查页面 HTML 内容是否发生变化
                            if (!html.equals(lastHtml)) {
                                Log.d("WebView_HTML444", "页面 HTML 发生变化，length: " + html.length());
                                lastHtml = html;

                                if(html.contains("chúc mừng bạn đã đăng ký thành")){
                                    Log.i("WebView_HTML555", "length: " + html.length());
                                }

                            }

                            // 继续定期轮询
                            handler.postDelayed(this, 2000); // 设置轮询间隔
                        }
                );
            }
        };

        // 初始轮询
        handler.post(monitorHtmlRunnable);
    }

    /**
     * Request code 100 ties the chooser result to onActivityResult; isMult allows selecting
     * several files.
     */
    public final void openFileChooseProcess(boolean isMult) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.setType("*/*");
        if (isMult) {
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        startActivityForResult(Intent.createChooser(i, "FileChooser"), 100);
    }

    /**
     * Hands the files picked in the chooser (none when cancelled) back to the page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes, or with no pending callback, are ignored.
        if (requestCode == 100 && mFilePathCallback != null) {
            Uri[] uris = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A multi-selection arrives as ClipData and takes precedence over the single
                // getData URI.
                if (data.getClipData() != null) {
                    uris = new Uri[data.getClipData().getItemCount()];
                    for (int i = 0; i < uris.length; i++) {
                        uris[i] = data.getClipData().getItemAt(i).getUri();
                    }
                } else if (data.getData() != null) {
                    uris = new Uri[]{data.getData()};
                }
            }
            // Always answered and cleared here, so the next chooser request stores a fresh
            // callback.
            mFilePathCallback.onReceiveValue(uris);
            mFilePathCallback = null;
        }
    }

    public final void initJavaScriptInterface() {

        Object obj = new Object() {

            @JavascriptInterface
            public void openQRCodeScan() {
                // Starts a ZXing barcode scan from the host activity.
                new IntentIntegrator(getActivity()).initiateScan();
            }

            @JavascriptInterface
            public void openDebugX5() {

            }

            @JavascriptInterface
            public void openWebkit() {
                // Opens MainActivity on top of the current one.
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            }
        };

        mWebView.addJavascriptInterface(obj, "Android");
    }


    @Override
    public void onDestroy() {

        // Cleanup runs only if the WebView was created. It wipes the app's caches, databases and
        // files, then clears history and form data before destroying the view.
        if (mWebView != null) {
            AppCacheUtils.clearAllCache(getActivity());
            AppCacheUtils.cleanInternalCache(getActivity());
            AppCacheUtils.cleanDatabases(getActivity());
            AppCacheUtils.cleanExternalCache(getActivity());
            AppCacheUtils.cleanFiles(getActivity());
            AppCacheUtils.clearIntExtCache(getActivity());

            mWebView.clearHistory();
            mWebView.clearFormData();

            // 销毁 WebView
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null while the fragment is detached.
        return getActivity();
    }

    @Override
    public void release() {

    }

    /**
     * Wraps index to 0 when it is out of range and loads webUrl[index]; urlAddresses is used only
     * when the list is empty. Every caller assigns webUrl first.
     */
    public final void loadWebUrl(String urlAddresses){
        if (index >= webUrl.length){
            index = 0;
        }
        if (webUrl.length > 0){
            // For example, with three entries and index 3 after failover, the wrap loads entry 0
            // again.
            mWebView.loadUrl(webUrl[index]);
        }else {
            mWebView.loadUrl(urlAddresses);
        }
    }


    @Override
    public void showLoading(boolean show) {
        loadingProgress(show);
    }

    @Override
    public void showError(String message, String code) {
        if(message != null && code != null){
            // Only the no-permission message paired with code "0000" opens a popup, whose click
            // sends the user to this app's notification settings.
            if(message.equals(getString(R.string.no_permission)) && code.equals("0000")){

                new XPopup.Builder(getContext())
                        .maxWidth((int)getContext().getResources().getDimension(R.dimen.x1080))
                        .asCustom(new BaseWindow(getActivity(), v -> {
                            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            intent.putExtra(Settings.EXTRA_APP_PACKAGE,getContext().getPackageName());
                            startActivity(intent);
                        })).show();
            }
        }
    }

    @Override
    public void checkPermissionsSuccessful(String... permissions) {

        /**-----------------------FCM------------------------*/
        if(permissions[0].equals(Manifest.permission.POST_NOTIFICATIONS)){
            // FCM and Analytics are started only when the first granted permission is
            // POST_NOTIFICATIONS.
            FirebaseApp.initializeApp(getContext());
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
            FirebaseAnalytics.getInstance(getContext());
        }
    }

    @Override
    public void showAddToken() {
        // Stops later WebLiveData emissions from sending the saved token again.
        isAddToken = true;
    }

    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            // Message 1 is the 2000 ms fallback scheduled in onCreateView; it loads the saved
            // address when that is non-empty, and other messages are ignored.
            case 1:
                String domain = SpUtil.getInstance().getStringValue("WEB_ADDRESS");
                if (domain != null && !domain.isEmpty()){
                    webUrl = domain.split(",");
                    loadWebUrl(domain);
                }
                break;
        }
    }
}
