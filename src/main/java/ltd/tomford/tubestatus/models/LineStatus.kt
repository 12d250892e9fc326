/*
 * Gson model for one entry of Status.lineStatuses, whose id, reason and statusSeverity
 * StatusViewModel prints.
 */
package ltd.tomford.tubestatus.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class LineStatus {
    @SerializedName("\$type")
    @Expose
    var `$type`: String? = null
    @SerializedName("created")
    @Expose
    var created: String? = null
    @SerializedName("id")
    @Expose
    var id: Int? = null
    @SerializedName("reason")
    @Expose
    var reason: String? = null
    @SerializedName("statusSeverity")
    @Expose
    var statusSeverity: Int? = null
    @SerializedName("statusSeverityDescription")
    @Expose
    var statusSeverityDescription: String? = null
    /**
     * Declared as List<Any>, so Gson keeps each element as a generic decoded value rather than a
     * typed object.
     */
    @SerializedName("validityPeriods")
    @Expose
    var validityPeriods: List<Any>? = null

}
