/*
 * Dagger members injector that fills four fields of a MedicineSearchFragment. The constructor
 * keeps one provider per field. injectMembers throws on a null instance, then calls each
 * provider's get once and assigns the results in order: tool tip, locale, spannable helper, view
 * model factory. The static inject methods each assign a value they are given, for setting one
 * field without providers.
 */
package g.n.a.o.m.holder;

import androidx.lifecycle.ViewModelProvider;

import app.res2.TextValue;
import app.util.SpannableTextHolder;

import com.priridex.droid.medicine.view.search.MedicineSearchFragment;

import dagger.MembersInjector;

import java.util.Locale;

import javax.inject.Provider;

public final class MedicineSearchFragmentMembersInjector implements MembersInjector<MedicineSearchFragment> {
  /**
   * Despite its name, this provider yields a TextValue, which becomes the fragment's
   * toolTipManager.
   */
  private final Provider<TextValue> toolTipManagerProvider;

  private final Provider<Locale> localeProvider;

  /**
   * This provider yields a SpannableTextHolder, which becomes the fragment's spannableStringUtils
   * field.
   */
  private final Provider<SpannableTextHolder> spannableStringUtilsProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MedicineSearchFragmentMembersInjector(
        Provider<TextValue> toolTipManagerProvider,
        Provider<Locale> localeProvider,
        Provider<SpannableTextHolder> spannableStringUtilsProvider,
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.toolTipManagerProvider = toolTipManagerProvider;
    this.localeProvider = localeProvider;
    this.spannableStringUtilsProvider = spannableStringUtilsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectToolTipManager(MedicineSearchFragment instance, TextValue toolTipManager) {
    instance.toolTipManager = toolTipManager;
  }

  public static void injectLocale(MedicineSearchFragment instance, Locale locale) {
    instance.locale = locale;
  }

  public static void injectSpannableStringUtils(MedicineSearchFragment instance, SpannableTextHolder spannableStringUtils) {
    instance.spannableStringUtils = spannableStringUtils;
  }

  public static void injectViewModelFactory(MedicineSearchFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(MedicineSearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.toolTipManager = toolTipManagerProvider.get();
    instance.locale = localeProvider.get();
    instance.spannableStringUtils = spannableStringUtilsProvider.get();
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }
}
