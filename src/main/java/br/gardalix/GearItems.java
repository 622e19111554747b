/*
 * Declares the accessory and basic sword items and fills in their random data. install must run
 * first, because it creates the item instances that accessories, rollEquipment and the recipes all
 * read. rollEquipment draws an item by index across the fixed entries and every weapon and armour
 * table, writes a freshly generated roll tag, then calls annotate. annotate may add a relic trait
 * to accessories. That trait drives the display name suffix, the tooltip lines and the
 * rarity-independent signature text.
 */
package br.gardalix;

import java.util.List;
import java.util.Random;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class GearItems extends EquipmentData {
    /**
     * Single-item accessory whose display name, rarity and tooltip come from its NBT; the slot
     * number is kept but only stored here.
     */
    public static class Accessory extends Item {
        final String label;
        final int slot;

        Accessory(String path, String label, int slot) {
            this.label = label;
            this.slot = slot;
            setRegistryName("exoorigens", path);
            func_77655_b("exoorigens." + path);
            func_77625_d(1);
            func_77637_a(CreativeTabs.field_78037_j);
        }

        @Override
        public EnumRarity func_77613_e(ItemStack stack) {
            // Tier is clamped to 0..3 before indexing, so tier 5 shows as EPIC and a negative tier
            // as COMMON.
            int tier = Math.max(0, Math.min(3, tag(stack).func_74762_e("tier")));
            return new EnumRarity[] {EnumRarity.COMMON, EnumRarity.UNCOMMON,
                EnumRarity.RARE, EnumRarity.EPIC}[tier];
        }

        @Override public boolean func_77636_d(ItemStack stack) { return stack.func_77948_v(); }

        @Override
        public String func_77653_i(ItemStack stack) {
            // Unrolled stacks show only the plain label; rolled ones use the rolled name and add "
            // • " plus the signature when a known trait is present.
            return tag(stack).func_74767_n("rolled")
                ? EquipmentRoll.name(label, tag(stack))
                + (signature(tag(stack)).isEmpty() ? "" : " • " + signature(tag(stack))) : label;
        }

        @Override
        public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {
            // Called every tick while the stack sits in an inventory, so missing data is filled
            // without an explicit setup step.
            ensure(stack, world);
        }

        @Override
        public void func_77622_d(ItemStack stack, World world, EntityPlayer player) {
            crafted(stack, world, player);
        }

        @Override
        @SideOnly(Side.CLIENT)
        public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
            tooltip(stack, tooltip);
            String trait = tag(stack).func_74779_i("relicTrait");
            // Power is clamped to 1..4 for display, e.g. power 3 reads as 4 stamina for parry, +9%
            // for summon and -6% cost for any other trait.
            int power = Math.min(4, Math.max(1, tag(stack).func_74762_e("relicPower")));
            // Any non-empty trait other than parry or summon is described as the channel bonus.
            if (!trait.isEmpty()) tooltip.add(trait.equals("parry")
                ? "Aparada precisa: recupera " + (1 + power) + " stamina; recarga 3s."
                : trait.equals("summon") ? "Invocados: +" + (power * 3) + "% vida e dano."
                : "Técnicas com preparação: -" + (power * 2) + "% custo.");
            if (!trait.isEmpty()) tooltip.add("Assinaturas iguais: vale apenas a maior.");
        }
    }

    /**
     * Iron-tier sword with the same tier rarity and NBT-driven name and tooltip as accessories.
     */
    public static class Blade extends ItemSword {
        final String label;
        Blade() { this("exoorigens", "sword", "Espada"); }
        public Blade(String domain, String path, String label) {
            super(Item.ToolMaterial.IRON);
            this.label = label;
            setRegistryName(domain, path);
            func_77655_b(domain + "." + path);
        }
        @Override public EnumRarity func_77613_e(ItemStack stack) {
            int tier = Math.max(0, Math.min(3, tag(stack).func_74762_e("tier")));
            return new EnumRarity[] {EnumRarity.COMMON, EnumRarity.UNCOMMON,
                EnumRarity.RARE, EnumRarity.EPIC}[tier];
        }
        @Override public boolean func_77636_d(ItemStack stack) { return stack.func_77948_v(); }
        @Override public String func_77653_i(ItemStack stack) { return name(label, stack); }
        @Override
        public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean held) {
            ensure(stack, world);
        }
        @Override
        public void func_77622_d(ItemStack stack, World world, EntityPlayer player) {
            crafted(stack, world, player);
        }
        @Override
        @SideOnly(Side.CLIENT)
        public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
            tooltip(stack, tooltip);
        }
    }

    /**
     * Entries are null until install has run.
     */
    public static Item[] accessories() {
        return new Item[] {RING, AMULET, BRACELET, BROOCH, CAPE};
    }

    /**
     * Armament decoration always runs first; the trait roll then applies only to accessories above
     * tier 0.
     */
    public static void annotate(ItemStack stack, Random random) {
        Armament.decorate(stack, random);
        NBTTagCompound tag = tag(stack);
        if (stack.func_77973_b() instanceof Accessory && tag.func_74762_e("tier") > 0
            && !tag.func_74764_b("relicTrait") && random.nextFloat() < .65f) {
            tag.func_74778_a("relicTrait", new String[] {"parry", "summon", "channel"}[
                random.nextInt(3)]);
            // Power is tier + 1 capped at 4, e.g. tier 1 gives 2 and tier 3 or higher gives 4.
            tag.func_74768_a("relicPower", Math.min(4, 1 + tag.func_74762_e("tier")));
        }
    }

    public static String signature(NBTTagCompound tag) {
        // Unknown or missing traits yield an empty string, which callers treat as "no signature".
        return tag.func_74779_i("relicTrait").equals("parry") ? "Vigília"
            : tag.func_74779_i("relicTrait").equals("summon") ? "Elo Guardião"
            : tag.func_74779_i("relicTrait").equals("channel") ? "Corrente Arcana" : "";
    }

    public static Item BRACELET, BROOCH, CAPE;
    public static void install() { install(true); }

    /**
     * Replaces all item instances, so it must run once, before registration and before any roll or
     * recipe uses them.
     */
    public static void install(boolean seedLegacyFamily) {
        RING = new Accessory("ring", "Anel", 0);
        AMULET = new Accessory("amulet", "Amuleto", 2);
        SWORD = new Blade();
        BRACELET = new Accessory("bracelet", "Braçadeira", 3);
        BROOCH = new Accessory("brooch", "Broche", 4);
        CAPE = new Accessory("cape", "Capa", 5);
        if (seedLegacyFamily) LegacyIntegration.install();
    }

    public static ItemStack rollEquipment(Random random, int level, int potential) {
        // Every entry is equally likely; RING is listed twice among the seven fixed items, so it
        // has double the odds of each other item.
        int all = 7 + ArsenalArmor.ITEMS.length + ArsenalMod.GUNS.length
            + MedievalWeapons.ITEMS.length + FamilyWeapons.ITEMS.length;
        int selected = random.nextInt(all);
        Item item;
        // Each branch subtracts the size of the tables already passed, turning selected into a
        // local index. E.g. with 4 armour pieces, 3 guns and 5 medieval weapons, 15 becomes 8,
        // then 4, then 1, choosing MedievalWeapons.ITEMS[1].
        if (selected < 7) item = new Item[] {RING, RING, AMULET, SWORD, BRACELET, BROOCH, CAPE}[selected];
        else if ((selected -= 7) < ArsenalArmor.ITEMS.length) item = ArsenalArmor.ITEMS[selected];
        else if ((selected -= ArsenalArmor.ITEMS.length) < ArsenalMod.GUNS.length)
            item = ArsenalMod.GUNS[selected];
        else if ((selected -= ArsenalMod.GUNS.length) < MedievalWeapons.ITEMS.length)
            item = MedievalWeapons.ITEMS[selected];
        else item = FamilyWeapons.ITEMS[selected - MedievalWeapons.ITEMS.length];
        ItemStack stack = new ItemStack(item);
        // The generated roll becomes the stack's whole tag, and annotate then adds to it.
        stack.func_77982_d(EquipmentRoll.generate(random, level, potential));
        annotate(stack, random);
        return stack;
    }

    @SubscribeEvent
    public void recipes(RegistryEvent.Register<IRecipe> event) {
        GameRegistry.addShapedRecipe(new ResourceLocation("exoorigens:bracelet"), null,
            new ItemStack(BRACELET), " I ", "S S", " I ", 'I', Items.field_151042_j, 'S', Items.field_151007_F);
        GameRegistry.addShapedRecipe(new ResourceLocation("exoorigens:brooch"), null,
            new ItemStack(BROOCH), " G ", "GLG", " G ", 'G', Items.field_151074_bl,
            'L', Items.field_151100_aR);
        GameRegistry.addShapedRecipe(new ResourceLocation("exoorigens:cape"), null,
            new ItemStack(CAPE), "S S", "LLL", "LLL", 'S', Items.field_151007_F, 'L', Items.field_151116_aA);
        GameRegistry.addShapedRecipe(new ResourceLocation("exoorigens:ring"), null,
            new ItemStack(RING), " I ", "I I", " I ", 'I', Items.field_151042_j);
        GameRegistry.addShapedRecipe(new ResourceLocation("exoorigens:amulet"), null,
            new ItemStack(AMULET), " S ", "SGS", " S ", 'S', Items.field_151007_F,
            'G', Items.field_151042_j);
        // Adds better versions of the ring and amulet: the tier 1 gem gives quality 30 and the
        // tier 2 gem gives 60.
        for (int tier = 1; tier <= 2; tier++) {
            Item gem = tier == 1 ? Items.field_151043_k : Items.field_151045_i;
            GameRegistry.addShapedRecipe(new ResourceLocation("exoorigens:ring_" + tier), null,
                quality(RING, 30 * tier), " M ", "M M", " M ", 'M', gem);
            GameRegistry.addShapedRecipe(new ResourceLocation("exoorigens:amulet_" + tier), null,
                quality(AMULET, 30 * tier), " S ", "SMS", " S ", 'S', Items.field_151007_F, 'M', gem);
        }
        GameRegistry.addShapedRecipe(new ResourceLocation("exoorigens:sword"), null, new ItemStack(SWORD),
            " I ", " I ", "RSR", 'I', Items.field_151042_j, 'S', Items.field_151055_y, 'R', Items.field_151137_ax);
    }
}
