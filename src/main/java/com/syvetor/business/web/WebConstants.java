/*
 * Holds shared keys for the web package in nested interfaces: each string is made by
 * StringDecoder.decode when its interface first initializes, and StateCodes holds four plain int
 * modes.
 */
package com.syvetor.business.web;

import com.syvetor.vipgift.StringDecoder;

public interface WebConstants {
    /**
     * Three share keys, decoded once when ShareKeys first initializes.
     */
    interface ShareKeys{
        String SHARE_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SHARE_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SHARE_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Thirteen API keys, each decoded once when ApiKeys first initializes.
     */
    interface ApiKeys{
        String API_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String API_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String API_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String API_KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String API_KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String API_KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String API_KEY_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String API_KEY_8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String API_KEY_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String API_KEY_10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String API_KEY_11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String API_KEY_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String API_KEY_13 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Three text keys, built the same way.
     */
    interface TextKeys{
        String TEXT_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Modes run from 1 to 4 in order; none has the value zero.
     */
    interface StateCodes{
        int MODE_1 = 1;
        int MODE_2 = 2;
        int MODE_3 = 3;
        int MODE_4 = 4;
    }
}
