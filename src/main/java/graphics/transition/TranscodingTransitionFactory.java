/*
 * Adapts a drawable transition factory to another result type R. buildTransition asks the wrapped
 * factory for a drawable transition and wraps it. At transition time the result goes through the
 * subclass's toBitmap and is wrapped in a BitmapDrawable built with the target view's resources.
 * That drawable is then passed on to the drawable transition.
 */
package graphics.transition;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public abstract class TranscodingTransitionFactory<R> implements TransitionFactory<R> {
  public final TransitionFactory<Drawable> drawableFactory;

  public TranscodingTransitionFactory(TransitionFactory<Drawable> drawableFactory) {
    this.drawableFactory = drawableFactory;
  }

  @Override
  public Transition<R> buildTransition(DataSource dataSource, boolean isMemoryCache) {
    // Both arguments are forwarded unchanged, so the wrapped factory's choices, such as skipping
    // the animation for cached data, still apply.
    Transition<Drawable> drawableTransition = drawableFactory.buildTransition(dataSource, isMemoryCache);
    return new TranscodingTransition(drawableTransition);
  }

  /**
   * Subclasses supply the conversion; BitmapTransitionFactory returns its input.
   */
  public abstract Bitmap toBitmap(R data);

  /**
   * A non-static inner class, so it can call the enclosing factory's toBitmap.
   */
  public final class TranscodingTransition implements Transition<R> {
    public final Transition<Drawable> drawableTransition;

    public TranscodingTransition(Transition<Drawable> drawableTransition) {
      this.drawableTransition = drawableTransition;
    }

    @Override
    public boolean transition(R data, TransitionTarget target) {
      // The view's resources give the BitmapDrawable the display density used to scale the bitmap.
      Resources resources = target.getView().getResources();
      BitmapDrawable drawable = new BitmapDrawable(resources, TranscodingTransitionFactory.this.toBitmap(data));

      return drawableTransition.transition(drawable, target);
    }
  }
}
