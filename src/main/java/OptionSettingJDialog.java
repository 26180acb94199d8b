/*
 * Builds a modal Swing dialog that edits the option values held in public fields of a MainJFrame
 * and writes them to JFractal.property in the working directory. The constructor stores the frame
 * first, because building the seven tabs seeds every text field, radio button and check box from
 * the frame's current fields. Widgets that take input register this dialog as their listener.
 * actionPerformed first forwards each event to the frame, then copies the changed value into the
 * matching frame field and passes a status code to the frame's statusJToolBar. Nothing reaches
 * disk until the save button rewrites the property file as Shift_JIS XML, moving the previous file
 * to a .bak name; the default button only resets fields and widgets in memory.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * 
 * OptionSettingJDialog は、JFractal のオプション設定をするためのクラスである。
 * 
 */
public class OptionSettingJDialog extends JDialog implements ActionListener, WindowListener {
	/**
	 * A fixed serial version, needed because JDialog is Serializable.
	 */
	private static final long serialVersionUID = 1L;

	//
	// JFractal のオプション設定全体の GUI アプリケーション・データ
	// 
	protected JPanel optionSetJPanel = new JPanel();
	/**
	 * Only hides the dialog. Values that were already copied into the frame during this session
	 * stay changed in memory even if they are never saved.
	 */
	protected JButton optionSetExitJButton = new JButton("終了");
	/**
	 * Writes the frame's current field values to disk, not the text that is showing in the
	 * widgets.
	 */
	protected JButton optionSetSaveJButton = new JButton("変更を保存する");
	/**
	 * Resets every setting, both in the frame and in the widgets, to the frame's matching default
	 * fields; it does not write the file.
	 */
	protected JButton optionSetDefaultJButton = new JButton("すべてデフォルトの設定に戻す");

	/**
	 * Tabs are added in a fixed order, so index 0 is the ファイル tab, which is selected once
	 * construction ends.
	 */
	protected JTabbedPane optionSetJTabbedPane = new JTabbedPane(); // オプション設定のタブをまとめる JTabbedPane

	// 
	// 「ファイル」タブの構成データ
	//
	protected JPanel fileJPanel = new JPanel();
	/**
	 * Holds the five directory rows in a five-by-one grid, so each row gets the same height.
	 */
	protected JPanel filePathJPanel = new JPanel();
	/**
	 * Each of these row panels holds a reference button, a 40-column text field and an OK button,
	 * added in that order.
	 */
	protected JPanel fileJftPathJPanel = new JPanel(); // （.jft）ファイルの保存ディレクトリ（フルパス名）
	protected JPanel fileJfdPathJPanel = new JPanel(); // （.jfd）ファイルの保存ディレクトリ（フルパス名）
	protected JPanel fileXmlPathJPanel = new JPanel(); // （.xml）ファイルの保存ディレクトリ（フルパス名）
	protected JPanel fileJpegPathJPanel = new JPanel(); // （.jpg）ファイルの保存ディレクトリ（フルパス名）
	protected JPanel fileTxtPathJPanel = new JPanel(); // （.txt）ファイルの保存ディレクトリ（フルパス名）
	/**
	 * Placed at the bottom of the ファイル tab, below the grid of path rows.
	 */
	protected JLabel fileJLabel = new JLabel("　※ お使いのシステムの状況に合わせて、ディレクトリ・パスを設定します。",SwingConstants.LEFT);
	
	/**
	 * Opens a chooser that is created on the first click and reused after that.
	 */
	protected JButton fileJftPathReferenceJButton = new JButton("参照");
	/**
	 * Null until createOptionSettingJDialog runs. Pressing Enter in it fires the same branch as
	 * the OK button next to it.
	 */
	protected JTextField fileJftPathJTextField; // （.jft）ファイルの保存ディレクトリ（フルパス名）
	/**
	 * Copies the field's text into the frame. Typing alone changes nothing in the frame.
	 */
	protected JButton fileJftPathOkJButton = new JButton("了解");
	
	/**
	 * Same reference, field and OK pattern as the .jft row. Its chooser is built with filter
	 * argument 2.
	 */
	protected JButton fileJfdPathReferenceJButton = new JButton("参照");
	protected JTextField fileJfdPathJTextField; // （.jfd）ファイルの保存ディレクトリ（フルパス名）
	protected JButton fileJfdPathOkJButton = new JButton("了解");
	
	/**
	 * Same pattern again. The chooser for this row is built with filter argument 3.
	 */
	protected JButton fileXmlPathReferenceJButton = new JButton("参照");
	protected JTextField fileXmlPathJTextField; // （.xml）ファイルの保存ディレクトリ（フルパス名）
	protected JButton fileXmlPathOkJButton = new JButton("了解");
	
	/**
	 * Same pattern. The chooser for this row is built with filter argument 4.
	 */
	protected JButton fileJpegPathReferenceJButton = new JButton("参照");
	protected JTextField fileJpegPathJTextField; // （.jpg）ファイルの保存ディレクトリ（フルパス名）
	protected JButton fileJpegPathOkJButton = new JButton("了解");
	
	/**
	 * Same pattern. The chooser for this row is built with filter argument 5.
	 */
	protected JButton fileTxtPathReferenceJButton = new JButton("参照");
	protected JTextField fileTxtPathJTextField; // （.txt）ファイルの保存ディレクトリ（フルパス名）
	protected JButton fileTxtPathOkJButton = new JButton("了解");
	
	// 
	// 「描画」タブの構成データ
	//
	protected JPanel renderingJPanel = new JPanel();
	/**
	 * The quality, speed and size panels become the west, center and east columns of the 描画 tab,
	 * and each one stacks its widgets vertically.
	 */
	protected JPanel renderingQualityJPanel = new JPanel();
	protected JPanel renderingSpeedJPanel = new JPanel();
	protected JPanel renderingSizeJPanel = new JPanel();
	protected JLabel renderingJLabel = new JLabel("　※ 起動時、およびプログラム変更・初期化時のオプションを設定します。",SwingConstants.LEFT);
	
	/**
	 * Button labels in index order. The index of the clicked button is stored in
	 * renderingQualityOptionInit and written to the file, so reordering this array changes what
	 * the saved numbers mean; for example, 簡易 2 is index 2.
	 */
	protected String[] renderingQualityString = {"精細","簡易 1","簡易 2","簡易 3","簡易 4"}; // 品質 renderingQuality*
	/**
	 * Heads the radio buttons, which choose the value used at start-up and when the program is
	 * changed or reset.
	 */
	protected JLabel renderingQualityBootInitJLabel = new JLabel("起動時とプログラム変更・初期化時：");
	/**
	 * Heads the check box that sits below the radio buttons in the same column.
	 */
	protected JLabel renderingQualityInitJLabel = new JLabel("プログラム変更・初期化時：");
	protected ButtonGroup renderingQualityButtonGroup = new ButtonGroup();
	/**
	 * Filled in createOptionSettingJDialog with one button per label. actionPerformed loops over
	 * it, so the dialog must be fully built before any event arrives.
	 */
	protected JRadioButton[] renderingQualityJRadioButton; // ラジオボタン
	/**
	 * Seeded from renderingQualityFlag when the dialog is built, and copied back into that flag on
	 * each click.
	 */
	protected JCheckBox renderingQualityJCheckBox = new JCheckBox("品質をデフォルトに戻す",false);
	
	/**
	 * Two labels, so renderingSpeedOptionInit must be 0 or 1. Any other value makes building the
	 * dialog fail with an index error.
	 */
	protected String[] renderingSpeedString = {"高速","低速"}; // 速度 renderingSpeed*
	protected JLabel renderingSpeedBootInitJLabel = new JLabel("起動時とプログラム変更・初期化時：");
	protected JLabel renderingSpeedInitJLabel = new JLabel("プログラム変更・初期化時：");
	protected ButtonGroup renderingSpeedButtonGroup = new ButtonGroup();
	protected JRadioButton[] renderingSpeedJRadioButton; // ラジオボタン
	protected JCheckBox renderingSpeedJCheckBox = new JCheckBox("速度をデフォルトに戻す",false);
	
	/**
	 * Five entries, indexes 0 to 4. Index 4 is the 1024 by 768 size, and that index is the value
	 * saved as RenderingSizeOption.
	 */
	protected String[] renderingSizeString = {"幅 320 dots × 高 240 dots","幅 480 dots × 高 360 dots","幅 640 dots × 高 480 dots","幅 800 dots × 高 600 dots","幅 1024 dots × 高 768 dots"}; // サイズ renderingSize*
	protected JLabel renderingSizeBootInitJLabel = new JLabel("起動時とプログラム変更・初期化時：");
	protected JLabel renderingSizeInitJLabel = new JLabel("プログラム変更・初期化時：");
	protected ButtonGroup renderingSizeButtonGroup = new ButtonGroup();
	protected JRadioButton[] renderingSizeJRadioButton; // ラジオボタン
	protected JCheckBox renderingSizeJCheckBox = new JCheckBox("サイズをデフォルトに戻す",false);
	
	// 
	// 「色」タブの構成データ
	//
	protected JPanel colorJPanel = new JPanel();
	/**
	 * Holds the three option columns of the 色 tab plus their note, and sits at the top of the tab.
	 */
	protected JPanel colorOavJPanel = new JPanel();
	protected JPanel colorOrderJPanel = new JPanel();
	protected JPanel colorAssignmentJPanel = new JPanel();
	/**
	 * Holds only a heading label and one check box; there is no radio group for this setting.
	 */
	protected JPanel colorValueJPanel = new JPanel();
	protected JLabel colorOavJLabel = new JLabel("　※ 起動時、およびプログラム変更・初期化時のオプションを設定します。");
	
	/**
	 * A directory row with the same button, field and button layout as the rows on the ファイル tab.
	 */
	protected JPanel colorTablePathJPanel = new JPanel();
	protected JLabel colorJLabel = new JLabel("　※ お使いのシステムの状況に合わせて、ディレクトリ・パスを設定します。");
	
	/**
	 * Eleven entries, indexes 0 to 10. Index 10 is カラーテーブルを変更する, which matches the numbering in
	 * the ColorOrderOption comment that is written on save.
	 */
	protected String[] colorOrderString = {"赤・緑・青 の順","赤・青・緑 の順","緑・青・赤 の順","緑・赤・青 の順","青・赤・緑 の順","青・緑・赤 の順","無彩色","色相の範囲を設定する","彩度の範囲を設定する","明度の範囲を設定する","カラーテーブルを変更する"}; // 作成方法 colorOrder*
	protected JLabel colorOrderBootInitJLabel = new JLabel("起動時とプログラム変更・初期化時：");
	protected JLabel colorOrderInitJLabel = new JLabel("プログラム変更・初期化時：");
	protected ButtonGroup colorOrderButtonGroup  = new ButtonGroup();
	protected JRadioButton[] colorOrderJRadioButton; // ラジオボタン
	protected JCheckBox colorOrderJCheckBox = new JCheckBox("デフォルトに戻す",false);
	
