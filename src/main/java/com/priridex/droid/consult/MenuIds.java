package com.priridex.droid.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class MenuIds {
    public static final int menu_popup_flag = R.menu.menu_popup_flag;

    private MenuIds() {
    }
}
