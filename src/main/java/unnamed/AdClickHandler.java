/*
 * Decides whether a JSON click payload describes an ad download and, if so, acts on it. canHandle
 * parses the string as JSON and reads a decoded action field. It then reads an AdPlanDto from a
 * second decoded field and takes the first matching branch: launch the installed app, open a
 * market intent, or hand off to startDownload. startDownload either starts the download through
 * MustangDownloader or asks for confirmation first.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity;
import com.telmeno.core.adcore.ad.adsources.mustang.MustangDownloader;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.json.JSONObject;

public class AdClickHandler extends AbstractRouteHandler {

    @Override
    public boolean canHandle(Context context, String url) {
        try {
            JSONObject jsonObject = new JSONObject(url);
            String action = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The && and || short-circuit, so action is parsed as an AdPlanDto only when it
            // differs from the decoded constant; a parse failure throws and ends in the catch that
            // returns false.
            if (!TextUtils.isEmpty(action) && (action.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) || JSON.parseObject(action, AdPlanDto.class).getCommonAdDownloadInfo() != null)) {
                String adPlanDtoJson = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                AdPlanDto adPlanDto = JSON.parseObject(adPlanDtoJson, AdPlanDto.class);
                CommonAdDownloadInfo downloadInfo = adPlanDto.getCommonAdDownloadInfo();
                
                // With no download info nothing is launched, yet the method still reaches the
                // final return true.
                if (downloadInfo != null) {
                    if (AppUtils2.isPackageInstalled(context, downloadInfo.getPackageName())) {
                        AppUtils2.launchApp(context, downloadInfo.getPackageName());
                        // MustangDownloader is told about the package through onPackageRemoved,
                        // passing a decoded tag together with the package name.
                        MustangDownloader.getInstance(context).onPackageRemoved(StringDecoder.decode(new byte[]{}, new byte[]{}), downloadInfo.getPackageName());
                    } else if (downloadInfo.isJumpMarket()) {
                        try {
                            Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + downloadInfo.getPackageName());
                            Intent mIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
                            // This flag lets startActivity work when context is not an Activity.
                            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(mIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If the market intent cannot be started, the code falls back to the
                            // download path.
                            startDownload(context, adPlanDto);
                        }

                    } else {
                        startDownload(context, adPlanDto);
                    }
                    
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    private void startDownload(Context context, AdPlanDto adPlanDto) {
        final CommonAdDownloadInfo downloadInfo = adPlanDto.getCommonAdDownloadInfo();
        // The download starts directly if the URL is already downloaded or no notification is
        // needed. Otherwise the confirmation screen opens only when no download is active, so an
        // active download leads to no action.
        if (DownloadManager2.isDownloaded(downloadInfo.getDownloadUrl()) || !downloadInfo.isNeedNotify()) {
            MustangDownloader.getInstance(context).downloadAd(adPlanDto);
        } else if (!DownloadManager2.isActive(downloadInfo.getDownloadUrl())) {
            Intent intent = new Intent();
            intent.setClass(context, ConfirmDownloadActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), adPlanDto);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils2.startActivitySafely(context, intent);
        }
    }
}
