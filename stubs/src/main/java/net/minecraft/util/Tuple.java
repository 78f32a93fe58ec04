// Stand-in for Minecraft 1.12.2's Tuple: only what AquaGTS calls. Gson writes the fields a and b.
package net.minecraft.util;

public class Tuple<A, B> {
    private A a;
    private B b;

    public Tuple(A a, B b) {
        this.a = a;
        this.b = b;
    }

    /** The first value. */
    public A func_76341_a() {
        return a;
    }

    /** The second value. */
    public B func_76340_b() {
        return b;
    }
}
