/*
 * Checks how the patients screens learn a role's restrictions. The checker asks the roles
 * repository for a fixed set of module, feature and restriction names. It then sets delete and
 * view flags from the policies it gets back. A hand-written repository records each query and
 * answers with two policies in mixed case.
 */
package app.contact.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.concurrent.SchedulerProvider;
import app.session2.RolesRepository2;

import com.priridex.droid.account.roles.entity.RolesPolicy;
import com.priridex.droid.testsupport.ServerApi;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/** Which patient and invoice actions a practice role may take on the patients screens. */
public class RolePolicyCheckerTest {

    /**
     * Gets every argument of each getRolesAccess call appended in order (module, feature,
     * restriction list, role), so a test can compare the whole query at once.
     */
    private final List<Object> asked = new ArrayList<>();

    /**
     * The sync task completes at once. Every query answers the same two policies, one in upper
     * case and one in lower case, whatever was asked.
     */
    private final RolesRepository2<RolesPolicy> roles = new RolesRepository2<RolesPolicy>() {
        @Override
        public Completable getSyncTask() {
            return Completable.complete();
        }

        @Override
        public Single<List<RolesPolicy>> getRolesAccess(List<String> module, List<String> feature,
                                                        List<String> restrictionList, String role) {
            asked.addAll(Arrays.asList(module, feature, restrictionList, role));
            return Single.just(Arrays.asList(policy("RAY", "Patient", "DELETE"), policy("ray", "invoice", "delete")));
        }
    };

    private final SchedulerProvider now = ServerApi.INLINE;

    /**
     * Only role, module, feature and restriction matter here. The other constructor values are
     * left empty or zero.
     */
    private static RolesPolicy policy(String module, String feature, String restriction) {
        return new RolesPolicy(new ArrayList<>(), new HashMap<>(), 0, "receptionist", module, feature, restriction);
    }

    @Test
    public void asksForTheRolesPatientAndInvoiceRestrictions() {
        RolePolicyChecker checker = new RolePolicyChecker(roles, now);
        List<RolesPolicy> policies = checker.loadRolePolicies("receptionist").blockingGet();

        // The query is all lower case: module ray, features patient and invoice, restrictions
        // delete and view, and the role passed in.
        assertEquals(Arrays.asList(Collections.singletonList("ray"), Arrays.asList("patient", "invoice"),
                Arrays.asList("delete", "view"), "receptionist"), asked);
        // Both policies come back unfiltered, including the one whose names are upper case.
        assertEquals(2, policies.size());
    }

    @Test
    public void onlyPatientDeleteAndInvoiceViewRestrict() {
        RolePolicyChecker checker = new RolePolicyChecker(roles, now);
        // Patient/DELETE matches despite its case and sets the delete flag. Invoice/delete matches
        // no rule, so view stays unrestricted.
        checker.applyRestrictions(Arrays.asList(policy("RAY", "Patient", "DELETE"), policy("ray", "invoice", "delete")));
        assertTrue(checker.getDeleteRestricted());
        assertFalse(checker.getViewRestricted());

        // The flags only ever get set here. Invoice/view sets the view flag, and neither this list
        // nor the empty one clears the delete flag set earlier.
        checker.applyRestrictions(Collections.singletonList(policy("ray", "invoice", "view")));
        checker.applyRestrictions(Collections.emptyList());
        assertTrue(checker.getDeleteRestricted());
        assertTrue(checker.getViewRestricted());
    }
}
