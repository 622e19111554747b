/*
 * Default proxy with no behaviour: init does nothing, bowPull always returns zero, receive ignores
 * payloads.
 */
package br.gardalix;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;

public class Proxy {
    public void init() {
    }

    public float bowPull(EntityLivingBase shooter) {
        return 0.0F;
    }

    public void receive(NBTTagCompound payload) {
    }
}
