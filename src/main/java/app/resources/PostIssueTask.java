package app.resources;

import android.content.Context;
import android.os.AsyncTask;

import androidx.collection.ArrayMap;

import java.io.File;
import java.util.ArrayList;

import app.session2.HeaderProvider;
import app.support.api.SupportRequestApi;

/**
 * Posts a support ticket (form fields and attached files) off the main thread through
 * SupportRequestApi, then reports the outcome to the callback. A verified user's ticket goes with
 * the account headers; otherwise the upload is signed with a server nonce. The device-info file is
 * deleted once the upload is done.
 */
public class PostIssueTask extends AsyncTask<Void, Void, Boolean> {

    public static final String SUPPORT_BASE_URL = "https://api.example";

    public interface ResultCallback {
        void onComplete(boolean isSuccess);
    }

    public final Context context;
    public final ArrayMap<String, String> postData;
    public final String[] attachments;
    public final String userInfoFileName;
    public final ResultCallback callback;
    public final HeaderProvider headerProvider;
    public final boolean verified;

    public PostIssueTask(Context context, ArrayMap<String, String> postData, String[] attachments,
                         String userInfoFileName, ResultCallback callback,
                         HeaderProvider headerProvider, boolean verified) {
        this.context = context.getApplicationContext();
        this.postData = postData;
        this.attachments = attachments;
        this.userInfoFileName = userInfoFileName;
        this.callback = callback;
        this.headerProvider = headerProvider;
        this.verified = verified;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // A device-info file that could not be written comes in as null and is left out.
        ArrayList<String> files = new ArrayList<>();
        for (String attachment : attachments) {
            if (attachment != null) {
                files.add(attachment);
            }
        }
        String[] filesToUpload = files.toArray(new String[0]);
        SupportRequestApi api = new SupportRequestApi(context);
        try {
            if (verified) {
                return api.sendSupport(SUPPORT_BASE_URL, headerProvider.getHeaders(), postData,
                        filesToUpload);
            }
            return api.sendSupportWithNonce(SUPPORT_BASE_URL, headerProvider.getHeaders(),
                    postData, filesToUpload, headerProvider.getApiToken());
        } finally {
            if (userInfoFileName != null) {
                new File(userInfoFileName).delete();
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean isSuccess) {
        callback.onComplete(Boolean.TRUE.equals(isSuccess));
    }
}
