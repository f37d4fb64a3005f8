package app.consult.di;

import com.priridex.droid.consult.ScheduledChatDetailActivity;

import h.c.b;

/**
 * Typed to ScheduledChatDetailActivity; the nested factory must name the same type.
 */
public interface ScheduledChatDetailActivitySubcomponent extends
        b<ScheduledChatDetailActivity> {


    interface ScheduledChatDetailActivitySubcomponentFactory
            extends b.a<ScheduledChatDetailActivity> {

    }
}
