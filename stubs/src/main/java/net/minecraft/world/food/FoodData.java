// Stand-in for Minecraft's FoodData: hunger and saturation.
package net.minecraft.world.food;

/**
 * Food has no exhaustion or tick here, so hunger never drains as in Minecraft.
 */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5;

    public void eat(int nutrition, float saturationModifier) {
        foodLevel = Math.min(20, foodLevel + nutrition);
        saturationLevel = Math.min(foodLevel, saturationLevel + nutrition * saturationModifier * 2);
    }

    public int getFoodLevel() { return foodLevel; }

    public void setFoodLevel(int level) { foodLevel = level; }

    public float getSaturationLevel() { return saturationLevel; }
}
