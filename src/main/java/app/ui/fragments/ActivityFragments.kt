package app.ui.fragments

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

/** True once the activity has left (or not yet reached) the resumed state. */
val FragmentActivity.isNotResumed: Boolean
    get() = !lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

/** Adds fragment into the view containerId under tag. */
fun FragmentActivity.addFragment(fragment: Fragment, containerId: Int, tag: String) {
    supportFragmentManager.beginTransaction().add(containerId, fragment, tag).commit()
}
