/*
 * Saves a render in each file format through a File or colour-table item, opens the file again in
 * a second, fresh frame and compares what comes back with what was saved. freshFrame disposes the
 * saving frame and stores the new one in the same field, so tearDown disposes the frame in use.
 * .jft files restore pixels and picture exactly. Files with data only restore the picture roughly,
 * checked by assertSimilar, and restore exact pixels only after Reset and Start. Further tests
 * cover the colour table, the text and image saves, the overwrite question and the refusal of
 * damaged or out-of-range files.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Open and save through the File menu and the colour-table items, each file chooser answered from a background thread. */
public class FileCommandTest {

	/**
	 * Each test gets a fresh folder.
	 */
	@TempDir
	File dir;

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
	void jftRoundTripGivesBackDataPixelsAndPictureAndShowsItsThumbnail() throws Exception {
		// Julia with a step assignment: the a, b and step slots are written.
		SwingTestSupport.onEdt(() -> {
			mainJFrame.programOption = 1;
			mainJFrame.a = -0.4;
			mainJFrame.b = 0.6;
			mainJFrame.colorAssignmentOption = 4;
			mainJFrame.csp = 3;
		});
		SwingTestSupport.render(mainJFrame);
		File file = new File(dir, "julia");
		// The chosen name has no extension; the save adds .jft, which the open below uses.
		save(mainJFrame.mainJMenuBar.fileSaveDataPicture, null, file);
		assertTrue(SwingTestSupport.status(mainJFrame).startsWith("*「画像とデータを「JFractal 専用ファイル」へ保存しました"));
		// These values are kept before freshFrame disposes this frame.
		String text = mainJFrame.dataJTextArea.getText();
		int[][] pixels = mainJFrame.pixels;
		int[] picture = picture(mainJFrame);

		MainJFrame opened = freshFrame();
		// Filled from inside the chooser: thumbnail width, thumbnail height, then 1 or 0 for
		// whether a thumbnail remains once the selection is cleared.
		int[] thumbnail = new int[3];
		SwingTestSupport.answerChoosers(chooser -> {
			// Selecting the file makes the preview accessory load its thumbnail, 120 x 90 here.
			chooser.setSelectedFile(new File(dir, "julia.jft"));
			ImagePreview preview = (ImagePreview) chooser.getAccessory();
			thumbnail[0] = preview.thumbnail.getIconWidth();
			thumbnail[1] = preview.thumbnail.getIconHeight();
			// A cleared selection shows no thumbnail.
			chooser.setSelectedFile(null);
			thumbnail[2] = preview.thumbnail == null ? 0 : 1;
		}, new File(dir, "julia.jft"));
		SwingTestSupport.click(opened.mainJMenuBar.fileOpenDataPicture);
		assertArrayEquals(new int[]{120, 90, 0}, thumbnail);
		assertEquals(text, opened.dataJTextArea.getText());
		assertArrayEquals(pixels, opened.pixels);
		assertArrayEquals(picture, picture(opened));
		// After opening a file with values, mainThreadOption is 2 and calculationFlag is false, so
		// Save is on without a new render.
		assertEquals(2, opened.mainThreadOption);
		assertFalse(opened.calculationFlag);
		assertTrue(opened.mainJMenuBar.fileSave.isEnabled());
		assertTrue(SwingTestSupport.status(opened).startsWith("*「画像とデータ」を JFractal 専用ファイル」から読み込みました"));
	}

