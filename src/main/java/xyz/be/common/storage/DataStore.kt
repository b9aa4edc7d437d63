/*
 * Contract for a store that loads and saves its state on demand.
 */
package xyz.be.common.storage

interface DataStore {

  fun load()

  fun save()
}
