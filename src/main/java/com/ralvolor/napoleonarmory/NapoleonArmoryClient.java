package com.ralvolor.napoleonarmory;

import com.ralvolor.napoleonarmory.client.renderer.CannonRenderer;
import com.ralvolor.napoleonarmory.client.renderer.ScaledItemRenderer;
import com.ralvolor.napoleonarmory.entity.CannonEntity;
import com.ralvolor.napoleonarmory.entity.ModEntities;
import com.ralvolor.napoleonarmory.networking.ModMessages;
import com.ralvolor.napoleonarmory.networking.packet.C2SDriveCannonPacket;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

/**
 * The client entrypoint named in fabric.mod.json.
 */
@Environment(EnvType.CLIENT)
public class NapoleonArmoryClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        EntityRendererRegistry.register(ModEntities.CANNON, CannonRenderer::new);

        // Each scale is the type's box width over 0.25, the box a flying item fills at scale 1.
        EntityRendererRegistry.register(ModEntities.CANNONBALL, context -> new ScaledItemRenderer<>(context, 1.04f));
        EntityRendererRegistry.register(ModEntities.CANNONBALL_12P, context -> new ScaledItemRenderer<>(context, 1.32f));
        EntityRendererRegistry.register(ModEntities.GRAPESHOT_PELLET, context -> new ScaledItemRenderer<>(context, 0.8f));
        EntityRendererRegistry.register(ModEntities.CANISTER_PELLET, context -> new ScaledItemRenderer<>(context, 0.2f));

        // CannonEntity drives on the server from setForwardInput, so the rider's input is sent
        // every tick while riding.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 != null && client.field_1724.method_5854() instanceof CannonEntity) {
                ModMessages.sendToServer(new C2SDriveCannonPacket(client.field_1724.field_6250));
            }
        });
    }
}
