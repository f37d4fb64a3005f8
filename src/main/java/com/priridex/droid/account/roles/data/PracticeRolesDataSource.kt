/*
 * Contract for sources that deliver practice role restriction rows as one Rx Single.
 */
package com.priridex.droid.account.roles.data

import com.priridex.droid.account.roles.entity.PracticeRoles
import io.reactivex.Single

abstract class PracticeRolesDataSource {

    abstract fun findPracticeWithRoles(): Single<List<PracticeRoles>>
}
