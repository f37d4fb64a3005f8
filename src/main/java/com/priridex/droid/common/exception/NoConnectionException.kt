package com.priridex.droid.common.exception

import java.io.IOException

/**
 * The device has no network connection, so a request could not be sent.
 */
class NoConnectionException : IOException("No network connection")
