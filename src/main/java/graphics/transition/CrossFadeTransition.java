/*
 * Fades a new drawable in over the target's current placeholder by layering both in a
 * TransitionDrawable and running it for the given duration.
 */
package graphics.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements Transition<Drawable> {

  public final int duration;

  public final boolean crossFadeEnabled;

  public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
    this.duration = duration;
    this.crossFadeEnabled = crossFadeEnabled;
  }

  @Override
  public boolean transition(Drawable drawable, TransitionTarget target) {
    Drawable previous = target.getPlaceholder();
    // With no placeholder, a transparent ColorDrawable fills the first layer, so the new image
    // fades in from nothing.
    if (null == previous) {
      previous = new ColorDrawable(Color.TRANSPARENT);
    }
    TransitionDrawable result = new TransitionDrawable(new Drawable[]{previous, drawable});
    // When disabled, the first layer stays drawn beneath the second while the second fades in.
    result.setCrossFadeEnabled(crossFadeEnabled);
    result.startTransition(duration);
    target.setDrawable(result);
    // Always reports that the target's drawable was set.
    return true;
  }
}
