package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

/**
 * Stand-in for Firebase Remote Config, which needs Google's servers: with no remote template the
 * values are the in-app defaults, and fetchAndActivate activates nothing (completes with false).
 * Config settings only steer fetching, so they are taken and not kept. Only the members the app
 * calls.
 */
class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()

    @Synchronized
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        defaults.forEach { (key, value) -> this.defaults[key] = value.toString() }
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** "true" or "1" (any case) is true; a key with no value is false. */
    @Synchronized
    fun getBoolean(key: String): Boolean {
        val value = defaults[key] ?: return false
        return value.equals("true", ignoreCase = true) || value == "1"
    }

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    internal companion object {
        val instance by lazy { FirebaseRemoteConfig() }
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.instance

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()
