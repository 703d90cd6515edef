// Stand-in for Minecraft's PathNavigation: the stand-in moves mobs directly, so there is no path to stop.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    public void stop() {}
}
