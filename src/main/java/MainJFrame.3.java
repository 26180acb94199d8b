import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ComponentListener;
import java.awt.event.WindowListener;
import javax.swing.JFrame;
import javax.swing.event.InternalFrameListener;

/**
 * Main window. It also receives component, internal frame and window events and can own clipboard
 * contents.
 */
public class MainJFrame extends JFrame implements ComponentListener, InternalFrameListener, ClipboardOwner, WindowListener{
	
	protected int W_W=640;		// 画像本体の幅
	protected int W_H=480;
	protected int SCW=16;		// スクロールバーの幅
	protected int SCH=16;
	
	/**
	 * Field initializers run only once, so these and h match the default size until
	 * feedBackChangedData recomputes them. With the defaults, 16+640+16 gives 672 wide.
	 */
	protected int F_W=SCW+W_W+SCW;		// フレーム全体の幅
	protected int F_H=SCH+W_H+SCH;
	
	protected int windowWidth=1024;		// 任意サイズ選択時に使う幅
	protected int windowHeight=768;
	
	protected ColorTable ct;	// カラーテーブル

	protected int csp=2;
	protected int cs=0;
	protected int rcq=2;
	protected int gcq=2;
	protected int bcq=2;
	protected int acq=8;
	protected int hsbcq=8;		// HSB色数
	protected float hsb_low=0;
	protected float hsb_high=1;
	protected float hsb_1=1;
	protected float hsb_2=1;
	protected double mf=1.0;

	/**
	 * This is integer division: 640 gives 160, and a width not divisible by 4 is truncated.
	 */
	protected int h=W_W/4;
	protected int n=128;
	protected double s=4.0;
	protected double ss=1E-8;
	
	protected double wx0=0.0;
	protected double wy0=0.0;
	// ジュリア集合などで使う定数
	protected double a=0.0;
	protected double b=0.0;
	
	protected int renderingQualityOption=renderingQualityOptionInit;	// 描写品質の設定の番号
	protected int renderingSpeedOption=renderingSpeedOptionInit;	// 描写スピードの設定の番号
	protected int renderingSizeOption=renderingSizeOptionInit;		// 描写サイズの設定（本体画像部分の幅と高さを設定）
	
	/**
	 * 18 is formula mode, the only mode in which the six formula option fields below enable their
	 * dialog controls.
	 */
	protected int programOption=0;			// 計算方法の選択番号
	/**
	 * Options 0 and 2 may carry an extra 10000 when their checkbox is on.
	 */
	protected int programFormula0Option=0;			// 計算式の各部分の選択番号
	protected int programFormula1Option=0;
	protected int programFormula2Option=0;
	protected int programFormula3Option=0;
	protected int programFormula4Option=0;
	protected int programFormula5Option=0;

	/**
	 * Values 0 to 10 are handled, grouped as RGB orders, gray, HSB and the option without value
	 * settings.
	 */
	protected int colorOrderOption=colorOrderOptionInit;		// 色算出方法の選択番号
	protected int colorAssignmentOption=colorAssignmentOptionInit;		// 色の割り当て方法の選択番号
		
	protected MainJMenuBar mainJMenuBar;			// メインウィンドウのメニュー

	protected ColorTableJToolBar colorTableJToolBar;		// カラーテーブルのツールバー

	private ColorValueSettingJDialog colorValueSettingJDialog;	// 各種の設定値を調整するダイアログウィンドウ
	private ProgramFormulaSettingJDialog programFormulaSettingJDialog;		// 計算式の設定を行うダイアログウィンドウ

