// Stand-in for Minecraft 1.12.2 AxisAlignedBB: grow, point test, segment intercept, overlap.
package net.minecraft.util.math;

public class AxisAlignedBB {
    public final double minX, minY, minZ, maxX, maxY, maxZ;
    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        minX = Math.min(x1, x2); minY = Math.min(y1, y2); minZ = Math.min(z1, z2); maxX = Math.max(x1, x2); maxY = Math.max(y1, y2); maxZ = Math.max(z1, z2);
    }
    public AxisAlignedBB func_186662_g(double d) { return new AxisAlignedBB(minX - d, minY - d, minZ - d, maxX + d, maxY + d, maxZ + d); }
    public boolean func_72318_a(Vec3d v) {
        return v.field_72450_a > minX && v.field_72450_a < maxX && v.field_72448_b > minY && v.field_72448_b < maxY && v.field_72449_c > minZ && v.field_72449_c < maxZ;
    }
    public boolean func_72326_a(AxisAlignedBB o) { return minX < o.maxX && maxX > o.minX && minY < o.maxY && maxY > o.minY && minZ < o.maxZ && maxZ > o.minZ; }
    /** The nearest point where the segment from a to b crosses a face of the box, or null. */
    public RayTraceResult func_72327_a(Vec3d a, Vec3d b) {
        double[] lo = {minX, minY, minZ}, hi = {maxX, maxY, maxZ}, from = {a.field_72450_a, a.field_72448_b, a.field_72449_c}, to = {b.field_72450_a, b.field_72448_b, b.field_72449_c};
        Vec3d best = null;
        for (int axis = 0; axis < 3; axis++) for (double plane : new double[] {lo[axis], hi[axis]}) {
            double span = to[axis] - from[axis];
            if (span * span < 1.0E-7D) continue;
            double t = (plane - from[axis]) / span;
            if (t < 0 || t > 1) continue;
            double[] p = new double[3];
            boolean inside = true;
            for (int i = 0; i < 3; i++) { p[i] = i == axis ? plane : from[i] + (to[i] - from[i]) * t; if (i != axis && (p[i] < lo[i] || p[i] > hi[i])) inside = false; }
            Vec3d hit = new Vec3d(p[0], p[1], p[2]);
            if (inside && (best == null || a.func_72436_e(hit) < a.func_72436_e(best))) best = hit;
        }
        // The result holds no face side, unlike the game's, which records the facing that was hit.
        return best == null ? null : new RayTraceResult(RayTraceResult.Type.BLOCK, best);
    }
}
