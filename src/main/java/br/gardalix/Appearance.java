/*
 * Maps an equipment stack to palette colors and model indices for rendering. finish() turns the
 * stored "finish" value, or "style" when "finish" is absent, into an index that color(), trim()
 * and grip() share. armor() combines an armor piece's family with cover() for regular armor, and
 * uses special() to place the named pieces in their own range. For weapons, a "weaponSchema" tag
 * makes the palette win over the fixed per-type colors.
 */
package br.gardalix;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public final class Appearance {
  public static final int[] COLORS = {14278632, 2633016, 8132382, 1458045, 1140031, 7417504, 14846998, 13346881, 15393995, 4338473, 1477283, 12526158, 5203568, 6652974, 3154526, 13652249, 3421242, 10472662, 14274473, 6821416, 10827982, 2457325, 16103213, 2801568};
  public static final int[] TRIMS = {2107959, 12371921, 14727765, 12568015, 13806686, 11183302, 2435890, 4662558, 8544823, 10791086, 862259, 15975242, 1453632, 4603689, 9953007, 4793893, 15479115, 1461375, 7886384, 15055694, 2562102, 1322333, 6636070, 1521711};

  /**
   * floorMod keeps any stored value within 0..23, so -1 becomes 23 and 25 becomes 1. TRIMS has the
   * same length as COLORS, so this one index also works for trim().
   */
  public static int finish(ItemStack s){ NBTTagCompound t=EquipmentData.tag(s); return Math.floorMod(t.func_74764_b("finish")?t.func_74762_e("finish"):t.func_74762_e("style"),COLORS.length); }
  /**
   * A missing "coverage" key gives 0, and floorMod folds other values into 0..3.
   */
  public static int cover(ItemStack s){ NBTTagCompound t=EquipmentData.tag(s); return Math.floorMod(t.func_74764_b("coverage")?t.func_74762_e("coverage"):0,4); }
  // Special pieces occupy indices from 32 upward; regular armor uses family * 4 + coverage.
  public static int armor(ItemStack s){ int special=special(s); if(special>=0) return 32+special; return Math.floorMod(s.func_77973_b() instanceof ArsenalArmor.Piece?((ArsenalArmor.Piece)s.func_77973_b()).family:0,8)*4+cover(s); }

  public static final int[] MATERIAL={12172996, 5594211, 10792374, 3354938, 13291732, 7889227, 8226187, 10459531};

  /**
   * Returns the position of the item's registry path in the fixed list, or -1. armor() adds 32 to
   * it, so "oni_mask" becomes 33.
   */
  public static int special(ItemStack s){
    String n=s.func_77973_b().getRegistryName().func_110623_a();
    String[] ids={"eyepatch","oni_mask","ranger_hood","runic_chestplate","inferno_chestplate"};
    for(int i=0;i<ids.length;i++) if(ids[i].equals(n)) return i; return -1;
  }

  /**
   * A stack carrying "weaponSchema" always takes its palette color. Without that tag, heavy
   * blades, armor pieces and mana weapons get fixed colors, and the mana weapon color depends on
   * its design's sound.
   */
  public static int color(ItemStack s){
    if(EquipmentData.tag(s).func_74764_b("weaponSchema")) return COLORS[finish(s)];
    if(s.func_77973_b() instanceof MedievalWeapons.HeavyBlade) return 10528942;
    if(s.func_77973_b() instanceof ArsenalArmor.Piece) return 16777215;
    WeaponDesign d=WeaponDesign.get(s.func_77973_b().getRegistryName().func_110623_a());
    if(s.func_77973_b() instanceof ItemManaWeapon) return d.sound.equals("flintlock")?10061946:d.sound.equals("arcane")?9147547:10528942;
    return COLORS[finish(s)];
  }
  public static int trim(ItemStack s){ if(EquipmentData.tag(s).func_74764_b("weaponSchema")) return TRIMS[finish(s)]; if(s.func_77973_b() instanceof ItemManaWeapon||s.func_77973_b() instanceof MedievalWeapons.HeavyBlade) return 11970434; return TRIMS[finish(s)];}
  /**
   * The offset of 9 gives the grip a different entry than the trim for the same finish. For
   * example, finish 20 gives (20+9)%24 = 5.
   */
  public static int grip(ItemStack s){ if(EquipmentData.tag(s).func_74764_b("weaponSchema")) return TRIMS[(finish(s)+9)%TRIMS.length]; if(s.func_77973_b() instanceof ItemManaWeapon||s.func_77973_b() instanceof MedievalWeapons.HeavyBlade) return 7097136; return TRIMS[(finish(s)+9)%TRIMS.length];}
}
