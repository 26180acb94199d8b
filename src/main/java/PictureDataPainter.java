/*
 * Prints one page that holds either an image or the text of the main frame's data area. Depending
 * on the option, the first constructor captures the main frame's view size and source offset or a
 * dialog's off-screen image, and the second takes a ready image. print then draws the selected
 * source at the page's imageable origin.
 */
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * 画像とデータを印刷するクラス。
 *
 */
public class PictureDataPainter extends Component implements Printable {
	private static final long serialVersionUID = 1L;

	private MainJFrame mainJFrame;
	private int option;

	private int W_W;
	private int W_H;
	private int SCW;
	private int SCH;

	private BufferedImage tmpImage;
	private Image offImage;

	/**
	 * メイン・フレームの画像またはデータを印刷するためのコンストラクタ。
	 * 
	 */
	public PictureDataPainter(MainJFrame mainJFrame, int option) {
		this.mainJFrame = mainJFrame;
		this.option = option;

		W_W = mainJFrame.W_W;
		W_H = mainJFrame.W_H;
		SCW = mainJFrame.SCW;
		SCH = mainJFrame.SCH;

		// Option 4 captures no image here, because dataPrint reads the text area at print time.
		if (option == 0) {
			tmpImage = mainJFrame.tmpImage;
		} else if (option == 1) {
			offImage = mainJFrame.tripleJDialog.offImage;
		} else if (option == 2) {
			offImage = mainJFrame.cellularAutomataJDialog.offImage;
		} else if (option == 3) {
			offImage = mainJFrame.tileAutomataJDialog.offImage;
		}
	}

	/**
	 * 指定された画像を印刷するためのコンストラクタ。
	 * 
	 */
	public PictureDataPainter(BufferedImage image, int option) {
		// This constructor leaves mainJFrame unset, so case 5 is the only print case that reads
		// tmpImage alone and no frame state.
		tmpImage = image;
		this.option = option;
	}

	@Override
	public int print(Graphics g, PageFormat fmt, int pageIndex) {
		// Page indexes start at 0, so only index 0 prints.
		if (pageIndex > 0) {
			return Printable.NO_SUCH_PAGE; // ページ１だけ
		}
		double ix = fmt.getImageableX();
		double iy = fmt.getImageableY();

		int width;
		int height;

		switch (option) {
		case 0:
			// Copies the W_W by W_H region that starts at SCW, SCH in tmpImage. The source and
			// target rectangles are the same size, so the image is drawn unscaled.
			g.drawImage(tmpImage, (int) ix, (int) iy, (int) ix + W_W, (int) iy + W_H, SCW, SCH, SCW + W_W, SCH + W_H,
					this);
			break;

		case 1:
			width = mainJFrame.tripleJDialog.width;
			height = mainJFrame.tripleJDialog.height;
			g.drawImage(offImage, (int) ix, (int) iy, (int) ix + width, (int) iy + height, 0, 0, width, height, this);
			break;

		case 2:
			width = mainJFrame.cellularAutomataJDialog.width;
			height = mainJFrame.cellularAutomataJDialog.height;
			g.drawImage(offImage, (int) ix, (int) iy, (int) ix + width, (int) iy + height, 0, 0, width, height, this);
			break;

		case 3:
			width = mainJFrame.tileAutomataJDialog.width;
			height = mainJFrame.tileAutomataJDialog.height;
			g.drawImage(offImage, (int) ix, (int) iy, (int) ix + width, (int) iy + height, 0, 0, width, height, this);
			break;

		case 4:
			dataPrint(g, (int) ix, (int) iy);
			break;

		case 5:
			width = tmpImage.getWidth();
			height = tmpImage.getHeight();
			g.drawImage(tmpImage, (int) ix, (int) iy, (int) ix + width, (int) iy + height, 0, 0, width, height, this);
			break;
		}
		// An option without a case draws nothing but still reports the page as existing.
		return Printable.PAGE_EXISTS;
	}

	/**
	 * データを印刷・出力する。
	 *
	 * @param g グラフィックス・オブジェクト。
	 * @param x 印刷開始位置のＸ座標値。
	 * @param y 印刷開始位置のＹ座標値。
	 *
	 */
	public void dataPrint(Graphics g, int x, int y) {
		g.setColor(Utils.DFC);
		g.setFont(Utils.DPF);
		// Line advance in graphics units. y moves down before each line is drawn, so the first
		// baseline sits 16 below the given y.
		final int height = 16;

		try {
			String str = mainJFrame.dataJTextArea.getText();
			y += height;
			g.drawString("JFractal（フラクタル画像作成プログラム）データシート", x, y);
			y += height;
			g.drawString("", x, y);
			int startIdx = 0;
			int endIdx = 0;
			int len0 = str.length();
			int len = len0;
			char[] data = new char[len];

			str.getChars(0, len, data, 0);
			// Splits the text at each "\n" and draws one line per pass; len counts the characters
			// not yet consumed. For "ab\ncd" (len 5), the first pass draws "ab", so len becomes 2
			// and startIdx 3. The second pass finds no "\n", uses endIdx 5, draws "cd" and drops
			// len to -1. Empty lines move y down without drawing anything.
			while (len > 0) {
				y += height;
				endIdx = str.indexOf("\n", startIdx);

				if (endIdx == -1) {
					endIdx = len0;
				}

				if (endIdx > startIdx) {
					g.drawChars(data, startIdx, (endIdx - startIdx), x, y);
				}
				len -= endIdx - startIdx + 1;
				startIdx = endIdx + 1;
			}
		} catch (NullPointerException npe) {
			Utils.showErrorMessage(this, npe.getMessage());
		}
	}
}
