/*
 * Draws a pulsing additive glow of four small quads for players whose chest armor has special
 * level 3 or higher. One instance without a renderer listens on the event bus. It empties the
 * per-frame shown set at the start of each render tick, and the first time it sees a RenderPlayer
 * it attaches a layer bound to that renderer. The weak set lets discarded renderers be collected.
 */
package br.gardalix;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

@SideOnly(Side.CLIENT)
public final class EnergyArmorLayer implements LayerRenderer<AbstractClientPlayer>{
    private final RenderPlayer renderer; private static final Set<RenderPlayer> installed=Collections.newSetFromMap(new WeakHashMap<>()); private static final Set<UUID> shown=new HashSet<>();
    /**
     * Only the private constructor sets renderer, so only layers attached by install can render;
     * the public constructor serves the bus listener.
     */
    public EnergyArmorLayer(){renderer=null;} private EnergyArmorLayer(RenderPlayer renderer){this.renderer=renderer;}
    @SubscribeEvent public void frame(TickEvent.RenderTickEvent event){if(event.phase==TickEvent.Phase.START)shown.clear();}
    @SubscribeEvent public void install(RenderPlayerEvent.Pre event){ if(installed.add(event.getRenderer()))event.getRenderer().func_177094_a(new EnergyArmorLayer(event.getRenderer())); }
    @Override public boolean func_177142_b(){return false;}

    @Override public void func_177141_a(AbstractClientPlayer player,float swing,float distance,float partial,float age,float yaw,float pitch,float scale){
        Minecraft minecraft=Minecraft.func_71410_x();
        if(player.func_82150_aj()||minecraft.field_71462_r!=null||minecraft.func_175606_aa()==null||player.func_70068_e(minecraft.func_175606_aa())>256D)return;
        ItemStack stack=player.func_184582_a(EntityEquipmentSlot.CHEST);
        if(stack.func_190926_b()||!(stack.func_77973_b() instanceof ArsenalArmor.Piece))return;int level=Appearance.special(stack);
        // Only special levels 3 and up render, capped at three players per frame; players
        // farther than 16 blocks are skipped.
        if(level<3)return; if(!shown.contains(player.func_110124_au())&&shown.size()>=3)return; shown.add(player.func_110124_au());
        // The matrix is popped in finally even if drawing throws. When field_78091_s is set, the
        // glow is moved up 0.75 and halved before field_78115_e.func_78794_c(scale) and draw run.
        GlStateManager.func_179094_E();try{if(renderer.func_177087_b().field_78091_s){GlStateManager.func_179137_b(0D,0.75D,0D);GlStateManager.func_179139_a(0.5D,0.5D,0.5D);}renderer.func_177087_b().field_78115_e.func_78794_c(scale);draw(level,age);}finally{GlStateManager.func_179121_F();}
    }
    /**
     * Lightmap coordinates and all GL attributes are saved, set to full-bright, unlit, untextured
     * additive blending with depth writes off, and restored in finally. Alpha is 0.45 ± 0.20, so
     * it ranges over 0.25–0.65 and pulses twice as fast at level 4. The quads are 0.016 wide and
     * 0.100 tall at z −0.194. Their x is ±0.100 in row 0 and ±0.127 in row 1, and level 4 also
     * raises row 1 by 0.040.
     */
    public static void draw(int level,float age){float light0=OpenGlHelper.lastBrightnessX,light1=OpenGlHelper.lastBrightnessY;GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);try{GL11.glDisable(GL11.GL_LIGHTING);GL11.glDisable(GL11.GL_TEXTURE_2D);GL11.glEnable(GL11.GL_BLEND);GL11.glBlendFunc(GL11.GL_SRC_ALPHA,GL11.GL_ONE);GL11.glDepthMask(false);OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b,240F,240F);float alpha=(float)(0.45D+0.20D*Math.sin(age*(level==4?0.10D:0.05D)));int color=level==4?16164428:10138822;GL11.glColor4f(((color>>16)&255)/255F,((color>>8)&255)/255F,(color&255)/255F,alpha);GL11.glBegin(GL11.GL_QUADS);for(int side:new int[]{-1,1})for(int row=0;row<2;row++){double x=side*(0.100D+row*0.027D),y=0.340D+(level==4?row*0.040D:0D);GL11.glVertex3d(x-0.008D,y,-0.194D);GL11.glVertex3d(x+0.008D,y,-0.194D);GL11.glVertex3d(x+0.008D,y+0.100D,-0.194D);GL11.glVertex3d(x-0.008D,y+0.100D,-0.194D);}GL11.glEnd();}finally{OpenGlHelper.func_77475_a(OpenGlHelper.field_77476_b,light0,light1);GL11.glPopAttrib();}}
}
