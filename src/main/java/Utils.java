/*
 * Holds the constants the program shares (colours, fonts, menu and formula labels, start-up
 * switches and an elapsed-time format) and small static helpers. The label arrays are indexed by
 * the same option numbers the rest of the program stores, so their order must match those options.
 * Each drawing helper paints the same shape or text onto two Graphics targets and skips whichever
 * one is null, so a single call can paint both targets. The message helpers wrap JOptionPane
 * dialogs under the program title. The other helpers convert quality options, file names, RGB
 * integers and version numbers.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import javax.swing.JOptionPane;

/***** 共通の定数（色・フォント・文字列）と描画・メッセージ表示のメソッド *****/
public class Utils {

	/***** 色 *****/
	public static final Color A1C = Color.BLACK;						// 範囲枠の外側の線（文字色）
	public static final Color A2C = Color.WHITE;						// 範囲枠の内側の線（欄の背景色）
	public static final Color B_C = new Color(128, 128, 128);			// 画像パネルの背景色
	public static final Color DBC = new Color(255, 255, 240);			// データウィンドウの背景色
	public static final Color DFC = Color.BLACK;						// データウィンドウの文字色
	public static final Color F_C = new Color(64, 64, 64);				// 開始メッセージの文字色
	public static final Color P2C = new Color(224, 224, 224);			// ツール画面の背景色
	public static final Color P3C = new Color(255, 200, 120);			// 発音中の鍵盤の色
	public static final Color S_C = new Color(200, 200, 200);			// 設定ウィンドウ（余白）の色
	public static final Color SGC = new Color(160, 160, 160);			// 設定ウィンドウの格子線の色
	public static final Color SBC = new Color(238, 238, 238);			// ステータスバーの背景色
	public static final Color SFC = Color.BLACK;						// ステータスバーの文字色
	public static final Color W1C = new Color(240, 240, 240);			// 描画前のメインウィンドウの色
	public static final Color W2C = Color.WHITE;						// 描画の背景色（白）

	/***** フォント *****/
	public static final Font DWF = new Font(Font.DIALOG, Font.PLAIN, 12);	// データウィンドウ
	public static final Font DPF = new Font(Font.DIALOG, Font.PLAIN, 10);	// データの印刷
	public static final Font PWF = new Font(Font.DIALOG, Font.BOLD, 16);	// 画像ウィンドウのメッセージ
	public static final Font SBF = new Font(Font.DIALOG, Font.PLAIN, 12);	// ステータスバー

	/***** 文字列 *****/
	public static final String titleString = "JFractal";
	// 開いたファイルの名前など（Data.getData が書き換える）
	public static String subTitleString = "";

	/**
	 * Index 18, 数式, has no counterpart in programString or programValueString, whose 18 entries
	 * stop at program 17.
	 */
	public static final String[] programTitleString = {
		"マンデルブロ集合", "ジュリア集合",
		"指数関数００", "指数関数０１", "指数関数０２", "指数関数０３",
		"指数関数１０", "指数関数１１", "指数関数１２", "指数関数１３",
		"三角関数００", "三角関数０１", "三角関数０２", "三角関数０３",
		"三角関数１０", "三角関数１１", "三角関数１２", "三角関数１３",
		"数式" };

	// 漸化式（MainThread.run のプログラム 0～17）
	public static final String[] programString = {
		"Ｚn+1 = Ｚn^2 + Ｃ　※ 但し Ｃ = 画素の座標", "Ｚn+1 = Ｚn^2 + Ｃ　※ 但し Ｃ = a + bi",
		"Ｚn+1 = (a + bi)exp(Ｚn)", "Ｚn+1 = (a + bi)exp(Ｚn)", "Ｚn+1 = (a + bi)exp(Ｚn)", "Ｚn+1 = (a + bi)exp(Ｚn)",
		"Ｚn+1 = exp((a + bi)Ｚn)", "Ｚn+1 = exp((a + bi)Ｚn)", "Ｚn+1 = exp((a + bi)Ｚn)", "Ｚn+1 = exp((a + bi)Ｚn)",
		"Ｚn+1 = (a + bi)sin(Ｚn)", "Ｚn+1 = (a + bi)sin(Ｚn)", "Ｚn+1 = (a + bi)sin(Ｚn)", "Ｚn+1 = (a + bi)sin(Ｚn)",
		"Ｚn+1 = (a + bi)cos(Ｚn)", "Ｚn+1 = (a + bi)cos(Ｚn)", "Ｚn+1 = (a + bi)cos(Ｚn)", "Ｚn+1 = (a + bi)cos(Ｚn)" };

