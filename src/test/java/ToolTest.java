/*
 * Tests the sound, three-dimensional, cellular-automata and tile-automata tool dialogs, opened on
 * the main frame after a finished render. setUp builds the frame the way main does and waits for
 * the render to end, so each test starts with mainThreadOption at 2. Most tests click a tool's
 * button, check the frame's open state with assertOpen, run the tool and check its picture or
 * recorded MIDI, then end it from the menu and check with assertEnded that the frame is restored.
 * Modal dialogs and file choosers are answered by daemon threads from SwingTestSupport, which must
 * be started before the click that shows them.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.imageio.ImageIO;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Synthesizer;
import javax.sound.midi.Track;
import javax.sound.midi.spi.MidiDeviceProvider;
import javax.swing.AbstractButton;
import javax.swing.JDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The four tools opened on a finished picture, run, saved, copied and ended through the frame. */
public class ToolTest {

	/**
	 * A new frame for every test, built by setUp and read by assertOpen and assertEnded.
	 */
	private MainJFrame mainJFrame;

	/**
	 * A fresh directory per test, where the saved MIDI and PNG files are written and read back.
	 */
	@TempDir
	File tempDir;

	@BeforeEach
	void setUp() throws Exception {
		mainJFrame = SwingTestSupport.startFrame();
		// Clicks Start and waits up to a minute for status 2, so a tool opens on a finished
		// picture.
		SwingTestSupport.render(mainJFrame);
	}

