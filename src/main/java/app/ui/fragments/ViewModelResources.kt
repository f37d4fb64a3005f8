package app.ui.fragments

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.AndroidViewModel

/** The application's resources, as the report view models read them. */
fun AndroidViewModel.getApplicationResources(): Resources = getApplication<Application>().resources

val AndroidViewModel.resources: Resources
    get() = getApplicationResources()
