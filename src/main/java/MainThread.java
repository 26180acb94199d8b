/*
 * Renders an image of an iterated complex map into the frame's off-screen graphics on a background
 * thread, showing a non-modal progress dialog while it works. The constructor copies the frame's
 * settings; run() then walks pixel columns j and rows k, iterates a map up to n times per pixel,
 * keeps the iteration count in mainJFrame.pixels and paints a rectangle coloured through
 * ColorTable and Utils.drawFillRect. For programOption 18 the step is built from the static
 * helpers fz, fmx and fss. When programFormula4Option is 3, every iterate's position is plotted
 * instead of the starting pixel. Setting mainJFrame.mainThread to null cancels the render, and
 * closing the dialog triggers that through windowClosing.
 */
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * Numeric settings are copied once in the constructor, so edits to the frame's fields during a
 * render do not reach this thread; the graphics contexts and the pixels array stay shared with the
 * frame.
 */
public class MainThread extends Thread implements WindowListener {

	private MainJFrame mainJFrame;

	protected JDialog jdialog;

	private int W_W, W_H;
	protected int SCW, SCH;

	private ColorTable ct;
	/**
	 * ctq is set in run() to the colour table's length; csp and cs are only passed through to
	 * getColorTableNumber.
	 */
	private int csp, cs, ctq;
	/**
	 * h * mf is the number of pixels per unit of the complex plane: with h * mf = 200 and wx0 =
	 * -0.5, column offset j = 100 maps to 100 / 200 - 0.5 = 0.0.
	 */
	private double mf;
	private int h, n;
	/**
	 * s is the value mx must reach to end a pixel's iteration; ss is the step length at or below
	 * which some programOption 18 modes stop early.
	 */
	private double s, ss;
	private double wx0, wy0;
	/**
	 * The constant of the map; run() overwrites it with the pixel position in programOption 18
	 * when programFormula1Option is 0.
	 */
	private double a, b;
	protected Graphics g, offg;
	private Graphics tmpg;

	private int programOption;
	private int programFormula0Option;
	private int programFormula1Option;
	private int programFormula2Option;
	private int programFormula3Option;
	private int programFormula4Option;
	private int programFormula5Option;
	private int renderingQualityOption;
	private int renderingSpeedOption;
	private int colorAssignmentOption;
	/**
	 * When false, run() skips all iteration and recolours from the counts an earlier run left in
	 * mainJFrame.pixels.
	 */
	private boolean calculationFlag;

	public MainThread(MainJFrame mainJFrame) {
		this.mainJFrame = mainJFrame;

		W_W = mainJFrame.W_W;
		W_H = mainJFrame.W_H;
		SCW = mainJFrame.SCW;
		SCH = mainJFrame.SCH;
		ct = mainJFrame.ct;
		csp = mainJFrame.csp;
		cs = mainJFrame.cs;
		mf = mainJFrame.mf;
		h = mainJFrame.h;
		n = mainJFrame.n;
		s = mainJFrame.s;
		ss = mainJFrame.ss;
		wx0 = mainJFrame.wx0;
		wy0 = mainJFrame.wy0;
		a = mainJFrame.a;
		b = mainJFrame.b;
		g = mainJFrame.g;
		offg = mainJFrame.offg;
		tmpg = mainJFrame.tmpg;

		programOption = mainJFrame.programOption;
		programFormula0Option = mainJFrame.programFormula0Option;
		programFormula1Option = mainJFrame.programFormula1Option;
		programFormula2Option = mainJFrame.programFormula2Option;
		programFormula3Option = mainJFrame.programFormula3Option;
		programFormula4Option = mainJFrame.programFormula4Option;
		programFormula5Option = mainJFrame.programFormula5Option;
		renderingQualityOption = mainJFrame.renderingQualityOption;
		renderingSpeedOption = mainJFrame.renderingSpeedOption;
		colorAssignmentOption = mainJFrame.colorAssignmentOption;
		calculationFlag = mainJFrame.calculationFlag;
	}

