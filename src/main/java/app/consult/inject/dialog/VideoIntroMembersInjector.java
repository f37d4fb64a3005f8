/*
 * Supplies a video intro dialog fragment with its consult repository. injectMembers queries the
 * repository Provider kept from construction, and the static setter writes the result into the
 * fragment's field. Callers may also invoke that setter directly with a repository they already
 * have.
 */
package app.consult.inject.dialog;

import com.priridex.droid.consult.data.ConsultRepository;
import com.priridex.droid.consult.dialog.VideoIntroDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoIntroMembersInjector implements MembersInjector<VideoIntroDialogFragment> {
  private final Provider<ConsultRepository> consultRepositoryProvider;

  public VideoIntroMembersInjector(Provider<ConsultRepository> consultRepositoryProvider) {
    this.consultRepositoryProvider = consultRepositoryProvider;
  }

  public static VideoIntroMembersInjector create(Provider<ConsultRepository> consultRepositoryProvider) {
    return new VideoIntroMembersInjector(consultRepositoryProvider);
  }

  @Override
  public void injectMembers(VideoIntroDialogFragment instance) {
    // The Provider is queried once per injection, so each fragment gets whatever the Provider
    // returns at that moment.
    injectConsultRepository(instance, consultRepositoryProvider.get());
  }

  public static void injectConsultRepository(VideoIntroDialogFragment instance,
      ConsultRepository repository) {
    instance.consultRepository = repository;
  }
}
