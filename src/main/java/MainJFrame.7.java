import java.awt.BorderLayout;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ComponentListener;
import java.awt.event.WindowListener;
import java.net.URL;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.event.InternalFrameListener;

/**
 * Main window: a desktop holding a picture frame and a data frame, with a main toolbar above, a
 * color table below and a status bar at the bottom. It registers itself as the listener for the
 * events it implements.
 */
public class MainJFrame extends JFrame implements ComponentListener,
                                                  InternalFrameListener,
                                                  ClipboardOwner,
                                                  WindowListener {
  protected MainJMenuBar mainJMenuBar;
  protected MainJToolBar mainJToolBar;
  protected StatusJToolBar statusJToolBar;
  protected ColorTableJToolBar colorTableJToolBar;
  private ColorValueSettingJDialog colorValueSettingJDialog;
  private ProgramFormulaSettingJDialog programFormulaSettingJDialog;
  private OptionSettingJDialog optionSettingJDialog;

  protected PictureJPanel pictureJPanel;
  protected JScrollPane pictureJScrollPane;

  protected DataJTextArea dataJTextArea;
  protected JScrollPane dataJScrollPane;

  protected JDesktopPane jdesktoppane;
  protected JInternalFrame pictureJInternalFrame, dataJInternalFrame;
  protected JPanel insideJPanel;
  protected JPanel outsideJPanel;
  protected JScrollPane jscrollpane;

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
   * Loaded from renderingImageIcon0.gif through renderingImageIcon2.gif. Its length must equal
   * that of renderingUrl, because the icon loop indexes this array by renderingUrl.length.
   */
  protected ImageIcon[] renderingImageIcon = new ImageIcon[3];

  protected ImageIcon fixImageIcon;

  /**
   * Filled from calculationImageIcon0.gif through calculationImageIcon2.gif. Its length must match
   * calculationUrl for the same reason.
   */
  protected ImageIcon[] calculationImageIcon = new ImageIcon[3];

  protected ImageIcon pictureImageIcon;
  protected ImageIcon dataImageIcon;

  protected Object mainJFrame3D;
  private int bootOption;

  public MainJFrame() {

    try {
      // Set before any component is built, so every component below takes this look and feel. If
      // it is unsupported, the error is shown and the current look and feel stays.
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
    // getResource returns null for a missing file instead of throwing, so the catch only covers
    // failures of the lookup itself. Every listed file must be present under /image on the class
    // path.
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

      // With 3 entries this looks up renderingImageIcon0.gif, renderingImageIcon1.gif and
      // renderingImageIcon2.gif.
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

    // Toolbars, dialogs and views receive this frame. They are created only after every icon field
    // above has been assigned.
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
    // Both internal frames report their frame and component events to this window.
    pictureJInternalFrame.addInternalFrameListener(this);
    pictureJInternalFrame.addComponentListener(this);
    // A JInternalFrame starts hidden, so it must be shown or it will not appear on the desktop.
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

    // Dragging draws only an outline, so the frame contents are not repainted on every move.
    jdesktoppane.setDragMode(JDesktopPane.OUTLINE_DRAG_MODE);

    // The desktop sits in a scroll pane, so frames moved past the visible area can be scrolled to.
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

    // The setting dialogs are built once and kept hidden until they are opened.
    colorValueSettingJDialog.setVisible(false);

    programFormulaSettingJDialog.setVisible(false);
  }

  /**
   * Used when started with mainJFrame3D. It sets bootOption to 1, while main leaves it at 0. It
   * runs the same startup steps as main but does not change the visibility of the rso and ifs menu
   * items.
   */
  public MainJFrame(Object mainJFrame3D) {
    this();
    this.mainJFrame3D = mainJFrame3D;
    bootOption = 1;
    // Closing the window does nothing by itself, so shutdown is left to this frame's window
    // listener.
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addWindowListener(this);

    getProperty();
    setVisible(true);
    init();
    prepare();
    pack();
    dataWindowSet(0);
  }

  /**
   * "-rso" or "rso" sets Utils.rsoFlag, and "-ifs" or "ifs" sets Utils.ifsFlag. Any other argument
   * is ignored, and repeating an argument has no further effect.
   */
  public static void main(String[] args) {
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
    // The IFS export item is visible only when ifsFlag is set, and the optional rendering size
    // item only when rsoFlag is set.
    mainJFrame.mainJMenuBar.fileExportDataIfs.setVisible(Utils.ifsFlag);
    mainJFrame.mainJMenuBar.renderingSizeOptional.setVisible(Utils.rsoFlag);
    mainJFrame.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    mainJFrame.addWindowListener(mainJFrame);
    // Properties are read before the window is shown. init and prepare run after it is visible,
    // pack follows them, and the data window is set last.
    mainJFrame.getProperty();
    mainJFrame.setVisible(true);
    mainJFrame.init();
    mainJFrame.prepare();
    mainJFrame.pack();
    mainJFrame.dataWindowSet(0);
  }
}
