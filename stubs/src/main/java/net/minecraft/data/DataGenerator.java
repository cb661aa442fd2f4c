// Stand-in for Minecraft 1.20.1: the data run's generator, running the providers added to it.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
    private final PackOutput output;
    public final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) { this.output = new PackOutput(outputFolder); }

    public <T extends DataProvider> T addProvider(boolean run, DataProvider.Factory<T> factory) {
        T provider = factory.create(output);
        if (run) providers.add(provider);
        return provider;
    }

    public void m_123917_() {
        for (DataProvider provider : providers) {
            provider.m_213708_().join();
            // Prints names; Minecraft logs each provider's time and keeps a hash cache.
            System.out.println(provider.m_6055_());
        }
    }
}
