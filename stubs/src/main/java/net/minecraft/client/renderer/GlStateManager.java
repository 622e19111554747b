// Stand-in for Minecraft 1.12.2 GlStateManager: every call is a no-op here.
package net.minecraft.client.renderer;

public class GlStateManager {
    public enum CullFace { FRONT, BACK, FRONT_AND_BACK }
    /**
     * No matrix stack is kept, so pushes and pops need not pair up here, while in the game an
     * unmatched push leaves later drawing transformed.
     */
    public static void func_179094_E() { }
    public static void func_179121_F() { }
    public static void func_179109_b(float x, float y, float z) { }
    public static void func_179137_b(double x, double y, double z) { }
    public static void func_179139_a(double x, double y, double z) { }
    public static void func_179114_b(float angle, float x, float y, float z) { }
    public static void func_179131_c(float r, float g, float b, float a) { }
    public static void func_179117_G() { }
    public static void func_179138_g(int unit) { }
    public static void func_179098_w() { }
    public static void func_179090_x() { }
    public static void func_179144_i(int texture) { }
    public static void func_179147_l() { }
    public static void func_179084_k() { }
    public static void func_179145_e() { }
    public static void func_179140_f() { }
    public static void func_179126_j() { }
    public static void func_179097_i() { }
    public static void func_179141_d() { }
    public static void func_179118_c() { }
    public static void func_179089_o() { }
    public static void func_179129_p() { }
    public static void func_179091_B() { }
    public static void func_179101_C() { }
    public static void func_179108_z() { }
    public static void func_179133_A() { }
    public static void func_179142_g() { }
    public static void func_179119_h() { }
    public static void func_179132_a(boolean mask) { }
    public static void func_179143_c(int function) { }
    public static void func_179092_a(int function, float ref) { }
    public static void func_179120_a(int src, int dst, int srcAlpha, int dstAlpha) { }
    public static void func_187407_a(CullFace face) { }
    public static void func_179128_n(int mode) { }
}
