/*
 * Chooses the Transition to use for each load, based on where the data came from.
 */
package graphics.transition;

import com.bumptech.glide.load.DataSource;

public interface TransitionFactory<R> {
    Transition<R> buildTransition(DataSource dataSource, boolean isMemoryCache);
}
