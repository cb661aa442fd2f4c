// Stand-in for Minecraft 1.20.1: the loaded language, en_us, read from each namespace's lang file.
package net.minecraft.locale;

import com.google.gson.Gson;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static Language instance;
    private final Map<String, String> names = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static synchronized Language m_128107_() {
        if (instance == null) {
            instance = new Language();
            // Only these namespaces are read; Minecraft loads en_us from every namespace.
            for (String namespace : new String[] {"minecraft", "hexcasting", "teekaspaste"}) {
                InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
                if (in == null) continue;
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    instance.names.putAll(new Gson().fromJson(reader, Map.class));
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            }
        }
        return instance;
    }

    public String m_6834_(String key) { return names.getOrDefault(key, key); }
}
