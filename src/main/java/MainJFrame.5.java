import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.util.EmptyStackException;
import java.util.Stack;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/**
 * JFractal メインウィンドウクラス
 */
public class MainJFrame
	extends JFrame
	implements ComponentListener, InternalFrameListener,
		ClipboardOwner, WindowListener
{
	/** picture */
	protected int W_W = 640;
	protected int W_H = 480;
	protected int SCW = 16;
	protected int SCH = 16;
	/**
	 * Derived once when the object is built: 16+640+16 = 672 by 512. Changing W_W, W_H, SCW or SCH
	 * later does not update F_W or F_H.
	 */
	protected int F_W  = SCW + W_W + SCW;
	protected int F_H  = SCH + W_H + SCH;

	// 拡大率
	protected double mf = 1.0;

	// 画面の初期座標
	protected int h  = W_W / 4;
	protected double wx0 = 0.0; // 中心の x0
	protected double wy0 = 0.0; // 中心の y0

	// 一時保存の変数
	protected double tmpMf = mf;
	protected double tmpWx0 = wx0;
	protected double tmpWy0 = wy0;

	// オフスクリーンクラス
	protected Graphics offg;

	// tmp Image
	protected BufferedImage tmpImage;

	// continuous run (threads)
	protected volatile MainThread mainThread;
	// mainThreadOption == 0 : stop
	protected int mainThreadOption = 0;

	// menuOption
	protected int programOption = 0;
	protected int programFormula4Option = 0;

	protected boolean gFlag = true;
	protected boolean calculationFlag = true;

	// data stack (data history)
	protected Stack<Data> undoDataStack = new Stack<Data>();
	protected Stack<Data> redoDataStack = new Stack<Data>();

	// record stack (picture history)
	protected Stack<Data> undoRecordStack = new Stack<Data>();
	protected Stack<Data> nowRecordStack = new Stack<Data>();
	protected Stack<Data> redoRecordStack = new Stack<Data>();
	protected Stack<Data> temporaryRecordStack = new Stack<Data>();

	// menu
	protected MainJMenuBar mainJMenuBar;
	// toolBar
	protected MainJToolBar mainJToolBar;
	// statusBar
	protected StatusJToolBar statusJToolBar;
	// paint
	protected PictureJPanel pictureJPanel;
	// desktop
	protected JDesktopPane jdesktoppane;

	// frame
	protected JInternalFrame pictureJInternalFrame;
	protected JInternalFrame dataJInternalFrame;
	protected JScrollPane jscrollpane;

	private int bootOption;

	// function (メソッド)
	protected void temporaryRecordPush() {
		tmpMf = mf;
		tmpWx0 = wx0;
		tmpWy0 = wy0;
		temporaryRecordStack = new Stack<Data>();
		Data data0 = new Data(this);
		data0.setData();
		temporaryRecordStack.push(data0);
		// An empty stack is skipped silently, and the rest of the method still runs. The same
		// holds for every catch below.
		try {
			Data data1 = nowRecordStack.pop();
			undoRecordStack.push(data1);
			mainJMenuBar.editUndoRecord.setEnabled(true);
			mainJToolBar.undoRecord.setEnabled(true);
		} catch (EmptyStackException ese) {}
	}

	/**
	 * Commits the pending record as the shown one. It is peeked, not popped, so it stays pending.
	 * This clears the redo history and the value undo/redo history.
	 */
	protected void undoRecordPush() {
		try {
			Data data0 = nowRecordStack.pop();
			undoRecordStack.push(data0);
			mainJMenuBar.editUndoRecord.setEnabled(true);
			mainJToolBar.undoRecord.setEnabled(true);
		} catch (EmptyStackException ese) {}
		try {
			Data data1 = temporaryRecordStack.peek();
			nowRecordStack.push(data1);
		} catch (EmptyStackException ese) {}
		redoRecordStack = new Stack<Data>();
		mainJMenuBar.editRedoRecord.setEnabled(false);
		mainJToolBar.redoRecord.setEnabled(false);
		mainJMenuBar.editRecord.setEnabled(false);
		mainJToolBar.record.setEnabled(false);
		mainJMenuBar.editRecordClear.setEnabled(true);
		mainJMenuBar.editRecordClearAll.setEnabled(true);
		undoDataStack = new Stack<Data>();
		redoDataStack = new Stack<Data>();
		mainJMenuBar.valueUndoData.setEnabled(false);
		mainJToolBar.undoData.setEnabled(false);
		mainJMenuBar.valueRedoData.setEnabled(false);
		mainJToolBar.redoData.setEnabled(false);
	}

	protected void undoRecordPop() {
		try {
			Data data0 = nowRecordStack.pop();
			redoRecordStack.push(data0);
			mainJMenuBar.editRedoRecord.setEnabled(true);
			mainJToolBar.redoRecord.setEnabled(true);
		} catch (EmptyStackException ese) {}
		try {
			Data data1 = undoRecordStack.pop();
			if (!undoRecordStack.empty()) {
				mainJMenuBar.editUndoRecord.setEnabled(true);
				mainJToolBar.undoRecord.setEnabled(true);
			} else {
				mainJMenuBar.editUndoRecord.setEnabled(false);
				mainJToolBar.undoRecord.setEnabled(false);
			}
			// Restores the stored state before redrawing the picture.
			data1.getData();
			nowRecordStack.push(data1);
			temporaryRecordStack.push(data1);
			offg.drawImage(tmpImage, 0, 0, this);
			pictureJPanel.repaint();
		} catch (EmptyStackException ese) {}
		// The restored state becomes the new reference for later zoom previews.
		tmpMf = mf;
		tmpWx0 = wx0;
		tmpWy0 = wy0;
		mainJMenuBar.editRecord.setEnabled(false);
		mainJToolBar.record.setEnabled(false);
		mainJMenuBar.editRecordClear.setEnabled(true);
		mainJMenuBar.editRecordClearAll.setEnabled(true);
		undoDataStack = new Stack<Data>();
		redoDataStack = new Stack<Data>();
		mainJMenuBar.valueUndoData.setEnabled(false);
		mainJToolBar.undoData.setEnabled(false);
		mainJMenuBar.valueRedoData.setEnabled(false);
		mainJToolBar.redoData.setEnabled(false);
		// calculationFlag is set only for programOption 18 with programFormula4Option 3; every
		// other restored record clears it.
		if (programOption == 18 && programFormula4Option == 3)
			calculationFlag = true;
		else
			calculationFlag = false;
	}

	protected void redoRecordPop() {
		try {
			Data data0 = nowRecordStack.pop();
			undoRecordStack.push(data0);
			mainJMenuBar.editUndoRecord.setEnabled(true);
			mainJToolBar.undoRecord.setEnabled(true);
		} catch (EmptyStackException ese) {}
		try {
			Data data1 = redoRecordStack.pop();
			if (!redoRecordStack.empty()) {
				mainJMenuBar.editRedoRecord.setEnabled(true);
				mainJToolBar.redoRecord.setEnabled(true);
			} else {
				mainJMenuBar.editRedoRecord.setEnabled(false);
				mainJToolBar.redoRecord.setEnabled(false);
			}
			data1.getData();
			nowRecordStack.push(data1);
			temporaryRecordStack.push(data1);
			offg.drawImage(tmpImage, 0, 0, this);
			pictureJPanel.repaint();
		} catch (EmptyStackException ese) {}
		tmpMf = mf;
		tmpWx0 = wx0;
		tmpWy0 = wy0;
		mainJMenuBar.editRecord.setEnabled(false);
		mainJToolBar.record.setEnabled(false);
		mainJMenuBar.editRecordClear.setEnabled(true);
		mainJMenuBar.editRecordClearAll.setEnabled(true);
		undoDataStack = new Stack<Data>();
		redoDataStack = new Stack<Data>();
		mainJMenuBar.valueUndoData.setEnabled(false);
		mainJToolBar.undoData.setEnabled(false);
		mainJMenuBar.valueRedoData.setEnabled(false);
		mainJToolBar.redoData.setEnabled(false);
		if (programOption == 18 && programFormula4Option == 3)
			calculationFlag = true;
		else
			calculationFlag = false;
	}

	protected void undoDataPush() {
		Data data = new Data(this);
		data.setData();
		undoDataStack.push(data);
		// A new change invalidates everything that could be redone.
		redoDataStack = new Stack<Data>();
		mainJMenuBar.valueUndoData.setEnabled(true);
		mainJToolBar.undoData.setEnabled(true);
		mainJMenuBar.valueRedoData.setEnabled(false);
		mainJToolBar.redoData.setEnabled(false);
	}

	protected void undoDataPop() {
		// Snapshot taken before restoring, so redo can return here. It is dropped when the undo
		// stack is empty.
		Data data0 = new Data(this);
		data0.setData();
		try {
			Data data1 = undoDataStack.pop();
			if (!undoDataStack.empty()) {
				mainJMenuBar.valueUndoData.setEnabled(true);
				mainJToolBar.undoData.setEnabled(true);
			} else {
				mainJMenuBar.valueUndoData.setEnabled(false);
				mainJToolBar.undoData.setEnabled(false);
			}
			data1.getData();
			redoDataStack.push(data0);
			mainJMenuBar.valueRedoData.setEnabled(true);
			mainJToolBar.redoData.setEnabled(true);
		} catch (EmptyStackException ese) {}
		// A nonzero mainThreadOption means continuous run, so a scaled preview is shown at once.
		if (mainThreadOption != 0) {
			undoPicture();
		}
	}

	protected void redoDataPop() {
		Data data0 = new Data(this);
		data0.setData();
		try {
			Data data1 = redoDataStack.pop();
			if (!redoDataStack.empty()) {
				mainJMenuBar.valueRedoData.setEnabled(true);
				mainJToolBar.redoData.setEnabled(true);
			} else {
				mainJMenuBar.valueRedoData.setEnabled(false);
				mainJToolBar.redoData.setEnabled(false);
			}
			data1.getData();
			undoDataStack.push(data0);
			mainJMenuBar.valueUndoData.setEnabled(true);
			mainJToolBar.undoData.setEnabled(true);
		} catch (EmptyStackException ese) {}
		if (mainThreadOption != 0) {
			undoPicture();
		}
	}

	protected void undoPicture() {
		// The copy keeps only the old picture area over a white margin. Parts scaled in from
		// outside the old picture therefore show white.
		BufferedImage undoImage = new BufferedImage(
			F_W, F_H, BufferedImage.TYPE_3BYTE_BGR);
		Graphics undog = undoImage.getGraphics();
		// white background
		undog.setColor(Utils.W2C);
		undog.fillRect(0, 0, F_W, F_H);
		undog.drawImage(tmpImage,
			SCW, SCH, SCW + W_W, SCH + W_H,
			SCW, SCH, SCW + W_W, SCH + W_H, this);
		// offscreen
		// white background
		Utils.drawFillRect(null, offg, SCW, SCH, W_W, W_H, Utils.W2C);
		// refresh
		if (mf >= tmpMf) {
			// Zooming in or unchanged: crop the old picture and stretch the crop over the window.
			// The crop is centred on the shift of the centre, scaled by h*tmpMf pixels per unit.
			// Its width is W_W*tmpMf/mf. Example: F_W 672, h 160, tmpMf 1, mf 2, same centre gives
			// X1 = 336-160 = 176 and X2 = 496, so 320 pixels fill 640.
			int X1 = (int) (F_W/2 + (wx0 - tmpWx0) * (h * tmpMf) - (W_W * tmpMf)/mf/2);
			int Y1 = (int) (F_H/2 - (wy0 - tmpWy0) * (h * tmpMf) - (W_H * tmpMf)/mf/2);
			int X2 = (int) (F_W/2 + (wx0 - tmpWx0) * (h * tmpMf) + (W_W * tmpMf)/mf/2);
			int Y2 = (int) (F_H/2 - (wy0 - tmpWy0) * (h * tmpMf) + (W_H * tmpMf)/mf/2);
			offg.drawImage(undoImage,
			SCW, SCH, SCW + W_W, SCH + W_H,
			X1, Y1, X2, Y2, this);
		} else {
			// Zooming out: the whole old picture is drawn into a smaller target rectangle, built
			// the same way with the ratios swapped. Example: tmpMf 2, mf 1, same centre gives X1
			// 176 and X2 496.
			int X1 = (int) (F_W/2 - (wx0 - tmpWx0) * (h * mf) - (W_W * mf)/tmpMf/2);
			int Y1 = (int) (F_H/2 + (wy0 - tmpWy0) * (h * mf) - (W_H * mf)/tmpMf/2);
			int X2 = (int) (F_W/2 - (wx0 - tmpWx0) * (h * mf) + (W_W * mf)/tmpMf/2);
			int Y2 = (int) (F_H/2 + (wy0 - tmpWy0) * (h * mf) + (W_H * mf)/tmpMf/2);
			// shrunk picture, then restore the borders
			offg.drawImage(undoImage,
			X1, Y1, X2, Y2,
			SCW, SCH, SCW + W_W, SCH + W_H,
			this);
			// A shifted target can run into the margins. These four strips copy the margins back
			// from tmpImage.
			offg.drawImage(tmpImage, 0, 0, F_W, SCH,
			0, 0, F_W, SCH, this);
			offg.drawImage(tmpImage, 0, SCH + W_H, F_W, F_H,
			0, SCH + W_H, F_W, F_H, this);
			offg.drawImage(tmpImage, 0, SCH, SCW, SCH + W_H,
			0, SCH, SCW, SCH + W_H, this);
			offg.drawImage(tmpImage, SCW + W_W, SCH, F_W, SCH + W_H,
			SCW + W_W, SCH, F_W, SCH + W_H, this);
		}
		pictureJPanel.repaint();
	}

	// ComponentListener
	public void componentResized(ComponentEvent e) {
		gFlag = true;
		jdesktoppaneSetPreferredSize(1);
	}
	
	public void componentMoved(ComponentEvent e) {
		gFlag = true;
		jdesktoppaneSetPreferredSize(1);
		// Repaints the scroll pane right away rather than waiting for a queued repaint.
		jscrollpane.paintAll(jscrollpane.getGraphics());
	}
	
	public void componentShown(ComponentEvent e) {
		gFlag = true;
	}
	
	public void componentHidden(ComponentEvent e) {
		gFlag = false;
	}

	// InternalFrameListener
	public void internalFrameOpened(InternalFrameEvent e) {
		gFlag = true;
	}
	
	public void internalFrameClosing(InternalFrameEvent e) {}
	
	public void internalFrameClosed(InternalFrameEvent e) {}
	
	public void internalFrameIconified(InternalFrameEvent e) {
		gFlag = false;
	}
	
	public void internalFrameDeiconified(InternalFrameEvent e) {
		gFlag = true;
	}
	
	public void internalFrameActivated(InternalFrameEvent e) {
		gFlag = true;
	}
	
	public void internalFrameDeactivated(InternalFrameEvent e) {
		gFlag = true;
	}

	// ClipboardOwner
	public void lostOwnership(Clipboard clipboard, Transferable contents) {}

	// WindowListener
	public void windowOpened(WindowEvent e) {}
	
	public void windowClosing(WindowEvent e) {
		if (e.getComponent() == this) {
			// bootOption 0 asks and then ends the whole JVM. Any other value only hides this
			// window.
			if (bootOption == 0) {
				if (Utils.showQuestionMessage(this,
				    "JFractal を終了しますか？") == JOptionPane.OK_OPTION) {
					// This clears the field only; System.exit ends any running thread.
					if (mainThread!=null) mainThread = null;
					System.exit(0);
				} else {
					statusJToolBar.drawStatus(199);
				}
			} else {
				setVisible(false);
			}
		}
	}
	
	public void windowClosed(WindowEvent e) {}
	
	public void windowIconified(WindowEvent e) {}
	
	public void windowDeiconified(WindowEvent e) {}
	
	public void windowActivated(WindowEvent e) {}
	
	public void windowDeactivated(WindowEvent e) {}

	// (メソッド)
	public void jdesktoppaneSetPreferredSize(int denominator) {
		// The right and bottom edges of whichever internal frame reaches furthest, divided by
		// denominator. Example: frames ending at 710 and 1020 give width 1020 for denominator 1. A
		// denominator of 0 throws ArithmeticException.
		int width =
			(pictureJInternalFrame.getX() + pictureJInternalFrame.getWidth() >=
			 dataJInternalFrame.getX() + dataJInternalFrame.getWidth()) ?
			 (pictureJInternalFrame.getX() + pictureJInternalFrame.getWidth()) :
			 (dataJInternalFrame.getX() + dataJInternalFrame.getWidth());
		int height =
			(pictureJInternalFrame.getY() + pictureJInternalFrame.getHeight() >=
			 dataJInternalFrame.getY() + dataJInternalFrame.getHeight()) ?
			 (pictureJInternalFrame.getY() + pictureJInternalFrame.getHeight()) :
			 (dataJInternalFrame.getY() + dataJInternalFrame.getHeight());
		jdesktoppane.setPreferredSize(new Dimension(
			width/denominator,
			height/denominator));
	}
}
