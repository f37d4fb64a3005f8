/*
 * Unit checks for InvoicePermissions, PrescriptionDeletePermission and TaldaZaDetailItem, run
 * without Android. The permission classes get a Roles fake that records each query and answers
 * with fixed policies. They also get a scheduler provider that runs everything on the calling
 * thread, so blockingGet and the update calls finish before the assertions. Policies are fed
 * either straight into the update methods or through a fetch whose query arguments the fake
 * records.
 */
package com.priridex.droid.ray.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.concurrent.SchedulerProvider;
import app.session2.RolesRepository2;
import com.priridex.droid.account.roles.entity.RolesPolicy;

import g.n.a.data.invoice.InvoicePermissions;
import g.n.a.data.prescription.PrescriptionDeletePermission;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import taldaza.detail.model.TaldaZaDetailItem;

/** Rules the invoice and prescription screens rest on: role grants for invoices and prescriptions, listed items. */
public class InvoiceRulesTest {

    /**
     * Builds a policy for the doctor role with the given module, feature and restriction; its
     * other constructor arguments are left empty or zero.
     */
    private static RolesPolicy policy(String module, String feature, String restriction) {
        return new RolesPolicy(new ArrayList<>(), Collections.emptyMap(), 0, "doctor", module, feature, restriction);
    }

    /** Keeps what it is asked and answers with the policies it holds. */
    private static class Roles implements RolesRepository2<RolesPolicy> {
        /**
         * Each getRolesAccess call appends its module, feature and restriction lists in that
         * order, so one call leaves three entries.
         */
        final List<List<String>> asked = new ArrayList<>();
        String roleAsked;
        final List<RolesPolicy> held;

        Roles(RolesPolicy... held) {
            this.held = Arrays.asList(held);
        }

        @Override
        public Completable getSyncTask() {
            return Completable.complete();
        }

        @Override
        public Single<List<RolesPolicy>> getRolesAccess(List<String> module, List<String> feature,
                                                        List<String> restrictionList, String role_field) {
            asked.add(module);
            asked.add(feature);
            asked.add(restrictionList);
            roleAsked = role_field;
            return Single.just(held);
        }
    }

    /**
     * Trampoline schedulers and a direct executor run work at once on the calling thread, so no
     * test waits on another thread.
     */
    private static final SchedulerProvider NOW = new SchedulerProvider() {
        @Override
        public Scheduler getIoScheduler() {
            return Schedulers.trampoline();
        }

        @Override
        public Scheduler getMainScheduler() {
            return Schedulers.trampoline();
        }

        @Override
        public Executor getNetworkExecutor() {
            return Runnable::run;
        }
    };

    @Test
    public void editIsGrantedOnlyByARayInvoiceEditPolicyInAnyCase() {
        InvoicePermissions permissions = new InvoicePermissions(new Roles(), NOW);

        // Neither policy matches all three parts: the first has the wrong restriction and the
        // second the wrong feature.
        permissions.updateEditPermission(Arrays.asList(policy("ray", "invoice", "view"), policy("ray", "bill", "edit")));
        assertFalse(permissions.isCanEdit());

        // Matching ignores case, so RAY, Invoice, EDIT grants edit. An edit policy does not also
        // grant view.
        permissions.updateEditPermission(Collections.singletonList(policy("RAY", "Invoice", "EDIT")));
        assertTrue(permissions.isCanEdit());
        assertFalse(permissions.isCanView());
    }

    @Test
    public void aGrantIsKeptWhenALaterListLacksIt() {
        InvoicePermissions permissions = new InvoicePermissions(new Roles(), NOW);
        permissions.updateViewPermission(Collections.singletonList(policy("ray", "invoice", "view")));

        // An empty list does not clear the view grant made by the earlier update.
        permissions.updateViewPermission(Collections.emptyList());

        assertTrue(permissions.isCanView());
    }

    @Test
    public void viewPoliciesAreAskedForTheRole() {
        Roles roles = new Roles(policy("ray", "invoice", "view"));
        InvoicePermissions permissions = new InvoicePermissions(roles, NOW);

        // The fetch goes through the fake, and its answer is fed back into updateViewPermission,
        // the same two steps a caller takes.
        permissions.updateViewPermission(permissions.fetchViewInvoicePolicies("receptionist").blockingGet());

        // The query uses one-element lists for module, feature and restriction, and the role
        // string is passed through unchanged.
        assertEquals(Arrays.asList(Collections.singletonList("ray"), Collections.singletonList("invoice"),
                Collections.singletonList("view")), roles.asked);
        assertEquals("receptionist", roles.roleAsked);
        assertTrue(permissions.isCanView());
    }

    @Test
    public void prescriptionDeletePoliciesAreAskedForTheRole() {
        Roles roles = new Roles(policy("ray", "prescriptions", "delete"));

        // Prescription deletion is queried the same way, with prescriptions and delete as feature
        // and restriction. The answer is the fake's held list of one policy.
        List<RolesPolicy> answer = new PrescriptionDeletePermission(roles, NOW)
                .fetchPrescriptionDeletePolicies("assistant").blockingGet();

        assertEquals(Arrays.asList(Collections.singletonList("ray"), Collections.singletonList("prescriptions"),
                Collections.singletonList("delete")), roles.asked);
        assertEquals("assistant", roles.roleAsked);
        assertEquals(1, answer.size());
    }

    @Test
    public void bulletedItemsShowWithADash() {
        // A true flag prefixes the text with space, dash, space, while false shows the text
        // unchanged.
        assertEquals(" - Fever", new TaldaZaDetailItem("Fever", true).getDisplayText());
        assertEquals("Fever", new TaldaZaDetailItem("Fever", false).getDisplayText());
    }
}
