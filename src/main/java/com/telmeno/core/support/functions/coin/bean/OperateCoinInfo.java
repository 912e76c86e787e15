/*
 * Lombok's @Data generates the getter, setter, equals, hashCode and toString.
 */
package com.telmeno.core.support.functions.coin.bean;

import lombok.Data;

/** The result of adding or taking coins: the coins actually credited, which the reply gives apart. */
@Data
public class OperateCoinInfo {
    private double actualCoin;
}
