/*
 * Receives the clicked row's position and its patient.
 */
package g.n.a.s.roles.timeline

import com.priridex.droid.ray.entity.Patients

internal interface SoapDetailClickListener {

    fun onSoapDetailClicked(position: Int, patient: Patients.Patient)
}
