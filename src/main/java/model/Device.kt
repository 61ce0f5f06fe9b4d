package model

/** Where a saved file ended up: its path, and whether it stays on this device. */
class Device(val path: String, val isLocal: Boolean)
