package unnamed;

/**
 * Stand-in for the flag that the bundled library's RSA-PSS signer class holds, which GuardedVector
 * reads; the signing itself is BouncyCastle's PSSSigner, which has no such flag.
 */
public class SignatureVerifier {

    public static boolean enabled = true;
}
