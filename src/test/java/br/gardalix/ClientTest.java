/*
 * Runs the client side of the mod after one shared client load: the arsenal options screen, rules
 * received from the server, item tints and model variants, the bow pull, reach clicks, render
 * layers and hand hooks. Tests set static state on MC, ArsenalRules or ArsenalClientSettings
 * directly, and put back some of the values that later tests read. connect pairs a new local
 * player with a logged-in server player through that player's connection, so screen clicks and
 * mouse events reach the server handlers. click presses inside a button so that the screen's own
 * routing picks it.
 */
package br.gardalix;

import static org.junit.jupiter.api.Assertions.*;

import br.exoapi.ExoServices;
import br.exomod.client.ExoMenuState;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.client.renderer.ItemMeshDefinition;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.client.event.MouseEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J22–J28: the mod loaded as a client. */
class ClientTest {
    static final Minecraft MC = Minecraft.func_71410_x();

    /**
     * One load serves every test in the class, and all the tests share its static state.
     */
    @BeforeAll static void load() { Game.load("client"); }

    /** J22, J23: the opener registered with ExoServices, local toggles saved, Back. */
    @Test void optionsScreenSavesLocalTogglesAndGoesBack() throws Exception {
        GuiScreen parent = new GuiScreen();
        ExoServices.openScreen("arsenal", parent);
        GuiScreen screen = MC.field_71462_r;
        assertTrue(screen instanceof GuiArsenalOptions);
        // Button 0 turns weapon motion off and button 3 sets detail to 0. The clicks alone write
        // both values to gardalix-client.cfg, with engraving left true.
        click(screen, 0); click(screen, 3);
        List<String> cfg = Files.readAllLines(new File(Game.config, "gardalix-client.cfg").toPath());
        assertTrue(cfg.contains("visual.weaponMotion=false") && cfg.contains("visual.detail=0") && cfg.contains("visual.engraving=true"), cfg.toString());
        // Button 12 is Back and returns to the parent passed to openScreen.
        click(screen, 12);
        assertSame(parent, MC.field_71462_r);
        // Puts back the two settings the clicks changed, since other tests read them.
        ArsenalClientSettings.motion = true; ArsenalClientSettings.detail = 1;
    }

    /** J23: server rows need the admin flag; admin clicks send the next value, wrapping; cfg values round. */
    @Test void serverRowsAreForAdminsAndSendTheNextValue() throws Exception {
        EntityPlayerMP server = connect("Rui");
        // Starting values whose next steps are checked below: 1 wraps to 0.25, and 2 wraps to 0.5.
        ArsenalRules.occupiedDamage = 1; ArsenalRules.damageScale = 2;
        ExoServices.openScreen("arsenal", null);
        GuiArsenalOptions screen = (GuiArsenalOptions) MC.field_71462_r;
        // Button 11 brings up the server rows.
        click(screen, 11);
        // The row stays disabled until the last state received grants the admin flag.
        assertFalse(button(screen, 3).field_146124_l);
        Game.SERVER.func_184103_al().ops.put("Rui", 2); // the client has not heard of it yet
        click(screen, 3);
        // Neither a click nor a direct action call on the button sends a change. The client goes
        // by the admin flag it was last sent, not by the server's operator list.
        screen.func_146284_a(button(screen, 3));
        assertEquals(1, ArsenalRules.occupiedDamage);

        ExoServices.openScreen("arsenal", null); // asks for the rules again
        screen = (GuiArsenalOptions) MC.field_71462_r;
        click(screen, 11);
        click(screen, 3);
        // From 1 the value wraps to the lowest step, 0.25, and the client's copy of the server
        // rules follows it.
        assertEquals(.25, ArsenalRules.occupiedDamage);
        assertEquals(.25, GuiArsenalOptions.SERVER.func_74769_h("occupied"));
        // The next rule change is made five ticks later, as in the admin test in CombatRulesTest.
        Game.tick(5);
        click(screen, 4);
        // Damage scale 2 likewise wraps, to 0.5.
        assertEquals(.5, ArsenalRules.damageScale);
        assertEquals(.5, GuiArsenalOptions.SERVER.func_74769_h("damage"));

        ArsenalRules.occupiedDamage = .7; ArsenalRules.save(); // read back through getFloat: 0.699999988
        ArsenalRules.load(new File(Game.config, "gardalix.cfg"));
        ExoServices.openScreen("arsenal", null);
        screen = (GuiArsenalOptions) MC.field_71462_r;
        click(screen, 11);
        // The label shows 0.699999988 rounded to 70%.
        assertEquals("Mão ocupada: 70% dano", button(screen, 3).field_146126_j);
        Game.tick(5);
        click(screen, 3);
        // 0.85 is the step after 0.7, so the value read back as 0.699999988 counted as 0.7 when
        // the next one was chosen.
        assertEquals(.85, ArsenalRules.occupiedDamage);
    }

