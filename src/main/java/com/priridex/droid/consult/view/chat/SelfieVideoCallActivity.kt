/*
 * Shows a selfie video-call prompt whose patient name, title and call-to-action text come from the
 * launching Intent, with a live camera preview on a TextureView. Tapping the chat area finishes
 * with RESULT_OK and action_type 200, and tapping the start-call area finishes with RESULT_OK and
 * action_type 100, so the caller tells the two choices apart by that extra.
 */
package com.priridex.droid.consult.view.chat

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import app.chat.LayoutIds
import app.consult.databinding.VideoCallLayoutBinding
import com.priridex.droid.common.activity.BaseAppCompatActivity
import com.priridex.droid.consult.view.chat.helpers.custom.camera.Camera2
import androidx.lifecycle.LifecycleObserver

class SelfieVideoCallActivity : BaseAppCompatActivity(), LifecycleObserver {
    lateinit var binding: VideoCallLayoutBinding
    private var camera: Camera2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView<VideoCallLayoutBinding>(
            this,
            LayoutIds.activity_selfie_video_call
        )
        // init reads views from the binding, so it must run after setContentView has set it.
        init()
    }

    fun init() {
        val intent: Intent = getIntent()
        binding.patientNameText.setText(intent.getStringExtra("patient_name"))
        binding.requestedCallText.setText(intent.getStringExtra("selfie_title"))
        binding.chatText.setText(intent.getStringExtra("cta_name"))
        binding.chatTransparentView.setOnClickListener(View.OnClickListener { view: View? ->
            finishWithAction200(view)
        })
        binding.startVideoCallView.setOnClickListener(View.OnClickListener { view: View? ->
            finishWithAction100(view)
        })
        startCamera()
    }

    private fun finishWithAction200(view: View?) {
        val intent = Intent()
        intent.putExtra("action_type", 200)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun finishWithAction100(view: View?) {
        val intent = Intent()
        intent.putExtra("action_type", 100)
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun startCamera() {
        // The camera is added as an observer of this activity's lifecycle before start, so it
        // follows the activity's later lifecycle events.
        camera = Camera2(this, binding.textureView)
        camera?.let { this.lifecycle.addObserver(it) }
        camera?.start()
    }
}
