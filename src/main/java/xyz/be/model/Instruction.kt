/*
 * Holds a page number plus width, height, x and y ratios; implements Serializable.
 */
package xyz.be.model

import java.io.Serializable

data class Instruction constructor(
        val page: Int,
        val widthRatio: Float,
        val heightRatio: Float,
        val xRatio: Float,
        val yRatio: Float
): Serializable
