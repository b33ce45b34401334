/*
 * Builds cross-fade transitions for drawables and skips the animation when the image came from the
 * memory cache. The builder and the constructor fix the duration and the fade mode. getTransition
 * creates one CrossFadeTransition on first use and then reuses it for all later calls.
 */
package graphics.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class CrossFadeFactory implements TransitionFactory<Drawable> {
    public final int duration;
    public final boolean crossFadeEnabled;
    public CrossFadeTransition transition;

    public static class Builder {
        public final int duration;
        /**
         * Stays false unless assigned before build(); the builder has no setter for it.
         */
        public boolean crossFadeEnabled;

        public Builder(int duration) {
            this.duration = duration;
        }

        public CrossFadeFactory build() {
            return new CrossFadeFactory(duration, crossFadeEnabled);
        }
    }

    public CrossFadeFactory(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public Transition<Drawable> buildTransition(DataSource dataSource, boolean isMemoryCache) {
        // Only dataSource is checked and isMemoryCache is ignored, so a MEMORY_CACHE source gets
        // the shared no-op transition.
        return (dataSource == DataSource.MEMORY_CACHE) ? NoTransition.<Drawable>emptyTransition() : getTransition();
    }

    public final Transition<Drawable> getTransition() {
        // Created on first use and kept in the public field, so later calls return the same
        // instance.
        if (null == transition) {
            transition = new CrossFadeTransition(duration, crossFadeEnabled);
        }
        return transition;
    }
}
