/*
 * Exercises the menu and toolbar commands that change a render's settings: quality, speed, size,
 * the program choice and re-initialisation, colour order and assignment, the colour-and-value
 * dialog, and undo and redo. It also covers zooming and moving with the mouse on the picture. Each
 * test starts a frame, reaches the frame's private dialogs by reflection, and clicks through
 * SwingTestSupport. It then checks fields, menu selections, the data text and the status line.
 * Questions are answered before the click that raises them, because the answer has to be waiting
 * when the dialog appears.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Quality, speed and size; program change and re-initialisation; colour and value commands; zoom and move. */
public class SettingCommandTest {

	private MainJFrame mainJFrame;
	/**
	 * Fetched once per test by reflection from the frame's private field; every colour and value
	 * command shows this same instance.
	 */
	private ColorValueSettingJDialog colorValueSettingJDialog;

	@BeforeEach
	void setUp() throws Exception {
		mainJFrame = SwingTestSupport.startFrame();
		colorValueSettingJDialog = (ColorValueSettingJDialog) dialog("colorValueSettingJDialog");
	}

	@AfterEach
	void tearDown() throws Exception {
		mainJFrame.mainThread = null;
		SwingTestSupport.onEdt(() -> {
			// The colour dialog is disposed too, since a test may have shown it.
			colorValueSettingJDialog.dispose();
			mainJFrame.dispose();
		});
	}

	@Test
	void qualitySpeedAndSizeSetTheNextRender() throws Exception {
		SwingTestSupport.render(mainJFrame);
		click(mainJFrame.mainJMenuBar.renderingQualityDraft2);
		assertEquals(2, mainJFrame.renderingQualityOption);
		assertEquals("*「描画品質」の設定を「簡易 2」へ変更しました！", status());
		// The old pixels no longer fit: the picture is made ready for a new computation.
		assertEquals(0, mainJFrame.mainThreadOption);
		assertNull(mainJFrame.pixels);
		assertTrue(mainJFrame.calculationFlag);
		assertTrue(mainJFrame.mainJToolBar.start.isEnabled());

		click(mainJFrame.mainJMenuBar.renderingSpeedHigh);
		assertEquals(0, mainJFrame.renderingSpeedOption);
		assertTrue(status().contains("「高速 (H)」"));

		click(mainJFrame.mainJMenuBar.renderingSize640480);
		assertEquals(640, mainJFrame.W_W);
		// The image is 32 dots wider than the picture: 640 + 32 = 672, as with 320 + 32 = 352 and
		// 400 + 32 = 432 in the tests below.
		assertEquals(672, mainJFrame.tmpImage.getWidth());
		assertEquals(672, mainJFrame.pictureJPanel.getPreferredSize().width);
		assertTrue(status().contains("「幅 640 dots × 高 480 dots」"));
		// The data text lists quality, speed and size on consecutive lines in that order.
		assertTrue(mainJFrame.dataJTextArea.getText().contains("* 品質：簡易 2\n* 速度：高速\n* サイズ：幅 640 dots × 高 480 dots"));

		SwingTestSupport.render(mainJFrame);
		// At quality 2 the 640 x 480 picture gets a 320 x 240 pixel grid, one entry for each 2 x 2
		// block of dots.
		assertEquals(320, mainJFrame.pixels.length);
		assertEquals(240, mainJFrame.pixels[0].length);
	}

	@Test
	void customSizeIsAskedAndDrawn() throws Exception {
		// Answers the width and height questions in turn; the spaces around 300 show the input is
		// trimmed before it is read as a number.
		String[] messages = SwingTestSupport.answerDialogs("400", " 300 ");
		click(mainJFrame.mainJMenuBar.renderingSizeOptional);
		assertTrue(messages[0].contains("幅"));
		assertTrue(messages[1].contains("高さ"));
		// Custom size is stored as option 9.
		assertEquals(9, mainJFrame.renderingSizeOption);
		assertEquals(400, mainJFrame.W_W);
		assertEquals(300, mainJFrame.W_H);
		assertEquals(432, mainJFrame.tmpImage.getWidth());
		assertTrue(status().startsWith("*「描画サイズ」"));

		SwingTestSupport.render(mainJFrame);
		// Quality is still 0 here, so the grid matches the picture at 400 x 300.
		assertEquals(400, mainJFrame.pixels.length);
		assertEquals(300, mainJFrame.pixels[0].length);
	}