	public void run() {
		int cc = 0;
		int i = 1, ii = 1;
		// Pixel offsets are centred on the window: with W_W = 800, j runs from -400 to 399, and k
		// runs from W_H/2 down to just above -W_H/2.
		int jMin = -W_W / 2, jMax = W_W / 2;
		int kMin = -W_H / 2, kMax = W_H / 2;
		int ll = 0;
		double u = 0, v = 0, x = 0, y = 0;
		Complex z = null, az = null;
		double zx = 0, zy = 0;
		Complex c = null;
		double al = 0, bl = 0, si = 0, co = 0, sh = 0, ch = 0;
		double mx = 0;

		// One slot for each of the four mirrored starting points used when programFormula4Option
		// is 3.
		double[] U = { 0, 0, 0, 0 }, V = { 0, 0, 0, 0 };
		double[] X = { 0, 0, 0, 0 }, Y = { 0, 0, 0, 0 };
		Complex[] Z = { null, null, null, null };
		double[] A = { 0, 0, 0, 0 }, B = { 0, 0, 0, 0 };
		Complex[] C = { null, null, null, null };

		JProgressBar jprogressBar;

		// The dialog is non-modal, so the frame stays usable; closing it reaches windowClosing
		// below, which stops the render.
		jdialog = new JDialog(mainJFrame, "描画の進捗状況", false);
		// The range 0..W_W matches the column count that the progress update feeds to setValue.
		jprogressBar = new JProgressBar(0, 0, W_W);
		jprogressBar.setString("0 %");
		jprogressBar.setStringPainted(true);
		jprogressBar.setValue(0);
		jprogressBar.setPreferredSize(new Dimension(240, 32));
		jdialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		jdialog.addWindowListener(this);
		jdialog.getContentPane().add(jprogressBar);
		jdialog.pack();
		jdialog.setLocation((mainJFrame.getWidth() - jdialog.getWidth()) / 2,
				(mainJFrame.getHeight() - jdialog.getHeight()) / 2);
		jdialog.setVisible(true);

		ctq = ct.colorTable.length;

		// Point-plotting mode paints the background with the colour for index 0 of the full table,
		// and plotted points are later shifted away from that colour.
		if (programFormula4Option != 3) {
			Utils.drawFillRect(tmpg, offg, SCW, SCH, W_W, W_H, Utils.W2C);
		} else {
			cc = ct.getColorTableNumber(colorAssignmentOption, csp, cs, ctq, 0, ctq);
			Utils.drawFillRect(tmpg, offg, SCW, SCH, W_W, W_H, ct.colorTable[cc]);
		}

		// i is the sampling step in pixels and ii the side of each painted rectangle, both set by
		// the quality option.
		i = Utils.getI(renderingQualityOption);
		ii = Utils.getII(renderingQualityOption);

		if (calculationFlag) {
			// One cell per sampled pixel, indexed by (j + W_W/2) / i: with W_W = 800 and i = 2, j
			// = -400 gives 0 and j = 398 gives 399.
			mainJFrame.pixels = new int[W_W / i][W_H / i];
			mainJFrame.date = new Date();
			mainJFrame.time = mainJFrame.date.getTime();
			if (programOption == 18 && programFormula4Option == 3) {
				for (int jj = 0; jj < W_W / i; jj++) {
					for (int kk = 0; kk < W_H / i; kk++) {
						mainJFrame.pixels[jj][kk] = 0;
					}
				}
			}
		}

		// Point-plotting mode visits only j < 0 and, below, k > 0; the four mirrored starting
		// points built per pixel cover the rest of the window.
		if (programOption == 18 && programFormula4Option == 3) {
			jMax = 0;
		}

		for (int j = jMin; j < jMax; j += i) {
			// A break leaves only its own loop, so each loop below checks the same condition
			// again.
			if (mainJFrame.mainThread == null) {
				jdialog.dispose();
				break;
			}

			if (calculationFlag) {
				if (programOption == 18 && programFormula4Option == 3) {
					// The four columns mirror around wx0: with j = -400, slots 0 and 2 use -400
					// and slots 1 and 3 use -(j + 1) = 399.
					U[0] = j / (h * mf) + wx0;
					U[1] = -(j + 1) / (h * mf) + wx0;
					U[2] = j / (h * mf) + wx0;
					U[3] = -(j + 1) / (h * mf) + wx0;
				} else {
					u = j / (h * mf) + wx0;
				}
			}

			if (programOption == 18 && programFormula4Option == 3) {
				kMin = 0;
			}

			for (int k = kMax; k > kMin; k -= i) {
				if (mainJFrame.mainThread == null) {
					jdialog.dispose();
					break;
				}

				int l;

				if (calculationFlag) {
					if (programOption == 18 && programFormula4Option == 3) {
						// Paired with U, the slots form (j,k), (-(j+1), -(k-1)), (j, -(k-1)) and
						// (-(j+1), k), the four corners mirrored around the centre.
						V[0] = k / (h * mf) + wy0;
						V[1] = -(k - 1) / (h * mf) + wy0;
						V[2] = -(k - 1) / (h * mf) + wy0;
						V[3] = k / (h * mf) + wy0;
					} else {
						v = k / (h * mf) + wy0;
					}

					// Options 0 to 17 all start the orbit at the pixel's point; they differ only
					// in the step inside the loop.
					if (programOption == 0) {
						x = u;
						y = v;
					} else if (programOption == 1) {
						x = u;
						y = v;
					} else if (programOption >= 2 && programOption <= 5) {
						x = u;
						y = v;
					} else if (programOption >= 6 && programOption <= 9) {
						x = u;
						y = v;
					} else if (programOption >= 10 && programOption <= 13) {
						x = u;
						y = v;
					} else if (programOption >= 14 && programOption <= 17) {
						x = u;
						y = v;
					} else if (programOption == 18 && programFormula4Option != 3) {
						x = u;
						y = v;
						// z starts at the pixel; c is the pixel too when programFormula1Option is
						// 0, otherwise the fixed (a, b).
						z = new Complex(x, y);
						if (programFormula1Option == 0) {
							a = u;
							b = v;
						}
						c = new Complex(a, b);
					} else if (programOption == 18 && programFormula4Option == 3) {
						// Each of the four points starts at its own position with c = (a, b), then
						// takes its own position as c when programFormula1Option is 0.
						for (int count = 0; count < 4; count++) {
							X[count] = U[count];
							Y[count] = V[count];
							Z[count] = new Complex(X[count], Y[count]);

							A[count] = a;
							B[count] = b;
							C[count] = new Complex(A[count], B[count]);
						}
						if (programFormula1Option == 0) {
							for (int count = 0; count < 4; count++) {
								A[count] = U[count];
								B[count] = V[count];
								C[count] = new Complex(A[count], B[count]);
							}
						}
					}

					// For the two Newton maps with c taken from the pixel, z starts at 0 so the
					// pixel acts only through c; this test uses the exact codes 28 and 29, so a
					// code carrying the 10000 conjugate flag keeps z at the pixel.
					if (programOption == 18 && (programFormula0Option == 28 || programFormula0Option == 29)
							&& programFormula1Option == 0) {
						if (programFormula4Option != 3) {
							x = 0;
							y = 0;
							z = new Complex(x, y);
						} else {
							for (int count = 0; count < 4; count++) {
								X[count] = 0;
								Y[count] = 0;
								Z[count] = new Complex(X[count], Y[count]);
							}
						}
					}

					l = 0;
					// Runs at most n steps and also ends on cancel, on a small step or once mx
					// reaches s; l is left as the number of finished steps.
					while (true) {
						if (l < n) {
							if (mainJFrame.mainThread == null) {
								jdialog.dispose();
								break;
							}
						} else {
							break;
						}

						if (programOption == 0) {
							// z squared plus the pixel, written in real parts: (x + iy)^2 = x^2 -
							// y^2 + 2ixy.
							zx = x * x - y * y + u;
							zy = 2 * x * y + v;
							x = zx;
							y = zy;
							mx = x * x + y * y;
						} else if (programOption == 1) {
							// Same square, but the constant is the fixed (a, b) instead of the
							// pixel.
							zx = x * x - y * y + a;
							zy = 2 * x * y + b;
							x = zx;
							y = zy;
							mx = x * x + y * y;
						} else if (programOption >= 2 && programOption <= 5) {
							// (a + ib) * exp(z), using exp(x + iy) = e^x(cos y + i sin y); options
							// 2 to 5 share this step and differ only in mx.
							zx = Math.exp(x) * (a * Math.cos(y) - b * Math.sin(y));
							zy = Math.exp(x) * (a * Math.sin(y) + b * Math.cos(y));
							x = zx;
							y = zy;
							if (programOption == 2) {
								mx = Math.abs(x);
							} else if (programOption == 3) {
								mx = Math.abs(y);
							} else if (programOption == 4) {
								mx = x + y;
							} else if (programOption == 5) {
								mx = x * y;
							}
						} else if (programOption >= 6 && programOption <= 9) {
							// exp((a + ib) * z): al and bl are the real and imaginary parts of the
							// product.
							al = a * x - b * y;
							bl = a * y + b * x;
							zx = Math.exp(al) * Math.cos(bl);
							zy = Math.exp(al) * Math.sin(bl);
							x = zx;
							y = zy;
							if (programOption == 6) {
								mx = Math.abs(x);
							} else if (programOption == 7) {
								mx = Math.abs(y);
							} else if (programOption == 8) {
								mx = x + y;
							} else if (programOption == 9) {
								mx = x * y;
							}
						} else if (programOption >= 10 && programOption <= 13) {
							// sh and ch are sinh y and cosh y; the step is (a + ib) * sin z, since
							// sin(x + iy) = sin x cosh y + i cos x sinh y.
							si = Math.sin(x);
							co = Math.cos(x);
							sh = (Math.exp(y) - 1 / Math.exp(y)) / 2;
							ch = (Math.exp(y) + 1 / Math.exp(y)) / 2;
							zx = a * si * ch - b * co * sh;
							zy = a * co * sh + b * si * ch;
							x = zx;
							y = zy;
							if (programOption == 10) {
								mx = Math.abs(x);
							} else if (programOption == 11) {
								mx = Math.abs(y);
							} else if (programOption == 12) {
								mx = x + y;
							} else if (programOption == 13) {
								mx = x * y;
							}
						} else if (programOption >= 14 && programOption <= 17) {
							// (a + ib) * cos z, from cos(x + iy) = cos x cosh y - i sin x sinh y.
							si = Math.sin(x);
							co = Math.cos(x);
							sh = (Math.exp(y) - 1 / Math.exp(y)) / 2;
							ch = (Math.exp(y) + 1 / Math.exp(y)) / 2;
							zx = a * co * ch + b * si * sh;
							zy = -a * si * sh + b * co * ch;
							x = zx;
							y = zy;
							if (programOption == 14) {
								mx = Math.abs(x);
							} else if (programOption == 15) {
								mx = Math.abs(y);
							} else if (programOption == 16) {
								mx = x + y;
							} else if (programOption == 17) {
								mx = x * y;
							}
						} else if (programOption == 18 && programFormula4Option != 3) {
							// The previous iterate is kept so fss can measure the step length.
							az = z;

							z = fz(z, c, programFormula0Option);
							z = fz(z, programFormula2Option);

							mx = fmx(z, programFormula3Option);

							// Stops on a step of length ss or less, except when
							// programFormula4Option is 0 or 3.
							if (programFormula4Option != 0 && programFormula4Option != 3 && fss(z, az) <= ss)
								break;
						} else if (programOption == 18 && programFormula4Option == 3) {
							for (int count = 0; count < 4; count++) {
								Z[count] = fz(Z[count], C[count], programFormula0Option);
							}
							for (int count = 0; count < 4; count++) {
								Z[count] = fz(Z[count], programFormula2Option);
							}

							for (int count = 0; count < 4; count++) {
								// Inverse of the pixel-to-plane mapping; the int cast truncates
								// toward zero.
								int jj = (int) ((Z[count].getRe() - wx0) * (h * mf));
								int kk = (int) ((Z[count].getIm() - wy0) * (h * mf));

								// Accepts only offsets inside the same ranges the j and k loops
								// cover.
								if (jj >= -W_W / 2 && jj < W_W / 2 && kk > -W_H / 2 && kk <= W_H / 2) {
									// Colour source: 0 uses the step count l, 1 a per-cell hit
									// counter capped at n - 1, 2 the column distance |j|, 3 the
									// row distance |k|.
									if (programFormula5Option == 0) {
										cc = ct.getColorTableNumber(colorAssignmentOption, csp, cs, ctq - 1, l, n);
										ll = l;
									} else if (programFormula5Option == 1) {
										mainJFrame.pixels[(jj + W_W / 2) / i][(W_H / 2 - kk) / i]++;
										if (mainJFrame.pixels[(jj + W_W / 2) / i][(W_H / 2 - kk) / i] >= n)
											mainJFrame.pixels[(jj + W_W / 2) / i][(W_H / 2 - kk) / i] = n - 1;
										cc = ct.getColorTableNumber(colorAssignmentOption, csp, cs, ctq - 1,
												mainJFrame.pixels[(jj + W_W / 2) / i][(W_H / 2 - kk) / i], n);
									} else if (programFormula5Option == 2) {
										cc = ct.getColorTableNumber(colorAssignmentOption, csp, cs, ctq - 1, Math.abs(j),
												W_W / 2 + 1);
										ll = Math.abs(j);
									} else if (programFormula5Option == 3) {
										cc = ct.getColorTableNumber(colorAssignmentOption, csp, cs, ctq - 1, Math.abs(k),
												W_H / 2 + 1);
										ll = Math.abs(k);
									}

									// Modes other than 1 store their colour source value in the
									// cell that the point landed in.
									if (programFormula5Option != 1) {
										mainJFrame.pixels[(jj + W_W / 2) / i][(W_H / 2 - kk) / i] = ll;
									}

									// Any index at or above the background's index moves up one,
									// wrapping at ctq, so a point shifted this way does not take
									// the background's colour.
									if (cc >= ct.getColorTableNumber(colorAssignmentOption, csp, cs, ctq, 0, ctq)) {
										cc = (cc + 1) % ctq;
									}
									// Positions are snapped down to multiples of i: with i = 4,
									// 403 becomes 400.
									Utils.drawFillRect(tmpg, offg, (SCW + jj + W_W / 2) / i * i,
											(SCH - kk + W_H / 2) / i * i, ii, ii, ct.colorTable[cc]);
								}
							}
						}

						// Since the outer test is programOption 18, this reduces to
						// not(programOption 18 and programFormula4Option 2 or 3): escape by s
						// applies to options 0 to 17 and to 18 with any other formula4 code.
						if (!((programOption != 18 || programFormula4Option == 2 || programFormula4Option == 3)
								&& programOption == 18) && mx >= s) {
							break;
						}

						l++;
					}

					// A pixel that used all n steps is stored as n - 1, so counts stay within
					// 0..n-1 for colouring.
					if (l == n) l--;
					if (programOption != 18 || programFormula4Option != 3) {
						mainJFrame.pixels[(j + W_W / 2) / i][(W_H / 2 - k) / i] = l;
					}
				} else {
					// Recolour-only path: the count comes from the stored array instead of
					// iteration.
					l = mainJFrame.pixels[(j + W_W / 2) / i][(W_H / 2 - k) / i];
				}

				// Point-plotting mode has already painted during iteration, so only other modes
				// paint the pixel here.
				if (programOption != 18 || programFormula4Option != 3) {
					cc = ct.getColorTableNumber(colorAssignmentOption, csp, cs, ctq, l, n);
					Utils.drawFillRect(tmpg, offg, SCW + j + W_W / 2, SCH - k + W_H / 2, ii,
							ii, ct.colorTable[cc]);
				}
			}

			// Point-plotting mode covers half the columns, so progress counts against W_W / 2:
			// with W_W = 800 and i = 1, it updates every 50 columns and reaches 400 * 100 / 400 =
			// 100 % at j = -1.
			int adjust = 1;
			if (programOption == 18 && programFormula4Option == 3)
				adjust = 2;
			// Outside point-plotting mode, updates come every W_W / 8 columns, and the j test
			// forces one at the last column: with W_W = 800, j = 399 gives 800 * 100 / 800 = 100
			// %.
			if ((j + W_W / 2 + i) % (W_W / 8 / adjust) == 0 || j == W_W / 2 / adjust - i) {
				jprogressBar.setString(Integer.toString((j + W_W / 2 + i) * 100 / (W_W / adjust)) + " %");
				jprogressBar.setValue((j + W_W / 2 + i) * adjust);
			}

			// With speed option 1 and gFlag set, the picture panel is repainted after each column.
			if (renderingSpeedOption == 1 && mainJFrame.gFlag && (j + W_W / 2) % 1 == 0) {
				mainJFrame.pictureJPanel.repaint();
			}
		}

		// After a cancel, the dialog has already been disposed inside the loop, so complete() is
		// called only for a finished render. It writes the data and status text, so it runs on the
		// event dispatch thread: from this thread it could deadlock with the text area's painting.
		if (mainJFrame.mainThread != null) {
			jdialog.dispose();
			SwingUtilities.invokeLater(mainJFrame::complete);
		}
	}

