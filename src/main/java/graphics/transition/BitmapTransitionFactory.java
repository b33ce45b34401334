/*
 * Lets a drawable transition animate bitmap results, since the base class wraps each bitmap in a
 * BitmapDrawable first.
 */
package graphics.transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class BitmapTransitionFactory extends TranscodingTransitionFactory<Bitmap> {

  public BitmapTransitionFactory(@NonNull TransitionFactory<Drawable> drawableFactory) {
    super(drawableFactory);
  }

  @NonNull
  @Override
  public Bitmap toBitmap(@NonNull Bitmap bitmap) {
    // Bitmaps need no conversion, so the input is returned unchanged.
    return bitmap;
  }

}
