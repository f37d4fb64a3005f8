package app.consult.di;

import com.priridex.droid.consult.view.sendbird.SendbirdChatDetailsActivity;

import h.c.b;

/**
 * Typed to SendbirdChatDetailsActivity; the nested factory must name the same type.
 */
public interface SendbirdChatDetailsActivitySubcomponent extends
        b<SendbirdChatDetailsActivity> {


    interface SendbirdChatDetailsActivitySubcomponentFactory
            extends b.a<SendbirdChatDetailsActivity> {

    }
}
