/*
 * Immutable triple of ints with field-by-field equality; ZERO is a shared instance holding all
 * zeros.
 */
package geometry;

import androidx.annotation.Nullable;

public final class IntTriple {
    public static final IntTriple ZERO = new IntTriple(0, 0, 0);
    public final int first;
    public final int second;
    public final int third;

    public IntTriple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntTriple)) {
            return false;
        }
        IntTriple intTriple = (IntTriple) obj;
        return this.first == intTriple.first && this.second == intTriple.second && this.third == intTriple.third;
    }

    @Override
    public int hashCode() {
        // Equivalent to starting at 17 and folding each field in with a multiplier of 31, since 17
        // × 31 = 527. For example, (1,2,3) gives (528 × 31 + 2) × 31 + 3 = 507473. Large values
        // wrap silently on int overflow.
        return (((this.first + 527) * 31) + this.second) * 31 + this.third;
    }
}
