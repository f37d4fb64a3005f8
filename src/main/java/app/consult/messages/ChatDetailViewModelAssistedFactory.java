/*
 * Implements ChatDetailViewModel.AssistedFactory by forwarding the channel URL and allowed message
 * types to ChatDetailViewModelFactory, which adds the injected dependencies. The static create
 * wraps one such object in an InstanceFactory, so that provider returns the same instance every
 * time.
 */
package app.consult.messages;

import com.priridex.droid.consult.view.sendbird.detail.ChatDetailViewModel;

import dagger.internal.InstanceFactory;

import java.util.List;

import javax.inject.Provider;

public final class ChatDetailViewModelAssistedFactory implements ChatDetailViewModel.AssistedFactory {
  public final ChatDetailViewModelFactory factory;

  public ChatDetailViewModelAssistedFactory(ChatDetailViewModelFactory factory) {
    this.factory = factory;
  }

  @Override
  public ChatDetailViewModel create(String channelUrl, List<String> allowedAppointmentMessageTypes) {
    return factory.createViewModel(channelUrl, allowedAppointmentMessageTypes);
  }

  public static Provider<ChatDetailViewModel.AssistedFactory> create(ChatDetailViewModelFactory factory) {
    return InstanceFactory.create(new ChatDetailViewModelAssistedFactory(factory));
  }
}
