/*
 * Turns incoming push payloads, given as a JSONObject or a Bundle, into system notifications or a
 * saved banner. The JSON onReceive dispatches on "type". The two upgrade types go to the Play
 * Store notification with no session check. Every other type needs a verified session: custom
 * messages are decoded with Gson and shown by showCustomNotification, banners are stored, and the
 * rest go to handler.logPayload. showCustomNotification takes the icon, base intent and
 * notification id from the NotificationConfig that handler.buildConfig returns, and builds on the
 * inherited buildNotification.
 */
package app.base;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.DeepLinks;
import app.util.DeviceInfo;
import app.notification.banner.BannerController;
import app.session2.SessionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.priridex.droid.notification.provider.entity.GCMBannerMessage;
import com.priridex.droid.notification.provider.entity.GCMCustomMessage;
import com.priridex.droid.notification.provider.entity.Notification;
import com.priridex.droid.notification.provider.entity.NotificationApi;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles push payloads. context and notificationManager are assigned in both onReceive
 * overloads, and every show method reads both.
 */
public class GcmNotificationHandler extends NotificationBuilder {

    public Context context;

    /**
     * Supplies the per-service NotificationConfig, the channel id, parsing of upgrade_required
     * actions and logging of unrecognised payloads.
     */
    public NotificationHandler handler;

    /**
     * Gates every non-upgrade type through isVerified, and is passed to DeepLinks when an internal
     * link intent is built.
     */
    public SessionManager settings;

    public NotificationManager notificationManager;

    public GcmNotificationHandler(NotificationHandler handler, SessionManager settings) {
        this.handler = handler;
        this.settings = settings;
    }

    public final void showCustomNotification(GCMCustomMessage message) {
        String service = message.service;
        // A message whose service is "tracker", in any letter case, produces no notification at
        // all.
        if ("tracker".equalsIgnoreCase(service)) {
            return;
        }
        Bundle bundle = new Bundle();
        int localNotificationId;
        int subscribedIcon;
        String title;
        String query;
        Intent intent;

        // The config is computed per service and supplies the large icon resource, the default tap
        // intent and the id used when posting.
        NotificationHandler.NotificationConfig config = handler.buildConfig(context, service, message);
        subscribedIcon = config.getIconResId();

        if (subscribedIcon != -1) {
            subscribedIcon = config.getIconResId();
        }

        intent = config.getIntent();
        // Only for service "url" with a non-empty targetUrl is the config's intent replaced. An
        // internal link becomes an in-app intent, and the config intent is kept when DeepLinks
        // returns none. Any other link gets an ACTION_VIEW intent that opens it outside the app.
        if ("url".equalsIgnoreCase(service) && !AndroidUtils.isEmptyString(message.targetUrl)) {
            Uri uri = Uri.parse(message.targetUrl);
            if (DeepLinks.isInternalLink(context, uri)) {
                query = DeepLinks.toInternalUrl(message.targetUrl);
                Intent deepLinkIntent = DeepLinks.internalLinkIntent(context, query, settings);
                if (deepLinkIntent != null) {
                    intent = deepLinkIntent;
                }
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(message.targetUrl));
            }
        }

        bundle.putBoolean("from_notification", true);
        // CLEAR_TOP together with SINGLE_TOP brings an existing instance of the target activity to
        // the top and hands it the intent, instead of stacking a new instance.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // PendingIntents are matched on request code and intent, and both use request code 0 here.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing match with those of this intent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // An empty title falls back to the app name string resource.
        if (AndroidUtils.isEmptyString(message.title)) {
            title = context.getString(ResourceIds.app_name);
        } else {
            title = message.title;
        }

        NotificationCompat.Builder builder = buildNotification(context, title, message.message, null, null,
                contentIntent, true);
        // Overrides the colorPrimary that buildNotification sets with colorSecondary.
        builder.setColor(ContextCompat.getColor(context, ViewIds.colorSecondary));

        // Only a positive resource id is decoded, so a -1 or 0 from the config leaves no large
        // icon.
        if (subscribedIcon > 0) {
            Bitmap bitmapIcon = BitmapFactory.decodeResource(context.getResources(), subscribedIcon);
            builder.setLargeIcon(bitmapIcon);
        }

        if (!AndroidUtils.isEmptyString(message.ticker)) {
            builder.setTicker(message.ticker);
        }

        if (!AndroidUtils.isEmptyString(message.subText)) {
            builder.setSubText(message.subText);
        }

