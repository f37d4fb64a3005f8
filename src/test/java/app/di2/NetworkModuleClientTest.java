package app.di2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.account.utils.AccountUtils;

import app.account.bridge.RequestHelperInterceptor;
import app.network.inject.GlobalErrorInterceptor;
import app.session.RequestHelper;
import app.session2.SessionManager;

import java.lang.reflect.Proxy;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.DELETE;

/**
 * The app's Retrofit client as NetworkModule builds it (HttpClientModule, RetrofitModule): every
 * request carries the request helper's session token, and a 401 answer reaches the account layer,
 * which marks the user as signed out remotely.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkModuleClientTest {

    interface Sessions {
        @DELETE("/sessions")
        Call<ResponseBody> signOut();
    }

    @Test
    public void sessionTokenGoesOutAndAnExpiredSessionSignsOut() throws Exception {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("sessions", "session-token-1", new LinkedHashMap<>());
        Application application = ApplicationProvider.getApplicationContext();
        AccountUtils accountUtils = AccountUtilsModule.provideAccountUtils(application);
        // The version code is all the interceptor asks of the session manager.
        SessionManager sessionManager = (SessionManager) Proxy.newProxyInstance(
                SessionManager.class.getClassLoader(), new Class<?>[] {SessionManager.class},
                (proxy, method, args) -> method.getName().equals("getVersionCode") ? 1 : null);
        Retrofit retrofit = RetrofitModule.provideRetrofit(HttpClientModule.provideClient(
                LoggingInterceptorModule.provideLoggingInterceptor(),
                new RequestHelperInterceptor(new RequestHelper("device-1", "session-token-1", "", "", true)),
                new GlobalErrorInterceptor(accountUtils, sessionManager)));
        Sessions sessions = retrofit.create(Sessions.class);

        // The server finds the session by the token header and ends it.
        assertEquals(200, sessions.signOut().execute().code());
        assertFalse(accountUtils.hasRemoteLoggedOut());

        // The same token again: the session is gone, the server answers 401 and the app signs out.
        assertEquals(401, sessions.signOut().execute().code());
        assertTrue(accountUtils.hasRemoteLoggedOut());
        assertTrue(ReplacementServer.requests().contains("DELETE service.example/sessions"));
    }
}
