package unnamed;

import org.bouncycastle.crypto.digests.SHA1Digest;

/**
 * Stand-in for the bundled library's SHA-1 digest (20-byte output): BouncyCastle's SHA1Digest.
 */
public class HashDigest extends SHA1Digest {
}
