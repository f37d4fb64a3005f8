/*
 * Shows a chosen drug and its substitutes in a modal bottom sheet, and hands whichever drug is
 * tapped back to the hosting DrugActivity. newInstance packs the selected drug, the optional
 * substitute list and the product flag into the arguments bundle. onViewCreated reads them back,
 * fills the selected-drug row and, when substitutes exist, gives them to the inner adapter. Both
 * the selected row and each substitute row call onDrugInfoSelected and then dismiss the sheet.
 */
package com.priridex.droid.prescription.view.drug

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.priridex.droid.common.ui.ButtonPlus
import com.priridex.droid.common.ui.TextViewPlus
import com.priridex.droid.prescription.model.DrugInfo
import com.priridex.droid.prescription.view.DrugActivity
import app.resources2.AppLayouts
import app.clinic.core.prescription.StringIds
import app.resources2.ViewIds
import dagger.android.support.AndroidSupportInjection
import io.reactivex.disposables.CompositeDisposable

/**
 * A fragment that shows a list of items as a modal bottom sheet.
 */
class SubstituteBottomSheet : BottomSheetDialogFragment() {
    private val disposables: CompositeDisposable = CompositeDisposable()

    companion object Factory {
        // The substitute list may be null. All three values travel in the arguments bundle, so
        // they survive the fragment being re-created.
        fun newInstance(drugInfo: DrugInfo, substitutes: ArrayList<DrugInfo>?, isProduct: Boolean): SubstituteBottomSheet {
            return SubstituteBottomSheet().apply {
                arguments = Bundle().apply {
                    putParcelable(BUNDLE_SELECTED_DRUG, drugInfo)
                    putParcelableArrayList(BUNDLE_DRUG_SUBS, substitutes)
                    putBoolean(BUNDLE_EXTRA_IS_PRODUCT, isProduct)
                }
            }
        }

        // Keys shared by newInstance and onViewCreated; changing one side alone makes the read
        // return null or false.
        const val BUNDLE_SELECTED_DRUG = "BUNDLE_SELECTED_DRUG"
        const val BUNDLE_DRUG_SUBS = "BUNDLE_DRUG_SUBS"
        const val BUNDLE_EXTRA_IS_PRODUCT = "BUNDLE_EXTRA_IS_PRODUCT"
    }

    override fun onAttach(context: Context) {
        // Dagger injection runs before super.onAttach, the order AndroidSupportInjection expects
        // for fragments.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        return inflater.inflate(AppLayouts.fragment_item_list_dialog, container, false)
    }

