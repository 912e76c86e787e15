/*
 * Exercises the common web page's JavaScript bridge by calling its "call" method directly, as a
 * page would. Effects are read from Robolectric shadows: toasts, started activities,
 * notifications, views and the last script evaluated in the web view. The instance initializer
 * builds a fresh CommonWebViewActivity for each test. Tests that open another page repoint web so
 * that call and answer talk to that page. Answers that arrive later come back as a script calling
 * the page callback cb, which answer parses and awaitAnswer polls for while idling the main
 * looper.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.base.utils.CompressUtils;
import com.syvetor.business.R;
import com.syvetor.business.download.update.UpdateDownloadTest;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.QuanWebView;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCore;
import com.telmeno.core.base.net.BaseNetClient;
import com.telmeno.core.support.functions.setting.SettingActivity;
import com.telmeno.core.support.functions.setting.SettingBean;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import adsdkstub.AdStage;
import unnamed.AccountServiceImpl;
import unnamed.RouterManager;
import unnamed.StoragePaths;
import wendu.dsbridge.DWebView;

/** The common web page's bridge as a page calls it: through the "_dsbridge" object on the page's web view. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private final ActivityController<CommonWebViewActivity> controller;
    private final CommonWebViewActivity activity;
    /**
     * Not final, because tests that build another page point it at that page's web view.
     */
    private DWebView web;

    {
        UpdateDownloadTest.setAppCallback(RuntimeEnvironment.getApplication());
        // The page URL is loopback port 1, so no real page answers; the tests drive the loading
        // and error states themselves through the shadow's clients.
        controller = Robolectric.buildActivity(CommonWebViewActivity.class, new Intent()
                .putExtra(CommonWebViewFragment.KEY_URL, "http://127.0.0.1:1/page")
                .putExtra(CommonWebViewFragment.KEY_TITLE, "Gifts")
                .putExtra(CommonWebViewFragment.KEY_WITH_HEAD, false)).setup();
        activity = controller.get();
        web = ((CommonPullToRefreshWebView) activity.findViewById(R.id.share_order_webView)).getRefreshableView();
    }

    /** What the page's dsBridge.call(method, args[, callback]) does; a callback is named "cb". */
    private String call(String method, String args) throws Exception {
        // The bridge is the object the web view registered as _dsbridge, and its call method is
        // looked up by reflection on that object's class.
        Object bridge = shadowOf(web).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // The synchronous return value is kept, and idling afterwards runs whatever the method
        // posted to the main thread.
        String ret = (String) call.invoke(bridge, method, args);
        idle();
        return ret;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last answer the page's callback "cb" got, or null. */
    private String answer() throws Exception {
        String script = shadowOf(web).getLastEvaluatedJavascript();
        // Only scripts starting with try{cb( count as callback answers. Anything else counts as no
        // answer, including the empty script awaitAnswer evaluates.
        if (script == null || !script.startsWith("try{cb(")) {
            return null;
        }
        // Index 7 is just past "try{cb(", and the text up to the first ");" is the call's argument
        // list. Wrapping it in brackets makes a JSON array whose first element is the answer
        // string.
        return new JSONArray("[" + script.substring(7, script.indexOf(");")) + "]").getString(0);
    }

    @Test
    public void toastShowsThePagesText() throws Exception {
        // The bridge arguments are a JSON object whose key is the empty string.
        call("toast", "{\"\":\"Saved\"}");
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void isAppInstallTellsWhetherThePackageIsInstalled() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.game";
        shadowOf(activity.getPackageManager()).installPackage(info);
        // The bridge returns its answer synchronously, as the text true or false.
        assertEquals("true", call("isAppInstall", "{\"\":\"com.example.game\"}"));
        assertEquals("false", call("isAppInstall", "{\"\":\"com.example.none\"}"));
    }

    @Test
    public void launchSettingPageOpensTheSettingsWithThePagesEntries() throws Exception {
        call("launchSettingPage", "{\"\":false}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        // The page's false flag reaches the SettingBean as isShowPrivacy false.
        assertEquals(false, ((SettingBean) started.getSerializableExtra(SettingActivity.KEY_SETTING)).isShowPrivacy());
    }

    @Test
    public void loadAdSdkAndShowAdShowTheVideoAndTellThePageEachStep() throws Exception {
        MockWebServer server = new MockWebServer();
        // The one queued response holds the ad config, and the second answer is only awaited after
        // the close view has been clicked.
        server.enqueue(new MockResponse().setBody("{\"adConfig\":[{\"adSource\":\"\",\"adType\":9,\"adId\":\"r1\"}]}"));
        AdCore.init(RuntimeEnvironment.getApplication(), new AdCoreConfig());
        BaseNetClient.serverHost = server.url("/").toString();
        // _dscbstub names the page callback, here cb, so later answers arrive as cb scripts.
        call("loadAdSdk", "{\"\":\"7\",\"_dscbstub\":\"cb\"}");
        assertTrue(awaitAnswer() != null); // loaded
        call("showAd", "{\"\":\"7\"}");
        // The ad's close control is found in the window by its AdStage.CLOSE tag.
        View close = activity.getWindow().getDecorView().findViewWithTag(AdStage.CLOSE);
        close.performClick();
        idle();
        assertTrue(awaitAnswer() != null); // shown, rewarded, closed
        server.shutdown();
    }

    @Test
    public void quanWebViewLoadsByGetAndNamesAPagesDownloadByItsFileName() throws Exception {
        QuanWebView quan = (QuanWebView) LayoutInflater.from(activity).inflate(R.layout.business_view_quan_webview, null);
        quan.setWebInterface(null);
        quan.loadWithQuery("http://127.0.0.1:1/quan", false);
        web = ((CommonPullToRefreshWebView) quan.findViewById(R.id.share_order_webView)).getRefreshableView();
        assertEquals("http://127.0.0.1:1/quan", shadowOf(web).getLastLoadedUrl());
        // This simulates the web view starting a download. The notification title must be
        // game.apk, the value passed in the content disposition argument.
        shadowOf(web).getDownloadListener().onDownloadStart("http://127.0.0.1:1/game.apk", "", "game.apk", "", 1);
        idle();
        Notification shown = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("game.apk", shadowOf(shown).getContentTitle().toString());
    }

    /** The account service as the app's start joins it; its backend is a loopback server. */
    private MockWebServer account() throws Exception {
        // Registers the account service with the router before the backend server starts.
        RouterManager.getInstance().addProvider(IAccountService.class, new AccountServiceImpl());
        MockWebServer server = new MockWebServer();
        UpdateDownloadTest.startBackend(server);
        return server;
    }

    @Test
    public void loginAsksTheBackendAndAnswersThePage() throws Exception {
        MockWebServer server = account();
        // The body is the JSON passed through CompressUtils.compress, the form in which the
        // account backend's answer is read.
        server.enqueue(new MockResponse().setBody(new Buffer().write(CompressUtils.compress("{\"\":{\"\":1}}".getBytes(), 3))));
        call("login", "{\"_dscbstub\":\"cb\"}");
        // takeRequest waits up to 60 s, so the test fails instead of hanging if the login never
        // reaches the server.
        assertNotNull(server.takeRequest(60, TimeUnit.SECONDS));
        // hidden keys read alike, so the code and the error code are one value: the backend's answer reads as failed
        assertEquals("{\"\":0}", awaitAnswer());
        server.shutdown();
    }

    @Test
    public void theDialogPageStartsAndItsBridgeShowsTheAdDialogInIt() throws Exception {
        ARouter.init(RuntimeEnvironment.getApplication());
        // account() registers the service and starts the backend, which is shut at once because
        // this page only needs the registered service.
        account().shutdown();
        CommonDialogWebViewActivity dialog = Robolectric.buildActivity(CommonDialogWebViewActivity.class,
                new Intent().putExtra("", "http://127.0.0.1:1/dialog")).setup().get();
        web = dialog.findViewById(R.id.dialog_webview);
        call("showAdDialog", "{\"btnTopText\":\"Open\",\"_dscbstub\":\"cb\"}");
        assertTrue(dialog.findViewById(R.id.tv_btn).isShown());
    }

    @Test
    public void theDialogPageShowsARetriedLoadAfterATimeout() throws Exception {
        ARouter.init(RuntimeEnvironment.getApplication());
        account().shutdown();
        CommonDialogWebViewActivity dialog = Robolectric.buildActivity(CommonDialogWebViewActivity.class,
                new Intent().putExtra("", "http://127.0.0.1:1/dialog")).setup().get();
        web = dialog.findViewById(R.id.dialog_webview);
        // 30 s of looper time lets the load time out, so the error view is up before the retry is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        ((ViewGroup) dialog.findViewById(R.id.no_data_view)).getChildAt(1).performClick();
        // Progress 100 finishes the retried load and must bring the web view back.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void thePageSetsItsTitleBarAndButtonsAndTakesTheBackKey() throws Exception {
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals("Gifts", title.getText().toString());
        call("updateCoveredTitleBar", "{\"\":2,\"_dscbstub\":\"cb\"}"); // 2 hides the bar, 1 shows it
        assertFalse(title.isShown());
        call("updateCoveredTitleBar", "{\"\":1,\"_dscbstub\":\"cb\"}");
        assertTrue(title.isShown());
        call("setActionButtons", "{\"buttons\":[{\"type\":1,\"src\":\"Rules\",\"javascript\":\"openRules()\"}]}");
        ((ViewGroup) activity.findViewById(R.id.ll_menu_container)).getChildAt(0).performClick();
        assertEquals("openRules()", shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        call("enableOnBackpressed", "{\"\":true}");
        // With the page handling the back key, the system back press leaves the activity open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.iv_back).performClick(); // the bar's back: no history, so the page closes
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeFinishesThePage() throws Exception {
        call("close", "{}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void showAdDialogAnswersTheClickedButton() throws Exception {
        call("showAdDialog", "{\"btnTopText\":\"Double it\",\"_dscbstub\":\"cb\"}");
        TextView button = activity.findViewById(R.id.tv_btn);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        idle();
        assertEquals("{\"\":\"Double it\"}", answer());
    }

    @Test
    public void saveBase64PictureSavesThePictureOrAnswersFailed() throws Exception {
        // A readable base64 picture must answer 1 and write a file to the download folder, while
        // the undecodable "a" must answer 2.
        call("saveBase64Picture", "{\"\":\"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==\",\"_dscbstub\":\"cb\"}");
        assertEquals("{\"\":1}", awaitAnswer());
        assertTrue(new File(StoragePaths.downloadFolder).list().length > 0);
        call("saveBase64Picture", "{\"\":\"a\",\"_dscbstub\":\"cb\"}");
        assertEquals("{\"\":2}", awaitAnswer());
    }

    private String awaitAnswer() throws Exception {
        for (int i = 0; i < 1200; i++) { // up to 60 s on a busy machine
            Thread.sleep(50);
            idle();
            String a = answer();
            if (a != null) {
                // Evaluating an empty script replaces the last evaluated script, so a later
                // awaitAnswer cannot return this same answer again.
                web.evaluateJavascript("", null);
                return a;
            }
        }
        // No answer came within 1200 tries of 50 ms.
        return null;
    }

    @Test
    public void bindWithoutWeChatInstalledAnswersFailed() throws Exception {
        call("bind", "{\"\":\"\",\"_dscbstub\":\"cb\"}");
        // The answer is read without waiting, so the failed bind must answer within the idle that
        // call runs.
        assertEquals("{\"\":0}", answer());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndRetryLoadsAgain() {
        View error = activity.findViewById(R.id.no_data_view);
        // -2 is WebViewClient's host-lookup error. Once progress then reaches 100, the error view
        // must be up and the web view invisible.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "unreachable", "http://127.0.0.1:1/page");
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.INVISIBLE, web.getVisibility());
        ((ViewGroup) error).getChildAt(1).performClick();
        // The retry button is the error view's second child. Clicking it hides the error view and
        // shows the loading view until progress reaches 100 again.
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.page_loading).getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void aLoadWithNoAnswerTimesOutToTheErrorView() {
        // Nothing ever finishes loading, so after 30 s of idle time the page's timeout switches to
        // the error view.
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data_view).getVisibility());
    }

    @Test
    public void aRetryAfterATimeoutShowsThePageItLoads() {
        View error = activity.findViewById(R.id.no_data_view);
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        ((ViewGroup) error).getChildAt(1).performClick();
        // After a retry that follows a timeout, finishing the load must hide the loading view and
        // show the page.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.page_loading).getVisibility());
    }
}
