/*
 * Adapts `TenantMinMapper.mapToTarget` to a one-argument function object bound to a given
 * receiver.
 */
package galvito.android.modules.handoff.domain

import com.galvito.database.entities.tenant.TenantMinEntity

import galvito.android.domain.model.mapper.TenantMinMapper
import galvito.android.domain.model.tenants.TenantModel

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver must be a `TenantMinMapper`, or `invoke` fails on the cast.
 */
internal class TenantMinMapFunction(receiver: Any?) : FunctionReferenceImpl(
    1,
    receiver,
    TenantMinMapper::class.java,
    "mapToTarget",
    "mapToTarget(Lcom/galvito/database/entities/tenant/TenantMinEntity;)Ldeepfinity/android/domain/model/tenants/TenantModel;",
    0
), Function1<TenantMinEntity, TenantModel?>
{
    override fun invoke(p0: TenantMinEntity): TenantModel? {
        // Returns whatever the mapper returns, which may be null.
        return (this.receiver as TenantMinMapper).mapToTarget(p0)
    }
}
