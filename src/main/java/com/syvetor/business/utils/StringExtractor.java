/*
 * Returns the text after a start marker and before an end marker, both from StringDecoder.decode,
 * or null when the start marker is absent.
 */
package com.syvetor.business.utils;

import com.syvetor.vipgift.StringDecoder;

public class StringExtractor {
    public static String extractBetweenMarkers(String input) {
        int startIndex = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (startIndex == -1) {
            return null;
        }
        int endIndex = input.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (endIndex == -1) {
            // The fixed offset 6 takes the start marker as six characters; with no end marker the
            // rest of the string is returned.
            return input.substring(startIndex + 6);
        }
        int prefixEndIndex = startIndex + 6;
        if (prefixEndIndex < endIndex) {
            return input.substring(prefixEndIndex, endIndex);
        }
        // indexOf found the first end marker, lying before the content start, so the last
        // occurrence is tried; if that also lies before, the remainder is returned.
        int previousEndIndex = input.lastIndexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return (previousEndIndex == -1 || prefixEndIndex >= previousEndIndex) ? input.substring(prefixEndIndex) : input.substring(prefixEndIndex, previousEndIndex);
    }
}
