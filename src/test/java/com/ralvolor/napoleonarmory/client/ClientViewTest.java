/*
 * Renders the cannon and the projectiles through the renderers registered for their types, and
 * drives a musket shot on the client. It then checks what each leaves on its renderer or player:
 * the model scale, the shadow, the resource files and the bone angles for each cannon tier, the
 * "fire" trigger on a shot, the item and scale drawn for each projectile, and the recoil on the
 * client player's view.
 */
package com.ralvolor.napoleonarmory.client;

import static org.junit.jupiter.api.Assertions.*;

import com.ralvolor.napoleonarmory.Scene;
import com.ralvolor.napoleonarmory.entity.CannonEntity;
import com.ralvolor.napoleonarmory.entity.CannonTier;
import com.ralvolor.napoleonarmory.entity.ModEntities;
import com.ralvolor.napoleonarmory.item.ModItems;
import com.ralvolor.napoleonarmory.item.custom.MusketItem;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_897;
import net.minecraft.class_953;

import org.junit.jupiter.api.Test;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

class ClientViewTest extends Scene {
    /**
     * Degrees-to-radians factor. The expected bone angles are the entity's yaw and pitch in
     * degrees, multiplied by this.
     */
    private static final float RAD = (float) Math.PI / 180F;

    /** Renders the entity through the renderer registered for its type. */
    @SuppressWarnings("unchecked")
    private static <T extends class_1297> class_897<T> renderer(T entity, class_4587 matrices) {
        // The renderer is built from a new context for each call, then draws the entity once at
        // partial tick 1F, so every value read afterwards comes from that single draw.
        class_897<T> renderer = EntityRendererRegistry.get((class_1299<T>) entity.method_5864()).create(new class_5617.class_5618());
        renderer.method_3936(entity, 0F, 1F, matrices, new class_4597() {}, 0);
        return renderer;
    }

    /** Job 20: scale, shadow and 4p/12p files by tier; root and barrel follow yaw and pitch in radians, wheels their spin. */
    @Test
    @SuppressWarnings("unchecked")
    void rendersCannonByTier() {
        // Each row gives a tier, the expected vertical model scale, the shadow radius and the file
        // prefix. The scale rises 0.35 and the shadow 0.1 per tier, while the 8-pounder reuses the
        // 4p files.
        Object[][] tiers = {{CannonTier.POUNDER_4, 5.65F, 0.6F, "4p"}, {CannonTier.POUNDER_8, 6.0F, 0.7F, "4p"}, {CannonTier.POUNDER_12, 6.35F, 0.8F, "12p"}};
        for (Object[] row : tiers) {
            CannonEntity cannon = ModEntities.CANNON.method_5883(world);
            cannon.setTier((CannonTier) row[0]);
            // Yaw 90 and pitch -10, so the root should turn 90 × RAD ≈ 1.5708 and the barrel -10 ×
            // RAD ≈ -0.1745.
            cannon.method_5641(0, 0, 0, 90F, -10F);
            // The current and previous spins are set equal, so the drawn spin does not depend on
            // interpolation between ticks. The spin values go to the wheel bones unchanged,
            // without any degree conversion.
            cannon.leftWheelRot = cannon.leftWheelRotO = 0.5F;
            cannon.rightWheelRot = cannon.rightWheelRotO = -0.25F;
            GeoEntityRenderer<CannonEntity> r = (GeoEntityRenderer<CannonEntity>) renderer(cannon, new class_4587());
            GeoEntityRenderer.Drawn drawn = r.drawn.get(0);
            assertEquals((float) row[1], drawn.scale()[1], 1e-6);
            assertEquals((float) row[2], r.shadowRadius(), 1e-6);
            String p = row[3] + "_cannon";
            // Strips everything up to the mod's folder, so
            // "…/napoleonarmory/geo/4p_cannon.geo.json" becomes "geo/4p_cannon.geo.json".
            List<String> files = drawn.resources().stream().map(u -> u.getPath().replaceAll(".*/napoleonarmory/", "")).toList();
            assertEquals(List.of("geo/" + p + ".geo.json", "textures/entity/" + p + ".png", "animations/" + p + ".animation.json"), files);
            var bones = r.getGeoModel().getAnimationProcessor();
            assertEquals(90F * RAD, bones.getBone("root").getRotY(), 1e-5);
            assertEquals(-10F * RAD, bones.getBone("barrel").getRotX(), 1e-5);
            assertEquals(0.5F, bones.getBone("wheel_left_spin").getRotX(), 1e-6);
            assertEquals(-0.25F, bones.getBone("wheel_right_spin").getRotX(), 1e-6);
        }
    }

