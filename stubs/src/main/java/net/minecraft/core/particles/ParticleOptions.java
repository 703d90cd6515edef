// Stand-in for Minecraft's ParticleOptions: a particle kind (the stand-in host draws none).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