	@Test
	void invalidCustomSizeShowsAnErrorAndChangesNothing() throws Exception {
		String before = status();
		// The third answer dismisses the error box, and messages[2] is its text.
		String[] messages = SwingTestSupport.answerDialogs("-5", "300", JOptionPane.OK_OPTION);
		click(mainJFrame.mainJMenuBar.renderingSizeOptional);
		assertTrue(messages[2].contains("整数"));
		// A refused size leaves the option, the 320 width, the window width and the image
		// untouched, and keeps the 320 x 240 item selected.
		assertEquals(0, mainJFrame.renderingSizeOption);
		assertEquals(320, mainJFrame.W_W);
		assertEquals(1024, mainJFrame.windowWidth);
		assertEquals(352, mainJFrame.tmpImage.getWidth());
		assertTrue(mainJFrame.mainJMenuBar.renderingSize320240.isSelected());
		assertEquals(before, status());

		// A width too small for the picture's grid is refused the same way.
		messages = SwingTestSupport.answerDialogs("7", "300", JOptionPane.OK_OPTION);
		click(mainJFrame.mainJMenuBar.renderingSizeOptional);
		// Unlike the -5 case, whose error text mentions 整数, this error text names 8.
		assertTrue(messages[2].contains("8"));
		assertEquals(320, mainJFrame.W_W);
	}

	@Test
	void programChangeWithYesAppliesTheInitValues() throws Exception {
		SwingTestSupport.render(mainJFrame);
		// Quality and magnification are changed first so the Yes answer can be seen to restore
		// them.
		click(mainJFrame.mainJMenuBar.renderingQualityDraft1);
		mainJFrame.mf = 3.0;
		// Yes is registered for the program-change question; messages[0] holds its text, which
		// names the target program.
		String[] messages = SwingTestSupport.answerNextDialog(JOptionPane.YES_OPTION);
		click(mainJFrame.mainJMenuBar.programJulia);
		assertTrue(messages[0].contains(Utils.programTitleString[1]));
		assertEquals(1, mainJFrame.programOption);
		assertEquals("*「プログラム」を 「" + Utils.programTitleString[1] + "」 へ変更しました！", status());
		// JFractal.property sets every flag, so quality and values are back to their start values.
		assertEquals(0, mainJFrame.renderingQualityOption);
		assertEquals(1.0, mainJFrame.mf);
		assertSame(mainJFrame.mainJMenuBar.programJulia.getModel(), mainJFrame.mainJMenuBar.buttonModel);
		assertEquals(0, mainJFrame.mainThreadOption);
		assertTrue(mainJFrame.mainJToolBar.start.isEnabled());
		assertTrue(mainJFrame.dataJTextArea.getText().contains("* 名称：" + Utils.programTitleString[1]));

		SwingTestSupport.render(mainJFrame);
		assertEquals(320, mainJFrame.pixels.length);
	}

	@Test
	void programChangeWithNoKeepsEverything() throws Exception {
		mainJFrame.mf = 3.0;
		SwingTestSupport.answerNextDialog(JOptionPane.NO_OPTION);
		click(mainJFrame.mainJMenuBar.programJulia);
		// No leaves program 0 and puts the selection back on Mandelbrot even though Julia's item
		// was clicked, and the changed magnification stays.
		assertEquals(0, mainJFrame.programOption);
		assertTrue(mainJFrame.mainJMenuBar.programMandelbrot.isSelected());
		assertFalse(mainJFrame.mainJMenuBar.programJulia.isSelected());
		assertEquals(3.0, mainJFrame.mf);
		assertEquals("*「プログラム」を 「" + Utils.programTitleString[1] + "」 へ変更するのを中止しました！", status());
	}

