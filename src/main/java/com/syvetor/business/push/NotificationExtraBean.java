/*
 * Carries a push notification's channel and payload strings and moves them between components
 * through Android's Parcel. writeToParcel, readFromParcel and the Parcel constructor all handle
 * the two fields in the same order, channel then payload, and CREATOR rebuilds instances through
 * that constructor. Two helpers compare channel with decoded constants to classify the
 * notification.
 */
package com.syvetor.business.push;

import android.os.Parcel;
import android.os.Parcelable;

import com.syvetor.vipgift.StringDecoder;

public class NotificationExtraBean implements Parcelable {
    String channel;
    String payload;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match both readers below; swapping these lines would load the
        // payload into channel on the receiving side.
        dest.writeString(channel);
        dest.writeString(payload);
    }

    public void readFromParcel(Parcel source) {
        channel = source.readString();
        payload = source.readString();
    }

    public NotificationExtraBean() {
    }

    protected NotificationExtraBean(Parcel in) {
        channel = in.readString();
        payload = in.readString();
    }

    public static final Parcelable.Creator<NotificationExtraBean> CREATOR = new Parcelable.Creator<NotificationExtraBean>() {
        @Override
        public NotificationExtraBean createFromParcel(Parcel source) {
            return new NotificationExtraBean(source);
        }

        @Override
        public NotificationExtraBean[] newArray(int size) {
            return new NotificationExtraBean[size];
        }
    };

    /**
     * True only when channel equals the string StringDecoder returns for this call.
     */
    public boolean isDefaultChannel(){
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel);
    }

    public boolean isSecondaryChannel(){
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel);
    }
}
