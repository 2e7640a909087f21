// Stand-in for GeckoLib 4's software.bernie.geckolib.core.animation.AnimationProcessor, written from the mod's calls.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.Nullable;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, CoreGeoBone> bones = new HashMap<>();

    @Nullable
    public CoreGeoBone getBone(String boneName) {
        return bones.get(boneName);
    }

    /** Renderer: the model's bones become these, each at rest. */
    public void setActiveBones(List<String> boneNames) {
        bones.clear();
        for (String boneName : boneNames) {
            bones.put(boneName, new GeoBone());
        }
    }
}
