/*
 * Runs the main window of a fractal drawing program. It holds every drawing, color and option
 * setting as fields, shows the picture and a text data view in two internal frames, and handles
 * the menu and toolbar commands. actionPerformed stores the event source and passes control
 * through seven handlers, each of which matches that source by identity against its own items.
 * When a render completes or is stopped, complete or stop snapshots the fields as a Data record
 * for the record undo and redo stacks, while settings changes use a second pair of stacks. Startup
 * must call getProperty, setVisible, init, prepare, pack and dataWindowSet(0) in that order, as
 * main and the second constructor do.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.EmptyStackException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;
import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * The frame is its own window listener and the component and internal-frame listener of its two
 * internal frames, and it owns what it puts on the clipboard. It does not declare ActionListener,
 * so actionPerformed is a plain public method. Nearly every other class in the program receives
 * this frame and reads or writes its protected fields directly, so renaming or retyping a field
 * reaches beyond this file.
 */
public class MainJFrame extends JFrame implements ComponentListener, InternalFrameListener, ClipboardOwner, WindowListener {
	
	private static final long serialVersionUID = 1L;

	/**
	 * These 640 × 480 starting values last only until the first feedBackChangedData, which sets
	 * W_W and W_H from renderingSizeOption. With that option's default of 0 the drawing area
	 * becomes 320 × 240. F_W, F_H and h below are computed from the starting values when the
	 * object is built, and recomputed there too.
	 */
	protected int W_W = 640;								// 640[pixel] 320 x 2 = 640
	protected int W_H = 480;								// 480[pixel] 240 x 2 = 480
	/**
	 * SCW and SCH are the width of the band around the drawing area. paintPictureWindow draws
	 * corner diagonals and grid ticks in it, and undoPicture restores it from tmpImage. getPicture
	 * and the copy command cut it off, so saved and copied pictures are W_W × W_H.
	 */
	protected int SCW = 16;                 				// ScrollWidth
	protected int SCH = 16;                 				// ScrollHeight
	/**
	 * Frame size is band, plus area, plus band. With the 320 × 240 area set at startup this gives
	 * 16 + 320 + 16 = 352 by 16 + 240 + 16 = 272.
	 */
	protected int F_W = SCW + W_W + SCW;   	// FrameWidth   // 640 + 16 x 2 = 672
	protected int F_H = SCH + W_H + SCH;	// FrameHeight  // 480 + 16 x 2 = 512

	/**
	 * Width and height used when renderingSizeOption is 9. renderingSizeOptionalSet stores them
	 * only after checking that both are at least 8, and readDataFile and readDataXml take them
	 * from the file.
	 */
	protected int windowWidth = 1024;
	protected int windowHeight = 768;
	
	// Color Table
	protected int[][] pixels;

	/**
	 * The color table in use. feedBackChangedData builds a new one for color orders 0 to 9 and
	 * keeps this object for order 10, whose colors colorTableRead writes straight into
	 * ct.colorTable. Saving, the exports and redrawPicture all read ct.colorTable.
	 */
	protected ColorTable ct;
	
	/**
	 * csp is the step count, shown and used only when colorAssignmentOption is 4; binary files
	 * store it only then, and the readers put 2 in its place otherwise. cs is the color shift,
	 * passed to ColorTable.getColorTableNumber and to the color table toolbar. Choosing a new
	 * color order below 10, or loading a table, resets it to 0.
	 */
	protected int csp = 2;
	protected int cs = 0;

	// CPQ : Color Palette Quality
	protected int rcq = 2;
	protected int gcq = 2;
	protected int bcq = 2;
	/**
	 * acq is the number of gray levels for color order 6, while rcq, gcq and bcq are the
	 * per-channel counts for orders 0 to 5. programInitialize restores all four to these starting
	 * values when colorValueFlag is set.
	 */
	protected int acq = 8;
	
	/**
	 * ctq follows the table length when colorOrderOption is 10. feedBackChangedData and
	 * colorTableRead set it from ct.colorTable.length, and readDataFile sets it from the table it
	 * read.
	 */
	protected int ctq = 8;		// Color Table Quality
	
	/**
	 * rgbcq is the largest color count a table may hold. readColorTable rejects a count of 0 or
	 * anything above it with an IOException, so a file that claims 5000 colors is refused.
	 * hsbcqMax starts equal to it.
	 */
	protected int rgbcq = 4096;
	protected int hsbcq = 8;
	protected int hsbcqMax = rgbcq;

	/**
	 * The four floats go with hsbcq into the HSB ColorTable constructor for orders 7 to 9. The
	 * dialog labels for them come from Utils.hsbString, picked by colorOrderOption - 7, and
	 * programInitialize restores these starting values when colorValueFlag is set.
	 */
	protected float hsb_low = 0.0f;
	protected float hsb_high= 1.0f;
	protected float hsb_1= 1.0f;
	protected float hsb_2= 1.0f;

	/**
	 * mf is the magnification. w is 1 / mf, computed here from the starting mf and again in
	 * programInitialize, which resets mf to 1.00. undoPicture compares mf with tmpMf to decide
	 * whether to enlarge or shrink the old picture for its preview.
	 */
	protected double mf = 1.00;                      		// Magnifying Power
	protected double w = 1.00/mf;
	/**
	 * h is a quarter of the area width and is recomputed in feedBackChangedData. undoPicture
	 * multiplies a center shift by h and a magnification to get pixels. With W_W = 320, h = 80, so
	 * a shift of 0.5 at magnification 1 moves the preview 40 pixels.
	 */
	protected int h = W_W / 4;
	/**
	 * n, s, wx0 and wy0 are shown in the settings dialog through its nValueSet, sValueSet,
	 * wx0ValueSet and wy0ValueSet fields, and every data file stores them. exportDataRaw scales
	 * cell values by n - 1, and the scene exports raise their cameras with n.
	 */
	protected int n = 128;
	protected double s = 4.0;
	/**
	 * ss is written to binary files only when programOption is 18 and programFormula4Option is
	 * above 0. It is shown in the formula dialog only when that option is 1 or 2.
	 */
	protected double ss = 0.00000001;
	protected double wx0 = 0.00;
	protected double wy0 = 0.00;

	/**
	 * tmpMf, tmpWx0 and tmpWy0 hold the view of the picture now in tmpImage. temporaryRecordPush
	 * and the record pops copy mf, wx0 and wy0 into them. undoPicture scales and shifts that
	 * picture by how far the current values have moved from these.
	 */
	protected double tmpMf   = mf;
	protected double tmpWx0 = wx0;
	protected double tmpWy0 = wy0;

	/**
	 * a and b are used only when programOption is neither 0 nor 18 with programFormula1Option 0.
	 * feedBackChangedData enables their fields only then, and writeDataFile and readDataFile store
	 * them only then.
	 */
	protected double a = 0.00;
	protected double b = 0.00;

	// Graphics objects
	protected Graphics g;
	/**
	 * offg draws into offImage and tmpg into tmpImage, and prepare creates both pairs. Drawing
	 * steps in this class pass both contexts to the Utils drawing helpers or copy tmpImage onto
	 * offg. undoPicture draws its previews on offg alone, which leaves tmpImage holding the last
	 * full picture. g is the panel's own Graphics, taken in init.
	 */
	protected Graphics offg;
	protected Graphics tmpg;

	// Images used for double buffering
	protected Image offImage;
	/**
	 * tmpImage is F_W × F_H, band included, in 3-byte BGR. getPicture, the copy command,
	 * writeDataFile and exportDataColor read the drawing area from it at offset (SCW, SCH).
	 */
	protected BufferedImage tmpImage;
	
    //StartStopSuspendResume Thread関連
    protected volatile MainThread mainThread = null;
    /**
     * mainThread is volatile, so a write made on one thread is seen by others without locking.
     * mainThreadOption is set to 0 by renderingReset, to 1 by renderingStart and toolSet, to 2 by
     * complete and to 10 by stop, and openData sets 2 or 10. Several methods test it for 0 or 2
     * before painting or redrawing.
     */
    protected int mainThreadOption = 0;
    protected int mouseClickedOption = 0;
    
    /**
     * version is written first in every binary data file and color table file, and as the Version
     * element in XML. The readers in this class skip it without checking it.
     */
    protected int version = 8000601;

	/**
	 * Each rendering, color order and assignment setting has three fields. Default is the
	 * fallback, Init is the value read from the options file, and the plain field is the current
	 * value changed by the menus. programInitialize copies Init into the current value when the
	 * matching Flag is true.
	 */
	protected int renderingQualityOptionDefault = 0;
	protected int renderingQualityOptionInit = renderingQualityOptionDefault;
	protected int renderingQualityOption = renderingQualityOptionInit;					
	
	protected boolean renderingQualityFlagDefault = true;
	protected boolean renderingQualityFlag = renderingQualityFlagDefault;

	protected int renderingSpeedOptionDefault = 1;
	protected int renderingSpeedOptionInit = renderingSpeedOptionDefault;
	protected int renderingSpeedOption = renderingSpeedOptionInit;					
	
	protected boolean renderingSpeedFlagDefault = true;
	protected boolean renderingSpeedFlag = renderingSpeedFlagDefault;

	protected int renderingSizeOptionDefault = 0;
	protected int renderingSizeOptionInit = renderingSizeOptionDefault;
	protected int renderingSizeOption = renderingSizeOptionInit;					
	
	protected boolean renderingSizeFlagDefault = true;
	protected boolean renderingSizeFlag = renderingSizeFlagDefault;
	
    /**
     * programOption indexes Utils.programTitleString and the program menu items, in the order
     * settingActionPerformed lists them, 0 through 18. Value 18 is the only program that uses
     * programFormula0Option to programFormula5Option.
     */
    protected int programOption = 0;
    /**
     * programFormula0Option and programFormula2Option pack two settings each. The quotient by
     * 10000 is a check box and the remainder is a radio button index, and feedBackChangedData
     * splits them that way.
     */
    protected int programFormula0Option = 0;
    protected int programFormula1Option = 0;
    protected int programFormula2Option = 0;
    protected int programFormula3Option = 0;
    protected int programFormula4Option = 0;
    protected int programFormula5Option = 0;
    
	protected int colorOrderOptionDefault = 0;
	protected int colorOrderOptionInit = colorOrderOptionDefault;
	protected int colorOrderOption = colorOrderOptionInit;					
	
	protected boolean colorOrderFlagDefault = true;
	protected boolean colorOrderFlag = colorOrderFlagDefault;

	protected int colorAssignmentOptionDefault = 0;
	protected int colorAssignmentOptionInit = colorAssignmentOptionDefault;
	protected int colorAssignmentOption = colorAssignmentOptionInit;					
	
	protected boolean colorAssignmentFlagDefault = true;
	protected boolean colorAssignmentFlag = colorAssignmentFlagDefault;

	protected boolean colorValueFlagDefault = true;
	protected boolean colorValueFlag = colorValueFlagDefault;

	protected boolean valueAllFlagDefault = true;
	protected boolean valueAllFlag = valueAllFlagDefault;

	/**
	 * windowArrangementOption has no Init field. getProperty writes the file value into it
	 * directly, and the window menu changes it as well. In windowArrange, 0 overlaps the frames, 1
	 * puts the data frame to the right of the picture frame, and 2 puts it below.
	 */
	protected int windowArrangementOptionDefault = 1;
	protected int windowArrangementOption = windowArrangementOptionDefault;
	
	protected boolean windowArrangementFlagDefault = true;
	protected boolean windowArrangementFlag = windowArrangementFlagDefault;

	protected boolean windowDataFittingFlagDefault = true;
	protected boolean windowDataFittingFlag = windowDataFittingFlagDefault;
	protected boolean windowPictureFittingFlagDefault = true;
	protected boolean windowPictureFittingFlag = windowPictureFittingFlagDefault;
	protected boolean windowProgramFittingFlagDefault = true;
	protected boolean windowProgramFittingFlag = windowProgramFittingFlagDefault;

	/**
	 * The path fields start empty. getProperty fills the defaults from the working directory and
	 * then the current values from the options file, and each file chooser opens in its folder
	 * when it is first created.
	 */
	protected String fileJftPathDefaultString = "";
	protected String fileJftPathString = fileJftPathDefaultString;

	protected String fileJfdPathDefaultString = "";
	protected String fileJfdPathString = fileJfdPathDefaultString;

	protected String fileXmlPathDefaultString = "";
	protected String fileXmlPathString = fileXmlPathDefaultString;

	protected String fileJpegPathDefaultString = "";
	protected String fileJpegPathString = fileJpegPathDefaultString;

	/**
	 * These picture and export paths have no entry in the options file. getProperty sets them all
	 * to the JPEG default folder.
	 */
	protected String filePicturePathString = "";
	protected String filePngPathString = "";
	
	protected String fileIfsPathString = "";
	protected String fileDemPathString = "";
	protected String fileRawPathString = "";
	protected String filePovPathString = "";
	protected String fileWrlPathString = "";
	protected String fileMtxPathString = "";
	
	protected String fileTxtPathDefaultString = "";
	protected String fileTxtPathString = fileTxtPathDefaultString;

	protected String colorTablePathDefaultString = "";
	protected String colorTablePathString = colorTablePathDefaultString;

    protected String toolSoundPathDefaultString = "";
	protected String toolSoundPathString = toolSoundPathDefaultString;

    protected String toolOptionPathDefaultString = "";
	protected String toolOptionPathString = toolOptionPathDefaultString;

	protected String helpExplorerPathDefaultString = "";
	protected String helpExplorerPathString = helpExplorerPathDefaultString;

	protected String helpWebUrlDefaultString = "";
	protected String helpWebUrlString = helpWebUrlDefaultString;

	protected String helpFilePathDefaultString = "";
	protected String helpFilePathString = helpFilePathDefaultString;

	/**
	 * gFlag turns true on resize, move, show, open, activation, deactivation and de-iconify events
	 * of the internal frames. It turns false when one of them is hidden or iconified.
	 */
	protected boolean gFlag = true;
	/**
	 * calculationFlag true means the next render computes the values again. complete clears it
	 * unless programFormula4Option is 3, while renderingPrepare and checkReadData set it. complete
	 * and stop measure the elapsed time only while it is true.
	 */
	protected boolean calculationFlag = true;
	/**
	 * undoRecordOption is the index in recordSettingList. complete records automatically for 1 and
	 * 2, stop does so only for 1, both ask first for 3, and neither records for 0. openDataFile
	 * applies the complete rule to a loaded picture file.
	 */
	protected int undoRecordOption = 0;
	
	/**
	 * complete and stop overwrite dateNow with the span from time to now, held as a Date. The
	 * binary and XML writers save its milliseconds, and the readers load them back.
	 */
	protected Date date,dateNow;
	protected long time = 0, timeNow = 0;
	/**
	 * Settings undo. undoDataPush saves a snapshot before a change, and the pops swap snapshots
	 * between the two stacks. Both are emptied when a render ends, a record is pushed or popped, a
	 * file is opened or the rendering settings are prepared again.
	 */
	protected Stack<Data> undoDataStack = new Stack<>(), redoDataStack = new Stack<>();
	/**
	 * Record stacks of finished pictures. Every push onto nowRecordStack in this class follows a
	 * pop from it, so it holds zero or one record, the one on show. The top of
	 * temporaryRecordStack is the snapshot that undoRecordPush turns into the record on show.
	 */
	protected Stack<Data> undoRecordStack = new Stack<>(), nowRecordStack = new Stack<>(), redoRecordStack = new Stack<>(), temporaryRecordStack = new Stack<>();

	/**
	 * Each flag turns true when toolActionPerformed opens the matching dialog. While it is true,
	 * the menu command brings that dialog to the front instead of building another, and menuSet(1)
	 * enables its menu item and its exit item.
	 */
	protected boolean soundFlag = false;
	protected boolean tripleFlag = false;
	protected boolean cellularAutomataFlag = false;
	protected boolean tileAutomataFlag = false;
	
	/**
	 * Choosers are built on first use and kept, so each one remembers its folder, filter and
	 * accessory settings for the rest of the session.
	 */
	private JFileChooser openDataPictureJFileChooser;
	private JFileChooser saveDataPictureJFileChooser;
	private ImagePreview saveImagePreview;
	private JFileChooser openDataJFileChooser;
	private JFileChooser saveDataJFileChooser;
	private ImagePreview saveDataImagePreview;
	private JFileChooser openDataXmlJFileChooser;
	private ImagePreview openDataXmlImagePreview;
	private JFileChooser saveDataXmlJFileChooser;
	private ImagePreview saveDataXmlImagePreview;
	private JFileChooser savePictureJFileChooser;
	private ImagePreview savePictureImagePreview;

	private JFileChooser savePictureJpegJFileChooser;
	private ImagePreview savePictureJpegImagePreview;
	private JFileChooser savePicturePngJFileChooser;
	private ImagePreview savePicturePngImagePreview;
	private JFileChooser saveDataTextJFileChooser;
	
	private JFileChooser exportDataIfsJFileChooser;
	private ImagePreview exportDataIfsImagePreview;
	private JFileChooser exportDataDemJFileChooser;
	private JFileChooser exportDataRawJFileChooser;
	private JFileChooser exportDataPovJFileChooser;
	private ImagePreview exportDataPovImagePreview;
	private JFileChooser exportDataWrlJFileChooser;
	private ImagePreview exportDataWrlImagePreview;
	private JFileChooser exportDataMtxJFileChooser;
	private ImagePreview exportDataMtxImagePreview;
	
	private JFileChooser readColorTableJFileChooser;
	private JFileChooser saveColorTableJFileChooser;

	/**
	 * actionPerformed stores the event here before calling the handlers, which read these fields
	 * instead of taking parameters. newExportDataJFileChooser also puts commandString into its
	 * dialog title.
	 */
	protected Object sourceObject;
	protected String commandString;
	
	// JMenuBar
	protected MainJMenuBar mainJMenuBar;
	// JToolBar
	protected MainJToolBar mainJToolBar;
	protected StatusJToolBar statusJToolBar;
	protected ColorTableJToolBar colorTableJToolBar;
	// JDialog
	protected HelpAboutJDialog helpAboutJDialog;
	/**
	 * Built in the constructor and read by menuSet and feedBackChangedData, so neither may run
	 * before the constructor has finished.
	 */
	private ColorValueSettingJDialog colorValueSettingJDialog;
	private ProgramFormulaSettingJDialog programFormulaSettingJDialog;
	protected SoundJDialog soundJDialog;
	protected TripleJDialog tripleJDialog;
	protected CellularAutomataJDialog cellularAutomataJDialog;
	protected TileAutomataJDialog tileAutomataJDialog;
	/**
	 * Filled by getProperty and shown by the tool option command.
	 */
	private OptionSettingJDialog optionSettingJDialog;
	// JPanel
	protected PictureJPanel pictureJPanel;
	protected JScrollPane pictureJScrollPane;
	// JTextArea
	protected DataJTextArea dataJTextArea;
	protected JScrollPane dataJScrollPane;
	// JInternalFrame
	protected JDesktopPane jdesktoppane;
    /**
     * The two internal frames sit on jdesktoppane. Their positions and sizes decide
     * jdesktoppaneSetPreferredSize, and through it how far jscrollpane can scroll.
     */
    protected JInternalFrame pictureJInternalFrame;
    protected JInternalFrame dataJInternalFrame;
    protected JPanel insideJPanel;
    protected JPanel outsideJPanel;
    protected JScrollPane jscrollpane;
	// ImageIcon
	protected ImageIcon startImageIcon0;
	protected ImageIcon startImageIcon1;
	protected ImageIcon stopImageIcon0;
	protected ImageIcon stopImageIcon1;
	protected ImageIcon suspendImageIcon0;
	protected ImageIcon suspendImageIcon1;
	protected ImageIcon resumeImageIcon0;
	protected ImageIcon resumeImageIcon1;
	protected ImageIcon resetImageIcon;
	protected ImageIcon undoRecordImageIcon;
	protected ImageIcon recordImageIcon;
	protected ImageIcon redoRecordImageIcon;
	protected ImageIcon undoDataImageIcon;
	protected ImageIcon settingImageIcon;
	protected ImageIcon redoDataImageIcon;
	protected ImageIcon soundImageIcon;
	protected ImageIcon recordingImageIcon;
	protected ImageIcon tripleImageIcon;
	protected ImageIcon cellularAutomataImageIcon;
	protected ImageIcon tileAutomataImageIcon;
	protected ImageIcon saveImageIcon;
	protected ImageIcon printImageIcon;
	protected ImageIcon copyImageIcon;
	
	
  /**
   * Three icons each, loaded in the constructor from image files numbered 0 to 2.
   */
  protected ImageIcon[] renderingImageIcon = new ImageIcon[3];

  protected ImageIcon fixImageIcon;

  protected ImageIcon[] calculationImageIcon = new ImageIcon[3];

  protected ImageIcon pictureImageIcon;
  protected ImageIcon dataImageIcon;

  /**
   * mainJFrame3D is stored by the second constructor, which also sets bootOption to 1.
   * windowClosing then hides this frame instead of asking whether to end the program.
   */
  protected Object mainJFrame3D;
  private int bootOption;

