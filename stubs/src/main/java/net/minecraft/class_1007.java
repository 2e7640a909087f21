// Stand-in for Minecraft 1.20.1's net.minecraft.client.render.entity.PlayerEntityRenderer (intermediary class_1007), written from the mod's calls.
package net.minecraft;

public class class_1007 extends class_897<class_742> {
    private final class_572<class_742> model = new class_572<>();

    public class_1007(class_5617.class_5618 ctx) {
        super(ctx);
    }

    public class_583<class_742> method_4038() {
        return model;
    }

    /** Poses the model after the player (a mixin hooks it). */
    private void method_4218(class_742 player) {
        model.field_3400 = player.method_18276();
        model.field_3449 = player.method_5765();
    }
}