        // With no imageUrl the body is shown as expandable big text. Otherwise the image is
        // fetched with URL.getContent on the calling thread, and the stream is closed by
        // try-with-resources.
        if (AndroidUtils.isEmptyString(message.imageUrl)) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.bigText(message.message);
            if (!AndroidUtils.isEmptyString(message.summaryText)) {
                bigTextStyle.setSummaryText(message.summaryText);
            }
            builder.setStyle(bigTextStyle);
        } else {
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            bigPictureStyle.setBigContentTitle(message.title);
            String url = message.imageUrl;
            Bitmap resource = null;
            try {
                URL picture = new URL(url);
                try (InputStream pictureStream = (InputStream) picture.getContent()) {
                    resource = BitmapFactory.decodeStream(pictureStream);
                }
            } catch (MalformedURLException e) {
                CrashLogger.logThrowable(e);
            } catch (IOException e) {
                CrashLogger.logThrowable(e);
            }
            if (resource != null) {
                bigPictureStyle.bigPicture(resource);
                if (!AndroidUtils.isEmptyString(message.summaryText)) {
                    bigPictureStyle.setSummaryText(message.summaryText);
                }
            }
            builder.setStyle(bigPictureStyle);
        }

        // On Oreo and later the notification is posted to the informational channel id; earlier
        // versions have no channels.
        if (DeviceInfo.isAtLeastOreo()) {
            builder.setChannelId("notification.channel.informational");
        }
        localNotificationId = config.getLocalNotificationId();
        // Posting with the config's id replaces any notification already shown under that id.
        notificationManager.notify(localNotificationId, builder.build());
    }

    /**
     * Builds a notification that opens the Play Store page for this app's own package name. The
     * title is the app name and the body is the message, shown in big text.
     */
    public final void showStoreNotification(String message) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String appId = context.getPackageName();
        String appName = context.getString(ResourceIds.app_name);
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        NotificationCompat.Builder builder = buildNotification(context, appName, message, style,
                null, contentIntent, true);

        if (DeviceInfo.isAtLeastOreo()) {
            builder.setChannelId("notification.channel.informational");
        }
        // Because the id is fixed, each store notification replaces the one before it, whether it
        // came from upgrade_available or upgrade_required.
        notificationManager.notify(12341, builder.build());
    }

    /**
     * When message is empty, a default is built: the payload's "app_version" goes into the update
     * format along with appName, and without a version the generic text names the app.
     * The only caller shown passes handler.getChannelId() as appName.
     */
    public final void showUpgradeNotification(String message, JSONObject jResponse, String appName) {

        String versionName;

        if (AndroidUtils.isEmptyString(message)) {
            /*
             * If message doesn't have text, build a default one from the version name.
             */
            versionName = jResponse.optString("app_version");
            if (!TextUtils.isEmpty(versionName)) {
                message = context.getString(ResourceIds.update_available_notification_message, versionName,
                        appName);
            } else {
                message = context.getString(ResourceIds.update_available_notification,
                        context.getString(ResourceIds.app_name));
            }
        }
        showStoreNotification(message);
    }

    @Override
    public void onReceive(Context context, JSONObject jResponse) {
        try {
            // Both fields are set before any parsing, so every show method called below reads the
            // values from this call.
            this.context = context;

            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // getString throws JSONException when "type" is absent, and the catch below logs it.
            // An empty type returns without showing anything.
            String type = jResponse.getString("type");

            if (AndroidUtils.isEmptyString(type)) {
                return;
            }
            // optString returns an empty string when the key is missing, so message is never null
            // below.
            String message = jResponse.optString("message");

            if ("upgrade_available".equalsIgnoreCase(type)) {

                showUpgradeNotification(message, jResponse, handler.getChannelId());

            } else if ("upgrade_required".equalsIgnoreCase(type)) {

                // parseAction returns a text paired with a flag. The store notification appears
                // only when the flag is true, and it shows the returned text rather than the raw
                // message.
                Pair<String, Boolean> messageAndSyncEnabledPair = handler.parseAction(message, jResponse);

                if (messageAndSyncEnabledPair.getSecond()) {
                    showStoreNotification(messageAndSyncEnabledPair.getFirst());
                }
            } else {

                // For an unverified session every type other than the two upgrade types is dropped
                // here.
                if (!settings.isVerified()) {
                    return;
                }

                if ("custom_message".equalsIgnoreCase(type)) {

                    if (TextUtils.isEmpty(message)) {
                        return;
                    }

                    // The message field holds a JSON string of its own, which Gson decodes into
                    // GCMCustomMessage. Malformed JSON throws JsonSyntaxException, and the catch
                    // below logs it.
                    GCMCustomMessage gcmCustomMessage = new Gson().fromJson(message, GCMCustomMessage.class);
                    if (gcmCustomMessage != null) {
                        showCustomNotification(gcmCustomMessage);
                    }

                } else if ("banner".equalsIgnoreCase(type)) {

                    // Unlike custom_message, there is no emptiness check before parsing. The
                    // banner is stored through BannerController rather than posted as a
                    // notification.
                    GCMBannerMessage gcmBannerMessage = new Gson().fromJson(message, GCMBannerMessage.class);
                    if (gcmBannerMessage != null) {
                        new BannerController(context).saveBanner(gcmBannerMessage);
                    }

                } else {
                    // Any other type is passed on with the whole payload to handler.logPayload.
                    handler.logPayload(type, jResponse);
                }
            }
        } catch (JSONException | JsonSyntaxException e) {
            CrashLogger.logThrowable(e);
        }
    }

    @Override
    public void onReceive(Context context, Bundle extras) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String type = extras.getString("type");
        String message = extras.getString("message");
        if (type == null) return;
        if ("custom_message".equals(type)) {
            if (TextUtils.isEmpty(message)) {
                return;
            }
            GCMCustomMessage gcmCustomMessage = null;
            try {
                gcmCustomMessage = new Gson().fromJson(message, GCMCustomMessage.class);
            } catch (JsonSyntaxException e) {
                CrashLogger.logThrowable(e);
            }
            if (gcmCustomMessage != null) {
                showCustomNotification(gcmCustomMessage);
            }
        }
    }

    @Override
    public Notification getParsedNotificationForSync(Context context, NotificationApi api) {
        // Returns null in every case, so this builder gives no parsed Notification for sync.
        return null;
    }
}
