/**
 * <p>
 * Complex class
 * </p>
 * <p>
 * 複素数の計算を行うクラス
 * </p>
 * 
 */
public class Complex {
    /**
     * Real and imaginary parts; the no-argument constructor leaves both 0.
     */
    private double Re;
    private double Im;

    public Complex() {
    }

    public Complex(int ix, int iy) {
	Re = ix;
	Im = iy;
    }

    public Complex(double x, double y) {
	Re = x;
	Im = y;
    }

    public Complex(Complex z) {
	Re = z.Re;
	Im = z.Im;
    }

    public void set(double x, double y) {
	Re = x;
	Im = y;
    }

    public double getRe() {
	return Re;
    }

    public double getIm() {
	return Im;
    }

    public void setRe(double x) {
	Re = x;
    }

    public void setIm(double y) {
	Im = y;
    }

    @Override
    public String toString() {
	return String.valueOf(Re) + " + i " + String.valueOf(Im);
    }

    public static Complex conj(Complex z) {
	return (new Complex(z.Re, -z.Im));
    }

    public static Complex cadd(Complex z, Complex w) {
	return (new Complex(z.Re + w.Re, z.Im + w.Im));
    }

    public static Complex csub(Complex z, Complex w) {
	return (new Complex(z.Re - w.Re, z.Im - w.Im));
    }

    public static Complex cmultiR(double r, Complex z) {
	return (new Complex(r * z.Re, r * z.Im));
    }

    /**
     * Squared modulus, which avoids a square root where only comparison or division needs it.
     */
    public static double cabs2(Complex z) {
	return (z.Re * z.Re + z.Im * z.Im);
    }

    public static double cabs(Complex z) {
	return (Math.sqrt(cabs2(z)));
    }

    public static Complex cmulti(Complex z, Complex w) {
	return (new Complex(z.Re * w.Re - z.Im * w.Im, z.Im * w.Re + z.Re * w.Im));
    }

    public static Complex cdiv(Complex z, Complex w) {
	double denom = cabs2(w);
	// Multiplies z by the conjugate of w and divides by |w|²; a zero w gives infinite or NaN parts
	// rather than an exception.
	return (new Complex((z.Re * w.Re + z.Im * w.Im) / denom, (z.Im * w.Re - z.Re * w.Im) / denom));
    }

    public static Complex cexp(Complex z) {
	double r = Math.exp(z.Re);
	return (new Complex(r * Math.cos(z.Im), r * Math.sin(z.Im)));
    }

    public static Complex clog(Complex z) {
	double r1;
	// Real part of the log is log(|z|²)/2, which equals log|z|.
	double r2 = cabs2(z);
	// atan covers only -π/2..π/2, so Re 0 is handled directly and negative Re is shifted by ±π
	// into the principal range. For -1+0i, atan(-0.0)=-0.0 and Im is not negative, so adding π
	// gives π; for -1-i, π/4-π gives -3π/4.
	if (z.Re == 0.0) {
	    if (z.Im > 0.0) {
		r1 = 0.5 * Math.PI;
	    } else {
		r1 = -0.5 * Math.PI;
	    }
	} else {
	    r1 = Math.atan(z.Im / z.Re);
	}
	if (z.Re < 0.0) {
	    if (z.Im < 0.0) {
		r1 -= Math.PI;
	    } else {
		r1 += Math.PI;
	    }
	}
	return (new Complex(Math.log(r2) / 2, r1));
    }

    public static Complex croot(Complex z, int n) {
	// Principal n-th root as exp(log z / n); croot(-1, 2) gives exp(iπ/2), approximately i.
	Complex w = clog(z);
	w.setRe(w.Re / n);
	w.setIm(w.Im / n);
	return (cexp(w));
    }

    public static Complex csqrt(Complex z) {
	return (croot(z, 2));
    }

    public static Complex cpowerR(Complex z, double r) {
	// Principal power exp(r·log z), so non-integer r follows the same branch as clog.
	Complex w = clog(z);
	w.setRe(w.Re * r);
	w.setIm(w.Im * r);
	w = cexp(w);
	return w;
    }

    public static Complex cpower(Complex a, Complex b) {
	Complex x = clog(a);
	Complex y = cmulti(b, x);
	return (cexp(y));
    }

    public static Complex csin(Complex a) {
	double sh, ch;
	// sinh and cosh of the imaginary part are built from exp, using sin(x+iy) = sin x cosh y + i
	// cos x sinh y.
	sh = (Math.exp(a.Im) - 1 / Math.exp(a.Im)) / 2.0;
	ch = (Math.exp(a.Im) + 1 / Math.exp(a.Im)) / 2.0;
	return (new Complex(Math.sin(a.Re) * ch, Math.cos(a.Re) * sh));
    }

    public static Complex ccos(Complex a) {
	double sh, ch;
	sh = (Math.exp(a.Im) - 1 / Math.exp(a.Im)) / 2.0;
	ch = (Math.exp(a.Im) + 1 / Math.exp(a.Im)) / 2.0;
	// Uses cos(x+iy) = cos x cosh y − i sin x sinh y.
	return (new Complex(Math.cos(a.Re) * ch, -Math.sin(a.Re) * sh));
    }

    public static Complex ctan(Complex a) {
	return (cdiv(csin(a), ccos(a)));
    }

    public static Complex ccosec(Complex a) {
	return (cdiv(new Complex(1, 0), csin(a)));
    }

    public static Complex csec(Complex a) {
	return (cdiv(new Complex(1, 0), ccos(a)));
    }

    public static Complex ccot(Complex a) {
	return (cdiv(ccos(a), csin(a)));
    }

}
