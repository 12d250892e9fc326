package ltd.tomford.tubestatus.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ltd.tomford.tubestatus.models.Status

class StatusViewModel : ViewModel() {
    /*  statusRepo: An object that starts up with the StatusViewModel
    * Functions are called as needed
    */
    private var statusRepo: StatusRepository = StatusRepository()

    /*  statusData: The [data] of a [Status] item
     *
     */
    var statusData: MutableLiveData<List<Status>> = MutableLiveData()

    init {
        getStatusRepository()
    }

    /**
     * Function getStatusRepository
     * @see StatusRepository.getStatus
     */
    fun getStatusRepository(){

        val appId = "YOUR_TFL_APP_ID"
        val appKey = "YOUR_TFL_APP_KEY"
        // This replaces the LiveData object itself, so observe statusData only after this call.
        statusData = statusRepo.getStatus(appId,appKey)

        // The loop prints only if the repository has already set a value; a null value skips it.
        statusData.value?.forEach{

            it.lineStatuses?.forEach{
                println(it.id)
                println(it.reason)
                println(it.statusSeverity)
            }
        }

    }
}
