/*
 * Builds requests to the fit API for posts, editor feedback, likes, sign-up and the registration
 * dashboard, each through a new ApiClient bound to the stored context. The account id, header map
 * and device size are captured once in the constructor and shared by every request. Several
 * methods write into that same header map, so a value such as VIEWTYPE or Fit-API-Version set by
 * one call is still present on any later call that does not overwrite it. Methods that take a
 * params map change the caller's map in place, for example removing postId or adding the account
 * id.
 */
package app.dorreza.data;

import androidx.collection.ArrayMap;

import android.content.Context;

import com.priridex.droid.dorreza.provider.entity.DetailPost;
import com.priridex.droid.dorreza.provider.entity.FeedList;
import com.priridex.droid.dorreza.provider.entity.DorrezaDashboard;
import com.priridex.droid.dorreza.provider.entity.DorrezaEditorFeedback;

import app.session2.HeaderProvider;
import app.session2.SessionManager;
import app.common.resource.ApiClient;
import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.DeviceInfo;

public class FeedService {

    public Context context;

    public final String accountId;

    public ArrayMap<String, String> headers;

    public String deviceSize;

    public FeedService(Context context, SessionManager sessionManager,
                       HeaderProvider headerProvider) {
        this.context = context;
        deviceSize = new DeviceInfo(context).getDeviceSize();
        // The account id used in params and in the registration URL is the session's API token as
        // read at construction; being final, it does not follow later token changes.
        accountId = sessionManager.getApiToken();
        headers = headerProvider.getHeaders();
    }

    public ApiResponse<DetailPost> getPostDetail(ArrayMap<String, String> params, ResponseListener<DetailPost> responseListener) {

        // postId is taken out so it goes only into the path: with params {postId=42, page=1} the
        // URL ends in /posts/42, and page plus priridexAccountId are sent as params. A missing
        // postId makes the path end in null.
        String postId = params.remove("postId");
        params.put("priridexAccountId", accountId);
        String url = "https://dorreza-api.example/fit/api/posts/" + postId;
        return new ApiClient<DetailPost>(context).getAsync(url, params, headers,
                DetailPost.class, responseListener);
    }

    public ApiResponse<DorrezaDashboard> getFitRegistration(ResponseListener<DorrezaDashboard> responseListener) {
        ArrayMap<String, String> getHelathfeedDashboardParamMap = new ArrayMap<String,
                String>();
        headers.put("VIEWTYPE", "doctor-registration");
        headers.put("requestSourceType","singularity");
        // A null listener selects the blocking getSync path, which FeedLoadTask relies on from its
        // background thread; a non-null listener selects getAsync.
        if (responseListener != null) {
            return new ApiClient<DorrezaDashboard>(context).getAsync(
                    "https://dorreza-api.example/fit/api/fitregs/" + accountId,
                    getHelathfeedDashboardParamMap, headers, DorrezaDashboard.class, responseListener);
        } else {
            return new ApiClient<DorrezaDashboard>(context).getSync(
                    "https://dorreza-api.example/fit/api/fitregs/" + accountId,
                    getHelathfeedDashboardParamMap, headers, DorrezaDashboard.class);
        }

    }

    public ApiResponse<FeedList> getFeedList(ArrayMap<String, String> params, ResponseListener<FeedList> responseListener) {
        // viewById is added before postId is removed, so the post id ends up only in the path and
        // not among the params.
        params.put("viewById", accountId);
        headers.put("VIEWTYPE", "DASHBOARD");
        String postId = params.remove("postId");
        headers.put("X-DEVICE-SIZE", deviceSize);
        headers.put("Fit-API-Version", "1.1");
        return new ApiClient<FeedList>(context).getAsync(
                "https://dorreza-api.example/fit/api/posts/" + postId, params, headers,
                FeedList.class, responseListener);
    }

    public ApiResponse<DorrezaEditorFeedback> getEditorFeedback(
            ArrayMap<String, String> params, ResponseListener<DorrezaEditorFeedback> responseListener) {
        params.put("readEditorFeedback", "TRUE");
        return new ApiClient<DorrezaEditorFeedback>(
                context).getAsync("https://dorreza-api.example/fit/api/editorfeedbacks",
                params, headers, DorrezaEditorFeedback.class, responseListener);
    }

    public ApiResponse<FeedList> getPublishedPosts(ArrayMap<String, String> params, ResponseListener<FeedList> responseListener) {
        params.put("priridexAccountId", accountId);
        params.put("publishStatus", "PUBLISHED");
        params.put("viewById", accountId);
        headers.put("VIEWTYPE", "DASHBOARD");
        headers.put("X-DEVICE-SIZE", deviceSize);
        return new ApiClient<FeedList>(context).getAsync("https://dorreza-api.example/fit/api/posts",
                params, headers, FeedList.class, responseListener);
    }

    /**
     * Starts a FeedLoadTask bound to this service and returns the running task; results arrive
     * through the given listener.
     */
    public FeedLoadTask loadDashboardAsync(FeedLoadTask.FeedLoadListener feedLoadListener) {
        FeedLoadTask loadTask = new FeedLoadTask(feedLoadListener, context, this);
        loadTask.execute();
        return loadTask;
    }

    public ApiResponse<DetailPost> likePost(ArrayMap<String, String> params, ResponseListener<DetailPost> responseListener) {

        String postId = params.remove("postId");
        params.put("priridexAccountId", accountId);
        // Same postId handling as getPostDetail, with /likes appended and sent through postAsync.
        String url = "https://dorreza-api.example/fit/api/posts/" + postId
                + "/likes";
        return new ApiClient<DetailPost>(context).postAsync(url, params, headers,
                DetailPost.class, responseListener);
    }

    /**
     * Deletes one of the doctor's posts: a PATCH of the post, the method code the app's deletes
     * use (ApiClient.deleteSync).
     */
    public ApiResponse<DetailPost> deletePost(ArrayMap<String, String> params, ResponseListener<DetailPost> responseListener) {
        String postId = params.remove("postId");
        params.put("priridexAccountId", accountId);
        String url = "https://dorreza-api.example/fit/api/posts/" + postId;
        // Uses the same /posts/{postId} URL as getPostDetail, sent through fetchAsync.
        return new ApiClient<DetailPost>(context).fetchAsync(url, params, headers,
                DetailPost.class, responseListener);
    }

    public Boolean signUp(String email) {
        ArrayMap<String, String> params = new ArrayMap<String, String>();
        params.put("email", email);
        String url = "https://dorreza-api.example/fit/api/signups";
        ApiResponse<String> response = new ApiClient<String>(context).postSyncAs(url, params, headers, String.class);
        // Returns the response's success flag, boxed into a Boolean.
        return response.success;

    }
}
