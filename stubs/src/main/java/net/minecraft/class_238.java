// Stand-in for Minecraft 1.20.1's net.minecraft.util.math.Box (intermediary class_238), written from the mod's calls.
package net.minecraft;

import java.util.Optional;

public class class_238 {
    public final double minX, minY, minZ, maxX, maxY, maxZ;

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2);
        minY = Math.min(y1, y2);
        minZ = Math.min(z1, z2);
        maxX = Math.max(x1, x2);
        maxY = Math.max(y1, y2);
        maxZ = Math.max(z1, z2);
    }

    public class_238(class_243 a, class_243 b) {
        this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350);
    }

    public class_238 method_1014(double d) {
        return new class_238(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d);
    }

    /** Host: whether the boxes overlap (touching faces do not count). */
    public boolean intersects(class_238 o) {
        return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ;
    }

    /**
     * Where the segment from start to end first enters the box through a face it approaches
     * (0 < t < 1). As in the game, a segment that starts inside the box finds no entry.
     */
    public Optional<class_243> method_992(class_243 start, class_243 end) {
        double[] s = {start.field_1352, start.field_1351, start.field_1350};
        double[] d = {end.field_1352 - s[0], end.field_1351 - s[1], end.field_1350 - s[2]};
        double[] min = {minX, minY, minZ};
        double[] max = {maxX, maxY, maxZ};
        double best = 1.0;
        boolean hit = false;
        for (int a = 0; a < 3; a++) {
            if (Math.abs(d[a]) <= 1.0E-7) continue;
            double t = ((d[a] > 0 ? min[a] : max[a]) - s[a]) / d[a];
            if (t <= 0 || t >= best) continue;
            boolean inside = true;
            for (int b = 0; b < 3; b++) {
                double p = s[b] + t * d[b];
                if (b != a && (p <= min[b] - 1.0E-7 || p >= max[b] + 1.0E-7)) inside = false;
            }
            if (inside) {
                best = t;
                hit = true;
            }
        }
        return hit ? Optional.of(start.method_1031(d[0] * best, d[1] * best, d[2] * best)) : Optional.empty();
    }
}