        //メニューの有効・無効を設定する。
        protected void menuSet(int option) {
            // option selects one whole menu and toolbar state: 0 is the initial state, 1 is while
            // rendering, and 2 and 3 are described at their cases. Any other value matches no case
            // and leaves every item as it was. Most items are set explicitly in every case, but
            // not all of them. Case 0 never touches the individual program items
            // (programMandelbrot through programFormula). Case 3 never touches editRecord or the
            // toolbar record button. Case 1 can only turn on the stop items and the tool Exit
            // items. Those items keep whatever the previous call set, so what shows after a call
            // depends on which case ran before it. mainJMenuBar, mainJToolBar and
            // colorValueSettingJDialog are dereferenced in every case and must already exist.
            // programFormulaSettingJDialog is used only when programOption is 18.
            switch (option) {
                //初期状態
                case 0:
                    //すべてのメニューの有効・無効を設定する。
                    //メインメニュー有効
                    mainJMenuBar.setEnabled(true);
                    //ファイル有効
                    mainJMenuBar.file.setEnabled(true);
                    //開く有効
                    mainJMenuBar.fileOpen.setEnabled(true);
                    //保存無効
                    mainJMenuBar.fileSave.setEnabled(false);
                    //書き出し無効
                    mainJMenuBar.fileExport.setEnabled(false);
                    //印刷無効
                    mainJMenuBar.filePrint.setEnabled(false);
                    //終了有効
                    mainJMenuBar.fileExit.setEnabled(true);
                    //編集有効
                    mainJMenuBar.edit.setEnabled(true);
                    //記録取消無効
                    mainJMenuBar.editUndoRecord.setEnabled(false);
                    //記録再実行無効
                    mainJMenuBar.editRedoRecord.setEnabled(false);
                    //記録設定有効
                    mainJMenuBar.editRecordSetting.setEnabled(true);
                    //記録無効
                    mainJMenuBar.editRecord.setEnabled(false);
                    //記録消去無効
                    mainJMenuBar.editRecordClear.setEnabled(false);
                    //記録すべて消去無効
                    mainJMenuBar.editRecordClearAll.setEnabled(false);
                    //画像複写無効
                    mainJMenuBar.editCopyPicture.setEnabled(false);
                    //データ複写有効
                    mainJMenuBar.editCopyData.setEnabled(true);
                    //表示有効
                    mainJMenuBar.view.setEnabled(true);
                    //ツールボタン有効
                    mainJMenuBar.viewToolbar.setEnabled(true);
                    //ステータスバー有効
                    mainJMenuBar.viewStatusbar.setEnabled(true);
                    //レンダリング有効
                    mainJMenuBar.rendering.setEnabled(true);
                    //開始有効
                    mainJMenuBar.renderingStart.setEnabled(true);
                    //停止無効
                    mainJMenuBar.renderingStop.setEnabled(false);
                    //再開無効
                    mainJMenuBar.renderingReset.setEnabled(false);
                    //品質有効
                    mainJMenuBar.renderingQuality.setEnabled(true);
                    //速度有効
                    mainJMenuBar.renderingSpeed.setEnabled(true);
                    //サイズ有効
                    mainJMenuBar.renderingSize.setEnabled(true);
                    //プログラム有効
                    mainJMenuBar.program.setEnabled(true);
                    //数式設定有効
                    mainJMenuBar.programFormulaSet.setEnabled(programOption == 18);
                    //一部設定有効
                    if (programOption == 18) programFormulaSettingJDialog.partSetEnabled(true);
                    //カラー有効
                    mainJMenuBar.color.setEnabled(true);
                    //カラー順序有効
                    mainJMenuBar.colorOrder.setEnabled(true);
                    //カラー代入値有効
                    mainJMenuBar.colorAssignment.setEnabled(true);
                    //カラーシフト有効
                    mainJMenuBar.colorShift.setEnabled(true);
                    //カラーRGB値有効
                    mainJMenuBar.colorRgbValue.setEnabled(true);
                    //値有効
                    mainJMenuBar.value.setEnabled(true);
                    //値設定有効
                    mainJMenuBar.valueSet.setEnabled(true);
                    //拡大率無効
                    mainJMenuBar.valueMagnification.setEnabled(false);
                    //ｘ中心無効
                    mainJMenuBar.valueCenterX.setEnabled(false);
                    //ｙ中心無効
                    mainJMenuBar.valueCenterY.setEnabled(false);
                    //反復値無効
                    mainJMenuBar.valueRepeat.setEnabled(false);
                    //境界値無効
                    mainJMenuBar.valueBorder.setEnabled(false);
                    //Ａノルム無効
                    mainJMenuBar.valueA.setEnabled(false);
                    //Ｂノルム無効
                    mainJMenuBar.valueB.setEnabled(false);
                    //データ取消無効
                    mainJMenuBar.valueUndoData.setEnabled(false);
                    //データ再実行無効
                    mainJMenuBar.valueRedoData.setEnabled(false);
                    //ツール有効
                    mainJMenuBar.tool.setEnabled(true);
                    //サウンド無効
                    mainJMenuBar.toolSound.setEnabled(false);
                    //サウンド設定終了無効
                    mainJMenuBar.toolSoundExit.setEnabled(false);
                    //トリプル無効
                    mainJMenuBar.toolTriple.setEnabled(false);
                    //トリプル設定終了無効
                    mainJMenuBar.toolTripleExit.setEnabled(false);
                    //セルオートマトン無効
                    mainJMenuBar.toolCellularAutomata.setEnabled(false);
                    //セルオートマトン設定終了無効
                    mainJMenuBar.toolCellularAutomataExit.setEnabled(false);
                    //タイルオートマトン無効
                    mainJMenuBar.toolTileAutomata.setEnabled(false);
                    //タイルオートマトン設定終了無効
                    mainJMenuBar.toolTileAutomataExit.setEnabled(false);
                    //オプション有効
                    mainJMenuBar.toolOption.setEnabled(true);
                    //ウィンドウ有効
                    mainJMenuBar.window.setEnabled(true);
                    //画像ウィンドウ有効
                    mainJMenuBar.windowPicture.setEnabled(true);
                    //データウィンドウ有効
                    mainJMenuBar.windowData.setEnabled(true);
                    //重ねて表示有効
                    mainJMenuBar.windowCascade.setEnabled(true);
                    //上下に並べて表示有効
                    mainJMenuBar.windowTileHorizontal.setEnabled(true);
                    //左右に並べて表示有効
                    mainJMenuBar.windowTileVertical.setEnabled(true);
                    //画像合わせ有効
                    mainJMenuBar.windowPictureFitting.setEnabled(true);
                    //データ合わせ有効
                    mainJMenuBar.windowDataFitting.setEnabled(true);
                    //プログラム合わせ有効
                    mainJMenuBar.windowProgramFitting.setEnabled(true);
                    //全体合わせ有効
                    mainJMenuBar.windowAllFitting.setEnabled(true);
                    //ヘルプ有効
                    mainJMenuBar.help.setEnabled(true);
                    //マニュアル有効
                    mainJMenuBar.helpManual.setEnabled(true);
                    //バージョン情報有効
                    mainJMenuBar.helpAbout.setEnabled(true);
                    //メインツール有効
                    mainJToolBar.setEnabled(true);
                    //開始有効
                    mainJToolBar.start.setEnabled(true);
                    //停止無効
                    mainJToolBar.stop.setEnabled(false);
                    //再開無効
                    mainJToolBar.reset.setEnabled(false);
                    //記録無効
                    mainJToolBar.record.setEnabled(false);
                    //記録取消無効
                    mainJToolBar.undoRecord.setEnabled(false);
                    //記録再実行無効
                    mainJToolBar.redoRecord.setEnabled(false);
                    //設定有効
                    mainJToolBar.setting.setEnabled(true);
                    //データ取消無効
                    mainJToolBar.undoData.setEnabled(false);
                    //データ再実行無効
                    mainJToolBar.redoData.setEnabled(false);
                    //サウンド無効
                    mainJToolBar.sound.setEnabled(false);
                    //トリプル無効
                    mainJToolBar.triple.setEnabled(false);
                    //セルオートマトン無効
                    mainJToolBar.cellularAutomata.setEnabled(false);
                    //タイルオートマトン無効
                    mainJToolBar.tileAutomata.setEnabled(false);
                    //画像有効
                    mainJToolBar.picture.setEnabled(true);
                    //データ有効
                    mainJToolBar.data.setEnabled(true);
                    //カラー値設定JDialog有効
                    colorValueSettingJDialog.partSetEnabled(true);
                    //終了
                    break;
                //レンダリング中
                case 1:
                    //すべてのメニューの有効・無効を設定する。
                    //メインメニュー有効
                    mainJMenuBar.setEnabled(true);
                    //ファイル有効
                    mainJMenuBar.file.setEnabled(true);
                    //開く無効
                    mainJMenuBar.fileOpen.setEnabled(false);
                    //保存無効
                    mainJMenuBar.fileSave.setEnabled(false);
                    //書き出し無効
                    mainJMenuBar.fileExport.setEnabled(false);
                    //印刷無効
                    mainJMenuBar.filePrint.setEnabled(false);
                    //終了有効
                    mainJMenuBar.fileExit.setEnabled(true);
                    //編集有効
                    mainJMenuBar.edit.setEnabled(true);
                    //記録取消無効
                    mainJMenuBar.editUndoRecord.setEnabled(false);
                    //記録再実行無効
                    mainJMenuBar.editRedoRecord.setEnabled(false);
                    //記録設定有効
                    mainJMenuBar.editRecordSetting.setEnabled(true);
                    //記録無効
                    mainJMenuBar.editRecord.setEnabled(false);
                    //記録消去無効
                    mainJMenuBar.editRecordClear.setEnabled(false);
                    //記録すべて消去無効
                    mainJMenuBar.editRecordClearAll.setEnabled(false);
                    //画像複写無効
                    mainJMenuBar.editCopyPicture.setEnabled(false);
                    //データ複写無効
                    mainJMenuBar.editCopyData.setEnabled(false);
                    //表示有効
                    mainJMenuBar.view.setEnabled(true);
                    //ツールボタン有効
                    mainJMenuBar.viewToolbar.setEnabled(true);
                    //ステータスバー有効
                    mainJMenuBar.viewStatusbar.setEnabled(true);
                    //レンダリング有効
                    mainJMenuBar.rendering.setEnabled(true);
                    //開始無効
                    mainJMenuBar.renderingStart.setEnabled(false);
                    //停止有効
                    if (mainThread != null) mainJMenuBar.renderingStop.setEnabled(true);
                    //再開無効
                    mainJMenuBar.renderingReset.setEnabled(false);
                    //品質無効
                    mainJMenuBar.renderingQuality.setEnabled(false);
                    //速度無効
                    mainJMenuBar.renderingSpeed.setEnabled(false);
                    //サイズ無効
                    mainJMenuBar.renderingSize.setEnabled(false);
                    //プログラム有効
                    mainJMenuBar.program.setEnabled(true);
                    //マンデルブロ無効
                    mainJMenuBar.programMandelbrot.setEnabled(false);
                    //ジュリア無効
                    mainJMenuBar.programJulia.setEnabled(false);
                    //指数００無効
                    mainJMenuBar.programExponential00.setEnabled(false);
                    //指数０１無効
                    mainJMenuBar.programExponential01.setEnabled(false);
                    //指数０２無効
                    mainJMenuBar.programExponential02.setEnabled(false);
                    //指数０３無効
                    mainJMenuBar.programExponential03.setEnabled(false);
                    //指数１０無効
                    mainJMenuBar.programExponential10.setEnabled(false);
                    //指数１１無効
                    mainJMenuBar.programExponential11.setEnabled(false);
                    //指数１２無効
                    mainJMenuBar.programExponential12.setEnabled(false);
                    //指数１３無効
                    mainJMenuBar.programExponential13.setEnabled(false);
                    //三角００無効
                    mainJMenuBar.programTrigonometric00.setEnabled(false);
                    //三角０１無効
                    mainJMenuBar.programTrigonometric01.setEnabled(false);
                    //三角０２無効
                    mainJMenuBar.programTrigonometric02.setEnabled(false);
                    //三角０３無効
                    mainJMenuBar.programTrigonometric03.setEnabled(false);
                    //三角１０無効
                    mainJMenuBar.programTrigonometric10.setEnabled(false);
                    //三角１１無効
                    mainJMenuBar.programTrigonometric11.setEnabled(false);
                    //三角１２無効
                    mainJMenuBar.programTrigonometric12.setEnabled(false);
                    //三角１３無効
                    mainJMenuBar.programTrigonometric13.setEnabled(false);
                    //数式無効
                    mainJMenuBar.programFormula.setEnabled(false);
                    //数式設定
                    mainJMenuBar.programFormulaSet.setEnabled(programOption == 18);
                    //一部設定無効
                    if (programOption == 18) programFormulaSettingJDialog.partSetEnabled(false);
                    //カラー有効
                    mainJMenuBar.color.setEnabled(true);
                    //カラー順序無効
                    mainJMenuBar.colorOrder.setEnabled(false);
                    //カラー代入値無効
                    mainJMenuBar.colorAssignment.setEnabled(false);
                    //カラーシフト有効
                    mainJMenuBar.colorShift.setEnabled(true);
                    //カラーＲＧＢ値有効
                    mainJMenuBar.colorRgbValue.setEnabled(true);
                    //値有効
                    mainJMenuBar.value.setEnabled(true);
                    //値設定有効
                    mainJMenuBar.valueSet.setEnabled(true);
                    //拡大率無効
                    mainJMenuBar.valueMagnification.setEnabled(false);
                    //ｘ中心無効
                    mainJMenuBar.valueCenterX.setEnabled(false);
                    //ｙ中心無効
                    mainJMenuBar.valueCenterY.setEnabled(false);
                    //反復値無効
                    mainJMenuBar.valueRepeat.setEnabled(false);
                    //境界値無効
                    mainJMenuBar.valueBorder.setEnabled(false);
                    //Ａノルム無効
                    mainJMenuBar.valueA.setEnabled(false);
                    //Ｂノルム無効
                    mainJMenuBar.valueB.setEnabled(false);
                    //データ取消無効
                    mainJMenuBar.valueUndoData.setEnabled(false);
                    //データ再実行無効
                    mainJMenuBar.valueRedoData.setEnabled(false);
                    //ツール有効
                    mainJMenuBar.tool.setEnabled(true);
                    //サウンド有効
                    mainJMenuBar.toolSound.setEnabled(soundFlag);
                    //サウンド設定終了有効
                    if (soundFlag) mainJMenuBar.toolSoundExit.setEnabled(true);
                    //トリプル有効
                    mainJMenuBar.toolTriple.setEnabled(tripleFlag);
                    //トリプル設定終了有効
                    if (tripleFlag) mainJMenuBar.toolTripleExit.setEnabled(true);
                    //セルオートマトン有効
                    mainJMenuBar.toolCellularAutomata.setEnabled(cellularAutomataFlag);
                    //セルオートマトン設定終了有効
                    if (cellularAutomataFlag) mainJMenuBar.toolCellularAutomataExit.setEnabled(true);
                    //タイルオートマトン有効
                    mainJMenuBar.toolTileAutomata.setEnabled(tileAutomataFlag);
                    //タイルオートマトン設定終了有効
                    if (tileAutomataFlag) mainJMenuBar.toolTileAutomataExit.setEnabled(true);
                    //オプション有効
                    mainJMenuBar.toolOption.setEnabled(true);
                    //ウィンドウ有効
                    mainJMenuBar.window.setEnabled(true);
                    //画像ウィンドウ有効
                    mainJMenuBar.windowPicture.setEnabled(true);
                    //データウィンドウ有効
                    mainJMenuBar.windowData.setEnabled(true);
                    //重ねて表示有効
                    mainJMenuBar.windowCascade.setEnabled(true);
                    //上下に並べて表示有効
                    mainJMenuBar.windowTileHorizontal.setEnabled(true);
                    //左右に並べて表示有効
                    mainJMenuBar.windowTileVertical.setEnabled(true);
                    //画像合わせ有効
                    mainJMenuBar.windowPictureFitting.setEnabled(true);
                    //データ合わせ有効
                    mainJMenuBar.windowDataFitting.setEnabled(true);
                    //プログラム合わせ有効
                    mainJMenuBar.windowProgramFitting.setEnabled(true);
                    //全体合わせ有効
                    mainJMenuBar.windowAllFitting.setEnabled(true);
                    //ヘルプ有効
                    mainJMenuBar.help.setEnabled(true);
                    //マニュアル有効
                    mainJMenuBar.helpManual.setEnabled(true);
                    //バージョン情報有効
                    mainJMenuBar.helpAbout.setEnabled(true);
                    //メインツール有効
                    mainJToolBar.setEnabled(true);
                    //開始無効
                    mainJToolBar.start.setEnabled(false);
                    //停止有効
                    if (mainThread != null) mainJToolBar.stop.setEnabled(true);
                    //再開無効
                    mainJToolBar.reset.setEnabled(false);
                    //記録無効
                    mainJToolBar.record.setEnabled(false);
                    //記録取消無効
                    mainJToolBar.undoRecord.setEnabled(false);
                    //記録再実行無効
                    mainJToolBar.redoRecord.setEnabled(false);
                    //設定有効
                    mainJToolBar.setting.setEnabled(true);
                    //データ取消無効
                    mainJToolBar.undoData.setEnabled(false);
                    //データ再実行無効
                    mainJToolBar.redoData.setEnabled(false);
                    //サウンド有効
                    mainJToolBar.sound.setEnabled(soundFlag);
                    //トリプル有効
                    mainJToolBar.triple.setEnabled(tripleFlag);
                    //セルオートマトン有効
                    mainJToolBar.cellularAutomata.setEnabled(cellularAutomataFlag);
                    //タイルオートマトン有効
                    mainJToolBar.tileAutomata.setEnabled(tileAutomataFlag);
                    //画像有効
                    mainJToolBar.picture.setEnabled(true);
                    //データ有効
                    mainJToolBar.data.setEnabled(true);
                    //カラー値設定JDialog無効
                    colorValueSettingJDialog.partSetEnabled(false);
                    //終了
                    break;
                // Case 2 is the state after a render completes or stops, after a record is shown
                // and after a picture file is opened. File saving, export, print and copy are on,
                // the record items follow the three record stacks, and the settings undo items are
                // off because complete, stop and the record methods empty those stacks.
                case 2:
                    //すべてのメニューの有効・無効を設定する。
                    //メインメニュー有効
                    mainJMenuBar.setEnabled(true);
                    //ファイル有効
                    mainJMenuBar.file.setEnabled(true);
                    //開く有効
                    mainJMenuBar.fileOpen.setEnabled(true);
                    //保存有効
                    mainJMenuBar.fileSave.setEnabled(true);
                    //書き出し有効
                    mainJMenuBar.fileExport.setEnabled(true);
                    //印刷有効
                    mainJMenuBar.filePrint.setEnabled(true);
                    //終了有効
                    mainJMenuBar.fileExit.setEnabled(true);
                    //編集有効
                    mainJMenuBar.edit.setEnabled(true);
                    //記録取消
                    mainJMenuBar.editUndoRecord.setEnabled(!undoRecordStack.empty());
                    //記録再実行
                    mainJMenuBar.editRedoRecord.setEnabled(!redoRecordStack.empty());
                    //記録有効
                    mainJMenuBar.editRecord.setEnabled(nowRecordStack.empty());
                    //記録設定有効
                    mainJMenuBar.editRecordSetting.setEnabled(true);
                    //記録消去
                    mainJMenuBar.editRecordClear.setEnabled(!nowRecordStack.empty());
                    //記録すべて消去
                    mainJMenuBar.editRecordClearAll.setEnabled(!undoRecordStack.empty() || !redoRecordStack.empty() || !nowRecordStack.empty());
                    //画像複写有効
                    mainJMenuBar.editCopyPicture.setEnabled(true);
                    //データ複写有効
                    mainJMenuBar.editCopyData.setEnabled(true);
                    //表示有効
                    mainJMenuBar.view.setEnabled(true);
                    //ツールボタン有効
                    mainJMenuBar.viewToolbar.setEnabled(true);
                    //ステータスバー有効
                    mainJMenuBar.viewStatusbar.setEnabled(true);
                    //レンダリング有効
                    mainJMenuBar.rendering.setEnabled(true);
                    //開始無効
                    mainJMenuBar.renderingStart.setEnabled(false);
                    //停止無効
                    mainJMenuBar.renderingStop.setEnabled(false);
                    //再開有効
                    mainJMenuBar.renderingReset.setEnabled(true);
                    //品質有効
                    mainJMenuBar.renderingQuality.setEnabled(true);
                    //速度有効
                    mainJMenuBar.renderingSpeed.setEnabled(true);
                    //サイズ有効
                    mainJMenuBar.renderingSize.setEnabled(true);
                    //プログラム有効
                    mainJMenuBar.program.setEnabled(true);
                    //マンデルブロ有効
                    mainJMenuBar.programMandelbrot.setEnabled(true);
                    //ジュリア有効
                    mainJMenuBar.programJulia.setEnabled(true);
                    //指数００有効
                    mainJMenuBar.programExponential00.setEnabled(true);
                    //指数０１有効
                    mainJMenuBar.programExponential01.setEnabled(true);
                    //指数０２有効
                    mainJMenuBar.programExponential02.setEnabled(true);
                    //指数０３有効
                    mainJMenuBar.programExponential03.setEnabled(true);
                    //指数１０有効
                    mainJMenuBar.programExponential10.setEnabled(true);
                    //指数１１有効
                    mainJMenuBar.programExponential11.setEnabled(true);
                    //指数１２有効
                    mainJMenuBar.programExponential12.setEnabled(true);
                    //指数１３有効
                    mainJMenuBar.programExponential13.setEnabled(true);
                    //三角００有効
                    mainJMenuBar.programTrigonometric00.setEnabled(true);
                    //三角０１有効
                    mainJMenuBar.programTrigonometric01.setEnabled(true);
                    //三角０２有効
                    mainJMenuBar.programTrigonometric02.setEnabled(true);
                    //三角０３有効
                    mainJMenuBar.programTrigonometric03.setEnabled(true);
                    //三角１０有効
                    mainJMenuBar.programTrigonometric10.setEnabled(true);
                    //三角１１有効
                    mainJMenuBar.programTrigonometric11.setEnabled(true);
                    //三角１２有効
                    mainJMenuBar.programTrigonometric12.setEnabled(true);
                    //三角１３有効
                    mainJMenuBar.programTrigonometric13.setEnabled(true);
                    //数式有効
                    mainJMenuBar.programFormula.setEnabled(true);
                    //数式設定有効
                    mainJMenuBar.programFormulaSet.setEnabled(programOption == 18);
                    //一部設定有効
                    if (programOption == 18) programFormulaSettingJDialog.partSetEnabled(true);
                    //カラー有効
                    mainJMenuBar.color.setEnabled(true);
                    //カラー順序有効
                    mainJMenuBar.colorOrder.setEnabled(true);
                    //カラー代入値有効
                    mainJMenuBar.colorAssignment.setEnabled(true);
                    //カラーシフト有効
                    mainJMenuBar.colorShift.setEnabled(true);
                    //カラーRGB値有効
                    mainJMenuBar.colorRgbValue.setEnabled(true);
                    //値有効
                    mainJMenuBar.value.setEnabled(true);
                    //値設定有効
                    mainJMenuBar.valueSet.setEnabled(true);
                    //拡大率無効
                    mainJMenuBar.valueMagnification.setEnabled(false);
                    //ｘ中心無効
                    mainJMenuBar.valueCenterX.setEnabled(false);
                    //ｙ中心無効
                    mainJMenuBar.valueCenterY.setEnabled(false);
                    //反復値無効
                    mainJMenuBar.valueRepeat.setEnabled(false);
                    //境界値無効
                    mainJMenuBar.valueBorder.setEnabled(false);
                    //Ａノルム無効
                    mainJMenuBar.valueA.setEnabled(false);
                    //Ｂノルム無効
                    mainJMenuBar.valueB.setEnabled(false);
                    //データ取消無効
                    mainJMenuBar.valueUndoData.setEnabled(false);
                    //データ再実行無効
                    mainJMenuBar.valueRedoData.setEnabled(false);
                    //ツール有効
                    mainJMenuBar.tool.setEnabled(true);
                    //サウンド有効
                    mainJMenuBar.toolSound.setEnabled(true);
                    //サウンド終了無効
                    mainJMenuBar.toolSoundExit.setEnabled(false);
                    //トリプル有効
                    mainJMenuBar.toolTriple.setEnabled(true);
                    //トリプル終了無効
                    mainJMenuBar.toolTripleExit.setEnabled(false);
                    //セルオートマトン有効
                    mainJMenuBar.toolCellularAutomata.setEnabled(true);
                    //セルオートマトン終了無効
                    mainJMenuBar.toolCellularAutomataExit.setEnabled(false);
                    //タイルオートマトン有効
                    mainJMenuBar.toolTileAutomata.setEnabled(true);
                    //タイルオートマトン終了無効
                    mainJMenuBar.toolTileAutomataExit.setEnabled(false);
                    //オプション有効
                    mainJMenuBar.toolOption.setEnabled(true);
                    //ウィンドウ有効
                    mainJMenuBar.window.setEnabled(true);
                    //画像ウィンドウ有効
                    mainJMenuBar.windowPicture.setEnabled(true);
                    //データウィンドウ有効
                    mainJMenuBar.windowData.setEnabled(true);
                    //重ねて表示有効
                    mainJMenuBar.windowCascade.setEnabled(true);
                    //上下に並べて表示有効
                    mainJMenuBar.windowTileHorizontal.setEnabled(true);
                    //左右に並べて表示有効
                    mainJMenuBar.windowTileVertical.setEnabled(true);
                    //画像合わせ有効
                    mainJMenuBar.windowPictureFitting.setEnabled(true);
                    //データ合わせ有効
                    mainJMenuBar.windowDataFitting.setEnabled(true);
                    //プログラム合わせ有効
                    mainJMenuBar.windowProgramFitting.setEnabled(true);
                    //全体合わせ有効
                    mainJMenuBar.windowAllFitting.setEnabled(true);
                    //ヘルプ有効
                    mainJMenuBar.help.setEnabled(true);
                    //マニュアル有効
                    mainJMenuBar.helpManual.setEnabled(true);
                    //バージョン情報有効
                    mainJMenuBar.helpAbout.setEnabled(true);
                    //メインツール有効
                    mainJToolBar.setEnabled(true);
                    //開始無効
                    mainJToolBar.start.setEnabled(false);
                    //停止無効
                    mainJToolBar.stop.setEnabled(false);
                    //再開有効
                    mainJToolBar.reset.setEnabled(true);
                    //記録有効
                    mainJToolBar.record.setEnabled(nowRecordStack.empty());
                    //記録取消有効
                    mainJToolBar.undoRecord.setEnabled(!undoRecordStack.empty());
                    //記録再実行有効
                    mainJToolBar.redoRecord.setEnabled(!redoRecordStack.empty());
                    //設定有効
                    mainJToolBar.setting.setEnabled(true);
                    //データ取消無効
                    mainJToolBar.undoData.setEnabled(false);
                    //データ再実行無効
                    mainJToolBar.redoData.setEnabled(false);
                    //サウンド有効
                    mainJToolBar.sound.setEnabled(true);
                    //トリプル有効
                    mainJToolBar.triple.setEnabled(true);
                    //セルオートマトン有効
                    mainJToolBar.cellularAutomata.setEnabled(true);
                    //タイルオートマトン有効
                    mainJToolBar.tileAutomata.setEnabled(true);
                    //画像有効
                    mainJToolBar.picture.setEnabled(true);
                    //データ有効
                    mainJToolBar.data.setEnabled(true);
                    //カラー値設定JDialog有効
                    colorValueSettingJDialog.partSetEnabled(true);
                    //終了
                    break;
                //操作モード
                case 3:
                    //すべてのメニューの有効・無効を設定する。
                    //メインメニュー有効
                    mainJMenuBar.setEnabled(true);
                    //ファイル有効
                    mainJMenuBar.file.setEnabled(true);
                    //開く有効
                    mainJMenuBar.fileOpen.setEnabled(true);
                    //保存無効
                    mainJMenuBar.fileSave.setEnabled(false);
                    //書き出し無効
                    mainJMenuBar.fileExport.setEnabled(false);
                    //印刷無効
                    mainJMenuBar.filePrint.setEnabled(false);
                    //終了有効
                    mainJMenuBar.fileExit.setEnabled(true);
                    //編集有効
                    mainJMenuBar.edit.setEnabled(true);
                    //記録取消
                    mainJMenuBar.editUndoRecord.setEnabled(!undoRecordStack.empty());
                    //記録再実行
                    mainJMenuBar.editRedoRecord.setEnabled(!redoRecordStack.empty());
                    //記録設定有効
                    mainJMenuBar.editRecordSetting.setEnabled(true);
                    //記録消去
                    mainJMenuBar.editRecordClear.setEnabled(!nowRecordStack.empty());
                    //記録すべて消去
                    mainJMenuBar.editRecordClearAll.setEnabled(!undoRecordStack.empty() || !redoRecordStack.empty() || !nowRecordStack.empty());
                    //画像複写有効
                    mainJMenuBar.editCopyPicture.setEnabled(true);
                    //データ複写有効
                    mainJMenuBar.editCopyData.setEnabled(true);
                    //表示有効
                    mainJMenuBar.view.setEnabled(true);
                    //ツールボタン有効
                    mainJMenuBar.viewToolbar.setEnabled(true);
                    //ステータスバー有効
                    mainJMenuBar.viewStatusbar.setEnabled(true);
                    //レンダリング有効
                    mainJMenuBar.rendering.setEnabled(true);
                    //開始無効
                    mainJMenuBar.renderingStart.setEnabled(false);
                    //停止無効
                    mainJMenuBar.renderingStop.setEnabled(false);
                    //再開有効
                    mainJMenuBar.renderingReset.setEnabled(true);
                    //品質有効
                    mainJMenuBar.renderingQuality.setEnabled(true);
                    //速度有効
                    mainJMenuBar.renderingSpeed.setEnabled(true);
                    //サイズ有効
                    mainJMenuBar.renderingSize.setEnabled(true);
                    //プログラム有効
                    mainJMenuBar.program.setEnabled(true);
                    //マンデルブロ有効
                    mainJMenuBar.programMandelbrot.setEnabled(true);
                    //ジュリア有効
                    mainJMenuBar.programJulia.setEnabled(true);
                    //指数００有効
                    mainJMenuBar.programExponential00.setEnabled(true);
                    //指数０１有効
                    mainJMenuBar.programExponential01.setEnabled(true);
                    //指数０２有効
                    mainJMenuBar.programExponential02.setEnabled(true);
                    //指数０３有効
                    mainJMenuBar.programExponential03.setEnabled(true);
                    //指数１０有効
                    mainJMenuBar.programExponential10.setEnabled(true);
                    //指数１１有効
                    mainJMenuBar.programExponential11.setEnabled(true);
                    //指数１２有効
                    mainJMenuBar.programExponential12.setEnabled(true);
                    //指数１３有効
                    mainJMenuBar.programExponential13.setEnabled(true);
                    //三角００有効
                    mainJMenuBar.programTrigonometric00.setEnabled(true);
                    //三角０１有効
                    mainJMenuBar.programTrigonometric01.setEnabled(true);
                    //三角０２有効
                    mainJMenuBar.programTrigonometric02.setEnabled(true);
                    //三角０３有効
                    mainJMenuBar.programTrigonometric03.setEnabled(true);
                    //三角１０有効
                    mainJMenuBar.programTrigonometric10.setEnabled(true);
                    //三角１１有効
                    mainJMenuBar.programTrigonometric11.setEnabled(true);
                    //三角１２有効
                    mainJMenuBar.programTrigonometric12.setEnabled(true);
                    //三角１３有効
                    mainJMenuBar.programTrigonometric13.setEnabled(true);
                    //数式有効
                    mainJMenuBar.programFormula.setEnabled(true);
                    //数式設定
                    mainJMenuBar.programFormulaSet.setEnabled(programOption == 18);
                    //一部設定有効
                    if (programOption == 18) programFormulaSettingJDialog.partSetEnabled(true);
                    //カラー有効
                    mainJMenuBar.color.setEnabled(true);
                    //カラー順序有効
                    mainJMenuBar.colorOrder.setEnabled(true);
                    //カラー代入値有効
                    mainJMenuBar.colorAssignment.setEnabled(true);
                    //カラーシフト有効
                    mainJMenuBar.colorShift.setEnabled(true);
                    //カラーRGB値有効
                    mainJMenuBar.colorRgbValue.setEnabled(true);
                    //値有効
                    mainJMenuBar.value.setEnabled(true);
                    //値設定有効
                    mainJMenuBar.valueSet.setEnabled(true);
                    //拡大率無効
                    mainJMenuBar.valueMagnification.setEnabled(false);
                    //ｘ中心無効
                    mainJMenuBar.valueCenterX.setEnabled(false);
                    //ｙ中心無効
                    mainJMenuBar.valueCenterY.setEnabled(false);
                    //反復値無効
                    mainJMenuBar.valueRepeat.setEnabled(false);
                    //境界値無効
                    mainJMenuBar.valueBorder.setEnabled(false);
                    //Ａノルム無効
                    mainJMenuBar.valueA.setEnabled(false);
                    //Ｂノルム無効
                    mainJMenuBar.valueB.setEnabled(false);
                    //データ取消
                    mainJMenuBar.valueUndoData.setEnabled(!undoDataStack.empty());
                    //データ再実行
                    mainJMenuBar.valueRedoData.setEnabled(!redoDataStack.empty());
                    //ツール有効
                    mainJMenuBar.tool.setEnabled(true);
                    //サウンド無効
                    mainJMenuBar.toolSound.setEnabled(false);
                    //サウンド終了無効
                    mainJMenuBar.toolSoundExit.setEnabled(false);
                    //トリプル無効
                    mainJMenuBar.toolTriple.setEnabled(false);
                    //トリプル終了無効
                    mainJMenuBar.toolTripleExit.setEnabled(false);
                    //セルオートマトン無効
                    mainJMenuBar.toolCellularAutomata.setEnabled(false);
                    //セルオートマトン終了無効
                    mainJMenuBar.toolCellularAutomataExit.setEnabled(false);
                    //タイルオートマトン無効
                    mainJMenuBar.toolTileAutomata.setEnabled(false);
                    //タイルオートマトン終了無効
                    mainJMenuBar.toolTileAutomataExit.setEnabled(false);
                    //オプション有効
                    mainJMenuBar.toolOption.setEnabled(true);
                    //ウィンドウ有効
                    mainJMenuBar.window.setEnabled(true);
                    //画像ウィンドウ有効
                    mainJMenuBar.windowPicture.setEnabled(true);
                    //データウィンドウ有効
                    mainJMenuBar.windowData.setEnabled(true);
                    //重ねて表示有効
                    mainJMenuBar.windowCascade.setEnabled(true);
                    //上下に並べて表示有効
                    mainJMenuBar.windowTileHorizontal.setEnabled(true);
                    //左右に並べて表示有効
                    mainJMenuBar.windowTileVertical.setEnabled(true);
                    //画像合わせ有効
                    mainJMenuBar.windowPictureFitting.setEnabled(true);
                    //データ合わせ有効
                    mainJMenuBar.windowDataFitting.setEnabled(true);
                    //プログラム合わせ有効
                    mainJMenuBar.windowProgramFitting.setEnabled(true);
                    //全体合わせ有効
                    mainJMenuBar.windowAllFitting.setEnabled(true);
                    //ヘルプ有効
                    mainJMenuBar.help.setEnabled(true);
                    //マニュアル有効
                    mainJMenuBar.helpManual.setEnabled(true);
                    //バージョン情報有効
                    mainJMenuBar.helpAbout.setEnabled(true);
                    //メインツール有効
                    mainJToolBar.setEnabled(true);
                    //開始無効
                    mainJToolBar.start.setEnabled(false);
                    //停止無効
                    mainJToolBar.stop.setEnabled(false);
                    //再開有効
                    mainJToolBar.reset.setEnabled(true);
                    //記録取消有効
                    mainJToolBar.undoRecord.setEnabled(!undoRecordStack.empty());
                    //記録再実行有効
                    mainJToolBar.redoRecord.setEnabled(!redoRecordStack.empty());
                    //設定有効
                    mainJToolBar.setting.setEnabled(true);
                    //データ取消有効
                    mainJToolBar.undoData.setEnabled(!undoDataStack.empty());
                    //データ再実行有効
                    mainJToolBar.redoData.setEnabled(!redoDataStack.empty());
                    //サウンド無効
                    mainJToolBar.sound.setEnabled(false);
                    //トリプル無効
                    mainJToolBar.triple.setEnabled(false);
                    //セルオートマトン無効
                    mainJToolBar.cellularAutomata.setEnabled(false);
                    //タイルオートマトン無効
                    mainJToolBar.tileAutomata.setEnabled(false);
                    //画像有効
                    mainJToolBar.picture.setEnabled(true);
                    //データ有効
                    mainJToolBar.data.setEnabled(true);
                    //カラー値設定JDialog有効
                    colorValueSettingJDialog.partSetEnabled(true);
                    //終了
                    break;
            }
        }

