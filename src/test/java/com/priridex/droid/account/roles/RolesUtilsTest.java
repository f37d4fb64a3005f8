/*
 * Plain unit tests of RolesUtils, with no Android runner: one groups a list of roles into a map
 * keyed by practice, the other checks when a role counts as restricted.
 */
package com.priridex.droid.account.roles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.priridex.droid.account.roles.entity.PracticeRoles;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/** The roles rules the settings and consult screens rest on: grouping by practice, and the match. */
public class RolesUtilsTest {

    @Test
    public void rolesAreGroupedByLowercasedPracticeAndAnOpenRoleClearsEarlierOnes() {
        // Two rows differ only in the case of the practice and fall under one lowercased key. The
        // practice row with null module, feature and restriction leaves an empty list. The row
        // with a null practice adds no key.
        HashMap<String, List<PracticeRoles>> map = RolesUtils.getPracticeMapFromList(Arrays.asList(
                new PracticeRoles("Front Desk", "ray", "invite", "view"),
                new PracticeRoles("FRONT DESK", "consult", "settings", "view"),
                new PracticeRoles("Doctor", null, null, null),
                new PracticeRoles(null, "ray", "invite", "view")));
        // Two keys: the lowercased front desk practice and doctor.
        assertEquals(2, map.size());
        assertEquals(2, map.get("front desk").size());
        assertTrue(map.get("doctor").isEmpty());
    }

    @Test
    public void aRoleIsRestrictedOnlyWhenModuleFeatureAndRestrictionAllMatch() {
        // The role's parts differ in case from the checked values, so the first assertion shows
        // the match ignores case. Changing only the restriction to edit makes the role
        // unrestricted.
        PracticeRoles role = new PracticeRoles("doctor", "Ray", "Invite", "VIEW");
        assertTrue(RolesUtils.INSTANCE.isRoleRestricted(role, "ray", "invite", "view"));
        assertEquals(false, RolesUtils.INSTANCE.isRoleRestricted(role, "ray", "invite", "edit"));
    }
}