	/**
	 * The 10000s digit set to 1 conjugates z first; the remainder chooses the map applied with c,
	 * and an unknown remainder returns z after only that conjugation.
	 */
	protected static Complex fz(Complex z, Complex c, int programFormula0Option) {
		if (programFormula0Option / 10000 == 1) {
			z = Complex.conj(z);
		}

		if (programFormula0Option % 10000 == 0) { // z@~+c
			z = Complex.cadd(z, c);

		} else if (programFormula0Option % 10000 == 1) { // z@~*c
			z = Complex.cmulti(z, c);

		} else if (programFormula0Option % 10000 == 2) { // 1/z@~+c
			z = Complex.cdiv(new Complex(1, 0), z);
			z = Complex.cadd(z, c);

		} else if (programFormula0Option % 10000 == 3) { // 1/z@~*c
			z = Complex.cdiv(new Complex(1, 0), z);
			z = Complex.cmulti(z, c);

		} else if (programFormula0Option % 10000 == 4) { // z@~^2+c
			z = Complex.cmulti(z, z);
			z = Complex.cadd(z, c);

		} else if (programFormula0Option % 10000 == 5) { // z@~^2*c
			z = Complex.cmulti(z, z);
			z = Complex.cmulti(z, c);

		} else if (programFormula0Option % 10000 == 6) { // z@~^3+c
			Complex z0 = Complex.cmulti(z, z);
			z = Complex.cmulti(z0, z);
			z = Complex.cadd(z, c);

		} else if (programFormula0Option % 10000 == 7) { // z@~^3*c
			Complex z0 = Complex.cmulti(z, z);
			z = Complex.cmulti(z0, z);
			z = Complex.cmulti(z, c);

		} else if (programFormula0Option % 10000 == 8) { // z@~^z@~+c
			z = Complex.cpower(z, z);
			z = Complex.cadd(z, c);

		} else if (programFormula0Option % 10000 == 9) { // z@~^z@~*c
			z = Complex.cpower(z, z);
			z = Complex.cmulti(z, c);

		} else if (programFormula0Option % 10000 == 10) { // z@~^z@~^z@~+c
			Complex z0 = Complex.cpower(z, z);
			z = Complex.cpower(z0, z);
			z = Complex.cadd(z, c);

		} else if (programFormula0Option % 10000 == 11) { // z@~^z@~^z@~*c
			Complex z0 = Complex.cpower(z, z);
			z = Complex.cpower(z0, z);
			z = Complex.cmulti(z, c);

		} else if (programFormula0Option % 10000 == 12) { // z@~^c
			z = Complex.cpower(z, c);

		} else if (programFormula0Option % 10000 == 13) { // c^z@~
			z = Complex.cpower(c, z);

		} else if (programFormula0Option % 10000 == 14) { // exp(z@~)+c
			z = Complex.cexp(z);
			z = Complex.cadd(z, c);

		} else if (programFormula0Option % 10000 == 15) { // exp(z@~)*c
			z = Complex.cexp(z);
			z = Complex.cmulti(z, c);

		} else if (programFormula0Option % 10000 == 16) { // sin(z@~)+c
			z = Complex.csin(z);
			z = Complex.cadd(z, c);

		} else if (programFormula0Option % 10000 == 17) { // sin(z@~)*c
			z = Complex.csin(z);
			z = Complex.cmulti(z, c);

		} else if (programFormula0Option % 10000 == 18) { // cos(z@~)+c
			z = Complex.ccos(z);
			z = Complex.cadd(z, c);

		} else if (programFormula0Option % 10000 == 19) { // cos(z@~)*c
			z = Complex.ccos(z);
			z = Complex.cmulti(z, c);

		} else if (programFormula0Option % 10000 == 20) { // tan(z@~)+c
			z = Complex.ctan(z);
			z = Complex.cadd(z, c);

		} else if (programFormula0Option % 10000 == 21) { // tan(z@~)*c
			z = Complex.ctan(z);
			z = Complex.cmulti(z, c);

		} else if (programFormula0Option % 10000 == 22) { // cosec(z@~)+c
			z = Complex.ccosec(z);
			z = Complex.cadd(z, c);

		} else if (programFormula0Option % 10000 == 23) { // cosec(z@~)*c
			z = Complex.ccosec(z);
			z = Complex.cmulti(z, c);

		} else if (programFormula0Option % 10000 == 24) { // sec(z@~)+c
			z = Complex.csec(z);
			z = Complex.cadd(z, c);

		} else if (programFormula0Option % 10000 == 25) { // sec(z@~)*c
			z = Complex.csec(z);
			z = Complex.cmulti(z, c);

		} else if (programFormula0Option % 10000 == 26) { // cot(z@~)+c
			z = Complex.ccot(z);
			z = Complex.cadd(z, c);

		} else if (programFormula0Option % 10000 == 27) { // cot(z@~)*c
			z = Complex.ccot(z);
			z = Complex.cmulti(z, c);

		} else if (programFormula0Option % 10000 == 28) { // Newton1
			Complex z0 = Complex.cmulti(z, z);
			Complex z1 = Complex.cmulti(z0, z);
			Complex z2 = Complex.csub(z, new Complex(1, 0));
			Complex c0 = Complex.cmulti(c, c);
			Complex y0 = Complex.csub(Complex.csub(Complex.csub(z1, Complex.cmultiR(3 / 4., z)), new Complex(1 / 4., 0)),
					Complex.cmulti(z2, c0));
			Complex y1 = Complex.csub(Complex.csub(Complex.cmultiR(3, z0), new Complex(3 / 4., 0)), c0);
			z = Complex.csub(z, Complex.cdiv(y0, y1));

		} else if (programFormula0Option % 10000 == 29) { // Newton2
			// Newton step for f = z^3 - 2z + c, since 3A = 2, with derivative 3z^2 - 2.
			double A = 2 / 3.;
			Complex z0 = Complex.cmulti(z, z);
			Complex z1 = Complex.cmulti(z0, z);
			Complex y0 = Complex.cadd(Complex.csub(z1, Complex.cmultiR(3 * A, z)), c);
			Complex y1 = Complex.csub(Complex.cmultiR(3, z0), new Complex(3 * A, 0));
			z = Complex.csub(z, Complex.cdiv(y0, y1));
		}

		return z;
	}

