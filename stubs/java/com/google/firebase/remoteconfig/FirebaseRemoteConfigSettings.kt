package com.google.firebase.remoteconfig

/** Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig): only what the app sets. */
class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
