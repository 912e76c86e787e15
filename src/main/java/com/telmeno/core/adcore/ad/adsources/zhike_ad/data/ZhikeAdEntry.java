/*
 * Builds a list of ad entries from a preload configuration, sorted by ascending sort value. Each
 * config item yields at most one entry, pulling fields from three levels: the item, its launch and
 * the launch's param.
 */
package com.telmeno.core.adcore.ad.adsources.zhike_ad.data;

import com.telmeno.core.common.PreloadConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public class ZhikeAdEntry {
    private int id;
    private String downloadUrl;
    private String packageName;
    private String appName;
    private String adSourceId;
    private int typeId;
    private int sort; //sort越小修顺序越高

    public static List<ZhikeAdEntry> listFromConfig(PreloadConfig config) {
        List<ZhikeAdEntry> list = new ArrayList<>();
        // A null config or null item list gives an empty list, not null.
        if(config != null && config.getList() != null) {
            List<PreloadConfig.PreloadItem> items = config.getList();
            for(int i = 0; i< items.size();i++) {
                PreloadConfig.PreloadItem item = items.get(i);
                PreloadConfig.Launch launch = item.getLaunch();
                if(launch != null) {
                    PreloadConfig.LaunchParam param = launch.getParam();
                    // Items whose launch or param is missing are skipped.
                    if(param != null) {
                        ZhikeAdEntry zhikeAdEntry = new ZhikeAdEntry();
                        zhikeAdEntry.setPackageName(param.getPackageName());
                        zhikeAdEntry.setDownloadUrl(param.getDownloadUrl());
                        zhikeAdEntry.setAppName(param.getAppName());
                        zhikeAdEntry.setSort(item.getSort());
                        zhikeAdEntry.setAdSourceId(item.getAdSourceId());
                        zhikeAdEntry.setTypeId(launch.getTypeId());
                        zhikeAdEntry.setId(item.getId());
                        list.add(zhikeAdEntry);
                    }
                }
            }
        }
        // Collections.sort is stable, so items with equal sort keep their config order; sorts 7
        // and 3 give 3 minus 7, which is negative, placing 3 first.
        Collections.sort(list,(o1,o2)->{
            return o1.getSort() - o2.getSort();
        });
        return list;
    }
}
