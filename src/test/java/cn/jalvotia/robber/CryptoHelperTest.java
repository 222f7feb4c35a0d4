/*
 * Checks CryptoHelper against the JDK. hashString must equal the well-known Base64 SHA-1 digest of
 * "abc". verifySignature must accept an RSASSA-PSS signature made by java.security over "device-1"
 * and refuse the same signature for "device-2".
 */
package cn.jalvotia.robber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.PSSParameterSpec;
import java.util.Base64;

import org.junit.Test;

public class CryptoHelperTest {

    @Test
    public void hashStringIsBase64OfSha1() {
        assertEquals("qZk+NkcGgWq6PiVxeFDCbJzQ2J0=", CryptoHelper.hashString("abc"));
    }

    @Test
    public void verifySignatureAcceptsOnlyTheSignedData() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        Signature signer = Signature.getInstance("RSASSA-PSS");
        // SHA-1 with MGF1 over SHA-1, a 64-byte salt and trailer field 1; verifySignature must
        // expect exactly these parameters or the first assertion fails.
        signer.setParameter(new PSSParameterSpec("SHA-1", "MGF1", MGF1ParameterSpec.SHA1, 64, 1));
        signer.initSign(pair.getPrivate());
        signer.update("device-1".getBytes());
        Base64.Encoder base64 = Base64.getEncoder();
        String sig = base64.encodeToString(signer.sign());
        RSAPublicKey key = (RSAPublicKey) pair.getPublic();
        // BigInteger.toByteArray gives two's complement, so a modulus with its top bit set gains a
        // leading zero byte that verifySignature must tolerate.
        String modulus = base64.encodeToString(key.getModulus().toByteArray());
        String exponent = base64.encodeToString(key.getPublicExponent().toByteArray());

        assertTrue(CryptoHelper.verifySignature("device-1", sig, modulus, exponent));
        assertFalse(CryptoHelper.verifySignature("device-2", sig, modulus, exponent));
    }
}
