// Stand-in for Blaze3D's PoseStack: the matrix stack a renderer poses into (nothing is drawn here).
package com.mojang.blaze3d.vertex;

public class PoseStack {
}
