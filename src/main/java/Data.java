/*
 * Takes a snapshot of a MainJFrame's view, rendering, colour and formula settings into its own
 * fields, and can write that snapshot back or validate it. setData copies values from the frame,
 * getData copies them back into the frame and into the static Utils.subTitleString, and checkData
 * tests the current fields against fixed ranges. setData must run before getData, because getData
 * reads color and dateNow, which only setData fills.
 */
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.Date;

public class Data {		
	
	/**
	 * F_W and F_H are not read from the frame but computed as a margin on each side plus the inner
	 * size, e.g. SCW=10 and W_W=800 give F_W=820.
	 */
	protected int W_W, W_H, SCW, SCH, F_W, F_H;
	/**
	 * Indexed [x][y], sized W_W/i by W_H/i, where i is the pixel step below.
	 */
	protected int[][] pixels;	
	
	protected String subTitleString;
	Color[] color;
	
	/**
	 * rgbcq is set only by the constructor, not by setData or getData, and checkData uses it as
	 * the upper bound for rcq*gcq*bcq and ctq.
	 */
	protected int csp, cs, rcq, gcq, bcq, rgbcq, acq, ctq, 
	              hsbcq, hsbcqMax;
	protected float hsb_low, hsb_high, hsb_1, hsb_2;	
	protected double mf;	
	protected int n;	
	protected double s, ss, wx0, wy0;
	protected double a, b;
	protected BufferedImage tmpImage;
	
	protected int programOption;	
	protected int programFormula0Option;	
	protected int programFormula1Option;		
	protected int programFormula2Option;	
	protected int programFormula3Option;
	protected int programFormula4Option;	
	protected int programFormula5Option;	
		
	protected int renderingQualityOption, renderingSpeedOption, renderingSizeOption,
	              windowWidth, windowHeight;	
	protected int colorAssignmentOption, colorOrderOption;		
	
	// pixel step derived from the rendering quality option
	protected int i = 1;	
	
	protected boolean calculationFlag;
	protected Date dateNow;
	

	protected MainJFrame mainJFrame;
	
	
	public Data() {}
	
