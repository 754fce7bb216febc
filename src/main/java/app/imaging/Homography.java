/*
 * Builds immutable 3x3 perspective transforms in float arithmetic. fromQuads maps the unit
 * square's corners (0,0), (1,0), (1,1), (0,1) onto a quad's points 0 to 3 in that order. multiply
 * undoes one quad's transform and applies another's, so one quad maps onto the other. Entries are
 * named m<row><column>, and row 2 is the projective row.
 */
package app.imaging;

/**
 * 3x3 perspective transform (homography) as a plain Java class.
 */
public final class Homography {
    /**
     * Fields are declared column by column. A point (u, v) maps to x = (m00*u + m01*v + m02) / w
     * and y = (m10*u + m11*v + m12) / w, where w = m20*u + m21*v + m22.
     */
    public final float m00, m10, m20;
    public final float m01, m11, m21;
    public final float m02, m12, m22;

    public Homography(float m00, float m01, float m02,
                      float m10, float m11, float m12,
                      float m20, float m21, float m22) {
        this.m00 = m00; this.m10 = m10; this.m20 = m20;
        this.m01 = m01; this.m11 = m11; this.m21 = m21;
        this.m02 = m02; this.m12 = m12; this.m22 = m22;
    }

    /** Transform that maps the unit square onto the quad (x0, y0), (x1, y1), (x2, y2), (x3, y3). */
    public static Homography fromQuads(float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        // dx3 and dy3 are both zero exactly when point 3 equals point 0 minus point 1 plus point
        // 2, that is, when the quad is a parallelogram. For example, (0,0),(2,0),(2,1),(0,1) gives
        // m00 = 2 and m11 = 1.
        float dx3 = x0 - x1 + x2 - x3;
        float dy3 = y0 - y1 + y2 - y3;
        if (dx3 == 0 && dy3 == 0) {
            // Parallelogram: a purely affine transform
            return new Homography(
                    x1 - x0, x2 - x1, x0,
                    y1 - y0, y2 - y1, y0,
                    0F, 0F, 1f
            );
        }
        float dx1 = x1 - x2;
        float dx2 = x3 - x2;
        float dy1 = y1 - y2;
        float dy2 = y3 - y2;
        // den is zero when points 1, 2 and 3 are collinear. The float divisions then yield
        // infinite or NaN entries and throw no exception.
        float den = dx1 * dy2 - dx2 * dy1;
        // Example: for the quad (0,0),(1,0),(2,2),(0,1), den is -3 and g = h = -1/3. The corner
        // (1,1) then gets x = (2/3)/(1/3) = 2, which is point 2.
        float g = (dx3 * dy2 - dx2 * dy3) / den;
        float h = (dx1 * dy3 - dx3 * dy1) / den;
        return new Homography(
                x1 - x0 + g * x1, x3 - x0 + h * x3, x0,
                y1 - y0 + g * y1, y3 - y0 + h * y3, y0,
                g, h, 1f
        );
    }

    /**
     * Transform that maps the first quad onto the second: the second quad's transform
     * times the adjugate of the first quad's transform.
     */
    public static Homography multiply(float ax0, float ay0, float ax1, float ay1, float ax2, float ay2, float ax3, float ay3,
                                      float bx0, float by0, float bx1, float by1, float bx2, float by2, float bx3, float by3) {
        Homography a = fromQuads(ax0, ay0, ax1, ay1, ax2, ay2, ax3, ay3);
        Homography b = fromQuads(bx0, by0, bx1, by1, bx2, by2, bx3, by3);
        // d11 to d33 form the adjugate of a, which is its inverse scaled by its determinant. That
        // scale only multiplies w, so the mapping holds, but the result's m22 is generally not 1.
        float d11 = a.m11 * a.m22 - a.m21 * a.m12;
        float d12 = a.m21 * a.m02 - a.m01 * a.m22;
        float d13 = a.m01 * a.m12 - a.m11 * a.m02;
        float d21 = a.m20 * a.m12 - a.m10 * a.m22;
        float d22 = a.m22 * a.m00 - a.m20 * a.m02;
        float d23 = a.m02 * a.m10 - a.m12 * a.m00;
        float d31 = a.m10 * a.m21 - a.m20 * a.m11;
        float d32 = a.m20 * a.m01 - a.m21 * a.m00;
        float d33 = a.m00 * a.m11 - a.m10 * a.m01;
        return new Homography(
                b.m00 * d11 + b.m01 * d21 + b.m02 * d31,
                b.m00 * d12 + b.m01 * d22 + b.m02 * d32,
                b.m00 * d13 + b.m01 * d23 + b.m02 * d33,
                b.m10 * d11 + b.m11 * d21 + b.m12 * d31,
                b.m10 * d12 + b.m11 * d22 + b.m12 * d32,
                b.m10 * d13 + b.m11 * d23 + b.m12 * d33,
                b.m20 * d11 + b.m21 * d21 + b.m22 * d31,
                b.m20 * d12 + b.m21 * d22 + b.m22 * d32,
                b.m20 * d13 + b.m21 * d23 + b.m22 * d33
        );
    }
}
