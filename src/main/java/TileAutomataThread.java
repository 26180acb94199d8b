/*
 * Slides a window of n consecutive cells over the picture grid and, at each window position, grows
 * a cellular automaton whose cell values come from that window. run() walks the window down each
 * column and then on to the next column, calls startRendering() at every stop, and then waits
 * about two seconds. run() ends once the dialog's tileAutomataThread field is null, and a set
 * breakFlag moves the window to the dialog's j and k. startRendering() marks the window on the
 * main frame, reads the window's pixel values into ss, and then evolves the grids c and d for lMax
 * generations, painting live cells into the dialog's off-screen graphics.
 */
import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

public class TileAutomataThread extends Thread {

    private TileAutomataJDialog tileAutomataJDialog;

    // 背景色
    private Color BGC;

    // ウィンドウ幅・高さ

    private int W_W;
    private int W_H;
    /**
     * Pixel offsets added to every cell position that is drawn on the main frame or read from
     * tmpImage.
     */
    private int SCW;
    private int SCH;
    private int width;
    private int height;

    // 色配列オプション
    private int colorAssignmentOption;

    // 彩度・明度・色相リピートオプション
    private int csp;
    private int cc;
    private int cs;
    private int ctq;

    // 色配列クラスのオブジェクト
    private ColorTable ct;

    // オフスクリーン画像・オブジェクト
    private BufferedImage tmpImage;

    // マス目・拡大率
    private int i; // ステップ
    /**
     * Side in pixels of the square filled for each cell; any difference i − ii inside an i-pixel
     * cell is left unfilled.
     */
    private int ii; // セル
    /**
     * Column j and row k, in cells, of the current window's first cell.
     */
    protected int j; // boj
    private int jStart;
    private int jEnd;
    private int jMinDefault;
    /**
     * Used as the start only on the first pass; run() resets jMin and kMin to their defaults as
     * soon as they are used, so later passes begin at the defaults.
     */
    private int jMin;
    protected int k; // koj
    private int kStart;
    private int kEnd;
    private int kMinDefault;
    private int kMin;
    private int l; // 世代数
    private int lMax;
    /**
     * Window length, capped in the constructor at the picture's cell count so that the window
     * cells are all distinct.
     */
    private int n; // 移動数
    private int row; // 行列
    private int col;
    private Color color; // 色

    /**
     * Nine 0/1 weights for the 3×3 neighbourhood, read from the check boxes at every window
     * position; indices 0..8 run left to right, top row first.
     */
    private int D[];
    /**
     * c holds the current generation and d the next one; both are indexed [x][y].
     */
    private int c[][];
    private int d[][];

    private int xPlus1;
    private int xMinus1;
    private int yPlus1;
    private int yMinus1;
    private int x;
    private int y;
    private int s;
    /**
     * Pixel values of the n window cells in scan order; a cell whose reduced neighbour sum is s
     * takes the value ss[s-1].
     */
    private int ss[];
    private String titleString;

