/*
 * Defines the "exoarms" channel with two messages. Action goes from client to server with a
 * command code and an int value; State goes from server to client with the rule set as NBT. init
 * binds discriminator 0 to Action and 1 to State, so it must run before either is sent. Rule
 * changes go from Action through applyRule to ArsenalRules.save, then are synced to every online
 * player.
 */
package br.gardalix;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public final class ArmamentNetwork {
    public static final SimpleNetworkWrapper NET = NetworkRegistry.INSTANCE.newSimpleChannel("exoarms");
    public static void init() { NET.registerMessage(ActionHandler.class, Action.class, 0, Side.SERVER); NET.registerMessage(StateHandler.class, State.class, 1, Side.CLIENT); }

    public static class Action implements IMessage {
        /**
         * Command 0 asks for an extended attack on entity id value, 1 asks for a resync, and 2 to
         * 6 set rules through applyRule.
         */
        public int command,value; public Action(){} public Action(int command,int value){this.command=command;this.value=value;}
        public void fromBytes(ByteBuf buf){command=buf.readInt();value=buf.readInt();}
        public void toBytes(ByteBuf buf){buf.writeInt(command);buf.writeInt(value);}
    }
    public static class ActionHandler implements IMessageHandler<Action, IMessage> {
        public IMessage onMessage(Action message, MessageContext context) {
            EntityPlayerMP player = context.getServerHandler().field_147369_b;
            // Work is queued on the server thread, so game state is not touched from the network
            // handler.
            player.func_71121_q().func_152344_a(() -> {
                if (message.command == 0) { ArmamentEvents.extendedAttack(player, message.value); return; }
                if (message.command == 1) { ArmamentNetwork.sync(player); return; }
                // Only rule changes need admin rights, and they are limited to one per 5 world
                // ticks. The stamp is written before applyRule, so a rejected command also uses up
                // the slot.
                if (!ArmamentNetwork.admin(player)) return;
                long now = player.field_70170_p.func_82737_E(); if (player.getEntityData().func_74764_b("arsenalSettingsTick") && now - player.getEntityData().func_74763_f("arsenalSettingsTick") < 5) return; player.getEntityData().func_74772_a("arsenalSettingsTick", now);
                if (!applyRule(message.command, message.value, true)) return;
                ArsenalRules.save(); for (EntityPlayerMP online : player.func_184102_h().func_184103_al().func_181057_v()) ArmamentNetwork.sync(online);
            });
            return null;
        }
    }
    /**
     * A player is an admin with permission level 2 for the "gardalix" command, or as the owner of
     * a single-player server.
     */
    public static boolean admin(EntityPlayerMP player) { return player.func_70003_b(2, "gardalix") || player.func_184102_h() != null && player.func_184102_h().func_71264_H() && player.func_70005_c_().equals(player.func_184102_h().func_71214_G()); }
    /**
     * Returns false for unknown commands, for boolean rules given anything but 0 or 1, and
     * whenever serverSide is false. Percent rules are divided by 100 and clamped: 50 gives
     * occupiedDamage 0.5 and 5 is raised to 0.1, while 400 gives damageScale 3, the top of its
     * 0.25 to 3 range.
     */
    public static boolean applyRule(int command,int value,boolean serverSide){ if(!serverSide) return false; switch(command){case 2:if(value!=0&&value!=1)return false;ArsenalRules.twoHands=value==1;break;case 3:if(value!=0&&value!=1)return false;ArsenalRules.requirements=value==1;break;case 4:if(value!=0&&value!=1)return false;ArsenalRules.extendedReach=value==1;break;case 5:ArsenalRules.occupiedDamage=Math.max(.1,Math.min(1,value/100.));break;case 6:ArsenalRules.damageScale=Math.max(.25,Math.min(3,value/100.));break;default:return false;} return true; }

    public static class State implements IMessage {
        public NBTTagCompound n; public State(){} public State(NBTTagCompound n){this.n=n;}
        public void fromBytes(ByteBuf buf){n=ByteBufUtils.readTag(buf);}
        public void toBytes(ByteBuf buf){ByteBufUtils.writeTag(buf,n);}
    }
    public static class StateHandler implements IMessageHandler<State, IMessage> { public IMessage onMessage(State message, MessageContext context) { ArsenalMod.proxy.receive(message.n); return null; } }
    /**
     * The admin flag is computed per recipient, so every player gets the same rule values with
     * their own flag.
     */
    public static NBTTagCompound state(boolean admin){ NBTTagCompound n=new NBTTagCompound(); n.func_74757_a("admin",admin); n.func_74757_a("twoHands",ArsenalRules.twoHands); n.func_74757_a("requirements",ArsenalRules.requirements); n.func_74757_a("reach",ArsenalRules.extendedReach); n.func_74780_a("occupied",ArsenalRules.occupiedDamage); n.func_74780_a("damage",ArsenalRules.damageScale); return n; }
    public static void sync(EntityPlayerMP player) { NET.sendTo(new State(state(admin(player))), player); }
}
