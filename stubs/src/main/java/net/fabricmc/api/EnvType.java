// Stand-in for Fabric Loader's net.fabricmc.api.EnvType, written from the mod's calls.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
