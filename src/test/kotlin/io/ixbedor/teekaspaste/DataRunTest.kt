/*
 * Runs the data generators against a temporary folder and checks which providers are added, with
 * and without the teekaspaste.forge-datagen system property.
 */
package io.ixbedor.teekaspaste

import java.nio.file.Files
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import standin.Launcher

class DataRunTest {
    @Test
    fun dataRunAddsModelsAndRecipesAndActionTagsWhenAsked() {
        val folder = Files.createTempDirectory("teekaspaste-data")
        Launcher.load(folder)
        assertEquals(listOf("Item Models: teekaspaste", "Recipes"), Launcher.gatherData(folder).providers.map { it.m_6055_() })
        // The property is read on each gatherData call, so the same folder yields both lists; it
        // stays set for the rest of this JVM.
        System.setProperty("teekaspaste.forge-datagen", "true")
        assertEquals(
            listOf("Item Models: teekaspaste", "Recipes", "Tags for hexcasting:action"),
            Launcher.gatherData(folder).providers.map { it.m_6055_() }
        )
    }
}
