/*
 * Keeps trace records in one SQLite table, tb_trace, where each row holds an id, a Java-serialized
 * parameter map, a retry count, a status and a timestamp. One shared helper comes from obtain.
 * save writes or replaces a TraceDto, and query reads back a batch filtered by retry count, status
 * and timestamp. The update and delete methods work on lists of ids, split into batches by
 * forEachChunk. Rows whose data blob cannot be read back into a map are removed as a side effect
 * of query.
 */
package com.seldatra.android.tracer.trace.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils
import androidx.annotation.WorkerThread
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.util.UUID

class TraceDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "trace.db", null, 3) {
    companion object {
        /**
         * The single shared helper, created lazily and read or written only inside the
         * synchronized obtain.
         */
        private var instance: TraceDatabase? = null

        @Synchronized
        fun obtain(context: Context): TraceDatabase {
            var db = instance
            if (db == null) {
                // Uses the application context so the shared helper does not keep a shorter-lived
                // context alive.
                db = TraceDatabase(context.applicationContext)
                instance = db
            }
            return db
        }

        fun getInstance(context: Context): TraceDatabase = obtain(context)

        /**
         * Returns null on any failure, for example a value in the map that is not Serializable.
         * save treats null as a failed write.
         */
        fun serialize(o: Any?): ByteArray? {
            val byteArrayOutputStream = ByteArrayOutputStream()
            var bytes: ByteArray? = null
            try {
                val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
                objectOutputStream.writeObject(o)
                objectOutputStream.flush()
                bytes = byteArrayOutputStream.toByteArray()
                objectOutputStream.close()
                byteArrayOutputStream.close()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return bytes
        }


        /**
         * Returns null for null input, for bytes that fail to parse, or for an object that is not
         * a Map. The cast is unchecked, so the types of the entries are not verified.
         */
        fun deserialize(bs: ByteArray?): Map<String, String>? {
            var o: Map<String, String>? = null
            try {
                val byteInputStream = ByteArrayInputStream(bs)
                val objectInputStream = ObjectInputStream(byteInputStream)
                val result = objectInputStream.readObject()
                objectInputStream.close()
                byteInputStream.close()
                if (result is Map<*, *>) {
                    o = result as Map<String, String>
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return o
        }
    }

    /**
     * Splits ids into batches of at most 666, for example 1400 ids become 666, 666 and 68. Each
     * batch becomes one statement with that many bound placeholders.
     */
    fun forEachChunk(list: List<String>, execute: (List<String>) -> Unit) {
        list.chunked(666).forEach {
            execute.invoke(it)
        }
    }

    internal fun getDatabase(): SQLiteDatabase {
        return writableDatabase
    }

    @WorkerThread
    internal fun save(dto: TraceDto): Long {
        // A blank id gets a random UUID, written back into dto so the caller can see the key that
        // was stored.
        if (TextUtils.isEmpty(dto.id)) {
            dto.id = UUID.randomUUID().toString()
        }

        val values = ContentValues()
        values.put("_id", dto.id)
        // Returns 0 without touching the table when the params cannot be serialized.
        val bytes = serialize(dto.getParams()) ?: return 0
        values.put("data", bytes)
        // A null status leaves the column out. REPLACE deletes any old row first, so the row gets
        // the column default of 0.
        dto.getStatus()?.let { values.put("status", it) }
        values.put("retry_count", dto.getRetryCount())
        values.put("timestamp", dto.getTimestampMs())

        return getDatabase().replace("tb_trace", null, values)
    }

    /**
     * Always requires retry_count < retries. The timestamp filter applies only when timestamp > 0,
     * and the status filter only when status >= 0, so a negative status skips it. With the
     * defaults the query is retry_count<10 AND status=0, oldest first, limited to 10 rows. Status
     * is not copied into the returned objects.
     */
    @WorkerThread
    internal fun query(timestamp: Long = 0, status: Int = 0, maxActual: Int = 10, retries: Int = 10): ArrayList<TraceDto> {
        val args: ArrayList<String> = ArrayList()
        args.add(retries.toString())
        var sql = "select * from tb_trace WHERE retry_count<?"
        if (timestamp > 0) {
            sql += " AND timestamp>?"
            args.add(timestamp.toString())
        }
        if (status >= 0) {
            sql += " AND status=?"
            args.add(status.toString())
        }
        sql += " ORDER BY timestamp ASC limit ?"
        args.add(maxActual.toString())

        val cursor = getDatabase().rawQuery(sql, args.toTypedArray())
        val list: ArrayList<TraceDto> = ArrayList()
        val deleteList: ArrayList<String> = ArrayList()
        while (cursor.moveToNext()) {
            val dto = TraceDto()
            dto.id = cursor.getString(cursor.getColumnIndex("_id"))
            // Rows whose blob fails to deserialize are queued for deletion instead of being
            // returned.
            val params = deserialize(cursor.getBlob(cursor.getColumnIndex("data")))
            if (params == null) {
                deleteList.add(dto.id)
            } else {
                dto.putAllParams(params)
            }
            // Skips rows with an empty map, including failed ones; empty rows that did deserialize
            // stay in the table.
            if (dto.getParams().isEmpty()) {
                continue
            }
            dto.setRetryCount(cursor.getInt(cursor.getColumnIndex("retry_count")))
            dto.setTimestampMs(cursor.getLong(cursor.getColumnIndex("timestamp")))
            list.add(dto)
        }
        if (!cursor.isClosed) {
            cursor.close()
        }

        // Runs after the cursor is closed and removes the unreadable rows found above.
        deleteByIds(deleteList)

        return list
    }

    @WorkerThread
    internal fun resetRetries() {
        try {
            // Makes every row eligible again by zeroing retries and status; errors are swallowed.
            getDatabase().execSQL("UPDATE tb_trace SET retry_count=0, status=0")
        } catch (ignored: Exception) {
        }
    }

    @WorkerThread
    internal fun incrementRetry(ids: ArrayList<String>, change: Int, status: Int) {
        forEachChunk(ids) { list ->
            try {
                // change and status are placed into the SQL text, while ids are bound. A failing
                // batch is ignored and the later batches still run.
                getDatabase().execSQL("UPDATE tb_trace SET retry_count=retry_count+$change, status=$status" +
                        " WHERE _id IN (${list.joinToString(",") { "?" }})", list.toTypedArray())
            } catch (ignored: Exception) {
            }
        }
    }

    @WorkerThread
    internal fun deleteByIds(ids: ArrayList<String>) {
        forEachChunk(ids) { list ->
            try {
                getDatabase().execSQL("DELETE FROM tb_trace WHERE _id IN (${list.joinToString(",") { "?" }})", list.toTypedArray())
            } catch (ignored: Exception) {
            }
        }
    }

    internal fun updateStatus(ids: List<String>, status: Int) {
        forEachChunk(ids) { list ->
            try {
                // Like incrementRetry, but it changes only status, and retry counts stay as they
                // are.
                getDatabase().execSQL("UPDATE tb_trace SET status=$status WHERE _id IN (${list.joinToString(",") { "?" }})", list.toTypedArray())
            } catch (ignored: Exception) {
            }
        }
    }

    @WorkerThread
    internal fun clear(): Int {
        // A null where clause deletes every row; the return value is the number removed.
        return getDatabase().delete("tb_trace", null, null)
    }

    internal fun count2(): Int {
        var count = 0
        // Counts every row, whatever its retry count or status.
        val cursor = getDatabase().rawQuery("select count(*) from tb_trace", null)
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0)
        }
        if (!cursor.isClosed) {
            cursor.close()
        }
        return count
    }


    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("create table tb_trace (_id varchar primary key ,data BLOB ,retry_count INT ,status INT DEFAULT 0,timestamp BIGINT)")
        // The index covers the same three columns that query filters and orders on.
        db.execSQL("CREATE INDEX IF NOT EXISTS index_filter ON tb_trace (retry_count, status, \"timestamp\")")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Steps run cumulatively: a version-1 database gets both columns, while a version-2 one
        // gets only status and the index.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE tb_trace ADD COLUMN \"retry_count\" INT DEFAULT 0")
        }

        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE tb_trace ADD COLUMN \"status\" INT DEFAULT 0")
            db.execSQL("CREATE INDEX IF NOT EXISTS index_filter ON tb_trace (retry_count, status, \"timestamp\")")
        }
    }
}
