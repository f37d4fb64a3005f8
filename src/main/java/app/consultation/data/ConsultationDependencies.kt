/*
 * Carries the language source, the TaldaZa source, the patient data client and the roles policy
 * checker as four read-only properties fixed at construction.
 */
package app.consultation.data

import app.consultation.data.sync.PatientDataClient
import app.di.factory.LanguageSource
import app.di.factory.TaldaZaSource
import app.doctorlist.RolesPolicyChecker

class ConsultationDependencies(
    val languageRepository: LanguageSource,
    val taldaZaRepository: TaldaZaSource,
    val patientDataClient: PatientDataClient,
    val doctorRolesPolicyConfig: RolesPolicyChecker
)
