import java.awt.Graphics;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ComponentListener;
import java.awt.event.WindowListener;
import java.util.Stack;
import javax.swing.JFrame;
import javax.swing.event.InternalFrameListener;

    //メインウィンドウ
    public class MainJFrame extends JFrame implements ComponentListener, InternalFrameListener, ClipboardOwner, WindowListener {
        //メインウィンドウサイズ
        protected int W_W = 640, W_H = 480;
        //設定ウィンドウサイズ
        protected int SCW = 16, SCH = 16;
        //表示ウィンドウサイズ(メインウィンドウのクライアント領域サイズ)
        protected int F_W = SCW + W_W + SCW, F_H = SCH + W_H + SCH;

        //メインスレッド
        protected volatile MainThread mainThread;

        //変数
        //計算プログラム
        protected int programOption = 0;

        //操作モード配列
        protected Stack<Data> undoDataStack = new Stack<>(), redoDataStack = new Stack<>();
        //記録モード配列
        protected Stack<Data> undoRecordStack = new Stack<>(), nowRecordStack = new Stack<>(), redoRecordStack = new Stack<>();
        //複数表示フラグ
        protected boolean soundFlag = false, tripleFlag = false, cellularAutomataFlag = false, tileAutomataFlag = false;

        //オブジェクト
        //メインJMenuBar
        protected MainJMenuBar mainJMenuBar;
        //メインJToolBar
        protected MainJToolBar mainJToolBar;
        //カラー値設定JDialog
        private ColorValueSettingJDialog colorValueSettingJDialog;
        //プログラム数式設定JDialog
        private ProgramFormulaSettingJDialog programFormulaSettingJDialog;

        //メニューの有効・無効を設定する。
        protected void menuSet(int option) {
            // option selects one whole menu and toolbar state: 0 is the initial state, 1 is while
            // rendering, and 2 and 3 are described at their cases. Any other value matches no case
            // and leaves every item as it was. Most items are set explicitly in every case, but
            // not all of them. Cases 0 and 3 never touch the individual program items
            // (programMandelbrot through programFormula). Case 3 never touches editRecord or the
            // toolbar record button. Case 1 can only turn on the stop items and the tool Exit
            // items. Those items keep whatever the previous call set, so what shows after a call
            // depends on which case ran before it. mainJMenuBar, mainJToolBar and
            // colorValueSettingJDialog are dereferenced in every case and must already exist.
            // programFormulaSettingJDialog is used only when programOption is 18.
            switch (option) {
                //初期状態
                case 0:
                    //すべてのメニューの有効・無効を設定する。
                    //メインメニュー有効
                    mainJMenuBar.setEnabled(true);
                    //ファイル有効
                    mainJMenuBar.file.setEnabled(true);
                    //開く有効
                    mainJMenuBar.fileOpen.setEnabled(true);
                    //保存無効
                    mainJMenuBar.fileSave.setEnabled(false);
                    //書き出し無効
                    mainJMenuBar.fileExport.setEnabled(false);
                    //印刷無効
                    mainJMenuBar.filePrint.setEnabled(false);
                    //終了有効
                    mainJMenuBar.fileExit.setEnabled(true);
                    //編集有効
                    mainJMenuBar.edit.setEnabled(true);
                    //記録取消無効
                    mainJMenuBar.editUndoRecord.setEnabled(false);
                    //記録再実行無効
                    mainJMenuBar.editRedoRecord.setEnabled(false);
                    //記録設定有効
                    mainJMenuBar.editRecordSetting.setEnabled(true);
                    //記録無効
                    mainJMenuBar.editRecord.setEnabled(false);
                    //記録消去無効
                    mainJMenuBar.editRecordClear.setEnabled(false);
                    //記録すべて消去無効
                    mainJMenuBar.editRecordClearAll.setEnabled(false);
                    //画像複写無効
                    mainJMenuBar.editCopyPicture.setEnabled(false);
                    //データ複写有効
                    mainJMenuBar.editCopyData.setEnabled(true);
                    //表示有効
                    mainJMenuBar.view.setEnabled(true);
                    //ツールボタン有効
                    mainJMenuBar.viewToolbar.setEnabled(true);
                    //ステータスバー有効
                    mainJMenuBar.viewStatusbar.setEnabled(true);
                    //レンダリング有効
                    mainJMenuBar.rendering.setEnabled(true);
                    //開始有効
                    mainJMenuBar.renderingStart.setEnabled(true);
                    //停止無効
                    mainJMenuBar.renderingStop.setEnabled(false);
                    //再開無効
                    mainJMenuBar.renderingReset.setEnabled(false);
                    //品質有効
                    mainJMenuBar.renderingQuality.setEnabled(true);
                    //速度有効
                    mainJMenuBar.renderingSpeed.setEnabled(true);
                    //サイズ有効
                    mainJMenuBar.renderingSize.setEnabled(true);
                    //プログラム有効
                    mainJMenuBar.program.setEnabled(true);
                    //数式設定有効
                    mainJMenuBar.programFormulaSet.setEnabled(programOption == 18);
                    //一部設定有効
                    if (programOption == 18) programFormulaSettingJDialog.partSetEnabled(true);
                    //カラー有効
                    mainJMenuBar.color.setEnabled(true);
                    //カラー順序有効
                    mainJMenuBar.colorOrder.setEnabled(true);
                    //カラー代入値有効
                    mainJMenuBar.colorAssignment.setEnabled(true);
                    //カラーシフト有効
                    mainJMenuBar.colorShift.setEnabled(true);
                    //カラーRGB値有効
                    mainJMenuBar.colorRgbValue.setEnabled(true);
                    //値有効
                    mainJMenuBar.value.setEnabled(true);
                    //値設定有効
                    mainJMenuBar.valueSet.setEnabled(true);
                    //拡大率無効
                    mainJMenuBar.valueMagnification.setEnabled(false);
                    //ｘ中心無効
                    mainJMenuBar.valueCenterX.setEnabled(false);
                    //ｙ中心無効
                    mainJMenuBar.valueCenterY.setEnabled(false);
                    //反復値無効
                    mainJMenuBar.valueRepeat.setEnabled(false);
                    //境界値無効
                    mainJMenuBar.valueBorder.setEnabled(false);
                    //Ａノルム無効
                    mainJMenuBar.valueA.setEnabled(false);
                    //Ｂノルム無効
                    mainJMenuBar.valueB.setEnabled(false);
                    //データ取消無効
                    mainJMenuBar.valueUndoData.setEnabled(false);
                    //データ再実行無効
                    mainJMenuBar.valueRedoData.setEnabled(false);
                    //ツール有効
                    mainJMenuBar.tool.setEnabled(true);
                    //サウンド無効
                    mainJMenuBar.toolSound.setEnabled(false);
                    //サウンド設定終了無効
                    mainJMenuBar.toolSoundExit.setEnabled(false);
                    //トリプル無効
                    mainJMenuBar.toolTriple.setEnabled(false);
                    //トリプル設定終了無効
                    mainJMenuBar.toolTripleExit.setEnabled(false);
                    //セルオートマトン無効
                    mainJMenuBar.toolCellularAutomata.setEnabled(false);
                    //セルオートマトン設定終了無効
                    mainJMenuBar.toolCellularAutomataExit.setEnabled(false);
                    //タイルオートマトン無効
                    mainJMenuBar.toolTileAutomata.setEnabled(false);
                    //タイルオートマトン設定終了無効
                    mainJMenuBar.toolTileAutomataExit.setEnabled(false);
                    //オプション有効
                    mainJMenuBar.toolOption.setEnabled(true);
                    //ウィンドウ有効
                    mainJMenuBar.window.setEnabled(true);
                    //画像ウィンドウ有効
                    mainJMenuBar.windowPicture.setEnabled(true);
                    //データウィンドウ有効
                    mainJMenuBar.windowData.setEnabled(true);
                    //重ねて表示有効
                    mainJMenuBar.windowCascade.setEnabled(true);
                    //上下に並べて表示有効
                    mainJMenuBar.windowTileHorizontal.setEnabled(true);
                    //左右に並べて表示有効
                    mainJMenuBar.windowTileVertical.setEnabled(true);
                    //画像合わせ有効
                    mainJMenuBar.windowPictureFitting.setEnabled(true);
                    //データ合わせ有効
                    mainJMenuBar.windowDataFitting.setEnabled(true);
                    //プログラム合わせ有効
                    mainJMenuBar.windowProgramFitting.setEnabled(true);
                    //全体合わせ有効
                    mainJMenuBar.windowAllFitting.setEnabled(true);
                    //ヘルプ有効
                    mainJMenuBar.help.setEnabled(true);
                    //マニュアル有効
                    mainJMenuBar.helpManual.setEnabled(true);
                    //バージョン情報有効
                    mainJMenuBar.helpAbout.setEnabled(true);
                    //メインツール有効
                    mainJToolBar.setEnabled(true);
                    //開始有効
                    mainJToolBar.start.setEnabled(true);
                    //停止無効
                    mainJToolBar.stop.setEnabled(false);
                    //再開無効
                    mainJToolBar.reset.setEnabled(false);
                    //記録無効
                    mainJToolBar.record.setEnabled(false);
                    //記録取消無効
                    mainJToolBar.undoRecord.setEnabled(false);
                    //記録再実行無効
                    mainJToolBar.redoRecord.setEnabled(false);
                    //設定有効
                    mainJToolBar.setting.setEnabled(true);
                    //データ取消無効
                    mainJToolBar.undoData.setEnabled(false);
                    //データ再実行無効
                    mainJToolBar.redoData.setEnabled(false);
                    //サウンド無効
                    mainJToolBar.sound.setEnabled(false);
                    //トリプル無効
                    mainJToolBar.triple.setEnabled(false);
                    //セルオートマトン無効
                    mainJToolBar.cellularAutomata.setEnabled(false);
                    //タイルオートマトン無効
                    mainJToolBar.tileAutomata.setEnabled(false);
                    //画像有効
                    mainJToolBar.picture.setEnabled(true);
                    //データ有効
                    mainJToolBar.data.setEnabled(true);
                    //カラー値設定JDialog有効
                    colorValueSettingJDialog.partSetEnabled(true);
                    //終了
                    break;
                //レンダリング中
                case 1:
                    //すべてのメニューの有効・無効を設定する。
                    //メインメニュー有効
                    mainJMenuBar.setEnabled(true);
                    //ファイル有効
                    mainJMenuBar.file.setEnabled(true);
                    //開く無効
                    mainJMenuBar.fileOpen.setEnabled(false);
                    //保存無効
                    mainJMenuBar.fileSave.setEnabled(false);
                    //書き出し無効
                    mainJMenuBar.fileExport.setEnabled(false);
                    //印刷無効
                    mainJMenuBar.filePrint.setEnabled(false);
                    //終了有効
                    mainJMenuBar.fileExit.setEnabled(true);
                    //編集有効
                    mainJMenuBar.edit.setEnabled(true);
                    //記録取消無効
                    mainJMenuBar.editUndoRecord.setEnabled(false);
                    //記録再実行無効
                    mainJMenuBar.editRedoRecord.setEnabled(false);
                    //記録設定有効
                    mainJMenuBar.editRecordSetting.setEnabled(true);
                    //記録無効
                    mainJMenuBar.editRecord.setEnabled(false);
                    //記録消去無効
                    mainJMenuBar.editRecordClear.setEnabled(false);
                    //記録すべて消去無効
                    mainJMenuBar.editRecordClearAll.setEnabled(false);
                    //画像複写無効
                    mainJMenuBar.editCopyPicture.setEnabled(false);
                    //データ複写無効
                    mainJMenuBar.editCopyData.setEnabled(false);
                    //表示有効
                    mainJMenuBar.view.setEnabled(true);
                    //ツールボタン有効
                    mainJMenuBar.viewToolbar.setEnabled(true);
                    //ステータスバー有効
                    mainJMenuBar.viewStatusbar.setEnabled(true);
                    //レンダリング有効
                    mainJMenuBar.rendering.setEnabled(true);
                    //開始無効
                    mainJMenuBar.renderingStart.setEnabled(false);
                    //停止有効
                    if (mainThread != null) mainJMenuBar.renderingStop.setEnabled(true);
                    //再開無効
                    mainJMenuBar.renderingReset.setEnabled(false);
                    //品質無効
                    mainJMenuBar.renderingQuality.setEnabled(false);
                    //速度無効
                    mainJMenuBar.renderingSpeed.setEnabled(false);
                    //サイズ無効
                    mainJMenuBar.renderingSize.setEnabled(false);
                    //プログラム有効
                    mainJMenuBar.program.setEnabled(true);
                    //マンデルブロ無効
                    mainJMenuBar.programMandelbrot.setEnabled(false);
                    //ジュリア無効
                    mainJMenuBar.programJulia.setEnabled(false);
                    //指数００無効
                    mainJMenuBar.programExponential00.setEnabled(false);
                    //指数０１無効
                    mainJMenuBar.programExponential01.setEnabled(false);
                    //指数０２無効
                    mainJMenuBar.programExponential02.setEnabled(false);
                    //指数０３無効
                    mainJMenuBar.programExponential03.setEnabled(false);
                    //指数１０無効
                    mainJMenuBar.programExponential10.setEnabled(false);
                    //指数１１無効
                    mainJMenuBar.programExponential11.setEnabled(false);
                    //指数１２無効
                    mainJMenuBar.programExponential12.setEnabled(false);
                    //指数１３無効
                    mainJMenuBar.programExponential13.setEnabled(false);
                    //三角００無効
                    mainJMenuBar.programTrigonometric00.setEnabled(false);
                    //三角０１無効
                    mainJMenuBar.programTrigonometric01.setEnabled(false);
                    //三角０２無効
                    mainJMenuBar.programTrigonometric02.setEnabled(false);
                    //三角０３無効
                    mainJMenuBar.programTrigonometric03.setEnabled(false);
                    //三角１０無効
                    mainJMenuBar.programTrigonometric10.setEnabled(false);
                    //三角１１無効
                    mainJMenuBar.programTrigonometric11.setEnabled(false);
                    //三角１２無効
                    mainJMenuBar.programTrigonometric12.setEnabled(false);
                    //三角１３無効
                    mainJMenuBar.programTrigonometric13.setEnabled(false);
                    //数式無効
                    mainJMenuBar.programFormula.setEnabled(false);
                    //数式設定
                    mainJMenuBar.programFormulaSet.setEnabled(programOption == 18);
                    //一部設定無効
                    if (programOption == 18) programFormulaSettingJDialog.partSetEnabled(false);
                    //カラー有効
                    mainJMenuBar.color.setEnabled(true);
                    //カラー順序無効
                    mainJMenuBar.colorOrder.setEnabled(false);
                    //カラー代入値無効
                    mainJMenuBar.colorAssignment.setEnabled(false);
                    //カラーシフト有効
                    mainJMenuBar.colorShift.setEnabled(true);
                    //カラーＲＧＢ値有効
                    mainJMenuBar.colorRgbValue.setEnabled(true);
                    //値有効
                    mainJMenuBar.value.setEnabled(true);
                    //値設定有効
                    mainJMenuBar.valueSet.setEnabled(true);
                    //拡大率無効
                    mainJMenuBar.valueMagnification.setEnabled(false);
                    //ｘ中心無効
                    mainJMenuBar.valueCenterX.setEnabled(false);
                    //ｙ中心無効
                    mainJMenuBar.valueCenterY.setEnabled(false);
                    //反復値無効
                    mainJMenuBar.valueRepeat.setEnabled(false);
                    //境界値無効
                    mainJMenuBar.valueBorder.setEnabled(false);
                    //Ａノルム無効
                    mainJMenuBar.valueA.setEnabled(false);
                    //Ｂノルム無効
                    mainJMenuBar.valueB.setEnabled(false);
                    //データ取消無効
                    mainJMenuBar.valueUndoData.setEnabled(false);
                    //データ再実行無効
                    mainJMenuBar.valueRedoData.setEnabled(false);
                    //ツール有効
                    mainJMenuBar.tool.setEnabled(true);
                    //サウンド有効
                    mainJMenuBar.toolSound.setEnabled(soundFlag);
                    //サウンド設定terminate有効
                    if (soundFlag) mainJMenuBar.toolSoundExit.setEnabled(true);
                    //トリプル有効
                    mainJMenuBar.toolTriple.setEnabled(tripleFlag);
                    //トリプル設定terminate有効
                    if (tripleFlag) mainJMenuBar.toolTripleExit.setEnabled(true);
                    //セルオートマトン有効
                    mainJMenuBar.toolCellularAutomata.setEnabled(cellularAutomataFlag);
                    //セルオートマトン設定terminate有効
                    if (cellularAutomataFlag) mainJMenuBar.toolCellularAutomataExit.setEnabled(true);
                    //タイルオートマトン有効
                    mainJMenuBar.toolTileAutomata.setEnabled(tileAutomataFlag);
                    //タイルオートマトン設定terminate有効
                    if (tileAutomataFlag) mainJMenuBar.toolTileAutomataExit.setEnabled(true);
                    //オプション有効
                    mainJMenuBar.toolOption.setEnabled(true);
                    //ウィンドウ有効
                    mainJMenuBar.window.setEnabled(true);
                    //画像ウィンドウ有効
                    mainJMenuBar.windowPicture.setEnabled(true);
                    //データウィンドウ有効
                    mainJMenuBar.windowData.setEnabled(true);
                    //重ねて表示有効
                    mainJMenuBar.windowCascade.setEnabled(true);
                    //上下に並べて表示有効
                    mainJMenuBar.windowTileHorizontal.setEnabled(true);
                    //左右に並べて表示有効
                    mainJMenuBar.windowTileVertical.setEnabled(true);
                    //画像合わせ有効
                    mainJMenuBar.windowPictureFitting.setEnabled(true);
                    //データ合わせ有効
                    mainJMenuBar.windowDataFitting.setEnabled(true);
                    //プログラム合わせ有効
                    mainJMenuBar.windowProgramFitting.setEnabled(true);
                    //全体合わせ有効
                    mainJMenuBar.windowAllFitting.setEnabled(true);
                    //ヘルプ有効
                    mainJMenuBar.help.setEnabled(true);
                    //マニュアル有効
                    mainJMenuBar.helpManual.setEnabled(true);
                    //バージョン情報有効
                    mainJMenuBar.helpAbout.setEnabled(true);
                    //メインツール有効
                    mainJToolBar.setEnabled(true);
                    //開始無効
                    mainJToolBar.start.setEnabled(false);
                    //停止有効
                    if (mainThread != null) mainJToolBar.stop.setEnabled(true);
                    //再開無効
                    mainJToolBar.reset.setEnabled(false);
                    //記録無効
                    mainJToolBar.record.setEnabled(false);
                    //記録取消無効
                    mainJToolBar.undoRecord.setEnabled(false);
                    //記録再実行無効
                    mainJToolBar.redoRecord.setEnabled(false);
                    //設定有効
                    mainJToolBar.setting.setEnabled(true);
                    //データ取消無効
                    mainJToolBar.undoData.setEnabled(false);
                    //データ再実行無効
                    mainJToolBar.redoData.setEnabled(false);
                    //サウンド有効
                    mainJToolBar.sound.setEnabled(soundFlag);
                    //トリプル有効
                    mainJToolBar.triple.setEnabled(tripleFlag);
                    //セルオートマトン有効
                    mainJToolBar.cellularAutomata.setEnabled(cellularAutomataFlag);
                    //タイルオートマトン有効
                    mainJToolBar.tileAutomata.setEnabled(tileAutomataFlag);
                    //画像有効
                    mainJToolBar.picture.setEnabled(true);
                    //データ有効
                    mainJToolBar.data.setEnabled(true);
                    //カラー値設定JDialog無効
                    colorValueSettingJDialog.partSetEnabled(false);
                    //終了
                    break;
                // This is the only case that enables save, export and print. It turns on every
                // tool item regardless of soundFlag, tripleFlag, cellularAutomataFlag and
                // tileAutomataFlag, and turns off all of their Exit items. Start and stop are off
                // and reset is on. The record items follow the stacks. Record is enabled only when
                // nowRecordStack is empty and record clear only when it is not, so exactly one of
                // the two is on. Clear all is enabled when any of the three record stacks holds an
                // entry. The data undo and redo items stay off here even when undoDataStack or
                // redoDataStack hold entries; only case 3 enables them from those stacks.
                case 2:
                    //すべてのメニューの有効・無効を設定する。
                    //メインメニュー有効
                    mainJMenuBar.setEnabled(true);
                    //ファイル有効
                    mainJMenuBar.file.setEnabled(true);
                    //開く有効
                    mainJMenuBar.fileOpen.setEnabled(true);
                    //保存有効
                    mainJMenuBar.fileSave.setEnabled(true);
                    //書き出し有効
                    mainJMenuBar.fileExport.setEnabled(true);
                    //印刷有効
                    mainJMenuBar.filePrint.setEnabled(true);
                    //終了有効
                    mainJMenuBar.fileExit.setEnabled(true);
                    //編集有効
                    mainJMenuBar.edit.setEnabled(true);
                    //記録取消
                    mainJMenuBar.editUndoRecord.setEnabled(!undoRecordStack.empty());
                    //記録再実行
                    mainJMenuBar.editRedoRecord.setEnabled(!redoRecordStack.empty());
                    //記録有効
                    mainJMenuBar.editRecord.setEnabled(nowRecordStack.empty());
                    //記録設定有効
                    mainJMenuBar.editRecordSetting.setEnabled(true);
                    //記録消去
                    mainJMenuBar.editRecordClear.setEnabled(!nowRecordStack.empty());
                    //記録すべて消去
                    mainJMenuBar.editRecordClearAll.setEnabled(!undoRecordStack.empty() || !redoRecordStack.empty() || !nowRecordStack.empty());
                    //画像複写有効
                    mainJMenuBar.editCopyPicture.setEnabled(true);
                    //データ複写有効
                    mainJMenuBar.editCopyData.setEnabled(true);
                    //表示有効
                    mainJMenuBar.view.setEnabled(true);
                    //ツールボタン有効
                    mainJMenuBar.viewToolbar.setEnabled(true);
                    //ステータスバー有効
                    mainJMenuBar.viewStatusbar.setEnabled(true);
                    //レンダリング有効
                    mainJMenuBar.rendering.setEnabled(true);
                    //開始無効
                    mainJMenuBar.renderingStart.setEnabled(false);
                    //停止無効
                    mainJMenuBar.renderingStop.setEnabled(false);
                    //再開有効
                    mainJMenuBar.renderingReset.setEnabled(true);
                    //品質有効
                    mainJMenuBar.renderingQuality.setEnabled(true);
                    //速度有効
                    mainJMenuBar.renderingSpeed.setEnabled(true);
                    //サイズ有効
                    mainJMenuBar.renderingSize.setEnabled(true);
                    //プログラム有効
                    mainJMenuBar.program.setEnabled(true);
                    //マンデルブロ有効
                    mainJMenuBar.programMandelbrot.setEnabled(true);
                    //ジュリア有効
                    mainJMenuBar.programJulia.setEnabled(true);
                    //指数００有効
                    mainJMenuBar.programExponential00.setEnabled(true);
                    //指数０１有効
                    mainJMenuBar.programExponential01.setEnabled(true);
                    //指数０２有効
                    mainJMenuBar.programExponential02.setEnabled(true);
                    //指数０３有効
                    mainJMenuBar.programExponential03.setEnabled(true);
                    //指数１０有効
                    mainJMenuBar.programExponential10.setEnabled(true);
                    //指数１１有効
                    mainJMenuBar.programExponential11.setEnabled(true);
                    //指数１２有効
                    mainJMenuBar.programExponential12.setEnabled(true);
                    //指数１３有効
                    mainJMenuBar.programExponential13.setEnabled(true);
                    //三角００有効
                    mainJMenuBar.programTrigonometric00.setEnabled(true);
                    //三角０１有効
                    mainJMenuBar.programTrigonometric01.setEnabled(true);
                    //三角０２有効
                    mainJMenuBar.programTrigonometric02.setEnabled(true);
                    //三角０３有効
                    mainJMenuBar.programTrigonometric03.setEnabled(true);
                    //三角１０有効
                    mainJMenuBar.programTrigonometric10.setEnabled(true);
                    //三角１１有効
                    mainJMenuBar.programTrigonometric11.setEnabled(true);
                    //三角１２有効
                    mainJMenuBar.programTrigonometric12.setEnabled(true);
                    //三角１３有効
                    mainJMenuBar.programTrigonometric13.setEnabled(true);
                    //数式有効
                    mainJMenuBar.programFormula.setEnabled(true);
                    //数式設定有効
                    mainJMenuBar.programFormulaSet.setEnabled(programOption == 18);
                    //一部設定有効
                    if (programOption == 18) programFormulaSettingJDialog.partSetEnabled(true);
                    //カラー有効
                    mainJMenuBar.color.setEnabled(true);
                    //カラー順序有効
                    mainJMenuBar.colorOrder.setEnabled(true);
                    //カラー代入値有効
                    mainJMenuBar.colorAssignment.setEnabled(true);
                    //カラーシフト有効
                    mainJMenuBar.colorShift.setEnabled(true);
                    //カラーRGB値有効
                    mainJMenuBar.colorRgbValue.setEnabled(true);
                    //値有効
                    mainJMenuBar.value.setEnabled(true);
                    //値設定有効
                    mainJMenuBar.valueSet.setEnabled(true);
                    //拡大率無効
                    mainJMenuBar.valueMagnification.setEnabled(false);
                    //ｘ中心無効
                    mainJMenuBar.valueCenterX.setEnabled(false);
                    //ｙ中心無効
                    mainJMenuBar.valueCenterY.setEnabled(false);
                    //反復値無効
                    mainJMenuBar.valueRepeat.setEnabled(false);
                    //境界値無効
                    mainJMenuBar.valueBorder.setEnabled(false);
                    //Ａノルム無効
                    mainJMenuBar.valueA.setEnabled(false);
                    //Ｂノルム無効
                    mainJMenuBar.valueB.setEnabled(false);
                    //データ取消無効
                    mainJMenuBar.valueUndoData.setEnabled(false);
                    //データ再実行無効
                    mainJMenuBar.valueRedoData.setEnabled(false);
                    //ツール有効
                    mainJMenuBar.tool.setEnabled(true);
                    //サウンド有効
                    mainJMenuBar.toolSound.setEnabled(true);
                    //サウンドterminate無効
                    mainJMenuBar.toolSoundExit.setEnabled(false);
                    //トリプル有効
                    mainJMenuBar.toolTriple.setEnabled(true);
                    //トリプルterminate無効
                    mainJMenuBar.toolTripleExit.setEnabled(false);
                    //セルオートマトン有効
                    mainJMenuBar.toolCellularAutomata.setEnabled(true);
                    //セルオートマトンterminate無効
                    mainJMenuBar.toolCellularAutomataExit.setEnabled(false);
                    //タイルオートマトン有効
                    mainJMenuBar.toolTileAutomata.setEnabled(true);
                    //タイルオートマトンterminate無効
                    mainJMenuBar.toolTileAutomataExit.setEnabled(false);
                    //オプション有効
                    mainJMenuBar.toolOption.setEnabled(true);
                    //ウィンドウ有効
                    mainJMenuBar.window.setEnabled(true);
                    //画像ウィンドウ有効
                    mainJMenuBar.windowPicture.setEnabled(true);
                    //データウィンドウ有効
                    mainJMenuBar.windowData.setEnabled(true);
                    //重ねて表示有効
                    mainJMenuBar.windowCascade.setEnabled(true);
                    //上下に並べて表示有効
                    mainJMenuBar.windowTileHorizontal.setEnabled(true);
                    //左右に並べて表示有効
                    mainJMenuBar.windowTileVertical.setEnabled(true);
                    //画像合わせ有効
                    mainJMenuBar.windowPictureFitting.setEnabled(true);
                    //データ合わせ有効
                    mainJMenuBar.windowDataFitting.setEnabled(true);
                    //プログラム合わせ有効
                    mainJMenuBar.windowProgramFitting.setEnabled(true);
                    //全体合わせ有効
                    mainJMenuBar.windowAllFitting.setEnabled(true);
                    //ヘルプ有効
                    mainJMenuBar.help.setEnabled(true);
                    //マニュアル有効
                    mainJMenuBar.helpManual.setEnabled(true);
                    //バージョン情報有効
                    mainJMenuBar.helpAbout.setEnabled(true);
                    //メインツール有効
                    mainJToolBar.setEnabled(true);
                    //開始無効
                    mainJToolBar.start.setEnabled(false);
                    //停止無効
                    mainJToolBar.stop.setEnabled(false);
                    //再開有効
                    mainJToolBar.reset.setEnabled(true);
                    //記録有効
                    mainJToolBar.record.setEnabled(nowRecordStack.empty());
                    //記録取消有効
                    mainJToolBar.undoRecord.setEnabled(!undoRecordStack.empty());
                    //記録再実行有効
                    mainJToolBar.redoRecord.setEnabled(!redoRecordStack.empty());
                    //設定有効
                    mainJToolBar.setting.setEnabled(true);
                    //データ取消無効
                    mainJToolBar.undoData.setEnabled(false);
                    //データ再実行無効
                    mainJToolBar.redoData.setEnabled(false);
                    //サウンド有効
                    mainJToolBar.sound.setEnabled(true);
                    //トリプル有効
                    mainJToolBar.triple.setEnabled(true);
                    //セルオートマトン有効
                    mainJToolBar.cellularAutomata.setEnabled(true);
                    //タイルオートマトン有効
                    mainJToolBar.tileAutomata.setEnabled(true);
                    //画像有効
                    mainJToolBar.picture.setEnabled(true);
                    //データ有効
                    mainJToolBar.data.setEnabled(true);
                    //カラー値設定JDialog有効
                    colorValueSettingJDialog.partSetEnabled(true);
                    //終了
                    break;
                //操作モード
                case 3:
                    //すべてのメニューの有効・無効を設定する。
                    //メインメニュー有効
                    mainJMenuBar.setEnabled(true);
                    //ファイル有効
                    mainJMenuBar.file.setEnabled(true);
                    //開く有効
                    mainJMenuBar.fileOpen.setEnabled(true);
                    //保存無効
                    mainJMenuBar.fileSave.setEnabled(false);
                    //書き出し無効
                    mainJMenuBar.fileExport.setEnabled(false);
                    //印刷無効
                    mainJMenuBar.filePrint.setEnabled(false);
                    //終了有効
                    mainJMenuBar.fileExit.setEnabled(true);
                    //編集有効
                    mainJMenuBar.edit.setEnabled(true);
                    //記録取消
                    mainJMenuBar.editUndoRecord.setEnabled(!undoRecordStack.empty());
                    //記録再実行
                    mainJMenuBar.editRedoRecord.setEnabled(!redoRecordStack.empty());
                    //記録設定有効
                    mainJMenuBar.editRecordSetting.setEnabled(true);
                    //記録消去
                    mainJMenuBar.editRecordClear.setEnabled(!nowRecordStack.empty());
                    //記録すべて消去
                    mainJMenuBar.editRecordClearAll.setEnabled(!undoRecordStack.empty() || !redoRecordStack.empty() || !nowRecordStack.empty());
                    //画像複写有効
                    mainJMenuBar.editCopyPicture.setEnabled(true);
                    //データ複写有効
                    mainJMenuBar.editCopyData.setEnabled(true);
                    //表示有効
                    mainJMenuBar.view.setEnabled(true);
                    //ツールボタン有効
                    mainJMenuBar.viewToolbar.setEnabled(true);
                    //ステータスバー有効
                    mainJMenuBar.viewStatusbar.setEnabled(true);
                    //レンダリング有効
                    mainJMenuBar.rendering.setEnabled(true);
                    //開始無効
                    mainJMenuBar.renderingStart.setEnabled(false);
                    //停止無効
                    mainJMenuBar.renderingStop.setEnabled(false);
                    //再開有効
                    mainJMenuBar.renderingReset.setEnabled(true);
                    //品質有効
                    mainJMenuBar.renderingQuality.setEnabled(true);
                    //速度有効
                    mainJMenuBar.renderingSpeed.setEnabled(true);
                    //サイズ有効
                    mainJMenuBar.renderingSize.setEnabled(true);
                    //プログラム有効
                    mainJMenuBar.program.setEnabled(true);
                    //マンデルブロ有効
                    mainJMenuBar.programMandelbrot.setEnabled(true);
                    //ジュリア有効
                    mainJMenuBar.programJulia.setEnabled(true);
                    //指数００有効
                    mainJMenuBar.programExponential00.setEnabled(true);
                    //指数０１有効
                    mainJMenuBar.programExponential01.setEnabled(true);
                    //指数０２有効
                    mainJMenuBar.programExponential02.setEnabled(true);
                    //指数０３有効
                    mainJMenuBar.programExponential03.setEnabled(true);
                    //指数１０有効
                    mainJMenuBar.programExponential10.setEnabled(true);
                    //指数１１有効
                    mainJMenuBar.programExponential11.setEnabled(true);
                    //指数１２有効
                    mainJMenuBar.programExponential12.setEnabled(true);
                    //指数１３有効
                    mainJMenuBar.programExponential13.setEnabled(true);
                    //三角００有効
                    mainJMenuBar.programTrigonometric00.setEnabled(true);
                    //三角０１有効
                    mainJMenuBar.programTrigonometric01.setEnabled(true);
                    //三角０２有効
                    mainJMenuBar.programTrigonometric02.setEnabled(true);
                    //三角０３有効
                    mainJMenuBar.programTrigonometric03.setEnabled(true);
                    //三角１０有効
                    mainJMenuBar.programTrigonometric10.setEnabled(true);
                    //三角１１有効
                    mainJMenuBar.programTrigonometric11.setEnabled(true);
                    //三角１２有効
                    mainJMenuBar.programTrigonometric12.setEnabled(true);
                    //三角１３有効
                    mainJMenuBar.programTrigonometric13.setEnabled(true);
                    //数式有効
                    mainJMenuBar.programFormula.setEnabled(true);
                    //数式設定
                    mainJMenuBar.programFormulaSet.setEnabled(programOption == 18);
                    //一部設定有効
                    if (programOption == 18) programFormulaSettingJDialog.partSetEnabled(true);
                    //カラー有効
                    mainJMenuBar.color.setEnabled(true);
                    //カラー順序有効
                    mainJMenuBar.colorOrder.setEnabled(true);
                    //カラー代入値有効
                    mainJMenuBar.colorAssignment.setEnabled(true);
                    //カラーシフト有効
                    mainJMenuBar.colorShift.setEnabled(true);
                    //カラーRGB値有効
                    mainJMenuBar.colorRgbValue.setEnabled(true);
                    //値有効
                    mainJMenuBar.value.setEnabled(true);
                    //値設定有効
                    mainJMenuBar.valueSet.setEnabled(true);
                    //拡大率無効
                    mainJMenuBar.valueMagnification.setEnabled(false);
                    //ｘ中心無効
                    mainJMenuBar.valueCenterX.setEnabled(false);
                    //ｙ中心無効
                    mainJMenuBar.valueCenterY.setEnabled(false);
                    //反復値無効
                    mainJMenuBar.valueRepeat.setEnabled(false);
                    //境界値無効
                    mainJMenuBar.valueBorder.setEnabled(false);
                    //Ａノルム無効
                    mainJMenuBar.valueA.setEnabled(false);
                    //Ｂノルム無効
                    mainJMenuBar.valueB.setEnabled(false);
                    //データ取消
                    mainJMenuBar.valueUndoData.setEnabled(!undoDataStack.empty());
                    //データ再実行
                    mainJMenuBar.valueRedoData.setEnabled(!redoDataStack.empty());
                    //ツール有効
                    mainJMenuBar.tool.setEnabled(true);
                    //サウンド無効
                    mainJMenuBar.toolSound.setEnabled(false);
                    //サウンドterminate無効
                    mainJMenuBar.toolSoundExit.setEnabled(false);
                    //トリプル無効
                    mainJMenuBar.toolTriple.setEnabled(false);
                    //トリプルterminate無効
                    mainJMenuBar.toolTripleExit.setEnabled(false);
                    //セルオートマトン無効
                    mainJMenuBar.toolCellularAutomata.setEnabled(false);
                    //セルオートマトンterminate無効
                    mainJMenuBar.toolCellularAutomataExit.setEnabled(false);
                    //タイルオートマトン無効
                    mainJMenuBar.toolTileAutomata.setEnabled(false);
                    //タイルオートマトンterminate無効
                    mainJMenuBar.toolTileAutomataExit.setEnabled(false);
                    //オプション有効
                    mainJMenuBar.toolOption.setEnabled(true);
                    //ウィンドウ有効
                    mainJMenuBar.window.setEnabled(true);
                    //画像ウィンドウ有効
                    mainJMenuBar.windowPicture.setEnabled(true);
                    //データウィンドウ有効
                    mainJMenuBar.windowData.setEnabled(true);
                    //重ねて表示有効
                    mainJMenuBar.windowCascade.setEnabled(true);
                    //上下に並べて表示有効
                    mainJMenuBar.windowTileHorizontal.setEnabled(true);
                    //左右に並べて表示有効
                    mainJMenuBar.windowTileVertical.setEnabled(true);
                    //画像合わせ有効
                    mainJMenuBar.windowPictureFitting.setEnabled(true);
                    //データ合わせ有効
                    mainJMenuBar.windowDataFitting.setEnabled(true);
                    //プログラム合わせ有効
                    mainJMenuBar.windowProgramFitting.setEnabled(true);
                    //全体合わせ有効
                    mainJMenuBar.windowAllFitting.setEnabled(true);
                    //ヘルプ有効
                    mainJMenuBar.help.setEnabled(true);
                    //マニュアル有効
                    mainJMenuBar.helpManual.setEnabled(true);
                    //バージョン情報有効
                    mainJMenuBar.helpAbout.setEnabled(true);
                    //メインツール有効
                    mainJToolBar.setEnabled(true);
                    //開始無効
                    mainJToolBar.start.setEnabled(false);
                    //停止無効
                    mainJToolBar.stop.setEnabled(false);
                    //再開有効
                    mainJToolBar.reset.setEnabled(true);
                    //記録取消有効
                    mainJToolBar.undoRecord.setEnabled(!undoRecordStack.empty());
                    //記録再実行有効
                    mainJToolBar.redoRecord.setEnabled(!redoRecordStack.empty());
                    //設定有効
                    mainJToolBar.setting.setEnabled(true);
                    //データ取消有効
                    mainJToolBar.undoData.setEnabled(!undoDataStack.empty());
                    //データ再実行有効
                    mainJToolBar.redoData.setEnabled(!redoDataStack.empty());
                    //サウンド無効
                    mainJToolBar.sound.setEnabled(false);
                    //トリプル無効
                    mainJToolBar.triple.setEnabled(false);
                    //セルオートマトン無効
                    mainJToolBar.cellularAutomata.setEnabled(false);
                    //タイルオートマトン無効
                    mainJToolBar.tileAutomata.setEnabled(false);
                    //画像有効
                    mainJToolBar.picture.setEnabled(true);
                    //データ有効
                    mainJToolBar.data.setEnabled(true);
                    //カラー値設定JDialog有効
                    colorValueSettingJDialog.partSetEnabled(true);
                    //終了
                    break;
            }
        }

        //画像ウィンドウの表示を行う。
        protected void paintPictureWindow(Graphics g0, Graphics g1) {
            //設定ウィンドウを初期化する。
            Utils.drawFillRect(g0, g1, 0, 0, F_W, F_H, Utils.S_C);
            //設定ウィンドウ表示(左上隅の斜線)
            Utils.drawDrawLine(g0, g1, 0, 0, SCW - 1, SCH - 1, Utils.SGC);
            //設定ウィンドウ表示(左下隅の斜線)
            Utils.drawDrawLine(g0, g1, 0, SCH + W_H + SCH - 1, SCW - 1, SCH + W_H, Utils.SGC);
            //設定ウィンドウ表示(右上隅の斜線)
            Utils.drawDrawLine(g0, g1, SCW + W_W + SCW - 1, 0, SCW + W_W, SCH - 1, Utils.SGC);
            //設定ウィンドウ表示(右下隅の斜線)
            Utils.drawDrawLine(g0, g1, SCW + W_W + SCW - 1, SCH + W_H + SCH - 1, SCW + W_W, SCH + W_H, Utils.SGC);
            // Seven vertical lines divide the main width into eighths. i = 0 and i = 8 are skipped
            // because they would fall on the left and right edges of the main area. W_W * i is
            // multiplied before the division, so with W_W = 640 the lines are at x = 96, 176, ...
            // 576 in steps of 80 (16 + 640 * 1 / 8 = 96). Each line is a filled rectangle 1 pixel
            // wide that spans the full frame height. The main area is filled after all grid lines,
            // which covers their middle parts, so only the pieces inside the SCW and SCH borders
            // stay visible. Reversing that order would leave the grid drawn across the main area.
            // F_W and F_H are computed once, when the object is built. The first fill therefore
            // matches the SCW + W_W + SCW and SCH + W_H + SCH extents used here only while those
            // sizes have not changed since then.
            for (int i = 1; i < 8; i++) {
                //設定ウィンドウ表示(縦方向線分)
                Utils.drawFillRect(g0, g1, SCW + W_W * i / 8, 0, 1, SCH + W_H + SCH, Utils.SGC);
            }
            //設定ウィンドウ表示(横方向線分)
            Utils.drawFillRect(g0, g1, 0, SCH + W_H / 2, SCW + W_W + SCW, 1, Utils.SGC);
            // W_H * 4 / W_W is the number of whole cells, each W_W / 8 high, that fit between the
            // centre line and the top edge, because (W_H / 2) / (W_W / 8) equals 4 * W_H / W_W.
            // The bound is exclusive, so the last of those lines is left out. With the defaults
            // 1920 / 640 = 3, so i takes 1 and 2; i = 3 would give an offset of 240 and land on y
            // = 16, the top edge of the main area. If W_H is less than half of W_W the quotient is
            // 0 or 1 and the body never runs. A W_W of 0 makes the bound throw
            // ArithmeticException.
            for (int i = 1; i < W_H * 4 / W_W; i++) {
                // The offset is (i * W_W) / 8, the same step as the vertical lines, so the cells
                // are square. For i = 2 with the defaults it is 1280 / 8 = 160, which gives y =
                // 256 - 160 = 96.
                Utils.drawFillRect(g0, g1, 0, SCH + W_H / 2 - i * W_W / 8, SCW + W_W + SCW, 1, Utils.SGC);
                // This mirrors the line above at the same offset below the centre. For i = 2 it
                // gives y = 256 + 160 = 416.
                Utils.drawFillRect(g0, g1, 0, SCH + W_H / 2 + i * W_W / 8, SCW + W_W + SCW, 1, Utils.SGC);
            }
            // Runs only when W_H is not a whole multiple of the cell size W_W / 8. With the
            // defaults 480 % 80 is 0, so nothing more is drawn. With W_H = 520 the remainder is
            // 40, and one more pair of lines is added at the last whole-cell offset from the
            // centre. If W_W is below 8, W_W / 8 is zero and this remainder throws
            // ArithmeticException.
            if (W_H % (W_W / 8) != 0) {
                // The offset is evaluated left to right as ((W_H * 4) / W_W) * W_W / 8, so the
                // first division truncates to whole cells before the value is scaled back to
                // pixels. For W_H = 520: 2080 / 640 = 3, then 3 * 640 = 1920, then 1920 / 8 = 240.
                // The line therefore lies at y = 16 + 260 - 240 = 36, which is 20 pixels below the
                // top of the main area. The later fill covers it there, so only its ends in the
                // side borders remain.
                Utils.drawFillRect(g0, g1, 0, SCH + W_H / 2 - W_H * 4 / W_W * W_W / 8, SCW + W_W + SCW, 1, Utils.SGC);
                // This mirrors the extra line above, below the centre line. For W_H = 520 it is at
                // y = 16 + 260 + 240 = 516, which is 20 pixels above the bottom of the main area
                // (16 + 520 = 536).
                Utils.drawFillRect(g0, g1, 0, SCH + W_H / 2 + W_H * 4 / W_W * W_W / 8, SCW + W_W + SCW, 1, Utils.SGC);
            }
            //メインウィンドウを初期化する。
            Utils.drawFillRect(g0, g1, SCW, SCH, W_W, W_H, Utils.W1C);
            //初期メッセージの表示を行う。
            Utils.drawStringCenter(g0, g1, "「開始」ボタンを押してください。", Utils.W1C, Utils.F_C, Utils.PWF, F_W, F_H);
        }
    }
