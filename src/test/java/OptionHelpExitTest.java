/*
 * Drives the options dialog, the help commands, the about box and the exit question through their
 * real menu items and buttons. It then checks the status line, the fields and the files each one
 * leaves behind. Every test runs with user.dir pointed at a per-test temporary directory holding a
 * copy of JFractal.property, so saves and reads touch only that copy. setUp must copy the file
 * before starting the frame, which reads it at start-up. Windows that open from a click are posted
 * with invokeLater and found by polling, and questions are answered in advance through
 * answerNextDialog, which also captures the text shown.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Options dialog (save, defaults, read back at the next start), help manual and web site, about, exit answered no. */
public class OptionHelpExitTest {

	/**
	 * A fresh directory per test, created by JUnit; it takes the place of the working directory
	 * for every frame the test starts.
	 */
	@TempDir
	Path tempDir;

	/**
	 * The working directory before the test, put back in tearDown so later tests in the same JVM
	 * see the real one.
	 */
	private String userDir;
	private MainJFrame mainJFrame;

	// Each test starts in a scratch working directory holding a copy of the shipped JFractal.property.
	@BeforeEach
	void setUp() throws Exception {
		userDir = System.getProperty("user.dir");
		Files.copy(Path.of(userDir, "JFractal.property"), tempDir.resolve("JFractal.property"));
		// Set only after the copy, since the copy reads from the real directory; the frame started
		// next reads its properties from the temporary one.
		System.setProperty("user.dir", tempDir.toString());
		mainJFrame = SwingTestSupport.startFrame();
	}

	@AfterEach
	void tearDown() throws Exception {
		System.setProperty("user.dir", userDir);
		// Disposed on the event thread, where Swing components must be touched.
		SwingTestSupport.onEdt(mainJFrame::dispose);
	}

	@Test
	void optionsSavedAreReadBackAtTheNextStart() throws Exception {
		// Posted rather than clicked and awaited, so the test thread is free to poll for the
		// dialog while the click runs on the event thread.
		SwingUtilities.invokeLater(mainJFrame.mainJMenuBar.toolOption::doClick);
		OptionSettingJDialog dialog = (OptionSettingJDialog) showingWindow(OptionSettingJDialog.class);
		assertEquals("*「オプションの設定・ダイアログ」を表示しました！", SwingTestSupport.status(mainJFrame));

		// 色相 (7) lies past the old 0..4 range; a Japanese path shows the file's encoding.
		SwingTestSupport.click(dialog.colorOrderJRadioButton[7]);
		SwingTestSupport.click(dialog.renderingQualityJRadioButton[2]);
		SwingTestSupport.onEdt(() -> dialog.fileJftPathJTextField.setText("作品/フラクタル"));
		SwingTestSupport.click(dialog.fileJftPathOkJButton);
		SwingTestSupport.click(dialog.optionSetSaveJButton);
		assertEquals("*「オプションの設定」を保存しました！", SwingTestSupport.status(mainJFrame));
		// Saving keeps the previous file as a .bak beside it.
		assertTrue(Files.exists(tempDir.resolve("JFractal.property.bak")));

		// デフォルトに戻す puts the dialog and the frame back, in memory only.
		SwingTestSupport.click(dialog.optionSetDefaultJButton);
		assertTrue(dialog.colorOrderJRadioButton[0].isSelected());
		assertTrue(dialog.renderingQualityJRadioButton[0].isSelected());
		assertEquals(0, mainJFrame.colorOrderOptionInit);
		// The default path is built from user.dir, hence the temporary directory followed by
		// sample.
		assertEquals(tempDir + File.separator + "sample", dialog.fileJftPathJTextField.getText());

		SwingTestSupport.click(dialog.optionSetExitJButton);
		SwingTestSupport.waitFor(() -> !dialog.isShowing(), 10000);
		assertEquals("*「オプションの設定・ダイアログ」を終了しました！", SwingTestSupport.status(mainJFrame));

		// A second frame reads the property file again and gets the saved values, not the
		// defaults, which shows that the default button did not write the file.
		MainJFrame next = SwingTestSupport.startFrame();
		try {
			assertEquals(7, next.colorOrderOptionInit);
			assertEquals(7, next.colorOrderOption);
			assertTrue(next.mainJMenuBar.colorOrderHsbHue.isSelected());
			assertEquals(2, next.renderingQualityOptionInit);
			assertEquals("作品/フラクタル", next.fileJftPathString);
		} finally {
			SwingTestSupport.onEdt(next::dispose);
		}
	}

