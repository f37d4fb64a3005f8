// Stand-in for the MaterialDateTimePicker 2.x fork the code is written against (com.wdullaer:materialdatetimepicker;
// served 2.5.0 is built on the support library, 4.2.3 has another listener and androidx fragments):
// a TextView that accessibility services announce as a button.
package com.wdullaer.materialdatetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.TextView;

public class AccessibleTextView extends TextView {

    public AccessibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(Button.class.getName());
    }
}
