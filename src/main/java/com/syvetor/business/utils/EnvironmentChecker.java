/*
 * Answers questions about the app's distribution channel. Each method reads the channel name from
 * ChannelManager for the application that AppHelper returns. It then compares that name with
 * decoded strings using exact equals.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ChannelManager;

public class EnvironmentChecker {
    /**
     * Checks the channel against each entry of the block list. On a match it logs the channel
     * between two decoded strings and returns false. Otherwise it logs the channel in the same way
     * and returns true.
     */
    public static boolean isNotBlockedChannel() {
        String channel = ChannelManager.getChannel(AppHelper.getApp());

        List<String> BLOCK_CHANNELS = Arrays.asList();
        for (String ch : BLOCK_CHANNELS) {
            if (channel.equals(ch)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }

        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    /**
     * Returns true when the channel equals any of ten decoded strings. They are tested in order,
     * so the first match ends the chain. A channel that matches none of them gives false.
     */
    public static boolean isKnownChannel() {
        String channel = ChannelManager.getChannel(AppHelper.getApp());

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a new mutable list of two decoded strings on each call, so a caller can change its
     * copy without affecting later calls.
     */
    public static List<String> getSupportedChannels () {
        ArrayList<String> channels = new ArrayList<>();
        channels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        channels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return channels;
    }
}
