package mc.mental.client.render;

import mc.mental.client.ClientHeightCache;
import mc.mental.client.ReliefToggle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_22;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_9209;

/**
 * Draws a map as elevated terrain using the cached height data for that map.
 */
@Environment(EnvType.CLIENT)
public final class MapReliefRenderer {

    /** Vertical exaggeration: 1.0 = true scale. */
    private static final float EXAGGERATION = 1.0f;

    /**
     * Static helpers only; never instantiated.
     */
    private MapReliefRenderer() {}

    /**
     * Renders the relief mesh for the given map when relief is enabled and its height data is
     * available; {@code data} supplies the map's colours for the texture.
     */
    public static void render(class_4587 poseStack, class_4597 buffers,
            class_9209 mapId, class_22 data, int light) {
        if (!ReliefToggle.isEnabled()) {
            return;
        }
        ClientHeightCache.Entry entry = ClientHeightCache.getOrRequest(mapId.comp_2315());
        // Height data is not cached yet; nothing is drawn until a later call finds it.
        if (entry == null) {
            return;
        }
        TerrainMesh mesh = entry.mesh(EXAGGERATION);
        // A missing mesh or one without terrain has nothing to draw, so no buffer is fetched.
        if (mesh == null || !mesh.hasTerrain()) {
            return;
        }

        // The texture uses the same map id as the height entry, so colours match the heights.
        class_4588 consumer = buffers.getBuffer(
                class_1921.method_23576(
                        MapColorTexture.forMap(mapId.comp_2315(), data)));
        mesh.render(poseStack.method_23760(), consumer, light, class_4608.field_21444);
    }
}
