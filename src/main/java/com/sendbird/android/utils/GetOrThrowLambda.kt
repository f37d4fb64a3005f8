package com.sendbird.android.utils

import com.sendbird.android.shadow.com.google.gson.k_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Builds the error message used when [key] cannot be read from [receiver].
 */
class GetOrThrowLambda(
    private val receiver: k_2,
    private val key: String,
) : Lambda<String>(0), Function0<String> {
    /**
     * Any maps to java.lang.Object, so the type name passed is always "Object".
     */
    override fun invoke(): String = buildErrorMessage(Any::class.java.simpleName, key, receiver)
}
