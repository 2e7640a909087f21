// Stand-in for Minecraft 1.20.1's net.minecraft.util.Identifier (intermediary class_2960), written from the mod's calls.
package net.minecraft;

public class class_2960 {
    private final String namespace;
    private final String path;

    /**
     * Unlike the game, invalid namespace or path characters are not rejected.
     */
    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }
}
