package app.consult.di;

import com.priridex.droid.consult.view.chat.NewChatDetailActivity;

import h.c.b;

/**
 * Typed to NewChatDetailActivity; the nested factory must name the same type.
 */
public interface NewChatDetailActivitySubcomponent extends
        b<NewChatDetailActivity> {


    interface NewChatDetailActivitySubcomponentFactory
            extends b.a<NewChatDetailActivity> {

    }
}
