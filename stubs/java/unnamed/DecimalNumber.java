/*
 * Wraps an immutable BigDecimal; each arithmetic call returns a new instance, and divide rounds to
 * DECIMAL64 precision.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Stand-in for the bundled library's decimal number, on java.math.BigDecimal.
 */
public final class DecimalNumber {

    private final BigDecimal value;

    private DecimalNumber(BigDecimal value) {
        this.value = value;
    }

    public DecimalNumber(long value) {
        this(BigDecimal.valueOf(value));
    }

    /**
     * The value unscaled × 10^exponent, so (240015, -4) is 24.0015.
     */
    public DecimalNumber(long unscaled, int exponent) {
        this(BigDecimal.valueOf(unscaled, -exponent));
    }

    public DecimalNumber multiply(DecimalNumber other) {
        return new DecimalNumber(value.multiply(other.value));
    }

    public DecimalNumber multiplyBy(int factor) {
        return new DecimalNumber(value.multiply(BigDecimal.valueOf(factor)));
    }

    public DecimalNumber divide(DecimalNumber other) {
        return new DecimalNumber(value.divide(other.value, MathContext.DECIMAL64));
    }

    public DecimalNumber add(DecimalNumber other) {
        return new DecimalNumber(value.add(other.value));
    }

    public long longValue() {
        return value.longValue();
    }
}