	@Test
	void optionsThatCannotBeWrittenGiveAnErrorMessage() throws Exception {
		SwingUtilities.invokeLater(mainJFrame.mainJMenuBar.toolOption::doClick);
		OptionSettingJDialog dialog = (OptionSettingJDialog) showingWindow(OptionSettingJDialog.class);
		// Changed after the dialog is open: user.dir now names a directory that does not exist, so
		// the save has nowhere to write.
		System.setProperty("user.dir", tempDir.resolve("missing").toString());
		// The OK answer is registered before the click because the error box appears during the
		// click; message[0] receives its text.
		String[] message = SwingTestSupport.answerNextDialog(JOptionPane.OK_OPTION);

		SwingTestSupport.click(dialog.optionSetSaveJButton);

		assertNotNull(message[0]);
		assertTrue(message[0].contains("JFractal.property"));
		// The status keeps the dialog-opened text, so a failed save reports no success.
		assertEquals("*「オプションの設定・ダイアログ」を表示しました！", SwingTestSupport.status(mainJFrame));
		SwingTestSupport.click(dialog.optionSetExitJButton);
	}

	@Test
	void colourTableOrderSavedStartsWithTheDefaultTable() throws Exception {
		Path property = tempDir.resolve("JFractal.property");
		// The property file is Shift_JIS text, so it is read and written in that charset to keep
		// its Japanese entries intact while the saved order 0 becomes 10.
		Charset shiftJis = Charset.forName("Shift_JIS");
		Files.writeString(property, Files.readString(property, shiftJis)
				.replace("<ColorOrderOption>0<", "<ColorOrderOption>10<"), shiftJis);

		MainJFrame next = SwingTestSupport.startFrame();
		try {
			// The stored start value stays 10 while the working order is 0 and a colour table
			// exists: order 10 starts from the default table.
			assertEquals(10, next.colorOrderOptionInit);
			assertEquals(0, next.colorOrderOption);
			assertNotNull(next.ct);
		} finally {
			SwingTestSupport.onEdt(next::dispose);
		}
	}

	@Test
	void colourTableDirectoryChooserShowsColourTables() throws Exception {
		SwingUtilities.invokeLater(mainJFrame.mainJMenuBar.toolOption::doClick);
		OptionSettingJDialog dialog = (OptionSettingJDialog) showingWindow(OptionSettingJDialog.class);
		// Posted without waiting, so the test thread can poll for the chooser to appear.
		SwingUtilities.invokeLater(dialog.colorTablePathReferenceJButton::doClick);
		SwingTestSupport.waitFor(() -> dialog.colorTablePathJFileChooser != null && dialog.colorTablePathJFileChooser.isShowing(), 10000);

		// Picks the OriginalFileFilter among the chooser's filters; if several match, the last one
		// found is kept.
		OriginalFileFilter filter = null;
		for (javax.swing.filechooser.FileFilter choosable : dialog.colorTablePathJFileChooser.getChoosableFileFilters()) {
			if (choosable instanceof OriginalFileFilter) {
				filter = (OriginalFileFilter) choosable;
			}
		}
		// Neither file exists, so the filter is judged on the name alone: .jfc is accepted, .ifs
		// refused.
		assertTrue(filter.accept(tempDir.resolve("table.jfc").toFile()));
		assertFalse(filter.accept(tempDir.resolve("export.ifs").toFile()));

		// The chooser is cancelled before the dialog is closed, so no chooser is left open behind
		// it.
		SwingTestSupport.onEdt(dialog.colorTablePathJFileChooser::cancelSelection);
		SwingTestSupport.click(dialog.optionSetExitJButton);
		SwingTestSupport.waitFor(() -> !dialog.isShowing(), 10000);
	}

	@Test
	void manualAndWebSiteRunTheExplorerWithTheirArgument() throws Exception {
		// Writes its argument to explorer.arg, then waits for explorer.end before it ends.
		Path explorer = tempDir.resolve("explorer");
		// The argument goes to a temporary name and is then renamed, so the test never reads a
		// half-written explorer.arg; the loop keeps the process alive until the test creates
		// explorer.end.
		Files.writeString(explorer, "#!/bin/sh\nprintf '%s' \"$1\" > \"$0.tmp\"\nmv \"$0.tmp\" \"$0.arg\"\n"
				+ "while [ ! -f \"$0.end\" ]; do sleep 0.05; done\n");
		assertTrue(explorer.toFile().setExecutable(true));
		// The help commands run whatever program this field names, here the script above.
		mainJFrame.helpExplorerPathString = explorer.toString();

		runExplorer(mainJFrame.mainJMenuBar.helpManual, "html/index.html", "マニュアル");
		runExplorer(mainJFrame.mainJMenuBar.helpWeb, "http://jfractal-help.example/fractal_jfractal_concept.html", "ウェブサイト");
	}

