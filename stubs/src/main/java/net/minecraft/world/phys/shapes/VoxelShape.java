// Stand-in for Minecraft's VoxelShape: a single box in block pixels, or empty.
package net.minecraft.world.phys.shapes;

public record VoxelShape(double x1, double y1, double z1, double x2, double y2, double z2) {
    public static final VoxelShape EMPTY = new VoxelShape(0, 0, 0, 0, 0, 0);

    public boolean isEmpty() { return x1 >= x2 || y1 >= y2 || z1 >= z2; }
}
