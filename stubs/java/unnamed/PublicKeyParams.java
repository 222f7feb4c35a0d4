package unnamed;

import org.bouncycastle.crypto.params.RSAKeyParameters;

/**
 * Stand-in for the bundled library's RSA key parameters: BouncyCastle's RSAKeyParameters.
 */
public class PublicKeyParams extends RSAKeyParameters {

    public PublicKeyParams(boolean isPrivate, LargeInteger modulus, LargeInteger exponent) {
        super(isPrivate, modulus, exponent);
    }
}
