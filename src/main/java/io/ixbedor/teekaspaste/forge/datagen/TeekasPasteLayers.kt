/*
 * Sets texture layers on a model builder and returns the same builder for chaining.
 */
@file:JvmName("TeekasPasteModelsKt")

package io.ixbedor.teekaspaste.forge.datagen

import net.minecraftforge.client.model.generators.ModelBuilder

fun <T : ModelBuilder<T>> T.layers(start: Int, vararg layers: String?): T = apply {
    // Nulls are dropped before numbering, so start 1 with (a, null, b) gives layer1 = a and layer2
    // = b.
    for ((i, layer) in layers.filterNotNull().withIndex())
        texture("layer${i + start}", layer)
}
