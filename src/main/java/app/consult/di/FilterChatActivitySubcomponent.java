package app.consult.di;

import com.priridex.droid.consult.view.chat.list.filter.FilterChatActivity;

import h.c.b;

/**
 * Typed to FilterChatActivity; the nested factory must name the same type.
 */
public interface FilterChatActivitySubcomponent extends
        b<FilterChatActivity> {


    interface FilterChatActivitySubcomponentFactory
            extends b.a<FilterChatActivity> {

    }
}
