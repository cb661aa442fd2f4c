/*
 * Recipe data provider; the generator calls its recipe method with a writer that receives each
 * finished recipe.
 */
package io.ixbedor.teekaspaste.forge.datagen

import java.util.function.Consumer
import net.minecraft.data.PackOutput
import net.minecraft.data.recipes.FinishedRecipe
import net.minecraft.data.recipes.RecipeProvider

class TeekasPasteRecipes(output: PackOutput) : RecipeProvider(output) {
    override fun m_245200_(writer: Consumer<FinishedRecipe>) {
    }
}
