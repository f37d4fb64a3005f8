/*
 * Debounces text edits into search queries. Each edit cancels the pending coroutine and starts one
 * that waits 500 ms, then reports the trimmed text only if it differs from the last reported
 * query. The watcher registers itself with the lifecycle and ends its job on destroy.
 */
package com.priridex.droid.prescription.utils

import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SearchUtils {

  class SearchTextWatcher(
    lifecycle: Lifecycle,
    private val onQueryChanged: (query: String) -> Unit
  ) : TextWatcher, LifecycleObserver {
    private val debounceDelay = 500L
    /**
     * cancelChildren stops only pending launches, so the scope stays usable for later edits, while
     * destroy cancels the job for good.
     */
    private var job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Main + job)
    private var lastQuery: String? = null

    init {
      lifecycle.addObserver(this)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(editable: Editable?) {
      // Debounce: drop the pending query and report only after the delay.
      job.cancelChildren()
      editable?.let {
        scope.launch {
          delay(debounceDelay)
          // The text is read after the delay, so it holds the latest edit. For example, typing
          // "fev " reports "fev", and a space added later is not reported again.
          val query = editable.trim().toString()
          if (query != lastQuery) {
            lastQuery = query
            onQueryChanged(query)
          }
        }
      }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
      job.cancel()
    }
  }

}
