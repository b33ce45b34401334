/*
 * Carries a content item's recommendation reason image and listening percentages by age group.
 */
package app.bigdata

data class BigDataVO(
    val contentId: String,
    val contentType: String,
    val recommendReasonImage: String?,
    val listOfListeningPercentByAge: List<Pair<String, Float>>,
    val listenedPercentOfSameAge: Float
)
