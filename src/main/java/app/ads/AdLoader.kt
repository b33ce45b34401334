/*
 * Wraps a ViewStateListener and PlayerParams so a banner can be loaded and shown through chained
 * calls. AdLoaderBuilder collects settings in a lazily created PlayerParams.Builder and builds the
 * params. It then hands the listener to the ad through load, and binds a lifecycle owner if one
 * was given. setAd must run before bindLifecycle, load or show, and setParams must run before
 * show, because both fields are lateinit and throw when read unset. load with a listener forwards
 * it to onEvent, while show and the no-argument load pass params to onTriple.
 */
package app.ads

import androidx.lifecycle.LifecycleOwner
import banner.BannerListener
import app.player4.PlayerParams
import app.player4.ViewStateListener

open class AdLoader {
    private lateinit var mAd: ViewStateListener<out BannerListener>
    private lateinit var params: PlayerParams

    fun setParams(params: PlayerParams): AdLoader {
        this.params = params
        return this
    }

    fun setAd(mAdView: ViewStateListener<out BannerListener>): AdLoader {
        this.mAd = mAdView
        return this
    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner): AdLoader {
        this.mAd.onOwnerAttached(lifecycleOwner)
        return this
    }

    /**
     * loadAd, setListener and load(listener) all reach the same onEvent call; only the no-argument
     * load shows the ad.
     */
    fun <T : BannerListener> loadAd(listener: T) = load(listener)
    fun <T : BannerListener> load(listener: T): AdLoader {
        this.mAd.onEvent(listener)
        return this
    }

    fun <T : BannerListener> setListener(listener: T) = load(listener)

    fun show() {
        this.mAd.onTriple(params)
    }

    fun load() = show()

    class AdLoaderBuilder {
        private val paramsBuilder: Lazy<PlayerParams.Builder> = lazy { PlayerParams.Builder() }
        private var lifecycleOwner: LifecycleOwner? = null

        // Calling getParamsBuilder here forces the lazy builder into existence, so every builder
        // starts with adId as its position.
        constructor(adId: String) {
            getParamsBuilder().setPosition(adId)
        }

        // Delegates to the adId constructor first, so the position is set before the owner is
        // stored.
        constructor(lifecycleOwner: LifecycleOwner, adId: String) : this(adId) {
            this.lifecycleOwner = lifecycleOwner
        }

        fun setParamsFrom(params: PlayerParams): AdLoaderBuilder {
            return putParams(params.getParams())
        }

        fun setUrlFormatter(funFormatUrl: (String) -> String): AdLoaderBuilder {
            getParamsBuilder().setFunFormatUrl(funFormatUrl)
            return this
        }

        fun getParamsBuilder(): PlayerParams.Builder {
            return paramsBuilder.value
        }

        fun setType(type: Int): AdLoaderBuilder {
            getParamsBuilder().setPlaceHolderDrawableResId(type)
            return this
        }

        fun putExtras(params: Map<String, Any>): AdLoaderBuilder {
            getParamsBuilder().putTrace(params)
            return this
        }

        fun setCount(count: Int): AdLoaderBuilder {
            getParamsBuilder().setFadeTimeMs(count)
            return this
        }

        fun putParams(params: Map<String, String>): AdLoaderBuilder {
            getParamsBuilder().putParams(params)
            return this
        }

        fun <T : BannerListener> build(adView: ViewStateListener<T>, ad: T): AdLoader {
            val loader = loadWith(
                AdLoader().setAd(adView).setParams(getParamsBuilder().build()), ad
            )
            // The listener is loaded before the lifecycle owner is bound, and with the adId-only
            // constructor no binding happens at all.
            this.lifecycleOwner?.let {
                loader.bindLifecycle(it)
            }
            return loader
        }
    }

    companion object {
        fun <T : BannerListener> loadWith(loader: AdLoader, listener: T): AdLoader {
            return loader.load(listener)
        }
    }
}
