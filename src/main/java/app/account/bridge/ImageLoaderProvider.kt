/*
 * Builds and configures the four shared bitmap loaders that image requests go through, one per
 * loader type, each with its own named cache parameters. The loaders are created once with the
 * provider. createLoader and createDefaultLoader only pick one of them, reset its placeholders,
 * maximum image size, cropping and request headers, and return that same instance. Because the
 * instances are shared, every call overwrites the headers and settings that an earlier caller set
 * on the same loader. createDefaultLoader differs only in taking its headers from the
 * HeaderProvider instead of from the caller.
 */
package app.account.bridge

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.collection.ArrayMap
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import app.common.resource.BitmapImageLoader
import app.common.resource.ImageRequestFactory
import app.util.DeviceInfo
import app.session2.HeaderProvider
import com.priridex.droid.R
import com.priridex.droid.account.utils.AccountUtils
import com.priridex.droid.common.network.ImageLoaderType
import com.android.volley.cache.DiskLruBasedCache.ImageCacheParams as ImageCache

class ImageLoaderProvider(
    val application: Application,
    val requestManager: HeaderProvider,
    val accountUtils: AccountUtils
) : ImageRequestFactory {
    /**
     * Field initializers run in declaration order during construction, and each one calls
     * createCacheParams; that method reads only its arguments and DeviceInfo, so no field is used
     * before it is set. This loader serves every type other than RAY, RAY_FILES and CONSULT.
     */
    val defaultThumbs = BitmapImageLoader(
        application, createCacheParams(this.application, "default_thumbs")
    )
    /**
     * Returned for RAY; it gets the same placeholder and size setup as defaultThumbs but is a
     * separate instance with its own cache name.
     */
    val thumbs = BitmapImageLoader(application, createCacheParams(this.application, "thumbs"))
    /**
     * Returned for RAY_FILES.
     */
    var extraThumbs = BitmapImageLoader(application, createCacheParams(this.application, "extra"))
    /**
     * Returned for CONSULT; it is the only loader whose headers also get account_id added.
     */
    var consultThumbs =
        BitmapImageLoader(application, createCacheParams(this.application, "consult_chat"))

    /**
     * The headers map passed in is handed to the chosen loader as it is. For CONSULT the map is
     * also changed in place, so the caller's map gains an account_id entry.
     */
    override fun createLoader(type: ImageLoaderType, headers: ArrayMap<String, String>):
            BitmapImageLoader {
        return when (type) {
            ImageLoaderType.RAY -> loadThumbs(headers)
            ImageLoaderType.RAY_FILES -> loadRayFiles(headers)
            ImageLoaderType.CONSULT -> loadConsult(headers)
            else -> loadDefault(headers)
        }
    }

    /**
     * Same mapping as createLoader, but each branch asks requestManager for the headers at call
     * time.
     */
    override fun createDefaultLoader(type: ImageLoaderType): BitmapImageLoader {
        return when (type) {
            ImageLoaderType.RAY -> loadThumbs(requestManager.getHeaders())
            ImageLoaderType.RAY_FILES -> loadRayFiles(requestManager.getHeaders())
            ImageLoaderType.CONSULT -> loadConsult(requestManager.getHeaders())
            else -> loadDefault(requestManager.getHeaders())
        }
    }

    override fun getHeaders(): ArrayMap<String, String> {
        return requestManager.getHeaders()
    }

    /**
     * Each cache gets its own cache name, so the four loaders keep their entries apart while
     * sharing the memory budget set below.
     */
    fun createCacheParams(context: Context, cacheName: String): ImageCache {
        return ImageCache(context, cacheName).apply {
            // Devices with a large memory heap get a bigger share for the cache
            val multiplier: Float
            // The four caches split half the thumbnail budget on large-heap devices; each gets
            // a tenth otherwise.
            multiplier = if (DeviceInfo.hasLargeMemoryHeap()) 0.5f / 4 else 0.1f
            // On a large heap 0.5f / 4 = 0.125 per cache, so the four caches add up to 0.5;
            // otherwise 0.1 each, which adds up to 0.4.
            setMemCacheSizePercent(multiplier)
        }
    }

    /**
     * Rebuilds the placeholder list on every call and sets a maximum size of 300 on a large heap
     * or 150 otherwise. Cropping is turned off, and the caller's headers replace any set before.
     */
    fun loadDefault(headers: ArrayMap<String, String>): BitmapImageLoader {
        // VectorDrawableCompat.create can return null if the resource can't be inflated, which is
        // why the list holds Drawable?. The entries are added in the order person, clinic, image,
        // the same order loadThumbs uses.
        val placeholders: ArrayList<Drawable?> = ArrayList()

        placeholders.add(
            VectorDrawableCompat.create(
                application.resources,
                R.drawable.vc_person_placeholder, null
            )
        )

        placeholders.add(
            VectorDrawableCompat.create(
                application.resources,
                R.drawable.vc_clinic_placeholder_small, null
            )
        )

        placeholders.add(
            VectorDrawableCompat.create(
                application.resources,
                R.drawable.vc_image_placeholder, null
            )
        )
        defaultThumbs.setPlaceholders(placeholders)
        var size: Int
        size = if (DeviceInfo.hasLargeMemoryHeap()) {
            300
        } else {
            150
        }
        defaultThumbs.setMaxImageSize(size)
        defaultThumbs.setCropEnabled(false)
        defaultThumbs.setHeaders(headers)
        return defaultThumbs
    }

    /**
     * Uses a single default drawable instead of a placeholder list, and allows larger images: 1024
     * on a large heap, 512 otherwise.
     */
    fun loadConsult(headers: ArrayMap<String, String>): BitmapImageLoader {
        consultThumbs.setDefaultDrawable(com.priridex.droid.R.drawable.ic_image_placeholder)
        val size: Int
        size = if (DeviceInfo.hasLargeMemoryHeap()) {
            1024
        } else {
            512
        }
        consultThumbs.setMaxImageSize(size)
        consultThumbs.setCropEnabled(false)
        // userAccountId is written into the caller's map before it is given to the loader, so the
        // entry stays in that map after this returns.
        headers["account_id"] = accountUtils.userAccountId
        consultThumbs.setHeaders(headers)
        return consultThumbs
    }

    /**
     * Same configuration as loadDefault, applied to the thumbs loader.
     */
    fun loadThumbs(headers: ArrayMap<String, String>): BitmapImageLoader {
        val placeholders: ArrayList<Drawable?> = ArrayList()
        placeholders.add(
            VectorDrawableCompat.create(
                application.resources,
                R.drawable.vc_person_placeholder, null
            )
        )
        placeholders.add(
            VectorDrawableCompat.create(
                application.resources,
                R.drawable.vc_clinic_placeholder_small, null
            )
        )
        placeholders.add(
            VectorDrawableCompat.create(
                application.resources,
                R.drawable.vc_image_placeholder, null
            )
        )
        thumbs.setPlaceholders(placeholders)
        var size =
            if (DeviceInfo.hasLargeMemoryHeap()) {
                300
            } else {
                150
            }
        thumbs.setMaxImageSize(size)
        thumbs.setCropEnabled(false)
        thumbs.setHeaders(headers)
        return thumbs
    }

    /**
     * Same default drawable and 1024/512 sizes as loadConsult, but the headers are passed on
     * without account_id.
     */
    fun loadRayFiles(headers: ArrayMap<String, String>): BitmapImageLoader {
        extraThumbs.setDefaultDrawable(com.priridex.droid.R.drawable.ic_image_placeholder)
        var size =
            if (DeviceInfo.hasLargeMemoryHeap()) {
                1024
            } else {
                512
            }
        extraThumbs.setMaxImageSize(size)
        extraThumbs.setCropEnabled(false)
        extraThumbs.setHeaders(headers)
        return extraThumbs
    }
}
