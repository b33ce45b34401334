/*
 * Steps from first toward last by step and yields last exactly once. The public fields hasNext and
 * next hold the cursor that nextInt advances.
 */
package ranges;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public final int end;
    public boolean hasNext;
    public int next;
    public final int step;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;
        boolean hasElements = true;
        // A positive step needs first <= last and a non-positive step needs first >= last;
        // otherwise the iterator starts with hasNext false.
        if (step <= 0 ? first < last : first > last) {
            hasElements = false;
        }
        this.hasNext = hasElements;
        this.next = !hasElements ? last : first;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // The current value is returned before the cursor advances, and reaching end clears
        // hasNext. For example, 1 to 5 by 2 yields 1, 3, 5, and a fourth call throws
        // NoSuchElementException.
        if (value != this.end) {
            this.next = this.step + value;
        } else if (this.hasNext) {
            this.hasNext = false;
        } else {
            throw new NoSuchElementException();
        }
        return value;
    }
}
