import java.awt.Window;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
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

	/**
	 * Answers the next JOptionPane that shows with value (e.g. JOptionPane.YES_OPTION) and returns
	 * its message through the holder once answered.
	 */
	static String[] answerNextDialog(Object value) {
		String[] message = new String[1];
		Thread thread = new Thread(() -> {
			try {
				while (true) {
					for (Window window : Window.getWindows()) {
						if (window instanceof JDialog && window.isShowing()) {
							JOptionPane pane = findPane((JDialog) window);
							if (pane != null) {
								message[0] = String.valueOf(pane.getMessage());
								// The pane resets its value when its shown event arrives: let that event
								// pass first, then answer until it closes.
								Thread.sleep(200);
								while (window.isShowing()) {
									SwingUtilities.invokeAndWait(() -> pane.setValue(value));
									Thread.sleep(50);
								}
								return;
							}
						}
					}
					Thread.sleep(20);
				}
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
			} catch (java.lang.reflect.InvocationTargetException ite) {
				throw new IllegalStateException(ite.getCause());
			}
		});
		thread.setDaemon(true);
		thread.start();
		return message;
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
