// Stand-in for GeckoLib 4's software.bernie.geckolib.renderer.GeoEntityRenderer, written from the mod's calls.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5617;
import net.minecraft.class_897;
import software.bernie.geckolib.GeckoLibException;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

/** Nothing is drawn: a render loads the model's files, poses its bones and records what it used. */
public class GeoEntityRenderer<T extends class_1297 & GeoAnimatable> extends class_897<T> {
    /** One render: the geo, texture and animation files found, and the matrix scale (x, y, z) in force. */
    public record Drawn(List<URL> resources, float[] scale) {
    }

    protected final GeoModel<T> model;
    /** Host: every render of this renderer, in order. */
    public final List<Drawn> drawn = new ArrayList<>();

    public GeoEntityRenderer(class_5617.class_5618 renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    public void method_3936(T entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        URL geo = find(model.getModelResource(entity), "Unable to find model");
        URL texture = find(model.getTextureResource(entity), "Unable to find texture");
        URL animation = find(model.getAnimationResource(entity), "Unable to find animation file");
        model.getAnimationProcessor().setActiveBones(boneNames(geo));
        drawn.add(new Drawn(List.of(geo, texture, animation), poseStack.currentScale()));
        // A plain entity has no limbs: no swing, not moving.
        model.setCustomAnimations(entity, entity.method_5628(), new AnimationState<>(entity, 0F, 0F, partialTick, false));
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    /** The file of id "namespace:path" is assets/namespace/path on the classpath. */
    private static URL find(class_2960 id, String missing) {
        String text = id.toString();
        int colon = text.indexOf(':');
        URL url = GeoEntityRenderer.class.getClassLoader()
                .getResource("assets/" + text.substring(0, colon) + "/" + text.substring(colon + 1));
        if (url == null) {
            throw new GeckoLibException(id, missing);
        }
        return url;
    }

    /** The bone names of a Bedrock geo file: {"minecraft:geometry": [{"bones": [{"name": ...}]}]}. */
    private static List<String> boneNames(URL geo) {
        List<String> names = new ArrayList<>();
        try (Reader reader = new InputStreamReader(geo.openStream(), StandardCharsets.UTF_8)) {
            JsonElement geometry = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0);
            for (JsonElement bone : geometry.getAsJsonObject().getAsJsonArray("bones")) {
                names.add(bone.getAsJsonObject().get("name").getAsString());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return names;
    }
}