    /** J24: rules received on the client; missing keys read false or 0. */
    @Test void receivedRulesReplaceTheClientsAndMissingKeysReadFalseOrZero() {
        EntityPlayerMP player = Game.player("Ana");
        // These values are set first and are absent from the received rules, which shows they are
        // cleared rather than kept.
        ArsenalRules.requirements = ArsenalRules.extendedReach = true; ArsenalRules.occupiedDamage = .55;
        NBTTagCompound rules = new NBTTagCompound();
        rules.func_74757_a("twoHands", true); rules.func_74780_a("damage", 1.5);
        // The asserts directly after the send show that the State is applied within the send call.
        ArmamentNetwork.NET.sendTo(new ArmamentNetwork.State(rules), player);
        assertTrue(ArsenalRules.twoHands);
        assertEquals(1.5, ArsenalRules.damageScale);
        assertFalse(ArsenalRules.requirements || ArsenalRules.extendedReach);
        // An absent key leaves occupiedDamage at 0, not at some default.
        assertEquals(0, ArsenalRules.occupiedDamage);
        // GuiArsenalOptions.SERVER ends up equal to the received compound.
        assertEquals(rules, GuiArsenalOptions.SERVER);
    }

    /** J25: a weapon's tint layers; sword, armour and bow model variants. */
    @Test void tintLayersAndModels() {
        // A rifle with weapon schema 1, finish 5 and the fire element.
        ItemStack gun = tagged(ArsenalMod.RIFLE, "finish", 5);
        gun.func_77978_p().func_74768_a("weaponSchema", 1); gun.func_77978_p().func_74778_a("element", "fogo");
        // Tint indexes 0 to 4 each give a colour, and indexes 2 and 4 give the same one.
        assertArrayEquals(new int[] {7417504, 11183302, 16744522, 9953007, 16744522},
            IntStream.range(0, 5).map(tint -> MC.func_184125_al().func_186728_a(gun, tint)).toArray());

        ItemStack sword = tagged(EquipmentData.SWORD, "style", 3);
        // Swords register 32 model variants.
        assertEquals(32, ModelBakery.VARIANTS.get(EquipmentData.SWORD).size());
        assertEquals("exoorigens:sword_3#inventory", model(sword));
        ArsenalClientSettings.detail = 0;
        // With detail at 0, the mesh picks the simple model of the same style. Detail is set back
        // to 1 for the other tests.
        assertEquals("exoorigens:sword_simple_3#inventory", model(sword));
        ArsenalClientSettings.detail = 1;

        Item chest = item("lamellar_chestplate"), bow = item("arcane_bow");
        assertEquals(32, ModelBakery.VARIANTS.get(chest).size());
        // Coverage 2 on this chestplate selects variant 26 of its 32.
        assertEquals("gardalix:lamellar_chestplate_26#inventory", model(tagged(chest, "coverage", 2)));
        // A special piece with no tag uses its fixed index, 36.
        assertEquals("gardalix:inferno_chestplate_36#inventory", model(new ItemStack(item("inferno_chestplate"))));
        // Bows register 128 variants, which include pull stages and simple forms.
        assertEquals(128, ModelBakery.VARIANTS.get(bow).size());
        assertTrue(ModelBakery.VARIANTS.get(bow).toString().contains("gardalix:arcane_bow_pull2_simple_15#inventory"));
    }

