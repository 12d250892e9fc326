/*
 * Gson model for one disruption, the element type of the list that StatusAPI.getDisruptionsForLine
 * returns.
 */
package ltd.tomford.tubestatus.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Disruption {
    /**
     * The JSON key is literally $type; the backslash stops Kotlin string templating, and the
     * backticks let $ appear in the property name.
     */
    @SerializedName("\$type")
    @Expose
    var `$type`: String? = null
    @SerializedName("affectedRoutes")
    @Expose
    var affectedRoutes: List<Any>? = null
    @SerializedName("affectedStops")
    @Expose
    var affectedStops: List<Any>? = null
    @SerializedName("category")
    @Expose
    var category: String? = null
    @SerializedName("categoryDescription")
    @Expose
    var categoryDescription: String? = null
    @SerializedName("closureText")
    @Expose
    var closureText: String? = null
    @SerializedName("description")
    @Expose
    var description: String? = null
    @SerializedName("type")
    @Expose
    var type: String? = null

}
