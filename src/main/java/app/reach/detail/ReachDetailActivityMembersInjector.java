/*
 * Sets the viewModelFactory field of a ReachDetailActivity from a static method, which requires
 * that field to be accessible from this package.
 */
package app.reach.detail;

import com.priridex.droid.reach.view.detail.ReachDetailActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ReachDetailActivityMembersInjector {
  public static void injectViewModelFactory(ReachDetailActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
