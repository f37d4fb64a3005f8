package app.ui.fragments

import androidx.fragment.app.FragmentActivity
import com.priridex.droid.R

/**
 * Shows the fragment named fragmentName in the activity's R.id.container under tag, reusing the one
 * already held under that tag when it is of that class. Every screen goes on the back stack, so one
 * entry is the first screen; addToBackStack puts the new screen over the current one, which it hides
 * until Back, otherwise it replaces it.
 */
fun FragmentActivity.showFragment(fragmentName: String, tag: String, addToBackStack: Boolean) {
    showFragmentWithArgs(fragmentName, tag, addToBackStack, null)
}

/**
 * As showFragment, with args as the new fragment's arguments; returns the fragment shown.
 */
fun FragmentActivity.showFragmentWithArgs(fragmentName: String, tag: String, addToBackStack: Boolean,
                                          args: android.os.Bundle?): androidx.fragment.app.Fragment {
    val manager = supportFragmentManager
    val fragment = manager.findFragmentByTag(tag)?.takeIf { it.javaClass.name == fragmentName }
        ?: manager.fragmentFactory.instantiate(classLoader, fragmentName).also { it.arguments = args }
    val transaction = manager.beginTransaction()
    if (addToBackStack) {
        manager.findFragmentById(R.id.container)?.let { transaction.hide(it) }
        if (fragment.isAdded) transaction.show(fragment) else transaction.add(R.id.container, fragment, tag)
    } else {
        transaction.replace(R.id.container, fragment, tag)
    }
    transaction.addToBackStack(tag).commit()
    return fragment
}
