package app.consult.settings.prime.api

import com.priridex.droid.common.model.profile.Relation
import com.priridex.droid.common.model.profile.RelationUpdate
import com.priridex.droid.consult.settings.prime.data.entity.PrimeDoctor
import i.a.h_2
import r.r_2
import r.z.f_2
import r.z.n_2
import r.z.s
import r.z.t

interface PrimeOnlineApi {

    @f_2("/fabric/settings/primeonline")
    fun fetchPrimeDoctor(@t("doctor_id") doctorId: String): h_2<PrimeDoctor>

    /**
     * relationId fills the path placeholder of the same name.
     */
    @n_2("/fabric/settings/primeonline/{relationId}")
    fun updateRelation(
        @s("relationId") relationId: String,
        @r.z.a relationUpdate: RelationUpdate
    ): h_2<r_2<Relation>>

    companion object {
        // Builds the implementation from the supplied retroFit instance.
        fun createApi(retroFit: r.s): PrimeOnlineApi {
            return retroFit.b(PrimeOnlineApi::class.java)
        }
    }
}
