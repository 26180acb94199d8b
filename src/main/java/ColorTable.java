/*
 * Builds a palette of Color values from one of five schemes: an RGB grid, a gray ramp, an evenly
 * spaced hue circle, a hue range, or a ramp over one HSB component with the other two fixed. Each
 * constructor fills colorTable in order through the colorNumber cursor. getColorTableNumber maps a
 * computed value, with an assignment option, step and shift, to an index into that table.
 */
import java.awt.Color;

/**
 * <p>
 * ColorTable class
 * </p>
 *<p>
 * カラーテーブル
 * </p>
 *
 */
public class ColorTable {

    /**
     * Mode values for the six-argument constructor, choosing which HSB component varies.
     */
    static int HUE = 0; // 色相
    static int SATURATION = 1; // 彩度
    static int BRIGHTNESS = 2; // 明度

    Color[] colorTable; // カラーテーブル
    /**
     * Fill cursor shared by the constructors; after the RGB constructor with an order option of 0
     * to 5, or after any other constructor, it equals the table length.
     */
    int colorNumber = 0; // カラーテーブル番号

    public ColorTable(int rcq, int gcq, int bcq, int rgbOrderOption) {
	float r, g, b;
	// Step per channel chosen so the last count reaches 1.0; for example rcq=3 gives 0, 0.5 and
	// 1.0.
	r = 1.0f / (rcq - 1);
	g = 1.0f / (gcq - 1);
	b = 1.0f / (bcq - 1);
	colorTable = new Color[rcq * gcq * bcq];

	// rgbOrderOption sets the loop nesting, and the innermost channel changes fastest; under
	// option 0 the index is red + rcq*(green + gcq*blue). Options outside 0 to 5 leave every entry
	// null.
	if (rgbOrderOption == 0) {
	    for (int count_blue = 0; count_blue < bcq; count_blue++) {
		for (int count_green = 0; count_green < gcq; count_green++) {
		    for (int count_red = 0; count_red < rcq; count_red++) {
			colorTable[colorNumber] = new Color(r * count_red, g * count_green, b * count_blue);
			colorNumber++;
		    }
		}
	    }
	} else if (rgbOrderOption == 1) {
	    for (int count_green = 0; count_green < gcq; count_green++) {
		for (int count_blue = 0; count_blue < bcq; count_blue++) {
		    for (int count_red = 0; count_red < rcq; count_red++) {
			colorTable[colorNumber] = new Color(r * count_red, g * count_green, b * count_blue);
			colorNumber++;
		    }
		}
	    }
	} else if (rgbOrderOption == 2) {
	    for (int count_red = 0; count_red < rcq; count_red++) {
		for (int count_blue = 0; count_blue < bcq; count_blue++) {
		    for (int count_green = 0; count_green < gcq; count_green++) {
			colorTable[colorNumber] = new Color(r * count_red, g * count_green, b * count_blue);
			colorNumber++;
		    }
		}
	    }
	} else if (rgbOrderOption == 3) {
	    for (int count_blue = 0; count_blue < bcq; count_blue++) {
		for (int count_red = 0; count_red < rcq; count_red++) {
		    for (int count_green = 0; count_green < gcq; count_green++) {
			colorTable[colorNumber] = new Color(r * count_red, g * count_green, b * count_blue);
			colorNumber++;
		    }
		}
	    }
	} else if (rgbOrderOption == 4) {
	    for (int count_green = 0; count_green < gcq; count_green++) {
		for (int count_red = 0; count_red < rcq; count_red++) {
		    for (int count_blue = 0; count_blue < bcq; count_blue++) {
			colorTable[colorNumber] = new Color(r * count_red, g * count_green, b * count_blue);
			colorNumber++;
		    }
		}
	    }
	} else if (rgbOrderOption == 5) {
	    for (int count_red = 0; count_red < rcq; count_red++) {
		for (int count_green = 0; count_green < gcq; count_green++) {
		    for (int count_blue = 0; count_blue < bcq; count_blue++) {
			colorTable[colorNumber] = new Color(r * count_red, g * count_green, b * count_blue);
			colorNumber++;
		    }
		}
	    }
	}
    }

    public ColorTable(int acq) {
	// Gray ramp from black to white with acq entries, both ends included.
	float z = 1.0f / (acq - 1);
	colorTable = new Color[acq];

	for (int count = 0; count < acq; count++) {
	    colorTable[colorNumber] = new Color(z * count, z * count, z * count);
	    colorNumber++;
	}

    }

    public ColorTable(int hsbcq, float saturation, float brightness) {
	// Divides by hsbcq rather than hsbcq-1 because hue 1.0 is red again; 6 entries give hues 0,
	// 1/6, …, 5/6.
	float hue = 1.0f / hsbcq;
	colorTable = new Color[hsbcq];

	for (int count = 0; count < hsbcq; count++) {
	    colorTable[colorNumber] = new Color(Color.HSBtoRGB(hue * count, saturation, brightness));
	    colorNumber++;
	}
    }

