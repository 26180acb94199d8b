/**
 * Holds a mutable 3-D point of doubles and transforms it in place: translation, rotations in
 * degrees about the axes through the origin or through a pivot (xa, ya, za), rotation about an
 * arbitrary axis, uniform scaling about a pivot, and perspective projection onto a screen. Each
 * transform overwrites x, y and z, so a caller that needs the old point copies it first with the
 * copy constructor. Each rotation saves the old coordinates before writing, so every new
 * coordinate is computed from the unchanged point.
 */
public class Triple {

    private double x;
    private double y;
    private double z;

    // コンストラクタ

    public Triple() {
    }

    public Triple(int x, int y, int z) {

        this.x = x;
        this.y = y;
        this.z = z;

    }

    public Triple(double x, double y, double z) {

        this.x = x;
        this.y = y;
        this.z = z;

    }

    /**
     * Copies another point's coordinates; later transforms on either point do not affect the
     * other.
     */
    public Triple(Triple triple) {

        this.x = triple.x;
        this.y = triple.y;
        this.z = triple.z;
    }

    public void set(double x, double y, double z) { // セット

        this.x = x;
        this.y = y;
        this.z = z;

    }

    public double getX() { // Getter メソッド X

        return x;
    }

    public double getY() { // Getter メソッド Y

        return y;
    }

    public double getZ() { // Getter メソッド Z

        return z;
    }

    public void setX(double x) { // Setter メソッド X

        this.x = x;
    }

    public void setY(double y) { // Setter メソッド Y

        this.y = y;
    }

    public void setZ(double z) { // Setter メソッド Z

        this.z = z;
    }

    /**
     * Gives the text "x, y, z" using Double's formatting; for example (1, 2, 3) gives 1.0, 2.0,
     * 3.0.
     */
    public String toString() { // String変換

        return String.valueOf(x) + ", " + String.valueOf(y) + ", " + String.valueOf(z);
    }

    public void move(double l, double m, double n) { // 平行移動

        this.x += l;
        this.y += m;
        this.z += n;

    }

    /**
     * Rotates about the X axis through the origin: y' = y cos + z sin, z' = −y sin + z cos. At 90
     * degrees, (0, 1, 0) becomes about (0, 0, −1); cos 90° comes out as a tiny nonzero value, not
     * exactly 0.
     */
    public void pitch(double degree) { // X 回転

        double xx = this.x;
        double yy = this.y;
        double zz = this.z;

        degree = Math.PI * degree / 180;

        this.x = xx;
        this.y = yy * Math.cos(degree) + zz * Math.sin(degree);
        this.z = -yy * Math.sin(degree) + zz * Math.cos(degree);

    }

    /**
     * Rotates about the Y axis through the origin; at 90 degrees, (1, 0, 0) becomes about (0, 0,
     * 1).
     */
    public void heading(double degree) { // Y 回転

        double xx = this.x;
        double yy = this.y;
        double zz = this.z;

        degree = Math.PI * degree / 180;

        this.x = xx * Math.cos(degree) - zz * Math.sin(degree);
        this.y = yy;
        this.z = xx * Math.sin(degree) + zz * Math.cos(degree);

    }

    /**
     * Rotates about the Z axis through the origin; at 90 degrees, (1, 0, 0) becomes about (0, −1,
     * 0).
     */
    public void bank(double degree) { // Z 回転

        double xx = this.x;
        double yy = this.y;
        double zz = this.z;

        degree = Math.PI * degree / 180;

        this.x = xx * Math.cos(degree) + yy * Math.sin(degree);
        this.y = -xx * Math.sin(degree) + yy * Math.cos(degree);
        this.z = zz;

    }

