package app.common.resource

import com.priridex.droid.common.network.ImageLoaderType
import androidx.collection.ArrayMap

/**
 * Http request header
 */

interface ImageRequestFactory {

    /**
     * Headers that have to be added to the request
     *
     * @param type The type of the loader
     * @param headers The headers of the loader's requests
     * @return The intended loader
     */
    fun createLoader(type : ImageLoaderType, headers : ArrayMap<String, String>) : BitmapImageLoader

    /**
     * The default settings
     *
     * @param type The type of the loader
     * @return The intended loader with default settings
     */
    fun createDefaultLoader(type : ImageLoaderType) : BitmapImageLoader

    /**
     * Getting default headers
     *
     * @return Headers
     */
    fun getHeaders() : ArrayMap<String, String>
}
