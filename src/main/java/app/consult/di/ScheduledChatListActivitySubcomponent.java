package app.consult.di;

import com.priridex.droid.consult.ScheduledChatListActivity;

import h.c.b;

/**
 * Typed to ScheduledChatListActivity; the nested factory must name the same type.
 */
public interface ScheduledChatListActivitySubcomponent extends
        b<ScheduledChatListActivity> {


    interface ScheduledChatListActivitySubcomponentFactory
            extends b.a<ScheduledChatListActivity> {

    }
}
