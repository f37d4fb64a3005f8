/*
 * Shows a detail screen for one item, identified by an int id passed in the launching intent, as a
 * vertical list of entries with an optional footer, and offers a print action. start packs that id
 * and a Patient parcelable into the intent extras. onCreate injects dependencies, then init reads
 * the extras and hands the id to the view model, setupRecyclerView creates the adapter, and
 * observeViewModel feeds each LiveData value into onTaldaZaDataChanged. This order matters because
 * the observer writes to the adapter, so the adapter must exist before the first value can arrive.
 */
package com.priridex.droid.ray.beltetor

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import g.n.a.h.s.extensions.getActivityHelper
import com.priridex.droid.R
import app.databinding.TaldaZaListBindingBase
import app.beltetor.di.TaldaZaDetailsAdapter
import app.beltetor.di.TaldaZaViewModel
import taldaza.detail.model.NotedByFooter
import taldaza.detail.model.TaldaZaItem
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.ray.activity.BasePrintActivity
import com.priridex.droid.ray.contacts.TimelineItemDetailsActivity
import com.priridex.droid.ray.entity.Patients.Patient
import dagger.android.AndroidInjection
import java.util.Locale
import javax.inject.Inject

class TaldaZaDetailsActivity : TimelineItemDetailsActivity() {
    companion object {
        /**
         * Extra key shared by start and init; the patient travels separately under the literal key
         * "patient".
         */
        const val ARG_SOAP_NOTE_PRIRIDEX_ID = "extra_soap_note_priridex_id"

        @JvmStatic
        fun start(activity: Activity, taldaZaPriridexId: Int, patient: Patient) {
            val intent = Intent(activity, TaldaZaDetailsActivity::class.java)
            val args = Bundle()
            args.putInt(ARG_SOAP_NOTE_PRIRIDEX_ID, taldaZaPriridexId)
            args.putParcelable("patient", patient)
            intent.putExtras(args)
            activity.startActivity(intent)
        }

        /**
         * Footer and items go to the adapter, then the third element is read as a comma-separated
         * color list: "#FF0000,#00FF00" splits into two parts, so "#FF0000" colors the doctor
         * view; a lone "#FF0000" gives a list of size 1 and the color stays unchanged; null
         * becomes "", which splits into one empty part, also leaving the color unchanged. An entry
         * that Color.parseColor cannot read throws IllegalArgumentException.
         */
        private fun onTaldaZaDataChanged(activity: TaldaZaDetailsActivity, data: Triple<List<TaldaZaItem>, NotedByFooter?, String?>?) {
            // A null emission is ignored, so the list and color keep their previous state.
            data?.let {
                val itemList: List<TaldaZaItem> = it.first
                val footer = it.second

                activity.adapter.setFooter(footer)
                activity.adapter.setItems(itemList)

                val docColorsString = it.third ?: ""
                val docColorsList = docColorsString.split(",")
                var doctorColor: Int? = null
                if (docColorsList.size > 1) {
                    doctorColor = Color.parseColor(docColorsList[0])
                }

                doctorColor?.let { color ->
                    activity.dataBinding.doctorColorView.setBackgroundColor(color)
                }
            }
        }
    }

    /**
     * Set by AndroidInjection.inject in onCreate and read by init to build the view model.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var taldaZaViewModel: TaldaZaViewModel
    /**
     * -1 means no id was supplied; printing only runs when this is above zero.
     */
    private var taldaZaPriridexId = -1
    /**
     * Stays -1 when no patient extra was passed.
     */
    private var patientPriridexId = -1

    private lateinit var dataBinding: TaldaZaListBindingBase

    private lateinit var adapter: TaldaZaDetailsAdapter

    private fun setupRecyclerView() {
        // The adapter starts empty, and rows arrive only through onTaldaZaDataChanged.
        adapter = TaldaZaDetailsAdapter(mutableListOf())
        dataBinding.taldaZaList.adapter = adapter
        dataBinding.taldaZaList.layoutManager = LinearLayoutManager(this,
                RecyclerView.VERTICAL, false)
    }

    private fun observeViewModel() {
        // With the activity as lifecycle owner, updates are delivered only while it is started,
        // and the observer is removed on destroy.
        taldaZaViewModel.detailsData.observe(this, { data ->
            onTaldaZaDataChanged(this, data)
        })
    }

    private fun init() {
        dataBinding = setDataBindingLayout(R.layout.activity_soap_note_details)

        setToolbar(R.id.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Scoped to this activity, so the same view model instance survives configuration changes.
        taldaZaViewModel = ViewModelProvider(this, viewModelFactory)[TaldaZaViewModel::class.java]

        taldaZaPriridexId = intent.getIntExtra(ARG_SOAP_NOTE_PRIRIDEX_ID, -1)
        // A missing or non-positive id shows an error and closes the screen.
        if (taldaZaPriridexId <= 0) {
            getActivityHelper().showError(getString(R.string.something_went_wrong))
            finish()
        }

        val patient = intent.extras?.getParcelable<Patient>("patient")
        patientPriridexId = patient?.priridex_id ?: -1

        val priridexId = intent.getIntExtra(ARG_SOAP_NOTE_PRIRIDEX_ID, -1)
        taldaZaViewModel.setAccountId(priridexId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so viewModelFactory is ready when init runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        init()
        setupRecyclerView()
        observeViewModel()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.soap_note_options, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Without print support the menu is emptied, so no print action appears.
        if (BasePrintActivity.isPrintSupported()) {
            BasePrintActivity.updateMenuVisibility(menu)
        } else {
            menu.clear()
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_print) {
            if (taldaZaPriridexId > 0) {
                // Locale.US keeps the ids formatted as plain ASCII digits on any device. For
                // example, patient 12 and note 34 give patient_id=12&taldaza_ids=34.
                val url = String.format(
                    Locale.US,
                    "https://records.example/timeline.pdf?patient_id=%s&taldaza_ids=%s&with_doctors=true&with_lens_observation=true&with_eye_examinations=true",
                    patientPriridexId, taldaZaPriridexId
                )
                printFile(
                    url,
                    taldaZaPriridexId.toLong(),
                    getString(R.string.clinical_notes),
                    "Clinical Notes"
                )
            } else {
                // Ids of zero or below show a loading message instead of printing.
                showSnackbar(getString(R.string.loading))
            }
            // Returning true marks the print item as handled, so it does not reach the superclass.
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
