/*
 * Creates every gardalix shot sound, registers them when the sound registry event fires, and
 * chooses which ones to play for a shot. launchSound() maps a weapon's registry name to a body
 * sound. impact() plays a hit cue scaled by the gun profile. present() tags a mana-weapon
 * projectile with an audio descriptor, then plays a body sound with an element layer on top.
 * ELEMENTS and BODIES are filled in the static block in the same order as EquipmentRoll.ELEMENTS
 * and BODY_NAMES, so a name is turned into a sound by finding its position in those lists.
 * present() limits launch sounds per shooter with a tick stored in the player's data.
 */
package br.gardalix;

import br.exomod.entity.EntityExoFireball;
import br.exomod.skills.ActiveSkillDefinition;
import br.exomod.skills.ActiveSkillRegistry;

import java.util.Arrays;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/** Distinct sounds for every gun body and bullet element family. */
public final class ShotAudio
{
    /**
     * The sound id and the registry name are both gardalix:<n>, so the sounds.json key must
     * equal n.
     */
    private static SoundEvent make(String n) { return new SoundEvent(new ResourceLocation("gardalix", n)).setRegistryName("gardalix", n); }
    public static final SoundEvent LIGHT = make("shot_light"), HEAVY = make("shot_heavy"), RAPID = make("shot_rapid");
    public static final SoundEvent IMPACT_FLESH = make("impact_flesh"), IMPACT_METAL = make("impact_metal"), IMPACT_STONE = make("impact_stone");
    public static final SoundEvent CHARGE = make("charge_ready");
    /**
     * Filled by position from EquipmentRoll.ELEMENTS, in the order that present() uses to index
     * this array.
     */
    public static final SoundEvent[] ELEMENTS = new SoundEvent[EquipmentRoll.ELEMENTS.length];
    /**
     * Order matters: BODIES[i] is the sound for BODY_NAMES[i], and any lookup that misses falls
     * back to index 0, the pistol body.
     */
    public static final String[] BODY_NAMES = {"pistol","rifle","sniper","rapid","revolver","heavy_pistol","flintlock","arcane","heavy","cannon","suppressed"};
    public static final SoundEvent[] BODIES = new SoundEvent[BODY_NAMES.length];
    static
    {
        // Each element name e becomes the sound shot_e, and each body name b becomes body_b.
        for (int i = 0; i < ELEMENTS.length; i++)
            ELEMENTS[i] = make("shot_" + EquipmentRoll.ELEMENTS[i]);
        for (int i = 0; i < BODIES.length; i++) BODIES[i] = make("body_" + BODY_NAMES[i]);
    }

    @SubscribeEvent public void sounds(RegistryEvent.Register<SoundEvent> e)
    {
        // Every event built by make() goes through one of these three calls: the seven fixed
        // sounds, then both arrays.
        e.getRegistry().registerAll(LIGHT, HEAVY, RAPID, IMPACT_FLESH, IMPACT_METAL, IMPACT_STONE, CHARGE);
        e.getRegistry().registerAll(ELEMENTS);
        e.getRegistry().registerAll(BODIES);
    }

    /** Dispatch launch noise by the actual gun body, independent of element. */
    public static SoundEvent launchSound(ItemStack stack)
    {
        String r = stack.func_77973_b().getRegistryName().func_110623_a();
        // The two bow-type items skip the body table and get one fixed vanilla sound event.
        if (r.equals("arcane_bow") || r.equals("runic_crossbow"))
            return SoundEvents.field_187737_v;
        // A silenced gun always uses the suppressed body, whatever its design says. Otherwise the
        // design's sound name is used, so a design whose sound is "heavy" maps to index 8.
        String body = new GunProfile(stack).silenced ? "suppressed" : WeaponDesign.get(r).sound;
        // indexOf gives -1 for a name not in BODY_NAMES, and max(0, ...) turns that into the
        // pistol body.
        return BODIES[Math.max(0, Arrays.asList(BODY_NAMES).indexOf(body))];
    }

    public static void impact(Entity at, ItemStack weapon, boolean flesh, boolean armored)
    {
        GunProfile g = new GunProfile(weapon);
        // Plays the cue at half the entity's height. A living flesh hit is metal when armored and
        // flesh otherwise, and anything else is stone. Volume is 0.24 when silenced and 0.62
        // otherwise. Pitch drops to 0.82 for bore 3 or more.
        at.field_70170_p.func_184148_a(null, at.field_70165_t, at.field_70163_u + at.field_70131_O * 0.5, at.field_70161_v,
            flesh ? (armored ? IMPACT_METAL : IMPACT_FLESH) : IMPACT_STONE,
            SoundCategory.PLAYERS, g.silenced ? 0.24F : 0.62F, g.bore >= 3 ? 0.82F : 1.0F);
    }

