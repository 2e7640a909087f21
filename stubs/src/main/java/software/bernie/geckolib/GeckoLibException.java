// Stand-in for GeckoLib 4's software.bernie.geckolib.GeckoLibException, written from the mod's calls.
package software.bernie.geckolib;

import net.minecraft.class_2960;

public class GeckoLibException extends RuntimeException {
    public GeckoLibException(class_2960 fileLocation, String message) {
        super(fileLocation + ": " + message);
    }
}
