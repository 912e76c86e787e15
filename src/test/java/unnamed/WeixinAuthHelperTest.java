/*
 * Checks that WeixinAuthHelper.fetchWeixinUserInfo reports the user or an error through
 * StatusListener. The WeChat sign-in result is fixed beforehand with UMShareAPI.setPlatformInfo.
 * With user data given, onResult receives an ApiRequest whose id and tag both hold openid-42. With
 * null, onMessage receives the text 2not signed in. onReady is recorded as cancel, and its absence
 * from the expected list shows that neither fetch calls it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeixinAuthHelperTest {

    @Test
    public void weChatSignInHandsOnTheUserItGotOrItsError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        StatusListener listener = new StatusListener() {
            @Override
            public void onReady() {
                heard.add("cancel");
            }

            @Override
            public void onMessage(String message) {
                heard.add("error " + message);
            }

            @Override
            public void onResult(ApiRequest result) {
                heard.add(result.id + "/" + result.tag);
            }
        };
        // the user data arrives under the sign-in's field names (hidden, so "")
        UMShareAPI.setPlatformInfo(SHARE_MEDIA.WEIXIN, Collections.singletonMap("", "openid-42"));
        WeixinAuthHelper.fetchWeixinUserInfo(activity, listener);
        // Clearing the info after the first fetch makes the second fetch take the error path.
        UMShareAPI.setPlatformInfo(SHARE_MEDIA.WEIXIN, null);
        WeixinAuthHelper.fetchWeixinUserInfo(activity, listener);
        // No looper is idled between the fetches and this check, so both callbacks must already
        // have run by the time fetchWeixinUserInfo returns.
        assertEquals(List.of("openid-42/openid-42", "error 2not signed in"), heard);
    }
}
