package ltd.tomford.tubestatus.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Status class for storing the information present within the tube status endpoint.
 * Used to retrieve the status of all tube lines
 */
class Status {
    @SerializedName("\$type")
    @Expose
    var `$type`: String? = null
    @SerializedName("created")
    @Expose
    var created: String? = null
    @SerializedName("modified")
    @Expose
    var modified: String? = null
    @SerializedName("modeName")
    @Expose
    var modeName: String? = null
    @SerializedName("disruptions")
    @Expose
    var disruptions: List<Any>? = null
    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("lineStatuses")
    @Expose
    var lineStatuses: ArrayList<LineStatus>? = null

    /**
     * These have no SerializedName. The default Gson still fills them if matching keys appear;
     * otherwise they stay null.
     */
    var favourite: Boolean ?= null
    var expanded: Boolean?= null

}
