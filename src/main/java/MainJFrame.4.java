import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ComponentListener;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyVetoException;
import java.util.Date;
import java.util.Stack;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameListener;

/**
 * Main window holding the picture and data internal frames, the off-screen buffers, the timing
 * state and the undo/redo stacks. mainThreadOption moves from 0 to 2 on completion or 10 on a
 * stop.
 */
public class MainJFrame extends JFrame implements ComponentListener, InternalFrameListener, ClipboardOwner, WindowListener {

	// サイズ
	protected int W_W = 640;						// 幅
	protected int W_H = 480;						// 高さ
	
	/**
	 * F_W and F_H are computed once, at construction, from the initial W_W and W_H, because field
	 * initializers run in textual order. Later assignments to W_W or W_H do not update them, and
	 * the buffers in prepare() are sized from F_W and F_H.
	 */
	protected int F_W = SCW + W_W + SCW;			// フレームの幅
	protected int F_H = SCH + W_H + SCH;			// フレームの高さ
	
	// グラフィック
	protected Graphics g;							// 画像描画用オブジェクト
	protected Graphics offg;						// オフスクリーン用Graphicsオブジェクト
	protected Graphics tmpg;						// 一時記録用Graphicsオブジェクト

	// イメージ
	protected Image offImage;						// オフスクリーン用Imageオブジェクト
	protected BufferedImage tmpImage;				// 一時記録用BufferedImageオブジェクト
	
	// 描画スレッド（計算処理）
	protected volatile MainThread mainThread;		// 描画スレッド
	
	// その他
	// 2：完了, 10：中断
	protected int mainThreadOption = 0;				// スレッドステータスオプション
	protected int renderingSpeedOption = renderingSpeedOptionInit;		// 描画速度オプション
	protected int programOption = 0;				// プログラムオプション
	protected int programFormula4Option = 0;			// 計算式4オプション
	// データウィンドウの位置 0：重ねる, 1：右に並べる, 2：下に並べる
	protected int windowArrangementOption = windowArrangementOptionDefault;		// ウィンドウ整列オプション
	// 画像サイズに合わせる false：しない, true：する
	protected boolean windowPictureFittingFlag = windowPictureFittingFlagDefault;	// 画像ウィンドウサイズ合わせフラグ
	protected boolean calculationFlag = true;	// 計算時間計測フラグ
	// 0：記録しない, 1：自動記録, 3：確認して記録
	protected int undoRecordOption = 0;			// アンドゥ記録オプション
	// システム内部時刻
	protected Date dateNow;							// 現在の日時
	protected long time = 0;						// 基準時刻
	protected long timeNow = 0;						// 現在の実測日時
	
	// 履歴記録用スタック
	protected Stack<Data> undoDataStack = new Stack<Data>();	// 取り消し用スタック
	protected Stack<Data> redoDataStack = new Stack<Data>();	// やり直し用スタック
	
	// GUIコンポーネント
	protected MainJMenuBar mainJMenuBar;			// メインメニュー
	protected StatusJToolBar statusJToolBar;		// ステータスツールバー
	protected PictureJPanel pictureJPanel;			// 画像パネル
	protected DataJTextArea dataJTextArea;			// データテキストエリア
	protected JInternalFrame pictureJInternalFrame;	// 画像内部フレーム
	protected JInternalFrame dataJInternalFrame;	// データ内部フレーム

	// 画像ウィンドウをセットします。
	protected void pictureWindowSet(int option) {

		// Values other than -1 to 3 do nothing. A veto shows a message and skips the remaining
		// calls in that case.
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
		
		// This uses the same option codes as pictureWindowSet(). A veto likewise skips the
		// remaining calls.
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
		
		dataWindowSet(0);
		dataJInternalFrame.pack();
	}

	// 画像ウィンドウ：計算領域のサイズに合わせます。
	protected void pictureWindowFit() {
		
		// 画像を描画します。
		if (mainThreadOption == 0) {
			
			paintPictureWindow(g, offg);
		}
		
		// 一旦半分のサイズでパックしてから元のサイズに合わせます。
		pictureWindowSet(0);
		
		// F_W / 2 is integer division, so an odd width rounds down. The last pack() decides the
		// final size, so the full size must be set after the half size.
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
		
		// The second setting and its pack() decide the final frame size, so this order must be
		// kept.
		jdesktoppaneSetPreferredSize(2);
		pack();
		
		jdesktoppaneSetPreferredSize(1);
		pack();
	}
	
