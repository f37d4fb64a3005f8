/*
 * Static providers wrap RolesRepository in a RolesBridge and hand out three roles-related data
 * sources from the PartnerAppDatabase instance.
 */
package app.di2

import android.app.Application
import app.account.bridge.RolesBridge
import app.reports.data.PracticeDataSource
import app.session2.RolesRepository2
import com.priridex.droid.account.roles.RolesRepository
import com.priridex.droid.account.roles.data.PracticeRolesDataSource
import com.priridex.droid.account.roles.data.RolesDataSource
import com.priridex.droid.account.roles.entity.RolesPolicy
import com.priridex.droid.common.database.PartnerAppDatabase

class RolesModule {

    companion object {

        @JvmStatic
        fun provideRolesPolicy(rolesRepository: RolesRepository): RolesRepository2<RolesPolicy> {
            // RolesBridge adapts the RolesRepository to RolesRepository2<RolesPolicy>, and callers
            // get the bridge rather than the repository.
            return RolesBridge(rolesRepository)
        }

        @JvmStatic
        fun provideRolesDao(application: Application): PracticeDataSource {
            // Each provider calls getInstance separately, and the !! throws NullPointerException
            // if it returns null.
            val database = PartnerAppDatabase.getInstance(application)!!
            return database.practiceDataSource()
        }

        @JvmStatic
        fun providePracticeRolesDao(application: Application): PracticeRolesDataSource {
            val database = PartnerAppDatabase.getInstance(application)!!
            return database.practiceRolesDataSource()
        }

        @JvmStatic
        fun provideRolesDataSource(application: Application): RolesDataSource {
            val database = PartnerAppDatabase.getInstance(application)!!
            return database.rolesDataSource()
        }
    }
}
