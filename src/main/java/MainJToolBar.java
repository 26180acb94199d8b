/*
 * Builds a horizontal toolbar of fifteen icon-only buttons, laid out left to right in five groups
 * split by separators: drawing control, record navigation, settings undo and redo, other drawing
 * modes, and window switching. The icons come from image icons held by the main frame, so those
 * must exist before the toolbar is built. The toolbar handles no event itself: every button
 * reports to it, and it passes each event on to the main frame.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JToolBar;

/***** ボタンを配置するツールバー *****/
public class MainJToolBar extends JToolBar implements ActionListener {

	/***** コンストラクタ *****/
	public MainJToolBar(MainJFrame mainJFrame) {
		// The frame must be stored before createMainJToolBar runs, because that method reads every
		// icon through it; in the other order the first icon lookup would throw a
		// NullPointerException.
		this.mainJFrame = mainJFrame;
		createMainJToolBar();
	}

	/***** ツールバーを生成する *****/
	public void createMainJToolBar() {
		//ボタンのアイコンを設定する
		start.setIcon(mainJFrame.startImageIcon0);
		stop.setIcon(mainJFrame.stopImageIcon0);
		reset.setIcon(mainJFrame.resetImageIcon);
		undoRecord.setIcon(mainJFrame.undoRecordImageIcon);
		record.setIcon(mainJFrame.recordImageIcon);
		redoRecord.setIcon(mainJFrame.redoRecordImageIcon);
		undoData.setIcon(mainJFrame.undoDataImageIcon);
		setting.setIcon(mainJFrame.settingImageIcon);
		redoData.setIcon(mainJFrame.redoDataImageIcon);
		sound.setIcon(mainJFrame.soundImageIcon);
		triple.setIcon(mainJFrame.tripleImageIcon);
		cellularAutomata.setIcon(mainJFrame.cellularAutomataImageIcon);
		tileAutomata.setIcon(mainJFrame.tileAutomataImageIcon);
		picture.setIcon(mainJFrame.pictureImageIcon);
		data.setIcon(mainJFrame.dataImageIcon);

		//ボタンを配置する
		this.setLayout(new FlowLayout(FlowLayout.LEFT, 4, 2));

		// Zero margins make each button fit its icon closely; every button gets the same margin,
		// the toolbar as its listener and a tooltip.
		start.setMargin(new Insets(0, 0, 0, 0));
		this.add(start);
		start.addActionListener(this);
		start.setToolTipText("描画を開始します。");
		stop.setMargin(new Insets(0, 0, 0, 0));
		this.add(stop);
		stop.addActionListener(this);
		stop.setToolTipText("描画を終了します。");
		reset.setMargin(new Insets(0, 0, 0, 0));
		this.add(reset);
		reset.addActionListener(this);
		reset.setToolTipText("描画の準備をします。");

		// Separators are fixed 8 × 8 gaps between groups, on top of the 4-pixel horizontal and
		// 2-pixel vertical spacing the FlowLayout adds.
		this.addSeparator(new Dimension(8, 8));

		undoRecord.setMargin(new Insets(0, 0, 0, 0));
		this.add(undoRecord);
		undoRecord.addActionListener(this);
		undoRecord.setToolTipText("前の記録を表示します。");
		record.setMargin(new Insets(0, 0, 0, 0));
		this.add(record);
		record.addActionListener(this);
		record.setToolTipText("この描画を記録します。");
		redoRecord.setMargin(new Insets(0, 0, 0, 0));
		this.add(redoRecord);
		redoRecord.addActionListener(this);
		redoRecord.setToolTipText("次の記録を表示します。");

		this.addSeparator(new Dimension(8, 8));

		undoData.setMargin(new Insets(0, 0, 0, 0));
		this.add(undoData);
		undoData.addActionListener(this);
		undoData.setToolTipText("設定を元に戻します。");
		setting.setMargin(new Insets(0, 0, 0, 0));
		this.add(setting);
		setting.addActionListener(this);
		setting.setToolTipText("色と値の設定・ダイアログを表示します。");
		redoData.setMargin(new Insets(0, 0, 0, 0));
		this.add(redoData);
		redoData.addActionListener(this);
		redoData.setToolTipText("設定をやり直します。");

		this.addSeparator(new Dimension(8, 8));

		sound.setMargin(new Insets(0, 0, 0, 0));
		this.add(sound);
		sound.addActionListener(this);
		sound.setToolTipText("サウンドの醸成をします。");
		triple.setMargin(new Insets(0, 0, 0, 0));
		this.add(triple);
		triple.addActionListener(this);
		triple.setToolTipText("三次元の描画をします。");
		cellularAutomata.setMargin(new Insets(0, 0, 0, 0));
		this.add(cellularAutomata);
		cellularAutomata.addActionListener(this);
		cellularAutomata.setToolTipText("セル・オートマトンの描画をします。");
		tileAutomata.setMargin(new Insets(0, 0, 0, 0));
		this.add(tileAutomata);
		tileAutomata.addActionListener(this);
		tileAutomata.setToolTipText("格子・オートマトンの描画をします。");

		this.addSeparator(new Dimension(8, 8));

		picture.setMargin(new Insets(0, 0, 0, 0));
		this.add(picture);
		picture.addActionListener(this);
		picture.setToolTipText("画像ウィンドウをアクティブにします。");
		data.setMargin(new Insets(0, 0, 0, 0));
		this.add(data);
		data.addActionListener(this);
		data.setToolTipText("データウィンドウをアクティブにします。");

		this.setOrientation(HORIZONTAL);
		// In the basic look and feel, this name becomes the title of the window that holds the
		// toolbar when it is dragged off and floats.
		this.setName("JFractal - ツールバー");
	}
	
	/***** イベント発生時の処理 *****/
	public void actionPerformed(ActionEvent e) {
		// The event is forwarded unchanged, so its getSource() is still the button that was
		// pressed.
		mainJFrame.actionPerformed(e);

	}

	/* フィールド */
	protected JButton start = new JButton();
	/**
	 * The buttons are created as field initialisers, which run before the constructor body, so
	 * they already exist when createMainJToolBar sets their icons.
	 */
	protected JButton stop = new JButton();
	protected JButton reset = new JButton();
	protected JButton undoRecord = new JButton();
	protected JButton record = new JButton();
	protected JButton redoRecord = new JButton();
	protected JButton undoData = new JButton();
	protected JButton setting = new JButton();
	protected JButton redoData = new JButton();
	protected JButton sound = new JButton();
	protected JButton triple = new JButton();
	protected JButton cellularAutomata = new JButton();
	protected JButton tileAutomata = new JButton();
	protected JButton picture = new JButton();
	protected JButton data = new JButton();
	private MainJFrame mainJFrame;
	private static final long serialVersionUID = 1L;

}
