// Stand-in for Minecraft's DifficultyInstance: the local difficulty passed to finalizeSpawn.
package net.minecraft.world;

public class DifficultyInstance {
}
