/*
 * Holds string keys grouped into nested interfaces, with two more keys at the top level. Each
 * value is computed by StringDecoder at run time, when the interface that declares it is
 * initialized. As interface fields they are implicitly public, static and final.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface ConfigKeys {
    /**
     * A nested interface is initialized on its own, only when one of its own fields is first read,
     * so reading ConfigKeys keys does not compute these values.
     */
    interface StatKeys {
        /**
         * These values come from a method call rather than a constant expression, so they are not
         * inlined into callers and cannot serve as switch case labels.
         */
        String keyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyC = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyD = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyF = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyG = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyH = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyI = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyJ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyK = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyL = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyM = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyN = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyO = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyP = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyQ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyR = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyS = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyT = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyU = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyV = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyW = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyX = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyY = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyZ = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyUpperA = StringDecoder.decode(new byte[]{}, new byte[]{});
        String keyUpperB = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Holds a single key, computed when tagKey is first read.
     */
    interface TagKeys {
        String tagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Computed when ConfigKeys itself is initialized, independently of the nested interfaces.
     */
    String nameKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    String valueKey = StringDecoder.decode(new byte[]{}, new byte[]{});
}
