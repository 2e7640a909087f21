// Stand-in for Fabric Loader's net.fabricmc.loader.api.FabricLoader, written from the mod's calls.
package net.fabricmc.loader.api;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.impl.launch.StandInLauncher;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return StandInLauncher.LOADER;
    }

    /** The environment the launcher set: SERVER until it sets CLIENT. */
    EnvType getEnvironmentType();
}
