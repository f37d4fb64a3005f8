package com.priridex.droid.consult;

import com.priridex.droid.R;

/** Resource ids under the names the code uses, each pointing at the app's R. */
public final class LayoutIds {
    public static final int activity_answer_flow = R.layout.activity_answer_flow;
}
