package app.consult.di;

import com.priridex.droid.consult.quickquestions.view.CustomQuickMessagesActivity;

import h.c.b;

/**
 * Typed to CustomQuickMessagesActivity; the nested factory must name the same type.
 */
public interface CustomQuickMessagesActivitySubcomponent extends
        b<CustomQuickMessagesActivity> {


    interface CustomQuickMessagesActivitySubcomponentFactory
            extends b.a<CustomQuickMessagesActivity> {

    }
}