	@Test
	void programChangeWithNoAfterAnEarlierRecordKeepsTheProgramShown() throws Exception {
		// Records all settings first, so that a later undo has a record to return to.
		click(mainJFrame.mainJMenuBar.editRecordSettingAll);
		SwingTestSupport.answerNextDialog(JOptionPane.YES_OPTION);
		click(mainJFrame.mainJMenuBar.programJulia);
		SwingTestSupport.render(mainJFrame);
		SwingTestSupport.answerNextDialog(JOptionPane.YES_OPTION);
		click(mainJFrame.mainJMenuBar.programExponential00);
		SwingTestSupport.render(mainJFrame);
		// The previous record brings the Julia set back; a refused change must keep it selected.
		click(mainJFrame.mainJMenuBar.editUndoRecord);
		assertEquals(1, mainJFrame.programOption);
		SwingTestSupport.answerNextDialog(JOptionPane.NO_OPTION);
		// After the undo, the last item chosen was Exponential00, yet the refusal must leave
		// Julia, program 1, selected.
		click(mainJFrame.mainJMenuBar.programExponential10);
		assertEquals(1, mainJFrame.programOption);
		assertTrue(mainJFrame.mainJMenuBar.programJulia.isSelected());
	}

	@Test
	void reinitialiseResetsOnlyWhatItsFlagsSet() throws Exception {
		// Quality 2 with its flag cleared: re-initialising should leave it alone, while mf and n,
		// whose flags stay set, return to 1.0 and 128.
		click(mainJFrame.mainJMenuBar.renderingQualityDraft2);
		mainJFrame.renderingQualityFlag = false;
		mainJFrame.mf = 3.0;
		mainJFrame.n = 500;
		String[] messages = SwingTestSupport.answerNextDialog(JOptionPane.YES_OPTION);
		// Choosing the program already in use asks to re-initialise it instead of asking to
		// change.
		click(mainJFrame.mainJMenuBar.programMandelbrot);
		assertTrue(messages[0].contains("初期化"));
		assertEquals("*「" + Utils.programTitleString[0] + "」 を初期化しました！", status());
		assertEquals(2, mainJFrame.renderingQualityOption);
		assertEquals(1.0, mainJFrame.mf);
		assertEquals(128, mainJFrame.n);

		mainJFrame.mf = 3.0;
		// No keeps the changed value and reports the cancel.
		SwingTestSupport.answerNextDialog(JOptionPane.NO_OPTION);
		click(mainJFrame.mainJMenuBar.programMandelbrot);
		assertEquals(3.0, mainJFrame.mf);
		assertTrue(status().endsWith("を初期化するのを中止しました！"));
	}

	@Test
	void formulaSettingShowsItsDialog() throws Exception {
		// The formula setting item stays off until program 18 is chosen.
		assertFalse(mainJFrame.mainJMenuBar.programFormulaSet.isEnabled());
		SwingTestSupport.answerNextDialog(JOptionPane.YES_OPTION);
		click(mainJFrame.mainJMenuBar.programFormula);
		assertEquals(18, mainJFrame.programOption);
		assertTrue(mainJFrame.mainJMenuBar.programFormulaSet.isEnabled());

		click(mainJFrame.mainJMenuBar.programFormulaSet);
		// Read by reflection and disposed in finally, so a failed check does not leave the dialog
		// open.
		JDialog programFormulaSettingJDialog = dialog("programFormulaSettingJDialog");
		try {
			assertTrue(programFormulaSettingJDialog.isShowing());
			assertTrue(status().contains(Utils.programTitleString[18] + "の設定・ダイアログ」を表示しました"));
		} finally {
			SwingTestSupport.onEdt(programFormulaSettingJDialog::dispose);
		}
	}

