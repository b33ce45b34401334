/*
 * Loads an image ad for a player component and shows it through ImageAdDialog, passing every stage
 * on to the registered AdCallback. The host calls onOwnerAttached first, which creates a
 * PullViewModel keyed by this object's hash code and observes its ad data. onEvent sets the
 * callback, and onTriple stores the params and starts the request. A SUCCESS result goes to
 * loadImage, which loads the drawable and, once it is ready, opens the dialog and relays its
 * events back with tracing.
 */
package com.seldatra.android.ad.view

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.imageloader.ImageLoaderManager
import app.player4.PlayerParams
import app.player4.ViewStateListener
import com.seldatra.android.ad.utils.AdLog
import com.seldatra.android.ad.utils.AdTrace
import com.seldatra.android.ad.viewModel.PullViewModel
import com.seldatra.android.imageloader.RequestCallback
import page.model.PageItem
import callback.AdCallback as AdBannerListener
import callback.AdEventListener
import banner.BannerListener
import resource.Resource

class ImageAdPresenter(
    val context: Context,
    val cancelable: Boolean,
) :
    ViewStateListener<AdBannerListener> {
    /**
     * Set in onOwnerAttached and used by onTriple and the dialog's onShow, so onOwnerAttached must
     * run first.
     */
    private lateinit var mPullViewModel: PullViewModel
    private var listener: AdBannerListener? = null
    /**
     * Set in onTriple and read again in loadImage for URL formatting and tracing.
     */
    private lateinit var mAdParams: PlayerParams

    override fun onOwnerAttached(lifecycleOwner: LifecycleOwner) {
        observeViewModel(lifecycleOwner)
    }

    override fun onEvent(event: BannerListener?) {
        // A null event clears the callback, and later events are then dropped silently.
        listener = event as AdBannerListener?
    }

    override fun onTriple(params: PlayerParams) {
        listener?.onStart()
        mAdParams = params
        listener?.let {
            // Copied only when a callback is present; otherwise the view model keeps its previous
            // value.
            mPullViewModel.pullAdShown = it.isPullAd()
        }
        mPullViewModel.loadAdData(mAdParams)
    }

    private fun observeViewModel(owner: LifecycleOwner) {
        mPullViewModel = ViewModelProvider(
            owner as ViewModelStoreOwner
        ).get(this.hashCode().toString(), PullViewModel::class.java)

        mPullViewModel.adLiveData.observe(owner) {
            when (it.status) {
                // FAILED reports onRequestFailed with the code and message, then onFailed;
                // statuses other than these three are ignored.
                Resource.Status.FAILED -> {
                    listener?.onRequestFailed(it.code, it.message)
                    listener?.onFailed()
                }
                Resource.Status.LOADING -> listener?.onRequestStart()
                Resource.Status.SUCCESS -> {
                    listener?.onRequestSuccess()
                    loadImage(it.data)
                }
                else -> {}
            }
        }
    }

    private fun notifyError(throwable: Throwable) {
        listener?.onError(throwable)
        listener?.onFailed()
    }

    fun loadImage(data: PageItem?) {
        if (data == null) {
            notifyError(IllegalArgumentException("data empty"))
            return
        }
        val imgUrl = data.description
        // The description holds the image URL, and thumbnail is passed to the dialog as the click
        // URL.
        if (imgUrl.isNullOrEmpty()) {
            notifyError(IllegalArgumentException("image url null"))
            return
        }

        // 有格式化方法时先格式化图片地址，结果为空则使用原地址
        val url: String = mAdParams.funFormatUrl?.invoke(data.description ?: return) ?: data.description ?: return
        AdLog.logDebug { "IMG: $url" }
        ImageLoaderManager.placeholder(url).request(object : RequestCallback<Drawable>(context) {
            override fun onReady(drawable: Drawable?) {
                // fullScreen is false here, so the dialog takes the normal-window path in
                // setupWindow.
                ImageAdDialog(
                    context, false,
                    cancelable,
                    drawable, data.thumbnail, object : AdEventListener {
                        override fun onShow() {
                            listener?.onShow()
                            // The shown ad's id is saved, so it does not show again.
                            mPullViewModel.saveAdId(data.id)
                            AdTrace.showEvent(context, null, 1, data, mAdParams)
                        }

                        override fun onFinish() {
                            listener?.onFinish()
                        }

                        override fun onClick() {
                            listener?.onClick()
                            AdTrace.clickEvent(context, null, 1, data, mAdParams)
                        }

                        // The dialog's null-image error comes here and is forwarded as onError
                        // only, without the onFailed that notifyError adds.
                        override fun onError(throwable: Throwable?) {
                            listener?.onError(throwable)
                        }

                        override fun onJump(url: String) {
                            listener?.onJump(url)
                        }

                        override fun onImageReady() {
                            listener?.onImageReady()
                        }
                    }
                ).show()
            }

            override fun onStart(placeholder: Drawable?) {
                listener?.onLoading()
            }

            override fun onFailed(throwable: Throwable?, error: Drawable?) {
                listener?.onError(throwable)
                listener?.onFailed()
            }
        })
    }
}
