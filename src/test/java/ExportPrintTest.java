/*
 * Exports a single finished render through each File > Export item into a temporary folder and
 * reads each written file back. Each file's layout is checked against the frame's values in
 * pixels, its n and its picture. The frame is started and rendered once for the whole class, and
 * cols and rows record the dimensions of pixels, from which every expected offset is built. File
 * choosers are answered through export and choose before an item is clicked. The print tests call
 * PictureDataPainter directly on a plain image, and the cancel tests check that nothing is written
 * and which status message appears.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The exports through the File > Export items of a finished render, the printed pages and the cancels. */
public class ExportPrintTest {

	/**
	 * The frame is shared by every test and never reset between them, so no test may leave a
	 * change that another test reads.
	 */
	private static MainJFrame mainJFrame;
	/**
	 * pixels is indexed [x][y], so cols is its first dimension and rows its second.
	 */
	private static int cols;
	private static int rows;

	@TempDir
	static Path directory;

	@BeforeAll
	static void setUp() throws Exception {
		mainJFrame = SwingTestSupport.startFrame();
		SwingTestSupport.render(mainJFrame);
		cols = mainJFrame.pixels.length;
		rows = mainJFrame.pixels[0].length;
	}

	@AfterAll
	static void tearDown() throws Exception {
		SwingTestSupport.onEdt(mainJFrame::dispose);
	}

	/** Clicks item and answers its file chooser with name under the temporary folder (null: cancel) after action. */
	private static File export(JMenuItem item, String name, Consumer<JFileChooser> action) throws Exception {
		// The returned File is the name as given, while the exporters may add an extension, as the
		// IFS test shows.
		File file = name == null ? null : directory.resolve(name).toFile();
		// The answer is set up before the click so it is in place when the chooser opens.
		SwingTestSupport.answerChoosers(action, file);
		SwingTestSupport.click(item);
		return file;
	}

	/** Selects the colour and shape items of the chooser's POV/WRL/MTX accessory. */
	private static Consumer<JFileChooser> choose(int colorOption, int shapeOption) {
		return chooser -> {
			// The first accessory component must be the colour combo and the second the shape
			// combo; otherwise the casts or selections go wrong.
			Container accessory = chooser.getAccessory();
			((JComboBox<?>) accessory.getComponent(0)).setSelectedIndex(colorOption);
			((JComboBox<?>) accessory.getComponent(1)).setSelectedIndex(shapeOption);
		};
	}

	@Test
	void ifsExportWritesTheFrameChosenWithTheSliderInTheLayoutThePreviewReads() throws Exception {
		// The slider sets the frame's centre: it is 48 wide and its left edge is 24 left of the
		// slider value.
		File file = export(mainJFrame.mainJMenuBar.fileExportDataIfs, "frame",
			chooser -> SwingTestSupport.find(chooser.getAccessory(), JSlider.class).setValue(mainJFrame.W_W / 2 + 40));

		File ifs = new File(directory.toFile(), "frame.ifs");
		// Only frame.ifs exists, which shows the exporter adds the extension to the chosen name.
		assertFalse(file.exists());
		// 19 ints, 3 doubles, n, 5 doubles, the frame's 4 ints and 48 x 36 values.
		assertEquals(19 * 4 + 24 + 4 + 40 + 16 + 48 * 36 * 4, ifs.length());
		try (DataInputStream ds = new DataInputStream(new FileInputStream(ifs))) {
			assertEquals(mainJFrame.programOption, ds.readInt());
			// This skips the other 18 ints and the three doubles to reach n.
			ds.skipBytes(18 * 4 + 24);
			assertEquals(mainJFrame.n, ds.readInt());
			ds.skipBytes(40);
			// The frame's four ints are width 48, height 36, then 40 and 0. The preview below
			// reads the 40 back as pointX.
			assertEquals(48, ds.readInt());
			assertEquals(36, ds.readInt());
			assertEquals(40, ds.readInt());
			assertEquals(0, ds.readInt());
			// i is the pixel spacing of pixels across the picture area, so a picture coordinate
			// divided by i gives its index in pixels.
			int i = mainJFrame.W_W / cols;
			// The frame's top left is (W_W / 2 + 40 - 24, W_H / 2 - 18); the second value is the next row.
			assertEquals(mainJFrame.pixels[(mainJFrame.W_W / 2 + 16) / i][(mainJFrame.W_H / 2 - 18) / i], ds.readInt());
			// For W_W = 320, W_H = 240 and i = 1, these are pixels[176][102] and pixels[176][103],
			// so the values run down a column first.
			assertEquals(mainJFrame.pixels[(mainJFrame.W_W / 2 + 16) / i][(mainJFrame.W_H / 2 - 17) / i], ds.readInt());
		}
		// A new ImagePreview reads the file with the layout checked above. Its thumbnail is the
		// frame's 48 columns wide, and pointX is the stored 40.
		ImagePreview imagePreview = new ImagePreview(mainJFrame, new JFileChooser());
		imagePreview.file = ifs;
		imagePreview.loadImage();
		assertEquals(48, imagePreview.thumbnail.getIconWidth());
		assertEquals(40, imagePreview.pointX);
	}

