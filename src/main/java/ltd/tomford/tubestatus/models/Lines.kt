package ltd.tomford.tubestatus.models

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Lines class for storing the Line elements of the tubes this weekend XML feed
 */
@Root(name = "Lines", strict = false)
class Lines {
    /**
     * Inline means Line elements repeat directly under Lines. When there are none, the list stays
     * null.
     */
    @set:ElementList(inline = true, name="Line", required = false)
    @get:ElementList(inline = true, name="Line", required = false)
    var linesList: ArrayList<Line>? = null

    fun Lines() {}
}
