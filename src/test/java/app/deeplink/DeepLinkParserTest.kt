/*
 * Checks that DeepLinkParser reads the kind of a link from its path and reads id, type and title
 * from its query, with an empty string for any part that is missing.
 */
package app.deeplink

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkParserTest {
    @Test
    fun kindAndParamsComeFromTheLink() {
        val topic = DeepLinkParser("ilisten://host/topic/info?id=42&type=audio")
        assertEquals("topic", topic.kind)
        assertEquals("42", topic.id)
        assertEquals("audio", topic.type)
        assertEquals("", topic.title)

        // Each path maps to its own kind (audio/list reads as sort); a path with no match gives an
        // empty kind, even when the query has an id.
        assertEquals("category", DeepLinkParser("ilisten://host/category/info").kind)
        assertEquals("sort", DeepLinkParser("ilisten://host/audio/list").kind)
        assertEquals("", DeepLinkParser("ilisten://host/other?id=1").kind)
    }
}
