/*
 * Holds server combat switches and damage factors as static fields, filled from a Forge
 * configuration file in the combat category and written back to it.
 */
package br.gardalix;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/** Config de combate: duas maos, requisitos de armas e alcance de hastes. */
public final class ArsenalRules {
    /**
     * These defaults apply until load runs, and they match the defaults passed to the config
     * reads.
     */
    public static boolean twoHands = true, requirements = true, extendedReach = true;
    public static double occupiedDamage = 0.55D, damageScale = 1D;
    private static Configuration config;

    /**
     * Forge clamps each float read to its range, so occupiedDamage stays within 0.1–1 and
     * damageScale within 0.25–3. The closing save then writes any entries missing from the file.
     */
    public static void load(File file){
        config=new Configuration(file); config.load();
        twoHands=config.getBoolean("twoHands","combat",true,"Weapons needing two hands disable offhand use");
        requirements=config.getBoolean("requirements","combat",true,"Level and attribute requirements for new weapon families");
        extendedReach=config.getBoolean("extendedReach","combat",true,"Server validated polearm reach; does not extend block reach");
        occupiedDamage=config.getFloat("occupiedDamage","combat",0.55F,0.1F,1F,"Damage factor with an occupied offhand");
        damageScale=config.getFloat("damageScale","combat",1F,0.25F,3F,"Contact and weapon technique damage scale");
        save();
    }
    /**
     * Does nothing before load has set config; otherwise it stores the current static values, so
     * changes made at runtime persist.
     */
    public static void save(){ if(config==null)return; config.get("combat","twoHands",twoHands).set(twoHands); config.get("combat","requirements",requirements).set(requirements); config.get("combat","extendedReach",extendedReach).set(extendedReach); config.get("combat","occupiedDamage",occupiedDamage).set(occupiedDamage); config.get("combat","damageScale",damageScale).set(damageScale); config.save(); }
}
