/*
 * Handles a JSON route for an ad app download by opening an installed app, sending the user to an
 * app market, starting a download, or asking for confirmation first. canHandle parses the route
 * and picks the branch. dispatchDownload uses DownloadManager2 state to choose between a direct
 * download task and ConfirmDownloadActivity. A matched route returns true unless something throws
 * outside the guarded market launch, and a parse failure returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;

public class AdDownloadHandler extends AbstractRouteHandler {
    @Override
    public boolean canHandle(Context context, String url) {
        long start = System.currentTimeMillis();
        try {
            JSONObject jsonObject = new JSONObject(url);
            String action = jsonObject.optString(StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
            // The second test runs only when the action is not the fixed value: it treats the
            // action text itself as download info and matches when that info carries a download
            // URL. Non-JSON action text throws and yields false.
            if (!TextUtils.isEmpty(action) &&
                    (action.equals(StringDecoder.decode(
                            new byte[]{},
                            new byte[]{})) || JSON.parseObject(action, CommonAdDownloadInfo.class).getDownloadUrl() != null)) {
                String adInfo = jsonObject.optString(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
                // The download info comes from a separate field, not from the action; if it parses
                // to null, no branch runs, yet the route is still reported as handled.
                CommonAdDownloadInfo info = JSON.parseObject(adInfo, CommonAdDownloadInfo.class);
                if (info != null) {
                    if (AppUtils2.isPackageInstalled(context, info.getPackageName())) {
                        AppUtils2.launchApp(context, info.getPackageName());
                        // An already installed package is reported to the download manager as
                        // finished, alongside launching it.
                        AdDownloadManager.getInstance(context).onDownloadFinished(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getPackageName());
                    } else {
                        if (info.isJumpMarket()) {
                            try {
                                Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + info.getPackageName());
                                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                dispatchDownload(context, info);
                            }
                        } else {
                            dispatchDownload(context, info);
                        }
                    }
                }
                // elapsed-time trace
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1679038284845L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038284845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    private void dispatchDownload(Context context, CommonAdDownloadInfo info) {
        long start = System.currentTimeMillis();
        // A file that is already downloaded, or one that needs no notification, goes straight to
        // the download task; otherwise the user must confirm first.
        if (DownloadManager2.isDownloaded(info.getDownloadUrl()) || !info.isNeedNotify()) {
            AdDownloadManager.getInstance(context).startDownloadTask(info.getDownloadUrl(), info.getAppName(), info.getPackageName(), info.isNeedNotify());
        } else {
            // When a download for this URL is already active, nothing is shown, so repeated routes
            // do not open a second confirmation screen.
            if (!DownloadManager2.isActive(info.getDownloadUrl())) {
                Intent intent = new Intent();
                intent.setClass(context, ConfirmDownloadActivity.class);
                intent.putExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}), info);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils2.startActivitySafely(context, intent);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1679038284845L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
