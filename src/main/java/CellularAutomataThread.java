/*
 * Renders a one-dimensional cellular automaton on a background thread, taking its rule table and
 * initial row from the pixel grid of the current picture. The constructor copies sizes, the pixel
 * grid, the color settings and the start indices from the dialog. run nests loops over m (the
 * initial-state row), j (column) and k (row), and calls startRendering at each position, then
 * waits about two seconds. startRendering highlights the n cells read as the rule table and the
 * row m on the main frame. It then evolves row m one generation per screen row into the dialog's
 * offscreen graphics. The dialog stops the loops by setting its cellularAutomataThread field to
 * null, and its breakOption, m, j and k fields let it jump to another position.
 */
import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

/**
 * <p>
 * CellularAutomataThread class
 * </p>
 * <p>
 * セルラー・オートマトンのスレッド
 * </p>
 * 
 */
public class CellularAutomataThread extends Thread {

    private CellularAutomataJDialog cellularAutomataJDialog; // セルラー・オートマトン設定パネル

    //////// 各パラメータをセット ////////
    private Color BGC; // 背景色
    private int W_W, W_H; // ウィンドウの幅と高さ
    private int SCW, SCH; // スクロールバーの幅と大きさ
    private int width, height; // メイン画面の幅と高さ
    private int i, ii; // ドットサイズ：iパラメータと設定パネル上のiパラメータ
    private int colorAssignmentOption, csp, cs, ctq; // カラーテーブルのオプション
    protected int j, k, m; // パラメータ
    private int l, n; // パラメータ
    private int s; // 着目点の隣の数値+1の値の番号
    private int[][] pixels; // ピクセルの座標を保存
    private BufferedImage tmpImage; // イメージアイコンを表示するための一時イメージ
    private ColorTable ct; // カラーテーブル
    private int A = 1, B = 1, C = 1; // 隣から取得する値の係数
    private int[] f, g; // 1 行の入出力バッファ
    private int[] ss; // 色番号などを一時的に得るための配列
    private int jStart, jEnd, kStart, kEnd; // j,k の初期値、j,k が終端に達した場合用の値
    private int jMinDefault, kMinDefault, mMinDefault; // j,k,m の初期値の初期値
    private int jMin, kMin, mMin; // j,k,m の初期値

    private int x, y; // x, y 座標
    private int cc; // カラーテーブル番号
    private int row, col; // タイル上の行と列
    private Color color; // テーブル番号の色
    private String titleString; // 算出アルゴリズムの時の情報テキスト

    public CellularAutomataThread(CellularAutomataJDialog cellularAutomataJDialog) {
	this.cellularAutomataJDialog = cellularAutomataJDialog;
	BGC = cellularAutomataJDialog.BGC;
	W_W = cellularAutomataJDialog.W_W;
	W_H = cellularAutomataJDialog.W_H;
	SCW = cellularAutomataJDialog.SCW;
	SCH = cellularAutomataJDialog.SCH;
	width = cellularAutomataJDialog.width;
	height = cellularAutomataJDialog.height;
	tmpImage = cellularAutomataJDialog.tmpImage;
	i = cellularAutomataJDialog.i;
	ii = cellularAutomataJDialog.ii;
	jMinDefault = cellularAutomataJDialog.jMinDefault;
	jMin = cellularAutomataJDialog.jMin;
	kMinDefault = cellularAutomataJDialog.kMinDefault;
	kMin = cellularAutomataJDialog.kMin;
	mMinDefault = cellularAutomataJDialog.mMinDefault;
	mMin = cellularAutomataJDialog.mMin;
	n = cellularAutomataJDialog.n;

	// Caps n at the number of dot cells, so the rule table never spans more cells than the grid
	// has; for example W_W=800, W_H=600 and i=10 give at most 80*60=4800.
	if (n > (W_W / i) * (W_H / i)) {
	    n = (W_W / i) * (W_H / i);
	}

	ss = new int[n];
	pixels = cellularAutomataJDialog.pixels;
	// f holds the current generation and g the next, one entry per dot column.
	f = new int[W_W / i];
	g = new int[W_W / i];
	ct = cellularAutomataJDialog.ct;
	colorAssignmentOption = cellularAutomataJDialog.colorAssignmentOption;
	csp = cellularAutomataJDialog.csp;
	cs = cellularAutomataJDialog.cs;
	ctq = cellularAutomataJDialog.ctq;

	// Clears any jump request left in the dialog, so run starts from jMin, kMin and mMin.
	cellularAutomataJDialog.breakOption = 0;
    }

