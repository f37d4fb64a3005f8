/*
 * Fetches entries pairing practices with their roles from the data source. The source's Single is
 * returned as is, with no filtering or mapping.
 */
package com.priridex.droid.account.roles

import com.priridex.droid.account.roles.data.PracticeRolesDataSource
import com.priridex.droid.account.roles.entity.PracticeRoles
import io.reactivex.Single

class PracticeRolesRepository(private val practiceRolesDataSource: PracticeRolesDataSource) {
    fun getPracticeRoles(): Single<List<PracticeRoles>> {
        return practiceRolesDataSource.findPracticeWithRoles()
    }
}
