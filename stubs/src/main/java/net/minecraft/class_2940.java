// Stand-in for Minecraft 1.20.1's net.minecraft.entity.data.TrackedData (intermediary class_2940), written from the mod's calls.
package net.minecraft;

/** A key of an entity's DataTracker; T is the type of its value. */
public class class_2940<T> {
    final int id;

    class_2940(int id) {
        this.id = id;
    }
}
