// Stand-in for GeckoLib 4's software.bernie.geckolib.core.animatable.model.CoreGeoBone, written from the mod's calls.
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    float getRotX();

    float getRotY();

    void setRotX(float rotX);

    void setRotY(float rotY);
}