    /**
     * Takes a snapshot of the dialog's numeric settings, while the toggles, check boxes and
     * breakFlag are still read from the dialog each time they are used, so changes to those take
     * effect at once.
     */
    public TileAutomataThread(TileAutomataJDialog tileAutomataJDialog) {

        this.tileAutomataJDialog = tileAutomataJDialog;
        BGC = tileAutomataJDialog.BGC; // 背景色

        W_W = tileAutomataJDialog.W_W; // ウィンドウ幅
        W_H = tileAutomataJDialog.W_H; // ウィンドウ高さ
        SCW = tileAutomataJDialog.SCW; // スクロールバー幅
        SCH = tileAutomataJDialog.SCH; // スクロールバー高さ
        width = tileAutomataJDialog.width; // 描画幅
        height = tileAutomataJDialog.height; // 描画高さ

        tmpImage = tileAutomataJDialog.tmpImage; // オフスクリーン画像
        i = tileAutomataJDialog.i; // ステップ
        ii = tileAutomataJDialog.ii; // セル
        jMinDefault = tileAutomataJDialog.jMinDefault;
        jMin = tileAutomataJDialog.jMin; // boj 初期値
        kMinDefault = tileAutomataJDialog.kMinDefault;
        kMin = tileAutomataJDialog.kMin; // koj 初期値

        n = tileAutomataJDialog.n; // 移動数

        // Example of the cap: W_W = 800, W_H = 600 and i = 10 give 80 × 60 = 4800 cells.
        if (n > W_W / i * (W_H / i)) {

            n = W_W / i * (W_H / i);
        }

        ss = new int[n];

        // One extra cell per side; the automaton loops use only the first W_H / i + 1 indices in
        // both directions.
        c = new int[W_W / i + 1][W_H / i + 1];
        d = new int[W_W / i + 1][W_H / i + 1];

        ct = tileAutomataJDialog.ct; // 色配列オブジェクト
        colorAssignmentOption = tileAutomataJDialog.colorAssignmentOption; // 色配列オプション

        csp = tileAutomataJDialog.csp; // 彩度・明度・色相リピートオプション
        cs = tileAutomataJDialog.cs;
        ctq = tileAutomataJDialog.ctq;

        // Clears any jump request left from earlier, so the first window is not moved by it.
        tileAutomataJDialog.breakFlag = false;
    }

    /**
     * Repeats full scans until the dialog's thread field is null; the null checks at each loop
     * level let a stop take effect at the next window position rather than at the end of a pass.
     */
    @Override
    public void run() {

        while (tileAutomataJDialog.tileAutomataThread != null) {

            j = jMin;

            while (j < W_W / i) { // 横方向へ移動

                jMin = jMinDefault;

                if (tileAutomataJDialog.tileAutomataThread == null)
                    break;

                tileAutomataJDialog.mainJFrame.pictureJPanel.repaint(); // 画像再描画

                k = kMin;

                while (k < W_H / i) { // 縦方向へ移動

                    kMin = kMinDefault;

                    if (tileAutomataJDialog.tileAutomataThread == null)
                        break;

                    // Jump request: the window moves to the dialog's j and k, and the flag is
                    // cleared so the jump happens once. startRendering() also ends its generation
                    // loop while this flag is set, which is what returns control here quickly.
                    if (tileAutomataJDialog.breakFlag) { // 中断？

                        j = tileAutomataJDialog.j;
                        k = tileAutomataJDialog.k;
                        tileAutomataJDialog.breakFlag = false;
                    }

                    startRendering(); // レンダリング開始

                    // Waits up to 1000 × 2 ms, about 2 s, while checking for a stop every 2 ms.
                    for (int count = 0; count < 1000 && tileAutomataJDialog.tileAutomataThread != null; count++) {

                        try {
                            Thread.sleep(2);

                        } catch (InterruptedException ie) {
                            // An interrupt only reports its message, and the wait continues with
                            // the next sleep.
                            Utils.showErrorMessage(tileAutomataJDialog, ie.getMessage());
                        }
                    }

                    // With the fix toggle on, this decrement cancels the increment below, so the
                    // same window is rendered again.
                    if (tileAutomataJDialog.fixJToggleButton.isSelected()) {

                        k--;
                    }

                    k++;
                }

                j++;
            }
        }

        if (tileAutomataJDialog.tileAutomataThread != null) {

            tileAutomataJDialog.complete();
        }
    }

