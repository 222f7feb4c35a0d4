package unnamed;

import org.bouncycastle.crypto.AsymmetricBlockCipher;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.signers.PSSSigner;

/**
 * Stand-in for the bundled library's RSA-PSS signer: BouncyCastle's PSSSigner, with MGF1 on the
 * same digest.
 */
public class SignatureVerifier extends PSSSigner {

    public static boolean enabled = true;

    public SignatureVerifier(AsymmetricBlockCipher engine, Digest digest, int saltLength) {
        super(engine, digest, saltLength);
    }

    public boolean verify(byte[] signature) {
        return verifySignature(signature);
    }
}
