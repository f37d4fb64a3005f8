/*
 * Dagger members injector for AudioPlayerFragment. injectMembers takes one HeaderProvider from its
 * provider and stores it in the fragment's requestManager field. The static setter lets generated
 * code inject a value it already holds.
 */
package app.consult.messages;

import com.priridex.droid.consult.view.sendbird.detail.AudioPlayerFragment;

import app.session2.HeaderProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioPlayerFragmentMembersInjector implements MembersInjector<AudioPlayerFragment> {
  private final Provider<HeaderProvider> requestManagerProvider;

  public AudioPlayerFragmentMembersInjector(Provider<HeaderProvider> requestManagerProvider) {
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public void injectMembers(AudioPlayerFragment instance) {
    injectRequestManager(instance, requestManagerProvider.get());
  }

  public static void injectRequestManager(AudioPlayerFragment instance, HeaderProvider requestManager) {
    instance.requestManager = requestManager;
  }
}
