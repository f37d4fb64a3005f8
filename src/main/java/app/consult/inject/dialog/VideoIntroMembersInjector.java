package app.consult.inject.dialog;

import com.priridex.droid.consult.data.ConsultRepository;
import com.priridex.droid.consult.dialog.VideoIntroDialogFragment;

import dagger.MembersInjector;

public final class VideoIntroMembersInjector implements MembersInjector<VideoIntroDialogFragment> {
  /**
   * Stores the given repository in consultRepository as is; a null is stored too.
   */
  public static void injectRepository(VideoIntroDialogFragment instance,
      ConsultRepository repository) {
    instance.consultRepository = repository;
  }
}
