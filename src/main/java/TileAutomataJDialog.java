/*
 * A non-modal Swing dialog that runs a lattice-automaton drawing through a TileAutomataThread. It
 * takes its sizes, color settings, the shared pixels array and tmpImage from MainJFrame. The
 * constructor calls init, which copies settings and derives n, nMinus1, one and minus. It then
 * calls createTileAutomataJDialog, which builds and shows the toolbar and layout, and finally
 * prepare, which fills both the panel and an offscreen image with BGC. Button events move the run
 * between idle, running and suspended, keeping the starting point in jMin/kMin and the current
 * point in j/k. Closing the dialog, or the exit button, restores the main frame's drawing area
 * from tmpImage.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Implements both listener interfaces itself, so the registered buttons report to actionPerformed
 * and the window events reach the window methods below; the frame check box, the calculation boxes
 * and the two toggle buttons register no listener here.
 */
public class TileAutomataJDialog extends JDialog implements ActionListener, WindowListener {

	private static final long serialVersionUID = 1L;
	
	public MainJFrame mainJFrame;
	
	/**
	 * Starts as Utils.P2C and is replaced only by the color chooser; every background fill here,
	 * on the panel, the offscreen image and the color icon, uses it.
	 */
	protected Color BGC = Utils.P2C;
	
	protected int F_W, F_H;
	protected int W_W, W_H;
	protected int SCW, SCH;
	/**
	 * Both are W_H + i, so the offscreen image is square even when W_W differs from W_H; with W_H
	 * = 400 and i = 2 it is 402 by 402.
	 */
	protected int width, height;
	
	/**
	 * g draws on the panel's screen and offg into offImage; fills are sent to both so the screen
	 * and the offscreen image stay alike.
	 */
	protected Graphics g, offg;
	protected Image offImage;
	/**
	 * Shared with mainJFrame; the exit and close paths copy its drawing area back onto the main
	 * frame.
	 */
	protected BufferedImage tmpImage;
	
	private int programOption, programFormula4Option, programFormula5Option;
	protected int renderingQualityOption;
	protected ColorTable ct;
	protected int colorAssignmentOption;
	/**
	 * ctq is set to the number of entries in ct.colorTable.
	 */
	protected int csp, cs, ctq;
	
	/**
	 * Holds the same array object as mainJFrame.pixels, not a copy; its two lengths give
	 * jMaxDefault and kMaxDefault.
	 */
	protected int[][] pixels;
	
	/**
	 * i and ii come from Utils for the rendering quality; i also divides W_W and W_H to give the
	 * wrap limits used by undo and redo.
	 */
	protected int i, ii;
	/**
	 * jMin/kMin hold the starting point handed to a run; j/k hold the point saved by suspend or
	 * set by undo and redo.
	 */
	protected int j, jMinDefault, jMin, jMaxDefault, jMax;
	protected int k, kMinDefault, kMin, kMaxDefault, kMax;
	protected int l;
	/**
	 * Set by init from programOption, colorAssignmentOption and csp.
	 */
	protected int n, nMinus1, one, minus;
	
