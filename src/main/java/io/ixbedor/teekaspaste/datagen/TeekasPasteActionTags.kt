/*
 * Defines a tags data provider over the Hex Casting action registry, built from the pack output
 * and the registry lookup that the data-generation run supplies asynchronously.
 */
package io.ixbedor.teekaspaste.datagen

import at.petrak.hexcasting.api.casting.ActionRegistryEntry
import at.petrak.hexcasting.common.lib.HexRegistries
import java.util.concurrent.CompletableFuture
import net.minecraft.core.HolderLookup
import net.minecraft.data.PackOutput
import net.minecraft.data.tags.TagsProvider

class TeekasPasteActionTags(output: PackOutput, provider: CompletableFuture<HolderLookup.Provider>) :
    TagsProvider<ActionRegistryEntry>(
        output,
        HexRegistries.ACTION,
        provider
    ) {
    override fun m_6577_(provider: HolderLookup.Provider) {
    }
}
