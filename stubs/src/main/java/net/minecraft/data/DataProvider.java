// Stand-in for Minecraft 1.20.1: a data provider of the data run.
package net.minecraft.data;

import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    /**
     * Minecraft's run takes a CachedOutput.
     */
    CompletableFuture<?> m_213708_();

    String m_6055_();

    interface Factory<T extends DataProvider> {
        T create(PackOutput output);
    }
}