	// 発散の判定に使用する値（プログラム 0～17）
	public static final String[] programValueString = {
		"x^2 + y^2", "x^2 + y^2",
		"|x|", "|y|", "x + y", "x × y",
		"|x|", "|y|", "x + y", "x × y",
		"|x|", "|y|", "x + y", "x × y",
		"|x|", "|y|", "x + y", "x × y" };

	// 漸化式（MainThread.fz の 0～29）
	public static final String[] programFormula0String = {
		"Ｚn+1 = Ｚn + Ｃ", "Ｚn+1 = Ｚn × Ｃ", "Ｚn+1 = 1/Ｚn + Ｃ", "Ｚn+1 = 1/Ｚn × Ｃ",
		"Ｚn+1 = Ｚn^2 + Ｃ", "Ｚn+1 = Ｚn^2 × Ｃ", "Ｚn+1 = Ｚn^3 + Ｃ", "Ｚn+1 = Ｚn^3 × Ｃ",
		"Ｚn+1 = Ｚn^Ｚn + Ｃ", "Ｚn+1 = Ｚn^Ｚn × Ｃ", "Ｚn+1 = Ｚn^Ｚn^Ｚn + Ｃ", "Ｚn+1 = Ｚn^Ｚn^Ｚn × Ｃ",
		"Ｚn+1 = Ｚn^Ｃ", "Ｚn+1 = Ｃ^Ｚn",
		"Ｚn+1 = exp(Ｚn) + Ｃ", "Ｚn+1 = exp(Ｚn) × Ｃ", "Ｚn+1 = sin(Ｚn) + Ｃ", "Ｚn+1 = sin(Ｚn) × Ｃ",
		"Ｚn+1 = cos(Ｚn) + Ｃ", "Ｚn+1 = cos(Ｚn) × Ｃ", "Ｚn+1 = tan(Ｚn) + Ｃ", "Ｚn+1 = tan(Ｚn) × Ｃ",
		"Ｚn+1 = cosec(Ｚn) + Ｃ", "Ｚn+1 = cosec(Ｚn) × Ｃ", "Ｚn+1 = sec(Ｚn) + Ｃ", "Ｚn+1 = sec(Ｚn) × Ｃ",
		"Ｚn+1 = cot(Ｚn) + Ｃ", "Ｚn+1 = cot(Ｚn) × Ｃ",
		"ニュートン法１（Ｚ^3 - 3/4Ｚ - 1/4 - (Ｚ - 1)Ｃ^2 = 0）", "ニュートン法２（Ｚ^3 - 2Ｚ + Ｃ = 0）" };

	/**
	 * There are only two choices, so an option of 2 is out of range. FileCommandTest writes
	 * ProgramFormula1Option 2 into a saved XML file and expects the open to be refused.
	 */
	public static final String[] programFormula1String = { "Ｃ = 画素の座標", "Ｃ = a + bi" };

	// 写像の式（MainThread.fz(z, option) の 0～12、0 はそのまま）
	public static final String[] programFormula2String = {
		"Ｚn+1 = Ｚn+1", "Ｚn+1 = 1/Ｚn+1", "Ｚn+1 = Ｚn+1^2", "Ｚn+1 = Ｚn+1^3",
		"Ｚn+1 = Ｚn+1^Ｚn+1", "Ｚn+1 = Ｚn+1^Ｚn+1^Ｚn+1", "Ｚn+1 = exp(Ｚn+1)", "Ｚn+1 = sin(Ｚn+1)",
		"Ｚn+1 = cos(Ｚn+1)", "Ｚn+1 = tan(Ｚn+1)", "Ｚn+1 = cosec(Ｚn+1)", "Ｚn+1 = sec(Ｚn+1)",
		"Ｚn+1 = cot(Ｚn+1)" };

