import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Test helpers: build the frame as main does, click through the EDT, answer message dialogs. */
public class SwingTestSupport {

	/** The frame as MainJFrame.main builds it (without its System.exit close). */
	static MainJFrame startFrame() throws Exception {
		MainJFrame[] holder = new MainJFrame[1];
		onEdt(() -> {
			MainJFrame mainJFrame = new MainJFrame();
			mainJFrame.mainJMenuBar.fileExportDataIfs.setVisible(Utils.ifsFlag);
			mainJFrame.mainJMenuBar.renderingSizeOptional.setVisible(Utils.rsoFlag);
			mainJFrame.getProperty();
			mainJFrame.setVisible(true);
			mainJFrame.init();
			mainJFrame.prepare();
			mainJFrame.pack();
			mainJFrame.dataWindowSet(0);
			holder[0] = mainJFrame;
		});
		return holder[0];
	}

	static void onEdt(Runnable runnable) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) {
			runnable.run();
		} else {
			SwingUtilities.invokeAndWait(runnable);
		}
	}

	static void click(AbstractButton button) throws Exception {
		onEdt(button::doClick);
	}

	/** Starts a render through the Start button and waits until it has finished (status 2). */
	static void render(MainJFrame mainJFrame) throws Exception {
		click(mainJFrame.mainJToolBar.start);
		waitFor(() -> mainJFrame.mainThreadOption == 2, 60000);
		onEdt(() -> { });
	}

	static void waitFor(BooleanSupplier condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/** Answers the next JOptionPane that shows with value and returns its message once answered. */
	static String[] answerNextDialog(Object value) {
		return answerDialogs(value);
	}

	/**
	 * Answers the next message dialogs one after another: an input dialog gets its answer typed in
	 * and OK, any other gets the answer as its value. Start it before the click that shows them.
	 */
	static String[] answerDialogs(Object... answers) {
		String[] messages = new String[answers.length];
		Thread thread = new Thread(() -> {
			try {
				for (int i = 0; i < answers.length; i++) {
					JDialog dialog;
					while ((dialog = showing(JDialog.class, d -> findPane(d) != null)) == null) {
						Thread.sleep(20);
					}
					JOptionPane pane = findPane(dialog);
					Object answer = answers[i];
					messages[i] = String.valueOf(pane.getMessage());
					// The pane resets its value when its shown event arrives: let that event
					// pass first, then answer until it closes.
					Thread.sleep(200);
					while (dialog.isShowing()) {
						SwingUtilities.invokeAndWait(() -> {
							if (pane.getWantsInput()) {
								pane.setInputValue(answer);
								pane.setValue(JOptionPane.OK_OPTION);
							} else {
								pane.setValue(answer);
							}
						});
						Thread.sleep(50);
					}
				}
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
			} catch (java.lang.reflect.InvocationTargetException ite) {
				throw new IllegalStateException(ite.getCause());
			}
		});
		thread.setDaemon(true);
		thread.start();
		return messages;
	}

	/**
	 * Answers the next file choosers in turn from a background thread: each is given to prepare
	 * (when given), then approved with its file or, for null, cancelled.
	 */
	static void answerChoosers(Consumer<JFileChooser> prepare, File... files) {
		Thread thread = new Thread(() -> {
			try {
				for (File file : files) {
					JFileChooser chooser;
					while ((chooser = showing(JFileChooser.class, c -> true)) == null) {
						Thread.sleep(20);
					}
					JFileChooser showing = chooser;
					SwingUtilities.invokeLater(() -> {
						if (prepare != null) {
							prepare.accept(showing);
						}
						if (file == null) {
							showing.cancelSelection();
						} else {
							showing.setSelectedFile(file);
							showing.approveSelection();
						}
					});
					while (showing(JFileChooser.class, c -> true) != null) {
						Thread.sleep(20);
					}
				}
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	/** The first component of type (matching test) in a showing dialog, the dialog itself included; or null. */
	static <T> T showing(Class<T> type, Predicate<T> test) {
		for (Window window : Window.getWindows()) {
			if (window instanceof JDialog && window.isShowing()) {
				T found = find(window, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The first component of type in component's tree, component included; or null. */
	static <T> T find(Component component, Class<T> type) {
		return find(component, type, t -> true);
	}

	private static <T> T find(Component component, Class<T> type, Predicate<T> test) {
		if (type.isInstance(component) && test.test(type.cast(component))) {
			return type.cast(component);
		}
		if (component instanceof Container) {
			for (Component child : ((Container) component).getComponents()) {
				T found = find(child, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static JOptionPane findPane(JDialog dialog) {
		for (java.awt.Component component : dialog.getContentPane().getComponents()) {
			if (component instanceof JOptionPane) {
				return (JOptionPane) component;
			}
		}
		return null;
	}

	static String status(MainJFrame mainJFrame) {
		return mainJFrame.statusJToolBar.statusJTextArea.getText();
	}
}
