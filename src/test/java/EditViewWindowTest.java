/*
 * Drives a freshly started main frame through its View, Window and Edit commands by clicking menu
 * items and toolbar buttons. It then checks the frame's fields and the status-bar text each
 * command leaves. Each test gets its own frame from setUp and loses it in tearDown, so no state
 * carries over between tests. The record tests work across three stacks: the current drawing is in
 * nowRecordStack, earlier ones in undoRecordStack and later ones in redoRecordStack, and the menu
 * and toolbar buttons follow which stacks hold anything. renderTwice builds the two-record history
 * that several tests start from.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;

import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** View toggles, window commands, the record commands and the clipboard copies. */
public class EditViewWindowTest {

	private MainJFrame mainJFrame;
	/**
	 * These are filled by renderTwice and compared with what Undo brings back.
	 */
	private BufferedImage first;
	private String firstData;

	@BeforeEach
	void setUp() throws Exception {
		mainJFrame = SwingTestSupport.startFrame();
	}

	@AfterEach
	void tearDown() throws Exception {
		mainJFrame.mainThread = null;
		// Disposal runs on the event-dispatch thread, where Swing components are meant to be
		// handled.
		SwingTestSupport.onEdt(mainJFrame::dispose);
	}

	/**
	 * Tests look for a fixed phrase with contains instead of comparing the whole status text.
	 */
	private String status() {
		return SwingTestSupport.status(mainJFrame);
	}

	/**
	 * Renders and records through the menu, then resets, switches to 480 x 360 with another
	 * magnification, renders and records through the toolbar. Keeps the first picture and data.
	 */
	private void renderTwice() throws Exception {
		SwingTestSupport.render(mainJFrame);
		SwingTestSupport.click(mainJFrame.mainJMenuBar.editRecord);
		// The first picture is kept before the second render puts a new image into tmpImage. The
		// Undo checks compare against this very object.
		first = mainJFrame.tmpImage;
		firstData = mainJFrame.dataJTextArea.getText();
		// The size and magnification change on the event thread and are fed back to the frame.
		// This makes the second record differ from the first: mf 2.0 and 480 x 360 against 1.0 and
		// 320 x 240.
		SwingTestSupport.onEdt(() -> {
			mainJFrame.renderingSizeOption = 1;
			mainJFrame.mf = 2.0;
			mainJFrame.feedBackChangedData();
		});
		SwingTestSupport.click(mainJFrame.mainJToolBar.reset);
		// The flag is set again after Reset so the following render computes new values.
		// FileCommandTest treats a true flag as values still to be computed.
		mainJFrame.calculationFlag = true;
		SwingTestSupport.render(mainJFrame);
		SwingTestSupport.click(mainJFrame.mainJToolBar.record);
	}

	@Test
	void viewItemsHideAndShowTheBars() throws Exception {
		// Each item toggles its bar: the first click hides it and the second shows it again, with
		// a status message either way.
		SwingTestSupport.click(mainJFrame.mainJMenuBar.viewToolbar);
		assertFalse(mainJFrame.mainJToolBar.isVisible());
		assertTrue(status().contains("「ツールバー」を隠しました"));
		SwingTestSupport.click(mainJFrame.mainJMenuBar.viewToolbar);
		// isShowing is used here instead of isVisible, so the bar must really be on screen in a
		// shown frame.
		assertTrue(mainJFrame.mainJToolBar.isShowing());
		assertTrue(status().contains("「ツールバー」を表示しました"));

		// The colour table is only hidden, never shown again; each test has its own frame, so it
		// need not be restored.
		SwingTestSupport.click(mainJFrame.mainJMenuBar.viewColorTable);
		assertFalse(mainJFrame.colorTableJToolBar.isVisible());
		assertTrue(status().contains("「カラーテーブル」を隠しました"));

		SwingTestSupport.click(mainJFrame.mainJMenuBar.viewStatusbar);
		assertFalse(mainJFrame.statusJToolBar.isVisible());
		assertTrue(status().contains("「ステータスバー」を隠しました"));
		SwingTestSupport.click(mainJFrame.mainJMenuBar.viewStatusbar);
		assertTrue(mainJFrame.statusJToolBar.isShowing());
		assertTrue(status().contains("「ステータスバー」を表示しました"));
	}

