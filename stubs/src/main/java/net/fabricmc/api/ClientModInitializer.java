// Stand-in for Fabric Loader's net.fabricmc.api.ClientModInitializer (the `client` entrypoint), written from the mod's calls.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