    @Override
    public void run() {
	// Repeats the whole sweep until the dialog clears cellularAutomataThread; each inner loop
	// checks the same field, so a stop takes effect before the next position is drawn.
	while (cellularAutomataJDialog.cellularAutomataThread != null) {
	    for (m = mMin; m < W_H / i; m++) {
		// Each start value is reset to its default after first use, so only the first sweep
		// resumes from the dialog's jMin, kMin and mMin, and later sweeps start from the defaults.
		mMin = mMinDefault;
		if (cellularAutomataJDialog.cellularAutomataThread == null) {
		    break;
		}
		for (j = jMin; j < W_W / i; j++) {
		    jMin = jMinDefault;
		    if (cellularAutomataJDialog.cellularAutomataThread == null) {
			break;
		    }

		    cellularAutomataJDialog.mainJFrame.pictureJPanel.repaint();

		    for (k = kMin; k < W_H / i; k++) {
			kMin = kMinDefault;
			if (cellularAutomataJDialog.cellularAutomataThread == null) {
			    break;
			}

			// breakOption 1 takes only m from the dialog, 2 takes only j and k, and any other
			// nonzero value takes all three; resetting it to 0 makes the jump happen once.
			if (cellularAutomataJDialog.breakOption != 0) {
			    if (cellularAutomataJDialog.breakOption != 2) {
				m = cellularAutomataJDialog.m;
			    }
			    if (cellularAutomataJDialog.breakOption != 1) {
				j = cellularAutomataJDialog.j;
				k = cellularAutomataJDialog.k;
			    }
			    cellularAutomataJDialog.breakOption = 0;
			}

			startRendering();

			int count = 0;
			// Waits 1000 steps of 2 ms, about two seconds, checking the stop field at each step so
			// that stopping does not wait out the full pause.
			while (count < 1000 && cellularAutomataJDialog.cellularAutomataThread != null) {
			    try {
				sleep(2);
			    } catch (InterruptedException ie) {
				// An interrupt does not end the wait; it shows the message and the count
				// continues.
				Utils.showErrorMessage(cellularAutomataJDialog, ie.getMessage());
			    }
			    count++;
			}

			// Cancels the loop's k++ so the same position is rendered again while the fix toggle
			// is on.
			if (cellularAutomataJDialog.fixJToggleButton.isSelected()) {
			    k--;
			}

		    }
		}
	    }
	}

	if (cellularAutomataJDialog.cellularAutomataThread != null) {
	    cellularAutomataJDialog.complete();
	}
    }

