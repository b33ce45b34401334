/*
 * Lazily creates one unfiltered PanelBuilder on first use and routes every panel build through it.
 */
package app.panel

import app.home.model.LayoutContentResult as IndexPageResult
import app.listing.PanelVO

class PanelHolder {

    val builderLazy: Lazy<PanelBuilder> = lazy { PanelBuilder() }

    fun buildPanel(page: IndexPageResult?): PanelVO? {
        return getBuilder().build(page)
    }

    fun getBuilder(): PanelBuilder {
        return builderLazy.value
    }

}
