/*
 * A static setter that assigns the given dispatching injector to the activity's injector field,
 * with no null check.
 */
package brivorio;

import dagger.android.AndroidInjector;

import com.priridex.droid.dorreza.brivorio.DorrezaYourArticleAllActivity;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

public final class YourArticleAllActivityMembersInjector {

  public static void injectInjector(
        DorrezaYourArticleAllActivity instance, DispatchingAndroidInjector<Object> injector) {
	  instance.injector = injector;
  }
}
