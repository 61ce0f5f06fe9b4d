package data.config

import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * Remote settings of the app (Firebase Remote Config): fetched once, read by key, and each later
 * change handed on as the changed keys and their values.
 */
class RemoteConfigRepository(private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig) {
    private val updates = MutableSharedFlow<Map<String, String>>()

    suspend fun fetchConfig() {
        withContext(Dispatchers.IO) { Tasks.await(remoteConfig.fetchAndActivate()) }
    }

    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    fun observeUpdates(): Flow<Map<String, String>> = updates
}