	@Test
	void jfdRoundTripGivesBackDataAndTheThumbnailPicture() throws Exception {
		// A formula with c = a+bi and convergence: the formula, ss and a, b slots are written.
		SwingTestSupport.onEdt(() -> {
			// Program 18 takes the formula choices: formula 4 (Zn^2 + C), C = a + bi (option 1),
			// and divergence with convergence (option 1).
			mainJFrame.programOption = 18;
			mainJFrame.programFormula0Option = 4;
			mainJFrame.programFormula1Option = 1;
			mainJFrame.programFormula4Option = 1;
			mainJFrame.a = 0.285;
			mainJFrame.b = 0.01;
			mainJFrame.ss = 0.001;
		});
		SwingTestSupport.render(mainJFrame);
		save(mainJFrame.mainJMenuBar.fileSaveData, null, new File(dir, "formula.jfd"));
		assertTrue(SwingTestSupport.status(mainJFrame).startsWith("*「データ」を「JFractal 専用ファイル」へ保存しました"));
		int[][] pixels = mainJFrame.pixels;
		int[] picture = picture(mainJFrame);

		MainJFrame opened = freshFrame();
		SwingTestSupport.answerChoosers(null, new File(dir, "formula.jfd"));
		SwingTestSupport.click(opened.mainJMenuBar.fileOpenData);
		// Only the thumbnail picture comes back, so the match is approximate.
		assertSimilar(picture, picture(opened));
		assertTrue(SwingTestSupport.status(opened).startsWith("*「データ」を「JFractal 専用ファイル」から読み込みました"));
		// The .jfd file holds no values, so they are recomputed and must equal the saved ones.
		assertComputedAfterResetAndStart(opened, pixels);
	}

	/** A file without values leaves save, export, print and tools off until Reset and Start compute the values. */
	private void assertComputedAfterResetAndStart(MainJFrame opened, int[][] pixels) throws Exception {
		// Without values, calculationFlag stays true, and Save, Export, Print, the triple button
		// and Start are all off.
		assertTrue(opened.calculationFlag);
		assertFalse(opened.mainJMenuBar.fileSave.isEnabled());
		assertFalse(opened.mainJMenuBar.fileExport.isEnabled());
		assertFalse(opened.mainJMenuBar.filePrint.isEnabled());
		assertFalse(opened.mainJToolBar.triple.isEnabled());
		assertFalse(opened.mainJMenuBar.renderingStart.isEnabled());
		// Reset comes first, since Start stays off until then.
		SwingTestSupport.click(opened.mainJMenuBar.renderingReset);
		SwingTestSupport.render(opened);
		assertArrayEquals(pixels, opened.pixels);
		assertTrue(opened.mainJMenuBar.fileSave.isEnabled());
	}

	@Test
	void xmlRoundTripGivesBackDataColourTableAndTheJpegPicture() throws Exception {
		SwingTestSupport.onEdt(() -> {
			// Order 10 uses the table set here, and its five colours make ctq 5.
			mainJFrame.colorOrderOption = 10;
			mainJFrame.ct.colorTable = new Color[]{Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK};
			mainJFrame.ctq = 5;
			// A colour-count change leaves the unused step at 1, which Data.checkData refuses.
			mainJFrame.csp = 1;
			mainJFrame.feedBackChangedData();
		});
		SwingTestSupport.render(mainJFrame);
		save(mainJFrame.mainJMenuBar.fileSaveDataXml, null, new File(dir, "table"));
		assertTrue(SwingTestSupport.status(mainJFrame).startsWith("*「データ」を「XML 形式のファイル」へ保存しました！「画像」も"));
		// Saving XML also writes table.jpg next to the data file.
		assertTrue(new File(dir, "table.jpg").isFile());
		// The frame's n, 128 here, is written as an N element.
		assertTrue(Files.readString(new File(dir, "table.xml").toPath()).contains("<N>128</N>"));
		int[][] pixels = mainJFrame.pixels;
		int[] picture = picture(mainJFrame);

		MainJFrame opened = freshFrame();
		SwingTestSupport.answerChoosers(null, new File(dir, "table.xml"));
		SwingTestSupport.click(opened.mainJMenuBar.fileOpenDataXml);
		// The five colours and the table order come back exactly; the picture from the JPEG comes
		// back only approximately.
		assertArrayEquals(new Color[]{Color.RED, Color.GREEN, Color.BLUE, Color.WHITE, Color.BLACK}, opened.ct.colorTable);
		assertTrue(opened.mainJMenuBar.colorOrderChange.isSelected());
		assertSimilar(picture, picture(opened));
		assertTrue(SwingTestSupport.status(opened).startsWith("*「データ」を「XML 形式のファイル」から読み込みました！「画像」も"));
		assertComputedAfterResetAndStart(opened, pixels);
	}