	/**
	 * Five entries, indexes 0 to 4, stored in colorAssignmentOptionInit.
	 */
	protected String[] colorAssignmentString = {"最初から一つずつ","最後から一つずつ","最初からまとめて","最後からまとめて","ステップ数を設定する"}; // 割り当て方法 colorAssignmentOption*
	protected JLabel colorAssignmentBootInitJLabel = new JLabel("起動時とプログラム変更・初期化時：");
	protected JLabel colorAssignmentInitJLabel = new JLabel("プログラム変更・初期化時：");
	protected ButtonGroup colorAssignmentButtonGroup = new ButtonGroup();
	protected JRadioButton[] colorAssignmentJRadioButton; // ラジオボタン
	protected JCheckBox colorAssignmentJCheckBox = new JCheckBox("デフォルトに戻す",false);

	protected JLabel colorValueInitJLabel = new JLabel("プログラム変更・初期化時：");
	/**
	 * The only control for the color value setting. It mirrors colorValueFlag.
	 */
	protected JCheckBox colorValueJCheckBox = new JCheckBox("デフォルトに戻す",false);
	
	/**
	 * Its chooser is built with filter argument 8. Like the file rows, it stores a directory
	 * rather than a file.
	 */
	protected JButton colorTablePathReferenceJButton = new JButton("参照");
	protected JTextField colorTablePathJTextField; // カラーテーブル・ファイルの保存ディレクトリ（フルパス名）
	protected JButton colorTablePathOkJButton = new JButton("了解");

	// 
	// 「値」タブの構成データ
	//
	protected JPanel valueJPanel = new JPanel();
	/**
	 * The only content of the 値 tab apart from the note below it.
	 */
	protected JPanel valueAllJPanel = new JPanel();
	protected JLabel valueJLabel = new JLabel("　※ 起動時、およびプログラム変更・初期化時のオプションを設定します。");
	
	protected JLabel valueAllInitJLabel = new JLabel("プログラム変更・初期化時：");
	/**
	 * Mirrors valueAllFlag. It is seeded from that flag and copied back to it on each click.
	 */
	protected JCheckBox valueAllJCheckBox = new JCheckBox("すべての値をデフォルトに戻す",false);
	
	// 
	// 「ツール」タブの構成データ
	//
	protected JPanel toolJPanel = new JPanel();
	protected JPanel toolOptionJPanel = new JPanel();
	/**
	 * This row is display only. Its value is never read back into the frame and is not part of the
	 * saved file.
	 */
	protected JPanel toolOptionPathJPanel = new JPanel(); // オプション設定・ファイルの保存ディレクトリ（フルパス名）
	protected JLabel toolOptionPathJLabel = new JLabel("　※ JFractal.property の保存ディレクトリ・パスです。この項目は変更できません。",SwingConstants.LEFT);
	
	/**
	 * Has a blank label, is disabled, and gets no listener. The read-only row therefore keeps the
	 * same button, field and button shape as the editable rows.
	 */
	protected JButton toolOptionPathReferenceJButton = new JButton("　　");
	/**
	 * Made non-editable and given no listener, so the path it shows cannot be changed from this
	 * dialog.
	 */
	protected JTextField toolOptionPathJTextField; // オプション設定・ファイルの保存ディレクトリ（フルパス名）
	protected JButton toolOptionPathOkJButton = new JButton("　　");

	// 
	// 「ウィンドウ」タブの構成データ
	//
	protected JPanel windowJPanel = new JPanel();
	/**
	 * The arrangement and fitting panels fill the west and center of the ウィンドウ tab.
	 */
	protected JPanel windowArrangementJPanel = new JPanel();
	protected JPanel windowFittingJPanel = new JPanel();
	protected JLabel windowJLabel = new JLabel("　※ 起動時、およびプログラム変更・初期化時のオプションを設定します。",SwingConstants.LEFT);
	
	/**
	 * Three entries, indexes 0 to 2, stored in windowArrangementOption.
	 */
	protected String[] windowArrangementString = {"重ねる","横に並べる","縦に並べる"}; // ウィンドウの整列 windowArrangementOption*
	protected JLabel windowArrangementBootInitJLabel = new JLabel("起動時とプログラム変更・初期化時：");
	protected JLabel windowArrangementInitJLabel = new JLabel("プログラム変更・初期化時：");
	protected ButtonGroup windowArrangementButtonGroup = new ButtonGroup();
	protected JRadioButton[] windowArrangementJRadioButton; // ラジオボタン
	/**
	 * Mirrors windowArrangementFlag independently of which arrangement button is selected.
	 */
	protected JCheckBox windowArrangementJCheckBox = new JCheckBox("ウィンドウの整列をする",false);
	
	protected JLabel windowFittingInitJLabel = new JLabel("プログラム変更・初期化時：");
	/**
	 * Each fitting box mirrors its own frame flag. The picture box cannot be cleared, because its
	 * branch in actionPerformed always sets it to true again.
	 */
	protected JCheckBox windowDataFittingJCheckBox = new JCheckBox("データウィンドウを最適化する",false);
	protected JCheckBox windowPictureFittingJCheckBox = new JCheckBox("画像ウィンドウを最適化する",false);
	protected JCheckBox windowProgramFittingJCheckBox = new JCheckBox("プログラムウィンドウを最適化する",false);
	
	// 
	// 「ヘルプ」タブの構成データ
	//
	protected JPanel helpJPanel = new JPanel();
	protected JPanel helpPathJPanel = new JPanel();
	protected JPanel helpExplorerPathJPanel = new JPanel();
	/**
	 * The address row has a disabled reference button, so the address can only be typed and then
	 * confirmed.
	 */
	protected JPanel helpWebUrlJPanel = new JPanel();
	protected JPanel helpFilePathJPanel = new JPanel();
	protected JLabel helpJLabel = new JLabel("　※ お使いのシステムの状況に合わせて、ファイル・パスやアドレスを設定します。",SwingConstants.LEFT);
	
	/**
	 * Unlike the directory rows, its chooser stores the chosen file's full path rather than its
	 * parent directory.
	 */
	protected JButton helpExplorerPathReferenceJButton = new JButton("参照");
	protected JTextField helpExplorerPathJTextField; // ウェブ・ブラウザがあるフルパス名
	protected JButton helpExplorerPathOkJButton = new JButton("了解");

	/**
	 * Also stores a full file path, for the manual's index file.
	 */
	protected JButton helpFilePathReferenceJButton = new JButton("参照");
	protected JTextField helpFilePathJTextField; // マニュアルのインデックス・ファイルのフルパス名
	protected JButton helpFilePathOkJButton = new JButton("了解");

	/**
	 * Disabled and given no listener. It only keeps the row's three-part shape.
	 */
	protected JButton helpWebUrlReferenceJButton = new JButton("　　");
	protected JTextField helpWebUrlJTextField; // JFractal の WebURL
	protected JButton helpWebUrlOkJButton = new JButton("了解");

	// Variable Declaration
	JFileChooser fileJftPathJFileChooser; // （.jft）ファイルの保存ディレクトリのファイル保存オプション・ダイアログ
	/**
	 * These choosers stay null until their reference button is first pressed. After that each one
	 * is reused for the life of the dialog.
	 */
	JFileChooser fileJfdPathJFileChooser; // （.jfd）ファイルの保存ディレクトリのファイル保存オプション・ダイアログ
	JFileChooser fileXmlPathJFileChooser; // （.xml）ファイルの保存ディレクトリのファイル保存オプション・ダイアログ
	JFileChooser fileJpegPathJFileChooser; // （.jpg）ファイルの保存ディレクトリのファイル保存オプション・ダイアログ
	JFileChooser fileTxtPathJFileChooser; // （.txt）ファイルの保存ディレクトリのファイル保存オプション・ダイアログ
	JFileChooser colorTablePathJFileChooser; // カラーテーブル・ファイルの保存ディレクトリのファイル保存オプション・ダイアログ
	/**
	 * Chooser for the browser program file. It is created on first use with no filter, preview or
	 * selection mode set.
	 */
	JFileChooser helpExplorerPathJFileChooser;
	/**
	 * Chooser for the manual's index file. It is created the same way as the browser chooser.
	 */
	JFileChooser helpFilePathJFileChooser;
	/**
	 * Shared with the frame. This dialog reads and writes the frame's public option fields
	 * directly, so every change is visible to the frame at once. It must not be null, because
	 * building the dialog reads it.
	 */
	private MainJFrame mainJFrame; // JFractal のメイン・フレーム
	/**
	 * Holds the source of the event being handled. It is set at the start of each actionPerformed
	 * call and compared by identity against each widget.
	 */
	private Object sourceObject;
	
	/**
	 * Calls JDialog's no-argument constructor, so the dialog has no owner window. The frame
	 * reference is stored before the widgets are built because they read it, and the window
	 * listener is added last.
	 */
	public OptionSettingJDialog(MainJFrame mainJFrame) {
		super();
		// Set a pointer
		this.mainJFrame = mainJFrame;
		// Create a Option Setting Dialog View
		createOptionSettingJDialog();
		// Set a Window Listener
		addWindowListener(this);
	}

