// Stand-in for Firebase Performance's FirebasePerfUrlConnection (com.google.firebase.perf.network):
// no traces are recorded, so instrument hands back the connection it is given.
package com.google.firebase.perf.network

import java.net.URLConnection

object FirebasePerfUrlConnection {
    @JvmStatic
    fun instrument(connection: URLConnection): Any = connection
}
