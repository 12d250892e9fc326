package ltd.tomford.tubestatus.data

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * A converter factory that hands each response to the XML or the JSON converter factory, chosen
 * by the @XmlResponse or @JsonResponse mark on the service method.
 */
class MultipleConverterFactory private constructor(
    private val xmlConverterFactory: Converter.Factory?,
    private val jsonConverterFactory: Converter.Factory?) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit): Converter<ResponseBody, *>? {
        for (annotation in annotations) {
            when (annotation) {
                is XmlResponse -> return xmlConverterFactory?.responseBodyConverter(type, annotations, retrofit)
                is JsonResponse -> return jsonConverterFactory?.responseBodyConverter(type, annotations, retrofit)
            }
        }
        return null
    }

    class Builder {
        private var xmlConverterFactory: Converter.Factory? = null
        private var jsonConverterFactory: Converter.Factory? = null

        fun setXmlConverterFactory(factory: Converter.Factory): Builder {
            xmlConverterFactory = factory
            return this
        }

        fun setJsonConverterFactory(factory: Converter.Factory): Builder {
            jsonConverterFactory = factory
            return this
        }

        fun build() = MultipleConverterFactory(xmlConverterFactory, jsonConverterFactory)
    }
}
