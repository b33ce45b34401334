/*
 * Provides one shared transition that does nothing and one factory that always hands it out. Each
 * is a single instance cast to whatever type parameter the caller asks for. The casts work because
 * neither object ever reads its data.
 */
package graphics.transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements Transition<R> {
    public static final NoTransition<?> EMPTY_TRANSITION = new NoTransition<Object>();
    public static final TransitionFactory<?> EMPTY_FACTORY = new NoTransitionFactory<>();

    public static <R> Transition<R> emptyTransition() {
        // 该强转是安全的，因为Transition只在EMPTY_TRANSITION中读取
        @SuppressWarnings("unchecked")
        Transition<R> result = (Transition<R>) EMPTY_TRANSITION;
        return result;
    }

    public static <R> TransitionFactory<R> emptyFactory() {
        // 该强转是安全的，因为TransitionFactory只在EMPTY_FACTORY中读取
        @SuppressWarnings("unchecked")
        TransitionFactory<R> result = (TransitionFactory<R>) EMPTY_FACTORY;
        return result;
    }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> buildTransition(DataSource dataSource, boolean isMemoryCache) {
            // Every call returns the same shared no-op instance, whatever the data source.
            return NoTransition.<R>emptyTransition();
        }
    }

    @Override
    public boolean transition(Object data, TransitionTarget target) {
        // Returns false without touching the target, reporting that no drawable was set.
        return false;
    }
}
