package com.example.charginganimation.utilities

/** A stored file as the storage listing names it (its key). */
data class File(val name: String)