	private JToolBar jtoolbar = new JToolBar();
	protected JButton saveJButton = new JButton();
	protected JButton printJButton = new JButton();
	protected JButton copyJButton = new JButton();
	private JButton startJButton = new JButton();
	private JButton suspendJButton = new JButton();
	private JButton resumeJButton = new JButton();
	private JButton stopJButton = new JButton();
	protected JButton colorJButton = new JButton();
	protected JCheckBox frameJCheckBox = new JCheckBox();
	private BufferedImage colorImage;
	private Graphics colorg;
	private ImageIcon colorImageIcon;
	private JButton undoJButton = new JButton();
	protected JToggleButton fixJToggleButton;
	private JButton redoJButton = new JButton();
	/**
	 * Nine flags in the same order as calculationString, that is previous, same and next row, each
	 * with the left, same and right column; they only give the check boxes their initial state.
	 */
	protected boolean[] calculationFlag = {true, true, true,
	                                    true, true, true,
	                                    true, true, true};
	protected String[] calculationString = {"前の行の左隣の列の値を加算します。",
	                                       "前の行の同じ列の値を加算します。",
	                                       "前の行の右隣の列の値を加算します。",
	                                       "同じ行の左隣の列の値を加算します。",
	                                       "同じ行の同じ列の値を加算します。",
	                                       "同じ行の右隣の列の値を加算します。",
	                                       "後の行の左隣の列の値を加算します。",
	                                       "後の行の同じ列の値を加算します。",
	                                       "後の行の右隣の列の値を加算します。",
	                                       };
	protected JPanel calculationJPanel = new JPanel();
	/**
	 * Sized from calculationString so there is exactly one box per description; the boxes
	 * themselves are created in createTileAutomataJDialog.
	 */
	protected JCheckBox[] calculationJCheckBox = new JCheckBox[calculationString.length];
	private JScrollPane jscrollpane = new JScrollPane();
	private JPanel jpanel = new JPanel();
	/**
	 * Starts with a long placeholder so the field gets a width that fits long position text;
	 * prepare clears it later.
	 */
	protected JTextField jtextfield = new JTextField("初期値 : 8888 行目, パラメーターの配列 : 8888 列 8888 行目から 8888 列 8888 行目まで");
	private JButton exitJButton = new JButton("終了");
	
	/**
	 * Null whenever no run is attached; start and resume create one only if it is null, and
	 * suspend, stop, exit and complete drop it.
	 */
	protected TileAutomataThread tileAutomataThread;
	
	protected String titleString = "JFractal - 格子・オートマトン";
	
	//画像を表示するJPanel
	JPanel tileAutomataJPanel = new JPanel() {

		private static final long serialVersionUID = 1L;
	
		//画像を描画するメソッド
		public void paintComponent(Graphics gg) {
	
			super.paintComponent(gg);
			
			// Keeps g pointing at the panel's current Graphics, which the color handler draws into
			// along with offg. The Graphics it replaces is disposed.
			if (g != null) g.dispose();
			g = getGraphics();
			
			if (offImage != null) {
				// Centers horizontally with W_H, because the image is W_H + i wide, and sets the
				// vertical position SCH / 4 below center; with a 500-wide panel and W_H = 400, x
				// is 50.
				gg.drawImage(offImage, (int)((getSize().getWidth() - W_H) / 2.), (int)((getSize().getHeight() - W_H) / 2. + SCH / 4), this);
			}
		}
	};
	
	//イベント関連のフィールド
	protected boolean breakFlag;
	/**
	 * Created in createTileAutomataJDialog and starts selected.
	 */
	protected JToggleButton progressJToggleButton;
	/**
	 * Set at the start of every actionPerformed; sourceObject is compared by reference to pick
	 * exactly one branch of the if-else chain.
	 */
	protected Object sourceObject;
	protected String commandString;
	
	//コンストラクタ
	public TileAutomataJDialog(MainJFrame mainJFrame) {
	
		this.mainJFrame = mainJFrame;
		// init must come first because prepare uses width and height, and prepare must follow
		// createTileAutomataJDialog because the panel has to be displayable there for createImage
		// to return an image.
		init(); //初期設定する。
		createTileAutomataJDialog(); //GUIをセットする。
		prepare(); //初期状態の画像を描画する。
	}
	