    /**
     * セルラー・オートマトンの描画を開始するメソッド
     */
    protected void startRendering() {
	// Cells are numbered column by column, with p = j*H + k and H = W_H/i; the n cells run from
	// (jStart,kStart) to (jEnd,kEnd). With H=60, k=58 and n=5, kEnd=62%60=2 and jEnd=j+62/60=j+1;
	// jEnd wraps to column 0 after the last column.
	kStart = k;
	jStart = j;
	kEnd = (k + n - 1) % (W_H / i);
	jEnd = j + (k + n - 1) / (W_H / i);
	if (jEnd >= W_W / i) {
	    jEnd -= W_W / i;
	}

	// Targets the cell just before the start, stepping back to the bottom of the previous column
	// and wrapping to the last column. This was the first cell highlighted at the previous
	// position, and it is restored from tmpImage.
	row = kStart - 1;
	col = jStart;

	if (row < 0) {
	    row = W_H / i - 1;
	    col--;
	    if (col < 0) {
		col = W_W / i - 1;
	    }
	}

	Utils.drawFillRect(cellularAutomataJDialog.mainJFrame.g, null, SCW + col * i, SCH + row * i, i, i,
		Utils.W2C);

	color = new Color(tmpImage.getRGB(SCW + col * i, SCH + row * i));
	Utils.drawFillRect(cellularAutomataJDialog.mainJFrame.g, null, SCW + col * i, SCH + row * i, ii, ii, color);

	// Copies each of the n cells' pixel values into ss in order and draws the cell in the inverted
	// tmpImage color; the column index wraps modulo W_W/i.
	for (int nCount = 0; nCount < n; nCount++) {
	    row = (kStart + nCount) % (W_H / i);
	    col = (jStart + (kStart + nCount) / (W_H / i)) % (W_W / i); // 列
	    ss[nCount] = pixels[col][row];
	    color = new Color(tmpImage.getRGB(SCW + col * i, SCH + row * i));
	    color = new Color(255 - color.getRed(), 255 - color.getGreen(), 255 - color.getBlue());
	    Utils.drawFillRect(cellularAutomataJDialog.mainJFrame.g, null, SCW + col * i, SCH + row * i, i, i,
		    color);
	}

	// Shows positions as 1-based pixel coordinates (index*i+1).
	titleString = "初期値：" + (m * i + 1) + " 行目、パラメータの配列：" + (jStart * i + 1) + " 列 " + (kStart * i + 1) + " 行目から "
		+ (jEnd * i + 1) + " 列 " + (kEnd * i + 1) + " 行目まで";
	// 位置はイベント・ディスパッチ・スレッドで表示します（このスレッドから書くと画面の配置とデッドロックします）。
	String positionString = titleString;
	SwingUtilities.invokeLater(() -> cellularAutomataJDialog.jtextfield.setText(positionString));

	// 初期値の行を反転表示し、バッファに取得
	for (x = 0; x < W_W / i; x++) {
	    color = new Color(tmpImage.getRGB(SCW + x * i, SCH + m * i));
	    color = new Color(255 - color.getRed(), 255 - color.getGreen(), 255 - color.getBlue());
	    Utils.drawFillRect(cellularAutomataJDialog.mainJFrame.g, null, SCW + x * i, SCH + m * i, i, i, color);
	    // Row m of the pixel grid becomes generation zero.
	    f[x] = pixels[x][m];
	}

	// A, B and C are each 1 or 0 by their toggle, choosing whether the left neighbor, the cell
	// itself and the right neighbor enter the sum.
	if (cellularAutomataJDialog.calculationJToggleButton[0].isSelected()) {
	    A = 1;
	} else {
	    A = 0;
	}

	if (cellularAutomataJDialog.calculationJToggleButton[1].isSelected()) {
	    B = 1;
	} else {
	    B = 0;
	}

	if (cellularAutomataJDialog.calculationJToggleButton[2].isSelected()) {
	    C = 1;
	} else {
	    C = 0;
	}

	// Each screen row y is one generation and is cleared to the background before it is drawn.
	for (y = 0; y < W_H / i; y++) {
	    Utils.drawFillRect(cellularAutomataJDialog.offg, null, 0, y * i, W_W, ii, BGC);

	    for (x = 0; x < W_W / i; x++) {
		if (x != 0 && x != W_W / i - 1) { // 最初でも終端でもない
		    // The weighted neighbor sum indexes the rule table: with A=B=C=1, neighbors 3, 5 and 7
		    // give s=15, and with n=10 this gives 15%10=5, so g[x]=ss[5].
		    s = A * f[x - 1] + B * f[x] + C * f[x + 1];
		} else if (x == 0) { // 最初の場合
		    // The row is treated as a ring, so the first cell's left neighbor is the last cell and
		    // the last cell's right neighbor is the first.
		    s = A * f[W_W / i - 1] + B * f[x] + C * f[x + 1];
		} else { // 終端の場合
		    s = A * f[x - 1] + B * f[x] + C * f[0];
		}

		// abs then modulo keeps s within 0..n-1 so it can index ss; n of 0 would throw
		// ArithmeticException here.
		s = Math.abs(s);
		s %= n; // nを超えないようにする
		g[x] = ss[s];

		l = g[x];

		//////// 色を求める ////////
		cc = ct.getColorTableNumber(colorAssignmentOption, csp, cs, ctq, l, n);
		// In frame mode with renderingQualityOption 3 each dot is drawn one pixel smaller, leaving
		// background grid lines; the top and left edges are then filled with background below.
		if (cellularAutomataJDialog.frameJCheckBox.isSelected()
			&& cellularAutomataJDialog.renderingQualityOption == 3) {
		    Utils.drawFillRect(cellularAutomataJDialog.offg, null, x * i, y * i, i - 1, i - 1,
			    ct.colorTable[cc]);
		} else {
		    Utils.drawFillRect(cellularAutomataJDialog.offg, null, x * i, y * i, ii, ii, ct.colorTable[cc]);
		}
	    }

	    if (cellularAutomataJDialog.frameJCheckBox.isSelected()
		    && cellularAutomataJDialog.renderingQualityOption == 3) {
		Utils.drawFillRect(cellularAutomataJDialog.offg, null, 0, 0, width, 1, BGC); // horizontal
		Utils.drawFillRect(cellularAutomataJDialog.offg, null, 0, 0, 1, height, BGC); // vertical
	    }

	    //////// 一行ずつ描画 ////////
	    cellularAutomataJDialog.cellularAutomataJPanel.repaint();

	    // Copies the next generation into f element by element, so f and g stay separate buffers
	    // for the following row.
	    for (x = 0; x < W_W / i; x++) {
		f[x] = g[x];
	    }
	}
    }

}
