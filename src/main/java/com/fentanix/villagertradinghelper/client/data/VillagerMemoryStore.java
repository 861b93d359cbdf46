/*
 * Reads the mod's settings once, from a JSON file named after the mod id in Fabric's config
 * directory, and hands the same Config to every caller through getInstance().config().
 */
package com.fentanix.villagertradinghelper.client.data;

import com.fentanix.villagertradinghelper.VillagerTradingHelper;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, read once from villagertradinghelper.json in Fabric's config directory.
 */
public final class VillagerMemoryStore {
    private static final VillagerMemoryStore INSTANCE = new VillagerMemoryStore();
    /**
     * Filled during class initialization, so edits to the file after that point are never read.
     */
    private final Config config = load(FabricLoader.getInstance().getConfigDir().resolve(VillagerTradingHelper.MOD_ID + ".json"));

    private VillagerMemoryStore() {
    }

    public static VillagerMemoryStore getInstance() {
        return INSTANCE;
    }

    public Config config() {
        return this.config;
    }

    /**
     * A missing or unreadable file gives the defaults, and so does each key it leaves out.
     */
    private static Config load(Path file) {
        if (!Files.exists(file)) {
            return new Config();
        }
        try (Reader reader = Files.newBufferedReader(file)) {
            Config config = new Gson().fromJson(reader, Config.class);
            // Gson returns null for an empty file, so that case falls back to the defaults too.
            return config == null ? new Config() : config;
        } catch (IOException | JsonParseException exception) {
            VillagerTradingHelper.LOGGER.warn("Could not read {}, using the defaults.", file, exception);
            return new Config();
        }
    }

    /**
     * Gson builds this through its implicit no-argument constructor, which is why the field
     * initializers survive for keys the file omits.
     */
    public static final class Config {
        public int maxTradesPerAction = 64;
        public boolean stopOnDesync = false;
        public int tradeDelayTicks = 3;
    }
}
