package app.consult.inject.dialog;

import com.priridex.droid.consult.data.ConsultRepository;
import com.priridex.droid.consult.dialog.VideoIntroDialogFragment;

import h.b;

public final class VideoIntroMembersInjector implements b<VideoIntroDialogFragment> {
  /**
   * Stores the given repository in consultRepository as is; a null is stored too.
   */
  public static void injectRepository(VideoIntroDialogFragment instance,
      ConsultRepository repository) {
    instance.consultRepository = repository;
  }
}
