package app.bigdata

import com.seldatra.ilisten.content.vo.ReportItemVO

/**
 * The report form shown in the report drawer: its items in order, each a choice of reasons or a
 * free text. Null until a form has been built.
 */
class ReportForm {
    var items: List<ReportItemVO>? = null
}
