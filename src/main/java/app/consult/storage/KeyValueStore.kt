package app.consult.storage

/**
 * Stores string values only, and get2 can return null.
 */
interface KeyValueStore {
    fun put2(key: String, value: String)
    fun get2(key: String): String?
    fun remove2(key: String)
}
