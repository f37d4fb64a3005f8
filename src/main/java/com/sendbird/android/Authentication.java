/*
 * Manages session renewal for one access token, with the expiration code, last refresh time and
 * retry counter shared between callers and the queued refresh task. updateSessionKey puts a
 * SessionRefreshTask on refreshQueue, and awaitSessionRefresh waits on the returned future. The
 * task skips work if a refresh finished after the failing request. Otherwise it loops up to three
 * times: it asks the session handler for a new token when the code is 400302, then runs
 * refreshSession when the code is 400309. refreshSession tries LOGI over SocketManager first and
 * falls back to refreshByApi. Each successful path ends in onSessionRefreshed, which clears the
 * code and stamps the time that later tasks compare against.
 */
package com.sendbird.android;

import android.text.TextUtils;
import android.util.Log;

import com.sendbird.android.utils.TimeoutLock;

import app.crypto.a0;
import app.crypto.b;
import app.crypto.b1;
import g.o.a.j1.h_2;
import g.o.a.j1.i_2;
import g.o.a.k1.a;
import app.crypto.k_2;
import g.o.a.l1.a.a.a.f_2;
import app.crypto.r_2;
import app.crypto.s;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public class Authentication {
    /**
     * Outcome of one queued refresh: ALREADY_REFRESHED when a later refresh already covered the
     * request, REFRESHED when the retry loop ends without throwing, and DECLINED when no session
     * handler is set or the handler supplies a null token.
     */
    public enum RefreshResult {
        ALREADY_REFRESHED,
        REFRESHED,
        DECLINED
    }

    public final b1 refreshQueue = new b1(k_2.e()); //for updating session key

    public String accessToken;
    /**
     * Pending expiration cause, reset to 0 by onSessionRefreshed. isTokenExpired and isKeyExpired
     * pick the refresh path from 400302 and 400309, while isSessionExpired defers to
     * SendBirdException.isSessionExpirationError.
     */
    public final AtomicInteger expirationCode = new AtomicInteger(0);
    /**
     * The currentTimeMillis stamp of the last successful refresh, starting at 0.
     * SessionRefreshTask skips any request whose time is earlier than this value.
     */
    public final AtomicLong lastRefreshTime = new AtomicLong(0);
    /**
     * Counter for the task's retry loop, reset to 0 at task start and by every successful refresh.
     */
    public final AtomicInteger retryCount = new AtomicInteger();

    public Authentication(String accessToken) {
        this.accessToken = accessToken;
    }

    public void destroy() {
        a.a("destroy authentication");
        refreshQueue.c(true);
    }

    /**
     * Passes the token request to the session handler inside a Runnable given to SendBird.R, then
     * waits on a TimeoutLock of SendBird.Options.e seconds. Both callbacks call lock.e(), but only
     * onSuccess stores the token and sets fetched, so a failure reaches the fetched check and
     * throws 800500. A lock timeout also gives 800500, and any other exception from the wait gives
     * 800502. A successful callback with a null token returns null, which the task treats as
     * DECLINED.
     */
    public final String requestNewToken(final h_2 handler) throws SendBirdException {
        a.a("sessionHandler : " + handler);
        if (handler == null) {
            throw new SendBirdException("Session handler is not registered", 800502);
        }

        final TimeoutLock lock = new TimeoutLock(SendBird.Options.e, TimeUnit.SECONDS);
        // The callback writes to these holders from an anonymous class, so they must be
        // effectively final objects. The atomics also make those writes visible here if the
        // callback runs on another thread.
        final AtomicBoolean fetched = new AtomicBoolean();
        final AtomicReference<String> token = new AtomicReference<>();

        SendBird.R(new Runnable() {
            @Override
            public void run() {
                a.a("request for new token");
                handler.e(new i_2() {
                    @Override
                    public void onSuccess(String accessToken) {
                        token.set(accessToken);
                        fetched.set(true);
                        lock.e();
                    }

                    @Override
                    public void onFailure() {
                        lock.e();
                    }
                });
            }
        });

        try {
            a.a("waiting for new token");
            lock.c();
        } catch (TimeoutLock.TimeoutException e) {
            throw new SendBirdException("Timeout on getting new token.", 800500);
        } catch (Exception e) {
            throw new SendBirdException("Interrupted on getting new token.", 800502);
        }

        a.a("fetch token success : " + fetched.get());
        if (!fetched.get()) {
            throw new SendBirdException("Failed to get access token.", 800500);
        }

        String accessToken = token.get();
        return accessToken;
    }

    public final boolean isSessionExpired() {
        return SendBirdException.isSessionExpirationError(expirationCode.get());
    }

    public final boolean isTokenExpired() {
        return expirationCode.get() == 400302;
    }

    public final boolean isKeyExpired() {
        return expirationCode.get() == 400309;
    }

    /**
     * Sends the current access token through b.k().A and reads the "key" field of the JSON reply.
     * Only a true result from b.k().G counts as success and calls onSessionRefreshed; a missing
     * field or a false result falls through to the final throw with 800502. A SendBirdException is
     * rethrown unchanged so callers can still read its expiration code, while other exceptions are
     * wrapped as 800502.
     */
    public final void refreshByApi() throws SendBirdException {
        try {
            a.a("refreshing by api");
            g.o.a.l1.a.a.a.d response = b.k().A(accessToken);
            a.a("response : " + response);
            f_2 responseJson = response.h();
            if (responseJson.C("key")) {
                boolean isKeyRefreshed = b.k().G(responseJson.y("key").n());
                a.p("session key refreshed : " + isKeyRefreshed);
                if (isKeyRefreshed) {
                    onSessionRefreshed();
                    return;
                }
            }
        } catch (SendBirdException e) {
            throw e;
        } catch (Exception e) {
            throw new SendBirdException(e.getMessage(), 800502);
        }
        throw new SendBirdException("Failed to receive new key.", 800502);
    }

    /**
     * Sends a LOGI command built from the access token through SocketManager and waits on a
     * TimeoutLock of SendBird.Options.g seconds. The new key comes from "new_key", unlike the
     * "key" field used by refreshByApi. An error decoded from the response by s.C is thrown as is,
     * which keeps its code for the session-expiration check in refreshSession.
     */
    public final void refreshByLogi() throws SendBirdException {
        r_2 logiCommand = r_2.b(accessToken);
        a.a("logiCommand : " + logiCommand);

        final AtomicReference<r_2> responseRef = new AtomicReference<>();
        final TimeoutLock lock = new TimeoutLock(SendBird.Options.g, TimeUnit.SECONDS);

        SocketManager.C().U(logiCommand, true, new r_2.c() {
            @Override
            public void a(r_2 ack, SendBirdException error) {
                a.a("LOGI ack : " + ack + ", error : " + error);
                if (error == null) {
                    responseRef.set(ack);
                }
                // The lock is released on both outcomes, so an error does not have to wait for the
                // timeout. An error leaves responseRef null, which leads to the "Didn't receive"
                // throw below.
                lock.e();
            }
        });

        try {
            lock.c();
        } catch (TimeoutLock.TimeoutException e) {
            throw new SendBirdException("Timed out on receiving new session key.", 800502);
        } catch (InterruptedException e) {
            throw new SendBirdException("Interrupted on receiving new session key.", 800502);
        }

        r_2 logiResponse = responseRef.get();
        a.a("logiResponse : " + logiResponse);
        if (logiResponse == null) {
            throw new SendBirdException("Didn't receive any response on session key.", 800502);
        }

        SendBirdException error = s.C(logiResponse);
        if (error != null) {
            a.a("received error in LOGI response. " + error);
            throw error;
        }

        f_2 responseJson = logiResponse.p().h();
        if (responseJson.C("new_key")) {
            boolean isKeyRefreshed = b.k().G(responseJson.y("new_key").n());
            a.p("session key refreshed : " + isKeyRefreshed);
            if (isKeyRefreshed) {
                onSessionRefreshed();
                return;
            }
        }
        throw new SendBirdException("Failed to receive new key.", 800502);
    }

    /**
     * Returns the future of a new SessionRefreshTask, or null when SendBird.C() has no session
     * handler; awaitSessionRefresh then rethrows the original error. Because the method is
     * synchronized, callers enqueue one at a time. A task whose requestTime is earlier than a
     * refresh finished by an earlier task returns ALREADY_REFRESHED.
     */
    public final synchronized Future<RefreshResult> updateSessionKey(int expirationCode, long requestTime) {
        a.a("updating session key. sessionHandler : " + SendBird.C());
        if (SendBird.C() == null) {
            return null;
        }

        return refreshQueue.a(new SessionRefreshTask(expirationCode, requestTime));
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Records success: clears the retries and the expiration code, and stamps lastRefreshTime,
     * which later queued tasks compare with their requestTime.
     */
    public final void onSessionRefreshed() {
        retryCount.set(0);
        lastRefreshTime.set(System.currentTimeMillis());
        setExpirationCode(0);
        a.p("refreshed on : " + lastRefreshTime.get());
    }

    public final void setExpirationCode(int expirationCode) {
        a.a("setExpirationCode : " + expirationCode);
        this.expirationCode.set(expirationCode);
    }

    /**
     * When SocketManager.C().D() is true the key is refreshed over LOGI, otherwise over the API. A
     * LOGI failure that is a session-expiration error is rethrown so the task loop can record its
     * code; for example, 400302 sends the next pass through requestNewToken. Any other LOGI
     * failure falls back to refreshByApi.
     */
    public final void refreshSession() throws SendBirdException {
        a.a("connected : " + SocketManager.C().D());
        if (SocketManager.C().D()) {
            try {
                refreshByLogi();
            } catch (SendBirdException e) {
                if (e.isSessionExpirationError()) {
                    throw e;
                }
                a.a("refreshed by LOGI exception : " + Log.getStackTraceString(e));
                refreshByApi();
            }
        } else {
            refreshByApi();
        }
    }

    @Override
    public String toString() {
        return "Session{" +
                ", accessToken='" + accessToken + '\'' +
                '}';
    }

    /**
     * One queued refresh attempt, holding the expiration code and time of the failed request. call
     * does the work and b reports the result to the session handler.
     */
    public class SessionRefreshTask extends a0<RefreshResult> {
        public final int expirationCode;
        public final long requestTime;

        public SessionRefreshTask(int expirationCode, long requestTime) {
            this.expirationCode = expirationCode;
            this.requestTime = requestTime;
        }

        @Override
        public RefreshResult call() throws Exception {
            final h_2 sessionHandler = SendBird.C();
            a.p("update job start. sessionHandler : " + sessionHandler);

            if (sessionHandler == null) {
                return RefreshResult.DECLINED;
            }

            a.a("expired : " + isExpired(Authentication.this));

            // Example: a request that failed at 1000 while lastRefreshTime is 1500 needs no
            // refresh, but a request at 1500 still proceeds because the check is strict.
            if (requestTime < getLastRefreshTime(Authentication.this).get()) {
                a.a("already refreshed.");
                return RefreshResult.ALREADY_REFRESHED;
            } else {
                // The task records the triggering code. With a null or empty access token the code
                // is forced to 400309, so the loop skips requestNewToken and goes straight to the
                // key refresh.
                setExpirationCodeOf(Authentication.this, expirationCode);
                if (TextUtils.isEmpty(getAccessToken(Authentication.this))) {
                    a.a("guest login.");
                    setExpirationCodeOf(Authentication.this, 400309);
                }
            }

            SendBird.R(new Runnable() {
                @Override
                public void run() {
                    a.c();
                }
            });

            // getAndIncrement tests the old value, so the body runs at most three times, with old
            // values 0, 1 and 2. After the loop runs out the counter reads 4, and a break on the
            // first pass leaves it at 1. If the code is neither 400302 nor 400309, the passes do
            // nothing.
            getRetryCount(Authentication.this).set(0);
            while (getRetryCount(Authentication.this).getAndIncrement() < 3) {
                a.a("retryCount : " + getRetryCount(Authentication.this).get()
                        + ", tokenExpired : " + isTokenExpiredOf(Authentication.this)
                        + ", keyExpired : " + isKeyExpiredOf(Authentication.this));

                if (isTokenExpiredOf(Authentication.this)) {
                    // A failure or timeout in requestNewToken throws out of call and ends the loop
                    // with no retry; only a null token counts as a decline.
                    String token = requestNewTokenOf(Authentication.this, sessionHandler);
                    if (token == null) {
                        a.p("App declined to refresh the session");
                        return RefreshResult.DECLINED;
                    }
                    setAccessTokenOf(Authentication.this, token);
                    // Setting 400309 makes the same pass continue into the key refresh with the
                    // new token.
                    setExpirationCodeOf(Authentication.this, 400309);

                    a.p("token refresh done");
                }

                if (isKeyExpiredOf(Authentication.this)) {
                    try {
                        refreshSessionOf(Authentication.this);
                        a.a("refresh done");
                        break;
                    } catch (SendBirdException e) {
                        a.c(e);
                        // Only session-expiration errors update the code, which may switch the
                        // next pass to a token request. Other errors keep the code, so the next
                        // pass retries the key refresh.
                        if (e.isSessionExpirationError()) {
                            setExpirationCodeOf(Authentication.this, e.getCode());
                        }
                    }
                }
            }

            // This throws only when the counter reached 3 or more and isSessionExpired still
            // holds. A success on the third pass also leaves the counter at 3, but
            // onSessionRefreshed has already cleared the code by then.
            if (getRetryCount(Authentication.this).get() >= 3 && isExpired(Authentication.this)) {
                throw new SendBirdException("Max retry for updating session key has exceeded.", 800502);
            }

            return RefreshResult.REFRESHED;
        }

        /**
         * Reports to the session handler read at this moment. An error goes to b(e) and REFRESHED
         * to d(). DECLINED first passes null to SendBird.m when SendBird.s() is non-null, then
         * calls a(). ALREADY_REFRESHED and a missing handler produce no callback.
         */
        @Override
        public void b(RefreshResult result, SendBirdException e) {
            final h_2 sessionHandler = SendBird.C();
            a.p("updateSessionKey result : " + result + ", sessionHandler : " + sessionHandler + ", error : " + e);

            if (sessionHandler == null) {
                return;
            }

            if (e != null) {
                sessionHandler.b(e);
            } else if (result != null) {
                switch (result) {
                    case REFRESHED:
                        sessionHandler.d();
                        break;
                    case DECLINED:
                        if (SendBird.s() != null) {
                            SendBird.m(null);
                        }
                        sessionHandler.a();
                        break;
                }
            }
        }
    }

    /**
     * Static accessors that the inner task calls with Authentication.this; each one forwards to
     * the matching field or instance method.
     */
    public static AtomicLong getLastRefreshTime(Authentication authentication) {
        return authentication.lastRefreshTime;
    }

    public static AtomicInteger getRetryCount(Authentication authentication) {
        return authentication.retryCount;
    }

    public static boolean isExpired(Authentication authentication) {
        return authentication.isSessionExpired();
    }

    public static void setExpirationCodeOf(Authentication authentication, int expirationCode) {
        authentication.setExpirationCode(expirationCode);
    }

    public static String getAccessToken(Authentication authentication) {
        return authentication.accessToken;
    }

    public static boolean isTokenExpiredOf(Authentication authentication) {
        return authentication.isTokenExpired();
    }

    public static boolean isKeyExpiredOf(Authentication authentication) {
        return authentication.isKeyExpired();
    }

    public static String requestNewTokenOf(Authentication authentication, final h_2 sessionHandler) throws SendBirdException {
        return authentication.requestNewToken(sessionHandler);
    }

    public static void setAccessTokenOf(Authentication authentication, String accessToken) {
        authentication.setAccessToken(accessToken);
    }

    public static void refreshSessionOf(Authentication authentication) throws SendBirdException {
        authentication.refreshSession();
    }

    /**
     * Waits on the queued refresh for error e raised at requestTime. With no future there is no
     * session handler, so e itself is rethrown. Exceptions from future.get are rewrapped with
     * their message and code 800502. REFRESHED and ALREADY_REFRESHED return normally, while null
     * and DECLINED throw 800502.
     */
    public static void awaitSessionRefresh(SendBirdException e, long requestTime) throws SendBirdException {
        Future<RefreshResult> future = Authentication.updateSessionKeyOnError(e, requestTime);
        a.a("future : " + future);
        if (future == null) {
            throw e;
        }

        RefreshResult result;
        try {
            result = future.get();
        } catch (Exception e1) {
            throw new SendBirdException(e1.getMessage(), 800502);
        }
        a.a("refresh result : " + result);

        if (result == null) {
            throw new SendBirdException("Error occurred while refreshing the session.", 800502);
        } else if (result == RefreshResult.DECLINED) {
            throw new SendBirdException("Session refresh had been declined.", 800502);
        }
    }

    /**
     * Uses the Authentication held by SocketManager.C().A() and throws 800502 when there is none.
     * Errors that are not session-expiration errors are rethrown unchanged, so only expiration
     * codes reach updateSessionKey.
     */
    public static Future<RefreshResult> updateSessionKeyOnError(SendBirdException e, long requestTime) throws SendBirdException {
        Authentication authentication = SocketManager.C().A();
        if (authentication == null) {
            a.a("authentication is null.");
            throw new SendBirdException(
                    "Session refresh requires connection.",
                    800502
            );
        }

        if (e.isSessionExpirationError()) {
            return authentication.updateSessionKey(e.getCode(), requestTime);
        } else {
            throw e;
        }
    }
}
