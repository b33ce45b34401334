package app.content.flow

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.model.Account

/**
 * The signed-in user's profile rows in tb_account, one per user id.
 */
@Dao
interface AccountDao {
    /**
     * Null when no row is stored for the user (or userId is null).
     */
    @Query("SELECT * FROM tb_account WHERE user_id = :userId")
    suspend fun getAccount(userId: String?): Account?

    /**
     * A row with the same user id is replaced, which also drops that user's tb_vip_info rows
     * (ON DELETE CASCADE) until they are written again.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAccount(account: Account)

    @Query("DELETE FROM tb_account WHERE user_id = :userId")
    suspend fun deleteAccount(userId: String)
}