    public static void present(EntityExoFireball projectile, EntityPlayer shooter, ItemStack weapon)
    {
        // Only mana-weapon items whose projectile skill requires a mana weapon get past the next
        // checks; other shots get no descriptor and no sound.
        if (!(weapon.func_77973_b() instanceof ItemManaWeapon)) return;
        NBTTagCompound shot = new NBTTagCompound();
        projectile.func_70014_b(shot);
        ActiveSkillDefinition definition = ActiveSkillRegistry.get(shot.func_74779_i("exoSkill"));
        if (definition == null || !definition.requiresManaWeapon) return;
        GunProfile g = new GunProfile(weapon);
        String el = EquipmentData.tag(weapon).func_74779_i("element");
        int index = Arrays.asList(EquipmentRoll.ELEMENTS).indexOf(el);
        // An unknown or empty element falls back to arcano at index 10, so ELEMENTS[index] below
        // always has a valid position.
        if (index < 0) { el = "arcano"; index = 10; }
        // PIERCE forces length 4 and bore 1, and silenced forces length 1 and bore 1. CHARGED only
        // overrides bore, to 4. For example, a charged, unsilenced gun with length 2 keeps length
        // 2 and gets bore 4.
        int length = g.mode == FireMode.PIERCE ? 4 : g.silenced ? 1 : g.length;
        int bore = g.mode == FireMode.PIERCE ? 1 : g.silenced ? 1 : g.mode == FireMode.CHARGED ? 4 : g.bore;
        // Per-projectile descriptor read when the flight sound starts.
        projectile.element = "ARSENAL|" + el + "|" + length + "|" + bore + "|"
            + g.mechanism + "|" + (((ItemManaWeapon)weapon.func_77973_b()).rifle ? 1 : 0);
        // The descriptor is written before the throttle, so every projectile carries it even when
        // its launch sound is skipped.
        long now = shooter.field_70170_p.func_82737_E();
        NBTTagCompound shooterData = shooter.getEntityData();
        // Launch sounds are throttled to one per 3 ticks per shooter. With a stored tick of 100,
        // tick 102 returns here, while tick 103 plays and stores 103.
        if (shooterData.func_74764_b("arsenalAudioTick") && now - shooterData.func_74763_f("arsenalAudioTick") < 3) return;
        shooterData.func_74772_a("arsenalAudioTick", now);
        String weaponPath = weapon.func_77973_b().getRegistryName().func_110623_a();
        // Bows play launchSound() at volume 0.7, with pitch 1.1 for arcane_bow and 0.85 for
        // runic_crossbow, and get no element layer.
        if (weaponPath.equals("arcane_bow") || weaponPath.equals("runic_crossbow"))
        {
            shooter.field_70170_p.func_184148_a(null, shooter.field_70165_t, shooter.field_70163_u, shooter.field_70161_v, launchSound(weapon),
                SoundCategory.PLAYERS, 0.7F, weaponPath.equals("arcane_bow") ? 1.1F : 0.85F);
            return;
        }
        WeaponDesign design = WeaponDesign.get(weapon.func_77973_b().getRegistryName().func_110623_a());
        String body = g.silenced ? "suppressed" : design.sound;
        int bodyIndex = Arrays.asList(BODY_NAMES).indexOf(body);
        SoundEvent bodySound = BODIES[Math.max(0, bodyIndex)];
        // Volume steps: silenced 0.28, cannon 1.85, heavy 1.5, a rifle design 1.05, and everything
        // else 0.78.
        float volume = g.silenced ? 0.28F : body.equals("cannon") ? 1.85F : body.equals("heavy") ? 1.5F : design.rifle ? 1.05F : 0.78F;
        // Pitch drops 0.012 per bore. A cannon with bore 3 plays at 0.82 - 0.036 = 0.784.
        float pitch = (body.equals("cannon") ? 0.82F : body.equals("heavy") || body.equals("heavy_pistol") ? 0.88F : 1.02F) - g.bore * 0.012F;
        shooter.field_70170_p.func_184148_a(null,shooter.field_70165_t,shooter.field_70163_u,shooter.field_70161_v,bodySound,SoundCategory.PLAYERS,volume,pitch);
        // Element layer on top of the body sound; silenced shots have none.
        float elementVolume = g.silenced ? 0.0F : design.sound.equals("arcane") ? 0.24F : 0.055F;
        // The volume is keyed on design.sound, not body, so an unsilenced arcane design layers its
        // element at 0.24 and others only at 0.055.
        if (elementVolume > 0F) shooter.field_70170_p.func_184148_a(null, shooter.field_70165_t, shooter.field_70163_u, shooter.field_70161_v, ELEMENTS[index], SoundCategory.PLAYERS, elementVolume, 1F);
    }
}
