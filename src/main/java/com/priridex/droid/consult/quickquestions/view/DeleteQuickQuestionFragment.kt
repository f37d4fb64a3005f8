/*
 * Shows a list of existing quick questions, lets the user select one, deletes it on the server and
 * returns the selected question to the launching activity. The list arrives in the arguments
 * bundle under "extra_drug_prescription", written by newInstance, and is loaded into a
 * SelectionAdapter shown in the bound RecyclerView. The toolbar's delete button sends the selected
 * item's id through DeleteQuickMessageViewModel and subscribes the fragment itself to the returned
 * Single. The subscription is kept in disposables until onDetach. Success sets RESULT_OK and
 * finishes the activity, while failure shows an error and dismisses progress.
 */
package com.priridex.droid.consult.quickquestions.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.gson.Gson
import com.priridex.droid.consult.data.entity.ErrorResponse
import com.priridex.droid.consult.data.entity.QuickQuestion
import g.n.a.h.s.extensions.getFragmentHelper
import g.n.a.h.s.extensions.getToolbarHelper
import app.viewmodel.factory.MapViewModelFactory
import app.ui.pager.SelectionAdapter
import app.consult.quickquestions.injection.QuickQuestionViewHolder
import app.consult.quickquestions.factory.DeleteQuickMessageViewModel
import app.consult.databinding.QuestionListBaseBinding
import app.util.CrashLogger
import app.util.NetworkUtils
import com.priridex.droid.R
import dagger.android.support.AndroidSupportInjection
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import retrofit2.HttpException

class DeleteQuickQuestionFragment : Fragment(), SingleObserver<QuickQuestion> {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory
    private lateinit var viewModel: DeleteQuickMessageViewModel
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Created with the fragment, so onDeleteClick and onSuccess read the same selection the list
     * shows.
     */
    val selectionAdapter = SelectionAdapter<QuickQuestion>({
    }) { parent -> QuickQuestionViewHolder(parent) }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DeleteQuickMessageViewModel::class.java)

        val binding = DataBindingUtil.inflate<QuestionListBaseBinding>(inflater, R.layout.fragment_delete_quick_question, container, false)
        binding.viewModel = viewModel
        binding.recyclerView.also {
            it.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            selectionAdapter.positionListener = { onPositionChange ->
            }
            // A missing list, including a null passed to newInstance, yields an empty list, so the
            // screen shows nothing to select.
            val quickQuestions = arguments?.getParcelableArrayList<QuickQuestion>("extra_drug_prescription")
                    ?: arrayListOf<QuickQuestion>()
            selectionAdapter.setData(quickQuestions, quickQuestions.size)
            it.adapter = selectionAdapter
        }
        return binding.root
    }

    override fun onDetach() {
        disposables.dispose()
        super.onDetach()
    }

    override fun onSubscribe(d: Disposable) {
        disposables.add(d)
    }

    override fun onSuccess(value: QuickQuestion) {
        requireActivity().setResult(Activity.RESULT_OK, Intent().apply {
                // The result carries the list's selected item rather than the QuickQuestion the
                // server returned.
                putExtra("extra_quick_question", selectionAdapter.getSelectedItem() as Parcelable?)
        })
        requireActivity().finish()

    }

    override fun onError(e: Throwable) {
        try {
            // A throwable that is not an HttpException leaves the body null, so the call on Gson's
            // null result throws and the catch shows the generic delete error; a malformed body
            // goes the same way.
            getFragmentHelper().showError(Gson().fromJson(
                    (e as? HttpException)?.response()?.errorBody()?.string(),
                    ErrorResponse::class.java
            ).getAvailableMessage())
        } catch (ex: Exception) {
            getFragmentHelper().showError(getString(R.string.error_delete_quick_question))
            CrashLogger.logThrowable(ex)
        }

        // Dismissed after either message, so the progress state does not stay up after a failure.
        viewModel.dismissProgress()

    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbarHelper()
                .setupToolbarWithButton(
                        getString(R.string.consult_delete_quick_question),
                        getString(R.string.action_delete),
                        View.OnClickListener { onDeleteClick() }
                )
    }

    private fun onDeleteClick() {
        // No request is sent while offline.
        if (NetworkUtils.isNetworkAvailable(context).not()) {
            return
        }

        // With no item selected the id falls back to 0, and the delete request is still sent with
        // that id.
        val drugId = selectionAdapter.getSelectedItem()?.id
                ?: 0
        // The fragment is the observer, so the reply reaches onSuccess or onError and onSubscribe
        // collects the Disposable.
        viewModel.deleteQuickMessage(drugId).subscribe(this)
    }

    companion object Factory {

        fun newInstance(quickQuestions: ArrayList<QuickQuestion>?): DeleteQuickQuestionFragment {
            return DeleteQuickQuestionFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one onCreateView reads; the intent extra name used
                    // by the activity is different.
                    putParcelableArrayList("extra_drug_prescription", quickQuestions)
                }
            }
        }
    }
}
