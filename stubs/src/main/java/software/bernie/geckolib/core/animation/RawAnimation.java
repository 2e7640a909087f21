// Stand-in for GeckoLib 4's software.bernie.geckolib.core.animation.RawAnimation, written from the mod's calls.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    private final List<String> stages = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        stages.add(animationName);
        return this;
    }

    /** The animation names in play order, e.g. "[animation.cannon.fire]". */
    @Override
    public String toString() {
        return stages.toString();
    }
}
