// Stand-in for Minecraft 1.20.1's net.minecraft.util.math.random.Random (intermediary class_5819), written from the mod's calls.
package net.minecraft;

public interface class_5819 {
    int method_43048(int bound);

    float method_43057();

    double method_43058();

    double method_43059();

    /** Host: a random generator with this seed. */
    static class_5819 create(long seed) {
        java.util.Random r = new java.util.Random(seed);
        return new class_5819() {
            public int method_43048(int bound) {
                return r.nextInt(bound);
            }

            public float method_43057() {
                return r.nextFloat();
            }

            public double method_43058() {
                return r.nextDouble();
            }

            public double method_43059() {
                return r.nextGaussian();
            }
        };
    }

    /** Host: a random generator with a random seed. */
    static class_5819 create() {
        return create(new java.util.Random().nextLong());
    }
}
