/*
 * Maps an XML Message element to its optional Text child, skipping other children because strict
 * is false.
 */
package ltd.tomford.tubestatus.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "Message", strict = false)
class WeekendStatusMessage {
    @get:Element(name = "Text", required = false)
    @set:Element(name = "Text", required = false)
    var messageText: String? = null

    fun WeekendStatusMessage() {}
}
