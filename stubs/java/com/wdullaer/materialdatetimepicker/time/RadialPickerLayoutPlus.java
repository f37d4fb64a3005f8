// Stand-in for the MaterialDateTimePicker 2.x fork the code is written against (com.wdullaer:materialdatetimepicker;
// served 2.5.0 is built on the support library, 4.2.3 has another listener and androidx fragments):
// the fork's own picker view placed in the practice session layout.
package com.wdullaer.materialdatetimepicker.time;

import android.content.Context;
import android.util.AttributeSet;

public class RadialPickerLayoutPlus extends RadialPickerLayout {

    public RadialPickerLayoutPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
