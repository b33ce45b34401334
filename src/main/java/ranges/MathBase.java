package ranges;

/**
 * Base of the range helpers in RangesKt; it adds nothing of its own.
 */
public abstract class MathBase {
}
