/*
 * Gathers device facts for the app: density conversion, storage and memory sizes, battery level,
 * locale, SDK version checks, GPS and power-saver state. The isAtLeast checks pick between the
 * newer and older platform calls in the storage, locale and power methods. An instance wraps a
 * PreferenceStore and persists two values, a device id and a density bucket. getDeviceId and
 * getDeviceSize only read back what initDeviceId and storeDeviceSize have stored. The UUID held in
 * the static field is shared by every instance.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.firebase.iid.FirebaseInstanceId;

import app.common.ui.AlertDialogHelper;
import app.common.ui.NoOpDialogHandler;

import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.UUID;

public class DeviceInfo {
	
	/**
	 * Shared by all instances and set at most once per process by initDeviceId. It is volatile so
	 * the unlocked null check in that method sees a value published by another thread.
	 */
	public static volatile UUID deviceUuid;
	/**
	 * Holds the device id and size strings under the keys "device_id" and "X-DEVICE-SIZE".
	 */
	public PreferenceStore prefs;
	
	public DeviceInfo(Context context) {
		this.prefs = PreferenceStore.newInstance(context);
	}

	public static int dipToPx(Context context, int dp) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Scales by the logical density, so at density 2.0 a 10 dp value gives 20 px.
		return Math.round(dp * displayMetrics.density);       
	}

	public static long getFreeStorageSize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long size;
		long availableBlocks;
		// From JELLY_BEAN_MR2 onward the long getters are used; older releases get int values that
		// widen to long before the multiply.
		if (DeviceInfo.isAtLeastJellyBeanMr2()) {
			size = stat.getBlockSizeLong();
			availableBlocks = stat.getAvailableBlocksLong();
		} else {
			size = stat.getBlockSize();
			//noinspection deprecation
			availableBlocks = stat.getAvailableBlocks();
		}
		// Free bytes are available blocks times block size, for example 1000 blocks of 4096 bytes
		// give 4096000.
		return availableBlocks * size;
	}

	public static int getBatteryLevel(Context context) {
		// Passing a null receiver registers nothing and only returns the last sticky battery
		// broadcast, which may be null.
		Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int level = -1;
		int scale = -1;
		if (batteryIntent != null) {
			level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
			scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		}
		if (level != -1 && scale != -1) {
			// Scales the reading to a percentage, for example level 45 with scale 50 gives 90. If
			// either extra is missing, -1 is returned.
			return level * 100 / scale;
		}
		return -1;
	}

	public static Locale getLocale(Context context) {
		Locale locale;
		if (DeviceInfo.isAtLeastNougat()) {
			// On Nougat and later, the first entry of the configured locale list is taken as the
			// primary locale.
			locale = context.getResources().getConfiguration().getLocales().get(0);
		} else {
			//noinspection deprecation
			locale = context.getResources().getConfiguration().locale;
		}
		return locale;
	}

	public static double getAvailableMemory(Context context) {
		ActivityManager actManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		actManager.getMemoryInfo(memInfo);
		// availMem is in bytes, so this gives mebibytes, for example 536870912 bytes gives 512.0.
		return memInfo.availMem / 1048576D;
	}

	public static long getTotalStorageSize() {
		StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
		long size;
		long blocks;
		if (DeviceInfo.isAtLeastJellyBeanMr2()) {
			size = stat.getBlockSizeLong();
			blocks = stat.getBlockCountLong();
		} else {
			size = stat.getBlockSize();
			//noinspection deprecation
			blocks = stat.getBlockCount();
		}
		return blocks * size;
	}

	public static boolean isAtLeastJellyBean() {
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}

	public static boolean isAtLeastJellyBeanMr1() {
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}

	public static boolean isAtLeastJellyBeanMr2() {
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
	}

	public static boolean isAtLeastKitKat() {
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static boolean isAtLeastLollipop() {
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	}

	public static boolean isAtLeastLollipopMr1() {
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
	}

	public static boolean isAtLeastMarshmallow() {
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}

	public static boolean hasLargeMemoryHeap() {
		// True when the VM may grow the heap past 20971520 bytes (20 MiB).
		return (Runtime.getRuntime().maxMemory() > 20971520);
	}

	public static boolean isAtLeastNougat() {
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
	}

	public static boolean isAtLeastOreo() {
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}
	
	public static boolean isAtLeastOreoMr1() {
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
	}

	public static boolean isAtLeastPie() {
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
	}

	public static boolean isAtLeastAndroid10() {
		return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
	}

	public static boolean isGpsEnabled(Context context) {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	public static boolean isPowerSaveMode(Context context) {
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// The SDK check runs first and short-circuits, so isPowerSaveMode is never called before
		// Lollipop and the result there is false.
		return (DeviceInfo.isAtLeastLollipop() && pm.isPowerSaveMode());
	}

	public static void showGpsDisabledDialog(final Context context) {

		AlertDialogHelper.showCancelableDialog(context,
				context.getString(StringResources.gps_network_not_enabled),
				context.getString(StringResources.enable_gps),
				context.getString(StringResources.open_location_settings),
				context.getString(android.R.string.cancel),
				new AlertDialogHelper.DialogCallback() {
					@Override
					public void onButtonOneClick(DialogInterface dialogInterface) {
						dialogInterface.dismiss();
						// The first button dismisses the dialog and then opens the system location
						// settings screen.
						context.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}

					@Override
					public void onButtonTwoClick(DialogInterface dialogInterface) {
						dialogInterface.dismiss();
					}

					@Override
					public void onButtonThreeClick(DialogInterface dialogInterface) {
						// not used
					}

					@Override
					public void onDismissListener(DialogInterface dialogInterface) {
						// Dismissal is handed to NoOpDialogHandler with this callback.
						NoOpDialogHandler.handleDialogClick(this, dialogInterface);
					}
				}, false);
	}

	public DeviceInfo initDeviceId(Context context) {
		// Double-checked locking: the outer check skips the lock once the id is set, and the inner
		// check stops two threads from both generating and storing an id.
		if (deviceUuid == null) {
			synchronized (DeviceInfo.class) {
				if (deviceUuid == null) {
					// The stored id wins over every other source, so the value stays the same
					// across launches once it has been saved.
					final String id = prefs.getStringPrefs("device_id");
					if (!TextUtils.isEmpty(id)) {
						deviceUuid = UUID.fromString(id);
					} else {
						final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
						try {
							if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
								// A name-based UUID from the same Android id always gives the same
								// UUID.
								deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
							} else {
								// This Android id value is missing or shared by many devices, so the Firebase instance id is used instead
								final String firebaseId = FirebaseInstanceId.getInstance().getId();
								if (firebaseId != null) {
									deviceUuid = UUID.nameUUIDFromBytes(firebaseId.getBytes("utf8"));
								} else {
									// When neither platform id is usable, a random UUID is stored
									// instead, and it persists only through the preference write
									// below.
									deviceUuid = UUID.randomUUID();
								}
							}
						} catch (UnsupportedEncodingException e) {
							deviceUuid = UUID.randomUUID();
						}
						// Only freshly derived ids are written, so an id loaded from preferences
						// is not rewritten.
						prefs.set("device_id", deviceUuid.toString());
					}
				}
			}
		}
		// Returns this so calls can be chained after construction.
		return this;
	}

	public String getDeviceSize() {
		return prefs.getStringPrefs("X-DEVICE-SIZE");
	}

	public String getDeviceId() {
		return prefs.getStringPrefs("device_id");
	}

	public void storeDeviceSize(Context context) {
		// The bucket is computed only while the stored value is empty, so later density changes do
		// not overwrite it.
		if (AndroidUtils.isEmptyString(prefs.getStringPrefs("X-DEVICE-SIZE"))) {
			int dpi = context.getResources().getDisplayMetrics().densityDpi;
			switch (dpi) {
				case DisplayMetrics.DENSITY_LOW:
					prefs.set("X-DEVICE-SIZE", "small");
					break;
				case DisplayMetrics.DENSITY_MEDIUM:
					prefs.set("X-DEVICE-SIZE", "medium");
					break;
				case DisplayMetrics.DENSITY_HIGH:
					prefs.set("X-DEVICE-SIZE", "large");
					break;
				// Densities outside the six listed store nothing, so the key stays empty and the
				// next call tries again.
				case DisplayMetrics.DENSITY_XHIGH:
				case DisplayMetrics.DENSITY_XXHIGH:
				case DisplayMetrics.DENSITY_XXXHIGH:
					// values 320, 480, 640
					prefs.set("X-DEVICE-SIZE", "xlarge");
			}
		}
	}
}
