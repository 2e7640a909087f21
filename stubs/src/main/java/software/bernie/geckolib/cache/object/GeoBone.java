// Stand-in for GeckoLib 4's software.bernie.geckolib.cache.object.GeoBone, written from the mod's calls.
package software.bernie.geckolib.cache.object;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/** Rotations in radians. */
public class GeoBone implements CoreGeoBone {
    private float rotX;
    private float rotY;

    @Override
    public float getRotX() {
        return rotX;
    }

    @Override
    public float getRotY() {
        return rotY;
    }

    @Override
    public void setRotX(float rotX) {
        this.rotX = rotX;
    }

    @Override
    public void setRotY(float rotY) {
        this.rotY = rotY;
    }
}
