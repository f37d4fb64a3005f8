package com.priridex.droid.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. Its subclasses and callers use only what Fragment provides, so it
 * adds nothing to it.
 */
public class BaseFragment extends Fragment {
}
