/*
 * Static helpers over a SupportSQLiteDatabase that never read their arguments: isEnabled reports
 * false for any input, null included, and execSql always throws UnsupportedOperationException.
 */
package app.db

import android.annotation.SuppressLint
import androidx.sqlite.db.SupportSQLiteDatabase

class SqlUtils {
    companion object {
        @JvmStatic
        fun isEnabled(db: SupportSQLiteDatabase?): Boolean {
            return false
        }

        // Raw SQL with bind arguments is not supported.
        @JvmStatic
        fun execSql(db: SupportSQLiteDatabase?, sql: String, @SuppressLint("ArrayReturn") binds: Array<Any>?) {
            throw UnsupportedOperationException()
        }
    }
}