	// 発散の判定に使用する値（MainThread.fmx の 0～5）
	public static final String[] programFormula3String = {
		"|Ｚ| = √(x^2 + y^2)", "|Ｚ|^2 = x^2 + y^2", "|x|", "|y|", "x + y", "x × y" };

	/**
	 * Option 1, used by FileCommandTest, selects 発散と収束.
	 */
	public static final String[] programFormula4String = { "発散", "発散と収束", "収束", "軌道" };

	public static final String[] programFormula5String = {
		"反復回数で彩色", "通過回数で彩色", "始点の横の位置で彩色", "始点の縦の位置で彩色" };

	// 行 0：範囲の名前、行 1・2：hsb_1・hsb_2 の名前（列は colorOrderOption - 7）
	public static final String[][] hsbString = {
		{ "色相", "彩度", "明度" },
		{ "彩度", "色相", "色相" },
		{ "明度", "明度", "彩度" } };

	/**
	 * Horizontal comes before vertical, and each direction is followed by its reversed form.
	 */
	public static final String[] soundDirectionString = { "水平", "水平逆", "垂直", "垂直逆" };

	public static final String[] soundTypeString = {
		"半音階", "長音階", "短音階", "ヨナ抜き音階", "民謡音階", "都節音階", "琉球音階" };

	/**
	 * An index is the number of semitones above C, so 9 is A.
	 */
	public static final String[] soundPitchString = {
		"C", "C#", "D", "D#", "E", "F", "F#", "G", "G#", "A", "A#", "B" };

	/***** 起動オプション *****/
	public static boolean rsoFlag = false;		// 任意サイズのメニューを表示する
	public static boolean ifsFlag = false;		// IFS 書き出しのメニューを表示する

	/***** 描画時間（経過時間を 時:分:秒 で表す） *****/
	public static TimeZone timeZone = new SimpleTimeZone(0, "UTC");
	/**
	 * HH counts from 0 to 23, and the pattern has no day field, so a span of a day or more wraps
	 * around.
	 */
	public static DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

	/***** 品質から画素の間隔を求める *****/
	public static int getI(int renderingQualityOption) {
		// Quality 1 and 2 give 2, quality 3 and 4 give 4, and every other value, including 0,
		// gives 1.
		switch (renderingQualityOption) {
		case 1:
		case 2:
			return 2;
		case 3:
		case 4:
			return 4;
		default:
			return 1;
		}
	}

	/***** 品質から一つの点を描く正方形の辺を求める（getI 以下） *****/
	public static int getII(int renderingQualityOption) {
		// Paired with getI: quality 1 is spacing 2 with square 2, 2 is spacing 2 with square 1, 3
		// is spacing 4 with square 4, and 4 is spacing 4 with square 2.
		switch (renderingQualityOption) {
		case 1:
		case 4:
			return 2;
		case 3:
			return 4;
		default:
			return 1;
		}
	}

	/***** ファイルの拡張子（小文字、ないときは ""） *****/
	public static String getExtension(File file) {
		String name = file.getName();
		// The last dot is used, so "a.b.PNG" gives "png".
		int index = name.lastIndexOf('.');
		// index > 0 rejects names that start with their only dot, such as ".profile", and the
		// upper bound rejects a trailing dot, such as "a.", so both give "".
		if (index > 0 && index < name.length() - 1) {
			return name.substring(index + 1).toLowerCase();
		}
		return "";
	}

