// Replacement for exomod's RpgStats: mana and stamina maxima from level and attributes.
package br.exomod.rpg;

import br.exomod.data.ExoData;

public final class RpgStats {
    public static int maxMana(ExoData data) { return 50 + data.level * 5 + data.naturalAttribute("inteligencia") * 2; }
    public static int maxStamina(ExoData data) { return 50 + data.level * 5 + data.naturalAttribute("resistencia") * 2; }
}
