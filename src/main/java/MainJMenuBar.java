/*
 * Builds the application's whole menu bar when it is constructed and passes every menu command on
 * to the owning main window. The constructor stores the window and then calls createMainJMenuBar.
 * That method creates the program-selection items from Utils.programTitleString and attaches each
 * top-level menu and its items in display order. It also sets mnemonics, puts mutually exclusive
 * choices into button groups, and registers this bar as the action listener of every clickable
 * item it adds. actionPerformed then hands each event, unchanged, to MainJFrame.actionPerformed,
 * so the bar holds no command logic of its own. The item fields are protected, so code in the same
 * package or in subclasses can read or change their state.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

/**
 * メインメニューバークラス
 */
public class MainJMenuBar
    extends JMenuBar
    implements ActionListener {

    /** シリアルバージョン ID */
    private static final long serialVersionUID = 1L;

    /** ボタンモデル */
    protected ButtonModel buttonModel;

    // 「ファイル (F)」メニュー
    /** 「ファイル (F)」メニュー */
    protected JMenu file = new JMenu("ファイル (F)", true);
    /** 「開く(O)」メニュー */
    protected JMenu fileOpen = new JMenu("開く(O)", true);
    /** 「開く(O)＞データと画像を保存したファイルを開く（JFractal 専用ファイル）(T)」メニュー項目 */
    protected JMenuItem fileOpenDataPicture
        = new JMenuItem("データと画像を保存したファイルを開く（JFractal 専用ファイル）(T)", (int) 'T');
    /** 「開く(O)＞データを保存したファイルを開く（JFractal 専用ファイル）(D)」メニュー項目 */
    protected JMenuItem fileOpenData
        = new JMenuItem("データを保存したファイルを開く（JFractal 専用ファイル）(D)", (int) 'D');
    /** 「開く(O)＞データを保存したファイルを開く（XML 形式ファイル）(X)」メニュー項目 */
    protected JMenuItem fileOpenDataXml
        = new JMenuItem("データを保存したファイルを開く（XML 形式ファイル）(X)", (int) 'X');
    /** 「保存 (S)」メニュー */
    protected JMenu fileSave = new JMenu("保存 (S)", true);
    /** 「保存 (S)＞データと画像の保存（JFractal 専用ファイル）(T)」メニュー項目 */
    protected JMenuItem fileSaveDataPicture
        = new JMenuItem("データと画像の保存（JFractal 専用ファイル）(T)", (int) 'T');
    /** 「保存 (S)＞データの保存（JFractal 専用ファイル）(D)」メニュー項目 */
    protected JMenuItem fileSaveData
        = new JMenuItem("データの保存（JFractal 専用ファイル）(D)", (int) 'D');
    /** 「保存 (S)＞データの保存（XML 形式ファイル）(X)」メニュー項目 */
    protected JMenuItem fileSaveDataXml
        = new JMenuItem("データの保存（XML 形式ファイル）(X)", (int) 'X');
    /** 「保存 (S)＞データの保存（Text 形式ファイル）(E)」メニュー項目 */
    protected JMenuItem fileSaveDataText
        = new JMenuItem("データの保存（Text 形式ファイル）(E)", (int) 'E');

    /** 「保存 (S)＞画像の保存（JPEG と PNG 形式ファイル）(G)」メニュー項目 */
    protected JMenuItem fileSavePicture
        = new JMenuItem("画像の保存（JPEG と PNG 形式ファイル）(G)", (int) 'G');
    /** 「保存 (S)＞画像の保存（JPEG 形式ファイル）(J)」メニュー項目 */
    protected JMenuItem fileSavePictureJpeg
        = new JMenuItem("画像の保存（JPEG 形式ファイル）(J)", (int) 'J');
    /** 「保存 (S)＞画像の保存（PNG 形式ファイル）(P)」メニュー項目 */
    protected JMenuItem fileSavePicturePng
        = new JMenuItem("画像の保存（PNG 形式ファイル）(P)", (int) 'P');
    /** 「エクスポート (E)」メニュー */
    protected JMenu fileExport
        = new JMenu("エクスポート (E)", true);
    /** 「エクスポート (E)＞データのエクスポート（iFractalSound 専用ファイル）(I)」メニュー項目 */
    protected JMenuItem fileExportDataIfs
        = new JMenuItem("データのエクスポート（iFractalSound 専用ファイル）(I)", (int) 'I');
    /** 「エクスポート (E)＞データのエクスポート（数値地形モデル - DEM 形式ファイル）(D)」メニュー項目 */
    protected JMenuItem fileExportDataDem
        = new JMenuItem("データのエクスポート（数値地形モデル - DEM 形式ファイル）(D)", (int) 'D');
    /** 「エクスポート (E)＞データのエクスポート（セカンドライフ用標高フィールド地図 - RAW 形式ファイル）(R)」メニュー項目 */
    protected JMenuItem fileExportDataRaw
        = new JMenuItem("データのエクスポート（セカンドライフ用標高フィールド地図 - RAW 形式ファイル）(R)", (int) 'R');
    /** 「エクスポート (E)＞データのエクスポート（POV-Ray 用ファイル - POV 形式ファイル）(P)」メニュー項目 */
    protected JMenuItem fileExportDataPov
        = new JMenuItem("データのエクスポート（POV-Ray 用ファイル - POV 形式ファイル）(P)", (int) 'P');
    /** 「エクスポート (E)＞データのエクスポート（VRML 2.0 - WRL 形式ファイル）(W)」メニュー項目 */
    protected JMenuItem fileExportDataWrl
        = new JMenuItem("データのエクスポート（VRML 2.0 - WRL 形式ファイル）(W)", (int) 'W');
    /** 「エクスポート (E)＞データのエクスポート（VET - MTX 形式ファイル）(M)」メニュー項目 */
    protected JMenuItem fileExportDataMtx
        = new JMenuItem("データのエクスポート（VET - MTX 形式ファイル）(M)", (int) 'M');
    /** 「印刷 (P)」メニュー */
    protected JMenu filePrint
        = new JMenu("印刷 (P)", true);
    /** 「印刷 (P)＞画像の印刷 (P)」メニュー項目 */
    protected JMenuItem filePrintPicture
        = new JMenuItem("画像の印刷 (P)", (int) 'P');
    /** 「印刷 (P)＞データの印刷 (D)」メニュー項目 */
    protected JMenuItem filePrintData
        = new JMenuItem("データの印刷 (D)", (int) 'D');
    /** 「JFractal の終了 (X)」メニュー項目 */
    protected JMenuItem fileExit
        = new JMenuItem("JFractal の終了 (X)", (int) 'X');

    // 「編集 (E)」メニュー項目
    /** 「編集 (E)」メニュー */
    protected JMenu edit = new JMenu("編集 (E)", true);
    /** 「編集 (E)＞前の記録を表示する (U)」メニュー項目 */
    protected JMenuItem editUndoRecord
        = new JMenuItem("前の記録を表示する (U)", (int) 'U');
    /** 「編集 (E)＞次の記録を表示する (R)」メニュー項目 */
    protected JMenuItem editRedoRecord
        = new JMenuItem("次の記録を表示する (R)", (int) 'R');
    /** 「編集 (E)＞自動記録の設定 (A)」メニュー */
    protected JMenu editRecordSetting
        = new JMenu("自動記録の設定 (A)");
    /** 「編集 (E)＞自動記録の設定 (A)」のボタングループ */
    protected ButtonGroup editRecordSettingButtonGroup
        = new ButtonGroup();
    /** 「編集 (E)＞自動記録の設定 (A)＞なし（手動で記録する）(H)」メニュー項目 */
    protected JRadioButtonMenuItem editRecordSettingNothing
        = new JRadioButtonMenuItem("なし（手動で記録する）(H)", true);
    /** 「編集 (E)＞自動記録の設定 (A)＞すべて記録する (L)」メニュー項目 */
    protected JRadioButtonMenuItem editRecordSettingAll
        = new JRadioButtonMenuItem("すべて記録する (L)", false);
    /** 「編集 (E)＞自動記録の設定 (A)＞完了したものだけ記録する (C)」メニュー項目 */
    protected JRadioButtonMenuItem editRecordSettingComplete
        = new JRadioButtonMenuItem("完了したものだけ記録する (C)", false);
    /** 「編集 (E)＞自動記録の設定 (A)＞記録するか確認する (Q)」メニュー項目 */
    protected JRadioButtonMenuItem editRecordSettingConfirm
        = new JRadioButtonMenuItem("記録するか確認する (Q)", false);
    /** 「編集 (E)＞この描画を記録する (S)」メニュー項目 */
    protected JMenuItem editRecord
        = new JMenuItem("この描画を記録する (S)", (int) 'S');
    /** 「編集 (E)＞この記録を消去する (T)」メニュー項目 */
    protected JMenuItem editRecordClear
        = new JMenuItem("この記録を消去する (T)", (int) 'T');
    /** 「編集 (E)＞すべての記録を消去する (V)」メニュー項目 */
    protected JMenuItem editRecordClearAll
        = new JMenuItem("すべての記録を消去する (V)", (int) 'V');
    /** 「編集 (E)＞画像のコピー (P)」メニュー項目 */
    protected JMenuItem editCopyPicture
        = new JMenuItem("画像のコピー (P)", (int) 'P');
    /** 「編集 (E)＞データのコピー (D)」メニュー項目 */
    protected JMenuItem editCopyData
        = new JMenuItem("データのコピー (D)", (int) 'D');

    // 「表示 (V)」メニュー項目
    /** 「表示 (V)」メニュー */
    protected JMenu view = new JMenu("表示 (V)", true);
    /** 「表示 (V)＞ツールバー (T)」メニュー項目 */
    protected JCheckBoxMenuItem viewToolbar
        = new JCheckBoxMenuItem("ツールバー (T)", true);
    /** 「表示 (V)＞カラーテーブル (C)」メニュー項目 */
    protected JCheckBoxMenuItem viewColorTable
        = new JCheckBoxMenuItem("カラーテーブル (C)", true);
    /** 「表示 (V)＞ステータスバー (S)」メニュー項目 */
    protected JCheckBoxMenuItem viewStatusbar
        = new JCheckBoxMenuItem("ステータスバー (S)", true);

    // 「描画 (R)」メニュー項目
    /** 「描画 (R)」メニュー */
    protected JMenu rendering = new JMenu("描画 (R)");
    /** 「描画 (R)＞開始 (S)」メニュー項目 */
    protected JMenuItem renderingStart = new JMenuItem("開始 (S)", (int) 'S');
    /** 「描画 (R)＞中断」メニュー項目 */
    protected JMenuItem renderingSuspend = new JMenuItem("中断");
    /** 「描画 (R)＞再開」メニュー項目 */
    protected JMenuItem renderingResume = new JMenuItem("再開");
    /** 「描画 (R)＞終了 (T)」メニュー項目 */
    protected JMenuItem renderingStop = new JMenuItem("終了 (T)", (int) 'T');
    /** 「描画 (R)＞準備 (P)」メニュー項目 */
    protected JMenuItem renderingReset = new JMenuItem("準備 (P)", (int) 'P');
    /** 「描画 (R)＞品質 (Q)」メニュー */
    protected JMenu renderingQuality = new JMenu("品質 (Q)");
    /** 「描画 (R)＞品質 (Q)」のボタングループ */
    protected ButtonGroup renderingQualityButtonGroup = new ButtonGroup();
    /** 「描画 (R)＞品質 (Q)＞精細 (N)」メニュー項目 */
    protected JRadioButtonMenuItem renderingQualityNormal = new JRadioButtonMenuItem("精細 (N)", true);
    /** 「描画 (R)＞品質 (Q)＞簡易 1」メニュー項目 */
    protected JRadioButtonMenuItem renderingQualityDraft1 = new JRadioButtonMenuItem("簡易 1", false);
    /** 「描画 (R)＞品質 (Q)＞簡易 2」メニュー項目 */
    protected JRadioButtonMenuItem renderingQualityDraft2 = new JRadioButtonMenuItem("簡易 2", false);
    /** 「描画 (R)＞品質 (Q)＞簡易 3」メニュー項目 */
    protected JRadioButtonMenuItem renderingQualityDraft3 = new JRadioButtonMenuItem("簡易 3", false);
    /** 「描画 (R)＞品質 (Q)＞簡易 4」メニュー項目 */
    protected JRadioButtonMenuItem renderingQualityDraft4 = new JRadioButtonMenuItem("簡易 4", false);
    /** 「描画 (R)＞速度 (E)」メニュー */
    protected JMenu renderingSpeed = new JMenu("速度 (E)");
    /** 「描画 (R)＞速度 (E)」のボタングループ */
    protected ButtonGroup renderingSpeedButtonGroup = new ButtonGroup();
    /** 「描画 (R)＞速度 (E)＞高速 (H)」メニュー項目 */
    protected JRadioButtonMenuItem renderingSpeedHigh = new JRadioButtonMenuItem("高速 (H)", false);
    /** 「描画 (R)＞速度 (E)＞低速 (L)」メニュー項目 */
    protected JRadioButtonMenuItem renderingSpeedLow = new JRadioButtonMenuItem("低速 (L)", true);
    /** 「描画 (R)＞サイズ (Z)」メニュー */
    protected JMenu renderingSize = new JMenu("サイズ (Z)");
    /** 「描画 (R)＞サイズ (Z)」のボタングループ */
    protected ButtonGroup renderingSizeButtonGroup = new ButtonGroup();
    /** 「描画 (R)＞サイズ (Z)＞320 × 240」メニュー項目 */
    protected JRadioButtonMenuItem renderingSize320240 = new JRadioButtonMenuItem("幅 320 dots × 高 240 dots", false);
    /** 「描画 (R)＞サイズ (Z)＞480 × 360」メニュー項目 */
    protected JRadioButtonMenuItem renderingSize480360 = new JRadioButtonMenuItem("幅 480 dots × 高 360 dots", false);
    /** 「描画 (R)＞サイズ (Z)＞640 × 480」メニュー項目 */
    protected JRadioButtonMenuItem renderingSize640480 = new JRadioButtonMenuItem("幅 640 dots × 高 480 dots", true);
    /** 「描画 (R)＞サイズ (Z)＞800 × 600」メニュー項目 */
    protected JRadioButtonMenuItem renderingSize800600 = new JRadioButtonMenuItem("幅 800 dots × 高 600 dots", false);
    /** 「描画 (R)＞サイズ (Z)＞1024 × 768」項目 */
    protected JRadioButtonMenuItem renderingSize1024768 = new JRadioButtonMenuItem("幅 1024 dots × 高 768 dots", false);
    /** 「描画 (R)＞サイズ (Z)＞任意のサイズ (O)」メニュー項目 */
    protected JRadioButtonMenuItem renderingSizeOptional = new JRadioButtonMenuItem("任意のサイズ (O)", false);

    // 「プログラム (P)」メニュー項目
    /** 「プログラム (P)」メニュー */
    protected JMenu program = new JMenu("プログラム (P)");
    /** 「プログラム (P)」のボタングループ */
    protected ButtonGroup programButtonGroup = new ButtonGroup();
    /** 「プログラム (P)」の (M) メニュー項目 */
    protected JRadioButtonMenuItem programMandelbrot;
    /** 「プログラム (P)」の (J) メニュー項目 */
    protected JRadioButtonMenuItem programJulia;
    /** 「プログラム (P)」の (0) メニュー項目 */
    protected JRadioButtonMenuItem programExponential00;
    /** 「プログラム (P)」の (1) メニュー項目 */
    protected JRadioButtonMenuItem programExponential01;
    /** 「プログラム (P)」の (2) メニュー項目 */
    protected JRadioButtonMenuItem programExponential02;
    /** 「プログラム (P)」の (3) メニュー項目 */
    protected JRadioButtonMenuItem programExponential03;
    /** 「プログラム (P)」の (4) メニュー項目 */
    protected JRadioButtonMenuItem programExponential10;
    /** 「プログラム (P)」の (5) メニュー項目 */
    protected JRadioButtonMenuItem programExponential11;
    /** 「プログラム (P)」の (6) メニュー項目 */
    protected JRadioButtonMenuItem programExponential12;
    /** 「プログラム (P)」の (7) メニュー項目 */
    protected JRadioButtonMenuItem programExponential13;
    /** 「プログラム (P)」の (8) メニュー項目 */
    protected JRadioButtonMenuItem programTrigonometric00;
    /** 「プログラム (P)」の (9) メニュー項目 */
    protected JRadioButtonMenuItem programTrigonometric01;
    /** 「プログラム (P)」の (A) メニュー項目 */
    protected JRadioButtonMenuItem programTrigonometric02;
    /** 「プログラム (P)」の (B) メニュー項目 */
    protected JRadioButtonMenuItem programTrigonometric03;
    /** 「プログラム (P)」の (C) メニュー項目 */
    protected JRadioButtonMenuItem programTrigonometric10;
    /** 「プログラム (P)」の (D) メニュー項目 */
    protected JRadioButtonMenuItem programTrigonometric11;
    /** 「プログラム (P)」の (E) メニュー項目 */
    protected JRadioButtonMenuItem programTrigonometric12;
    /** 「プログラム (P)」の (G) メニュー項目 */
    protected JRadioButtonMenuItem programFormula;
    /** 「プログラム (P)」の (H) 設定メニュー項目 */
    protected JMenuItem programFormulaSet;
    /** 「プログラム (P)」の (F) メニュー項目 */
    protected JRadioButtonMenuItem programTrigonometric13;

    // 「色 (C)」メニュー項目
    /** 「色 (C)」メニュー */
    protected JMenu color = new JMenu("色 (C)");
    /** 「色 (C)＞色の作成 (O)」メニュー */
    protected JMenu colorOrder = new JMenu("色の作成 (O)");
    /** 「色 (C)＞色の作成 (O)」のボタングループ */
    protected ButtonGroup colorOrderButtonGroup
        = new ButtonGroup();
    /** 「色 (C)＞色の作成 (O)＞赤・緑・青 の順 (0)」メニュー項目 */
    protected JRadioButtonMenuItem colorOrderRgb
        = new JRadioButtonMenuItem("赤・緑・青 の順 (0)", true);
    /** 「色 (C)＞色の作成 (O)＞赤・青・緑 の順 (1)」メニュー項目 */
    protected JRadioButtonMenuItem colorOrderRbg
        = new JRadioButtonMenuItem("赤・青・緑 の順 (1)", false);
    /** 「色 (C)＞色の作成 (O)＞緑・青・赤 の順 (2)」メニュー項目 */
    protected JRadioButtonMenuItem colorOrderGbr
        = new JRadioButtonMenuItem("緑・青・赤 の順 (2)", false);
    /** 「色 (C)＞色の作成 (O)＞緑・赤・青 の順 (3)」メニュー項目 */
    protected JRadioButtonMenuItem colorOrderGrb
        = new JRadioButtonMenuItem("緑・赤・青 の順 (3)", false);
    /** 「色 (C)＞色の作成 (O)＞青・赤・緑 の順 (4)」メニュー項目 */
    protected JRadioButtonMenuItem colorOrderBrg
        = new JRadioButtonMenuItem("青・赤・緑 の順 (4)", false);
    /** 「色 (C)＞色の作成 (O)＞青・緑・赤 の順 (5)」メニュー項目 */
    protected JRadioButtonMenuItem colorOrderBgr
        = new JRadioButtonMenuItem("青・緑・赤 の順 (5)", false);
    /** 「色 (C)＞色の作成 (O)＞無彩色 (6)」メニュー項目 */
    protected JRadioButtonMenuItem colorOrderGray
        = new JRadioButtonMenuItem("無彩色 (6)", false);
    /** 「色 (C)＞色の作成 (O)＞色相の範囲を設定する (7)」メニュー項目 */
    protected JRadioButtonMenuItem colorOrderHsbHue
        = new JRadioButtonMenuItem("色相の範囲を設定する (7)", false);
    /** 「色 (C)＞色の作成 (O)＞彩度の範囲を設定する (8)」メニュー項目 */
    protected JRadioButtonMenuItem colorOrderHsbSaturation
        = new JRadioButtonMenuItem("彩度の範囲を設定する (8)", false);
    /** 「色 (C)＞色の作成 (O)＞明度の範囲を設定する (9)」メニュー項目 */
    protected JRadioButtonMenuItem colorOrderHsbBrightness
        = new JRadioButtonMenuItem("明度の範囲を設定する (9)", false);
    /** 「色 (C)＞色の作成 (O)＞カラーテーブルを変更する (C)」メニュー項目 */
    protected JRadioButtonMenuItem colorOrderChange
        = new JRadioButtonMenuItem("カラーテーブルを変更する (C)", false);
    /** 「色 (C)＞色の割り当て (A)」メニュー */
    protected JMenu colorAssignment
        = new JMenu("色の割り当て (A)");
    /** 「色 (C)＞色の割り当て (A)」のボタングループ */
    protected ButtonGroup colorAssignmentButtonGroup
        = new ButtonGroup();
    /** 「色 (C)＞色の割り当て (A)＞最初から一つずつ (0)」メニュー項目 */
    protected JRadioButtonMenuItem colorAssignment00
        = new JRadioButtonMenuItem("最初から一つずつ (0)", true);
    /** 「色 (C)＞色の割り当て (A)＞最後から一つずつ (1)」メニュー項目 */
    protected JRadioButtonMenuItem colorAssignment01
        = new JRadioButtonMenuItem("最後から一つずつ (1)", false);
    /** 「色 (C)＞色の割り当て (A)＞最初からまとめて (2)」メニュー項目 */
    protected JRadioButtonMenuItem colorAssignment10
        = new JRadioButtonMenuItem("最初からまとめて (2)", false);
    /** 「色 (C)＞色の割り当て (A)＞最後からまとめて (3)」メニュー項目 */
    protected JRadioButtonMenuItem colorAssignment11
        = new JRadioButtonMenuItem("最後からまとめて (3)", false);
    /** 「色 (C)＞色の割り当て (A)＞ステップ数を設定する (4)」メニュー項目 */
    protected JRadioButtonMenuItem colorAssignment2
        = new JRadioButtonMenuItem("ステップ数を設定する (4)", false);
    /** 「色 (C)＞色シフト数を設定する (S)」メニュー項目 */
    protected JMenuItem colorShift = new JMenuItem("色シフト数を設定する (S)", (int) 'S');
    /** 「色 (C)＞色成分数を設定する (V)」メニュー項目 */
    protected JMenuItem colorRgbValue = new JMenuItem("色成分数を設定する (V)", (int) 'V');
    /** 「色 (C)＞カラーテーブルを読み込む (R)」メニュー項目 */
    protected JMenuItem colorTableRead = new JMenuItem("カラーテーブルを読み込む (R)", (int) 'R');
    /** 「色 (C)＞現在のカラーテーブルを保存する (W)」メニュー項目 */
    protected JMenuItem colorTableWrite = new JMenuItem("現在のカラーテーブルを保存する (W)", (int) 'W');

    // 「値 (D)」メニュー項目
    /** 「値 (D)」メニュー*/
    protected JMenu value = new JMenu("値 (D)");
    /** 「値 (D)＞値の設定をする (V)」メニュー項目 */
    protected JMenuItem valueSet
        = new JMenuItem("値の設定をする (V)", (int) 'V');
    /** 「値 (D)＞倍率（mf）」メニュー項目 */
    protected JMenuItem valueMagnification
        = new JMenuItem("倍率（mf）");
    /** 「値 (D)＞描画原点のＸ座標（WXo）」メニュー項目 */
    protected JMenuItem valueCenterX
        = new JMenuItem("描画原点のＸ座標（WXo）");
    /** 「値 (D)＞描画原点のＹ座標（WYo）」メニュー項目 */
    protected JMenuItem valueCenterY
        = new JMenuItem("描画原点のＹ座標（WYo）");
    /** 「値 (D)＞反復計算の回数（n）」メニュー項目 */
    protected JMenuItem valueRepeat
        = new JMenuItem("反復計算の回数（n）");
    /** 「値 (D)＞発散判定の敷居値（s）」メニュー項目 */
    protected JMenuItem valueBorder
        = new JMenuItem("発散判定の敷居値（s）");
    /** 「値 (D)＞λ = a + b i の a の値」メニュー項目 */
    protected JMenuItem valueA
        = new JMenuItem("λ = a + b i の a の値");
    /** 「値 (D)＞λ = a + b i の b の値」メニュー項目 */
    protected JMenuItem valueB
        = new JMenuItem("λ = a + b i の b の値");
    /** 「値 (D)＞設定を元に戻す (U)」メニュー項目 */
    protected JMenuItem valueUndoData
        = new JMenuItem("設定を元に戻す (U)", (int) 'U');
    /** 「値 (D)＞設定をやり直す (R)」メニュー項目 */
    protected JMenuItem valueRedoData
        = new JMenuItem("設定をやり直す (R)", (int) 'R');

    // 「ツール (T)」メニュー項目
    /** 「ツール (T)」メニュー */
    protected JMenu tool = new JMenu("ツール (T)", true);
    /** 「ツール (T)＞サウンドの醸成をする (S)」メニュー項目 */
    protected JMenuItem toolSound = new JMenuItem("サウンドの醸成をする (S)", (int) 'S');
    /** 「ツール (T)＞サウンドの醸成を終了する (U)」メニュー項目 */
    protected JMenuItem toolSoundExit = new JMenuItem("サウンドの醸成を終了する (U)", (int) 'U');
    /** 「ツール (T)＞三次元の描画をする (D)」メニュー項目 */
    protected JMenuItem toolTriple = new JMenuItem("三次元の描画をする (D)", (int) 'D');
    /** 「ツール (T)＞三次元の描画を終了する (V)」メニュー項目 */
    protected JMenuItem toolTripleExit = new JMenuItem("三次元の描画を終了する (V)", (int) 'V');
    /** 「ツール (T)＞セル・オートマトンの描画をする (C)」メニュー項目 */
    protected JMenuItem toolCellularAutomata = new JMenuItem("セル・オートマトンの描画をする (C)", (int) 'C');
    /** 「ツール (T)＞セル・オートマトンの描画を終了する (W)」メニュー項目 */
    protected JMenuItem toolCellularAutomataExit = new JMenuItem("セル・オートマトンの描画を終了する (W)", (int) 'W');
    /** 「ツール (T)＞格子・オートマトンの描画をする (T)」メニュー項目 */
    protected JMenuItem toolTileAutomata = new JMenuItem("格子・オートマトンの描画をする (T)", (int) 'T');
    /** 「ツール (T)＞格子・オートマトンの描画を終了する (X)」メニュー項目 */
    protected JMenuItem toolTileAutomataExit = new JMenuItem("格子・オートマトンの描画を終了する (X)", (int) 'X');
    /** 「ツール (T)＞オプションの設定をする (O)」メニュー項目 */
    protected JMenuItem toolOption = new JMenuItem("オプションの設定をする (O)", (int) 'O');

    // 「ウィンドウ (W)」メニュー項目
    /** 「ウィンドウ (W)」メニュー */
    protected JMenu window = new JMenu("ウィンドウ (W)", true);
    /** 「ウィンドウ (W)＞画像ウィンドウをアクティブに (P)」メニュー項目 */
    protected JMenuItem windowPicture = new JMenuItem("画像ウィンドウをアクティブに (P)", (int) 'P');
    /** 「ウィンドウ (W)＞データウィンドウをアクティブに (D)」メニュー項目 */
    protected JMenuItem windowData = new JMenuItem("データウィンドウをアクティブに (D)", (int) 'D');
    /** 「ウィンドウ (W)＞重ねる (C)」メニュー項目 */
    protected JMenuItem windowCascade = new JMenuItem("重ねる (C)", (int) 'C');
    /** 「ウィンドウ (W)＞横に並べる (H)」メニュー項目 */
    protected JMenuItem windowTileHorizontal
        = new JMenuItem("横に並べる (H)", (int) 'H');
    /** 「ウィンドウ (W)＞縦に並べる (V)」メニュー項目 */
    protected JMenuItem windowTileVertical
        = new JMenuItem("縦に並べる (V)", (int) 'V');
    /** 「ウィンドウ (W)＞画像ウィンドウの大きさを最適化 (I)」メニュー項目 */
    protected JMenuItem windowPictureFitting
        = new JMenuItem("画像ウィンドウの大きさを最適化 (I)", (int) 'I');
    /** 「ウィンドウ (W)＞データウィンドウの大きさを最適化 (A)」メニュー項目 */
    protected JMenuItem windowDataFitting
        = new JMenuItem("データウィンドウの大きさを最適化 (A)", (int) 'A');
    /** 「ウィンドウ (W)＞プログラムウィンドウの大きさを最適化 (R)」メニュー項目 */
    protected JMenuItem windowProgramFitting
        = new JMenuItem("プログラムウィンドウの大きさを最適化 (R)", (int) 'R');
    /** 「ウィンドウ (W)＞すべてのウィンドウの大きさを最適化 (L)」メニュー項目 */
    protected JMenuItem windowAllFitting
        = new JMenuItem("すべてのウィンドウの大きさを最適化 (L)", (int) 'L');

    // 「ヘルプ (H)」メニュー項目
    /** 「ヘルプ (H)」メニュー */
    protected JMenu help = new JMenu("ヘルプ (H)");
    /** 「ヘルプ (H)＞マニュアル (M)」メニュー項目 */
    protected JMenuItem helpManual = new JMenuItem("マニュアル (M)", (int) 'M');
    /** 「ヘルプ (H)＞JFractal のウェブサイト (W)」メニュー項目 */
    protected JMenuItem helpWeb = new JMenuItem("JFractal のウェブサイト (W)", (int) 'W');
    /** 「ヘルプ (H)＞JFractal について (A)」メニュー項目 */
    protected JMenuItem helpAbout = new JMenuItem("JFractal について (A)", (int) 'A');

    /**
     * The window that receives every forwarded menu event. It is assigned once, in the
     * constructor, and is dereferenced by actionPerformed on each command, so it must be non-null
     * before the first menu item is used.
     */
    private MainJFrame mainJFrame;

    /**
     * メインメニューバーのコンストラクタ
     * @param mainJFrame メインウィンドウ
     */
    public MainJMenuBar(MainJFrame mainJFrame) {
        // Assigned before the menus are built. No null check is made here, so a null window is
        // accepted silently and only surfaces as a NullPointerException when the first menu
        // command is forwarded.
        this.mainJFrame = mainJFrame;
        // The menus are built once per instance here. Calling createMainJMenuBar a second time
        // would create a new set of program items and append them to the program menu beside the
        // old ones. It would also add more separators and register this listener again on every
        // existing item, so each click on those items would be forwarded twice.
        createMainJMenuBar();
    }

    /**
     * メインメニューバーを構築するメソッド
     */
    public void createMainJMenuBar() {
        // 「プログラム」メニューの初期化
        programMandelbrot
            = new JRadioButtonMenuItem(Utils.programTitleString[0] + " (M)");
        // Like the Mandelbrot item above it, every program radio item is created here rather than
        // at its declaration. Each label is read from Utils.programTitleString, indices 0 through
        // 18, followed by its mnemonic letter in parentheses. The array must therefore hold at
        // least 19 titles, or construction stops with an ArrayIndexOutOfBoundsException. The
        // one-argument constructor leaves each item unselected.
        programJulia
            = new JRadioButtonMenuItem(Utils.programTitleString[1] + " (J)");
        // From here to index 17 the suffix follows the index offset by two: index 2 gets (0),
        // index 11 gets (9), index 12 gets (A), and index 17 gets (F). This gives sixteen
        // consecutive suffixes, 0 to 9 and then A to F, matching the mnemonics assigned further
        // down.
        programExponential00
            = new JRadioButtonMenuItem(Utils.programTitleString[2] + " (0)");
        programExponential01
            = new JRadioButtonMenuItem(Utils.programTitleString[3] + " (1)");
        programExponential02
            = new JRadioButtonMenuItem(Utils.programTitleString[4] + " (2)");
        programExponential03
            = new JRadioButtonMenuItem(Utils.programTitleString[5] + " (3)");
        // The second block of exponential items continues the numbering at index 6 with suffix
        // (4), so the two blocks together use 0 through 7 without a gap.
        programExponential10
            = new JRadioButtonMenuItem(Utils.programTitleString[6] + " (4)");
        programExponential11
            = new JRadioButtonMenuItem(Utils.programTitleString[7] + " (5)");
        programExponential12
            = new JRadioButtonMenuItem(Utils.programTitleString[8] + " (6)");
        programExponential13
            = new JRadioButtonMenuItem(Utils.programTitleString[9] + " (7)");
        // The trigonometric items take indices 10 to 17. The suffix crosses from digits to letters
        // at index 12, which is why (9) is followed by (A) rather than by (10).
        programTrigonometric00
            = new JRadioButtonMenuItem(Utils.programTitleString[10] + " (8)");
        programTrigonometric01
            = new JRadioButtonMenuItem(Utils.programTitleString[11] + " (9)");
        programTrigonometric02
            = new JRadioButtonMenuItem(Utils.programTitleString[12] + " (A)");
        programTrigonometric03
            = new JRadioButtonMenuItem(Utils.programTitleString[13] + " (B)");
        programTrigonometric10
            = new JRadioButtonMenuItem(Utils.programTitleString[14] + " (C)");
        programTrigonometric11
            = new JRadioButtonMenuItem(Utils.programTitleString[15] + " (D)");
        programTrigonometric12
            = new JRadioButtonMenuItem(Utils.programTitleString[16] + " (E)");
        // The last trigonometric item takes index 17 with suffix (F). Its field is declared after
        // programFormulaSet, but its position in the menu is set by the order of the add calls
        // below, not by the field order.
        programTrigonometric13
            = new JRadioButtonMenuItem(Utils.programTitleString[17] + " (F)");
        // The formula item is the last radio item in the program list, at index 18 with suffix
        // (G). It is added to programButtonGroup like the others, so selecting it clears every
        // other program choice.
        programFormula
            = new JRadioButtonMenuItem(Utils.programTitleString[18] + " (G)");
        // The settings item reuses title 18 and gets its mnemonic from the two-argument
        // constructor. It is a plain JMenuItem and is never put into programButtonGroup, so
        // choosing it leaves the current program selection untouched.
        programFormulaSet
            = new JMenuItem(Utils.programTitleString[18] + "の設定をする (H)",
                            (int) 'H');

        // 「ファイル (F)」メニューの構築
        add(file);
        // Top-level menus and submenus are constructed without a mnemonic, so each gets one right
        // after it is attached. Casting the character to int selects the key-code overload; for
        // uppercase letters the key code equals the character value.
        file.setMnemonic((int) 'F');
        // The Open, Save, Export and Print entries are nested JMenus inside the File menu. Items
        // added to each submenu appear top to bottom in the order of these add calls.
        file.add(fileOpen);
        fileOpen.setMnemonic((int) 'O');
        fileOpen.add(fileOpenDataPicture);
        // Every clickable item registers this bar as its listener. An item added to a menu without
        // this call would still be shown but would never reach the main window. The file items
        // already got their mnemonics from the two-argument JMenuItem constructor at their
        // declarations.
        fileOpenDataPicture.addActionListener(this);
        fileOpen.add(fileOpenData);
        fileOpenData.addActionListener(this);
        fileOpen.add(fileOpenDataXml);
        fileOpenDataXml.addActionListener(this);
        // A separator appears exactly where it is added, so moving an add call moves the item
        // across the separator as well.
        file.addSeparator();
        file.add(fileSave);
        fileSave.setMnemonic((int) 'S');
        fileSave.add(fileSaveDataPicture);
        fileSaveDataPicture.addActionListener(this);
        fileSave.add(fileSaveData);
        fileSaveData.addActionListener(this);
        fileSave.add(fileSaveDataXml);
        fileSaveDataXml.addActionListener(this);
        fileSave.add(fileSaveDataText);
        fileSaveDataText.addActionListener(this);
        // Within the Save submenu this separator divides the four data-saving items above from the
        // three image-saving items below.
        fileSave.addSeparator();
        fileSave.add(fileSavePicture);
        fileSavePicture.addActionListener(this);
        fileSave.add(fileSavePictureJpeg);
        fileSavePictureJpeg.addActionListener(this);
        fileSave.add(fileSavePicturePng);
        fileSavePicturePng.addActionListener(this);
        file.addSeparator();
        file.add(fileExport);
        fileExport.setMnemonic((int) 'E');
        fileExport.add(fileExportDataIfs);
        fileExportDataIfs.addActionListener(this);
        // The visibility of this export item is read from Utils.ifsFlag only once, at
        // construction. Changing the flag later leaves the menu as it was unless setVisible is
        // called again on this field. The item keeps its listener while hidden.
        fileExportDataIfs.setVisible(Utils.ifsFlag);
        fileExport.add(fileExportDataDem);
        fileExportDataDem.addActionListener(this);
        fileExport.add(fileExportDataRaw);
        fileExportDataRaw.addActionListener(this);
        fileExport.add(fileExportDataPov);
        fileExportDataPov.addActionListener(this);
        fileExport.add(fileExportDataWrl);
        fileExportDataWrl.addActionListener(this);
        fileExport.add(fileExportDataMtx);
        fileExportDataMtx.addActionListener(this);
        // This separator sets the Print submenu apart from the export formats, and the next one
        // sets the exit item apart at the bottom of the File menu.
        file.addSeparator();
        file.add(filePrint);
        filePrint.setMnemonic((int) 'P');
        filePrint.add(filePrintPicture);
        filePrintPicture.addActionListener(this);
        filePrint.add(filePrintData);
        filePrintData.addActionListener(this);
        file.addSeparator();
        file.add(fileExit);
        // The exit item goes through the same forwarding path as every other item; this class
        // handles it no differently.
        fileExit.addActionListener(this);

        // 「編集 (E)」メニューの構築
        add(edit);
        // The top-level menus appear on the bar from left to right in the order in which they are
        // added: File, Edit, View, Rendering, Program, Color, Value, Tool, Window, Help.
        edit.setMnemonic((int) 'E');
        edit.add(editUndoRecord);
        editUndoRecord.addActionListener(this);
        edit.add(editRedoRecord);
        editRedoRecord.addActionListener(this);
        edit.addSeparator();
        edit.add(editRecordSetting);
        editRecordSetting.setMnemonic((int) 'A');
        // Radio items are added to the button group and to the submenu separately. The group
        // allows at most one of its members to be selected, while the submenu only displays them.
        // ButtonGroup.add keeps a selected button only if the group has no selection yet. Since
        // only the Nothing item was constructed selected, it becomes and stays the group's initial
        // choice.
        editRecordSettingButtonGroup.add(editRecordSettingNothing);
        editRecordSetting.add(editRecordSettingNothing);
        editRecordSettingNothing.addActionListener(this);
        // The radio and check-box items were built with the (text, selected) constructor, which
        // sets no mnemonic, so each one is given a mnemonic explicitly after it is registered.
        editRecordSettingNothing.setMnemonic((int) 'H');
        editRecordSettingButtonGroup.add(editRecordSettingAll);
        editRecordSetting.add(editRecordSettingAll);
        editRecordSettingAll.addActionListener(this);
        editRecordSettingAll.setMnemonic((int) 'L');
        editRecordSettingButtonGroup.add(editRecordSettingComplete);
        editRecordSetting.add(editRecordSettingComplete);
        editRecordSettingComplete.addActionListener(this);
        editRecordSettingComplete.setMnemonic((int) 'C');
        editRecordSettingButtonGroup.add(editRecordSettingConfirm);
        editRecordSetting.add(editRecordSettingConfirm);
        editRecordSettingConfirm.addActionListener(this);
        editRecordSettingConfirm.setMnemonic((int) 'Q');
        // These three recording items follow the recording-setting submenu directly, with no
        // separator between them; the next separator divides them from the two copy items.
        edit.add(editRecord);
        editRecord.addActionListener(this);
        edit.add(editRecordClear);
        editRecordClear.addActionListener(this);
        edit.add(editRecordClearAll);
        editRecordClearAll.addActionListener(this);
        edit.addSeparator();
        edit.add(editCopyPicture);
        editCopyPicture.addActionListener(this);
        edit.add(editCopyData);
        editCopyData.addActionListener(this);

        // 「表示 (V)」メニューの構築
        add(view);
        view.setMnemonic((int) 'V');
        // All three view items start checked. When one is clicked, its selected state toggles
        // before the action event is delivered, so the handler sees the new state through
        // isSelected.
        view.add(viewToolbar);
        viewToolbar.addActionListener(this);
        viewToolbar.setMnemonic((int) 'T');
        view.add(viewColorTable);
        viewColorTable.addActionListener(this);
        viewColorTable.setMnemonic((int) 'C');
        view.add(viewStatusbar);
        viewStatusbar.addActionListener(this);
        viewStatusbar.setMnemonic((int) 'S');

        // 「描画 (R)」メニューの構築
        add(rendering);
        // Only the Start, Stop and Prepare items are added above the separator. The submenus for
        // quality, speed and size follow it in that order.
        rendering.setMnemonic((int) 'R');
        rendering.add(renderingStart);
        renderingStart.addActionListener(this);
        rendering.add(renderingStop);
        renderingStop.addActionListener(this);
        rendering.add(renderingReset);
        renderingReset.addActionListener(this);
        rendering.addSeparator();
        rendering.add(renderingQuality);
        renderingQuality.setMnemonic((int) 'Q');
        // The Normal quality item was constructed selected and is the first one added to its
        // group, so it stays the initial choice. The four draft items that follow were built
        // unselected.
        renderingQualityButtonGroup.add(renderingQualityNormal);
        renderingQuality.add(renderingQualityNormal);
        renderingQualityNormal.addActionListener(this);
        renderingQualityNormal.setMnemonic((int) 'N');
        renderingQualityButtonGroup.add(renderingQualityDraft1);
        renderingQuality.add(renderingQualityDraft1);
        renderingQualityDraft1.addActionListener(this);
        // The draft items get their mnemonics as plain int key codes rather than as character
        // literals, and each is added to the group before it joins the submenu, like the other
        // radio items.
        renderingQualityDraft1.setMnemonic(49);
        renderingQualityButtonGroup.add(renderingQualityDraft2);
        renderingQuality.add(renderingQualityDraft2);
        renderingQualityDraft2.addActionListener(this);
        renderingQualityDraft2.setMnemonic(50);
        renderingQualityButtonGroup.add(renderingQualityDraft3);
        renderingQuality.add(renderingQualityDraft3);
        renderingQualityDraft3.addActionListener(this);
        renderingQualityDraft3.setMnemonic(51);
        renderingQualityButtonGroup.add(renderingQualityDraft4);
        renderingQuality.add(renderingQualityDraft4);
        renderingQualityDraft4.addActionListener(this);
        renderingQualityDraft4.setMnemonic(52);
        rendering.add(renderingSpeed);
        renderingSpeed.setMnemonic((int) 'E');
        // High speed is added to the group first but was built unselected, so the group still has
        // no selection when Low is added. Low was built selected, so it becomes the initial speed
        // choice and High stays cleared.
        renderingSpeedButtonGroup.add(renderingSpeedHigh);
        renderingSpeed.add(renderingSpeedHigh);
        renderingSpeedHigh.addActionListener(this);
        renderingSpeedHigh.setMnemonic((int) 'H');
        renderingSpeedButtonGroup.add(renderingSpeedLow);
        renderingSpeed.add(renderingSpeedLow);
        renderingSpeedLow.addActionListener(this);
        renderingSpeedLow.setMnemonic((int) 'L');
        rendering.add(renderingSize);
        renderingSize.setMnemonic((int) 'Z');
        // Among the size items only the 640 × 480 one was constructed selected, so it is the
        // starting size shown. Picking any size makes the group clear the previous one, and then
        // the event is forwarded.
        renderingSizeButtonGroup.add(renderingSize320240);
        renderingSize.add(renderingSize320240);
        renderingSize320240.addActionListener(this);
        renderingSize320240.setMnemonic(51);
        renderingSizeButtonGroup.add(renderingSize480360);
        renderingSize.add(renderingSize480360);
        renderingSize480360.addActionListener(this);
        renderingSize480360.setMnemonic(52);
        renderingSizeButtonGroup.add(renderingSize640480);
        renderingSize.add(renderingSize640480);
        renderingSize640480.addActionListener(this);
        renderingSize640480.setMnemonic(54);
        renderingSizeButtonGroup.add(renderingSize800600);
        renderingSize.add(renderingSize800600);
        renderingSize800600.addActionListener(this);
        renderingSize800600.setMnemonic(56);
        renderingSizeButtonGroup.add(renderingSize1024768);
        renderingSize.add(renderingSize1024768);
        renderingSize1024768.addActionListener(this);
        renderingSize1024768.setMnemonic(49);
        renderingSizeButtonGroup.add(renderingSizeOptional);
        renderingSize.add(renderingSizeOptional);
        renderingSizeOptional.addActionListener(this);
        renderingSizeOptional.setMnemonic((int) 'O');
        // The optional-size item is shown only if Utils.rsoFlag was true at construction. When it
        // is hidden it is still a member of the size group, so selecting it in code would still
        // clear whichever visible size was checked.
        renderingSizeOptional.setVisible(Utils.rsoFlag);

        // 「プログラム (P)」メニューの構築
        add(program);
        // The Program menu lists the radio items created at the start of this method. Their group
        // and order are set up here, after File, Edit, View and Rendering have been added to the
        // bar.
        program.setMnemonic((int) 'P');
        // The Mandelbrot item is selected before it joins the empty group, so the group adopts it
        // as its selection. Every later program item was built unselected and leaves that choice
        // in place, so the Mandelbrot entry is checked at startup.
        programMandelbrot.setSelected(true);
        programButtonGroup.add(programMandelbrot);
        program.add(programMandelbrot);
        programMandelbrot.addActionListener(this);
        programMandelbrot.setMnemonic((int) 'M');
        // The separators split the program list into seven runs: Mandelbrot, Julia, exponential
        // 0–3, exponential 4–7, trigonometric 8–B, trigonometric C–F, and finally the formula item
        // together with its settings item. Separators do not affect the button group, so all
        // nineteen radio items stay mutually exclusive.
        program.addSeparator();
        programButtonGroup.add(programJulia);
        program.add(programJulia);
        programJulia.addActionListener(this);
        programJulia.setMnemonic((int) 'J');
        program.addSeparator();
        programButtonGroup.add(programExponential00);
        program.add(programExponential00);
        programExponential00.addActionListener(this);
        // From here on the char overload of setMnemonic is used. For the digits and uppercase
        // letters passed in this method, the key code equals the character's value, so '0' behaves
        // like (int) '0'.
        programExponential00.setMnemonic('0');
        programButtonGroup.add(programExponential01);
        program.add(programExponential01);
        programExponential01.addActionListener(this);
        programExponential01.setMnemonic('1');
        programButtonGroup.add(programExponential02);
        program.add(programExponential02);
        programExponential02.addActionListener(this);
        programExponential02.setMnemonic('2');
        programButtonGroup.add(programExponential03);
        program.add(programExponential03);
        programExponential03.addActionListener(this);
        programExponential03.setMnemonic('3');
        program.addSeparator();
        programButtonGroup.add(programExponential10);
        program.add(programExponential10);
        programExponential10.addActionListener(this);
        programExponential10.setMnemonic('4');
        programButtonGroup.add(programExponential11);
        program.add(programExponential11);
        programExponential11.addActionListener(this);
        programExponential11.setMnemonic('5');
        programButtonGroup.add(programExponential12);
        program.add(programExponential12);
        programExponential12.addActionListener(this);
        programExponential12.setMnemonic('6');
        programButtonGroup.add(programExponential13);
        program.add(programExponential13);
        programExponential13.addActionListener(this);
        programExponential13.setMnemonic('7');
        program.addSeparator();
        programButtonGroup.add(programTrigonometric00);
        program.add(programTrigonometric00);
        programTrigonometric00.addActionListener(this);
        programTrigonometric00.setMnemonic('8');
        programButtonGroup.add(programTrigonometric01);
        program.add(programTrigonometric01);
        programTrigonometric01.addActionListener(this);
        programTrigonometric01.setMnemonic('9');
        programButtonGroup.add(programTrigonometric02);
        program.add(programTrigonometric02);
        programTrigonometric02.addActionListener(this);
        programTrigonometric02.setMnemonic('A');
        programButtonGroup.add(programTrigonometric03);
        program.add(programTrigonometric03);
        programTrigonometric03.addActionListener(this);
        programTrigonometric03.setMnemonic('B');
        program.addSeparator();
        programButtonGroup.add(programTrigonometric10);
        program.add(programTrigonometric10);
        programTrigonometric10.addActionListener(this);
        programTrigonometric10.setMnemonic('C');
        programButtonGroup.add(programTrigonometric11);
        program.add(programTrigonometric11);
        programTrigonometric11.addActionListener(this);
        programTrigonometric11.setMnemonic('D');
        programButtonGroup.add(programTrigonometric12);
        program.add(programTrigonometric12);
        programTrigonometric12.addActionListener(this);
        programTrigonometric12.setMnemonic('E');
        programButtonGroup.add(programTrigonometric13);
        program.add(programTrigonometric13);
        programTrigonometric13.addActionListener(this);
        programTrigonometric13.setMnemonic('F');
        program.addSeparator();
        programButtonGroup.add(programFormula);
        program.add(programFormula);
        programFormula.addActionListener(this);
        programFormula.setMnemonic((int) 'G');
        // The settings item follows the formula radio item with no separator in between and stays
        // outside the button group. Its mnemonic was set by its constructor, so no setMnemonic
        // call follows.
        program.add(programFormulaSet);
        programFormulaSet.addActionListener(this);

        // 「色 (C)」メニューの構築
        add(color);
        // The Color menu holds two radio submenus, for color order and color assignment, followed
        // by four plain items for shift, component count and colour-table reading and writing.
        color.setMnemonic((int) 'C');
        color.add(colorOrder);
        colorOrder.setMnemonic((int) 'O');
        // The RGB order item was constructed selected and is added to the group first, so it is
        // the initial color order. The mnemonics 0 to 9 match the numbers shown in the labels, and
        // the last item uses the letter C.
        colorOrderButtonGroup.add(colorOrderRgb);
        colorOrder.add(colorOrderRgb);
        colorOrderRgb.addActionListener(this);
        colorOrderRgb.setMnemonic('0');
        colorOrderButtonGroup.add(colorOrderRbg);
        colorOrder.add(colorOrderRbg);
        colorOrderRbg.addActionListener(this);
        colorOrderRbg.setMnemonic('1');
        colorOrderButtonGroup.add(colorOrderGbr);
        colorOrder.add(colorOrderGbr);
        colorOrderGbr.addActionListener(this);
        colorOrderGbr.setMnemonic('2');
        colorOrderButtonGroup.add(colorOrderGrb);
        colorOrder.add(colorOrderGrb);
        colorOrderGrb.addActionListener(this);
        colorOrderGrb.setMnemonic('3');
        colorOrderButtonGroup.add(colorOrderBrg);
        colorOrder.add(colorOrderBrg);
        colorOrderBrg.addActionListener(this);
        colorOrderBrg.setMnemonic('4');
        colorOrderButtonGroup.add(colorOrderBgr);
        colorOrder.add(colorOrderBgr);
        colorOrderBgr.addActionListener(this);
        colorOrderBgr.setMnemonic('5');
        // The separators in this submenu divide the six channel orders, the single gray item, the
        // three HSB range items and the table-change item. All eleven items still share one button
        // group.
        colorOrder.addSeparator();
        colorOrderButtonGroup.add(colorOrderGray);
        colorOrder.add(colorOrderGray);
        colorOrderGray.addActionListener(this);
        colorOrderGray.setMnemonic('6');
        colorOrder.addSeparator();
        colorOrderButtonGroup.add(colorOrderHsbHue);
        colorOrder.add(colorOrderHsbHue);
        colorOrderHsbHue.addActionListener(this);
        colorOrderHsbHue.setMnemonic('7');
        colorOrderButtonGroup.add(colorOrderHsbSaturation);
        colorOrder.add(colorOrderHsbSaturation);
        colorOrderHsbSaturation.addActionListener(this);
        colorOrderHsbSaturation.setMnemonic('8');
        colorOrderButtonGroup.add(colorOrderHsbBrightness);
        colorOrder.add(colorOrderHsbBrightness);
        colorOrderHsbBrightness.addActionListener(this);
        colorOrderHsbBrightness.setMnemonic('9');
        colorOrder.addSeparator();
        colorOrderButtonGroup.add(colorOrderChange);
        colorOrder.add(colorOrderChange);
        colorOrderChange.addActionListener(this);
        colorOrderChange.setMnemonic((int) 'C');
        color.add(colorAssignment);
        colorAssignment.setMnemonic((int) 'A');
        // The first assignment item was built selected, so it is the initial assignment mode. The
        // separator added before the step-count item is only visual: all five items belong to the
        // same group, and choosing the step-count item clears whichever of the first four was
        // checked.
        colorAssignmentButtonGroup.add(colorAssignment00);
        colorAssignment.add(colorAssignment00);
        colorAssignment00.addActionListener(this);
        colorAssignment00.setMnemonic('0');
        colorAssignmentButtonGroup.add(colorAssignment01);
        colorAssignment.add(colorAssignment01);
        colorAssignment01.addActionListener(this);
        colorAssignment01.setMnemonic('1');
        colorAssignmentButtonGroup.add(colorAssignment10);
        colorAssignment.add(colorAssignment10);
        colorAssignment10.addActionListener(this);
        colorAssignment10.setMnemonic('2');
        colorAssignmentButtonGroup.add(colorAssignment11);
        colorAssignment.add(colorAssignment11);
        colorAssignment11.addActionListener(this);
        colorAssignment11.setMnemonic('3');
        colorAssignment.addSeparator();
        colorAssignmentButtonGroup.add(colorAssignment2);
        colorAssignment.add(colorAssignment2);
        colorAssignment2.addActionListener(this);
        colorAssignment2.setMnemonic('4');
        // These four plain items get their mnemonics from their constructors and act as one-off
        // commands rather than choices, so they belong to no button group.
        color.add(colorShift);
        colorShift.addActionListener(this);
        color.add(colorRgbValue);
        colorRgbValue.addActionListener(this);
        color.addSeparator();
        color.add(colorTableRead);
        colorTableRead.addActionListener(this);
        color.add(colorTableWrite);
        colorTableWrite.addActionListener(this);

        // 「値 (D)」メニューの構築
        add(value);
        // The Value menu starts with the general setting item. It is followed by seven parameter
        // items built without mnemonics, and then the undo and redo items for value settings.
        value.setMnemonic((int) 'D');
        value.add(valueSet);
        valueSet.addActionListener(this);
        value.addSeparator();
        // The parameter items from here down to the b value have no mnemonic, so keyboard users
        // reach them only by moving through the open menu.
        value.add(valueMagnification);
        valueMagnification.addActionListener(this);
        value.add(valueCenterX);
        valueCenterX.addActionListener(this);
        value.add(valueCenterY);
        valueCenterY.addActionListener(this);
        value.add(valueRepeat);
        valueRepeat.addActionListener(this);
        value.add(valueBorder);
        valueBorder.addActionListener(this);
        value.add(valueA);
        valueA.addActionListener(this);
        value.add(valueB);
        valueB.addActionListener(this);
        value.addSeparator();
        value.add(valueUndoData);
        valueUndoData.addActionListener(this);
        value.add(valueRedoData);
        valueRedoData.addActionListener(this);

        // 「ツール (T)」メニューの構築
        add(tool);
        tool.setMnemonic((int) 'T');
        // The tool items come in start and exit pairs separated from one another, with the option
        // item last. Nothing in this class changes their enabled state, so every pair starts with
        // both items enabled as constructed.
        tool.add(toolSound);
        toolSound.addActionListener(this);
        tool.add(toolSoundExit);
        toolSoundExit.addActionListener(this);
        tool.addSeparator();
        tool.add(toolTriple);
        toolTriple.addActionListener(this);
        tool.add(toolTripleExit);
        toolTripleExit.addActionListener(this);
        tool.addSeparator();
        tool.add(toolCellularAutomata);
        toolCellularAutomata.addActionListener(this);
        tool.add(toolCellularAutomataExit);
        toolCellularAutomataExit.addActionListener(this);
        tool.addSeparator();
        tool.add(toolTileAutomata);
        toolTileAutomata.addActionListener(this);
        tool.add(toolTileAutomataExit);
        toolTileAutomataExit.addActionListener(this);
        tool.addSeparator();
        tool.add(toolOption);
        toolOption.addActionListener(this);

        // 「ウィンドウ (W)」メニューの構築
        add(window);
        // The Window menu groups the two activation items, the three arrangement items and the
        // four size-fitting items, with separators between the groups.
        window.setMnemonic((int) 'W');
        window.add(windowPicture);
        windowPicture.addActionListener(this);
        window.add(windowData);
        windowData.addActionListener(this);
        window.addSeparator();
        window.add(windowCascade);
        windowCascade.addActionListener(this);
        window.add(windowTileHorizontal);
        windowTileHorizontal.addActionListener(this);
        window.add(windowTileVertical);
        windowTileVertical.addActionListener(this);
        window.addSeparator();
        window.add(windowPictureFitting);
        windowPictureFitting.addActionListener(this);
        window.add(windowDataFitting);
        windowDataFitting.addActionListener(this);
        window.add(windowProgramFitting);
        windowProgramFitting.addActionListener(this);
        window.add(windowAllFitting);
        windowAllFitting.addActionListener(this);

        // 「ヘルプ (H)」メニューの構築
        add(help);
        // The Help menu is added last and so sits at the right end of the bar. A separator sets
        // the about item apart from the manual and website items.
        help.setMnemonic((int) 'H');
        help.add(helpManual);
        helpManual.addActionListener(this);
        help.add(helpWeb);
        helpWeb.addActionListener(this);
        help.addSeparator();
        help.add(helpAbout);
        helpAbout.addActionListener(this);
    } // createMainJMenuBar() メソッドの終わり

    /**
     * All items registered in createMainJMenuBar arrive at this single listener method. Swing
     * calls it on the event dispatch thread.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The event is passed on unchanged, so getSource still returns the clicked item.
        // getActionCommand returns that item's label text, including the parenthesized mnemonic
        // suffix, because no item here sets its own action command. Renaming a label therefore
        // changes the command string the window receives.
        mainJFrame.actionPerformed(e);
    } // actionPerformed() メソッドの終わり
} // MainJMenuBar クラスの終わり
