package app.pool;

/**
 * Tracks whether a pooled object has been handed back to its pool, so that use after release can
 * be caught.
 */
public class StateVerifier {
    private volatile boolean recycled;

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }

    /**
     * Throws when the object is in its pool and should not be used.
     */
    public void throwIfRecycled() {
        if (recycled) {
            throw new IllegalStateException("Already released");
        }
    }
}