    public ColorTable(int hsbcq, float hue_low, float hue_high, float saturation, float brightness) {
	float hue = (hue_high - hue_low) / hsbcq;
	// Handles a range that wraps past 1. With low 0.8, high 0.2 and 4 entries, the step is
	// (0.2+0.2)/4=0.1, giving hues 0.8, 0.9, 1.0 and 1.1. HSBtoRGB uses only the fractional part
	// of the hue, so 1.1 acts as 0.1.
	if (hue_high < hue_low) { // low => 1 と 0 => high
	    hue = (hue_high + (1 - hue_low)) / hsbcq;
	}
	colorTable = new Color[hsbcq];

	for (int count = 0; count < hsbcq; count++) {
	    colorTable[colorNumber] = new Color(Color.HSBtoRGB(hue_low + hue * count, saturation, brightness));
	    colorNumber++;
	}
    }

    public ColorTable(int hsbcq, float hsb_low, float hsb_high, float hsb_1, float hsb_2, int mode) {
	float plus = 0f;

	// Hue steps divide by hsbcq and wrap as above. Saturation and brightness steps divide by
	// hsbcq-1 so both ends are reached, and their ramps start from the smaller bound whatever the
	// order of low and high.
	if (mode == HUE) {
	    if (hsb_high >= hsb_low) { // low => high
		plus = (hsb_high - hsb_low) / hsbcq;
	    } else if (hsb_high < hsb_low) { // low => 1 と 0 => high
		plus = (1f + hsb_high - hsb_low) / hsbcq;
	    }
	}
	if (mode == SATURATION || mode == BRIGHTNESS) {
	    plus = Math.abs(hsb_high - hsb_low) / (hsbcq - 1);
	}

	colorTable = new Color[hsbcq];

	if (mode == HUE) {
	    for (int count = 0; count < hsbcq; count++) {
		// hsb_1 and hsb_2 are the two fixed components: saturation and brightness in HUE mode, hue
		// and brightness in SATURATION mode, and hue and saturation in BRIGHTNESS mode.
		colorTable[colorNumber] = new Color(Color.HSBtoRGB(hsb_low + plus * count, hsb_1, hsb_2));
		colorNumber++;
	    }
	} else if (mode == SATURATION) {
	    for (int count = 0; count < hsbcq; count++) {
		colorTable[colorNumber] = new Color(Color.HSBtoRGB(hsb_1, Math.min(hsb_low, hsb_high) + plus * count,
			hsb_2));
		colorNumber++;
	    }
	} else if (mode == BRIGHTNESS) {
	    for (int count = 0; count < hsbcq; count++) {
		colorTable[colorNumber] = new Color(Color.HSBtoRGB(hsb_1, hsb_2, Math.min(hsb_low, hsb_high) + plus
			* count));
		colorNumber++;
	    }
	}
    }

    /**
     * カラーテーブル番号を算出するメソッド
     * 
     * @param colorAssignmentOption, int, カラー割当てオプション
     * @param csp, int, カラーステップ
     * @param cs, int, カラーシフト
     * @param colorQuantity, int, カラー数
     * @param value, int, 計算値
     * @param valueMax, int, 最大計算値
     * @return int, カラーテーブル番号
     */
    protected int getColorTableNumber(int colorAssignmentOption, int csp, int cs, int colorQuantity, int value,
	    int valueMax) {
	int colorTableNumber = 0;

	//////// カラーテーブルを取得する ////////
	if (colorAssignmentOption == 0) {
	    colorTableNumber = value % colorQuantity; // 巡回
	} else if (colorAssignmentOption == 1) {
	    colorTableNumber = colorQuantity - 1 - value % colorQuantity; // 反復巡回
	} else if (colorAssignmentOption == 2) {
	    // Scales value proportionally into the table; the long product avoids int overflow. 256
	    // colors with value 5 and valueMax 10 give 128, and value equal to valueMax gives
	    // colorQuantity, which the modulo below wraps to 0 when cs is 0.
	    colorTableNumber = (int) ((long) colorQuantity * value / valueMax); // 繰り返し
	} else if (colorAssignmentOption == 3) {
	    colorTableNumber = (colorQuantity - 1) - (int) ((long) colorQuantity * value / valueMax); // 繰り返し反転
	} else if (colorAssignmentOption == 4) {
	    // A negative csp makes value/csp zero or negative, so indices count down from
	    // colorQuantity-1; a csp of 0 falls into this branch and throws ArithmeticException.
	    if (csp > 0) {
		colorTableNumber = (value / csp) % colorQuantity; // ステップ
	    } else {
		colorTableNumber = (colorQuantity - 1) + (value / csp) % colorQuantity; // ステップ反転
	    }
	}
	// Applies the shift, then corrects the negative result Java's % can give: 10 colors, index 3
	// and cs -5 give -2, which becomes 8.
	colorTableNumber = (colorTableNumber + cs) % colorQuantity;
	if (colorTableNumber < 0) {
	    colorTableNumber = colorTableNumber + colorQuantity;
	}
	return colorTableNumber;
    }

}
