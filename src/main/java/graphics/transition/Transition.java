/*
 * Contract for applying a loaded result R to a target that exposes its placeholder, its view and a
 * drawable setter; transition returns whether it set the drawable.
 */
package graphics.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

public interface Transition<R> {

    interface TransitionTarget{

        @Nullable
        Drawable getPlaceholder();

        void setDrawable(Drawable drawable);

        View getView();

    }

    boolean transition(R current, TransitionTarget target);
}
