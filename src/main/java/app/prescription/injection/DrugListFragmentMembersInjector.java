/*
 * Writes a search service and a prescription repository straight into a DrugListFragment's fields,
 * one static method each; the two assignments are independent and may run in either order.
 */
package app.prescription.injection;

import com.priridex.droid.prescription.view.DrugListFragment;

import app.prescription.DrugSearchService;
import app.prescription.PrescriptionRepository;


public final class DrugListFragmentMembersInjector {
    public static void injectSearchService(DrugListFragment instance, DrugSearchService searchService){
        instance.searchService=searchService;
    }
    public static void injectRepository(DrugListFragment instance, PrescriptionRepository repository){
        instance.repository = repository;
    }
}