	@Test
	void demExportWritesAnAsciiGridOfTheValues() throws Exception {
		// The chooser action does nothing, so only the file name is answered.
		export(mainJFrame.mainJMenuBar.fileExportDataDem, "grid.dem", chooser -> { });

		List<String> lines = Files.readAllLines(directory.resolve("grid.dem"));
		// Six header lines come first; the test checks ncols, nrows and the no-data line, and then
		// there is one text line per row.
		assertEquals("ncols " + cols, lines.get(0));
		assertEquals("nrows " + rows, lines.get(1));
		assertEquals("NODATA_value -9999", lines.get(5));
		assertEquals(6 + rows, lines.size());
		String[] middle = lines.get(6 + rows / 2).split(" ");
		assertEquals(cols, middle.length);
		assertEquals(mainJFrame.pixels[cols / 2][rows / 2], Integer.parseInt(middle[cols / 2]));
		// The centre value must also be n - 1, which the RAW test relies on as well.
		assertEquals(mainJFrame.n - 1, Integer.parseInt(middle[cols / 2]));
	}

	@Test
	void rawExportWritesTheSecondLifeHeightField() throws Exception {
		export(mainJFrame.mainJMenuBar.fileExportDataRaw, "land", chooser -> { });

		byte[] raw = Files.readAllBytes(directory.resolve("land.raw"));
		// There are always 256 x 256 records of 13 bytes, whatever the picture size, and record
		// (x, y) starts at (y * 256 + x) * 13.
		assertEquals(256 * 256 * 13, raw.length);
		int n = mainJFrame.n;
		for (int[] point : new int[][] {{128, 128}, {0, 0}, {200, 40}}) {
			int index = (point[1] * 256 + point[0]) * 13;
			// The height byte is the cell's value scaled to 0..255. For (200, 40) with cols = 320
			// that cell is column 200 * 320 / 256 = 250, and the record starts at (40 * 256 + 200)
			// * 13 = 135720.
			assertEquals(mainJFrame.pixels[point[0] * cols / 256][point[1] * rows / 256] * 255 / (n - 1), raw[index] & 255);
			// Bytes 1, 2 and 12 are fixed at 128, 20 and 0 in each checked record.
			assertEquals(128, raw[index + 1] & 255);
			assertEquals(20, raw[index + 2]);
			assertEquals(0, raw[index + 12]);
		}
		// The centre value is n - 1, so its height is (n - 1) * 255 / (n - 1) = 255.
		assertEquals(255, raw[(128 * 256 + 128) * 13] & 255);
	}

