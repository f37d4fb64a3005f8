/*
 * Bundles the LiveData streams and a retry action a paged screen needs.
 */
package app.util

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

data class Listing<C, T>(
        val initialData: LiveData<C>,
        val pagedList: LiveData<PagedList<T>>,
        val networkState: LiveData<NetworkState>,
        val retry: () -> Unit
)
