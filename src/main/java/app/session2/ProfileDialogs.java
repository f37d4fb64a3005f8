package app.session2;

import android.app.Activity;

import io.reactivex.Single;

import org.json.JSONObject;

import java.util.List;

/**
 * The doctor profile's status dialog and sync, as the features reach them.
 */
public interface ProfileDialogs {

    boolean showProfileStatusDialog(Activity context, int errorCode, boolean closeActivityOnOk, boolean allowDismiss, String title, String message);

    void clearDialog();

    Single<Boolean> observeProfileStatus();

    Single<Boolean> postProfileStatus(String practiceId, JSONObject params);

    boolean hasPermissions(List<String> practiceRole);
}
