/*
 * Builds a dialog that loads the user's doctor-init data and lists its video intro messages.
 * `onCreateDialog` inflates the layout, binds the views and subscribes to `getDoctorInit`, then
 * wraps the view in an `AlertDialogHelper` dialog. The progress view stays visible until the
 * response arrives. A body with a message list shows the content and fills the RecyclerView, while
 * a missing body, a missing list or an error dismisses the dialog. The subscription is kept so it
 * can be disposed when the view is destroyed.
 */
package com.priridex.droid.consult.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.account.utils.AccountUtils
import app.ui.dialog.AlertDialogHelper
import app.util.CrashLogger
import com.priridex.droid.R
import com.priridex.droid.consult.data.ConsultRepository
import com.priridex.droid.consult.provider.entity.DoctorInit
import app.consult.adapter2.SingleLineAdapter
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.Disposable
import retrofit2.Response
import javax.inject.Inject

class VideoIntroDialogFragment : DialogFragment() {

    private lateinit var recyclerView: RecyclerView

    private lateinit var progressView: View

    private lateinit var contentView: View

    private lateinit var gotItView: View

    @Inject
    internal lateinit var consultRepository: ConsultRepository

    /**
     * Holds the pending doctor-init request so `onDestroyView` can cancel it.
     */
    private var disposable: Disposable? = null

    private fun onGotItClicked(view: View) {
        this.dismiss()
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = LayoutInflater.from(context).inflate(
            R.layout.dialog_video_intro,
            null
        )

        bindViews(dialogView)

        // The request uses the account id from `AccountUtils`, and its callbacks touch the views
        // bound just above, so `bindViews` must run first.
        disposable = consultRepository.getDoctorInit(
            AccountUtils(context).userAccountId
        ).subscribe(::onDoctorInitLoaded, ::onError)

        return AlertDialogHelper.Builder(activity,
            R.style.AppTheme_Dialog).run {
            setCustomView(dialogView)
            setCancelable(true)
            create()
        }
    }

    /**
     * Disposing here stops a late response from touching views or dismissing a dialog that has
     * already been torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        disposable?.dispose()
    }

    /**
     * On failure the error is logged and the dialog closes instead of staying in a loading state.
     */
    private fun onError(throwable: Throwable) {
        progressView.visibility = View.GONE
        CrashLogger.logThrowable(throwable)
        this.dismiss()
    }

    /**
     * `body()` is null for an unsuccessful HTTP response, so the null check below also covers
     * server errors.
     */
    private fun onDoctorInitLoaded(response: Response<DoctorInit>) {
        progressView.visibility = View.GONE
        contentView.visibility = View.VISIBLE
        val doctorInit = response.body()
        // A body with no message list has nothing to show, so the dialog closes rather than
        // showing empty content.
        if (doctorInit?.doctorVideoIntroMessagesList != null) {
            showVideoIntroMessages(doctorInit)
        } else {
            this.dismiss()
        }
    }

    private fun bindViews(view: View) {
        recyclerView = view.findViewById(R.id.video_desc_rv)
        progressView = view.findViewById(R.id.progress_bar)
        gotItView = view.findViewById(R.id.video_got_it)
        gotItView.setOnClickListener(::onGotItClicked)
        contentView = view.findViewById(R.id.video_content_view)
    }

    private fun showVideoIntroMessages(doctorInit: DoctorInit) {
        // The list is copied into an array because `SingleLineAdapter` receives an array.
        val videoIntroMessages = doctorInit.doctorVideoIntroMessagesList.toTypedArray()

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = SingleLineAdapter(videoIntroMessages, true)
        recyclerView.adapter?.notifyDataSetChanged()
    }
}
