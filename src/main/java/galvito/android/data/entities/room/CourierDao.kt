/*
 * Room access to the couriers table: a one-shot list read, inserts, deletes by entity or by id,
 * and a full wipe.
 */
package galvito.android.data.entities.room

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import galvito.android.data.entities.room.entities.CourierEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface CourierDao {

    @Query("SELECT * FROM couriers")
    fun getCouriers(): Single<List<CourierEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun add(entity: CourierEntity)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun addX(entity: CourierEntity): Completable

    /**
     * This list overload replaces clashing rows, while the single-entity addX aborts and emits an
     * error on a key clash.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addX(entity: List<CourierEntity>): Completable

    @Delete
    fun delete(entity: CourierEntity)

    @Query("DELETE FROM couriers WHERE id = :courierId")
    fun deleteCourier(courierId: String): Completable

    @Query("DELETE FROM couriers")
    fun wipe(): Completable
}
