/*
 * Shows a non-modal dialog that redraws the main window's 2D result as a 3D projection. The
 * constructor runs init, which copies sizes, color options and the pixels grid from MainJFrame,
 * then builds the toolbar and canvas, then calls prepare to make a blank square offscreen image.
 * Start runs a TripleThread that draws into offg and repaints tripleJPanel, whose paintComponent
 * copies offImage to the screen. Stop, Exit and the close box null tripleThread to end that
 * drawing, and Exit and close also restore the main window's drawing area from tmpImage before
 * hiding the dialog.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class TripleJDialog extends JDialog implements ActionListener, WindowListener {

	private static final long serialVersionUID = 1L;

	public MainJFrame mainJFrame;

	private Color BGC = Utils.P2C; // 背景色
	protected int F_W, F_H; // フレームの横,縦
	protected int W_W, W_H; // 外枠の一辺
	protected int SCW, SCH; // 枠の幅
	protected int	 width,	height;	// 画像の一辺
	protected Graphics g; // 画面
	protected Graphics offg; // オフスクリーン
	protected Image offImage; // オフスクリーン・イメージ
	/**
	 * The main frame's image, which TripleThread samples for cell colors and which Exit copies
	 * back onto the main window.
	 */
	protected BufferedImage tmpImage;

	protected int programOption, programFormula4Option, programFormula5Option; // 処理方針とフォーミュラ
	private int renderingQualityOption, colorAssignmentOption, csp; // 描画品質, 配色, 定数
	protected int[][] pixels; // 描画の元となる XY 値
	protected int i, ii; // XY 値をスケーリングする値 と 画素サイズ
	protected int j; // 3D(x) 描画の基準となるループ変数
	protected int jMinDefault, jMin; // 3D(x) 描画の基準となるループ変数の範囲
	protected int jMaxDefault, jMax;
	protected int k; // 3D(y) 描画の基準となるループ変数
	protected int kMinDefault, kMin; // 3D(y) 描画の基準となるループ変数の範囲
	protected int kMaxDefault, kMax;
	protected int l; // 色算出の基準となる z 値のスケーリング結果
	protected int n; // カラーテーブル数
	/**
	 * TripleThread copies minus and multiplies every scaled height by it, so a value of -1 flips
	 * the surface.
	 */
	protected int nMinus1, one, minus; // 色算出用

	private JToolBar jtoolbar = new JToolBar(); // ツール・バー
	private JButton
			startJButton = new JButton(),
			stopJButton = new JButton();
	protected JButton
			saveJButton = new JButton(),
			printJButton = new JButton(),
			copyJButton = new JButton(),
			colorJButton = new JButton();
	/**
	 * Small swatch filled with BGC that serves as the color button's icon, sized like the save
	 * icon.
	 */
	private BufferedImage colorImage;
	private Graphics colorg;
	private ImageIcon colorImageIcon;

	private JScrollPane jscrollpane = new JScrollPane(); // 画面を乗せるスクロール・ペイン
	private JPanel jpanel = new JPanel(); // 画面
	private JButton exitJButton = new JButton("\u7d42\u4e86"); // 文字ボタン

	protected TripleThread tripleThread; // ３次元描画用のスレッド
	protected String titleString = "JFractal - \u4e09\u6b21\u5143\u306e\u63cf\u753b"; // タイトル

	// 描画方法の切替ボタン
	protected boolean[] renderingFlag = { false, true, false }; // 初期選択を設定
	protected String[] renderingString = {
			"\u9ad8\u3055\u3092\u3059\u3079\u3066\uff10\u306b\u3057\u3066\u5e73\u9762\u3092\u63cf\u753b\u3057\u307e\u3059\u3002",
			"\u70b9\u3092\u63cf\u753b\u3057\u307e\u3059\u3002",
			"\u70b9\u3092\u7dda\u3067\u7d50\u3093\u3067\u63cf\u753b\u3057\u307e\u3059\u3002"
	}; // ツール・ヒント文字列
	/**
	 * One toggle per tooltip string; they are not grouped, so any mix of the flat, point and line
	 * modes can be on at once, and TripleThread reads each isSelected while drawing.
	 */
	protected JToggleButton[] renderingJToggleButton = new JToggleButton[renderingString.length]; // ボタン

	/**
	 * Canvas panel, left package-private because TripleThread repaints it after each drawn column.
	 */
	JPanel tripleJPanel = new JPanel() {

		private static final long serialVersionUID = 1L;

		public void paintComponent(Graphics g) {
			super.paintComponent(g);
			// Keeps the outer g pointing at this panel's current Graphics, which
			// Utils.drawFillRect later draws to alongside offg. The Graphics it replaces is disposed.
			if (TripleJDialog.this.g != null) TripleJDialog.this.g.dispose();
			TripleJDialog.this.g = getGraphics();
			// Centers the square image horizontally; vertically it is centered and then pushed
			// down by SCH/4, in line with the extra SCH/2 that prepare adds to the preferred
			// height.
			if (offImage != null) {
				g.drawImage(offImage,
						(int) ((this.getSize().getWidth() - W_W) / 2.0),
						(int) ((this.getSize().getHeight() - W_W) / 2.0 + SCH / 4),
						this);
			}
		}
	};

	protected Object sourceObject; // イベントの発生元
	protected String commandString; // ActionListener の ActionCommand

	/**
	 * 三次元の描画
	 * 
	 * @param mainJFrame MainJFrame
	 */
	public TripleJDialog(MainJFrame mainJFrame) {

		this.mainJFrame = mainJFrame;

		// Order matters: init fills the sizes and pixels that prepare uses, and
		// createTripleJDialog creates the toggle buttons that prepare enables.
		init();
		createTripleJDialog();
		prepare();

	}

	/**
	 * 初期化のサブルーチン
	 */
	protected void init() {

		F_W = mainJFrame.F_W;
		F_H = mainJFrame.F_H;
		W_W = mainJFrame.W_W;
		W_H = mainJFrame.W_H;
		SCW = mainJFrame.SCW;
		SCH = mainJFrame.SCH;
		tmpImage = mainJFrame.tmpImage;

		renderingQualityOption = mainJFrame.renderingQualityOption;
		i = Utils.getI(renderingQualityOption);
		ii = Utils.getII(renderingQualityOption);
		// The canvas is square with side W_W; W_H does not set its height.
		width = W_W;
		height = W_W;
		colorAssignmentOption = mainJFrame.colorAssignmentOption;
		csp = mainJFrame.csp;

		programOption = mainJFrame.programOption;
		programFormula4Option = mainJFrame.programFormula4Option;
		programFormula5Option = mainJFrame.programFormula5Option;
		n = mainJFrame.n;
		// For these three option combinations the color table count n is replaced, while the first
		// branch keeps MainJFrame's n; e.g. W_W = 400 in the second branch gives n = 201.
		if (programOption == 18 && programFormula4Option == 3 && programFormula5Option == 1) { // シェルピンスキーの三角形
		} else if (programOption == 18 && programFormula4Option == 3 && programFormula5Option == 2) { // シェルピンスキーの四角形
			n = W_W / 2 + 1;
		} else if (programOption == 18 && programFormula4Option == 3 && programFormula5Option == 3) { // シェルピンスキーの六角形
			n = W_H / 2 + 1;
		}
		// Sets the sign of the heights: option 4 takes it from csp (positive gives 1, zero or
		// negative gives -1), options 0 and 2 give 1, options 1 and 3 give -1, and any other
		// option leaves these fields at 0.
		if (colorAssignmentOption == 4) {
			if (csp > 0) {
				nMinus1 = n - 1;
				one = 0;
				minus = 1;
			} else {
				nMinus1 = n - 1;
				one = 1;
				minus = -1;
			}
		} else {
			if (colorAssignmentOption == 0 || colorAssignmentOption == 2) {
				nMinus1 = n - 1;
				one = 0;
				minus = 1;
			} else if (colorAssignmentOption == 1 || colorAssignmentOption == 3) {
				nMinus1 = n - 1;
				one = 1;
				minus = -1;
			}
		}
		// The array is shared with MainJFrame, not copied; the first index runs along x and the
		// second along y, and it needs at least one row for pixels[0] to exist.
		pixels = mainJFrame.pixels;
		jMinDefault = 0;
		jMin = jMinDefault;
		jMaxDefault = pixels.length;
		jMax = jMaxDefault;
		kMinDefault = 0;
		kMin = kMinDefault;
		kMaxDefault = pixels[0].length;
		kMax = kMaxDefault;

	}

	/**
	 * 準備を行うサブルーチン
	 */
	protected void prepare() {
		// The Graphics that g and offg replace are disposed.
		if (g != null) g.dispose();
		g = tripleJPanel.getGraphics();
		// Each call makes a fresh offscreen image filled with BGC, so Start begins from a blank
		// canvas.
		offImage = tripleJPanel.createImage(width, height);
		if (offg != null) offg.dispose();
		offg = offImage.getGraphics();
		Utils.drawFillRect(g, offg, 0, 0, width, height, BGC); // 初期化
		// Preferred size is the square plus SCW on both sides and SCH above, below and half again;
		// e.g. SCW = SCH = 20 and width = 400 gives 440 by 450.
		tripleJPanel.setPreferredSize(new Dimension((SCW + width + SCW) / 2,
				(SCH + height + SCH + SCH / 2) / 2));
		tripleJPanel.updateUI();
		pack();
		// The half-size pack is followed by the full-size one, leaving the dialog fitted to the
		// full size.
		tripleJPanel.setPreferredSize(new Dimension((SCW + width + SCW) * 1,
				(SCH + height + SCH + SCH / 2) * 1));
		tripleJPanel.updateUI();
		pack();
		// Idle state: drawing can start and settings can change, but there is no finished image to
		// save, print or copy yet.
		startJButton.setEnabled(true);
		stopJButton.setEnabled(false);
		saveJButton.setEnabled(false);
		printJButton.setEnabled(false);
		copyJButton.setEnabled(false);
		colorJButton.setEnabled(true);
		for (int i = 0; i < renderingString.length; i++) {
			renderingJToggleButton[i].setEnabled(true);
		}
	}

	/**
	 * 「三次元の描画」を作るサブルーチン
	 */
	protected void createTripleJDialog() {

		// ツール・バーの設定
		jtoolbar.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 2)); // 間隔
		jtoolbar.setFloatable(false); // ドラッグの禁止
		saveJButton.setIcon(mainJFrame.saveImageIcon); // 画像ボタン
		saveJButton.setMargin(new Insets(0, 0, 0, 0)); // マージン0
		jtoolbar.add(saveJButton);
		saveJButton.addActionListener(this); // リスナの登録
		saveJButton.setToolTipText("\u3053\u306e\u63cf\u753b\u3092\u30d5\u30a1\u30a4\u30eb\u306b\u4fdd\u5b58\u3057\u307e\u3059\u3002"); // ツール・ヒント
		saveJButton.setEnabled(false); // 条件A
		printJButton.setIcon(mainJFrame.printImageIcon); // 画像ボタン
		printJButton.setMargin(new Insets(0, 0, 0, 0)); // マージン0
		jtoolbar.add(printJButton);
		printJButton.addActionListener(this); // リスナの登録
		printJButton.setToolTipText("\u3053\u306e\u63cf\u753b\u3092\u5370\u5237\u3057\u307e\u3059\u3002"); // ツール・ヒント
		printJButton.setEnabled(false); // 条件A
		copyJButton.setIcon(mainJFrame.copyImageIcon); // 画像ボタン
		copyJButton.setMargin(new Insets(0, 0, 0, 0)); // マージン0
		jtoolbar.add(copyJButton);
		copyJButton.addActionListener(this); // リスナの登録
		copyJButton.setToolTipText("\u3053\u306e\u63cf\u753b\u3092\u30af\u30ea\u30c3\u30d7\u30dc\u30fc\u30c9\u306b\u30b3\u30d4\u30fc\u3057\u307e\u3059\u3002"); // ツール・ヒント
		copyJButton.setEnabled(false); // 条件A
		jtoolbar.addSeparator(new Dimension(8, 8)); // 区切り線
		startJButton.setIcon(mainJFrame.startImageIcon0); // 画像ボタン
		startJButton.setMargin(new Insets(0, 0, 0, 0)); // マージン0
		jtoolbar.add(startJButton);
		startJButton.addActionListener(this); // リスナの登録
		startJButton.setToolTipText("\u4e09\u6b21\u5143\u306e\u63cf\u753b\u3092\u958b\u59cb\u3057\u307e\u3059\u3002"); // ツール・ヒント
		stopJButton.setIcon(mainJFrame.stopImageIcon0); // 画像ボタン
		stopJButton.setMargin(new Insets(0, 0, 0, 0)); // マージン0
		jtoolbar.add(stopJButton);
		stopJButton.addActionListener(this); // リスナの登録
		stopJButton.setToolTipText("\u4e09\u6b21\u5143\u306e\u63cf\u753b\u3092\u7d42\u4e86\u3057\u307e\u3059\u3002"); // ツール・ヒント
		stopJButton.setEnabled(false); // 条件A
		jtoolbar.addSeparator(new Dimension(8, 8)); // 区切り線
		// The swatch matches the save icon's size so the color button lines up with the other
		// toolbar buttons.
		colorImage = new BufferedImage(mainJFrame.saveImageIcon.getIconWidth(),
				mainJFrame.saveImageIcon.getIconHeight(),
				BufferedImage.TYPE_3BYTE_BGR);
		colorg = colorImage.getGraphics();
		Utils.drawFillRect(colorg, null, 0, 0, colorImage.getWidth(), colorImage.getHeight(), BGC); // 初期化
		colorImageIcon = new ImageIcon(colorImage);
		colorJButton.setIcon(colorImageIcon); // 画像ボタン
		colorJButton.setMargin(new Insets(0, 0, 0, 0)); // マージン0
		jtoolbar.add(colorJButton);
		colorJButton.addActionListener(this); // リスナの登録
		colorJButton.setToolTipText("\u80cc\u666f\u8272\u3092\u8a2d\u5b9a\u3057\u307e\u3059\u3002"); // ツール・ヒント
		jtoolbar.addSeparator(new Dimension(8, 8)); // 区切り線
		for (int i = 0; i < renderingString.length; i++) {
			// Initial selection comes from renderingFlag, so only the point mode starts selected.
			renderingJToggleButton[i] = new JToggleButton(mainJFrame.renderingImageIcon[i], renderingFlag[i]);
			renderingJToggleButton[i].setMargin(new Insets(0, 0, 0, 0)); // マージン0
			jtoolbar.add(renderingJToggleButton[i]);
			renderingJToggleButton[i].setToolTipText(renderingString[i]);
		}

		// その他（終了ボタン）の設定
		exitJButton.addActionListener(this); // リスナの登録

		// レイアウトの設定
		jpanel.setLayout(new BorderLayout(8, 8));
		jpanel.add(tripleJPanel, BorderLayout.CENTER); // 三次元の描画パネルの配置
		jpanel.add(exitJButton, BorderLayout.SOUTH); // 終了ボタンの配置

		tripleJPanel.setBorder(new TitledBorder(new EtchedBorder(), "\u753b\u50cf", TitledBorder.LEFT, TitledBorder.TOP));
		jscrollpane.getViewport().add(jpanel); // スクロール・ペインの設定
		getContentPane().setLayout(new BorderLayout(8, 8)); // 「三次元の描画」のフレームの設定
		getContentPane().add(jtoolbar, BorderLayout.NORTH); // ツール・バーの配置
		getContentPane().add(jscrollpane, BorderLayout.CENTER); // スクロール・ペインの配置

		// その他の設定
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// With closing set to do nothing, windowClosing performs the same cleanup as Exit.
		addWindowListener(this);
		setTitle(titleString);
		// Non-modal, so the main window stays usable while this dialog is open.
		setModal(false);
		setVisible(true);

	}

	/**
	 * 三次元の描画の完了のサブルーチン
	 */
	protected void complete() {
		// Called by TripleThread when it finishes without being stopped; it releases the thread
		// and enables saving, printing and copying of the result.
		if (tripleThread != null) {
			tripleThread = null;
		}
		startJButton.setEnabled(true);
		stopJButton.setEnabled(false);
		colorJButton.setEnabled(true);
		saveJButton.setEnabled(true);
		printJButton.setEnabled(true);
		copyJButton.setEnabled(true);
		for (int i = 0; i < renderingString.length; i++) {
			renderingJToggleButton[i].setEnabled(true);
		}
	}

	/**
	 * アクション関係の制御
	 */
	public void actionPerformed(ActionEvent ae) {
		sourceObject = ae.getSource();
		commandString = ae.getActionCommand();
		if (sourceObject == saveJButton
		||  sourceObject == printJButton
		||  sourceObject == copyJButton) {
			// Save, print and copy are handled by MainJFrame with the same event.
			mainJFrame.actionPerformed(ae);
		} else if (sourceObject == startJButton) { // [ＳＴＡＲＴ]
			// prepare clears the canvas before the worker starts drawing over it.
			prepare();
			// A thread is made only when none is held; Stop, Exit and complete all null the field,
			// so a Start after any of them gets a new one.
			if (tripleThread == null) {
				tripleThread = new TripleThread(this);
			}
			tripleThread.start();
			startJButton.setEnabled(false);
			stopJButton.setEnabled(true);
			saveJButton.setEnabled(false);
			printJButton.setEnabled(false);
			copyJButton.setEnabled(false);
			colorJButton.setEnabled(false);
			for (int i = 0; i < renderingString.length; i++) {
				renderingJToggleButton[i].setEnabled(false);
			}
		} else if (sourceObject == stopJButton) { // [ＳＴＯＰ]
			// Nulling the field is what stops the worker: its loops test tripleThread and end, and
			// run then skips complete. Whatever was drawn so far stays and can be saved.
			if (tripleThread != null) {
				tripleThread = null;
			}
			startJButton.setEnabled(true);
			stopJButton.setEnabled(false);
			saveJButton.setEnabled(true);
			printJButton.setEnabled(true);
			copyJButton.setEnabled(true);
			colorJButton.setEnabled(true);
			for (int i = 0; i < renderingString.length; i++) {
				renderingJToggleButton[i].setEnabled(true);
			}
		} else if (sourceObject == colorJButton) { // [背景色]
			// A null result means the chooser was cancelled, and nothing changes.
			Color color = JColorChooser.showDialog(this, "JFractal - \u30ab\u30e9\u30fc\u30c1\u30e5\u30fc\u30b6\u30fc", BGC);
			if (color != null) {
				BGC = color;
				Utils.drawFillRect(colorg, null, 0, 0, colorImage.getWidth(), colorImage.getHeight(), BGC); // 初期化
				// Refilling the canvas erases the current drawing, which is why save, print and
				// copy are disabled until the next run completes.
				Utils.drawFillRect(g, offg, 0, 0, width, height, BGC); // 初期化
				tripleJPanel.repaint();
				saveJButton.setEnabled(false);
				printJButton.setEnabled(false);
				copyJButton.setEnabled(false);
			}
		} else if (sourceObject == exitJButton
				   || sourceObject == mainJFrame.mainJMenuBar.toolTripleExit) { // [終了]
			// Exit is also reached from a menu item on the main frame; it leaves 3D mode in
			// MainJFrame, stops any drawing, hides the dialog, then copies the area from SCW, SCH
			// to SCW + W_W, SCH + W_H of tmpImage onto both the main window's screen and its
			// offscreen image.
			mainJFrame.tripleFlag = false;
			mainJFrame.menuSet(2);
			if (tripleThread != null) {
				tripleThread = null;
			}
			setVisible(false);
			mainJFrame.g.drawImage(tmpImage,
					SCW, SCH, SCW + W_W, SCH + W_H,
					SCW, SCH, SCW + W_W, SCH + W_H, this);
			mainJFrame.offg.drawImage(tmpImage,
					SCW, SCH, SCW + W_W, SCH + W_H,
					SCW, SCH, SCW + W_W, SCH + W_H, this);
			mainJFrame.mainThreadOption = 2;
			mainJFrame.statusJToolBar.drawStatus(819);
		}
	}

	/**
	 * ウィンドウ関係の制御
	 */
	public void windowOpened(WindowEvent e) {
	}

	/** 閉じるボタンの処理
	 */
	public void windowClosing(WindowEvent e) {
		// Same cleanup as the Exit branch of actionPerformed; the two paths must be kept in step.
		if (e.getComponent() == this) {
			mainJFrame.tripleFlag = false;
			mainJFrame.menuSet(2);
			if (tripleThread != null) {
				tripleThread = null;
			}
			setVisible(false);
			mainJFrame.g.drawImage(tmpImage,
					SCW, SCH, SCW + W_W, SCH + W_H,
					SCW, SCH, SCW + W_W, SCH + W_H, this);
			mainJFrame.offg.drawImage(tmpImage,
					SCW, SCH, SCW + W_W, SCH + W_H,
					SCW, SCH, SCW + W_W, SCH + W_H, this);
			mainJFrame.mainThreadOption = 2;
			mainJFrame.statusJToolBar.drawStatus(819);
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