	@Test
	void windowItemsActivateArrangeAndFitTheWindows() throws Exception {
		// Vertical tiling stores option 2 and places the data window right below the picture
		// window, with its top at the picture window's height.
		SwingTestSupport.click(mainJFrame.mainJMenuBar.windowTileVertical);
		assertEquals(2, mainJFrame.windowArrangementOption);
		assertEquals(mainJFrame.pictureJInternalFrame.getHeight(), mainJFrame.dataJInternalFrame.getY());
		assertTrue(status().contains("縦に並べました"));
		SwingTestSupport.click(mainJFrame.mainJMenuBar.windowCascade);
		// Cascading puts the data window 30 pixels down.
		assertEquals(30, mainJFrame.dataJInternalFrame.getY());
		assertTrue(status().contains("重ねました"));
		SwingTestSupport.click(mainJFrame.mainJMenuBar.windowTileHorizontal);
		// Horizontal tiling puts the data window's left edge at the picture window's width.
		assertEquals(mainJFrame.pictureJInternalFrame.getWidth(), mainJFrame.dataJInternalFrame.getX());
		assertTrue(status().contains("横に並べました"));

		// setIcon may throw PropertyVetoException, which the lambda cannot throw, so it is
		// rethrown as an AssertionError and fails the test.
		SwingTestSupport.onEdt(() -> {
			try {
				mainJFrame.pictureJInternalFrame.setIcon(true);
			} catch (java.beans.PropertyVetoException pve) {
				throw new AssertionError(pve);
			}
		});
		// Activating the iconified picture window from the toolbar both restores it and selects
		// it.
		SwingTestSupport.click(mainJFrame.mainJToolBar.picture);
		assertFalse(mainJFrame.pictureJInternalFrame.isIcon());
		assertTrue(mainJFrame.pictureJInternalFrame.isSelected());
		assertTrue(status().contains("「画像ウィンドウ」をアクティブにしました"));
		SwingTestSupport.click(mainJFrame.mainJMenuBar.windowData);
		assertTrue(mainJFrame.dataJInternalFrame.isSelected());
		assertTrue(status().contains("「データウィンドウ」をアクティブにしました"));

		// Each fitting check first shrinks a window to 100 x 80 so the command has to enlarge it.
		// The picture window must end up wider than F_W.
		SwingTestSupport.onEdt(() -> mainJFrame.pictureJInternalFrame.setSize(100, 80));
		SwingTestSupport.click(mainJFrame.mainJMenuBar.windowPictureFitting);
		assertTrue(mainJFrame.pictureJInternalFrame.getWidth() > mainJFrame.F_W);
		assertTrue(status().contains("「画像ウィンドウ」を最適"));
		SwingTestSupport.onEdt(() -> mainJFrame.dataJInternalFrame.setSize(100, 80));
		SwingTestSupport.click(mainJFrame.mainJMenuBar.windowDataFitting);
		// The data window is fitted to exactly its preferred size.
		assertEquals(mainJFrame.dataJInternalFrame.getPreferredSize(), mainJFrame.dataJInternalFrame.getSize());
		assertTrue(status().contains("「データウィンドウ」を最適"));
		SwingTestSupport.onEdt(() -> mainJFrame.setSize(300, 200));
		// The window system applies a top-level size asynchronously: let it settle before and after.
		SwingTestSupport.waitFor(() -> mainJFrame.getWidth() == 300, 2000);
		Thread.sleep(200);
		SwingTestSupport.click(mainJFrame.mainJMenuBar.windowProgramFitting);
		// Program fitting passes once the frame is wide enough to contain the data window's right
		// edge.
		SwingTestSupport.waitFor(() -> mainJFrame.getWidth() >= mainJFrame.dataJInternalFrame.getX() + mainJFrame.dataJInternalFrame.getWidth(), 2000);
		assertTrue(status().contains("「プログラムウィンドウ」を最適"));
		SwingTestSupport.onEdt(() -> mainJFrame.pictureJInternalFrame.setSize(100, 80));
		// Fitting all windows also enlarges the shrunken picture window.
		SwingTestSupport.click(mainJFrame.mainJMenuBar.windowAllFitting);
		assertTrue(mainJFrame.pictureJInternalFrame.getWidth() > mainJFrame.F_W);
		assertTrue(status().contains("「すべてのウィンドウ」を最適"));
	}

