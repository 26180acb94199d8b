/*
 * Builds a read-only text summary of the main frame's current settings: the formula, rendering
 * quality and size, colour scheme, view values and, depending on the argument, the rendering time.
 * drawData copies the frame's fields into locals, clears the area and appends the sections in a
 * fixed order, taking most lines from Utils string tables indexed by the option values. In several
 * places a bare newline stands in for an item that does not apply, so those sections keep the same
 * line count either way.
 */
import java.awt.Insets;
import java.util.Date;

import javax.swing.JTextArea;

/***** データ記述用のテキストエリア *****/
public class DataJTextArea extends JTextArea {

	/***** コンストラクタ *****/
	public DataJTextArea(MainJFrame mainJFrame) {
		// The frame reference is kept so that each drawData call reads the frame's settings at
		// that moment, and editing is turned off so the area serves only as output.
		this.mainJFrame = mainJFrame;
		this.setMargin(new Insets(4, 4, 4, 4));
		this.setEditable(false);
		this.setFont(Utils.DWF);
		this.setBackground(Utils.DBC);
	}

	/***** データを描く *****/
	protected void drawData(int option) {
		/*
		 * option 0：描画時間をカットする 1：描画中に表示する 2：描画終了後に表示する 
		 */

		/***** 数値 *****/
		int W_W = mainJFrame.W_W;
		// Each value is read once here, so the text reflects this snapshot of the frame's
		// settings, although a few later checks still read mainJFrame directly.
		int W_H = mainJFrame.W_H;
		int h = mainJFrame.h;
		int renderingQualityOption = mainJFrame.renderingQualityOption;
		int renderingSpeedOption = mainJFrame.renderingSpeedOption;
		int programOption = mainJFrame.programOption;
		int programFormula0Option = mainJFrame.programFormula0Option;
		int programFormula1Option = mainJFrame.programFormula1Option;
		int programFormula2Option = mainJFrame.programFormula2Option;
		int programFormula3Option = mainJFrame.programFormula3Option;
		int programFormula4Option = mainJFrame.programFormula4Option;
		int programFormula5Option = mainJFrame.programFormula5Option;
		int colorOrderOption = mainJFrame.colorOrderOption;
		int colorAssignmentOption = mainJFrame.colorAssignmentOption;
		int csp = mainJFrame.csp;
		int rgbcq = mainJFrame.rgbcq;
		int rcq = mainJFrame.rcq;
		int gcq = mainJFrame.gcq;
		int bcq = mainJFrame.bcq;
		int acq = mainJFrame.acq;
		int ctq = mainJFrame.ctq;
		int hsbcq = mainJFrame.hsbcq;
		float hsb_low = mainJFrame.hsb_low;
		float hsb_high = mainJFrame.hsb_high;
		float hsb_1 = mainJFrame.hsb_1;
		float hsb_2 = mainJFrame.hsb_2;
		double mf = mainJFrame.mf;
		double wx0 = mainJFrame.wx0;
		double wy0 = mainJFrame.wy0;
		int n = mainJFrame.n;
		double s = mainJFrame.s;
		double ss = mainJFrame.ss;
		double a = mainJFrame.a;
		double b = mainJFrame.b;
		Date dateNow = mainJFrame.dateNow;

		/***** データテキストエリア *****/
		//テキストの色を設定する
		this.setForeground(Utils.DFC);

		//テキストエリアをセレクトオール
		this.selectAll();

		//テキストエリアにプログラムのデータを書き込む
		this.replaceSelection("***** プログラム *****");
		// The header above replaces the whole selected text, so each call starts from an empty
		// area instead of adding to the previous summary. For any program other than 18, the
		// title, recurrence and divergence lines are indexed by programOption, while the map and
		// region lines always use entry 0.
		if (mainJFrame.programOption != 18) {
			this.append("\n* 名称：" + Utils.programTitleString[programOption]);
			this.append("\n* 漸化式：" + Utils.programString[programOption]);
			this.append("\n* 写像の式：" + Utils.programFormula2String[0]);
			this.append("\n* 発散の判定に使用する値："
					+ Utils.programValueString[programOption]);
			this.append("\n* 彩色する領域："
					+ Utils.programFormula4String[0]);
		} else if (mainJFrame.programOption == 18) {
			this.append("\n* 名称：" + Utils.programTitleString[programOption]);
			// Values of 10000 and above select the conjugate variant, and the remainder picks the
			// formula. For example, 10003 / 10000 = 1 takes the else branch and shows entry 3 with
			// the conjugate note, while 3 shows entry 3 alone; the map formula below uses the same
			// encoding.
			if (programFormula0Option / 10000 == 0) {
				this.append("\n* 漸化式："
						+ Utils.programFormula0String[programFormula0Option
								% 10000] + "　※ 但し "
						+ Utils.programFormula1String[programFormula1Option]);
			} else {
				this
						.append("\n* 漸化式："
								+ Utils.programFormula0String[programFormula0Option
										% 10000]
								+ "　※ 但し "
								+ Utils.programFormula1String[programFormula1Option]
								+ " , Ｚnを共益複素数に変換");
			}
			if (programFormula2Option / 10000 == 0) {
				this
						.append("\n* 写像の式："
								+ Utils.programFormula2String[programFormula2Option
										% 10000]);
			} else {
				this
						.append("\n* 写像の式："
								+ Utils.programFormula2String[programFormula2Option
										% 10000]
								+ "　※ 但し 右辺のＺn+1を共益複素数に変換");
			}
			// For region options 2 and 3 a blank line replaces the divergence line, which keeps
			// the line count the same.
			if (mainJFrame.programFormula4Option == 2
					|| mainJFrame.programFormula4Option == 3) {
				this.append("\n");
			} else {
				this.append("\n* 発散の判定に使用する値："
						+ Utils.programFormula3String[programFormula3Option]);
			}
			if (mainJFrame.programFormula4Option == 0) {
				this.append("\n* 彩色する領域："
						+ Utils.programFormula4String[programFormula4Option]);
			} else if (mainJFrame.programFormula4Option == 0
					|| mainJFrame.programFormula4Option == 3) {
				this.append("\n* 彩色する領域："
						+ Utils.programFormula4String[programFormula4Option]
						+ "　※ 但し "
						+ Utils.programFormula5String[programFormula5Option]);
			} else {
				// This branch is reached for region options other than 0 and 3, and it adds the
				// convergence range ss as a number.
				this.append("\n* 彩色する領域："
						+ Utils.programFormula4String[programFormula4Option]
						+ "　※ 但し 収束と判定する範囲："
						+ Double.toString(ss));
			}
		}

		//テキストエリアに描画のデータを書き込む
		this.append("\n***** 描画 *****");
		// Values outside 0 to 4 match no case and write no quality line; the speed switch below
		// does the same for values other than 0 and 1.
		switch (renderingQualityOption) {
		case 0:
			this.append("\n* 品質：精細");
			break;
		case 1:
			this.append("\n* 品質：簡易 1");
			break;
		case 2:
			this.append("\n* 品質：簡易 2");
			break;
		case 3:
			this.append("\n* 品質：簡易 3");
			break;
		case 4:
			this.append("\n* 品質：簡易 4");
			break;
		default:
			break;
		}
		switch (renderingSpeedOption) {
		case 0:
			this.append("\n* 速度：高速");
			break;
		case 1:
			this.append("\n* 速度：低速");
			break;
		default:
			break;
		}
		this.append("\n* サイズ：幅 " + Integer.toString(W_W) + " dots × 高 "
				+ Integer.toString(W_H) + " dots");

		//テキストエリアに色のデータを書き込む
		this.append("\n***** 色 *****");
		switch (colorOrderOption) {
		case 0:
			this.append("\n* 色の作成：赤・緑・青 の順");
			break;
		case 1:
			this.append("\n* 色の作成：赤・青・緑 の順");
			break;
		case 2:
			this.append("\n* 色の作成：緑・青・赤 の順");
			break;
		case 3:
			this.append("\n* 色の作成：緑・赤・青 の順");
			break;
		case 4:
			this.append("\n* 色の作成：青・赤・緑 の順");
			break;
		case 5:
			this.append("\n* 色の作成：青・緑・赤 の順");
			break;
		case 6:
			this.append("\n* 色の作成：無彩色");
			break;
		case 7:
			this.append("\n* 色の作成：色相の範囲を設定する");
			break;
		case 8:
			this.append("\n* 色の作成：彩度の範囲を設定する");
			break;
		case 9:
			this.append("\n* 色の作成：明度の範囲を設定する");
			break;
		case 10:
			this.append("\n* 色の作成：カラーテーブルを変更する");
			break;
		default:
			break;
		}
		switch (colorAssignmentOption) {
		case 0:
			this.append("\n* 色の割り当て：最初から一つずつ");
			break;
		case 1:
			this.append("\n* 色の割り当て：最後から一つずつ");
			break;
		case 2:
			this.append("\n* 色の割り当て：最初からまとめて");
			break;
		case 3:
			this.append("\n* 色の割り当て：最後からまとめて");
			break;
		default:
			break;
		}

		// Option 4 has no case in the switch above. The sign of csp picks the direction and its
		// magnitude the step, so csp = -3 prints a step of 3 from the end, and csp = 0 also falls
		// to the from-the-end text.
		if (colorAssignmentOption == 4) {
			if (mainJFrame.csp > 0) {
				this.append("\n* 色の割り当て：最初から " + csp + " ずつステップ");
			} else {
				this.append("\n* 色の割り当て：最後から " + (-csp) + " ずつステップ");
			}
		}

		this.append("\n* 色シフト数：" + Integer.toString(mainJFrame.cs));
		// Orders 0 to 5 show the product of the three channel levels against the rgbcq maximum,
		// for example 4 × 8 × 2 = 64.
		if (colorOrderOption < 6) {
			this.append("\n* 色数：（赤 " + rcq + " 段階）×（緑 " + gcq + " 段階）×（青 " + bcq
					+ " 段階）= " + Integer.toString(rcq * gcq * bcq) + "（最大 "
					+ Integer.toString(rgbcq) + " 色）");
		} else if (colorOrderOption == 6) {
			this.append("\n* 色数：灰色 " + acq + " 段階（最大 256 色） ");
		} else if (colorOrderOption > 6 && colorOrderOption < 10) {
			// Orders 7, 8 and 9 pick column colorOrderOption − 7 of each hsbString row, so order 8
			// labels the range and the two fixed values with column 1.
			this.append("\n* 色数：" + Integer.toString(hsbcq) + "（最大 "
					+ Integer.toString(rgbcq) + " 色）" + "、"
					+ Utils.hsbString[0][(colorOrderOption - 7)] + "の範囲："
					+ Float.toString(hsb_low) + " ～ " + Float.toString(hsb_high)
					+ " 、" + Utils.hsbString[1][(colorOrderOption - 7)] + "："
					+ Float.toString(hsb_1) + " 、"
					+ Utils.hsbString[2][(colorOrderOption - 7)] + "："
					+ Float.toString(hsb_2));
		} else if (colorOrderOption == 10) {
			this.append("\n* 色数：" + Integer.toString(ctq) + "（最大 "
					+ Integer.toString(rgbcq) + " 色）");
		}

		//テキストエリアに倍率と座標を書き込む
		this.append("\n***** 値 *****");
		this.append("\n* 倍率（mf）：" + Double.toString(mf));
		this.append("\n* 描画原点のＸ座標値（WXo）：" + Double.toString(wx0));
		this.append("\n* 描画原点のＹ座標値（WYo）：" + Double.toString(wy0));
		// The half-width is found by integer division before it is divided by the double h * mf,
		// so a width of 801 gives 400 just as 800 does. With W_W = 800, h = 100, mf = 2.0 and wx0
		// = 0.5, the range is −400 / 200 + 0.5 = −1.5 to 2.5.
		this.append("\n* 描画範囲（Ｘ軸方向）："
				+ Double.toString((-(W_W / 2) / (h * mf) + wx0)) + " ～ "
				+ Double.toString((W_W / 2) / (h * mf) + wx0));
		this.append("\n* 描画範囲（Ｙ軸方向）："
				+ Double.toString((-(W_H / 2) / (h * mf) + wy0)) + " ～ "
				+ Double.toString((W_H / 2) / (h * mf) + wy0));
		this.append("\n* 反復計算の回数（n）：" + Integer.toString(n));

		//テキストエリアに数値を書き込む
		if ((mainJFrame.programOption == 18 && mainJFrame.programFormula4Option == 3)) {
			// Program 18 with region 3 shows neither s nor ss; two blank lines take their place,
			// matching the two lines the other branch always writes.
			this.append("\n");
			this.append("\n");
		} else {
			if (mainJFrame.programOption == 18 && mainJFrame.programFormula4Option == 2) {
				this.append("\n");
			} else {
				this.append("\n* 発散判定の敷居値（s）：" + Double.toString(s));
			}
			if ((mainJFrame.programOption == 18 && mainJFrame.programFormula4Option == 1)
					|| (mainJFrame.programOption == 18 && mainJFrame.programFormula4Option == 2)) {
				this.append("\n* 収束と判定する範囲（ss）："
						+ Double.toString(ss) + "（半径）");
			} else {
				this.append("\n");
			}
		}
		//aとbの値の書き込み
		if (programOption == 0 || (programOption == 18 && programFormula1Option == 0)) {
			// Program 0, or program 18 with programFormula1Option 0, shows no a and b, and two
			// blank lines stand in for them.
			this.append("\n");
			this.append("\n");
		} else {
			this.append("\n* a の値：" + Double.toString(a));
			this.append("\n* b の値：" + Double.toString(b));
		}

		//描画中か描画終了後ならテキストエリアに時間を書き込む
		switch (option) {
		// Option 0 writes two blank lines, the same count as the time section in options 1 and 2;
		// any other option value writes nothing here.
		case 0:
			this.append("\n");
			this.append("\n");

			break;
		case 1:
			this.append("\n***** 描画時間 *****");
			this.append("\n* 時間:分:秒：??:??:??");
			break;
		case 2:
			this.append("\n***** 描画時間 *****");
			this.append("\n* 時間:分:秒：" + Utils.dateFormat.format(dateNow));
			break;
		}
	}

	/***** フィールド *****/
	MainJFrame mainJFrame;
	private static final long serialVersionUID = 1L;
}
