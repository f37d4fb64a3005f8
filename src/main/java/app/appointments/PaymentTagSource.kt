/*
 * Supplies a payment tag on demand, and may return null.
 */
package app.appointments

interface PaymentTagSource {
    fun getPaymentTag(): String?
}
