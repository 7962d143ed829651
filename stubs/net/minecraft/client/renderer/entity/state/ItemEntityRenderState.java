// Stand-in for Minecraft's ItemEntityRenderState (host program, not rebuilt).
package net.minecraft.client.renderer.entity.state;

public class ItemEntityRenderState extends EntityRenderState {
}
