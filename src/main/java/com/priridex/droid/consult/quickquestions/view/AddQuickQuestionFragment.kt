/*
 * Lets the user type a new quick question and submit it, then hands the created question back to
 * the launching activity. A fragment-scoped QuickMessageViewModel is bound into the layout, and
 * the toolbar's add button calls submitQuestion, which subscribes the fragment itself to the view
 * model's Single. The subscription is held in a CompositeDisposable that is disposed in onDetach.
 * onSuccess sets RESULT_OK with the returned QuickQuestion and finishes the activity, while
 * onError shows a message and dismisses the progress state. The problem area id comes from the
 * arguments bundle written by newInstance.
 */
package com.priridex.droid.consult.quickquestions.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.priridex.droid.consult.data.entity.ErrorResponse
import com.priridex.droid.consult.data.entity.QuickQuestion
import g.n.a.h.s.extensions.getFragmentHelper
import g.n.a.h.s.extensions.getToolbarHelper
import app.viewmodel.factory.MapViewModelFactory
import app.util.CrashLogger
import app.util.NetworkUtils
import com.priridex.droid.R
import app.consult.quickquestions.factory.QuickMessageViewModel
import app.consult.databinding.QuickQuestionBindingBase
import dagger.android.support.AndroidSupportInjection
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import retrofit2.HttpException

class AddQuickQuestionFragment : Fragment(R.layout.fragment_add_quick_question), SingleObserver<QuickQuestion> {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory
    private lateinit var viewModel: QuickMessageViewModel
    private var binding: QuickQuestionBindingBase? = null
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so viewModelFactory is already set when
        // onCreateView builds the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is scoped to this fragment, and the same instance is bound to the layout,
        // so what the layout edits is what sendQuickMessage later sends.
        viewModel = ViewModelProvider(this, viewModelFactory).get(QuickMessageViewModel::class.java)

        binding = DataBindingUtil.inflate<QuickQuestionBindingBase>(inflater, R.layout.fragment_add_quick_question, container, false)?.also {
            it.viewModel = viewModel
        }

        return binding?.root
    }

    override fun onDetach() {
        // Disposing here cancels a request still in flight once the fragment leaves its activity,
        // so no callback reaches a detached fragment.
        disposables.dispose()
        super.onDetach()
    }

    override fun onSubscribe(d: Disposable) {
        disposables.add(d)
    }

    override fun onSuccess(value: QuickQuestion) {
        requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
            // The created question is returned under "extra_quick_question", the key the caller
            // reads from the result intent.
            putExtra("extra_quick_question", value)
        })
        requireActivity().finish()
    }

    override fun onError(e: Throwable) {
        try {
            // Only an HttpException carries an error body; for any other throwable the JSON string
            // is null, Gson returns null, and calling getAvailableMessage on it throws, so the
            // catch shows the generic add error instead. A malformed body lands in the same catch.
            getFragmentHelper().showError(Gson().fromJson(
                    ((e as? HttpException)?.response()?.errorBody()?.string()),
                    ErrorResponse::class.java
            ).getAvailableMessage())
        } catch (ex: Exception) {
            getFragmentHelper().showError(getString(R.string.error_add_quick_question))
            CrashLogger.logThrowable(ex)
        }

        // Runs after either branch, so the progress state is dismissed whichever message was
        // shown.
        viewModel.dismissProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbarHelper()
                .setupToolbarWithButton(
                        getString(R.string.consult_add_quick_question),
                        getString(R.string.action_add),
                        View.OnClickListener { submitQuestion() }
                )

        binding?.quickQuestionContentVal?.requestFocus()
    }

    private fun submitQuestion() {
        // Without a network connection the click does nothing and no request is made.
        if (NetworkUtils.isNetworkAvailable(context).not()) {
            return
        }
        // A missing key makes getInt return 0, not null, so 22 is used only when arguments itself
        // is null.
        val problemAreaId = arguments?.getInt("bundle_extra_problem_area_id")
                ?: 22
        // Subscribing with this routes the reply to onSuccess or onError, and onSubscribe adds the
        // Disposable to disposables.
        viewModel.sendQuickMessage(problemAreaId).subscribe(this)
    }

    companion object Factory {

        fun newInstance(problemAreaId: Int): AddQuickQuestionFragment {
            return AddQuickQuestionFragment().apply {
                arguments = Bundle().apply {
                    putInt("bundle_extra_problem_area_id", problemAreaId)
                }
            }
        }
    }
}
