// The start on the stand-in host: does the game's part of loading the mod (config folder, the mod
// classes, the side's proxy, pre-init, then the registry, model and colour events) and prints what
// was registered. Tests load the mod through load().
package standin;

import br.exoapi.ExoServices;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelBakery;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class Launcher {
    /** Load order: exomod (with exoapi) before the arsenal, as its dependencies ask. */
    private static final String[] MODS = {"br.exomod.ExoMod", "br.gardalix.ArsenalMod"};

    public static List<Object> load(String side, File configDir) throws Exception {
        boolean client = side.equals("client");
        configDir.mkdirs();
        Loader.instance().configDir = configDir;
        Loader.LOADED.addAll(Arrays.asList("exoapi", "exomod", "gardalix"));
        try { Class.forName("br.exoorigens.Gear"); Loader.LOADED.add("exoorigens"); } catch (ClassNotFoundException absent) { }
        if (client) Minecraft.func_71410_x().renderManager = new RenderManager();
        List<Object> mods = new ArrayList<>();
        for (String name : MODS) {
            Class<?> type = Class.forName(name);
            Object mod = type.getDeclaredConstructor().newInstance();
            for (Field field : type.getDeclaredFields()) {
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                if (proxy != null) field.set(null, Class.forName(client ? proxy.clientSide() : proxy.serverSide()).getDeclaredConstructor().newInstance());
            }
            // Every @Mod.EventHandler method is handed a pre-init event, and no init or post-init
            // follows. FML instead gives each handler the event matching its parameter type,
            // across all loading stages.
            for (Method method : type.getMethods()) if (method.isAnnotationPresent(Mod.EventHandler.class)) method.invoke(mod, new FMLPreInitializationEvent(configDir));
            mods.add(mod);
        }
        // Only items, recipes and sounds get a Register event here. Forge also fires one for
        // blocks, ahead of items, and for its other registries.
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(IRecipe.class, ForgeRegistries.RECIPES));
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(SoundEvent.class, ForgeRegistries.SOUND_EVENTS));
        if (client) {
            MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
            MinecraftForge.EVENT_BUS.post(new ColorHandlerEvent.Item(Minecraft.func_71410_x().func_184125_al()));
        }
        return mods;
    }

    public static void main(String[] args) throws Exception {
        String side = args.length > 0 ? args[0] : "server";
        File configDir = new File(args.length > 1 ? args[1] : "run/" + side + "/config");
        load(side, configDir);
        System.out.println("side: " + side);
        System.out.println("config: " + configDir.getAbsolutePath() + " " + Arrays.toString(configDir.list()));
        System.out.println("items: " + ForgeRegistries.ITEMS.getValuesCollection().size());
        System.out.println("recipes: " + ForgeRegistries.RECIPES.getValuesCollection().size());
        System.out.println("sounds: " + ForgeRegistries.SOUND_EVENTS.getValuesCollection().size());
        if (side.equals("client")) {
            System.out.println("screen openers: " + ExoServices.clientScreens().size());
            System.out.println("model meshes: " + ModelLoader.MESHES.size() + ", variant sets: " + ModelBakery.VARIANTS.size());
            System.out.println("colour handlers: " + Minecraft.func_71410_x().func_184125_al().handlers.size());
        }
    }
}
