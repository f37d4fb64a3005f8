package app.prescription.injection;

import com.priridex.droid.prescription.view.DrugListFragment;

import app.prescription.DrugSearchService;
import app.prescription.PrescriptionRepository;

import h.b;

/**
 * Each setter overwrites one field without checks. Both must be called to fill the fragment's two
 * fields.
 */
public final class DrugListFragmentMembersInjector  implements b<DrugListFragment> {
    public static void injectAndroidInjector(DrugListFragment instance, DrugSearchService searchService){
        instance.searchService=searchService;
    }
    public static void injectRepository(DrugListFragment instance, PrescriptionRepository repository){
        instance.repository = repository;
    }
}
