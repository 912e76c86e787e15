/*
 * The poster fills in code and msg before posting.
 */
package com.syvetor.business.pay;

/**
 * Posted on EventBus when a payment ends: 0 paid, 1 cancelled, 2 failed, 3 error.
 */
public class PayResultEvent {
    public int code;
    public String msg;
}
