// Stand-in for Minecraft 1.20.1: the provider of a mod's recipes.
package net.minecraft.data.recipes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public abstract class RecipeProvider implements DataProvider {
    protected RecipeProvider(PackOutput output) {
    }

    protected abstract void m_245200_(java.util.function.Consumer<FinishedRecipe> writer);

    public CompletableFuture<?> m_213708_() {
        List<FinishedRecipe> recipes = new ArrayList<>();
        m_245200_(recipes::add);
        // Nothing is written; Minecraft saves each recipe and rejects duplicate ids.
        return CompletableFuture.completedFuture(recipes);
    }

    public String m_6055_() { return "Recipes"; }
}
