// Stand-in for CodePush (react-native-code-push, npm only): the JS bundle lookup.
package com.microsoft.codepush.react;

/**
 * Stand-in for CodePush's (react-native-code-push, npm only) bundle lookup. No over-the-air update is
 * ever downloaded here, so the JS bundle is always the one shipped in the app's assets.
 */
public class CodePush {
  public static String getJSBundleFile() {
    return "assets://index.android.bundle";
  }
}
