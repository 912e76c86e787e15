/*
 * Compresses and decompresses byte arrays through CompressUtils, and offers a text form that turns
 * a string into bytes using a charset name from StringDecoder, compresses them, and Base64-encodes
 * the result; decryptString runs the same steps in reverse. Every method times itself and prints
 * the elapsed milliseconds with a decoded suffix when they exceed a fixed threshold.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.zip.Deflater;

import com.syvetor.vipgift.StringDecoder;

public class CipherCodec {
    public static byte[] encrypt(byte[] bytes) {
        long millisStart = System.currentTimeMillis();

        // Deflater.BEST_SPEED favours speed over compression ratio; decrypt depends on
        // CompressUtils.decompress to reverse this output.
        var output = com.syvetor.base.utils.CompressUtils.compress(bytes, Deflater.BEST_SPEED);

        long millisEnd = System.currentTimeMillis();
        // Elapsed milliseconds are compared against a fixed constant, and the duration is printed
        // only above it.
        if (millisEnd - millisStart > 1679038285061L) {
            System.out.println((millisEnd - millisStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return output;
    }

    public static byte[] decrypt(byte[] bytes) {
        long millisStart = System.currentTimeMillis();
        var output = com.syvetor.base.utils.CompressUtils.decompress(bytes);
        long millisEnd = System.currentTimeMillis();
        if (millisEnd - millisStart > 1679038285061L) {
            System.out.println((millisEnd - millisStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return output;
    }

    public static String encryptString(String text) {
        long millisStart = System.currentTimeMillis();
        String output;

        try {
            // The charset name comes from StringDecoder.decode; if the runtime does not recognise
            // it, getBytes throws UnsupportedEncodingException, handled below.
            byte[] encrypted = encrypt(text.getBytes(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // Base64.DEFAULT adds line breaks and padding, so decryptString decodes with the same
            // flag.
            output = Base64.encodeToString(encrypted, Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long millisEnd = System.currentTimeMillis();
            if (millisEnd - millisStart > 1679038285061L) {
                System.out.println((millisEnd - millisStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Null reports an unknown charset; a null text instead throws NullPointerException
            // from getBytes, which is not caught.
            return null;
        }

        long millisEnd = System.currentTimeMillis();
        if (millisEnd - millisStart > 1679038285061L) {
            System.out.println((millisEnd - millisStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return output;
    }

    public static String decryptString(String text) {
        long millisStart = System.currentTimeMillis();
        String output;

        try {
            // Base64.decode throws IllegalArgumentException on malformed input, and that exception
            // is not caught here.
            byte[] decrypted = decrypt(Base64.decode(text, Base64.DEFAULT));
            // The charset must match the one used in encryptString, or the restored text would
            // differ from the original.
            output = new String(decrypted, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long millisEnd = System.currentTimeMillis();
            if (millisEnd - millisStart > 1679038285061L) {
                System.out.println((millisEnd - millisStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return null;
        }

        long millisEnd = System.currentTimeMillis();
        if (millisEnd - millisStart > 1679038285061L) {
            System.out.println((millisEnd - millisStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return output;
    }

    public static void main(String[] args) {
        long millisStart = System.currentTimeMillis();

        String input = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Prints null if the charset is unknown.
        System.out.println(decryptString(input));

        long millisEnd = System.currentTimeMillis();
        if (millisEnd - millisStart > 1679038285061L) {
            System.out.println((millisEnd - millisStart) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
