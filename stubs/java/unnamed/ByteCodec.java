package unnamed;

import org.bouncycastle.util.encoders.Base64;

/**
 * Stand-in for the bundled library's Base64 codec, handing on to BouncyCastle's Base64.
 */
public final class ByteCodec {

    private ByteCodec() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data);
    }
}
