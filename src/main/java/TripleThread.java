/*
 * Projects the pixels grid as a 3D surface and draws it into the dialog's offscreen image. The
 * constructor copies the dialog's sizes, ranges, n and minus, so those must be set before it is
 * built. startRendering normalizes each grid value to a height, projects both a flat and a raised
 * point per cell, then draws squares or lines colored from tmpImage. Every loop ends once the
 * dialog's tripleThread field is null, and complete is called only when the field is still set at
 * the end.
 */
import java.awt.Color;
import java.awt.image.BufferedImage;

public class TripleThread extends Thread {

	private TripleJDialog tripleJDialog;

	private int W_W, W_H; // 外枠寸法
	private int SCW, SCH; // 余白寸法
	private BufferedImage tmpImage; // プレ・イメージ（元の画面を保持しているバッファ）
	private int i, ii; // XY 値をスケーリングする値 と 画素サイズ
	private int[][] pixels; // 描画の元となる XY 値
	private int j; // 3D(x) 描画の基準となるループ変数
	private int jMin, jMaxDefault, jMax; // 3D(x) 描画の基準となるループ変数の範囲
	private int k; // 3D(y) 描画の基準となるループ変数
	private int kMin, kMaxDefault, kMax; // 3D(y) 描画の基準となるループ変数の範囲
	private int l; // 色算出の基準となる z 値のスケーリング結果
	private int n; // カラーテーブル数
	private int minus; // 色算出用
	private Color color;

	/**
	 * 三次元の描画の準備
	 * 
	 * @param tripleJDialog TripleJDialog
	 */
	public TripleThread(TripleJDialog tripleJDialog) {
		this.tripleJDialog = tripleJDialog;
		W_W = tripleJDialog.W_W;
		W_H = tripleJDialog.W_H;
		SCW = tripleJDialog.SCW;
		SCH = tripleJDialog.SCH;
		tmpImage = tripleJDialog.tmpImage;
		i = tripleJDialog.i;
		ii = tripleJDialog.ii;
		pixels = tripleJDialog.pixels;
		jMin = tripleJDialog.jMin;
		jMaxDefault = tripleJDialog.jMaxDefault;
		jMax = tripleJDialog.jMax;
		kMin = tripleJDialog.kMin;
		kMaxDefault = tripleJDialog.kMaxDefault;
		kMax = tripleJDialog.kMax;
		n = tripleJDialog.n;
		minus = tripleJDialog.minus;
	}

	/**
	 * スレッドの実行
	 */
	public void run() {
		startRendering();
		// A null field means Stop or Exit already ran and reset the dialog's controls.
		if (tripleJDialog.tripleThread != null) {
			tripleJDialog.complete();
		}
	}

	/**
	 * 三次元の座標形式の処理
	 */
	protected void startRendering() {
		final double OD = 0; // ｖｉｅｗ　ｄｉｓｔａｎｃｅ（基準点）
		final double ED = W_W / 2d * 10; // ｅｙｅ　ｄｉｓｔａｎｃｅ（距離）： 倍率にも影響を与えるので注意すること。
		// Index 0 holds the flat projection and index 1 the raised one, for every cell of the full
		// grid.
		int[][][] gx = new int[2][jMaxDefault][kMaxDefault];
		int[][][] gy = new int[2][jMaxDefault][kMaxDefault];
		// Because lMin starts at n-1 and lMax at 0, the range used is min(data, n-1) to max(data,
		// 0), not just the data's own span.
		int lMin = n-1;
		int lMax = 0;
		int lRange = 0;
		int x = 0, y = 0, z = 0;
		double xx = 0, yy = 0;

		for (j=0; j<jMaxDefault && tripleJDialog.tripleThread!=null; j++) {
			for (k=0; k<kMaxDefault && tripleJDialog.tripleThread!=null; k++) {
				l = pixels[j][k];
				lMin = Math.min(lMin, l);
				lMax = Math.max(lMax, l);
			}
		}
		
		// Once any value has been read lMax is at least lMin, so lRange is at least 1 and the
		// division below is not by zero.
		lRange = lMax-lMin+1;
		
		for (j=0; j<jMaxDefault && tripleJDialog.tripleThread!=null; j++) {
			for (k=0; k<kMaxDefault && tripleJDialog.tripleThread!=null; k++) {

				l = pixels[j][k];
				// Maps the value onto 0..W_W/3 and applies minus; e.g. W_W = 300, lMin = 0, lRange
				// = 100 and value 50 give 50*100/100 = 50, or -50 when minus is -1.
				l = minus*( ((l-lMin)*(W_W/3))/(lRange) );
				
				for (int m=0; m<2; m++) {
					// Grid indices are scaled by i and centered on the origin; z is negated so
					// that larger k lies toward negative z.
					x = j*i - W_W/2;
					if (m == 0) {
						y = 0;
					} else {
						// Raised point: the height goes on y with its sign flipped.
						y = -l;
					}
					z = -(k*i - W_H/2);
	
					// ーーーーーーーーー　回転・拡大／縮小・移動  ーーーーーーーーーーーーーー
					
					Triple triple = new Triple(x, y, z);
					// Rotation, scale and depth shift are the same for every point, so the whole
					// surface is seen from one fixed angle.
					triple.rollY(0, 0, 0, -30);
					triple.rollX(0, 0, 0, -30);
					triple.scale(0, 0, 0, 0.75/*Z*/);
					triple.move(0, 0, triple.getZ()+OD+ED);
	
					// ーーーーーーーーーーー　二次元化  ーーーーーーーーーーーーーーーーーーーー
					xx = triple.getScreenX(ED);
					yy = triple.getScreenY(ED);
	
					// Shifts the projected coordinates from the center to the image's top-left
					// origin.
					gx[m][j][k] = (int)xx + W_W/2;
					gy[m][j][k] = (int)yy + W_W/2;
				}
				
			}
		}
		
		// Drawing covers jMin..jMax and kMin..kMax, which the dialog sets to the full grid.
		for (j=jMin; j<jMax && tripleJDialog.tripleThread!=null; j++) {
			for (k=kMin; k<kMax && tripleJDialog.tripleThread!=null; k++) {

				// Each cell keeps the color it has in the 2D image at its grid position.
				color = new Color(tmpImage.getRGB(SCW + j*i, SCH + k*i));
				
				// 平面
				if (tripleJDialog.renderingJToggleButton[0].isSelected()) { // [高さをすべて０にして平面を描画]
					Utils.drawFillRect(tripleJDialog.offg, null, gx[0][j][k], gy[0][j][k], ii, ii, color);
				}

				// 点
				if (tripleJDialog.renderingJToggleButton[1].isSelected()) { // [点を描画]
					Utils.drawFillRect(tripleJDialog.offg, null, gx[1][j][k], gy[1][j][k], ii, ii, color);
				}
				
				// 線
				if (tripleJDialog.renderingJToggleButton[2].isSelected()) { // [点を線で結んで描画]
					// Lines join each raised point to its neighbor in the next column and in the
					// next row, skipping the last column and row.
					if (j+1< jMax) { Utils.drawDrawLine(tripleJDialog.offg, null, gx[1][j][k], gy[1][j][k], gx[1][j+1][k], gy[1][j+1][k], color); }
					if (k+1< kMax) { Utils.drawDrawLine(tripleJDialog.offg, null, gx[1][j][k], gy[1][j][k], gx[1][j][k+1], gy[1][j][k+1], color); }
				}
				
			}
			// Repainting after each column shows the surface growing while it is drawn.
			tripleJDialog.tripleJPanel.repaint();
		}
		
	}

}
