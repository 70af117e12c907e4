// Stand-in for Firebase's Kotlin entry object com.google.firebase.ktx.Firebase (the receiver of
// Firebase.analytics).
package com.google.firebase.ktx

object Firebase