        //画像ウィンドウの表示を行う。
        protected void paintPictureWindow(Graphics g0, Graphics g1) {
            //設定ウィンドウを初期化する。
            Utils.drawFillRect(g0, g1, 0, 0, F_W, F_H, Utils.S_C);
            //設定ウィンドウ表示(左上隅の斜線)
            Utils.drawDrawLine(g0, g1, 0, 0, SCW - 1, SCH - 1, Utils.SGC);
            //設定ウィンドウ表示(左下隅の斜線)
            Utils.drawDrawLine(g0, g1, 0, SCH + W_H + SCH - 1, SCW - 1, SCH + W_H, Utils.SGC);
            //設定ウィンドウ表示(右上隅の斜線)
            Utils.drawDrawLine(g0, g1, SCW + W_W + SCW - 1, 0, SCW + W_W, SCH - 1, Utils.SGC);
            //設定ウィンドウ表示(右下隅の斜線)
            Utils.drawDrawLine(g0, g1, SCW + W_W + SCW - 1, SCH + W_H + SCH - 1, SCW + W_W, SCH + W_H, Utils.SGC);
            // Seven vertical lines split the area into eighths and run the full frame height. For
            // W_W = 320 they fall at x = 16 + 40 × i, from 56 to 296.
            for (int i = 1; i < 8; i++) {
                //設定ウィンドウ表示(縦方向線分)
                Utils.drawFillRect(g0, g1, SCW + W_W * i / 8, 0, 1, SCH + W_H + SCH, Utils.SGC);
            }
            //設定ウィンドウ表示(横方向線分)
            Utils.drawFillRect(g0, g1, 0, SCH + W_H / 2, SCW + W_W + SCW, 1, Utils.SGC);
            // Horizontal lines are spaced one eighth of the width above and below the center line,
            // so the grid cells are square. There are W_H * 4 / W_W - 1 of them on each side. For
            // 320 × 240 that is 3 - 1 = 2, giving lines at y = 136 ± 40 and 136 ± 80. A width
            // below 8 makes W_W / 8 zero and the modulo below throws ArithmeticException, so
            // renderingSizeOptionalSet refuses such sizes.
            for (int i = 1; i < W_H * 4 / W_W; i++) {
                Utils.drawFillRect(g0, g1, 0, SCH + W_H / 2 - i * W_W / 8, SCW + W_W + SCW, 1, Utils.SGC);
                Utils.drawFillRect(g0, g1, 0, SCH + W_H / 2 + i * W_W / 8, SCW + W_W + SCW, 1, Utils.SGC);
            }
            // For the fixed sizes W_H is a whole number of eighths of W_W, so this step is
            // skipped. For a chosen size such as 100 × 90 the spacing is 12 and 90 % 12 = 6, so
            // one more pair is drawn 3 × 100 / 8 = 37 pixels from the center, at y = 61 ± 37.
            if (W_H % (W_W / 8) != 0) {
                Utils.drawFillRect(g0, g1, 0, SCH + W_H / 2 - W_H * 4 / W_W * W_W / 8, SCW + W_W + SCW, 1, Utils.SGC);
                Utils.drawFillRect(g0, g1, 0, SCH + W_H / 2 + W_H * 4 / W_W * W_W / 8, SCW + W_W + SCW, 1, Utils.SGC);
            }
            //メインウィンドウを初期化する。
            Utils.drawFillRect(g0, g1, SCW, SCH, W_W, W_H, Utils.W1C);
            //初期メッセージの表示を行う。
            Utils.drawStringCenter(g0, g1, "「開始」ボタンを押してください。", Utils.W1C, Utils.F_C, Utils.PWF, F_W, F_H);
        }

	/**
	 * Pushes the current field values into the title, the menus and the two settings dialogs,
	 * recomputes the frame size from renderingSizeOption, and rebuilds the color table and its
	 * toolbar. Callers change fields first and then call it: init, renderingPrepare, colorChange,
	 * recordShow, openData, colorTableRead and the cancel path of renderingSizeOptionalSet. An
	 * option value with no case leaves that menu group's selection as it was.
	 */
	protected void feedBackChangedData(){
		
		setTitle(Utils.titleString+Utils.subTitleString);
		
		switch(renderingQualityOption){
		case 0:
			mainJMenuBar.renderingQualityNormal.setSelected(true);
			break;
		case 1:
			mainJMenuBar.renderingQualityDraft1.setSelected(true);
			break;
		case 2:
			mainJMenuBar.renderingQualityDraft2.setSelected(true);
			break;
		case 3:
			mainJMenuBar.renderingQualityDraft3.setSelected(true);
			break;
		case 4:
			mainJMenuBar.renderingQualityDraft4.setSelected(true);
			break;			
		default:
			break;	
		}
		
		switch(renderingSpeedOption){
		case 0:
			mainJMenuBar.renderingSpeedHigh.setSelected(true);
			break;
		case 1:
			mainJMenuBar.renderingSpeedLow.setSelected(true);
			break;		
		default:
			break;	
		}
		
		// Sets the drawing area from the size option. For option 1 the area becomes 480 × 360, and
		// the lines that follow give F_W = 512, F_H = 392 and h = 120. Option 9 takes windowWidth
		// × windowHeight, and any unmatched value keeps the previous W_W and W_H.
		switch(renderingSizeOption){
		case 0:
			mainJMenuBar.renderingSize320240.setSelected(true);
			W_W=320;
			W_H=240;
			break;
		case 1:
			mainJMenuBar.renderingSize480360.setSelected(true);
			W_W=480;
			W_H=360;
			break;
		case 2:
			mainJMenuBar.renderingSize640480.setSelected(true);
			W_W=640;
			W_H=480;
			break;
		case 3:
			mainJMenuBar.renderingSize800600.setSelected(true);
			W_W=800;
			W_H=600;
			break;
		case 4:
			mainJMenuBar.renderingSize1024768.setSelected(true);
			W_W=1024;
			W_H=768;
			break;
		case 9:
			mainJMenuBar.renderingSizeOptional.setSelected(true);
			W_W=windowWidth;
			W_H=windowHeight;
			break;		
		default:
			break;	
		}
		
		// prepare and pictureWindowFit create images and panels of F_W × F_H, so these must be
		// recomputed here, right after the size switch and before either of them runs.
		F_W=SCW+W_W+SCW;
		F_H=SCH+W_H+SCH;
		h=W_W/4;
		
		switch(programOption){
		case 0:
			mainJMenuBar.programMandelbrot.setSelected(true);
			break;
		case 1:
			mainJMenuBar.programJulia.setSelected(true);
			break;
		case 2:
			mainJMenuBar.programExponential00.setSelected(true);
			break;
		case 3:
			mainJMenuBar.programExponential01.setSelected(true);
			break;
		case 4:
			mainJMenuBar.programExponential02.setSelected(true);
			break;
		case 5:
			mainJMenuBar.programExponential03.setSelected(true);
			break;
		case 6:
			mainJMenuBar.programExponential10.setSelected(true);
			break;
		case 7:
			mainJMenuBar.programExponential11.setSelected(true);
			break;			
		case 8:
			mainJMenuBar.programExponential12.setSelected(true);
			break;
		case 9:
			mainJMenuBar.programExponential13.setSelected(true);
			break;
		case 10:
			mainJMenuBar.programTrigonometric00.setSelected(true);
			break;
		case 11:
			mainJMenuBar.programTrigonometric01.setSelected(true);
			break;
		case 12:
			mainJMenuBar.programTrigonometric02.setSelected(true);
			break;
		case 13:
			mainJMenuBar.programTrigonometric03.setSelected(true);
			break;
		case 14:
			mainJMenuBar.programTrigonometric10.setSelected(true);
			break;
		case 15:
			mainJMenuBar.programTrigonometric11.setSelected(true);
			break;
		case 16:
			mainJMenuBar.programTrigonometric12.setSelected(true);
			break;
		case 17:
			mainJMenuBar.programTrigonometric13.setSelected(true);
			break;
		case 18:
			mainJMenuBar.programFormula.setSelected(true);
			break;			
		default:
			break;	
		}

		// プログラムの変更を取り消すときに戻す選択（記録やファイルから戻したプログラムにも合わせます）
		mainJMenuBar.buttonModel=mainJMenuBar.programButtonGroup.getSelection();
		
		// For the formula program, which controls are live depends on programFormula4Option. Value
		// 0 enables groups 0 to 3 and disables the group 4 value box. Value 1 enables groups 0 to
		// 4 and the s field. Value 2 disables group 3 and the s field but keeps the group 4 box.
		// Value 3 disables group 3, the group 4 box and the s field, and it is the only value that
		// enables group 5.
		if(programOption==18){
			programFormulaSettingJDialog.formula0JPanel.setEnabled(true);
			for(int i=0;i<Utils.programFormula0String.length;i++)programFormulaSettingJDialog.formula0JRadioButton[i].setEnabled(true);
			programFormulaSettingJDialog.formula0JLabel.setEnabled(true);

			programFormulaSettingJDialog.formula1JPanel.setEnabled(true);
			for(int i=0;i<Utils.programFormula1String.length;i++)programFormulaSettingJDialog.formula1JRadioButton[i].setEnabled(true);
			programFormulaSettingJDialog.formula1JLabel.setEnabled(true);

			programFormulaSettingJDialog.formula2JPanel.setEnabled(true);
			for(int i=0;i<Utils.programFormula2String.length;i++)programFormulaSettingJDialog.formula2JRadioButton[i].setEnabled(true);
			programFormulaSettingJDialog.formula2JLabel.setEnabled(true);
			
			if(programFormula4Option==2 || programFormula4Option==3){
				programFormulaSettingJDialog.formula3JPanel.setEnabled(false);
				for(int i=0;i<Utils.programFormula3String.length;i++)programFormulaSettingJDialog.formula3JRadioButton[i].setEnabled(false);
				programFormulaSettingJDialog.formula3JLabel.setEnabled(false);
			}else{
				programFormulaSettingJDialog.formula3JPanel.setEnabled(true);
				for(int i=0;i<Utils.programFormula3String.length;i++)programFormulaSettingJDialog.formula3JRadioButton[i].setEnabled(true);
				programFormulaSettingJDialog.formula3JLabel.setEnabled(true);
			}

			programFormulaSettingJDialog.formula4JPanel[0].setEnabled(true);
			programFormulaSettingJDialog.formula4JPanel[1].setEnabled(true);
			for(int i=0;i<Utils.programFormula4String.length;i++)programFormulaSettingJDialog.formula4JRadioButton[i].setEnabled(true);
			programFormulaSettingJDialog.formula4JLabel[0].setEnabled(true);
			programFormulaSettingJDialog.formula4JPanel[0].setEnabled(true);

			if(programFormula4Option==0 || programFormula4Option==3){
				programFormulaSettingJDialog.formula4JPanel[1].setEnabled(false);
				programFormulaSettingJDialog.formula4JPanel[2].setEnabled(false);
				programFormulaSettingJDialog.formula4JLabel[1].setEnabled(false);
				programFormulaSettingJDialog.formula4JTextField.setEnabled(false);
				programFormulaSettingJDialog.formula4JButton.setEnabled(false);
			}else{
				programFormulaSettingJDialog.formula4JPanel[1].setEnabled(true);
				programFormulaSettingJDialog.formula4JPanel[2].setEnabled(true);
				programFormulaSettingJDialog.formula4JLabel[1].setEnabled(true);
				programFormulaSettingJDialog.formula4JTextField.setEnabled(true);
				programFormulaSettingJDialog.formula4JButton.setEnabled(true);
			}
			programFormulaSettingJDialog.formula4JLabel[2].setEnabled(true);

			if(programFormula4Option==2 || programFormula4Option==3){
				colorValueSettingJDialog.sValueSetJLabel.setEnabled(false);
				colorValueSettingJDialog.sValueSetJTextField.setEnabled(false);
				colorValueSettingJDialog.sValueSetJButton.setEnabled(false);
			}else{
				colorValueSettingJDialog.sValueSetJLabel.setEnabled(true);
				colorValueSettingJDialog.sValueSetJTextField.setEnabled(true);
				colorValueSettingJDialog.sValueSetJButton.setEnabled(true);
			}
			
			if(programFormula4Option==3){
				programFormulaSettingJDialog.formula5JPanel.setEnabled(true);
				for(int i=0;i<Utils.programFormula5String.length;i++)programFormulaSettingJDialog.formula5JRadioButton[i].setEnabled(true);
				programFormulaSettingJDialog.formula5JLabel.setEnabled(true);
			}else{
				programFormulaSettingJDialog.formula5JPanel.setEnabled(false);
				for(int i=0;i<Utils.programFormula5String.length;i++)programFormulaSettingJDialog.formula5JRadioButton[i].setEnabled(false);
				programFormulaSettingJDialog.formula5JLabel.setEnabled(false);
			}
		}else{
			// Any other program disables every formula control, so the formula dialog offers
			// nothing to change even while it is open.
			programFormulaSettingJDialog.formula0JPanel.setEnabled(false);
			for(int i=0;i<Utils.programFormula0String.length;i++)programFormulaSettingJDialog.formula0JRadioButton[i].setEnabled(false);
			programFormulaSettingJDialog.formula0JLabel.setEnabled(false);

			programFormulaSettingJDialog.formula1JPanel.setEnabled(false);
			for(int i=0;i<Utils.programFormula1String.length;i++)programFormulaSettingJDialog.formula1JRadioButton[i].setEnabled(false);
			programFormulaSettingJDialog.formula1JLabel.setEnabled(false);

			programFormulaSettingJDialog.formula2JPanel.setEnabled(false);
			for(int i=0;i<Utils.programFormula2String.length;i++)programFormulaSettingJDialog.formula2JRadioButton[i].setEnabled(false);
			programFormulaSettingJDialog.formula2JLabel.setEnabled(false);

			programFormulaSettingJDialog.formula3JPanel.setEnabled(false);
			for(int i=0;i<Utils.programFormula3String.length;i++)programFormulaSettingJDialog.formula3JRadioButton[i].setEnabled(false);
			programFormulaSettingJDialog.formula3JLabel.setEnabled(false);

			programFormulaSettingJDialog.formula4JPanel[0].setEnabled(false);
			programFormulaSettingJDialog.formula4JPanel[1].setEnabled(false);
			for(int i=0;i<Utils.programFormula4String.length;i++)programFormulaSettingJDialog.formula4JRadioButton[i].setEnabled(false);
			programFormulaSettingJDialog.formula4JLabel[0].setEnabled(false);
			programFormulaSettingJDialog.formula4JLabel[1].setEnabled(false);
			programFormulaSettingJDialog.formula4JPanel[2].setEnabled(false);
			
			programFormulaSettingJDialog.formula4JTextField.setEnabled(false);
			programFormulaSettingJDialog.formula4JButton.setEnabled(false);

			programFormulaSettingJDialog.formula4JLabel[2].setEnabled(false);
			
			programFormulaSettingJDialog.formula5JPanel.setEnabled(false);
			for(int i=0;i<Utils.programFormula5String.length;i++)programFormulaSettingJDialog.formula5JRadioButton[i].setEnabled(false);
			programFormulaSettingJDialog.formula5JLabel.setEnabled(false);
		}
		
		
		// 10000以上の値はチェックボックスがオンの状態を表す
		if(programFormula0Option/10000==0)programFormulaSettingJDialog.formula0JCheckBox.setSelected(false);
		else programFormulaSettingJDialog.formula0JCheckBox.setSelected(true);
		if(programFormula2Option/10000==0)programFormulaSettingJDialog.formula2JCheckBox.setSelected(false);
		else programFormulaSettingJDialog.formula2JCheckBox.setSelected(true);
		
		// With programFormula0Option = 10003 the check box above is set and radio button 3 is
		// selected. Every option value must be a valid index into its radio button array, or the
		// call throws ArrayIndexOutOfBoundsException.
		programFormulaSettingJDialog.formula0JRadioButton[programFormula0Option%10000].setSelected(true);
		programFormulaSettingJDialog.formula1JRadioButton[programFormula1Option].setSelected(true);
		programFormulaSettingJDialog.formula2JRadioButton[programFormula2Option%10000].setSelected(true);
		programFormulaSettingJDialog.formula3JRadioButton[programFormula3Option].setSelected(true);

		programFormulaSettingJDialog.formula4JRadioButton[programFormula4Option].setSelected(true);
		programFormulaSettingJDialog.formula5JRadioButton[programFormula5Option].setSelected(true);
		
		switch(colorOrderOption){
		case 0:
			mainJMenuBar.colorOrderRgb.setSelected(true);
			break;
		case 1:
			mainJMenuBar.colorOrderRbg.setSelected(true);
			break;
		case 2:
			mainJMenuBar.colorOrderGbr.setSelected(true);
			break;
		case 3:
			mainJMenuBar.colorOrderGrb.setSelected(true);
			break;
		case 4:
			mainJMenuBar.colorOrderBrg.setSelected(true);
			break;
		case 5:
			mainJMenuBar.colorOrderBgr.setSelected(true);
			break;
		case 6:
			mainJMenuBar.colorOrderGray.setSelected(true);
			break;
		case 7:
			mainJMenuBar.colorOrderHsbHue.setSelected(true);
			break;
		case 8:
			mainJMenuBar.colorOrderHsbSaturation.setSelected(true);
			break;
		case 9:
			mainJMenuBar.colorOrderHsbBrightness.setSelected(true);
			break;
		case 10:
			mainJMenuBar.colorOrderChange.setSelected(true);
			break;
		default:
			break;	
		}
		
		// The color count menu item and the dialog fields follow the color order. Orders 0 to 5
		// show the red, green and blue counts, 6 shows a gray count, 7 to 9 show the HSB count and
		// range, and 10 hides the menu item because a loaded table has no count to set. Each
		// branch also writes the current counts into its text fields.
		if(colorOrderOption<6){
			colorValueSettingJDialog.colorRedValueSetJLabel.setEnabled(true);
			colorValueSettingJDialog.colorRedValueSetJTextField.setEnabled(true);
			colorValueSettingJDialog.colorRedValueSetJButton.setEnabled(true);
			
			colorValueSettingJDialog.colorGreenValueSetJLabel.setEnabled(true);
			colorValueSettingJDialog.colorGreenValueSetJTextField.setEnabled(true);
			colorValueSettingJDialog.colorGreenValueSetJButton.setEnabled(true);
			
			colorValueSettingJDialog.colorBlueValueSetJLabel.setEnabled(true);
			colorValueSettingJDialog.colorBlueValueSetJTextField.setEnabled(true);
			colorValueSettingJDialog.colorBlueValueSetJButton.setEnabled(true);

			colorValueSettingJDialog.colorGrayValueSetJLabel.setEnabled(false);
			colorValueSettingJDialog.colorGrayValueSetJTextField.setEnabled(false);
			colorValueSettingJDialog.colorGrayValueSetJButton.setEnabled(false);
			
			colorValueSettingJDialog.colorRedValueSetJTextField.selectAll();
			colorValueSettingJDialog.colorRedValueSetJTextField.replaceSelection(Integer.toString(rcq));
			
			colorValueSettingJDialog.colorGreenValueSetJTextField.selectAll();
			colorValueSettingJDialog.colorGreenValueSetJTextField.replaceSelection(Integer.toString(gcq));
			
			colorValueSettingJDialog.colorBlueValueSetJTextField.selectAll();
			colorValueSettingJDialog.colorBlueValueSetJTextField.replaceSelection(Integer.toString(bcq));

			mainJMenuBar.colorRgbValue.setVisible(true);
			mainJMenuBar.colorRgbValue.setText("色成分数を設定する (V)");
		}else if(colorOrderOption==6){
			colorValueSettingJDialog.colorRedValueSetJLabel.setEnabled(false);
			colorValueSettingJDialog.colorRedValueSetJTextField.setEnabled(false);
			colorValueSettingJDialog.colorRedValueSetJButton.setEnabled(false);
			
			colorValueSettingJDialog.colorGreenValueSetJLabel.setEnabled(false);
			colorValueSettingJDialog.colorGreenValueSetJTextField.setEnabled(false);
			colorValueSettingJDialog.colorGreenValueSetJButton.setEnabled(false);
			
			colorValueSettingJDialog.colorBlueValueSetJLabel.setEnabled(false);
			colorValueSettingJDialog.colorBlueValueSetJTextField.setEnabled(false);
			colorValueSettingJDialog.colorBlueValueSetJButton.setEnabled(false);
			
			colorValueSettingJDialog.colorGrayValueSetJLabel.setEnabled(true);
			colorValueSettingJDialog.colorGrayValueSetJTextField.setEnabled(true);
			colorValueSettingJDialog.colorGrayValueSetJButton.setEnabled(true);

			colorValueSettingJDialog.colorGrayValueSetJTextField.selectAll();
			colorValueSettingJDialog.colorGrayValueSetJTextField.replaceSelection(Integer.toString(acq));
			
			mainJMenuBar.colorRgbValue.setVisible(true);
			mainJMenuBar.colorRgbValue.setText("灰色成分数を設定する (V)");
		}else if(colorOrderOption>6 && colorOrderOption<10){
			colorValueSettingJDialog.colorHsbQuantityValueSetJLabel.setEnabled(true);
			colorValueSettingJDialog.colorHsbQuantityValueSetJTextField.setEnabled(true);
			colorValueSettingJDialog.colorHsbQuantityValueSetJButton.setEnabled(true);

			colorValueSettingJDialog.colorHsbLowValueSetJLabel.setEnabled(true);
			colorValueSettingJDialog.colorHsbLowValueSetJTextField.setEnabled(true);
			colorValueSettingJDialog.colorHsbLowValueSetJButton.setEnabled(true);

			colorValueSettingJDialog.colorHsbHighValueSetJLabel.setEnabled(true);
			colorValueSettingJDialog.colorHsbHighValueSetJTextField.setEnabled(true);
			colorValueSettingJDialog.colorHsbHighValueSetJButton.setEnabled(true);

			colorValueSettingJDialog.colorHsb1ValueSetJLabel.setEnabled(true);
			colorValueSettingJDialog.colorHsb1ValueSetJTextField.setEnabled(true);
			colorValueSettingJDialog.colorHsb1ValueSetJButton.setEnabled(true);

			colorValueSettingJDialog.colorHsb2ValueSetJLabel.setEnabled(true);
			colorValueSettingJDialog.colorHsb2ValueSetJTextField.setEnabled(true);
			colorValueSettingJDialog.colorHsb2ValueSetJButton.setEnabled(true);
			
			colorValueSettingJDialog.colorHsbQuantityValueSetJTextField.selectAll();
			colorValueSettingJDialog.colorHsbQuantityValueSetJTextField.replaceSelection(Integer.toString(hsbcq));

			colorValueSettingJDialog.colorHsbLowValueSetJTextField.selectAll();
			colorValueSettingJDialog.colorHsbLowValueSetJTextField.replaceSelection(Float.toString(hsb_low));

			colorValueSettingJDialog.colorHsbHighValueSetJTextField.selectAll();
			colorValueSettingJDialog.colorHsbHighValueSetJTextField.replaceSelection(Float.toString(hsb_high));

			colorValueSettingJDialog.colorHsb1ValueSetJTextField.selectAll();
			colorValueSettingJDialog.colorHsb1ValueSetJTextField.replaceSelection(Float.toString(hsb_1));

			colorValueSettingJDialog.colorHsb2ValueSetJTextField.selectAll();
			colorValueSettingJDialog.colorHsb2ValueSetJTextField.replaceSelection(Float.toString(hsb_2));
			
			// Column colorOrderOption - 7 of Utils.hsbString names the fields. Order 8 takes
			// column 1: row 0 for the lower and upper labels, and rows 1 and 2 for the other two.
			colorValueSettingJDialog.colorHsbLowValueSetJLabel.setText(Utils.hsbString[0][colorOrderOption-7]+"（下限）");
			colorValueSettingJDialog.colorHsbHighValueSetJLabel.setText(Utils.hsbString[0][colorOrderOption-7]+"（上限）");
			colorValueSettingJDialog.colorHsb1ValueSetJLabel.setText(Utils.hsbString[1][colorOrderOption-7]);
			colorValueSettingJDialog.colorHsb2ValueSetJLabel.setText(Utils.hsbString[2][colorOrderOption-7]);
			
			mainJMenuBar.colorRgbValue.setVisible(true);
			mainJMenuBar.colorRgbValue.setText("色範囲を設定する (V)");
			
		}else if(colorOrderOption==10){
			mainJMenuBar.colorRgbValue.setVisible(false);
		}
		
		switch(colorAssignmentOption){
		case 0:
			mainJMenuBar.colorAssignment00.setSelected(true);
			break;
		case 1:
			mainJMenuBar.colorAssignment01.setSelected(true);
			break;
		case 2:
			mainJMenuBar.colorAssignment10.setSelected(true);
			break;
		case 3:
			mainJMenuBar.colorAssignment11.setSelected(true);
			break;
		case 4:
			mainJMenuBar.colorAssignment2.setSelected(true);
			break;
		default:
			break;	
		}
		
		// The step count controls are live only for assignment 4, and only then is csp written
		// into the field.
		if(colorAssignmentOption!=4){
			colorValueSettingJDialog.colorStepValueSetTitleJLabel.setEnabled(false);
			colorValueSettingJDialog.colorStepValueSetJLabel.setEnabled(false);
			colorValueSettingJDialog.colorStepValueSetJTextField.setEnabled(false);
			colorValueSettingJDialog.colorStepValueSetJButton.setEnabled(false);
		}else{
			colorValueSettingJDialog.colorStepValueSetTitleJLabel.setEnabled(true);
			colorValueSettingJDialog.colorStepValueSetJLabel.setEnabled(true);
			colorValueSettingJDialog.colorStepValueSetJTextField.setEnabled(true);
			colorValueSettingJDialog.colorStepValueSetJButton.setEnabled(true);
			colorValueSettingJDialog.colorStepValueSetJTextField.selectAll();
			colorValueSettingJDialog.colorStepValueSetJTextField.replaceSelection(Integer.toString(csp));
		}


		// selectAll followed by replaceSelection swaps the whole text for the new value. Every
		// field in this method is set this way.
		colorValueSettingJDialog.colorShiftValueSetJTextField.selectAll();
		colorValueSettingJDialog.colorShiftValueSetJTextField.replaceSelection(Integer.toString(cs));
				
		colorValueSettingJDialog.wx0ValueSetJTextField.selectAll();
		colorValueSettingJDialog.wx0ValueSetJTextField.replaceSelection(Double.toString(wx0));

		colorValueSettingJDialog.wy0ValueSetJTextField.selectAll();
		colorValueSettingJDialog.wy0ValueSetJTextField.replaceSelection(Double.toString(wy0));

		colorValueSettingJDialog.nValueSetJTextField.selectAll();
		colorValueSettingJDialog.nValueSetJTextField.replaceSelection(Integer.toString(n));
		
		colorValueSettingJDialog.mfValueSetJTextField.selectAll();
		colorValueSettingJDialog.mfValueSetJTextField.replaceSelection(Double.toString(mf));

		// && binds tighter than ||, so s is written unless the formula program has
		// programFormula4Option 2 or 3, the two values that disable the s field.
		if(programOption!=18 || programFormula4Option!=2 && programFormula4Option!=3){
			colorValueSettingJDialog.sValueSetJTextField.selectAll();
			colorValueSettingJDialog.sValueSetJTextField.replaceSelection(Double.toString(s));
		}

		// ss goes into the formula dialog box only for values 1 and 2, the values that leave that
		// box enabled.
		if(programOption==18 && (programFormula4Option==1 || programFormula4Option==2)){
			programFormulaSettingJDialog.formula4JTextField.selectAll();
			programFormulaSettingJDialog.formula4JTextField.replaceSelection(Double.toString(ss));
		}

		// The condition is the same one writeDataFile and readDataFile use to decide whether a and
		// b are stored, so the enabled fields and the saved values agree.
		if(programOption!=0 && (programOption!=18 || programFormula1Option!=0)){	// マンデルブロー以外ではa,b値を使う
			colorValueSettingJDialog.aValueSetJLabel.setEnabled(true);
			colorValueSettingJDialog.aValueSetJTextField.setEnabled(true);
			colorValueSettingJDialog.aValueSetJButton.setEnabled(true);
			colorValueSettingJDialog.bValueSetJLabel.setEnabled(true);
			colorValueSettingJDialog.bValueSetJTextField.setEnabled(true);
			colorValueSettingJDialog.bValueSetJButton.setEnabled(true);
			
			colorValueSettingJDialog.aValueSetJTextField.selectAll();
			colorValueSettingJDialog.aValueSetJTextField.replaceSelection(Double.toString(a));

			colorValueSettingJDialog.bValueSetJTextField.selectAll();
			colorValueSettingJDialog.bValueSetJTextField.replaceSelection(Double.toString(b));
		}else{
			colorValueSettingJDialog.aValueSetJLabel.setEnabled(false);
			colorValueSettingJDialog.aValueSetJTextField.setEnabled(false);
			colorValueSettingJDialog.aValueSetJButton.setEnabled(false);
			colorValueSettingJDialog.bValueSetJLabel.setEnabled(false);
			colorValueSettingJDialog.bValueSetJTextField.setEnabled(false);
			colorValueSettingJDialog.bValueSetJButton.setEnabled(false);
		}

		// A new table is built on every call for orders 0 to 9, so a table loaded by
		// colorTableRead survives only while the order stays at 10.
		if(colorOrderOption<6){
			ct=new ColorTable(rcq,gcq,bcq,colorOrderOption);
		}else if(colorOrderOption==6){
			ct=new ColorTable(acq);
		}else if(colorOrderOption==7){
			ct=new ColorTable(hsbcq,hsb_low,hsb_high,hsb_1,hsb_2,ColorTable.HUE);
		}else if(colorOrderOption==8){
			ct=new ColorTable(hsbcq,hsb_low,hsb_high,hsb_1,hsb_2,ColorTable.SATURATION);
		}else if(colorOrderOption==9){
			ct=new ColorTable(hsbcq,hsb_low,hsb_high,hsb_1,hsb_2,ColorTable.BRIGHTNESS);
		}else if(colorOrderOption==10){
			// Option 10 keeps whatever table ct already holds, with its count; any value above 10
			// keeps the table too.
			ctq=ct.colorTable.length;
		}
		
		// The toolbar is redrawn from the table just chosen, with the current shift.
		colorTableJToolBar.createColorTable(ct,cs);
	}

	// 画像ウィンドウをセットします。
	protected void pictureWindowSet(int option) {

		// Each case runs its steps in order inside one try. If the frame vetoes a change, the
		// error is shown and the remaining steps of that case are skipped. Values outside -1 to 3
		// do nothing.
		switch(option) {
			case -1:		// アイコン化を解除して選択
				try {
					pictureJInternalFrame.setIcon(false);
					pictureJInternalFrame.setSelected(true);
				} catch (PropertyVetoException pve) {
					Utils.showErrorMessage(this, pve.getMessage());
				}
				
				break;
			
			case 0:		// 通常表示にして選択
				try {
					pictureJInternalFrame.setIcon(false);
					pictureJInternalFrame.setMaximum(false);
					pictureJInternalFrame.setSelected(true);
				} catch (PropertyVetoException pve) {
					Utils.showErrorMessage(this, pve.getMessage());
				}
				
				break;
			
			case 1:		// 通常表示にして選択解除
				try {
					pictureJInternalFrame.setIcon(false);
					pictureJInternalFrame.setMaximum(false);
					pictureJInternalFrame.setSelected(false);
				} catch (PropertyVetoException pve) {
					Utils.showErrorMessage(this, pve.getMessage());
				}
				
				break;
				
		    case 2:     // アイコン化
		        try {
		        	pictureJInternalFrame.setIcon(true);
		        	pictureJInternalFrame.setSelected(false);
		        } catch (PropertyVetoException pve) {
		            Utils.showErrorMessage(this, pve.getMessage());
		        }
		        
		        break;

			case 3:	// 最大化
				try {
					pictureJInternalFrame.setMaximum(true);
					pictureJInternalFrame.setSelected(true);
				} catch (PropertyVetoException pve) {
					Utils.showErrorMessage(this, pve.getMessage());
				}

				break;
				
			default:
				break;
		}
	}
	