	/**
	 * Second stage applied after the map in each programOption 18 step; same conjugate flag, and
	 * remainder 0 or an unknown code leaves z unchanged.
	 */
	protected static Complex fz(Complex z, int programFormula2Option) {
		if (programFormula2Option / 10000 == 1) {
			z = Complex.conj(z);
		}

		if (programFormula2Option % 10000 == 1) { // 1/z@~
			z = Complex.cdiv(new Complex(1, 0), z);
		} else if (programFormula2Option % 10000 == 2) { // z@~^2
			z = Complex.cmulti(z, z);
		} else if (programFormula2Option % 10000 == 3) { // z@~^3
			Complex z0 = Complex.cmulti(z, z);
			z = Complex.cmulti(z0, z);
		} else if (programFormula2Option % 10000 == 4) { // z@~^z@~
			z = Complex.cpower(z, z);
		} else if (programFormula2Option % 10000 == 5) { // z@~^z@~^z@~
			Complex zz = Complex.cpower(z, z);
			z = Complex.cpower(zz, z);
		} else if (programFormula2Option % 10000 == 6) { // exp(z@~)
			z = Complex.cexp(z);
		} else if (programFormula2Option % 10000 == 7) { // sin(z@~)
			z = Complex.csin(z);
		} else if (programFormula2Option % 10000 == 8) { // cos(z@~)
			z = Complex.ccos(z);
		} else if (programFormula2Option % 10000 == 9) { // tan(z@~)
			z = Complex.ctan(z);
		} else if (programFormula2Option % 10000 == 10) { // cosec(z@~)
			z = Complex.ccosec(z);
		} else if (programFormula2Option % 10000 == 11) { // sec(z@~)
			z = Complex.csec(z);
		} else if (programFormula2Option % 10000 == 12) { // cot(z@~)
			z = Complex.ccot(z);
		}

		return z;
	}

