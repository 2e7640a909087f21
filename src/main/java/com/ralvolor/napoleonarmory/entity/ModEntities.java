/*
 * Builds and registers five entity types as static fields under the napoleonarmory namespace, so
 * registration happens when the class initializes. Each builder uses the same spawn group,
 * class_1311.field_17715, and an id string that matches its registry name.
 */
package com.ralvolor.napoleonarmory.entity;

import com.ralvolor.napoleonarmory.NapoleonArmory;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModEntities {

    /**
     * CANNON is the only type built without method_27299 and method_27300 calls, so it keeps the
     * builder's defaults for those two settings.
     */
    public static final class_1299<CannonEntity> CANNON = registerEntity("cannon",
            class_1299.class_1300.method_5903(CannonEntity::new, class_1311.field_17715)
                    .method_17687(1.5f, 1.5f)
                    .method_5905("cannon")
    );

    public static final class_1299<CannonballEntity> CANNONBALL = registerEntity("cannonball",
            class_1299.class_1300.<CannonballEntity>method_5903(CannonballEntity::new, class_1311.field_17715)
                    .method_17687(0.26f, 0.26f)
                    .method_27299(16).method_27300(2)
                    .method_5905("cannonball")
    );

    public static final class_1299<Cannonball12pEntity> CANNONBALL_12P = registerEntity("cannonball_12p",
            class_1299.class_1300.<Cannonball12pEntity>method_5903(Cannonball12pEntity::new, class_1311.field_17715)
                    .method_17687(0.33f, 0.33f)
                    .method_27299(16).method_27300(2)
                    .method_5905("cannonball_12p")
    );

    /**
     * The canister pellet has the smallest size, 0.05 by 0.05, and is the only type that passes 3
     * to method_27300 rather than 2.
     */
    public static final class_1299<CanisterPelletEntity> CANISTER_PELLET = registerEntity("canister_pellet",
            class_1299.class_1300.<CanisterPelletEntity>method_5903(CanisterPelletEntity::new, class_1311.field_17715)
                    .method_17687(0.05f, 0.05f)
                    .method_27299(16).method_27300(3)
                    .method_5905("canister_pellet")
    );

    public static final class_1299<GrapeshotPelletEntity> GRAPESHOT_PELLET = registerEntity("grapeshot_pellet",
            class_1299.class_1300.<GrapeshotPelletEntity>method_5903(GrapeshotPelletEntity::new, class_1311.field_17715)
                    .method_17687(0.2f, 0.2f)
                    .method_27299(16).method_27300(2)
                    .method_5905("grapeshot_pellet")
    );

    /**
     * Returns the type that method_10230 hands back, keyed as napoleonarmory:name in
     * class_7923.field_41177, so each public field holds the registered instance.
     */
    private static <T extends class_1297> class_1299<T> registerEntity(String name, class_1299<T> entityType) {
        return class_2378.method_10230(class_7923.field_41177, new class_2960("napoleonarmory", name), entityType);
    }

    /**
     * Only logs, but calling it triggers this class's static initialization, which runs all five
     * registerEntity calls above in declaration order.
     */
    public static void register() {
        NapoleonArmory.LOGGER.info("Registering Mod Entities for napoleonarmory");
    }
}
