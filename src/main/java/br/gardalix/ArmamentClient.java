/*
 * Adds client rendering for paired weapons, custom first-person hand motion and extended-reach
 * attacks. Non-player biped renderers get a LivingPair layer the first time they render, and
 * player skin renderers get a PairLayer once after a client tick ends. Both layers draw the
 * main-hand item again on the other arm, or hand gauntlets to Gloves. click() sends an attack
 * packet for targets beyond normal range. hand() replaces the vanilla first-person item rendering
 * with transforms chosen by the weapon's pose.
 */
package br.gardalix;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.AbstractClientPlayer;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public final class ArmamentClient {
  /**
   * The weak keys let discarded renderers be collected. Because add() returns false for a renderer
   * already present, each renderer gets only one layer.
   */
  private final Set<RenderLivingBase<?>> living=Collections.newSetFromMap(new WeakHashMap<>());
  /**
   * Is set once the player renderers have their layers, so later ticks skip that work.
   */
  private boolean layers;
  /**
   * Player renderers are left to tick(), and models that aren't bipeds are skipped because the
   * layer casts its model to ModelBiped.
   */
  @SubscribeEvent public void living(RenderLivingEvent.Pre<?> e){RenderLivingBase<?> r=e.getRenderer(); if(r instanceof RenderPlayer||!(r.func_177087_b() instanceof ModelBiped)||!living.add(r))return; ((RenderLivingBase<EntityLivingBase>)r).func_177094_a(new LivingPair(r));}
  /**
   * Skips invisible entities. The item is attached to the arm opposite the main hand, lowered 0.2
   * while sneaking, and drawn with the opposite hand's transform type. The pop in finally restores
   * the matrix stack even if rendering throws.
   */
  private static class LivingPair implements LayerRenderer<EntityLivingBase>{ final RenderLivingBase r; LivingPair(RenderLivingBase r){this.r=r;} @Override public boolean func_177142_b(){return false;} @Override public void func_177141_a(EntityLivingBase p,float swing,float distance,float partial,float age,float yaw,float pitch,float scale){Armament m=Armament.get(p.func_184614_ca()); if(m==null||!m.paired||p.func_82150_aj())return; ModelBiped model=(ModelBiped)r.func_177087_b(); if(m.id.equals("gauntlets")){Gloves.render(model,p);return;} if(!ArsenalClientSettings.paired)return; try(ArmorRenderState ignored=new ArmorRenderState()){ GlStateManager.func_179094_E(); try{ if(p.func_70093_af()) GlStateManager.func_179137_b(0,.2,0); boolean left=p.func_184591_cq()!=EnumHandSide.RIGHT; (left?model.field_178723_h:model.field_178724_i).func_78794_c(.0625F); GlStateManager.func_179114_b(-90,1,0,0); GlStateManager.func_179114_b(180,0,1,0); GlStateManager.func_179137_b(left?.0625:-.0625,.125,-0.625); Minecraft.func_71410_x().func_175597_ag().func_187462_a(p,p.func_184614_ca(),left?ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND:ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND,!left);} finally{GlStateManager.func_179121_F();} }}}
  /**
   * Waits for the END phase and a render manager. layers is set only after the loop, so a tick
   * without a render manager simply retries on the next one.
   */
  @SubscribeEvent public void tick(TickEvent.ClientTickEvent e){ if(e.phase!=TickEvent.Phase.END||layers)return; Minecraft m=Minecraft.func_71410_x(); if(m.func_175598_ae()==null)return; for(RenderPlayer r:m.func_175598_ae().getSkinMap().values()) r.func_177094_a(new PairLayer(r)); layers=true; }
  private static class PairLayer implements LayerRenderer<AbstractClientPlayer>{ final RenderPlayer r; PairLayer(RenderPlayer r){this.r=r;} @Override public boolean func_177142_b(){return false;} @Override public void func_177141_a(AbstractClientPlayer p,float swing,float distance,float partial,float age,float yaw,float pitch,float scale){Armament m=Armament.get(p.func_184614_ca()); if(m==null||!m.paired||p.func_82150_aj())return; if(m.id.equals("gauntlets")){Gloves.render(r.func_177087_b(),p);return;} if(!ArsenalClientSettings.paired)return; try(ArmorRenderState ignored=new ArmorRenderState()){ GlStateManager.func_179094_E(); try{ if(p.func_70093_af()) GlStateManager.func_179137_b(0,.2,0); boolean left=p.func_184591_cq()!=EnumHandSide.RIGHT; ModelBiped model=r.func_177087_b(); (left?model.field_178723_h:model.field_178724_i).func_78794_c(.0625F); GlStateManager.func_179114_b(-90,1,0,0); GlStateManager.func_179114_b(180,0,1,0); GlStateManager.func_179137_b(left?.0625:-.0625,.125,-0.625); Minecraft.func_71410_x().func_175597_ag().func_187462_a(p,p.func_184614_ca(),left?ItemCameraTransforms.TransformType.THIRD_PERSON_RIGHT_HAND:ItemCameraTransforms.TransformType.THIRD_PERSON_LEFT_HAND,!left);} finally{GlStateManager.func_179121_F();} }}}
  /**
   * Acts only on a left-button press in a world with no screen open, focus held and the crosshair
   * hitting nothing. The weapon must reach past 3 with extendedReach on, and the cooldown must be
   * at least 0.9. The handler then sends action 0 with the target's entity id, swings, and cancels
   * the vanilla click.
   */
  @SubscribeEvent public void click(MouseEvent e){Minecraft m=Minecraft.func_71410_x();if(e.getButton()!=0||!e.isButtonstate()||m.field_71439_g==null||m.field_71441_e==null||m.field_71462_r!=null||!m.field_71415_G||(m.field_71476_x!=null&&m.field_71476_x.field_72313_a!=RayTraceResult.Type.MISS))return;Armament a=Armament.get(m.field_71439_g.func_184614_ca());if(a==null||a.reach<=3||!ArsenalRules.extendedReach)return;EntityLivingBase t=ArmamentEvents.aimed(m.field_71439_g,a.reach);if(t!=null&&m.field_71439_g.func_184825_o(0)>=.9F){ArmamentNetwork.NET.sendToServer(new ArmamentNetwork.Action(0,t.func_145782_y()));m.field_71439_g.func_184609_a(EnumHand.MAIN_HAND);e.setCanceled(true);}}
  /**
   * Runs at LOWEST priority and ignores events that are already cancelled. When a weapon is held
   * and the player is restricted, the off hand is hidden, and a paired weapon is redrawn in its
   * place. The main hand is replaced only with motion on or for gauntlets, never for gun, bow or
   * crossbow poses, and only when renderHand succeeds.
   */
  @SubscribeEvent(priority=EventPriority.LOWEST) public void hand(RenderSpecificHandEvent e){Minecraft m=Minecraft.func_71410_x();if(e.isCanceled()||m.field_71439_g==null||m.field_71462_r!=null)return;ItemStack main=m.field_71439_g.func_184614_ca();Armament am=Armament.get(main);if(e.getHand()==EnumHand.OFF_HAND&&am!=null&&ArmamentEvents.restricted(m.field_71439_g)){e.setCanceled(true);if(am.paired&&ArsenalClientSettings.paired)renderHand(e,m,main,true);return;}if(e.getHand()!=EnumHand.MAIN_HAND)return;Armament a=Armament.get(e.getItemStack());if(a!=null&&(ArsenalClientSettings.motion||a.id.equals("gauntlets"))&&!a.pose.equals("gun")&&!a.pose.equals("bow")&&!a.pose.equals("crossbow")&&renderHand(e,m,e.getItemStack(),false))e.setCanceled(true);}
  /**
   * side is +1 for the right screen side, flipped for the off hand, so a right-handed player's off
   * hand gets -1. swing = sin(√p·π) is 0 at p=0 and p=1 and peaks at 1 when p=0.25. Heavy and
   * crush poses tilt up to 42°, thrust, pole and staff poses push forward 0.38, and other poses
   * yaw 35°.
   */
  private boolean renderHand(RenderSpecificHandEvent e,Minecraft m,ItemStack s,boolean off){Armament a=Armament.get(s);if(a==null)return false;if(a.id.equals("gauntlets"))return gloveHand(e,m,s,off);int side=(m.field_71439_g.func_184591_cq()==EnumHandSide.RIGHT)!=off?1:-1;double swing=Math.sin(Math.sqrt(e.getSwingProgress())*Math.PI);try(ArmorRenderState ignored=new ArmorRenderState()){GlStateManager.func_179094_E();try{GlStateManager.func_179137_b(side*0.52,-0.48-e.getEquipProgress()*0.45,-0.72);if(a.pose.equals("reverse"))GlStateManager.func_179114_b(16*side,0,0,1);if(a.pose.equals("focus"))GlStateManager.func_179137_b(0,.03,-.15);if(a.pose.equals("heavy")||a.pose.equals("crush"))GlStateManager.func_179114_b((float)(-swing*42),1,0,0);else if(a.pose.equals("thrust")||a.pose.equals("pole")||a.pose.equals("staff"))GlStateManager.func_179137_b(0,0,-swing*0.38);else GlStateManager.func_179114_b((float)(-swing*35*side),0,1,0);m.func_175597_ag().func_187462_a(m.field_71439_g,s,side>0?ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND:ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND,side<0);}finally{GlStateManager.func_179121_F();}}return true;}
  /**
   * Returns false without a render manager or player renderer, so vanilla rendering stays
   * uncancelled. Otherwise it binds the player's skin, draws the bare arm for the chosen side,
   * then lets Gloves draw the glove over it.
   */
  private boolean gloveHand(RenderSpecificHandEvent e,Minecraft m,ItemStack s,boolean off){if(m.func_175598_ae()==null)return false;RenderPlayer r=(RenderPlayer)(Object)m.func_175598_ae().func_78713_a(m.field_71439_g);if(r==null)return false;boolean right=(m.field_71439_g.func_184591_cq()==EnumHandSide.RIGHT)!=off;int side=right?1:-1;try(ArmorRenderState ignored=new ArmorRenderState()){GlStateManager.func_179094_E();try{float swing=e.getSwingProgress(),swingRoot=(float)Math.sqrt(Math.max(0,swing));GlStateManager.func_179109_b(side*(0.64F-0.3F*(float)Math.sin(swingRoot*Math.PI)),-0.6F+0.4F*(float)Math.sin(swingRoot*Math.PI*2.0)-e.getEquipProgress()*0.6F,(-0.72F-0.4F*(float)Math.sin(swing*Math.PI)));GlStateManager.func_179114_b(45*side,0,1,0);GlStateManager.func_179114_b(side*(float)Math.sin(swingRoot*Math.PI)*70,0,1,0);GlStateManager.func_179114_b(side*(float)Math.sin(swing*swing*Math.PI)*-20,0,0,1);GlStateManager.func_179137_b(-side,3.6,3.5);GlStateManager.func_179114_b(120*side,0,0,1);GlStateManager.func_179114_b(200,1,0,0);GlStateManager.func_179114_b(-135*side,0,1,0);GlStateManager.func_179137_b(5.6*side,0,0);GlStateManager.func_179138_g(OpenGlHelper.field_77478_a);GlStateManager.func_179098_w();GlStateManager.func_179129_p();m.func_110434_K().func_110577_a(m.field_71439_g.func_110306_p());GlStateManager.func_179131_c(1,1,1,1);if(right)r.func_177138_b(m.field_71439_g);else r.func_177139_c(m.field_71439_g);Gloves.renderHand(r.func_177087_b(),m.field_71439_g,s,right);}finally{GlStateManager.func_179121_F();}}return true;}
}
