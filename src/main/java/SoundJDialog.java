/*
 * Provides a non-modal dialog that holds the settings for sound generation over the main frame's
 * pixel grid: min/max ranges for volume, velocity, pitch, panpot, duration and interval, a
 * 128-entry pitch table, and program tables for instruments and percussion. The constructor copies
 * image state from MainJFrame, builds the widgets, probes MIDI output devices and the default
 * synthesizer, and sets the initial button states before filling the tables. Every widget reports
 * back to this one object, and each handler tells sources apart by identity. Start, record, play
 * and stop buttons create or end SoundThread objects, each constructed with this dialog, in
 * soundThread and soundPlayThread. While soundThread is null, list selections and pitch buttons
 * preview a single note straight on the synthesizer.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiDevice;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Receiver;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Soundbank;
import javax.sound.midi.Synthesizer;
import javax.sound.sampled.AudioFormat;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Implements six listener interfaces so that every widget it creates can register this same
 * instance. Each handler compares the event source with stored fields using ==, so any widget
 * whose events must be handled needs a field that keeps a reference to it.
 */
public class SoundJDialog
	extends
		JDialog
	implements
		ActionListener,
		ChangeListener,
		FocusListener,
		ListSelectionListener,
		WindowListener,
		ItemListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Source of the image size, offsets, pixel array, icons and status bar read in init and
	 * createSoundJDialog. The exit and close paths also write back to it: soundFlag, menuSet(2)
	 * and mainThreadOption.
	 */
	public MainJFrame mainJFrame;
	/**
	 * W_W, W_H, SCW and SCH are copied from mainJFrame in init. W_W and W_H set the main slider's
	 * range for the X and Y directions. All four define the rectangle that is redrawn from
	 * tmpImage when the dialog is hidden.
	 */
	protected int W_W;
	protected int W_H;
	protected int SCW;
	protected int SCH;
	/**
	 * Copied from mainJFrame in init; on exit and on window close it is drawn back over the W_W ×
	 * W_H area at (SCW, SCH).
	 */
	protected BufferedImage tmpImage;
	protected int programOption;
	protected int programFormula4Option;
	protected int programFormula5Option;
	protected int renderingQualityOption;
	private ColorTable ct;
	protected int csp;
	protected int colorAssignmentOption;
	protected int colorOrderOption;
	protected int n;
	/**
	 * Copied from mainJFrame in init. Its first dimension sets jMax and the length of its first
	 * row sets kMax.
	 */
	protected int[][] pixels;
	protected int i;
	protected int ii;
	protected int j;
	/**
	 * Bounds for j. init resets them to 0 and pixels.length, and stateChanged keeps j inside
	 * jMin..jMax-1 when the main slider moves.
	 */
	protected int jMinDefault;
	protected int jMin;
	protected int jMaxDefault;
	protected int jMax;
	protected int k;
	/**
	 * Bounds for k, set by init to 0 and pixels[0].length and used by stateChanged the same way
	 * the j bounds are.
	 */
	protected int kMinDefault;
	protected int kMin;
	protected int kMaxDefault;
	protected int kMax;
	/**
	 * Cleared in init and set to true by stateChanged each time the main slider moves j or k while
	 * soundThread exists.
	 */
	protected boolean jkFlag;
	/**
	 * Number of instrument sounds, always 1..15, matching soundsJComboBox index + 1. pitch_old,
	 * bank_old and instrument_old are reallocated to this length whenever it changes.
	 */
	protected int cols;
	/**
	 * Derived in init from the length of the colour table. Reset and ticking soundsJCheckBox copy
	 * it back into cols.
	 */
	private int colsDefault;
	/**
	 * Either 0 or 1, set by setMainTitle from percussionJCheckBox. It is used only in the window
	 * title.
	 */
	private int col9;
	/**
	 * Non-null from the moment the start button creates it until stop, exit or close clears it.
	 * Previews, focus handling and the main slider's position branch all check it, so it also
	 * marks generation as running.
	 */
	protected SoundThread soundThread;
	/**
	 * In the code shown it is stopped and cleared on exit and on window close.
	 */
	protected SoundThread soundRecordThread;
	/**
	 * Created by the play button with mode 1, and cleared by the stop-play button, exit and close.
	 * stateChanged seeks its sequencer when the main slider moves and this is non-null.
	 */
	protected SoundThread soundPlayThread;
	/**
	 * Obtained and opened in createSoundJDialog. Each preview reopens it if needed and closes it
	 * again after the note, and exit and close also close it. The reference is never cleared here,
	 * so a closed instance is reused.
	 */
	protected Synthesizer synthesizer;
	/**
	 * Replaced by a fresh receiver at each preview and closed when that preview ends.
	 */
	protected Receiver synthesizerReceiver;
	protected Soundbank soundbank;
	/**
	 * Not written by the code shown here. prepare and the stop button enable play and save only
	 * when it is non-null, and the save branch writes it to a MIDI file.
	 */
	protected Sequence sequence;
	protected ByteArrayOutputStream byteArrayOutputStream;
	protected AudioFormat targetAudioFormat;
	protected AudioFormat sourceAudioFormat;

	private JToolBar jtoolbar = new JToolBar();
	private JButton saveJButton = new JButton();
	private JButton startSoundJButton = new JButton();
	protected JButton stopSoundJButton = new JButton();
	protected JToggleButton recordingJToggleButton = new JToggleButton();
	private JButton startPlayJButton = new JButton();
	private JButton stopPlayJButton = new JButton();
	private JScrollPane jscrollpane = new JScrollPane();
	private JPanel jpanel = new JPanel();

	private JTabbedPane jtabbedpane = new JTabbedPane();

	private JPanel buttonJPanel = new JPanel();
	protected JButton exitJButton = new JButton("終了");
	protected JButton resetJButton  = new JButton("すべての設定をリセット");

	private JPanel volumeVelocityJPanel = new JPanel();
	private JPanel pitchPanpotDurationIntervalJPanel = new JPanel();
	private JPanel typeJPanel = new JPanel();
	private JPanel instrumentsSetJPanel = new JPanel();
	private JPanel percussionsSetJPanel = new JPanel();

	private JPanel mainJPanel = new JPanel();
	private TitledBorder mainTitledBorder;
	/**
	 * Both are reconfigured together by setMainJPanel, so they always share the same minimum and
	 * maximum.
	 */
	protected JProgressBar mainJProgressBar = new JProgressBar();
	protected JSlider mainJSlider = new JSlider();
	/**
	 * stateChanged sets this to true when a main slider value falls outside the j or k bounds and
	 * has to be clamped. No code shown here sets it back to false.
	 */
	protected boolean mainJSliderRepaintFlag = false;

	private JPanel volumeJPanel;
	private JPanel volumeMinJPanel;
	private JPanel volumeMaxJPanel;
	private JLabel volumeMinJLabel;
	private JLabel volumeMaxJLabel;
	private JSlider volumeMinJSlider;
	private JSlider volumeMaxJSlider;
	private JTextField volumeMinJTextField;
	private JTextField volumeMaxJTextField;

	private JPanel volumePercussionJPanel;
	private JPanel volumePercussionMinJPanel;
	private JPanel volumePercussionMaxJPanel;
	private JLabel volumePercussionMinJLabel;
	private JLabel volumePercussionMaxJLabel;
	private JSlider volumePercussionMinJSlider;
	private JSlider volumePercussionMaxJSlider;
	private JTextField volumePercussionMinJTextField;
	private JTextField volumePercussionMaxJTextField;

	private JPanel velocityJPanel;
	private JPanel velocityMinJPanel;
	private JPanel velocityMaxJPanel;
	private JLabel velocityMinJLabel;
	private JLabel velocityMaxJLabel;
	private JSlider velocityMinJSlider;
	private JSlider velocityMaxJSlider;
	private JTextField velocityMinJTextField;
	private JTextField velocityMaxJTextField;

	private JPanel velocityPercussionJPanel;
	private JPanel velocityPercussionMinJPanel;
	private JPanel velocityPercussionMaxJPanel;
	private JLabel velocityPercussionMinJLabel;
	private JLabel velocityPercussionMaxJLabel;
	private JSlider velocityPercussionMinJSlider;
	private JSlider velocityPercussionMaxJSlider;
	private JTextField velocityPercussionMinJTextField;
	private JTextField velocityPercussionMaxJTextField;

	private JPanel pitchJPanel;
	private JPanel pitchMinJPanel;
	private JPanel pitchMaxJPanel;
	private JLabel pitchMinJLabel;
	private JLabel pitchMaxJLabel;
	protected JSlider pitchMinJSlider;
	protected JSlider pitchMaxJSlider;
	protected JTextField pitchMinJTextField;
	protected JTextField pitchMaxJTextField;

	private JPanel panpotJPanel;
	private JPanel panpotMinJPanel;
	private JPanel panpotMaxJPanel;
	private JLabel panpotMinJLabel;
	private JLabel panpotMaxJLabel;
	private JSlider panpotMinJSlider;
	private JSlider panpotMaxJSlider;
	private JTextField panpotMinJTextField;
	private JTextField panpotMaxJTextField;

	private JPanel durationJPanel;
	private JPanel durationMinJPanel;
	private JPanel durationMaxJPanel;
	private JLabel durationMinJLabel;
	private JLabel durationMaxJLabel;
	private JSlider durationMinJSlider;
	private JSlider durationMaxJSlider;
	private JTextField durationMinJTextField;
	private JTextField durationMaxJTextField;

	private JPanel intervalJPanel;
	private JPanel intervalMinJPanel;
	private JPanel intervalMaxJPanel;
	private JLabel intervalMinJLabel;
	private JLabel intervalMaxJLabel;
	private JSlider intervalMinJSlider;
	private JSlider intervalMaxJSlider;
	private JTextField intervalMinJTextField;
	private JTextField intervalMaxJTextField;

	private JPanel typeLeftJPanel;
	private JPanel soundsJPanel;
	private JComboBox<String> soundsJComboBox;
	private JCheckBox soundsJCheckBox;
	private JPanel lineShiftJPanel;
	private JComboBox<String> lineShiftJComboBox;
	/**
	 * Always 1..16, as lineShiftJComboBox index + 1. It is shown in the title next to i.
	 */
	protected int lineShift = 1;
	private JPanel directionJPanel;
	private JComboBox<String> directionJComboBox;
	/**
	 * Index of directionJComboBox. Values 0 and 1 use the X axis (j) and 2 and 3 use the Y axis
	 * (k). 1 and 3 count from the far end.
	 */
	protected int soundDirectionOption;
	private JPanel typesJPanel;
	private JComboBox<String> typesJComboBox;
	private JPanel restJPanel;
	private JLabel restJLabel;
	private JTextField restJTextField;
	private JButton restJButton;
	private JPanel percussionJPanel;
	protected JCheckBox percussionJCheckBox;

	private JTabbedPane pitchesJTabbedPane;
	private JPanel pitchesJPanel;
	/**
	 * Slot n holds the button labelled "n:" and the field that shows pitches[n]. Pressing the
	 * button previews that note, and Enter in the field sets pitches[n].
	 */
	protected JButton[] pitchesJButton = new JButton[128];
	protected JTextField[] pitchesJTextField = new JTextField[128];
	/**
	 * Entry 0 is the number of instrument banks and entry 1 the number of percussion banks. Both
	 * are set to 1 in createSoundJDialog before any per-bank array is allocated.
	 */
	protected int bankLength[] = new int[2];

	private JPanel instrumentsListJPanel;
	private JList<String> instrumentsJList;
	private JTabbedPane instrumentsJTabbedPane;
	private JPanel[] instrumentsJPanel;
	protected JToggleButton[][] instrumentsJToggleButton;
	protected JTextField[][] instrumentsJTextField;
	private JPanel percussionsListJPanel;
	private JList<String> percussionsJList;
	private JTabbedPane percussionsJTabbedPane;
	private JPanel[] percussionsJPanel;
	protected JToggleButton[][] percussionsJToggleButton;
	protected JTextField[][] percussionsJTextField;

	/**
	 * Shown after a "1 ／" label. The rest branch of actionPerformed accepts only integers of 2 or
	 * more, and reset restores 16.
	 */
	private int restDefault = 16;
	protected int rest = restDefault;

	/**
	 * Each Range field is computed once here and recomputed by stateChanged after every slider
	 * move. For example, 120 - 80 gives volumeRange 40.
	 */
	private int volumeMinDefault = 80;
	protected int volumeMin = volumeMinDefault;
	private int volumeMaxDefault = 120;
	protected int volumeMax = volumeMaxDefault;
	protected int volumeRange = volumeMax - volumeMin;

	private int volumePercussionMinDefault = 80;
	protected int volumePercussionMin = volumePercussionMinDefault;
	private int volumePercussionMaxDefault = 120;
	protected int volumePercussionMax = volumePercussionMaxDefault;
	protected int volumePercussionRange = volumePercussionMax
		- volumePercussionMin;

	private int velocityMinDefault = 80;
	protected int velocityMin = velocityMinDefault;
	private int velocityMaxDefault = 120;
	protected int velocityMax = velocityMaxDefault;
	protected int velocityRange = velocityMax - velocityMin;

	private int velocityPercussionMinDefault = 80;
	protected int velocityPercussionMin = velocityPercussionMinDefault;
	private int velocityPercussionMaxDefault = 120;
	protected int velocityPercussionMax = velocityPercussionMaxDefault;
	protected int velocityPercussionRange = velocityPercussionMax
		- velocityPercussionMin;

	/**
	 * Same 40..88 bounds that setPitches type 0 installs, giving pitchRange 48.
	 */
	private int pitchMinDefault = 40;
	protected int pitchMin = pitchMinDefault;
	private int pitchMaxDefault = 88;
	protected int pitchMax = pitchMaxDefault;
	protected int pitchRange = pitchMax - pitchMin;

	/**
	 * Both ends are 64, so panpotRange starts at 0 and previews send 64 as the pan controller
	 * value.
	 */
	private int panpotMinDefault = 64;
	protected int panpotMin = panpotMinDefault;
	private int panpotMaxDefault = 64;
	protected int panpotMax = panpotMaxDefault;
	protected int panpotRange = panpotMax - panpotMin;

	/**
	 * Previews pass the midpoint to Thread.sleep, so the value is in milliseconds: (256 + 512) / 2
	 * = 384 ms by default. durationMaxSet is the top of both duration sliders.
	 */
	private int durationMinDefault = 256;
	protected int durationMin = durationMinDefault;
	private int durationMaxDefault = 512;
	protected int durationMax = durationMaxDefault;
	protected int durationMaxSet = 4096;
	protected int durationRange = durationMax - durationMin;

	/**
	 * Interval sliders run 0..intervalMaxSet (4096) and start with both ends at 0, so
	 * intervalRange starts at 0.
	 */
	private int intervalMinDefault = 0;
	protected int intervalMin = intervalMinDefault;
	private int intervalMaxDefault = 0;
	protected int intervalMax = intervalMaxDefault;
	protected int intervalMaxSet = 4096;
	protected int intervalRange = intervalMax - intervalMin;

	/**
	 * Maps row n of the pitch grid to a MIDI note 0..127. setPitches fills it from the chosen
	 * type, and the pitch text fields edit single entries.
	 */
	protected int[] pitches = new int[128];
	/**
	 * These three arrays always have length cols. Every path that changes cols reallocates them,
	 * which zero-fills them.
	 */
	protected int[] pitch_old;
	/**
	 * Indexed [bank][row] and holding a program number 0..127. It is sized from bankLength[0] in
	 * createSoundJDialog and filled with row numbers by setInstruments(0) or (2).
	 */
	protected int[][] instruments;
	protected int[] bank_old;
	protected int[] instrument_old;
	protected int bankPercussion_old;
	protected int percussion_old;
	/**
	 * Same layout as instruments, sized from bankLength[1] and filled by setPercussions.
	 */
	protected int[][] percussions;

	private JComboBox<String> midiDeviceJComboBox;

	/**
	 * midiDevices, infos and infoStrings are filled by getMidiDevices. midiDevices and infoStrings
	 * have the same length and order, so a combo index selects the matching device.
	 */
	protected MidiDevice[] midiDevices;
	private MidiDevice.Info[] infos;
	private String[] infoStrings;
	/**
	 * Index into midiDevices chosen in midiDeviceJComboBox. It stays 0 until an item is selected.
	 */
	protected int midiDeviceNumber;

	/**
	 * Created on the first save and then kept, so later saves open in the directory last used.
	 */
	JFileChooser saveSequenceJFileChooser;

	/**
	 * Stored for each action event before actionPerformed dispatches on it.
	 */
	protected Object sourceObject;
	protected String commandString;

	/**
	 * The call order matters. init must set cols before createSoundJDialog selects it in
	 * soundsJComboBox. prepare reads widgets that createSoundJDialog creates. The three setters
	 * need the text fields and sliders built by then, and they fill pitches, instruments and
	 * percussions with row numbers.
	 */
	public SoundJDialog(MainJFrame mainJFrame)
	{
		this.mainJFrame = mainJFrame;
		init();
		createSoundJDialog();
		prepare();
		setPitches(0, 0);
		setInstruments(0);
		setPercussions(0);
	}

	/**
	 * Keeps only the devices that can hand out a receiver and are not sequencers. It stores them,
	 * with a " ==) name : description" label for each, in midiDevices and infoStrings. If no
	 * device qualifies, both arrays end up empty and the device combo box has no entries.
	 */
	protected void getMidiDevices()
	{
		MidiDevice midiDevice;
		int i;
		int count;
		MidiDevice[] midiDevices_;
		String[] infoStrings_;

		infos = MidiSystem.getMidiDeviceInfo();

		// Both scratch arrays are sized for every reported device and trimmed to count afterwards.
		midiDevices_ = new MidiDevice[infos.length];
		infoStrings_ = new String[infos.length];
		count = 0;
		for(i=0; i<infos.length; i++)
		{
			try
			{
				// MidiSystem.getMidiDevice throws IllegalArgumentException for an info it cannot
				// resolve, and the second catch drops that entry too.
				midiDevice = MidiSystem.getMidiDevice(infos[i]);
				// Asking for a receiver, closed again at once, acts as the filter: a device that
				// throws MidiUnavailableException here is skipped. Sequencers are left out even when
				// they do supply a receiver.
				midiDevice.getReceiver().close();

				if(! (midiDevice instanceof Sequencer))
				{
					midiDevices_[count] = midiDevice;
					infoStrings_[count] = " ==) "
										+ infos[i].getName()
										+ " : "
										+ infos[i].getDescription();
					count++;
				}
			}
			catch(MidiUnavailableException mue)
			{
			}
			catch(IllegalArgumentException iae)
			{
			}
		}

		try
		{
			// Arrays.copyOf trims both arrays to the same count. For example, 6 reported devices
			// with 2 accepted give arrays of length 2.
			midiDevices = Arrays.copyOf(midiDevices_, count);
			infoStrings = Arrays.copyOf(infoStrings_, count);
		}
		catch(NegativeArraySizeException nase)
		{
		}
		catch(NullPointerException npe)
		{
		}
	}

	/**
	 * Reloads the image-dependent state from mainJFrame. It resets the j and k bounds to the full
	 * pixel grid, clears jkFlag, and reallocates the three per-sound arrays, which drops their
	 * previous contents.
	 */
	protected void init()
	{
		// These values are copies, so changes in mainJFrame after this call are not seen until
		// init runs again.
		W_W = mainJFrame.W_W;
		W_H = mainJFrame.W_H;
		SCW = mainJFrame.SCW;
		SCH = mainJFrame.SCH;

		tmpImage = mainJFrame.tmpImage;
		programOption = mainJFrame.programOption;
		programFormula4Option = mainJFrame.programFormula4Option;
		programFormula5Option = mainJFrame.programFormula5Option;
		n = mainJFrame.n;
		renderingQualityOption = mainJFrame.renderingQualityOption;
		i = Utils.getI(renderingQualityOption);	// Setting of Rendering quality of Sound
		ii = Utils.getII(renderingQualityOption);

		ct = mainJFrame.ct;
		colorOrderOption = mainJFrame.colorOrderOption;
		colorAssignmentOption = mainJFrame.colorAssignmentOption;
		csp = mainJFrame.csp;

		// colsDefault is one sound per 8 entries of ct.colorTable, kept within 1..15 to match the 15
		// entries of soundsJComboBox. For example, 40 entries give 5, 7 entries give 0 and then 1,
		// and 200 entries give 25 and then 15.
		colsDefault = ct.colorTable.length / 8;
		if(colsDefault == 0)
		{
			colsDefault = 1;
		}
		else if(colsDefault > 15)
		{
			colsDefault = 15;
		}
		// On the first call, from the constructor, soundsJCheckBox is still null, so cols always
		// comes from colsDefault. On later calls a hand-picked count survives only while the box is
		// unticked.
		if(soundsJCheckBox == null || soundsJCheckBox.isSelected())
		{
			cols = colsDefault;
			if(soundsJComboBox != null)
			{
				// setSelectedIndex makes the combo fire an action event. Its branch in
				// actionPerformed sets cols to the same value and reallocates the arrays that the
				// next lines allocate again.
				soundsJComboBox.setSelectedIndex(cols - 1);
			}
		}
		// Allocated after cols is final, so each array has length cols.
		pitch_old = new int[cols];
		bank_old = new int[cols];
		instrument_old = new int[cols];

		pixels = mainJFrame.pixels;

		// Example: with pixels of 640 rows of 480 each, j runs over 0..639 and k over 0..479.
		jMinDefault = 0;
		jMin = jMinDefault;
		jMaxDefault = pixels.length;
		jMax = jMaxDefault;

		kMinDefault = 0;
		kMin = kMinDefault;
		kMaxDefault = pixels[0].length;
		kMax = kMaxDefault;

		jkFlag = false;
	}

	/**
	 * Call after any change to cols, lineShift or the percussion checkbox so the title stays
	 * current. For example, cols 5, percussion ticked, lineShift 2 and i 1 give the counts 5 and 1
	 * and the pair 2×1.
	 */
	protected void setMainTitle()
	{
		if(percussionJCheckBox.isSelected())
		{
			col9 = 1;
		}
		else
		{
			col9 = 0;
		}
		setTitle("JFractal - サウンドの醸成（楽器用" + cols + "音、打楽器用" 
			+ col9 + "音、改ライン" + lineShift + "×" + i + "）");
	}

	/**
	 * Writes 1-based positions into the progress bar text. Directions 0 and 2 count from the top
	 * and left as k*i+1 and j*i+1. Directions 1 and 3 count from the bottom and right as W_H-k*i
	 * and W_W-j*i. Any other option leaves the text unchanged.
	 */
	protected void setMainJProgressBarString(int W_W, int W_H, int j, int k, int i, int soundDirectionOption)
	{
		if(soundDirectionOption == 0)
		{
			mainJProgressBar.setString("上から " + W_H + " dots 中 "
				+ (k * i + 1) + " dots 目の行で、左から "
				+ W_W + " dots 中 " + (j * i + 1) + " dots 目の列");
		}
		else if(soundDirectionOption == 1)
		{
			// Example: with W_H 480, W_W 640, i 1 and j = k = 0, direction 1 reports row 480 from
			// the bottom and column 640 from the right.
			mainJProgressBar.setString("下から " + W_H + " dots 中 "
				+ (W_H - k * i) + " dots 目の行で、右から "
				+ W_W + " dots 中 " + (W_W - j * i) + " dots 目の列");
		}
		else if(soundDirectionOption == 2)
		{
			mainJProgressBar.setString("左から " + W_W + " dots 中 "
				+ (j * i + 1) + " dots 目の列で、上から "
				+ W_H + " dots 中 " + (k * i + 1) + " dots 目の行");
		}
		else if(soundDirectionOption == 3)
		{
			mainJProgressBar.setString("右から " + W_W + " dots 中 "
				+ (W_W - j * i) + " dots 目の列で、下から "
				+ W_H + " dots 中 " + (W_H - k * i) + " dots 目の行");
		}
	}

	/**
	 * Both values are truncated to whole seconds. For example, 95,500,000 µs becomes 95.
	 */
	protected void setMainJProgressBarString(
		long sequenceMicrosecondLength, long sequenceMicrosecondPosition)
	{
		mainJProgressBar.setString("始めから "
			+ (int)(sequenceMicrosecondLength / 1000000) + " 秒中 "
			+ (int)(sequenceMicrosecondPosition / 1000000) + " 秒");
	}

	/**
	 * Sets the range on the progress bar and slider before setting the value. The models clamp a
	 * value to their current range, so a value set first could be cut to the old bounds.
	 */
	protected void setMainJPanel(String title, String string, 
		int min, int max, int minor, int major, int hash, int value)
	{
		mainTitledBorder.setTitle(title);
		mainJProgressBar.setString(string);
		mainJProgressBar.setMinimum(min);
		mainJSlider.setMinimum(min);
		mainJProgressBar.setMaximum(max);
		mainJSlider.setMaximum(max);
		mainJSlider.setMinorTickSpacing(minor);
		mainJSlider.setMajorTickSpacing(major);
		// createStandardLabels(hash) puts a label every hash units, starting at the slider's
		// minimum.
		mainJSlider.setLabelTable(mainJSlider.createStandardLabels(hash));
		mainJProgressBar.setValue(value);
		mainJSlider.setValue(value);
		mainJSlider.setPaintTicks(true);
		mainJSlider.setPaintTrack(true);
		mainJSlider.setPaintLabels(true);
	}

	/**
	 * Returns the dialog to its idle state. The position panel is set to the axis of the current
	 * direction, generation can be started, and only the stop-generation control and recording are
	 * disabled.
	 */
	protected void prepare()
	{
		setMainTitle();
		// For directions 0 and 1 the slider spans 0..W_W with ticks and labels every W_W / 8; for
		// example, 640 gives 80. Directions 2 and 3 use W_H / 6; for example, 480 gives 80.
		if(soundDirectionOption == 0 || soundDirectionOption == 1)
		{
			setMainJPanel("位置 - 醸成及び録音（方向：Ｘ軸、単位：dot）", 
				"サウンドの醸成・ダイアログを表示しました！", 
				0, W_W, 4, W_W / 8, W_W / 8, jMin);
		}
		else if(soundDirectionOption == 2 || soundDirectionOption == 3)
		{
			setMainJPanel("位置 - 醸成及び録音（方向：Ｙ軸、単位：dot）", 
				"サウンドの醸成・ダイアログを表示しました！", 
				0, W_H, 4, W_H / 6, W_H / 6, kMin);
		}
		mainJSlider.setEnabled(false);
		saveJButton.setEnabled(false);
		startSoundJButton.setEnabled(true);
		stopSoundJButton.setEnabled(false);
		recordingJToggleButton.setEnabled(false);
		recordingJToggleButton.setSelected(false);
		// Playback is offered only when a sequence exists.
		if(sequence == null)
		{
			startPlayJButton.setEnabled(false);
		}
		else
		{
			startPlayJButton.setEnabled(true);
		}
		stopPlayJButton.setEnabled(false);
		midiDeviceJComboBox.setEnabled(true);

		// pack resizes the dialog to fit the reconfigured position panel.
		pack();
	}

	/**
	 * Builds every widget and registers this dialog as their listener. Before the arrays can be
	 * sized it must call getMidiDevices for the device combo and set bankLength. It opens the
	 * default synthesizer to fill the program lists, then shows the dialog and gives both lists
	 * the same width.
	 */
	protected void createSoundJDialog()
	{
		int count;
		int countCount;
		int width;
		String[] instrumentString;
		String[] percussionString;
		// Position in the array is the program number in bank 0, 0..127, as the trailing comments
		// show.
		String[] instrumentStringArray = {
										"Grand Piano",		// 0
										"Bright Piano",		// 1
										"Electric Grand",	// 2
										"Honky-Tonk Piano",	// 3
										"E. Piano1",		// 4
										"E. Piano2",		// 5
										"Harpsichord",		// 6
										"Clavinet",			// 7
										"Celesta",			// 8
										"Glockenspiel",		// 9
										"Music Box",		// 10
										"Vibraphone",		// 11
										"Marimba",			// 12
										"Xylophone",		// 13
										"Tubular Bell",		// 14
										"Dulcimer",			// 15
										"Organ1",			// 16
										"Organ2",			// 17
										"Organ3",			// 18
										"Church Organ",		// 19
										"Reed Organ",		// 20
										"Accordian",		// 21
										"Harmonica",		// 22
										"Bandoneon",		// 23
										"Nylon-Str Gtr",		// 24
										"Steel-Str Gtr",		// 25
										"Jazz Gtr",			// 26
										"Clean Gtr",			// 27
										"Muted Gtr",			// 28
										"Overdrive Gtr",		// 29
										"Distortion Gtr",	// 30
										"Gtr. Harmonics",	// 31
										"Acoustic Bass",		// 32
										"Fingered Bass",		// 33
										"Picked Bass",		// 34
										"Fretless",			// 35
										"Slap Bass1",		// 36
										"Slap Bass2",		// 37
										"Syn.Bass1",			// 38
										"Syn.Bass2",			// 39
										"Violin",			// 40
										"Viola",				// 41
										"Cello",				// 42
										"Contrabass",		// 43
										"Tremolo",			// 44
										"Pizzicato",			// 45
										"Harp",				// 46
										"Timpani",			// 47
										"String Ensemble",	// 48
										"Slow Strings",		// 49
										"Synth Strings1",	// 50
										"Synth Strings2",	// 51
										"Choir",				// 52
										"Voice",				// 53
										"SynVox",			// 54
										"Orchestra Hit",		// 55
										"Trumpet",			// 56
										"Trombone",			// 57
										"Tuba",				// 58
										"Muted Trumpet",		// 59
										"French Horn",		// 60
										"Brass Ensemble",	// 61
										"Synth Brass1",		// 62
										"Synth Brass2",		// 63
										"Soprano Sax",		// 64
										"Alto Sax",			// 65
										"Tenor Sax",			// 66
										"Baritone Sax",		// 67
										"Oboe",				// 68
										"English Horn",		// 69
										"Bassoon",			// 70
										"Clarinet",			// 71
										"Piccolo",			// 72
										"Flute",				// 73
										"Recorder",			// 74
										"Pan Pipes",			// 75
										"Bottle Blow",		// 76
										"Shakuhachi",		// 77
										"Whistle",			// 78
										"Ocarina",			// 79
										"Square Wave",		// 80
										"Sawtooth Wave",		// 81
										"Syn.Calliope",		// 82
										"Chiffer Lead",		// 83
										"Charang",			// 84
										"Solo Vox",			// 85
										"5ths Saw Wave",		// 86
										"Bass & Lead",		// 87
										"Fantasia",			// 88
										"Warm Pad",			// 89
										"PolySynth",			// 90
										"Space Vox",			// 91
										"Bowed Glass",		// 92
										"Metal Pad",			// 93
										"Halo Pad",			// 94
										"Sweep Pad",			// 95
										"Ice Rain",			// 96
										"Soundtrack",		// 97
										"Crystal",			// 98
										"Atmosphere",		// 99
										"Brightness",		// 100
										"Goblin",			// 101
										"Echo Drops",		// 102
										"Star Theme",		// 103
										"Sitar",				// 104
										"Banjo",				// 105
										"Shamisen",			// 106
										"Koto",				// 107
										"Kalimba",			// 108
										"Bagpipes",			// 109
										"Fiddle",			// 110
										"Shanai",			// 111
										"Tinker Bell",		// 112
										"Agogo",				// 113
										"Steel Drum",		// 114
										"Woodblock",			// 115
										"Taiko",				// 116
										"Melodic Toms",		// 117
										"Syn. Drums",		// 118
										"Reverse Cymbal",	// 119
										"Fret Noise",		// 120
										"Breath Noise",		// 121
										"Seashore",			// 122
										"Birdsong",			// 123
										"Telephone",			// 124
										"Helicopter",		// 125
										"Applause",			// 126
										"Gunshot"};			// 127

		// Holds 61 names for notes 27..87, so note n uses element n - 27.
		String[] percussionStringArray = {
										"high-Q",			// 27
										"slap",				// 28
										"scratch push",		// 29
										"scratch pull",		// 30
										"sticks",			// 31
										"square click",		// 32
										"metronome click",	// 33
										"metronome bell",	// 34
										"kick2",				// 35
										"kick1",				// 36
										"side stick",		// 37
										"snare1",			// 38
										"handclap",			// 39
										"snare2",			// 40
										"lo tom2",			// 41
										"close hihat",		// 42
										"lo tom1",			// 43
										"pedal hihat",		// 44
										"mid tom2",			// 45
										"open hihat",		// 46
										"mid tom1",			// 47
										"hi tom2",			// 48
										"crash cymbal1",		// 49
										"hi tom1",			// 50
										"ride cymbal1",		// 51
										"chinese cymbal",	// 52
										"ride bell",			// 53
										"tambourine",		// 54
										"splash cymbal",		// 55
										"cowbell",			// 56
										"crash cymbal2",		// 57
										"vibraslap",			// 58
										"ride cymbal2",		// 59
										"hi bongo",			// 60
										"lo bongo",			// 61
										"conga slap",		// 62
										"hi conga",			// 63
										"lo conga",			// 64
										"hi timbale",		// 65
										"lo timbale",		// 66
										"hi agogo",			// 67
										"lo agogo",			// 68
										"cabasa",			// 69
										"maracas",			// 70
										"hi whistle",		// 71
										"lo whistle",		// 72
										"short guiro",		// 73
										"long guiro",		// 74
										"claves",			// 75
										"hi woodblock",		// 76
										"lo woodblock",		// 77
										"hi quica",			// 78
										"lo quica",			// 79
										"mute triangle",		// 80
										"open triangle",		// 81
										"shaker",			// 82
										"jingle bells",		// 83
										"bell tree",			// 84
										"castanets",			// 85
										"mute surdo",		// 86
										"open surdo"};		// 87

		// BoxLayout on the X axis lays the toolbar out left to right, and a non-floatable toolbar
		// cannot be dragged out of the dialog.
		jtoolbar.setLayout(new BoxLayout(jtoolbar, BoxLayout.X_AXIS));
		jtoolbar.setFloatable(false);

		jtoolbar.addSeparator(new Dimension(4, 8));

		saveJButton.setIcon(mainJFrame.saveImageIcon);
		saveJButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(saveJButton);
		saveJButton.addActionListener(this);
		saveJButton.setToolTipText("録音したサウンドをファイルに保存します。");

		jtoolbar.addSeparator(new Dimension(8, 8));

		startSoundJButton.setIcon(mainJFrame.startImageIcon0);
		startSoundJButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(startSoundJButton);
		startSoundJButton.addActionListener(this);
		startSoundJButton.setToolTipText("サウンドの醸成を開始します。");

		jtoolbar.addSeparator(new Dimension(4, 8));

		stopSoundJButton.setIcon(mainJFrame.stopImageIcon0);
		stopSoundJButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(stopSoundJButton);
		stopSoundJButton.addActionListener(this);
		stopSoundJButton.setToolTipText("サウンドの醸成を終了します。");

		jtoolbar.addSeparator(new Dimension(8, 8));

		// Must run before the combo box is built, because the combo takes infoStrings as its
		// items.
		getMidiDevices();
		midiDeviceJComboBox = new JComboBox<String>(infoStrings);
		jtoolbar.add(midiDeviceJComboBox);
		// An item listener is used so that itemStateChanged can act on SELECTED events only.
		midiDeviceJComboBox.addItemListener(this);
		midiDeviceJComboBox.setToolTipText("サウンドの出力先を選択します。");

		jtoolbar.addSeparator(new Dimension(8, 8));

		recordingJToggleButton.setIcon(mainJFrame.recordingImageIcon);
		recordingJToggleButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(recordingJToggleButton);
		recordingJToggleButton.addActionListener(this);
		recordingJToggleButton.setToolTipText("サウンドの録音を開始します。");

		jtoolbar.addSeparator(new Dimension(8, 8));

		startPlayJButton.setIcon(mainJFrame.startImageIcon1);
		startPlayJButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(startPlayJButton);
		startPlayJButton.addActionListener(this);
		startPlayJButton.setToolTipText("録音したサウンドの再生を開始します。");

		jtoolbar.addSeparator(new Dimension(4, 8));

		stopPlayJButton.setIcon(mainJFrame.stopImageIcon1);
		stopPlayJButton.setMargin(new Insets(0, 0, 0, 0));
		jtoolbar.add(stopPlayJButton);
		stopPlayJButton.addActionListener(this);
		stopPlayJButton.setToolTipText("録音したサウンドの再生を終了します。");

		jtoolbar.addSeparator(new Dimension(4, 8));

		mainJProgressBar.setOrientation(JProgressBar.HORIZONTAL);
		// String painting is on, so the texts passed to setString are what the bar shows.
		mainJProgressBar.setStringPainted(true);
		// stateChanged has no branch for the progress bar, so its change events fall through
		// without effect.
		mainJProgressBar.addChangeListener(this);
		mainJSlider.setOrientation(JSlider.HORIZONTAL);
		mainJSlider.addChangeListener(this);

		volumeMinJPanel = new JPanel();
		volumeMinJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 8));
		volumeMaxJPanel = new JPanel();
		volumeMaxJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 8));
		volumeMinJLabel = new JLabel("最小値　");
		volumeMaxJLabel = new JLabel("最大値　");
		// Volume, velocity, pitch and panpot sliders span 0..128 so the labels fall on 0, 32, …
		// 128. stateChanged turns 128 into 127, the largest MIDI data value.
		volumeMinJSlider = new JSlider(JSlider.HORIZONTAL, 0, 128, volumeMin);
		volumeMinJSlider.addChangeListener(this);
		volumeMinJSlider.setMajorTickSpacing(32);
		volumeMinJSlider.setMinorTickSpacing(4);
		volumeMinJSlider.setPaintTicks(true);
		volumeMinJSlider.setPaintTrack(true);
		volumeMinJSlider.setPaintLabels(true);
		volumeMaxJSlider = new JSlider(JSlider.HORIZONTAL, 0, 128, volumeMax);
		volumeMaxJSlider.addChangeListener(this);
		volumeMaxJSlider.setMajorTickSpacing(32);
		volumeMaxJSlider.setMinorTickSpacing(4);
		volumeMaxJSlider.setPaintTicks(true);
		volumeMaxJSlider.setPaintTrack(true);
		volumeMaxJSlider.setPaintLabels(true);
		// These fields are read-only mirrors, updated by stateChanged whenever the slider moves.
		volumeMinJTextField = new JTextField(Integer.toString(volumeMin), 5);
		volumeMinJTextField.setHorizontalAlignment(JTextField.CENTER);
		volumeMinJTextField.setEditable(false);
		volumeMaxJTextField = new JTextField(Integer.toString(volumeMax), 5);
		volumeMaxJTextField.setHorizontalAlignment(JTextField.CENTER);
		volumeMaxJTextField.setEditable(false);
		volumeMinJPanel.add(volumeMinJLabel);
		volumeMinJPanel.add(volumeMinJSlider);
		volumeMinJPanel.add(volumeMinJTextField);
		volumeMaxJPanel.add(volumeMaxJLabel);
		volumeMaxJPanel.add(volumeMaxJSlider);
		volumeMaxJPanel.add(volumeMaxJTextField);
		volumeJPanel = new JPanel();
		volumeJPanel.setLayout(new GridLayout(2, 1, 8, 8));
		volumeJPanel.setBorder(new TitledBorder(new EtchedBorder(), "音の大きさ（楽器用）", TitledBorder.LEFT, TitledBorder.TOP));
		// The max panel is added first, so in the 2×1 grid it sits above the min panel.
		volumeJPanel.add(volumeMaxJPanel);
		volumeJPanel.add(volumeMinJPanel);

		volumePercussionMinJPanel = new JPanel();
		volumePercussionMinJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 8));
		volumePercussionMaxJPanel = new JPanel();
		volumePercussionMaxJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 8));
		volumePercussionMinJLabel = new JLabel("最小値　");
		volumePercussionMaxJLabel = new JLabel("最大値　");
		volumePercussionMinJSlider = new JSlider(JSlider.HORIZONTAL, 0, 128, volumePercussionMin);
		volumePercussionMinJSlider.addChangeListener(this);
		volumePercussionMinJSlider.setMajorTickSpacing(32);
		volumePercussionMinJSlider.setMinorTickSpacing(4);
		volumePercussionMinJSlider.setPaintTicks(true);
		volumePercussionMinJSlider.setPaintTrack(true);
		volumePercussionMinJSlider.setPaintLabels(true);
		volumePercussionMaxJSlider = new JSlider(JSlider.HORIZONTAL, 0, 128, volumePercussionMax);
		volumePercussionMaxJSlider.addChangeListener(this);
		volumePercussionMaxJSlider.setMajorTickSpacing(32);
		volumePercussionMaxJSlider.setMinorTickSpacing(4);
		volumePercussionMaxJSlider.setPaintTicks(true);
		volumePercussionMaxJSlider.setPaintTrack(true);
		volumePercussionMaxJSlider.setPaintLabels(true);
		volumePercussionMinJTextField = new JTextField(Integer.toString(volumePercussionMin), 5);
		volumePercussionMinJTextField.setHorizontalAlignment(JTextField.CENTER);
		volumePercussionMinJTextField.setEditable(false);
		volumePercussionMaxJTextField = new JTextField(Integer.toString(volumePercussionMax), 5);
		volumePercussionMaxJTextField.setHorizontalAlignment(JTextField.CENTER);
		volumePercussionMaxJTextField.setEditable(false);
		volumePercussionMinJPanel.add(volumePercussionMinJLabel);
		volumePercussionMinJPanel.add(volumePercussionMinJSlider);
		volumePercussionMinJPanel.add(volumePercussionMinJTextField);
		volumePercussionMaxJPanel.add(volumePercussionMaxJLabel);
		volumePercussionMaxJPanel.add(volumePercussionMaxJSlider);
		volumePercussionMaxJPanel.add(volumePercussionMaxJTextField);
		volumePercussionJPanel = new JPanel();
		volumePercussionJPanel.setLayout(new GridLayout(2, 1, 8, 8));
		volumePercussionJPanel.setBorder(new TitledBorder(new EtchedBorder(), "音の大きさ（打楽器用）", TitledBorder.LEFT, TitledBorder.TOP));
		volumePercussionJPanel.add(volumePercussionMaxJPanel);
		volumePercussionJPanel.add(volumePercussionMinJPanel);

		velocityMinJPanel = new JPanel();
		velocityMinJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 8));
		velocityMaxJPanel = new JPanel();
		velocityMaxJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 8));
		velocityMinJLabel = new JLabel("最小値　");
		velocityMaxJLabel = new JLabel("最大値　");
		velocityMinJSlider = new JSlider(JSlider.HORIZONTAL, 0, 128, velocityMin);
		velocityMinJSlider.addChangeListener(this);
		velocityMinJSlider.setMajorTickSpacing(32);
		velocityMinJSlider.setMinorTickSpacing(4);
		velocityMinJSlider.setPaintTicks(true);
		velocityMinJSlider.setPaintTrack(true);
		velocityMinJSlider.setPaintLabels(true);
		velocityMaxJSlider = new JSlider(JSlider.HORIZONTAL, 0, 128, velocityMax);
		velocityMaxJSlider.addChangeListener(this);
		velocityMaxJSlider.setMajorTickSpacing(32);
		velocityMaxJSlider.setMinorTickSpacing(4);
		velocityMaxJSlider.setPaintTicks(true);
		velocityMaxJSlider.setPaintTrack(true);
		velocityMaxJSlider.setPaintLabels(true);
		velocityMinJTextField = new JTextField(Integer.toString(velocityMin), 5);
		velocityMinJTextField.setHorizontalAlignment(JTextField.CENTER);
		velocityMinJTextField.setEditable(false);
		velocityMaxJTextField = new JTextField(Integer.toString(velocityMax), 5);
		velocityMaxJTextField.setHorizontalAlignment(JTextField.CENTER);
		velocityMaxJTextField.setEditable(false);
		velocityMinJPanel.add(velocityMinJLabel);
		velocityMinJPanel.add(velocityMinJSlider);
		velocityMinJPanel.add(velocityMinJTextField);
		velocityMaxJPanel.add(velocityMaxJLabel);
		velocityMaxJPanel.add(velocityMaxJSlider);
		velocityMaxJPanel.add(velocityMaxJTextField);
		velocityJPanel = new JPanel();
		velocityJPanel.setLayout(new GridLayout(2, 1, 8, 8));
		velocityJPanel.setBorder(new TitledBorder(new EtchedBorder(), "音の強さ（楽器用）", TitledBorder.LEFT, TitledBorder.TOP));
		velocityJPanel.add(velocityMaxJPanel);
		velocityJPanel.add(velocityMinJPanel);

		velocityPercussionMinJPanel = new JPanel();
		velocityPercussionMinJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 8));
		velocityPercussionMaxJPanel = new JPanel();
		velocityPercussionMaxJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 8));
		velocityPercussionMinJLabel = new JLabel("最小値　");
		velocityPercussionMaxJLabel = new JLabel("最大値　");
		velocityPercussionMinJSlider = new JSlider(JSlider.HORIZONTAL, 0, 128, velocityPercussionMin);
		velocityPercussionMinJSlider.addChangeListener(this);
		velocityPercussionMinJSlider.setMajorTickSpacing(32);
		velocityPercussionMinJSlider.setMinorTickSpacing(4);
		velocityPercussionMinJSlider.setPaintTicks(true);
		velocityPercussionMinJSlider.setPaintTrack(true);
		velocityPercussionMinJSlider.setPaintLabels(true);
		velocityPercussionMaxJSlider = new JSlider(JSlider.HORIZONTAL, 0, 128, velocityPercussionMax);
		velocityPercussionMaxJSlider.addChangeListener(this);
		velocityPercussionMaxJSlider.setMajorTickSpacing(32);
		velocityPercussionMaxJSlider.setMinorTickSpacing(4);
		velocityPercussionMaxJSlider.setPaintTicks(true);
		velocityPercussionMaxJSlider.setPaintTrack(true);
		velocityPercussionMaxJSlider.setPaintLabels(true);
		velocityPercussionMinJTextField = new JTextField(Integer.toString(velocityPercussionMin), 5);
		velocityPercussionMinJTextField.setHorizontalAlignment(JTextField.CENTER);
		velocityPercussionMinJTextField.setEditable(false);
		velocityPercussionMaxJTextField = new JTextField(Integer.toString(velocityPercussionMax), 5);
		velocityPercussionMaxJTextField.setHorizontalAlignment(JTextField.CENTER);
		velocityPercussionMaxJTextField.setEditable(false);
		velocityPercussionMinJPanel.add(velocityPercussionMinJLabel);
		velocityPercussionMinJPanel.add(velocityPercussionMinJSlider);
		velocityPercussionMinJPanel.add(velocityPercussionMinJTextField);
		velocityPercussionMaxJPanel.add(velocityPercussionMaxJLabel);
		velocityPercussionMaxJPanel.add(velocityPercussionMaxJSlider);
		velocityPercussionMaxJPanel.add(velocityPercussionMaxJTextField);
		velocityPercussionJPanel = new JPanel();
		velocityPercussionJPanel.setLayout(new GridLayout(2, 1, 8, 8));
		velocityPercussionJPanel.setBorder(new TitledBorder(new EtchedBorder(), "音の強さ（打楽器用）", TitledBorder.LEFT, TitledBorder.TOP));
		velocityPercussionJPanel.add(velocityPercussionMaxJPanel);
		velocityPercussionJPanel.add(velocityPercussionMinJPanel);

		pitchMinJPanel = new JPanel();
		pitchMinJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 8));
		pitchMaxJPanel = new JPanel();
		pitchMaxJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 8));
		pitchMinJLabel = new JLabel("最小値　");
		pitchMaxJLabel = new JLabel("最大値　");
		pitchMinJSlider = new JSlider(JSlider.HORIZONTAL, 0, 128, pitchMin);
		pitchMinJSlider.addChangeListener(this);
		pitchMinJSlider.setMajorTickSpacing(32);
		pitchMinJSlider.setMinorTickSpacing(4);
		pitchMinJSlider.setPaintTicks(true);
		pitchMinJSlider.setPaintTrack(true);
		pitchMinJSlider.setPaintLabels(true);
		pitchMaxJSlider = new JSlider(JSlider.HORIZONTAL, 0, 128, pitchMax);
		pitchMaxJSlider.addChangeListener(this);
		pitchMaxJSlider.setMajorTickSpacing(32);
		pitchMaxJSlider.setMinorTickSpacing(4);
		pitchMaxJSlider.setPaintTicks(true);
		pitchMaxJSlider.setPaintTrack(true);
		pitchMaxJSlider.setPaintLabels(true);
		pitchMinJTextField = new JTextField(Integer.toString(pitchMin), 5);
		pitchMinJTextField.setHorizontalAlignment(JTextField.CENTER);
		pitchMinJTextField.setEditable(false);
		pitchMaxJTextField = new JTextField(Integer.toString(pitchMax), 5);
		pitchMaxJTextField.setHorizontalAlignment(JTextField.CENTER);
		pitchMaxJTextField.setEditable(false);
		pitchMinJPanel.add(pitchMinJLabel);
		pitchMinJPanel.add(pitchMinJSlider);
		pitchMinJPanel.add(pitchMinJTextField);
		pitchMaxJPanel.add(pitchMaxJLabel);
		pitchMaxJPanel.add(pitchMaxJSlider);
		pitchMaxJPanel.add(pitchMaxJTextField);
		pitchJPanel = new JPanel();
		pitchJPanel.setLayout(new GridLayout(2, 1, 8, 8));
		pitchJPanel.setBorder(new TitledBorder(new EtchedBorder(), "音の高さ（楽器用）", TitledBorder.LEFT, TitledBorder.TOP));
		pitchJPanel.add(pitchMaxJPanel);
		pitchJPanel.add(pitchMinJPanel);

		panpotMinJPanel = new JPanel();
		panpotMinJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 8));
		panpotMaxJPanel = new JPanel();
		panpotMaxJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 8));
		panpotMinJLabel = new JLabel("最小値　");
		panpotMaxJLabel = new JLabel("最大値　");
		panpotMinJSlider = new JSlider(JSlider.HORIZONTAL, 0, 128, panpotMin);
		panpotMinJSlider.addChangeListener(this);
		panpotMinJSlider.setMajorTickSpacing(32);
		panpotMinJSlider.setMinorTickSpacing(4);
		panpotMinJSlider.setPaintTicks(true);
		panpotMinJSlider.setPaintTrack(true);
		panpotMinJSlider.setPaintLabels(true);
		panpotMaxJSlider = new JSlider(JSlider.HORIZONTAL, 0, 128, panpotMax);
		panpotMaxJSlider.addChangeListener(this);
		panpotMaxJSlider.setMajorTickSpacing(32);
		panpotMaxJSlider.setMinorTickSpacing(4);
		panpotMaxJSlider.setPaintTicks(true);
		panpotMaxJSlider.setPaintTrack(true);
		panpotMaxJSlider.setPaintLabels(true);
		panpotMinJTextField = new JTextField(Integer.toString(panpotMin), 5);
		panpotMinJTextField.setHorizontalAlignment(JTextField.CENTER);
		panpotMinJTextField.setEditable(false);
		panpotMaxJTextField = new JTextField(Integer.toString(panpotMax), 5);
		panpotMaxJTextField.setHorizontalAlignment(JTextField.CENTER);
		panpotMaxJTextField.setEditable(false);
		panpotMinJPanel.add(panpotMinJLabel);
		panpotMinJPanel.add(panpotMinJSlider);
		panpotMinJPanel.add(panpotMinJTextField);
		panpotMaxJPanel.add(panpotMaxJLabel);
		panpotMaxJPanel.add(panpotMaxJSlider);
		panpotMaxJPanel.add(panpotMaxJTextField);
		panpotJPanel = new JPanel();
		panpotJPanel.setLayout(new GridLayout(2, 1, 8, 8));
		panpotJPanel.setBorder(new TitledBorder(new EtchedBorder(), "パンポット", TitledBorder.LEFT, TitledBorder.TOP));
		panpotJPanel.add(panpotMaxJPanel);
		panpotJPanel.add(panpotMinJPanel);

		durationMinJPanel = new JPanel();
		durationMinJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 8));
		durationMaxJPanel = new JPanel();
		durationMaxJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 8));
		durationMinJLabel = new JLabel("最小値　");
		durationMaxJLabel = new JLabel("最大値　");
		// Duration and interval sliders span 0..4096 with labels every 1024 and minor ticks every
		// 128. Unlike the 0..128 sliders, they have no top value to clamp.
		durationMinJSlider = new JSlider(JSlider.HORIZONTAL, 0, durationMaxSet, durationMin);
		durationMinJSlider.addChangeListener(this);
		durationMinJSlider.setMajorTickSpacing(1024);
		durationMinJSlider.setMinorTickSpacing(128);
		durationMinJSlider.setPaintTicks(true);
		durationMinJSlider.setPaintTrack(true);
		durationMinJSlider.setPaintLabels(true);
		durationMaxJSlider = new JSlider(JSlider.HORIZONTAL, 0, durationMaxSet, durationMax);
		durationMaxJSlider.addChangeListener(this);
		durationMaxJSlider.setMajorTickSpacing(1024);
		durationMaxJSlider.setMinorTickSpacing(128);
		durationMaxJSlider.setPaintTicks(true);
		durationMaxJSlider.setPaintTrack(true);
		durationMaxJSlider.setPaintLabels(true);
		durationMinJTextField = new JTextField(Integer.toString(durationMin), 5);
		durationMinJTextField.setHorizontalAlignment(JTextField.CENTER);
		durationMinJTextField.setEditable(false);
		durationMaxJTextField = new JTextField(Integer.toString(durationMax), 5);
		durationMaxJTextField.setHorizontalAlignment(JTextField.CENTER);
		durationMaxJTextField.setEditable(false);
		durationMinJPanel.add(durationMinJLabel);
		durationMinJPanel.add(durationMinJSlider);
		durationMinJPanel.add(durationMinJTextField);
		durationMaxJPanel.add(durationMaxJLabel);
		durationMaxJPanel.add(durationMaxJSlider);
		durationMaxJPanel.add(durationMaxJTextField);
		durationJPanel = new JPanel();
		durationJPanel.setLayout(new GridLayout(2, 1, 8, 8));
		durationJPanel.setBorder(new TitledBorder(new EtchedBorder(), "音の長さ（単位：ミリ秒）", TitledBorder.LEFT, TitledBorder.TOP));
		durationJPanel.add(durationMaxJPanel);
		durationJPanel.add(durationMinJPanel);

		intervalMinJPanel = new JPanel();
		intervalMinJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 8));
		intervalMaxJPanel = new JPanel();
		intervalMaxJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 8, 8));
		intervalMinJLabel = new JLabel("最小値　");
		intervalMaxJLabel = new JLabel("最大値　");
		intervalMinJSlider = new JSlider(JSlider.HORIZONTAL, 0, intervalMaxSet, intervalMin);
		intervalMinJSlider.addChangeListener(this);
		intervalMinJSlider.setMajorTickSpacing(1024);
		intervalMinJSlider.setMinorTickSpacing(128);
		intervalMinJSlider.setPaintTicks(true);
		intervalMinJSlider.setPaintTrack(true);
		intervalMinJSlider.setPaintLabels(true);
		intervalMaxJSlider = new JSlider(JSlider.HORIZONTAL, 0, intervalMaxSet, intervalMax);
		intervalMaxJSlider.addChangeListener(this);
		intervalMaxJSlider.setMajorTickSpacing(1024);
		intervalMaxJSlider.setMinorTickSpacing(128);
		intervalMaxJSlider.setPaintTicks(true);
		intervalMaxJSlider.setPaintTrack(true);
		intervalMaxJSlider.setPaintLabels(true);
		intervalMinJTextField = new JTextField(Integer.toString(intervalMin), 5);
		intervalMinJTextField.setHorizontalAlignment(JTextField.CENTER);
		intervalMinJTextField.setEditable(false);
		intervalMaxJTextField = new JTextField(Integer.toString(intervalMax), 5);
		intervalMaxJTextField.setHorizontalAlignment(JTextField.CENTER);
		intervalMaxJTextField.setEditable(false);
		intervalMinJPanel.add(intervalMinJLabel);
		intervalMinJPanel.add(intervalMinJSlider);
		intervalMinJPanel.add(intervalMinJTextField);
		intervalMaxJPanel.add(intervalMaxJLabel);
		intervalMaxJPanel.add(intervalMaxJSlider);
		intervalMaxJPanel.add(intervalMaxJTextField);
		intervalJPanel = new JPanel();
		intervalJPanel.setLayout(new GridLayout(2, 1, 8, 8));
		intervalJPanel.setBorder(new TitledBorder(new EtchedBorder(), "音の間隔（単位：ミリ秒）", TitledBorder.LEFT, TitledBorder.TOP));
		intervalJPanel.add(intervalMaxJPanel);
		intervalJPanel.add(intervalMinJPanel);

		soundsJPanel = new JPanel();
		soundsJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 4));
		soundsJPanel.setBorder(new TitledBorder(new EtchedBorder(), "音（楽器用チャンネル）数", TitledBorder.LEFT, TitledBorder.TOP));
		soundsJComboBox = new JComboBox<String>();
		// Item k reads k + 1 sounds, so the selected index is always cols - 1.
		for(count=0; count<15; count++)
		{
			soundsJComboBox.addItem(Integer.toString(count + 1) + "音");
		}
		// The selection is made before the action listener is attached, so it does not reach
		// actionPerformed.
		soundsJComboBox.setSelectedIndex(cols - 1);
		soundsJComboBox.addActionListener(this);
		soundsJPanel.add(soundsJComboBox);
		// While this box is ticked, cols follows colsDefault, the value derived from the colour
		// table.
		soundsJCheckBox = new JCheckBox("色数から算出", true);
		soundsJCheckBox.addActionListener(this);
		soundsJPanel.add(soundsJCheckBox);

		lineShiftJPanel = new JPanel();
		lineShiftJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 4));
		lineShiftJPanel.setBorder(new TitledBorder(new EtchedBorder(), "改ライン数", TitledBorder.LEFT, TitledBorder.TOP));
		lineShiftJComboBox = new JComboBox<String>();
		for(count=0; count<16; count++)
		{
			lineShiftJComboBox.addItem(Integer.toString(count + 1) + "ライン");
		}
		lineShiftJComboBox.addActionListener(this);
		lineShiftJPanel.add(lineShiftJComboBox);

		directionJPanel = new JPanel();
		directionJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 4));
		directionJPanel.setBorder(new TitledBorder(new EtchedBorder(), "サウンド醸成の方向", TitledBorder.LEFT, TitledBorder.TOP));
		directionJComboBox = new JComboBox<String>();
		// The index stored as soundDirectionOption is handled only for values 0..3 by prepare,
		// stateChanged and the progress text.
		for(count=0; count<Utils.soundDirectionString.length; count++)
		{
			directionJComboBox.addItem(Utils.soundDirectionString[count]);
		}
		directionJComboBox.addActionListener(this);
		directionJPanel.add(directionJComboBox);
		
		typesJPanel  = new JPanel();
		typesJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 4));
		typesJPanel.setBorder(new TitledBorder(new EtchedBorder(), "サウンドのタイプ", TitledBorder.LEFT, TitledBorder.TOP));
		typesJComboBox = new JComboBox<String>();
		// The selected index is passed to setPitches, which handles type options 0..6.
		for(count=0; count<Utils.soundTypeString.length; count++)
		{
			typesJComboBox.addItem(Utils.soundTypeString[count]);
		}
		typesJComboBox.addActionListener(this);
		typesJPanel.add(typesJComboBox);

		restJPanel = new JPanel();
		restJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 4));
		restJPanel.setBorder(new TitledBorder(new EtchedBorder(), "休止符の確率", TitledBorder.LEFT, TitledBorder.TOP));
		restJLabel = new JLabel("1 ／", JLabel.TRAILING);
		restJPanel.add(restJLabel);
		restJTextField = new JTextField(Integer.toString(rest), 4);
		// Pressing Enter in the field and clicking the button run the same validation branch.
		restJTextField.addActionListener(this);
		restJPanel.add(restJTextField);
		restJButton  = new JButton("了解");
		restJButton.addActionListener(this);
		restJPanel.add(restJButton);

		percussionJPanel = new JPanel();
		percussionJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 4, 4));
		percussionJPanel.setBorder(new TitledBorder(new EtchedBorder(), "打楽器（1音）", TitledBorder.LEFT, TitledBorder.TOP));
		percussionJCheckBox = new JCheckBox("打楽器用チャンネルを使用", false);
		percussionJCheckBox.setMargin(new Insets(0, 0, 0, 0));
		percussionJCheckBox.addActionListener(this);
		percussionJPanel.add(percussionJCheckBox);

		typeLeftJPanel = new JPanel();
		// One row for each of the six setting panels added below, in that order.
		typeLeftJPanel.setLayout(new GridLayout(6, 1, 0, 0));
		typeLeftJPanel.add(soundsJPanel);
		typeLeftJPanel.add(lineShiftJPanel);
		typeLeftJPanel.add(directionJPanel);
		typeLeftJPanel.add(typesJPanel);
		typeLeftJPanel.add(restJPanel);
		typeLeftJPanel.add(percussionJPanel);

		pitchesJPanel = new JPanel();
		// The grid has 16×16 cells for 128 button and field pairs, so each row holds 8 pairs.
		pitchesJPanel.setLayout(new GridLayout(16, 16, 0, 0));
		pitchesJPanel.setBorder(new TitledBorder(new EtchedBorder(), "音階", TitledBorder.LEFT, TitledBorder.TOP));
		for(count=0; count<128; count++)
		{
			pitchesJButton[count] = new JButton(count + ":");
			pitchesJButton[count].setMargin(new Insets(0, 0, 0, 0));
			pitchesJButton[count].addActionListener(this);
			// Focus events let focusGained and focusLost switch the matching field between a note
			// name and a number.
			pitchesJButton[count].addFocusListener(this);
			pitchesJPanel.add(pitchesJButton[count]);
			pitchesJTextField[count] = new JTextField(Integer.toString(count), 3);
			pitchesJTextField[count].setHorizontalAlignment(JTextField.CENTER);
			pitchesJTextField[count].addActionListener(this);
			pitchesJPanel.add(pitchesJTextField[count]);
		}
		pitchesJTabbedPane = new JTabbedPane();
		pitchesJTabbedPane.setTabPlacement(JTabbedPane.LEFT);
		pitchesJTabbedPane.addTab(" ", pitchesJPanel);

		instrumentsListJPanel = new JPanel();
		instrumentsListJPanel.setLayout(new GridLayout(1, 1, 0, 0));
		instrumentsListJPanel.setBorder(new TitledBorder(new EtchedBorder(), "楽器のリスト", TitledBorder.LEFT, TitledBorder.TOP));
		instrumentsJList = new JList<String>();
		// Single selection keeps one program per list, and 19 visible rows sets the list height.
		instrumentsJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		instrumentsJList.setVisibleRowCount(19);
		percussionsListJPanel = new JPanel();
		percussionsListJPanel.setLayout(new GridLayout(1, 1, 0, 0));
		percussionsListJPanel.setBorder(new TitledBorder(new EtchedBorder(), "打楽器のリスト", TitledBorder.LEFT, TitledBorder.TOP));
		percussionsJList = new JList<String>();
		percussionsJList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		percussionsJList.setVisibleRowCount(19);
		// Each bank holds 128 programs. The list data below, and the panels, toggle buttons, text
		// fields and tables built after the try block, are all sized from bankLength, also when
		// the synthesizer fails and the lists stay empty.
		bankLength[0] = 1;
		bankLength[1] = 1;
		try
		{
			synthesizer = MidiSystem.getSynthesizer();
			if(synthesizer == null)
			{
				Utils.showErrorMessage(this, "synthesizer device is not supported.");
			}
			else
			{
				synthesizer.open();
				// Lists show only bank 0 as "0-n:name", 128 rows each, because both bank lengths
				// are 1.
				instrumentString = new String[bankLength[0] * 128];
				percussionString = new String[bankLength[1] * 128];
				for(count=0; count<128; count++)
				{
					instrumentString[count]
						= "0-" + count + ":" + instrumentStringArray[count];
				}
				for(count=0; count<128; count++)
				{
					// Only notes 27..87 have names, and every other row gets a "none" label. For
					// example, row 35 is labelled with percussionStringArray[8].
					if(count >= 27 && count <= 87)
					{
						percussionString[count]
							= "0-" + count + ":"
							+ percussionStringArray[count - 27];
					}
					else
					{
						percussionString[count]
							= "0-" + count + ": - none";
					}
				}

				instrumentsJList.setListData(instrumentString);
				percussionsJList.setListData(percussionString);
			}
		}
		catch(MidiUnavailableException mue)
		{
			Utils.showErrorMessage(this, mue.getMessage());
		}
		// The initial selection is made before the listener is attached, so building the dialog
		// plays no preview note.
		instrumentsJList.setSelectedIndex(0);
		instrumentsJList.addListSelectionListener(this);
		instrumentsListJPanel.add(new JScrollPane(instrumentsJList));
		percussionsJList.setSelectedIndex(0);
		percussionsJList.addListSelectionListener(this);
		percussionsListJPanel.add(new JScrollPane(percussionsJList));

		instrumentsJTabbedPane = new JTabbedPane();
		instrumentsJTabbedPane.setTabPlacement(JTabbedPane.LEFT);

		// All per-bank widget arrays and the value table are allocated from bankLength, whether or
		// not the synthesizer opened.
		instrumentsJPanel = new JPanel[bankLength[0]];
		instrumentsJToggleButton = new JToggleButton[bankLength[0]][128];
		instrumentsJTextField = new JTextField[bankLength[0]][128];
		instruments = new int[bankLength[0]][128];

		for(count=0; count<bankLength[0]; count++)
		{
			instrumentsJPanel[count] = new JPanel();
			instrumentsJPanel[count].setLayout(new GridLayout(16, 16, 0, 0));
			instrumentsJPanel[count].setBorder(
				new TitledBorder(new EtchedBorder(),
						"バンク " + count + " のプログラム",
						TitledBorder.LEFT, TitledBorder.TOP));
			for(countCount=0; countCount<128; countCount++)
			{
				instrumentsJToggleButton[count][countCount]
					= new JToggleButton(countCount + ":");
				instrumentsJToggleButton[count][countCount]
					.setMargin(new Insets(0, 0, 0, 0));
				instrumentsJToggleButton[count][countCount]
					.addActionListener(this);
				instrumentsJToggleButton[count][countCount]
					.addFocusListener(this);
				instrumentsJPanel[count].add(instrumentsJToggleButton[count]
					[countCount]);
				instrumentsJTextField[count][countCount]
					= new JTextField(Integer.toString(count), 3);
				instrumentsJTextField[count][countCount]
					.setHorizontalAlignment(JTextField.CENTER);
				instrumentsJTextField[count][countCount]
					.addActionListener(this);
				instrumentsJPanel[count]
					.add(instrumentsJTextField[count][countCount]);
			}
			// The tab title is the bank number, for example "0".
			instrumentsJTabbedPane.addTab("" + count, instrumentsJPanel[count]);
		}
		// Program 0 of bank 0 starts selected, and reset selects it again after setInstruments(2)
		// clears every toggle.
		instrumentsJToggleButton[0][0].setSelected(true);

		percussionsJTabbedPane = new JTabbedPane();
		percussionsJTabbedPane.setTabPlacement(JTabbedPane.LEFT);

		percussionsJPanel = new JPanel[bankLength[1]];
		percussionsJToggleButton = new JToggleButton[bankLength[1]][128];
		percussionsJTextField = new JTextField[bankLength[1]][128];
		percussions = new int[bankLength[1]][128];

		for(count=0; count<bankLength[1]; count++)
		{
			percussionsJPanel[count] = new JPanel();
			percussionsJPanel[count].setLayout(new GridLayout(16, 24, 0, 0));
			percussionsJPanel[count].setBorder(
				new TitledBorder(new EtchedBorder(),
						"バンク " + count + " のプログラム",
						TitledBorder.LEFT, TitledBorder.TOP));
			for(countCount=0; countCount<128; countCount++)
			{
				percussionsJToggleButton[count][countCount]
					= new JToggleButton(countCount + ":");
				percussionsJToggleButton[count][countCount]
					.setMargin(new Insets(0, 0, 0, 0));
				percussionsJToggleButton[count][countCount]
					.addActionListener(this);
				percussionsJToggleButton[count][countCount]
					.addFocusListener(this);
				percussionsJPanel[count].add(percussionsJToggleButton[count]
					[countCount]);
				percussionsJTextField[count][countCount]
					= new JTextField(Integer.toString(countCount), 3);
				percussionsJTextField[count][countCount]
					.setHorizontalAlignment(JTextField.CENTER);
				percussionsJTextField[count][countCount]
					.addActionListener(this);
				percussionsJPanel[count].add(percussionsJTextField[count]
					[countCount]);
			}
			percussionsJTabbedPane.addTab("" + count, percussionsJPanel[count]);
		}
		// Note 27 is selected because it is the first row with a name in percussionStringArray.
		percussionsJToggleButton[0][27].setSelected(true);

		// The progress bar takes the centre and the position slider sits below it.
		mainJPanel.setLayout(new BorderLayout(8, 8));
		mainTitledBorder = new TitledBorder(new EtchedBorder(), "位置", TitledBorder.LEFT, TitledBorder.TOP);
		mainJPanel.setBorder(mainTitledBorder);
		mainJPanel.add(mainJProgressBar, BorderLayout.CENTER);
		mainJPanel.add(mainJSlider, BorderLayout.SOUTH);

		volumeVelocityJPanel.setLayout(new GridLayout(2, 2, 8, 8));
		volumeVelocityJPanel.add(volumeJPanel);
		volumeVelocityJPanel.add(volumePercussionJPanel);
		volumeVelocityJPanel.add(velocityJPanel);
		volumeVelocityJPanel.add(velocityPercussionJPanel);
		pitchPanpotDurationIntervalJPanel.setLayout(new GridLayout(2, 2, 8, 8));
		pitchPanpotDurationIntervalJPanel.add(pitchJPanel);
		pitchPanpotDurationIntervalJPanel.add(panpotJPanel);
		pitchPanpotDurationIntervalJPanel.add(durationJPanel);
		pitchPanpotDurationIntervalJPanel.add(intervalJPanel);
		typeJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		typeJPanel.add(typeLeftJPanel);
		typeJPanel.add(pitchesJTabbedPane);
		instrumentsSetJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		instrumentsSetJPanel.add(instrumentsListJPanel);
		instrumentsSetJPanel.add(instrumentsJTabbedPane);
		percussionsSetJPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		percussionsSetJPanel.add(percussionsListJPanel);
		percussionsSetJPanel.add(percussionsJTabbedPane);

		jtabbedpane.setBorder(new TitledBorder(new EtchedBorder(), "調整",
				TitledBorder.LEFT, TitledBorder.TOP));
		jtabbedpane.setTabPlacement(JTabbedPane.TOP);
		jtabbedpane.addTab("基本設定と音階", typeJPanel);
		jtabbedpane.addTab("音の大きさと強さ", volumeVelocityJPanel);
		jtabbedpane.addTab("音の高さ、パンポット、長さと間隔", pitchPanpotDurationIntervalJPanel);
		jtabbedpane.addTab("楽器", instrumentsSetJPanel);
		jtabbedpane.addTab("打楽器", percussionsSetJPanel);

		buttonJPanel.setLayout(new GridLayout(1, 2, 0, 0));
		exitJButton.addActionListener(this);
		resetJButton .addActionListener(this);
		buttonJPanel.add(resetJButton );
		buttonJPanel.add(exitJButton);

		jpanel.setLayout(new BorderLayout(8, 8));
		jpanel.add(mainJPanel, BorderLayout.NORTH);
		jpanel.add(jtabbedpane, BorderLayout.CENTER);
		jpanel.add(buttonJPanel, BorderLayout.SOUTH);

		jscrollpane.getViewport().add(jpanel);

		getContentPane().setLayout(new BorderLayout(8, 8));
		getContentPane().add(jtoolbar, BorderLayout.NORTH);
		getContentPane().add(jscrollpane, BorderLayout.CENTER);

		// Closing the window does nothing by itself, so windowClosing performs all the shutdown
		// and hiding.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(this);

		// The dialog is non-modal, so setVisible returns at once and the rest of the constructor
		// keeps running while the main frame stays usable.
		setModal(false);
		setVisible(true);

		// Runs after the dialog is shown, when the preferred sizes are known. Both lists get the
		// wider of the two widths, so the instrument and percussion tabs line up.
		width = Math.max(instrumentsJList.getPreferredSize().width,
			percussionsJList.getPreferredSize().width);
		instrumentsJList.setPreferredSize(new Dimension(width,
			instrumentsJList.getPreferredSize().height));
		percussionsJList.setPreferredSize(new Dimension(width,
			percussionsJList.getPreferredSize().height));
	}

	/**
	 * With pitchOption 0, rebuilds pitches for typeOption 0..6 and sets the pitch slider range for
	 * that type. Any other pitchOption only rewrites the fields from the current table. Every
	 * entry stays within 0..127, for example type 3 maps row 125 to 127. A typeOption outside 0..6
	 * does nothing.
	 */
	protected void setPitches(int typeOption, int pitchOption)
	{
		int count;

		if(typeOption == 0)
		{
			for(count=0; count<128; count++)
			{
				if(pitchOption == 0)
				{
					pitches[count] = count;
				}
				pitchesJTextField[count].setText(Integer.toString(pitches[count]));
			}
			if(pitchOption == 0)
			{
				pitchMin = 40;
				// The min slider is set before the max slider. If the old max is below the new
				// min, stateChanged raises it, and the next call then sets the real max, so the
				// pair always ends as given.
				pitchMinJSlider.setValue(pitchMin);
				pitchMinJTextField.setText(Integer.toString(pitchMin));
				pitchMax = 88;
				pitchMaxJSlider.setValue(pitchMax);
				pitchMaxJTextField.setText(Integer.toString(pitchMax));
				pitchRange = pitchMax - pitchMin;
			}
		}
		else if(typeOption == 1)
		{
			for(count=0; count<128; count++)
			{
				if(pitchOption == 0)
				{
					// Each row's offset depends only on row % 12. For example, row 61 (remainder
					// 1) becomes 60, row 63 (remainder 3) becomes 64, and row 66 (remainder 6)
					// becomes 67.
					if(count % 12 == 0)
					{ pitches[count] = count; }
					else if(count % 12 == 1)
					{ pitches[count] = count - 1; }
					else if(count % 12 == 2)
					{ pitches[count] = count; }
					else if(count % 12 == 3)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 4)
					{ pitches[count] = count; }
					else if(count % 12 == 5)
					{ pitches[count] = count; }
					else if(count % 12 == 6)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 7)
					{ pitches[count] = count; }
					else if(count % 12 == 8)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 9)
					{ pitches[count] = count; }
					else if(count % 12 == 10)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 11)
					{ pitches[count] = count; }
				}
				pitchesJTextField[count].setText(Integer.toString(pitches[count]));
			}
			if(pitchOption == 0)
			{
				pitchMin = 42; /* F# */
				pitchMinJSlider.setValue(pitchMin);
				pitchMinJTextField.setText(Integer.toString(pitchMin));
				pitchMax = 73;
				pitchMaxJSlider.setValue(pitchMax);
				pitchMaxJTextField.setText(Integer.toString(pitchMax));
				pitchRange = pitchMax - pitchMin;
			}
		}
		else if(typeOption == 2)
		{
			for(count=0; count<128; count++)
			{
				if(pitchOption == 0)
				{
					// Differs from type 1 only at remainders 3 and 4. For example, row 63 stays 63
					// and row 64 becomes 65.
					if(count % 12 == 0)
					{ pitches[count] = count; }
					else if(count % 12 == 1)
					{ pitches[count] = count - 1; }
					else if(count % 12 == 2)
					{ pitches[count] = count; }
					else if(count % 12 == 3)
					{ pitches[count] = count; }
					else if(count % 12 == 4)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 5)
					{ pitches[count] = count; }
					else if(count % 12 == 6)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 7)
					{ pitches[count] = count; }
					else if(count % 12 == 8)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 9)
					{ pitches[count] = count; }
					else if(count % 12 == 10)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 11)
					{ pitches[count] = count; }
				}
				pitchesJTextField[count].setText(Integer.toString(pitches[count]));
			}
			if(pitchOption == 0)
			{
				pitchMin = 42; /* F# */
				pitchMinJSlider.setValue(pitchMin);
				pitchMinJTextField.setText(Integer.toString(pitchMin));
				pitchMax = 73;
				pitchMaxJSlider.setValue(pitchMax);
				pitchMaxJTextField.setText(Integer.toString(pitchMax));
				pitchRange = pitchMax - pitchMin;
			}
		}
		else if(typeOption == 3)
		{
			for(count=0; count<128; count++)
			{
				if(pitchOption == 0)
				{
					// Raises some rows by two. For example, row 65 (remainder 5) becomes 67 and
					// row 70 (remainder 10) becomes 72, while row 60 stays 60.
					if(count % 12 == 0)
					{ pitches[count] = count; }
					else if(count % 12 == 1)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 2)
					{ pitches[count] = count; }
					else if(count % 12 == 3)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 4)
					{ pitches[count] = count; }
					else if(count % 12 == 5)
					{ pitches[count] = count + 2; }
					else if(count % 12 == 6)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 7)
					{ pitches[count] = count; }
					else if(count % 12 == 8)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 9)
					{ pitches[count] = count; }
					else if(count % 12 == 10)
					{ pitches[count] = count + 2; }
					else if(count % 12 == 11)
					{ pitches[count] = count + 1; }
				}
				pitchesJTextField[count].setText(Integer.toString(pitches[count]));
			}
			if(pitchOption == 0)
			{
				pitchMin = 58;
				pitchMinJSlider.setValue(pitchMin);
				pitchMinJTextField.setText(Integer.toString(pitchMin));
				pitchMax = 72;
				pitchMaxJSlider.setValue(pitchMax);
				pitchMaxJTextField.setText(Integer.toString(pitchMax));
				pitchRange = pitchMax - pitchMin;
			}
		}
		else if(typeOption == 4)
		{
			for(count=0; count<128; count++)
			{
				if(pitchOption == 0)
				{
					// Rows with remainders 5, 6 and 7 fold down to one note. For example, 65, 66
					// and 67 all become 64, and row 60 becomes 62.
					if(count % 12 == 0)
					{ pitches[count] = count + 2; }
					else if(count % 12 == 1)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 2)
					{ pitches[count] = count; }
					else if(count % 12 == 3)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 4)
					{ pitches[count] = count; }
					else if(count % 12 == 5)
					{ pitches[count] = count - 1; }
					else if(count % 12 == 6)
					{ pitches[count] = count - 2; }
					else if(count % 12 == 7)
					{ pitches[count] = count - 3; }
					else if(count % 12 == 8)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 9)
					{ pitches[count] = count; }
					else if(count % 12 == 10)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 11)
					{ pitches[count] = count; }
				}
				pitchesJTextField[count].setText(Integer.toString(pitches[count]));
			}
			if(pitchOption == 0)
			{
				pitchMin = 58;
				pitchMinJSlider.setValue(pitchMin);
				pitchMinJTextField.setText(Integer.toString(pitchMin));
				pitchMax = 79;
				pitchMaxJSlider.setValue(pitchMax);
				pitchMaxJTextField.setText(Integer.toString(pitchMax));
				pitchRange = pitchMax - pitchMin;
			}
		}
		else if(typeOption == 5)
		{
			for(count=0; count<128; count++)
			{
				if(pitchOption == 0)
				{
					// For example, row 62 (remainder 2) becomes 61, row 63 becomes 65, and row 69
					// (remainder 9) becomes 68.
					if(count % 12 == 0)
					{ pitches[count] = count; }
					else if(count % 12 == 1)
					{ pitches[count] = count; }
					else if(count % 12 == 2)
					{ pitches[count] = count - 1; }
					else if(count % 12 == 3)
					{ pitches[count] = count + 2; }
					else if(count % 12 == 4)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 5)
					{ pitches[count] = count; }
					else if(count % 12 == 6)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 7)
					{ pitches[count] = count; }
					else if(count % 12 == 8)
					{ pitches[count] = count; }
					else if(count % 12 == 9)
					{ pitches[count] = count - 1; }
					else if(count % 12 == 10)
					{ pitches[count] = count + 2; }
					else if(count % 12 == 11)
					{ pitches[count] = count + 1; }
				}
				pitchesJTextField[count].setText(Integer.toString(pitches[count]));
			}
			if(pitchOption == 0)
			{
				pitchMin = 58;
				pitchMinJSlider.setValue(pitchMin);
				pitchMinJTextField.setText(Integer.toString(pitchMin));
				pitchMax = 72;
				pitchMaxJSlider.setValue(pitchMax);
				pitchMaxJTextField.setText(Integer.toString(pitchMax));
				pitchRange = pitchMax - pitchMin;
			}
		}
		else if(typeOption == 6)
		{
			for(count=0; count<128; count++)
			{
				if(pitchOption == 0)
				{
					// For example, row 62 (remainder 2) becomes 64, row 68 (remainder 8) becomes
					// 67, and row 69 becomes 67.
					if(count % 12 == 0)
					{ pitches[count] = count; }
					else if(count % 12 == 1)
					{ pitches[count] = count - 1; }
					else if(count % 12 == 2)
					{ pitches[count] = count + 2; }
					else if(count % 12 == 3)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 4)
					{ pitches[count] = count; }
					else if(count % 12 == 5)
					{ pitches[count] = count; }
					else if(count % 12 == 6)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 7)
					{ pitches[count] = count; }
					else if(count % 12 == 8)
					{ pitches[count] = count - 1; }
					else if(count % 12 == 9)
					{ pitches[count] = count - 2; }
					else if(count % 12 == 10)
					{ pitches[count] = count + 1; }
					else if(count % 12 == 11)
					{ pitches[count] = count; }
				}
				pitchesJTextField[count].setText(Integer.toString(pitches[count]));
			}
			if(pitchOption == 0)
			{
				pitchMin = 60;
				pitchMinJSlider.setValue(pitchMin);
				pitchMinJTextField.setText(Integer.toString(pitchMin));
				pitchMax = 73;
				pitchMaxJSlider.setValue(pitchMax);
				pitchMaxJTextField.setText(Integer.toString(pitchMax));
				pitchRange = pitchMax - pitchMin;
			}
		}
	}

	/**
	 * Refreshes every pitch, instrument and percussion field from the stored tables without
	 * changing them. It then restores the normal colours Utils.A1C, Utils.P3C and Utils.A2C on all
	 * buttons and fields, undoing the swapped colours that focusGained applies.
	 */
	protected void resetPitches()
	{
		int count;
		int countCount;

		setPitches(typesJComboBox.getSelectedIndex(), 1);
		setInstruments(1);
		setPercussions(1);
		for(count=0; count<128; count++)
		{
			pitchesJButton[count]
				.setForeground(Utils.A1C);
			pitchesJButton[count]
				.setBackground(Utils.P3C);
			pitchesJTextField[count].setForeground(Utils.A1C);
			pitchesJTextField[count].setBackground(Utils.A2C);
			for(countCount=0; countCount<bankLength[0]; countCount++)
			{
				instrumentsJToggleButton[countCount][count]
					.setForeground(Utils.A1C);
				instrumentsJToggleButton[countCount][count]
					.setBackground(Utils.P3C);
				instrumentsJTextField[countCount][count].setForeground(Utils.A1C);
				instrumentsJTextField[countCount][count].setBackground(Utils.A2C);
			}
			for(countCount=0; countCount<bankLength[1]; countCount++)
			{
				percussionsJToggleButton[countCount][count]
					.setForeground(Utils.A1C);
				percussionsJToggleButton[countCount][count]
					.setBackground(Utils.P3C);
				percussionsJTextField[countCount][count].setForeground(Utils.A1C);
				percussionsJTextField[countCount][count].setBackground(Utils.A2C);
			}
		}
	}

	/**
	 * Option 0 fills every bank with the row number and shows it. Option 1 only rewrites the
	 * fields from the table. Option 2 also deselects every toggle button. Any other value does
	 * nothing.
	 */
	protected void setInstruments(int option)
	{
		int count;
		int countCount;

		if(option == 0)
		{
			for(count=0; count<bankLength[0]; count++)
			{
				for(countCount=0; countCount<128; countCount++)
				{
					instruments[count][countCount] = countCount;
					// From the constructor, with option 0, this sets each field's text to its row
					// number.
					instrumentsJTextField[count][countCount].setText(Integer.toString(instruments[count][countCount]));
				}
			}
		}
		else if(option == 1)
		{
			for(count=0; count<bankLength[0]; count++)
			{
				for(countCount=0; countCount<128; countCount++)
				{
					instrumentsJTextField[count][countCount].setText(Integer.toString(instruments[count][countCount]));
				}
			}
		}
		else if(option == 2)
		{
			for(count=0; count<bankLength[0]; count++)
			{
				for(countCount=0; countCount<128; countCount++)
				{
					instruments[count][countCount] = countCount;
					instrumentsJToggleButton[count][countCount].setSelected(false);
					instrumentsJTextField[count][countCount].setText(Integer.toString(instruments[count][countCount]));
				}
			}
		}
	}

	/**
	 * Same three options as setInstruments, applied to percussions with bankLength[1] banks.
	 */
	protected void setPercussions(int option)
	{
		int count;
		int countCount;

		if(option == 0)
		{
			for(count=0; count<bankLength[1]; count++)
			{
				for(countCount=0; countCount<128; countCount++)
				{
					percussions[count][countCount] = countCount;
					percussionsJTextField[count][countCount].setText(Integer.toString(percussions[count][countCount]));
				}
			}
		}
		else if(option == 1)
		{
			for(count=0; count<bankLength[1]; count++)
			{
				for(countCount=0; countCount<128; countCount++)
				{
					percussionsJTextField[count][countCount].setText(Integer.toString(percussions[count][countCount]));
				}
			}
		}
		else if(option == 2)
		{
			for(count=0; count<bankLength[1]; count++)
			{
				for(countCount=0; countCount<128; countCount++)
				{
					percussions[count][countCount] = countCount;
					percussionsJToggleButton[count][countCount].setSelected(false);
					percussionsJTextField[count][countCount].setText(Integer.toString(percussions[count][countCount]));
				}
			}
		}
	}

	@Override
	public void valueChanged(ListSelectionEvent lse)
	{
		ShortMessage cc7ShortMessage;
		ShortMessage cc10ShortMessage;
		ShortMessage cc0ShortMessage;
		ShortMessage pcShortMessage;
		ShortMessage onShortMessage;
		ShortMessage offShortMessage;
		int index;
		int track;
		int pitch;
		int volume;
		int velocity;
		int panpot;
		int duration;

		// Previews run only while no generation thread exists, once per selection: the events sent
		// while a mouse press still adjusts it are skipped. The synthesizer is opened on demand and
		// closed again once the note has ended.
		if((lse.getSource() == instrumentsJList || lse.getSource() == percussionsJList )
			&& soundThread == null && ! lse.getValueIsAdjusting())
		{
			try
			{
				if(synthesizer == null)
				{
					synthesizer = MidiSystem.getSynthesizer();
				}
				if(synthesizer == null)
				{
					Utils.showErrorMessage(this, "synthesizer device is not supported.");
				}
				else
				{
					if(! synthesizer.isOpen())
					{
						synthesizer.open();
					}
					synthesizerReceiver = synthesizer.getReceiver();

					cc7ShortMessage = new ShortMessage();
					cc10ShortMessage = new ShortMessage();
					cc0ShortMessage = new ShortMessage();
					pcShortMessage = new ShortMessage();
					onShortMessage = new ShortMessage();
					offShortMessage = new ShortMessage();

					// These defaults are overwritten by whichever list branch matches the source
					// below.
					index = instrumentsJList.getSelectedIndex();
					track = 0;
					pitch = 0;
					volume = 0;
					velocity = 0;
					// Pan and duration use the midpoint of their sliders. With the defaults that
					// is 64 and (256 + 512) / 2 = 384 ms.
					panpot = (panpotMin + panpotMax) / 2;
					duration = (durationMin + durationMax) / 2;

					if(lse.getSource() == instrumentsJList)
					{
						index = instrumentsJList.getSelectedIndex();
						track = 0;
						// The instrument preview plays the midpoint pitch on channel 0. With the
						// defaults it plays note (40 + 88) / 2 = 64 at volume and velocity 100.
						pitch = (pitchMin + pitchMax) / 2;
						volume = (volumeMin + volumeMax) / 2;
						velocity = (velocityMin + velocityMax) / 2;
					}
					else if(lse.getSource() == percussionsJList)
					{
						index = percussionsJList.getSelectedIndex();
						// Channel 9 is used for percussion, and the row number itself is the note.
						// For example, row 38 plays note 38 after a program change to 38.
						track = 9;
						pitch = index % 128;
						volume = (volumePercussionMin + volumePercussionMax) / 2;
						velocity = (velocityPercussionMin + velocityPercussionMax) / 2;
					}

					cc7ShortMessage.setMessage(
						ShortMessage.CONTROL_CHANGE, track, 7, volume);
					synthesizerReceiver.send(cc7ShortMessage, -1);

					cc10ShortMessage.setMessage(
						ShortMessage.CONTROL_CHANGE, track, 10, panpot);
					synthesizerReceiver.send(cc10ShortMessage, -1);

					// The bank select value is index / 128 and the program is index % 128. With a
					// single bank, indexes 0..127 always give bank 0.
					cc0ShortMessage.setMessage(
						ShortMessage.CONTROL_CHANGE, track, 0, index / 128);
					synthesizerReceiver.send(cc0ShortMessage, -1);

					pcShortMessage.setMessage(
						ShortMessage.PROGRAM_CHANGE, track, index % 128, 0);
					synthesizerReceiver.send(pcShortMessage, -1);

					onShortMessage.setMessage(
						ShortMessage.NOTE_ON, track, pitch, velocity);
					synthesizerReceiver.send(onShortMessage, -1);

					// The note-off follows after duration milliseconds; sleep holds the thread
					// that delivered the selection event.
					Thread.sleep(duration);

					offShortMessage.setMessage(
						ShortMessage.NOTE_OFF, track, pitch, velocity);
					synthesizerReceiver.send(offShortMessage, -1);

					synthesizerReceiver.close();
					synthesizer.close();
				}
			}
			catch(MidiUnavailableException mue)
			{
				Utils.showErrorMessage(this, mue.getMessage());
			}
			catch(InvalidMidiDataException ime)
			{
				Utils.showErrorMessage(this, ime.getMessage());
			}
			catch(InterruptedException ie)
			{
				Utils.showErrorMessage(this, ie.getMessage());
			}
		}
	}

	/**
	 * While soundThread is null, focusing pitch button n inverts its field's colours and shows a
	 * name plus octave. For example, pitch 61 shows Utils.soundPitchString[1] followed by 5.
	 */
	@Override
	public void focusGained(FocusEvent fe)
	{
		int count;

		if(soundThread == null)
		{
			for(count=0; count<128; count++)
			{
				if(fe.getSource() == pitchesJButton[count])
				{
					pitchesJTextField[count].setForeground(Utils.A2C);
					pitchesJTextField[count].setBackground(Utils.A1C);
					pitchesJTextField[count].setText(
						Utils.soundPitchString[pitches[count] % 12]
						+ (pitches[count] / 12));
				}
			}
		}
	}

	/**
	 * Puts back the normal colours and the numeric value that focusGained replaced.
	 */
	@Override
	public void focusLost(FocusEvent fe)
	{
		int count;

		if(soundThread == null)
		{
			for(count=0; count<128; count++)
			{
				if(fe.getSource() == pitchesJButton[count])
				{
					pitchesJTextField[count].setForeground(Utils.A1C);
					pitchesJTextField[count].setBackground(Utils.A2C);
					pitchesJTextField[count].setText(Integer.toString(pitches[count]));
				}
			}
		}
	}

	/**
	 * Handles every button, combo box, checkbox and text field. Pitch buttons act only while
	 * soundThread is null, and the table text fields are checked for every event. The remaining
	 * sources form one else-if chain, so at most one of those branches runs.
	 */
	@Override
	public void actionPerformed(ActionEvent ae)
	{
		int count;
		int countCount;
		String pitchesString;
		Integer pitchesInteger;
		String instrumentsString;
		Integer instrumentsInteger;
		String percussionsString;
		Integer percussionsInteger;
		String restString;
		Integer restInteger;

		int index;
		ShortMessage cc0ShortMessage;
		ShortMessage cc7ShortMessage;
		ShortMessage cc10ShortMessage;
		ShortMessage pcShortMessage;
		ShortMessage onShortMessage;
		ShortMessage offShortMessage;

		File file;
		String extension;
		boolean saveFlag;
		int[] fileTypes;
		int fileType;
		int returnVal;

		sourceObject = ae.getSource();
		commandString = ae.getActionCommand();

		if(soundThread == null)
		{
			for(count=0; count<128; count++)
			{
				if(sourceObject == pitchesJButton[count])
				{
					try
					{
						if(synthesizer == null)
						{
							synthesizer = MidiSystem.getSynthesizer();
						}
						if(synthesizer == null)
						{
							Utils.showErrorMessage(this, "synthesizer device is not supported.");
						}
						else
						{
							if(! synthesizer.isOpen())
							{
								synthesizer.open();
							}
							synthesizerReceiver = synthesizer.getReceiver();

							cc0ShortMessage = new ShortMessage();
							cc7ShortMessage = new ShortMessage();
							cc10ShortMessage = new ShortMessage();
							pcShortMessage = new ShortMessage();
							onShortMessage = new ShortMessage();
							offShortMessage = new ShortMessage();

							cc7ShortMessage.setMessage(
								ShortMessage.CONTROL_CHANGE, 0, 7,
								(volumeMin + volumeMax) / 2);
							synthesizerReceiver.send(cc7ShortMessage, -1);

							cc10ShortMessage.setMessage(
								ShortMessage.CONTROL_CHANGE, 0, 10,
								(panpotMin + panpotMax) / 2);
							synthesizerReceiver.send(cc10ShortMessage, -1);

							// getSelectedIndex returns -1 when nothing is selected, and 0 is used
							// instead so the bank and program stay valid.
							index = instrumentsJList.getSelectedIndex();
							if(index < 0)
							{
								index = 0;
							}
							cc0ShortMessage.setMessage(
								ShortMessage.CONTROL_CHANGE, 0, 0, index / 128);
							synthesizerReceiver.send(cc0ShortMessage, -1);

							pcShortMessage.setMessage(
								ShortMessage.PROGRAM_CHANGE, 0, index % 128, 0);
							synthesizerReceiver.send(pcShortMessage, -1);

							// Unlike the instrument list preview, this plays the table entry
							// pitches[count] rather than the slider midpoint, using the instrument
							// currently selected in the list.
							onShortMessage.setMessage(
								ShortMessage.NOTE_ON, 0, pitches[count],
								(velocityMin + velocityMax) / 2);
							synthesizerReceiver.send(onShortMessage, -1);

							Thread.sleep((durationMin + durationMax) / 2);

							offShortMessage.setMessage(
								ShortMessage.NOTE_OFF, 0, pitches[count],
								(velocityMin + velocityMax) / 2);
							synthesizerReceiver.send(offShortMessage, -1);

							synthesizerReceiver.close();
							synthesizer.close();
						}
					}
					catch(MidiUnavailableException mue)
					{
						Utils.showErrorMessage(this, mue.getMessage());
					}
					catch(InvalidMidiDataException ime)
					{
						Utils.showErrorMessage(this, ime.getMessage());
					}
					catch(InterruptedException ie)
					{
						Utils.showErrorMessage(this, ie.getMessage());
					}

					// The button and field get their normal look back, and the field shows the
					// number again even if focusGained replaced it with a name.
					pitchesJButton[count]
					.setForeground(Utils.A1C);
					pitchesJButton[count]
					.setBackground(Utils.P3C);
					pitchesJTextField[count].setForeground(Utils.A1C);
					pitchesJTextField[count].setBackground(Utils.A2C);
					pitchesJTextField[count].setText(Integer.toString(pitches[count]));
				}
			}
		}

		// The text fields are not gated by soundThread, so edits made during generation go
		// straight into the tables.
		for(count=0; count<pitchesJTextField.length; count++)
		{
			if(sourceObject == pitchesJTextField[count])
			{
				pitchesString = pitchesJTextField[count].getText();
				try
				{
					pitchesInteger = Integer.valueOf(pitchesString);
					// Only 0..127 is stored. "130" warns and keeps the old value, and "abc" raises
					// NumberFormatException and warns.
					if(pitchesInteger.intValue() >= 0 && pitchesInteger.intValue() < 128)
					{
						pitches[count] = pitchesInteger;
						mainJFrame.statusJToolBar.drawStatus(805);
					}
					else
					{
						Utils.showWarningMessage(this, "入力できるのは「 0 ～ 127 」の範囲の整数です。");
					}
				}
				catch(NumberFormatException nfe)
				{
					Utils.showWarningMessage(this, nfe.getMessage() + "\n" + "「整数でない数字」か「文字」を入力しようとしました。");
				}
				// The field is always rewritten from the table, so rejected input disappears and
				// "007" shows as "7".
				pitchesJTextField[count].setText(Integer.toString(pitches[count]));
			}
		}

		// Instrument and percussion fields follow the same rule, 0..127, and always refresh from
		// the table.
		for(count=0; count<bankLength[0]; count++)
		{
			for(countCount=0; countCount<128; countCount++)
			{
				if(sourceObject == instrumentsJTextField[count][countCount])
				{
					instrumentsString = instrumentsJTextField[count][countCount].getText();
					try
					{
						instrumentsInteger = Integer.valueOf(instrumentsString);
						if(instrumentsInteger.intValue() >= 0 && instrumentsInteger.intValue() < 128)
						{
							instruments[count][countCount] = instrumentsInteger;
							mainJFrame.statusJToolBar.drawStatus(805);
						}
						else
						{
							Utils.showWarningMessage(this, "入力できるのは「 0 ～ 127 」の範囲の整数です。");
						}
					}
					catch(NumberFormatException nfe)
					{
						Utils.showWarningMessage(this, nfe.getMessage() + "\n" + "「整数でない数字」か「文字」を入力しようとしました。");
					}
					instrumentsJTextField[count][countCount].setText(Integer.toString(instruments[count][countCount]));
				}
			}
		}

		for(count=0; count<bankLength[1]; count++)
		{
			for(countCount=0; countCount<128; countCount++)
			{
				if(sourceObject == percussionsJTextField[count][countCount])
				{
					percussionsString = percussionsJTextField[count][countCount].getText();
					try
					{
						percussionsInteger = Integer.valueOf(percussionsString);
						if(percussionsInteger.intValue() >= 0 && percussionsInteger.intValue() < 128)
						{
							percussions[count][countCount] = percussionsInteger;
							mainJFrame.statusJToolBar.drawStatus(805);
						}
						else
						{
							Utils.showWarningMessage(this, "入力できるのは「 0 ～ 127 」の範囲の整数です。");
						}
					}
					catch(NumberFormatException nfe)
					{
						Utils.showWarningMessage(this, nfe.getMessage() + "\n" + "「整数でない数字」か「文字」を入力しようとしました。");
					}
					percussionsJTextField[count][countCount].setText(Integer.toString(percussions[count][countCount]));
				}
			}
		}

		if(sourceObject == saveJButton)
		{
			// The chooser's starting directory comes from mainJFrame.toolSoundPathString. Any
			// exception from that step is shown, and the chooser is still used.
			if(saveSequenceJFileChooser == null)
			{
				saveSequenceJFileChooser = new JFileChooser();
				saveSequenceJFileChooser.setDialogTitle("JFractal - シーケンスの保存（Midi ファイル）");
				saveSequenceJFileChooser.addChoosableFileFilter(new OriginalFileFilter(10));
				saveSequenceJFileChooser.setAccessory(new ImagePreview(mainJFrame, saveSequenceJFileChooser));
				try
				{
					saveSequenceJFileChooser.setCurrentDirectory(new File(mainJFrame.toolSoundPathString));
				}
				catch(SecurityException se)
				{ Utils.showErrorMessage(this, se.getMessage()); }
				catch(NullPointerException npe)
				{ Utils.showErrorMessage(this, npe.getMessage()); }
				catch(IllegalArgumentException iae)
				{ Utils.showErrorMessage(this, iae.getMessage()); }
			}
			// Only a successful write or Cancel leaves this loop. A declined overwrite, or a
			// failed write, opens the chooser again.
			while(true)
			{
				try
				{
					returnVal = saveSequenceJFileChooser.showSaveDialog(this);
				}
				catch(HeadlessException he)
				{
					Utils.showErrorMessage(this, he.getMessage());
					returnVal = JFileChooser.ERROR_OPTION;
				}
				if(returnVal == JFileChooser.APPROVE_OPTION)
				{
					try
					{
						file = saveSequenceJFileChooser.getSelectedFile();
						extension = Utils.getExtension(file);
						// If Utils.getExtension reports anything other than mid, ".mid" is
						// appended to the whole chosen name, in the same directory.
						if(! extension.equals("mid"))
						{
							file = new File(file.getParentFile(),
								file.getName() + ".mid");
						}

						saveFlag = true;
						if(file.exists())
						{
							if(Utils.showQuestionMessage(this, "同じ名前のファイル「" + file.getName() + "」がすでに存在します！\nこのファイルを上書きしますか？") != JOptionPane.YES_OPTION)
							{
								saveFlag = false;
							}
						}

						if(saveFlag)
						{
							// Uses the first type in MidiSystem.getMidiFileTypes() that supports
							// this sequence, and falls back to 0 if none does.
							fileType = 0;
							fileTypes = MidiSystem.getMidiFileTypes();
							for(count=0; count<fileTypes.length; count++)
							{
								if(MidiSystem.isFileTypeSupported(
									fileTypes[count], sequence))
								{
									fileType = fileTypes[count];
									break;
								}
							}
							MidiSystem.write(sequence, fileType, file);
							mainJFrame.statusJToolBar.drawStatus(650);
							return;
						}
					}
					catch(SecurityException se)
					{ Utils.showErrorMessage(this, se.getMessage()); }
					catch(IOException ioe)
					{ Utils.showErrorMessage(this, ioe.getMessage()); }
				}
				else if(returnVal == JFileChooser.CANCEL_OPTION)
				{
					mainJFrame.statusJToolBar.drawStatus(651);
					return;
				}
			}
		}
		else if(sourceObject == startSoundJButton)
		{
			// A new SoundThread with mode 0 is created only when none exists, and then started.
			if(soundThread == null)
			{ soundThread = new SoundThread(this, 0); }
			soundThread.start();

			if(soundDirectionOption == 0 || soundDirectionOption == 1)
			{
				setMainJPanel("位置 - 醸成及び録音（方向：Ｘ軸、単位：dot）", 
					"サウンドの醸成を開始しました！", 
					0, W_W, 4, W_W / 8, W_W / 8, jMin);
			}
			else if(soundDirectionOption == 2 || soundDirectionOption == 3)
			{
				setMainJPanel("位置 - 醸成及び録音（方向：Ｙ軸、単位：dot）", 
					"サウンドの醸成を開始しました！", 
					0, W_H, 4, W_H / 6, W_H / 6, kMin);
			}
			// While generation runs, the main slider moves the position. Direction and reset are
			// locked, and so is the device choice, because the slider and panel assume a fixed
			// axis.
			mainJSlider.setEnabled(true);
			repaint();
			pack();
			saveJButton.setEnabled(false);
			startSoundJButton.setEnabled(false);
			stopSoundJButton.setEnabled(true);
			recordingJToggleButton.setEnabled(true);
			startPlayJButton.setEnabled(false);
			stopPlayJButton.setEnabled(false);
			directionJComboBox.setEnabled(false);
			resetJButton.setEnabled(false);
			midiDeviceJComboBox.setEnabled(false);
		}
		else if(sourceObject == stopSoundJButton)
		{
			// A recording in progress is stopped before stopSound.
			if(soundThread != null)
			{
				if(soundThread.sequencer != null
					&& soundThread.sequencer.isRecording())
				{
					soundThread.sequencer.stopRecording();
				}
				soundThread.stopSound();
				// Clearing soundThread makes previews, focus name display and the idle slider
				// behaviour available again.
				soundThread = null;
			}
			mainJProgressBar.setString("サウンドの醸成を終了しました！");
			mainJProgressBar.setValue(0);
			mainJSlider.setValue(0);
			mainJSlider.setEnabled(false);
			// Save and play become available only if a sequence now exists.
			saveJButton.setEnabled(sequence != null);
			startSoundJButton.setEnabled(true);
			stopSoundJButton.setEnabled(false);
			recordingJToggleButton.setEnabled(false);
			recordingJToggleButton.setSelected(false);
			startPlayJButton.setEnabled(sequence != null);
			stopPlayJButton.setEnabled(false);
			directionJComboBox.setEnabled(true);
			resetJButton.setEnabled(true);
			midiDeviceJComboBox.setEnabled(true);

			// Undoes any colours or note names left on the pitch grid during generation.
			resetPitches();
		}
		else if(sourceObject == recordingJToggleButton)
		{
			// This branch reads soundThread, which the recording toggle only reaches while enabled
			// between start and stop. The first press calls startRecording on the thread when it
			// has no sequencer yet. Later presses reuse that sequencer.
			if(recordingJToggleButton.isSelected())
			{
				if(soundThread.sequencer == null)
				{
					soundThread.startRecording();
				}
				else
				{
					soundThread.sequencer.startRecording();
				}
				Utils.showInformationMessage(this, "サウンドの録音を開始しました！");
				mainJFrame.statusJToolBar.drawStatus(802);
			}
			else
			{
				soundThread.sequencer.stopRecording();
				Utils.showInformationMessage(this, "サウンドの録音を終了しました！");
				mainJFrame.statusJToolBar.drawStatus(803);
			}
		}
		else if(sourceObject == startPlayJButton)
		{
			// The listener is off while playback starts, so slider changes made meanwhile do not
			// reach stateChanged. It is attached again after the slider is enabled.
			mainJSlider.removeChangeListener(this);

			repaint();
			if(soundPlayThread == null)
			{
				soundPlayThread = new SoundThread(this, 1);
			}
			soundPlayThread.start();
			mainJSlider.setEnabled(true);
			mainJSlider.addChangeListener(this);
			pack();
			saveJButton.setEnabled(true);
			startSoundJButton.setEnabled(false);
			stopSoundJButton.setEnabled(false);
			recordingJToggleButton.setEnabled(false);
			startPlayJButton.setEnabled(false);
			stopPlayJButton.setEnabled(true);
			midiDeviceJComboBox.setEnabled(false);

			mainJFrame.statusJToolBar.drawStatus(804);
		}
		else if(sourceObject == stopPlayJButton)
		{
			if(soundPlayThread != null)
			{
				// stopPlay is called only while the sequencer is still running, but
				// soundPlayThread is cleared either way.
				if(soundPlayThread.sequencer.isRunning())
				{
					soundPlayThread.stopPlay();
				}
				soundPlayThread = null;
			}
			mainJProgressBar.setValue(0);
			mainJProgressBar.setString("録音したサウンドの再生を終了しました！");
			mainJSlider.setValue(0);
			mainJSlider.setEnabled(false);
			saveJButton.setEnabled(true);
			startSoundJButton.setEnabled(true);
			stopSoundJButton.setEnabled(false);
			recordingJToggleButton.setEnabled(false);
			startPlayJButton.setEnabled(true);
			stopPlayJButton.setEnabled(false);
			midiDeviceJComboBox.setEnabled(true);

			mainJFrame.statusJToolBar.drawStatus(805);
		}
		else if(sourceObject == soundsJComboBox)
		{
			// Index 0..14 gives 1..15 sounds. Picking a count by hand does not untick
			// soundsJCheckBox, so a later init() with the box ticked restores colsDefault.
			cols = soundsJComboBox.getSelectedIndex() + 1;
			// The new arrays are zero-filled and sized to the new cols.
			pitch_old = new int[cols];
			bank_old = new int[cols];
			instrument_old = new int[cols];
			setMainTitle();
			mainJFrame.statusJToolBar.drawStatus(805);
		}
		else if(sourceObject == soundsJCheckBox)
		{
			// Only ticking the box acts. Unticking leaves the current cols in place.
			if(soundsJCheckBox.isSelected())
			{
				cols = colsDefault;
				soundsJComboBox.setSelectedIndex(cols - 1);
				pitch_old = new int[cols];
				bank_old = new int[cols];
				instrument_old = new int[cols];
				setMainTitle();
				mainJFrame.statusJToolBar.drawStatus(805);
			}
		}
		else if(sourceObject == lineShiftJComboBox)
		{
			// Index 0..15 gives 1..16 lines.
			lineShift = lineShiftJComboBox.getSelectedIndex() + 1;
			setMainTitle();
			mainJFrame.statusJToolBar.drawStatus(805);
		}
		else if(sourceObject == directionJComboBox)
		{
			// The position panel is switched to the matching axis with jMin or kMin as its value.
			// Because directions 1 and 3 share an axis with 0 and 2, only the progress text
			// differs between them.
			soundDirectionOption = directionJComboBox.getSelectedIndex();
			if(soundDirectionOption == 0 || soundDirectionOption == 1)
			{
				setMainJPanel("位置 - 醸成及び録音（方向：Ｘ軸、単位：dot）", 
					"サウンド醸成の方向を " + directionJComboBox.getSelectedItem() + " へ変更しました！", 
					0, W_W, 4, W_W / 8, W_W / 8, jMin);
			}
			else if(soundDirectionOption == 2 || soundDirectionOption == 3)
			{
				setMainJPanel("位置 - 醸成及び録音（方向：Ｙ軸、単位：dot）", 
					"サウンド醸成の方向を " + directionJComboBox.getSelectedItem() + " へ変更しました！", 
					0, W_H, 4, W_H / 6, W_H / 6, kMin);
			}
			repaint();
			mainJFrame.statusJToolBar.drawStatus(805);
		}
		else if(sourceObject == typesJComboBox)
		{
			// pitchOption 0 rebuilds the whole table for the new type and resets the pitch range.
			setPitches(typesJComboBox.getSelectedIndex(), 0);
			mainJFrame.statusJToolBar.drawStatus(805);
		}
		else if(sourceObject == restJTextField
			|| sourceObject == restJButton)
		{
			restString = restJTextField.getText();
			try
			{
				restInteger = Integer.valueOf(restString);
				// Values below 2 are rejected. For example, "1" warns and "8" sets rest to 8,
				// after which the field is rewritten with the stored value.
				if(restInteger.intValue() >= 2)
				{
					rest = restInteger;
					mainJFrame.statusJToolBar.drawStatus(805);
				}
				else
				{
					Utils.showWarningMessage(this, "入力できるのは「 2 」以上の整数です。");
				}
			}
			catch(NumberFormatException nfe)
			{
				Utils.showWarningMessage(this, nfe.getMessage() + "\n" + "「整数でない数字」か「文字」を入力しようとしました。");
			}
			restJTextField.setText(Integer.toString(rest));
			mainJFrame.statusJToolBar.drawStatus(805);
		}
		else if(sourceObject == percussionJCheckBox)
		{
			// Only the title changes here. col9 is read from the box in setMainTitle.
			setMainTitle();
			mainJFrame.statusJToolBar.drawStatus(805);
		}
		else if(sourceObject == resetJButton)
		{
			// Reset restores colsDefault and ticks soundsJCheckBox again, so cols goes back to being
			// derived from the colour table.
			cols = colsDefault;
			pitch_old = new int[cols];
			bank_old = new int[cols];
			instrument_old = new int[cols];
			// Selecting the combo fires its action branch, which sets the same cols again.
			// setSelected on the checkbox fires no action event, so the checkbox branch does not
			// run.
			soundsJComboBox.setSelectedIndex(cols - 1);
			soundsJCheckBox.setSelected(true);
			lineShift = 1;
			// The direction combo's action event sets its own panel text first. The explicit
			// setMainJPanel call below then replaces it with the reset message.
			lineShiftJComboBox.setSelectedIndex(0);
			soundDirectionOption = 0;
			directionJComboBox.setSelectedIndex(0);
			setMainJPanel("位置 - 醸成及び録音（方向：Ｘ軸、単位：dot）", 
				"すべての設定を初期値に戻しました！", 
				0, W_W, 4, W_W / 8, W_W / 8, jMin);
			// setPitches(0, 0) runs before typesJComboBox.setSelectedIndex(0). The combo box's
			// action event then builds type 0 once more.
			setPitches(0, 0);
			typesJComboBox.setSelectedIndex(0);
			rest = restDefault;
			restJTextField.setText(Integer.toString(rest));
			// setSelected fires no action event, so the title is refreshed by the explicit
			// setMainTitle call further down.
			percussionJCheckBox.setSelected(false);

			// Each setValue fires stateChanged, which updates the fields and ranges. Min is set
			// before max in every pair, so the pair always ends at its default values.
			volumeMinJSlider.setValue(volumeMinDefault);
			volumeMaxJSlider.setValue(volumeMaxDefault);
			volumePercussionMinJSlider.setValue(volumePercussionMinDefault);
			volumePercussionMaxJSlider.setValue(volumePercussionMaxDefault);
			velocityMinJSlider.setValue(velocityMinDefault);
			velocityMaxJSlider.setValue(velocityMaxDefault);
			velocityPercussionMinJSlider.setValue(velocityPercussionMinDefault);
			velocityPercussionMaxJSlider.setValue(velocityPercussionMaxDefault);
			pitchMinJSlider.setValue(pitchMinDefault);
			pitchMaxJSlider.setValue(pitchMaxDefault);
			panpotMinJSlider.setValue(panpotMinDefault);
			panpotMaxJSlider.setValue(panpotMaxDefault);
			durationMinJSlider.setValue(durationMinDefault);
			durationMaxJSlider.setValue(durationMaxDefault);
			intervalMinJSlider.setValue(intervalMinDefault);
			intervalMaxJSlider.setValue(intervalMaxDefault);

			// If the selection actually changes, valueChanged receives the event and plays a
			// preview note, provided soundThread is null.
			instrumentsJList.setSelectedIndex(0);
			// Option 2 resets every program to its row number and deselects all toggles, before
			// the default toggle is selected again.
			setInstruments(2);
			instrumentsJToggleButton[0][0].setSelected(true);
			percussionsJList.setSelectedIndex(0);
			setPercussions(2);
			percussionsJToggleButton[0][27].setSelected(true);
			setMainTitle();

			repaint();
			mainJFrame.statusJToolBar.drawStatus(805);
		}
		else if(sourceObject == exitJButton
			|| sourceObject == mainJFrame.mainJMenuBar.toolSoundExit)
		{
			// This branch is also reached from mainJFrame.mainJMenuBar.toolSoundExit. It stops
			// generation, recording and playback, closes the synthesizer, and hides the dialog. It
			// then redraws the W_W × W_H rectangle at (SCW, SCH) from tmpImage through mainJFrame.g
			// and mainJFrame.offg.
			mainJFrame.soundFlag = false;
			mainJFrame.menuSet(2);
			if(soundThread != null)
			{
				soundThread.stopSound();
				soundThread = null;
			}
			if(soundRecordThread != null)
			{
				soundRecordThread.stopRecording();
				soundRecordThread = null;
			}
			if(soundPlayThread != null)
			{
				soundPlayThread.stopPlay();
				soundPlayThread = null;
			}
			// The synthesizer is closed but kept, and previews reopen it because isOpen() is then
			// false.
			if(synthesizer != null)
			{
				synthesizer.close();
			}
			setVisible(false);
			mainJFrame.g.drawImage(tmpImage, SCW, SCH, SCW + W_W, SCH + W_H, SCW, SCH, SCW + W_W, SCH + W_H, this);
			mainJFrame.offg.drawImage(tmpImage, SCW, SCH, SCW + W_W, SCH + W_H, SCW, SCH, SCW + W_W, SCH + W_H, this);
			mainJFrame.mainThreadOption = 2;
			mainJFrame.statusJToolBar.drawStatus(809);
		}
	}

	/**
	 * For the main slider, moves the position while soundThread exists, or seeks playback while
	 * soundPlayThread exists. For each setting slider it clamps 128 to 127, copies the value and
	 * mirrors it in the text field, and pushes the other end of its pair so that min never exceeds
	 * max.
	 */
	@Override
	public void stateChanged(ChangeEvent ce)
	{
		int j0;
		int k0;
		int volumePercussionMin0;
		int volumePercussionMax0;
		int volumeMin0;
		int volumeMax0;
		int velocityMin0;
		int velocityMax0;
		int velocityPercussionMin0;
		int velocityPercussionMax0;
		int pitchMin0;
		int pitchMax0;
		int panpotMin0;
		int panpotMax0;

		if(ce.getSource() == mainJSlider)
		{
			if(soundThread != null)
			{
				if(soundDirectionOption == 0 || soundDirectionOption == 1)
				{
					// The slider value v maps to (v - 1) / i. For example, with i 2, value 101
					// gives 50. Value 0 with i 1 gives -1, which is clamped to jMin.
					j0 = (mainJSlider.getValue() - 1) / i;
					if(j0 < jMin || j0 >= jMax)
					{
						if(j0 < jMin)
						{
							j0 = jMin;
						}
						else if(j0 >= jMax)
						{
							j0 = jMax - 1;
						}
						if(! mainJSliderRepaintFlag)
						{
							mainJSliderRepaintFlag = true;
						}
					}
					j = j0;
					if(soundDirectionOption == 0)
					{
						k = kMin;
					}
					else if(soundDirectionOption == 1)
					{
						k = kMax - 1;
					}
					// Writing j * i + 1 puts the bar back on the first value of that step. For
					// example, j 50 with i 2 gives 101.
					mainJProgressBar.setValue(j * i + 1);
					mainJFrame.pictureJPanel.repaint();
				}
				else if(soundDirectionOption == 2 || soundDirectionOption == 3)
				{
					k0 = (mainJSlider.getValue() - 1) / i;
					if(k0 < kMin || k0 >= kMax)
					{
						if(k0 < kMin)
						{
							k0 = kMin;
						}
						else if(k0 >= kMax)
						{
							k0 = kMax - 1;
						}
						if(! mainJSliderRepaintFlag)
						{
							mainJSliderRepaintFlag = true;
						}
					}
					k = k0;
					if(soundDirectionOption == 2)
					{
						j = jMin;
					}
					else if(soundDirectionOption == 3)
					{
						j = jMax - 1;
					}
					mainJProgressBar.setValue(k * i + 1);
					mainJFrame.pictureJPanel.repaint();
				}
				setMainJProgressBarString(W_W, W_H, j, k, i, soundDirectionOption);
				// The progress text is refreshed after either axis moves, and jkFlag records that
				// the position was set from the slider.
				jkFlag = true;
			}
			else if(soundPlayThread != null && Thread.currentThread() != soundPlayThread)
			{
				// During playback the slider counts whole seconds; the replay thread's own updates
				// are not seeks. The sequencer is stopped before seeking and restarted afterwards.
				// The progress bar and the slider are then set from the position the sequencer
				// actually reports, not from the requested one.
				soundPlayThread.sequencer.stop();
				soundPlayThread.sequencer.setMicrosecondPosition(
					mainJSlider.getValue() * 1000000L);
				setMainJProgressBarString(
					soundPlayThread.sequencer.getMicrosecondLength(),
					soundPlayThread.sequencer.getMicrosecondPosition());
				mainJProgressBar.setValue((int)(
					soundPlayThread.sequencer.getMicrosecondPosition() / 1000000));
				mainJSlider.setValue((int)(
					soundPlayThread.sequencer.getMicrosecondPosition() / 1000000));
				soundPlayThread.sequencer.start();
			}
		}
		else if(ce.getSource() == volumePercussionMinJSlider)
		{
			// setValue(127) fires stateChanged again for this slider. That nested call stores 127
			// and finds no clamping to do.
			volumePercussionMin0 = volumePercussionMinJSlider.getValue();
			if(volumePercussionMin0 == 128)
			{
				volumePercussionMin0 = 127;
				volumePercussionMinJSlider.setValue(volumePercussionMin0);
			}
			volumePercussionMin = volumePercussionMin0;
			volumePercussionMinJTextField.setText(Integer.toString(volumePercussionMin));
			// Raising the max slider fires its own branch, which finds min equal to max and leaves
			// both as they are.
			if(volumePercussionMin > volumePercussionMax)
			{
				volumePercussionMax = volumePercussionMin;
				volumePercussionMaxJSlider.setValue(volumePercussionMax);
			}
			volumePercussionRange = volumePercussionMax - volumePercussionMin;
		}
		else if(ce.getSource() == volumePercussionMaxJSlider)
		{
			volumePercussionMax0 = volumePercussionMaxJSlider.getValue();
			if(volumePercussionMax0 == 128)
			{
				volumePercussionMax0 = 127;
				volumePercussionMaxJSlider.setValue(volumePercussionMax0);
			}
			volumePercussionMax = volumePercussionMax0;
			volumePercussionMaxJTextField.setText(Integer.toString(volumePercussionMax));
			// Lowering the min slider fires its branch, which sees min not above max and stops
			// there.
			if(volumePercussionMin >= volumePercussionMax)
			{
				volumePercussionMin = volumePercussionMax;
				volumePercussionMinJSlider.setValue(volumePercussionMin);
			}
			volumePercussionRange = volumePercussionMax - volumePercussionMin;
		}
		else if(ce.getSource() == volumeMinJSlider)
		{
			volumeMin0 = volumeMinJSlider.getValue();
			if(volumeMin0 == 128)
			{
				volumeMin0 = 127;
				volumeMinJSlider.setValue(volumeMin0);
			}
			volumeMin = volumeMin0;
			volumeMinJTextField.setText(Integer.toString(volumeMin));
			if(volumeMin > volumeMax)
			{
				volumeMax = volumeMin;
				volumeMaxJSlider.setValue(volumeMax);
			}
			volumeRange = volumeMax - volumeMin;
		}
		else if(ce.getSource() == volumeMaxJSlider)
		{
			volumeMax0 = volumeMaxJSlider.getValue();
			if(volumeMax0 == 128)
			{
				volumeMax0 = 127;
				volumeMaxJSlider.setValue(volumeMax0);
			}
			volumeMax = volumeMax0;
			volumeMaxJTextField.setText(Integer.toString(volumeMax));
			if(volumeMin >= volumeMax)
			{
				volumeMin = volumeMax;
				volumeMinJSlider.setValue(volumeMin);
			}
			volumeRange = volumeMax - volumeMin;
		}
		else if(ce.getSource() == velocityMinJSlider)
		{
			velocityMin0 = velocityMinJSlider.getValue();
			if(velocityMin0 == 128)
			{
				velocityMin0 = 127;
				velocityMinJSlider.setValue(velocityMin0);
			}
			velocityMin = velocityMin0;
			velocityMinJTextField.setText(Integer.toString(velocityMin));
			if(velocityMin > velocityMax)
			{
				velocityMax = velocityMin;
				velocityMaxJSlider.setValue(velocityMax);
			}
			velocityRange = velocityMax - velocityMin;
		}
		else if(ce.getSource() == velocityMaxJSlider)
		{
			velocityMax0 = velocityMaxJSlider.getValue();
			if(velocityMax0 == 128)
			{
				velocityMax0 = 127;
				velocityMaxJSlider.setValue(velocityMax0);
			}
			velocityMax = velocityMax0;
			velocityMaxJTextField.setText(Integer.toString(velocityMax));
			if(velocityMin >= velocityMax)
			{
				velocityMin = velocityMax;
				velocityMinJSlider.setValue(velocityMin);
			}
			velocityRange = velocityMax - velocityMin;
		}
		else if(ce.getSource() == pitchMinJSlider)
		{
			pitchMin0 = pitchMinJSlider.getValue();
			if(pitchMin0 == 128)
			{
				pitchMin0 = 127;
				pitchMinJSlider.setValue(pitchMin0);
			}
			pitchMin = pitchMin0;
			pitchMinJTextField.setText(Integer.toString(pitchMin));
			if(pitchMin > pitchMax)
			{
				pitchMax = pitchMin;
				pitchMaxJSlider.setValue(pitchMax);
			}
			pitchRange = pitchMax - pitchMin;
		}
		else if(ce.getSource() == pitchMaxJSlider)
		{
			pitchMax0 = pitchMaxJSlider.getValue();
			if(pitchMax0 == 128)
			{
				pitchMax0 = 127;
				pitchMaxJSlider.setValue(pitchMax0);
			}
			pitchMax = pitchMax0;
			pitchMaxJTextField.setText(Integer.toString(pitchMax));
			if(pitchMin > pitchMax)
			{
				pitchMin = pitchMax;
				pitchMinJSlider.setValue(pitchMin);
			}
			pitchRange = pitchMax - pitchMin;
		}
		else if (ce.getSource() == durationMinJSlider)
		{
			// Duration and interval sliders top out at 4096, so no clamp is applied, only the
			// ordering of the pair.
			durationMin = durationMinJSlider.getValue();
			durationMinJTextField.setText(Integer.toString(durationMin));
			if(durationMin > durationMax)
			{
				durationMax = durationMin;
				durationMaxJSlider.setValue(durationMax);
			}
			durationRange = durationMax - durationMin;
		}
		else if (ce.getSource() == durationMaxJSlider)
		{
			durationMax = durationMaxJSlider.getValue();
			durationMaxJTextField.setText(Integer.toString(durationMax));
			if(durationMin > durationMax)
			{
				durationMin = durationMax;
				durationMinJSlider.setValue(durationMin);
			}
			durationRange = durationMax - durationMin;
		}
		else if (ce.getSource() == intervalMinJSlider)
		{
			intervalMin = intervalMinJSlider.getValue();
			intervalMinJTextField.setText(Integer.toString(intervalMin));
			if(intervalMin > intervalMax)
			{
				intervalMax = intervalMin;
				intervalMaxJSlider.setValue(intervalMax);
			}
			intervalRange = intervalMax - intervalMin;
		}
		else if (ce.getSource() == intervalMaxJSlider)
		{
			intervalMax = intervalMaxJSlider.getValue();
			intervalMaxJTextField.setText(Integer.toString(intervalMax));
			if(intervalMin > intervalMax)
			{
				intervalMin = intervalMax;
				intervalMinJSlider.setValue(intervalMin);
			}
			intervalRange = intervalMax - intervalMin;
		}
		else if(ce.getSource() == velocityPercussionMinJSlider)
		{
			velocityPercussionMin0 = velocityPercussionMinJSlider.getValue();
			if(velocityPercussionMin0 == 128)
			{
				velocityPercussionMin0 = 127;
				velocityPercussionMinJSlider.setValue(velocityPercussionMin0);
			}
			velocityPercussionMin = velocityPercussionMin0;
			velocityPercussionMinJTextField.setText(Integer.toString(velocityPercussionMin));
			if(velocityPercussionMin > velocityPercussionMax)
			{
				velocityPercussionMax = velocityPercussionMin;
				velocityPercussionMaxJSlider.setValue(velocityPercussionMax);
			}
			velocityPercussionRange = velocityPercussionMax - velocityPercussionMin;
		}
		else if((ce.getSource() == velocityPercussionMaxJSlider))
		{
			velocityPercussionMax0 = velocityPercussionMaxJSlider.getValue();
			if(velocityPercussionMax0 == 128)
			{
				velocityPercussionMax0 = 127;
				velocityPercussionMaxJSlider.setValue(velocityPercussionMax0);
			}
			velocityPercussionMax = velocityPercussionMax0;
			velocityPercussionMaxJTextField.setText(Integer.toString(velocityPercussionMax));
			if(velocityPercussionMin >= velocityPercussionMax)
			{
				velocityPercussionMin = velocityPercussionMax;
				velocityPercussionMinJSlider.setValue(velocityPercussionMin);
			}
			velocityPercussionRange = velocityPercussionMax - velocityPercussionMin;
		}
		else if (ce.getSource() == panpotMinJSlider)
		{
			panpotMin0 = panpotMinJSlider.getValue();
			if(panpotMin0 == 128)
			{
				panpotMin0 = 127;
				panpotMinJSlider.setValue(panpotMin0);
			}
			panpotMin = panpotMin0;
			panpotMinJTextField.setText(Integer.toString(panpotMin));
			if(panpotMin > panpotMax)
			{
				panpotMax = panpotMin;
				panpotMaxJSlider.setValue(panpotMax);
			}
			panpotRange = panpotMax - panpotMin;
		}
		else if(ce.getSource() == panpotMaxJSlider)
		{
			panpotMax0 = panpotMaxJSlider.getValue();
			if(panpotMax0 == 128)
			{
				panpotMax0 = 127;
				panpotMaxJSlider.setValue(panpotMax0);
			}
			panpotMax = panpotMax0;
			panpotMaxJTextField.setText(Integer.toString(panpotMax));
			if(panpotMin >= panpotMax)
			{
				panpotMin = panpotMax;
				panpotMinJSlider.setValue(panpotMin);
			}
			panpotRange = panpotMax - panpotMin;
		}
	}

	/**
	 * Required by WindowListener. Of these handlers, only windowClosing does anything.
	 */
	@Override
	public void windowOpened(WindowEvent we)
	{
	}

	/**
	 * Runs the same shutdown as the exit button, stopping threads, closing the synthesizer, hiding
	 * the dialog and restoring the image area. It also calls resetPitches, which the exit button
	 * branch does not.
	 */
	@Override
	public void windowClosing(WindowEvent we)
	{
		if(we.getComponent() == this)
		{
			mainJFrame.soundFlag = false;
			mainJFrame.menuSet(2);
			if(soundThread != null)
			{
				soundThread.stopSound();
				soundThread = null;
			}
			if(soundRecordThread != null)
			{
				soundRecordThread.stopRecording();
				soundRecordThread = null;
			}
			if(soundPlayThread != null)
			{
				soundPlayThread.stopPlay();
				soundPlayThread = null;
			}
			if(synthesizer != null)
			{
				synthesizer.close();
			}
			resetPitches();
			setVisible(false);
			mainJFrame.g.drawImage(tmpImage, SCW, SCH, SCW + W_W, SCH + W_H, SCW, SCH, SCW + W_W, SCH + W_H, this);
			mainJFrame.offg.drawImage(tmpImage, SCW, SCH, SCW + W_W, SCH + W_H, SCW, SCH, SCW + W_W, SCH + W_H, this);
			mainJFrame.mainThreadOption = 2;
			mainJFrame.statusJToolBar.drawStatus(809);
		}
	}

	@Override
	public void windowClosed(WindowEvent e)
	{
	}

	@Override
	public void windowIconified(WindowEvent e)
	{
	}

	@Override
	public void windowDeiconified(WindowEvent e)
	{
	}

	@Override
	public void windowActivated(WindowEvent e)
	{
	}

	@Override
	public void windowDeactivated(WindowEvent e)
	{
	}

	/**
	 * Only SELECTED events update midiDeviceNumber, so the DESELECTED event that comes with each
	 * change is ignored.
	 */
	@Override
	public void itemStateChanged(ItemEvent e)
	{
		if(e.getItemSelectable() == midiDeviceJComboBox)
		{
			if(e.getStateChange() == ItemEvent.SELECTED)
			{
				midiDeviceNumber = midiDeviceJComboBox.getSelectedIndex();
			}
		}
	}
}