	// 画像ウィンドウ、データウィンドウ、プログラムウィンドウのサイズを最適化します。
	protected void allWindowFit(){
		
		// 画像ウィンドウを描画します。
		if (mainThreadOption == 0) {
			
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
		Utils.dateFormat.setTimeZone(Utils.timeZone);
		
		// メインメニューバーを設定します。
		// buttonModel：選択ボタンモデル
		mainJMenuBar.buttonModel = mainJMenuBar.programButtonGroup.getSelection();

		// 描画用Graphicsを取得し、変更されたデータを反映します。
		g = pictureJPanel.getGraphics();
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
		// This uses the picture frame's current width and height, so it must follow
		// pictureWindowFit().
		windowArrange();
		dataJTextArea.setRows(dataJTextArea.getRows());
		dataJTextArea.setColumns(dataJTextArea.getColumns());
		dataWindowFit();
		
		// createImage returns null while the panel is not displayable, so init() must run after
		// the frame is shown. offg is not taken here; prepare() recreates both buffers and their
		// Graphics.
		offImage = pictureJPanel.createImage(F_W, F_H);
		// TYPE_3BYTE_BGR has no alpha channel, so tmpImage holds opaque pixels only.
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
		tmpImage = new BufferedImage(F_W, F_H, BufferedImage.TYPE_3BYTE_BGR);
		tmpg = tmpImage.getGraphics();
		
		// 内部フレームのタイトルを更新します。
		pictureJInternalFrame.setTitle("画像 （" + Integer.toString(W_W) + " × " + Integer.toString(W_H) + "）- " + Utils.programTitleString[programOption]);
		dataJInternalFrame.setTitle("データ - " + Utils.programTitleString[programOption]);
		
		// 画像ウィンドウのサイズを調整します。
		if (windowPictureFittingFlag) {
			
			pictureWindowFit();
		}

		jdesktoppaneSetPreferredSize(1);
		
		// 画像ウィンドウを描画します。
		paintPictureWindow(tmpg, offg);
	}
	
	// 完了メソッド
	protected void complete() {
		
		// 画像ウィンドウを通常表示にします。
		if (renderingSpeedOption == 0) {
		
			pictureWindowSet(0);
		}

		// スレッドを終了します。
		mainThread = null;
		
		// 計算時間を計測します。
		if (calculationFlag) {
				
			dateNow = new Date();
			timeNow = dateNow.getTime();
			dateNow.setTime(timeNow - time);
			
			// calculationFlag stays true only when programFormula4Option is 3, so only that mode
			// also measures the next completion.
			if (programFormula4Option != 3) {
				
				calculationFlag = false;
			}
		}
		
		temporaryRecordPush();
		
		// Option 2 records automatically only on completion. stop() treats 2 like 0 and never
		// records.
		if (undoRecordOption == 1 || undoRecordOption == 2) {
			
			// 計算結果を自動的に記録します。
			undoRecordPush();
			statusJToolBar.drawStatus(12);
			
		} else if (undoRecordOption == 3) {
			
			statusJToolBar.drawStatus(10);
		
			// 計算結果をアンドゥ・スタックに記録するかどうかを確認します。
			if(Utils.showQuestionMessage(this, "この描画結果を記録しますか？") == 0) {
				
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
		
		// 2 marks completion. Only state 0 lets the fit methods repaint the picture first.
		mainThreadOption = 2;
		
		// 履歴記録用スタックを初期化します。
		undoDataStack = new Stack<Data>();
		redoDataStack = new Stack<Data>();

		// 画像パネルを再描画します。
		if (pictureJPanel.isShowing()) {
			
			pictureJPanel.repaint();
		}
	}

	// 中断メソッド
	protected void stop() {
		
		// スレッドを終了します。
		if (mainThread != null) {
			
			// mainThread is volatile, so this null is seen by other threads without further
			// locking.
			mainThread = null;
		}
		
		// 画像ウィンドウを通常表示にします。
		if (renderingSpeedOption == 0) {
			
			pictureWindowSet(0);
		}

	    // 計算中の場合に限り、計算時間を計測します。
		if (calculationFlag) {
				
			dateNow = new Date();
			timeNow = dateNow.getTime();
			dateNow.setTime(timeNow - time);
			
			calculationFlag = true;
		}

		temporaryRecordPush();
		
		if (undoRecordOption == 1) {
			
			// 計算結果を自動的に記録します。
			undoRecordPush();
			statusJToolBar.drawStatus(432);
			
		} else if (undoRecordOption == 3) {
			
			statusJToolBar.drawStatus(430);
			
			// 計算結果をアンドゥ・スタックに記録するかどうかを確認します。
			if (Utils.showQuestionMessage(this, "この描画結果を記録しますか？") == 0) {
				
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
		redoDataStack = new Stack<Data>();
	}
}
