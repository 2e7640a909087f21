// Stand-in for Fabric Loader's start (net.fabricmc.loader.impl.launch): loads the mod through fabric.mod.json and prints what it added.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1299;
import net.minecraft.class_1761;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class StandInLauncher {
    public static final String MOD_ID = "napoleonarmory";
    private static volatile EnvType environment = EnvType.SERVER;
    /** What FabricLoader.getInstance() gives. */
    public static final FabricLoader LOADER = () -> environment;
    private static boolean loaded;

    private StandInLauncher() {
    }

    /** Loads the mod once per JVM: main entrypoints, then (as CLIENT) client entrypoints. */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        JsonObject mod;
        try (InputStream in = StandInLauncher.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) {
                throw new IllegalStateException("fabric.mod.json is not on the classpath");
            }
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonElement id = mod.get("id");
        if (id == null || !MOD_ID.equals(id.getAsString())) {
            throw new IllegalStateException("fabric.mod.json has id " + id + ", expected \"" + MOD_ID + "\"");
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        loaded = true;
        for (ModInitializer main : create(entrypoints, "main", ModInitializer.class)) {
            main.onInitialize();
        }
        // Fabric Loader reports CLIENT for a whole client launch. In this stub, main entrypoints
        // see SERVER and only client entrypoints see CLIENT.
        environment = EnvType.CLIENT;
        for (ClientModInitializer client : create(entrypoints, "client", ClientModInitializer.class)) {
            client.onInitializeClient();
        }
    }

    private static <T> List<T> create(JsonObject entrypoints, String key, Class<T> type) {
        List<T> made = new ArrayList<>();
        JsonArray names = entrypoints != null && entrypoints.has(key) ? entrypoints.getAsJsonArray(key) : new JsonArray();
        for (JsonElement name : names) {
            try {
                // Each entry must be a plain class name with a no-argument constructor. Fabric
                // Loader also accepts object entries and method or field references, which this
                // stub cannot create.
                made.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException("Could not create the " + key + " entrypoint " + name + ": " + e, e);
            }
        }
        return made;
    }

    public static void main(String[] args) {
        try {
            load();
        } catch (IllegalStateException | UncheckedIOException e) {
            System.err.println("Mod loading failed: " + e.getMessage());
            System.exit(1);
        }
        print("Items", class_7923.field_41178);
        print("Entity types", class_7923.field_41177);
        print("Sound events", class_7923.field_41172);
        print("Item groups", class_7923.field_44687);
        for (class_2960 tabId : ids(class_7923.field_44687)) {
            class_1761 tab = class_7923.field_44687.get(tabId);
            System.out.println("Creative tab " + tabId + " (" + tab.getDisplayName() + ", icon " + tab.getIcon() + "):");
            tab.getDisplayStacks().forEach(stack -> System.out.println("  " + stack));
        }
        System.out.println("Entity renderers:");
        for (class_1299<?> type : EntityRendererRegistry.getRegisteredTypes()) {
            System.out.println("  " + class_7923.field_41177.getId(type));
        }
    }

    private static List<class_2960> ids(class_2378<?> registry) {
        return registry.getIds().stream().filter(id -> id.toString().startsWith(MOD_ID + ":")).toList();
    }

    private static void print(String title, class_2378<?> registry) {
        List<class_2960> ids = ids(registry);
        System.out.println(title + " (" + ids.size() + "):");
        ids.forEach(id -> System.out.println("  " + id));
    }
}
