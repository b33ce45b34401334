/*
 * Converts a stage list item to ReadingStage, or returns null when id, name or either age bound is
 * missing; a missing desc becomes an empty string.
 */
package com.seldatra.ilisten.mine.repo.api.result

import app.content.model.ReadingStage

fun ReadingStageListResult.Item.toBean(): ReadingStage? {
    val id = this.id ?: return null
    val name = this.name ?: return null
    val bean = ReadingStage(id, name, this.desc ?: "")
    this.ageRangeStart?.let {
        bean.ageRangeStart = it
    } ?: return null
    this.ageRangeEnd?.let {
        bean.ageRangeEnd = it
    } ?: return null
    return bean
}