    override fun onStop() {
        disposables.dispose()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = SubstituteAdapter()
        // Missing arguments give a null drug, which skips the selected-row setup, and a false
        // product flag.
        val selectedDrug = arguments?.getParcelable<DrugInfo>(BUNDLE_SELECTED_DRUG)
        val isProduct = arguments?.getBoolean(BUNDLE_EXTRA_IS_PRODUCT) ?: false
        val selectedView = view.findViewById<View>(ViewIds.layout_selected_drug)

        selectedDrug?.let { data ->
            with(selectedView) {
                findViewById<TextViewPlus>(ViewIds.tv_search_item_title).text = data.displayText
                findViewById<TextViewPlus>(ViewIds.tv_search_item_description).apply {
                    text = data.drugDetails?.compositionName
                    // A null composition name leaves the TextView's text empty, so the description
                    // line is hidden instead of showing a blank row.
                    if (text.isEmpty()) visibility = View.GONE
                }
                findViewById<TextViewPlus>(ViewIds.tv_search_item_description_two).apply {
                    text = getString(StringIds.by_manufacturer, data.drugDetails?.manufacturerName)
                    visibility = View.VISIBLE
                }
                // For a product, the unavailable label's text is replaced by the generic-product
                // warning; otherwise it keeps its layout text. The label is made visible in both
                // cases.
                if (isProduct) {
                    findViewById<TextViewPlus>(ViewIds.tv_item_unavailable).text = getString(StringIds.warning_generic_product)
                }
                findViewById<TextViewPlus>(ViewIds.tv_item_unavailable).visibility = View.VISIBLE
                // The add button shows the add_anyway string, and the whole row is clickable.
                findViewById<ButtonPlus>(ViewIds.btn_add).text = getString(StringIds.add_anyway)
                // Tapping the row passes the original drug to the host and closes the sheet. The
                // host must be a DrugActivity, or the cast throws.
                setOnClickListener {
                    (activity as DrugActivity).onDrugInfoSelected(data)
                    dismiss()
                }
            }
        }

        val substitutes = arguments?.getParcelableArrayList<DrugInfo>(BUNDLE_DRUG_SUBS)
        // The substitute container is made visible only when the list has at least one entry; its
        // title names the selected drug.
        if (!substitutes.isNullOrEmpty()) {
            view.findViewById<TextViewPlus>(ViewIds.tv_substitute_title).text = getString(StringIds.available_substitutes, selectedDrug?.displayText)
            adapter.setItems(substitutes)
            view.findViewById<ConstraintLayout>(ViewIds.container_substitutes).visibility = View.VISIBLE
        }

        // The list gets the adapter even when no substitutes were set, so it then simply shows no
        // rows.
        with<RecyclerView, Unit>(view!!.findViewById(ViewIds.list)) {
            this.adapter = adapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
    }

    /**
     * Holds the substitute list. setItems replaces the list wholesale, and notifyDataSetChanged
     * rebinds every visible row.
     */
    private inner class SubstituteAdapter : RecyclerView.Adapter<SubstituteViewHolder>() {
        private var items: List<DrugInfo> = listOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubstituteViewHolder {
            val layoutInflatter = LayoutInflater.from(parent.context)
            return SubstituteViewHolder(layoutInflatter, parent)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: SubstituteViewHolder, position: Int) {
            holder.bind(items[position])
        }

        fun setItems(drugList: List<DrugInfo>) {
            items = drugList
            notifyDataSetChanged()
        }
    }

    /**
     * Inner so that bind can reach the fragment's resources, activity and dismiss. The child views
     * are looked up once per holder and reused as rows recycle.
     */
    private inner class SubstituteViewHolder(inflater: LayoutInflater, parent: ViewGroup)
            : RecyclerView.ViewHolder(inflater.inflate(AppLayouts.list_item_prescription_search, parent, false)) {

        private val title: TextView = itemView.findViewById(ViewIds.tv_search_item_title)
        private val description: TextView = itemView.findViewById(ViewIds.tv_search_item_description)
        private val descriptionTwo = itemView.findViewById<TextView>(ViewIds.tv_search_item_description_two)
        private val unavailable = itemView.findViewById<TextView>(ViewIds.tv_item_unavailable)

        /**
         * Every visibility is set explicitly on each bind, because a recycled holder still carries
         * the state of the previous drug.
         */
        internal fun bind(drugInfo: DrugInfo) {
            title.text = drugInfo.displayText

            // Description, manufacturer and availability views are filled from the drug's details
            // and hidden when it has none.
            drugInfo.drugDetails?.let { drugDetails ->
                with(description) {
                    text = drugDetails.compositionName
                    if (!drugDetails.compositionName.isNullOrEmpty()) {
                        description.visibility = View.VISIBLE
                    } else {
                        description.visibility = View.GONE
                    }
                }

                with(descriptionTwo) {
                    // Uses the fragment's resources because a view holder has no getString of its
                    // own. The text is set even when the name is empty, and the line is then
                    // hidden below.
                    text = this@SubstituteBottomSheet.resources.getString(StringIds.by_manufacturer, drugDetails.manufacturerName)

                    if (!drugDetails.manufacturerName.isNullOrEmpty()) {
                        descriptionTwo.visibility = View.VISIBLE
                    } else {
                        descriptionTwo.visibility = View.GONE
                    }
                }

                // For example, isAvailable false shows the unavailable label and true hides it.
                unavailable.visibility = if (drugDetails.isAvailable) View.GONE else View.VISIBLE

            } ?: run {
                description.visibility = View.GONE
                descriptionTwo.visibility = View.GONE
                unavailable.visibility = View.GONE
            }

            // Tapping a substitute sends that substitute, not the original drug, to DrugActivity
            // and closes the sheet.
            itemView.setOnClickListener {
                (activity as DrugActivity).onDrugInfoSelected(drugInfo)
                dismiss()
            }
        }
    }
}