	@Test
	void previousAndNextRecordShowTheirPictureAndData() throws Exception {
		renderTwice();
		assertTrue(status().contains("「記録」しました"));
		// Record is off right after recording, because the drawing shown is already in
		// nowRecordStack.
		assertFalse(mainJFrame.mainJMenuBar.editRecord.isEnabled());
		BufferedImage second = mainJFrame.tmpImage;
		String secondData = mainJFrame.dataJTextArea.getText();

		// Undo brings back the same image object and the values stored with the first record: mf
		// 1.0, the first data text and the 320 x 240 size item.
		SwingTestSupport.click(mainJFrame.mainJMenuBar.editUndoRecord);
		assertSame(first, mainJFrame.tmpImage);
		assertEquals(1.0, mainJFrame.mf);
		assertEquals(firstData, mainJFrame.dataJTextArea.getText());
		assertTrue(mainJFrame.mainJMenuBar.renderingSize320240.isSelected());
		// The picture shown is the first one, at its own size.
		BufferedImage shown = (BufferedImage) mainJFrame.offImage;
		assertEquals(first.getWidth(), shown.getWidth());
		// The point (100, 100) lies inside both picture sizes, so it compares real picture pixels.
		assertEquals(first.getRGB(100, 100), shown.getRGB(100, 100));
		assertEquals(new Dimension(first.getWidth(), first.getHeight()), mainJFrame.pictureJPanel.getPreferredSize());
		assertTrue(status().contains("「前の記録」を表示しました"));
		// The first record is the oldest, so Undo turns off and Redo turns on.
		assertFalse(mainJFrame.mainJToolBar.undoRecord.isEnabled());
		assertTrue(mainJFrame.mainJToolBar.redoRecord.isEnabled());

		// Redo returns to the second record, with mf 2.0, the 480 x 360 item and a pixel of its
		// own picture.
		SwingTestSupport.click(mainJFrame.mainJToolBar.redoRecord);
		assertSame(second, mainJFrame.tmpImage);
		assertEquals(2.0, mainJFrame.mf);
		assertEquals(secondData, mainJFrame.dataJTextArea.getText());
		assertTrue(mainJFrame.mainJMenuBar.renderingSize480360.isSelected());
		assertEquals(second.getRGB(300, 200), ((BufferedImage) mainJFrame.offImage).getRGB(300, 200));
		assertTrue(status().contains("「次の記録」を表示しました"));
		// The newest record is now shown, so Undo is on and Redo is off.
		assertTrue(mainJFrame.mainJMenuBar.editUndoRecord.isEnabled());
		assertFalse(mainJFrame.mainJMenuBar.editRedoRecord.isEnabled());
	}

	@Test
	void autoRecordSettingsRecordAsCompleteAndStopSay() throws Exception {
		// The record settings map to undoRecordOption as follows: all is 1, complete only is 2,
		// confirm is 3 and nothing is 0.
		SwingTestSupport.click(mainJFrame.mainJMenuBar.editRecordSettingAll);
		assertEquals(1, mainJFrame.undoRecordOption);
		assertTrue(status().contains("「すべて記録する (L)」へ変更しました"));
		SwingTestSupport.render(mainJFrame);
		// With option 1, a finished render is recorded without any click on Record.
		assertEquals(1, mainJFrame.nowRecordStack.size());

		// 「完了したものだけ」: a stopped drawing is not recorded.
		SwingTestSupport.click(mainJFrame.mainJMenuBar.editRecordSettingComplete);
		assertEquals(2, mainJFrame.undoRecordOption);
		SwingTestSupport.click(mainJFrame.mainJToolBar.reset);
		// A large n keeps the drawing running long enough for Stop to land before it ends.
		mainJFrame.n = 200000;
		mainJFrame.calculationFlag = true;
		SwingTestSupport.click(mainJFrame.mainJToolBar.start);
		// The thread is taken before Stop so the test can wait for that same thread to finish.
		Thread thread = mainJFrame.mainThread;
		SwingTestSupport.click(mainJFrame.mainJToolBar.stop);
		thread.join();
		// The stopped drawing is not recorded, and the earlier record has moved to
		// undoRecordStack. Record stays on, so the drawing can still be recorded by hand.
		assertTrue(mainJFrame.nowRecordStack.empty());
		assertEquals(1, mainJFrame.undoRecordStack.size());
		assertTrue(mainJFrame.mainJMenuBar.editRecord.isEnabled());

		// 「確認する」: the question decides.
		SwingTestSupport.click(mainJFrame.mainJMenuBar.editRecordSettingConfirm);
		assertEquals(3, mainJFrame.undoRecordOption);
		SwingTestSupport.click(mainJFrame.mainJToolBar.reset);
		// A small n keeps this render short.
		mainJFrame.n = 64;
		mainJFrame.calculationFlag = true;
		// The answer is arranged before the render so it is ready when the question appears.
		// question[0] then holds the dialog text.
		String[] question = SwingTestSupport.answerNextDialog(JOptionPane.YES_OPTION);
		SwingTestSupport.render(mainJFrame);
		assertEquals("この描画結果を記録しますか？", question[0]);
		assertEquals(1, mainJFrame.nowRecordStack.size());

		SwingTestSupport.click(mainJFrame.mainJMenuBar.editRecordSettingNothing);
		assertEquals(0, mainJFrame.undoRecordOption);
		SwingTestSupport.click(mainJFrame.mainJToolBar.reset);
		mainJFrame.calculationFlag = true;
		SwingTestSupport.render(mainJFrame);
		assertTrue(mainJFrame.nowRecordStack.empty());
		// Option 0 records nothing, so both earlier records are now in undoRecordStack.
		assertEquals(2, mainJFrame.undoRecordStack.size());
	}

