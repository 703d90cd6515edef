// Stand-in for Minecraft's MobEffect: an effect kind, known by its id.
package net.minecraft.world.effect;

public record MobEffect(String id) {
    public String getDescriptionId() { return "effect.minecraft." + id; }
}
