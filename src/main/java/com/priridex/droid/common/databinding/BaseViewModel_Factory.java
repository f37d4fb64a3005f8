/*
 * Supplies Dagger with BaseViewModel objects made by the no-argument constructor, building a fresh
 * one on each get.
 */
package com.priridex.droid.common.databinding;

import dagger.internal.Factory;

public final class BaseViewModel_Factory implements Factory<BaseViewModel> {
  @Override
  public BaseViewModel get() {
    return newInstance();
  }

  public static BaseViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BaseViewModel newInstance() {
    return new BaseViewModel();
  }

  /**
   * The factory holds no state, so create hands back this one shared instance, which is built the
   * first time the holder class is used.
   */
  public static final class InstanceHolder {
    private static final BaseViewModel_Factory INSTANCE = new BaseViewModel_Factory();

    private InstanceHolder() {}
  }
}
