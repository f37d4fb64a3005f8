package com.facebook.react;

import android.app.Application;

import com.facebook.react.shell.MainReactPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The package list that React Native's autolinking generates for the app's build: the core
 * package. The app's own EarningsPackage is not autolinked; ReactBaseActivity adds it.
 */
public class PackageList {
  private final Application application;

  public PackageList(Application application) {
    this.application = application;
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(new MainReactPackage()));
  }
}