	@Test
	void colorOrderAndAssignmentRecolourTheNextRender() throws Exception {
		SwingTestSupport.render(mainJFrame);
		// Gray is colour order 6, and every entry of its table has equal red, green and blue.
		click(mainJFrame.mainJMenuBar.colorOrderGray);
		assertEquals(6, mainJFrame.colorOrderOption);
		assertEquals("*「色の作成」の設定を「無彩色 (6)」へ変更しました！", status());
		Color color = mainJFrame.ct.colorTable[3];
		assertTrue(color.getRed() == color.getGreen() && color.getGreen() == color.getBlue());
		// A colour change records an undo step.
		assertTrue(mainJFrame.mainJMenuBar.valueUndoData.isEnabled());
		assertTrue(mainJFrame.dataJTextArea.getText().contains("* 色の作成：無彩色"));

		click(mainJFrame.mainJMenuBar.colorAssignment01);
		assertEquals(1, mainJFrame.colorAssignmentOption);
		assertTrue(status().startsWith("*「色の割り当て」の設定を「最後から一つずつ (1)」へ"));

		// Reset and Start recolour the kept pixels with the new table.
		click(mainJFrame.mainJToolBar.reset);
		// Reset here leaves calculationFlag false, so the next Start recolours the kept pixels
		// instead of computing them again.
		assertFalse(mainJFrame.calculationFlag);
		SwingTestSupport.render(mainJFrame);
		Color corner = new Color(mainJFrame.tmpImage.getRGB(mainJFrame.SCW, mainJFrame.SCH));
		assertEquals(corner.getRed(), corner.getBlue());
		// Assignment 1 counts from the end of the table: with 8 greys, a corner value of 2 maps to
		// entry 7 - 2 % 8 = 5.
		assertEquals(mainJFrame.ct.colorTable[7 - mainJFrame.pixels[0][0] % 8], corner);

		click(mainJFrame.mainJMenuBar.colorAssignment2);
		// Assignment 2 is stored as option 4 and opens the colour dialog on its colour tab with
		// the step field enabled.
		assertEquals(4, mainJFrame.colorAssignmentOption);
		assertTrue(status().endsWith("「色ステップ」の設定をしてください。"));
		assertTrue(colorValueSettingJDialog.isShowing());
		assertEquals(0, colorValueSettingJDialog.valueSetJTabbedPane.getSelectedIndex());
		assertTrue(colorValueSettingJDialog.colorStepValueSetJTextField.isEnabled());
	}

	@Test
	void colorOrderAfterAShiftMakesATableTheShiftFits() throws Exception {
		SwingTestSupport.render(mainJFrame);
		// Values are entered as a user would enter them, with the text set and Enter fired as an
		// action event.
		enter(colorValueSettingJDialog.colorRedValueSetJTextField, "4");
		enter(colorValueSettingJDialog.colorShiftValueSetJTextField, "10");
		assertEquals(10, mainJFrame.cs);

		// The kept 16-colour table: its count and the shift stay.
		click(mainJFrame.mainJMenuBar.colorOrderChange);
		assertEquals(16, mainJFrame.ctq);
		assertEquals(10, mainJFrame.cs);
		assertTrue(mainJFrame.dataJTextArea.getText().contains("* 色数：16（"));

		// Eight greys: a new table, the shift cancelled.
		click(mainJFrame.mainJMenuBar.colorOrderGray);
		assertEquals(0, mainJFrame.cs);
		// The colour toolbar holds 8 components for the 8 greys.
		assertEquals(8, mainJFrame.colorTableJToolBar.getComponentCount());
		assertEquals("*「色の作成」の設定を「無彩色 (6)」へ変更しました！", status());

		// A re-initialise into 「カラーテーブルを変更する」 keeps the eight greys and counts them.
		mainJFrame.colorOrderOptionInit = 10;
		SwingTestSupport.answerNextDialog(JOptionPane.YES_OPTION);
		click(mainJFrame.mainJMenuBar.programMandelbrot);
		assertEquals(8, mainJFrame.ctq);
		assertTrue(mainJFrame.dataJTextArea.getText().contains("* 色数：8（"));
	}

	@Test
	void colorAndValueDialogsOpenOnTheirTabs() throws Exception {
		// Colour commands open the shared dialog on tab 0 and value commands on tab 1; each one
		// sets a status asking for its own setting.
		click(mainJFrame.mainJMenuBar.colorShift);
		assertTrue(colorValueSettingJDialog.isShowing());
		assertEquals(0, colorValueSettingJDialog.valueSetJTabbedPane.getSelectedIndex());
		assertTrue(status().endsWith("「色シフト」の設定をしてください。"));

		click(mainJFrame.mainJMenuBar.valueSet);
		assertEquals(1, colorValueSettingJDialog.valueSetJTabbedPane.getSelectedIndex());
		assertTrue(status().endsWith("各値の設定をしてください。"));

		click(mainJFrame.mainJMenuBar.colorRgbValue);
		assertEquals(0, colorValueSettingJDialog.valueSetJTabbedPane.getSelectedIndex());
		assertTrue(status().endsWith("「赤緑青色成分数」の設定をしてください。"));

		// Hidden first, so the toolbar button can be seen to show it again.
		SwingTestSupport.onEdt(() -> colorValueSettingJDialog.setVisible(false));
		click(mainJFrame.mainJToolBar.setting);
		assertTrue(colorValueSettingJDialog.isShowing());
		assertEquals("*「色と値の設定・ダイアログ」を表示しました！", status());
	}

