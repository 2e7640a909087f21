// Stand-in for GeckoLib 4's software.bernie.geckolib.animatable.GeoEntity, written from the mod's calls.
package software.bernie.geckolib.animatable;

import net.minecraft.class_1297;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
    /**
     * Plays the animation registered under animName on the named controller. The game sends this
     * from the server to the client copy of the entity; here both sides share the one entity.
     */
    default void triggerAnim(String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(((class_1297) this).method_5628())
                .tryTriggerAnimation(controllerName, animName);
    }
}
