// Stand-in for GeckoLib 4's software.bernie.geckolib.core.animation.AnimationController, written from the mod's calls.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

/** Nothing is animated: the controller keeps its triggerable animations and records those it plays. */
public class AnimationController<T extends GeoAnimatable> {
    protected final String name;
    protected final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    /** Host: the names of the triggered animations this controller played, in order. */
    public final List<String> triggeredAnimations = new ArrayList<>();

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    /** An unregistered name plays nothing. */
    public boolean tryTriggerAnimation(String animName) {
        if (!triggerableAnimations.containsKey(animName)) {
            return false;
        }
        triggeredAnimations.add(animName);
        return true;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
