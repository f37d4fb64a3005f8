package app.consult.inject.dialog;

import com.priridex.droid.consult.data.ConsultRepository;
import com.priridex.droid.consult.dialog.VideoIntroDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoIntroMembersInjector implements MembersInjector<VideoIntroDialogFragment> {
  private final Provider<ConsultRepository> repositoryProvider;

  public VideoIntroMembersInjector(Provider<ConsultRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static VideoIntroMembersInjector create(Provider<ConsultRepository> repositoryProvider) {
    return new VideoIntroMembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(VideoIntroDialogFragment instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Stores the given repository in consultRepository as is; a null is stored too.
   */
  public static void injectRepository(VideoIntroDialogFragment instance,
      ConsultRepository repository) {
    instance.consultRepository = repository;
  }
}
