package com.priridex.droid.common.exception

import java.io.IOException

/**
 * A request that failed because the device has no network connection.
 */
class NoConnectionException : IOException("No network connection")
