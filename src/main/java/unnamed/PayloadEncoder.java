package unnamed;

import android.util.Base64;

/**
 * Text form of uploaded bytes: Base64 without line breaks, decoded again by the server.
 */
public class PayloadEncoder {

    public static char[] encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP).toCharArray();
    }
}
