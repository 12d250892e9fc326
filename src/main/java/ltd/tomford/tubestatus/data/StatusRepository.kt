package ltd.tomford.tubestatus.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ltd.tomford.tubestatus.models.Disruption
import ltd.tomford.tubestatus.models.RetrofitService
import ltd.tomford.tubestatus.models.Status
import ltd.tomford.tubestatus.models.TubeToday
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fetches from the TFL API. Each fetch runs asynchronously and sets its result on the LiveData that
 * the call returned; a fetch that fails, or whose answer has no body, sets null.
 */
class StatusRepository {
    private val statusAPI: StatusAPI = RetrofitService.createService(StatusAPI::class.java)

    // The weekend feed needs no credentials, so it is asked for with the placeholder ones.
    private val placeholderAppId = "YOUR_TFL_APP_ID"
    private val placeholderAppKey = "YOUR_TFL_APP_KEY"

    private val weekendInfo: MutableLiveData<TubeToday> = MutableLiveData()

    fun getStatus(appId: String, appKey: String): MutableLiveData<List<Status>> {
        return statusAPI.getStatusList(false, appId, appKey).into(MutableLiveData())
    }

    fun getDisruptionByLine(lineIds: String, appId: String, appKey: String): LiveData<List<Disruption>> {
        return statusAPI.getDisruptionsForLine(lineIds, appId, appKey).into(MutableLiveData())
    }

    fun getWeekendStatus(): MutableLiveData<TubeToday> {
        return statusAPI.getWeekendInfo(placeholderAppId, placeholderAppKey).into(weekendInfo)
    }

    /**
     * Fetches the weekend feed again into the LiveData that getWeekendStatus returned.
     */
    fun retryGetWeekendStatus() {
        getWeekendStatus()
    }

    private fun <T> Call<T>.into(liveData: MutableLiveData<T>): MutableLiveData<T> {
        enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                liveData.value = response.body()
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                liveData.value = null
            }
        })
        return liveData
    }
}