    /** Job 20: firing a loaded cannon triggers "fire" on its "controller". */
    @Test
    void firingPlaysFireAnimation() {
        CannonEntity cannon = ModEntities.CANNON.method_5883(world);
        class_2487 saved = new class_2487();
        // A LoadState of 3 read from saved data sets the cannon up for firing without going
        // through the loading drill.
        saved.method_10569("LoadState", 3);
        cannon.readNbt(saved);
        world.method_8649(cannon);
        class_3222 gunner = player(0, 0, -2);
        hold(gunner, class_1802.field_8884);
        // A click with the held item fires the cannon. The check is that this queues exactly one
        // trigger, "fire", on the controller, and nothing else.
        cannon.method_5688(gunner, class_1268.field_5808);
        assertEquals(List.of("fire"), cannon.getAnimatableInstanceCache().getManagerForId(cannon.method_5628())
                .getAnimationControllers().get("controller").triggeredAnimations);
    }

    /** Job 21: each projectile's item is drawn at its box width over 0.25, and the scale is undone after. */
    @Test
    void rendersProjectilesScaled() {
        Map<class_1299<? extends class_1297>, class_1792> items = Map.of(ModEntities.CANNONBALL, ModItems.CANNONBALL,
                ModEntities.CANNONBALL_12P, ModItems.CANNONBALL_12P, ModEntities.GRAPESHOT_PELLET, ModItems.GRAPESHOT_PELLET_ITEM,
                ModEntities.CANISTER_PELLET, ModItems.CANISTER_PELLET_ITEM);
        items.forEach((type, item) -> {
            class_4587 matrices = new class_4587();
            class_953<?> r = (class_953<?>) renderer(type.method_5883(world), matrices);
            assertSame(item, r.drawn.get(0).stack().method_7909());
            // The expected scale is the box width over 0.25, as the client start registers it. For
            // example, the cannonball's scale of 1.04 means a width of 0.26, and the canister
            // pellet's 0.2 means a width of 0.05.
            float scale = type.width / 0.25F;
            assertArrayEquals(new float[] {scale, scale, scale}, r.drawn.get(0).scale(), 1e-5F);
            // The stack passed in must come back at scale 1, so the renderer has to undo its own
            // scaling before returning.
            assertArrayEquals(new float[] {1, 1, 1}, matrices.currentScale());
        });
    }

    /** Job 22: a musket shot on the client kicks the client player's view up 3 to 5 degrees and turns it at most 1. */
    @Test
    void clientShotKicksView() {
        class_310 client = class_310.method_1551();
        client.world = new class_638();
        client.field_1724 = new class_746(client.world);
        client.field_1724.setOnGround(true);
        class_1799 musket = hold(client.field_1724, ModItems.MUSKET);
        // Marking the musket charged skips loading, so the single use below fires at once on the
        // client world.
        MusketItem.setCharged(musket, true);
        musket.method_7909().method_7836(client.world, client.field_1724, class_1268.field_5808);
        float pitch = client.field_1724.method_36455(), yaw = client.field_1724.method_36454();
        // The player starts at pitch 0 and yaw 0, and recoil subtracts the pitch kick. A pitch
        // between -5 (exclusive) and -3 means a kick of at least 3 and under 5 degrees, with a yaw
        // kick of at most 1 either way.
        assertTrue(pitch <= -3F && pitch > -5F, "pitch " + pitch);
        assertTrue(Math.abs(yaw) <= 1F, "yaw " + yaw);
    }
}
