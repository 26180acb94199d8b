import java.awt.Graphics;
import java.awt.Image;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ComponentListener;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.util.Date;
import java.util.Stack;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.InternalFrameListener;

/**
 * Main window that keeps shared state for rendering, colour, file paths, undo and redo, and child
 * windows. It also acts as the listener and clipboard owner for the interfaces it implements.
 * Fields are protected so subclasses and the same package can reach them.
 */
public class MainJFrame extends JFrame implements ComponentListener, InternalFrameListener, ClipboardOwner, WindowListener {
	
	/**
	 * JFrame is Serializable; this fixed value keeps the serialized form's class identity stable
	 * across recompiles.
	 */
	private static final long serialVersionUID = 1L;

	protected int W_W = 640;								// 640[pixel] 320 x 2 = 640
	protected int W_H = 480;								// 480[pixel] 240 x 2 = 480
	protected int SCW = 16;                 				// ScrollWidth
	protected int SCH = 16;                 				// ScrollHeight
	/**
	 * Field initializers run once, top to bottom, so F_W is fixed at construction from the values
	 * above: 16 + 640 + 16 = 672. Assigning W_W or SCW later leaves F_W unchanged, so it must be
	 * recomputed by hand. SCW and W_W must stay declared above this line.
	 */
	protected int F_W = SCW + W_W + SCW;   	// FrameWidth   // 640 + 16 x 2 = 672
	protected int F_H = SCH + W_H + SCH;	// FrameHeight  // 480 + 16 x 2 = 512

	protected int windowWidth = 1024;
	protected int windowHeight = 768;
	
	// Color Table
	protected int[][] pixels;

	protected ColorTable ct;
	
	protected int csp = 2;
	protected int cs = 0;

	// CPQ : Color Palette Quality
	protected int rcq = 2;
	protected int gcq = 2;
	protected int bcq = 2;
	protected int acq = 8;
	
	protected int ctq = 8;		// Color Table Quality
	
	protected int rgbcq = 4096;
	protected int hsbcq = 8;
	/**
	 * Takes rgbcq's value at construction, so 4096. It does not follow later changes to rgbcq.
	 */
	protected int hsbcqMax = rgbcq;

	protected float hsb_low = 0.0f;
	protected float hsb_high= 1.0f;
	protected float hsb_1= 1.0f;
	protected float hsb_2= 1.0f;

	protected double mf = 1.00;                      		// Magnifying Power
	/**
	 * Computed once from the initial mf, so w = 1.00 / 1.00 = 1.0. Changing mf later does not
	 * update w. Because this is double division, an mf of 0 gives Infinity rather than throwing.
	 */
	protected double w = 1.00/mf;
	/**
	 * Integer division of the initial W_W, so 640 / 4 = 160. Any remainder is dropped. Later
	 * changes to W_W do not update h.
	 */
	protected int h = W_W / 4;
	protected int n = 128;
	protected double s = 4.0;
	protected double ss = 0.00000001;
	protected double wx0 = 0.00;
	protected double wy0 = 0.00;

	/**
	 * These three take the starting values of mf, wx0 and wy0. They stay separate copies, so later
	 * changes to the originals do not reach them. They must stay below the fields they copy.
	 */
	protected double tmpMf   = mf;
	protected double tmpWx0 = wx0;
	protected double tmpWy0 = wy0;

	protected double a = 0.00;
	protected double b = 0.00;

	// Graphics objects
	protected Graphics g;
	protected Graphics offg;
	protected Graphics tmpg;

	// Images used for double buffering
	protected Image offImage;
	protected BufferedImage tmpImage;
	
    //StartStopSuspendResume Thread関連
    protected volatile MainThread mainThread = null;
    protected int mainThreadOption = 0;
    protected int mouseClickedOption = 0;
    
    protected int version = 8000601;

	protected int renderingQualityOptionDefault = 0;
	/**
	 * Each option runs Default -> Init -> current, all copied once at construction. Changing a
	 * Default field afterwards does not reset Init or the current value; each must be assigned
	 * itself.
	 */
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
	
    protected int programOption = 0;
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

	protected String fileJftPathDefaultString = "";
	protected String fileJftPathString = fileJftPathDefaultString;

	protected String fileJfdPathDefaultString = "";
	protected String fileJfdPathString = fileJfdPathDefaultString;

	protected String fileXmlPathDefaultString = "";
	protected String fileXmlPathString = fileXmlPathDefaultString;

	protected String fileJpegPathDefaultString = "";
	protected String fileJpegPathString = fileJpegPathDefaultString;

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

	protected boolean gFlag = true;
	protected boolean calculationFlag = true;
	protected int undoRecordOption = 0;
	
	/**
	 * date and dateNow stay null until assigned, and time and timeNow start at 0. Guard reads of
	 * these before the first assignment.
	 */
	protected Date date,dateNow;
	protected long time = 0, timeNow = 0;
	/**
	 * Stack extends Vector, so each call is synchronized on its own. A check-then-pop sequence is
	 * not atomic. pop or peek on an empty stack throws EmptyStackException, so check empty()
	 * first.
	 */
	protected Stack<Data> undoDataStack = new Stack<>(), redoDataStack = new Stack<>();
	/**
	 * These four record stacks start empty and are created once here. Code that swaps or clears
	 * them must keep the fields non-null.
	 */
	protected Stack<Data> undoRecordStack = new Stack<>(), nowRecordStack = new Stack<>(), redoRecordStack = new Stack<>(), temporaryRecordStack = new Stack<>();

	protected boolean soundFlag = false;
	protected boolean tripleFlag = false;
	protected boolean cellularAutomataFlag = false;
	protected boolean tileAutomataFlag = false;
	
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
	private ColorValueSettingJDialog colorValueSettingJDialog;
	private ProgramFormulaSettingJDialog programFormulaSettingJDialog;
	protected SoundJDialog soundJDialog;
	protected TripleJDialog tripleJDialog;
	protected CellularAutomataJDialog cellularAutomataJDialog;
	protected TileAutomataJDialog tileAutomataJDialog;
	private OptionSettingJDialog optionSettingJDialog;
	// JPanel
	protected PictureJPanel pictureJPanel;
	protected JScrollPane pictureJScrollPane;
	// JTextArea
	protected DataJTextArea dataJTextArea;
	protected JScrollPane dataJScrollPane;
	// JInternalFrame
	protected JDesktopPane jdesktoppane;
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
	
	
}
