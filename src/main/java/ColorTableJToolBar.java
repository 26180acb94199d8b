import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JToolBar;

/**
 * <p>
 * ColorTableJToolBar class
 * </p>
 * <p>
 * カラーテーブルのツールバー
 * </p>
 * 
 */
public class ColorTableJToolBar extends JToolBar implements ActionListener {

    private static final long serialVersionUID = 1L;

    private JButton[] jbutton;

    private MainJFrame mainJFrame;

    /**
     * コンストラクター
     * 
     * @param mainJFrame, メインフレーム
     */
    public ColorTableJToolBar(MainJFrame mainJFrame) {
	this.mainJFrame = mainJFrame;
	createColorTableJToolBar();
    }

    /**
     * ツールバーを作成するメソッド
     */
    public void createColorTableJToolBar() { // ツールバーを作成
	setAutoscrolls(true);
	setName("JFractal - カラーテーブル");
    }

    /**
     * カラーテーブルを作成するメソッド
     * 
     * @param ct, カラーテーブル
     * @param colorShift, カラーシフト
     */
    public void createColorTable(ColorTable ct, int colorShift) {

	removeAll(); // すべて削除

	// One row per 100 colors, plus one. GridLayout spreads the buttons evenly over those rows, so
	// 250 colors give 3 rows of 84, and an exact multiple such as 200 also gets a third row.
	setLayout(new GridLayout(ct.colorTable.length / 100 + 1, 100, 0, 0));

	// Buttons are indexed by table number rather than display position, so actionPerformed can map
	// a click back to its entry.
	jbutton = new JButton[ct.colorTable.length];

	for (int i = 0; i < ct.colorTable.length; i++) {
	    jbutton[i] = new JButton();
	    jbutton[i].setBackground(ct.colorTable[i]);
	    jbutton[i].addActionListener(this);
	}

	// Rotates the display so that entry colorShift comes first; a negative shift puts the last
	// |shift| entries first. |colorShift| must not exceed the table length.
	if (colorShift >= 0) {
	    for (int i = colorShift; i < ct.colorTable.length; i++) {
		add(jbutton[i]);
	    }
	    for (int i = 0; i < colorShift; i++) {
		add(jbutton[i]);
	    }
	} else {
	    for (int i = ct.colorTable.length + colorShift; i < ct.colorTable.length; i++) {
		add(jbutton[i]);
	    }
	    for (int i = 0; i < ct.colorTable.length + colorShift; i++) {
		add(jbutton[i]);
	    }
	}
	repaint(); // 再描画
    }

    /**
     * アクションイベントを処理するメソッド
     */
    @Override
    public void actionPerformed(ActionEvent e) {

	// Option 10 makes the colors editable unless mainThreadOption is 1. Otherwise a click only
	// reports the RGB values.
	if (mainJFrame.colorOrderOption == 10 && mainJFrame.mainThreadOption != 1) {
	    for (int i = 0; i < mainJFrame.ct.colorTable.length; i++) { // ツールバーのカラーを変更
		if (e.getSource() == jbutton[i]) {
		    Color color = JColorChooser.showDialog(this, "JFractal - カラーチューザー",
			    mainJFrame.ct.colorTable[i]);
		    // Cancelling returns null and leaves both the table and the undo history unchanged.
		    if (color != null) {
			mainJFrame.undoDataPush();
			mainJFrame.ct.colorTable[i] = color;
			jbutton[i].setBackground(color);
		    }
		}

	    }
	} else {
	    for (int i = 0; i < mainJFrame.ct.colorTable.length; i++) { // 押されたボタンの RGB を表示
		if (e.getSource() == jbutton[i]) {
		    Color color = jbutton[i].getBackground();

		    int red = color.getRed();
		    int green = color.getGreen();
		    int blue = color.getBlue();

		    String rgb = "RGBは" + "「赤：" + red + " , 緑：" + green + " , 青：" + blue + "」です。";
		    Utils.showInformationMessage(this, rgb);
		}
	    }
	}
    }
}
