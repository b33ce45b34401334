/*
 * Wraps androidx Pools.Pool so that acquire creates a new object through a Factory when the pool
 * is empty, and release resets the object before returning it. Objects that implement Poolable
 * also have their StateVerifier flagged as recycled on release and in use on acquire. wrapPool and
 * createSynchronizedPool use a shared no-op resetter, while createListPool clears each list as it
 * is released. The pools created here are Pools.SynchronizedPool, which locks on each acquire and
 * release.
 */
package app.pool;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.List;

public final class ObjectPools {
    /**
     * A single shared instance can serve every type because reset never touches its argument.
     */
    public static final ObjectPools.Resetter<Object> NO_OP_RESETTER = new ObjectPools.Resetter<Object>() {
        public void reset(@NonNull Object object) {}
    };

    //创建Pool缓存池
    @NonNull
    public static <T extends ObjectPools.Poolable> Pools.Pool<T> wrapPool(@NonNull Pools.Pool<T> pool, @NonNull ObjectPools.Factory<T> factory) {
        return wrapPoolWithReset(pool, factory, getNoOpResetter());
    }
    //创建Pool缓存池
    @NonNull
    public static <T> Pools.Pool<T> wrapPoolWithReset(@NonNull Pools.Pool<T> pool, @NonNull ObjectPools.Factory<T> factory, @NonNull ObjectPools.Resetter<T> resetter) {
        return new ObjectPools.PoolWrapper<>(pool, factory, resetter);
    }

    //创建Resetter
    @NonNull
    public static <T> ObjectPools.Resetter<T> getNoOpResetter() {
        // The unchecked cast holds because the shared resetter ignores the object's type.
        return (ObjectPools.Resetter<T>) NO_OP_RESETTER;
    }

    //1.使用同步Pool简易同步锁
    @NonNull
    public static <T extends ObjectPools.Poolable> Pools.Pool<T> createSynchronizedPool(int size, @NonNull ObjectPools.Factory<T> factory) {
        // size is the most idle objects the pool keeps; any beyond that are dropped on release.
        return wrapPool(new Pools.SynchronizedPool(size), factory);
    }

    //2.创建默认缓存池
    @NonNull
    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        // Keeps up to 20 idle lists.
        return createListPool(20);
    }

    //创建List简易缓存池
    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        ObjectPools.Factory<List<T>> factory = new ObjectPools.Factory<List<T>>() {
            @NonNull
            public List<T> create() {
                return new ArrayList<>();
            }
        };
        ObjectPools.Resetter<List<T>> resetter = new ObjectPools.Resetter<List<T>>() {
            public void reset(@NonNull List<T> object) {
                // Clearing on release means an acquired list always starts empty, while it keeps
                // the capacity it already has.
                object.clear();
            }
        };
        return ObjectPools.wrapPoolWithReset(new Pools.SynchronizedPool(size), factory, resetter);
    }




    public static final class PoolWrapper<T> implements Pools.Pool<T> {
        public final Pools.Pool<T> pool;
        public final ObjectPools.Factory<T> factory;
        public final ObjectPools.Resetter<T> resetter;

        public PoolWrapper(@NonNull Pools.Pool<T> pool, @NonNull ObjectPools.Factory<T> factory, @NonNull ObjectPools.Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            // The inner pool returns null when it is empty, and the factory then builds a fresh
            // object. Level 2 is Log.VERBOSE.
            Object result = this.pool.acquire();
            if (result == null) {
                result = this.factory.create();
                if (Log.isLoggable("FactoryPools", 2)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }

            if (result instanceof ObjectPools.Poolable) {
                ((ObjectPools.Poolable)result).getStateVerifier().setRecycled(false);
            }
            return (T) result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The order is: flag as recycled, reset, then hand back. If the inner pool is full,
            // release returns false and the object is dropped even though it was already flagged
            // and reset. Releasing an instance that is already pooled makes Pools throw.
            if (instance instanceof ObjectPools.Poolable) {
                ((ObjectPools.Poolable) instance).getStateVerifier().setRecycled(true);
            }
            this.resetter.reset(instance);
            return this.pool.release(instance);
        }

    }

    /**
     * Called only when the pool has no idle object; it must return a new, non-null instance.
     */
    public interface Factory<T> {
        T create();
    }

    /**
     * Runs on every release, before the object goes back into the pool.
     */
    public interface Resetter<T> {
        void reset(@NonNull T object);
    }

    /**
     * Objects whose StateVerifier the wrapper updates as they enter and leave the pool.
     */
    public interface Poolable {
        @NonNull
        StateVerifier getStateVerifier();
    }
}
