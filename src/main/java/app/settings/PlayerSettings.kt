/*
 * Player flags (auto-play, muted, loop) built through a chained Builder, where each flag defaults
 * to false.
 */
package app.settings

/**
 * Player shared setting
 */
class PlayerSettings(val builder: Builder) {
    val isAutoPlay: Boolean
    val isMuted: Boolean
    val isLoop: Boolean
    class Builder()  {
        private var autoPlay: Boolean = false
        private var muted: Boolean = false
        private var loop: Boolean = false
        fun build(): PlayerSettings {
            return PlayerSettings(this)
        }

        fun isLoop(): Boolean {
            return loop
        }

        fun isMuted(): Boolean {
            return muted
        }

        fun isAutoPlay(): Boolean {
            return autoPlay
        }

        fun setLoop(loop: Boolean): Builder {
            this.loop = loop
            return this
        }

        fun setMuted(muted: Boolean): Builder {
            this.muted = muted
            return this
        }
        fun setAutoPlay(autoPlay: Boolean): Builder {
            this.autoPlay = autoPlay
            return this
        }
    }
    /**
     * Values are copied once here, so later builder setters do not change this instance, though
     * the builder remains reachable through the builder property.
     */
    init {
        isAutoPlay = builder.isAutoPlay()
        isMuted = builder.isMuted()
        isLoop = builder.isLoop()
    }

}
