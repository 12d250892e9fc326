package ltd.tomford.tubestatus.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * Line class for storing the information present within the Line element of each disrupted
 * tube line for the tubes this weekend XML feed
 * @param name: contains the name of the Tube Line
 * @param bgColour: a string containing a hexcode for formatting the weekend information screen
 * @param weekendStatus: A WeekendStatus Object containing the status and related message.
 */
@Root(name = "Line", strict = false)
class Line {
    /**
     * Simple XML needs matching getter and setter annotations when binding through properties. A
     * missing Name element leaves the property null.
     */
    @set:Element(name = "Name", required = false)
    @get:Element(name = "Name", required = false)
    var name: String? = null
    @set:Element(name = "BgColour", required = false)
    @get:Element(name = "BgColour", required = false)
    var bgColour:String? = null

    @set:Element(name = "Status", required = false)
    @get:Element(name = "Status", required = false)
    var weekendStatus: WeekendStatus? = null

    /**
     * This is an ordinary method, not a constructor. Simple XML builds instances with Kotlin's
     * default no-argument constructor.
     */
    fun Line() {}

}
