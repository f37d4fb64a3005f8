package app.consult.di;

import com.priridex.droid.consult.view.ChatDetailLauncherActivity;

import h.c.b;

/**
 * Typed to ChatDetailLauncherActivity; the nested factory must name the same type.
 */
public interface ChatDetailLauncherActivitySubcomponent extends b<ChatDetailLauncherActivity> {

    interface ChatDetailLauncherActivitySubcomponentFactory
            extends b.a<ChatDetailLauncherActivity> {

    }
}
