/*
 * Dialog that shows the cmm_loading layout with a progress view and a message text, reusing views
 * already held in rootView. After the content is set it asks LottieLoader for the loading
 * animation and, on the progress view's UI thread, either plays it or falls back to a static
 * progress drawable.
 */
package com.seldatra.ilisten.base.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.airbnb.lottie.LottieAnimationView
import com.seldatra.ilisten.base.R
import com.seldatra.ilisten.base.utils.LottieLoader

class LoadingDialog(context: Context) : AppCompatDialog(context) {
    var rootView: View? = null

    var progressView: View? = null

    var messageView: TextView? = null

    fun loadAnimation() {
        progressView?.let {
            if (it is LottieAnimationView) {
                val lottieName = "lottie/loading.json"
                LottieLoader.load(lottieName) { isSuccess: Boolean, assets: String ->
                    val v = it as LottieAnimationView
                    // post runs the view update on the view's UI thread, whichever thread the
                    // loader callback uses.
                    v.post {
                        if (isSuccess) {
                            (it as LottieAnimationView).setAnimation(assets)
                            it.playAnimation()
                        } else {
                            (it as LottieAnimationView).setImageResource(R.drawable.cmm_anim_progress_bar_circle)
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views are inflated only when rootView is still null; a rootView set earlier, by a caller
        // or by an earlier onCreate, is reused.
        if (null == this.rootView) {
            this.rootView = layoutInflater.inflate(R.layout.cmm_loading, null)
            this.progressView = this.rootView?.findViewById(R.id.progress)
            this.messageView = this.rootView?.findViewById(R.id.txt_msg)
        }
        setContentView(this.rootView!!)
        this.loadAnimation()
    }
}
