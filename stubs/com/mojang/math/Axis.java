// Stand-in for Minecraft 1.21.1, not its code.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    Axis ZP = degrees -> new Quaternionf().rotationZ((float) Math.toRadians(degrees));

    Quaternionf rotationDegrees(float degrees);
}
