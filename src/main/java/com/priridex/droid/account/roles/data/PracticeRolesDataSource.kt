package com.priridex.droid.account.roles.data

import com.priridex.droid.account.roles.entity.PracticeRoles
import i.a.q_2

abstract class PracticeRolesDataSource {

    /**
     * Each PracticeRoles result pairs a practice role with one module, feature and restriction.
     */
    abstract fun findPracticeWithRoles(): q_2<List<PracticeRoles>>
}
