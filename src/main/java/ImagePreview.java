/*
 * Provides an accessory panel for a JFileChooser that previews the selected file as a thumbnail
 * and, depending on which constructor builds it, adds controls for JPEG quality, a save or load
 * check box, the picture format, colour and shape options, or two sliders that place a data
 * rectangle on the main frame's picture. Every constructor registers the panel as a property
 * listener on the chooser, so a new selection stores the file and, when showing, reloads and
 * repaints it. loadImage builds the preview: it walks the headers of jfd and jft files to reach an
 * embedded image, draws a swatch grid for jfc files, and maps an ifs data grid through ColorTable,
 * otherwise relying on ImageIcon. The control values live in fields that the listeners update and
 * the getters expose.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Acts as the listener for the chooser and for its own controls; actionPerformed and stateChanged
 * tell sources apart by comparing against fields, so a control the chosen constructor never built
 * stays null and simply never matches.
 */
public class ImagePreview
	extends JComponent
	implements PropertyChangeListener, ActionListener, ChangeListener {

	private static final long	 serialVersionUID    = 1L;

	// for file chooser
	private ImageIcon            tmpIcon;
	/**
	 * Null means nothing is painted; otherwise it is tmpIcon itself or a copy scaled to 120 pixels
	 * wide.
	 */
	protected ImageIcon         thumbnail           = null;
	/**
	 * Taken from the chooser's selected-file events; null while nothing is selected, which
	 * loadImage turns into a null thumbnail.
	 */
	protected File              file                = null;
	protected JCheckBox         openDataXmlJCheckBox;
	protected JCheckBox         saveDataXmlJCheckBox;
	protected JCheckBox         savePictureJpegJCheckBox;
	protected JSlider           savePictureJpegJSlider;
	protected JLabel            savePictureJpegJLabel;
	protected JPanel            savePictureJpegJPanel;
	protected JTextField        savePictureJpegJTextField;
	protected JComboBox<String> pictureFileFormatJComboBox;
	protected JComboBox<String> colorOptionJComboBox;
	protected JComboBox<String> shapeOptionJComboBox;
	/**
	 * Mirrors the check box state and is returned by getFlag.
	 */
	private   boolean           flag;
	/**
	 * Index into pictureFileFormatJComboBox, 0 for the JPEG entry and 1 for PNG; stays 0 until the
	 * combo box fires.
	 */
	private   int               pictureFileFormat;
	/**
	 * Held in the 0 to 100 range by the slider bounds and by the check on typed text, and kept in
	 * step between jslider and jtextField.
	 */
	private   int               quality;
	private   int               colorOption;
	private   int               shapeOption;
	private   JPanel            northJPanel;
	private   JPanel            southJPanel;
	private   JLabel            jlabel;
	private   JTextField        jtextField;
	private   JSlider           jslider;
	private   JCheckBox         jcheckBox;


	// for data file chooser
	private MainJFrame          mainJFrame;

	// JFileChooser
	private JFileChooser         fc;

	/**
	 * These sliders pick the centre of the data rectangle; they exist only in the six-argument
	 * constructor.
	 */
	private JSlider              saveDataIfsXJSlider;
	private JSlider              saveDataIfsYJSlider;


	/* ************************************************** constructor */
	public ImagePreview(JFileChooser fc) {
		this.fc = fc;

		fc.addPropertyChangeListener(this);
		// Gives a 136 by 90 preview area with no extra controls.
		setPreferredSize(new Dimension(136 + 0, 66 + 24));
	}

	/* ************************************************** constructor */
	public ImagePreview(JFileChooser fc, int quality, boolean flag, int option) {
		this.fc = fc;
		this.quality = quality;
		this.flag = flag;

		fc.addPropertyChangeListener(this);

		setLayout(new BorderLayout(0, 0));

		northJPanel = new JPanel();
		northJPanel.setLayout(new BorderLayout(0, 0));

		southJPanel = new JPanel();
		southJPanel.setLayout(new BorderLayout(0, 0));

		jlabel = new JLabel(" JPEG の品質");
		// Three columns are enough for the widest value, 100.
		jtextField = new JTextField(Integer.toString(quality), 3);
		jtextField.addActionListener(this);
		// The 0 to 100 range matches the bounds enforced when text is typed in actionPerformed.
		jslider = new JSlider(JSlider.HORIZONTAL, 0, 100, quality);
		jslider.addChangeListener(this);
		jslider.setMajorTickSpacing(25);
		jslider.setMinorTickSpacing(5);
		jslider.setPaintTicks(true);
		jslider.setPaintLabels(true);

		northJPanel.add(jlabel, BorderLayout.WEST);
		northJPanel.add(jslider, BorderLayout.SOUTH);
		northJPanel.add(jtextField, BorderLayout.EAST);

		setPreferredSize(new Dimension(136 + 68, 240 + 40));

		// Entry order matters: actionPerformed enables the quality controls for index 0 and
		// disables them for index 1.
		pictureFileFormatJComboBox = new JComboBox<>(
			new String[]{"● 画像の保存形式 :: JPEG", "● 画像の保存形式 :: PNG"});
		pictureFileFormatJComboBox.addActionListener(this);

		southJPanel.add(pictureFileFormatJComboBox, BorderLayout.CENTER);

		add(northJPanel, BorderLayout.NORTH);
		add(southJPanel, BorderLayout.SOUTH);
	}

	/* ************************************************** constructor */
	// option selects the list of shapes offered
	public ImagePreview(JFileChooser fc, int colorOption, int shapeOption, int option) {
		this.fc = fc;
		this.colorOption = colorOption;
		this.shapeOption = shapeOption;

		fc.addPropertyChangeListener(this);

		setLayout(new BorderLayout(0, 0));

		colorOptionJComboBox = new JComboBox<>(
			new String[]{"● 色 :: 画像から取得", "● 色 :: すべて同じ色"});
		// The index is set before the listener is added below, so the initial selection does not
		// pass through actionPerformed; the fields already hold the value.
		colorOptionJComboBox.setSelectedIndex(colorOption);
		setPreferredSize(new Dimension(136 + 68, 240));
		// Option 0 offers 7 shapes, 1 offers 13 and 2 offers 6; shapeOption must be a valid index
		// into the chosen list, since setSelectedIndex rejects an index past the end with
		// IllegalArgumentException.
		switch(option) {
		case 0:
			shapeOptionJComboBox = new JComboBox<>(
				new String[]{"● 形 :: 正方形の面", "● 形 :: 立方体", "● 形 :: 四角柱",
							 "● 形 :: 円形の面", "● 形 :: 球", "● 形 :: 円柱", "● 形 :: メッシュ１"});
			break;
		case 1:
			shapeOptionJComboBox = new JComboBox<>(
				new String[]{"● 形 :: 正方形の面", "● 形 :: 立方体", "● 形 :: 四角柱",
							 "● 形 :: 円形の面", "● 形 :: 球", "● 形 :: 円柱", 
							 "● 形 :: 点",
							 "● 形 :: 高さ方向の線１",
							 "● 形 :: 高さ方向の線２",
							 "● 形 :: フェース１",
							 "● 形 :: フェース２",
							 "● 形 :: グリッド１",
							 "● 形 :: グリッド２"
						 });
			break;
		case 2:
			shapeOptionJComboBox = new JComboBox<>(
				new String[]{"● 形 :: 正方形の面", "● 形 :: 立方体", "● 形 :: 四角柱",
							 "● 形 :: 円形の面", "● 形 :: 球", "● 形 :: 円柱"});
			break;
		}

		shapeOptionJComboBox.setSelectedIndex(shapeOption);
		colorOptionJComboBox.addActionListener(this);
		shapeOptionJComboBox.addActionListener(this);

		add(colorOptionJComboBox, BorderLayout.NORTH);
		add(shapeOptionJComboBox, BorderLayout.SOUTH);
	}


	/**
	 * Default rectangle size of 48 by 36; reading an ifs file in loadImage replaces both, which
	 * changes the rectangle drawn and the getter results.
	 */
	private int dataCols = 48;
	private int dataRows = 36;
	/**
	 * Half the rendering size, set only by the IFS constructor; slider values are turned into
	 * offsets from this point.
	 */
	private int centerX;
	private int centerY;
	/**
	 * Offset of the rectangle centre from centerX and centerY; pointY counts upward because
	 * drawRectOnPictureJPanel subtracts it.
	 */
	protected int pointX = 0;
	protected int pointY = 0;
	// var for IFS 3D
	private int SCW;
	private int SCH;
	private int W_W;
	private int W_H;


	/* ************************************************** constructor */
	public ImagePreview(MainJFrame mainJFrame, JFileChooser fc) {
		this.fc = fc;
		this.mainJFrame = mainJFrame;

		fc.addPropertyChangeListener(this);
		// A 136 by 96 preview area with no extra controls.
		setPreferredSize(new Dimension(136, 72 + 24));
	}

	/* ************************************************** constructor */
	public ImagePreview(MainJFrame mainJFrame, JFileChooser fc, int quality) {
		this.mainJFrame = mainJFrame;
		this.fc = fc;
		this.quality = quality;

		fc.addPropertyChangeListener(this);

		// The quality slider and field are the only controls; there is no format combo box, so
		// they stay enabled.
		setPreferredSize(new Dimension(136 + 68, 240));
		setLayout(new BorderLayout(0, 0));

		northJPanel = new JPanel();
		northJPanel.setLayout(new BorderLayout(0, 0));

		jlabel = new JLabel(" サムネール用 Jpeg の品質");
		jtextField = new JTextField(Integer.toString(quality), 3);
		jtextField.addActionListener(this);
		jslider = new JSlider(JSlider.HORIZONTAL, 0, 100, quality);
		jslider.addChangeListener(this);
		jslider.setMajorTickSpacing(25);
		jslider.setMinorTickSpacing(5);
		jslider.setPaintTicks(true);
		jslider.setPaintLabels(true);

		northJPanel.add(jlabel, BorderLayout.WEST);
		northJPanel.add(jslider, BorderLayout.SOUTH);
		northJPanel.add(jtextField, BorderLayout.EAST);

		add(northJPanel, BorderLayout.NORTH);
	}

	/* ************************************************** constructor */
	public ImagePreview(MainJFrame mainJFrame, JFileChooser fc, int quality, boolean flag, int option) {
		this.mainJFrame = mainJFrame;
		this.fc = fc;
		this.quality = quality;
		this.flag = flag;

		fc.addPropertyChangeListener(this);

		setLayout(new BorderLayout(0, 0));

		northJPanel = new JPanel();
		northJPanel.setLayout(new BorderLayout(0, 0));
		
		southJPanel = new JPanel();
		southJPanel.setLayout(new BorderLayout(0, 0));

		jlabel = new JLabel(" JPEG の品質");
		jtextField = new JTextField(Integer.toString(quality), 3);
		jtextField.addActionListener(this);
		jslider = new JSlider(JSlider.HORIZONTAL, 0, 100, quality);
		jslider.addChangeListener(this);
		jslider.setMajorTickSpacing(25);
		jslider.setMinorTickSpacing(5);
		jslider.setPaintTicks(true);
		jslider.setPaintLabels(true);

		northJPanel.add(jlabel, BorderLayout.WEST);
		northJPanel.add(jslider, BorderLayout.SOUTH);
		northJPanel.add(jtextField, BorderLayout.EAST);

		// Option 0 adds a JPEG save check box, 1 adds a frame check box with the format combo box,
		// and 2 adds only the frame check box.
		switch(option) {
		case 0:
			add(northJPanel, BorderLayout.NORTH);
			setPreferredSize(new Dimension(280, 240));

			jcheckBox = new JCheckBox("画像も JPEG 形式のファイルへ保存する");
			jcheckBox.setSelected(flag);
			jcheckBox.addActionListener(this);

			southJPanel.add(jcheckBox, BorderLayout.SOUTH);
			break;
		case 1:
			setPreferredSize(new Dimension(136 + 68, 256));

			jcheckBox = new JCheckBox("枠も一緒に保存する");
			jcheckBox.setSelected(flag);
			jcheckBox.addActionListener(this);

			pictureFileFormatJComboBox = new JComboBox<>(
				new String[]{"● 画像の保存形式 :: JPEG", "● 画像の保存形式 :: PNG"});
			pictureFileFormatJComboBox.addActionListener(this);
			
			southJPanel.add(jcheckBox, BorderLayout.NORTH);
			southJPanel.add(pictureFileFormatJComboBox, BorderLayout.SOUTH);
			break;
		case 2:
			setPreferredSize(new Dimension(136 + 68, 240));
			jcheckBox = new JCheckBox("枠も一緒に保存する");
			jcheckBox.setSelected(flag);
			jcheckBox.addActionListener(this);

			southJPanel.add(jcheckBox, BorderLayout.SOUTH);
		}

		add(northJPanel, BorderLayout.NORTH);
		add(southJPanel, BorderLayout.SOUTH);
	}

	/* ************************************************** constructor */
	public ImagePreview(MainJFrame mainJFrame, JFileChooser fc, boolean flag, int option) {
		this.mainJFrame = mainJFrame;
		this.fc = fc;
		this.flag = flag;

		fc.addPropertyChangeListener(this);

		setLayout(new BorderLayout(0, 0));

		// Option 0 builds the load check box and option 1 the frame check box; the constructor's
		// flag argument seeds the check box state.
		switch(option) {
		case 0:
			setPreferredSize(new Dimension(280, 240));

			jcheckBox = new JCheckBox("画像も JPEG 形式のファイルから読み込む", flag);

			break;
		case 1:
			setPreferredSize(new Dimension(136 + 68, 240));

			jcheckBox = new JCheckBox("枠も一緒に保存する", flag);

		}

		// The check box listener is shared by both options because each case only differs in the
		// label and size.
		jcheckBox.addActionListener(this);

		add(jcheckBox, BorderLayout.SOUTH);
	}

	/* ************************************************** constructor */
	// option selects the list of shapes offered
	public ImagePreview(MainJFrame mainJFrame, JFileChooser fc, int colorOption, int shapeOption, int option) {
		this.mainJFrame = mainJFrame;
		this.fc = fc;
		this.colorOption = colorOption;
		this.shapeOption = shapeOption;

		fc.addPropertyChangeListener(this);

		setLayout(new BorderLayout(0, 0));

		colorOptionJComboBox = new JComboBox<>(
			new String[]{"● 色 :: 画像から取得", "● 色 :: すべて同じ色"});
		colorOptionJComboBox.setSelectedIndex(colorOption);
		setPreferredSize(new Dimension(136 + 68, 240));
		// Same shape lists as the JFileChooser-only constructor with option 0, 1 or 2, and the
		// same requirement that shapeOption fit the chosen list.
		switch(option) {
		case 0:
			shapeOptionJComboBox = new JComboBox<>(
				new String[]{"● 形 :: 正方形の面", "● 形 :: 正六面体", "● 形 :: 四角柱",
							 "● 形 :: 円形の面", "● 形 :: 球", "● 形 :: 円柱", "● 形 :: メッシュ１"});
			break;
		case 1:
			shapeOptionJComboBox = new JComboBox<>(
				new String[]{"● 形 :: 正方形の面", "● 形 :: 正六面体", "● 形 :: 四角柱",
							 "● 形 :: 円形の面", "● 形 :: 球", "● 形 :: 円柱",
							 "● 形 :: 点",
							 "● 形 :: 高さ方向の線１",
							 "● 形 :: 高さ方向の線２",
							 "● 形 :: フェース１",
							 "● 形 :: フェース２",
							 "● 形 :: グリッド１",
							 "● 形 :: グリッド２"
						 });
			break;
		case 2:
			shapeOptionJComboBox = new JComboBox<>(
				new String[]{"● 形 :: 正方形の面", "● 形 :: 正六面体", "● 形 :: 四角柱",
							 "● 形 :: 円形の面", "● 形 :: 球", "● 形 :: 円柱"});
			break;
		}

		shapeOptionJComboBox.setSelectedIndex(shapeOption);
		colorOptionJComboBox.addActionListener(this);
		shapeOptionJComboBox.addActionListener(this);

		add(colorOptionJComboBox, BorderLayout.NORTH);
		add(shapeOptionJComboBox, BorderLayout.SOUTH);
	}

	/* ************************************************** constructor
	// for IFS_3D  save data
	*/
	public ImagePreview(
		MainJFrame mainJFrame, JFileChooser fc,
		int width, int height, int scrollWidth, int scrollHeight) {

		this.fc = fc;
		this.mainJFrame = mainJFrame;
		SCW = scrollWidth;
		SCH = scrollHeight;
		W_W = width;
		W_H = height;

		fc.addPropertyChangeListener(this);
		
		setPreferredSize(new Dimension(136 + 68, 240));
		
		// The centre is where slider values are measured from; both sliders start there, so pointX
		// and pointY begin at 0.
		centerX = width / 2;
		centerY = height / 2;

		// The range keeps the rectangle inside the rendering width: for width 640 and 48 columns
		// the slider runs 24 to 615, and the left edge, value minus 24, stays between 0 and 591.
		saveDataIfsXJSlider = new JSlider(JSlider.HORIZONTAL,
		                                  dataCols / 2, width  - dataCols / 2 - 1, width / 2);
		saveDataIfsXJSlider.addChangeListener(this);
		saveDataIfsXJSlider.setMajorTickSpacing(8);
		saveDataIfsXJSlider.setPaintTicks(true);
		// For height 480 and 36 rows the range is 18 to 461; through stateChanged and
		// drawRectOnPictureJPanel the top edge works out to 461 minus the value, so value 461 puts
		// the rectangle at the top and 18 at the bottom, matching a vertical slider's upward
		// direction.
		saveDataIfsYJSlider = new JSlider(JSlider.HORIZONTAL,
		                                  dataRows / 2, height - dataRows / 2 - 1, height / 2);
		saveDataIfsYJSlider.addChangeListener(this);
		saveDataIfsYJSlider.setOrientation(JSlider.VERTICAL);
		saveDataIfsYJSlider.setMajorTickSpacing(8);
		saveDataIfsYJSlider.setPaintTicks(true);

		setLayout(new BorderLayout(0, 0));

		add(saveDataIfsXJSlider, BorderLayout.SOUTH);
		add(saveDataIfsYJSlider, BorderLayout.WEST);
		
		// Draws the starting rectangle at once, since a new JComponent is visible by default;
		// mainJFrame must already have its graphics and tmpImage ready.
		drawRectOnPictureJPanel();
	}

	/* ************************************************** getters */
	protected boolean getFlag() {
		return this.flag;
	}
	/**
	 * Meaningful only for constructors that build pictureFileFormatJComboBox; otherwise it stays
	 * 0.
	 */
	protected int getPictureFileFormat() {
		return this.pictureFileFormat;
	}
	protected int getQuality() {
		return this.quality;
	}
	protected int getColorOption() {
		return this.colorOption;
	}
	protected int getShapeOption() {
		return this.shapeOption;
	}
	/**
	 * Returns 48 and 36 until an ifs file is loaded, then that file's grid size.
	 */
	protected int getDataCols() {
		return this.dataCols;
	}
	protected int getDataRows() {
		return this.dataRows;
	}


	/* ************************************************** loadImage */
	protected void loadImage() {
		// With no file, no thumbnail is shown.
		if (this.file == null) {
			this.thumbnail = null;
			return;
		}

		// Default preview from the path; when ImageIcon cannot decode the file its width is -1,
		// which paintComponent checks before drawing the size text.
		this.tmpIcon = new ImageIcon(file.getPath());
		
		// jfd and jft files begin with a header of settings; the reads and skips below must follow
		// its layout exactly so the stream lands on the embedded image.
		if (Utils.getExtension(file).equals("jfd") || Utils.getExtension(file).equals("jft")) {
			// A read that throws part way still closes the file on leaving the try.
			try (FileInputStream in = new FileInputStream(file)) {
				DataInputStream      ds    = new DataInputStream(in);
				// For versions up to 18 the first int is itself the program option; later versions
				// store the option as a separate int.
				int                  version = ds.readInt();
				int                  programOption = 0;
				if (version <= 18) {
					programOption = version;
				} else {
					programOption = ds.readInt();
				}
				int                  programFormula1Option = 0;
				int                  programFormula4Option = 0;
				// Program option 18 carries extra fields, and formula option 3 adds one more.
				if (programOption == 18) {
					ds.skipBytes(4); // ENI
					programFormula1Option = ds.readInt();
					ds.skipBytes(4); // shiftX
					ds.skipBytes(4); // shiftY
					programFormula4Option = ds.readInt();
					if (programFormula4Option == 3) {
						ds.skipBytes(4); // RL_NUM
					}
				}
				ds.skipBytes(4); // startingNumber

				ds.skipBytes(4); // stepNumber

				// Options 0 to 4 pick fixed sizes, 9 reads the size from the file, and any other
				// value leaves 0 by 0.
				int                  renderingSizeOption = ds.readInt();
				int                  W_W = 0;
				int                  W_H = 0;
				switch(renderingSizeOption) {
				case 0:
					W_W = 320;
					W_H = 240;
					break;
				case 1:
					W_W = 480;
					W_H = 360;
					break;
				case 2:
					W_W = 640;
					W_H = 480;
					break;
				case 3:
					W_W = 800;
					W_H = 600;
					break;
				case 4:
					W_W = 1024;
					W_H = 768;
					break;
				case 9:
					W_W = ds.readInt(); // renderingSize
					W_H = ds.readInt(); // renderingSize
					break;
				default:
				}

				int                  rgbOrderOption = ds.readInt();
				// In versions up to 7010101, order option 7 is read as 10, meaning a colour table
				// follows.
				if (version <= 7010101 && rgbOrderOption == 7) {
					rgbOrderOption = 10;
				}
				if (rgbOrderOption == 10) {
					// A length then that many ints, so the skipped bytes are 4 times the length.
					int colorTableLength = ds.readInt();
					for (int i = 0; i < colorTableLength; i++) {
						ds.skipBytes(4); // colorTable[i]
					}
				}
				int                  colorAssignmentOption = ds.readInt();
				if (colorAssignmentOption == 4) {
					ds.skipBytes(4); // colorAssignmentGeneralFormula
				}
				ds.skipBytes(4); // backgroundColor

				// The number of pattern ints depends on the order option: three below 6, one at 6,
				// five from 7 to 9, none from 10 on.
				if (rgbOrderOption < 6) {
					ds.skipBytes(4); // rgbPattern1[0]
					ds.skipBytes(4); // rgbPattern1[1]
					ds.skipBytes(4); // rgbPattern1[2]
				} else if (rgbOrderOption == 6) {
					ds.skipBytes(4); // rgbPattern2
				} else if (rgbOrderOption > 6 && rgbOrderOption < 10) {
					ds.skipBytes(4); // rgbPattern3[0]
					ds.skipBytes(4); // rgbPattern3[1]
					ds.skipBytes(4); // rgbPattern3[2]
					ds.skipBytes(4); // rgbPattern3[3]
					ds.skipBytes(4); // rgbPattern3[4]
				}
				// These three fields are doubles, hence 8 bytes each.
				ds.skipBytes(8); // hiResMagnification
				ds.skipBytes(8); // zoom
				ds.skipBytes(8); // brightness

				ds.skipBytes(4); // sl3DOption
				ds.skipBytes(8); // sl3DDegrees
				if (programOption == 18 && programFormula4Option > 0) {
					ds.skipBytes(8); // cylinderRadius
				}
				// Reads as (option not 0 and (option not 18 or formula1 not 0)) or version at most
				// 18; for example option 18 with formula1 0 at version 19 skips neither field.
				if (programOption != 0 &&
				    (programOption != 18 || programFormula1Option != 0) ||
				    version <= 18) {
					ds.skipBytes(8); // particlesNumber
					ds.skipBytes(8); // particleScale
				}
				ds.skipBytes(8); // particleOffset

				// Each skip passes a raw pixel block of W_W times W_H times 4 bytes, for 640 by
				// 480 that is 1,228,800 bytes.
				if (Utils.getExtension(file).equals("jft")) {
					ds.skipBytes(W_W * W_H * 4); // backupImage
				}
				if (Utils.getExtension(file).equals("jft")) {
					ds.skipBytes(W_W * W_H * 4);
				}

				// If the size is still 0 by 0 this constructor throws IllegalArgumentException and
				// the outer catch keeps the path-based icon; if ImageIO.read throws, this blank
				// image of the rendering size is what the preview shows.
				BufferedImage img = new BufferedImage(W_W, W_H, BufferedImage.TYPE_3BYTE_BGR);
				try {
					// DataInputStream adds no buffering, so the underlying stream sits exactly
					// after the header bytes consumed above.
					img = ImageIO.read(in);
				} catch (IllegalArgumentException iae) {
					// ignored
				} catch (IOException ioe) {
					// ignored
				}

				this.tmpIcon = new ImageIcon(img);
			}
			catch(Exception e) {
				// keep the icon loaded from the file path
			}
		} else if (Utils.getExtension(file).equals("jfc")) {
			// jfc files hold a colour table, previewed as a grid of swatches in a 120 by 120
			// image.
			try (FileInputStream in = new FileInputStream(file)) {
				DataInputStream      ds = new DataInputStream(in);
				ds.skipBytes(4); // version
				int                  colorTableLength = ds.readInt();
				// Cells per side are the square root plus one; for 10 colours that is 4 columns of
				// 30-pixel cells, filled row by row until 10 are drawn; with 0 colours one
				// 120-pixel cell is planned and none is drawn.
				int                  width = 120 / ((int)Math.sqrt(colorTableLength) + 1);
				int                  height = width;
				int                  col = (int)Math.sqrt(colorTableLength) + 1;
				int                  row = col;
				BufferedImage        img = new BufferedImage(120, 120, BufferedImage.TYPE_3BYTE_BGR);
				Graphics             g = img.getGraphics();
				g.setColor(this.fc.getBackground());
				g.fillRect(0, 0, 120, 120);
				for (int i = 0; i < row; i++) {
					for (int j = 0; j < col; j++) {
						// The break leaves only the inner loop, but every later row breaks on its
						// first cell, so no further ints are read.
						if (col * i + j + 1 > colorTableLength) break;
						g.setColor(Utils.handleSinglePixel(ds.readInt())); // colorTable[i][j]
						g.fillRect(width * j, height * i, width, height);
					}
				}
				this.tmpIcon = new ImageIcon(img);
			} catch (Exception e) {
				// keep the icon loaded from the file path
			}
		} else if (Utils.getExtension(file).equals("ifs")) {
			// ifs files carry colour settings and a grid of values; each value becomes one pixel
			// coloured through ColorTable.
			try (FileInputStream in = new FileInputStream(file)) {
				// for IFS_3D code
				DataInputStream  ds = new DataInputStream(in);
				ds.skipBytes(4);     // programOption  => 18

				ds.skipBytes(4);     // current_mode

				ds.skipBytes(4);     // shiftX   reserve
				ds.skipBytes(4);     // shiftY   reserve
				ds.skipBytes(4);     // colorTableLength   reserve

				ds.skipBytes(4);     // RenderingSizeOption
				ds.skipBytes(4);     // RenderingSizeX
				ds.skipBytes(4);     // RenderingSizeY

				ds.skipBytes(4);     // backgroundColorR
				ds.skipBytes(4);     // backgroundColorG
				ds.skipBytes(4);     // backgroundColorB

				int colorOrderOption = ds.readInt();
				int colorAssignmentOption = ds.readInt();

				int csp = ds.readInt(); // colorShiftPoint reserve
				int cs = ds.readInt(); // colorShift reserve

				int rcq = ds.readInt(); // reserve
				int gcq = ds.readInt(); // reserve
				int bcq = ds.readInt(); // reserve

				ds.skipBytes(4);     // colorAssignmentFormula

				// The product of the three channel counts is passed to ColorTable as the number of
				// colours.
				int colorQuantity = rcq * gcq * bcq;
				ColorTable ct = new ColorTable(rcq, gcq, bcq, colorOrderOption);

				ds.skipBytes(8);     // colorAssignmentAxis0
				ds.skipBytes(8);     // colorAssignmentAxis1
				ds.skipBytes(8);     // colorAssignmentAxis2

				int n = ds.readInt();

				ds.skipBytes(8);     // colorIntermediateX
				ds.skipBytes(8);     // colorIntermediateY
				ds.skipBytes(8);     // colorIntermediateAngle

				ds.skipBytes(8);     // surfaceThickness
				ds.skipBytes(8);     // surfaceHeight

				// These overwrite the panel's fields, so the rectangle size and position used by
				// drawRectOnPictureJPanel now come from the last ifs file previewed.
				dataCols = ds.readInt();
				dataRows = ds.readInt();

				pointX = ds.readInt();
				pointY = ds.readInt();

				// Values are stored column by column: all rows of column 0 come first in the file,
				// and each lands at pixel (j, k).
				int[][] pixels = new int[dataCols][dataRows];

				BufferedImage img = new BufferedImage(dataCols, dataRows, BufferedImage.TYPE_3BYTE_BGR);
				Graphics g = img.getGraphics();
				g.setColor(this.fc.getBackground());
				g.fillRect(0, 0, dataCols, dataRows);
				int cc = 0;
				for (int j = 0; j < dataCols; j++) {
					for (int k = 0; k < dataRows; k++) {
						pixels[j][k] = ds.readInt();
						cc = ct.getColorTableNumber(colorAssignmentOption, csp, cs, colorQuantity, pixels[j][k], n);

						g.setColor(ct.colorTable[cc]);
						g.fillRect(j, k, 1, 1);
					}
				}
				this.tmpIcon = new ImageIcon(img);
			} catch (Exception e) {
				// keep the icon loaded from the file path
			}
		}

		// Only wider images are shrunk; a 640 by 480 image becomes 120 by 90, while an undecoded
		// icon of width -1 is used as is.
		if (this.tmpIcon.getIconWidth() > 120) {
			// -1 は縦横の割合をそのまま維持するため
			this.thumbnail = new ImageIcon(this.tmpIcon.getImage().getScaledInstance(120, -1, Image.SCALE_DEFAULT));
		} else {
			this.thumbnail = this.tmpIcon;
		}
	}

	
	/* ************************************************** propertyChange */
	public void propertyChange(PropertyChangeEvent e) {
		String prop = e.getPropertyName();

		// Other chooser property changes are ignored.
		if (prop.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {
			this.file = (File)e.getNewValue();

			// Hidden panels skip the load; paintComponent loads again on every paint anyway.
			if (isShowing()) {
				loadImage();
				repaint();
			}
		}
	}

	/* ************************************************** paintComponent */
	public void paintComponent(Graphics g) {
		// The file is re-read on each paint, so the preview follows changes to the file and field
		// updates made by loadImage.
		loadImage();

		if (this.thumbnail != null) {
			// Centres the thumbnail, then keeps y at least 0 and x at least 8; in a 204-wide panel
			// a 120-wide thumbnail gets x of 42.
			int x = (getWidth() - this.thumbnail.getIconWidth()) / 2;
			int y = (getHeight() - this.thumbnail.getIconHeight()) / 2;

			if (y < 0) {
				y = 0;
			}

			if (x < 8) {
				x = 8;
			}

			this.thumbnail.paintIcon(this, g, x, y);

			// Shows the unscaled size under the thumbnail; file is non-null here because loadImage
			// leaves thumbnail null without a file, and jfc previews are skipped because their
			// size is only that of the swatch grid.
			if (this.tmpIcon.getIconWidth() != -1 &&
			    !Utils.getExtension(file).equals("jfc")) {
				Utils.drawText(g, null,
				               "w:" + Integer.toString(tmpIcon.getIconWidth()) + ", h:" + Integer.toString(this.tmpIcon.getIconHeight()),
				               x, y + this.thumbnail.getIconHeight() + 16,
				               this.thumbnail.getIconWidth(), 12, getBackground(), getForeground());
			}
		}
	}

	/* ************************************************** actionPerformed */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == this.jcheckBox) {
			if (jcheckBox.isSelected()) {
				this.flag = true;
			} else {
				this.flag = false;
			}
		} else if (e.getSource() == this.pictureFileFormatJComboBox) {
			// Choosing PNG greys out the quality controls; choosing JPEG enables them again.
			pictureFileFormat = pictureFileFormatJComboBox.getSelectedIndex();
			if (pictureFileFormat == 0) {
				jlabel.setEnabled(true);
				jtextField.setEnabled(true);
				jslider.setEnabled(true);
			} else if (pictureFileFormat == 1) {
				jlabel.setEnabled(false);
				jtextField.setEnabled(false);
				jslider.setEnabled(false);
			}
		} else if (e.getSource() == this.colorOptionJComboBox) {
			this.colorOption = this.colorOptionJComboBox.getSelectedIndex();
		} else if (e.getSource() == this.shapeOptionJComboBox) {
			this.shapeOption = this.shapeOptionJComboBox.getSelectedIndex();
		} else if (e.getSource() == this.jtextField) {
			// Typed text is accepted only as an integer from 0 to 100; anything else puts the last
			// good quality back in the field and shows a warning.
			int quality0 = this.quality;

			try {
				quality0 = Integer.parseInt(jtextField.getText());

				if ((quality0 < 0) || (quality0 > 100)) {
					jtextField.selectAll();
					jtextField.replaceSelection(Integer.toString(this.quality));

					Utils.showWarningMessage(this,
									   "入力できるのは 0 ～ 100 までの整数です。");
				} else {
					this.quality = quality0;
					// Moving the slider fires stateChanged, which writes the same value back into
					// the text field.
					jslider.setValue(this.quality);
				}
			} catch(NumberFormatException nfe) {
				jtextField.selectAll();
				jtextField.replaceSelection(Integer.toString(this.quality));

				Utils.showWarningMessage(this, nfe.getMessage() + "\n「整数でない数字」か「文字」を入力しようとしました。");
			}
		}
	}

	/* ************************************************** stateChanged */
	public void stateChanged(ChangeEvent e) {
		if (e.getSource() == this.jslider) {
			// Writing the text programmatically fires no action event, since JTextField fires one
			// only on Enter, so the two controls do not loop.
			this.quality = this.jslider.getValue();
			jtextField.selectAll();
			jtextField.replaceSelection(Integer.toString(this.quality));
		} else if ((e.getSource() == this.saveDataIfsXJSlider) || (e.getSource() == this.saveDataIfsYJSlider)) {
			if (e.getSource() == this.saveDataIfsXJSlider) {
				// The X offset is the slider value minus the centre: value 344 with centre 320
				// gives pointX 24.
				this.pointX = (this.saveDataIfsXJSlider.getValue() - this.centerX);
			} else if (e.getSource() == this.saveDataIfsYJSlider) {
				// The extra 1 offsets the Y mapping; with centre 240 and value 461, pointY is 222
				// and the top edge becomes 240 - 222 - 18 = 0.
				this.pointY = (this.saveDataIfsYJSlider.getValue() - this.centerY) + 1;
			}
			drawRectOnPictureJPanel();
		}
	}

	/* ************************************************** drawRectOnPictureJPanel */
	public void drawRectOnPictureJPanel() {
		// Copies tmpImage back over the rendering area on both the screen and offscreen graphics,
		// erasing the previous frames, before the two new frames are drawn.
		if (isVisible()) {
			// restore the rendering area from tmpImage, then draw the selection frame
			this.mainJFrame.g.drawImage(this.mainJFrame.tmpImage,
			                            this.SCW, this.SCH, (this.SCW + this.W_W), (this.SCH + this.W_H),
			                            this.SCW, this.SCH, (this.SCW + this.W_W), (this.SCH + this.W_H),
			                            this);
			this.mainJFrame.offg.drawImage(this.mainJFrame.tmpImage,
			                               this.SCW, this.SCH, (this.SCW + this.W_W), (this.SCH + this.W_H),
			                               this.SCW, this.SCH, (this.SCW + this.W_W), (this.SCH + this.W_H),
			                               this);

			// Outer frame at the full data size; with SCW 10, centerX 320, pointX 0 and 48 columns
			// its left edge is 10 + 320 - 24 = 306.
			Utils.drawDrawRect(this.mainJFrame.g, this.mainJFrame.offg,
			                   this.SCW + (this.centerX + this.pointX - this.dataCols / 2),
			                   this.SCH + (this.centerY - this.pointY - this.dataRows / 2),
			                   this.dataCols, this.dataRows, Utils.A1C);
			// Inner frame set one pixel in from each side, so 48 by 36 data gives a 46 by 34
			// frame.
			Utils.drawDrawRect(this.mainJFrame.g, this.mainJFrame.offg,
			                   this.SCW + (this.centerX + this.pointX - this.dataCols / 2 + 1),
			                   this.SCH + (this.centerY - this.pointY - this.dataRows / 2 + 1),
			                   this.dataCols - 2, this.dataRows - 2, Utils.A2C);
		}
	}
}