	@Test
	void povExportWritesOnePrismPerCellInThePictureColour() throws Exception {
		// Colour 0 and shape 2 give boxes coloured from the picture.
		export(mainJFrame.mainJMenuBar.fileExportDataPov, "scene.pov", choose(0, 2));

		String scene = Files.readString(directory.resolve("scene.pov"));
		assertTrue(scene.startsWith("#version 3.7;"));
		assertTrue(scene.contains("\ncamera { location <") && scene.contains("\nlight_source { <"));
		// Splitting on the box opening gives one more piece than there are boxes, and there must
		// be one box per cell.
		assertEquals(cols * rows, scene.split("\nbox \\{ ").length - 1);
		// The centre cell: column cols / 2 and row rows / 2, which lies at z = rows - 1 - rows / 2.
		int x = cols / 2;
		// Rows are flipped into z: for rows = 240, row 120 becomes z = 239 - 120 = 119.
		int z = rows - 1 - rows / 2;
		// The expected colour is the picture's centre pixel without alpha. %06x keeps leading
		// zeros, so 0x00ff00 is named T00ff00.
		int rgb = mainJFrame.tmpImage.getRGB(mainJFrame.SCW + mainJFrame.W_W / 2, mainJFrame.SCH + mainJFrame.W_H / 2) & 0xffffff;
		String hex = String.format("%06x", rgb);
		// Each box spans y from -1 up to the cell's value, here n - 1, and one unit in x and z.
		assertTrue(scene.contains("\nbox { <" + x + ", -1, " + z + ">, <" + (x + 1) + ", " + (mainJFrame.n - 1) + ", " + (z + 1) + "> texture { T" + hex + " } }\n"));
		// A texture is declared once under T plus its hex colour, with the red part listed first.
		assertTrue(scene.contains("#declare T" + hex + " = texture { pigment { color rgb <" + (rgb >> 16) + ", "));
	}

	@Test
	void wrlExportWritesOneSpherePerCellInOneColour() throws Exception {
		// Colour 1 and shape 4 give white spheres.
		export(mainJFrame.mainJMenuBar.fileExportDataWrl, "world.wrl", choose(1, 4));

		List<String> lines = Files.readAllLines(directory.resolve("world.wrl"));
		assertEquals("#VRML V2.0 utf8", lines.get(0));
		assertTrue(lines.get(1).startsWith("Viewpoint { position "));
		// Two header lines come first, then one Transform line per cell.
		assertEquals(2 + cols * rows, lines.size());
		// The first sphere defines the appearance Affffff and the geometry G, which later lines
		// reuse with USE. Cell centres sit at +0.5, with the value as y.
		assertEquals("Transform { translation 0.5 " + (double) mainJFrame.pixels[0][0] + " 0.5 children Shape { appearance DEF Affffff Appearance"
			+ " { material Material { diffuseColor 1.0 1.0 1.0 } } geometry DEF G Sphere { radius 0.5 } } }", lines.get(2));
		assertEquals("Transform { translation " + (cols / 2 + 0.5) + " " + (double) mainJFrame.pixels[cols / 2][rows / 2] + " " + (rows / 2 + 0.5)
			+ " children Shape { appearance USE Affffff geometry USE G } }", lines.get(2 + rows / 2 * cols + cols / 2));
	}

	@Test
	void mtxExportWritesTheMatrixOfTheValues() throws Exception {
		export(mainJFrame.mainJMenuBar.fileExportDataMtx, "values", choose(0, 5));

		List<String> lines = Files.readAllLines(directory.resolve("values.mtx"));
		// The header is followed by a comment line naming both options and then by the size, with
		// rows before columns.
		assertEquals("%%MatrixMarket matrix array integer general", lines.get(0));
		assertEquals("% shapeOption 5 colorOption 0", lines.get(1));
		assertEquals(rows + " " + cols, lines.get(2));
		assertEquals(3 + cols * rows, lines.size());
		// Column-major: entry (row, column) is line 3 + column * rows + row.
		assertEquals(mainJFrame.pixels[cols / 2][rows / 2], Integer.parseInt(lines.get(3 + cols / 2 * rows + rows / 2)));
		// pixels[1][0] is column 1, row 0, so it comes right after the rows values of column 0.
		assertEquals(mainJFrame.pixels[1][0], Integer.parseInt(lines.get(3 + rows)));
	}

