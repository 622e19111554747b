/*
 * Rolls and reads the NBT of random equipment. generate builds a schema-3 tag holding tier, main
 * element and power, prefix, epithet, visual fields and an optional secondary element. power turns
 * a tag into effective points for one element, and combat and stat code builds on it. name and
 * effect render Portuguese display text. Tags whose schema is below 3 follow older rules in power,
 * name and itemEffect.
 */
package br.gardalix;

import java.util.Arrays;
import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;

public final class EquipmentRoll {
	/**
	 * Order matters. generate stores a non-zero epithet as this array's index+1, which then
	 * indexes EPITHETS, so EPITHETS must keep its one leading empty entry and stay aligned with
	 * this list.
	 */
	public static final String[] ELEMENTS={"vento","luz","trevas","vigor","fogo","gelo","agua","terra","raio","natureza","arcano","fortuna"};
	/**
	 * Parallel to PREFIX_ELEMENT. Prefix index p adds prefixPower to element PREFIX_ELEMENT[p],
	 * and index 0 means no prefix and no bonus.
	 */
	public static final String[] PREFIXES={"","Sereno","Tenaz","Celere","Incandescente","Glacial","Abissal","Telurico","Fulminante","Silvestre","Erudito","Venturoso"};
	public static final String[] PREFIX_ELEMENT={"","luz","vigor","vento","fogo","gelo","agua","terra","raio","natureza","arcano","fortuna"};
	public static final String[] EPITHETS={"","de Boreas","de Selene","de Nyx","de Atlas","do Crisol","da Geada","de Nereu","de Basalto","da Fulgurita","do Ambar","de Calcita","da Agata"};
	/**
	 * Vigor and any unknown id map to "human", and tagName converts most results back.
	 */
	public static String tag(String element){switch(element){case "luz":return "light";case "trevas":return "dark";case "vento":return "air";case "fogo":return "fire";case "gelo":return "frost";case "agua":return "water";case "terra":return "earth";case "raio":return "lightning";case "natureza":return "nature";case "arcano":return "arcane";case "fortuna":return "fortune";default:return "human";}}
	/**
	 * Level is clamped to 0..100, kills to 0..50, and d is a basis-point roll from 0 to 9999. At
	 * level 40 with 10 kills, the thresholds are legendary 35, rare 950 and uncommon 2800, so d<35
	 * gives tier 3, d<985 tier 2 and d<3785 tier 1. Tier 2 power is 4 plus 0..3. Half of rolls get
	 * epithet 0. Half of tier 1+ rolls add a secondary element distinct from the main one, with
	 * power 1..1+tier.
	 */
	public static NBTTagCompound generate(Random rng,int playerLevel,int kills){NBTTagCompound t=new NBTTagCompound();int level=Math.max(0,Math.min(100,playerLevel));int k=Math.max(0,Math.min(50,kills));int d=rng.nextInt(10000);int legendary=legendaryChance(level,k);int rare=500+level*10+k*5;int tier=d<legendary?3:d<legendary+rare?2:d<legendary+rare+(2200+level*15)?1:0;t.func_74768_a("schema",3);t.func_74768_a("tier",tier);String e=ELEMENTS[rng.nextInt(ELEMENTS.length)];t.func_74778_a("element",e);t.func_74768_a("power",new int[]{1,2,4,7}[tier]+rng.nextInt(tier+2));t.func_74768_a("prefix",rng.nextInt(PREFIXES.length));t.func_74768_a("prefixPower",1+tier/2);t.func_74768_a("epithet",rng.nextBoolean()?0:Arrays.asList(ELEMENTS).indexOf(e)+1);t.func_74768_a("style",rng.nextInt(VisualStyle.COUNT));if(tier>=1&&rng.nextBoolean()){String s;do{s=ELEMENTS[rng.nextInt(ELEMENTS.length)];}while(s.equals(e));t.func_74778_a("secondary",s);t.func_74768_a("secondaryPower",1+rng.nextInt(1+tier));}t.func_74768_a("arsenalSchema",1);t.func_74768_a("appearanceSchema",2);t.func_74768_a("finish",rng.nextInt(Appearance.COLORS.length));t.func_74768_a("coverage",rng.nextInt(4));t.func_74768_a("ornament",rng.nextInt(4));t.func_74768_a("mechanism",rng.nextInt(4));t.func_74772_a("identity",rng.nextLong());t.func_74757_a("rolled",true);return t;}
	/**
	 * Out of 10000, ranging from 10 at level 0 with no kills to 85 at level 100 with 50 kills.
	 */
	public static int legendaryChance(int level,int kills){return 10+Math.max(0,Math.min(100,level))/2+Math.max(0,Math.min(50,kills))/2;}
	/**
	 * Old schema clamps main power to 0..5 and secondary to 0..3, and ignores the prefix.
	 * Otherwise the main element wins over secondary, a matching prefix adds prefixPower, and tier
	 * caps the total at 4, 7, 12 or 16. For example, tier 1 vento power 4 with prefix Celere and
	 * prefixPower 1 gives 5, under cap 7.
	 */
	public static int power(NBTTagCompound t,String element){if(t.func_74762_e("schema")<3)return element.equals(t.func_74779_i("element"))?Math.max(0,Math.min(5,t.func_74762_e("power"))):element.equals(t.func_74779_i("secondary"))?Math.max(0,Math.min(3,t.func_74762_e("secondaryPower"))):0;int raw=element.equals(t.func_74779_i("element"))?t.func_74762_e("power"):element.equals(t.func_74779_i("secondary"))?t.func_74762_e("secondaryPower"):0;int p=t.func_74762_e("prefix");if(p>0&&p<PREFIX_ELEMENT.length&&element.equals(PREFIX_ELEMENT[p]))raw+=t.func_74762_e("prefixPower");return Math.max(0,Math.min(new int[]{4,7,12,16}[Math.max(0,Math.min(3,t.func_74762_e("tier")))],raw));}
	/**
	 * legacyName overrides everything. Old-schema names know only four elements, and any other
	 * falls back to "sem Afinidade". Tier-1 Espada takes the feminine "Refinada".
	 */
	public static String name(String base,NBTTagCompound t){if(t.func_74764_b("legacyName"))return t.func_74779_i("legacyName");String e=t.func_74779_i("element");if(t.func_74762_e("schema")<3){int tier=Math.max(0,Math.min(3,t.func_74762_e("tier")));String[] old={"","Refinado ","Nobre ","Ancestral "};String el=e.equals("vento")?(tier==3?"do Filho do Vento":"do Vento"):e.equals("luz")?"da Luz":e.equals("trevas")?"das Trevas":e.equals("vigor")?"do Vigor":"sem Afinidade";return (tier==1&&base.equals("Espada")?"Refinada ":old[tier])+base+" "+el;}
	// Stored indexes are clamped into the arrays. Anel, Amuleto and Espada pick a family name by
	// style mod 8, where floorMod keeps negative styles in range, and other bases are used as
	// given. Epithet 0 falls back to the element suffix.
	int p=Math.max(0,Math.min(PREFIXES.length-1,t.func_74762_e("prefix")));int ep=Math.max(0,Math.min(EPITHETS.length-1,t.func_74762_e("epithet")));String family=!base.equals("Anel")&&!base.equals("Amuleto")&&!base.equals("Espada")?base:base.equals("Anel")?new String[]{"Anel","Sinete","Aro","Anel","Selo","Anel","Aro","Sinete"}[Math.floorMod(t.func_74762_e("style"),8)]:base.equals("Amuleto")?new String[]{"Amuleto","Talismã","Medalhao","Relicario","Pingente","Insignia","Amuleto","Medalhao"}[Math.floorMod(t.func_74762_e("style"),8)]:new String[]{"Espada","Sabre","Lamina","Gladio","Espada","Falcata","Estoque","Montante"}[Math.floorMod(t.func_74762_e("style"),8)];String pre=PREFIXES[p];
	// Feminine nouns take the feminine form of the prefix
	if((family.equals("Espada")||family.equals("Lamina")||family.equals("Falcata")||family.equals("Insignia"))&&pre.endsWith("o"))pre=pre.substring(0,pre.length()-1)+"a";return family+(pre.isEmpty()?"":" "+pre)+" "+(ep>0?EPITHETS[ep]:suffix(e));}
	/**
	 * Fortuna and any unlisted element share "do Acaso".
	 */
	public static String suffix(String e){switch(e){case "vento":return "dos Ventos";case "luz":return "da Alvorada";case "trevas":return "da Noite";case "vigor":return "da Fortaleza";case "fogo":return "das Brasas";case "gelo":return "da Geada";case "agua":return "das Mares";case "terra":return "da Montanha";case "raio":return "da Tempestade";case "natureza":return "do Bosque";case "arcano":return "dos Ecos";default:return "do Acaso";}}
	/**
	 * Unknown tags are returned unchanged.
	 */
	public static String tagName(String tag){switch(tag){case "beast":return "bestial";case "fox":return "raposa";case "wolf":return "lobo";case "hawk":return "falcao";case "raven":return "corvo";case "feline":return "felino";case "bear":return "ursino";case "reptile":return "escamado";case "human":return "humana";case "light":return "luz";case "dark":return "trevas";case "air":return "vento";case "fire":return "fogo";case "frost":return "gelo";case "water":return "agua";case "earth":return "terra";case "lightning":return "raio";case "nature":return "natureza";case "arcane":return "arcano";case "fortune":return "fortuna";case "hybrid":return "mesclada";default:return tag;}}
	/**
	 * An empty reqTag means no requirement, and the other req fields are not read.
	 */
	public static String requirement(NBTTagCompound t){String tag=t.func_74779_i("reqTag");return tag.isEmpty()?"Sem requisitos":"Afinidade "+tagName(tag)+", etapa "+t.func_74762_e("reqStage")+"; Exo nv"+t.func_74762_e("reqLevel")+" OU "+t.func_74762_e("reqKills")+" abates";}
	public static boolean usable(NBTTagCompound t,NBTTagCompound profile){return true;}
	/**
	 * Unworn old-schema items use older formulas for vento, luz and vigor, and any other element
	 * reads as night vision. Everything else goes to effect with the computed power.
	 */
	public static String itemEffect(NBTTagCompound t,String element,boolean worn){int p=power(t,element);if(t.func_74762_e("schema")<3&&!worn)switch(element){case "vento":return "+"+(p*2.5)+"% movimento; -"+(p*12)+"% queda"+(p>=4?"; descida lenta":"");case "luz":return "+"+p+" vida";case "vigor":return "+"+(p*0.5)+" armadura";default:return "visao noturna";}return effect(element,p,worn);}
	/**
	 * Worn text mirrors the blade formulas in the hurt and death handlers. Elements with no blade
	 * effect reuse their passive text plus "enquanto empunhada". Passive values are capped, so
	 * vento at p=6 reads +12% movement, -36% fall and slow descent.
	 */
	public static String effect(String element,int p,boolean worn){if(worn)switch(element){case"luz":return"+"+(p*.5)+" dano a mortos-vivos";case"vigor":return"+"+(p*.5)+" dano";case"vento":return"empurrao adicional";case"trevas":return"cura "+Math.min(3,p*.25)+" vida por abate";case"fogo":return"incendeia por "+Math.min(8,1+p/2)+"s";case"gelo":return"lentidao por "+Math.min(5,1+p/3)+"s";case"raio":return"+"+(p*.5)+" dano a alvos molhados";case"terra":return"+"+(p*.3)+" dano";default:return effect(element,p,false)+" enquanto empunhada";}switch(element){case"vento":return"+"+Math.min(25,p*2)+"% movimento; -"+Math.min(60,p*6)+"% queda"+(p>=6?"; descida lenta":"");case"luz":return"+"+(p*.75)+" vida";case"vigor":return"+"+(p*.35)+" armadura";case"trevas":return"visao noturna";case"fogo":return"-"+Math.min(65,p*5)+"% dano de fogo";case"gelo":return"-"+Math.min(35,p*3)+"% dano de projeteis";case"agua":return"recupera "+Math.min(18,p*2)+" ar/s submerso";case"terra":return"+"+Math.min(60,p*5)+"% mineracao";case"raio":return"+"+Math.min(30,p*2)+"% velocidade de ataque";case"natureza":return"cura "+Math.min(3,p*.25)+" vida/10s fora de combate";case"arcano":return"+"+Math.min(30,p*3)+"% experiencia vanilla";default:return"+"+Math.min(4,p*.3)+" sorte vanilla; melhora drops";}}
}
