/*
 * A mutable holder for one flag, set from the server's nature field.
 */
package com.telmeno.core.deviceActivate;

/** The activation server's nature-channel answer, handed to the app's NaturePrejudger before it is kept. */
public class PrejudgeNatureBean {
    public boolean isNatureChannel;
}
