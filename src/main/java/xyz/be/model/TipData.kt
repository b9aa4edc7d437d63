/*
 * Pairs an integer flag with a tip list; as a plain class it gets no generated equals or copy.
 */
package xyz.be.model

class TipData(
   val flag : Int,
   val tips : List<Tip>
)
