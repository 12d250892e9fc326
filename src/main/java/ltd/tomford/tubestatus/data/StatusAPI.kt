package ltd.tomford.tubestatus.data

import ltd.tomford.tubestatus.models.Disruption
import ltd.tomford.tubestatus.models.Status
import ltd.tomford.tubestatus.models.TubeToday
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

//https://api.tfl.gov.uk/Line/Mode/{modes}/Status?app_id={{appID}}&app_key={{appKey}}
//https://api.tfl.gov.uk/Line/{}/Disruption?app_id={{appID}}&app_key={{appKey}}

/**
 * StatusAPI interface that defines the endpoints for the TFL API
 */
interface StatusAPI {
    //https://api.tfl.gov.uk/Line/Mode/tube/Status?app_id={{appID}}&app_key={{appKey}}

    @JsonResponse
    @GET("Line/Mode/tube/Status?")
    fun getStatusList(
        @Query("detail") detail: Boolean,
        @Query("app_id") appId: String,
        @Query("app_key") apiKey: String
    ): Call<List<Status>>

    // https://api.tfl.gov.uk/Line/{lineIds}/Disruption?app_id={{appID}}&app_key={{appKey}}

    @JsonResponse
    @GET("Line/{lineids}/Disruption?")
    fun getDisruptionsForLine(
        @Path("lineids") line_ids: String,
        @Query("app_id") appId: String,
        @Query("app_key") apiKey: String
    ): Call<List<Disruption>>

    //https://api.tfl.gov.uk/tfl/syndication/feeds/TubeThisWeekend_v1.xml?app_id={{appID}}&app_key={{appKey}}


    @XmlResponse
    @GET("tfl/syndication/feeds/TubeThisWeekend_v1.xml?")
    fun getWeekendInfo(
        @Query("app_id") appId: String,
        @Query("app_key") apiKey: String
    ): Call<TubeToday>


}
