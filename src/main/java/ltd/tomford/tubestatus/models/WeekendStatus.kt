/*
 * Maps an XML Status element to an optional Text string and an optional nested Message, ignoring
 * other children because strict is false.
 */
package ltd.tomford.tubestatus.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Status", strict = false)
class WeekendStatus {
    @get:Element(name = "Text", required = false)
    @set:Element(name = "Text", required = false)
    var statusText: String? = null

    @get:Element(name = "Message", required = false)
    @set:Element(name = "Message", required = false)
    var statusMessage: WeekendStatusMessage? = null

    fun WeekendStatus() {}
}