	@AfterEach
	void tearDown() throws Exception {
		// Runs on the EDT; the synthesizer is closed before the windows go, so the MIDI device is
		// released before the next test opens one.
		SwingTestSupport.onEdt(() -> {
			if (mainJFrame.soundJDialog != null && mainJFrame.soundJDialog.synthesizer != null) {
				mainJFrame.soundJDialog.synthesizer.close();
			}
			// Disposes every window, including tool dialogs that a test left open, so the next
			// test finds no old JDialog when it looks for dialogs.
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	@Test
	void soundPlaysRecordsSavesMidiAndEnds() throws Exception {
		// Colours assigned from the last one by steps of 2, with the percussion part playing.
		SwingTestSupport.onEdt(() -> {
			mainJFrame.colorAssignmentOption = 4;
			mainJFrame.csp = -2;
		});
		SwingTestSupport.click(mainJFrame.mainJToolBar.sound);
		SoundJDialog dialog = mainJFrame.soundJDialog;
		assertOpen(dialog, mainJFrame.soundFlag, mainJFrame.mainJMenuBar.toolSoundExit, "サウンドの醸成・ダイアログ」を表示");
		// Turns on percussion, so channel 9 controller messages appear in the saved file.
		SwingTestSupport.click(dialog.percussionJCheckBox);

		SwingTestSupport.click(button(dialog, "startSoundJButton"));
		// Waits until the sound thread has its synthesizer, so the recording toggle has a
		// sequencer to record with.
		SwingTestSupport.waitFor(() -> dialog.soundThread != null && dialog.soundThread.synthesizer != null, 5000);
		// The click below blocks in invokeAndWait until its dialog closes, so the answering thread
		// must already be running.
		SwingTestSupport.answerNextDialog(0);
		SwingTestSupport.click(dialog.recordingJToggleButton);
		assertTrue(dialog.soundThread.sequencer.isRecording());
		// Leaves time for notes to be recorded before recording stops.
		Thread.sleep(2500);
		SwingTestSupport.answerNextDialog(0);
		SwingTestSupport.click(dialog.recordingJToggleButton);
		SwingTestSupport.click(dialog.stopSoundJButton);

		// Given without an extension; the save adds ".mid", which is the name read back below.
		File file = new File(tempDir, "sound");
		SwingTestSupport.answerChoosers(null, file);
		SwingTestSupport.click(button(dialog, "saveJButton"));
		Sequence sequence = MidiSystem.getSequence(new File(file.getPath() + ".mid"));
		int notes = 0;
		int volumes = 0;
		for (Track track : sequence.getTracks()) {
			for (int count = 0; count < track.size(); count++) {
				if (track.get(count).getMessage() instanceof ShortMessage
					&& ((ShortMessage) track.get(count).getMessage()).getCommand() == ShortMessage.NOTE_ON) {
					// Any NOTE_ON in any track counts, so one recorded note makes the count
					// positive.
					notes++;
				}
				// The percussion volume (controller 7 on channel 9) stays within its range.
				if (track.get(count).getMessage() instanceof ShortMessage message && message.getChannel() == 9
					&& message.getCommand() == ShortMessage.CONTROL_CHANGE && message.getData1() == 7) {
					volumes++;
					assertTrue(message.getData2() >= dialog.volumePercussionMin);
				}
			}
		}
		// Both counts must be positive, which shows that notes and percussion volume changes were
		// recorded.
		assertTrue(notes > 0);
		assertTrue(volumes > 0);

		// The replay thread's own slider updates must not seek: a seek stops the sequencer, which
		// sends "all notes off" (controller 123), once a second.
		SwingTestSupport.click(button(dialog, "startPlayJButton"));
		// Waits for the replay sequencer to run before tapping it, or getTransmitter could attach
		// to a sequencer that is not yet playing.
		SwingTestSupport.waitFor(() -> dialog.soundPlayThread.sequencer != null && dialog.soundPlayThread.sequencer.isRunning(), 5000);
		int[] stops = new int[1];
		// An extra transmitter passes every played message to this receiver, which counts only
		// controller 123.
		dialog.soundPlayThread.sequencer.getTransmitter().setReceiver(new Receiver() {
			public void send(MidiMessage message, long timeStamp) {
				if (message instanceof ShortMessage && ((ShortMessage) message).getCommand() == ShortMessage.CONTROL_CHANGE
					&& ((ShortMessage) message).getData1() == 123) {
					stops[0]++;
				}
			}

			public void close() {
			}
		});
		// 1.5 seconds covers at least one of the once-a-second slider updates, so a seek would
		// leave a count of 1 or more.
		Thread.sleep(1500);
		assertEquals(0, stops[0]);

		SwingTestSupport.click(mainJFrame.mainJMenuBar.toolSoundExit);
		assertEnded(dialog, mainJFrame.soundFlag, "サウンドの醸成・ダイアログ」を終了");
	}

	@Test
	void soundOpensWithoutASynthesizer() throws Exception {
		// offered makes the provider list its device, and the property asks MidiSystem for that
		// provider's synthesizer by the class's binary name.
		NoSynthesizer.offered = true;
		System.setProperty("javax.sound.midi.Synthesizer", "ToolTest$NoSynthesizer");
		try {
			// Started before the click; message[0] is filled in only once the dialog has been
			// answered.
			String[] message = SwingTestSupport.answerNextDialog(0);
			SwingTestSupport.click(mainJFrame.mainJToolBar.sound);
			assertEquals("no synthesizer", message[0]);
			// Even when the synthesizer fails to open, the tool still opens as usual.
			assertOpen(mainJFrame.soundJDialog, mainJFrame.soundFlag, mainJFrame.mainJMenuBar.toolSoundExit, "サウンドの醸成・ダイアログ」を表示");
		} finally {
			// Cleared in finally, so a failing assertion cannot leave later tests without a real
			// synthesizer.
			System.clearProperty("javax.sound.midi.Synthesizer");
			NoSynthesizer.offered = false;
		}
	}

	/** While offered and named by the system property, the default synthesizer cannot be opened. */
	public static class NoSynthesizer extends MidiDeviceProvider {
		/**
		 * MidiDevice.Info has a protected constructor, hence the empty anonymous subclass.
		 */
		static final MidiDevice.Info INFO = new MidiDevice.Info("NoSynthesizer", "", "", "") { };
		static boolean offered;

		public MidiDevice.Info[] getDeviceInfo() {
			// With offered false the provider lists no devices, so MidiSystem never finds this
			// device outside the test above.
			return offered ? new MidiDevice.Info[] {INFO} : new MidiDevice.Info[0];
		}

		public MidiDevice getDevice(MidiDevice.Info info) {
			// A proxy that implements Synthesizer: close returns normally so cleanup does not
			// fail, and open, which declares MidiUnavailableException, throws the message that the
			// test checks for.
			return (MidiDevice) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Synthesizer.class}, (proxy, method, args) -> {
				if (method.getName().equals("close")) {
					return null;
				}
				throw new MidiUnavailableException("no synthesizer");
			});
		}
	}

	@Test
	void tripleDrawsTheSurfaceAndEnds() throws Exception {
		SwingTestSupport.click(mainJFrame.mainJMenuBar.toolTriple);
		TripleJDialog dialog = mainJFrame.tripleJDialog;
		assertOpen(dialog, mainJFrame.tripleFlag, mainJFrame.mainJMenuBar.toolTripleExit, "三次元の描画・ダイアログ」を表示");

		SwingTestSupport.click(button(dialog, "startJButton"));
		// The drawing is finished once its thread has been cleared and Save is enabled again; only
		// then is the picture checked.
		SwingTestSupport.waitFor(() -> dialog.tripleThread == null && dialog.saveJButton.isEnabled(), 20000);
		assertTrue(drawn(dialog.offImage, dialog.width, dialog.height));

		SwingTestSupport.click(mainJFrame.mainJMenuBar.toolTripleExit);
		assertEnded(dialog, mainJFrame.tripleFlag, "三次元の描画・ダイアログ」を終了");
	}

	@Test
	void cellularAutomataDrawsGenerationsAndEnds() throws Exception {
		SwingTestSupport.click(mainJFrame.mainJToolBar.cellularAutomata);
		CellularAutomataJDialog dialog = mainJFrame.cellularAutomataJDialog;
		assertOpen(dialog, mainJFrame.cellularAutomataFlag, mainJFrame.mainJMenuBar.toolCellularAutomataExit, "セル・オートマトン・ダイアログ」を表示");

		SwingTestSupport.click(button(dialog, "startJButton"));
		// Waits only until something differs from the background, then stops the run partway.
		SwingTestSupport.waitFor(() -> drawn(dialog.offImage, dialog.width, dialog.height), 10000);
		SwingTestSupport.click(button(dialog, "stopJButton"));
		// Starts a second run and checks that finishing it resets the buttons.
		assertCompleteEndsTheRun(dialog);

		SwingTestSupport.click(mainJFrame.mainJMenuBar.toolCellularAutomataExit);
		assertEnded(dialog, mainJFrame.cellularAutomataFlag, "セル・オートマトン・ダイアログ」を終了");
	}

	@Test
	void tileAutomataDrawsGenerationsAndEnds() throws Exception {
		SwingTestSupport.click(mainJFrame.mainJMenuBar.toolTileAutomata);
		TileAutomataJDialog dialog = mainJFrame.tileAutomataJDialog;
		assertOpen(dialog, mainJFrame.tileAutomataFlag, mainJFrame.mainJMenuBar.toolTileAutomataExit, "格子・オートマトン・ダイアログ」を表示");

		SwingTestSupport.click(button(dialog, "startJButton"));
		SwingTestSupport.waitFor(() -> drawn(dialog.offImage, dialog.width, dialog.height), 10000);
		SwingTestSupport.click(button(dialog, "stopJButton"));
		assertCompleteEndsTheRun(dialog);

		SwingTestSupport.click(mainJFrame.mainJMenuBar.toolTileAutomataExit);
		assertEnded(dialog, mainJFrame.tileAutomataFlag, "格子・オートマトン・ダイアログ」を終了");
	}

	@Test
	void saveWritesTheToolPictureAsPng() throws Exception {
		SwingTestSupport.click(mainJFrame.mainJToolBar.tileAutomata);
		TileAutomataJDialog dialog = mainJFrame.tileAutomataJDialog;
		SwingTestSupport.click(button(dialog, "startJButton"));
		SwingTestSupport.waitFor(() -> drawn(dialog.offImage, dialog.width, dialog.height), 10000);
		SwingTestSupport.click(button(dialog, "stopJButton"));

		// The chooser's accessory picks PNG; the name gets its extension.
		File file = new File(tempDir, "tile");
		// prepare runs on the EDT before approveSelection, so the format is already chosen when
		// the dialog saves.
		SwingTestSupport.answerChoosers(chooser -> ((ImagePreview) chooser.getAccessory()).pictureFileFormatJComboBox.setSelectedIndex(1), file);
		SwingTestSupport.click(dialog.saveJButton);

		// Reading "tile.png" shows that the extension was added to the name "tile".
		BufferedImage image = ImageIO.read(new File(tempDir, "tile.png"));
		assertEquals(dialog.width, image.getWidth());
		assertEquals(dialog.height, image.getHeight());
		BufferedImage expected = copy(dialog.offImage, dialog.width, dialog.height);
		// Every 7th pixel on both axes is compared against the dialog's picture, which keeps the
		// check short.
		for (int x = 0; x < image.getWidth(); x += 7) {
			for (int y = 0; y < image.getHeight(); y += 7) {
				assertEquals(expected.getRGB(x, y), image.getRGB(x, y));
			}
		}
		assertTrue(SwingTestSupport.status(mainJFrame).contains("PNG 形式のファイル」へ保存しました"));
	}

	@Test
	void copyPutsTheToolPictureOnTheClipboard() throws Exception {
		SwingTestSupport.click(mainJFrame.mainJToolBar.triple);
		TripleJDialog dialog = mainJFrame.tripleJDialog;
		SwingTestSupport.click(button(dialog, "startJButton"));
		SwingTestSupport.waitFor(() -> dialog.tripleThread == null && dialog.copyJButton.isEnabled(), 20000);

		SwingTestSupport.click(dialog.copyJButton);
		// The clipboard image flavor is read as a BufferedImage, and its width and centre pixel
		// are compared with the dialog's picture.
		BufferedImage image = (BufferedImage) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
		assertEquals(dialog.width, image.getWidth());
		assertEquals(copy(dialog.offImage, dialog.width, dialog.height).getRGB(dialog.width / 2, dialog.height / 2), image.getRGB(dialog.width / 2, dialog.height / 2));
		assertTrue(SwingTestSupport.status(mainJFrame).contains("「クリップボード」にコピーしました"));
	}

	/** A run that completes shows start again, and a suspend pressed late finds no thread. */
	private static void assertCompleteEndsTheRun(JDialog dialog) throws Exception {
		SwingTestSupport.click(button(dialog, "startJButton"));
		SwingTestSupport.onEdt(() -> {
			// complete() is called directly, as if the run had reached its end, rather than
			// waiting for it.
			if (dialog instanceof CellularAutomataJDialog) {
				((CellularAutomataJDialog) dialog).complete();
			} else {
				((TileAutomataJDialog) dialog).complete();
			}
		});
		assertTrue(button(dialog, "startJButton").isVisible());
		assertFalse(button(dialog, "suspendJButton").isVisible());
		// Suspend is clicked while hidden; doClick still fires its listener, which must find no
		// thread and do nothing.
		SwingTestSupport.click(button(dialog, "suspendJButton"));
	}

	/**
	 * flag is a copy of the frame's field made when the call is made, so it must be read after the
	 * click that opens the tool.
	 */
	private void assertOpen(JDialog dialog, boolean flag, AbstractButton exit, String status) {
		assertTrue(flag);
		assertTrue(dialog.isShowing());
		assertTrue(exit.isEnabled());
		// Zoom and pan (2, 10) are off while a tool is open.
		assertNotEquals(2, mainJFrame.mainThreadOption);
		assertTrue(SwingTestSupport.status(mainJFrame).contains(status));
	}

	private void assertEnded(JDialog dialog, boolean flag, String status) {
		assertFalse(flag);
		assertFalse(dialog.isShowing());
		// Ending a tool puts the frame back to status 2, which assertOpen required to be different
		// while the tool was open.
		assertEquals(2, mainJFrame.mainThreadOption);
		assertTrue(mainJFrame.mainJMenuBar.renderingReset.isEnabled());
		assertTrue(mainJFrame.mainJToolBar.sound.isEnabled());
		assertTrue(mainJFrame.mainJToolBar.tileAutomata.isEnabled());
		assertTrue(SwingTestSupport.status(mainJFrame).contains(status));
	}

	/** True once the tool's picture holds more than its background colour. */
	private static boolean drawn(Image offImage, int width, int height) {
		BufferedImage image = copy(offImage, width, height);
		// The top-left pixel is taken as the background; sampling every 3rd pixel finds any other
		// colour in the picture.
		int background = image.getRGB(0, 0);
		for (int x = 0; x < width; x += 3) {
			for (int y = 0; y < height; y += 3) {
				if (image.getRGB(x, y) != background) {
					return true;
				}
			}
		}
		return false;
	}

	private static BufferedImage copy(Image offImage, int width, int height) {
		// An RGB copy gives getRGB access to whatever kind of Image the dialog holds.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		image.getGraphics().drawImage(offImage, 0, 0, null);
		return image;
	}

	private static AbstractButton button(Object dialog, String name) throws Exception {
		// getDeclaredField looks only in the dialog's own class, and setAccessible lets the test
		// reach private buttons.
		Field field = dialog.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (AbstractButton) field.get(dialog);
	}
}