    /**
     * Rotates about axes through the pivot: subtracts the pivot, applies one combined matrix built
     * from the three angles in degrees, and adds the pivot back. With only one angle nonzero, the
     * terms reduce to those of rollX, rollY or rollZ.
     */
    public void rollXYZ(double xa, double ya, double za, double dx, double dy, double dz) {

        double xx = this.x;
        double yy = this.y;
        double zz = this.z;

        dx = Math.PI * dx / 180;
        dy = Math.PI * dy / 180;
        dz = Math.PI * dz / 180;

        this.x = ((xx - xa) * (Math.cos(dy) * Math.cos(dz) + Math.sin(dx) * Math.sin(dy) * Math.sin(dz))
                + (yy - ya) * Math.cos(dx) * Math.sin(dz)
                + (zz - za) * (-Math.sin(dy) * Math.cos(dz) + Math.sin(dx) * Math.cos(dy) * Math.sin(dz)) + xa);

        this.y = ((xx - xa) * (-Math.cos(dy) * Math.sin(dz) + Math.sin(dx) * Math.sin(dy) * Math.cos(dz))
                + (yy - ya) * Math.cos(dx) * Math.cos(dz)
                + (zz - za) * (Math.sin(dy) * Math.sin(dz) + Math.sin(dx) * Math.cos(dy) * Math.cos(dz)) + ya);

        this.z = ((xx - xa) * Math.cos(dx) * Math.sin(dy) - (yy - ya) * Math.sin(dx)
                + (zz - za) * Math.cos(dx) * Math.cos(dy) + za);
    }

    /**
     * Uses the rollXYZ formulas with dy and dz fixed at 0, which reduce to pitch about the pivot:
     * x is unchanged, and y and z turn by dx degrees.
     */
    public void rollX(double xa, double ya, double za, double dx) {

        double xx = this.x;
        double yy = this.y;
        double zz = this.z;

        dx = Math.PI * dx / 180;
        double dy = 0;
        double dz = 0;

        this.x = ((xx - xa) * (Math.cos(dy) * Math.cos(dz) + Math.sin(dx) * Math.sin(dy) * Math.sin(dz))
                + (yy - ya) * Math.cos(dx) * Math.sin(dz)
                + (zz - za) * (-Math.sin(dy) * Math.cos(dz) + Math.sin(dx) * Math.cos(dy) * Math.sin(dz)) + xa);

        this.y = ((xx - xa) * (-Math.cos(dy) * Math.sin(dz) + Math.sin(dx) * Math.sin(dy) * Math.cos(dz))
                + (yy - ya) * Math.cos(dx) * Math.cos(dz)
                + (zz - za) * (Math.sin(dy) * Math.sin(dz) + Math.sin(dx) * Math.cos(dy) * Math.cos(dz)) + ya);

        this.z = ((xx - xa) * Math.cos(dx) * Math.sin(dy) - (yy - ya) * Math.sin(dx)
                + (zz - za) * Math.cos(dx) * Math.cos(dy) + za);
    }

    /**
     * With dx and dz fixed at 0, the formulas reduce to heading about the pivot; y is unchanged.
     */
    public void rollY(double xa, double ya, double za, double dy) {

        double xx = this.x;
        double yy = this.y;
        double zz = this.z;

        double dx = 0;
        dy = Math.PI * dy / 180;
        double dz = 0;

        this.x = ((xx - xa) * (Math.cos(dy) * Math.cos(dz) + Math.sin(dx) * Math.sin(dy) * Math.sin(dz))
                + (yy - ya) * Math.cos(dx) * Math.sin(dz)
                + (zz - za) * (-Math.sin(dy) * Math.cos(dz) + Math.sin(dx) * Math.cos(dy) * Math.sin(dz)) + xa);

        this.y = ((xx - xa) * (-Math.cos(dy) * Math.sin(dz) + Math.sin(dx) * Math.sin(dy) * Math.cos(dz))
                + (yy - ya) * Math.cos(dx) * Math.cos(dz)
                + (zz - za) * (Math.sin(dy) * Math.sin(dz) + Math.sin(dx) * Math.cos(dy) * Math.cos(dz)) + ya);

        this.z = ((xx - xa) * Math.cos(dx) * Math.sin(dy) - (yy - ya) * Math.sin(dx)
                + (zz - za) * Math.cos(dx) * Math.cos(dy) + za);
    }

