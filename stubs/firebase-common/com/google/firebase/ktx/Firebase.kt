// Stand-in for Firebase's ktx entry object (receiver of Firebase.remoteConfig and the like).
package com.google.firebase.ktx

object Firebase