	@Test
	void theComponentPrintsOnePageOfThePictureOrTheData() throws Exception {
		PageFormat pageFormat = new PageFormat();
		// The default PageFormat's imageable origin is where the picture's top left must land.
		int ix = (int) pageFormat.getImageableX();
		int iy = (int) pageFormat.getImageableY();
		BufferedImage picture = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		// With 0 the painter prints the picture area, and with 4 (below) the data text, as the
		// checks show.
		PictureDataPainter picturePainter = new PictureDataPainter(mainJFrame, 0);
		assertEquals(Printable.PAGE_EXISTS, picturePainter.print(picture.getGraphics(), pageFormat, 0));
		// Only page 0 exists.
		assertEquals(Printable.NO_SUCH_PAGE, picturePainter.print(picture.getGraphics(), pageFormat, 1));
		for (int[] point : new int[][] {{0, 0}, {mainJFrame.W_W / 2, mainJFrame.W_H / 2}, {mainJFrame.W_W - 1, mainJFrame.W_H - 1}}) {
			// The corner, centre and opposite corner must match tmpImage offset by (SCW, SCH),
			// pixel for pixel.
			assertEquals(mainJFrame.tmpImage.getRGB(mainJFrame.SCW + point[0], mainJFrame.SCH + point[1]), picture.getRGB(ix + point[0], iy + point[1]));
		}

		BufferedImage data = new BufferedImage(612, 792, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics graphics = data.getGraphics();
		// The page is cleared to white first, so any row with a non-white pixel counts as text.
		graphics.setColor(java.awt.Color.WHITE);
		graphics.fillRect(0, 0, 612, 792);
		PictureDataPainter dataPainter = new PictureDataPainter(mainJFrame, 4);
		assertEquals(Printable.PAGE_EXISTS, dataPainter.print(data.getGraphics(), pageFormat, 0));
		assertEquals(Printable.NO_SUCH_PAGE, dataPainter.print(data.getGraphics(), pageFormat, 1));
		// The heading line and one line per line of the data window, 16 points apart, are drawn in DFC.
		int lines = 2 + mainJFrame.dataJTextArea.getText().split("\n").length;
		int textRows = 0;
		for (int y = 0; y < data.getHeight(); y++) {
			for (int x = 0; x < data.getWidth(); x++) {
				if (data.getRGB(x, y) != 0xffffffff) {
					textRows++;
					break;
				}
			}
		}
		// On average, each text line must mark more than four pixel rows of the page.
		assertTrue(textRows > lines * 4, textRows + " rows with text for " + lines + " lines");
	}

	@Test
	void cancelledExportWritesNothing() throws Exception {
		String status = SwingTestSupport.status(mainJFrame);
		// A file is selected in the chooser, which is then cancelled, so a selection alone must
		// not write anything.
		export(mainJFrame.mainJMenuBar.fileExportDataDem, null, chooser -> chooser.setSelectedFile(new File(directory.toFile(), "cancelled.dem")));

		assertFalse(new File(directory.toFile(), "cancelled.dem").exists());
		// A cancelled export leaves the status bar as it was.
		assertEquals(status, SwingTestSupport.status(mainJFrame));
	}

	@Test
	void cancelledPrintDialogShowsTheCancelMessage() throws Exception {
		// With a print service the dialog shows and is closed; with none, printDialog returns false at once.
		boolean[] done = {false};
		Thread thread = new Thread(() -> {
			while (!done[0]) {
				for (Window window : Window.getWindows()) {
					if (window instanceof Dialog && window.isShowing()) {
						// The close is sent on the event thread as a WINDOW_CLOSING event, as if
						// the user had closed the dialog.
						SwingUtilities.invokeLater(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException ie) {
					return;
				}
			}
		});
		// As a daemon, the thread cannot keep the JVM alive if the test fails before done is set.
		thread.setDaemon(true);
		thread.start();
		SwingTestSupport.click(mainJFrame.mainJMenuBar.filePrintData);
		// This stops the closing loop once the click has returned.
		done[0] = true;

		assertEquals("*「データ」の「印刷」を「中止」しました！", SwingTestSupport.status(mainJFrame));
	}
}