	/***** RGB の整数値から色を作る *****/
	public static Color handleSinglePixel(int rgb) {
		// The top byte is dropped, so alpha is ignored: 0xFF336699 gives (51, 102, 153).
		return new Color((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff);
	}

	/***** 二つの Graphics（null でないもの）に描く *****/
	public static void drawFillRect(Graphics g0, Graphics g1, int x, int y, int w, int h, Color color) {
		// Either target may be null, and with both null nothing is drawn. The colour stays set on
		// each Graphics after the call.
		for (Graphics g : new Graphics[] { g0, g1 }) {
			if (g != null) {
				g.setColor(color);
				g.fillRect(x, y, w, h);
			}
		}
	}

	/**
	 * drawRect covers w + 1 by h + 1 pixels, one more each way than fillRect with the same
	 * arguments.
	 */
	public static void drawDrawRect(Graphics g0, Graphics g1, int x, int y, int w, int h, Color color) {
		for (Graphics g : new Graphics[] { g0, g1 }) {
			if (g != null) {
				g.setColor(color);
				g.drawRect(x, y, w, h);
			}
		}
	}

	public static void drawDrawLine(Graphics g0, Graphics g1, int x1, int y1, int x2, int y2, Color color) {
		for (Graphics g : new Graphics[] { g0, g1 }) {
			if (g != null) {
				g.setColor(color);
				g.drawLine(x1, y1, x2, y2);
			}
		}
	}

	/***** 幅 w × 高さ h の中央に文字列を描く（背景色 bg の帯の上） *****/
	public static void drawStringCenter(Graphics g0, Graphics g1, String string, Color bg, Color fg, Font font, int w, int h) {
		// The font metrics are read from each target in turn because the two Graphics may measure
		// text differently. The font and the last colour stay set on them.
		for (Graphics g : new Graphics[] { g0, g1 }) {
			if (g != null) {
				g.setFont(font);
				FontMetrics fm = g.getFontMetrics();
				// The position is measured from (0, 0) of the target. For w = 320 and a 100-wide
				// string, x = 110. A string wider than w gives a negative x.
				int x = (w - fm.stringWidth(string)) / 2;
				int y = (h - fm.getHeight()) / 2;
				g.setColor(bg);
				// The background band is exactly as large as the text, not the whole area.
				g.fillRect(x, y, fm.stringWidth(string), fm.getHeight());
				g.setColor(fg);
				// drawString takes the baseline, so the ascent is added to the band's top.
				g.drawString(string, x, y + fm.getAscent());
			}
		}
	}

	/***** (x, y) から幅 w × 高さ h の枠に文字列を描く *****/
	public static void drawText(Graphics g0, Graphics g1, String string, int x, int y, int w, int h, Color bg, Color fg) {
		for (Graphics g : new Graphics[] { g0, g1 }) {
			if (g != null) {
				g.setColor(bg);
				g.fillRect(x, y, w, h);
				g.setColor(fg);
				// The baseline is lifted by the descent so descenders stay inside the box. The
				// target's current font is used, because this method sets none.
				g.drawString(string, x, y + h - g.getFontMetrics().getDescent());
			}
		}
	}

	/***** メッセージ *****/
	public static void showErrorMessage(Component component, String message) {
		// JOptionPane dialogs are modal, so each message method returns only after the user
		// dismisses the dialog.
		JOptionPane.showMessageDialog(component, message, titleString + " - エラー", JOptionPane.ERROR_MESSAGE);
	}

	public static void showWarningMessage(Component component, String message) {
		JOptionPane.showMessageDialog(component, message, titleString + " - 警告", JOptionPane.WARNING_MESSAGE);
	}

	public static void showInformationMessage(Component component, String message) {
		JOptionPane.showMessageDialog(component, message, titleString + " - 情報", JOptionPane.INFORMATION_MESSAGE);
	}

	// 「はい」で 0（JOptionPane.YES_OPTION）を返す
	public static int showQuestionMessage(Component component, String message) {
		// NO_OPTION is 1, and closing the dialog gives CLOSED_OPTION (-1), so a caller that
		// compares with YES_OPTION treats closing as no.
		return JOptionPane.showConfirmDialog(component, message, titleString + " - 確認", JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
	}

	/***** 版の番号（8000601 → "8.0.6.1"） *****/
	public static String getVersionString(int version) {
		return (version / 1000000) + "." + (version / 10000 % 100) + "." + (version / 100 % 100) + "." + (version % 100);
	}
}
