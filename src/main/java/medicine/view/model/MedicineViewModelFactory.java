/*
 * Dagger factory for MedicineViewModel, with one shared factory instance held in InstanceHolder.
 * get and createViewModel return a new view model on each call and need no dependencies.
 */
package medicine.view.model;

import dagger.internal.Factory;

public final class MedicineViewModelFactory implements Factory<MedicineViewModel> {
  public static MedicineViewModelFactory getInstance() {
    return InstanceHolder.getInstance();
  }

  public static MedicineViewModel createViewModel() {
    return new MedicineViewModel();
  }

  @Override
  public MedicineViewModel get() {
    return createViewModel();
  }

  public static final class InstanceHolder {
    public static final MedicineViewModelFactory INSTANCE = new MedicineViewModelFactory();

    public static MedicineViewModelFactory getInstance() {
      return INSTANCE;
    }
  }
}
