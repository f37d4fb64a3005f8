/*
 * Shows one prescribed medicine as a list row: its name, a dosage sentence built from string
 * templates, and optional notes. A remove icon reports the row's position through onCrossClick.
 * bind first clears every view, so a recycled row keeps nothing from the medicine it showed
 * before. It then picks a template family by consumptionPattern. Within each family it picks a
 * variant by whether doseCondition is present, and fills it with formatted dose numbers and plural
 * words.
 */
package app.prescription.list.item

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.resources2.AppLayouts
import app.resources2.PluralIds
import app.resources2.StringIds
import app.resources2.ViewIds
import com.priridex.droid.prescription.model.Medicine
import java.text.DecimalFormat

/**
 * resources supplies every template and plural used in bind. onCrossClick gets the row position at
 * the moment of the click.
 */
class PrescriptionMedicineViewHolder(itemView: View,
                                     val resources: Resources,
                                     val onCrossClick: (position: Int) -> Unit): PrescriptionViewHolder<Medicine>(itemView) {

    private val nameView = itemView.findViewById<TextView>(ViewIds.tv_name)
    private val dosageView = itemView.findViewById<TextView>(ViewIds.tv_body)
    private val notesView = itemView.findViewById<TextView>(ViewIds.tv_rx_notes)

    /**
     * The row is inflated without attaching it to parent, because RecyclerView adds the view
     * itself.
     */
    constructor(parent: ViewGroup, resources: Resources, onCrossClick: (position: Int) -> Unit): this(
            LayoutInflater.from(parent.context).inflate(AppLayouts.list_rx_item_prescription,
                    parent, false), resources, onCrossClick)

    /**
     * The listener is set once per holder. It reads adapterPosition on each click, so a holder
     * reused for another item reports that item's current position. A row no longer bound in the
     * adapter reports RecyclerView.NO_POSITION.
     */
    init {
        itemView.findViewById<ImageView>(ViewIds.img_remove).setOnClickListener({
            onCrossClick(adapterPosition)
        })
    }

    override fun bind(medicine: Medicine?) {
        // Resetting before the null check means a null medicine yields a blank row with its notes
        // hidden.
        nameView.text = null
        dosageView.text = null
        notesView.visibility = View.GONE
        medicine?.let {
            nameView.text = medicine.medicineName
            // Only "x_times", "x_x_x" and "every_x_hours" have their own templates. Any other
            // value, null included, goes to the else branch.
            when(it.consumptionPattern) {
                "x_times" -> {
                    // An empty or null condition selects the _condition_optional template, which
                    // takes no condition argument. The other variant adds the condition and, here,
                    // an extra word. Argument order must match each template's placeholders.
                    dosageView.text = if(it.doseCondition.isNullOrEmpty()) {
                        // "###.##" keeps up to two decimals and drops trailing zeros: 2.0 gives
                        // "2", 1.5 gives "1.5", 0.333 gives "0.33", and null or no number (a
                        // custom dose left blank) gives "0". The
                        // separator follows the default locale. The final replace turns every
                        // underscore in the whole sentence into a space, arguments included, so
                        // "a_b" shows as "a b".
                        resources.getString(
                                StringIds.prescription_dosage_x_times_condition_optional,
                                "${DecimalFormat("###.##").format(medicine.doseNumberPerDay?.toFloatOrNull()?:0)}",
                                it.doseUnit,
                                it.consumptionPatternFrequency,
                                resources.getQuantityString(PluralIds.medicine_times,
                                        it.consumptionFrequency),
                                it.frequency,
                                it.doseDurationValue,
                                it.doseDurationUnit).replace("_", " ")
                    } else {
                        // The medicine_message_for word goes right before the duration, and the
                        // condition comes last, unlike the optional variant.
                        resources.getString(
                                StringIds.prescription_dosage_x_times,
                                "${DecimalFormat("###.##").format(medicine.doseNumberPerDay?.toFloatOrNull()?:0)}",
                                it.doseUnit,
                                it.consumptionPatternFrequency,
                                resources.getQuantityString(PluralIds.medicine_times,
                                        it.consumptionFrequency),
                                it.frequency,
                                resources.getString(StringIds.medicine_message_for),
                                it.doseDurationValue,
                                it.doseDurationUnit,
                                it.doseCondition).replace("_", " ")
                    }
                }
                "x_x_x" -> {
                    // Morning, noon and evening doses are formatted separately, with a null dose
                    // shown as 0. For example, 1, 0.5 and null read "1", "0.5" and "0". These read
                    // a dose per time of day instead of doseNumberPerDay, and take no plural word.
                    dosageView.text = if(it.doseCondition.isNullOrEmpty()) {
                        resources.getString(
                                StringIds.prescription_dosage_xxx_condition_optional,
                                "${DecimalFormat("###.##").format(medicine.doseMorning?.toFloat()?:0)}",
                                "${DecimalFormat("###.##").format(medicine.doseNoon?.toFloat()?:0)}",
                                "${DecimalFormat("###.##").format(medicine.doseEvening?.toFloat()?:0)}",
                                it.doseUnit,
                                it.frequency,
                                it.doseDurationValue,
                                it.doseDurationUnit).replace("_", " ")
                    } else {
                        // In this template the condition sits right after the unit, ahead of
                        // frequency and duration.
                        resources.getString(
                                StringIds.prescription_dosage_xxx,
                                "${DecimalFormat("###.##").format(medicine.doseMorning?.toFloat()?:0)}",
                                "${DecimalFormat("###.##").format(medicine.doseNoon?.toFloat()?:0)}",
                                "${DecimalFormat("###.##").format(medicine.doseEvening?.toFloat()?:0)}",
                                it.doseUnit,
                                it.doseCondition,
                                it.frequency,
                                it.doseDurationValue,
                                it.doseDurationUnit).replace("_", " ")
                    }
                }
                "every_x_hours" -> {
                    // This mirrors the x_times case but uses the medicine_hours plural. The form
                    // is chosen by consumptionFrequency under the locale's plural rules, so in
                    // English 1 gets the singular form and 8 the plural.
                    dosageView.text = if(it.doseCondition.isNullOrEmpty()) {
                        resources.getString(
                                StringIds.prescription_dosage_x_hours_condition_optional,
                                "${DecimalFormat("###.##").format(medicine.doseNumberPerDay?.toFloatOrNull()?:0)}",
                                it.doseUnit,
                                it.consumptionPatternFrequency,
                                resources.getQuantityString(PluralIds.medicine_hours,
                                        it.consumptionFrequency),
                                it.frequency,
                                it.doseDurationValue,
                                it.doseDurationUnit).replace("_", " ")
                    } else {
                        // The condition is passed last here, after the duration unit.
                        resources.getString(
                                StringIds.prescription_dosage_x_hours,
                                "${DecimalFormat("###.##").format(medicine.doseNumberPerDay?.toFloatOrNull()?:0)}",
                                it.doseUnit,
                                it.consumptionPatternFrequency,
                                resources.getQuantityString(PluralIds.medicine_hours,
                                        it.consumptionFrequency),
                                it.frequency,
                                it.doseDurationValue,
                                it.doseDurationUnit,
                                it.doseCondition).replace("_", " ")
                    }
                }
                else -> {
                    // The pattern string itself fills a placeholder, so an unlisted pattern is
                    // shown as text, with underscores spaced by the final replace.
                    dosageView.text = if(it.doseCondition.isNullOrEmpty()) {
                        resources.getString(
                                StringIds.prescription_dosage_frequency_sos_condition_optional,
                                "${DecimalFormat("###.##").format(medicine.doseNumberPerDay?.toFloatOrNull()?:0)}",
                                it.doseUnit,
                                it.consumptionPattern,
                                it.frequency,
                                it.doseDurationValue,
                                it.doseDurationUnit).replace("_", " ")
                    } else {
                        // The condition sits right after the pattern, before frequency and
                        // duration.
                        resources.getString(
                                StringIds.prescription_dosage_frequency_sos,
                                "${DecimalFormat("###.##").format(medicine.doseNumberPerDay?.toFloatOrNull()?:0)}",
                                it.doseUnit,
                                it.consumptionPattern,
                                it.doseCondition,
                                it.frequency,
                                it.doseDurationValue,
                                it.doseDurationUnit).replace("_", " ")
                    }
                }
            }
            // The text is assigned even when empty. Visibility alone decides whether the notes
            // line shows.
            notesView.text = medicine.instructions
            if (medicine.instructions.isNullOrEmpty()) {
                notesView.visibility = View.GONE
            } else {
                notesView.visibility = View.VISIBLE
            }
        }
    }
}
