package com.telmeno.core.support.functions.coin.bean;

/** The user's coins as the backend's reply gives them (its fields come under hidden names; none is read). */
public class UserCoinInfo {
}
