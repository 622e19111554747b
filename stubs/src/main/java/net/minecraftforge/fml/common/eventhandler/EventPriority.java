// Stand-in for Forge 1.12.2 EventPriority: handlers run HIGHEST first, LOWEST last.
package net.minecraftforge.fml.common.eventhandler;

public enum EventPriority { HIGHEST, HIGH, NORMAL, LOW, LOWEST }
