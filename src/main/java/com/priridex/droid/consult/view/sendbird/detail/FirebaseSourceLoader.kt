package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.view.sendbird.data.FirebaseDataSource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class FirebaseSourceLoader(
    private val model: SendbirdChatDetailViewModel
){ 
	// Runs the user info and chat syncs in parallel, then returns the source
	suspend fun load(): FirebaseDataSource = coroutineScope { 
		// Returns only after both collections complete; if either fails, the scope cancels the
		// other and rethrows.
		model.getFirebaseDataSource().also { val sync = UserInfoSync(it, model); val chat = ChatSync(it, model); awaitAll(async { sync.run() }, async { chat.run() }) }
	} 
}