	@Test
	void colourTableSavedAndReadBackRecoloursThePicture() throws Exception {
		SwingTestSupport.render(mainJFrame);
		int[] picture = picture(mainJFrame);
		// A copy is taken because the table object is replaced below.
		Color[] table = mainJFrame.ct.colorTable.clone();
		save(mainJFrame.mainJMenuBar.colorTableWrite, null, new File(dir, "table"));
		assertTrue(SwingTestSupport.status(mainJFrame).startsWith("*「現在」の「カラーテーブル」を保存しました"));
		// The file is eight bytes of header plus four per colour, so a 16-colour table gives 72
		// bytes.
		assertEquals(8 + 4 * table.length, new File(dir, "table.jfc").length());

		// Another table and a blank picture, then the saved table read back.
		SwingTestSupport.onEdt(() -> {
			// A new 16-colour table and a magenta fill change both the table and the picture, so
			// the checks below pass only if the read restores both.
			mainJFrame.ct = new ColorTable(16);
			mainJFrame.tmpg.setColor(Color.MAGENTA);
			mainJFrame.tmpg.fillRect(0, 0, mainJFrame.F_W, mainJFrame.F_H);
		});
		SwingTestSupport.answerChoosers(null, new File(dir, "table.jfc"));
		SwingTestSupport.click(mainJFrame.mainJMenuBar.colorTableRead);
		assertEquals(10, mainJFrame.colorOrderOption);
		assertEquals(table.length, mainJFrame.ctq);
		assertArrayEquals(table, mainJFrame.ct.colorTable);
		// The picture is recoloured with the read table and matches the original exactly.
		assertArrayEquals(picture, picture(mainJFrame));
		assertTrue(mainJFrame.dataJTextArea.getText().contains("カラーテーブルを変更する"));
		assertTrue(SwingTestSupport.status(mainJFrame).startsWith("*「カラーテーブル」を読み込みました"));
	}