	/**
	 * Measure that run() compares against s: 0 the modulus, 1 its square, 2 and 3 |re| and |im|, 4
	 * their sum, 5 their product; any other code gives 0.
	 */
	protected static double fmx(Complex z, int programFormula3Option) {
		double x = z.getRe();
		double y = z.getIm();
		double mx = 0;

		if (programFormula3Option == 0) {
			mx = Math.sqrt(x * x + y * y);
		} else if (programFormula3Option == 1) {
			mx = x * x + y * y;
		} else if (programFormula3Option == 2) {
			mx = Math.abs(x);
		} else if (programFormula3Option == 3) {
			mx = Math.abs(y);
		} else if (programFormula3Option == 4) {
			mx = x + y;
		} else if (programFormula3Option == 5) {
			mx = x * y;
		}

		return mx;
	}

	/**
	 * Euclidean distance between two successive iterates.
	 */
	protected static double fss(Complex z, Complex az) {
		double x = z.getRe(), y = z.getIm();
		double ax = az.getRe(), ay = az.getIm();

		return Math.sqrt((x - ax) * (x - ax) + (y - ay) * (y - ay));
	}

	public void windowOpened(WindowEvent e) {
	}

	/**
	 * Closing the progress dialog asks the frame to stop, which cancels the loops in run();
	 * DISPOSE_ON_CLOSE then disposes the dialog.
	 */
	public void windowClosing(WindowEvent e) {
		if (e.getComponent() == jdialog) {
			mainJFrame.stop();
		}
	}

	public void windowClosed(WindowEvent e) {
	}

	public void windowIconified(WindowEvent e) {
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	public void windowDeactivated(WindowEvent e) {
	}
}
