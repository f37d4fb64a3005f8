/*
 * Runs sync requests one at a time inside a foreground service that shows a sync-in-progress
 * notification. Each start command carrying an action enqueues a request, and a request whose
 * action matches one already queued, ignoring case, is dropped. The head of the queue is the
 * request that is running: enqueueRequest starts it only when the queue was empty, and onComplete,
 * the SyncCallback handed to RaySyncTask, removes the head and then either starts the next request
 * or stops the service. START_NOT_STICKY keeps the system from restarting the service after it is
 * killed.
 */
package com.priridex.droid.ray.service

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import message.model.RayNotificationReceiver
import app.sync.RaySyncTask
import app.sync.SyncCallback
import app.sync.SyncRequest
import app.consultation.data.SyncRunner
import dagger.android.AndroidInjection
import java.util.LinkedList
import java.util.Queue
import javax.inject.Inject

/**
 * this service provides support for performing the sync in a foreground service
 */
class SyncForegroundService: Service(), SyncCallback  {

    /**
     * The head is the request currently running; later entries wait their turn.
     */
    private val requestQueue: Queue<SyncRequest> = LinkedList()

    @Inject
    lateinit var syncRunner: SyncRunner

    override fun onComplete(){
        // Drops the finished head, which assumes exactly one call for each executed request.
        requestQueue.remove()
        if(requestQueue.isEmpty()){
            stopForeground(true)
            stopSelf()
        }else{
            executeRequest(requestQueue.peek())
        }

    }

    fun enqueueRequest(
        action: String,
        extras: Bundle?
    ) {
        // For example, a queued "SYNC" blocks a new "sync".
        if (requestQueue.any {
                it.action.equals(action, true)
            }) {
            return
        }

        // An empty queue means nothing is running, so the new request starts at once; otherwise
        // onComplete reaches it later.
        if (requestQueue.isEmpty()) {
            requestQueue.add(
                SyncRequest(
                    action,
                    extras
                )
            )
            executeRequest(
                SyncRequest(
                    action,
                    extras
                )
            )
        } else {
            requestQueue.add(SyncRequest(action, extras))
        }
    }

    private fun executeRequest(request: SyncRequest){
        RaySyncTask(this, this, syncRunner, request.params).execute()
    }

    override fun onBind(intent: Intent): IBinder?{
        return null
    }

    override fun onCreate(){
        // Injection runs before super.onCreate so syncRunner is set before any request
        // executes.
        AndroidInjection.inject(this)
        super.onCreate()
        startForegroundNotification()
    }

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        intent.action?.let {
            enqueueRequest(it, intent.extras)
            // Each command calls startForeground again, which refreshes the same notification.
            startForegroundNotification()
        }
        return Service.START_NOT_STICKY
    }

    private fun startForegroundNotification() {
        // Reusing notification id 100 makes repeated calls update one notification instead of
        // adding more.
        startForeground(100, RayNotificationReceiver().createSyncInProgressNotification(this))
    }
}