	/**
	 * Pushes the current option and value fields into the title, the menu selections, both dialogs
	 * and the color toolbar. It also recomputes the frame size and rebuilds the color table. The
	 * menu bar, both dialogs and the toolbar are dereferenced without checks, so they must exist
	 * before this runs.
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
		
		// Only 0 to 4 and 9 change the size. Any other value keeps the previous W_W and W_H and
		// leaves the size menu selection as it was.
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
			// Option 9 takes the size held in windowWidth and windowHeight, which is 1024x768
			// unless changed.
			W_W=windowWidth;
			W_H=windowHeight;
			break;		
		default:
			break;	
		}
		
		// The frame size and h depend on the drawing size chosen above, so they must be recomputed
		// after that switch. For option 1, 480x360 gives a 512x392 frame and h=120.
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
		
		// The formula part controls are usable only in formula mode (18), and every other program
		// disables all of them. Their radio and checkbox selections are still refreshed further
		// down in both cases.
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
			
			// Formula 4 options 2 and 3 grey out the part 3 group.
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

			// The text field and button for ss apply only to formula 4 options 1 and 2. Options 0
			// and 3 grey them out.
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

			// The s value field is disabled in the same cases that grey out part 3.
			if(programFormula4Option==2 || programFormula4Option==3){
				colorValueSettingJDialog.sValueSetJLabel.setEnabled(false);
				colorValueSettingJDialog.sValueSetJTextField.setEnabled(false);
				colorValueSettingJDialog.sValueSetJButton.setEnabled(false);
			}else{
				colorValueSettingJDialog.sValueSetJLabel.setEnabled(true);
				colorValueSettingJDialog.sValueSetJTextField.setEnabled(true);
				colorValueSettingJDialog.sValueSetJButton.setEnabled(true);
			}
			
			// Part 5 is active only with formula 4 option 3.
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
		// This uses the same encoding as formula 0. Integer division by 10000 gives 0 for plain
		// indexes below 10000, and 1 or more once the checkbox flag is added.
		if(programFormula2Option/10000==0)programFormulaSettingJDialog.formula2JCheckBox.setSelected(false);
		else programFormulaSettingJDialog.formula2JCheckBox.setSelected(true);
		
		// The radio index is the value modulo 10000, so 10003 selects button 3 with the checkbox
		// on. A remainder past the end of the button array throws ArrayIndexOutOfBoundsException.
		programFormulaSettingJDialog.formula0JRadioButton[programFormula0Option%10000].setSelected(true);
		// Formula 1, 3, 4 and 5 options carry no checkbox flag and are used directly as button
		// indexes, so each must be below its button count.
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
		
		// Options 0 to 5 use separate red, green and blue counts, and 6 uses a single gray count.
		// Options 7 to 9 use the HSB count and range. Option 10 has no value settings and hides
		// the menu item.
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
			// selectAll followed by replaceSelection replaces the whole field text with the
			// current value.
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
			
			// Options 7, 8 and 9 map to columns 0, 1 and 2 of Utils.hsbString. Row 0 is the base
			// of the lower and upper bound labels, and rows 1 and 2 label the other two values.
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
		
		// The step controls apply only to assignment option 4, and csp is written to its field
		// only in that case.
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

		// && binds tighter than ||. So s is written back unless formula mode uses formula 4 option
		// 2 or 3, which are the cases where its field is disabled above.
		if(programOption!=18 || programFormula4Option!=2 && programFormula4Option!=3){
			colorValueSettingJDialog.sValueSetJTextField.selectAll();
			colorValueSettingJDialog.sValueSetJTextField.replaceSelection(Double.toString(s));
		}

		// ss is written only when its text field is enabled, which is formula mode with formula 4
		// option 1 or 2.
		if(programOption==18 && (programFormula4Option==1 || programFormula4Option==2)){
			programFormulaSettingJDialog.formula4JTextField.selectAll();
			programFormulaSettingJDialog.formula4JTextField.replaceSelection(Double.toString(ss));
		}

		// Formula mode with formula 1 option 0 also leaves a and b disabled, and their fields are
		// then not refreshed.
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

		// A new table is built from the current counts on every call, so changed values take
		// effect here.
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
			// Option 10 keeps whatever table ct already holds, and so does any value above 10.
			;
		}
		
		// This must follow the table rebuild so the toolbar shows the table just built, shifted by
		// cs.
		colorTableJToolBar.createColorTable(ct,cs);
	}
}
