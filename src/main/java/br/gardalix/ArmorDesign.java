/*
 * Turns an armor stack's equipment NBT into fixed appearance values: a family, three shape
 * variants, a finish, a tier, three colors and an element glow color. Colors are picked from the
 * palette tables or scaled by family and finish. key joins the deciding values into one string.
 */
package br.gardalix;

import java.util.Arrays;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** Visual identity derived from a piece's equipment NBT. */
public final class ArmorDesign {
    /**
     * FAMILIES, NAMES and MAIN each hold 13 entries, and MAIN is indexed by family.
     */
    public static final String[] FAMILIES = {"elo", "medieval", "noble", "shadow", "plate", "raider", "lamellar", "warden", "eyepatch", "oni_mask", "ranger_hood", "runic_chestplate", "inferno_chestplate"};
    public static final String[] NAMES = {"Elo arcano", "Medieval", "Nobre", "Sombrio", "Placas", "Saqueador", "Lamelar", "Guardião", "Tapa-olho", "Máscara Oni", "Capuz de explorador", "Peitoral rúnico", "Peitoral da fornalha"};
    public final int family, coverage, shoulder, detail, finish, primary, secondary, trim, glow, tier; public final long identity;
    private static final int[] MAIN = {9608881,9871013,11909823,3488329,11384251,7956566,8751750,8031360,3421245,10700608,6058850,8225177,7891813};
    private static final int[] CLOTH = {3427184,5325128,6046299,2370619,3754068,5064505,4020053,3492668};
    private static final int[] ACCENTS = {12167033,11385286,13677684,11306356,10334654,12164983,10992816,13022360};
    public ArmorDesign(ItemStack stack) {
        NBTTagCompound n = EquipmentData.tag(stack); int special = Appearance.special(stack);
        // A special appearance overrides the item's own family and maps to family 8 and up. Items
        // that are not an armor Piece use family 0.
        family = special >= 0 ? 8 + special : stack.func_77973_b() instanceof ArsenalArmor.Piece ? ((ArsenalArmor.Piece)stack.func_77973_b()).family : 0;
        // floorMod keeps negative or out-of-range NBT values within 0 to 3, e.g. -1 becomes 3.
        coverage = Math.floorMod(n.func_74762_e("coverage"),4); shoulder = Math.floorMod(n.func_74762_e("ornament"),4); detail = Math.floorMod(n.func_74762_e("mechanism"),4);
        // finish falls back to the "style" key when absent and wraps to the 8 accent entries; tier
        // is clamped to 0 to 3.
        finish = Math.floorMod(n.func_74764_b("finish") ? n.func_74762_e("finish") : n.func_74762_e("style"),ACCENTS.length); tier = Math.max(0, Math.min(3, n.func_74762_e("tier")));
        // Primary brightness rises with finish, from 0.91 at finish 0 to 1.085 at finish 7. Cloth
        // is picked by (family + finish) mod 8, e.g. family 10 with finish 3 uses entry 5.
        identity = n.func_74763_f("identity"); primary = shade(MAIN[family], .91 + finish * .025); secondary = shade(CLOTH[(family+finish)%CLOTH.length], .96); trim = ACCENTS[finish]; glow = element(n.func_74779_i("element"));
    }
    /**
     * Scales each RGB channel by factor and caps each at 255, so brightening never carries into
     * the next channel.
     */
    private static int shade(int color, double factor){ return (Math.min(255,(int)(((color>>16)&255)*factor))<<16)|(Math.min(255,(int)(((color>>8)&255)*factor))<<8)|Math.min(255,(int)((color&255)*factor)); }
    /**
     * Element names not in ELEMENTS get a fallback color instead of an index.
     */
    private static int element(String name){ int i=Arrays.asList(EquipmentRoll.ELEMENTS).indexOf(name); int[] e={12049893,16115898,11836364,14137499,16036993,11919334,10406103,12956309,11526638,12045467,12957920,14733724}; return i<0?12766936:e[i]; }
    /**
     * identity and the derived colors are left out; the colors follow from family and finish, so
     * pieces that differ only in identity share a key.
     */
    public String key(){ return family+":"+coverage+":"+shoulder+":"+detail+":"+finish+":"+tier+":"+glow; }
}
