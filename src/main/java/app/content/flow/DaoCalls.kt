/*
 * Adapts Java-declared suspending DAO queries for Kotlin callers: each extension takes the same
 * arguments minus the continuation, hands the current continuation to the Java method, and returns
 * whatever that method produces. The Java method returns either its finished value or the
 * coroutine-suspended marker, and suspendCoroutineUninterceptedOrReturn passes either back
 * unchanged, so a query that completes at once returns without suspending.
 */
package app.content.flow

import app.model.PlayRecordEntry
import app.model.PlayRecordPart
import app.model.VipInfoEntity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// PlayRecordDao and VipInfoDao declare their suspending queries in Java, with the continuation as
// last parameter; these calls suspend on them the way a Kotlin suspend function would.

suspend fun PlayRecordDao.getRecentRecordsByType(userId: String, contentType: String?, max: Int): List<PlayRecordEntry> =
    suspendCoroutineUninterceptedOrReturn { getRecentRecordsByType(userId, contentType, max, it) }

/**
 * Each extension shares its name with the Java method it calls; the call inside the lambda has one
 * more argument, the continuation, so it resolves to the Java method and not back to this
 * extension.
 */
suspend fun PlayRecordDao.getRecentRecords(userId: String, max: Int): List<PlayRecordEntry> =
    suspendCoroutineUninterceptedOrReturn { getRecentRecords(userId, max, it) }

suspend fun PlayRecordDao.getLatestUserRecord(userId: String, contentType: String): PlayRecordEntry? =
    suspendCoroutineUninterceptedOrReturn { getLatestUserRecord(userId, contentType, it) }

suspend fun PlayRecordDao.getRecordByContent(userId: String, contentType: String, contentId: String): PlayRecordEntry? =
    suspendCoroutineUninterceptedOrReturn { getRecordByContent(userId, contentType, contentId, it) }

suspend fun PlayRecordDao.getRecord(userId: String, contentType: String, contentId: String): PlayRecordEntry? =
    suspendCoroutineUninterceptedOrReturn { getRecord(userId, contentType, contentId, it) }

suspend fun PlayRecordDao.getAllRecords(userId: String): List<PlayRecordEntry> =
    suspendCoroutineUninterceptedOrReturn { getAllRecords(userId, it) }

suspend fun PlayRecordDao.insertRecord(record: PlayRecordEntry): Long =
    suspendCoroutineUninterceptedOrReturn { insertRecord(record, it) }

suspend fun PlayRecordDao.insertRecords(records: List<PlayRecordEntry>): LongArray =
    suspendCoroutineUninterceptedOrReturn { insertRecords(records, it) }

suspend fun PlayRecordDao.getLatestRecordByContent(contentType: String, contentId: String): PlayRecordEntry? =
    suspendCoroutineUninterceptedOrReturn { getLatestRecordByContent(contentType, contentId, it) }

/**
 * Unit-returning calls such as this one and insertVipInfo finish when the Java side resumes the
 * continuation with Unit.
 */
suspend fun PlayRecordDao.updateRecord(record: PlayRecordPart): Unit =
    suspendCoroutineUninterceptedOrReturn { updateRecord(record, it) }

suspend fun VipInfoDao.getVipInfos(userId: String): List<VipInfoEntity> =
    suspendCoroutineUninterceptedOrReturn { getVipInfos(userId, it) }

suspend fun VipInfoDao.insertVipInfo(vip: VipInfoEntity): Unit =
    suspendCoroutineUninterceptedOrReturn { insertVipInfo(vip, it) }