	@Test
	void damagedOrInvalidFilesAreRefusedAndChangeNothing() throws Exception {
		File damaged = new File(dir, "damaged.jft");
		// The file is plain text under the .jft extension.
		Files.writeString(damaged.toPath(), "not a picture file");
		// Its preview, drawn again and again, closes the file each time.
		long[] openFiles = new long[2];
		SwingTestSupport.answerChoosers(chooser -> {
			chooser.setSelectedFile(damaged);
			// Open files are counted before and after 50 preview loads; growth under 10 shows each
			// load releases its file.
			openFiles[0] = openFiles();
			for (int i = 0; i < 50; i++) {
				((ImagePreview) chooser.getAccessory()).loadImage();
			}
			openFiles[1] = openFiles();
		}, damaged);
		// The error dialog's answer is set before the click, and message[0] receives its text.
		String[] message = SwingTestSupport.answerNextDialog(JOptionPane.OK_OPTION);
		SwingTestSupport.click(mainJFrame.mainJMenuBar.fileOpenDataPicture);
		assertTrue(message[0].contains("damaged.jft」は読み込めません"));
		assertTrue(openFiles[1] - openFiles[0] < 10, openFiles[0] + " -> " + openFiles[1]);
		// mainThreadOption stays 0, since nothing was loaded.
		assertEquals(0, mainJFrame.mainThreadOption);

		// A formula part equal to its number of choices is out of range (Data.checkData).
		SwingTestSupport.onEdt(() -> mainJFrame.menuSet(2));
		save(mainJFrame.mainJMenuBar.fileSaveDataXml, null, new File(dir, "data.xml"));
		File invalid = new File(dir, "data.xml");
		// programFormula1String has two entries, so option 2 equals the number of choices.
		Files.writeString(invalid.toPath(), Files.readString(invalid.toPath())
			.replace("<ProgramOption>0<", "<ProgramOption>18<").replace("<ProgramFormula1Option>0<", "<ProgramFormula1Option>2<"));
		String text = mainJFrame.dataJTextArea.getText();
		SwingTestSupport.answerChoosers(null, invalid);
		message = SwingTestSupport.answerNextDialog(JOptionPane.OK_OPTION);
		SwingTestSupport.click(mainJFrame.mainJMenuBar.fileOpenDataXml);
		assertTrue(message[0].contains("data.xml」は読み込めません"));
		// A refused file changes neither the program option nor the data text.
		assertEquals(0, mainJFrame.programOption);
		assertEquals(text, mainJFrame.dataJTextArea.getText());

		// A colour count past the VM's array limit is refused before the table is made.
		File table = new File(dir, "garbage.jfc");
		// The file is eight bytes, the size of the header alone, with no colour entries after it.
		Files.write(table.toPath(), new byte[]{0, 0, 0, 1, 0x7f, -1, -1, -1});
		SwingTestSupport.answerChoosers(null, table);
		message = SwingTestSupport.answerNextDialog(JOptionPane.OK_OPTION);
		SwingTestSupport.click(mainJFrame.mainJMenuBar.colorTableRead);
		assertTrue(message[0].contains("garbage.jfc」は読み込めません"));
		// The colour order stays 0, and the status bar reports the read as stopped.
		assertEquals(0, mainJFrame.colorOrderOption);
		assertEquals("*「カラーテーブル」の読み込みを「中止」しました！", SwingTestSupport.status(mainJFrame));
	}

	@Test
	void textAndPictureSavesWriteTheDataTextAndThePicture() throws Exception {
		SwingTestSupport.render(mainJFrame);
		save(mainJFrame.mainJMenuBar.fileSaveDataText, null, new File(dir, "data"));
		// The .txt file holds exactly the data window's text.
		assertEquals(mainJFrame.dataJTextArea.getText(), Files.readString(new File(dir, "data.txt").toPath()));
		assertTrue(SwingTestSupport.status(mainJFrame).startsWith("*「データ」を「Text 形式のファイル」へ保存しました"));

		// PNG with the frame, chosen in the accessory: the whole picture window, exactly.
		save(mainJFrame.mainJMenuBar.fileSavePicture, chooser -> {
			ImagePreview preview = (ImagePreview) chooser.getAccessory();
			// Format index 1 gives PNG here, and ticking the check box makes the file the full
			// F_W-wide window image.
			preview.pictureFileFormatJComboBox.setSelectedIndex(1);
			SwingTestSupport.find(preview, JCheckBox.class).doClick();
		}, new File(dir, "frame"));
		BufferedImage png = ImageIO.read(new File(dir, "frame.png"));
		assertEquals(mainJFrame.F_W, png.getWidth());
		// PNG is lossless, which allows exact pixel checks at the corner and the centre.
		assertEquals(mainJFrame.tmpImage.getRGB(0, 0), png.getRGB(0, 0));
		assertEquals(mainJFrame.tmpImage.getRGB(mainJFrame.F_W / 2, mainJFrame.F_H / 2), png.getRGB(mainJFrame.F_W / 2, mainJFrame.F_H / 2));
		assertTrue(SwingTestSupport.status(mainJFrame).startsWith("*「データ」を「PNG 形式のファイル」へ保存しました"));

		save(mainJFrame.mainJMenuBar.fileSavePictureJpeg, null, new File(dir, "picture"));
		BufferedImage jpeg = ImageIO.read(new File(dir, "picture.jpg"));
		// A JPEG without the frame is just the picture area, W_W x W_H; only its size is checked,
		// since JPEG is lossy.
		assertEquals(mainJFrame.W_W, jpeg.getWidth());
		assertEquals(mainJFrame.W_H, jpeg.getHeight());
		assertTrue(SwingTestSupport.status(mainJFrame).startsWith("*「データ」を「JPEG 形式のファイル」へ保存しました"));

		// Without the frame; then the same name again: "no" to overwriting, and the chooser cancelled.
		save(mainJFrame.mainJMenuBar.fileSavePicturePng, null, new File(dir, "picture.png"));
		// The frameless PNG must hold exactly the picture area.
		assertArrayEquals(picture(mainJFrame), ImageIO.read(new File(dir, "picture.png")).getRGB(0, 0, mainJFrame.W_W, mainJFrame.W_H, null, 0, mainJFrame.W_W));
		long modified = new File(dir, "picture.png").lastModified();
		// There are two answers, the file and then null, so the second chooser shown after the
		// overwrite question is cancelled.
		SwingTestSupport.answerChoosers(null, new File(dir, "picture.png"), null);
		// This answers no to overwriting.
		String[] message = SwingTestSupport.answerNextDialog(JOptionPane.NO_OPTION);
		SwingTestSupport.click(mainJFrame.mainJMenuBar.fileSavePicturePng);
		assertTrue(message[0].contains("上書きしますか"));
		// The file is untouched, so its modification time is unchanged.
		assertEquals(modified, new File(dir, "picture.png").lastModified());
		assertTrue(SwingTestSupport.status(mainJFrame).startsWith("*「画像」を「PNG 形式のファイル」へ保存するのを「中止」しました"));
	}

