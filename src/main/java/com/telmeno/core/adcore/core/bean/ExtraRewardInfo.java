package com.telmeno.core.adcore.core.bean;

/**
 * An extra reward handed on by a reward video (IAdListener2.onAdExtraReward), as the workers create it.
 */
public class ExtraRewardInfo {
}
