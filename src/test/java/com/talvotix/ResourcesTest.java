/*
 * Checks that every block, item, entity type and sound the mod registers has its language key and
 * asset files, and that every file those assets point to exists. Model files are followed through
 * their parent references. Each absent path or key goes into the sorted missing set, and one final
 * assertion reports them all together.
 */
package com.talvotix;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talvotix.client.CantinaNpcRenderer;
import java.io.InputStream;
import java.lang.reflect.*;
import java.util.*;
import java.util.regex.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;

/** Each registered block, item, entity and sound has its lang entry and files; each file those name exists. */
class ResourcesTest {
    static final String NS = TalvoTix.MOD_ID, A = "assets/" + NS + "/";
    final Set<String> missing = new TreeSet<>();

    static String read(String path) throws Exception {
        try (InputStream in = ResourcesTest.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : new String(in.readAllBytes());
        }
    }

    String need(String path) throws Exception {
        String s = read(path);
        // A missing path is recorded and an empty string is returned either way, so callers keep
        // scanning without null checks.
        return s != null ? s : missing.add(path) ? "" : "";
    }

    static List<String> own(Registry<?> r) {
        return r.keySet().stream().filter(k -> k.getNamespace().equals(NS)).map(ResourceLocation::getPath).toList();
    }

    /**
     * Maps every string value of key that lies in the mod's namespace to prefix + path + suffix;
     * key is spliced in as a regex, so \w+ matches any key. Example: "model": NS + ":block/keg"
     * gives A + "models/block/keg.json".
     */
    static List<String> refs(String json, String key, String prefix, String suffix) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*\"" + NS + ":([^\"]+)\"").matcher(json);
        List<String> out = new ArrayList<>();
        while (m.find()) out.add(prefix + m.group(1) + suffix);
        return out;
    }

    @Test
    void everyRegisteredThingHasItsResources() throws Exception {
        TestHost.boot(false);
        need("META-INF/neoforge.mods.toml");
        String lang = need(A + "lang/en_us.json"), sounds = need(A + "sounds.json");
        List<String> keys = new ArrayList<>(List.of("itemGroup." + NS)), blocks = own(BuiltInRegistries.BLOCK);
        Deque<String> models = new ArrayDeque<>();
        for (String b : blocks) {
            keys.add("block." + NS + "." + b);
            need("data/" + NS + "/loot_table/blocks/" + b + ".json");
            models.addAll(refs(need(A + "blockstates/" + b + ".json"), "model", A + "models/", ".json"));
        }
        for (String i : own(BuiltInRegistries.ITEM)) {
            // Block items share their block's lang key, so only items without a same-named block
            // need an item key.
            if (!blocks.contains(i)) keys.add("item." + NS + "." + i);
            models.add(A + "models/item/" + i + ".json");
        }
        for (String e : own(BuiltInRegistries.ENTITY_TYPE)) keys.add("entity." + NS + "." + e);
        for (String k : keys) if (!lang.contains("\"" + k + "\"")) missing.add("lang " + k);
        for (String s : own(BuiltInRegistries.SOUND_EVENT))
            if (!sounds.matches("(?s).*\"" + s + "\"\\s*:.*")) missing.add("sounds.json " + s);
        for (String f : refs(sounds, "name", A + "sounds/", ".ogg")) need(f);
        Set<String> seen = new HashSet<>();
        while (!models.isEmpty()) {
            String model = models.pop();
            // seen keeps a parent shared by several models from being read twice and ends any
            // parent cycle.
            if (!seen.add(model)) continue;
            String json = need(model);
            models.addAll(refs(json, "parent", A + "models/", ".json"));
            // Only text after the textures key is scanned, so any namespaced value from there on
            // counts as a texture path.
            int t = json.indexOf("\"textures\"");
            if (t >= 0) for (String f : refs(json.substring(t), "\\w+", A + "textures/", ".png")) need(f);
        }
        for (Field f : CantinaNpcRenderer.class.getDeclaredFields()) { // the entity textures it names
            f.setAccessible(true);
            // Only static fields are read; instance fields give null, which matches no
            // ResourceLocation and is skipped.
            Object v = Modifier.isStatic(f.getModifiers()) ? f.get(null) : null;
            for (Object o : v instanceof Object[] arr ? arr : new Object[] {v})
                if (o instanceof ResourceLocation r) need("assets/" + r.getNamespace() + "/" + r.getPath());
        }
        assertTrue(missing.isEmpty(), "missing: " + missing);
    }
}
