package brivorio;

import com.priridex.droid.dorreza.brivorio.DorrezaYourArticleAllActivity;

import dagger.android.DispatchingAndroidInjector;

import h.b;

public final class YourArticleAllActivityMembersInjector implements b<DorrezaYourArticleAllActivity> {

  /**
   * Only assigns the injector field of the activity. The argument is not checked for null.
   */
  public static void injectDispatchingInjector(
        DorrezaYourArticleAllActivity instance, DispatchingAndroidInjector<Object> androidInjectorh) {
	  instance.injector = androidInjectorh;
  }
}