	/** Clicks a save item and answers its chooser with file (prepare, when given, sets the accessory first). */
	private void save(AbstractButton item, Consumer<JFileChooser> prepare, File file) throws Exception {
		SwingTestSupport.answerChoosers(prepare, file);
		SwingTestSupport.click(item);
	}

	private MainJFrame freshFrame() throws Exception {
		// The old frame is disposed first and the field then holds the new one, so tearDown
		// disposes the frame in use.
		SwingTestSupport.onEdt(mainJFrame::dispose);
		mainJFrame = SwingTestSupport.startFrame();
		return mainJFrame;
	}

	/** The number of files this process has open (Linux). */
	private static long openFiles() {
		// This counts the entries of /proc/self/fd, one per open descriptor. Without /proc the
		// listing throws and the test fails.
		try (Stream<Path> fds = Files.list(Path.of("/proc/self/fd"))) {
			return fds.count();
		} catch (IOException ioe) {
			throw new UncheckedIOException(ioe);
		}
	}

	/** The picture area (W_W x W_H) of the frame's picture. */
	private static int[] picture(MainJFrame frame) {
		// Reads rows of W_W pixels from (SCW, SCH), the same cut that the clipboard copy and the
		// frameless saves use.
		return frame.tmpImage.getRGB(frame.SCW, frame.SCH, frame.W_W, frame.W_H, null, 0, frame.W_W);
	}

	/** A JPEG copy (noisy where the set is): on average within some steps per channel; a blank is far off. */
	private static void assertSimilar(int[] expected, int[] actual) {
		// Absolute differences of red, green and blue are summed over all pixels, with alpha left
		// out.
		long difference = 0;
		for (int l = 0; l < expected.length; l++) {
			// Shifts 0, 8 and 16 pick blue, green and red.
			for (int shift = 0; shift < 24; shift += 8) {
				difference += Math.abs((expected[l] >> shift & 255) - (actual[l] >> shift & 255));
			}
		}
		// The mean per channel must be under 32 out of 255: a copy off by 10 in every channel
		// averages 10 and passes.
		assertTrue(difference / (3.0 * expected.length) < 32, "mean difference " + difference / (3.0 * expected.length));
	}
}
