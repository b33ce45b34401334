package hint.ui

import android.view.View

/**
 * What a hint layout can show over (or in place of) a page's content: loading, empty, error and
 * custom tips. [HintLayout.Builder.build] returns one.
 *
 * The two implementations name a few states differently (showEmpty/showEmptyDefault,
 * showFailure/showFailed, showContent/hide); each pair defaults to the other name, so an
 * implementation overrides one of the two.
 */
interface HintDisplay {

    fun showLoading()

    fun showError(withRetry: Boolean = true, isNetwork: Boolean = false)

    fun showTips(iconRes: Int, title: String, subTitle: String, action: (() -> Unit)?)

    fun showCustomView(view: View)

    fun showEmpty(): Unit = showEmptyDefault()

    fun showEmptyDefault(): Unit = showEmpty()

    fun showFailure(): Unit = showFailed()

    fun showFailed(): Unit = showFailure()

    fun showContent(): Unit = hide()

    fun hide(): Unit = showContent()
}
