/*
 * AdWorker checks for this subtype at run time: a plain IAdListener gets show failures without
 * details and no extra rewards.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraRewardInfo;

/**
 * An {@link IAdListener} that also hears why a show failed and an extra reward.
 */
public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdExtraReward(ExtraRewardInfo extraReward);
}
