package com.telmeno.core.adcore.core.bean;

/**
 * The extra reward of a reward video, as the workers create it.
 */
public class ExtraRewardInfo extends a {
}
