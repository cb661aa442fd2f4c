// Stand-in for Forge 1.20.1: the provider of a mod's item models.
package net.minecraftforge.client.model.generators;

import java.util.concurrent.CompletableFuture;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    private final String modid;

    protected ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) { this.modid = modid; }

    protected abstract void registerModels();

    /**
     * Writes no model files; Forge's provider saves each generated model.
     */
    public CompletableFuture<?> m_213708_() {
        registerModels();
        return CompletableFuture.completedFuture(null);
    }

    public String m_6055_() { return "Item Models: " + modid; }
}
