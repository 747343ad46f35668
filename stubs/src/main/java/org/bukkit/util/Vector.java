// Stand-in for the Bukkit API: a mutable 3D vector.
package org.bukkit.util;

public class Vector {

    private double x;
    private double y;
    private double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector multiply(double factor) {
        x *= factor;
        y *= factor;
        z *= factor;
        return this;
    }

    public Vector setY(double y) {
        this.y = y;
        return this;
    }

    /** Rounded to three decimals, so that 1e-16 from a cosine prints as 0.0. */
    @Override
    public String toString() {
        return "(" + Math.round(x * 1000) / 1000.0 + ", " + Math.round(y * 1000) / 1000.0 + ", " + Math.round(z * 1000) / 1000.0 + ")";
    }
}
