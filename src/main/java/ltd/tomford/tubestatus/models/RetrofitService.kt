package ltd.tomford.tubestatus.models

import ltd.tomford.tubestatus.data.MultipleConverterFactory
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

object RetrofitService {

    /**
     * Built once and shared by every service. Retrofit rejects a base URL without a trailing
     * slash, and the relative endpoint paths resolve against it.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty("tubestatus.baseUrl", "https://api.tfl.gov.uk/"))
        .addConverterFactory(
            MultipleConverterFactory.Builder() // A single converter factory that picks the XML or JSON converter
                .setXmlConverterFactory(SimpleXmlConverterFactory.create())
                .setJsonConverterFactory(GsonConverterFactory.create())
                .build()
        )
        .build()


    /**
     * Function createService
     * @param serviceClass the api class,  contains GET endpoints
     * @see StatusAPI
     *
     * Creates a new API service instance for the TFL API
     */
    fun <S> createService(serviceClass: Class<S>): S {
        // Each call makes a new proxy, but all proxies share the one client and converter setup
        // above.
        return retrofit.create(serviceClass)
    }
}
