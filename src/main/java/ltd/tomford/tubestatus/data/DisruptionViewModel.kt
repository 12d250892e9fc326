package ltd.tomford.tubestatus.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ltd.tomford.tubestatus.models.Disruption
import ltd.tomford.tubestatus.models.Status
import ltd.tomford.tubestatus.models.TubeToday

class DisruptionViewModel : ViewModel() {
    //  Live Data Section
    private var statusRepo: StatusRepository = StatusRepository()

    var weekendInfo: MutableLiveData<TubeToday> = MutableLiveData()

    /**
     * Keep this block below the weekendInfo declaration. Initializers run top to bottom, so an
     * earlier init would have its result overwritten by the empty MutableLiveData.
     */
    init {
        getWeekendInfo()
    }

    var statusData: MutableLiveData<List<Status>> = MutableLiveData()

    /**
     * Function getDisruptionByLine
     * @param lineIds the path param of an endpoint that allows for multiple line ids seperated by commas
     * @see StatusRepository.getDisruptionByLine
     *
     * Returns the real time disruption data for the specified lines.
     */
    fun getDisruptionByLine(lineIds: String): LiveData<List<Disruption>> {

        /* Credentials for the TFL API
                **/
        val appId = "YOUR_TFL_APP_ID"
        val appKey = "YOUR_TFL_APP_KEY"
        // lineIds goes into the URL path as given, so comma-separated ids fetch several lines in
        // one request.
        return statusRepo.getDisruptionByLine(lineIds, appId, appKey)
    }

    fun retryGetWeekendStatus(){
        statusRepo.retryGetWeekendStatus()
    }

    /**
     * Function getWeekendInfo
     * @see StatusRepository.getWeekendStatus
     *
     * Loads the real time weekend data for the lines with disruptions into weekendInfo.
     */
    fun getWeekendInfo() {

        // This replaces the LiveData object rather than setting a value, so observers must attach
        // to weekendInfo after this call.
        weekendInfo = statusRepo.getWeekendStatus()

    }
}
