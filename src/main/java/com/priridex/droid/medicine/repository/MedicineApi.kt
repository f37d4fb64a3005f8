/*
 * Retrofit endpoints for medicine search; each returns an RxJava Single, with limit and offset
 * paging the results.
 */
package com.priridex.droid.medicine.repository

import app.medicine.search.MedicineSearchResults
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MedicineApi {

    @GET("/medicines/search")
    fun searchMedicine(
        @Query("q") query : String,
        @Query("limit") limit : Int,
        @Query("offset") offset : Int)
            : Single<MedicineSearchResults>

    /**
     * Overload of the call above on a different path; each params entry is sent as an extra query
     * parameter with a true or false value.
     */
    @GET("/fabric/practopedia/drugs/search")
    fun searchMedicine(
        @Query("query") query : String,
        @Query("limit") limit : Int,
        @Query("offset") offset : Int,
        @QueryMap params : Map<String, Boolean>)
            : Single<Array<DrugInfo>>
}
