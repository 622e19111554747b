// Stand-in for Minecraft 1.12.2 EntityLivingBase: health, attributes, equipment, item use, potion
// effects, knockback; attackEntityFrom posts LivingHurtEvent and, at 0 health, LivingDeathEvent.
package net.minecraft.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class EntityLivingBase extends Entity {
    private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<>();
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
    private final Map<Potion, PotionEffect> effects = new HashMap<>();
    private float health;
    private int air = 300;
    private ItemStack activeItemStack = ItemStack.field_190927_a;
    private int activeItemStackUseCount;
    private EnumHand activeHand = EnumHand.MAIN_HAND;
    public EnumCreatureAttribute creatureAttribute = EnumCreatureAttribute.UNDEFINED;
    public EnumHand swingingHand;
    public int field_184617_aD = 100;

    public EntityLivingBase(World world) { super(world); health = func_110138_aP(); }
    /**
     * Any attribute is made on first use at its default value, while the game's entities return
     * null for one never registered to them.
     */
    public IAttributeInstance func_110148_a(IAttribute attribute) { return attributes.computeIfAbsent(attribute, a -> new IAttributeInstance(a.func_111110_b())); }
    public float func_110143_aJ() { return health; }
    public void func_70606_j(float value) { health = Math.max(0, Math.min(func_110138_aP(), value)); }
    public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }
    public void func_70691_i(float amount) { if (health > 0) func_70606_j(health + amount); }
    @Override public boolean func_70089_S() { return !field_70128_L && health > 0; }
    @Override public boolean func_70067_L() { return !field_70128_L; }
    public EnumCreatureAttribute func_70668_bt() { return creatureAttribute; }
    public int func_70658_aO() { return (int) func_110148_a(SharedMonsterAttributes.field_188791_g).func_111126_e(); }
    /**
     * Always true here, while the game ray-traces blocks between the two entities' eyes.
     */
    public boolean func_70685_l(Entity other) { return true; }
    public int func_70086_ai() { return air; }
    public void func_70050_g(int value) { air = value; }
    public EnumHandSide func_184591_cq() { return EnumHandSide.RIGHT; }
    public void func_184609_a(EnumHand hand) { swingingHand = hand; }

    public ItemStack func_184582_a(EntityEquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.field_190927_a); }
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack func_184614_ca() { return func_184582_a(EntityEquipmentSlot.MAINHAND); }
    public ItemStack func_184592_cb() { return func_184582_a(EntityEquipmentSlot.OFFHAND); }
    public ItemStack func_184586_b(EnumHand hand) { return hand == EnumHand.MAIN_HAND ? func_184614_ca() : func_184592_cb(); }
    public void func_184611_a(EnumHand hand, ItemStack stack) { func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack); }
    @Override public Iterable<ItemStack> func_184193_aE() {
        List<ItemStack> armor = new ArrayList<>();
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[] {EntityEquipmentSlot.FEET, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.HEAD}) armor.add(func_184582_a(slot));
        return armor;
    }

    public void func_70690_d(PotionEffect effect) { effects.put(effect.func_188419_a(), effect); }
    public PotionEffect func_70660_b(Potion potion) { return effects.get(potion); }
    /**
     * Knockback resistance and Forge's knockback event are ignored, and the upward push is added
     * even off the ground, which the game does only on the ground.
     */
    public void func_70653_a(Entity attacker, float strength, double x, double z) {
        float length = (float) Math.sqrt(x * x + z * z);
        if (length <= 0) return;
        field_70159_w = field_70159_w / 2 - x / length * strength;
        field_70179_y = field_70179_y / 2 - z / length * strength;
        field_70181_x = Math.min(0.4, field_70181_x / 2 + strength);
    }

    /**
     * Only LivingHurtEvent is posted, and armour, potions and hurt-resistance time are skipped;
     * Forge also posts LivingAttackEvent before and LivingDamageEvent after.
     */
    @Override public boolean func_70097_a(DamageSource source, float amount) {
        if (field_70170_p.field_72995_K || !func_70089_S()) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt)) return false;
        if (hurt.getAmount() <= 0) return true;
        health = Math.max(0, health - hurt.getAmount());
        if (health <= 0 && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) field_70128_L = true;
        return true;
    }

    /**
     * No LivingEntityUseItemEvent is posted for start, tick, stop or finish, unlike Forge, so
     * handlers cannot change the duration or result.
     */
    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (stack.func_190926_b() || func_184587_cr()) return;
        activeItemStack = stack; activeItemStackUseCount = stack.func_77973_b().func_77626_a(stack); activeHand = hand;
    }
    public boolean func_184587_cr() { return !activeItemStack.func_190926_b(); }
    public EnumHand func_184600_cs() { return activeHand; }
    public ItemStack func_184607_cu() { return activeItemStack; }
    public int func_184612_cw() { return func_184587_cr() ? activeItemStack.func_77973_b().func_77626_a(activeItemStack) - activeItemStackUseCount : 0; }
    /** Releasing the use: the item gets the remaining count. */
    public void func_184602_cy() {
        if (func_184587_cr()) activeItemStack.func_77973_b().func_77615_a(activeItemStack, field_70170_p, this, activeItemStackUseCount);
        activeItemStack = ItemStack.field_190927_a; activeItemStackUseCount = 0;
    }
    /** One tick of item use; at the end of the use duration the item finishes (eating). */
    public void func_184608_ct() {
        if (!func_184587_cr()) return;
        if (func_184586_b(activeHand) != activeItemStack) { activeItemStack = ItemStack.field_190927_a; return; }
        activeItemStack.func_77973_b().onUsingTick(activeItemStack, this, activeItemStackUseCount);
        if (--activeItemStackUseCount <= 0 && !field_70170_p.field_72995_K) {
            ItemStack result = activeItemStack.func_77950_b(field_70170_p, this);
            func_184611_a(activeHand, result);
            activeItemStack = ItemStack.field_190927_a;
        }
    }
    @Override public void func_70071_h_() { super.func_70071_h_(); field_184617_aD++; func_184608_ct(); }
}
