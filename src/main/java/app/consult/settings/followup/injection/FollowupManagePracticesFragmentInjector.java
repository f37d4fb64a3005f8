package app.consult.settings.followup.injection;

import com.priridex.droid.consult.settings.followupsettings.FollowupManagePracticesFragment;

import app.consult.async.ConsultApi;

import dagger.MembersInjector;

public final class FollowupManagePracticesFragmentInjector implements MembersInjector<FollowupManagePracticesFragment> {
    public static void injectPracticeApi(FollowupManagePracticesFragment instance, ConsultApi practiceApi) {
        // Direct field write; the fragment's practiceApi field must stay non-private and keep this
        // name.
        instance.practiceApi = practiceApi;
    }
}
