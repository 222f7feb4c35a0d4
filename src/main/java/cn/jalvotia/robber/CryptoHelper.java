/*
 * Uses Bouncy Castle to give a Base64 SHA-1 hash of a string and to check an RSA-PSS signature
 * with SHA-1 over the string's default-charset bytes.
 */
package cn.jalvotia.robber;

import java.math.BigInteger;

import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.engines.RSAEngine;
import org.bouncycastle.crypto.params.RSAKeyParameters;
import org.bouncycastle.crypto.signers.PSSSigner;
import org.bouncycastle.util.encoders.Base64;

public final class CryptoHelper {
    public static boolean verified = false;

    /**
     * The 20-byte digest always encodes to 28 Base64 characters.
     */
    public static String hashString(String str) {
        SHA1Digest digest = new SHA1Digest();
        byte[] bytes = str.getBytes();
        digest.update(bytes, 0, bytes.length);
        byte[] out = new byte[20];
        digest.doFinal(out, 0);
        return new String(Base64.encode(out));
    }

    public static boolean verifySignature(String data, String sig, String modulus, String exponent) {
        CryptoHelper.verified = false;
        // BigInteger(byte[]) reads two's complement, so a modulus whose first byte has its high
        // bit set needs a leading zero byte to stay positive.
        BigInteger kModulus = new BigInteger(Base64.decode(modulus));
        BigInteger kExponent = new BigInteger(Base64.decode(exponent));

        SHA1Digest digest = new SHA1Digest();
        RSAEngine engine = new RSAEngine();
        RSAKeyParameters keyParameter = new RSAKeyParameters(false, kModulus, kExponent);

        // PSS is set to a 64-byte salt length, which must match the signer.
        PSSSigner signer = new PSSSigner(engine, digest, 64);
        signer.init(false, keyParameter);
        byte[] bytes = data.getBytes();
        signer.update(bytes, 0, bytes.length);
        // Becomes true once setup succeeds, before and whatever the verification result; bad
        // Base64 or key data throws earlier and leaves it false.
        CryptoHelper.verified = true;
        return signer.verifySignature(Base64.decode(sig));
    }
}
