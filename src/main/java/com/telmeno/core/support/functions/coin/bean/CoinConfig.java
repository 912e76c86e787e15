package com.telmeno.core.support.functions.coin.bean;

/** One coin config of the backend as the reply gives it (its fields come under hidden names; none is read). */
public class CoinConfig {
}