	@Test
	void clearThisRecordAndClearAllRecords() throws Exception {
		renderTwice();
		// After renderTwice and Undo, the first record is current and the second waits in
		// redoRecordStack.
		SwingTestSupport.click(mainJFrame.mainJToolBar.undoRecord);

		// Clearing the current record empties nowRecordStack but keeps the picture on screen and
		// the record waiting for Redo.
		SwingTestSupport.click(mainJFrame.mainJMenuBar.editRecordClear);
		assertTrue(mainJFrame.nowRecordStack.empty());
		assertEquals(1, mainJFrame.redoRecordStack.size());
		assertSame(first, mainJFrame.tmpImage);
		assertTrue(mainJFrame.mainJToolBar.record.isEnabled());
		assertFalse(mainJFrame.mainJMenuBar.editRecordClear.isEnabled());
		assertTrue(mainJFrame.mainJMenuBar.editRedoRecord.isEnabled());
		assertTrue(status().contains("「この記録」を「消去」しました"));
		// The drawing shown can be recorded again.
		SwingTestSupport.click(mainJFrame.mainJMenuBar.editRecord);
		// Recording again pushes the drawing still shown, the same image object.
		assertSame(first, mainJFrame.nowRecordStack.peek().tmpImage);

		// Clearing all records empties all three stacks and turns off Undo, Redo and Clear all.
		// Record stays on for the drawing still shown.
		SwingTestSupport.click(mainJFrame.mainJMenuBar.editRecordClearAll);
		assertTrue(mainJFrame.undoRecordStack.empty() && mainJFrame.nowRecordStack.empty() && mainJFrame.redoRecordStack.empty());
		assertFalse(mainJFrame.mainJMenuBar.editUndoRecord.isEnabled());
		assertFalse(mainJFrame.mainJToolBar.redoRecord.isEnabled());
		assertFalse(mainJFrame.mainJMenuBar.editRecordClearAll.isEnabled());
		assertTrue(mainJFrame.mainJMenuBar.editRecord.isEnabled());
		assertTrue(status().contains("「すべての記録」を「消去」しました"));
	}

	@Test
	void copyPicturePutsThePictureAreaOnTheClipboard() throws Exception {
		SwingTestSupport.render(mainJFrame);
		SwingTestSupport.click(mainJFrame.mainJMenuBar.editCopyPicture);
		assertTrue(status().contains("「画像」を「クリップボード」にコピーしました"));
		// The clipboard holds only the picture area, W_W x W_H, cut out of tmpImage at (SCW, SCH),
		// so copy (0, 0) matches tmpImage (SCW, SCH).
		Image image = (Image) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
		BufferedImage copy = (BufferedImage) image;
		assertEquals(mainJFrame.W_W, copy.getWidth());
		assertEquals(mainJFrame.W_H, copy.getHeight());
		int SCW = mainJFrame.SCW, SCH = mainJFrame.SCH;
		assertEquals(mainJFrame.tmpImage.getRGB(SCW, SCH), copy.getRGB(0, 0));
		// A second point, 160 across and 120 down, checks that the offset holds inside the area.
		assertEquals(mainJFrame.tmpImage.getRGB(SCW + 160, SCH + 120), copy.getRGB(160, 120));
	}

	@Test
	void copyDataPutsTheDataTextOnTheClipboard() throws Exception {
		// No render is needed, because the data text is copied just as the data window holds it.
		SwingTestSupport.click(mainJFrame.mainJMenuBar.editCopyData);
		assertTrue(status().contains("「データ」を「クリップボード」にコピーしました"));
		assertEquals(mainJFrame.dataJTextArea.getText(),
				Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}
}
