package cn.jalvotia.robber;

import unnamed.ByteCodec;
import unnamed.HashDigest;
import unnamed.LargeInteger;
import unnamed.PublicKeyEngine;
import unnamed.PublicKeyParams;
import unnamed.SignatureVerifier;

public final class CryptoHelper {
    public static boolean verified = false;

    /**
     * Digest output goes into a fixed 20-byte buffer before encoding; input bytes use the platform
     * default charset.
     */
    public static String hashString(String str) {
        HashDigest digest = new HashDigest();
        byte[] bytes = str.getBytes();
        digest.update(bytes, 0, bytes.length);
        byte[] out = new byte[20];
        digest.doFinal(out, 0);
        return new String(ByteCodec.encode(out));
    }

    public static boolean verifySignature(String data, String sig, String modulus, String exponent) {
        // Reset first so a throw while decoding or initializing leaves it false; it turns true
        // before verify runs, whatever verify returns.
        CryptoHelper.verified = false;
        LargeInteger kModulus = new LargeInteger(ByteCodec.decode(modulus));
        LargeInteger kExponent = new LargeInteger(ByteCodec.decode(exponent));

        HashDigest digest = new HashDigest();
        PublicKeyEngine engine = new PublicKeyEngine();
        PublicKeyParams keyParameter = new PublicKeyParams(false, kModulus, kExponent);

        SignatureVerifier signer = new SignatureVerifier(engine, digest, 64);
        signer.init(false, keyParameter);
        byte[] bytes = data.getBytes();
        signer.update(bytes, 0, bytes.length);
        CryptoHelper.verified = true;
        return signer.verify(ByteCodec.decode(sig));
    }
}
