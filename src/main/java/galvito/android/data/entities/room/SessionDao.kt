/*
 * Room access to the sessions table: an existence check that emits true when any row is stored,
 * and blocking or Completable wipes.
 */
package galvito.android.data.entities.room

import androidx.room.Dao
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface SessionDao {

    @Query("select exists (select 1 from sessions)")
    fun sessionsExist(): Single<Boolean>

    @Query("delete from sessions")
    fun wipe()

    @Query("delete from sessions")
    fun wipeX(): Completable
}
