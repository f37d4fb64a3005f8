package com.priridex.droid.common.ui.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * A variant of [lazy] that returns properties bound to the lifecycle of a view associated with
 * a [Fragment]. The cached value is cleared when the view lifecycle is destroyed.
 *
 * @param fragment The fragment holding the view lifecycle used when binding
 * @param initializer Initializer function called with the fragment's view
 */
internal class ViewLifecycleLazy<T>(
    private val fragment: Fragment,
    private val initializer: (View) -> T
) : Lazy<T>, LifecycleEventObserver {
    private var cachedValue: T? = null

    override val value: T
        get() {
            // A null result counts as not cached, so the initializer runs again on the next read.
            // requireView throws if the fragment has no view at that moment.
            return cachedValue ?: initializer(fragment.requireView()).also {
                cachedValue = it
                // Observes the current view's lifecycle only. A later view has its own owner and
                // is registered when its value is first read.
                fragment.viewLifecycleOwner.lifecycle.addObserver(this)
            }
        }

    override fun isInitialized(): Boolean = cachedValue != null

    override fun toString(): String = cachedValue.toString()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Clearing here stops a destroyed view's object from being returned for the next view.
            cachedValue = null
        }
    }
}
