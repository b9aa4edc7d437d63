// Stand-in for Firebase's transport runtime (datatransport; needs Google Play services): the uploader and its health metrics store.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore

class Uploader(val clientHealthMetricsStore: ClientHealthMetricsStore)
