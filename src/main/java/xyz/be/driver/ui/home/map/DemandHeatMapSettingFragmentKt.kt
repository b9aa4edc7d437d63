/*
 * Bundle keys that newInstance writes and onViewCreated reads.
 */
package xyz.be.driver.ui.home.map

const val CURRENT_TIME_KEY = "current_time_key"
const val ESTIMATE_TIME_KEY = "heatmap_estimate_time_list_key"
const val IS_ALL_SERVICE_KEY = "is_all_service_key"
