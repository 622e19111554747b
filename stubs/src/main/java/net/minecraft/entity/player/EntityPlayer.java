// Stand-in for Minecraft 1.12.2 EntityPlayer: capabilities, food, attack cooldown, the attack that posts
// AttackEntityEvent, kept chat/action-bar messages, and PlayerTickEvent around each tick.
package net.minecraft.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.util.DamageSource;
import net.minecraft.util.FoodStats;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class EntityPlayer extends EntityLivingBase {
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    private final FoodStats foodStats = new FoodStats();
    private final String name;
    public boolean spectator;
    public final List<String> chat = new ArrayList<>(), actionBar = new ArrayList<>();

    public EntityPlayer(World world, String name) {
        super(world); this.name = name;
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(1);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.1);
    }
    public String func_70005_c_() { return name; }
    /**
     * Fixed at 1.62, while the game lowers it while sneaking or sleeping.
     */
    @Override public float func_70047_e() { return 1.62F; }
    public boolean func_175149_v() { return spectator; }
    public FoodStats func_71024_bL() { return foodStats; }
    public boolean func_71043_e(boolean ignoreHunger) { return (ignoreHunger || foodStats.func_75121_c()) && !field_71075_bZ.field_75102_a; }
    public float func_184825_o(float adjust) {
        double period = 20 / func_110148_a(SharedMonsterAttributes.field_188790_f).func_111126_e();
        return (float) Math.max(0, Math.min(1, (field_184617_aD + adjust) / period));
    }
    /**
     * Deals the full attack damage, while the game scales it by the cooldown from func_184825_o
     * and adds crits, enchantments, knockback and sweeps.
     */
    public void func_71059_n(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        target.func_70097_a(DamageSource.func_76365_a(this), (float) func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e());
        field_184617_aD = 0;
    }
    public void func_146105_b(ITextComponent message, boolean actionBarMessage) { (actionBarMessage ? actionBar : chat).add(message.func_150260_c()); }
    @Override public void func_145747_a(ITextComponent message) { chat.add(message.func_150260_c()); }
    @Override public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
