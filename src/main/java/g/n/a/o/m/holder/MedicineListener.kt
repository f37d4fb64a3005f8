/*
 * Callbacks for a medicine list host: item taps, the filter control and retry.
 */
package g.n.a.o.m.holder

interface MedicineListener {
    fun onMedicineClick(position: Int)

    fun onFilterClick()

    fun onRetryClick()
}
