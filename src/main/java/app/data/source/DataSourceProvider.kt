package app.data.source

import app.common.resource.BitmapImageLoader

/**
 * Abstraction for providing all the data access related
 * components which are required
 */

interface DataSourceProvider {

    /**
     * Both sources return the same loader type, so callers can use either one.
     */
    fun getPrimarySource(): BitmapImageLoader

    fun getSecondarySource(): BitmapImageLoader
}