	// データウィンドウをセットします。
	protected void dataWindowSet(int option) {
		
		// Same cases and veto handling as pictureWindowSet, applied to the data frame.
		switch (option) {
			case -1:		// アイコン化を解除して選択
				try {
					dataJInternalFrame.setIcon(false);
					dataJInternalFrame.setSelected(true);
				} catch (PropertyVetoException pve) {
					Utils.showErrorMessage(this, pve.getMessage());
				}
				
				break;

			case 0:		// 通常表示にして選択
				try {
					dataJInternalFrame.setIcon(false);
					dataJInternalFrame.setMaximum(false);
					dataJInternalFrame.setSelected(true);
				} catch (PropertyVetoException pve) {
					Utils.showErrorMessage(this, pve.getMessage());
				}
				
				break;

			case 1:		// 通常表示にして選択解除
				try {
					dataJInternalFrame.setIcon(false);
					dataJInternalFrame.setMaximum(false);
					dataJInternalFrame.setSelected(false);
				} catch (PropertyVetoException pve) {
					Utils.showErrorMessage(this, pve.getMessage());
				}
				
				break;

		    case 2:     // アイコン化
		        try {
		            dataJInternalFrame.setIcon(true);
		            dataJInternalFrame.setSelected(false);
		        } catch (PropertyVetoException pve) {
		            Utils.showErrorMessage(this, pve.getMessage());
		        }
		        
		        break;

			case 3:	// 最大化
				try {
					dataJInternalFrame.setMaximum(true);
					dataJInternalFrame.setSelected(true);
				} catch (PropertyVetoException pve) {
					Utils.showErrorMessage(this, pve.getMessage());
				}
				
				break;
				
			default:
				break;
		}
	}

	// ウィンドウの整列をします。
	protected void windowArrange() {
		
		// The picture frame goes to the origin, and the data frame is placed from the picture
		// frame's current size, so call this after the picture frame has been packed. With a
		// picture frame 370 wide, option 1 puts the data frame at (370, 0). Any other option value
		// moves only the picture frame.
		pictureJInternalFrame.setLocation(0, 0);
		
		switch(windowArrangementOption) {
		 	case 0:		// 重ねる
		 		dataJInternalFrame.setLocation(0, 30);
		 		
		 		break;
		 		
		 	case 1:		// 画像ウィンドウの右
		 		dataJInternalFrame.setLocation(pictureJInternalFrame.getWidth(), 0);
		 		
		 		break;
		 		
		 	case 2:		// 画像ウィンドウの下
		 		dataJInternalFrame.setLocation(0, pictureJInternalFrame.getHeight());
		 		
		 		break;
		 		
		 	default:
		 		break;
		}
	}
	
	// データウィンドウ：データテキストエリアのサイズに合わせます。
	protected void dataWindowFit() {
		
		// The frame is set to normal and selected first, so pack sizes a normal frame rather than
		// an iconified or maximized one.
		dataWindowSet(0);
		dataJInternalFrame.pack();
	}

	// 画像ウィンドウ：計算領域のサイズに合わせます。
	protected void pictureWindowFit() {
		
		// 画像を描画します。
		if (mainThreadOption == 0) {
			
			// The empty layout is painted only when mainThreadOption is 0, so a finished or
			// running picture in the offscreen image is left alone.
			paintPictureWindow(g, offg);
		}
		
		// 一旦半分のサイズでパックしてから元のサイズに合わせます。
		pictureWindowSet(0);
		
		// Integer halves: for a 352 × 272 frame the first pack uses 176 × 136, and the second pack
		// uses the full size.
		pictureJPanel.setPreferredSize(new Dimension(F_W / 2, F_H / 2));
		pictureJInternalFrame.pack();
		
		// オリジナルサイズに戻します。
		pictureJPanel.setPreferredSize(new Dimension(F_W, F_H));
		pictureJInternalFrame.pack();
	}
	
	// プログラムウィンドウ：計算領域のサイズに合わせます。
	protected void programWindowFit() {
		
		// 画像ウィンドウ・データウィンドウを通常表示にします。
		pictureWindowSet(0);
		dataWindowSet(0);
		
		// Same two-step pack for the main frame. The desktop's preferred size is first half the
		// frames' extent, then the full extent, and each step is followed by pack.
		jdesktoppaneSetPreferredSize(2);
		pack();
		
		jdesktoppaneSetPreferredSize(1);
		pack();
	}
	
	// 画像ウィンドウ、データウィンドウ、プログラムウィンドウのサイズを最適化します。
	protected void allWindowFit(){
		
		// 画像ウィンドウを描画します。
		if (mainThreadOption == 0) {
			
			// allWindowFit repeats the steps of pictureWindowFit, dataWindowFit and
			// programWindowFit in that order. It has no windowArrange step, so the frames keep
			// their positions.
			paintPictureWindow(g, offg);
		}
		
		// 画像ウィンドウを一旦半分のサイズでパックしてから元のサイズに合わせます。
		pictureWindowSet(0);
		
		pictureJPanel.setPreferredSize(new Dimension(F_W / 2, F_H / 2));
		pictureJInternalFrame.pack();
		
		// オリジナルのサイズに戻します。
		pictureJPanel.setPreferredSize(new Dimension(F_W, F_H));
		pictureJInternalFrame.pack();

		// データウィンドウをデータテキストエリアのサイズに合わせます。
		dataWindowSet(0);
		
		dataJInternalFrame.pack();

		// プログラムウィンドウのサイズを合わせます。
		jdesktoppaneSetPreferredSize(2);
		pack();
		jdesktoppaneSetPreferredSize(1);
		pack();
	}

	// 初期化メソッド
	protected void init() {

		// タイムゾーンのオフセットを0にします。
		Utils.timeZone.setRawOffset(0);
		// The shared date format then shows times with no local offset. That suits dateNow, which
		// complete and stop set to an elapsed span rather than a clock time.
		Utils.dateFormat.setTimeZone(Utils.timeZone);
		
		// メインメニューバーを設定します。
		// buttonModel：選択ボタンモデル
		mainJMenuBar.buttonModel = mainJMenuBar.programButtonGroup.getSelection();

		// 描画用Graphicsを取得し、変更されたデータを反映します。
		g = pictureJPanel.getGraphics();
		// Both startup paths call init after setVisible, so the panel is displayable when its
		// Graphics is taken. feedBackChangedData then sets the size fields that pictureWindowFit
		// and the images below need.
		feedBackChangedData();
		
		// メインメニューバーを設定します。
		menuSet(0);
		
		// 入出力テキストエリアを設定します。
		dataJTextArea.drawData(0);
		
		// ステータスツールバーを設定します。
		statusJToolBar.drawStatus(0);

		// フレームの位置をセットします。
		// データウィンドウ：データテキストエリアのサイズに合わせます。
		// 画像ウィンドウ：計算領域のサイズに合わせます。
		pictureWindowFit();
		// Arranged after pictureWindowFit so the data frame is placed against the picture frame's
		// new size.
		windowArrange();
		dataJTextArea.setRows(dataJTextArea.getRows());
		dataJTextArea.setColumns(dataJTextArea.getColumns());
		dataWindowFit();
		
		// prepare, called right after init in both startup paths, replaces these images and also
		// creates offg and tmpg for them.
		offImage = pictureJPanel.createImage(F_W, F_H);
		tmpImage = new BufferedImage(F_W, F_H, BufferedImage.TYPE_3BYTE_BGR);
		
		// 日時を取得します。
		dateNow = new Date();
	}

	// 準備メソッド
	protected void prepare() {
		
		// オフスクリーン用Imageオブジェクト
		offImage = pictureJPanel.createImage(F_W, F_H);
		// オフスクリーン用Graphicsオブジェクト
		offg = offImage.getGraphics();
		// New images are made on every prepare, so a changed size or a restored record gets images
		// of the current F_W × F_H, and the old picture is not carried over.
		tmpImage = new BufferedImage(F_W, F_H, BufferedImage.TYPE_3BYTE_BGR);
		tmpg = tmpImage.getGraphics();
		
		// 内部フレームのタイトルを更新します。
		pictureJInternalFrame.setTitle("画像 （" + Integer.toString(W_W) + " × " + Integer.toString(W_H) + "）- " + Utils.programTitleString[programOption]);
		// Both titles use Utils.programTitleString[programOption], so programOption must be a
		// valid index here.
		dataJInternalFrame.setTitle("データ - " + Utils.programTitleString[programOption]);
		
		// 画像ウィンドウのサイズを調整します。
		if (windowPictureFittingFlag) {
			
			pictureWindowFit();
		}

		// The desktop's preferred size is set from the full extent of the frames, so the scroll
		// pane can reach both.
		jdesktoppaneSetPreferredSize(1);
		
		// 画像ウィンドウを描画します。
		paintPictureWindow(tmpg, offg);
	}
	
	// 完了メソッド
	protected void complete() {
		
		// 画像ウィンドウを通常表示にします。
		if (renderingSpeedOption == 0) {
		
			// renderingStart iconifies the picture frame when renderingSpeedOption is 0, and this
			// puts it back in normal state.
			pictureWindowSet(0);
		}

		// スレッドを終了します。
		mainThread = null;
		
		// 計算時間を計測します。
		if (calculationFlag) {
				
			// dateNow becomes the elapsed span. If time holds 1000 ms and the clock reads 6000 ms,
			// dateNow is set to 5000 ms.
			dateNow = new Date();
			timeNow = dateNow.getTime();
			dateNow.setTime(timeNow - time);
			
			// With programFormula4Option 3, calculationFlag stays true, so each following render
			// computes again.
			if (programFormula4Option != 3) {
				
				calculationFlag = false;
			}
		}
		
		// The new picture's snapshot becomes the temporary record and any record on show moves to
		// the undo stack. undoRecordPush, when it runs below, makes this snapshot the record on
		// show.
		temporaryRecordPush();
		
		// Options 1 and 2 record every completed picture, 3 asks first and 0 records nothing. Each
		// branch shows its own status code.
		if (undoRecordOption == 1 || undoRecordOption == 2) {
			
			// 計算結果を自動的に記録します。
			undoRecordPush();
			statusJToolBar.drawStatus(12);
			
		} else if (undoRecordOption == 3) {
			
			statusJToolBar.drawStatus(10);
		
			// 計算結果をアンドゥ・スタックに記録するかどうかを確認します。
			if(Utils.showQuestionMessage(this, "この描画結果を記録しますか？") == JOptionPane.YES_OPTION) {
				
				// アンドゥ・スタックに履歴記録をプッシュします。
				undoRecordPush();
				statusJToolBar.drawStatus(13);
				
		   	} else {

				statusJToolBar.drawStatus(11);
		   	}
			
		} else if (undoRecordOption == 0) {

			statusJToolBar.drawStatus(11);
		}
		
		// メインメニューバーを設定します。
		menuSet(2);
		
		// 入出力テキストエリアを設定します。
		dataJTextArea.drawData(2);
		
		// Marks the render as complete. undoDataPop, redoDataPop and colorTableRead test this
		// value before redrawing.
		mainThreadOption = 2;
		
		// 履歴記録用スタックを初期化します。
		undoDataStack = new Stack<Data>();
		// The settings history of the finished render is dropped, so settings undo cannot return
		// to the settings of an earlier picture.
		redoDataStack = new Stack<Data>();

		// 画像パネルを再描画します。
		if (pictureJPanel.isShowing()) {
			
			// repaint is asked only while the panel is on screen.
			pictureJPanel.repaint();
		}
	}

	// 中断メソッド
	protected void stop() {
		
		// スレッドを終了します。
		if (mainThread != null) {
			
			// Only the field is cleared; this method sends nothing else to the thread. menuSet(1)
			// enables stop only while this field is set.
			mainThread = null;
		}
		
		// 画像ウィンドウを通常表示にします。
		if (renderingSpeedOption == 0) {
			
			pictureWindowSet(0);
		}

	    // 計算中の場合に限り、計算時間を計測します。
		if (calculationFlag) {
				
			// The elapsed span is taken only while a calculation was running. calculationFlag is
			// not cleared here, so the next start computes again.
			dateNow = new Date();
			timeNow = dateNow.getTime();
			dateNow.setTime(timeNow - time);
		}

		temporaryRecordPush();
		
		// Stopped pictures are recorded automatically only for option 1. Option 2 records
		// completed pictures only, so here it falls in with 0.
		if (undoRecordOption == 1) {
			
			// 計算結果を自動的に記録します。
			undoRecordPush();
			statusJToolBar.drawStatus(432);
			
		} else if (undoRecordOption == 3) {
			
			statusJToolBar.drawStatus(430);
			
			// 計算結果をアンドゥ・スタックに記録するかどうかを確認します。
			if (Utils.showQuestionMessage(this, "この描画結果を記録しますか？") == JOptionPane.YES_OPTION) {
				
				// アンドゥ・スタックに履歴記録をプッシュします。
				undoRecordPush();
				statusJToolBar.drawStatus(433);
				
		   	} else {

				statusJToolBar.drawStatus(431);
		   	}
			
		} else if (undoRecordOption == 0 || undoRecordOption == 2) {

			statusJToolBar.drawStatus(431);
		}
		
		// 画像ウィンドウを更新します。
		pictureJPanel.repaint();
		
		// メインメニューバーを設定します。
		menuSet(2);
		
		// 入出力テキストエリアを設定します。
		dataJTextArea.drawData(2);
		
		// スレッドステータスに中断をセットします。
		mainThreadOption = 10;
		
		// 履歴記録用スタックを初期化します。
		undoDataStack = new Stack<Data>();
		// As in complete, the settings history is emptied after a stop.
		redoDataStack = new Stack<Data>();
	}

	// function (メソッド)
	protected void temporaryRecordPush() {
		// Copies the view into tmpMf, tmpWx0 and tmpWy0, replaces the temporary stack with a fresh
		// snapshot of every field taken by Data.setData, and moves the record on show, if any, to
		// the undo stack. With nothing on show, pop throws EmptyStackException, which is ignored,
		// and the undo buttons stay as they were.
		tmpMf = mf;
		tmpWx0 = wx0;
		tmpWy0 = wy0;
		temporaryRecordStack = new Stack<Data>();
		Data data0 = new Data(this);
		data0.setData();
		temporaryRecordStack.push(data0);
		try {
			undoRecordStack.push(nowRecordStack.pop());
			mainJMenuBar.editUndoRecord.setEnabled(true);
			mainJToolBar.undoRecord.setEnabled(true);
		} catch (EmptyStackException ese) {}
	}

