package ltd.tomford.tubestatus.models

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * TubeToday class for storing the information present within the weekend status endpoint.
 * Used to retrieve information relevant to this weekends service through the
 * line objects within the lines element.
 */
@Root(name = "tubeToday", strict = false)
class TubeToday {
    /**
     * required = false lets a feed without Lines still parse, leaving lines null.
     */
    @set:Element(name = "Lines", required = false)
    @get:Element(name = "Lines", required = false)
    var lines: Lines? = null

    fun TubeToday() {}
}
