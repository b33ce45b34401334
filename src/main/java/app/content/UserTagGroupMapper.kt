/*
 * Maps tag-group results to TagItem lists, and a null list gives an empty list.
 */
package app.content

import com.seldatra.ilisten.mine.repo.api.result.UserTagRroupResult

fun toUserTags(result: UserTagRroupResult): List<TagItem> {
    return result.list?.map {
        TagItem().apply {
            tagId = it.id
            tagName = it.name
        }
    } ?: emptyList()
}

fun toUserTagsWithSelection(
    result: UserTagRroupResult?,
    selList: List<TagItem>
): List<TagItem> {
    return result?.list?.map {
        TagItem().apply {
            tagId = it.id
            tagName = it.name
            // Marks the tag chosen when any selected item has the same id; this scans selList once
            // for each tag.
            isChoose = selList.any { i -> it.id == i.tagId }
        }
    } ?: emptyList()
}