	/**
	 * Makes the temporary snapshot the record on show. The old record moves to undo and redo is
	 * emptied, since a new branch starts here. Example: undo [A], now [B], temporary [C] gives
	 * undo [A, B], now [C], redo []. Each empty stack is caught and skipped.
	 */
	protected void undoRecordPush() {
		try {
			undoRecordStack.push(nowRecordStack.pop());
			mainJMenuBar.editUndoRecord.setEnabled(true);
			mainJToolBar.undoRecord.setEnabled(true);
		} catch (EmptyStackException ese) {}
		try {
			nowRecordStack.push(temporaryRecordStack.peek());
		} catch (EmptyStackException ese) {}
		redoRecordStack = new Stack<Data>();
		mainJMenuBar.editRedoRecord.setEnabled(false);
		mainJToolBar.redoRecord.setEnabled(false);
		// With a record on show, the record command is off and clearing is on, the same rule
		// recordMenuSet applies.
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

	/**
	 * Steps back one record. The record on show moves to redo, and the top of undo is restored
	 * into the fields by getData and pushed as both the record on show and the temporary record.
	 * Example: undo [A, B], now [C] gives undo [A], now [B], redo [C]. With undo empty nothing is
	 * restored, but the record on show has already moved to redo.
	 */
	protected void undoRecordPop() {
		try {
			redoRecordStack.push(nowRecordStack.pop());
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
			data1.getData();
			nowRecordStack.push(data1);
			temporaryRecordStack.push(data1);
			// tmpImage is copied onto the offscreen image before the repaint.
			offg.drawImage(tmpImage, 0, 0, this);
			pictureJPanel.repaint();
		} catch (EmptyStackException ese) {}
		// The restored view becomes the reference that undoPicture scales from.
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
		// Only the formula program with option 3 keeps calculationFlag set; any other restored
		// record clears it.
		if (programOption == 18 && programFormula4Option == 3)
			calculationFlag = true;
		else
			calculationFlag = false;
	}

	/**
	 * Mirror of undoRecordPop: the record on show moves to undo and the top of redo is restored.
	 * Example: undo [A], now [B], redo [C] gives undo [A, B], now [C], redo [].
	 */
	protected void redoRecordPop() {
		try {
			undoRecordStack.push(nowRecordStack.pop());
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

	/**
	 * Call this before changing a setting, because the snapshot taken now is what undoDataPop
	 * restores. Any new change empties redo.
	 */
	protected void undoDataPush() {
		Data data = new Data(this);
		data.setData();
		undoDataStack.push(data);
		redoDataStack = new Stack<Data>();
		mainJMenuBar.valueUndoData.setEnabled(true);
		mainJToolBar.undoData.setEnabled(true);
		mainJMenuBar.valueRedoData.setEnabled(false);
		mainJToolBar.redoData.setEnabled(false);
	}

	/**
	 * Takes a snapshot of the current settings first, then restores the top of undo and pushes the
	 * snapshot onto redo so redo can return to it. With undo empty, the snapshot is dropped and no
	 * field changes.
	 */
	protected void undoDataPop() {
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
		// A nonzero mainThreadOption means a picture is on show, so a scaled preview is shown at once.
		if (mainThreadOption != 0) {
			undoPicture();
		}
	}

	/**
	 * Mirror of undoDataPop: the current snapshot goes to undo and the top of redo is restored.
	 */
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

	/**
	 * Builds a preview of the restored view from the last full picture instead of computing it.
	 * undoImage is a copy of tmpImage's drawing area on a W2C ground. The area on offg is then
	 * cleared, and the part of the copy that the new view covers is scaled into it.
	 */
	protected void undoPicture() {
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
			// Zooming in: a source rectangle W_W × tmpMf / mf wide, centered on the shifted
			// center, is stretched over the area. Example with F_W = 352, W_W = 320, h = 80, tmpMf
			// = 1, mf = 2 and no shift: X1 = 176 - 80 = 96 and X2 = 256, so 160 source pixels fill
			// 320. A shift of 0.5 moves both by +40, and y uses the opposite sign because screen
			// rows grow downward.
			int X1 = (int) (F_W/2 + (wx0 - tmpWx0) * (h * tmpMf) - (W_W * tmpMf)/mf/2);
			int Y1 = (int) (F_H/2 - (wy0 - tmpWy0) * (h * tmpMf) - (W_H * tmpMf)/mf/2);
			int X2 = (int) (F_W/2 + (wx0 - tmpWx0) * (h * tmpMf) + (W_W * tmpMf)/mf/2);
			int Y2 = (int) (F_H/2 - (wy0 - tmpWy0) * (h * tmpMf) + (W_H * tmpMf)/mf/2);
			offg.drawImage(undoImage,
			SCW, SCH, SCW + W_W, SCH + W_H,
			X1, Y1, X2, Y2, this);
		} else {
			// Zooming out: the whole old area is shrunk into a destination rectangle W_W × mf /
			// tmpMf wide. With mf = 1 and tmpMf = 2 it is 160 pixels, from x = 96 to 256. The
			// shift signs are reversed because here the old picture is what moves.
			int X1 = (int) (F_W/2 - (wx0 - tmpWx0) * (h * mf) - (W_W * mf)/tmpMf/2);
			int Y1 = (int) (F_H/2 + (wy0 - tmpWy0) * (h * mf) - (W_H * mf)/tmpMf/2);
			int X2 = (int) (F_W/2 - (wx0 - tmpWx0) * (h * mf) + (W_W * mf)/tmpMf/2);
			int Y2 = (int) (F_H/2 + (wy0 - tmpWy0) * (h * mf) + (W_H * mf)/tmpMf/2);
			// shrunk picture, then restore the borders
			offg.drawImage(undoImage,
			X1, Y1, X2, Y2,
			SCW, SCH, SCW + W_W, SCH + W_H,
			this);
			// The shrunken copy can reach into the band, so the four band strips are copied back
			// from tmpImage: top, bottom, left and right.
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
		// Resizing or moving an internal frame changes the frames' extent, so the desktop's
		// preferred size, and with it the scroll range, follows.
		gFlag = true;
		jdesktoppaneSetPreferredSize(1);
	}
	
	public void componentMoved(ComponentEvent e) {
		gFlag = true;
		jdesktoppaneSetPreferredSize(1);
		// The whole scroll pane is painted again at once after a frame moves.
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
	
	/**
	 * Closing acts only on events whose component is this frame. When started by main (bootOption
	 * 0) the user is asked: Yes ends the JVM with status 0, and No keeps the frame and shows
	 * status code 199. When started by the second constructor the frame is only hidden.
	 */
	public void windowClosing(WindowEvent e) {
		if (e.getComponent() == this) {
			if (bootOption == 0) {
				if (Utils.showQuestionMessage(this,
				    "JFractal を終了しますか？") == JOptionPane.YES_OPTION) {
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
		// Takes the right-most and lowest edges of the two frames and divides both by denominator.
		// Example: a picture frame at x 0 with width 370 and a data frame at x 370 with width 300
		// give width 670, or 335 with denominator 2.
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

    /**
     * プロパティファイルから初期化するメソッド
     */
    public void getProperty() {
        // パスを設定
        helpExplorerPathDefaultString = "C:\\Program Files\\Internet Explorer\\IEXPLORE.EXE";
        // getProperty sets every path and option to its default, then overrides them from the XML
        // options file, putting each value both into its field and into the options dialog. The
        // helper program path default is fixed here and is kept unless the file names another.
        helpExplorerPathString = helpExplorerPathDefaultString;
        optionSettingJDialog.helpExplorerPathJTextField.selectAll();
        optionSettingJDialog.helpExplorerPathJTextField.replaceSelection(helpExplorerPathString);
        try {
            // System.getProperty throws SecurityException when reading is forbidden. The catches
            // then show the message and keep whatever defaults were already set.
            fileJftPathDefaultString = System.getProperty("user.dir") + System.getProperty("file.separator") + "sample";
            fileJfdPathDefaultString = System.getProperty("user.dir") + System.getProperty("file.separator") + "sample";
            fileXmlPathDefaultString = System.getProperty("user.dir") + System.getProperty("file.separator") + "sample";
            fileJpegPathDefaultString = System.getProperty("user.dir") + System.getProperty("file.separator") + "sample";
            fileTxtPathDefaultString = System.getProperty("user.dir") + System.getProperty("file.separator") + "sample";
            toolSoundPathDefaultString = System.getProperty("user.dir") + System.getProperty("file.separator") + "sample";
            toolOptionPathDefaultString = System.getProperty("user.dir");
            colorTablePathDefaultString = System.getProperty("user.dir") + System.getProperty("file.separator") + "sample";
            helpFilePathDefaultString = System.getProperty("user.dir") + System.getProperty("file.separator") + "html" + System.getProperty("file.separator") + "index.html";
        }
        catch (SecurityException se) {
            Utils.showErrorMessage(this, se.getMessage());
        }
        catch (NullPointerException npe) {
            Utils.showErrorMessage(this, npe.getMessage());
        }
        catch (IllegalArgumentException iae) {
            Utils.showErrorMessage(this, iae.getMessage());
        }
        fileJftPathString = fileJftPathDefaultString;
        optionSettingJDialog.fileJftPathJTextField.selectAll();
        optionSettingJDialog.fileJftPathJTextField.replaceSelection(fileJftPathString);
        fileJfdPathString = fileJfdPathDefaultString;
        optionSettingJDialog.fileJfdPathJTextField.selectAll();
        optionSettingJDialog.fileJfdPathJTextField.replaceSelection(fileJfdPathString);
        fileXmlPathString = fileXmlPathDefaultString;
        optionSettingJDialog.fileXmlPathJTextField.selectAll();
        optionSettingJDialog.fileXmlPathJTextField.replaceSelection(fileXmlPathString);
        fileJpegPathString = fileJpegPathDefaultString;
        optionSettingJDialog.fileJpegPathJTextField.selectAll();
        optionSettingJDialog.fileJpegPathJTextField.replaceSelection(fileJpegPathString);
        // The other picture and export folders have no entries of their own, so they all start at
        // the JPEG default.
        filePicturePathString = fileJpegPathDefaultString;
        filePngPathString = fileJpegPathDefaultString;
        fileIfsPathString = fileJpegPathDefaultString;
        fileDemPathString = fileJpegPathDefaultString;
        fileRawPathString = fileJpegPathDefaultString;
        filePovPathString = fileJpegPathDefaultString;
        fileWrlPathString = fileJpegPathDefaultString;
        fileMtxPathString = fileJpegPathDefaultString;
        fileTxtPathString = fileTxtPathDefaultString;
        optionSettingJDialog.fileTxtPathJTextField.selectAll();
        optionSettingJDialog.fileTxtPathJTextField.replaceSelection(fileTxtPathString);
        colorTablePathString = colorTablePathDefaultString;
        optionSettingJDialog.colorTablePathJTextField.selectAll();
        optionSettingJDialog.colorTablePathJTextField.replaceSelection(colorTablePathString);
        toolSoundPathString = toolSoundPathDefaultString;
        toolOptionPathString = toolOptionPathDefaultString;
        optionSettingJDialog.toolOptionPathJTextField.selectAll();
        optionSettingJDialog.toolOptionPathJTextField.replaceSelection(toolOptionPathString);
        helpFilePathString = helpFilePathDefaultString;
        optionSettingJDialog.helpFilePathJTextField.selectAll();
        optionSettingJDialog.helpFilePathJTextField.replaceSelection(helpFilePathString);
        helpWebUrlDefaultString = "http://jfractal-help.example/fractal_jfractal_concept.html";
        helpWebUrlString = helpWebUrlDefaultString;
        optionSettingJDialog.helpWebUrlJTextField.selectAll();
        optionSettingJDialog.helpWebUrlJTextField.replaceSelection(helpWebUrlString);
        // ＸＭＬファイルからオプション情報を取得
        try {
            // ドキュメントビルダーファクトリを生成（外部エンティティは読み込まない）
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // External general and parameter entities are turned off, so entity references are not
            // pulled in from other files.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            // ドキュメントビルダーを生成
            DocumentBuilder db = dbf.newDocumentBuilder();

            // JFractal.property を読み込む
            // The options file is JFractal.property in the working directory (user.dir). If it is
            // absent or not well-formed XML, IOException or SAXException is caught below, and
            // every setting keeps the defaults set above.
            Document d = db.parse(new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "JFractal.property"));

            // tag 名を指定して、Element を取得（値は１つ）
            NodeList nl = d.getElementsByTagName("FileJftPath");
            // Every tag is read the same way. item(0) is null when the tag is missing and
            // getFirstChild is null when the element is empty, so either case throws
            // NullPointerException. That is caught at the end of the method, which skips every
            // later tag: values read before it stay, and the rest keep their defaults.
            Node nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            fileJftPathString = nd.getNodeValue();
            optionSettingJDialog.fileJftPathJTextField.selectAll();
            optionSettingJDialog.fileJftPathJTextField.replaceSelection(fileJftPathString);

            // tag 名を指定して、Node を取得（値は１つ）
            nl = d.getElementsByTagName("FileJfdPath");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            fileJfdPathString = nd.getNodeValue();
            optionSettingJDialog.fileJfdPathJTextField.selectAll();
            optionSettingJDialog.fileJfdPathJTextField.replaceSelection(fileJfdPathString);

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("FileXmlPath");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            fileXmlPathString = nd.getNodeValue();
            optionSettingJDialog.fileXmlPathJTextField.selectAll();
            optionSettingJDialog.fileXmlPathJTextField.replaceSelection(fileXmlPathString);

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("FileJpgPath");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            fileJpegPathString = nd.getNodeValue();
            optionSettingJDialog.fileJpegPathJTextField.selectAll();
            optionSettingJDialog.fileJpegPathJTextField.replaceSelection(fileJpegPathString);

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("FileTxtPath");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            fileTxtPathString = nd.getNodeValue();
            optionSettingJDialog.fileTxtPathJTextField.selectAll();
            optionSettingJDialog.fileTxtPathJTextField.replaceSelection(fileTxtPathString);

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("RenderingQualityOption");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            try {
                // Text that is not a number throws NumberFormatException, caught right here. The
                // error is shown and reading goes on with the next tag, while the Init value keeps
                // its previous value.
                renderingQualityOptionInit = Integer.parseInt(nd.getNodeValue());
                // The range 0 to 4 matches the radio buttons in the options dialog. The current
                // value changes only for an accepted value.
                if (renderingQualityOptionInit >= 0 && renderingQualityOptionInit <= 4) {
                    optionSettingJDialog.renderingQualityJRadioButton[renderingQualityOptionInit].setSelected(true);
                    renderingQualityOption = renderingQualityOptionInit;
                }
                else {
                    // 範囲外の場合は、デフォルト値をセット
                    renderingQualityOptionInit = renderingQualityOptionDefault;
                    Utils.showErrorMessage(this, "JFractal.proparty の RenderingQualityOption に範囲外の値が記述されています！");
                }
            }
            catch (NumberFormatException nfe) {
                Utils.showErrorMessage(this, nfe.getMessage());
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("RenderingQualityFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String renderingQualityString = nd.getNodeValue();
            // Only "true" or "false", in any letter case, are accepted. Boolean.parseBoolean alone
            // would turn any other word, such as "ture" or " true", into false without notice.
            // With this check the bad word is reported instead.
            if (renderingQualityString.equalsIgnoreCase("false") || renderingQualityString.equalsIgnoreCase("true")) {
                renderingQualityFlag = Boolean.parseBoolean(renderingQualityString);
                optionSettingJDialog.renderingQualityJCheckBox.setSelected(renderingQualityFlag);
            }
            else {
                Utils.showErrorMessage(this, "JFractal.proparty の RenderingQualityFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("RenderingSpeedOption");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            try {
                renderingSpeedOptionInit = Integer.parseInt(nd.getNodeValue());
                // Speed accepts 0 or 1, one value for each of the two speed items.
                if (renderingSpeedOptionInit >= 0 && renderingSpeedOptionInit <= 1) {
                    optionSettingJDialog.renderingSpeedJRadioButton[renderingSpeedOptionInit].setSelected(true);
                    renderingSpeedOption = renderingSpeedOptionInit;
                }
                else {
                    // 範囲外の場合は、デフォルト値をセット
                    renderingSpeedOptionInit = renderingSpeedOptionDefault;
                    Utils.showErrorMessage(this, "JFractal.proparty の RenderingSpeedOption に範囲外の値が記述されています！");
                }
            }
            catch (NumberFormatException nfe) {
                Utils.showErrorMessage(this, nfe.getMessage());
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("RenderingSpeedFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String renderingSpeedString = nd.getNodeValue();
            if (renderingSpeedString.equalsIgnoreCase("false") || renderingSpeedString.equalsIgnoreCase("true")) {
                renderingSpeedFlag = Boolean.parseBoolean(renderingSpeedString);
                optionSettingJDialog.renderingSpeedJCheckBox.setSelected(renderingSpeedFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                renderingSpeedFlag = renderingSpeedFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の RenderingSpeedFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("RenderingSizeOption");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            try {
                renderingSizeOptionInit = Integer.parseInt(nd.getNodeValue());
                // Only 0 to 4 is accepted, so a custom size (option 9) cannot be the starting
                // size.
                if (renderingSizeOptionInit >= 0 && renderingSizeOptionInit <= 4) {
                    optionSettingJDialog.renderingSizeJRadioButton[renderingSizeOptionInit].setSelected(true);
                    renderingSizeOption = renderingSizeOptionInit;
                }
                else {
                    // 範囲外の場合は、デフォルト値をセット
                    renderingSizeOptionInit = renderingSizeOptionDefault;
                    Utils.showErrorMessage(this, "JFractal.proparty の RenderingSizeOption に範囲外の値が記述されています！");
                }
            }
            catch (NumberFormatException nfe) {
                Utils.showErrorMessage(this, nfe.getMessage());
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("RenderingSizeFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String renderingSizeString = nd.getNodeValue();
            if (renderingSizeString.equalsIgnoreCase("false") || renderingSizeString.equalsIgnoreCase("true")) {
                renderingSizeFlag = Boolean.parseBoolean(renderingSizeString);
                optionSettingJDialog.renderingSizeJCheckBox.setSelected(renderingSizeFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                renderingSizeFlag = renderingSizeFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の RenderingSizeFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("ColorOrderOption");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            try {
                colorOrderOptionInit = Integer.parseInt(nd.getNodeValue());
                if (colorOrderOptionInit >= 0 && colorOrderOptionInit <= 10) {
                    optionSettingJDialog.colorOrderJRadioButton[colorOrderOptionInit].setSelected(true);
                    // 10（カラーテーブルを変更する）は、起動時にはまだ変更するカラーテーブルがないので、既定の作成方法で始めます。
                    if (colorOrderOptionInit < 10) colorOrderOption = colorOrderOptionInit;
                }
                else {
                    // 範囲外の場合は、デフォルト値をセット
                    colorOrderOptionInit = colorOrderOptionDefault;
                    Utils.showErrorMessage(this, "JFractal.proparty の ColorOrderOption に範囲外の値が記述されています！");
                }
            }
            catch (NumberFormatException nfe) {
                Utils.showErrorMessage(this, nfe.getMessage());
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("ColorOrderFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String colorOrderString = nd.getNodeValue();
            if (colorOrderString.equalsIgnoreCase("false") || colorOrderString.equalsIgnoreCase("true")) {
                colorOrderFlag = Boolean.parseBoolean(colorOrderString);
                optionSettingJDialog.colorOrderJCheckBox.setSelected(colorOrderFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                colorOrderFlag = colorOrderFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の ColorOrderFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("ColorAssignmentOption");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            try {
                colorAssignmentOptionInit = Integer.parseInt(nd.getNodeValue());
                // Assignment accepts 0 to 4, one for each of the five assignment items.
                if (colorAssignmentOptionInit >= 0 && colorAssignmentOptionInit <= 4) {
                    optionSettingJDialog.colorAssignmentJRadioButton[colorAssignmentOptionInit].setSelected(true);
                    colorAssignmentOption = colorAssignmentOptionInit;
                }
                else {
                    // 範囲外の場合は、デフォルト値をセット
                    colorAssignmentOptionInit = colorAssignmentOptionDefault;
                    Utils.showErrorMessage(this, "JFractal.proparty の ColorAssignmentOption に範囲外の値が記述されています！");
                }
            }
            catch (NumberFormatException nfe) {
                Utils.showErrorMessage(this, nfe.getMessage());
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("ColorAssignmentFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String colorAssignmentString = nd.getNodeValue();
            if (colorAssignmentString.equalsIgnoreCase("false") || colorAssignmentString.equalsIgnoreCase("true")) {
                colorAssignmentFlag = Boolean.parseBoolean(colorAssignmentString);
                optionSettingJDialog.colorAssignmentJCheckBox.setSelected(colorAssignmentFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                colorAssignmentFlag = colorAssignmentFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の ColorAssignmentFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("ColorValueFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String colorValueString = nd.getNodeValue();
            if (colorValueString.equalsIgnoreCase("false") || colorValueString.equalsIgnoreCase("true")) {
                colorValueFlag = Boolean.parseBoolean(colorValueString);
                optionSettingJDialog.colorValueJCheckBox.setSelected(colorValueFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                colorValueFlag = colorValueFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の ColorValueFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("ColorTablePath");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            colorTablePathString = nd.getNodeValue();
            optionSettingJDialog.colorTablePathJTextField.selectAll();
            optionSettingJDialog.colorTablePathJTextField.replaceSelection(colorTablePathString);

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("ValueAllFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String valueAllString = nd.getNodeValue();
            if (valueAllString.equalsIgnoreCase("false") || valueAllString.equalsIgnoreCase("true")) {
                valueAllFlag = Boolean.parseBoolean(valueAllString);
                optionSettingJDialog.valueAllJCheckBox.setSelected(valueAllFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                valueAllFlag = valueAllFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の ValueAllFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("WindowArrangementOption");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            try {
                // The value is stored before the range check, so an out-of-range number sits in
                // the field until the else branch restores the default. Text that is not a number
                // leaves the field as it was.
                windowArrangementOption = Integer.parseInt(nd.getNodeValue());
                if (windowArrangementOption >= 0 && windowArrangementOption <= 2) {
                    optionSettingJDialog.windowArrangementJRadioButton[windowArrangementOption].setSelected(true);
                }
                else {
                    // 範囲外の場合は、デフォルト値をセット
                    windowArrangementOption = windowArrangementOptionDefault;
                    Utils.showErrorMessage(this, "JFractal.proparty  の WindowArrangementOption に範囲外の値が記述されています！");
                }
            }
            catch (NumberFormatException nfe) {
                Utils.showErrorMessage(this, nfe.getMessage());
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("WindowArrangementFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String windowArrangementString = nd.getNodeValue();
            if (windowArrangementString.equalsIgnoreCase("false") || windowArrangementString.equalsIgnoreCase("true")) {
                windowArrangementFlag = Boolean.parseBoolean(windowArrangementString);
                optionSettingJDialog.windowArrangementJCheckBox.setSelected(windowArrangementFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                windowArrangementFlag = windowArrangementFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の WindowArrangementFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("WindowDataFittingFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String windowDataFittingString = nd.getNodeValue();
            if (windowDataFittingString.equalsIgnoreCase("false") || windowDataFittingString.equalsIgnoreCase("true")) {
                windowDataFittingFlag = Boolean.parseBoolean(windowDataFittingString);
                optionSettingJDialog.windowDataFittingJCheckBox.setSelected(windowDataFittingFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                windowDataFittingFlag = windowDataFittingFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の WindowDataFittingFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("WindowPictureFittingFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String windowPictureFittingString = nd.getNodeValue();
            if (windowPictureFittingString.equalsIgnoreCase("false") || windowPictureFittingString.equalsIgnoreCase("true")) {
                windowPictureFittingFlag = Boolean.parseBoolean(windowPictureFittingString);
                optionSettingJDialog.windowPictureFittingJCheckBox.setSelected(windowPictureFittingFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                windowPictureFittingFlag = windowPictureFittingFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の WindowPictureFittingFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("WindowProgramFittingFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String windowProgramFittingString = nd.getNodeValue();
            if (windowProgramFittingString.equalsIgnoreCase("false") || windowProgramFittingString.equalsIgnoreCase("true")) {
                windowProgramFittingFlag = Boolean.parseBoolean(windowProgramFittingString);
                optionSettingJDialog.windowProgramFittingJCheckBox.setSelected(windowProgramFittingFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                windowProgramFittingFlag = windowProgramFittingFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の WindowProgramFittingFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("HelpExplorerPath");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            helpExplorerPathString = nd.getNodeValue();
            optionSettingJDialog.helpExplorerPathJTextField.selectAll();
            optionSettingJDialog.helpExplorerPathJTextField.replaceSelection(helpExplorerPathString);

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("HelpWebUrl");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            helpWebUrlString = nd.getNodeValue();
            optionSettingJDialog.helpWebUrlJTextField.selectAll();
            optionSettingJDialog.helpWebUrlJTextField.replaceSelection(helpWebUrlString);

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("HelpFilePath");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            helpFilePathString = nd.getNodeValue();
            optionSettingJDialog.helpFilePathJTextField.selectAll();
            optionSettingJDialog.helpFilePathJTextField.replaceSelection(helpFilePathString);
        }
        catch (FactoryConfigurationError fce) {
            // Parser setup errors, a missing or broken file, a missing element and a refused
            // property read all end in these catches. The message is shown and the remaining tags
            // are skipped.
            Utils.showErrorMessage(this, fce.getMessage());
        }
        catch (ParserConfigurationException pce) {
            Utils.showErrorMessage(this, pce.getMessage());
        }
        catch (IOException ioe) {
            Utils.showErrorMessage(this, ioe.getMessage());
        }
        catch (SAXException saxe) {
            Utils.showErrorMessage(this, saxe.getMessage());
        }
        catch (IllegalArgumentException iae) {
            Utils.showErrorMessage(this, iae.getMessage());
        }
        catch (NullPointerException npe) {
            Utils.showErrorMessage(this, npe.getMessage());
        }
        catch (SecurityException se) {
            Utils.showErrorMessage(this, se.getMessage());
        }
    }

	// メニュー・ツールバー・ダイアログのイベントを処理します。
	// 設定ダイアログから転送されたイベントなど、どのコマンドにも当たらないものは何もしません。
	public void actionPerformed(ActionEvent e) {

		// All seven handlers run for every event, in this order. Each compares sourceObject by
		// identity with its own components, so only the branch holding that component acts and the
		// rest fall through.
		sourceObject = e.getSource();
		commandString = e.getActionCommand();

		renderingActionPerformed();

		settingActionPerformed();

		editViewWindowActionPerformed();

		fileActionPerformed();

		exportPrintActionPerformed();

		toolActionPerformed();

		optionHelpExitActionPerformed();
	}

	// 描画の開始・停止・再開のコマンド
	protected void renderingActionPerformed() {

		// レンダリング：開始
		if (sourceObject == mainJMenuBar.renderingStart || sourceObject == mainJToolBar.start) {

			renderingStart();

		// レンダリング：停止
		} else if (sourceObject == mainJMenuBar.renderingStop || sourceObject == mainJToolBar.stop) {

			stop();

		// レンダリング：再開（次の開始の準備）
		} else if (sourceObject == mainJMenuBar.renderingReset || sourceObject == mainJToolBar.reset) {

			renderingReset();
		}
	}

	// 描画（品質・速度・サイズ）・プログラム・色・値のコマンド
	protected void settingActionPerformed() {

		// メニュー項目は、それぞれのオプションの値の順に並べます。
		List<Object> renderingQualityList = Arrays.asList(mainJMenuBar.renderingQualityNormal, mainJMenuBar.renderingQualityDraft1,
			mainJMenuBar.renderingQualityDraft2, mainJMenuBar.renderingQualityDraft3, mainJMenuBar.renderingQualityDraft4);
		List<Object> renderingSizeList = Arrays.asList(mainJMenuBar.renderingSize320240, mainJMenuBar.renderingSize480360,
			mainJMenuBar.renderingSize640480, mainJMenuBar.renderingSize800600, mainJMenuBar.renderingSize1024768);
		List<Object> programList = Arrays.asList(mainJMenuBar.programMandelbrot, mainJMenuBar.programJulia,
			mainJMenuBar.programExponential00, mainJMenuBar.programExponential01, mainJMenuBar.programExponential02, mainJMenuBar.programExponential03,
			mainJMenuBar.programExponential10, mainJMenuBar.programExponential11, mainJMenuBar.programExponential12, mainJMenuBar.programExponential13,
			mainJMenuBar.programTrigonometric00, mainJMenuBar.programTrigonometric01, mainJMenuBar.programTrigonometric02, mainJMenuBar.programTrigonometric03,
			mainJMenuBar.programTrigonometric10, mainJMenuBar.programTrigonometric11, mainJMenuBar.programTrigonometric12, mainJMenuBar.programTrigonometric13,
			mainJMenuBar.programFormula);
		List<Object> colorOrderList = Arrays.asList(mainJMenuBar.colorOrderRgb, mainJMenuBar.colorOrderRbg, mainJMenuBar.colorOrderGbr,
			mainJMenuBar.colorOrderGrb, mainJMenuBar.colorOrderBrg, mainJMenuBar.colorOrderBgr, mainJMenuBar.colorOrderGray,
			mainJMenuBar.colorOrderHsbHue, mainJMenuBar.colorOrderHsbSaturation, mainJMenuBar.colorOrderHsbBrightness, mainJMenuBar.colorOrderChange);
		List<Object> colorAssignmentList = Arrays.asList(mainJMenuBar.colorAssignment00, mainJMenuBar.colorAssignment01,
			mainJMenuBar.colorAssignment10, mainJMenuBar.colorAssignment11, mainJMenuBar.colorAssignment2);
		// 値の項目と、ダイアログでその値を入力する欄
		List<Object> valueList = Arrays.asList(mainJMenuBar.valueSet, mainJMenuBar.valueMagnification, mainJMenuBar.valueCenterX,
			mainJMenuBar.valueCenterY, mainJMenuBar.valueRepeat, mainJMenuBar.valueBorder, mainJMenuBar.valueA, mainJMenuBar.valueB);
		// valueJTextField is parallel to valueList. Index 0, the general value command, and index
		// 1, magnification, both open the mf field, and index 2 opens the wx0 field.
		JTextField[] valueJTextField = {colorValueSettingJDialog.mfValueSetJTextField, colorValueSettingJDialog.mfValueSetJTextField,
			colorValueSettingJDialog.wx0ValueSetJTextField, colorValueSettingJDialog.wy0ValueSetJTextField, colorValueSettingJDialog.nValueSetJTextField,
			colorValueSettingJDialog.sValueSetJTextField, colorValueSettingJDialog.aValueSetJTextField, colorValueSettingJDialog.bValueSetJTextField};

		// 描画：品質
		if (renderingQualityList.contains(sourceObject)) {

			// The item's position in the list is the option value, so Draft2 gives 2.
			// renderingPrepare then resets everything for a fresh calculation.
			renderingQualityOption = renderingQualityList.indexOf(sourceObject);
			renderingPrepare();
			statusJToolBar.drawStatus(450);

		// 描画：速度（計算には影響しません）
		} else if (sourceObject == mainJMenuBar.renderingSpeedHigh || sourceObject == mainJMenuBar.renderingSpeedLow) {

			// Unlike quality and size, speed does not call renderingPrepare, so the stored values
			// and the picture are kept.
			renderingSpeedOption = (sourceObject == mainJMenuBar.renderingSpeedHigh) ? 0 : 1;
			dataJTextArea.drawData(0);
			statusJToolBar.drawStatus(460);

		// 描画：サイズ
		} else if (renderingSizeList.contains(sourceObject)) {

			// renderingSizeSet resets the rendering and refits the picture frame to the new size.
			renderingSizeOption = renderingSizeList.indexOf(sourceObject);
			renderingSizeSet();

		// 描画：任意のサイズ
		} else if (sourceObject == mainJMenuBar.renderingSizeOptional) {

			renderingSizeOptionalSet();

		// プログラム：変更・初期化
		} else if (programList.contains(sourceObject)) {

			// programChange receives the item's index, which is the program number.
			programChange(programList.indexOf(sourceObject));

		// プログラム：数式の設定
		} else if (sourceObject == mainJMenuBar.programFormulaSet) {

			programFormulaSettingJDialog.setVisible(true);
			statusJToolBar.drawStatus(520);

		// 色：色の作成
		} else if (colorOrderList.contains(sourceObject)) {

			// The snapshot is taken before the order changes, so settings undo returns to the
			// previous order and shift.
			undoDataPush();
			colorOrderOption = colorOrderList.indexOf(sourceObject);
			// 新しい表を作るときは色シフトを取り消します。
			if (colorOrderOption < 10) cs = 0;
			colorChange(600);

		// 色：色の割り当て（「ステップ数を設定する」では、ステップ数を入力してもらいます）
		} else if (colorAssignmentList.contains(sourceObject)) {

			undoDataPush();
			colorAssignmentOption = colorAssignmentList.indexOf(sourceObject);
			// For step assignment the dialog opens on the step field, so the step count can be
			// typed right away.
			if (colorAssignmentOption == 4) {

				colorChange(611);
				colorValueSettingShow(0, colorValueSettingJDialog.colorStepValueSetJTextField, 611);
			} else {

				colorChange(610);
			}

		// 色：色シフト数
		} else if (sourceObject == mainJMenuBar.colorShift) {

			colorValueSettingShow(0, colorValueSettingJDialog.colorShiftValueSetJTextField, 620);

		// 色：色成分数（色の作成の方法で入力欄が変わります）
		} else if (sourceObject == mainJMenuBar.colorRgbValue) {

			// The focused field depends on the color order: red for 0 to 5, gray for 6, and the
			// HSB count for anything else, including 10, whose menu item is hidden.
			if (colorOrderOption < 6) {

				colorValueSettingShow(0, colorValueSettingJDialog.colorRedValueSetJTextField, 630);
			} else if (colorOrderOption == 6) {

				colorValueSettingShow(0, colorValueSettingJDialog.colorGrayValueSetJTextField, 630);
			} else {

				colorValueSettingShow(0, colorValueSettingJDialog.colorHsbQuantityValueSetJTextField, 630);
			}

		// 値：設定と各値
		} else if (valueList.contains(sourceObject)) {

			// Value commands open the dialog on tab 1 with the matching field focused.
			colorValueSettingShow(1, valueJTextField[valueList.indexOf(sourceObject)], 700);

		// ツールバー：色と値の設定
		} else if (sourceObject == mainJToolBar.setting) {

			colorValueSettingJDialog.setVisible(true);
			statusJToolBar.drawStatus(730);

		// 値：設定を元に戻す
		} else if (sourceObject == mainJMenuBar.valueUndoData || sourceObject == mainJToolBar.undoData) {

			// colorChange refreshes the menus and views after the pop has changed the fields.
			undoDataPop();
			colorChange(740);

		// 値：設定をやり直す
		} else if (sourceObject == mainJMenuBar.valueRedoData || sourceObject == mainJToolBar.redoData) {

			redoDataPop();
			colorChange(741);
		}
	}

	// 品質・サイズ・プログラムを変えたときに、前の画素データと設定の履歴を捨て、次の「開始」で計算し直す準備をします。
	protected void renderingPrepare() {

		// 画素データの大きさは品質とサイズで決まるので、合わなくなったデータは残しません。
		feedBackChangedData();
		// The next start computes again from nothing: the values are dropped, the settings history
		// is emptied, and renderingReset returns to the ready state with new blank images.
		calculationFlag = true;
		pixels = null;
		undoDataStack = new Stack<Data>();
		redoDataStack = new Stack<Data>();
		renderingReset();
	}

	// サイズの変更を反映し、画像ウィンドウを新しいサイズに合わせます。
	protected void renderingSizeSet() {

		// pictureWindowFit runs after the reset, so the frame fits the new F_W × F_H.
		renderingPrepare();
		pictureWindowFit();
		statusJToolBar.drawStatus(470);
	}

	// 任意のサイズ（幅と高さ）を入力してもらいます。
	protected void renderingSizeOptionalSet() {

		// The height is asked for only if the width dialog was not canceled. A cancel at either
		// step leaves heightString null and skips the parsing.
		String widthString = JOptionPane.showInputDialog(this, "画像の幅（dots）を入力してください。", Integer.toString(windowWidth));
		String heightString = null;
		if (widthString != null) {

			heightString = JOptionPane.showInputDialog(this, "画像の高さ（dots）を入力してください。", Integer.toString(windowHeight));
		}
		try {

			if (heightString != null) {

				// Both texts are trimmed before parsing. A size below 8 raises the same
				// NumberFormatException as bad text, so one handler shows one message; for 5 by
				// 100 the size is refused and nothing changes.
				int width = Integer.parseInt(widthString.trim());
				int height = Integer.parseInt(heightString.trim());
				// 画像ウィンドウの升目は幅の 1/8 ごとに引くので、8 dots より小さい幅は描けません。
				if (width < 8 || height < 8) {

					throw new NumberFormatException(widthString + " × " + heightString);
				}
				windowWidth = width;
				windowHeight = height;
				// Option 9 is set only after both numbers pass, and renderingSizeSet then applies
				// it.
				renderingSizeOption = 9;
				renderingSizeSet();
				return;
			}
		} catch (NumberFormatException nfe) {

			Utils.showErrorMessage(this, nfe.getMessage() + "\n幅と高さには「8」以上の整数を入力してください。");
		}
		// 中止や入力の誤りでは何も変えず、サイズのメニューの選択を元に戻します。
		feedBackChangedData();
	}

	// プログラムの変更（選んだものが今のプログラムなら初期化）を確認します。
	protected void programChange(int option) {

		// Picking the program already in use asks whether to reinitialize it instead of changing
		// to it.
		if (option == programOption) {

			if (Utils.showQuestionMessage(this, "「" + Utils.programTitleString[option] + "」を初期化しますか？") == JOptionPane.YES_OPTION) {

				programInitialize();
				statusJToolBar.drawStatus(500);
			} else {

				statusJToolBar.drawStatus(501);
			}
		} else {

			int programOption0 = programOption;
			// 確認と状況の表示には、変更先のプログラムを使います。
			programOption = option;
			if (Utils.showQuestionMessage(this, "プログラムを「" + Utils.programTitleString[option] + "」へ変更しますか？") == JOptionPane.YES_OPTION) {

				programInitialize();
				statusJToolBar.drawStatus(510);
			} else {

				statusJToolBar.drawStatus(511);
				// On No the old program comes back, and the menu selection returns to buttonModel,
				// which feedBackChangedData saved from the radio group.
				programOption = programOption0;
				// 変更前の選択に戻します。
				mainJMenuBar.programButtonGroup.setSelected(mainJMenuBar.buttonModel, true);
			}
		}
	}

	// プログラムの変更・初期化時のオプションに従って、各設定を初期値に戻し、描画の準備をします。
	protected void programInitialize() {

		// Each Flag chosen in the options decides whether its setting goes back to its Init value;
		// with a Flag off, the current setting is kept.
		if (renderingQualityFlag) renderingQualityOption = renderingQualityOptionInit;
		if (renderingSpeedFlag) renderingSpeedOption = renderingSpeedOptionInit;
		if (renderingSizeFlag) renderingSizeOption = renderingSizeOptionInit;
		if (colorOrderFlag) colorOrderOption = colorOrderOptionInit;
		if (colorAssignmentFlag) colorAssignmentOption = colorAssignmentOptionInit;
		// 色成分数と色シフト数（フィールドの初期値）
		if (colorValueFlag) {

			// These numbers repeat the field initializers, so a reinitialized program matches a
			// fresh start.
			rcq = 2;
			gcq = 2;
			bcq = 2;
			acq = 8;
			hsbcq = 8;
			hsb_low = 0.0f;
			hsb_high = 1.0f;
			hsb_1 = 1.0f;
			hsb_2 = 1.0f;
			cs = 0;
		}
		// すべての値（フィールドの初期値。色ステップ数は反復計算の回数に合わせて「2」にします）
		if (valueAllFlag) {

			mf = 1.00;
			w = 1.00 / mf;
			wx0 = 0.00;
			wy0 = 0.00;
			n = 128;
			csp = 2;
			s = 4.0;
			ss = 0.00000001;
			a = 0.00;
			b = 0.00;
		}
		// renderingPrepare runs after the values change, so feedBackChangedData shows them and the
		// next start computes with them. The window steps follow only where the options ask for
		// them.
		renderingPrepare();
		if (windowArrangementFlag) windowArrange();
		if (windowDataFittingFlag) dataWindowFit();
		if (windowProgramFittingFlag) programWindowFit();
	}

	// 色の設定（と元に戻した・やり直した設定）を反映します。
	protected void colorChange(int status) {

		// menuSet(3) sets the settings undo and redo items from their stacks and turns saving,
		// export and printing off until the next render.
		feedBackChangedData();
		menuSet(3);
		dataJTextArea.drawData(0);
		statusJToolBar.drawStatus(status);
	}

	// 色と値の設定ダイアログを、指定したタブ（0：色、1：値）と入力欄で表示します。
	protected void colorValueSettingShow(int tabIndex, JTextField jtextfield, int status) {

		// The tab is chosen before the dialog is shown. The field then gets focus and has its text
		// selected, so typing replaces it.
		colorValueSettingJDialog.valueSetJTabbedPane.setSelectedIndex(tabIndex);
		colorValueSettingJDialog.setVisible(true);
		jtextfield.requestFocusInWindow();
		jtextfield.selectAll();
		statusJToolBar.drawStatus(status);
	}

	// 編集（記録・クリップボード）・表示・ウィンドウのコマンド
	protected void editViewWindowActionPerformed() {

		// メニュー項目は、それぞれのオプションの値の順に並べます。
		List<Object> recordSettingList = Arrays.asList(mainJMenuBar.editRecordSettingNothing, mainJMenuBar.editRecordSettingAll,
			mainJMenuBar.editRecordSettingComplete, mainJMenuBar.editRecordSettingConfirm);
		List<Object> windowArrangementList = Arrays.asList(mainJMenuBar.windowCascade, mainJMenuBar.windowTileHorizontal,
			mainJMenuBar.windowTileVertical);

		// 編集：前の記録を表示する
		if (sourceObject == mainJMenuBar.editUndoRecord || sourceObject == mainJToolBar.undoRecord) {

			// After a record is restored, recordShow brings the frames, menus and images in line
			// with it.
			undoRecordPop();
			recordShow();
			statusJToolBar.drawStatus(200);

		// 編集：次の記録を表示する
		} else if (sourceObject == mainJMenuBar.editRedoRecord || sourceObject == mainJToolBar.redoRecord) {

			redoRecordPop();
			recordShow();
			statusJToolBar.drawStatus(201);

		// 編集：自動記録の設定（なし・すべて・完了したものだけ・確認する）
		} else if (recordSettingList.contains(sourceObject)) {

			// The item's position is the option: 0 none, 1 all, 2 completed only, 3 confirm, as
			// complete and stop read it.
			undoRecordOption = recordSettingList.indexOf(sourceObject);
			statusJToolBar.drawStatus(210);

		// 編集：この描画を記録する
		} else if (sourceObject == mainJMenuBar.editRecord || sourceObject == mainJToolBar.record) {

			undoRecordPush();
			statusJToolBar.drawStatus(220);

		// 編集：この記録を消去する（表示中の画像はそのまま残り、もう一度記録できます）
		} else if (sourceObject == mainJMenuBar.editRecordClear) {

			// Only the record on show is dropped. Undo and redo stay, and with nothing on show the
			// record command is enabled again.
			nowRecordStack = new Stack<Data>();
			recordMenuSet();
			statusJToolBar.drawStatus(230);

		// 編集：すべての記録を消去する
		} else if (sourceObject == mainJMenuBar.editRecordClearAll) {

			undoRecordStack = new Stack<Data>();
			nowRecordStack = new Stack<Data>();
			redoRecordStack = new Stack<Data>();
			recordMenuSet();
			statusJToolBar.drawStatus(231);

		// 編集：画像のコピー
		} else if (sourceObject == mainJMenuBar.editCopyPicture) {

			// 余白の内側の描画領域をコピーします。
			BufferedImage copyImage = new BufferedImage(W_W, W_H, BufferedImage.TYPE_INT_RGB);
			// The band is cut off: the drawing area at (SCW, SCH) is copied into a W_W × W_H RGB
			// image.
			copyImage.getGraphics().drawImage(tmpImage, 0, 0, W_W, W_H, SCW, SCH, SCW + W_W, SCH + W_H, this);
			copyPicture(copyImage);

		// 編集：データのコピー
		} else if (sourceObject == mainJMenuBar.editCopyData) {

			try {
				// setContents throws IllegalStateException when the system clipboard is not
				// available, and that is shown as an error.
				getToolkit().getSystemClipboard().setContents(new StringSelection(dataJTextArea.getText()), this);
				statusJToolBar.drawStatus(250);
			} catch (IllegalStateException ise) {
				Utils.showErrorMessage(this, ise.getMessage());
			}

		// 表示：ツールバー・カラーテーブル・ステータスバー（チェックは送られる前に切り替わっています）
		} else if (sourceObject == mainJMenuBar.viewToolbar) {

			mainJToolBar.setVisible(mainJMenuBar.viewToolbar.isSelected());
			statusJToolBar.drawStatus(300);

		} else if (sourceObject == mainJMenuBar.viewColorTable) {

			colorTableJToolBar.setVisible(mainJMenuBar.viewColorTable.isSelected());
			statusJToolBar.drawStatus(301);

		} else if (sourceObject == mainJMenuBar.viewStatusbar) {

			statusJToolBar.setVisible(mainJMenuBar.viewStatusbar.isSelected());
			statusJToolBar.drawStatus(302);

		// ウィンドウ：画像ウィンドウ・データウィンドウをアクティブに
		} else if (sourceObject == mainJMenuBar.windowPicture || sourceObject == mainJToolBar.picture) {

			pictureWindowSet(-1);
			statusJToolBar.drawStatus(900);

		} else if (sourceObject == mainJMenuBar.windowData || sourceObject == mainJToolBar.data) {

			dataWindowSet(-1);
			statusJToolBar.drawStatus(901);

		// ウィンドウ：重ねる・横に並べる・縦に並べる（910 ～ 912）
		} else if (windowArrangementList.contains(sourceObject)) {

			// The item's position is both the option and the status offset, so the third item
			// gives option 2 and status 912.
			windowArrangementOption = windowArrangementList.indexOf(sourceObject);
			windowArrange();
			statusJToolBar.drawStatus(910 + windowArrangementOption);

		// ウィンドウ：大きさを最適化（画像・データ・プログラム・すべて）
		} else if (sourceObject == mainJMenuBar.windowPictureFitting) {

			pictureWindowFit();
			statusJToolBar.drawStatus(920);

		} else if (sourceObject == mainJMenuBar.windowDataFitting) {

			dataWindowFit();
			statusJToolBar.drawStatus(921);

		} else if (sourceObject == mainJMenuBar.windowProgramFitting) {

			programWindowFit();
			statusJToolBar.drawStatus(922);

		} else if (sourceObject == mainJMenuBar.windowAllFitting) {

			allWindowFit();
			statusJToolBar.drawStatus(923);
		}
	}

	// 前の記録・次の記録で戻したデータを、メニュー・画像ウィンドウ・データウィンドウに反映します。
	protected void recordShow() {

		// Brings the window in line with the record just restored: the menus and fields, the
		// titles, and the offscreen image if the record's size differs.
		feedBackChangedData();

		// 内部フレームのタイトルを更新します。
		pictureJInternalFrame.setTitle("画像 （" + Integer.toString(W_W) + " × " + Integer.toString(W_H) + "）- " + Utils.programTitleString[programOption]);
		dataJInternalFrame.setTitle("データ - " + Utils.programTitleString[programOption]);

		// 記録の画像の大きさが違うときは、オフスクリーン画像を作り直して記録の画像を描きます。
		if (offImage.getWidth(this) != F_W || offImage.getHeight(this) != F_H) {

			offImage = pictureJPanel.createImage(F_W, F_H);
			offg = offImage.getGraphics();
			offg.drawImage(tmpImage, 0, 0, this);

			// 画像ウィンドウのサイズを調整します。
			if (windowPictureFittingFlag) {

				pictureWindowFit();
			}

			jdesktoppaneSetPreferredSize(1);
			pictureJPanel.repaint();
		}

		// 記録は描画の終わった状態なので、メニューと入出力テキストエリアをその状態にします。
		menuSet(2);
		dataJTextArea.drawData(2);
	}

	// 記録のメニュー・ツールボタンの有効・無効を記録のスタックに合わせます（menuSet(2) と同じ条件）。
	protected void recordMenuSet() {

		mainJMenuBar.editUndoRecord.setEnabled(!undoRecordStack.empty());
		mainJToolBar.undoRecord.setEnabled(!undoRecordStack.empty());
		mainJMenuBar.editRedoRecord.setEnabled(!redoRecordStack.empty());
		mainJToolBar.redoRecord.setEnabled(!redoRecordStack.empty());
		mainJMenuBar.editRecord.setEnabled(nowRecordStack.empty());
		mainJToolBar.record.setEnabled(nowRecordStack.empty());
		mainJMenuBar.editRecordClear.setEnabled(!nowRecordStack.empty());
		mainJMenuBar.editRecordClearAll.setEnabled(!undoRecordStack.empty() || !redoRecordStack.empty() || !nowRecordStack.empty());
	}

	// 画像をイメージとしてクリップボードにコピーします（画像ウィンドウとツールの画像）。
	protected void copyPicture(BufferedImage copyImage) {

		// The Transferable offers only imageFlavor and returns the image passed in. Any other
		// flavor throws UnsupportedFlavorException.
		Transferable transferable = new Transferable() {
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] {DataFlavor.imageFlavor};
			}
			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return DataFlavor.imageFlavor.equals(flavor);
			}
			public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
				if (!isDataFlavorSupported(flavor)) {
					throw new UnsupportedFlavorException(flavor);
				}
				return copyImage;
			}
		};

		try {
			getToolkit().getSystemClipboard().setContents(transferable, this);
			statusJToolBar.drawStatus(240);
		} catch (IllegalStateException ise) {
			statusJToolBar.drawStatus(241);
		}
	}

	// ファイルを開く・保存する、カラーテーブルを読み込む・保存するコマンド
	protected void fileActionPerformed() {

		// ファイル：データと画像を保存したファイルを開く（.jft）
		if (sourceObject == mainJMenuBar.fileOpenDataPicture) {

			// Built once with its accessory and kept for later opens.
			if (openDataPictureJFileChooser == null) {
				openDataPictureJFileChooser = createJFileChooser("JFractal - データと画像を保存したファイルを開く", fileJftPathString, 0);
				openDataPictureJFileChooser.setAccessory(new ImagePreview(this, openDataPictureJFileChooser));
			}
			openDataFile(openDataPictureJFileChooser, true);

		// ファイル：データを保存したファイルを開く（.jfd）
		} else if (sourceObject == mainJMenuBar.fileOpenData) {

			if (openDataJFileChooser == null) {
				openDataJFileChooser = createJFileChooser("JFractal - データを保存したファイルを開く", fileJfdPathString, 2);
				openDataJFileChooser.setAccessory(new ImagePreview(this, openDataJFileChooser));
			}
			openDataFile(openDataJFileChooser, false);

		// ファイル：データを保存したファイルを開く（.xml と、画像の .jpg）
		} else if (sourceObject == mainJMenuBar.fileOpenDataXml) {

			if (openDataXmlJFileChooser == null) {
				openDataXmlJFileChooser = createJFileChooser("JFractal - データを保存したファイルを開く（XML 形式）", fileXmlPathString, 3);
				openDataXmlImagePreview = new ImagePreview(this, openDataXmlJFileChooser, true, 0);
				openDataXmlJFileChooser.setAccessory(openDataXmlImagePreview);
			}
			openDataXml();

		// ファイル：データと画像の保存（.jft）
		} else if (sourceObject == mainJMenuBar.fileSaveDataPicture) {

			if (saveDataPictureJFileChooser == null) {
				saveDataPictureJFileChooser = createJFileChooser("JFractal - データと画像の保存", fileJftPathString, 0);
				// サムネール用 JPEG の品質は 75 から始めます。
				saveImagePreview = new ImagePreview(this, saveDataPictureJFileChooser, 75);
				saveDataPictureJFileChooser.setAccessory(saveImagePreview);
			}
			saveDataFile(saveDataPictureJFileChooser, saveImagePreview, true);

		// ファイル：データの保存（.jfd）
		} else if (sourceObject == mainJMenuBar.fileSaveData) {

			if (saveDataJFileChooser == null) {
				saveDataJFileChooser = createJFileChooser("JFractal - データの保存", fileJfdPathString, 2);
				saveDataImagePreview = new ImagePreview(this, saveDataJFileChooser, 75);
				saveDataJFileChooser.setAccessory(saveDataImagePreview);
			}
			saveDataFile(saveDataJFileChooser, saveDataImagePreview, false);

		// ファイル：データの保存（.xml と、画像の .jpg）
		} else if (sourceObject == mainJMenuBar.fileSaveDataXml) {

			if (saveDataXmlJFileChooser == null) {
				saveDataXmlJFileChooser = createJFileChooser("JFractal - データの保存（XML 形式）", fileXmlPathString, 3);
				saveDataXmlImagePreview = new ImagePreview(this, saveDataXmlJFileChooser, 75, true, 0);
				saveDataXmlJFileChooser.setAccessory(saveDataXmlImagePreview);
			}
			saveDataXml();

		// ファイル：データの保存（.txt）
		} else if (sourceObject == mainJMenuBar.fileSaveDataText) {

			if (saveDataTextJFileChooser == null) {
				saveDataTextJFileChooser = createJFileChooser("JFractal - データの保存（Text 形式）", fileTxtPathString, 5);
			}
			// txt is appended unless the name already ends in .txt or .text.
			File file = chooseSaveFile(saveDataTextJFileChooser, "txt", "text");
			try {
				if (file != null) {
					// データウィンドウのテキストを保存します。
					Files.writeString(file.toPath(), dataJTextArea.getText());
					statusJToolBar.drawStatus(160);
					return;
				}
			} catch (IOException ioe) {
				Utils.showErrorMessage(this, ioe.getMessage());
			}
			// Reached on cancel or after an error; a successful save returns above.
			statusJToolBar.drawStatus(161);

		// ファイル：画像の保存（JPEG か PNG をアクセサリーで選びます）
		} else if (sourceObject == mainJMenuBar.fileSavePicture) {

			if (savePictureJFileChooser == null) {
				savePictureJFileChooser = createJFileChooser("JFractal - 画像の保存（JPEG と PNG 形式）", filePicturePathString, 4);
				savePictureImagePreview = new ImagePreview(this, savePictureJFileChooser, 75, false, 1);
				savePictureJFileChooser.setAccessory(savePictureImagePreview);
			}
			// -1 lets the accessory decide between JPEG and PNG once the dialog closes.
			savePicture(savePictureJFileChooser, savePictureImagePreview, -1);

		// ファイル：画像の保存（JPEG）
		} else if (sourceObject == mainJMenuBar.fileSavePictureJpeg) {

			if (savePictureJpegJFileChooser == null) {
				savePictureJpegJFileChooser = createJFileChooser("JFractal - 画像の保存（JPEG 形式）", fileJpegPathString, 400);
				savePictureJpegImagePreview = new ImagePreview(this, savePictureJpegJFileChooser, 75, false, 2);
				savePictureJpegJFileChooser.setAccessory(savePictureJpegImagePreview);
			}
			savePicture(savePictureJpegJFileChooser, savePictureJpegImagePreview, 0);

		// ファイル：画像の保存（PNG）
		} else if (sourceObject == mainJMenuBar.fileSavePicturePng) {

			if (savePicturePngJFileChooser == null) {
				savePicturePngJFileChooser = createJFileChooser("JFractal - 画像の保存（PNG 形式）", filePngPathString, 401);
				savePicturePngImagePreview = new ImagePreview(this, savePicturePngJFileChooser, false, 1);
				savePicturePngJFileChooser.setAccessory(savePicturePngImagePreview);
			}
			savePicture(savePicturePngJFileChooser, savePicturePngImagePreview, 1);

		// 色：カラーテーブルを読み込む（.jfc）
		} else if (sourceObject == mainJMenuBar.colorTableRead) {

			if (readColorTableJFileChooser == null) {
				readColorTableJFileChooser = createJFileChooser("JFractal - カラーテーブルを読み込む", colorTablePathString, 8);
				readColorTableJFileChooser.setAccessory(new ImagePreview(this, readColorTableJFileChooser));
			}
			colorTableRead();

		// 色：現在のカラーテーブルを保存する（.jfc）
		} else if (sourceObject == mainJMenuBar.colorTableWrite) {

			if (saveColorTableJFileChooser == null) {
				saveColorTableJFileChooser = createJFileChooser("JFractal - 現在のカラーテーブルを保存する", colorTablePathString, 8);
				saveColorTableJFileChooser.setAccessory(new ImagePreview(this, saveColorTableJFileChooser));
			}
			// The .jfc layout is the version followed by the table as writeColorTable writes it.
			// The stream is closed before the status is shown.
			File file = chooseSaveFile(saveColorTableJFileChooser, "jfc", "jfc");
			// 版、色数、色ごとの RGB の順に書きます（ImagePreview が読む並びです）。
			try {
				if (file != null) {
					try (DataOutputStream ds = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
						ds.writeInt(version);
						writeColorTable(ds);
					}
					statusJToolBar.drawStatus(650);
					return;
				}
			} catch (IOException ioe) {
				Utils.showErrorMessage(this, ioe.getMessage());
			}
			statusJToolBar.drawStatus(651);
		}
	}

	// ファイル・チューザーを作ります。オプションのパスから始め、ファイル・フィルタを付けます。
	private JFileChooser createJFileChooser(String titleString, String pathString, int fileExtensionOption) {

		// Opens in pathString and makes the program's filter both available and selected.
		JFileChooser jfileChooser = new JFileChooser(pathString);
		jfileChooser.setDialogTitle(titleString);
		// 加えたフィルタを選んだ状態にします（「すべてのファイル」が先にあると、加えるだけでは選ばれません）。
		OriginalFileFilter originalFileFilter = new OriginalFileFilter(fileExtensionOption);
		jfileChooser.addChoosableFileFilter(originalFileFilter);
		jfileChooser.setFileFilter(originalFileFilter);
		return jfileChooser;
	}

	// 保存するファイルを選びます。拡張子がなければ付け、同じ名前のファイルがあれば上書きしてよいか尋ねます。
	// 上書きしないときは選び直し、中止したときは null を返します。拡張子が null のときは、画像の保存形式
	// （チューザーのアクセサリーで選んだ JPEG か PNG）の拡張子にします。
	private File chooseSaveFile(JFileChooser jfileChooser, String extensionString, String otherExtensionString) {

		return chooseSaveFile(this, jfileChooser, extensionString, otherExtensionString);
	}

	// parent：チューザーと確認のメッセージを出すウィンドウ
	private File chooseSaveFile(Component parent, JFileChooser jfileChooser, String extensionString, String otherExtensionString) {

		// The dialog is shown again each time the user declines to overwrite, until a file is
		// accepted or the dialog is canceled.
		while (jfileChooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
			File file = jfileChooser.getSelectedFile();
			String extension0String = extensionString;
			String extension1String = otherExtensionString;
			if (extensionString == null) {
				// With no extension given, the accessory must be an ImagePreview. Its format picks
				// the names: 0 gives jpg or jpeg, and anything else gives png.
				int pictureFileFormat = ((ImagePreview) jfileChooser.getAccessory()).getPictureFileFormat();
				extension0String = pictureFileFormat == 0 ? "jpg" : "png";
				extension1String = pictureFileFormat == 0 ? "jpeg" : "png";
			}
			String extension = Utils.getExtension(file);
			// A name with neither extension gets the first one appended, so with JPEG chosen pic
			// becomes pic.jpg, while pic.jpeg is kept as it is.
			if (!extension.equals(extension0String) && !extension.equals(extension1String)) {
				file = new File(file.getParentFile(), file.getName() + "." + extension0String);
			}
			if (!file.exists() || Utils.showQuestionMessage(parent, "同じ名前のファイル「" + file.getName() + "」がすでに存在します！\nこのファイルを上書きしますか？") == JOptionPane.YES_OPTION) {
				return file;
			}
		}
		return null;
	}

	// 読み込めないファイルを断ります。
	private void refuseFile(File file) {

		Utils.showErrorMessage(this, "ファイル「" + file.getName() + "」は読み込めません。\n壊れているか、このプログラムのファイルではありません。");
	}

	// JFractal 専用ファイル（pictureFlag が true なら .jft、false なら .jfd）を開きます。
	private void openDataFile(JFileChooser jfileChooser, boolean pictureFlag) {

		// A cancel shows status 105 for picture files and 111 for data files.
		if (jfileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			statusJToolBar.drawStatus(pictureFlag ? 105 : 111);
			return;
		}
		File file = jfileChooser.getSelectedFile();
		Data data;
		// Any IOException or runtime error while reading, such as a bad index or a negative array
		// size from a damaged file, refuses the file. The stream is closed either way.
		try (DataInputStream ds = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
			data = readDataFile(ds, pictureFlag);
		} catch (IOException | RuntimeException e) {
			refuseFile(file);
			statusJToolBar.drawStatus(109);
			return;
		}
		// openData runs only after the whole file has been read and closed, so a damaged file
		// changes nothing.
		openData(data, pictureFlag);
		if (!pictureFlag) {
			statusJToolBar.drawStatus(110);
		// 読み込んだ描画を complete() と同じように記録します。
		} else if (undoRecordOption == 1 || undoRecordOption == 2) {
			undoRecordPush();
			statusJToolBar.drawStatus(102);
		} else if (undoRecordOption == 3) {
			statusJToolBar.drawStatus(100);
			if (Utils.showQuestionMessage(this, "この描画結果を記録しますか？") == JOptionPane.YES_OPTION) {
				undoRecordPush();
				statusJToolBar.drawStatus(103);
			} else {
				statusJToolBar.drawStatus(101);
			}
		} else {
			statusJToolBar.drawStatus(101);
		}
	}

	// JFractal 専用ファイルを読みます。並びは ImagePreview.loadImage が読む枠のとおりです。値は Data.checkData で
	// 確かめ、.jft は画素の値と画像の RGB の二つの塊（W_W×W_H×4 バイトずつ）、.jfd はサムネール用の JPEG を読みます。
	private Data readDataFile(DataInputStream ds, boolean pictureFlag) throws IOException {

		// Starts from a snapshot of the current fields, so anything the file does not store keeps
		// its current value. The values are then read in exactly the order writeDataFile writes
		// them.
		Data data = new Data(this);
		data.setData();
		ds.readInt();	// version
		data.programOption = ds.readInt();
		// The optional blocks follow the same conditions as in writeDataFile. For program 0 with
		// color order 0 and assignment 0, the file holds, after the version: program, quality,
		// speed, size, color order, assignment, cs, the three counts, mf, wx0, wy0, n, s and the
		// time.
		if (data.programOption == 18) {
			data.programFormula0Option = ds.readInt();
			data.programFormula1Option = ds.readInt();
			data.programFormula2Option = ds.readInt();
			data.programFormula3Option = ds.readInt();
			data.programFormula4Option = ds.readInt();
			if (data.programFormula4Option == 3) {
				data.programFormula5Option = ds.readInt();
			}
		}
		data.renderingQualityOption = ds.readInt();
		data.renderingSpeedOption = ds.readInt();
		data.renderingSizeOption = ds.readInt();
		if (data.renderingSizeOption == 9) {
			data.windowWidth = ds.readInt();
			data.windowHeight = ds.readInt();
		}
		data.colorOrderOption = ds.readInt();
		// The table is read inline only for order 10.
		if (data.colorOrderOption == 10) {
			data.color = readColorTable(ds);
			data.ctq = data.color.length;
		}
		data.colorAssignmentOption = ds.readInt();
		// ステップ数はステップの割り当てのときだけ保存されています。ほかのときは始めの値 2 にします。
		data.csp = (data.colorAssignmentOption == 4) ? ds.readInt() : 2;
		data.cs = ds.readInt();
		if (data.colorOrderOption < 6) {
			data.rcq = ds.readInt();
			data.gcq = ds.readInt();
			data.bcq = ds.readInt();
		} else if (data.colorOrderOption == 6) {
			data.acq = ds.readInt();
		} else if (data.colorOrderOption < 10) {
			data.hsbcq = ds.readInt();
			data.hsb_low = ds.readFloat();
			data.hsb_high = ds.readFloat();
			data.hsb_1 = ds.readFloat();
			data.hsb_2 = ds.readFloat();
		}
		data.mf = ds.readDouble();
		data.wx0 = ds.readDouble();
		data.wy0 = ds.readDouble();
		data.n = ds.readInt();
		data.s = ds.readDouble();
		if (data.programOption == 18 && data.programFormula4Option > 0) {
			data.ss = ds.readDouble();
		}
		if (data.programOption != 0 && (data.programOption != 18 || data.programFormula1Option != 0)) {
			data.a = ds.readDouble();
			data.b = ds.readDouble();
		}
		// 描画時間
		data.dateNow = new Date(ds.readLong());
		// checkReadData runs before the pixel block so that data.W_W, data.W_H, data.i and
		// data.pixels have their sizes. It also sets tmpImage to null, which the picture or
		// thumbnail read below replaces.
		checkReadData(data);
		if (pictureFlag) {
			// The file holds a full W_W × W_H block, of which only the first W_W / i columns and
			// W_H / i rows are values. For 320 × 240 with i = 2 it reads 76800 ints and keeps 160
			// × 120.
			for (int j = 0; j < data.W_W; j++) {
				for (int k = 0; k < data.W_H; k++) {
					int value = ds.readInt();
					if (j < data.W_W / data.i && k < data.W_H / data.i) {
						data.pixels[j][k] = value;
					}
				}
			}
			int[] rgb = new int[data.W_W * data.W_H];
			for (int l = 0; l < rgb.length; l++) {
				rgb[l] = ds.readInt();
			}
			data.tmpImage = new BufferedImage(data.W_W, data.W_H, BufferedImage.TYPE_3BYTE_BGR);
			// The RGB block fills a picture of the drawing area only, without the band.
			data.tmpImage.setRGB(0, 0, data.W_W, data.W_H, rgb, 0, data.W_W);
			// 画素の値があるので、軌道の描画のほかは計算せずに色を塗り直せます。
			data.calculationFlag = (data.programOption == 18 && data.programFormula4Option == 3);
		} else {
			// A .jfd ends with the JPEG thumbnail, read from the rest of the stream. ImageIO.read
			// returns null when no reader accepts it, and openData then keeps the blank picture.
			data.tmpImage = ImageIO.read(ds);
		}
		return data;
	}

	// カラーテーブル（色数と、色ごとの RGB）を読みます。色数は Data.checkData の色数と同じく 1 ～ rgbcq です。
	private Color[] readColorTable(DataInputStream ds) throws IOException {

		// A count outside the range throws before any array is allocated, so a damaged count
		// cannot ask for a huge table.
		int length = ds.readInt();
		if (length < 1 || length > rgbcq) {
			throw new IOException();
		}
		Color[] color = new Color[length];
		for (int j = 0; j < color.length; j++) {
			// new Color(int) takes the low 24 bits and sets alpha to 255.
			color[j] = new Color(ds.readInt());
		}
		return color;
	}

	// カラーテーブル（色数と、色ごとの RGB）を書きます（readColorTable が読む並びです）。
	private void writeColorTable(DataOutputStream ds) throws IOException {

		ds.writeInt(ct.colorTable.length);
		for (Color color : ct.colorTable) {
			ds.writeInt(color.getRGB());
		}
	}

	// 読み込んだデータを Data.checkData で確かめ、画像の大きさ、画素の間隔、空の画素を整えます。
	// 画像のないファイルでは、次の描画で計算し直します。
	private void checkReadData(Data data) throws IOException {

		// A failed check becomes an IOException, so the callers refuse the file the same way as a
		// read error.
		if (!data.checkData()) {
			throw new IOException();
		}
		if (data.renderingSizeOption == 9) {
			data.W_W = data.windowWidth;
			data.W_H = data.windowHeight;
		} else {
			// 0：320 × 240、1：480 × 360、2：640 × 480、3：800 × 600、4：1024 × 768
			data.W_W = new int[]{320, 480, 640, 800, 1024}[data.renderingSizeOption];
			// The fixed sizes are 4:3, so 800 gives 600.
			data.W_H = data.W_W * 3 / 4;
		}
		data.F_W = data.SCW + data.W_W + data.SCW;
		data.F_H = data.SCH + data.W_H + data.SCH;
		// data.pixels is sized by the quality step: with a step i of 4 at 640 × 480 it is 160 ×
		// 120.
		data.i = Utils.getI(data.renderingQualityOption);
		data.pixels = new int[data.W_W / data.i][data.W_H / data.i];
		data.tmpImage = null;
		data.calculationFlag = true;
	}

	// 読み込んだデータを適用し、画像（data.tmpImage、なければ描画前の画面）とデータを表示します。画素の値がある
	// .jft（valueFlag が true）は完了の状態に、値のないファイルは値を変えたときと同じく、準備と開始で計算する状態にします。
	private void openData(Data data, boolean valueFlag) {

		// The picture is taken before getData and prepare, since prepare replaces tmpImage with a
		// blank image.
		BufferedImage picture = data.tmpImage;
		data.getData();
		feedBackChangedData();
		prepare();
		if (picture != null) {
			// The picture is scaled into the drawing area inside the band, whatever its own size,
			// so a small thumbnail fills W_W × W_H.
			tmpg.drawImage(picture, SCW, SCH, W_W, W_H, this);
			offg.drawImage(tmpImage, 0, 0, this);
		}
		// The opened data becomes the temporary record, so the record command can save it, and any
		// record on show moves to undo.
		temporaryRecordPush();
		undoDataStack = new Stack<Data>();
		redoDataStack = new Stack<Data>();
		// A .jft, which has values, gets the complete state (menus 2, mainThreadOption 2). Other
		// files get menus 3 and mainThreadOption 10, as after stop.
		menuSet(valueFlag ? 2 : 3);
		dataJTextArea.drawData(valueFlag ? 2 : 0);
		mainThreadOption = valueFlag ? 2 : 10;
		pictureJPanel.repaint();
	}

	// XML 形式のファイルを開きます。アクセサリーのチェックがあれば、同じ名前の .jpg から画像も読み込みます。
	private void openDataXml() {

		if (openDataXmlJFileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			statusJToolBar.drawStatus(123);
			return;
		}
		File file = openDataXmlJFileChooser.getSelectedFile();
		Data data;
		try {
			data = readDataXml(file);
		} catch (IOException | RuntimeException | SAXException | ParserConfigurationException e) {
			refuseFile(file);
			statusJToolBar.drawStatus(123);
			return;
		}
		int status = 120;
		if (openDataXmlImagePreview.getFlag()) {
			try {
				// The picture is optional: an unreadable or missing .jpg leaves tmpImage null, and
				// the status code tells which case happened.
				data.tmpImage = ImageIO.read(getJpegFile(file));
			} catch (IOException ioe) {
				data.tmpImage = null;
			}
			status = (data.tmpImage != null) ? 121 : 122;
		}
		openData(data, false);
		statusJToolBar.drawStatus(status);
	}

	// XML 形式のファイルを読みます（外部エンティティは読み込みません）。一つの値が一つの要素です。
	private Data readDataXml(File file) throws IOException, SAXException, ParserConfigurationException {

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document d = dbf.newDocumentBuilder().parse(file);
		Data data = new Data(this);
		data.setData();
		// Every element must exist, whatever options are in use, because getXmlValue throws
		// NullPointerException for a missing one, and openDataXml refuses the file on that runtime
		// error.
		data.programOption = Integer.parseInt(getXmlValue(d, "ProgramOption"));
		data.programFormula0Option = Integer.parseInt(getXmlValue(d, "ProgramFormula0Option"));
		data.programFormula1Option = Integer.parseInt(getXmlValue(d, "ProgramFormula1Option"));
		data.programFormula2Option = Integer.parseInt(getXmlValue(d, "ProgramFormula2Option"));
		data.programFormula3Option = Integer.parseInt(getXmlValue(d, "ProgramFormula3Option"));
		data.programFormula4Option = Integer.parseInt(getXmlValue(d, "ProgramFormula4Option"));
		data.programFormula5Option = Integer.parseInt(getXmlValue(d, "ProgramFormula5Option"));
		data.renderingQualityOption = Integer.parseInt(getXmlValue(d, "RenderingQualityOption"));
		data.renderingSpeedOption = Integer.parseInt(getXmlValue(d, "RenderingSpeedOption"));
		data.renderingSizeOption = Integer.parseInt(getXmlValue(d, "RenderingSizeOption"));
		data.windowWidth = Integer.parseInt(getXmlValue(d, "WindowWidth"));
		data.windowHeight = Integer.parseInt(getXmlValue(d, "WindowHeight"));
		data.colorOrderOption = Integer.parseInt(getXmlValue(d, "ColorOrderOption"));
		data.colorAssignmentOption = Integer.parseInt(getXmlValue(d, "ColorAssignmentOption"));
		// ステップ数はステップの割り当てのときだけ使います。ほかのときは .jfd と同じく始めの値 2 にします（色数の変更で 1 になります）。
		data.csp = (data.colorAssignmentOption == 4) ? Integer.parseInt(getXmlValue(d, "Csp")) : 2;
		data.cs = Integer.parseInt(getXmlValue(d, "Cs"));
		data.rcq = Integer.parseInt(getXmlValue(d, "Rcq"));
		data.gcq = Integer.parseInt(getXmlValue(d, "Gcq"));
		data.bcq = Integer.parseInt(getXmlValue(d, "Bcq"));
		data.acq = Integer.parseInt(getXmlValue(d, "Acq"));
		data.hsbcq = Integer.parseInt(getXmlValue(d, "Hsbcq"));
		data.hsb_low = Float.parseFloat(getXmlValue(d, "HsbLow"));
		data.hsb_high = Float.parseFloat(getXmlValue(d, "HsbHigh"));
		data.hsb_1 = Float.parseFloat(getXmlValue(d, "Hsb1"));
		data.hsb_2 = Float.parseFloat(getXmlValue(d, "Hsb2"));
		data.mf = Double.parseDouble(getXmlValue(d, "Mf"));
		data.wx0 = Double.parseDouble(getXmlValue(d, "Wx0"));
		data.wy0 = Double.parseDouble(getXmlValue(d, "Wy0"));
		data.n = Integer.parseInt(getXmlValue(d, "N"));
		data.s = Double.parseDouble(getXmlValue(d, "S"));
		data.ss = Double.parseDouble(getXmlValue(d, "Ss"));
		data.a = Double.parseDouble(getXmlValue(d, "A"));
		data.b = Double.parseDouble(getXmlValue(d, "B"));
		data.dateNow = new Date(Long.parseLong(getXmlValue(d, "Time")));
		// カラーテーブルは「カラーテーブルを変更する」のときだけ、色ごとの Color 要素で保存されています。
		if (data.colorOrderOption == 10) {
			// The Color elements are counted wherever they appear in the document, and the table
			// takes that many entries.
			NodeList nl = d.getElementsByTagName("Color");
			data.color = new Color[nl.getLength()];
			for (int j = 0; j < data.color.length; j++) {
				data.color[j] = new Color(Integer.parseInt(nl.item(j).getFirstChild().getNodeValue()));
			}
			data.ctq = data.color.length;
		}
		checkReadData(data);
		return data;
	}

	// 要素の値を返します。要素がないか空のときは NullPointerException になります。
	private String getXmlValue(Document d, String tagNameString) {

		return d.getElementsByTagName(tagNameString).item(0).getFirstChild().getNodeValue();
	}

	// XML 形式のファイルと同じ名前の .jpg ファイル
	private File getJpegFile(File file) {

		// Replaces the last extension with .jpg: a.b.xml gives a.b.jpg, and data gives data.jpg.
		String nameString = file.getName();
		int l = nameString.lastIndexOf('.');
		return new File(file.getParentFile(), ((l < 0) ? nameString : nameString.substring(0, l)) + ".jpg");
	}

	// JFractal 専用ファイル（pictureFlag が true なら .jft、false なら .jfd）へ保存します。
	private void saveDataFile(JFileChooser jfileChooser, ImagePreview imagePreview, boolean pictureFlag) {

		// Picture files take .jft and data files .jfd, and each extension serves as both accepted
		// names.
		File file = pictureFlag ? chooseSaveFile(jfileChooser, "jft", "jft") : chooseSaveFile(jfileChooser, "jfd", "jfd");
		try {
			if (file != null) {
				try (DataOutputStream ds = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
					// The thumbnail quality comes from the chooser's accessory.
					writeDataFile(ds, pictureFlag, imagePreview.getQuality());
				}
				statusJToolBar.drawStatus(pictureFlag ? 130 : 140);
				return;
			}
		} catch (IOException ioe) {
			Utils.showErrorMessage(this, ioe.getMessage());
		}
		statusJToolBar.drawStatus(pictureFlag ? 132 : 141);
	}

	// JFractal 専用ファイルを書きます（readDataFile が読む並びです）。最後にサムネール用の JPEG を書きます。
	private void writeDataFile(DataOutputStream ds, boolean pictureFlag, int quality) throws IOException {

		// Each optional field is written under the same condition that readDataFile tests, so the
		// two methods must change together.
		ds.writeInt(version);
		ds.writeInt(programOption);
		if (programOption == 18) {
			ds.writeInt(programFormula0Option);
			ds.writeInt(programFormula1Option);
			ds.writeInt(programFormula2Option);
			ds.writeInt(programFormula3Option);
			ds.writeInt(programFormula4Option);
			if (programFormula4Option == 3) {
				ds.writeInt(programFormula5Option);
			}
		}
		ds.writeInt(renderingQualityOption);
		ds.writeInt(renderingSpeedOption);
		ds.writeInt(renderingSizeOption);
		if (renderingSizeOption == 9) {
			// For a custom size the current area size is written; feedBackChangedData set W_W and
			// W_H from windowWidth and windowHeight.
			ds.writeInt(W_W);
			ds.writeInt(W_H);
		}
		ds.writeInt(colorOrderOption);
		if (colorOrderOption == 10) {
			writeColorTable(ds);
		}
		ds.writeInt(colorAssignmentOption);
		if (colorAssignmentOption == 4) {
			ds.writeInt(csp);
		}
		ds.writeInt(cs);
		if (colorOrderOption < 6) {
			ds.writeInt(rcq);
			ds.writeInt(gcq);
			ds.writeInt(bcq);
		} else if (colorOrderOption == 6) {
			ds.writeInt(acq);
		} else if (colorOrderOption < 10) {
			ds.writeInt(hsbcq);
			ds.writeFloat(hsb_low);
			ds.writeFloat(hsb_high);
			ds.writeFloat(hsb_1);
			ds.writeFloat(hsb_2);
		}
		ds.writeDouble(mf);
		ds.writeDouble(wx0);
		ds.writeDouble(wy0);
		ds.writeInt(n);
		ds.writeDouble(s);
		if (programOption == 18 && programFormula4Option > 0) {
			ds.writeDouble(ss);
		}
		if (programOption != 0 && (programOption != 18 || programFormula1Option != 0)) {
			ds.writeDouble(a);
			ds.writeDouble(b);
		}
		// 描画時間
		ds.writeLong(dateNow.getTime());
		if (pictureFlag) {
			// 画素の値（W_W×W_H の枠に、余りは 0）と、画像の RGB
			for (int j = 0; j < W_W; j++) {
				for (int k = 0; k < W_H; k++) {
					// A smaller pixels array is padded with 0. With step 2 at 320 × 240, pixels is
					// 160 × 120, so every j ≥ 160 or k ≥ 120 writes 0.
					ds.writeInt((j < pixels.length && k < pixels[j].length) ? pixels[j][k] : 0);
				}
			}
			// getRGB returns the drawing area row by row, W_W values per row, the order that
			// readDataFile passes back to setRGB.
			for (int rgb : tmpImage.getRGB(SCW, SCH, W_W, W_H, null, 0, W_W)) {
				ds.writeInt(rgb);
			}
		}
		// Flushes what has been written so far before writePicture appends the JPEG to the same
		// stream.
		ds.flush();
		// Both .jft and .jfd end with this thumbnail, and readDataFile reads it back only for
		// .jfd.
		writePicture(getPicture(false), ds, 0, quality);
	}

	// XML 形式のファイルへ保存します。アクセサリーのチェックがあれば、画像も同じ名前の .jpg へ保存します。
	private void saveDataXml() {

		File file = chooseSaveFile(saveDataXmlJFileChooser, "xml", "xml");
		boolean pictureFlag = saveDataXmlImagePreview.getFlag();
		try {
			// The .jpg overwrite question comes only when a picture is wanted and that file
			// exists. No cancels the whole save.
			if (file != null && (!pictureFlag || !getJpegFile(file).exists() ||
				Utils.showQuestionMessage(this, "同じ名前の画像ファイル「" + getJpegFile(file).getName() + "」がすでに存在します！\nこのファイルを上書きしますか？") == JOptionPane.YES_OPTION)) {
				writeDataXml(file);
				if (pictureFlag) {
					try (OutputStream out = new FileOutputStream(getJpegFile(file))) {
						writePicture(getPicture(false), out, 0, saveDataXmlImagePreview.getQuality());
					}
				}
				// Status 151 when a picture was saved as well, 150 otherwise.
				statusJToolBar.drawStatus(pictureFlag ? 151 : 150);
				return;
			}
		} catch (IOException | ParserConfigurationException | TransformerException e) {
			Utils.showErrorMessage(this, e.getMessage());
		}
		statusJToolBar.drawStatus(152);
	}

	// XML 形式のファイルを書きます。一つの値を一つの要素にします。
	private void writeDataXml(File file) throws IOException, ParserConfigurationException, TransformerException {

		// Unlike the binary writer, every field is written whatever the options, so readDataXml
		// can read them all without conditions.
		Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		// The root element is FractalData, and each value becomes one child element.
		Element root = d.createElement("FractalData");
		d.appendChild(root);
		appendXmlValue(root, "Version", version);
		appendXmlValue(root, "ProgramOption", programOption);
		appendXmlValue(root, "ProgramFormula0Option", programFormula0Option);
		appendXmlValue(root, "ProgramFormula1Option", programFormula1Option);
		appendXmlValue(root, "ProgramFormula2Option", programFormula2Option);
		appendXmlValue(root, "ProgramFormula3Option", programFormula3Option);
		appendXmlValue(root, "ProgramFormula4Option", programFormula4Option);
		appendXmlValue(root, "ProgramFormula5Option", programFormula5Option);
		appendXmlValue(root, "RenderingQualityOption", renderingQualityOption);
		appendXmlValue(root, "RenderingSpeedOption", renderingSpeedOption);
		appendXmlValue(root, "RenderingSizeOption", renderingSizeOption);
		appendXmlValue(root, "WindowWidth", windowWidth);
		appendXmlValue(root, "WindowHeight", windowHeight);
		appendXmlValue(root, "ColorOrderOption", colorOrderOption);
		appendXmlValue(root, "ColorAssignmentOption", colorAssignmentOption);
		appendXmlValue(root, "Csp", csp);
		appendXmlValue(root, "Cs", cs);
		appendXmlValue(root, "Rcq", rcq);
		appendXmlValue(root, "Gcq", gcq);
		appendXmlValue(root, "Bcq", bcq);
		appendXmlValue(root, "Acq", acq);
		appendXmlValue(root, "Hsbcq", hsbcq);
		appendXmlValue(root, "HsbLow", hsb_low);
		appendXmlValue(root, "HsbHigh", hsb_high);
		appendXmlValue(root, "Hsb1", hsb_1);
		appendXmlValue(root, "Hsb2", hsb_2);
		appendXmlValue(root, "Mf", mf);
		appendXmlValue(root, "Wx0", wx0);
		appendXmlValue(root, "Wy0", wy0);
		appendXmlValue(root, "N", n);
		appendXmlValue(root, "S", s);
		appendXmlValue(root, "Ss", ss);
		appendXmlValue(root, "A", a);
		appendXmlValue(root, "B", b);
		appendXmlValue(root, "Time", dateNow.getTime());
		if (colorOrderOption == 10) {
			Element colorTableElement = d.createElement("ColorTable");
			root.appendChild(colorTableElement);
			for (Color color : ct.colorTable) {
				appendXmlValue(colorTableElement, "Color", color.getRGB());
			}
		}
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		try (OutputStream out = new FileOutputStream(file)) {
			transformer.transform(new DOMSource(d), new StreamResult(out));
		}
	}

	// 値を一つの要素として加えます。
	private void appendXmlValue(Element parent, String tagNameString, Object value) {

		Element element = parent.getOwnerDocument().createElement(tagNameString);
		// String.valueOf writes the value as Java prints it, so readDataXml reads it back with the
		// matching parse method.
		element.appendChild(parent.getOwnerDocument().createTextNode(String.valueOf(value)));
		parent.appendChild(element);
	}

	// 画像を保存します。pictureFileFormat は 0 が JPEG、1 が PNG、-1 はアクセサリーで選んだ形式です。
	private void savePicture(JFileChooser jfileChooser, ImagePreview imagePreview, int pictureFileFormat) {

		File file = (pictureFileFormat < 0) ? chooseSaveFile(jfileChooser, null, null)
			: (pictureFileFormat == 0) ? chooseSaveFile(jfileChooser, "jpg", "jpeg") : chooseSaveFile(jfileChooser, "png", "png");
		// With format -1, the accessory's format is read after the dialog closes.
		if (pictureFileFormat < 0) {
			pictureFileFormat = imagePreview.getPictureFileFormat();
		}
		try {
			if (file != null) {
				try (OutputStream out = new FileOutputStream(file)) {
					writePicture(getPicture(imagePreview.getFlag()), out, pictureFileFormat, imagePreview.getQuality());
				}
				// The status is 17000 plus the format on success and 17100 plus it on cancel or
				// error, so a saved PNG gives 17001.
				statusJToolBar.drawStatus(17000 + pictureFileFormat);
				return;
			}
		} catch (IOException ioe) {
			Utils.showErrorMessage(this, ioe.getMessage());
		}
		statusJToolBar.drawStatus(17100 + pictureFileFormat);
	}

	// 画像（frameFlag が true なら枠も含めた全体、false なら描画領域だけ）
	private BufferedImage getPicture(boolean frameFlag) {

		// getSubimage shares its pixels with tmpImage rather than copying them.
		return frameFlag ? tmpImage : tmpImage.getSubimage(SCW, SCH, W_W, W_H);
	}

	// 画像を書きます。pictureFileFormat は 0 が JPEG（品質 quality：0 ～ 100）、1 が PNG です。
	private void writePicture(BufferedImage picture, OutputStream out, int pictureFileFormat, int quality) throws IOException {

		if (pictureFileFormat == 1) {
			// PNG takes no quality setting.
			ImageIO.write(picture, "png", out);
			return;
		}
		// The first registered JPEG writer is used with an explicit quality, so quality 75 becomes
		// 0.75.
		ImageWriter imageWriter = ImageIO.getImageWritersByFormatName("jpeg").next();
		ImageWriteParam imageWriteParam = imageWriter.getDefaultWriteParam();
		imageWriteParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
		imageWriteParam.setCompressionQuality(quality / 100f);
		try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
			imageWriter.setOutput(ios);
			imageWriter.write(null, new IIOImage(picture, null, null), imageWriteParam);
		} finally {
			// dispose frees the writer after success or failure.
			imageWriter.dispose();
		}
	}

	// カラーテーブル（.jfc）を読み込みます。読み込んだ表は「カラーテーブルを変更する」（色の作成 10）になり、
	// 色数は表の色数です。完了した画像は、その表で塗り直します。
	private void colorTableRead() {

		// A cancel or an unreadable file changes nothing.
		if (readColorTableJFileChooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
			statusJToolBar.drawStatus(641);
			return;
		}
		File file = readColorTableJFileChooser.getSelectedFile();
		Color[] color;
		try (DataInputStream ds = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
			ds.readInt();	// version
			color = readColorTable(ds);
		} catch (IOException | RuntimeException e) {
			refuseFile(file);
			statusJToolBar.drawStatus(641);
			return;
		}
		// The snapshot comes before the table changes, so settings undo returns to the previous
		// colors.
		undoDataPush();
		colorOrderOption = 10;
		// The loaded colors go into the existing ct, which feedBackChangedData keeps for order 10.
		ct.colorTable = color;
		ctq = color.length;
		// 色数が変わるので色シフトを取り消します。
		cs = 0;
		feedBackChangedData();
		// Only a completed picture is repainted with the new table; the formula program with
		// option 3 is left as it is.
		if (mainThreadOption == 2 && (programOption != 18 || programFormula4Option != 3)) {
			redrawPicture();
		}
		dataJTextArea.drawData((mainThreadOption == 0) ? 0 : 2);
		statusJToolBar.drawStatus(640);
	}

	// 完了した画像を、画素の値から現在のカラーテーブルで塗り直します（MainThread が計算せずに描くときと同じです）。
	private void redrawPicture() {

		// Each stored value covers an i × i cell and is painted as an ii × ii square at (SCW + j ×
		// i, SCH + k × i). ct turns the value into a color index using the assignment, step and
		// shift.
		int i = Utils.getI(renderingQualityOption);
		int ii = Utils.getII(renderingQualityOption);
		Utils.drawFillRect(tmpg, offg, SCW, SCH, W_W, W_H, Utils.W2C);
		for (int j = 0; j < pixels.length; j++) {
			for (int k = 0; k < pixels[j].length; k++) {
				int cc = ct.getColorTableNumber(colorAssignmentOption, csp, cs, ct.colorTable.length, pixels[j][k], n);
				Utils.drawFillRect(tmpg, offg, SCW + j * i, SCH + k * i, ii, ii, ct.colorTable[cc]);
			}
		}
		pictureJPanel.repaint();
	}

	// データの書き出しと印刷のコマンド
	protected void exportPrintActionPerformed() {

		// エクスポート：iFractalSound 専用ファイル
		if (sourceObject == mainJMenuBar.fileExportDataIfs) {

			// The numbers are OriginalFileFilter options, and exportData maps them to extensions.
			exportData(9);

		// エクスポート：数値地形モデル（DEM 形式ファイル）
		} else if (sourceObject == mainJMenuBar.fileExportDataDem) {

			exportData(11);

		// エクスポート：セカンドライフ用標高フィールド地図（RAW 形式ファイル）
		} else if (sourceObject == mainJMenuBar.fileExportDataRaw) {

			exportData(12);

		// エクスポート：POV-Ray 用ファイル（POV 形式ファイル）
		} else if (sourceObject == mainJMenuBar.fileExportDataPov) {

			exportData(13);

		// エクスポート：VRML 2.0（WRL 形式ファイル）
		} else if (sourceObject == mainJMenuBar.fileExportDataWrl) {

			exportData(14);

		// エクスポート：VET（MTX 形式ファイル）
		} else if (sourceObject == mainJMenuBar.fileExportDataMtx) {

			exportData(15);

		// 印刷：画像
		} else if (sourceObject == mainJMenuBar.filePrintPicture) {

			printPictureData(0, 180);

		// 印刷：データ
		} else if (sourceObject == mainJMenuBar.filePrintData) {

			printPictureData(4, 190);
		}
	}

	// 描画した値をファイルへ書き出します。option は OriginalFileFilter の番号（9 ifs、11 dem、12 raw、13 pov、14 wrl、15 mtx）です。
	protected void exportData(int option) {

		// Index option - 9 picks the extension, so 13 gives pov and 10 maps to the empty string.
		String extension = new String[]{"ifs", "", "dem", "raw", "pov", "wrl", "mtx"}[option - 9];
		JFileChooser jfileChooser = exportDataJFileChooser(option);
		int returnVal = jfileChooser.showSaveDialog(this);

		// iFractalSound 用の枠を画像から消します。
		if (option == 9) {
			// The accessory for option 9 draws its box on the shown picture. Copying the area back
			// from tmpImage removes it, whether the dialog was approved or not.
			offg.drawImage(tmpImage, SCW, SCH, SCW + W_W, SCH + W_H, SCW, SCH, SCW + W_W, SCH + W_H, this);
			pictureJPanel.repaint();
		}
		if (returnVal != JFileChooser.APPROVE_OPTION) {
			return;
		}
		File file = jfileChooser.getSelectedFile();
		// Unlike chooseSaveFile, only the one extension is accepted, and a declined overwrite ends
		// the export without asking again.
		if (!Utils.getExtension(file).equals(extension)) {
			file = new File(file.getParentFile(), file.getName() + "." + extension);
		}
		if (file.exists() && Utils.showQuestionMessage(this, "同じ名前のファイル「" + file.getName() + "」がすでに存在します！\nこのファイルを上書きしますか？") != JOptionPane.YES_OPTION) {
			return;
		}
		try {
			if (option == 9) {
				exportDataIfs(file);
			} else if (option == 12) {
				exportDataRaw(file);
			} else {
				// Files.newBufferedWriter writes UTF-8, and the try closes the writer before the
				// method returns.
				try (BufferedWriter bufferedWriter = Files.newBufferedWriter(file.toPath())) {
					if (option == 11) {
						exportDataDem(bufferedWriter);
					} else if (option == 13) {
						exportDataPov(bufferedWriter, exportDataPovImagePreview.getColorOption(), exportDataPovImagePreview.getShapeOption());
					} else if (option == 14) {
						exportDataWrl(bufferedWriter, exportDataWrlImagePreview.getColorOption(), exportDataWrlImagePreview.getShapeOption());
					} else {
						exportDataMtx(bufferedWriter, exportDataMtxImagePreview.getColorOption(), exportDataMtxImagePreview.getShapeOption());
					}
				}
			}
		} catch (IOException ioe) {
			Utils.showErrorMessage(this, ioe.getMessage());
		}
	}

	// 書き出し用のファイル・チューザを返します。まだなければ作ります。
	private JFileChooser exportDataJFileChooser(int option) {

		if (option == 9) {
			if (exportDataIfsJFileChooser == null) {
				exportDataIfsJFileChooser = newExportDataJFileChooser(option, fileIfsPathString);
			} else {
				// The old accessory is removed as a property change listener before a new one is
				// made, so only the new one follows the chooser.
				exportDataIfsJFileChooser.removePropertyChangeListener(exportDataIfsImagePreview);
			}
			// 枠は今の画像の大きさで描くので、アクセサリは毎回作ります。
			exportDataIfsImagePreview = new ImagePreview(this, exportDataIfsJFileChooser, W_W, W_H, SCW, SCH);
			exportDataIfsJFileChooser.setAccessory(exportDataIfsImagePreview);
			return exportDataIfsJFileChooser;
		} else if (option == 11) {
			if (exportDataDemJFileChooser == null) {
				exportDataDemJFileChooser = newExportDataJFileChooser(option, fileDemPathString);
			}
			return exportDataDemJFileChooser;
		} else if (option == 12) {
			if (exportDataRawJFileChooser == null) {
				exportDataRawJFileChooser = newExportDataJFileChooser(option, fileRawPathString);
			}
			return exportDataRawJFileChooser;
		} else if (option == 13) {
			if (exportDataPovJFileChooser == null) {
				exportDataPovJFileChooser = newExportDataJFileChooser(option, filePovPathString);
				// These accessories are built once with the chooser, each with its own final
				// argument.
				exportDataPovImagePreview = new ImagePreview(this, exportDataPovJFileChooser, 0, 0, 0);
				exportDataPovJFileChooser.setAccessory(exportDataPovImagePreview);
			}
			return exportDataPovJFileChooser;
		} else if (option == 14) {
			if (exportDataWrlJFileChooser == null) {
				exportDataWrlJFileChooser = newExportDataJFileChooser(option, fileWrlPathString);
				exportDataWrlImagePreview = new ImagePreview(this, exportDataWrlJFileChooser, 0, 0, 1);
				exportDataWrlJFileChooser.setAccessory(exportDataWrlImagePreview);
			}
			return exportDataWrlJFileChooser;
		} else {
			if (exportDataMtxJFileChooser == null) {
				exportDataMtxJFileChooser = newExportDataJFileChooser(option, fileMtxPathString);
				exportDataMtxImagePreview = new ImagePreview(this, exportDataMtxJFileChooser, 0, 0, 2);
				exportDataMtxJFileChooser.setAccessory(exportDataMtxImagePreview);
			}
			return exportDataMtxJFileChooser;
		}
	}

	// 書き出し用のファイル・チューザを作ります。
	private JFileChooser newExportDataJFileChooser(int option, String pathString) {

		JFileChooser jfileChooser = new JFileChooser(pathString);
		// commandString, the command of the menu item that led here, completes the title.
		jfileChooser.setDialogTitle(Utils.titleString + " - " + commandString);
		jfileChooser.setFileFilter(new OriginalFileFilter(option));
		return jfileChooser;
	}

	// 値の表の x 列 y 行の色（RGB）を返します。colorOption 0 は画像の色、1 はすべて同じ色（白）です。
	private int exportDataColor(int x, int y, int colorOption) {

		// Option 1 does not look at the picture at all.
		if (colorOption == 1) {
			return 0xffffff;
		}
		// i is the pixel size of one cell, and the color is sampled at the cell's top-left pixel.
		// With W_W = 320 and 160 columns, i = 2, and cell (3, 4) reads pixel (22, 24).
		int i = W_W / pixels.length;
		return tmpImage.getRGB(SCW + x * i, SCH + y * i) & 0xffffff;
	}

	// iFractalSound 専用ファイル：ImagePreview が読む並びのヘッダと、スライダで選んだ枠の値を列ごとに書きます。
	private void exportDataIfs(File file) throws IOException {

		// The box size and its offset come from the accessory, and the header layout is the one
		// ImagePreview reads back.
		int dataCols = exportDataIfsImagePreview.getDataCols();
		int dataRows = exportDataIfsImagePreview.getDataRows();
		int pointX = exportDataIfsImagePreview.pointX;
		int pointY = exportDataIfsImagePreview.pointY;
		int i = W_W / pixels.length;
		try (DataOutputStream ds = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)))) {
			// programOption、current_mode、shiftX、shiftY、colorTableLength
			int[] header = {programOption, 0, 0, 0, ct.colorTable.length,
				renderingSizeOption, W_W, W_H, Utils.W2C.getRed(), Utils.W2C.getGreen(), Utils.W2C.getBlue(),
				colorOrderOption, colorAssignmentOption, csp, cs, rcq, gcq, bcq, csp};
			for (int value : header) {
				ds.writeInt(value);
			}
			// colorAssignmentAxis0..2、n、colorIntermediateX、Y、Angle、surfaceThickness、surfaceHeight
			ds.write(new byte[24]);
			// n sits between two runs of zero bytes, 24 and 40 long.
			ds.writeInt(n);
			ds.write(new byte[40]);
			ds.writeInt(dataCols);
			ds.writeInt(dataRows);
			ds.writeInt(pointX);
			ds.writeInt(pointY);
			// 枠の左上は ImagePreview が描く位置と同じです。
			int x0 = W_W / 2 + pointX - dataCols / 2;
			// Box origin: the area center plus the offset, minus half the box, with y flipped
			// because pointY grows upward.
			int y0 = W_H / 2 - pointY - dataRows / 2;
			for (int j = 0; j < dataCols; j++) {
				for (int k = 0; k < dataRows; k++) {
					// Each position is clamped to the area before dividing by i, so a box partly
					// outside repeats the edge values. An x of -3 reads column 0, and 330 on a
					// 320-wide area reads column 319 / i.
					ds.writeInt(pixels[Math.min(Math.max(x0 + j, 0), W_W - 1) / i][Math.min(Math.max(y0 + k, 0), W_H - 1) / i]);
				}
			}
		}
	}

	// DEM：ESRI ASCII グリッド形式の標高グリッド（上の行から、1 セル 1 の大きさ）です。
	private void exportDataDem(BufferedWriter bufferedWriter) throws IOException {

		// A header, then one line per row from the top, with values separated by spaces.
		int cols = pixels.length;
		int rows = pixels[0].length;
		bufferedWriter.write("ncols " + cols + "\nnrows " + rows + "\nxllcorner 0\nyllcorner 0\ncellsize 1\nNODATA_value -9999\n");
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < cols; x++) {
				bufferedWriter.write(pixels[x][y] + (x < cols - 1 ? " " : "\n"));
			}
		}
	}

	// RAW：セカンドライフの 256×256、13 チャンネル 8 ビットの標高フィールド（北の行から）です。
	// チャンネル 0 は値を 0 ～ 255 にした高さ、1 は高さの倍率 128（1 倍）、2 は水面の高さ 20、ほかは 0 です。
	private void exportDataRaw(File file) throws IOException {

		int cols = pixels.length;
		int rows = pixels[0].length;
		// 256 × 256 samples of 13 bytes each, 851968 bytes in all.
		byte[] raw = new byte[256 * 256 * 13];
		for (int y = 0; y < 256; y++) {
			for (int x = 0; x < 256; x++) {
				int index = (y * 256 + x) * 13;
				// Values are scaled so that n - 1 maps to 255, and the grid is resampled by
				// nearest index. With n = 128 a value of 127 gives 255, and on 320 columns x = 255
				// reads column 318.
				raw[index] = (byte) Math.min(255, pixels[x * cols / 256][y * rows / 256] * 255 / Math.max(n - 1, 1));
				raw[index + 1] = (byte) 128;
				raw[index + 2] = 20;
			}
		}
		// Files.write creates the file or replaces its contents.
		Files.write(file.toPath(), raw);
	}

	// POV-Ray：カメラと光源、色ごとのテクスチャ、セルごとに 1 つの物体（x は列、z は上の行ほど奥、y は値）です。
	// 四角柱と円柱は y = -1 から立てるので、値 0 のセルにも高さがあります。メッシュ１は隣のセルの中心と三角形で結びます。
	private void exportDataPov(BufferedWriter bufferedWriter, int colorOption, int shapeOption) throws IOException {

		// The camera sits above the middle column, in front of the grid, at a height that grows
		// with the size and with n. With 160 × 120 cells and n = 128 it is at (80, 216, -186),
		// looking at (80, 0, 60).
		int cols = pixels.length;
		int rows = pixels[0].length;
		bufferedWriter.write("#version 3.7;\nglobal_settings { assumed_gamma 1.0 }\n"
			+ "background { color rgb <0.5, 0.5, 0.5> }\n"
			+ "camera { location <" + cols / 2 + ", " + (cols + n) * 3 / 4 + ", " + -(rows + n) * 3 / 4 + "> look_at <" + cols / 2 + ", 0, " + rows / 2 + "> }\n"
			+ "light_source { <" + cols / 2 + ", " + cols * 2 + ", " + -rows + "> color rgb <1, 1, 1> }\n");
		// A sorted set keeps one texture per color, declared before any use, in ascending order.
		Set<Integer> rgbSet = new TreeSet<>();
		for (int x = 0; x < cols; x++) {
			for (int y = 0; y < rows; y++) {
				rgbSet.add(exportDataColor(x, y, colorOption));
			}
		}
		for (int rgb : rgbSet) {
			// OR-ing 0x1000000 keeps six hex digits with leading zeros, so 0x00ff08 becomes
			// 00ff08.
			bufferedWriter.write("#declare T" + Integer.toHexString(0x1000000 | rgb).substring(1) + " = texture { pigment { color rgb <"
				+ (rgb >> 16) + ", " + (rgb >> 8 & 255) + ", " + (rgb & 255) + "> / 255 } }\n");
		}
		// The mesh option wraps every triangle in a single mesh block.
		if (shapeOption == 6) {
			bufferedWriter.write("mesh {\n");
		}
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < cols; x++) {
				int l = pixels[x][y];
				// z flips the rows, so row 0 is farthest back.
				int z = rows - 1 - y;
				String p = "<" + (x + 0.5) + ", " + l + ", " + (z + 0.5) + ">";
				String t = " texture { T" + Integer.toHexString(0x1000000 | exportDataColor(x, y, colorOption)).substring(1) + " } }\n";
				switch (shapeOption) {
				case 0:
					bufferedWriter.write("polygon { 5, <" + x + ", " + l + ", " + z + ">, <" + (x + 1) + ", " + l + ", " + z + ">, <" + (x + 1) + ", " + l + ", " + (z + 1)
						+ ">, <" + x + ", " + l + ", " + (z + 1) + ">, <" + x + ", " + l + ", " + z + ">" + t);
					break;
				case 1:
				case 2:
					// Shape 1 is a unit slab with its top at the value, and shape 2 rises from -1.
					bufferedWriter.write("box { <" + x + ", " + (shapeOption == 1 ? l - 1 : -1) + ", " + z + ">, <" + (x + 1) + ", " + l + ", " + (z + 1) + ">" + t);
					break;
				case 3:
					bufferedWriter.write("disc { " + p + ", y, 0.5" + t);
					break;
				case 4:
					bufferedWriter.write("sphere { " + p + ", 0.5" + t);
					break;
				case 5:
					bufferedWriter.write("cylinder { <" + (x + 0.5) + ", -1, " + (z + 0.5) + ">, " + p + ", 0.5" + t);
					break;
				default:
					// Each triangle pair links the cell to its right neighbor and to the cells in
					// the row above, so the last column and the first row add none.
					if (x < cols - 1 && y > 0) {
						String p10 = "<" + (x + 1.5) + ", " + pixels[x + 1][y] + ", " + (z + 0.5) + ">";
						String p11 = "<" + (x + 1.5) + ", " + pixels[x + 1][y - 1] + ", " + (z + 1.5) + ">";
						String p01 = "<" + (x + 0.5) + ", " + pixels[x][y - 1] + ", " + (z + 1.5) + ">";
						bufferedWriter.write("triangle { " + p + ", " + p10 + ", " + p11 + t + "triangle { " + p + ", " + p11 + ", " + p01 + t);
					}
				}
			}
		}
		if (shapeOption == 6) {
			bufferedWriter.write("}\n");
		}
	}

	// VRML 2.0：視点と、セルごとに 1 つの Transform / Shape（x は列、z は下の行ほど手前、y は値）です。
	// 点と線は発光色、ほかは拡散色で塗り、「２」の形は頂点ごとの色（線２は地面の黒から）を持ちます。
	// フェースとグリッドは右と奥の隣のセルの値へつなぎます。
	private void exportDataWrl(BufferedWriter bufferedWriter, int colorOption, int shapeOption) throws IOException {

		int cols = pixels.length;
		int rows = pixels[0].length;
		String[] geometryString = {
			"IndexedFaceSet { coord Coordinate { point [-0.5 0 -0.5, 0.5 0 -0.5, 0.5 0 0.5, -0.5 0 0.5] } coordIndex [0 3 2 1 -1] solid FALSE }",
			"Box { size 1 1 1 }", "", "IndexedFaceSet { coord Coordinate { point [", "Sphere { radius 0.5 }", "",
			"PointSet { coord Coordinate { point [0 0 0] } }"};
		// Builds a 12-sided disk of radius 0.5 for shape 3.
		for (int count = 0; count < 12; count++) {
			geometryString[3] += " " + (float) (Math.cos(Math.PI * count / 6) / 2) + " 0 " + (float) (Math.sin(Math.PI * count / 6) / 2) + ",";
		}
		geometryString[3] += " ] } coordIndex [0 1 2 3 4 5 6 7 8 9 10 11 -1] solid FALSE }";
		// Remembers colors whose Appearance is already defined, so later cells with that color
		// write USE instead.
		Set<Integer> rgbSet = new HashSet<>();
		// The viewpoint looks down on the grid center from the front, tilted about the x axis by
		// the angle between its height and its distance.
		bufferedWriter.write("#VRML V2.0 utf8\nViewpoint { position " + cols / 2 + " " + (cols + n) * 3 / 4 + " " + (rows / 2 + (rows + n) * 3 / 4)
			+ " orientation 1 0 0 " + (float) -Math.atan2((cols + n) * 3 / 4, (rows + n) * 3 / 4) + " fieldOfView 1.2 }\n");
		for (int y = 0; y < rows; y++) {
			for (int x = 0; x < cols; x++) {
				int l = pixels[x][y];
				int rgb = exportDataColor(x, y, colorOption);
				// 右と奥の隣のセル（端では自分）
				int xr = Math.min(x + 1, cols - 1);
				int yf = Math.max(y - 1, 0);
				// Quad corners relative to the cell: the cell, its right neighbor, that neighbor
				// in the row above, and the cell above, with the row above one unit back.
				String point = "0 " + l + " 0, 1 " + pixels[xr][y] + " 0, 1 " + pixels[xr][yf] + " -1, 0 " + pixels[x][yf] + " -1";
				String color = " color Color { color [" + exportDataVrmlColor(rgb) + ", " + exportDataVrmlColor(exportDataColor(xr, y, colorOption)) + ", "
					+ exportDataVrmlColor(exportDataColor(xr, yf, colorOption)) + ", " + exportDataVrmlColor(exportDataColor(x, yf, colorOption)) + "] }";
				double ty = l;
				String geometry;
				switch (shapeOption) {
				case 2:
				case 5:
					// Box and cylinder are l + 1 tall and centered at (l - 1) / 2, so they span
					// from -1 to l; for l = 5 the center is 2.
					ty = (l - 1) / 2.0;
					geometry = shapeOption == 2 ? "Box { size 1 " + (l + 1) + " 1 }" : "Cylinder { radius 0.5 height " + (l + 1) + " }";
					break;
				case 7:
				case 8:
					ty = 0;
					// A line from ground level to the value; shape 8 colors it from black at the
					// ground.
					geometry = "IndexedLineSet { coord Coordinate { point [0 0 0, 0 " + l + " 0] } coordIndex [0 1 -1]"
						+ (shapeOption == 8 ? " color Color { color [0 0 0, " + exportDataVrmlColor(rgb) + "] }" : "") + " }";
					break;
				case 9:
				case 10:
					ty = 0;
					// Shapes 9 and 10 draw the quad as a face, and 10 adds a color at each corner.
					geometry = "IndexedFaceSet { coord Coordinate { point [" + point + "] } coordIndex [0 1 2 3 -1] solid FALSE" + (shapeOption == 10 ? color : "") + " }";
					break;
				case 11:
				case 12:
					ty = 0;
					// Shapes 11 and 12 trace right neighbor, cell, cell above.
					geometry = "IndexedLineSet { coord Coordinate { point [" + point + "] } coordIndex [1 0 3 -1]" + (shapeOption == 12 ? color : "") + " }";
					break;
				case 1:
					// A unit box centered at l - 0.5 has its top at the value; the case then
					// continues into default.
					ty = l - 0.5;
					// 続けて default へ
				default:
					// 大きさの同じ形は最初のセルで定義し、あとは使い回します。
					geometry = x + y == 0 ? "DEF G " + geometryString[shapeOption] : "USE G";
				}
				String hex = Integer.toHexString(0x1000000 | rgb).substring(1);
				// add returns true only the first time a color is seen, which defines the
				// Appearance. Point and line shapes use emissive color and the rest use diffuse
				// color.
				String appearance = rgbSet.add(rgb)
					? "DEF A" + hex + " Appearance { material Material { " + (shapeOption > 5 && shapeOption != 9 && shapeOption != 10 ? "emissiveColor " : "diffuseColor ") + exportDataVrmlColor(rgb) + " } }"
					: "USE A" + hex;
				// Each cell is moved to its center, x + 0.5 across and y + 0.5 deep.
				bufferedWriter.write("Transform { translation " + (x + 0.5) + " " + ty + " " + (y + 0.5) + " children Shape { appearance " + appearance + " geometry " + geometry + " } }\n");
			}
		}
	}

	// VRML の色（0 ～ 1 の r g b）を返します。
	private String exportDataVrmlColor(int rgb) {

		// Divides each channel by 255, so 0xff8000 gives 1.0 0.5019608 0.0.
		return (rgb >> 16) / 255f + " " + (rgb >> 8 & 255) / 255f + " " + (rgb & 255) / 255f;
	}

	// VET：値の行列を Matrix Market の密な配列形式（列ごと）で書きます。選んだ形と色はコメント行に残します。
	private void exportDataMtx(BufferedWriter bufferedWriter, int colorOption, int shapeOption) throws IOException {

		int cols = pixels.length;
		int rows = pixels[0].length;
		// The size line gives rows then columns, and the values follow column by column.
		bufferedWriter.write("%%MatrixMarket matrix array integer general\n% shapeOption " + shapeOption + " colorOption " + colorOption + "\n" + rows + " " + cols + "\n");
		for (int x = 0; x < cols; x++) {
			for (int y = 0; y < rows; y++) {
				bufferedWriter.write(pixels[x][y] + "\n");
			}
		}
	}

	// 画像（option 0）またはデータ（option 4）を印刷ダイアログで選んだプリンタへ出力します。中止したときは status + 1 を表示します。
	protected void printPictureData(int option, int status) {

		// The painter receives the option, which selects what it prints. A canceled dialog shows
		// status + 1, and a printer error shows a message instead of a status.
		PrinterJob printerJob = PrinterJob.getPrinterJob();
		printerJob.setPrintable(new PictureDataPainter(this, option));
		if (printerJob.printDialog()) {
			try {
				printerJob.print();
				statusJToolBar.drawStatus(status);
			} catch (PrinterException pe) {
				Utils.showErrorMessage(this, pe.getMessage());
			}
		} else {
			statusJToolBar.drawStatus(status + 1);
		}
	}

	// ツール（サウンド・三次元・セルオートマトン・タイルオートマトン）のコマンド
	protected void toolActionPerformed() {

		// ツール：サウンドの醸成（開いているときは前面に出します）
		if (sourceObject == mainJMenuBar.toolSound || sourceObject == mainJToolBar.sound) {

			// A second command while the tool is open only raises its dialog; the first one builds
			// it and switches the menus through toolSet.
			if (soundFlag) {
				soundJDialog.toFront();
			} else {
				soundFlag = true;
				soundJDialog = new SoundJDialog(this);
				toolSet(800);
			}

		// ツール：三次元の描画
		} else if (sourceObject == mainJMenuBar.toolTriple || sourceObject == mainJToolBar.triple) {

			if (tripleFlag) {
				tripleJDialog.toFront();
			} else {
				tripleFlag = true;
				tripleJDialog = new TripleJDialog(this);
				toolSet(810);
			}

		// ツール：セル・オートマトンの描画
		} else if (sourceObject == mainJMenuBar.toolCellularAutomata || sourceObject == mainJToolBar.cellularAutomata) {

			if (cellularAutomataFlag) {
				cellularAutomataJDialog.toFront();
			} else {
				cellularAutomataFlag = true;
				cellularAutomataJDialog = new CellularAutomataJDialog(this);
				toolSet(820);
			}

		// ツール：格子・オートマトンの描画
		} else if (sourceObject == mainJMenuBar.toolTileAutomata || sourceObject == mainJToolBar.tileAutomata) {

			if (tileAutomataFlag) {
				tileAutomataJDialog.toFront();
			} else {
				tileAutomataFlag = true;
				tileAutomataJDialog = new TileAutomataJDialog(this);
				toolSet(830);
			}

		// ツールの終了：ダイアログが画像とメニューを元に戻します（809, 819, 829, 839）。
		} else if (sourceObject == mainJMenuBar.toolSoundExit) {

			// The exit items forward a new event with the same source and command to the dialog's
			// own actionPerformed.
			soundJDialog.actionPerformed(new ActionEvent(sourceObject, ActionEvent.ACTION_PERFORMED, commandString));

		} else if (sourceObject == mainJMenuBar.toolTripleExit) {

			tripleJDialog.actionPerformed(new ActionEvent(sourceObject, ActionEvent.ACTION_PERFORMED, commandString));

		} else if (sourceObject == mainJMenuBar.toolCellularAutomataExit) {

			cellularAutomataJDialog.actionPerformed(new ActionEvent(sourceObject, ActionEvent.ACTION_PERFORMED, commandString));

		} else if (sourceObject == mainJMenuBar.toolTileAutomataExit) {

			tileAutomataJDialog.actionPerformed(new ActionEvent(sourceObject, ActionEvent.ACTION_PERFORMED, commandString));

		// ツールのダイアログから転送された保存・印刷・コピー
		} else if (tripleJDialog != null && (sourceObject == tripleJDialog.saveJButton || sourceObject == tripleJDialog.printJButton || sourceObject == tripleJDialog.copyJButton)) {

			// Buttons of the tool dialogs reach here, and the null checks keep a tool that was
			// never opened from matching.
			toolPictureActionPerformed(tripleJDialog, tripleJDialog.saveJButton, tripleJDialog.printJButton, tripleJDialog.offImage, tripleJDialog.width, tripleJDialog.height, 1);

		} else if (cellularAutomataJDialog != null && (sourceObject == cellularAutomataJDialog.saveJButton || sourceObject == cellularAutomataJDialog.printJButton || sourceObject == cellularAutomataJDialog.copyJButton)) {

			toolPictureActionPerformed(cellularAutomataJDialog, cellularAutomataJDialog.saveJButton, cellularAutomataJDialog.printJButton, cellularAutomataJDialog.offImage, cellularAutomataJDialog.width, cellularAutomataJDialog.height, 2);

		} else if (tileAutomataJDialog != null && (sourceObject == tileAutomataJDialog.saveJButton || sourceObject == tileAutomataJDialog.printJButton || sourceObject == tileAutomataJDialog.copyJButton)) {

			toolPictureActionPerformed(tileAutomataJDialog, tileAutomataJDialog.saveJButton, tileAutomataJDialog.printJButton, tileAutomataJDialog.offImage, tileAutomataJDialog.width, tileAutomataJDialog.height, 3);
		}
	}

	// ツールの画像を保存するファイル・チューザー（JPEG と PNG を選べるアクセサリー付き）
	private JFileChooser saveToolPictureJFileChooser;
	private ImagePreview saveToolPictureImagePreview;

	// ツールを開いた後のメニューと状態を設定します（ツールの終了まで拡大・移動はしません）。
	protected void toolSet(int status) {

		// Opening a tool puts the menus in the rendering layout and sets mainThreadOption to 1.
		menuSet(1);
		mainThreadOption = 1;
		statusJToolBar.drawStatus(status);
	}

	// ツールの画像（width × height）を保存・印刷（PictureDataPainter の option）・コピーします。
	protected void toolPictureActionPerformed(JDialog jdialog, JButton saveJButton, JButton printJButton, Image offImage, int width, int height, int option) {

		// The tool's offscreen image is drawn unscaled into a new RGB image, so save and copy work
		// on the same copy.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics graphics = image.getGraphics();
		graphics.drawImage(offImage, 0, 0, null);
		graphics.dispose();

		if (sourceObject == saveJButton) {

			saveToolPicture(jdialog, image);

		} else if (sourceObject == printJButton) {

			printPictureData(option, 180);

		} else {

			copyPicture(image);
		}
	}

	// ツールの画像を JPEG（アクセサリーの品質）または PNG のファイルに保存します。
	protected void saveToolPicture(JDialog jdialog, BufferedImage image) {

		// This chooser is built on first use, without the frame argument, and starts at quality
		// 75.
		if (saveToolPictureJFileChooser == null) {
			saveToolPictureJFileChooser = new JFileChooser(filePicturePathString);
			saveToolPictureJFileChooser.setDialogTitle("JFractal - 画像の保存（JPEG, PNG ファイル）");
			saveToolPictureJFileChooser.addChoosableFileFilter(new OriginalFileFilter(4));
			saveToolPictureImagePreview = new ImagePreview(saveToolPictureJFileChooser, 75, false, 0);
			saveToolPictureJFileChooser.setAccessory(saveToolPictureImagePreview);
		}

		// The chooser and its questions appear over the tool dialog.
		File file = chooseSaveFile(jdialog, saveToolPictureJFileChooser, null, null);
		// The format is read after the dialog, so the accessory choice made there applies.
		int format = saveToolPictureImagePreview.getPictureFileFormat();
		if (file != null) {

			try (OutputStream out = new FileOutputStream(file)) {
				writePicture(image, out, format, saveToolPictureImagePreview.getQuality());
				statusJToolBar.drawStatus(17000 + format);
			} catch (IOException ioe) {
				Utils.showErrorMessage(jdialog, ioe.getMessage());
			}
			return;
		}
		statusJToolBar.drawStatus(17100 + format);
	}

	// オプション・ヘルプ・終了のコマンド
	protected void optionHelpExitActionPerformed() {

		// ツール：オプションの設定をする
		if (sourceObject == mainJMenuBar.toolOption) {

			statusJToolBar.drawStatus(890);
			// モーダルなので、閉じるまで戻りません（閉じたときの 899 はダイアログが表示します）。
			optionSettingJDialog.setLocationRelativeTo(this);
			optionSettingJDialog.setVisible(true);

		// ヘルプ：マニュアル
		} else if (sourceObject == mainJMenuBar.helpManual) {

			helpExplorerStart(helpFilePathString, 1000, 1001);

		// ヘルプ：JFractal のウェブサイト
		} else if (sourceObject == mainJMenuBar.helpWeb) {

			helpExplorerStart(helpWebUrlString, 1010, 1011);

		// ヘルプ：JFractal について
		} else if (sourceObject == mainJMenuBar.helpAbout) {

			if (helpAboutJDialog == null) {
				helpAboutJDialog = new HelpAboutJDialog(this);
			}
			statusJToolBar.drawStatus(1020);
			// モーダルなので、画像のボタンか閉じるボタンで隠されるまで戻りません。
			helpAboutJDialog.setLocationRelativeTo(this);
			helpAboutJDialog.setVisible(true);
			statusJToolBar.drawStatus(1021);

		// ファイル：終了（ウィンドウの閉じるボタンと同じ処理）
		} else if (sourceObject == mainJMenuBar.fileExit) {

			// A WINDOW_CLOSING event with this frame as source passes windowClosing's source
			// check, so the exit item behaves like the close button.
			windowClosing(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}

	// ブラウザのプログラム（helpExplorerPathString）で argument を開きます。
	// 起動したら startStatus、そのプログラムが終了したら endStatus を表示します。
	protected void helpExplorerStart(String argument, int startStatus, int endStatus) {

		Process process;
		try {
			// The program and its argument are passed as two separate words, not through a shell,
			// and inheritIO joins the child's streams to this process's streams.
			process = new ProcessBuilder(helpExplorerPathString, argument).inheritIO().start();
		} catch (IOException ioe) {
			Utils.showErrorMessage(this, ioe.getMessage());
			return;
		} catch (SecurityException se) {
			Utils.showErrorMessage(this, se.getMessage());
			return;
		}
		statusJToolBar.drawStatus(startStatus);

		// 終了はイベント・ディスパッチ・スレッドの外で待ち、ステータスはその上で表示します。
		Thread helpExplorerThread = new Thread(() -> {
			try {
				process.waitFor();
			} catch (InterruptedException ie) {
				return;
			}
			// The status is drawn on the event dispatch thread.
			SwingUtilities.invokeLater(() -> statusJToolBar.drawStatus(endStatus));
		});
		// As a daemon, the waiting thread does not keep the JVM running once the rest of the
		// program ends.
		helpExplorerThread.setDaemon(true);
		helpExplorerThread.start();
	}

	// 描画を開始します。
	protected void renderingStart() {

		// 高速のときは、描画中の画像ウィンドウをアイコン化します（complete() と stop() で戻します）。
		if (renderingSpeedOption == 0) {

			pictureWindowSet(2);
		}

		// mainThreadOption is set and the thread built before menuSet(1), which enables stop only
		// when mainThread is not null.
		mainThreadOption = 1;
		mainThread = new MainThread(this);

		// メインメニューバーを設定します（停止は mainThread があるときだけ有効）。
		menuSet(1);
		dataJTextArea.drawData(1);
		statusJToolBar.drawStatus(400);

		// The thread starts last, once the menus and views show the running state.
		mainThread.start();
	}

	// 次の描画の準備をします。
	protected void renderingReset() {

		// Back to the ready state: new blank images from prepare, the initial menus and the
		// starting data view.
		mainThreadOption = 0;
		prepare();
		menuSet(0);
		dataJTextArea.drawData(0);
		statusJToolBar.drawStatus(440);
		pictureJPanel.repaint();
	}

  /**
   * Builds the components and the layout only. The caller must then run getProperty, setVisible,
   * init, prepare, pack and dataWindowSet(0).
   */
  public MainJFrame() {

    try {
      // The look and feel is set before any component is created, so all of them use it.
      UIManager.setLookAndFeel(new MainMetalLookAndFeel());
    }
    catch (UnsupportedLookAndFeelException ulafe) {
       Utils.showErrorMessage(this, ulafe.getMessage());
    }

    URL startUrl0 = null;
    URL startUrl1 = null;
    URL stopUrl0 = null;
    URL stopUrl1 = null;
    URL suspendUrl0 = null;
    URL suspendUrl1 = null;
    URL resumeUrl0 = null;
    URL resumeUrl1 = null;
    URL resetUrl = null;
    URL undoRecordUrl = null;
    URL recordUrl = null;
    URL redoRecordUrl = null;
    URL undoDataUrl = null;
    URL settingUrl = null;
    URL redoDataUrl = null;
    URL soundUrl = null;
    URL recordingUrl = null;
    URL tripleUrl = null;
    URL cellularAutomataUrl = null;
    URL tileAutomataUrl = null;
    URL saveUrl = null;
    URL printUrl = null;
    URL copyUrl = null;

    URL[] renderingUrl = {null, null, null};

    URL fixUrl = null;

    URL[] calculationUrl = {null, null, null};

    URL pictureUrl = null;
    URL dataUrl = null;
    // getResource returns null for a missing image file, and the catch shows any error thrown
    // while looking them up.
    try {
      startUrl0 = getClass().getResource("/image/startImageIcon0.gif");
      startUrl1 = getClass().getResource("/image/startImageIcon1.gif");
      stopUrl0 = getClass().getResource("/image/stopImageIcon0.gif");
      stopUrl1 = getClass().getResource("/image/stopImageIcon1.gif");
      suspendUrl0 = getClass().getResource("/image/suspendImageIcon0.gif");
      suspendUrl1 = getClass().getResource("/image/suspendImageIcon1.gif");
      resumeUrl0 = getClass().getResource("/image/resumeImageIcon0.gif");
      resumeUrl1 = getClass().getResource("/image/resumeImageIcon1.gif");
      resetUrl = getClass().getResource("/image/resetImageIcon.gif");
      undoRecordUrl = getClass().getResource("/image/undoRecordImageIcon.gif");
      recordUrl = getClass().getResource("/image/recordImageIcon.gif");
      redoRecordUrl = getClass().getResource("/image/redoRecordImageIcon.gif");
      undoDataUrl = getClass().getResource("/image/undoDataImageIcon.gif");
      settingUrl = getClass().getResource("/image/settingImageIcon.gif");
      redoDataUrl = getClass().getResource("/image/redoDataImageIcon.gif");
      soundUrl = getClass().getResource("/image/soundImageIcon.gif");
      recordingUrl = getClass().getResource("/image/recordingImageIcon.gif");
      tripleUrl = getClass().getResource("/image/tripleImageIcon.gif");
      cellularAutomataUrl = getClass().getResource("/image/cellularAutomataImageIcon.gif");
      tileAutomataUrl = getClass().getResource("/image/tileAutomataImageIcon.gif");
      saveUrl = getClass().getResource("/image/saveImageIcon.gif");
      printUrl = getClass().getResource("/image/printImageIcon.gif");
      copyUrl = getClass().getResource("/image/copyImageIcon.gif");

      for(int i = 0; i < renderingUrl.length; i++) {
        renderingUrl[i] = getClass().getResource("/image/renderingImageIcon" + i + ".gif");
      }

      fixUrl = getClass().getResource("/image/fixImageIcon.gif");

      for(int i = 0; i < calculationUrl.length; i++) {
        calculationUrl[i] = getClass().getResource("/image/calculationImageIcon" + i + ".gif");
      }
      pictureUrl = getClass().getResource("/image/pictureImageIcon.gif");
      dataUrl = getClass().getResource("/image/dataImageIcon.gif");
    }
    catch(Exception e) {
       Utils.showErrorMessage(this, e.getMessage());
    }
    startImageIcon0 = new ImageIcon(startUrl0);
    startImageIcon1 = new ImageIcon(startUrl1);
    stopImageIcon0 = new ImageIcon(stopUrl0);
    stopImageIcon1 = new ImageIcon(stopUrl1);
    suspendImageIcon0 = new ImageIcon(suspendUrl0);
    suspendImageIcon1 = new ImageIcon(suspendUrl1);
    resumeImageIcon0 = new ImageIcon(resumeUrl0);
    resumeImageIcon1 = new ImageIcon(resumeUrl1);
    resetImageIcon = new ImageIcon(resetUrl);
    undoRecordImageIcon = new ImageIcon(undoRecordUrl);
    recordImageIcon = new ImageIcon(recordUrl);
    redoRecordImageIcon = new ImageIcon(redoRecordUrl);
    undoDataImageIcon = new ImageIcon(undoDataUrl);
    settingImageIcon = new ImageIcon(settingUrl);
    redoDataImageIcon = new ImageIcon(redoDataUrl);
    soundImageIcon = new ImageIcon(soundUrl);
    recordingImageIcon = new ImageIcon(recordingUrl);
    tripleImageIcon = new ImageIcon(tripleUrl);
    cellularAutomataImageIcon = new ImageIcon(cellularAutomataUrl);
    tileAutomataImageIcon = new ImageIcon(tileAutomataUrl);
    saveImageIcon = new ImageIcon(saveUrl);
    printImageIcon = new ImageIcon(printUrl);
    copyImageIcon = new ImageIcon(copyUrl);

    for(int i = 0; i < renderingUrl.length; i++) {
      renderingImageIcon[i] = new ImageIcon(renderingUrl[i]);
    }

    fixImageIcon = new ImageIcon(fixUrl);

    for(int i = 0; i < calculationUrl.length; i++) {
      calculationImageIcon[i] = new ImageIcon(calculationUrl[i]);
    }
    pictureImageIcon = new ImageIcon(pictureUrl);
    dataImageIcon = new ImageIcon(dataUrl);

    // Each component receives this frame. menuSet and feedBackChangedData need all of these, so
    // nothing may call them before this point.
    mainJMenuBar = new MainJMenuBar(this);
    mainJToolBar = new MainJToolBar(this);

    statusJToolBar = new StatusJToolBar(this);
    colorTableJToolBar = new ColorTableJToolBar(this);
    colorValueSettingJDialog = new ColorValueSettingJDialog(this);
    programFormulaSettingJDialog = new ProgramFormulaSettingJDialog(this);
    optionSettingJDialog = new OptionSettingJDialog(this);

    pictureJPanel = new PictureJPanel(this);
    pictureJScrollPane = new JScrollPane();

    dataJTextArea = new DataJTextArea(this);
    dataJScrollPane = new JScrollPane();

    jdesktoppane = new JDesktopPane();
    pictureJInternalFrame = new JInternalFrame();
    dataJInternalFrame = new JInternalFrame();
    insideJPanel = new JPanel();
    outsideJPanel = new JPanel();
    jscrollpane = new JScrollPane();

    setJMenuBar(mainJMenuBar);

    pictureJScrollPane.getViewport().add(pictureJPanel);

    pictureJInternalFrame.setResizable(true);
    pictureJInternalFrame.setMaximizable(true);
    pictureJInternalFrame.setIconifiable(true);
    pictureJInternalFrame.getContentPane().add(pictureJScrollPane);
    // This frame listens to both internal frames, which drives gFlag and the desktop size.
    pictureJInternalFrame.addInternalFrameListener(this);
    pictureJInternalFrame.addComponentListener(this);
    pictureJInternalFrame.show();
    jdesktoppane.add(pictureJInternalFrame);

    dataJScrollPane.getViewport().add(dataJTextArea);

    dataJInternalFrame.setResizable(true);
    dataJInternalFrame.setMaximizable(true);
    dataJInternalFrame.setIconifiable(true);
    dataJInternalFrame.getContentPane().add(dataJScrollPane);
    dataJInternalFrame.addInternalFrameListener(this);
    dataJInternalFrame.addComponentListener(this);
    dataJInternalFrame.show();
    jdesktoppane.add(dataJInternalFrame);

    // Outline dragging moves only an outline until the mouse is released.
    jdesktoppane.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);

    // Layout: the desktop sits in a scroll pane with the color table toolbar below it and the main
    // toolbar above, and the status toolbar sits at the bottom of the frame.
    jscrollpane.getViewport().add(jdesktoppane);
    insideJPanel.setLayout(new BorderLayout(0, 0));
    insideJPanel.add(jscrollpane, BorderLayout.CENTER);
    insideJPanel.add(colorTableJToolBar, BorderLayout.SOUTH);

    outsideJPanel.setLayout(new BorderLayout(0, 0));
    outsideJPanel.add(mainJToolBar, BorderLayout.NORTH);
    outsideJPanel.add(insideJPanel, BorderLayout.CENTER);

    getContentPane().setLayout(new BorderLayout(0, 0));
    getContentPane().add(outsideJPanel, BorderLayout.CENTER);
    getContentPane().add(statusJToolBar, BorderLayout.SOUTH);

    colorValueSettingJDialog.setVisible(false);

    programFormulaSettingJDialog.setVisible(false);
  }

  /**
   * Starts the window for another caller. Closing will only hide it, and the startup sequence
   * after the base constructor is the same as in main.
   */
  public MainJFrame(Object mainJFrame3D) {
    this();
    this.mainJFrame3D = mainJFrame3D;
    bootOption = 1;
    // Closing does nothing by itself, so windowClosing decides.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(this);

    getProperty();
    setVisible(true);
    init();
    prepare();
    pack();
    dataWindowSet(0);
  }

  public static void main(String[] args) {
    // Each argument is matched whole, with or without a leading dash.
    for(int count = 0; count < args.length; count++) {
      String str = args[count];
      if(str.equals("-rso") || str.equals("rso")) {
        Utils.rsoFlag = true;
      }
      if(str.equals("-ifs") || str.equals("ifs")) {
        Utils.ifsFlag = true;
      }
    }
    MainJFrame mainJFrame = new MainJFrame();
    // The IFS export item and the custom size item stay hidden unless their flag was given.
    mainJFrame.mainJMenuBar.fileExportDataIfs.setVisible(Utils.ifsFlag);
    mainJFrame.mainJMenuBar.renderingSizeOptional.setVisible(Utils.rsoFlag);
    mainJFrame.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    mainJFrame.addWindowListener(mainJFrame);
    // getProperty runs before setVisible, and init runs after it, once the panel is displayable.
    mainJFrame.getProperty();
    mainJFrame.setVisible(true);
    mainJFrame.init();
    mainJFrame.prepare();
    mainJFrame.pack();
    mainJFrame.dataWindowSet(0);
  }
}