    /**
     * Renders one window position: highlights it, collects its values, and runs the automaton from
     * a single seed.
     */
    protected void startRendering() {

        kStart = k;
        jStart = j;

        // End of the window in scan order, which runs down a column and carries into the next one.
        // With 60 rows, k = 58 and n = 5: kEnd = 62 % 60 = 2 and jEnd = j + 1.
        kEnd = (k + n - 1) % (W_H / i); // 移動範囲終点 y
        jEnd = j + (k + n - 1) / (W_H / i); // 移動範囲終点 x

        // Past the last column the end wraps to the left edge, matching the % (W_W / i) applied to
        // each window cell below.
        if (jEnd >= W_W / i) {

            jEnd -= W_W / i; // 横方向はループ
        }

        // 枠・背景
        row = kStart - 1;
        col = jStart;

        // Steps back to the cell just before the window; from the top row that is the bottom row
        // of the previous column, and from column 0 it is the last column.
        if (row < 0) {

            row = W_H / i - 1;
            col--;

            if (col < 0) {

                col = W_W / i - 1;
            }
        }

        // 白枠を描く

        Utils.drawFillRect(tileAutomataJDialog.mainJFrame.g, null, SCW + col * i, SCH + row * i, i, i,
                Utils.W2C);

        // The cell is first filled white at full size i and then refilled with its tmpImage colour
        // at size ii, so any margin i − ii stays white; when the scan advances by one, this cell
        // was the first cell of the previous window.
        color = new Color(tmpImage.getRGB(SCW + col * i, SCH + row * i));

        Utils.drawFillRect(tileAutomataJDialog.mainJFrame.g, null, SCW + col * i, SCH + row * i, ii, ii, color);

        for (int nCount = 0; nCount < n; nCount++) { // ジェネレータを描く

            row = (kStart + nCount) % (W_H / i);
            // Same scan order as the end calculation: nCount runs down the column and carries into
            // the next one, wrapping horizontally.
            col = (jStart + (kStart + nCount) / (W_H / i)) % (W_W / i);

            ss[nCount] = tileAutomataJDialog.pixels[col][row];

            color = new Color(tmpImage.getRGB(SCW + col * i, SCH + row * i));

            // Each window cell is shown on the main frame in the inverse of its tmpImage colour.
            color = new Color(255 - color.getRed(), 255 - color.getGreen(), 255 - color.getBlue());

            Utils.drawFillRect(tileAutomataJDialog.mainJFrame.g, null, SCW + col * i, SCH + row * i, i, i, color);
        }

        // チェックボックスからパラメータを取り出す

        D = new int[tileAutomataJDialog.calculationString.length];

        // The neighbour sum reads D[0] to D[8], so calculationString must have at least nine
        // entries.
        for (int count = 0; count < tileAutomataJDialog.calculationString.length; count++) {

            if (tileAutomataJDialog.calculationJCheckBox[count].isSelected()) {

                D[count] = 1;

            } else {

                D[count] = 0;
            }
        }

        // 配列初期化

        for (x = 0; x < W_H / i + 1; x++) {

            // Both loops use W_H / i, so the automaton works on a square of W_H / i + 1 cells per
            // side.
            for (y = 0; y < W_H / i + 1; y++) {

                c[x][y] = 0;
                d[x][y] = 0;
            }
        }

        // A single live cell at the centre; with W_H = 600 and i = 10 the grid is 61 × 61 and the
        // seed sits at (30, 30).
        c[W_H / i / 2][W_H / i / 2] = 1; // 初期状態

        // The off-screen image is cleared only here, once per window; a cell whose value later
        // falls to 0 is not redrawn, so its last colour stays.
        Utils.drawFillRect(tileAutomataJDialog.offg, null, 0, 0, width, height, BGC); // 全消去

        // With a one-cell neighbourhood the pattern grows at most one cell per generation, so from
        // (30, 30) it reaches index 0 after 30 generations.
        lMax = W_H / i / 2; // 最大世代数

        // The loop ends early on a stop or a jump request, so run() can react without waiting for
        // all lMax generations.
        for (l = 0; l < lMax && tileAutomataJDialog.tileAutomataThread != null && !tileAutomataJDialog.breakFlag; l++) { // 各世代

            // Positions are shown as pixel coordinates plus one: cell column j maps to j * i + 1.
            titleString = "パラメータの配列：" + (jStart * i + 1) + " 列 " + (kStart * i + 1) + " 行目から "
                    + (jEnd * i + 1) + " 列 " + (kEnd * i + 1) + " 行目まで、世代：" + (l + 1) + " / " + lMax;

            // 位置はイベント・ディスパッチ・スレッドで表示します（このスレッドから書くと画面の配置とデッドロックします）。
            String positionString = titleString;
            // The lambda needs an effectively final value, and titleString is a field that is
            // overwritten every generation.
            SwingUtilities.invokeLater(() -> tileAutomataJDialog.jtextfield.setText(positionString));

            for (x = 0; x < W_H / i + 1; x++) {

                xPlus1 = x + 1;
                xMinus1 = x - 1;

                // Neighbours wrap around the edges, making the grid a torus; x − 1 at 0 becomes
                // the last index, W_H / i.
                if (xPlus1 >= W_H / i + 1) {

                    xPlus1 = 0;

                }

                if (xMinus1 < 0) {

                    xMinus1 = W_H / i - 1 + 1;
                }

                for (y = 0; y < W_H / i + 1; y++) {

                    yPlus1 = y + 1;
                    yMinus1 = y - 1;

                    if (yPlus1 >= W_H / i + 1) {

                        yPlus1 = 0;
                    }

                    if (yMinus1 < 0) {

                        yMinus1 = W_H / i - 1 + 1;
                    }

                    // Weighted sum of the 3×3 neighbourhood; D[4] weights the cell itself.
                    s = D[0] * c[xMinus1][yMinus1] + D[1] * c[x][yMinus1] + D[2] * c[xPlus1][yMinus1]
                            + D[3] * c[xMinus1][y] + D[4] * c[x][y] + D[5] * c[xPlus1][y] + D[6] * c[xMinus1][yPlus1]
                            + D[7] * c[x][yPlus1] + D[8] * c[xPlus1][yPlus1];

                    // After the first generation, cell values are window pixel values, so sums can
                    // be large or negative. Abs and modulo bring the index into 0..n: with n = 4,
                    // a sum of 13 gives 3, so the cell takes ss[2], and any multiple of 5 leaves
                    // the cell at 0 and undrawn.
                    s = Math.abs(s) % (n + 1);

                    d[x][y] = s;

                    if (s > 0) {

                        d[x][y] = ss[s - 1];

                        // Cells are drawn in every generation while the progress toggle is on,
                        // otherwise only in the last generation.
                        if (tileAutomataJDialog.progressJToggleButton.isSelected() || l == lMax - 1) {

                            // The colour index depends on the cell value and on n as well as on
                            // the dialog's colour options.
                            cc = ct.getColorTableNumber(colorAssignmentOption, csp, cs, ctq, d[x][y], n);

                            if (tileAutomataJDialog.frameJCheckBox.isSelected()
                                    && tileAutomataJDialog.renderingQualityOption == 3) {

                                // In frame mode each cell is drawn one pixel short, leaving a grid
                                // of lines. The two fills after the loops cover the top row and
                                // left column in BGC.
                                Utils.drawFillRect(tileAutomataJDialog.offg, null, x * i, y * i, i - 1, i - 1,
                                        ct.colorTable[cc]);
                            } else {

                                Utils.drawFillRect(tileAutomataJDialog.offg, null, x * i, y * i, ii, ii,
                                        ct.colorTable[cc]);
                            }
                        }
                    }
                }
            }

            if (tileAutomataJDialog.progressJToggleButton.isSelected() || l == lMax - 1) {

                if (tileAutomataJDialog.frameJCheckBox.isSelected() && tileAutomataJDialog.renderingQualityOption == 3) {

                    Utils.drawFillRect(tileAutomataJDialog.offg, null, 0, 0, width, 1, BGC);

                    Utils.drawFillRect(tileAutomataJDialog.offg, null, 0, 0, 1, height, BGC);
                }

                tileAutomataJDialog.tileAutomataJPanel.repaint(); // 画像再描画
            }

            // Copying only after the whole grid is computed makes every cell of a generation read
            // the previous generation; updating c in place would mix two generations.
            for (x = 0; x < W_H / i + 1; x++) {

                for (y = 0; y < W_H / i + 1; y++) {

                    c[x][y] = d[x][y];
                }
            }
        }
    }
}
