/*
 * Models a playable media item as mutable fields that become MediaSession compat types and can be
 * passed through a Parcel. createMetadataBuilder starts from whatever getMetadata returns, which
 * is null unless a subclass overrides it, and then writes the item's fields over it.
 * getMediaDescription builds that metadata and copies its description, adding the whole metadata
 * bundle to the description extras. writeToParcel and the Parcel constructor must keep the same
 * field order. The icon and iconUri fields are not written to the parcel.
 */
package com.seldatra.android.player.model

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import androidx.annotation.WorkerThread

open class Media() : Parcelable {
    var mediaId: String = ""
    var title: String = ""
    var album: String = ""
    var artist: String = ""
    var description: String = ""
    var iconUri: Uri? = null
    var icon: Bitmap? = null
    var category: String = ""
    var duration: Long = 0L
    var extras: Bundle? = null

    /**
     * Both getMediaDescription and createMetadataBuilder call this on the caller's thread, so they
     * inherit this worker-thread requirement.
     */
    @WorkerThread
    open fun getMetadata(): MediaMetadataCompat? = null

    open fun getDisplayTitle() = title

    open fun getDisplaySubtitle() = album

    /**
     * The title the session shows for the play queue of this media: its album.
     */
    open val queueTitle: CharSequence
        get() = album

    fun getMediaDescription(): MediaDescriptionCompat {
        val metadata = createMetadataBuilder().build()
        val src = metadata.description
        // 处理拓展信息
        val extras = src.extras ?: Bundle()
        // Copying the metadata bundle into the extras lets a holder of only the description read
        // every metadata key, such as duration.
        extras.putAll(metadata.bundle)
        return MediaDescriptionCompat.Builder()
            .setMediaId(src.mediaId)
            .setTitle(src.title)
            .setSubtitle(src.subtitle)
            .setDescription(src.description)
            .setIconBitmap(src.iconBitmap)
            .setIconUri(src.iconUri)
            .setMediaUri(src.mediaUri)
            .setExtras(extras)
            .build()
    }

    fun createMetadataBuilder(): MediaMetadataCompat.Builder {
        // Keys from a returned base metadata stay in the builder, but each key put below replaces
        // the base value it shares.
        return (getMetadata()?.let {
            MediaMetadataCompat.Builder(it)
        } ?: MediaMetadataCompat.Builder())
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
            .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, getDisplayTitle())
            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, getDisplaySubtitle())
            .also {
                // A recycled bitmap is skipped, so the display icon stays whatever the base
                // metadata held, if anything.
                if (icon != null && !icon!!.isRecycled) {
                    it.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, icon)
                }
                // The same URI string fills both the display-icon URI key and the art URI key.
                iconUri?.toString()?.let { uri ->
                    it.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, uri)
                    it.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, uri)
                }
            }
    }

    override fun describeContents(): Int = 0

    /**
     * The write order is mediaId, title, artist, album, description, category, duration, extras.
     * Note that artist comes before album, unlike the field declarations.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(mediaId)
        writeString(title)
        writeString(artist)
        writeString(album)
        writeString(description)
        writeString(category)
        writeLong(duration)
        writeBundle(extras)
    }

    constructor(parcel: Parcel) : this() {
        // If the mediaId string is null, construction stops here and every other field keeps its
        // default.
        mediaId = parcel.readString() ?: return
        title = parcel.readString() ?: ""
        artist = parcel.readString() ?: ""
        album = parcel.readString() ?: ""
        description = parcel.readString() ?: ""
        category = parcel.readString() ?: ""
        duration = parcel.readLong()
        extras = parcel.readBundle()
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Media> {
            override fun createFromParcel(parcel: Parcel): Media {
                return Media(parcel)
            }

            override fun newArray(size: Int): Array<Media?> {
                return arrayOfNulls(size)
            }
        }
    }
}
