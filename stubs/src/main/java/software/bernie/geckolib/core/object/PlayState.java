// Stand-in for GeckoLib 4's software.bernie.geckolib.core.object.PlayState, written from the mod's calls.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE,
    STOP
}
