// Stand-in for Minecraft 1.20.1 with Hex Casting's Forge jar, which makes every TagsProvider a
// TagsProviderEFHSetter: the tags of one registry.
package net.minecraft.data.tags;

import at.petrak.hexcasting.forge.datagen.TagsProviderEFHSetter;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.common.data.ExistingFileHelper;

public abstract class TagsProvider<T> implements DataProvider, TagsProviderEFHSetter {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected ExistingFileHelper existingFileHelper;

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
    }

    protected abstract void m_6577_(HolderLookup.Provider provider);

    public void setEFH(ExistingFileHelper helper) { existingFileHelper = helper; }

    /**
     * Only calls m_6577_; Minecraft then builds each tag and writes it as a JSON file.
     */
    public CompletableFuture<?> m_213708_() { return lookupProvider.thenAccept(this::m_6577_); }

    public String m_6055_() { return "Tags for " + registryKey.m_135782_(); }
}
