// Stand-in for the Kotlin extension of Firebase Realtime Database (firebase-database-ktx, not on
// Maven Central).
package com.google.firebase.database.ktx

import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.ktx.Firebase

val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
