/*
 * Picks generators from system properties during data gathering. The forge-datagen property set
 * exactly to "true" adds the action tags provider, which runs when server data is included.
 */
package io.ixbedor.teekaspaste.forge.datagen

import io.ixbedor.teekaspaste.datagen.TeekasPasteActionTags
import net.minecraftforge.data.event.GatherDataEvent

object ForgeTeekasPasteDatagen {
	fun init(event: GatherDataEvent) {
		if (System.getProperty("teekaspaste.common-datagen") == "true") {
		}

		if (System.getProperty("teekaspaste.forge-datagen") == "true") {
            event.addVanillaProvider(event.includeServer()) { TeekasPasteActionTags(it, event.lookupProvider) }
		}
	}

}
