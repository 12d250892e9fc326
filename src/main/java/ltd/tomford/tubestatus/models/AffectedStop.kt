/*
 * Holds one stop record read by Gson, with one nullable property per JSON key, so a missing key
 * leaves that property null. Each @SerializedName fixes the JSON key apart from the Kotlin name,
 * so renaming a property leaves parsing unchanged.
 */
package ltd.tomford.tubestatus.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AffectedStop {
    @SerializedName("accessibilitySummary")
    @Expose
    var accessibilitySummary: String? = null
    /**
     * childrenUrls and modes are read from JSON arrays of strings; an empty array gives an empty
     * list and a missing key gives null.
     */
    @SerializedName("childrenUrls")
    @Expose
    var childrenUrls: List<String>? = null
    @SerializedName("commonName")
    @Expose
    var commonName: String? = null
    @SerializedName("distance")
    @Expose
    var distance: Int? = null
    @SerializedName("fullName")
    @Expose
    var fullName: String? = null
    @SerializedName("hubNaptanCode")
    @Expose
    var hubNaptanCode: String? = null
    @SerializedName("icsCode")
    @Expose
    var icsCode: String? = null
    @SerializedName("id")
    @Expose
    var id: String? = null
    @SerializedName("indicator")
    @Expose
    var indicator: String? = null
    /**
     * lat and lon are declared Int, so Gson maps the JSON numbers for these keys into Int values.
     */
    @SerializedName("lat")
    @Expose
    var lat: Int? = null
    @SerializedName("lon")
    @Expose
    var lon: Int? = null
    @SerializedName("modes")
    @Expose
    var modes: List<String>? = null
    @SerializedName("naptanId")
    @Expose
    var naptanId: String? = null
    @SerializedName("naptanMode")
    @Expose
    var naptanMode: String? = null
    @SerializedName("placeType")
    @Expose
    var placeType: String? = null
    @SerializedName("platformName")
    @Expose
    var platformName: String? = null
    @SerializedName("smsCode")
    @Expose
    var smsCode: String? = null
    @SerializedName("stationNaptan")
    @Expose
    var stationNaptan: String? = null
    /**
     * status is a Boolean, so Gson expects JSON true or false here; a null value or missing key
     * leaves it null.
     */
    @SerializedName("status")
    @Expose
    var status: Boolean? = null
    @SerializedName("stopLetter")
    @Expose
    var stopLetter: String? = null
    @SerializedName("stopType")
    @Expose
    var stopType: String? = null
    @SerializedName("url")
    @Expose
    var url: String? = null

}