	//初期設定するメソッド
	protected void init() {
	
		//設定値, GUIの部品のインスタンスを取得する。
		F_W = mainJFrame.F_W; F_H = mainJFrame.F_H;
		W_W = mainJFrame.W_W; W_H = mainJFrame.W_H;
		SCW = mainJFrame.SCW; SCH = mainJFrame.SCH;
		tmpImage = mainJFrame.tmpImage;
		
		renderingQualityOption = mainJFrame.renderingQualityOption;
		// i is used as a cell step, so it must be positive; undo and redo divide W_W and W_H by
		// it.
		i = Utils.getI(renderingQualityOption);
		ii = Utils.getII(renderingQualityOption);
		
		// The extra i gives room for one more cell step beyond W_H.
		width = W_H + i * 1;
		height = W_H + i * 1;
		
		ct = mainJFrame.ct;
		colorAssignmentOption = mainJFrame.colorAssignmentOption;
		csp = mainJFrame.csp;
		cs = mainJFrame.cs;
		ctq = ct.colorTable.length;
		
		programOption = mainJFrame.programOption;
		programFormula4Option = mainJFrame.programFormula4Option;
		programFormula5Option = mainJFrame.programFormula5Option;
		
		n = mainJFrame.n;
		// n changes only for program option 18 with formula-4 option 3. In that case formula-5
		// option 2 gives W_W / 2 + 1 (W_W = 640 gives 321) and option 3 gives W_H / 2 + 1. Option
		// 1 and any other value keep mainJFrame.n.
		if (programOption == 18) {
			if (programFormula4Option == 3) {
				if (programFormula5Option == 1) n += 0;
				else if (programFormula5Option == 2) n = W_W / 2 + 1;
				else if (programFormula5Option == 3) n = W_H / 2 + 1;
			}
		}
		
		// Color options 0 and 2 set one = 0 and minus = 1, while options 1 and 3 set one = 1 and
		// minus = -1. Option 4 checks csp: when csp > 0 it sets nMinus1 = 0, otherwise nMinus1 = n
		// - 1 with one = 1 and minus = 1. Any other option leaves the three fields as they were.
		if (colorAssignmentOption != 4) {
			if (colorAssignmentOption == 0 || colorAssignmentOption == 2) {
				nMinus1 = n - 1; one = 0; minus = 1;
			}
			else if (colorAssignmentOption == 1 || colorAssignmentOption == 3) {
				nMinus1 = n - 1; one = 1; minus = -1;
			}
		}
		else {
			if (csp > 0) {nMinus1 = 0; one = 0; minus = 1;}
			else { nMinus1 = n - 1; one = 1; minus = 1;}
		}
		
		pixels = mainJFrame.pixels;
		
		// jMax is the row count and kMax the length of row 0, so pixels must have at least one
		// row.
		jMinDefault = 0; jMin = jMinDefault; jMaxDefault = pixels.length;
		jMax = jMaxDefault;
		kMinDefault = 0; kMin = kMinDefault; kMaxDefault = pixels[0].length;
		kMax = kMaxDefault;
		
	}
	
	//初期状態の画像を描画するメソッド
	protected void prepare() {
	
		// Both g and offg receive the background fill, so the screen and the offscreen image start
		// out the same. The Graphics they replace are disposed.
		if (g != null) g.dispose();
		g = tileAutomataJPanel.getGraphics();
		// Component.createImage returns null while the panel is not displayable, so prepare only
		// works after the dialog has been shown.
		offImage = tileAutomataJPanel.createImage(width, height);
		if (offg != null) offg.dispose();
		offg = offImage.getGraphics();
		Utils.drawFillRect(g, offg, 0, 0, width, height, BGC); //背景色を描画する。
		
		// The first size is half the full one. With SCW = SCH = 20 and width = height = 402, it is
		// 221 by 226 against a full 442 by 452, the full size being SCW on each side and SCH + SCH
		// / 2 around the height.
		tileAutomataJPanel.setPreferredSize(new Dimension((SCW + width + SCW) / 2, (SCH + height + SCH + SCH / 2) / 2));
		tileAutomataJPanel.updateUI();
		pack();
		
		tileAutomataJPanel.setPreferredSize(new Dimension(SCW + width + SCW, SCH + height + SCH + SCH / 2));
		tileAutomataJPanel.updateUI();
		jtextfield.selectAll();
		
		//「保存」, 「印刷」, 「コピー」, 「停止」ボタンを使用不可にし, 「一時停止」, 「再開」ボタンを隠す。
		saveJButton.setEnabled(false);
		printJButton.setEnabled(false);
		copyJButton.setEnabled(false);
				
		startJButton.setVisible(true);
		suspendJButton.setVisible(false);
		resumeJButton.setVisible(false);
		stopJButton.setEnabled(false);
						
		undoJButton.setEnabled(false);
		redoJButton.setEnabled(false);
		
		jtextfield.selectAll();
		// Packing with the longest progress line in the field sizes the dialog to fit it; the
		// field is cleared right after.
		jtextfield.replaceSelection("パラメーターの配列 : 8888 列 8888 行目から 8888 列 8888 行目まで, 反復計算 : 8888 回目");
		pack();
		jtextfield.selectAll();
		jtextfield.replaceSelection("");
	}
	