    /** J26: the bow's pull for the local player follows the Exo channel. */
    @Test void bowPullFollowsTheLocalPlayersChannel() {
        EntityPlayerSP local = new EntityPlayerSP(new World(true), "Bia");
        // The pull property follows the Exo channel only for MC's local player.
        MC.field_71439_g = local;
        IItemPropertyGetter pull = item("arcane_bow").func_185045_a(new ResourceLocation("gardalix", "pull"));
        ItemStack bow = new ItemStack(item("arcane_bow"));
        // A 20-tick channel that is 10 ticks in reads as half pulled.
        ExoMenuState.current = channel(20); ExoMenuState.elapsed = 10;
        assertEquals(.5f, pull.func_185085_a(bow, local.field_70170_p, local));
        // Any other player reads 0, even while the local player is channelling.
        assertEquals(0f, pull.func_185085_a(bow, local.field_70170_p, new EntityPlayerSP(local.field_70170_p, "Other")));
        ExoMenuState.elapsed = 30;
        // Past the duration the pull reads 1, not 1.5.
        assertEquals(1f, pull.func_185085_a(bow, local.field_70170_p, local));
        ExoMenuState.current = channel(0);
        // A channel with zero duration reads 0.
        assertEquals(0f, pull.func_185085_a(bow, local.field_70170_p, local));
    }

