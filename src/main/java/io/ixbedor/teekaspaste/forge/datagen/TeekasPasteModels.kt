/*
 * Item model data provider for the teekaspaste namespace; its existing file helper lets generated
 * models check referenced files.
 */
package io.ixbedor.teekaspaste.forge.datagen

import net.minecraft.data.PackOutput
import net.minecraftforge.client.model.generators.ItemModelProvider
import net.minecraftforge.common.data.ExistingFileHelper

class TeekasPasteModels(output: PackOutput, efh: ExistingFileHelper) : ItemModelProvider(output, "teekaspaste", efh) {
    override fun registerModels() {
    }
}