	//GUIをセットするメソッド
	protected void createTileAutomataJDialog() {
	
		//JToolBarより下位の部品を構成してJToolBarに追加する。
		jtoolbar.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 2));
		jtoolbar.setFloatable(false);
		
		//「保存」ボタンをJToolBarに追加し, メソッドを登録する。
		saveJButton.setIcon(mainJFrame.saveImageIcon);
		saveJButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(saveJButton); //JToolBarにJButtonを追加する。
		saveJButton.addActionListener(this);
		saveJButton.setToolTipText("この描画をファイルに保存します。");
		// Save, print and copy stay disabled until an image exists; complete, suspend and stop
		// enable them.
		saveJButton.setEnabled(false);
		
		//「印刷」ボタンをJToolBarに追加し, メソッドを登録する。
		printJButton.setIcon(mainJFrame.printImageIcon);
		printJButton.setMargin(new Insets(0, 0, 0, 0));
			jtoolbar.add(printJButton); //JToolBarにJButtonを追加する。
		printJButton.addActionListener(this);
		printJButton.setToolTipText("この描画を印刷します。");
		printJButton.setEnabled(false);

		//「コピー」ボタンをJToolBarに追加し, メソッドを登録する。
		copyJButton.setIcon(mainJFrame.copyImageIcon);
		copyJButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(copyJButton); //JToolBarにJButtonを追加する。
		copyJButton.addActionListener(this);
		copyJButton.setToolTipText("この描画をクリップボードにコピーします。");
		copyJButton.setEnabled(false);
		
		//JToolBarに区切りを追加する。
		jtoolbar.addSeparator(new Dimension(8, 8));	
		
		//「開始」ボタンをJToolBarに追加し, メソッドを登録する。
		startJButton.setIcon(mainJFrame.startImageIcon0);
		startJButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(startJButton); //JToolBarにJButtonを追加する。
		startJButton.addActionListener(this);
		startJButton.setToolTipText("格子・オートマトンの描画を開始します。");
		
		//「一時停止」ボタンをJToolBarに追加し, メソッドを登録する。
		suspendJButton.setIcon(mainJFrame.suspendImageIcon0);
		suspendJButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(suspendJButton); //JToolBarにJButtonを追加する。
		suspendJButton.addActionListener(this);
		suspendJButton.setToolTipText("格子・オートマトンの描画を一時停止します。");
	
		//「再開」ボタンをJToolBarに追加し, メソッドを登録する。
		resumeJButton.setIcon(mainJFrame.resumeImageIcon0);
		resumeJButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(resumeJButton); //JToolBarにJButtonを追加する。
		resumeJButton.addActionListener(this);
		resumeJButton.setToolTipText("格子・オートマトンの描画を再開します。");
	
		//「停止」ボタンをJToolBarに追加し, メソッドを登録する。
		stopJButton.setIcon(mainJFrame.stopImageIcon0);
		stopJButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(stopJButton); //JToolBarにJButtonを追加する。
		stopJButton.addActionListener(this);
		stopJButton.setToolTipText("格子・オートマトンの描画を終了します。");
		stopJButton.setEnabled(false);
		
		//JToolBarに区切りを追加する。
		jtoolbar.addSeparator(new Dimension(8, 8));

		//BufferedImageから画像アイコンを構成して「色」ボタンに設定後, JToolBarに追加し, メソッドを登録する。
		colorImage = new BufferedImage(mainJFrame.saveImageIcon.getIconWidth(), mainJFrame.saveImageIcon.getIconHeight(), BufferedImage.TYPE_3BYTE_BGR);
		colorg = colorImage.getGraphics();
		Utils.drawFillRect(colorg, null, 0, 0, colorImage.getWidth(), colorImage.getHeight(), BGC);
		colorImageIcon = new ImageIcon(colorImage);
		colorJButton.setIcon(colorImageIcon);
		colorJButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(colorJButton);
		colorJButton.addActionListener(this);
		colorJButton.setToolTipText("背景色を設定します。");

		//「枠」チェックボックスをJToolBarに追加する。
		frameJCheckBox = new JCheckBox("枠", true);
		jtoolbar.add(frameJCheckBox);
		frameJCheckBox.setToolTipText("チェックを入れると枠を描画します。");
		
		//「1つ戻す」ボタンをJToolBarに追加する。
		undoJButton.setIcon(mainJFrame.undoDataImageIcon);
		undoJButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(undoJButton);
		undoJButton.addActionListener(this);
		undoJButton.setToolTipText("パラメーターの値を取得する開始点を一つ戻します。");
		// Undo and redo stay disabled until a run starts, because their handlers read j and k from
		// the thread.
		undoJButton.setEnabled(false);
		
		//「固定」トグルボタンをJToolBarに追加する。
		fixJToggleButton = new JToggleButton(mainJFrame.fixImageIcon, false);
		fixJToggleButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(fixJToggleButton);
		fixJToggleButton.setToolTipText("パラメーターの値を取得する開始点を固定します。");
		
		//「1つ進める」ボタンをJToolBarに追加する。
		redoJButton.setIcon(mainJFrame.redoDataImageIcon);
		redoJButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(redoJButton);
		redoJButton.addActionListener(this);
		redoJButton.setToolTipText("パラメーターの値を取得する開始点を一つ進めます。");
		redoJButton.setEnabled(false);
		
		//JToolBarに区切りを追加する。
		jtoolbar.addSeparator(new Dimension(8, 8));
		
		//加算する値を選択するJPanelを構成してJToolBarに追加する。
		calculationJPanel.setLayout(new GridLayout(3, 3, 0, 0));
		// The local i shadows the field i, so the rendering-quality step is not changed by this
		// loop.
		for (int i = 0; i < calculationString.length; i++) {
			calculationJCheckBox[i] = new JCheckBox();
			calculationJCheckBox[i].setSelected(calculationFlag[i]);
			calculationJPanel.add(calculationJCheckBox[i]);
			calculationJCheckBox[i].setToolTipText(calculationString[i]);
		}		
		jtoolbar.add(calculationJPanel);
		
		//JToolBarに区切りを追加する。
		jtoolbar.addSeparator(new Dimension(8, 8));
		
		//「途中経過」ボタンをJToolBarに追加する。
		progressJToggleButton = new JToggleButton(mainJFrame.tileAutomataImageIcon, true);
		progressJToggleButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(progressJToggleButton);
		progressJToggleButton.setToolTipText("途中経過を描画します。");
		
		//GUIの部品を構成する。
		jtextfield.setBorder(new TitledBorder(new EtchedBorder(), "位置", TitledBorder.LEFT, TitledBorder.TOP));
		// Display only; the code writes to it, the user does not.
		jtextfield.setEditable(false);
		jtextfield.setHorizontalAlignment(JTextField.CENTER);
		
		exitJButton.addActionListener(this);
		
		jpanel.setLayout(new BorderLayout(8, 8));
		jpanel.add(jtextfield, BorderLayout.NORTH);
		jpanel.add(tileAutomataJPanel, BorderLayout.CENTER);
		jpanel.add(exitJButton, BorderLayout.SOUTH);
		
		tileAutomataJPanel.setBorder(new TitledBorder(new EtchedBorder(), "画像", TitledBorder.LEFT, TitledBorder.TOP));
		
		// jpanel becomes the scroll pane's view, so a panel larger than the dialog can be
		// scrolled.
		jscrollpane.getViewport().add(jpanel);

		//JToolBarとスクロールパネルをフレームに追加する。
		getContentPane().setLayout(new BorderLayout(8, 8));
		getContentPane().add(jtoolbar, BorderLayout.NORTH);
		getContentPane().add(jscrollpane, BorderLayout.CENTER);
		
		//JDialogにイベントリスナーを登録する。
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(this);

		//JDialogのタイトルを設定し, フレームを表示する。
		setTitle(titleString);
		// Non-modal so the main frame stays usable. Showing the dialog here makes the panel
		// displayable before prepare calls createImage.
		setModal(false);
		setVisible(true);
	}	
	
	//柄の描画を完了するメソッド
	protected void complete() {
	
		// Drops the run and returns the buttons to the idle state. Save, print and copy become
		// usable, and undo and redo are disabled again.
		if (tileAutomataThread != null) tileAutomataThread = null;
		
		//「開始」, 「背景色」, 「保存」, 「印刷」, 「コピー」ボタンを使用可能にし, 「停止」ボタンを使用不可にする。
		startJButton.setEnabled(true);
		startJButton.setVisible(true);
		suspendJButton.setVisible(false);
		stopJButton.setEnabled(false);
		colorJButton.setEnabled(true);
		frameJCheckBox.setEnabled(true);
		saveJButton.setEnabled(true);
		printJButton.setEnabled(true);
		copyJButton.setEnabled(true);
		
		undoJButton.setEnabled(false);
		redoJButton.setEnabled(false);
	}
	
	//イベントを処理するメソッド
	public void actionPerformed(ActionEvent ae)
	{	
		//イベントの発生源と, そのイベントのコマンド文字列を取得する。
		sourceObject = ae.getSource();
		commandString = ae.getActionCommand();
		
		//「保存」, 「印刷」, 「コピー」ボタンの処理をする。
		if (sourceObject == saveJButton
		   || sourceObject == printJButton
		   || sourceObject == copyJButton) mainJFrame.actionPerformed(ae);

		//「開始」ボタンの処理をする。
		else if (sourceObject == startJButton)
		{	//jMin, kMinを初期化する。
			// A start always begins from the default point (0, 0), even after a suspend or an undo
			// or redo.
			jMin = jMinDefault; kMin = kMinDefault;
			
			//画像を初期状態に戻す。
			mainJFrame.pictureJPanel.repaint();
			// Clears the previous result on screen and offscreen before the new run draws.
			prepare();
			
			// Reuses an attached thread object if one exists, otherwise builds a new one for this
			// dialog.
			if (tileAutomataThread == null) tileAutomataThread = new TileAutomataThread(this);
			tileAutomataThread.start();
				
			//「保存」, 「印刷」, 「コピー」を使用不可にする。
			saveJButton.setEnabled(false);
			printJButton.setEnabled(false);
			copyJButton.setEnabled(false);
				
			startJButton.setVisible(false);
			suspendJButton.setVisible(true);
			stopJButton.setEnabled(true);
			colorJButton.setEnabled(false);
			frameJCheckBox.setEnabled(false);
			
			// Enabled only while running, since these handlers read the thread's current j and k.
			undoJButton.setEnabled(true);
			redoJButton.setEnabled(true);
		}
		
		//「一時停止」ボタンの処理をする。
		else if (sourceObject == suspendJButton)
		{	//現在のj, kを保存する。
			// j and k must be copied before the reference is cleared, or they could no longer be
			// read from the thread.
			if (tileAutomataThread != null)
			{	j = tileAutomataThread.j; k = tileAutomataThread.k;
				tileAutomataThread = null;
			}
			
			printJButton.setEnabled(true);
			copyJButton.setEnabled(true);
				
			suspendJButton.setVisible(false);
			resumeJButton.setVisible(true);
			stopJButton.setEnabled(true);
			colorJButton.setEnabled(true);
			frameJCheckBox.setEnabled(true);
			
			undoJButton.setEnabled(false);
			redoJButton.setEnabled(false);
			
			saveJButton.setEnabled(true);
		}
		
		//「再開」ボタンの処理をする。
		else if (sourceObject == resumeJButton)
		{	//保存したj, kからjMin, kMinを設定する。
			// Continues from the j and k saved by suspend. Suspend cleared the reference, so a new
			// thread is normally created below.
			jMin = j; kMin = k;
			
			if (tileAutomataThread == null) tileAutomataThread = new TileAutomataThread(this);
			tileAutomataThread.start();
			
			//「保存」, 「印刷」, 「コピー」ボタンを使用不可にする。(柄の描画が完了した時点で使用可能にする。)
			saveJButton.setEnabled(false);
			printJButton.setEnabled(false);
			copyJButton.setEnabled(false);
				
			suspendJButton.setVisible(true);
			resumeJButton.setVisible(false);
			stopJButton.setEnabled(true);
			colorJButton.setEnabled(false);
			frameJCheckBox.setEnabled(false);
			
			undoJButton.setEnabled(true);
			redoJButton.setEnabled(true);
		}
		
		//「停止」ボタンの処理をする。
		else if (sourceObject == stopJButton)
		{	
			if (tileAutomataThread != null) tileAutomataThread = null;
			
			// Returns to the idle state like complete does, and also hides the resume button in
			// case the run was suspended.
			saveJButton.setEnabled(true);
			printJButton.setEnabled(true);
			copyJButton.setEnabled(true);
				
			startJButton.setVisible(true);
			suspendJButton.setVisible(false);
			resumeJButton.setVisible(false);
			stopJButton.setEnabled(false);
			colorJButton.setEnabled(true);
			frameJCheckBox.setEnabled(true);
			
			undoJButton.setEnabled(false);
			redoJButton.setEnabled(false);
		}
		
		//「色」ボタンの処理をする。
		else if (sourceObject == colorJButton)
		{	//JColorChooserダイアログボックスからBGCの色を取得する。
			// showDialog returns null on cancel, and then BGC and the image are left as they are.
			Color color = JColorChooser.showDialog(this, "JFractal - カラーチューザー", BGC);
			if (color != null) {
				BGC = color;
				
				//BGCでcolorImageを塗りつぶして「色」ボタンに設定し, BGCでtileAutomataJPanelの画像を塗りつぶす。
				Utils.drawFillRect(colorg, null, 0, 0, colorImage.getWidth(), colorImage.getHeight(), BGC);
				// The fill erases the drawing, so save, print and copy are disabled until a new
				// run draws again.
				Utils.drawFillRect(g, offg, 0, 0, width, height, BGC);
				tileAutomataJPanel.repaint();
			
				saveJButton.setEnabled(false);
				printJButton.setEnabled(false);
				copyJButton.setEnabled(false);
			}
		}
		
		//「1つ戻す」ボタンの処理をする。
		else if (sourceObject == undoJButton)
		{	//現在のj, kをスレッドから取得する。
			// Steps one cell back. k below 0 wraps to W_H / i - 1 and moves j back, and j below 0
			// wraps to W_W / i - 1. With W_H = 400 and i = 2, (j, k) = (3, 0) becomes (2, 199).
			int jj = tileAutomataThread.j, kk = tileAutomataThread.k;
			kk--; if (kk < 0) {kk = W_H / i - 1; jj--; if (jj < 0) {jj = W_W / i - 1;}}
			j = jj; k = kk;
			// Raised here for the running code to see; nothing in this class clears it.
			breakFlag = true;
			mainJFrame.pictureJPanel.repaint();
		}
	
		//「1つ進める」ボタンの処理をする。
		else if (sourceObject == redoJButton)
		{	//現在のj, kをスレッドから取得する。
			int jj = tileAutomataThread.j, kk = tileAutomataThread.k;
			// Steps one cell forward. k reaching W_H / i wraps to 0 and moves j forward, and j
			// reaching W_W / i wraps to 0. With W_H = 400 and i = 2, (3, 199) becomes (4, 0).
			kk++; if (kk >= W_H / i) {kk = 0; jj++; if (jj >= W_W / i) {jj = 0;}}
			j = jj; k = kk;
			breakFlag = true;
			mainJFrame.pictureJPanel.repaint();
		}
	
		//「終了」ボタン, 「格子・オートマトンの終了」メニュー項目の処理をする。
		else if (sourceObject == exitJButton || sourceObject == mainJFrame.mainJMenuBar.toolTileAutomataExit)
		{	
			// Runs the same steps as windowClosing, so keep the two in step when changing either.
			mainJFrame.tileAutomataFlag = false;
			mainJFrame.menuSet(2);
			
			if (tileAutomataThread != null) tileAutomataThread = null;
			
			setVisible(false);
			// The source and destination rectangles are the same, so only the drawing area at
			// (SCW, SCH) is copied back, pixel for pixel. It goes to both the screen and the
			// offscreen image.
			mainJFrame.g.drawImage(tmpImage, SCW, SCH, SCW + W_W, SCH + W_H, SCW, SCH, SCW + W_W, SCH + W_H, this);
			mainJFrame.offg.drawImage(tmpImage, SCW, SCH, SCW + W_W, SCH + W_H, SCW, SCH, SCW + W_W, SCH + W_H, this);
			mainJFrame.mainThreadOption = 2;
			mainJFrame.statusJToolBar.drawStatus(839);
		}
	}
	
	//フレームを開いた時に実行されるメソッド
	public void windowOpened(WindowEvent e) {}
	
	//フレームを閉じる時に実行されるメソッド
	public void windowClosing(WindowEvent e)
	{	if (e.getComponent() == this)
		{	mainJFrame.tileAutomataFlag = false;
			// Acts only when the event comes from this dialog, and then ends the run exactly as
			// the exit button does.
			mainJFrame.menuSet(2);
		
			if (tileAutomataThread != null) tileAutomataThread = null;
		
			setVisible(false);
			mainJFrame.g.drawImage(tmpImage, SCW, SCH, SCW + W_W, SCH + W_H, SCW, SCH, SCW + W_W, SCH + W_H, this);
			mainJFrame.offg.drawImage(tmpImage, SCW, SCH, SCW + W_W, SCH + W_H, SCW, SCH, SCW + W_W, SCH + W_H, this);
			mainJFrame.mainThreadOption = 2;
			mainJFrame.statusJToolBar.drawStatus(839);
		}
	}
	
	//フレームを閉じた後に実行されるメソッド
	public void windowClosed (WindowEvent e) {}
	
	//フレームをアイコン化した時に実行されるメソッド
	public void windowIconified(WindowEvent e) {}
	
	//フレームをアイコン化から戻した時に実行されるメソッド
	public void windowDeiconified(WindowEvent e) {}
	
	//フレームがアクティブになった時に実行されるメソッド
	public void windowActivated(WindowEvent e) {}
	
	//フレームが非アクティブになった時に実行されるメソッド
	public void windowDeactivated(WindowEvent e) {}
}
