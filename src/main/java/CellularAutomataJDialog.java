/*
 * Shows a non-modal dialog that draws a cellular automaton into an off-screen image and hands the
 * drawing work to a CellularAutomataThread built from this dialog. The constructor runs init,
 * which copies sizes, colors, options and the shared pixels array from MainJFrame, then builds the
 * toolbar and panels, and then prepare, which sizes the dialog and clears the image to the
 * background color. actionPerformed drives the thread: start resets the lower bounds to their
 * defaults, suspend saves the thread's m, j and k, and resume turns them into the new lower
 * bounds. Undo and redo step that position back or forward by one cell. Exit or the close box
 * restores the main window's picture area from tmpImage.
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
 * The dialog listens to its own buttons and window events, so all toolbar handling goes through
 * actionPerformed and the close box through windowClosing.
 */
public class CellularAutomataJDialog extends JDialog
                              implements ActionListener,
                              WindowListener
{

    private static final long serialVersionUID = 1L;

    // メイン・ウィンドウ
    public MainJFrame mainJFrame;
    // 背景色
    protected Color BGC = Utils.P2C;
    // メイン・ウィンドウの幅
    protected int F_W;
    // メイン・ウィンドウの高さ
    protected int F_H;
    // 描画ウィンドウの幅
    protected int W_W;
    // 描画ウィンドウの高さ
    protected int W_H;
    // 描画ウィンドウの原点の座標
    protected int SCW, SCH;
    // 幅
    protected int width;
    // 高さ
    protected int height;
    // グラフィックス
    protected Graphics g;
    // オフスクリーンの Graphics
    protected Graphics offg;
    // オフスクリーン
    protected Image offImage;
    // 保存された画像
    protected BufferedImage tmpImage;
    // プログラムのオプション
    private int programOption;
    // 数式のオプション
    private int programFormula4Option;
    /**
     * Read only in init: with programOption 18 and programFormula4Option 3, it can replace n with
     * half the drawing width or height plus one.
     */
    private int programFormula5Option;
    // 描画品質のオプション
    protected int renderingQualityOption;
    // 描画品質から求めた値
    protected int i;
    /**
     * i comes from the rendering quality through Utils. Undo and redo divide W_W and W_H by it to
     * count cells on each axis: with W_W 800 and i 4 there are 200 columns, indices 0 to 199.
     */
    protected int ii;
    // カラー・テーブル
    protected ColorTable ct;
    // カラー・テーブルの順序のオプション
    protected int colorOrderOption;
    // カラーの割り当てのオプション
    protected int colorAssignmentOption;
    // カラー・シフト・パラメーター
    protected int csp;
    // カラー・サイクル
    protected int cs;
    // カラー・テーブルの数
    protected int ctq;

    /**
     * Holds the same array object as mainJFrame.pixels, since init assigns the reference. init
     * reads pixels[0], so the array needs at least one row.
     */
    protected int[][] pixels;

    /**
     * j and k are the current position; each Min/Max pair bounds one range, and the Default values
     * set in init are what start restores. Resume replaces the minimums with the position saved at
     * suspend.
     */
    protected int n, j, jMinDefault, jMin, jMaxDefault, jMax, k, kMinDefault, kMin, kMaxDefault, kMax;

    /**
     * m works like j and k. Its default upper bound is also pixels.length.
     */
    protected int m, mMinDefault, mMin, mMaxDefault, mMax;
    /**
     * Chosen in init from colorAssignmentOption, and for option 4 from the sign of csp. For any
     * other option value they keep their earlier values, which are zero on first construction.
     */
    protected int nMinus1, one, minus;

    /**
     * The toolbar is not floatable, and its FlowLayout centres the buttons with 4-pixel gaps.
     */
    private JToolBar jtoolbar = new JToolBar();

    // ボタン
    protected JButton saveJButton = new JButton();          // 保存ボタン
    /**
     * Print and copy, like save, stay disabled until a drawing is finished, suspended or stopped.
     * They are disabled again when the background is repainted.
     */
    protected JButton printJButton = new JButton();         // 印刷ボタン
    /**
     * Its clicks are passed on unchanged to mainJFrame.actionPerformed.
     */
    protected JButton copyJButton = new JButton();          // コピー・ボタン
    /**
     * Start, suspend and resume take turns in the same toolbar position: the handlers switch
     * setVisible on them, not setEnabled.
     */
    private JButton startJButton = new JButton();
    /**
     * Shown only while a thread is running. Pressing it copies the thread's position into m, j and
     * k.
     */
    private JButton suspendJButton = new JButton();
    /**
     * Shown after a suspend. It restarts drawing from the position saved in m, j and k.
     */
    private JButton resumeJButton = new JButton();
    /**
     * Stays enabled through a suspend, so a paused drawing can be ended without resuming it.
     */
    private JButton stopJButton = new JButton();
    /**
     * Its icon is a swatch painted with BGC, so the button always shows the current background
     * color.
     */
    protected JButton colorJButton = new JButton();
    /**
     * createCellularAutomataJDialog replaces this instance with a checked box before adding it to
     * the toolbar.
     */
    protected JCheckBox frameJCheckBox = new JCheckBox();
    // カラー・イメージ
    private BufferedImage colorImage;
    // カラー・イメージの Graphics
    private Graphics colorg;
    // カラー・イメージ・アイコン
    private ImageIcon colorImageIcon;

    /**
     * Moves the position one cell back, borrowing across k, j and m like a counter.
     */
    private JButton undoJButton = new JButton();
    /**
     * Built in createCellularAutomataJDialog with no action listener. Clicking it only flips its
     * selected state.
     */
    protected JToggleButton fixJToggleButton;
    /**
     * Moves the position one cell forward, carrying across k, j and m.
     */
    private JButton redoJButton = new JButton();
    /**
     * Initial selected states of the three calculation toggles, by index: left neighbour, same
     * column, right neighbour of the previous row, as the matching strings describe.
     */
    protected boolean calculationFlag[] = {true, true, true};
    protected String calculationString[] = {"前の行の左隣の列の値を加算します。",
    "前の行の同じ列の値を加算します。",
    "前の行の右隣の列の値を加算します。"};
    /**
     * Sized from calculationString, so each description gets exactly one toggle button.
     */
    protected JToggleButton calculationJToggleButton[] = new JToggleButton[calculationString.length];
    /**
     * The scroll pane wraps jpanel, so the whole image area can scroll when the dialog is smaller
     * than its preferred size.
     */
    private JScrollPane jscrollpane = new JScrollPane();
    /**
     * BorderLayout: the position field on top, the drawing panel in the centre, the exit button
     * below.
     */
    private JPanel jpanel = new JPanel();
    /**
     * Read-only after setup. prepare puts this long sample text back in before packing, so the
     * dialog is wide enough for a full position line.
     */
    protected JTextField jtextfield = new JTextField("初期値 : 8888 行目, パラメーターの配列 : 8888 列 8888 行目から 8888 列 8888 行目まで");
    /**
     * Shares its cleanup path with the exit menu item in actionPerformed.
     */
    private JButton exitJButton = new JButton("終了");                   // 終了

    // セル・オートマトンのスレッド
    protected CellularAutomataThread cellularAutomataThread;
    // タイトル
    protected String titleString = "JFractal - セル・オートマトン";

    // JPanel
    JPanel cellularAutomataJPanel =
        new JPanel()
    {

        // Versioning field required because JPanel is Serializable.
        private static final long serialVersionUID = 1L;

        // paintComponent メソッド
        @Override
        public void paintComponent(Graphics gg)
        {
            // paintComponent メソッドを再定義する
            super.paintComponent(gg);
            // グラフィックス（前のものは破棄する）
            if (g != null) g.dispose();
            // The panel's own Graphics is fetched again on each paint, after the previous one is
            // disposed. The g field then points at the panel as it is currently displayed.
            g = getGraphics();
            // The image is null until prepare has run, and until then only the plain panel is
            // painted.
            if (offImage != null)
            {
                // Centres the image horizontally and lowers it by SCH/4. For example, a
                // 900-pixel-wide panel with W_W 800 puts the image at x 50.
                gg.drawImage(offImage,
                    (int) ((getSize().getWidth() - W_W) / 2.0),
                    (int) ((getSize().getHeight() - W_H) / 2.0 + SCH / 4),
                    this);
            }
        }

    };

    /**
     * Set to 3 by undo and redo after they move the position.
     */
    protected int breakOption;
    // オブジェクト
    protected Object sourceObject;
    // コマンド
    protected String commandString;

    // コンストラクタ
    public CellularAutomataJDialog(MainJFrame mainJFrame)
    {

        // The order matters. init must fill the sizes and options before the UI is built. prepare
        // must come last, because createImage returns null until the panel is displayed, and
        // createCellularAutomataJDialog ends with setVisible(true).
        this.mainJFrame = mainJFrame;
        init();
        createCellularAutomataJDialog();
        prepare();

    } // end of CellularAutomataJDialog(MainJFrame mainJFrame)

    // init メソッド
    protected void init()
    {

        // Sizes and screen offsets come from the main window, so the dialog draws at the same
        // scale as the main picture.
        F_W = mainJFrame.F_W;
        F_H = mainJFrame.F_H;
        W_W = mainJFrame.W_W;
        W_H = mainJFrame.W_H;
        SCW = mainJFrame.SCW;
        SCH = mainJFrame.SCH;
        // The picture saved by the main window, drawn back onto it when this dialog closes.
        tmpImage = mainJFrame.tmpImage;
        renderingQualityOption = mainJFrame.renderingQualityOption;
        // Both values depend only on renderingQualityOption.
        i = Utils.getI(renderingQualityOption);
        ii = Utils.getII(renderingQualityOption);
        // The off-screen image has exactly the size of the main drawing window.
        width = W_W;
        height = W_H;
        // カラー・テーブル
        ct = mainJFrame.ct;
        colorOrderOption = mainJFrame.colorOrderOption;
        colorAssignmentOption = mainJFrame.colorAssignmentOption;
        csp = mainJFrame.csp;
        cs = mainJFrame.cs;
        // Counts the colors in the shared table at the time this dialog is built.
        ctq = ct.colorTable.length;
        programOption = mainJFrame.programOption;
        programFormula4Option = mainJFrame.programFormula4Option;
        programFormula5Option = mainJFrame.programFormula5Option;
        // n starts as the main window's value. The checks below may replace it.
        n = mainJFrame.n;
        // For this formula, programFormula5Option 1 keeps n, 2 uses half the width plus one, and 3
        // uses half the height plus one. For example, W_W 801 gives n = 400 + 1 = 401.
        if (programOption == 18
        && programFormula4Option == 3)
        {
            if (programFormula5Option == 1)
            {
            }
            else if (programFormula5Option == 2)
            {
                n = W_W / 2 + 1;
            }
            else if (programFormula5Option == 3)
            {
                n = W_H / 2 + 1;
            }
        }
        // Option 4 chooses by the sign of csp. A positive csp gives nMinus1 0, one 0 and minus 1.
        // Zero or a negative csp gives n - 1, 1 and 1.
        if (colorAssignmentOption == 4)
        {
            if (csp > 0)
            {
                nMinus1 = 0;
                one = 0;
                minus = 1;
            }
            else
            {
                nMinus1 = n - 1;
                one = 1;
                minus = 1;
            }
        }
        else
        {
            // Options 0 and 2 count upward, with minus 1 and one 0.
            if (colorAssignmentOption == 0
                || colorAssignmentOption == 2)
            {
                nMinus1 = n - 1;
                one = 0;
                minus = 1;
            }
            else if (colorAssignmentOption == 1
                || colorAssignmentOption == 3)
            {
                // Options 1 and 3 set minus to -1 and one to 1, the reverse direction from options
                // 0 and 2.
                nMinus1 = n - 1;
                one = 1;
                minus = -1;
            }
        }
        // Reads and writes to this array are shared with the main window.
        pixels = mainJFrame.pixels;
        jMinDefault = 0;
        jMin = jMinDefault;
        // The j range covers every row of pixels, from 0 up to but not including the row count.
        jMaxDefault = pixels.length;
        jMax = jMaxDefault;
        kMinDefault = 0;
        kMin = kMinDefault;
        // The k range covers every column, taken from the length of the first row.
        kMaxDefault = pixels[0].length;
        kMax = kMaxDefault;
        mMinDefault = 0;
        mMin = mMinDefault;
        // m uses the row count as its upper bound, like j.
        mMaxDefault = pixels.length;
        mMax = mMaxDefault;

    } // end of init()

    // prepare メソッド
    protected void prepare()
    {

        // グラフィックス（前のものは破棄する）
        if (g != null) g.dispose();
        // Takes the panel's current Graphics. The rectangle fill below draws to both it and the
        // off-screen image.
        g = cellularAutomataJPanel.getGraphics();
        // オフスクリーン・イメージを生成する
        offImage = cellularAutomataJPanel.createImage(width, height);
        // オフスクリーン・イメージの Graphics を取得する（前のものは破棄する）
        if (offg != null) offg.dispose();
        // Disposed and refetched on each prepare, because each call creates a new offImage.
        offg = offImage.getGraphics();
        // 塗りつぶされた矩形を描画する
        Utils.drawFillRect(g, offg, 0, 0, width, height, BGC);
        // パネルのサイズを設定する
        cellularAutomataJPanel.setPreferredSize(new Dimension((SCW + width + SCW) / 2,
            (SCH + height + SCH + SCH / 2) / 2));
        cellularAutomataJPanel.updateUI();
        // フレーム全体のサイズが PreferredSize で許される最小のサイズになる
        pack();
        // パネルのサイズを再設定する
        cellularAutomataJPanel.setPreferredSize(new Dimension(SCW + width + SCW,
            SCH + height + SCH + SCH / 2));
        cellularAutomataJPanel.updateUI();
        // 位置
        jtextfield.selectAll();
        // 無効にする
        saveJButton.setEnabled(false);
        printJButton.setEnabled(false);
        copyJButton.setEnabled(false);
        // ボタンの表示を設定する
        startJButton.setVisible(true);
        suspendJButton.setVisible(false);
        resumeJButton.setVisible(false);
        stopJButton.setEnabled(false);
        // 無効にする
        undoJButton.setEnabled(false);
        redoJButton.setEnabled(false);
        // The long sample text is in place during pack so its width counts toward the dialog size.
        // It is then cleared, leaving the field empty until a position is shown.
        jtextfield.selectAll();
        jtextfield.replaceSelection("初期値 : 8888 行目, パラメーターの配列 : 8888 列 8888 行目から 8888 列 8888 行目まで");
        // フレーム全体のサイズが PreferredSize で許される最小のサイズになる
        pack();
        jtextfield.selectAll();
        jtextfield.replaceSelection("");

    } // end of prepare()

    // createCellularAutomataJDialog メソッド
    protected void createCellularAutomataJDialog()
    {

        // フローティングを許可しない
        jtoolbar.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 2));
        jtoolbar.setFloatable(false);

        // 保存アイコン
        saveJButton.setIcon(mainJFrame.saveImageIcon);
        saveJButton.setMargin(new Insets(0, 0, 0, 0));
        jtoolbar.add(saveJButton);
        saveJButton.addActionListener(this);
        saveJButton.setToolTipText("この描画をファイルに保存します。");
        saveJButton.setEnabled(false);
        // 印刷アイコン
        printJButton.setIcon(mainJFrame.printImageIcon);
        printJButton.setMargin(new Insets(0, 0, 0, 0));
        jtoolbar.add(printJButton);
        printJButton.addActionListener(this);
        printJButton.setToolTipText("この描画を印刷します。");
        printJButton.setEnabled(false);
        // コピー・アイコン
        copyJButton.setIcon(mainJFrame.copyImageIcon);
        copyJButton.setMargin(new Insets(0, 0, 0, 0));
        jtoolbar.add(copyJButton);
        copyJButton.addActionListener(this);
        copyJButton.setToolTipText("この描画をクリップボードにコピーします。");
        copyJButton.setEnabled(false);
        jtoolbar.addSeparator(new Dimension(8, 8));

        // 開始アイコン
        startJButton.setIcon(mainJFrame.startImageIcon0);
        startJButton.setMargin(new Insets(0, 0, 0, 0));
        jtoolbar.add(startJButton);
        startJButton.addActionListener(this);
        startJButton.setToolTipText("セル・オートマトンの描画を開始します。");
        // 中断アイコン
        suspendJButton.setIcon(mainJFrame.suspendImageIcon0);
        suspendJButton.setMargin(new Insets(0, 0, 0, 0));
        jtoolbar.add(suspendJButton);
        suspendJButton.addActionListener(this);
        suspendJButton.setToolTipText("セル・オートマトンの描画を一時停止します。");
        // 再開アイコン
        resumeJButton.setIcon(mainJFrame.resumeImageIcon0);
        resumeJButton.setMargin(new Insets(0, 0, 0, 0));
        jtoolbar.add(resumeJButton);
        resumeJButton.addActionListener(this);
        resumeJButton.setToolTipText("セル・オートマトンの描画を再開します。");
        // 終了アイコン
        stopJButton.setIcon(mainJFrame.stopImageIcon0);
        stopJButton.setMargin(new Insets(0, 0, 0, 0));
        jtoolbar.add(stopJButton);
        stopJButton.addActionListener(this);
        stopJButton.setToolTipText("セル・オートマトンの描画を終了します。");
        stopJButton.setEnabled(false);
        jtoolbar.addSeparator(new Dimension(8, 8));

        // カラー・イメージ
        colorImage = new BufferedImage(
            (mainJFrame.saveImageIcon).getIconWidth(),
            (mainJFrame.saveImageIcon).getIconHeight(),
            BufferedImage.TYPE_3BYTE_BGR);
        // カラー・イメージの Graphics
        colorg = colorImage.getGraphics();
        // 塗りつぶされた矩形を描画する
        Utils.drawFillRect(colorg, null, 0, 0, colorImage.getWidth(), colorImage.getHeight(), BGC);
        // カラー・イメージ・アイコン
        colorImageIcon = new ImageIcon(colorImage);
        colorJButton.setIcon(colorImageIcon);
        colorJButton.setMargin(new Insets(0, 0, 0, 0));
        jtoolbar.add(colorJButton);
        colorJButton.addActionListener(this);
        colorJButton.setToolTipText("背景色を設定します。");
        // チェック・ボックス
        frameJCheckBox = new JCheckBox("枠", true);
        jtoolbar.add(frameJCheckBox);
        frameJCheckBox.setToolTipText("チェックを入れると枠を描画します。");
        jtoolbar.addSeparator(new Dimension(8, 8));

        // Undo and redo start disabled. start and resume enable them right after setting the
        // thread reference, since both handlers read the thread's m, j and k.
        undoJButton.setIcon(mainJFrame.undoDataImageIcon);
        undoJButton.setMargin(new Insets(0, 0, 0, 0));
        jtoolbar.add(undoJButton);
        undoJButton.addActionListener(this);
        undoJButton.setToolTipText("パラメーターの値を取得する開始点を一つ戻します。");
        undoJButton.setEnabled(false);
        fixJToggleButton = new JToggleButton(mainJFrame.fixImageIcon, false);
        fixJToggleButton.setMargin(new Insets(0, 0, 0, 0));
        jtoolbar.add(fixJToggleButton);
        fixJToggleButton.setToolTipText("パラメーターの値を取得する開始点を固定します。");
        redoJButton.setIcon(mainJFrame.redoDataImageIcon);
        redoJButton.setMargin(new Insets(0, 0, 0, 0));
        jtoolbar.add(redoJButton);
        redoJButton.addActionListener(this);
        redoJButton.setToolTipText("パラメーターの値を取得する開始点を一つ進めます。");
        redoJButton.setEnabled(false);
        jtoolbar.addSeparator(new Dimension(8, 8));

        // This local i hides the field i of the same name only inside the loop.
        for (int i = 0; i < calculationString.length; i++)
        {

            calculationJToggleButton[i] =
                new JToggleButton(mainJFrame.calculationImageIcon[i], calculationFlag[i]);
            calculationJToggleButton[i].setMargin(new Insets(0, 0, 0, 0));
            jtoolbar.add(calculationJToggleButton[i]);
            calculationJToggleButton[i].setToolTipText(calculationString[i]);

        } // end for

        // A read-only text field, given a titled border so it looks like a labelled display.
        jtextfield.setBorder(new TitledBorder(
            new EtchedBorder(),
            "位置",
            TitledBorder.LEFT,
            TitledBorder.TOP));
        jtextfield.setEditable(false);
        jtextfield.setHorizontalAlignment(JTextField.CENTER);
        // 終了
        exitJButton.addActionListener(this);

        // JPanel
        jpanel.setLayout(new BorderLayout(8, 8));
        jpanel.add(jtextfield, BorderLayout.NORTH);
        jpanel.add(cellularAutomataJPanel, BorderLayout.CENTER);
        jpanel.add(exitJButton, BorderLayout.SOUTH);
        cellularAutomataJPanel.setBorder(new TitledBorder(
            new EtchedBorder(),
            "画像",
            TitledBorder.LEFT,
            TitledBorder.TOP));

        // JScrollPane
        jscrollpane.getViewport().add(jpanel);
        // ContentPane
        getContentPane().setLayout(new BorderLayout(8, 8));
        getContentPane().add(jtoolbar, BorderLayout.NORTH);
        getContentPane().add(jscrollpane, BorderLayout.CENTER);
        // The close box does nothing by default, so windowClosing can run the same cleanup as the
        // exit button instead of just disposing the dialog.
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
        addWindowListener(this);
        setTitle(titleString);
        setModal(false);
        // Showing the dialog here makes the panel displayable before the constructor calls
        // prepare.
        setVisible(true);

    } // end of createCellularAutomataJDialog()

    // complete メソッド
    protected void complete()
    {

        // Puts the toolbar back to its idle state after a run: start shown, stop off, outputs on,
        // undo and redo off. It also drops the thread reference.
        if (cellularAutomataThread != null)
        {
            cellularAutomataThread = null;
        }
        // 有効にする
        startJButton.setEnabled(true);
        startJButton.setVisible(true);
        suspendJButton.setVisible(false);
        // 無効にする
        stopJButton.setEnabled(false);
        colorJButton.setEnabled(true);
        frameJCheckBox.setEnabled(true);
        // 有効にする
        saveJButton.setEnabled(true);
        printJButton.setEnabled(true);
        copyJButton.setEnabled(true);
        // 無効にする
        undoJButton.setEnabled(false);
        redoJButton.setEnabled(false);

    } // end of complete()

    // actionPerformed メソッド
    @Override
    public void actionPerformed(ActionEvent ae)
    {

        // Saved in fields, so the values stay available after the handler returns.
        sourceObject = ae.getSource();
        commandString = ae.getActionCommand();
        if (sourceObject == saveJButton
            || sourceObject == printJButton
            || sourceObject == copyJButton)
        {

            // The main window receives the original event, with this dialog's button as its
            // source.
            mainJFrame.actionPerformed(ae);

        }
        else if (sourceObject == startJButton)
        {

            // Lower bounds go back to their defaults, so a new run covers the whole range rather
            // than continuing from a suspend.
            mMin = mMinDefault;
            jMin = jMinDefault;
            kMin = kMinDefault;
            mainJFrame.pictureJPanel.repaint();
            // prepare recreates offImage and refills it with BGC, so the previous drawing is
            // cleared before the thread starts.
            prepare();
            // A new thread object is made only if no reference is held. Suspend, stop and complete
            // all drop it, so a fresh one is usually built here.
            if (cellularAutomataThread == null)
            {
                cellularAutomataThread = new CellularAutomataThread(this);
            }
            cellularAutomataThread.start();
            // 無効にする
            saveJButton.setEnabled(false);
            printJButton.setEnabled(false);
            copyJButton.setEnabled(false);
            // 有効にする
            startJButton.setVisible(false);
            suspendJButton.setVisible(true);
            stopJButton.setEnabled(true);
            colorJButton.setEnabled(false);
            frameJCheckBox.setEnabled(false);
            // 有効にする
            undoJButton.setEnabled(true);
            redoJButton.setEnabled(true);

        }
        else if (sourceObject == suspendJButton)
        {

            // The position is copied out of the thread before its reference is dropped, which is
            // what lets resume continue from that point.
            if (cellularAutomataThread != null)
            {
                m = cellularAutomataThread.m;
                j = cellularAutomataThread.j;
                k = cellularAutomataThread.k;
                cellularAutomataThread = null;
            }
            // 有効にする
            printJButton.setEnabled(true);
            copyJButton.setEnabled(true);
            suspendJButton.setVisible(false);
            resumeJButton.setVisible(true);
            stopJButton.setEnabled(true);
            colorJButton.setEnabled(true);
            frameJCheckBox.setEnabled(true);
            // 無効にする
            undoJButton.setEnabled(false);
            redoJButton.setEnabled(false);
            // 有効にする
            saveJButton.setEnabled(true);

        }
        else if (sourceObject == resumeJButton)
        {

            // The position saved at suspend becomes the new lower bounds. A stop or another start
            // later resets or overrides them.
            mMin = m;
            jMin = j;
            kMin = k;
            if (cellularAutomataThread == null)
            {
                cellularAutomataThread = new CellularAutomataThread(this);
            }
            cellularAutomataThread.start();
            // 無効にする
            saveJButton.setEnabled(false);
            printJButton.setEnabled(false);
            copyJButton.setEnabled(false);
            // 有効にする
            suspendJButton.setVisible(true);
            resumeJButton.setVisible(false);
            stopJButton.setEnabled(true);
            colorJButton.setEnabled(false);
            frameJCheckBox.setEnabled(false);
            // 有効にする
            undoJButton.setEnabled(true);
            redoJButton.setEnabled(true);

        }
        else if (sourceObject == stopJButton)
        {

            // Stop drops the thread reference without saving its position, so only start can begin
            // again.
            if (cellularAutomataThread != null)
            {
                cellularAutomataThread = null;
            }
            // 有効にする
            saveJButton.setEnabled(true);
            printJButton.setEnabled(true);
            copyJButton.setEnabled(true);
            startJButton.setVisible(true);
            suspendJButton.setVisible(false);
            resumeJButton.setVisible(false);
            stopJButton.setEnabled(false);
            colorJButton.setEnabled(true);
            frameJCheckBox.setEnabled(true);
            // 無効にする
            undoJButton.setEnabled(false);
            redoJButton.setEnabled(false);

        }
        else if (sourceObject == colorJButton)
        {

            // showDialog returns null when cancelled, and then the background and the drawing stay
            // unchanged.
            Color color = JColorChooser.showDialog(this, "JFractal - カラーチューザー", BGC);
            if (color != null)
            {

                BGC = color;
                // Repaints the swatch, then clears the drawing to the new color. Outputs are
                // disabled because the image is now blank.
                Utils.drawFillRect(colorg, null, 0, 0, colorImage.getWidth(), colorImage.getHeight(), BGC);
                // 塗りつぶされた矩形を描画する
                Utils.drawFillRect(g, offg, 0, 0, width, height, BGC);
                cellularAutomataJPanel.repaint();
                // 無効にする
                saveJButton.setEnabled(false);
                printJButton.setEnabled(false);
                copyJButton.setEnabled(false);

            }

        }
        else if (sourceObject == undoJButton)
        {

            // Steps back like a counter with k as its lowest digit. For example, with i 4 and W_H
            // 600, k 0 and j 5 become k 149 and j 4. m wraps to W_H/i - 1 when it goes below 0.
            int mm = cellularAutomataThread.m;
            int jj = cellularAutomataThread.j;
            int kk = cellularAutomataThread.k;
            if (--kk < 0)
            {
                kk = W_H / i - 1;
                if (--jj < 0)
                {
                    jj = W_W / i - 1;
                    if (--mm < 0)
                    {
                        mm = W_H / i - 1;
                    }
                }
            }
            m = mm;
            j = jj;
            k = kk;
            // Both undo and redo set breakOption 3 after changing m, j and k.
            breakOption = 3;
            mainJFrame.pictureJPanel.repaint();

        }
        else if (sourceObject == redoJButton)
        {

            int mm = cellularAutomataThread.m;
            int jj = cellularAutomataThread.j;
            int kk = cellularAutomataThread.k;

            // Steps forward with carries. With i 4, W_W 800 and W_H 600, the position k 149, j
            // 199, m 2 becomes k 0, j 0, m 3. m wraps to 0 when it reaches W_H/i.
            if (++kk >= W_H / i)
            {
                kk = 0;
                if (++jj >= W_W / i)
                {
                    jj = 0;
                    if (++mm >= W_H / i)
                    {
                        mm = 0;
                    }
                }
            }
            m = mm;
            j = jj;
            k = kk;
            breakOption = 3;
            mainJFrame.pictureJPanel.repaint();

        }
        else if (sourceObject == exitJButton
            || sourceObject == mainJFrame.mainJMenuBar.toolCellularAutomataExit)
        {

            // Clears the main window's flag for this dialog before menuSet(2) rebuilds the menu
            // state.
            mainJFrame.cellularAutomataFlag = false;
            // メニューを設定する
            mainJFrame.menuSet(2);
            if (cellularAutomataThread != null)
            {
                cellularAutomataThread = null;
            }
            // Hides the dialog, then copies the saved picture back onto the main window's
            // on-screen and off-screen graphics. Source and destination are the same rectangle, so
            // the pixels return to their original places.
            setVisible(false);
            mainJFrame.g.drawImage(tmpImage,
                SCW, SCH, SCW + W_W, SCH + W_H,
                SCW, SCH, SCW + W_W, SCH + W_H,
                this);
            mainJFrame.offg.drawImage(tmpImage,
                SCW, SCH, SCW + W_W, SCH + W_H,
                SCW, SCH, SCW + W_W, SCH + W_H,
                this);
            // Sets the main window's thread option to 2 before showing the status.
            mainJFrame.mainThreadOption = 2;
            // ステータスを表示する
            mainJFrame.statusJToolBar.drawStatus(829);

        } // end if

    } // end of actionPerformed(ActionEvent ae)

    // windowOpened メソッド
    @Override
    public void windowOpened(WindowEvent e)
    {
    } // end of windowOpened(WindowEvent e)

    // windowClosing メソッド
    @Override
    public void windowClosing(WindowEvent e)
    {

        // Repeats the exit-button cleanup, so closing the window leaves the main window in the
        // same state as pressing exit.
        if (e.getComponent() == this)
        {

            mainJFrame.cellularAutomataFlag = false;
            // メニューを設定する
            mainJFrame.menuSet(2);
            if (cellularAutomataThread != null)
            {
                cellularAutomataThread = null;
            }
            setVisible(false);
            mainJFrame.g.drawImage(tmpImage,
                SCW, SCH, SCW + W_W, SCH + W_H,
                SCW, SCH, SCW + W_W, SCH + W_H,
                this);
            mainJFrame.offg.drawImage(tmpImage,
                SCW, SCH, SCW + W_W, SCH + W_H,
                SCW, SCH, SCW + W_W, SCH + W_H,
                this);
            mainJFrame.mainThreadOption = 2;
            // ステータスを表示する
            mainJFrame.statusJToolBar.drawStatus(829);

        } // end if

    } // end of windowClosing(WindowEvent e)

    // windowClosed メソッド
    @Override
    public void windowClosed(WindowEvent e)
    {
    } // end of windowClosed(WindowEvent e)

    // windowIconified メソッド
    @Override
    public void windowIconified(WindowEvent e)
    {
    } // end of windowIconified(WindowEvent e)

    // windowDeiconified メソッド
    @Override
    public void windowDeiconified(WindowEvent e)
    {
    } // end of windowDeiconified(WindowEvent e)

    // windowActivated メソッド
    @Override
    public void windowActivated(WindowEvent e)
    {
    } // end of windowActivated(WindowEvent e)

    // windowDeactivated メソッド
    @Override
    public void windowDeactivated(WindowEvent e)
    {
    } // end of windowDeactivated(WindowEvent e)

} // end of class CellularAutomataJDialog extends JDialog implements ActionListener, WindowListener
