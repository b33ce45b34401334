package app.loading

import androidx.annotation.LayoutRes

/**
 * Supplies the default layouts of LoadingView's four states when the builder sets none.
 */
interface TipsProvider {
    @LayoutRes
    fun loadingRes(): Int

    @LayoutRes
    fun retryRes(): Int

    @LayoutRes
    fun emptyRes(): Int

    @LayoutRes
    fun errorRes(): Int
}