	/**
	 * Creates the text fields and registers this dialog as a listener on each widget that takes
	 * input, so it runs once, from the constructor. Each widget is seeded from the frame's current
	 * values before the tabs and buttons are placed and the dialog is packed.
	 */
	public void createOptionSettingJDialog() {
		// Assemble the Internal File Name GUI
		fileJftPathJPanel.setBorder(
			new TitledBorder(
				new EtchedBorder(),
				"（.jft）ファイルの保存ディレクトリ（フルパス名）",
				TitledBorder.LEFT,
				TitledBorder.TOP
			)
		);
		// Seeded with the frame's current path and 40 columns wide. The listener added to it fires
		// on Enter, the same as the OK button.
		fileJftPathJTextField = new JTextField(mainJFrame.fileJftPathString, 40);
		fileJftPathReferenceJButton.addActionListener(this);
		fileJftPathJTextField.addActionListener(this);
		fileJftPathOkJButton.addActionListener(this);
		// A centered FlowLayout with 8-pixel horizontal and 4-pixel vertical gaps keeps the
		// button, field and button together on one line.
		fileJftPathJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 4));
		fileJftPathJPanel.add(fileJftPathReferenceJButton);
		fileJftPathJPanel.add(fileJftPathJTextField);
		fileJftPathJPanel.add(fileJftPathOkJButton);

		fileJfdPathJPanel.setBorder(
			new TitledBorder(
				new EtchedBorder(),
				"（.jfd）ファイルの保存ディレクトリ（フルパス名）",
				TitledBorder.LEFT,
				TitledBorder.TOP
			)
		);
		// The remaining four directory rows repeat the .jft row step for step, each with its own
		// frame field.
		fileJfdPathJTextField = new JTextField(mainJFrame.fileJfdPathString, 40);
		fileJfdPathReferenceJButton.addActionListener(this);
		fileJfdPathJTextField.addActionListener(this);
		fileJfdPathOkJButton.addActionListener(this);
		fileJfdPathJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 4));
		fileJfdPathJPanel.add(fileJfdPathReferenceJButton);
		fileJfdPathJPanel.add(fileJfdPathJTextField);
		fileJfdPathJPanel.add(fileJfdPathOkJButton);

		fileXmlPathJPanel.setBorder(
			new TitledBorder(
				new EtchedBorder(),
				"（.xml）ファイルの保存ディレクトリ（フルパス名）",
				TitledBorder.LEFT,
				TitledBorder.TOP
			)
		);
		fileXmlPathJTextField = new JTextField(mainJFrame.fileXmlPathString, 40);
		fileXmlPathReferenceJButton.addActionListener(this);
		fileXmlPathJTextField.addActionListener(this);
		fileXmlPathOkJButton.addActionListener(this);
		fileXmlPathJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 4));
		fileXmlPathJPanel.add(fileXmlPathReferenceJButton);
		fileXmlPathJPanel.add(fileXmlPathJTextField);
		fileXmlPathJPanel.add(fileXmlPathOkJButton);

		fileJpegPathJPanel.setBorder(
			new TitledBorder(
				new EtchedBorder(),
				"（.jpg）ファイルの保存ディレクトリ（フルパス名）",
				TitledBorder.LEFT,
				TitledBorder.TOP
			)
		);
		fileJpegPathJTextField = new JTextField(mainJFrame.fileJpegPathString, 40);
		fileJpegPathReferenceJButton.addActionListener(this);
		fileJpegPathJTextField.addActionListener(this);
		fileJpegPathOkJButton.addActionListener(this);
		fileJpegPathJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 4));
		fileJpegPathJPanel.add(fileJpegPathReferenceJButton);
		fileJpegPathJPanel.add(fileJpegPathJTextField);
		fileJpegPathJPanel.add(fileJpegPathOkJButton);
		
		fileTxtPathJPanel.setBorder(
			new TitledBorder(
				new EtchedBorder(),
				"（.txt）ファイルの保存ディレクトリ（フルパス名）",
				TitledBorder.LEFT,
				TitledBorder.TOP
			)
		);
		fileTxtPathJTextField = new JTextField(mainJFrame.fileTxtPathString, 40);
		fileTxtPathReferenceJButton.addActionListener(this);
		fileTxtPathJTextField.addActionListener(this);
		fileTxtPathOkJButton.addActionListener(this);
		fileTxtPathJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 4));
		fileTxtPathJPanel.add(fileTxtPathReferenceJButton);
		fileTxtPathJPanel.add(fileTxtPathJTextField);
		fileTxtPathJPanel.add(fileTxtPathOkJButton);
		
		// Five rows and one column with 8-pixel gaps. Adding a sixth path row would need the row
		// count changed here.
		filePathJPanel.setLayout(new GridLayout(5, 1, 8, 8));
		filePathJPanel.add(fileJftPathJPanel);
		filePathJPanel.add(fileJfdPathJPanel);
		filePathJPanel.add(fileXmlPathJPanel);
		filePathJPanel.add(fileJpegPathJPanel);
		filePathJPanel.add(fileTxtPathJPanel);
		// Assemble the File GUI
		fileJPanel.setLayout(new BorderLayout(8, 8));
		// The grid takes the center and the note sits at the bottom, with 8-pixel gaps between
		// them.
		fileJPanel.add(filePathJPanel, BorderLayout.CENTER);
		fileJPanel.add(fileJLabel, BorderLayout.SOUTH);

		// Assemble the Menu Edit Rendering GUI
		renderingQualityJPanel.setLayout(new BoxLayout(renderingQualityJPanel, BoxLayout.Y_AXIS));
		// The vertical BoxLayout set just above puts the heading label, the radio buttons, the
		// second label and the check box into one column, in that order.
		renderingQualityJPanel.setBorder(new TitledBorder(new EtchedBorder(),"品質",TitledBorder.LEFT,TitledBorder.TOP));
		renderingQualityJPanel.add(renderingQualityBootInitJLabel);
		// One button per label. The loop adds each button to the ButtonGroup, so selecting one
		// clears the others, and adds each to the panel in label order.
		renderingQualityJRadioButton = new JRadioButton[renderingQualityString.length];
		for(int i = 0; i < renderingQualityString.length; i++) {
			renderingQualityJRadioButton[i] = new JRadioButton(renderingQualityString[i]);
			renderingQualityButtonGroup.add(renderingQualityJRadioButton[i]);
			renderingQualityJRadioButton[i].addActionListener(this);
			renderingQualityJPanel.add(renderingQualityJRadioButton[i]);
		}
		// Selects the button at the frame's stored index. setSelected fires no action event, so
		// this does not reach actionPerformed. An index outside 0 to 4 throws
		// ArrayIndexOutOfBoundsException here and stops construction.
		renderingQualityJRadioButton[mainJFrame.renderingQualityOptionInit].setSelected(true);
		renderingQualityJPanel.add(renderingQualityInitJLabel);
		renderingQualityJCheckBox.addActionListener(this);
		// Seeding the box with setSelected likewise fires no action event, so the flag is not
		// rewritten while the dialog is being built.
		renderingQualityJCheckBox.setSelected(mainJFrame.renderingQualityFlag);
		renderingQualityJPanel.add(renderingQualityJCheckBox);
		
		renderingSpeedJPanel.setLayout(new BoxLayout(renderingSpeedJPanel, BoxLayout.Y_AXIS));
		renderingSpeedJPanel.setBorder(new TitledBorder(new EtchedBorder(),"速度",TitledBorder.LEFT,TitledBorder.TOP));
		renderingSpeedJPanel.add(renderingSpeedBootInitJLabel);
		renderingSpeedJRadioButton = new JRadioButton[renderingSpeedString.length];
		for(int i = 0; i < renderingSpeedString.length; i++) {
			renderingSpeedJRadioButton[i] = new JRadioButton(renderingSpeedString[i]);
			renderingSpeedButtonGroup.add(renderingSpeedJRadioButton[i]);
			renderingSpeedJRadioButton[i].addActionListener(this);
			renderingSpeedJPanel.add(renderingSpeedJRadioButton[i]);
		}
		// Same seeding as for quality, over the two speed buttons.
		renderingSpeedJRadioButton[mainJFrame.renderingSpeedOptionInit].setSelected(true);
		renderingSpeedJPanel.add(renderingSpeedInitJLabel);
		renderingSpeedJCheckBox.addActionListener(this);
		renderingSpeedJCheckBox.setSelected(mainJFrame.renderingSpeedFlag);
		renderingSpeedJPanel.add(renderingSpeedJCheckBox);
		
		renderingSizeJPanel.setLayout(new BoxLayout(renderingSizeJPanel, BoxLayout.Y_AXIS));
		renderingSizeJPanel.setBorder(new TitledBorder(new EtchedBorder(),"サイズ",TitledBorder.LEFT,TitledBorder.TOP));
		renderingSizeJPanel.add(renderingSizeBootInitJLabel);
		renderingSizeJRadioButton = new JRadioButton[renderingSizeString.length];
		for(int i = 0; i < renderingSizeString.length; i++) {
			renderingSizeJRadioButton[i] = new JRadioButton(renderingSizeString[i]);
			renderingSizeButtonGroup.add(renderingSizeJRadioButton[i]);
			renderingSizeJRadioButton[i].addActionListener(this);
			renderingSizeJPanel.add(renderingSizeJRadioButton[i]);
		}
		// Same seeding over the five size buttons. For example, a stored 2 selects the 640 by 480
		// button.
		renderingSizeJRadioButton[mainJFrame.renderingSizeOptionInit].setSelected(true);
		renderingSizeJPanel.add(renderingSizeInitJLabel);
		renderingSizeJCheckBox.addActionListener(this);
		renderingSizeJCheckBox.setSelected(mainJFrame.renderingSizeFlag);
		renderingSizeJPanel.add(renderingSizeJCheckBox);
		
		// Assemble the rendering GUI
		renderingJPanel.setLayout(new BorderLayout(8, 8));
		// The three columns sit side by side, with the note in the south region underneath.
		renderingJPanel.add(renderingQualityJPanel, BorderLayout.WEST);
		renderingJPanel.add(renderingSpeedJPanel, BorderLayout.CENTER);
		renderingJPanel.add(renderingSizeJPanel, BorderLayout.EAST);
		renderingJPanel.add(renderingJLabel, BorderLayout.SOUTH);
		
		// Assemble the Menu Edit Color GUI
		colorOrderJPanel.setLayout(new BoxLayout(colorOrderJPanel, BoxLayout.Y_AXIS));
		colorOrderJPanel.setBorder(new TitledBorder(new EtchedBorder(),"色の作成方法",TitledBorder.LEFT,TitledBorder.TOP));
		colorOrderJPanel.add(colorOrderBootInitJLabel);
		colorOrderJRadioButton = new JRadioButton[colorOrderString.length];
		for(int i = 0; i < colorOrderString.length; i++) {
			colorOrderJRadioButton[i] = new JRadioButton(colorOrderString[i]);
			colorOrderButtonGroup.add(colorOrderJRadioButton[i]);
			colorOrderJRadioButton[i].addActionListener(this);
			colorOrderJPanel.add(colorOrderJRadioButton[i]);
		}
		// The stored colorOrderOptionInit must lie between 0 and 10 for these eleven buttons.
		colorOrderJRadioButton[mainJFrame.colorOrderOptionInit].setSelected(true);
		colorOrderJPanel.add(colorOrderInitJLabel);
		colorOrderJCheckBox.addActionListener(this);
		colorOrderJCheckBox.setSelected(mainJFrame.colorOrderFlag);
		colorOrderJPanel.add(colorOrderJCheckBox);
		
		colorAssignmentJPanel.setLayout(new BoxLayout(colorAssignmentJPanel, BoxLayout.Y_AXIS));
		colorAssignmentJPanel.setBorder(new TitledBorder(new EtchedBorder(),"色の割り当て方法",TitledBorder.LEFT,TitledBorder.TOP));
		colorAssignmentJPanel.add(colorAssignmentBootInitJLabel);
		colorAssignmentJRadioButton = new JRadioButton[colorAssignmentString.length];
		for(int i = 0; i < colorAssignmentString.length; i++) {
			colorAssignmentJRadioButton[i] = new JRadioButton(colorAssignmentString[i]);
			colorAssignmentButtonGroup.add(colorAssignmentJRadioButton[i]);
			colorAssignmentJRadioButton[i].addActionListener(this);
			colorAssignmentJPanel.add(colorAssignmentJRadioButton[i]);
		}
		// The stored colorAssignmentOptionInit must lie between 0 and 4.
		colorAssignmentJRadioButton[mainJFrame.colorAssignmentOptionInit].setSelected(true);
		colorAssignmentJPanel.add(colorAssignmentInitJLabel);
		colorAssignmentJCheckBox.addActionListener(this);
		colorAssignmentJCheckBox.setSelected(mainJFrame.colorAssignmentFlag);
		colorAssignmentJPanel.add(colorAssignmentJCheckBox);

		// Holds only a label and one check box, stacked vertically.
		colorValueJPanel.setLayout(new BoxLayout(colorValueJPanel, BoxLayout.Y_AXIS));
		colorValueJPanel.setBorder(new TitledBorder(new EtchedBorder(),"色成分数と色シフト数",TitledBorder.LEFT,TitledBorder.TOP));
		colorValueJPanel.add(colorValueInitJLabel);
		colorValueJCheckBox.addActionListener(this);
		colorValueJCheckBox.setSelected(mainJFrame.colorValueFlag);
		colorValueJPanel.add(colorValueJCheckBox);

		// Assemble the color Option
		colorOavJPanel.setLayout(new BorderLayout(8, 8));
		// Order, assignment and value form three columns, with the note below them.
		colorOavJPanel.add(colorOrderJPanel, BorderLayout.WEST);
		colorOavJPanel.add(colorAssignmentJPanel, BorderLayout.CENTER);
		colorOavJPanel.add(colorValueJPanel, BorderLayout.EAST);
		colorOavJPanel.add(colorOavJLabel, BorderLayout.SOUTH);
		
		// Assemble the Internal File Name GUI
		colorTablePathJPanel.setBorder(
			new TitledBorder(
				new EtchedBorder(),
				"カラーテーブル・ファイルの保存ディレクトリ（フルパス名）",
				TitledBorder.LEFT,
				TitledBorder.TOP
			)
		);
		// Seeded with the frame's current color table directory.
		colorTablePathJTextField = new JTextField(mainJFrame.colorTablePathString, 40);
		colorTablePathReferenceJButton.addActionListener(this);
		colorTablePathJTextField.addActionListener(this);
		colorTablePathOkJButton.addActionListener(this);
		colorTablePathJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 4));
		colorTablePathJPanel.add(colorTablePathReferenceJButton);
		colorTablePathJPanel.add(colorTablePathJTextField);
		colorTablePathJPanel.add(colorTablePathOkJButton);

		// Assemble the Color GUI
		colorJPanel.setLayout(new BorderLayout(8, 8));
		// The option columns sit at the top, the table path row in the middle, and the path note
		// at the bottom.
		colorJPanel.add(colorOavJPanel, BorderLayout.NORTH);
		colorJPanel.add(colorTablePathJPanel, BorderLayout.CENTER);
		colorJPanel.add(colorJLabel, BorderLayout.SOUTH);
		
		// Assemble the Menu Edit Value GUI
		valueAllJPanel.setLayout(new BoxLayout(valueAllJPanel, BoxLayout.Y_AXIS));
		// A one-box panel under its own titled border.
		valueAllJPanel.setBorder(new TitledBorder(new EtchedBorder(),"すべての値",TitledBorder.LEFT,TitledBorder.TOP));
		valueAllJPanel.add(valueAllInitJLabel);
		valueAllJCheckBox.addActionListener(this);
		valueAllJCheckBox.setSelected(mainJFrame.valueAllFlag);
		valueAllJPanel.add(valueAllJCheckBox);
		
		// Assemble the value GUI
		valueJPanel.setLayout(new BorderLayout(8, 8));
		valueJPanel.add(valueAllJPanel, BorderLayout.CENTER);
		valueJPanel.add(valueJLabel, BorderLayout.SOUTH);
		
		// Assemble the File Tool Path GUI
		toolOptionPathJTextField = new JTextField(mainJFrame.toolOptionPathString, 40);
		// The option file path is display only: the field is locked, and neither button beside it
		// has a listener.
		toolOptionPathJTextField.setEditable(false);
		toolOptionPathReferenceJButton.setEnabled(false); // ボタンを利用しない
		toolOptionPathOkJButton.setEnabled(false); // ボタンを利用しない
		toolOptionPathJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 4));
		toolOptionPathJPanel.add(toolOptionPathReferenceJButton);
		toolOptionPathJPanel.add(toolOptionPathJTextField);
		toolOptionPathJPanel.add(toolOptionPathOkJButton);
		
		// Assemble the Internal File Name GUI
		toolOptionJPanel.setBorder(
			new TitledBorder(
				new EtchedBorder(),
				"オプション設定・ファイルの保存ディレクトリ（フルパス名）",
				TitledBorder.LEFT,
				TitledBorder.TOP
			)
		);
		// The path row sits on top, with the explanatory label below it, inside the titled border.
		toolOptionJPanel.setLayout(new BorderLayout(8, 8));
		toolOptionJPanel.add(toolOptionPathJPanel, BorderLayout.NORTH);
		toolOptionJPanel.add(toolOptionPathJLabel, BorderLayout.SOUTH);
		// Add Main Panel GUI
		toolJPanel.setLayout(new BorderLayout(8, 8));
		// Only NORTH is filled, so the panel keeps its preferred height at the top of the tab.
		toolJPanel.add(toolOptionJPanel, BorderLayout.NORTH);

		// Assemble the Menu Edit Window GUI
		windowArrangementJPanel.setLayout(new BoxLayout(windowArrangementJPanel, BoxLayout.Y_AXIS));
		windowArrangementJPanel.setBorder(new TitledBorder(new EtchedBorder(),"ウィンドウの整列",TitledBorder.LEFT,TitledBorder.TOP));
		windowArrangementJPanel.add(windowArrangementBootInitJLabel);
		// Three buttons in one group, built the same way as the rendering groups.
		windowArrangementJRadioButton = new JRadioButton[windowArrangementString.length];
		for(int i = 0; i < windowArrangementString.length; i++) {
			windowArrangementJRadioButton[i] = new JRadioButton(windowArrangementString[i]);
			windowArrangementButtonGroup.add(windowArrangementJRadioButton[i]);
			windowArrangementJRadioButton[i].addActionListener(this);
			windowArrangementJPanel.add(windowArrangementJRadioButton[i]);
		}
		// Selects windowArrangementOption, which must be 0 to 2 for these three buttons.
		windowArrangementJRadioButton[mainJFrame.windowArrangementOption].setSelected(true);
		windowArrangementJPanel.add(windowArrangementInitJLabel);
		windowArrangementJCheckBox.addActionListener(this);
		windowArrangementJCheckBox.setSelected(mainJFrame.windowArrangementFlag);
		windowArrangementJPanel.add(windowArrangementJCheckBox);
		
		windowFittingJPanel.setLayout(new BoxLayout(windowFittingJPanel, BoxLayout.Y_AXIS));
		windowFittingJPanel.setBorder(new TitledBorder(new EtchedBorder(),"ウィンドウの大きさの調整",TitledBorder.LEFT,TitledBorder.TOP));
		windowFittingJPanel.add(windowFittingInitJLabel);
		windowDataFittingJCheckBox.addActionListener(this);
		// Each fitting box is seeded from its own frame flag before it is added to the column.
		windowDataFittingJCheckBox.setSelected(mainJFrame.windowDataFittingFlag);
		windowFittingJPanel.add(windowDataFittingJCheckBox);
		windowPictureFittingJCheckBox.addActionListener(this);
		windowPictureFittingJCheckBox.setSelected(mainJFrame.windowPictureFittingFlag);
		windowFittingJPanel.add(windowPictureFittingJCheckBox);
		windowProgramFittingJCheckBox.addActionListener(this);
		windowProgramFittingJCheckBox.setSelected(mainJFrame.windowProgramFittingFlag);
		windowFittingJPanel.add(windowProgramFittingJCheckBox);
		
		
		// Assemble the Window GUI
		windowJPanel.setLayout(new BorderLayout(8, 8));
		// Arrangement goes on the left and fitting in the center; the east region is left empty.
		windowJPanel.add(windowArrangementJPanel, BorderLayout.WEST);
		windowJPanel.add(windowFittingJPanel, BorderLayout.CENTER);
		windowJPanel.add(windowJLabel, BorderLayout.SOUTH);
		
		// Assemble the Help Internal File Name GUI
		helpExplorerPathJPanel.setBorder(
			new TitledBorder(
				new EtchedBorder(),
				"ウェブ・ブラウザのプログラム・ファイル（フルパス名）",
				TitledBorder.LEFT,
				TitledBorder.TOP
			)
		);
		// Seeded with the browser program path. Unlike the directory rows, this row holds a file
		// path.
		helpExplorerPathJTextField = new JTextField(mainJFrame.helpExplorerPathString, 40);
		helpExplorerPathJTextField.addActionListener(this);
		helpExplorerPathOkJButton.addActionListener(this);
		helpExplorerPathReferenceJButton.addActionListener(this);
		helpExplorerPathJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 4));
		helpExplorerPathJPanel.add(helpExplorerPathReferenceJButton);
		helpExplorerPathJPanel.add(helpExplorerPathJTextField);
		helpExplorerPathJPanel.add(helpExplorerPathOkJButton);

		// Assemble the Help File Name GUI
		helpFilePathJPanel.setBorder(
			new TitledBorder(
				new EtchedBorder(),
				"マニュアルのインデックス・ファイル（フルパス名）",
				TitledBorder.LEFT,
				TitledBorder.TOP
			)
		);
		// Seeded with the manual index file path.
		helpFilePathJTextField = new JTextField(mainJFrame.helpFilePathString, 40);
		helpFilePathJTextField.addActionListener(this);
		helpFilePathOkJButton.addActionListener(this);
		helpFilePathReferenceJButton.addActionListener(this);
		helpFilePathJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 4));
		helpFilePathJPanel.add(helpFilePathReferenceJButton);
		helpFilePathJPanel.add(helpFilePathJTextField);
		helpFilePathJPanel.add(helpFilePathOkJButton);

		// Assemble the Web Site URL  GUI
		helpWebUrlJPanel.setBorder(
			new TitledBorder(
				new EtchedBorder(),
				"JFractal のウェブサイトのアドレス",
				TitledBorder.LEFT,
				TitledBorder.TOP
			)
		);
		// Seeded with the web address. Only the field and the OK button get listeners.
		helpWebUrlJTextField = new JTextField(mainJFrame.helpWebUrlString, 40);
		helpWebUrlReferenceJButton.setEnabled(false); // ボタンを利用しない
		helpWebUrlJTextField.addActionListener(this);
		helpWebUrlOkJButton.addActionListener(this);
		helpWebUrlJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 4));
		helpWebUrlJPanel.add(helpWebUrlReferenceJButton);
		helpWebUrlJPanel.add(helpWebUrlJTextField);
		helpWebUrlJPanel.add(helpWebUrlOkJButton);

		// Assemble the Help Menu GUI
		helpPathJPanel.setLayout(new GridLayout(3, 1, 8, 8));
		// Three equal-height rows: browser, manual file, then web address.
		helpPathJPanel.add(helpExplorerPathJPanel);
		helpPathJPanel.add(helpFilePathJPanel);
		helpPathJPanel.add(helpWebUrlJPanel);

		// Assemble the Help GUI
		helpJPanel.setLayout(new BorderLayout(8, 8));
		helpJPanel.add(helpPathJPanel , BorderLayout.CENTER);
		helpJPanel.add(helpJLabel , BorderLayout.SOUTH);

		// Assemble the Tab
		optionSetJTabbedPane.addTab("ファイル", fileJPanel);
		// The tab order is ファイル, 描画, 色, 値, ツール, ウィンドウ, ヘルプ, and index 0 is selected at the end of
		// construction.
		optionSetJTabbedPane.addTab("描画", renderingJPanel);
		optionSetJTabbedPane.addTab("色", colorJPanel);
		optionSetJTabbedPane.addTab("値", valueJPanel);
		optionSetJTabbedPane.addTab("ツール", toolJPanel);
		optionSetJTabbedPane.addTab("ウィンドウ", windowJPanel);
		optionSetJTabbedPane.addTab("ヘルプ", helpJPanel);

		// Assemble the button interfaces
		optionSetExitJButton.addActionListener(this);
		optionSetSaveJButton.addActionListener(this);
		optionSetDefaultJButton.addActionListener(this);
		// The three buttons go into the panel's default FlowLayout, centered in one row below the
		// tabs.
		optionSetJPanel.add(optionSetExitJButton);
		optionSetJPanel.add(optionSetSaveJButton);
		optionSetJPanel.add(optionSetDefaultJButton);

		// Assemble the General Option GUI
		// Add Main Panel GUI
		getContentPane().setLayout(new BorderLayout(8, 8));
		// The tabs fill the center and the button row takes the bottom.
		getContentPane().add(optionSetJTabbedPane, BorderLayout.CENTER);
		getContentPane().add(optionSetJPanel, BorderLayout.SOUTH);

		// Closing the window only hides the dialog, so the same instance and its widget state can
		// be shown again. windowClosing also reports status 899.
		setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		setTitle("JFractal - オプションの設定");
		setResizable(false); // ウィンドウのサイズを変えられないようにする
		// Must be set before the dialog is shown. The caller's setVisible(true) then returns only
		// after the dialog has been hidden again.
		setModal(true); // このウィンドウを閉じるまで他の処理をさせない
		pack(); // ウィンドウのサイズを内容に合わせる
		// Runs after pack, so the dialog always starts on the first tab.
		optionSetJTabbedPane.setSelectedIndex(0);
	}
	
	protected void partSetEnabled(boolean b) {
	}

	/**
	 * Handles each action event registered in createOptionSettingJDialog. After forwarding the
	 * event, the six radio loops run for every event, and then at most one branch of the if-else
	 * chain matches the source by identity. Each edit writes straight into a frame field and
	 * passes 891 to drawStatus; nothing reaches disk until the save branch.
	 */
	public void actionPerformed(ActionEvent e) {
		mainJFrame.actionPerformed(e); // 親フレームのイベントはすべて、親フレームの actionPerformed メソッドに引き渡す
		// Compared with == against the widget references, so only the exact widgets created in
		// this dialog match.
		sourceObject = e.getSource();
		// 描画・品質・速度・サイズのラジオボタン群の動きの処理
		for (int i = 0; i < renderingQualityJRadioButton.length; i++) {
			// Each loop checks every button without breaking. A source matches at most one button
			// in one group, and the stored value is that button's index; for example, clicking 低速
			// stores 1.
			if (sourceObject == renderingQualityJRadioButton[i]) {
				mainJFrame.renderingQualityOptionInit = i;
				mainJFrame.statusJToolBar.drawStatus(891);
			}
		}
		// A radio event then falls through the if-else chain below, which has no branch for radio
		// buttons, so nothing else runs for it.
		for (int i = 0; i < renderingSpeedJRadioButton.length; i++) {
			if (sourceObject == renderingSpeedJRadioButton[i]) {
				mainJFrame.renderingSpeedOptionInit = i;
				mainJFrame.statusJToolBar.drawStatus(891);
			}
		}
		for (int i = 0; i < renderingSizeJRadioButton.length; i++) {
			if (sourceObject == renderingSizeJRadioButton[i]) {
				mainJFrame.renderingSizeOptionInit = i;
				mainJFrame.statusJToolBar.drawStatus(891);
			}
		}
		
		// 色の基本設定のラジオボタン群の動きの処理
		for (int i = 0; i < colorOrderJRadioButton.length; i++) {
			// Clicking the last color order button stores 10.
			if (sourceObject == colorOrderJRadioButton[i]) {
				mainJFrame.colorOrderOptionInit = i;
				mainJFrame.statusJToolBar.drawStatus(891);
			}
		}
		for (int i = 0; i < colorAssignmentJRadioButton.length; i++) {
			// Stores 0 to 4, the same index that the save branch writes as ColorAssignmentOption.
			if (sourceObject == colorAssignmentJRadioButton[i]) {
				mainJFrame.colorAssignmentOptionInit = i;
				mainJFrame.statusJToolBar.drawStatus(891);
			}
		}
		
		// ウィンドウのラジオボタン群の動きの処理
		for (int i = 0; i < windowArrangementJRadioButton.length; i++) {
			// Unlike the other groups, this field has no Init suffix. It is both seeded from and
			// written to windowArrangementOption.
			if (sourceObject == windowArrangementJRadioButton[i]) {
				mainJFrame.windowArrangementOption = i;
				mainJFrame.statusJToolBar.drawStatus(891);
			}
		}
		
		// Exit only hides the dialog. Any value changed in this session stays in the frame even if
		// it is never saved.
		if (sourceObject == optionSetExitJButton) {
			// 「終了」ボタンの動きの処理
			setVisible(false);
			// The same status the close box reports through windowClosing.
			mainJFrame.statusJToolBar.drawStatus(899);
		} else if (sourceObject == optionSetSaveJButton) {
			// 「変更を保存する」ボタンの動きの処理
			try {
				// 変更を保存した JFractal.property を生成する
				// 1. Rename JFractal.property to JFractal.property.bak
				File file = new File(
					System.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ "JFractal.property"
				);
				// Both names are built from user.dir and file.separator. For example, with /opt/jf
				// and a slash separator they are /opt/jf/JFractal.property and
				// /opt/jf/JFractal.property.bak.
				File fileBak = new File(
					System.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ "JFractal.property.bak"
				);
				// Deletes any older backup first so the rename has a free target name. When no
				// property file exists yet, the rename does nothing and the write still goes
				// ahead.
				fileBak.delete();
				// After this step the previous settings live only in the .bak file until the new
				// file has been written.
				file.renameTo(fileBak);

				// Write XML Data
				file = new File(
					System.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ "JFractal.property"
				);
				// Opening the stream creates the file or truncates it. If it cannot be opened, the
				// FileNotFoundException is caught below and shown with its message, no status is
				// drawn, and the .bak file holds the last saved settings.
				FileOutputStream out = new FileOutputStream(file);
				// Encodes the text as Shift_JIS to match the XML declaration written next.
				// UnsupportedEncodingException for the charset name is an IOException, so the
				// catch below handles it.
				PrintStream ps = new  PrintStream(out, false, "Shift_JIS");
				// The document nests File, Rendering, Color, Value, Window and Help elements
				// inside one JFractalProperty root, each line followed by a Japanese XML comment.
				ps.print("<?xml version=\"1.0\" encoding=\"Shift_JIS\" ?>\n");
				ps.print("<?xml-stylesheet href=\"./xsl/jfractal_property.xsl\" type=\"text/xsl\" ?>\n");
				ps.print("\n");
				ps.print("<JFractalProperty><!-- JFractal のオプション -->\n");
				ps.print("\n");
				ps.print("\t<File><!-- ファイルの設定 -->\n");
				ps.print("\n");
				// Values are taken from the mainJFrame fields, not from the text fields. A path
				// that was typed but not confirmed with Enter or 了解 is therefore not saved. Text
				// values go through escapeXml, so getProperty reads back the same strings.
				ps.print("\t\t<FileJftPath>" + escapeXml(mainJFrame.fileJftPathString) + "</FileJftPath><!-- （.jft）ファイルの保存ディレクトリ（フルパス名） -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<FileJfdPath>" + escapeXml(mainJFrame.fileJfdPathString) + "</FileJfdPath><!-- （.jfd）ファイルの保存ディレクトリ（フルパス名） -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<FileXmlPath>" + escapeXml(mainJFrame.fileXmlPathString)+ "</FileXmlPath><!-- （.xml）ファイルの保存ディレクトリ（フルパス名） -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<FileJpgPath>" + escapeXml(mainJFrame.fileJpegPathString)+ "</FileJpgPath><!-- （.jpg）ファイルの保存ディレクトリ（フルパス名） -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<FileTxtPath>" + escapeXml(mainJFrame.fileTxtPathString)+ "</FileTxtPath><!-- （.txt）ファイルの保存ディレクトリ（フルパス名） -->\n");
				ps.print("\t\n");
				ps.print("\t</File><!-- ファイルの設定 -->\n");
				ps.print("\t\n");
				ps.print("\t<Rendering><!-- 描画の設定 -->\n");
				ps.print("\t\t\n");
				// Numbers are written with Integer.toString and flags as the words true or false.
				// Only the path and address strings go through escapeXml.
				ps.print("\t\t<RenderingQualityOption>" + Integer.toString(mainJFrame.renderingQualityOptionInit) + "</RenderingQualityOption><!-- 品質 0:精細、1:簡易 1、2:簡易 2、3:簡易 3、4:簡易 4 -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<RenderingQualityFlag>" + Boolean.toString(mainJFrame.renderingQualityFlag) + "</RenderingQualityFlag><!-- 品質 false:品質をデフォルトにもどさない、true:品質をデフォルトにもどす -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<RenderingSpeedOption>" + Integer.toString(mainJFrame.renderingSpeedOptionInit) + "</RenderingSpeedOption><!-- 速度 0:高速、1:低速 -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<RenderingSpeedFlag>" + Boolean.toString(mainJFrame.renderingSpeedFlag) + "</RenderingSpeedFlag><!-- 速度 false:速度をデフォルトにもどさない、true:速度をデフォルトにもどす -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<RenderingSizeOption>" + Integer.toString(mainJFrame.renderingSizeOptionInit) + "</RenderingSizeOption><!-- サイズ 0:320×240、1:480×360、2:640×480、3:800×600、4:1024×768 -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<RenderingSizeFlag>" + Boolean.toString(mainJFrame.renderingSizeFlag) + "</RenderingSizeFlag><!-- サイズ false:サイズをデフォルトにもどさない、true:サイズをデフォルトにもどす -->\n");
				ps.print("\t\n");
				ps.print("\t</Rendering><!-- 描画の設定 -->\n");
				ps.print("\t\n");
				ps.print("\t<Color><!-- 色の設定 -->\n");
				ps.print("\t\t\n");
				// The index written here is the colorOrderJRadioButton position, 0 to 10.
				ps.print("\t\t<ColorOrderOption>" + Integer.toString(mainJFrame.colorOrderOptionInit) + "</ColorOrderOption><!-- 色の作成方法 0:赤・緑・青 の順、1:赤・青・緑 の順、2:緑・青・赤 の順、3:緑・赤・青 の順、4:青・赤・緑 の順、5:青・緑・赤 の順、6:無彩色、7:色相の範囲を設定する、8:彩度の範囲を設定する、9:明度の範囲を設定する、10:カラーテーブルを変更する -->\n");
				ps.print("\t\n");
				ps.print("\t\t<ColorOrderFlag>" + Boolean.toString(mainJFrame.colorOrderFlag) + "</ColorOrderFlag><!-- 色の作成方法 false:色の作成方法をデフォルトにもどさない、true:色の作成方法をデフォルトにもどす -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<ColorAssignmentOption>" + Integer.toString(mainJFrame.colorAssignmentOptionInit) + "</ColorAssignmentOption><!-- 色の割り当て方法 0:最初から一つずつ、1:最後から一つずつ、2:最初からまとめて、3:最後からまとめて、4:ステップ数を設定する -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<ColorAssignmentFlag>" + Boolean.toString(mainJFrame.colorAssignmentFlag) + "</ColorAssignmentFlag><!-- 色の割り当て方法 false:色の割り当て方法をデフォルトにもどさない、true:色の割り当て方法をデフォルトにもどす -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<ColorValueFlag>" + Boolean.toString(mainJFrame.colorValueFlag) + "</ColorValueFlag><!-- 色成分数と色シフト数 false:色成分数と色シフト数をデフォルトにもどさない、true:色成分数と色シフト数をデフォルトにもどす -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<ColorTablePath>" + escapeXml(mainJFrame.colorTablePathString) + "</ColorTablePath><!-- カラーテーブル・ファイルの保存ディレクトリのフルパス名 -->\n");
				ps.print("\t\n");
				ps.print("\t</Color><!-- 色の設定 -->\n");
				ps.print("\t\n");
				ps.print("\t<Value><!-- 値の設定 -->\n");
				ps.print("\t\n");
				ps.print("\t\t<ValueAllFlag>" + Boolean.toString(mainJFrame.valueAllFlag) + "</ValueAllFlag><!-- すべての値 false:すべての値をデフォルトにもどさない、true:すべての値をデフォルトにもどす -->\n");
				ps.print("\t\n");
				ps.print("\t</Value><!-- 値の設定 -->\n");
				ps.print("\n");
				ps.print("\t<Window><!-- ウィンドウの設定 -->\n");
				ps.print("\t\n");
				// Writes the arrangement index, which the buttons limit to 0 to 2.
				ps.print("\t\t<WindowArrangementOption>" + Integer.toString(mainJFrame.windowArrangementOption) + "</WindowArrangementOption><!-- ウィンドウの整列 0:重ねる、1:横に並べる、2:縦に並べる、3:整列しない -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<WindowArrangementFlag>" + Boolean.toString(mainJFrame.windowArrangementFlag) + "</WindowArrangementFlag><!-- ウィンドウの整列 false:ウィンドウの整列をしない、true:ウィンドウの整列をする -->\n");
				ps.print("\t\t\n");
				// The three fitting flags are written as true or false words, taken straight from
				// the frame fields.
				ps.print("\t\t<WindowDataFittingFlag>" + Boolean.toString(mainJFrame.windowDataFittingFlag) + "</WindowDataFittingFlag><!-- データウィンドウの大きさの調整 0:最適化する、1:最適化しない -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<WindowPictureFittingFlag>" + Boolean.toString(mainJFrame.windowPictureFittingFlag) + "</WindowPictureFittingFlag><!-- 画像ウィンドウの大きさの調整 0:最適化する、1:最適化しない -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<WindowProgramFittingFlag>" + Boolean.toString(mainJFrame.windowProgramFittingFlag) + "</WindowProgramFittingFlag><!-- プログラムウィンドウの大きさの調整 0:最適化する、1:最適化しない -->\n");
				ps.print("\t\n");
				ps.print("\t</Window><!-- ウィンドウの設定 -->\n");
				ps.print("\t\n");
				ps.print("\t<Help><!-- ヘルプの設定 -->\n");
				ps.print("\t\n");
				// The browser path and the manual path are stored as full file paths, not
				// directories.
				ps.print("\t\t<HelpExplorerPath>" + escapeXml(mainJFrame.helpExplorerPathString) + "</HelpExplorerPath><!-- マニュアルを表示するブラウザのフルパス名 -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<HelpFilePath>" + escapeXml(mainJFrame.helpFilePathString) + "</HelpFilePath><!-- マニュアル・ファイルのフルパス名 -->\n");
				ps.print("\t\t\n");
				ps.print("\t\t<HelpWebUrl>" + escapeXml(mainJFrame.helpWebUrlString) + "</HelpWebUrl><!-- JFractal のウェブサイト -->\n");
				ps.print("\t\n");
				ps.print("\t</Help><!-- ヘルプの設定 -->\n");
				ps.print("\n");
				ps.print("</JFractalProperty><!-- JFractal のオプション -->\n");

				// Closes the file before the error check. Every line has already been passed to
				// the PrintStream by this point.
				out.close();
				// PrintStream keeps write errors (a full disk, for example) to itself; checkError
				// reports them, and the IOException is shown below instead of status 892.
				if (ps.checkError()) {
					throw new IOException("JFractal.property を書き込めませんでした。");
				}
		
				// Reached only when no exception was thrown and checkError found nothing, so the
				// 892 status follows a complete write.
				mainJFrame.statusJToolBar.drawStatus(892);
			} catch (SecurityException se) {
				// SecurityException, which File and FileOutputStream can throw under a security
				// manager, is reported the same way as an I/O error.
				Utils.showErrorMessage(this, se.getMessage());
			} catch (IOException ioe) {
				Utils.showErrorMessage(this, ioe.getMessage());
			}
		} else if (sourceObject == optionSetDefaultJButton) {
			// 「すべてデフォルトの設定に戻す」ボタンの動きの処理
			// File / Internal File Name
			mainJFrame.fileJftPathString = mainJFrame.fileJftPathDefaultString;
			// selectAll followed by replaceSelection replaces the whole text, so the field shows
			// the default that was just assigned to the frame.
			fileJftPathJTextField.selectAll();
			fileJftPathJTextField.replaceSelection(mainJFrame.fileJftPathDefaultString);
			mainJFrame.fileJfdPathString = mainJFrame.fileJfdPathDefaultString;
			fileJfdPathJTextField.selectAll();
			fileJfdPathJTextField.replaceSelection(mainJFrame.fileJfdPathDefaultString);
			mainJFrame.fileXmlPathString = mainJFrame.fileXmlPathDefaultString;
			fileXmlPathJTextField.selectAll();
			fileXmlPathJTextField.replaceSelection(mainJFrame.fileXmlPathDefaultString);
			mainJFrame.fileJpegPathString = mainJFrame.fileJpegPathDefaultString;
			fileJpegPathJTextField.selectAll();
			fileJpegPathJTextField.replaceSelection(mainJFrame.fileJpegPathDefaultString);
			mainJFrame.fileTxtPathString = mainJFrame.fileTxtPathDefaultString;
			fileTxtPathJTextField.selectAll();
			fileTxtPathJTextField.replaceSelection(mainJFrame.fileTxtPathDefaultString);

			// mainJFrame / rendering Edit
			// rendering Quality
			mainJFrame.renderingQualityOptionInit = mainJFrame.renderingQualityOptionDefault;
			// The radio selection is set after the frame field and uses the new value as its
			// index. No action event fires, so the radio loops do not run again.
			renderingQualityJRadioButton[mainJFrame.renderingQualityOptionInit].setSelected(true);
			mainJFrame.renderingQualityFlag = mainJFrame.renderingQualityFlagDefault;
			// The check box takes the same default that the frame flag just received, keeping the
			// widget and the field equal.
			renderingQualityJCheckBox.setSelected(mainJFrame.renderingQualityFlagDefault);
			
			// rendering Speed
			mainJFrame.renderingSpeedOptionInit = mainJFrame.renderingSpeedOptionDefault;
			renderingSpeedJRadioButton[mainJFrame.renderingSpeedOptionInit].setSelected(true);
			mainJFrame.renderingSpeedFlag = mainJFrame.renderingSpeedFlagDefault;
			renderingSpeedJCheckBox.setSelected(mainJFrame.renderingSpeedFlagDefault);
			
			// rendering Size
			mainJFrame.renderingSizeOptionInit = mainJFrame.renderingSizeOptionDefault;
			renderingSizeJRadioButton[mainJFrame.renderingSizeOptionInit].setSelected(true);
			mainJFrame.renderingSizeFlag = mainJFrame.renderingSizeFlagDefault;
			renderingSizeJCheckBox.setSelected(mainJFrame.renderingSizeFlagDefault);

			// mainJFrame / Color Edit
			// color Order
			mainJFrame.colorOrderOptionInit = mainJFrame.colorOrderOptionDefault;
			// The default order index must lie between 0 and 10, or this line throws an index
			// error.
			colorOrderJRadioButton[mainJFrame.colorOrderOptionInit].setSelected(true);
			mainJFrame.colorOrderFlag = mainJFrame.colorOrderFlagDefault;
			colorOrderJCheckBox.setSelected(mainJFrame.colorOrderFlagDefault);
			
			// color Assignment
			mainJFrame.colorAssignmentOptionInit = mainJFrame.colorAssignmentOptionDefault;
			colorAssignmentJRadioButton[mainJFrame.colorAssignmentOptionInit].setSelected(true);
			mainJFrame.colorAssignmentFlag = mainJFrame.colorAssignmentFlagDefault;
			colorAssignmentJCheckBox.setSelected(mainJFrame.colorAssignmentFlagDefault);
			
			// color Value
			// Value Option
			mainJFrame.colorValueFlag = mainJFrame.colorValueFlagDefault;
			// The color value box has no radio partner, so only the flag and the box are reset.
			colorValueJCheckBox.setSelected(mainJFrame.colorValueFlagDefault);
			
			// Internal File Name
			mainJFrame.colorTablePathString = mainJFrame.colorTablePathDefaultString;
			// The table path text is replaced in the same way as the file paths.
			colorTablePathJTextField.selectAll();
			colorTablePathJTextField.replaceSelection(mainJFrame.colorTablePathDefaultString);

			// mainJFrame / values Edit
			// values Option
			mainJFrame.valueAllFlag = mainJFrame.valueAllFlagDefault;
			valueAllJCheckBox.setSelected(mainJFrame.valueAllFlagDefault);
			
			// mainJFrame / window Edit
			// window Arrangement
			mainJFrame.windowArrangementOption = mainJFrame.windowArrangementOptionDefault;
			// The default arrangement index must lie between 0 and 2 for these buttons.
			windowArrangementJRadioButton[mainJFrame.windowArrangementOption].setSelected(true);
			mainJFrame.windowArrangementFlag = mainJFrame.windowArrangementFlagDefault;
			windowArrangementJCheckBox.setSelected(mainJFrame.windowArrangementFlagDefault);
			
			// window Fitting
			mainJFrame.windowDataFittingFlag = mainJFrame.windowDataFittingFlagDefault;
			// The three fitting flags are reset in the order data, program, picture. The order
			// does not matter because they are independent.
			windowDataFittingJCheckBox.setSelected(mainJFrame.windowDataFittingFlagDefault);
			
			mainJFrame.windowProgramFittingFlag = mainJFrame.windowProgramFittingFlagDefault;
			windowProgramFittingJCheckBox.setSelected(mainJFrame.windowProgramFittingFlagDefault);
			
			mainJFrame.windowPictureFittingFlag = mainJFrame.windowPictureFittingFlagDefault;
			windowPictureFittingJCheckBox.setSelected(mainJFrame.windowPictureFittingFlagDefault);
			
			// mainJFrame / Help Internal File Name
			mainJFrame.helpExplorerPathString = mainJFrame.helpExplorerPathDefaultString;
			// The help paths and the address are reset last, each both in the frame and in its
			// field.
			helpExplorerPathJTextField.selectAll();
			helpExplorerPathJTextField.replaceSelection(mainJFrame.helpExplorerPathDefaultString);
			
			mainJFrame.helpFilePathString = mainJFrame.helpFilePathDefaultString;
			helpFilePathJTextField.selectAll();
			helpFilePathJTextField.replaceSelection(mainJFrame.helpFilePathDefaultString);
			
			mainJFrame.helpWebUrlString = mainJFrame.helpWebUrlDefaultString;
			helpWebUrlJTextField.selectAll();
			helpWebUrlJTextField.replaceSelection(mainJFrame.helpWebUrlDefaultString);
			// Reports 893 once, after all resets are done. Nothing is written to disk until the
			// save button is pressed.
			mainJFrame.statusJToolBar.drawStatus(893);
		
 		} else if (sourceObject == renderingQualityJCheckBox) {
			// Definite Quality
			mainJFrame.renderingQualityFlag = renderingQualityJCheckBox.isSelected();
			// isSelected already shows the new state when the action event fires, so the flag
			// above takes the value the user just set.
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == renderingSpeedJCheckBox) {
			// Definite Speed
			mainJFrame.renderingSpeedFlag = renderingSpeedJCheckBox.isSelected();
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == renderingSizeJCheckBox) {
			// Definite Size
			mainJFrame.renderingSizeFlag = renderingSizeJCheckBox.isSelected();
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == colorOrderJCheckBox) {
			// Definite color
			// Order Option
			mainJFrame.colorOrderFlag = colorOrderJCheckBox.isSelected();
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == colorAssignmentJCheckBox) {
			// Assignment Option
			mainJFrame.colorAssignmentFlag = colorAssignmentJCheckBox.isSelected();
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == colorValueJCheckBox) {
			// Value Option
			mainJFrame.colorValueFlag = colorValueJCheckBox.isSelected();
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == valueAllJCheckBox) {
			// Value Option
			mainJFrame.valueAllFlag = valueAllJCheckBox.isSelected();
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == windowArrangementJCheckBox) {
			// window J ArrangementCheckBox
			mainJFrame.windowArrangementFlag = windowArrangementJCheckBox.isSelected();
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == windowDataFittingJCheckBox) {
			// window J Fitting CheckBox
			mainJFrame.windowDataFittingFlag = windowDataFittingJCheckBox.isSelected();
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == windowPictureFittingJCheckBox) {
			// window J Fitting CheckBox（画像ウィンドウは常に最適化する）
			mainJFrame.windowPictureFittingFlag = true;
			// Selects the box again, so a click that cleared it is undone. After any click the
			// flag and the box are both true.
			windowPictureFittingJCheckBox.setSelected(true);
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == windowProgramFittingJCheckBox) {
			// window J Fitting CheckBox
			mainJFrame.windowProgramFittingFlag = windowProgramFittingJCheckBox.isSelected();
			mainJFrame.statusJToolBar.drawStatus(891);
			
		} else if (sourceObject == fileJftPathReferenceJButton) {
			// （.jft）ファイルの保存ディレクトリの JFileChooser の「参照」ボタンの動きの処理
			if (fileJftPathJFileChooser == null) {
				// Built on the first click only. The filter, preview and start file below are set
				// once, so later openings start from the chooser's own last state, not from a
				// newly typed path.
				fileJftPathJFileChooser = new JFileChooser();
				fileJftPathJFileChooser.setDialogTitle("JFractal -（.jft）ファイルの保存ディレクトリ");
				// ファイルを選択するか、ディレクトリを選択するかのモードを設定する
				fileJftPathJFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				fileJftPathJFileChooser.addChoosableFileFilter(
					new OriginalFileFilter(0)
				);
				fileJftPathJFileChooser.setAccessory(new ImagePreview(mainJFrame, fileJftPathJFileChooser));
				// ベースとなるディレクトリを現在の保存ディレクトリに合わせる
				fileJftPathJFileChooser.setSelectedFile(new File(mainJFrame.fileJftPathString));
			}
			// ERROR_OPTION seeds the loop so the chooser is shown at least once. The loop ends by
			// return on approval or by a cancel result.
			int returnVal = JFileChooser.ERROR_OPTION;
			while (returnVal !=JFileChooser.CANCEL_OPTION) {
				try {
					returnVal = fileJftPathJFileChooser.showDialog(this, "決定");
				} catch (HeadlessException he) {
					// Shows the message and keeps ERROR_OPTION as the result, which the loop
					// condition treats as not cancelled.
					Utils.showErrorMessage(this, he.getMessage());
					returnVal = JFileChooser.ERROR_OPTION;
				}
				if(returnVal == JFileChooser.APPROVE_OPTION) {
					// A chosen file yields its parent directory, and a chosen directory is used
					// itself. For example, picking /data/f/a.jft stores /data/f.
					File file = fileJftPathJFileChooser.getSelectedFile();
					// ファイルを選択した場合はその親ディレクトリ、ディレクトリを選択した場合はそのディレクトリ
					if (file.isDirectory()) {
						mainJFrame.fileJftPathString = file.getPath();
					} else {
						mainJFrame.fileJftPathString = file.getParent();
					}
					// fileJftPathJTextField の内容も同じにする
					fileJftPathJTextField.selectAll();
					fileJftPathJTextField.replaceSelection(mainJFrame.fileJftPathString);
					// Passes 891 to drawStatus only after the frame field and the text field
					// agree. The return that follows leaves both the loop and actionPerformed.
					mainJFrame.statusJToolBar.drawStatus(891);
					return;
				}
			}
		} else if (sourceObject == fileJftPathJTextField || sourceObject == fileJftPathOkJButton) {
			// （.jft）ファイルの保存ディレクトリの JTextField または「了解」ボタンの動きの処理
			mainJFrame.fileJftPathString = fileJftPathJTextField.getText();
			// Stores the text exactly as typed, with no check that the directory exists. An empty
			// field stores an empty string, which is later saved as an empty element.
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == fileJfdPathReferenceJButton) {
			// （.jfd）ファイルの保存ディレクトリの JFileChooser の「参照」ボタンの動きの処理
			if (fileJfdPathJFileChooser == null) {
				// Same chooser setup as for .jft, with filter argument 2 and the .jfd path as the
				// start file.
				fileJfdPathJFileChooser = new JFileChooser();
				fileJfdPathJFileChooser.setDialogTitle("JFractal -（.jfd）ファイルの保存ディレクトリ");
				// ファイルを選択するか、ディレクトリを選択するかのモードを設定する
				fileJfdPathJFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				fileJfdPathJFileChooser.addChoosableFileFilter(
					new OriginalFileFilter(2)
				);
				fileJfdPathJFileChooser.setAccessory(new ImagePreview(mainJFrame, fileJfdPathJFileChooser));
				// ベースとなるディレクトリを現在の保存ディレクトリに合わせる
				fileJfdPathJFileChooser.setSelectedFile(new File(mainJFrame.fileJfdPathString));
			}
			int returnVal = JFileChooser.ERROR_OPTION;
			while (returnVal !=JFileChooser.CANCEL_OPTION) {
				try {
					returnVal = fileJfdPathJFileChooser.showDialog(this, "決定");
				} catch (HeadlessException he) {
					Utils.showErrorMessage(this, he.getMessage());
					returnVal = JFileChooser.ERROR_OPTION;
				}
				if(returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fileJfdPathJFileChooser.getSelectedFile();
					// ファイルを選択した場合はその親ディレクトリ、ディレクトリを選択した場合はそのディレクトリ
					if (file.isDirectory()) {
						mainJFrame.fileJfdPathString = file.getPath();
					} else {
						mainJFrame.fileJfdPathString = file.getParent();
					}
					// fileJfdPathJTextField の内容も同じにする
					fileJfdPathJTextField.selectAll();
					fileJfdPathJTextField.replaceSelection(mainJFrame.fileJfdPathString);
					mainJFrame.statusJToolBar.drawStatus(891);
					return;
				}
			}
		} else if (sourceObject == fileJfdPathJTextField || sourceObject == fileJfdPathOkJButton) {
			// （.jfd）ファイルの保存ディレクトリの JTextField または「了解」ボタンの動きの処理
			mainJFrame.fileJfdPathString = fileJfdPathJTextField.getText();
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == fileXmlPathReferenceJButton) {
			// （.xml）ファイルの保存ディレクトリの JFileChooser の「参照」ボタンの動きの処理
			if (fileXmlPathJFileChooser == null) {
				// Same setup with filter argument 3, starting at the .xml path.
				fileXmlPathJFileChooser = new JFileChooser();
				fileXmlPathJFileChooser.setDialogTitle("JFractal -（.xml）ファイルの保存ディレクトリ");
				// ファイルを選択するか、ディレクトリを選択するかのモードを設定する
				fileXmlPathJFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				fileXmlPathJFileChooser.addChoosableFileFilter(
					new OriginalFileFilter(3)
				);
				fileXmlPathJFileChooser.setAccessory(new ImagePreview(mainJFrame, fileXmlPathJFileChooser));
				// ベースとなるディレクトリを現在の保存ディレクトリに合わせる
				fileXmlPathJFileChooser.setSelectedFile(new File(mainJFrame.fileXmlPathString));
			}
			int returnVal = JFileChooser.ERROR_OPTION;
			while (returnVal !=JFileChooser.CANCEL_OPTION) {
				try {
					returnVal = fileXmlPathJFileChooser.showDialog(this, "決定");
				} catch (HeadlessException he) {
					Utils.showErrorMessage(this, he.getMessage());
					returnVal = JFileChooser.ERROR_OPTION;
				}
				if(returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fileXmlPathJFileChooser.getSelectedFile();
					// ファイルを選択した場合はその親ディレクトリ、ディレクトリを選択した場合はそのディレクトリ
					if (file.isDirectory()) {
						mainJFrame.fileXmlPathString = file.getPath();
					} else {
						mainJFrame.fileXmlPathString = file.getParent();
					}
					// fileXmlPathJTextField の内容も同じにする
					fileXmlPathJTextField.selectAll();
					fileXmlPathJTextField.replaceSelection(mainJFrame.fileXmlPathString);
					mainJFrame.statusJToolBar.drawStatus(891);
					return;
				}
			}
		} else if (sourceObject == fileXmlPathJTextField || sourceObject == fileXmlPathOkJButton) {
			// （.xml）ファイルの保存ディレクトリの JTextField または「了解」ボタンの動きの処理
			mainJFrame.fileXmlPathString = fileXmlPathJTextField.getText();
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == fileJpegPathReferenceJButton) {
			// （.jpg）ファイルの保存ディレクトリの JFileChooser の「参照」ボタンの動きの処理
			if (fileJpegPathJFileChooser == null) {
				// Same setup with filter argument 4, starting at the .jpg path.
				fileJpegPathJFileChooser = new JFileChooser();
				fileJpegPathJFileChooser.setDialogTitle("JFractal -（.jpg）ファイルの保存ディレクトリ");
				// ファイルを選択するか、ディレクトリを選択するかのモードを設定する
				fileJpegPathJFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				fileJpegPathJFileChooser.addChoosableFileFilter(
					new OriginalFileFilter(4)
				);
				fileJpegPathJFileChooser.setAccessory(new ImagePreview(mainJFrame, fileJpegPathJFileChooser));
				// ベースとなるディレクトリを現在の保存ディレクトリに合わせる
				fileJpegPathJFileChooser.setSelectedFile(new File(mainJFrame.fileJpegPathString));
			}
			int returnVal = JFileChooser.ERROR_OPTION;
			while (returnVal !=JFileChooser.CANCEL_OPTION) {
				try {
					returnVal = fileJpegPathJFileChooser.showDialog(this, "決定");
				} catch (HeadlessException he) {
					Utils.showErrorMessage(this, he.getMessage());
					returnVal = JFileChooser.ERROR_OPTION;
				}
				if(returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fileJpegPathJFileChooser.getSelectedFile();
					// ファイルを選択した場合はその親ディレクトリ、ディレクトリを選択した場合はそのディレクトリ
					if (file.isDirectory()) {
						mainJFrame.fileJpegPathString = file.getPath();
					} else {
						mainJFrame.fileJpegPathString = file.getParent();
					}
					// fileJpegPathJTextField の内容も同じにする
					fileJpegPathJTextField.selectAll();
					fileJpegPathJTextField.replaceSelection(mainJFrame.fileJpegPathString);
					mainJFrame.statusJToolBar.drawStatus(891);
					return;
				}
			}
		} else if (sourceObject == fileJpegPathJTextField || sourceObject == fileJpegPathOkJButton) {
			// （.jpg）ファイルの保存ディレクトリの JTextField または「了解」ボタンの動きの処理
			mainJFrame.fileJpegPathString = fileJpegPathJTextField.getText();
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == fileTxtPathReferenceJButton) {
			// （.txt）ファイルの保存ディレクトリの JFileChooser の「参照」ボタンの動きの処理
			if (fileTxtPathJFileChooser == null) {
				// Same setup with filter argument 5, starting at the .txt path.
				fileTxtPathJFileChooser = new JFileChooser();
				fileTxtPathJFileChooser.setDialogTitle("JFractal -（.txt）ファイルの保存ディレクトリ");
				// ファイルを選択するか、ディレクトリを選択するかのモードを設定する
				fileTxtPathJFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				fileTxtPathJFileChooser.addChoosableFileFilter(
					new OriginalFileFilter(5)
				);
				fileTxtPathJFileChooser.setAccessory(new ImagePreview(mainJFrame, fileTxtPathJFileChooser));
				// ベースとなるディレクトリを現在の保存ディレクトリに合わせる
				fileTxtPathJFileChooser.setSelectedFile(new File(mainJFrame.fileTxtPathString));
			}
			int returnVal = JFileChooser.ERROR_OPTION;
			while (returnVal !=JFileChooser.CANCEL_OPTION) {
				try {
					returnVal = fileTxtPathJFileChooser.showDialog(this, "決定");
				} catch (HeadlessException he) {
					Utils.showErrorMessage(this, he.getMessage());
					returnVal = JFileChooser.ERROR_OPTION;
				}
				if(returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fileTxtPathJFileChooser.getSelectedFile();
					// ファイルを選択した場合はその親ディレクトリ、ディレクトリを選択した場合はそのディレクトリ
					if (file.isDirectory()) {
						mainJFrame.fileTxtPathString = file.getPath();
					} else {
						mainJFrame.fileTxtPathString = file.getParent();
					}
					// fileTxtPathJTextField の内容も同じにする
					fileTxtPathJTextField.selectAll();
					fileTxtPathJTextField.replaceSelection(mainJFrame.fileTxtPathString);
					mainJFrame.statusJToolBar.drawStatus(891);
					return;
				}
			}
		} else if (sourceObject == fileTxtPathJTextField || sourceObject == fileTxtPathOkJButton) {
			// （.txt）ファイルの保存ディレクトリの JTextField または「了解」ボタンの動きの処理
			mainJFrame.fileTxtPathString = fileTxtPathJTextField.getText();
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == colorTablePathReferenceJButton) {
			// カラーテーブル・ファイルの保存ディレクトリの JFileChooser の「参照」ボタンの動きの処理
			if (colorTablePathJFileChooser == null) {
				// Same setup with filter argument 8, starting at the color table path.
				colorTablePathJFileChooser = new JFileChooser();
				colorTablePathJFileChooser.setDialogTitle("JFractal - カラーテーブル・ファイルの保存ディレクトリ");
				// ファイルを選択するか、ディレクトリを選択するかのモードを設定する
				colorTablePathJFileChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				colorTablePathJFileChooser.addChoosableFileFilter(
					new OriginalFileFilter(8)
				);
				colorTablePathJFileChooser.setAccessory(new ImagePreview(mainJFrame, colorTablePathJFileChooser));
				// ベースとなるディレクトリを現在の保存ディレクトリに合わせる
				colorTablePathJFileChooser.setSelectedFile(new File(mainJFrame.colorTablePathString));
			}
			int returnVal = JFileChooser.ERROR_OPTION;
			while (returnVal !=JFileChooser.CANCEL_OPTION) {
				try {
					returnVal = colorTablePathJFileChooser.showDialog(this, "決定");
				} catch (HeadlessException he) {
					Utils.showErrorMessage(this, he.getMessage());
					returnVal = JFileChooser.ERROR_OPTION;
				}
				if(returnVal == JFileChooser.APPROVE_OPTION) {
					File file = colorTablePathJFileChooser.getSelectedFile();
					// ファイルを選択した場合はその親ディレクトリ、ディレクトリを選択した場合はそのディレクトリ
					if (file.isDirectory()) {
						mainJFrame.colorTablePathString = file.getPath();
					} else {
						mainJFrame.colorTablePathString = file.getParent();
					}
					// colorTablePathJTextField の内容も同じにする
					colorTablePathJTextField.selectAll();
					colorTablePathJTextField.replaceSelection(mainJFrame.colorTablePathString);
					mainJFrame.statusJToolBar.drawStatus(891);
					return;
				}
			}
		} else if (sourceObject == colorTablePathJTextField || sourceObject == colorTablePathOkJButton) {
			// カラーテーブル・ファイルの保存ディレクトリの JTextField または「了解」ボタンの動きの処理
			mainJFrame.colorTablePathString = colorTablePathJTextField.getText();
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == helpExplorerPathReferenceJButton) {
			// ウェブ・ブラウザのプログラム・ファイルの「参照」ボタンの動きの処理
				if (helpExplorerPathJFileChooser == null) {
					// No selection mode is set, so the chooser keeps JFileChooser's default of
					// files only, and no filter or preview is added.
					helpExplorerPathJFileChooser = new JFileChooser();
					helpExplorerPathJFileChooser.setDialogTitle("JFractal - インターネット・ブラウザのプログラム・ファイル");
					// 選択ファイルを現在のブラウザのファイルに合わせる
					helpExplorerPathJFileChooser.setSelectedFile(new File(mainJFrame.helpExplorerPathString));
				}
				int returnVal = JFileChooser.ERROR_OPTION;
				while (returnVal !=JFileChooser.CANCEL_OPTION) {
					try {
						returnVal = helpExplorerPathJFileChooser.showDialog(this, "決定");
					} catch (HeadlessException he) {
						Utils.showErrorMessage(this, he.getMessage());
						returnVal = JFileChooser.ERROR_OPTION;
					}
					if(returnVal == JFileChooser.APPROVE_OPTION) {
						File file = helpExplorerPathJFileChooser.getSelectedFile();
						// Stores the full path of the chosen file, not its parent, because this
						// setting names a program file.
						mainJFrame.helpExplorerPathString = file.getPath();
						// helpExplorerPathJTextField の内容も同じにする
						helpExplorerPathJTextField.selectAll();
						helpExplorerPathJTextField.replaceSelection(mainJFrame.helpExplorerPathString);
						mainJFrame.statusJToolBar.drawStatus(891);
						return;
					}
				}
		} else if (sourceObject == helpExplorerPathJTextField || sourceObject == helpExplorerPathOkJButton) {
			// ウェブ・ブラウザのプログラム・ファイルの JTextField または「了解」ボタンの動きの処理
			mainJFrame.helpExplorerPathString = helpExplorerPathJTextField.getText();
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == helpFilePathReferenceJButton) {
			// マニュアルのインデックス・ファイルの「参照」ボタンの動きの処理
				if (helpFilePathJFileChooser == null) {
					helpFilePathJFileChooser = new JFileChooser();
					helpFilePathJFileChooser.setDialogTitle("JFractal - マニュアルのインデックス・ファイル");
					// 選択ファイルを現在のマニュアルのファイルに合わせる
					helpFilePathJFileChooser.setSelectedFile(new File(mainJFrame.helpFilePathString));
				}
				int returnVal = JFileChooser.ERROR_OPTION;
				while (returnVal !=JFileChooser.CANCEL_OPTION) {
					try {
						returnVal = helpFilePathJFileChooser.showDialog(this, "決定");
					} catch (HeadlessException he) {
						Utils.showErrorMessage(this, he.getMessage());
						returnVal = JFileChooser.ERROR_OPTION;
					}
					if(returnVal == JFileChooser.APPROVE_OPTION) {
						File file = helpFilePathJFileChooser.getSelectedFile();
						// Also stores the full path, because this setting names the manual's index
						// file itself.
						mainJFrame.helpFilePathString = file.getPath();
						// helpFilePathJTextField の内容も同じにする
						helpFilePathJTextField.selectAll();
						helpFilePathJTextField.replaceSelection(mainJFrame.helpFilePathString);
						mainJFrame.statusJToolBar.drawStatus(891);
						return;
					}
				}
		} else if (sourceObject == helpFilePathJTextField || sourceObject == helpFilePathOkJButton) {
			// マニュアルのインデックス・ファイルの JTextField または「了解」ボタンの動きの処理
			mainJFrame.helpFilePathString = helpFilePathJTextField.getText();
			mainJFrame.statusJToolBar.drawStatus(891);
		} else if (sourceObject == helpWebUrlJTextField || sourceObject == helpWebUrlOkJButton) {
			// JFractal のウェブサイトのアドレスの JTextField または「了解」ボタンの動きの処理
			mainJFrame.helpWebUrlString = helpWebUrlJTextField.getText();
			// The address above is stored as typed. Any & in it is escaped by escapeXml when the
			// file is saved.
			mainJFrame.statusJToolBar.drawStatus(891);
		}
	}

	/**
	 * WindowListener requires seven methods. Only windowClosing does any work; the rest are left
	 * empty.
	 */
	public void windowOpened(WindowEvent e) {
	}
	
	/**
	 * Runs when the close box is pressed. HIDE_ON_CLOSE would hide the dialog anyway; this handler
	 * also reports the same 899 status as the exit button.
	 */
	public void windowClosing(WindowEvent e) {
		// Acts only when the event's component is this dialog.
		if (e.getComponent() == this) {
			// 「このウィンドウを閉じる」ボタンの動きの処理
			setVisible(false);
			mainJFrame.statusJToolBar.drawStatus(899);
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

	// 設定の文字列を XML の文字データにします。&、<、> は実体参照に、Shift_JIS にない文字は
	// 文字参照にするので、ファイルは整形式のままで、getProperty は元の文字列を読み戻します。
	private static String escapeXml(String value) {
		// Creates a fresh encoder on each call. canEncode tests each character against Shift_JIS.
		CharsetEncoder encoder = Charset.forName("Shift_JIS").newEncoder();
		StringBuilder sb = new StringBuilder();
		// Iterates by code point, so a character outside the Basic Multilingual Plane is tested
		// and referenced as one unit; U+1F600 becomes &#128512;, not two surrogate references.
		// value must not be null, or codePoints throws NullPointerException.
		value.codePoints().forEach(c -> {
			String s = new String(Character.toChars(c));
			// Example: a&b<c>d becomes a&amp;b&lt;c&gt;d. Quotes are left as they are, because the
			// values only appear as element text.
			sb.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '>' ? "&gt;" : encoder.canEncode(s) ? s : "&#" + c + ";");
		});
		// An empty input returns an empty string, which the save branch writes as an empty
		// element.
		return sb.toString();
	}
}
