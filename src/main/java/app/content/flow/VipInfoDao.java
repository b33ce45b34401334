/*
 * Room access to tb_vip_info: a suspend read of every row for one user, and a suspend insert that
 * replaces any row clashing on a unique key.
 */
package app.content.flow;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import app.model.VipInfoEntity;

import kotlin.Unit;

import java.util.List;

import kotlin.coroutines.Continuation;

@Dao
public interface VipInfoDao {
    @Query("SELECT * FROM tb_vip_info WHERE user_id =:userId")
    Object getVipInfos(String userId, Continuation<? super List<VipInfoEntity>> continuation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertVipInfo(VipInfoEntity vip, Continuation<? super Unit> continuation);
}
