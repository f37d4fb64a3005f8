/*
 * Callbacks the caller-id presenter uses to decide whether to fetch a balance and to show results.
 */
package app.callerid;

import com.priridex.droid.ray.entity.Patients;

public interface CallerIdView {
	public abstract boolean shouldLoadAmount(Patients.Patient patient, String scheduledAt);

	public abstract void showAmountDue(Double amountDue, boolean hasAmount);

	public abstract void showMessage(String message);
}
