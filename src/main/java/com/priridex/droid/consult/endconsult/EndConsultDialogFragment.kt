/*
 * Shows an end-of-consult dialog. After injection, the fragment gets its view model and binds the
 * layout, then loads feedback through an Rx stream whose subscription is disposed along with the
 * view. Loaded messages fill a list, while a failed load is logged, hides loading and closes the
 * dialog. The back and continue buttons post false or true to a LiveData supplied by the caller,
 * if one was set, and then dismiss.
 */
package com.priridex.droid.consult.endconsult

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import app.concurrent.SchedulerProvider
import g.n.a.h.s.extensions.applySchedulers
import app.util.CrashLogger
import com.priridex.droid.R
import app.consult.adapter2.SingleLineAdapter
import com.priridex.droid.consult.data.entity.ConsumerFeedback
import app.consult.databinding.SpecialityListBinding as DialogEndConsultBinding
import app.consult.feedback.ConsumerFeedbackViewModel
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class EndConsultDialogFragment : DialogFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var schedulerProvider: SchedulerProvider
    private lateinit var dialogEndConsultBinding: DialogEndConsultBinding
    private lateinit var endConsultViewModel: ConsumerFeedbackViewModel

    private var disposable: Disposable? = null

    /**
     * This must be called before a button is tapped for the choice to reach the caller; without
     * it, the buttons only dismiss.
     */
    fun setObserver(observer: MutableLiveData<Boolean>) {
        this.observer = observer
    }
    private lateinit var observer: MutableLiveData<Boolean>
    private lateinit var recyclerView: RecyclerView
    private lateinit var continueBtn: View

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the factory and scheduler provider are set
        // before any later lifecycle step uses them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        endConsultViewModel = ViewModelProviders.of(this, viewModelFactory).get(ConsumerFeedbackViewModel::class.java)
        dialogEndConsultBinding = setDataBindingLayout(R.layout.dialog_end_consult, null) as DialogEndConsultBinding
        return dialogEndConsultBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops a late result or error from touching views or dismissing after the
        // view is gone.
        disposable?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        // Using the view's lifecycle owner means LiveData bound in the layout stops updating once
        // the view is destroyed.
        dialogEndConsultBinding.lifecycleOwner = viewLifecycleOwner
        dialogEndConsultBinding.setViewModel(endConsultViewModel)
        disposable = endConsultViewModel.fetchConsumerFeedback()
                .applySchedulers(schedulerProvider)
                .subscribe({
                    onFeedbackLoaded(it)
                }, {
                    onError(it)
                })
    }

    private fun onError(throwable: Throwable) {
        CrashLogger.logThrowable(throwable)
        endConsultViewModel.hideLoading()
        dismiss()
    }

    private fun onFeedbackLoaded(feedback: ConsumerFeedback) {
        endConsultViewModel.updateFeedback(feedback)
        // An empty message list leaves the list unset, but the view model still receives the
        // feedback.
        if (feedback.messages.size > 0) {
            showMessages(feedback.messages)
        }
    }


    private fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.end_consult_rv)
        continueBtn = view.findViewById(R.id.end_consult_continue)
        continueBtn.setOnClickListener { onContinueClick() }
        val backButton: View = view.findViewById(R.id.end_consult_back)
        backButton.setOnClickListener { onBackClick() }
    }

    private fun onBackClick() {
        if (::observer.isInitialized) {
            // postValue delivers the result on the main thread after this call returns, so
            // observers see it after the dismiss has been requested.
            observer.postValue(false)
        }
        dismiss()
    }

    private fun onContinueClick() {
        if (::observer.isInitialized) {
            observer.postValue(true)
        }
        dismiss()
    }

    private fun showMessages(messages: ArrayList<String>) {
        val data = messages.toTypedArray()
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter is rebuilt on each load, so the list always shows the latest messages.
        recyclerView.adapter = SingleLineAdapter(data, true)
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
