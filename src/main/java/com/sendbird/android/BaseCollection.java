/*
 * Turns SDK connection, channel and message events into a fixed set of overridable hooks for group
 * channels. As a lifecycle observer, the class registers its three handlers on ON_RESUME, removes
 * them on ON_PAUSE, and on ON_DESTROY marks itself inactive and removes them. Each handler tags
 * the event with a Source value and forwards it to one of the empty hook methods, which subclasses
 * override. The handler ids are per instance, so registering and unregistering stay paired for one
 * collection.
 */
package com.sendbird.android;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.sendbird.android.handlers.Source;

import app.crypto.d1;
import app.crypto.i0;
import app.crypto.x;

import java.util.List;
import java.util.UUID;

public abstract class BaseCollection implements LifecycleObserver {
    /**
     * Appending a random UUID gives each collection distinct ids, even when created at the same
     * moment. Unregistering one then leaves another's handlers in place.
     */
    public final String connectionHandlerId = "COLLECTION_CONNECTION_HANDLER_ID" + UUID.randomUUID();
    public final String channelHandlerId = "COLLECTION_CHANNEL_HANDLER_ID" + UUID.randomUUID();
    public final String messageLifecycleHandlerId = "COLLECTION_MESSAGE_LIFECYCLE_HANDLER_ID" + UUID.randomUUID();
    /**
     * Cleared only by dispose, and nothing in this class sets it back. registerHandlers does not
     * check it, so a later ON_RESUME would still register handlers.
     */
    public boolean active = true;

