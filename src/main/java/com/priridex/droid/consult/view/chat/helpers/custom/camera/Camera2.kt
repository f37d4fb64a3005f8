/*
 * Opens the first camera whose lens faces front and streams a repeating preview request into the
 * texture view's surface. The started flag gates everything: connectListener does nothing until
 * start() has run, after which it opens the camera at once if the texture exists, or leaves that
 * to surfaceListener. camera and session are the shared state; closeCamera releases both and
 * resets them to null, which lets a later openCamera go ahead.
 */
package com.priridex.droid.consult.view.chat.helpers.custom.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.view.Surface
import android.view.TextureView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleObserver
import com.priridex.droid.common.ui.AutoFitTextureView

/**
 * Front-camera preview into a texture view. start() opens the camera once the texture is ready;
 * connectListener / disconnectListener (ON_RESUME / ON_PAUSE, see Camera2_LifecycleAdapter) open and
 * close it with the screen. Without the camera permission or a front camera nothing is shown.
 */
class Camera2(private val activity: Activity, private val textureView: AutoFitTextureView) : LifecycleObserver {

    private var camera: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    /**
     * This is never set back to false, so once start() has run, every later connectListener opens
     * the camera again.
     */
    private var started = false

    private val surfaceListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = openCamera()
        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
        // Returning true tells the view it may release the SurfaceTexture itself, since the camera
        // has been closed first.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            closeCamera()
            return true
        }
        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    fun start() {
        started = true
        connectListener()
    }

    fun connectListener() {
        if (!started) return
        if (textureView.isAvailable) openCamera() else textureView.surfaceTextureListener = surfaceListener
    }

    fun disconnectListener() {
        // The listener is removed before closing, so a late texture callback cannot reopen the
        // camera after pause.
        textureView.surfaceTextureListener = null
        closeCamera()
    }

    /**
     * The lint check is suppressed because the permission is checked at runtime just below.
     */
    @SuppressLint("MissingPermission")
    private fun openCamera() {
        if (camera != null) return
        // Without the permission it returns quietly; nothing here requests it.
        if (ContextCompat.checkSelfPermission(activity, android.Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) return
        val manager = activity.getSystemService(Context.CAMERA_SERVICE) as? CameraManager ?: return
        // Reads LENS_FACING for each id in list order and takes the first front-facing one; with
        // none found, nothing opens.
        val frontId = manager.cameraIdList.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) ==
                CameraCharacteristics.LENS_FACING_FRONT
        } ?: return
        // A null handler runs these callbacks on the calling thread's looper.
        manager.openCamera(frontId, object : CameraDevice.StateCallback() {
            override fun onOpened(device: CameraDevice) {
                camera = device
                startPreview(device)
            }
            // The device passed in is closed directly, then closeCamera clears any stored session
            // and camera.
            override fun onDisconnected(device: CameraDevice) { device.close(); closeCamera() }
            override fun onError(device: CameraDevice, error: Int) { device.close(); closeCamera() }
        }, null)
    }

    @Suppress("DEPRECATION")
    private fun startPreview(device: CameraDevice) {
        // If the texture is already gone, no session is made and the opened device stays in camera
        // until closeCamera.
        val texture = textureView.surfaceTexture ?: return
        val surface = Surface(texture)
        // The preview request has a single target, the same surface the session is created with
        // below.
        val request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply { addTarget(surface) }
        device.createCaptureSession(listOf(surface), object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(captureSession: CameraCaptureSession) {
                session = captureSession
                // A null callback and handler are passed because no per-frame results are read;
                // the request repeats until the session is closed.
                captureSession.setRepeatingRequest(request.build(), null, null)
            }
            override fun onConfigureFailed(captureSession: CameraCaptureSession) {}
        }, null)
    }

    private fun closeCamera() {
        // The session is closed before the device it belongs to.
        session?.close()
        session = null
        camera?.close()
        camera = null
    }
}
