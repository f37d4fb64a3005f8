package app.data.source

/**
 * Interface for storing key value data in the form of strings
 */

interface KeyValueStore{

    /**
     * Only strings are stored, so callers convert other types before calling put.
     */
    fun put(key : String, value : String)
}