	@Test
	void undoAndRedoRestoreTheSettings() throws Exception {
		SwingTestSupport.render(mainJFrame);
		click(mainJFrame.mainJMenuBar.colorOrderGray);
		// Undo after the gray change returns to order 0 with the RGB item selected; with the only
		// step undone, undo turns off and redo on.
		click(mainJFrame.mainJMenuBar.valueUndoData);
		assertEquals(0, mainJFrame.colorOrderOption);
		assertTrue(mainJFrame.mainJMenuBar.colorOrderRgb.isSelected());
		assertEquals("*「設定」を元に戻しました！", status());
		assertFalse(mainJFrame.mainJToolBar.undoData.isEnabled());
		assertTrue(mainJFrame.mainJToolBar.redoData.isEnabled());
		assertTrue(mainJFrame.dataJTextArea.getText().contains("* 色の作成：赤・緑・青 の順"));

		click(mainJFrame.mainJToolBar.redoData);
		assertEquals(6, mainJFrame.colorOrderOption);
		assertEquals("*「設定」をやり直しました！", status());
		assertTrue(mainJFrame.mainJMenuBar.valueUndoData.isEnabled());
	}

	@Test
	void dragZoomsAndMarginClicksMove() throws Exception {
		SwingTestSupport.render(mainJFrame);
		// Mouse coordinates are relative to pictureJPanel, where the picture starts at SCW, SCH.
		int x = mainJFrame.SCW, y = mainJFrame.SCH;
		// A box released in the margin is dropped, and the next press starts the next box.
		mouse(MouseEvent.MOUSE_PRESSED, x + 10, y + 10);
		mouse(MouseEvent.MOUSE_RELEASED, x + mainJFrame.W_W + 8, y + 10);
		// The box ended in the margin, so nothing zooms and mf stays 1.0.
		assertEquals(1.0, mainJFrame.mf);
		// An 80 x 60 box in the 320 x 240 picture: four times closer, centred 20 pixels left.
		mouse(MouseEvent.MOUSE_PRESSED, x + 100, y + 60);
		mouse(MouseEvent.MOUSE_RELEASED, x + 179, y + 119);
		// 320 / 80 = 4 gives mf 4.0; the box centre is at x = 100 + 39.5 = 139.5, about 20 dots
		// left of the picture's centre at 160.
		assertEquals(4.0, mainJFrame.mf);
		assertEquals(-0.25, mainJFrame.wx0, 1e-12);
		assertTrue(status().startsWith("*「Quick Magnifying 機能」"));
		assertTrue(mainJFrame.calculationFlag);

		// The bottom margin moves down by an eighth of the width: 40 / (h * mf) = 0.125.
		double wy0 = mainJFrame.wy0;
		mouse(MouseEvent.MOUSE_CLICKED, x + 160, y + mainJFrame.W_H + 8);
		assertEquals(wy0 - 0.125, mainJFrame.wy0, 1e-12);
		assertTrue(status().startsWith("*「Quick Moving 機能」"));
		// A move, like a zoom, records an undo step.
		assertTrue(mainJFrame.mainJToolBar.undoData.isEnabled());
	}

	private String status() {
		return SwingTestSupport.status(mainJFrame);
	}

	/**
	 * Sets the text and fires the field's action as Enter would, both on the event thread.
	 */
	private static void enter(javax.swing.JTextField field, String text) throws Exception {
		SwingTestSupport.onEdt(() -> {
			field.setText(text);
			field.postActionEvent();
		});
	}

	private static void click(javax.swing.AbstractButton button) throws Exception {
		SwingTestSupport.click(button);
	}

	/**
	 * Dispatches a synthetic left-button event straight to the picture panel, so its listeners run
	 * as they would for a real mouse at that spot.
	 */
	private void mouse(int id, int x, int y) throws Exception {
		SwingTestSupport.onEdt(() -> mainJFrame.pictureJPanel.dispatchEvent(new MouseEvent(mainJFrame.pictureJPanel, id,
			System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1)));
	}

	/**
	 * The frame keeps its dialogs in private fields, which are read here by reflection.
	 */
	private JDialog dialog(String name) throws Exception {
		java.lang.reflect.Field field = MainJFrame.class.getDeclaredField(name);
		field.setAccessible(true);
		return (JDialog) field.get(mainJFrame);
	}
}
