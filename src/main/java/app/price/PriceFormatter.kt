package app.price

import java.math.BigDecimal

/**
 * Prices come in cents; they are shown in yuan with two decimals, as the server's own price labels
 * are (1999 -> "19.99", 150 -> "1.50", 0 -> "0.00").
 */
object PriceFormatter {
    fun format(cents: Int): String {
        return BigDecimal(cents).movePointLeft(2).toPlainString()
    }
}
