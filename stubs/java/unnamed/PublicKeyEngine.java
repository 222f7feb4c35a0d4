package unnamed;

import org.bouncycastle.crypto.engines.RSAEngine;

/**
 * Stand-in for the bundled library's RSA engine: BouncyCastle's RSAEngine.
 */
public class PublicKeyEngine extends RSAEngine {
}
