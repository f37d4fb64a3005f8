/*
 * Dagger module that registers a subcomponent factory for AccountDetailsActivity in the
 * injector-factory map, keyed by the activity's class. A DispatchingAndroidInjector can then look
 * up that factory to build an injector for the activity. The subcomponent is annotated with
 * ForAccount and injects only AccountDetailsActivity.
 */
package com.priridex.droid.account.di;

import com.priridex.droid.account.accountdetail.AccountDetailsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents = AccountBindings_ContributeAccountDetailActivity.AccountDetailsActivitySubcomponent.class
)
public abstract class AccountBindings_ContributeAccountDetailActivity {
  /**
   * Private because Dagger reads this module's annotations and never needs an instance of it.
   */
  private AccountBindings_ContributeAccountDetailActivity() {}

  /**
   * Puts the subcomponent Factory into the multibound map under the key
   * AccountDetailsActivity.class; a second binding with the same key would clash.
   */
  @Binds
  @IntoMap
  @ClassKey(AccountDetailsActivity.class)
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountDetailsActivitySubcomponent.Factory builder);

  @ForAccount
  @Subcomponent
  public interface AccountDetailsActivitySubcomponent extends AndroidInjector<AccountDetailsActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountDetailsActivity> {
    }
  }
}