    /** J27: a reach click that hits nothing strikes the aimed entity on the server. */
    @Test void reachClickStrikesTheAimedEntity() {
        EntityPlayerMP server = connect("Caio");
        EntityPlayerSP local = MC.field_71439_g;
        // Both copies of the player stand at x 100, and the target is 3 blocks along z.
        server.func_70107_b(100, 0, 0); local.func_70107_b(100, 0, 0);
        MC.field_71441_e = local.field_70170_p; MC.field_71415_G = true; MC.field_71462_r = null;
        // Reach on, requirements off and damage scale 1, so only reach decides the outcome.
        ArsenalRules.extendedReach = true; ArsenalRules.requirements = false; ArsenalRules.damageScale = 1;
        EntityLivingBase target = new EntityLivingBase(Game.WORLD);
        target.func_70107_b(100, 0, 3); Game.WORLD.func_72838_d(target);
        // The client world gets the same entity object, so its id matches the server's.
        local.field_70170_p.field_72996_f.add(target); // the client's copy, same id
        ItemStack spear = new ItemStack(item("spear"));
        server.func_184611_a(EnumHand.MAIN_HAND, spear); local.func_184611_a(EnumHand.MAIN_HAND, spear);
        float health = target.func_110143_aJ();

        // When the crosshair already hits the target, the click is left to the normal attack and
        // is not cancelled.
        MC.field_71476_x = new RayTraceResult(target);
        assertFalse(post(new MouseEvent(0, true)));
        MC.field_71476_x = null;
        // With nothing aimed at and a battle mace in hand, the click passes through untouched: no
        // swing and no damage.
        local.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("battle_mace")));
        assertFalse(post(new MouseEvent(0, true)));
        assertNull(local.swingingHand);
        assertEquals(health, target.func_110143_aJ());

        // With the spear back in hand and nothing under the crosshair, the handler cancels the
        // click and swings the main hand, and the server damages the aimed target.
        local.func_184611_a(EnumHand.MAIN_HAND, spear);
        assertTrue(post(new MouseEvent(0, true)));
        assertEquals(EnumHand.MAIN_HAND, local.swingingHand);
        assertTrue(target.func_110143_aJ() < health);
    }

    /** J28: each renderer gets its layer once; the hand hooks (drawing itself needs GL). */
    @Test void layersInstallOnceAndHandHooksCancel() {
        RenderManager manager = MC.func_175598_ae();
        // A renderer with a biped model gets a layer, while one with a plain ModelBase gets none.
        RenderLivingBase<EntityLivingBase> biped = new RenderLivingBase<>(manager, new ModelBiped()), blob = new RenderLivingBase<>(manager, new ModelBase());
        RenderPlayer steve = manager.getSkinMap().get("default");
        EntityPlayerSP local = new EntityPlayerSP(new World(true), "Davi");
        // Every event is posted twice, which shows that each renderer receives its layers only
        // once.
        for (int i = 0; i < 2; i++) {
            post(new RenderLivingEvent.Pre<>(local, biped)); post(new RenderLivingEvent.Pre<>(local, blob));
            post(new RenderLivingEvent.Pre<>(local, steve)); post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            post(new RenderPlayerEvent.Pre(local, steve));
        }
        assertEquals("[LivingPair]", names(biped));
        assertEquals("[]", names(blob));
        assertEquals("[PairLayer, EnergyArmorLayer]", names(steve));
        // The slim renderer, which no event here targets, still carries PairLayer but not
        // EnergyArmorLayer.
        assertEquals("[PairLayer]", names(manager.getSkinMap().get("slim")));

        MC.field_71439_g = local; MC.field_71462_r = null; ArsenalRules.twoHands = true;
        local.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item("greatsword")));
        // With the two-hands rule on and a greatsword in the main hand, rendering the off hand is
        // cancelled.
        assertTrue(post(new RenderSpecificHandEvent(EnumHand.OFF_HAND, 0, 0, ItemStack.field_190927_a)));
        ItemStack pistol = new ItemStack(ArsenalMod.PISTOL);
        local.func_184611_a(EnumHand.MAIN_HAND, pistol);
        // A pistol's main-hand render is not cancelled.
        assertFalse(post(new RenderSpecificHandEvent(EnumHand.MAIN_HAND, 0, 0, pistol)));
    }

    /** Logs a player in and connects the local client player to it. */
    private static EntityPlayerMP connect(String name) {
        EntityPlayerMP server = Game.player(name);
        EntityPlayerSP local = new EntityPlayerSP(new World(true), name);
        // The client's handler writes into the server player's connection, so anything this client
        // sends reaches that player on the server.
        local.field_71174_a = new NetHandlerPlayClient(server.field_71135_a);
        MC.field_71439_g = local;
        return server;
    }
    private static GuiButton button(GuiScreen screen, int id) { return screen.field_146292_n.stream().filter(b -> b.field_146127_k == id).findFirst().get(); }
    /**
     * Presses the left button one pixel inside the button's top-left corner.
     */
    private static void click(GuiScreen screen, int id) throws Exception { GuiButton b = button(screen, id); screen.func_73864_a(b.field_146128_h + 1, b.field_146129_i + 1, 0); }
    private static boolean post(Event event) { return MinecraftForge.EVENT_BUS.post(event); }
    private static Item item(String path) { return Item.field_150901_e.func_82594_a(new ResourceLocation("gardalix", path)); }
    private static ItemStack tagged(Item item, String key, int value) { ItemStack s = new ItemStack(item); NBTTagCompound t = new NBTTagCompound(); t.func_74768_a(key, value); s.func_77982_d(t); return s; }
    /**
     * Asks the item's registered mesh definition which model location it picks for this stack.
     */
    private static String model(ItemStack stack) { ItemMeshDefinition mesh = ModelLoader.MESHES.get(stack.func_77973_b()); return mesh.func_178113_a(stack).toString(); }
    /**
     * A channel for the raio skill lasting duration ticks. ExoMenuState.elapsed tells how far into
     * it the player is.
     */
    private static NBTTagCompound channel(int duration) { NBTTagCompound c = new NBTTagCompound(); c.func_74778_a("skill", "raio"); c.func_74768_a("duration", duration); return c; }
    /**
     * The simple class names of the layers installed on the renderer, in order.
     */
    private static String names(RenderLivingBase<?> renderer) { return renderer.field_177097_h.stream().map(l -> l.getClass().getSimpleName()).collect(Collectors.toList()).toString(); }
}
