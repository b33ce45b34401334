package com.seldatra.ilisten.hd

import android.widget.Filter
import org.robolectric.annotation.Implements

/**
 * Takes the place of Robolectric's default Filter shadow, which runs performFiltering on the calling
 * (main) thread (robolectric.properties): with no method of its own, the platform's Filter runs, as on
 * a device, performFiltering on its worker thread and publishResults and the listener on the thread
 * that asked.
 */
@Implements(Filter::class)
class PlatformFilter
