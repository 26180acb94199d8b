/*
 * Turns mouse input on the picture panel into changes to the shared MainJFrame state and its
 * dialogs. The picture is a W_W by W_H area at offset SCW,SCH, with margins of that width and
 * height around it. Clicks in those margins shift the view origin wx0/wy0. A box pressed, dragged
 * and released inside the picture recentres and rescales the view through mf. Presses, drags and
 * releases share the x1/y1/x2/y2 corner fields and the frame's mouseClickedOption, so a box begun
 * in mousePressed is previewed in mouseDragged and applied in mouseReleased. When the sound,
 * triple, cellular or tile flags are set, releases instead store cell indices, found by dividing
 * pixel offsets by the cell size from Utils.getI, into the matching dialog.
 */
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

/**
 * Drawing panel for the picture. It turns mouse input into view changes: edge clicks pan, and a
 * drag box inside the picture zooms or selects a cell range for the sound and triple dialogs; a
 * click picks a cell for the cellular and tile dialogs. mouseClickedOption is 1 while a box is being dragged and 0 otherwise.
 */
public class PictureJPanel extends JPanel implements MouseListener, MouseMotionListener {
	private static final long serialVersionUID = 1L;
    /**
     * Frame that owns the view geometry, view origin and scale, flags and dialogs; every handler
     * reads the layout from it again on each event, so a resized layout takes effect immediately.
     */
    MainJFrame mainJFrame;
    /**
     * Corners of the current box in panel pixels: x1/y1 come from the press and x2/y2 from the
     * latest drag or release, each clamped to the picture area before use.
     */
    protected int x1 = 0;
	protected int x2 = 0;
	protected int y1 = 0;
	protected int y2 = 0;
	/**
	 * The panel registers itself as both its mouse and motion listener, so all handling below runs
	 * on the event thread against the frame's shared fields.
	 */
	public PictureJPanel(MainJFrame mainJFrame) {
	        super();
	        this.mainJFrame = mainJFrame;
	        setBackground(Utils.B_C);
	        addMouseListener(this);
	        addMouseMotionListener(this);
	}
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		// Publishes the panel's Graphics as mainJFrame.g, which the drag and release handlers draw
		// box rectangles on directly, outside of painting.
		mainJFrame.g = getGraphics();
		// Before the frame has built offImage, only the background is painted.
		if (mainJFrame.offImage != null) {
			g.drawImage(mainJFrame.offImage,0,0,this);
		}
	}
	@Override
	public void mouseClicked(MouseEvent e) {
    	int W_W = mainJFrame.W_W;
    	int W_H = mainJFrame.W_H;
    	int SCW = mainJFrame.SCW;
    	int SCH = mainJFrame.SCH;
    	int h = mainJFrame.h;
		// Clicks inside the picture end here with no action, because the press and release
		// handlers own that area.
		if (SCW <= e.getX() && e.getX() < SCW + W_W && SCH <= e.getY() && e.getY() < SCH + W_H && 
			(mainJFrame.mainThreadOption == 2 || mainJFrame.mainThreadOption == 10)) {
		} else if (SCW + mainJFrame.W_W / 8 <= e.getX() && e.getX() < SCW + W_W * 7 / 8 && 
			0 <= e.getY() && e.getY() < SCH && (mainJFrame.mainThreadOption == 2 || mainJFrame.mainThreadOption == 10)) {
			// The undo entry is pushed before wy0 changes, so undo restores the view as it was
			// before this pan. Top band, middle three quarters of the width: wy0 grows. This
			// matches mouseReleased, which lowers wy0 as pixel y grows downward.
			mainJFrame.undoDataPush();
			mainJFrame.wy0 += (W_W / 8) / (h * mainJFrame.mf);
			mainJFrame.undoPicture();
			mainJFrame.feedBackChangedData();
			mainJFrame.menuSet(3);
			mainJFrame.dataJTextArea.drawData(0);
			mainJFrame.statusJToolBar.drawStatus(720);
			mainJFrame.calculationFlag = true;
		} else if (SCW + W_W / 8 <= e.getX() && e.getX() < SCW + W_W * 7 / 8 && 
			SCH + W_H <= e.getY() && e.getY() < SCH + W_H + SCH && (mainJFrame.mainThreadOption == 2 || mainJFrame.mainThreadOption == 10)) {
			// Bottom band, middle three quarters of the width: pans the other way by lowering wy0.
			mainJFrame.undoDataPush();
			mainJFrame.wy0 -= (W_W / 8) / (h * mainJFrame.mf);
			mainJFrame.undoPicture();
			mainJFrame.feedBackChangedData();
			mainJFrame.menuSet(3);
			mainJFrame.dataJTextArea.drawData(0);
			mainJFrame.statusJToolBar.drawStatus(720);
			mainJFrame.calculationFlag = true;
		} else if (0 <= e.getX() && e.getX() < SCW && 
			SCH + W_H / 6 <= e.getY() && e.getY() < SCH + W_H * 5 / 6 && (mainJFrame.mainThreadOption == 2 || mainJFrame.mainThreadOption == 10)) {
			// Left band, middle four sixths of the height: lowers wx0.
			mainJFrame.undoDataPush();
			mainJFrame.wx0 -= (W_W / 8) / (h * mainJFrame.mf);
			mainJFrame.undoPicture();
			mainJFrame.feedBackChangedData();
			mainJFrame.menuSet(3);
			mainJFrame.dataJTextArea.drawData(0);
			mainJFrame.statusJToolBar.drawStatus(720);
			mainJFrame.calculationFlag = true;
		} else if (SCW + W_W <= e.getX() && e.getX() < SCW + W_W + SCW && 
			SCH + W_H / 6 <= e.getY() && e.getY() < SCH + W_H * 5 / 6 && (mainJFrame.mainThreadOption == 2 || mainJFrame.mainThreadOption == 10)) {
			// Right band, middle four sixths of the height: raises wx0.
			mainJFrame.undoDataPush();
			mainJFrame.wx0 += (W_W / 8) / (h * mainJFrame.mf);
			mainJFrame.undoPicture();
			mainJFrame.feedBackChangedData();
			mainJFrame.menuSet(3);
			mainJFrame.dataJTextArea.drawData(0);
			mainJFrame.statusJToolBar.drawStatus(720);
			mainJFrame.calculationFlag = true;
		} else if (((0 <= e.getX() && e.getX() < SCW + W_W / 8 && 0 <= e.getY() && e.getY() < SCH) || 
			(0 <= e.getX() && e.getX() < SCW && 0 <= e.getY() && e.getY() < SCH + W_H / 6)) && 
			(mainJFrame.mainThreadOption == 2 || mainJFrame.mainThreadOption == 10)) {
			// Top-left corner, an L shape made of the top band left of W_W/8 plus the left band
			// above the first sixth of the height: pans diagonally on both axes at once.
			mainJFrame.undoDataPush();
			mainJFrame.wx0 -= (W_W / 8) / (h * mainJFrame.mf);
			mainJFrame.wy0 += (W_W / 8) / (h * mainJFrame.mf);
			mainJFrame.undoPicture();
			mainJFrame.feedBackChangedData();
			mainJFrame.menuSet(3);
			mainJFrame.dataJTextArea.drawData(0);
			mainJFrame.statusJToolBar.drawStatus(720);
			mainJFrame.calculationFlag = true;
		} else if (((SCW + W_W * 7 / 8 <= e.getX() && e.getX() < SCW + W_W + SCW && 0 <= e.getY() && e.getY() < SCH) || 
			(SCW + W_W <= e.getX() && e.getX() < SCW + W_W + SCW && 0 <= e.getY() && e.getY() < SCH + W_H / 6)) && 
			(mainJFrame.mainThreadOption == 2 || mainJFrame.mainThreadOption == 10)) {
			// Top-right corner, mirrored from the top-left one: wx0 and wy0 both grow.
			mainJFrame.undoDataPush();
			mainJFrame.wx0 += (W_W / 8) / (h * mainJFrame.mf);
			mainJFrame.wy0 += (W_W / 8) / (h * mainJFrame.mf);
			mainJFrame.undoPicture();
			mainJFrame.feedBackChangedData();
			mainJFrame.menuSet(3);
			mainJFrame.dataJTextArea.drawData(0);
			mainJFrame.statusJToolBar.drawStatus(720);
			mainJFrame.calculationFlag = true;
		} else if (((0 <= e.getX() && e.getX() < SCW + W_W / 8 && SCH + W_H <= e.getY() && e.getY() < SCH + W_H + SCH) || 
			(0 <= e.getX() && e.getX() < SCW && SCH + W_H * 5 / 6 <= e.getY() && e.getY() < SCH + W_H + SCH)) && 
			(mainJFrame.mainThreadOption == 2 || mainJFrame.mainThreadOption == 10)) {
			// Bottom-left corner: wx0 and wy0 both fall.
			mainJFrame.undoDataPush();
			mainJFrame.wx0 -= (W_W / 8) / (h * mainJFrame.mf);
			mainJFrame.wy0 -= (W_W / 8) / (h * mainJFrame.mf);
			mainJFrame.undoPicture();
			mainJFrame.feedBackChangedData();
			mainJFrame.menuSet(3);
			mainJFrame.dataJTextArea.drawData(0);
			mainJFrame.statusJToolBar.drawStatus(720);
			mainJFrame.calculationFlag = true;
		} else if (((SCW + W_W * 7 / 8 <= e.getX() && e.getX() < SCW + W_W + SCW && SCH + W_H <= e.getY() && e.getY() <= SCH + W_H + SCH) || 
			(SCW + W_W <= e.getX() && e.getX() < SCW + W_W + SCW && SCH + W_H * 5 / 6 <= e.getY() && e.getY() < SCH + W_H + SCH)) && 
			(mainJFrame.mainThreadOption == 2 || mainJFrame.mainThreadOption == 10)) {
			// Bottom-right corner: wx0 grows and wy0 falls.
			mainJFrame.undoDataPush();
			mainJFrame.wx0 += (W_W / 8) / (h * mainJFrame.mf);
			mainJFrame.wy0 -= (W_W / 8) / (h * mainJFrame.mf);
			mainJFrame.undoPicture();
			mainJFrame.feedBackChangedData();
			mainJFrame.menuSet(3);
			mainJFrame.dataJTextArea.drawData(0);
			mainJFrame.statusJToolBar.drawStatus(720);
			mainJFrame.calculationFlag = true;
		}
	}
	@Override
	public void mouseEntered(MouseEvent e) {
	}
	@Override
	public void mouseExited(MouseEvent e) {
	}
	@Override
	public void mousePressed(MouseEvent e) {
    	int W_W = mainJFrame.W_W;
    	int W_H = mainJFrame.W_H;
    	int SCW = mainJFrame.SCW;
    	int SCH = mainJFrame.SCH;
		// A zoom box starts only when none is already in progress, so a second press during a drag
		// cannot move the first corner.
		if (SCW <= e.getX() && e.getX() < SCW + W_W && SCH <= e.getY() && e.getY() < SCH + W_H && 
			(mainJFrame.mainThreadOption == 2 || mainJFrame.mainThreadOption == 10) && mainJFrame.mouseClickedOption == 0) {
			x1 = e.getX();
			// The branch test already keeps x1 and y1 inside the picture, so these clamps never
			// change them here.
			if (x1 < SCW) {
				x1 = SCW;
			} else if (x1 >= SCW + W_W) {
				x1 = SCW + W_W - 1;
			}
			y1 = e.getY();
			if (y1 < SCH) {
				y1 = SCH;
			} else if (y1 >= SCH + W_H) {
				y1 = SCH + W_H - 1;
			}
			// Marks a zoom box in progress, which mouseDragged and mouseReleased check before
			// acting.
			mainJFrame.mouseClickedOption = 1;
		} else {
			// For the sound and triple dialogs the start corner is recorded even for a press in
			// the margin, snapped to the nearest edge pixel. mouseClickedOption stays 0 until
			// mouseDragged raises it, so a press with no drag still counts as a click on release.
			if ((mainJFrame.soundFlag || mainJFrame.tripleFlag) && mainJFrame.mouseClickedOption == 0) {
				x1 = e.getX();
				if (x1 < SCW) {
					x1 = SCW;
				} else if (x1 >= SCW + W_W) {
					x1 = SCW + W_W - 1;
				}
				y1 = e.getY();
				if (y1 < SCH) {
					y1 = SCH;
				} else if (y1 >= SCH + W_H) {
					y1 = SCH + W_H - 1;
				}
			}
		}
	}
	@Override
	public void mouseReleased(MouseEvent e) {
    	int W_W = mainJFrame.W_W;
    	int W_H = mainJFrame.W_H;
    	int SCW = mainJFrame.SCW;
    	int SCH = mainJFrame.SCH;
    	int h = mainJFrame.h;
		// A zoom box is applied only when the release lands inside the picture. The case where it
		// does not is handled by the next branch.
		if (SCW <= e.getX() && e.getX() < SCW + W_W && SCH <= e.getY() && e.getY() < SCH + W_H && 
			(mainJFrame.mainThreadOption == 2 || mainJFrame.mainThreadOption == 10) && mainJFrame.mouseClickedOption == 1) {
			x2 = e.getX();
			if (x2 < SCW) {
				x2 = SCW;
			} else if (x2 >= SCW + W_W) {
				x2 = SCW + W_W - 1;
			}
			y2 = e.getY();
			if (y2 < SCH) {
				y2 = SCH;
			} else if (y2 >= SCH + W_H) {
				y2 = SCH + W_H - 1;
			}
			// The undo entry is pushed before wx0, wy0 and mf change, so one undo step reverts
			// both the shift and the scale.
			mainJFrame.undoDataPush();
			// Recentres on the box middle: the midpoint of the pixel span minus the picture
			// centre, divided by the old scale. The shift must be computed before mf changes,
			// because the box was drawn at that scale. Example: SCW = 10, W_W = 800, x1 = 100, x2
			// = 199 gives 150 - 410 = -260, so wx0 falls by 260/(h*mf).
			mainJFrame.wx0 += ((x1 + x2 + 1) / 2.0 - (SCW + W_W / 2)) / (h * mainJFrame.mf);
			// Pixel y grows downward, so the vertical shift is subtracted.
			mainJFrame.wy0 -= ((y1 + y2 + 1) / 2.0 - (SCH + W_H / 2)) / (h * mainJFrame.mf);
			// Dragging right zooms in, dragging left zooms out
			if (x1 <= x2) {
				// Boxes whose height is at most 0.75 of their width scale by width, and taller
				// ones scale by height, so the whole box fills the picture. Example: a 200 by 100
				// box with W_W = 800 gives a ratio of 0.5, so mf is multiplied by 4.
				if ((double)(Math.abs(y2 - y1) + 1) / (Math.abs(x2 - x1) + 1) <= 0.75) {
					mainJFrame.mf = mainJFrame.mf * W_W / (Math.abs(x2 - x1) + 1);
				} else {
					mainJFrame.mf = mainJFrame.mf * W_H / (Math.abs(y2 - y1) + 1);
				}
			} else {
				// The zoom-out uses the inverse factor: a 200-pixel-wide leftward box with W_W =
				// 800 multiplies mf by 0.25.
				if ((double)(Math.abs(y2 - y1) + 1) / (Math.abs(x2 - x1) + 1) <= 0.75) {
					mainJFrame.mf = mainJFrame.mf * (Math.abs(x2 - x1) + 1) / W_W;
				} else {
					mainJFrame.mf = mainJFrame.mf * (Math.abs(y2 - y1) + 1) / W_H;
				}
			}
			mainJFrame.undoPicture();
			mainJFrame.menuSet(3);
			mainJFrame.dataJTextArea.drawData(0);
			mainJFrame.statusJToolBar.drawStatus(710);
			mainJFrame.feedBackChangedData();
			// Clearing the flag lets the next press start a fresh box.
			mainJFrame.mouseClickedOption = 0;
			mainJFrame.calculationFlag = true;
		} else if ((mainJFrame.mainThreadOption == 2 || mainJFrame.mainThreadOption == 10) && mainJFrame.mouseClickedOption == 1) {
			// A zoom box released outside the picture is dropped, so the next press starts a new one.
			mainJFrame.mouseClickedOption = 0;
			repaint();
		} else {
			if (mainJFrame.soundFlag) {
	        	int renderingQualityOption = mainJFrame.renderingQualityOption;
				// i is the cell size in pixels for the current rendering quality. Cell j covers
				// pixels SCW+j*i through SCW+j*i+i-1, and rows work the same way from SCH.
				int i = Utils.getI(renderingQualityOption);
				int j = 0;
				int jMin = mainJFrame.soundJDialog.jMin;
				int jMax = mainJFrame.soundJDialog.jMax;
				int k = 0;
				int kMin = mainJFrame.soundJDialog.kMin;
				int kMax = mainJFrame.soundJDialog.kMax;
				// A value of 1 here means mouseDragged turned this press into a sound-range box
				// rather than a click.
				if (mainJFrame.mouseClickedOption == 1) {
					x2 = e.getX();
					if (x2 < SCW) {
						x2 = SCW;
					} else if (x2 >= SCW + W_W) {
						x2 = SCW + W_W - 1;
					}
					y2 = e.getY();
					if (y2 < SCH) {
						y2 = SCH;
					} else if (y2 >= SCH + W_H) {
						y2 = SCH + W_H - 1;
					}
					// Copies the picture area back from tmpImage on both the screen and the
					// offscreen image, erasing the drag previews before the final box is drawn.
					mainJFrame.g.drawImage(mainJFrame.tmpImage, SCW, SCH, SCW+W_W, SCH+W_H, SCW, SCH, SCW+W_W, SCH+W_H, this);
					mainJFrame.offg.drawImage(mainJFrame.tmpImage, SCW, SCH, SCW+W_W, SCH+W_H, SCW, SCH, SCW+W_W, SCH+W_H, this);
					if (x1 <= x2) {
						// The range is half-open: jMin is x1's cell and jMax is one past x2's
						// cell. Example: i = 4, SCW = 10, x1 = 18, x2 = 29 gives jMin = 2 and jMax
						// = 5, covering cells 2 to 4. Rows use min and max because the drag may go
						// upward.
						jMin = (x1 - SCW) / i;
						jMax = (x2 - SCW) / i + 1;
						kMin = (Math.min(y1, y2) - SCH) / i;
						kMax = (Math.max(y1, y2) - SCH) / i + 1;
						// The rectangle is snapped to cell edges and drawn twice, an outer A1C
						// outline and an inner A2C outline inset by one pixel, onto both screen
						// and offscreen graphics so it survives repaints.
						int x1_tmp = SCW + jMin * i;
						int x2_tmp = SCW + (jMax - 1) * i + (i - 1);
						int y1_tmp = SCH + kMin * i;
						int y2_tmp = SCH + (kMax - 1) * i + (i - 1);
						Utils.drawDrawRect(mainJFrame.g, mainJFrame.offg, Math.min(x1_tmp, x2_tmp), Math.min(y1_tmp, y2_tmp), 
								Math.abs(x2_tmp - x1_tmp), Math.abs(y2_tmp - y1_tmp), Utils.A1C);
						Utils.drawDrawRect(mainJFrame.g, mainJFrame.offg, Math.min(x1_tmp, x2_tmp) + 1, Math.min(y1_tmp, y2_tmp) + 1, 
								Math.abs(x2_tmp - x1_tmp) - 2, Math.abs(y2_tmp - y1_tmp) - 2, Utils.A2C);
					} else {
						// A leftward drag selects nothing and restores the dialog's default range,
						// and no rectangle is drawn.
						jMin = mainJFrame.soundJDialog.jMinDefault;
						jMax = mainJFrame.soundJDialog.jMaxDefault;
						kMin = mainJFrame.soundJDialog.kMinDefault;
						kMax = mainJFrame.soundJDialog.kMaxDefault;
					}
					mainJFrame.soundJDialog.jMin = jMin;
					mainJFrame.soundJDialog.jMax = jMax;
					mainJFrame.soundJDialog.kMin = kMin;
					mainJFrame.soundJDialog.kMax = kMax;
					// While the sound thread exists, the play position restarts at the first cell
					// of the new range for directions 0 and 2, or at the last cell for 1 and 3.
					if (mainJFrame.soundJDialog.soundThread != null) {
						if (mainJFrame.soundJDialog.soundDirectionOption == 0 || mainJFrame.soundJDialog.soundDirectionOption == 2) {
							j = jMin;
							k = kMin;
						} else if (mainJFrame.soundJDialog.soundDirectionOption == 1 || mainJFrame.soundJDialog.soundDirectionOption == 3) {
							j = jMax - 1;
							k = kMax - 1;
						}
						mainJFrame.soundJDialog.j = j;
						mainJFrame.soundJDialog.k = k;
						// Directions 0 and 1 track the column and 2 and 3 track the row. The bar
						// and slider take the pixel position j*i+1 or k*i+1 of that cell.
						if (mainJFrame.soundJDialog.soundDirectionOption == 0 || mainJFrame.soundJDialog.soundDirectionOption == 1) {
							mainJFrame.soundJDialog.mainJProgressBar.setValue(j * i + 1);
							mainJFrame.soundJDialog.mainJSlider.setValue(j * i + 1);
						} else if (mainJFrame.soundJDialog.soundDirectionOption == 2 || mainJFrame.soundJDialog.soundDirectionOption == 3) {
							mainJFrame.soundJDialog.mainJProgressBar.setValue(k * i + 1);
							mainJFrame.soundJDialog.mainJSlider.setValue(k * i + 1);
						}
					}
					mainJFrame.soundJDialog.jkFlag = true;
					mainJFrame.mouseClickedOption = 0;
				} else {
	        		// A plain click inside the current range while the sound thread runs moves the
	        		// play position to the clicked cell. Clicks outside the range are ignored.
	        		if (mainJFrame.soundJDialog.soundThread != null && mainJFrame.mouseClickedOption == 0) {
						if (SCW + jMin * i <= e.getX() && e.getX() < SCW + jMax * i && 
							SCH + kMin * i <= e.getY() && e.getY() < SCH + kMax * i) {
							if (mainJFrame.soundJDialog.soundDirectionOption == 0 || mainJFrame.soundJDialog.soundDirectionOption == 1) {
								j = (e.getX() - SCW) / i;
								mainJFrame.soundJDialog.mainJProgressBar.setValue(j * i + 1);
								mainJFrame.soundJDialog.mainJSlider.setValue(j * i + 1);
								k = (e.getY() - SCH) / i;
							} else if (mainJFrame.soundJDialog.soundDirectionOption == 2 || mainJFrame.soundJDialog.soundDirectionOption == 3) {
								k = (e.getY() - SCH) / i;
								mainJFrame.soundJDialog.mainJProgressBar.setValue(k * i + 1);
								mainJFrame.soundJDialog.mainJSlider.setValue(k * i + 1);
								j = (e.getX() - SCW) / i;
							}
							mainJFrame.soundJDialog.j = j;
							mainJFrame.soundJDialog.k = k;
							mainJFrame.soundJDialog.jkFlag = true;
							repaint();
						}
					}
				}
			} else {
				// Same range computation, reset to defaults and rectangle drawing as the sound
				// branch, but no play position is updated. mouseDragged only starts a triple box
				// while tripleThread is null.
				if (mainJFrame.tripleFlag && mainJFrame.mouseClickedOption == 1) {
		        	int renderingQualityOption = mainJFrame.renderingQualityOption;
					int i = Utils.getI(renderingQualityOption);
					int jMin = mainJFrame.tripleJDialog.jMin;
					int jMax = mainJFrame.tripleJDialog.jMax;
					int kMin = mainJFrame.tripleJDialog.kMin;
					int kMax = mainJFrame.tripleJDialog.kMax;
					x2 = e.getX();
					if (x2 < SCW) {
						x2 = SCW;
					} else if (x2 >= SCW + W_W) {
						x2 = SCW + W_W - 1;
					}
					y2 = e.getY();
					if (y2 < SCH) {
						y2 = SCH;
					} else if (y2 >= SCH + W_H) {
						y2 = SCH + W_H - 1;
					}
					mainJFrame.g.drawImage(mainJFrame.tmpImage, SCW, SCH, SCW+W_W, SCH+W_H, SCW, SCH, SCW+W_W, SCH+W_H, this);
					mainJFrame.offg.drawImage(mainJFrame.tmpImage, SCW, SCH, SCW+W_W, SCH+W_H, SCW, SCH, SCW+W_W, SCH+W_H, this);
					if (x1 <= x2) {
						jMin = (x1 - SCW) / i;
						jMax = (x2 - SCW) / i + 1;
						kMin = (Math.min(y1, y2) - SCH) / i;
						kMax = (Math.max(y1, y2) - SCH) / i + 1;
						int x1_tmp = SCW + jMin * i;
						int x2_tmp = SCW + (jMax - 1) * i + (i - 1);
						int y1_tmp = SCH + kMin * i;
						int y2_tmp = SCH + (kMax - 1) * i + (i - 1);
						Utils.drawDrawRect(mainJFrame.g, mainJFrame.offg, Math.min(x1_tmp, x2_tmp), Math.min(y1_tmp, y2_tmp), 
							Math.abs(x2_tmp - x1_tmp), Math.abs(y2_tmp - y1_tmp), Utils.A1C);
						Utils.drawDrawRect(mainJFrame.g, mainJFrame.offg, Math.min(x1_tmp, x2_tmp) + 1, Math.min(y1_tmp, y2_tmp) + 1, 
							Math.abs(x2_tmp - x1_tmp) - 2, Math.abs(y2_tmp - y1_tmp) - 2, Utils.A2C);
					} else {
						jMin = mainJFrame.tripleJDialog.jMinDefault;
						jMax = mainJFrame.tripleJDialog.jMaxDefault;
						kMin = mainJFrame.tripleJDialog.kMinDefault;
						kMax = mainJFrame.tripleJDialog.kMaxDefault;
					}
					mainJFrame.tripleJDialog.jMin = jMin;
					mainJFrame.tripleJDialog.jMax = jMax;
					mainJFrame.tripleJDialog.kMin = kMin;
					mainJFrame.tripleJDialog.kMax = kMax;
					mainJFrame.mouseClickedOption = 0;
				} else {
					if (mainJFrame.cellularAutomataFlag) {
			        	int renderingQualityOption = mainJFrame.renderingQualityOption;
						int i = Utils.getI(renderingQualityOption);
						int j = 0;
						int jMin = mainJFrame.cellularAutomataJDialog.jMin;
						int jMax = mainJFrame.cellularAutomataJDialog.jMax;
						int k = 0;
						int kMin = mainJFrame.cellularAutomataJDialog.kMin;
						int kMax = mainJFrame.cellularAutomataJDialog.kMax;
						int mm = 0;
						// A click on a cell inside the range stores that cell and sets breakOption
						// to 2. A click anywhere left or right of the picture stores a row index m
						// and sets breakOption to 1.
						if (mainJFrame.cellularAutomataJDialog.cellularAutomataThread != null && mainJFrame.mouseClickedOption == 0) {
							if (SCW + jMin * i <= e.getX() && e.getX() < SCW + jMax * i && 
								SCH + kMin * i <= e.getY() && e.getY() < SCH + kMax * i) {
								j = (e.getX() - SCW) / i;
								k = (e.getY() - SCH) / i;
								mainJFrame.cellularAutomataJDialog.j = j;
								mainJFrame.cellularAutomataJDialog.k = k;
								mainJFrame.cellularAutomataJDialog.breakOption = 2;
								repaint();
							} else if (e.getX() < SCW || e.getX() >= SCW + W_W) {
								// The row comes from y alone, clamped to the picture height.
								// Example: a click above the picture gives mm = 0, so m = 0. With
								// W_H = 600 and i = 4, a click far below gives mm = 599 and m =
								// 149.
								mm = e.getY() - SCH;
								if (mm < 0) {
									mm = 0;
								} else if (mm >= W_H) {
									mm = W_H - 1;
								}
								mainJFrame.cellularAutomataJDialog.m = mm / i;
								mainJFrame.cellularAutomataJDialog.breakOption = 1;
								repaint();
							}
						}
					} else {
						if (mainJFrame.tileAutomataFlag) {
				        	int renderingQualityOption = mainJFrame.renderingQualityOption;
							int i = Utils.getI(renderingQualityOption);
							int j = 0;
							int jMin = mainJFrame.tileAutomataJDialog.jMin;
							int jMax = mainJFrame.tileAutomataJDialog.jMax;
							int k = 0;
							int kMin = mainJFrame.tileAutomataJDialog.kMin;
							int kMax = mainJFrame.tileAutomataJDialog.kMax;
							// A click on a cell inside the current range stores it and raises
							// breakFlag. Clicks elsewhere are ignored.
							if (mainJFrame.tileAutomataJDialog.tileAutomataThread != null && mainJFrame.mouseClickedOption == 0) {
								if (SCW + jMin * i <= e.getX() && e.getX() < SCW + jMax * i && 
									SCH + kMin * i <= e.getY() && e.getY() < SCH + kMax * i) {
									j = (e.getX() - SCW) / i;
									k = (e.getY() - SCH) / i;
									mainJFrame.tileAutomataJDialog.j = j;
									mainJFrame.tileAutomataJDialog.k = k;
									mainJFrame.tileAutomataJDialog.breakFlag = true;
									repaint();
								}
							}
						}
					}
				}
			}
		}
	}
	@Override
	public void mouseDragged(MouseEvent e) {
    	int W_W = mainJFrame.W_W;
    	int W_H = mainJFrame.W_H;
    	int SCW = mainJFrame.SCW;
    	int SCH = mainJFrame.SCH;
    	int renderingQualityOption = mainJFrame.renderingQualityOption;
        int i = Utils.getI(renderingQualityOption);
		// Previews the zoom box only while one was started by mousePressed and the pointer stays
		// inside the picture. The rectangles pass null for the offscreen graphics, so the preview
		// is drawn on the screen Graphics and not into offImage.
		if (SCW <= e.getX() && e.getX() < SCW + W_W && SCH <= e.getY() && e.getY() < SCH + W_H && 
			(mainJFrame.mainThreadOption == 2 || mainJFrame.mainThreadOption == 10) && mainJFrame.mouseClickedOption == 1) {
			repaint();
			x2 = e.getX();
			if (x2 < SCW) {
				x2 = SCW;
			} else if (x2 >= SCW + W_W) {
				x2 = SCW + W_W - 1;
			}
			y2 = e.getY();
			if (y2 < SCH) {
				y2 = SCH;
			} else if (y2 >= SCH + W_H) {
				y2 = SCH + W_H - 1;
			}
			// The box snaps to the cell grid: the start corner rounds down to its cell's first
			// pixel and the end corner extends to its cell's last pixel. Example: i = 4, SCW = 10,
			// x2 = 27 gives 10 + 4*4 + 3 = 29.
			int x1_tmp = SCW + ((x1 - SCW) / i) * i;
			int x2_tmp = SCW + ((x2 - SCW) / i) * i + (i - 1);
			int y1_tmp = SCH + ((y1 - SCH) / i) * i;
			int y2_tmp = SCH + ((y2 - SCH) / i) * i + (i - 1);
			Utils.drawDrawRect(mainJFrame.g, null, Math.min(x1_tmp, x2_tmp), Math.min(y1_tmp, y2_tmp), 
				Math.abs(x2_tmp - x1_tmp), Math.abs(y2_tmp - y1_tmp), Utils.A1C);
			Utils.drawDrawRect(mainJFrame.g, null, Math.min(x1_tmp, x2_tmp) + 1, Math.min(y1_tmp, y2_tmp) + 1, 
				Math.abs(x2_tmp - x1_tmp) - 2, Math.abs(y2_tmp - y1_tmp) - 2, Utils.A2C);
		} else {
			// Sound always accepts a range drag, but triple only does so while its thread is null.
			// Raising mouseClickedOption here is what makes mouseReleased treat the gesture as a
			// box.
			if (mainJFrame.soundFlag || 
				(mainJFrame.tripleFlag && mainJFrame.tripleJDialog.tripleThread == null)) {
				mainJFrame.mouseClickedOption = 1;
				repaint();
				x2 = e.getX();
				if (x2 < SCW) {
					x2 = SCW;
				} else if (x2 >= SCW + W_W) {
					x2 = SCW + W_W - 1;
				}
				y2 = e.getY();
				if (y2 < SCH) {
					y2 = SCH;
				} else if (y2 >= SCH + W_H) {
					y2 = SCH + W_H - 1;
				}
				int x1_tmp = SCW + ((x1 - SCW) / i) * i;
				int x2_tmp = SCW + ((x2 - SCW) / i) * i + (i - 1);
				int y1_tmp = SCH + ((y1 - SCH) / i) * i;
				int y2_tmp = SCH + ((y2 - SCH) / i) * i + (i - 1);
				Utils.drawDrawRect(mainJFrame.g, null, Math.min(x1_tmp, x2_tmp), Math.min(y1_tmp, y2_tmp), 
					Math.abs(x2_tmp - x1_tmp), Math.abs(y2_tmp - y1_tmp), Utils.A1C);
				Utils.drawDrawRect(mainJFrame.g, null, Math.min(x1_tmp, x2_tmp) + 1, Math.min(y1_tmp, y2_tmp) + 1, 
					Math.abs(x2_tmp - x1_tmp) - 2, Math.abs(y2_tmp - y1_tmp) - 2, Utils.A2C);
			}
		}
	}
	@Override
	public void mouseMoved(MouseEvent e) {
	}
}
