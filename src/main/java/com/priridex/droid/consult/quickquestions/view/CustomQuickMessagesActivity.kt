/*
 * Hosts either the add or the delete quick-question screen in one container, chosen by the intent
 * action that the Launcher helpers set. Each helper starts the activity for a result with its own
 * request code and passes either a problem area id or the list of questions as an extra. onCreate
 * reads the matching extra and places the fragment, which later sets the result and finishes the
 * activity. As a HasAndroidInjector, the activity supplies the injector those fragments use in
 * onAttach.
 */
package com.priridex.droid.consult.quickquestions.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.priridex.droid.consult.data.entity.QuickQuestion
import dagger.android.DispatchingAndroidInjector
import com.priridex.droid.R
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class CustomQuickMessagesActivity : AppCompatActivity(), HasAndroidInjector {

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate ensures fragmentInjector exists when fragments restored
        // during super.onCreate attach and ask for it.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_container)

        // An intent with any other action leaves the container empty.
        when {
            intent.action == "com.priridex.droid.consult/consult/addQuickQuestion" -> {
                // 22 is used when the extra is absent, the same default the add fragment applies.
                showAddQuickQuestion(intent.getIntExtra("extra_problem_area_id", 22))
            }
            intent.action == "com.priridex.droid.consult/consult/deleteQuickQuestion" -> {
                showDeleteQuickQuestion(intent.getParcelableArrayListExtra<QuickQuestion>("extra_quick_questions"))
            }
        }

    }

    private fun showAddQuickQuestion(problemAreaId: Int) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.layout_container, AddQuickQuestionFragment.newInstance(problemAreaId))
                .commit()
    }

    private fun showDeleteQuickQuestion(quickQuestions: java.util.ArrayList<QuickQuestion>) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.layout_container, DeleteQuickQuestionFragment.newInstance(quickQuestions))
                .commit()
    }

    companion object Launcher {

        fun startAddQuickQuestion(activity: Activity, problemAreaId: Int) {
            val intent = Intent(activity, CustomQuickMessagesActivity::class.java)
            intent.action = "com.priridex.droid.consult/consult/addQuickQuestion"
            intent.putExtra("extra_problem_area_id", problemAreaId)
            // The caller tells the results apart by request code: 190 for add, 192 for delete.
            activity.startActivityForResult(intent, 190)
        }

        fun startDeleteQuickQuestion(activity: Activity, data: ArrayList<QuickQuestion>) {
            val intent = Intent(activity, CustomQuickMessagesActivity::class.java)
            intent.action = "com.priridex.droid.consult/consult/deleteQuickQuestion"
            intent.putParcelableArrayListExtra("extra_quick_questions", data)

            activity.startActivityForResult(intent, 192)
        }
    }
}
