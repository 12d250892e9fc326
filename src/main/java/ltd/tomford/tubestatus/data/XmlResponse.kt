/*
 * Marks service methods whose response body is XML, kept for runtime reflection.
 */
package ltd.tomford.tubestatus.data

@MustBeDocumented
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class XmlResponse
