/*
 * Retrofit interface for the prime online settings endpoints. The GET fetches one doctor's
 * settings by doctor_id. The PATCH updates one relation by id and returns the raw Response, so the
 * caller can check the HTTP status. createApi builds the implementation from a given Retrofit
 * instance.
 */
package app.consult.settings.prime.api

import com.priridex.droid.common.model.profile.Relation
import com.priridex.droid.common.model.profile.RelationUpdate
import com.priridex.droid.consult.settings.prime.data.entity.PrimeDoctor
import io.reactivex.Maybe
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface PrimeOnlineApi {

    @GET("/fabric/settings/primeonline")
    fun fetchPrimeDoctor(@Query("doctor_id") doctorId: String): Maybe<PrimeDoctor>

    @PATCH("/fabric/settings/primeonline/{relationId}")
    fun updateRelation(
        @Path("relationId") relationId: String,
        @Body relationUpdate: RelationUpdate
    ): Maybe<Response<Relation>>

    companion object {
        fun createApi(retroFit: Retrofit): PrimeOnlineApi {
            return retroFit.create(PrimeOnlineApi::class.java)
        }
    }
}
