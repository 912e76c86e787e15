/*
 * Uploads selected third-party statistics events to the gift API. execUpload sends the event's
 * JSON only when the event name is in EVENTS, and logs both the request and the reply. A non-empty
 * key in the reply is passed to StatisticsHelper; errors are logged through the error callback.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.GiftApiClient;

public class AdStatistics implements IThirdPartyStatistics {
    /**
     * Allow-list of event names. Events not in it are ignored.
     */
    private static final List<String> EVENTS = Arrays.asList(new String[]{});

    public AdStatistics() {
    }

    @Override
    public void execUpload(Context context, String event, JSONObject data) {
        // Events outside the list return without logging or sending. Any Exception raised while
        // logging or sending is caught and printed, so it never reaches the caller.
        if (EVENTS.contains(event)) {
            try {
                LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), event + StringDecoder.decode(new byte[]{}, new byte[]{}) + data.toString());
                GiftApiClient.getInstance().sendRequest(data, (response) -> {
                    LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString());
                    // optString gives an empty string for a missing key, so replies without the
                    // key are ignored.
                    String key = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!TextUtils.isEmpty(key)) {
                        com.syvetor.business.statistics.StatisticsHelper.onUploadResult(key);
                    }

                }, (error) -> {
                    LogUtils.exception(StringDecoder.decode(new byte[]{}, new byte[]{}), error, new Object[0]);
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
