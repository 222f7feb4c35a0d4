package unnamed;

import java.math.BigInteger;

/**
 * Stand-in for the bundled library's big integer: a java.math.BigInteger read from its
 * two's-complement bytes.
 */
public class LargeInteger extends BigInteger {

    public LargeInteger(byte[] value) {
        super(value);
    }
}