	/**
	 * Only rgbcq is taken here, and every other field keeps its default until setData is called.
	 */
	public Data(MainJFrame mainJFrame) {
		
		this.mainJFrame = mainJFrame;		
		rgbcq = mainJFrame.rgbcq;
								
	}
	
	
	protected void setData() {
		
		W_W = mainJFrame.W_W;
		W_H = mainJFrame.W_H;
		SCW = mainJFrame.SCW;
		SCH = mainJFrame.SCH;
		F_W = SCW + W_W + SCW;
		F_H = SCH + W_H + SCH;		
		
		subTitleString = Utils.subTitleString;		
		
		tmpImage = mainJFrame.tmpImage;		
		
		renderingQualityOption = mainJFrame.renderingQualityOption;
		renderingSpeedOption = mainJFrame.renderingSpeedOption;	
		renderingSizeOption = mainJFrame.renderingSizeOption;
		windowWidth = mainJFrame.windowWidth;	
		windowHeight = mainJFrame.windowHeight;
				
		// Qualities 0, 1-2 and 3-4 map to steps 1, 2 and 4. Any other value leaves i as it was,
		// e.g. quality 3 with W_W=800 gives i=4 and 200 pixel columns.
		if (renderingQualityOption == 0) i = 1;
		else if (renderingQualityOption == 1 || renderingQualityOption == 2) i = 2;
		else if (renderingQualityOption == 3 || renderingQualityOption == 4) i = 4;				
		
		// Copies element by element into a new array, so later writes to the frame's array do not
		// change this snapshot. The frame's array must be at least W_W/i by W_H/i. When the frame
		// has none, pixels keeps its previous value.
		if (mainJFrame.pixels != null) { 
			pixels = new int[W_W/i][W_H/i];
			for (int j = 0; j < W_W/i; j++) {
				for (int k = 0; k < W_H/i; k++) {
					pixels[j][k] = mainJFrame.pixels[j][k];
				}
			}
		}
		
		programOption = mainJFrame.programOption;		
		programFormula0Option = mainJFrame.programFormula0Option;
		programFormula1Option = mainJFrame.programFormula1Option;
		programFormula2Option = mainJFrame.programFormula2Option;			
		programFormula3Option = mainJFrame.programFormula3Option;
		programFormula4Option = mainJFrame.programFormula4Option;	
		programFormula5Option = mainJFrame.programFormula5Option;
				
		// The array is new, but the Color objects are shared, which is harmless because
		// java.awt.Color is immutable.
		color = new Color[mainJFrame.ct.colorTable.length];
		for (int j = 0; j < mainJFrame.ct.colorTable.length; j++) {
			color[j] = mainJFrame.ct.colorTable[j];
		}	
		
		colorOrderOption = mainJFrame.colorOrderOption;
		colorAssignmentOption = mainJFrame.colorAssignmentOption;
		
		csp = mainJFrame.csp;
		cs = mainJFrame.cs;
		rcq = mainJFrame.rcq;			
		gcq = mainJFrame.gcq;			
		bcq = mainJFrame.bcq;			
		acq = mainJFrame.acq;
		ctq = mainJFrame.ctq;		
		hsbcq = mainJFrame.hsbcq;	
		hsbcqMax = mainJFrame.hsbcqMax;		
		
		hsb_low = mainJFrame.hsb_low;
		hsb_high = mainJFrame.hsb_high;	
		hsb_1 = mainJFrame.hsb_1;
		hsb_2 = mainJFrame.hsb_2;
		mf = mainJFrame.mf;
		wx0 = mainJFrame.wx0;
		wy0 = mainJFrame.wy0;
		n = mainJFrame.n;
		
		s = mainJFrame.s;
		ss = mainJFrame.ss;
		a = mainJFrame.a;
		b = mainJFrame.b;
							
		calculationFlag = mainJFrame.calculationFlag;
		
		// Copies the time into a new Date so that later changes to the frame's Date cannot alter
		// the snapshot. mainJFrame.dateNow must be non-null.
		dateNow = new Date(mainJFrame.dateNow.getTime());
		
	}
	
	
	/**
	 * The reverse of setData, writing the stored F_W and F_H back as they are rather than
	 * recomputing them.
	 */
	protected void getData() {
		
		mainJFrame.W_W = W_W;
		mainJFrame.W_H = W_H;
		mainJFrame.SCW = SCW;
		mainJFrame.SCH = SCH;
		mainJFrame.F_W = F_W;
		mainJFrame.F_H = F_H;		
		
		Utils.subTitleString = subTitleString;
		
		mainJFrame.tmpImage = tmpImage;
		
		mainJFrame.renderingQualityOption = renderingQualityOption;
		mainJFrame.renderingSpeedOption = renderingSpeedOption;	
		mainJFrame.renderingSizeOption = renderingSizeOption;
		mainJFrame.windowWidth = windowWidth;	
		mainJFrame.windowHeight = windowHeight;
		
		// Uses the current i, so the frame receives an array of the same W_W/i by W_H/i shape that
		// setData produced.
		if (pixels != null) { 	
			mainJFrame.pixels = new int[W_W/i][W_H/i];
			for (int j = 0; j < W_W/i; j++) {
				for (int k = 0; k < W_H/i; k++) {
					mainJFrame.pixels[j][k] = pixels[j][k];
				}
			}
		}
		
		mainJFrame.programOption = programOption;		
		mainJFrame.programFormula0Option = programFormula0Option;
		mainJFrame.programFormula1Option = programFormula1Option;
		mainJFrame.programFormula2Option = programFormula2Option;			
		mainJFrame.programFormula3Option = programFormula3Option;
		mainJFrame.programFormula4Option = programFormula4Option;	
		mainJFrame.programFormula5Option = programFormula5Option;
						
		// Gives the frame a fresh colour table array, so it does not share this snapshot's array.
		mainJFrame.ct.colorTable = new Color[color.length];
		for (int j = 0; j < color.length; j++) {
			mainJFrame.ct.colorTable[j] = color[j];
		}	
		
		mainJFrame.colorOrderOption = colorOrderOption;
		mainJFrame.colorAssignmentOption = colorAssignmentOption;
		
		mainJFrame.csp = csp;
		mainJFrame.cs = cs;
		mainJFrame.rcq = rcq;			
		mainJFrame.gcq = gcq;			
		mainJFrame.bcq = bcq;			
		mainJFrame.acq = acq;
		mainJFrame.ctq = ctq;		
		mainJFrame.hsbcq = hsbcq;	
		mainJFrame.hsbcqMax = hsbcqMax;		
		
		mainJFrame.hsb_low = hsb_low;
		mainJFrame.hsb_high = hsb_high;
		mainJFrame.hsb_1 = hsb_1;
		mainJFrame.hsb_2 = hsb_2;
		mainJFrame.mf = mf;
		mainJFrame.wx0 = wx0;
		mainJFrame.wy0 = wy0;
		mainJFrame.n = n;
		mainJFrame.s = s;
		mainJFrame.ss = ss;
		mainJFrame.a = a;
		mainJFrame.b = b;
							
		mainJFrame.calculationFlag = calculationFlag;
		
		mainJFrame.dateNow = new Date(dateNow.getTime());
		
	}	
	
	
	/**
	 * Because the checks form one else-if chain, evaluation stops at the first range that fails.
	 * renderingSizeOption may be 0 to 4 or exactly 9. csp must be at most -2 or at least 2, so 1
	 * is rejected. cs must lie within plus or minus rcq*gcq*bcq, e.g. within ±8 when each of the
	 * three is 2. Formula options 0 and 2 are packed: value/10000 must be 0 or 1, and value%10000
	 * must index the matching Utils string array, e.g. 10003 gives 1 and index 3.
	 */
	protected boolean checkData() {
		
		boolean flag = true;		
		
		if (renderingQualityOption < 0 || renderingQualityOption > 4) flag = false;
		else if (renderingSpeedOption < 0 || renderingSpeedOption > 1) flag = false;
		else if (renderingSizeOption < 0 || (renderingSizeOption > 4 && renderingSizeOption != 9)) flag = false;
		
		else if (colorOrderOption < 0 || colorOrderOption > 10) flag = false;
		else if (colorAssignmentOption < 0 || colorAssignmentOption > 4) flag = false;
		
		else if (rcq < 1 || rcq > 256) flag = false;
		else if (gcq < 1 || gcq > 256) flag = false;
		else if (bcq < 1 || bcq > 256) flag = false;
		else if (rcq*gcq*bcq > rgbcq) flag = false;
		else if (acq < 1 || acq > 256) flag = false;
		else if (ctq < 1 || ctq > rgbcq) flag = false;
		else if (csp > -2 && csp < 2) flag = false;
		else if (cs < -rcq*gcq*bcq || cs > rcq*gcq*bcq) flag = false;	
		
		else if (hsbcq < 1 || hsbcq > hsbcqMax) flag = false;			
		else if (hsb_low < 0 || hsb_low > 1) flag = false;	
		else if (hsb_high < 0 || hsb_high > 1) flag = false;	
		else if (hsb_1 < 0 || hsb_1 > 1) flag = false;	
		else if (hsb_2 < 0 || hsb_2 > 1) flag = false;			
		
		else if (programOption < 0 || programOption > 18) flag = false;		
		else if (programFormula0Option < 0 || 
				 programFormula0Option%10000 >= Utils.programFormula0String.length) flag = false;
		else if (programFormula0Option/10000 != 0 && programFormula0Option/10000 != 1) flag = false;		 
		else if (programFormula1Option < 0 || 
				 programFormula1Option >= Utils.programFormula1String.length) flag = false;
		else if (programFormula2Option < 0 || 
				 programFormula2Option%10000 >= Utils.programFormula2String.length) flag = false;				
		else if (programFormula2Option/10000 != 0 && programFormula2Option/10000 != 1) flag = false;		 
		else if (programFormula3Option < 0 || 
				 programFormula3Option >= Utils.programFormula3String.length) flag = false;
		else if (programFormula4Option < 0 || 
				 programFormula4Option >= Utils.programFormula4String.length) flag = false;
		else if (programFormula5Option < 0 || 
				 programFormula5Option >= Utils.programFormula5String.length) flag = false;
		else if (mf <= 0) flag = false;
		else if (n < 1) flag = false;
		
		// flag is true only if no check failed.
		return flag;
		
	}

}