	@Test
	void aProgramThatCannotRunGivesAnErrorMessage() throws Exception {
		// Names a file that is never created, so starting it fails.
		mainJFrame.helpExplorerPathString = tempDir.resolve("missing-explorer").toString();
		String before = SwingTestSupport.status(mainJFrame);
		String[] message = SwingTestSupport.answerNextDialog(JOptionPane.OK_OPTION);

		SwingTestSupport.click(mainJFrame.mainJMenuBar.helpManual);

		assertNotNull(message[0]);
		assertTrue(message[0].contains("missing-explorer"));
		// When the program cannot start, the status is left as it was before the click.
		assertEquals(before, SwingTestSupport.status(mainJFrame));
	}

	@Test
	void aboutOpensAndClosesOnItsPicture() throws Exception {
		// The about box is modal, so a waiting click would not return until it closed; it is
		// posted instead and then found by polling.
		SwingUtilities.invokeLater(mainJFrame.mainJMenuBar.helpAbout::doClick);
		HelpAboutJDialog dialog = (HelpAboutJDialog) showingWindow(HelpAboutJDialog.class);
		assertTrue(dialog.isModal());
		assertEquals("*「JFractal」の「バージョン情報」を表示しました！", SwingTestSupport.status(mainJFrame));

		// Component 0 of the content pane is the picture button, and clicking it closes the box.
		SwingTestSupport.click((JButton) dialog.getContentPane().getComponent(0));
		// Both the closing and its status are polled for, up to the same limit as the other waits.
		SwingTestSupport.waitFor(() -> !dialog.isShowing()
				&& SwingTestSupport.status(mainJFrame).equals("*「JFractal」の「バージョン情報」を終了しました！"), 10000);
	}

	@Test
	void exitAnsweredNoKeepsTheProgram() throws Exception {
		// No is registered for the exit question in advance; message[0] receives the question
		// text.
		String[] message = SwingTestSupport.answerNextDialog(JOptionPane.NO_OPTION);

		SwingTestSupport.click(mainJFrame.mainJMenuBar.fileExit);

		assertEquals("JFractal を終了しますか？", message[0]);
		assertEquals("*「JFracta」の「終了」を「中止」しました！", SwingTestSupport.status(mainJFrame));
		// After No the frame is still showing.
		assertTrue(mainJFrame.isShowing());
	}

	// Runs one help command through its menu item, checks the argument, then lets the explorer end.
	private void runExplorer(JMenuItem item, String argument, String name) throws Exception {
		Path arg = tempDir.resolve("explorer.arg");
		Path end = tempDir.resolve("explorer.end");
		// Clears files left by the previous call, so the wait below sees only this call's argument
		// and the script blocks until this call creates explorer.end.
		Files.deleteIfExists(arg);
		Files.deleteIfExists(end);

		SwingTestSupport.click(item);
		assertEquals("*「JFractal」の「" + name + "」を表示しました！", SwingTestSupport.status(mainJFrame));
		// The script writes its file some time after it starts, so the test polls for it.
		SwingTestSupport.waitFor(() -> Files.exists(arg), 10000);
		assertEquals(argument, Files.readString(arg));

		// Lets the script exit; the frame then sets the closing status, which the test waits for.
		Files.createFile(end);
		SwingTestSupport.waitFor(() -> SwingTestSupport.status(mainJFrame).equals("*「JFractal」の「" + name + "」を終了しました！"), 10000);
	}

	/**
	 * Polls the open windows until one of the given type is showing and returns it through the
	 * one-element array the lambda fills.
	 */
	private static Window showingWindow(Class<?> type) throws Exception {
		Window[] found = new Window[1];
		SwingTestSupport.waitFor(() -> {
			for (Window window : Window.getWindows()) {
				if (type.isInstance(window) && window.isShowing()) {
					found[0] = window;
					return true;
				}
			}
			return false;
		}, 10000);
		return found[0];
	}
}