    /**
     * Destroy both marks the collection inactive and removes its handlers.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroyEvent() {
        dispose();
    }

    /**
     * Handlers are removed before the subclass hook runs, so the callbacks registered here stay
     * gone for the rest of the pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onPauseEvent() {
        unregisterHandlers();
        onCollectionPaused();
    }

    /**
     * Handlers are back in place before onCollectionResumed runs; this class does not replay
     * events missed while paused.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onResumeEvent() {
        registerHandlers();
        onCollectionResumed();
    }

    public abstract void onCollectionPaused();

    public abstract void onCollectionResumed();

    public abstract void onReconnected();

    public void dispose() {
        active = false;
        unregisterHandlers();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Registers three handlers under this instance's ids: a connection handler, a message
     * lifecycle handler on x.j(), and a channel handler. Every callback that takes a BaseChannel
     * drops channels that are not GroupChannel. unregisterHandlers removes the handlers by the
     * same ids, so the two methods must stay in step.
     */
    public void registerHandlers() {
        SendBird.i(connectionHandlerId, new SendBird.m_2() {
            @Override
            public void a() {

            }

            @Override
            public void b() {

            }

            // Only c() is forwarded; a() and b() are left empty.
            @Override
            public void c() {
                onReconnected();
            }
        });

        x.j().h(messageLifecycleHandlerId, new i0() {
            @Override
            public void b(BaseChannel baseChannel, BaseMessage baseMessage) {
                if (baseChannel instanceof GroupChannel) {
                    onMessageReceived(Source.EVENT_MESSAGE_SENT, (GroupChannel) baseChannel, baseMessage);
                }
            }

            @Override
            public void a(BaseChannel baseChannel, BaseMessage baseMessage) {
                if (baseChannel instanceof GroupChannel) {
                    onMessageUpdated(Source.EVENT_MESSAGE_UPDATED, (GroupChannel) baseChannel, baseMessage);
                }
            }
        });

        SendBird.h(channelHandlerId, new SendBird.k_2() {
            @Override
            public void a(BaseChannel baseChannel) {
                if (baseChannel instanceof GroupChannel) {
                    onChannelChanged(Source.EVENT_CHANNEL_CHANGED, (GroupChannel) baseChannel);
                }
            }

            @Override
            public void b(String channelUrl, BaseChannel.ChannelType channelType) {
                if (channelType == BaseChannel.ChannelType.GROUP) {
                    GroupChannel channel = (GroupChannel) ChannelCollection.y(channelUrl);
                    if (channel != null) {
                        onChannelRemoved(Source.EVENT_CHANNEL_DELETED, channel);
                    }
                }
            }

            @Override
            public void c(BaseChannel baseChannel) {
                if (baseChannel instanceof GroupChannel) {
                    onChannelChanged(Source.EVENT_CHANNEL_FROZEN, (GroupChannel) baseChannel);
                }
            }

            @Override
            public void d(GroupChannel groupChannel) {
                onChannelChanged(Source.EVENT_CHANNEL_HIDDEN, groupChannel);
            }

            @Override
            public void e(List<GroupChannel> list) {
                onMemberCountChanged(Source.EVENT_CHANNEL_MEMBER_COUNT_CHANGED, list);
            }

            @Override
            public void g(BaseChannel baseChannel) {
                if (baseChannel instanceof GroupChannel) {
                    onChannelChanged(Source.EVENT_CHANNEL_UNFROZEN, (GroupChannel) baseChannel);
                }
            }

            @Override
            public void h(GroupChannel groupChannel) {
                onChannelChanged(Source.EVENT_DELIVERY_RECEIPT_UPDATED, groupChannel);
            }

            @Override
            public void i(BaseChannel baseChannel, BaseMessage baseMessage) {
                if (baseChannel instanceof GroupChannel) {
                    onChannelChanged(Source.EVENT_MENTION, (GroupChannel) baseChannel);
                }
            }

            @Override
            public void j(BaseChannel baseChannel, long messageId) {
                if (baseChannel instanceof GroupChannel) {
                    onMessageDeleted(Source.EVENT_MESSAGE_DELETED, (GroupChannel) baseChannel, messageId);
                }
            }

            @Override
            public void k(BaseChannel baseChannel, BaseMessage baseMessage) {
                if (baseChannel instanceof GroupChannel) {
                    onMessageReceived(Source.EVENT_MESSAGE_RECEIVED, (GroupChannel) baseChannel, baseMessage);
                }
            }

            @Override
            public void l(BaseChannel baseChannel, BaseMessage baseMessage) {
                if (baseChannel instanceof GroupChannel) {
                    onMessageUpdated(Source.EVENT_MESSAGE_UPDATED, (GroupChannel) baseChannel, baseMessage);
                }
            }

            @Override
            public void s(BaseChannel baseChannel) {
                if (baseChannel instanceof GroupChannel) {
                    onChannelChanged(Source.EVENT_OPERATOR_UPDATED, (GroupChannel) baseChannel);
                }
            }

            @Override
            public void v(BaseChannel baseChannel, ReactionEvent event) {
                if (baseChannel instanceof GroupChannel) {
                    BaseMessage message = MessageCollection.t(event.b());
                    if (message != null) {
                        message.b(event);
                        onMessageUpdated(Source.EVENT_REACTION_UPDATED, (GroupChannel) baseChannel, message);
                    }
                }
            }

            @Override
            public void w(GroupChannel groupChannel) {
                onChannelChanged(Source.EVENT_READ_RECEIPT_UPDATED, groupChannel);
            }

            @Override
            public void x(BaseChannel baseChannel, d1 threadInfo) {
                if (baseChannel instanceof GroupChannel) {
                    BaseMessage message = MessageCollection.t(threadInfo.a());
                    if (message != null) {
                        message.c(threadInfo);
                        onMessageUpdated(Source.EVENT_THREAD_INFO_UPDATED, (GroupChannel) baseChannel, message);
                    }
                }
            }

            @Override
            public void y(GroupChannel groupChannel) {
                onChannelChanged(Source.EVENT_TYPING_STATUS_UPDATED, groupChannel);
            }

            @Override
            public void z(BaseChannel baseChannel, User user) {
                if (baseChannel instanceof GroupChannel) {
                    applyLifecycleEvent((GroupChannel) baseChannel, Source.EVENT_USER_BANNED);
                }
            }

            @Override
            public void A(GroupChannel groupChannel, User user, User user1) {
                applyLifecycleEvent(groupChannel, Source.EVENT_USER_DECLINED_INVITATION);
            }

            @Override
            public void D(GroupChannel groupChannel, User user) {
                onChannelChanged(Source.EVENT_USER_JOINED, groupChannel);
            }

            @Override
            public void E(GroupChannel groupChannel, User user) {
                applyLifecycleEvent(groupChannel, Source.EVENT_USER_LEFT);
            }

            @Override
            public void F(BaseChannel baseChannel, User user) {
                if (baseChannel instanceof GroupChannel) {
                    onChannelChanged(Source.EVENT_USER_MUTED, (GroupChannel) baseChannel);
                }
            }

            @Override
            public void G(GroupChannel groupChannel, User user, List<User> list) {
                onChannelChanged(Source.EVENT_USER_RECEIVED_INVITATION, groupChannel);
            }

            @Override
            public void H(BaseChannel baseChannel, User user) {
                if (baseChannel instanceof GroupChannel) {
                    onChannelChanged(Source.EVENT_USER_UNBANNED, (GroupChannel) baseChannel);
                }
            }

            @Override
            public void I(BaseChannel baseChannel, User user) {
                if (baseChannel instanceof GroupChannel) {
                    onChannelChanged(Source.EVENT_USER_UNMUTED, (GroupChannel) baseChannel);
                }
            }

            // A channel the current user is no longer part of is reported as removed.
            void applyLifecycleEvent(GroupChannel channel, Source source) {
                // Both conditions must hold, member state NONE and Z() false; if either fails, the
                // same event is reported as a change.
                if (channel.M() == Member.MemberState.NONE && !channel.Z()) {
                    onChannelRemoved(source, channel);
                } else {
                    onChannelChanged(source, channel);
                }
            }
        });
    }

    /**
     * Removes the handlers by the three ids registerHandlers used; both dispose and ON_PAUSE reach
     * this method.
     */
    public void unregisterHandlers() {
        SendBird.Q(connectionHandlerId);
        SendBird.P(channelHandlerId);
        x.j().I(messageLifecycleHandlerId);
    }

    /**
     * The default hooks do nothing, so a subclass overrides only the events it needs. Each hook
     * receives the Source tag chosen by the handler that dispatched the event.
     */
    public void onChannelChanged(Source source, GroupChannel channel) {
        //Override in subclass.
    }

    public void onChannelRemoved(Source source, GroupChannel channel) {
        //Override in subclass.
    }

    public void onMemberCountChanged(Source source, List<GroupChannel> channels) {
        //Override in subclass.
    }

    public void onMessageReceived(Source source, GroupChannel channel, BaseMessage message) {
        //Override in subclass.
    }

    public void onMessageDeleted(Source source, GroupChannel channel, long messageId) {
        //Override in subclass.
    }

    public void onMessageUpdated(Source source, GroupChannel channel, BaseMessage message) {
        //Override in subclass.
    }
}
