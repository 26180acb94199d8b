/*
 * Builds a non-floating horizontal tool bar holding one read-only text area, and rewrites that
 * area with a fixed message chosen by an integer code. The constructor stores the frame it is
 * given and then lays out the bar; after that, drawStatus is the only method here that changes the
 * text. Some messages are built from values read from the frame when the call is made: its
 * commandString, its programOption and the visibility of its other tool bars. Callers must
 * therefore update those values before asking for the message. A code with no matching case leaves
 * the previous text in place.
 */
import java.awt.FlowLayout;
import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;

/**
 * 「ステータスバー」パネルの画面表示を定義する。
 * 「JToolBar」で一つの直線性の領域を構成し「JTextArea」で
 * テキストを表示する。
 *
 * 依存：Utils.java, MainJFrame.java
 *
 * コンストラクタを定義する：
 *
 * public StatusJToolBar( MainJFrame jFrame)
 */
public class StatusJToolBar
		extends JToolBar
{
	/**
	 * このプログラムのバージョンUIDをアサインする。
	 * このクラスのシリアライゼーションで使用する。
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Created by the field initializer, which runs before the constructor body, so
	 * createStatusJToolBar can configure it and drawStatus can write to it. It is the only child
	 * this bar adds.
	 */
	protected JTextArea statusJTextArea = new JTextArea();    // ステータス表示テキストエリア

	/*
	 * 自作メソッドが参照する構成クラス変数となるメインウィンドウオブジェクトを宣言する。
	 */
	private MainJFrame mainJFrame; // MainJFrame.java オブジェクト

	/**
	 * 構成クラスのコンストラクタ：ステータス表示専用パネルを作成する。
	 *
	 * @param jFrame MainJFrame オブジェクトを渡す。
	 */
	public StatusJToolBar
			(
					final MainJFrame jFrame
			)
	{
		// Only drawStatus reads this reference; laying out the bar does not use it. Codes 210,
		// 300, 301, 450 to 511 and 600 to 611 dereference it, so a null frame fails only when one
		// of those codes is drawn.
		this.mainJFrame = jFrame;
		// ステータスツールバーを生成する。
		this.createStatusJToolBar();

	}// StatusJToolBar コンストラクタの閉じ

	/**
	 * ステータス表示の JTextArea を配置する JToolBar オブジェクト
	 * を作る。
	 */
	protected void createStatusJToolBar()
	{
		// ステータス表示パネルのテキストエリア部分を設定する。
		statusJTextArea.setFont( Utils.SBF );
		// The area takes the same background as the bar set below, so the text reads as part of
		// the bar rather than as a separate box.
		statusJTextArea.setBackground( Utils.SBC );
		// Read-only so the user cannot type into the status line; the text is changed only by
		// drawStatus.
		statusJTextArea.setEditable( false );
		// Zero margins keep the text flush against the bar's border on every side.
		statusJTextArea.setMargin( new Insets( 0, 0, 0, 0 ) );
		// テキストエリアを配置するこのツールバーの設定をする。
		setBackground( Utils.SBC );
		// A lowered bevel makes the bar look like a sunken status strip.
		setBorder( new BevelBorder( BevelBorder.LOWERED ) );
		// A left-aligned flow layout with no gaps gives the text area its preferred size and pins
		// it to the left edge. A longer message therefore widens the area rather than the area
		// being stretched across the bar.
		setLayout( new FlowLayout( FlowLayout.LEFT, 0, 0 ) );
		add( statusJTextArea ); // ステータス表示パネルに JTextArea を配置する。
		// Not floatable, so the user cannot drag the bar out into a window of its own.
		setFloatable( false );
		setOrientation( JToolBar.HORIZONTAL );
		// This is the component name returned by getName, not text drawn on screen.
		setName( "JFractal - ステータスバー" ); // StatusJToolBar の名前を付ける。

	}// StatusJToolBar 型の createStatusJToolBar( ) の閉じ

	/**
	 * 動作過程のステータスメッセージを、ステータスパネルに表示する。
	 *
	 * @param option メッセージの引数を整数変数 option から受け取る。
	 *               switch 文で option の整数値を判断して、
	 *               ステータスメッセージを表示する。
	 */
	protected void drawStatus
			(
					final int option
			)
	{

		// 表示する文字色を設定する。
		statusJTextArea.setForeground( Utils.SFC );
		// テキストを全部選択(.selectAll())して一旦消去する。続く
		statusJTextArea.selectAll();
		// switch 文でメッセージの option 変数を判断して、
		// statusJTextArea.replaceSelection()メソッドで選択
		// したテキストを消去して、表示するステータスメッセージを
		// 新しく上書きする。

		switch ( option )
		{
			/**
			 * 画面処理系オプション宣言
			 */
			case 0: // 初期表示用メッセージ
				// Each case replaces the whole text, because selectAll has just selected all of
				// it; for example, drawStatus(10) leaves exactly the completion message of case
				// 10. An option with no case leaves the old text in place, still selected, with
				// only the colour reapplied.
				statusJTextArea.replaceSelection( "*「JFractal」を起動しました！「開始」ボタンを押してください。" );
				break;
			// Codes 10 to 13 are four endings of a drawing: plain, prompting a manual record,
			// recorded automatically, and recorded. Codes 430 to 433 repeat the same four for a
			// drawing stopped early, and 100 to 103 repeat them after a file load.
			case 10: // 描画完了時
				statusJTextArea.replaceSelection( "* 描画を完了しました！" );
				break;
			case 11: // 描画完了後、「手動」「記録」を促す場合
				statusJTextArea.replaceSelection(
						"* 描画を完了しました！「この描画」を「記録」したい時は、「記録」ボタンを押してください。" );
				break;
			case 12: // 描画完了後、「自動」「記録」した場合
				statusJTextArea.replaceSelection( "* 描画を完了しました！「この描画」を「自動」で「記録」しました。" );
				break;
			case 13: // 描画完了後、「記録」した場合
				statusJTextArea.replaceSelection( "* 描画を完了しました！「この描画」を「記録」しました。" );
				break;
			case 100: // 「画像とデータ」ファイルの読み込み完了時
				statusJTextArea.replaceSelection( "*「画像とデータ」を JFractal 専用ファイル」から読み込みました！" );
				break;
			case 101: // 「画像とデータ」ファイルの読み込み後、「手動」「記録」を促す場合
				statusJTextArea.replaceSelection(
						"*「画像とデータ」を JFractal 専用ファイル」から読み込みました！「この描画」を「記録」したい時は、「記録」ボタンを押してください。" );
				break;
			case 102: // 「画像とデータ」ファイルの読み込み後「自動記録」終了時
				statusJTextArea.replaceSelection(
						"*「画像とデータ」を JFractal 専用ファイル」から読み込みました！「この描画」を「自動」で「記録」しました。" );
				break;
			case 103: // 「画像とデータ」ファイルの読み込み後「記録」終了時
				statusJTextArea.replaceSelection(
						"*「画像とデータ」を JFractal 専用ファイル」から読み込みました！「この描画」を「記録」しました。" );
				break;
			case 104: // 「画像とデータ」ファイルの読み込み中
				statusJTextArea.replaceSelection(
						"*「画像とデータ」を「JFractal 専用ファイル」から読み込んでいます...　しばらくお待ちください。" );
				break;
			case 105: // 「画像とデータ」ファイルの読み込み中止
				statusJTextArea.replaceSelection( "*「画像とデータ」を「JFractal 専用ファイル」から読み込むのを中止しました！" );
				break;
			case 109: // 「画像やデータ」ファイルの読み込み中止
				// The pairs 140 and 141, 160 and 161, 180 and 181, 190 and 191, 640 and 641, and
				// 650 and 651 each match a finished action, ending in 0, with its cancelled form,
				// ending in 1.
				statusJTextArea.replaceSelection( "*「画像やデータ」を「JFractal 専用ファイル」から読み込むのを中止しました！" );
				break;
			case 110: // 「JFractal 専用ファイル」から「データ」読み込み後
				statusJTextArea.replaceSelection(
						"*「データ」を「JFractal 専用ファイル」から読み込みました！「画像」は、サムネール用の「Jpeg 形式」のものを読み込みました。" );
				break;
			case 111: // 「JFractal 専用ファイル」から「データ」読み込み中止
				statusJTextArea.replaceSelection( "*「データ」を「JFractal 専用ファイル」から読み込むのを「中止」しました！" );
				break;
			case 120: // 「XML 形式のファイル」から「データ」のみ読み込み後
				statusJTextArea.replaceSelection(
						"*「データ」を「XML 形式のファイル」から読み込みました！「画像」は、読み込みませんでした。" );
				break;
			case 121: // 「XML 形式のファイル」と「Jpeg 形式のファイル」から読み込み後
				statusJTextArea.replaceSelection(
						"*「データ」を「XML 形式のファイル」から読み込みました！「画像」も「Jpeg 形式のファイル」から読み込みました！" );
				break;
			case 122: // 「XML 形式のファイル」から読み込み後、「Jpeg 形式のファイル」は読み込めなかった場合
				statusJTextArea.replaceSelection(
						"*「データ」を「XML 形式のファイル」から読み込みました！「画像」は「Jpeg 形式のファイル」から読み込めませんでした。" );
				break;
			case 123: // 「XML 形式のファイル」から読み込み中止
				statusJTextArea.replaceSelection( "*「データ」を「XML 形式のファイル」から読み込むのを「中止」しました！" );
				break;
			case 130: // 「画像とデータ」を「JFractal 専用ファイル」へ保存後
				statusJTextArea.replaceSelection( "*「画像とデータを「JFractal 専用ファイル」へ保存しました！" );
				break;
			case 131: // 「画像とデータ」を「JFractal 専用ファイル」へ書き込み中
				statusJTextArea.replaceSelection(
						"*「画像とデータ」を「JFractal 専用ファイル」へ書き込んでいます...　しばらくお待ちください。" );
				break;
			case 132: // 「画像とデータ」を「JFractal 専用ファイル」へ保存中止
				statusJTextArea.replaceSelection( "*「画像とデータ」を「JFractal 専用ファイル」へ保存するのを「中止」しました！" );
				break;
			case 140: // 「データ」を「JFractal 専用ファイル」へ保存後
				statusJTextArea.replaceSelection( "*「データ」を「JFractal 専用ファイル」へ保存しました！" );
				break;
			case 141: // 「データ」を「JFractal 専用ファイル」へ保存中止
				statusJTextArea.replaceSelection( "*「データ」を「JFractal 専用ファイル」へ保存するのを中止」しました！" );
				break;
			case 150: // 「データ」ファイルを「XML 形式のファイル」へ保存後
				statusJTextArea.replaceSelection( "*「データ」を「XML 形式のファイル」へ保存しました！" );
				break;
			case 151: // 「データ」を「XML 形式のファイル」へ、「画像」を「Jpeg 形式のファイル」へ保存後
				statusJTextArea.replaceSelection(
						"*「データ」を「XML 形式のファイル」へ保存しました！「画像」も「Jpeg 形式のファイル」へ保存しました！" );
				break;
			case 152: // 「データ」ファイルを「XML 形式のファイル」へ保存中止
				statusJTextArea.replaceSelection( "*「データ」を「XML ファイル」へ保存するのを「中止」しました！" );
				break;
			case 160: // 「データ」ファイルを「Text 形式のファイル」へ保存後
				statusJTextArea.replaceSelection( "*「データ」を「Text 形式のファイル」へ保存しました！" );
				break;
			case 161: // 「データ」ファイルを「Text 形式のファイル」へ保存中止
				statusJTextArea.replaceSelection( "*「データ」を「Text 形式のファイル」へ保存するのを「中止」しました！" );
				break;
			case 180: // 「画像」を「プリンタ」へ「出力」後
				statusJTextArea.replaceSelection( "*「画像」を「プリンタ」へ「出力」しました！" );
				break;
			case 181:    // 「画像」を「プリンタ」へ「出力」中止後
				statusJTextArea.replaceSelection( "*「画像」の「印刷」を「中止」しました！" );
				break;
			case 190: // 「データ」を「プリンタ」へ「出力」後
				statusJTextArea.replaceSelection( "*「データ」を「プリンタ」へ「出力」しました！" );
				break;
			case 191: // 「データ」を「プリンタ」へ「出力」中止後
				statusJTextArea.replaceSelection( "*「データ」の「印刷」を「中止」しました！" );
				break;
			case 199: // 「JFracta」の「終了」を「中止」終了時
				statusJTextArea.replaceSelection( "*「JFracta」の「終了」を「中止」しました！" );
				break;
			case 200: // 「前の記録」を表示
				statusJTextArea.replaceSelection( "*「前の記録」を表示しました！" );
				break;
			case 201: // 「次の記録」を表示
				statusJTextArea.replaceSelection( "* 「次の記録」を表示しました！" );
				break;
			case 210: // 「自動記録」の設定
				// The text between the brackets is mainJFrame.commandString as it stands at this
				// call, so the caller must set it to the new setting first. A null reference would
				// be joined in as the word null.
				statusJTextArea.replaceSelection( "*「自動記録」の設定を「" + mainJFrame.commandString + "」へ変更しました！" );
				break;
			case 220: // 「この描画」を「手動」で「記録」
				statusJTextArea.replaceSelection( "*「この描画」を「手動」で「記録」しました！" );
				break;
			case 230: // 「この記録」を「消去」
				statusJTextArea.replaceSelection( "*「この記録」を「消去」しました！" );
				break;
			case 231: // 「すべての記録」を「消去」
				statusJTextArea.replaceSelection( "*「すべての記録」を「消去」しました！" );
				break;

			case 240:    // 「画像」を「クリップボード」にコピー
				statusJTextArea.replaceSelection( "*「画像」を「クリップボード」にコピーしました！" );
				break;
			case 241:    // 「画像」を「クリップボード」にコピーできなかった場合
				statusJTextArea.replaceSelection( "*「画像」を「クリップボード」にコピーできませんでした！" );
				break;
			case 250:    // 「データ」を「クリップボード」にコピー
				statusJTextArea.replaceSelection( "* 「データ」を「クリップボード」にコピーしました！" );
				break;
			case 300: // 「ツールバー」の表示・非表示を変更
				// The message follows the tool bar's visibility at the moment of the call, so the
				// caller must toggle the bar first. If the call comes before the toggle, the
				// message reports the opposite of what the user did.
				if ( mainJFrame.mainJToolBar.isVisible() )
				{
					statusJTextArea.replaceSelection( "*「ツールバー」を表示しました！" );
				}
				else
				{
					statusJTextArea.replaceSelection( "*「ツールバー」を隠しました！" );
				}
				break;
			case 301: // 「カラーテーブル」の表示・非表示を変更
				// Same rule as code 300, but reading the colour table bar's visibility.
				if ( mainJFrame.colorTableJToolBar.isVisible() )
				{
					statusJTextArea.replaceSelection( "*「カラーテーブル」を表示しました！" );
				}
				else
				{
					statusJTextArea.replaceSelection( "*「カラーテーブル」を隠しました！" );
				}
				break;
			case 302: // 「ステータスバー」の表示・非表示を変更
				// This checks the bar's own visibility. Right after the bar has been hidden, the
				// hidden message is written into a bar the user cannot see.
				if ( this.isVisible() )
				{
					statusJTextArea.replaceSelection( "*「ステータスバー」を表示しました！" );
				}
				else
				{
					statusJTextArea.replaceSelection( "*「ステータスバー」を隠しました！" );
				}
				break;
			case 400: // 描画中です...　「設定」を変更する時は、「終了」ボタンを押してください。
				statusJTextArea.replaceSelection( "* 描画中です...　「設定」を変更する時は、「終了」ボタンを押してください。" );
				break;
			case 430: // 描画を途中で終了
				statusJTextArea.replaceSelection( "* 描画を途中で終了しました！" );
				break;
			case 431: // 描画を途中で終了後、「手動」「記録」を促す場合
				statusJTextArea.replaceSelection( "* 描画を途中で終了しました！「この描画」を「記録」したい時は、「記録」ボタンを押してください。" );
				break;
			case 432: // 描画を途中で終了後、「自動」で「記録」
				statusJTextArea.replaceSelection( "* 描画を途中で終了しました！「この描画」を「自動」で「記録」しました。" );
				break;
			case 433: // 描画を途中で終了後、「記録」
				statusJTextArea.replaceSelection( "* 描画を途中で終了しました！「この描画」を「記録」しました。" );
				break;
			case 440: // 描画の準備完了
				statusJTextArea.replaceSelection( "* 描画の準備ができました！「開始」ボタンを押してください。" );
				break;
			case 450: // 「描画品質」の設定を変更
				// Like 210, codes 450, 460, 470, 600, 610 and 611 show whatever commandString
				// holds when the call is made.
				statusJTextArea.replaceSelection( "*「描画品質」の設定を「" + mainJFrame.commandString + "」へ変更しました！" );
				break;
			case 460: // 「描画速度」の設定を変更
				statusJTextArea.replaceSelection( "*「描画速度」の設定を「" + mainJFrame.commandString + "」へ変更しました！" );
				break;
			case 470: // 「描画サイズ」の設定を変更
				statusJTextArea.replaceSelection( "*「描画サイズ」の設定を「" + mainJFrame.commandString + "」へ変更しました！" );
				break;
			// Utils.programTitleString is indexed by mainJFrame.programOption, so that option must
			// lie within the array's bounds. An out-of-range value throws
			// ArrayIndexOutOfBoundsException, which the try block after the switch does not catch.
			case 500: // 現在のプログラムを初期化
				statusJTextArea.replaceSelection( "*「" + Utils.programTitleString[mainJFrame.programOption]
						+ "」 を初期化しました！" );
				break;
			case 501: // 現在のプログラムの初期化を中止
				statusJTextArea.replaceSelection( "*「" + Utils.programTitleString[mainJFrame.programOption]
						+ "」 を初期化するのを中止しました！" );
				break;
			// The name shown is whatever programOption holds at this call, so for 510 the option
			// must already hold the newly chosen program.
			case 510: // 「プログラム」を変更
				statusJTextArea.replaceSelection( "*「プログラム」を 「"
						+ Utils.programTitleString[mainJFrame.programOption]
						+ "」 へ変更しました！" );
				break;
			case 511: // 「プログラム」の変更を中止
				statusJTextArea.replaceSelection( "*「プログラム」を 「"
						+ Utils.programTitleString[mainJFrame.programOption]
						+ "」 へ変更するのを中止しました！" );
				break;
			// Codes 520 to 529 all use the fixed entry 18 of Utils.programTitleString instead of
			// programOption, so the array needs at least nineteen entries. Codes 520 and 529 open
			// and close the dialog; 521 to 526 each report one setting changed in it.
			case 520: // 設定・ダイアログを表示
				statusJTextArea.replaceSelection( "*「" + Utils.programTitleString[18]
						+ "の設定・ダイアログ」を表示しました！" );
				break;
			case 521: // 「漸化式」を変更
				statusJTextArea.replaceSelection( "*「" + Utils.programTitleString[18]
						+ "の設定」の「漸化式」を変更しました！" );
				break;
			case 522: // 「λの値」を変更
				statusJTextArea.replaceSelection( "*「" + Utils.programTitleString[18]
						+ "の設定」の「λの値」を変更しました！" );
				break;
			case 523: // 「写像の式」を変更
				statusJTextArea.replaceSelection( "*「" + Utils.programTitleString[18]
						+ "の設定」の「写像の式」を変更しました！" );
				break;
			case 524: // 「発散の判定に使用する値」を変更
				statusJTextArea.replaceSelection( "*「" + Utils.programTitleString[18]
						+ "の設定」の「発散の判定に使用する値」を変更しました！" );
				break;
			case 525: // 「彩色する領域」を変更
				statusJTextArea.replaceSelection( "*「" + Utils.programTitleString[18]
						+ "の設定」の「彩色する領域」を変更しました！" );
				break;
			case 526: // 「収束と判定する範囲」を変更
				statusJTextArea.replaceSelection( "*「" + Utils.programTitleString[18]
						+ "の設定」の「収束と判定する範囲」を変更しました！" );
				break;
			case 529: // 設定・ダイアログを終了
				statusJTextArea.replaceSelection( "*「" + Utils.programTitleString[18]
						+ "の設定・ダイアログ」を終了しました！" );
				break;
			case 600: // 「色の作成」の設定を変更
				statusJTextArea.replaceSelection( "*「色の作成」の設定を「" + mainJFrame.commandString + "」へ変更しました！" );
				break;
			case 610: // 「色の割り当て」の設定を変更
				statusJTextArea.replaceSelection( "*「色の割り当て」の設定を「" + mainJFrame.commandString + "」へ変更しました！" );
				break;
			case 611: // 「色の割り当て」の設定を変更の後、「色ステップ」の設定をします
				// Repeats the 610 message and adds a prompt to set the colour step; 612 reports
				// that step once it has been changed.
				statusJTextArea.replaceSelection( "*「色の割り当て」の設定を「" + mainJFrame.commandString + "」へ変更しました！「色ステップ」の設定をしてください。" );
				break;
			case 612: // 「色ステップ」の設定を変更
				statusJTextArea.replaceSelection( "*「色ステップ」の設定を変更しました！" );
				break;
			case 620: // 「設定ダイアログ」を表示しました！「色シフト」の設定をしてください。
				statusJTextArea.replaceSelection( "*「設定ダイアログ」を表示しました！「色シフト」の設定をしてください。" );
				break;
			case 621: // 「色シフト」の設定を変更
				statusJTextArea.replaceSelection( "*「色シフト」の設定を変更しました！" );
				break;
			case 630: // 「設定ダイアログ」を表示しました！「赤緑青色成分数」の設定をしてください。
				// Prompts for the component counts; 631 to 634 then report the red, green, blue
				// and grey counts one at a time.
				statusJTextArea.replaceSelection( "*「設定ダイアログ」を表示しました！「赤緑青色成分数」の設定をしてください。" );
				break;
			case 631: // 「赤色成分数」の設定を変更
				statusJTextArea.replaceSelection( "*「赤色成分数」の設定を変更しました！" );
				break;
			case 632: // 「緑色成分数」の設定を変更
				statusJTextArea.replaceSelection( "*「緑色成分数」の設定を変更しました！" );
				break;
			case 633: // 「青色成分数」の設定を変更
				statusJTextArea.replaceSelection( "*「青色成分数」の設定を変更しました！" );
				break;
			case 634: // 「灰色成分数」の設定を変更
				statusJTextArea.replaceSelection( "*「灰色成分数」の設定を変更しました！" );
				break;
			case 640: // 「カラーテーブル」を読み込みました！
				statusJTextArea.replaceSelection( "*「カラーテーブル」を読み込みました！" );
				break;
			case 641: // 「カラーテーブル」の読み込みを「中止」しました！
				statusJTextArea.replaceSelection( "*「カラーテーブル」の読み込みを「中止」しました！" );
				break;
			case 650: // 「現在」の「カラーテーブル」を保存しました！
				statusJTextArea.replaceSelection( "*「現在」の「カラーテーブル」を保存しました！" );
				break;
			case 651: // 「現在」の「カラーテーブル」の保存を「中止」しました！
				statusJTextArea.replaceSelection( "*「現在」の「カラーテーブル」の保存を「中止」しました！" );
				break;

			/**
			 * 環境設定系オプション。
			 */
			case 700: // 「設定ダイアログ」を表示しました！各値の設定をしてください。
				// Codes 701 to 707 each report one value changed in the dialog opened by 700.
				// Codes 710 and 720 report several values changed at once: the quick magnifying
				// function sets the scale factor and both origin coordinates, and the quick moving
				// function sets only the origin.
				statusJTextArea.replaceSelection( "*「設定ダイアログ」を表示しました！各値の設定をしてください。" );
				break;
			case 701: // 倍率（mf）の設定を変更
				statusJTextArea.replaceSelection( "*「倍率（mf）」の設定を変更しました！" );
				break;
			case 702: // 描画原点のＸ座標値（WXo）の設定を変更
				statusJTextArea.replaceSelection( "*「描画原点のＸ座標値（WXo）」の設定を変更しました！" );
				break;
			case 703: // 描画原点のＹ座標値（WYo）の設定を変更
				statusJTextArea.replaceSelection( "*「描画原点のＹ座標値（WYo）」の設定を変更しました！" );
				break;
			case 704: // 反復計算の回数（n）の設定を変更
				statusJTextArea.replaceSelection( "*「反復計算の回数（n）」の設定を変更しました！" );
				break;
			case 705: // 敷居値（s）の設定を変更
				statusJTextArea.replaceSelection( "*「敷居値（s）」の設定を変更しました！" );
				break;
			case 706: // a の値を変更
				statusJTextArea.replaceSelection( "*「a の値」の設定を変更しました！" );
				break;
			case 707: // b の値を変更
				statusJTextArea.replaceSelection( "*「b の値」の設定を変更しました！" );
				break;
			case 710: // Quick Magnifying 機能
				statusJTextArea.replaceSelection( "*「Quick Magnifying 機能」を使って、「倍率（mf）」と「描画原点のＸ座標値（WXo）」と「描画原点のＹ座標値（WYo）」を変更しました！" );
				break;
			case 720: // 「Quick Moving 機能」を使って、「描画原点のＸ座標値（WXo）」と「描画原点のＹ座標値（WYo）」を変更しました！
				statusJTextArea.replaceSelection( "*「Quick Moving 機能」を使って、「描画原点のＸ座標値（WXo）」と「描画原点のＹ座標値（WYo）」を変更しました！" );
				break;
			case 730: // 「色と値の設定・ダイアログ」を表示しました！
				statusJTextArea.replaceSelection( "*「色と値の設定・ダイアログ」を表示しました！" );
				break;
			case 731: // 「色と値の設定・ダイアログ」を終了しました！
				statusJTextArea.replaceSelection( "*「色と値の設定・ダイアログ」を終了しました！" );
				break;
			// Codes 740 and 741 are the undo and redo pair for settings.
			case 740: // 「設定」を元に戻しました！
				statusJTextArea.replaceSelection( "*「設定」を元に戻しました！" );
				break;
			case 741: // 「設定」をやり直しました！
				statusJTextArea.replaceSelection( "*「設定」をやり直しました！" );
				break;

			// Each dialog in this block has a show code ending in 0 and a close code ending in 9.
			// The options dialog also uses 891 to 893 for changing, saving and resetting to
			// defaults.
			case 800: // 「サウンドの醸成・ダイアログ」を表示しました！
				statusJTextArea.replaceSelection( "*「サウンドの醸成・ダイアログ」を表示しました！" );
				break;
			case 809: // 「サウンドの醸成・ダイアログ」を終了しました！
				statusJTextArea.replaceSelection( "*「サウンドの醸成・ダイアログ」を終了しました！" );
				break;
			case 810: // 「三次元の描画・ダイアログ」を表示しました！
				statusJTextArea.replaceSelection( "*「三次元の描画・ダイアログ」を表示しました！" );
				break;
			case 819: // 「三次元の描画・ダイアログ」を終了しました！
				statusJTextArea.replaceSelection( "*「三次元の描画・ダイアログ」を終了しました！" );
				break;
			case 820: // 「セル・オートマトン・ダイアログ」を表示しました！
				statusJTextArea.replaceSelection( "*「セル・オートマトン・ダイアログ」を表示しました！" );
				break;
			case 829: // 「セル・オートマトン・ダイアログ」を終了しました！
				statusJTextArea.replaceSelection( "*「セル・オートマトン・ダイアログ」を終了しました！" );
				break;
			case 830: // 「格子・オートマトン・ダイアログ」を表示しました！
				statusJTextArea.replaceSelection( "*「格子・オートマトン・ダイアログ」を表示しました！" );
				break;
			case 839: // 「格子・オートマトン・ダイアログ」を終了しました！
				statusJTextArea.replaceSelection( "*「格子・オートマトン・ダイアログ」を終了しました！" );
				break;
			case 890: // 「オプションの設定・ダイアログ」を表示しました！
				statusJTextArea.replaceSelection( "*「オプションの設定・ダイアログ」を表示しました！" );
				break;
			case 891: // 「オプションの設定」を変更しました！
				statusJTextArea.replaceSelection( "*「オプションの設定」を変更しました！" );
				break;
			case 892: // 「オプションの設定」を保存しました！
				statusJTextArea.replaceSelection( "*「オプションの設定」を保存しました！" );
				break;
			case 893: // 「オプションの設定」をすべて「デフォルト」に戻しました！
				statusJTextArea.replaceSelection( "*「オプションの設定」をすべて「デフォルト」に戻しました！" );
				break;
			case 899: // 「オプションの設定・ダイアログ」を終了しました！
				statusJTextArea.replaceSelection( "*「オプションの設定・ダイアログ」を終了しました！" );
				break;
			// Codes 900 and 901 report activating one window; 910 to 912 report arranging both
			// windows overlapped, side by side, or stacked vertically.
			case 900: // 「画像ウィンドウ」をアクティブにしました！
				statusJTextArea.replaceSelection( "*「画像ウィンドウ」をアクティブにしました！" );
				break;
			case 901: // 「データウィンドウ」をアクティブにしました！
				statusJTextArea.replaceSelection( "*「データウィンドウ」をアクティブにしました！" );
				break;
			case 910: // 「ウィンドウ」を重ねました！
				statusJTextArea.replaceSelection( "*「画像ウィンドウ」とデータウィンドウ」を重ねました！" );
				break;
			case 911: // 「ウィンドウ」を横に並べました！
				statusJTextArea.replaceSelection( "*「画像ウィンドウ」と「データウィンドウ」を横に並べました！" );
				break;
			case 912: // 「ウィンドウ」を縦に並べました！
				statusJTextArea.replaceSelection( "*「画像ウィンドウ」とデータウィンドウ」を縦に並べました！" );
				break;
			case 920: // 「画像ウィンドウ」を最適な大きさに調整しました！
				// Codes 920 to 923 report fitting the image, data, program or all windows to their
				// best size.
				statusJTextArea.replaceSelection( "*「画像ウィンドウ」を最適な大きさに調整しました！" );
				break;
			case 921: // 「データウィンドウ」を最適な大きさに調整しました！
				statusJTextArea.replaceSelection( "*「データウィンドウ」を最適な大きさに調整しました！" );
				break;
			case 922: // 「プログラムウィンドウ」を最適な大きさに調整しました！
				statusJTextArea.replaceSelection( "*「プログラムウィンドウ」を最適な大きさに調整しました！" );
				break;
			case 923: // 「すべてのウィンドウ」を最適な大きさに調整しました！
				statusJTextArea.replaceSelection( "*「すべてのウィンドウ」を最適な大きさに調整しました！" );
				break;
			/**
			 * ヘルプ系オプション
			 */
			case 1000: // 「JFractal」の「マニュアル」を表示しました！
				// Each help item has a show code ending in 0 and a close code ending in 1.
				statusJTextArea.replaceSelection( "*「JFractal」の「マニュアル」を表示しました！" );
				break;
			case 1001: // 「JFractal」の「マニュアル」を終了しました！
				statusJTextArea.replaceSelection( "*「JFractal」の「マニュアル」を終了しました！" );
				break;
			case 1010: // 「JFractal」の「ウェブサイト」を表示しました！
				statusJTextArea.replaceSelection( "*「JFractal」の「ウェブサイト」を表示しました！" );
				break;
			case 1011: // 「JFractal」の「ウェブサイト」を終了しました！
				statusJTextArea.replaceSelection( "*「JFractal」の「ウェブサイト」を終了しました！" );
				break;
			case 1020: // 「JFractal」の「バージョン情報」を表示しました！
				statusJTextArea.replaceSelection( "*「JFractal」の「バージョン情報」を表示しました！" );
				break;
			case 1021: // 「JFractal」の「バージョン情報」を終了しました！
				statusJTextArea.replaceSelection( "*「JFractal」の「バージョン情報」を終了しました！" );
				break;
			// In the 17000 range, the final digit picks the format, 0 for JPEG and 1 for PNG.
			// Codes 170xx report a finished save and 171xx a cancelled one.
			case 17000: // 「データ」を「JPEG 形式のファイル」へ保存しました！
				statusJTextArea.replaceSelection( "*「データ」を「JPEG 形式のファイル」へ保存しました！" );
				break;
			case 17001: // 「データ」を「PNG 形式のファイル」へ保存しました！
				statusJTextArea.replaceSelection( "*「データ」を「PNG 形式のファイル」へ保存しました！" );
				break;
			case 17100: // 「画像」を「JPEG 形式のファイル」へ保存するのを「中止」しました！
				statusJTextArea.replaceSelection( "*「画像」を「JPEG 形式のファイル」へ保存するのを「中止」しました！" );
				break;
			case 17101: // 「画像」を「PNG 形式のファイル」へ保存するのを「中止」しました！
				statusJTextArea.replaceSelection( "*「画像」を「PNG 形式のファイル」へ保存するのを「中止」しました！" );
				break;

		}// switch 判断文の閉じ

		try
		{
			// Reapplies the current row and column counts after the text has changed. JTextArea
			// rejects negative counts with IllegalArgumentException, which is caught here so the
			// error is reported in a dialog rather than passed to the caller.
			statusJTextArea.setRows( statusJTextArea.getRows() );
			statusJTextArea.setColumns( statusJTextArea.getColumns() );
		} catch ( IllegalArgumentException iae )
		{
			// The bar and the exception's message are passed to Utils.showErrorMessage; the status
			// text already written stays as it is.
			Utils.showErrorMessage( this, iae.getMessage() );
		}//try catch 文の閉じ

	}// void 型の drawStatus( ) の閉じ

}// public class StatusJToolBar の閉じ