    /**
     * With dx and dy fixed at 0, the formulas reduce to bank about the pivot; z is unchanged.
     */
    public void rollZ(double xa, double ya, double za, double dz) {

        double xx = this.x;
        double yy = this.y;
        double zz = this.z;

        double dx = 0;
        double dy = 0;
        dz = Math.PI * dz / 180;

        this.x = ((xx - xa) * (Math.cos(dy) * Math.cos(dz) + Math.sin(dx) * Math.sin(dy) * Math.sin(dz))
                + (yy - ya) * Math.cos(dx) * Math.sin(dz)
                + (zz - za) * (-Math.sin(dy) * Math.cos(dz) + Math.sin(dx) * Math.cos(dy) * Math.sin(dz)) + xa);

        this.y = ((xx - xa) * (-Math.cos(dy) * Math.sin(dz) + Math.sin(dx) * Math.sin(dy) * Math.cos(dz))
                + (yy - ya) * Math.cos(dx) * Math.cos(dz)
                + (zz - za) * (Math.sin(dy) * Math.sin(dz) + Math.sin(dx) * Math.cos(dy) * Math.cos(dz)) + ya);

        this.z = ((xx - xa) * Math.cos(dx) * Math.sin(dy) - (yy - ya) * Math.sin(dx)
                + (zz - za) * Math.cos(dx) * Math.cos(dy) + za);
    }

    /**
     * Rotates by d about an axis through the pivot whose direction cosines are cos a, cos b and
     * cos c, using the axis–angle rotation formula. Unlike the other rotations, a, b, c and d are
     * in radians. The result is a pure rotation only when cos²a + cos²b + cos²c = 1.
     */
    public void roll(double xa, double ya, double za, double a, double b, double c, double d) {

        double xx = this.x;
        double yy = this.y;
        double zz = this.z;

        double n1 = Math.cos(a);
        double n2 = Math.cos(b);
        double n3 = Math.cos(c);
        // d = 0 gives p = 0 and sin d = 0, leaving the point unchanged.
        double p = 1.0 - Math.cos(d);

        this.x = ((xx - xa) * (p * n1 * n1 + Math.cos(d)) + (yy - ya) * (p * n1 * n2 - n3 * Math.sin(d))
                + (zz - za) * (p * n1 * n3 + n2 * Math.sin(d)) + xa);

        this.y = ((xx - xa) * (p * n1 * n2 + n3 * Math.sin(d)) + (yy - ya) * (p * n2 * n2 + Math.cos(d))
                + (zz - za) * (p * n2 * n3 - n1 * Math.sin(d)) + ya);

        this.z = ((xx - xa) * (p * n1 * n3 - n2 * Math.sin(d)) + (yy - ya) * (p * n2 * n3 + n1 * Math.sin(d))
                + (zz - za) * (p * n3 * n3 + Math.cos(d)) + za);

    }

    /**
     * Moves the point along the line from the pivot: pivot (1, 1, 1), point (3, 1, 1) and scale 2
     * give (5, 1, 1); a negative scale mirrors the point through the pivot.
     */
    public void scale(double xa, double ya, double za, double scale) {

        double xx = this.x;
        double yy = this.y;
        double zz = this.z;

        this.x = scale * (xx - xa) + xa;
        this.y = scale * (yy - ya) + ya;
        this.z = scale * (zz - za) + za;

    }

    /**
     * Perspective projection with focal length f: f = 500, x = 2 and z = 10 give 100. With z = 0,
     * double arithmetic yields an infinite or NaN result.
     */
    public double getScreenX(double f) {

        return f * getX() / getZ();
    }

    /**
     * Same divide applied to y; points with negative z project with their sign flipped.
     */
    public double getScreenY(double f) {

        return f * getY() / getZ();
    }
}
