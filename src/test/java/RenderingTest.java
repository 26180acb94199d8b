/*
 * Checks the main frame from start-up through rendering. It covers the window and toolbar state
 * right after start, a complete Mandelbrot render run through SwingTestSupport.render, and a long
 * render that is stopped part-way, reset, and run again with a small count. Each test starts its
 * own frame and disposes of it afterwards.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Start-up, a whole render through Start, Stop during a render, and Reset. */
public class RenderingTest {

	private MainJFrame mainJFrame;

	@BeforeEach
	void setUp() throws Exception {
		mainJFrame = SwingTestSupport.startFrame();
	}

	@AfterEach
	void tearDown() throws Exception {
		mainJFrame.mainThread = null;
		SwingTestSupport.onEdt(mainJFrame::dispose);
	}

	@Test
	void startShowsTheMainWindowReadyToRender() throws Exception {
		assertTrue(mainJFrame.isShowing());
		assertTrue(mainJFrame.pictureJInternalFrame.isShowing());
		assertTrue(mainJFrame.dataJInternalFrame.isShowing());
		assertTrue(mainJFrame.colorTableJToolBar.isShowing());
		assertTrue(mainJFrame.mainJToolBar.start.isEnabled());
		assertFalse(mainJFrame.mainJToolBar.stop.isEnabled());
		// JFractal.property sets size 0, so the picture is 320 x 240.
		assertEquals(320, mainJFrame.W_W);
		assertTrue(SwingTestSupport.status(mainJFrame).contains("起動しました"));
	}

	@Test
	void startRendersTheMandelbrotSet() throws Exception {
		SwingTestSupport.render(mainJFrame);

		assertNull(mainJFrame.mainThread);
		assertTrue(SwingTestSupport.status(mainJFrame).startsWith("* 描画を完了しました"));
		assertTrue(mainJFrame.dataJTextArea.getText().contains("* 時間:分:秒："));
		// The centre (0, 0) lies in the set: it never escapes, so it gets the last iteration n-1.
		int i = Utils.getI(mainJFrame.renderingQualityOption);
		// pixels holds one entry per step of i screen dots, where i comes from the quality
		// setting, so the centre entry lies at half the picture size divided by i.
		assertEquals(mainJFrame.n - 1, mainJFrame.pixels[mainJFrame.W_W / 2 / i][mainJFrame.W_H / 2 / i]);
		// The corner (-2, 1.5) escapes at once.
		assertTrue(mainJFrame.pixels[0][0] < 3);
		// The picture sits at offset SCW, SCH inside tmpImage, so image coordinates add that
		// offset.
		Color corner = new Color(mainJFrame.tmpImage.getRGB(mainJFrame.SCW, mainJFrame.SCH));
		Color centre = new Color(mainJFrame.tmpImage.getRGB(mainJFrame.SCW + mainJFrame.W_W / 2, mainJFrame.SCH + mainJFrame.W_H / 2));
		assertNotEquals(corner, centre);
		assertTrue(mainJFrame.mainJMenuBar.renderingReset.isEnabled());
		assertFalse(mainJFrame.mainJMenuBar.renderingStart.isEnabled());
	}

	@Test
	void stopEndsARenderAndResetPreparesTheNext() throws Exception {
		// A large count keeps the render going long enough to stop it.
		mainJFrame.n = 200000;
		SwingTestSupport.click(mainJFrame.mainJToolBar.start);
		// Read straight after the click while the render still runs, and kept so the test can join
		// it after Stop.
		Thread thread = mainJFrame.mainThread;
		assertNotNull(thread);
		assertTrue(mainJFrame.mainJToolBar.stop.isEnabled());
		assertTrue(SwingTestSupport.status(mainJFrame).contains("描画中です"));

		SwingTestSupport.click(mainJFrame.mainJMenuBar.renderingStop);
		// Joining waits until the render thread has really ended before its results are checked.
		thread.join();
		assertNull(mainJFrame.mainThread);
		assertEquals(10, mainJFrame.mainThreadOption);
		assertTrue(SwingTestSupport.status(mainJFrame).startsWith("* 描画を途中で終了しました！「この描画」を「記録」したい時"));

		SwingTestSupport.click(mainJFrame.mainJToolBar.reset);
		assertEquals(0, mainJFrame.mainThreadOption);
		assertTrue(mainJFrame.mainJToolBar.start.isEnabled());
		assertTrue(SwingTestSupport.status(mainJFrame).contains("描画の準備ができました"));

		// A small count gives a quick render, and setting calculationFlag makes the points be
		// computed again with the new count instead of the kept pixels being recoloured.
		mainJFrame.n = 64;
		mainJFrame.calculationFlag = true;
		SwingTestSupport.render(mainJFrame);
		// With n = 64, the centre never escapes, so it gets 63.
		assertEquals(63, mainJFrame.pixels[mainJFrame.W_W / 2][mainJFrame.W_H / 2]);
	}
}
