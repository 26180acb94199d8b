/*
 * Builds a non-modal settings dialog whose value tab and color tab edit numbers held in
 * MainJFrame, and applies each edit as soon as it is confirmed. Every text field and its 了解 button
 * register the dialog as ActionListener, so pressing Enter or clicking reaches the same branch of
 * actionPerformed. That method first forwards the event to MainJFrame. It then parses the field,
 * range-checks it, writes the MainJFrame field and refreshes the shown data. partSetEnabled
 * enables or disables fields and chooses which color panel is visible, based on MainJFrame's
 * program and color options.
 */
import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

// 色と値の設定ダイアログの生成と制御クラス
public class ColorValueSettingJDialog extends JDialog implements ActionListener, WindowListener {
  /**
   * JDialog is Serializable through Component, so a fixed ID is declared; keeping it at 1 lets a
   * serialized instance keep matching this class across unrelated recompiles.
   */
  private static final long serialVersionUID = 1L; // serialVersionUID

  /**
   * One layout object is installed on five grid panels: value, step, shift, RGB and HSB.
   * GridBagLayout keeps constraints per component and arranges only the components of the
   * container being laid out, so sharing works as long as each component belongs to exactly one
   * panel.
   */
  private GridBagLayout layout = new GridBagLayout(); // GridBagLayout設定
  /**
   * Scratch constraints rewritten before each component is placed. setConstraints stores a copy,
   * so changing c afterwards does not move components already placed. Every field of c is
   * reassigned each time, so no setting carries over from one cell to the next.
   */
  private GridBagConstraints c = new GridBagConstraints(); // GridBagConstraints設定

  /**
   * Holds jpanel as its view, so if the dialog is made smaller than its packed size, the tabs and
   * the 終了 button can still be reached by scrolling.
   */
  protected JScrollPane valueSetJScrollPane = new JScrollPane(); // 色と値の設定ダイアログのスクロールパネル設定
  /**
   * Root panel, with the tabbed pane in the centre and the 終了 button below it, placed inside the
   * scroll pane's viewport.
   */
  protected JPanel jpanel = new JPanel(); // 色と値の設定ダイアログのパネル設定
  /**
   * Tab order follows the addTab calls: index 0 is 色の設定 and index 1 is 値の設定. setSelectedIndex(1)
   * at the end of setup relies on that order.
   */
  protected JTabbedPane valueSetJTabbedPane = new JTabbedPane(); // 色と値の設定ダイアログのタブパネル設定

  protected JPanel valueSetJPanel = new JPanel(); // 色と値の設定ダイアログのパネル設定（数値タブ）
  protected JLabel valueSetJLabel = new JLabel("※ 計算に必要な各値の設定をします。");

  protected JLabel mfValueSetJLabel = new JLabel("倍率（mf）");
  /**
   * Text fields are left null here and created in createColorValueSettingJDialog. Their starting
   * text reads mainJFrame, which is still null while field initializers run before the constructor
   * body.
   */
  protected JTextField mfValueSetJTextField; // 倍率（mf）入力欄
  protected JButton mfValueSetJButton = new JButton("了解"); // 倍率（mf）設定ボタン

  protected JLabel wx0ValueSetJLabel = new JLabel("描画原点のＸ座標（WXo）");
  protected JTextField wx0ValueSetJTextField; // 描画原点のＸ座標（WXo）入力欄
  protected JButton wx0ValueSetJButton = new JButton("了解"); // 描画原点のＸ座標（WXo）設定ボタン

  protected JLabel wy0ValueSetJLabel = new JLabel("描画原点のＹ座標（WYo）");
  protected JTextField wy0ValueSetJTextField; // 描画原点のＹ座標（WYo）入力欄
  protected JButton wy0ValueSetJButton = new JButton("了解"); // 描画原点のＹ座標（WYo）設定ボタン

  protected JLabel nValueSetJLabel = new JLabel("反復計算の回数（n）");
  protected JTextField nValueSetJTextField; // 反復計算の回数（n）入力欄
  protected JButton nValueSetJButton = new JButton("了解"); // 反復計算の回数（n）設定ボタン

  protected JLabel sValueSetJLabel = new JLabel("発散判定の敷居値（s）");
  protected JTextField sValueSetJTextField; // 発散判定の敷居値（s）入力欄
  protected JButton sValueSetJButton = new JButton("了解"); // 発散判定の敷居値（s）設定ボタン

  protected JLabel aValueSetJLabel = new JLabel("λ = a + b i の a の値");
  protected JTextField aValueSetJTextField; // λ = a + b i の a の値入力欄
  protected JButton aValueSetJButton = new JButton("了解"); // λ = a + b i の a の値設定ボタン

  protected JLabel bValueSetJLabel = new JLabel("λ = a + b i の b の値");
  protected JTextField bValueSetJTextField; // λ = a + b i の b の値入力欄
  protected JButton bValueSetJButton = new JButton("了解"); // λ = a + b i の b の値設定ボタン

  /**
   * Only hides the dialog; its fields and listeners stay in place for the next time it is shown.
   */
  protected JButton valueSetJButton = new JButton("終了"); // 数値設定ダイアログの終了ボタン

  /**
   * Stacks the step, shift, RGB and HSB panels vertically. partSetEnabled hides the RGB panel, the
   * HSB panel or both, depending on the color order option.
   */
  protected JPanel colorValueSetJPanel = new JPanel(); // 色と値の設定ダイアログのモニター色再現方法の設定パネル

  /**
   * Grid rows: title in row 0, then red, green, blue and gray in rows 1 to 4, each row holding a
   * label, a field and a button.
   */
  protected JPanel colorRgbValueSetJPanel = new JPanel(); // 色と値の設定ダイアログの色成分の設定パネル
  protected JLabel colorRgbValueSetJLabel = new JLabel("※ 色成分の数を設定します。");
  protected JLabel colorRedValueSetJLabel = new JLabel("赤色成分");
  protected JTextField colorRedValueSetJTextField; // 赤色成分設定の色数入力欄
  protected JButton colorRedValueSetJButton = new JButton("了解"); // 赤色成分設定の色数設定ボタン
  protected JLabel colorGreenValueSetJLabel = new JLabel("緑色成分");
  protected JTextField colorGreenValueSetJTextField; // 緑色成分設定の色数入力欄
  protected JButton colorGreenValueSetJButton = new JButton("了解"); // 緑色成分設定の色数設定ボタン
  protected JLabel colorBlueValueSetJLabel = new JLabel("青色成分");
  protected JTextField colorBlueValueSetJTextField; // 青色成分設定の色数入力欄
  protected JButton colorBlueValueSetJButton = new JButton("了解"); // 青色成分設定の色数設定ボタン
  protected JLabel colorGrayValueSetJLabel = new JLabel("灰色成分");
  protected JTextField colorGrayValueSetJTextField; // 灰色成分設定の色数入力欄
  protected JButton colorGrayValueSetJButton = new JButton("了解"); // 灰色成分設定の色数設定ボタン

  /**
   * Rows: title, then color count, Low, High, 1 and 2 in rows 1 to 5. Starts hidden and is shown
   * only by partSetEnabled for color order options 7 to 9.
   */
  protected JPanel colorHsbValueSetJPanel = new JPanel(); // 色と値の設定ダイアログのHSB色空間の設定パネル
  protected JLabel colorHsbValueSetJLabel = new JLabel("※ 色の三属性の範囲を設定します。");
  protected JLabel colorHsbQuantityValueSetJLabel = new JLabel("色数");
  protected JTextField colorHsbQuantityValueSetJTextField; // 色数設定の色数入力欄
  protected JButton colorHsbQuantityValueSetJButton = new JButton("了解"); // 色数設定の色数設定ボタン
  protected JLabel colorHsbLowValueSetJLabel = new JLabel("HSB Low");
  protected JTextField colorHsbLowValueSetJTextField; // HSB low設定の色入力欄
  protected JButton colorHsbLowValueSetJButton = new JButton("了解"); // HSB low設定の色精度ボタン
  protected JLabel colorHsbHighValueSetJLabel = new JLabel("HSB High");
  protected JTextField colorHsbHighValueSetJTextField; // HSB high設定の色入力欄
  protected JButton colorHsbHighValueSetJButton = new JButton("了解"); // HSB high設定の色精度ボタン
  protected JLabel colorHsb1ValueSetJLabel = new JLabel("HSB 1");
  protected JTextField colorHsb1ValueSetJTextField; // HSB 1設定の色入力欄
  protected JButton colorHsb1ValueSetJButton = new JButton("了解"); // HSB 1設定の色精度ボタン
  protected JLabel colorHsb2ValueSetJLabel = new JLabel("HSB 2");
  protected JTextField colorHsb2ValueSetJTextField; // HSB 2設定の色入力欄
  protected JButton colorHsb2ValueSetJButton = new JButton("了解"); // HSB 2設定の色精度ボタン

  protected JPanel colorShiftValueSetJPanel = new JPanel(); // 色シフト数の設定パネル
  protected JLabel colorShiftValueSetTitleJLabel = new JLabel("※ 色をシフトする数を設定します。");
  protected JLabel colorShiftValueSetJLabel = new JLabel("シフト　");
  protected JTextField colorShiftValueSetJTextField; // 色シフト数の入力欄
  protected JButton colorShiftValueSetJButton = new JButton("了解"); // 色シフト数の設定ボタン

  protected JPanel colorStepValueSetJPanel = new JPanel(); // 色ステップ数の設定パネル
  protected JLabel colorStepValueSetTitleJLabel = new JLabel("※ ステップの数を設定します。");
  protected JLabel colorStepValueSetJLabel = new JLabel("ステップ");
  protected JTextField colorStepValueSetJTextField; // 色ステップ数の入力欄
  protected JButton colorStepValueSetJButton = new JButton("了解"); // 色ステップ数の設定ボタン

  /**
   * Holds every value this dialog edits. Fields such as mf, n, rcq and hsb_low are read and
   * written directly, and its methods handle undo data, menus, data text and status after each
   * change.
   */
  private MainJFrame mainJFrame; // MainJFrameのインスタンス変数
  /**
   * Overwritten at the start of each action. It only serves the identity comparisons that pick a
   * branch in actionPerformed.
   */
  private Object sourceObject; // イベント発生源オブジェクトを保存するインスタンス変数

  // コンストラクタ
  public ColorValueSettingJDialog(MainJFrame mainJFrame) {
    // The no-argument JDialog constructor passes no owner, so Swing gives the dialog its shared
    // hidden frame as owner.
    super();
    // Must come before the components are built: createColorValueSettingJDialog reads
    // mainJFrame.mf and the other values for the initial field text, and would throw
    // NullPointerException if this field were still null.
    this.mainJFrame = mainJFrame;
    this.createColorValueSettingJDialog(); // 色と値の設定ダイアログを生成する
    // Registers the dialog as its own window listener, so windowClosing can update the status bar
    // when the title-bar close is used.
    this.addWindowListener(this); // リスナーを追加する
  }

  // 色と値の設定ダイアログを生成する
  public void createColorValueSettingJDialog() {
    // コンポーネント作成
    mfValueSetJTextField = new JTextField(Double.toString(mainJFrame.mf), 20); // 倍率（mf）入力欄
    // Each field is created with the current MainJFrame value as its text and a column count that
    // only sets preferred width: 20 for the doubles mf, wx0, wy0, a and b, and 10 for all other
    // fields.
    mfValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする
    wx0ValueSetJTextField = new JTextField(Double.toString(mainJFrame.wx0), 20); // 描画原点のＸ座標（WXo）入力欄
    wx0ValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする
    wy0ValueSetJTextField = new JTextField(Double.toString(mainJFrame.wy0), 20); // 描画原点のＹ座標（WYo）入力欄
    wy0ValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする
    // n is shown with Integer.toString, so the text has no decimal point. The n branch parses with
    // Integer.valueOf, which rejects text such as 100.0 or 100 with surrounding spaces.
    nValueSetJTextField = new JTextField(Integer.toString(mainJFrame.n), 10); // 反復計算の回数（n）入力欄
    nValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする
    sValueSetJTextField = new JTextField(Double.toString(mainJFrame.s), 10); // 発散判定の敷居値（s）入力欄
    sValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする
    aValueSetJTextField = new JTextField(Double.toString(mainJFrame.a), 20); // λ = a + b i の a の値入力欄
    aValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする
    bValueSetJTextField = new JTextField(Double.toString(mainJFrame.b), 20); // λ = a + b i の b の値入力欄
    bValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする

    // Step and shift fields show the current csp and cs. Both values are also changed indirectly
    // by the color count and n branches, which reset them.
    colorStepValueSetJTextField = new JTextField(Integer.toString(mainJFrame.csp), 10); // 色ステップ数の入力欄
    colorStepValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする
    colorShiftValueSetJTextField = new JTextField(Integer.toString(mainJFrame.cs), 10); // 色シフト数の入力欄
    colorShiftValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする

    // Per-channel counts rcq, gcq and bcq and the gray count acq. actionPerformed accepts 1 to 256
    // for each, and the three color counts are also bounded by their product.
    colorRedValueSetJTextField = new JTextField(Integer.toString(mainJFrame.rcq), 10); // 赤色成分設定の色数入力欄
    colorRedValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする
    colorGreenValueSetJTextField = new JTextField(Integer.toString(mainJFrame.gcq), 10); // 緑色成分設定の色数入力欄
    colorGreenValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする
    colorBlueValueSetJTextField = new JTextField(Integer.toString(mainJFrame.bcq), 10); // 青色成分設定の色数入力欄
    colorBlueValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする
    colorGrayValueSetJTextField = new JTextField(Integer.toString(mainJFrame.acq), 10); // 灰色成分設定の色数入力欄
    colorGrayValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする
    colorHsbQuantityValueSetJTextField = new JTextField(Integer.toString(mainJFrame.hsbcq), 10); // 色数設定の色数入力欄
    colorHsbQuantityValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする
    // HSB entries are floats printed with Float.toString. Each is accepted in actionPerformed only
    // when it lies between 0.0 and 1.0 inclusive.
    colorHsbLowValueSetJTextField = new JTextField(Float.toString(mainJFrame.hsb_low), 10); // HSB low設定の色入力欄
    colorHsbLowValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする
    colorHsbHighValueSetJTextField = new JTextField(Float.toString(mainJFrame.hsb_high), 10); // HSB high設定の色入力欄
    colorHsbHighValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする
    colorHsb1ValueSetJTextField = new JTextField(Float.toString(mainJFrame.hsb_1), 10); // HSB 1設定の色入力欄
    colorHsb1ValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする
    colorHsb2ValueSetJTextField = new JTextField(Float.toString(mainJFrame.hsb_2), 10); // HSB 2設定の色入力欄
    colorHsb2ValueSetJTextField.setHorizontalAlignment(JTextField.CENTER); // 文字列の配置を中央にする

    // 数値の設定パネル
    valueSetJPanel.setLayout(layout); // 数値タブにGridBagLayoutを設定する

    // Row 0 of the value tab: the note label spans three columns, so it sits above the label,
    // field and button columns together.
    c.gridwidth = 3;
    c.gridheight = 1;
    c.gridy = 0;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    // With every weight left at zero, GridBagLayout gives no extra space to any cell. When the
    // dialog is larger than needed, the whole grid stays at preferred size, centred in the panel.
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    // Insets of 8 on all sides apply to each cell, so two neighbouring components end up 16 pixels
    // apart.
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(valueSetJLabel, c);
    valueSetJPanel.add(valueSetJLabel); // 数値タブにコンポーネントを追加する

    // 倍率（mf）設定
    c.gridwidth = 1;
    // Row 1 sets the pattern used for every setting row below: column 0 holds the label, column 1
    // the field and column 2 the 了解 button, each spanning one cell.
    c.gridheight = 1;
    c.gridy = 1;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(mfValueSetJLabel, c);
    valueSetJPanel.add(mfValueSetJLabel); // 数値タブにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 1;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(mfValueSetJTextField, c);
    valueSetJPanel.add(mfValueSetJTextField); // 数値タブにコンポーネントを追加する
    // A JTextField fires an ActionEvent when Enter is pressed in it, so Enter and the button both
    // run the mf branch.
    mfValueSetJTextField.addActionListener(this); // mfValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 1;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(mfValueSetJButton, c);
    valueSetJPanel.add(mfValueSetJButton); // 数値タブにコンポーネントを追加する
    // Uses the same listener as the field, and actionPerformed treats the field and its button as
    // one source pair.
    mfValueSetJButton.addActionListener(this); // mfValueSetJButtonにイベントリスナーを追加する

    // 描画原点のＸＹ座標設定
    c.gridwidth = 1;
    c.gridheight = 1;
    // Row 2 holds the origin X coordinate. Row 3 holds Y, rows 4 and 5 hold n and s, and rows 6
    // and 7 hold a and b.
    c.gridy = 2;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(wx0ValueSetJLabel, c);
    valueSetJPanel.add(wx0ValueSetJLabel); // 数値タブにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 2;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(wx0ValueSetJTextField, c);
    valueSetJPanel.add(wx0ValueSetJTextField); // 数値タブにコンポーネントを追加する
    wx0ValueSetJTextField.addActionListener(this); // wx0ValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 2;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(wx0ValueSetJButton, c);
    valueSetJPanel.add(wx0ValueSetJButton); // 数値タブにコンポーネントを追加する
    wx0ValueSetJButton.addActionListener(this); // wx0ValueSetJButtonにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 3;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(wy0ValueSetJLabel, c);
    valueSetJPanel.add(wy0ValueSetJLabel); // 数値タブにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 3;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(wy0ValueSetJTextField, c);
    valueSetJPanel.add(wy0ValueSetJTextField); // 数値タブにコンポーネントを追加する
    wy0ValueSetJTextField.addActionListener(this); // wy0ValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 3;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(wy0ValueSetJButton, c);
    valueSetJPanel.add(wy0ValueSetJButton); // 数値タブにコンポーネントを追加する
    wy0ValueSetJButton.addActionListener(this); // wy0ValueSetJButtonにイベントリスナーを追加する

    // 反復計算の回数（n）、発散判定の敷居値（s）設定
    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 4;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(nValueSetJLabel, c);
    valueSetJPanel.add(nValueSetJLabel); // 数値タブにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 4;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(nValueSetJTextField, c);
    valueSetJPanel.add(nValueSetJTextField); // 数値タブにコンポーネントを追加する
    // The n field and button lead to the branch that also resets csp to 2. csp's accepted range is
    // computed from n.
    nValueSetJTextField.addActionListener(this); // nValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 4;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(nValueSetJButton, c);
    valueSetJPanel.add(nValueSetJButton); // 数値タブにコンポーネントを追加する
    nValueSetJButton.addActionListener(this); // nValueSetJButtonにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 5;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(sValueSetJLabel, c);
    valueSetJPanel.add(sValueSetJLabel); // 数値タブにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 5;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(sValueSetJTextField, c);
    valueSetJPanel.add(sValueSetJTextField); // 数値タブにコンポーネントを追加する
    // s can be locked by partSetEnabled when programOption is 18 and programFormula4Option is 2 or
    // 3. While disabled, neither Enter nor the button can fire.
    sValueSetJTextField.addActionListener(this); // sValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 5;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(sValueSetJButton, c);
    valueSetJPanel.add(sValueSetJButton); // 数値タブにコンポーネントを追加する
    sValueSetJButton.addActionListener(this); // sValueSetJButtonにイベントリスナーを追加する

    // λ = a + b i のa、bの設定
    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 6;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(aValueSetJLabel, c);
    valueSetJPanel.add(aValueSetJLabel); // 数値タブにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 6;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(aValueSetJTextField, c);
    valueSetJPanel.add(aValueSetJTextField); // 数値タブにコンポーネントを追加する
    // partSetEnabled leaves a and b untouched when programOption is 0, or when it is 18 with
    // programFormula1Option 0.
    aValueSetJTextField.addActionListener(this); // aValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 6;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(aValueSetJButton, c);
    valueSetJPanel.add(aValueSetJButton); // 数値タブにコンポーネントを追加する
    aValueSetJButton.addActionListener(this); // aValueSetJButtonにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 7;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(bValueSetJLabel, c);
    valueSetJPanel.add(bValueSetJLabel); // 数値タブにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 7;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(bValueSetJTextField, c);
    valueSetJPanel.add(bValueSetJTextField); // 数値タブにコンポーネントを追加する
    bValueSetJTextField.addActionListener(this); // bValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 7;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(bValueSetJButton, c);
    valueSetJPanel.add(bValueSetJButton); // 数値タブにコンポーネントを追加する
    bValueSetJButton.addActionListener(this); // bValueSetJButtonにイベントリスナーを追加する

    // 色ステップ数の設定パネル
    colorStepValueSetJPanel.setLayout(layout);

    // Row and column numbers restart at 0 because each panel is laid out from its own components,
    // even though the same layout and constraints objects are reused.
    c.gridwidth = 3;
    c.gridheight = 1;
    c.gridy = 0;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorStepValueSetTitleJLabel, c);
    colorStepValueSetJPanel.add(colorStepValueSetTitleJLabel); // 色ステップ数の設定パネルにコンポーネントを追加する

    // 色ステップ数の設定
    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 1;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorStepValueSetJLabel, c);
    colorStepValueSetJPanel.add(colorStepValueSetJLabel); // 色ステップ数の設定パネルにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 1;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorStepValueSetJTextField, c);
    colorStepValueSetJPanel.add(colorStepValueSetJTextField); // 色ステップ数の設定パネルにコンポーネントを追加する
    // Entering a step value runs the csp branch, whose accepted range depends on n.
    colorStepValueSetJTextField.addActionListener(this); // colorStepValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 1;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorStepValueSetJButton, c);
    colorStepValueSetJPanel.add(colorStepValueSetJButton); // 色ステップ数の設定パネルにコンポーネントを追加する
    colorStepValueSetJButton.addActionListener(this); // colorStepValueSetJButtonにイベントリスナーを追加する

    // 色シフト数の設定パネル
    colorShiftValueSetJPanel.setLayout(layout);

    // The shift panel uses the same two-row form: a title spanning three columns, then a label,
    // field and button.
    c.gridwidth = 3;
    c.gridheight = 1;
    c.gridy = 0;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorShiftValueSetTitleJLabel, c);
    colorShiftValueSetJPanel.add(colorShiftValueSetTitleJLabel); // 色シフト数の設定パネルにコンポーネントを追加する

    // 色シフト数の設定
    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 1;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorShiftValueSetJLabel, c);
    colorShiftValueSetJPanel.add(colorShiftValueSetJLabel); // 色シフト数の設定パネルにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 1;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorShiftValueSetJTextField, c);
    colorShiftValueSetJPanel.add(colorShiftValueSetJTextField); // 色シフト数の設定パネルにコンポーネントを追加する
    colorShiftValueSetJTextField.addActionListener(this); // colorShiftValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 1;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorShiftValueSetJButton, c);
    colorShiftValueSetJPanel.add(colorShiftValueSetJButton); // 色シフト数の設定パネルにコンポーネントを追加する
    colorShiftValueSetJButton.addActionListener(this); // colorShiftValueSetJButtonにイベントリスナーを追加する

    // モニター色再現方法の設定パネル設定（色成分の設定）
    colorRgbValueSetJPanel.setLayout(layout);

    // RGB panel: a title row, then four count rows. The gray row shares the panel with red, green
    // and blue, and partSetEnabled enables only the rows that match the color order option.
    c.gridwidth = 3;
    c.gridheight = 1;
    c.gridy = 0;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorRgbValueSetJLabel, c);
    colorRgbValueSetJPanel.add(colorRgbValueSetJLabel); // 色成分の設定パネルにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 1;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorRedValueSetJLabel, c);
    colorRgbValueSetJPanel.add(colorRedValueSetJLabel); // 色成分の設定パネルにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 1;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorRedValueSetJTextField, c);
    colorRgbValueSetJPanel.add(colorRedValueSetJTextField); // 色成分の設定パネルにコンポーネントを追加する
    colorRedValueSetJTextField.addActionListener(this); // colorRedValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 1;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorRedValueSetJButton, c);
    colorRgbValueSetJPanel.add(colorRedValueSetJButton); // 色成分の設定パネルにコンポーネントを追加する
    colorRedValueSetJButton.addActionListener(this); // colorRedValueSetJButtonにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 2;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorGreenValueSetJLabel, c);
    colorRgbValueSetJPanel.add(colorGreenValueSetJLabel); // 色成分の設定パネルにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 2;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorGreenValueSetJTextField, c);
    colorRgbValueSetJPanel.add(colorGreenValueSetJTextField); // 色成分の設定パネルにコンポーネントを追加する
    colorGreenValueSetJTextField.addActionListener(this); // colorGreenValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 2;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorGreenValueSetJButton, c);
    colorRgbValueSetJPanel.add(colorGreenValueSetJButton); // 色成分の設定パネルにコンポーネントを追加する
    colorGreenValueSetJButton.addActionListener(this); // colorGreenValueSetJButtonにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 3;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorBlueValueSetJLabel, c);
    colorRgbValueSetJPanel.add(colorBlueValueSetJLabel); // 色成分の設定パネルにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 3;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorBlueValueSetJTextField, c);
    colorRgbValueSetJPanel.add(colorBlueValueSetJTextField); // 色成分の設定パネルにコンポーネントを追加する
    colorBlueValueSetJTextField.addActionListener(this); // colorBlueValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 3;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorBlueValueSetJButton, c);
    colorRgbValueSetJPanel.add(colorBlueValueSetJButton); // 色成分の設定パネルにコンポーネントを追加する
    colorBlueValueSetJButton.addActionListener(this); // colorBlueValueSetJButtonにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    // Gray row at row 4; partSetEnabled switches it only when colorOrderOption is 6.
    c.gridy = 4;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorGrayValueSetJLabel, c);
    colorRgbValueSetJPanel.add(colorGrayValueSetJLabel); // 色成分の設定パネルにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 4;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorGrayValueSetJTextField, c);
    colorRgbValueSetJPanel.add(colorGrayValueSetJTextField); // 色成分の設定パネルにコンポーネントを追加する
    colorGrayValueSetJTextField.addActionListener(this); // colorGrayValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 4;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorGrayValueSetJButton, c);
    colorRgbValueSetJPanel.add(colorGrayValueSetJButton); // 色成分の設定パネルにコンポーネントを追加する
    colorGrayValueSetJButton.addActionListener(this); // colorGrayValueSetJButtonにイベントリスナーを追加する

    // モニター色再現方法の設定パネル設定（各属性の範囲の設定）
    colorHsbValueSetJPanel.setLayout(layout);

    // HSB panel: a title row, then rows 1 to 5 for color count, Low, High, 1 and 2.
    c.gridwidth = 3;
    c.gridheight = 1;
    c.gridy = 0;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorHsbValueSetJLabel, c);
    colorHsbValueSetJPanel.add(colorHsbValueSetJLabel); // 色範囲の設定パネルにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 1;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorHsbQuantityValueSetJLabel, c);
    colorHsbValueSetJPanel.add(colorHsbQuantityValueSetJLabel); // 色範囲の設定パネルにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 1;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorHsbQuantityValueSetJTextField, c);
    colorHsbValueSetJPanel.add(colorHsbQuantityValueSetJTextField); // 色範囲の設定パネルにコンポーネントを追加する
    colorHsbQuantityValueSetJTextField.addActionListener(this); // colorHsbQuantityValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 1;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorHsbQuantityValueSetJButton, c);
    colorHsbValueSetJPanel.add(colorHsbQuantityValueSetJButton); // 色範囲の設定パネルにコンポーネントを追加する
    colorHsbQuantityValueSetJButton.addActionListener(this); // colorHsbQuantityValueSetJButtonにイベントリスナーを追加する

    // Low, High, 1 and 2 follow in rows 2 to 5, with constraints identical apart from gridy and
    // gridx.
    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 2;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorHsbLowValueSetJLabel, c);
    colorHsbValueSetJPanel.add(colorHsbLowValueSetJLabel); // 色範囲の設定パネルにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 2;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorHsbLowValueSetJTextField, c);
    colorHsbValueSetJPanel.add(colorHsbLowValueSetJTextField); // 色範囲の設定パネルにコンポーネントを追加する
    colorHsbLowValueSetJTextField.addActionListener(this); // colorHsbLowValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 2;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorHsbLowValueSetJButton, c);
    colorHsbValueSetJPanel.add(colorHsbLowValueSetJButton); // 色範囲の設定パネルにコンポーネントを追加する
    colorHsbLowValueSetJButton.addActionListener(this); // colorHsbLowValueSetJButtonにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 3;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorHsbHighValueSetJLabel, c);
    colorHsbValueSetJPanel.add(colorHsbHighValueSetJLabel); // 色範囲の設定パネルにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 3;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorHsbHighValueSetJTextField, c);
    colorHsbValueSetJPanel.add(colorHsbHighValueSetJTextField); // 色範囲の設定パネルにコンポーネントを追加する
    colorHsbHighValueSetJTextField.addActionListener(this); // colorHsbHighValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 3;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorHsbHighValueSetJButton, c);
    colorHsbValueSetJPanel.add(colorHsbHighValueSetJButton); // 色範囲の設定パネルにコンポーネントを追加する
    colorHsbHighValueSetJButton.addActionListener(this); // colorHsbHighValueSetJButtonにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 4;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorHsb1ValueSetJLabel, c);
    colorHsbValueSetJPanel.add(colorHsb1ValueSetJLabel); // 色範囲の設定パネルにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 4;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorHsb1ValueSetJTextField, c);
    colorHsbValueSetJPanel.add(colorHsb1ValueSetJTextField); // 色範囲の設定パネルにコンポーネントを追加する
    colorHsb1ValueSetJTextField.addActionListener(this); // colorHsb1ValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 4;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorHsb1ValueSetJButton, c);
    colorHsbValueSetJPanel.add(colorHsb1ValueSetJButton); // 色範囲の設定パネルにコンポーネントを追加する
    colorHsb1ValueSetJButton.addActionListener(this); // colorHsb1ValueSetJButtonにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 5;
    c.gridx = 0;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorHsb2ValueSetJLabel, c);
    colorHsbValueSetJPanel.add(colorHsb2ValueSetJLabel); // 色範囲の設定パネルにコンポーネントを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 5;
    c.gridx = 1;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorHsb2ValueSetJTextField, c);
    colorHsbValueSetJPanel.add(colorHsb2ValueSetJTextField); // 色範囲の設定パネルにコンポーネントを追加する
    colorHsb2ValueSetJTextField.addActionListener(this); // colorHsb2ValueSetJTextFieldにイベントリスナーを追加する

    c.gridwidth = 1;
    c.gridheight = 1;
    c.gridy = 5;
    c.gridx = 2;
    c.fill = GridBagConstraints.BOTH;
    c.anchor = GridBagConstraints.CENTER;
    c.weightx = 0.0;
    c.weighty = 0.0;
    c.ipadx = 0;
    c.ipady = 0;
    c.insets = new Insets(8, 8, 8, 8); // int top, int left, int bottom, int right
    layout.setConstraints(colorHsb2ValueSetJButton, c);
    colorHsbValueSetJPanel.add(colorHsb2ValueSetJButton); // 色範囲の設定パネルにコンポーネントを追加する
    colorHsb2ValueSetJButton.addActionListener(this); // colorHsb2ValueSetJButtonにイベントリスナーを追加する

    // The value tab gets a plain etched border, and the four color panels get titled etched
    // borders so they appear as separate groups inside one tab.
    valueSetJPanel.setBorder(new EtchedBorder()); // EtchedBorderを設定する
    colorStepValueSetJPanel.setBorder(new TitledBorder(new EtchedBorder(), "色ステップ", TitledBorder.LEFT,
        TitledBorder.TOP)); // タイトル付きのEtchedBorderを設定する
    colorShiftValueSetJPanel.setBorder(new TitledBorder(new EtchedBorder(), "色シフト", TitledBorder.LEFT,
        TitledBorder.TOP)); // タイトル付きのEtchedBorderを設定する
    colorRgbValueSetJPanel.setBorder(new TitledBorder(new EtchedBorder(), "色成分", TitledBorder.LEFT,
        TitledBorder.TOP)); // タイトル付きのEtchedBorderを設定する
    colorHsbValueSetJPanel.setBorder(new TitledBorder(new EtchedBorder(), "色範囲", TitledBorder.LEFT,
        TitledBorder.TOP)); // タイトル付きのEtchedBorderを設定する

    // BoxLayout along Y_AXIS stacks the four color panels in add order: step, shift, RGB, HSB.
    // BoxLayout gives an invisible child zero size, so hiding a panel collapses its space.
    colorValueSetJPanel.setLayout(new BoxLayout(colorValueSetJPanel, BoxLayout.Y_AXIS)); // 縦方向に並べる
    colorValueSetJPanel.add(colorStepValueSetJPanel); // コンポーネントを追加する
    colorValueSetJPanel.add(colorShiftValueSetJPanel); // コンポーネントを追加する
    colorValueSetJPanel.add(colorRgbValueSetJPanel); // コンポーネントを追加する
    colorValueSetJPanel.add(colorHsbValueSetJPanel); // コンポーネントを追加する
    // Hidden at construction, so the packed size covers the RGB panel only until partSetEnabled
    // picks a panel.
    colorHsbValueSetJPanel.setVisible(false); // 色範囲設定パネルを非表示にする

    // タブパネルにタブを追加する
    valueSetJTabbedPane.addTab("色の設定", colorValueSetJPanel); // 色のタブを追加する
    // Added second, so this tab is index 1.
    valueSetJTabbedPane.addTab("値の設定", valueSetJPanel); // 数値のタブを追加する

    // Gaps of 8 pixels separate the tabs from the 終了 button.
    jpanel.setLayout(new BorderLayout(8, 8)); // タブパネルと終了ボタンを配置する
    jpanel.add(valueSetJTabbedPane, BorderLayout.CENTER);
    jpanel.add(valueSetJButton, BorderLayout.SOUTH);
    valueSetJButton.addActionListener(this); // valueSetJButtonにイベントリスナーを追加する

    // Adding to the viewport makes jpanel the scrolled view.
    valueSetJScrollPane.getViewport().add(jpanel);
    this.getContentPane().setLayout(new BorderLayout(8, 8));
    this.getContentPane().add(valueSetJScrollPane, BorderLayout.CENTER);

    // Opens on the value tab (index 1) rather than on the color tab that was added first.
    valueSetJTabbedPane.setSelectedIndex(1); // 値の設定タブを選択する
    // Closing from the title bar only hides the dialog. windowClosing also runs and updates the
    // status bar.
    this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
    this.setTitle("JFractal - 色と値の設定");
    // Non-modal: setVisible(true) returns at once, and the main frame keeps taking input while the
    // dialog is open.
    this.setModal(false);
    // Sizes the dialog to the preferred size of the content built above; partSetEnabled packs
    // again after showing or hiding panels.
    this.pack(); // 最適なサイズに変更する
  }

  // 色と値の設定ダイアログのコンポーネント状態設定
  protected void partSetEnabled(boolean flag) { // true:enable,false:disable
    // Applies flag to the controls that fit MainJFrame's current options and leaves the others as
    // they were. mf, wx0, wy0, n and color shift are always switched. s, a, b, step and the color
    // count rows are switched only under the conditions below, so a control skipped here keeps its
    // earlier enabled state.
    mfValueSetJTextField.setEnabled(flag); // 倍率（mf）入力欄
    mfValueSetJButton.setEnabled(flag); // 倍率（mf）設定ボタン
    wx0ValueSetJTextField.setEnabled(flag); // 描画原点のＸ座標（WXo）入力欄
    wx0ValueSetJButton.setEnabled(flag); // 描画原点のＸ座標（WXo）設定ボタン
    wy0ValueSetJTextField.setEnabled(flag); // 描画原点のＹ座標（WYo）入力欄
    wy0ValueSetJButton.setEnabled(flag); // 描画原点のＹ座標（WYo）設定ボタン

    nValueSetJTextField.setEnabled(flag); // 反復計算の回数（n）入力欄
    nValueSetJButton.setEnabled(flag); // 反復計算の回数（n）設定ボタン
    // s is switched unless programOption is 18 and programFormula4Option is 2 or 3. For example,
    // options 18 and 1 switch it, while 18 and 2 do not.
    if (!(mainJFrame.programOption == 18
        && (mainJFrame.programFormula4Option == 2 || mainJFrame.programFormula4Option == 3))) {
      sValueSetJTextField.setEnabled(flag); // 発散判定の敷居値（s）入力欄
      sValueSetJButton.setEnabled(flag); // 発散判定の敷居値（s）設定ボタン
    }

    // a and b are switched except when programOption is 0, or when programOption is 18 with
    // programFormula1Option 0. For example, programOption 5 switches them.
    if (!(mainJFrame.programOption == 0 || (mainJFrame.programOption == 18 && mainJFrame.programFormula1Option == 0))) {
      aValueSetJTextField.setEnabled(flag); // λ = a + b i の a の値入力欄
      aValueSetJButton.setEnabled(flag); // λ = a + b i の a の値設定ボタン
      bValueSetJTextField.setEnabled(flag); // λ = a + b i の b の値入力欄
      bValueSetJButton.setEnabled(flag); // λ = a + b i の b の値設定ボタン
    }

    // colorOrderOption picks the panel. Below 6 shows RGB and switches red, green and blue. 6
    // shows RGB but switches only gray. 7 to 9 show HSB, and 10 hides both. A value above 10
    // matches no branch and leaves visibility and those fields as they were.
    if (mainJFrame.colorOrderOption < 6) { // 赤色、緑、青の各成分のみを利用する
      colorRgbValueSetJPanel.setVisible(true); // 色成分設定パネルを表示する
      colorHsbValueSetJPanel.setVisible(false); // HSB色空間設定パネルを非表示にする
      colorRedValueSetJTextField.setEnabled(flag); // 赤色成分設定の色数入力欄
      colorRedValueSetJButton.setEnabled(flag); // 赤色成分設定の色数設定ボタン
      colorGreenValueSetJTextField.setEnabled(flag); // 緑色成分設定の色数入力欄
      colorGreenValueSetJButton.setEnabled(flag); // 緑色成分設定の色数設定ボタン
      colorBlueValueSetJTextField.setEnabled(flag); // 青色成分設定の色数入力欄
      colorBlueValueSetJButton.setEnabled(flag); // 青色成分設定の色数設定ボタン
    } else if (mainJFrame.colorOrderOption == 6) { // 灰色の成分のみを利用する
      colorRgbValueSetJPanel.setVisible(true); // 色成分設定パネルを表示する
      colorHsbValueSetJPanel.setVisible(false); // HSB色空間設定パネルを非表示にする
      colorGrayValueSetJTextField.setEnabled(flag); // 灰色成分設定の色数入力欄
      colorGrayValueSetJButton.setEnabled(flag); // 灰色成分設定の色数設定ボタン
    } else if (mainJFrame.colorOrderOption > 6 && mainJFrame.colorOrderOption < 10) { // HSB色空間
      colorRgbValueSetJPanel.setVisible(false); // 色成分設定パネルを非表示にする
      colorHsbValueSetJPanel.setVisible(true); // HSB色空間設定パネルを表示する
      colorHsbQuantityValueSetJTextField.setEnabled(flag); // 色数設定の色数入力欄
      colorHsbQuantityValueSetJButton.setEnabled(flag); // 色数設定の色数設定ボタン
      colorHsbLowValueSetJTextField.setEnabled(flag); // HSB low設定の色入力欄
      colorHsbLowValueSetJButton.setEnabled(flag); // HSB low設定の色精度ボタン
      colorHsbHighValueSetJTextField.setEnabled(flag); // HSB high設定の色入力欄
      colorHsbHighValueSetJButton.setEnabled(flag); // HSB high設定の色精度ボタン
      colorHsb1ValueSetJTextField.setEnabled(flag); // HSB 1設定の色入力欄
      colorHsb1ValueSetJButton.setEnabled(flag); // HSB 1設定の色精度ボタン
      colorHsb2ValueSetJTextField.setEnabled(flag); // HSB 2設定の色入力欄
      colorHsb2ValueSetJButton.setEnabled(flag); // HSB 2設定の色精度ボタン
    } else if (mainJFrame.colorOrderOption == 10) {
      colorRgbValueSetJPanel.setVisible(false); // 色成分設定パネルを非表示にする
      colorHsbValueSetJPanel.setVisible(false); // HSB色空間設定パネルを非表示にする
    }

    // Shift is switched whatever the color order option is.
    colorShiftValueSetJTextField.setEnabled(flag); // 色シフト数の入力欄
    colorShiftValueSetJButton.setEnabled(flag); // 色シフト数の設定ボタン

    // Step is switched only when colorAssignmentOption is 4. That is the same case in which count
    // changes reset csp to 2 instead of 1.
    if (mainJFrame.colorAssignmentOption == 4) {
      colorStepValueSetJTextField.setEnabled(flag); // 色ステップ数の入力欄
      colorStepValueSetJButton.setEnabled(flag); // 色ステップ数の設定ボタン
    }

    // Repacks because showing or hiding the RGB and HSB panels changes the preferred size of the
    // color tab.
    pack(); // 最適なサイズに変更する
  }

  // アクションイベントの処理
  public void actionPerformed(ActionEvent e) {
    // MainJFrame handles each event reaching this listener before any value is read here. The old
    // values saved in the branches below are therefore taken after its handler has run.
    mainJFrame.actionPerformed(e); // MainJFrameのactionPerformedメソッドに処理を任せる

    // Branch selection compares identity with each field and button. Each field and button pair
    // leads to exactly one branch, and any other source matches none of them.
    sourceObject = e.getSource(); // イベント発生源オブジェクトの取得
    if (sourceObject == colorStepValueSetJTextField || sourceObject == colorStepValueSetJButton) {
      // 色ステップ数の入力欄
      int csp0 = mainJFrame.csp; // 色ステップ数の初期値を保存する
      // Text is read from the field even when the button fired, so the button confirms whatever is
      // currently typed.
      String csp0String = colorStepValueSetJTextField.getText(); // colorStepValueSetJTextFieldの文字列
      try {
        Integer csp0Integer = Integer.valueOf(csp0String); // 文字列を整数値に変換する
        // && binds tighter than ||, so this accepts -(n-1) to -2 or 2 to n-1. With n 100, -99 to
        // -2 and 2 to 99 pass, while -1, 0, 1 and 100 fail. With n 2, both ranges are empty and
        // every input fails.
        if (csp0Integer >= -(mainJFrame.n - 1) && csp0Integer < -1 || csp0Integer > 1 && csp0Integer <= (mainJFrame.n - 1)) { // 範囲を調べる
          // undoDataPush runs before csp is written, so the undo snapshot holds the previous step.
          mainJFrame.undoDataPush(); // 変更前のデータでアンドゥできるようにundoDataPushメソッドを呼ぶ
          // 変数等の数値の設定
          mainJFrame.csp = csp0Integer; // 色ステップ数に設定する
          mainJFrame.menuSet(3);
          mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
          mainJFrame.statusJToolBar.drawStatus(612);
        } else { // 範囲外のときの処理
          // Reasserts the value read at branch entry, so rejected input leaves csp as it was.
          mainJFrame.csp = csp0; // 色ステップ数の初期値を設定する
          // The message shows bounds computed from n; with n 100 it reads -99 ～ -2 , 2 ～99.
          Utils.showWarningMessage(this, "入力できるのは「" + Integer.toString(-(mainJFrame.n - 1)) + " ～ -2" + " , " + "2 ～"
              + Integer.toString(mainJFrame.n - 1) + "」の範囲の整数です。");
        }
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        // Integer.valueOf throws NumberFormatException for empty text, decimals such as 2.5,
        // surrounding spaces or values outside int range. The exception's own message is shown
        // first, followed by a fixed hint.
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「整数でない数字」か「文字」を入力しようとしました。");
      }
      // Runs after success, range rejection and parse failure alike, so MainJFrame is notified
      // after every confirmed edit in this field, even one that changed nothing.
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == colorShiftValueSetJTextField || sourceObject == colorShiftValueSetJButton) {
      // 色シフト数の入力欄
      int cs0 = mainJFrame.cs; // 色シフト数の初期値を保存する
      // cs0 is kept for reassertion on rejection. The color table length is read only after
      // parsing succeeds.
      String cs0String = colorShiftValueSetJTextField.getText(); // colorShiftValueSetJTextFieldの文字列
      try {
        Integer cs0Integer = Integer.valueOf(cs0String); // 文字列を整数値に変換する
        // The shift limit comes from the length of MainJFrame's current color table, read fresh on
        // each confirmation.
        int ctq = mainJFrame.ct.colorTable.length; // 現在の色テーブルの色数を保存する
        // Accepts -(ctq-1) to ctq-1. With a 256-entry table, -255 to 255 pass and ±256 fail,
        // matching the message below.
        if (cs0Integer > -ctq && cs0Integer < ctq) { // 符号付きの色数で制限する
          mainJFrame.undoDataPush(); // 変更前のデータでアンドゥできるようにundoDataPushメソッドを呼ぶ
          mainJFrame.cs = cs0Integer; // 色シフト数に設定する
          mainJFrame.menuSet(3);
          mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
          mainJFrame.statusJToolBar.drawStatus(621);
        } else { // 範囲外のときの処理
          mainJFrame.cs = cs0; // 色シフト数の初期値に設定する
          Utils.showWarningMessage(this, "入力できるのは「" + Integer.toString(-(ctq - 1))
              + " ～ " + Integer.toString(ctq - 1)
              + "」の範囲の整数です。");
        }
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「整数でない数字」か「文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == colorRedValueSetJTextField || sourceObject == colorRedValueSetJButton) {
      // 赤色成分設定の色数入力欄
      int rcq0 = mainJFrame.rcq; // rcqの初期値を保存する
      // As in every branch, the value is taken from the field text, whether Enter or the 了解 button
      // triggered the event.
      String rcq0String = colorRedValueSetJTextField.getText(); // colorRedValueSetJTextFieldの文字列
      try {
        Integer rcq0Integer = Integer.valueOf(rcq0String); // 文字列を整数値に変換する
        int rcqMin = 1; // rcqの最小値を記録する
        int rcqMax = 256; // rcqの最大値を記録する
        // Besides the range 1 to 256, the product of the new red count and the current green and
        // blue counts must not exceed rgbcq. For example, gcq 8, bcq 8 and rgbcq 4096 allow red up
        // to 64; 65 gives 4160 and is rejected.
        if (rcq0Integer >= rcqMin && rcq0Integer <= rcqMax && rcq0Integer * mainJFrame.gcq * mainJFrame.bcq <= mainJFrame.rgbcq) {
          mainJFrame.undoDataPush(); // 変更前のデータでアンドゥできるようにundoDataPushメソッドを呼ぶ
          mainJFrame.cs = 0; // 色数のリセットをするので色シフトを取り消す
          // Step becomes 1, or 2 when colorAssignmentOption is 4. Under option 4 the step field
          // accepts only magnitudes of 2 or more, so 1 would lie outside its range.
          if (mainJFrame.colorAssignmentOption != 4) {
            mainJFrame.csp = 1; // 色ステップを1にする
          } else {
            mainJFrame.csp = 2;
          }
          mainJFrame.rcq = rcq0Integer; // 赤色成分設定の色数に設定する
          mainJFrame.menuSet(3);
          mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
          mainJFrame.statusJToolBar.drawStatus(631);
        } else { // 範囲外のときの処理
          mainJFrame.rcq = rcq0; // 最後の正しい状態に戻す
          // The upper bound shown uses integer division. With gcq 8, bcq 8 and rgbcq 4096 it is
          // min(64, 256) = 64. With gcq and bcq 1 and the same rgbcq, it is capped at 256.
          Utils.showWarningMessage(this, "入力できるのは「" + rcqMin + " ～ "
              + Integer.toString(Math.min(mainJFrame.rgbcq / (mainJFrame.gcq * mainJFrame.bcq), rcqMax))
              + "」の範囲の整数です。\n" + "又、設定できる最大の色数は「" + mainJFrame.rgbcq + "」です。");
        }
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「整数でない数字」か「文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == colorGreenValueSetJTextField || sourceObject == colorGreenValueSetJButton) {
      // 緑色成分設定の色数入力欄
      int gcq0 = mainJFrame.gcq; // gcqの初期値を保存する
      String gcq0String = colorGreenValueSetJTextField.getText(); // colorGreenValueSetJTextFieldの文字列
      try {
        Integer gcq0Integer = Integer.valueOf(gcq0String); // 文字列を整数値に変換する
        int gcqMin = 1; // gcqの最小値を記録する
        int gcqMax = 256; // gcqの最大値を記録する
        // Same rule as red, with the new value in the green position: rcq times the new gcq times
        // bcq must stay within rgbcq.
        if (gcq0Integer >= gcqMin && gcq0Integer <= gcqMax && mainJFrame.rcq * gcq0Integer * mainJFrame.bcq <= mainJFrame.rgbcq) {
          mainJFrame.undoDataPush(); // 変更前のデータでアンドゥできるようにundoDataPushメソッドを呼ぶ
          mainJFrame.cs = 0; // 色数のリセットをするので色シフトを取り消す
          if (mainJFrame.colorAssignmentOption != 4) {
            mainJFrame.csp = 1; // 色ステップを1にする
          } else {
            mainJFrame.csp = 2;
          }
          mainJFrame.gcq = gcq0Integer; // 緑色成分設定の色数に設定する
          mainJFrame.menuSet(3);
          mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
          mainJFrame.statusJToolBar.drawStatus(632);
        } else { // 範囲外のときの処理
          mainJFrame.gcq = gcq0; // 最後の正しい状態に戻す
          // Green's shown limit divides rgbcq by rcq times bcq, then caps the result at 256.
          Utils.showWarningMessage(this, "入力できるのは「" + gcqMin + " ～ "
              + Integer.toString(Math.min(mainJFrame.rgbcq / (mainJFrame.rcq * mainJFrame.bcq), gcqMax))
              + "」の範囲の整数です。\n" + "又、設定できる最大の色数は「" + mainJFrame.rgbcq + "」です。");
        }
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「整数でない数字」か「文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == colorBlueValueSetJTextField || sourceObject == colorBlueValueSetJButton) {
      // 青色成分設定の色数入力欄
      int bcq0 = mainJFrame.bcq; // bcqの初期値を保存する
      String bcq0String = colorBlueValueSetJTextField.getText(); // colorBlueValueSetJTextFieldの文字列
      try {
        Integer bcq0Integer = Integer.valueOf(bcq0String); // 文字列を整数値に変換する
        int bcqMin = 1; // bcqの最小値を記録する
        int bcqMax = 256; // bcqの最大値を記録する
        // Blue's product check uses the current red and green counts together with the new blue
        // count.
        if (bcq0Integer >= bcqMin && bcq0Integer <= bcqMax
            && mainJFrame.rcq * mainJFrame.gcq * bcq0Integer <= mainJFrame.rgbcq) {
          mainJFrame.undoDataPush(); // 変更前のデータでアンドゥできるようにundoDataPushメソッドを呼ぶ
          mainJFrame.cs = 0; // 色数のリセットをするので色シフトを取り消す
          if (mainJFrame.colorAssignmentOption != 4) {
            mainJFrame.csp = 1; // 色ステップを1にする
          } else {
            mainJFrame.csp = 2;
          }
          mainJFrame.bcq = bcq0Integer; // 青色成分設定の色数に設定する
          mainJFrame.menuSet(3);
          mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
          mainJFrame.statusJToolBar.drawStatus(633);
        } else { // 範囲外のときの処理
          mainJFrame.bcq = bcq0; // 最後の正しい状態に戻す
          Utils.showWarningMessage(this, "入力できるのは「" + bcqMin + " ～ "
              + Integer.toString(Math.min(mainJFrame.rgbcq / (mainJFrame.rcq * mainJFrame.gcq), bcqMax)) + "」の範囲の整数です。\n"
              + "又、設定できる最大の色数は「" + mainJFrame.rgbcq + "」です。");
        }
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「整数でない数字」か「文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == colorGrayValueSetJTextField || sourceObject == colorGrayValueSetJButton) {
      // 灰色成分設定の色数入力欄
      int acq0 = mainJFrame.acq; // acqの初期値を保存する
      String acq0String = colorGrayValueSetJTextField.getText(); // colorGrayValueSetJTextFieldの文字列
      try {
        Integer acq0Integer = Integer.valueOf(acq0String); // 文字列を整数値に変換する
        int acqMin = 1; // acqの最小値を記録する
        int acqMax = 256; // acqの最大値を記録する
        // Gray is only checked against 1 to 256; no product with the other counts is involved.
        if (acq0Integer >= acqMin && acq0Integer <= acqMax) {
          mainJFrame.undoDataPush(); // 変更前のデータでアンドゥできるようにundoDataPushメソッドを呼ぶ
          mainJFrame.cs = 0; // 色数のリセットをするので色シフトを取り消す
          if (mainJFrame.colorAssignmentOption != 4) {
            mainJFrame.csp = 1; // 色ステップを1にする
          } else {
            mainJFrame.csp = 2;
          }
          mainJFrame.acq = acq0Integer; // 灰色成分設定の色数に設定する
          mainJFrame.menuSet(3);
          mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
          mainJFrame.statusJToolBar.drawStatus(634);
        } else { // 範囲外のときの処理
          mainJFrame.acq = acq0; // 最後の正しい状態に戻す
          // The bounds are fixed, so this message always reads 1 ～ 256.
          Utils.showWarningMessage(this, "入力できるのは「" + acqMin + " ～ " + acqMax + "」の範囲の整数です。");
        }
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「整数でない数字」か「文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == colorHsbQuantityValueSetJTextField || sourceObject == colorHsbQuantityValueSetJButton) {
      // 色数設定の色数入力欄
      int hsbcq0 = mainJFrame.hsbcq; // hsbcqの初期値を保存する
      String hsbcq0String = colorHsbQuantityValueSetJTextField.getText(); // colorHsbQuantityValueSetJTextFieldの文字列
      try {
        Integer hsbcq0Integer = Integer.valueOf(hsbcq0String); // 文字列を整数値に変換する
        int hsbcqMin = 1; // hsbcqの最小値を記録する
        // The upper bound is MainJFrame's hsbcqMax, read at the moment of the check.
        if (hsbcq0Integer >= hsbcqMin && hsbcq0Integer <= mainJFrame.hsbcqMax) {
          // On success this branch updates cs, csp, hsbcq and the data text only, then reaches
          // feedBackChangedData like the others.
          mainJFrame.cs = 0; // 色数のリセットをするので色シフトを取り消す
          if (mainJFrame.colorAssignmentOption != 4) {
            mainJFrame.csp = 1; // 色ステップを1にする
          } else {
            mainJFrame.csp = 2;
          }
          mainJFrame.hsbcq = hsbcq0Integer; // 色数設定の色数に設定する
          mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
        } else { // 範囲外のときの処理
          mainJFrame.hsbcq = hsbcq0; // 最後の正しい状態に戻す
          Utils.showWarningMessage(this, "入力できるのは「" + hsbcqMin + " ～ " + mainJFrame.hsbcqMax + "」の範囲の整数です。");
        }
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「整数でない数字」か「文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == colorHsbLowValueSetJTextField || sourceObject == colorHsbLowValueSetJButton) {
      // HSB low設定の色入力欄
      float hsb_low0 = mainJFrame.hsb_low; // hsb_lowの初期値を保存する
      String hsb_low0String = colorHsbLowValueSetJTextField.getText(); // colorHsbLowValueSetJTextFieldの文字列
      try {
        // Float.valueOf accepts forms such as 0.5, .5, 5e-1 or 0.5f and ignores surrounding
        // spaces. NaN parses but fails both comparisons, so it reaches the range warning.
        Float hsb_low0Float = Float.valueOf(hsb_low0String); // 文字列を実数値に変換する
        float hsb_lowMin = 0.0f; // hsb_lowの最小値を記録する
        float hsb_lowMax = 1.0f; // hsb_lowの最大値を記録する
        // The range 0.0 to 1.0 is inclusive. Low and High are checked separately, so Low 0.8 with
        // High 0.2 is accepted.
        if (hsb_low0Float >= hsb_lowMin && hsb_low0Float <= hsb_lowMax) {
          // Low and High edits reset shift to 0; the HSB 1 and HSB 2 branches below leave shift
          // unchanged.
          mainJFrame.cs = 0; // 色数のリセットをするので色シフトを取り消す
          mainJFrame.hsb_low = hsb_low0Float; // HSB low設定の色に設定する
          mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
        } else { // 範囲外のときの処理
          mainJFrame.hsb_low = hsb_low0; // 最後の正しい状態に戻す
          Utils.showWarningMessage(this, "入力できるのは「" + hsb_lowMin + " ～ " + hsb_lowMax + "」の範囲の実数です。");
        }
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「数字でない文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == colorHsbHighValueSetJTextField || sourceObject == colorHsbHighValueSetJButton) {
      // HSB high設定の色入力欄
      float hsb_high0 = mainJFrame.hsb_high; // hsb_highの初期値を保存する
      String hsb_high0String = colorHsbHighValueSetJTextField.getText(); // colorHsbHighValueSetJTextFieldの文字列
      try {
        Float hsb_high0Float = Float.valueOf(hsb_high0String); // 文字列を実数値に変換する
        float hsb_highMin = 0.0f; // hsb_highの最小値を記録する
        float hsb_highMax = 1.0f; // hsb_highの最大値を記録する
        if (hsb_high0Float >= hsb_highMin && hsb_high0Float <= hsb_highMax) {
          mainJFrame.cs = 0; // 色数のリセットをするので色シフトを取り消す
          mainJFrame.hsb_high = hsb_high0Float; // HSB high設定の色に設定する
          mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
        } else { // 範囲外のときの処理
          mainJFrame.hsb_high = hsb_high0; // 最後の正しい状態に戻す
          Utils.showWarningMessage(this, "入力できるのは「" + hsb_highMin + " ～ " + hsb_highMax + "」の範囲の実数です。");
        }
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「数字でない文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == colorHsb1ValueSetJTextField || sourceObject == colorHsb1ValueSetJButton) {
      // HSB 1設定の色入力欄
      float hsb_10 = mainJFrame.hsb_1; // hsb_1の初期値を保存する
      String hsb_10String = colorHsb1ValueSetJTextField.getText(); // colorHsb1ValueSetJTextFieldの文字列
      try {
        Float hsb_10Float = Float.valueOf(hsb_10String); // 文字列を実数値に変換する
        float hsb_1Min = 0.0f; // hsb_1の最小値を記録する
        float hsb_1Max = 1.0f; // hsb_1の最大値を記録する
        // Same 0.0 to 1.0 check; on success only hsb_1 and the data text change.
        if (hsb_10Float >= hsb_1Min && hsb_10Float <= hsb_1Max) {
          mainJFrame.hsb_1 = hsb_10Float; // HSB 1設定の色に設定する
          mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
        } else { // 範囲外のときの処理
          mainJFrame.hsb_1 = hsb_10; // 最後の正しい状態に戻す
          Utils.showWarningMessage(this, "入力できるのは「" + hsb_1Min + " ～ " + hsb_1Max + "」の範囲の実数です。");
        }
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「数字でない文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == colorHsb2ValueSetJTextField || sourceObject == colorHsb2ValueSetJButton) {
      // HSB 2設定の色入力欄
      float hsb_20 = mainJFrame.hsb_2; // hsb_2の初期値を保存する
      String hsb_20String = colorHsb2ValueSetJTextField.getText(); // colorHsb2ValueSetJTextFieldの文字列
      try {
        Float hsb_20Float = Float.valueOf(hsb_20String); // 文字列を実数値に変換する
        float hsb_2Min = 0.0f; // hsb_2の最小値を記録する
        float hsb_2Max = 1.0f; // hsb_2の最大値を記録する
        // Same check for hsb_2; for example, 1.0 passes and 1.01 fails.
        if (hsb_20Float >= hsb_2Min && hsb_20Float <= hsb_2Max) {
          mainJFrame.hsb_2 = hsb_20Float; // HSB 2設定の色に設定する
          mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
        } else { // 範囲外のときの処理
          mainJFrame.hsb_2 = hsb_20; // 最後の正しい状態に戻す
          Utils.showWarningMessage(this, "入力できるのは「" + hsb_2Min + " ～ " + hsb_2Max + "」の範囲の実数です。");
        }
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「数字でない文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == mfValueSetJTextField || sourceObject == mfValueSetJButton) {
      // 倍率（mf）入力欄
      String mf0String = mfValueSetJTextField.getText(); // mfValueSetJTextFieldの文字列
      try {
        // Double.valueOf ignores surrounding spaces and accepts NaN and Infinity. No range check
        // follows, so any parsable value is stored.
        Double mfDouble = Double.valueOf(mf0String); // 文字列を実数値に変換する
        // Undo data is pushed only after parsing succeeds, so text that fails to parse leaves the
        // undo history unchanged.
        mainJFrame.undoDataPush(); // 変更前のデータでアンドゥできるようにundoDataPushメソッドを呼ぶ
        mainJFrame.mf = mfDouble; // 倍率（mf）に設定する
        // w is the reciprocal of mf: mf 4.0 gives w 0.25 and mf 0.5 gives 2.0. Under double
        // division, mf 0 gives positive infinity.
        mainJFrame.w = 1.0 / mainJFrame.mf; // 描画範囲の大きさ（w）に設定する
        // When mainThreadOption is not 0, undoPicture is called before the display refresh. The
        // same step follows wx0 and wy0 changes.
        if (mainJFrame.mainThreadOption != 0) {
          mainJFrame.undoPicture();
        }
        mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
        mainJFrame.menuSet(3);
        mainJFrame.statusJToolBar.drawStatus(701);
        // Value-tab edits set calculationFlag; the color-tab branches above leave it unchanged.
        mainJFrame.calculationFlag = true; // 計算フラグをtrueにする
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「数字でない文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == wx0ValueSetJTextField || sourceObject == wx0ValueSetJButton) {
      // 描画原点のＸ座標（WXo）入力欄
      String x0String = wx0ValueSetJTextField.getText(); // wx0ValueSetJTextFieldの文字列
      try {
        Double wx0Double = Double.valueOf(x0String); // 文字列を実数値に変換する
        mainJFrame.undoDataPush(); // 変更前のデータでアンドゥできるようにundoDataPushメソッドを呼ぶ
        mainJFrame.wx0 = wx0Double; // 描画原点のＸ座標（WXo）に設定する
        if (mainJFrame.mainThreadOption != 0) {
          mainJFrame.undoPicture();
        }
        mainJFrame.menuSet(3);
        mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
        mainJFrame.statusJToolBar.drawStatus(702);
        mainJFrame.calculationFlag = true; // 計算フラグをtrueにする
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「数字でない文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == wy0ValueSetJTextField || sourceObject == wy0ValueSetJButton) {
      // 描画原点のＹ座標（WYo）入力欄
      String y0String = wy0ValueSetJTextField.getText(); // wy0ValueSetJTextFieldの文字列
      try {
        Double wy0Double = Double.valueOf(y0String); // 文字列を実数値に変換する
        mainJFrame.undoDataPush(); // 変更前のデータでアンドゥできるようにundoDataPushメソッドを呼ぶ
        // Y follows the same order as X: undo push, write, optional undoPicture, refresh, then the
        // flag.
        mainJFrame.wy0 = wy0Double; // 描画原点のＹ座標（WYo）に設定する
        if (mainJFrame.mainThreadOption != 0) {
          mainJFrame.undoPicture();
        }
        mainJFrame.menuSet(3);
        mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
        mainJFrame.statusJToolBar.drawStatus(703);
        mainJFrame.calculationFlag = true; // 計算フラグをtrueにする
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「数字でない文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == nValueSetJTextField || sourceObject == nValueSetJButton) {
      // 反復計算の回数（n）入力欄
      int n0 = mainJFrame.n; // nの初期値を保存する
      // n0 is saved before parsing, and the else branch writes it back when the value is rejected.
      String n0String = nValueSetJTextField.getText(); // nValueSetJTextFieldの文字列
      try {
        Integer n0Integer = Integer.valueOf(n0String); // 文字列を整数値に変換する
        // Only a lower bound applies: 1 and above pass, while 0 and negatives fail. Above int's
        // maximum, parsing itself fails.
        if (n0Integer > 0) { // 反復計算の回数（n）は「1」以上の整数がセットできる
          mainJFrame.undoDataPush(); // 変更前のデータでアンドゥできるようにundoDataPushメソッドを呼ぶ
          // 変数等の数値の設定
          mainJFrame.csp = 2; // 色ステップ数を「2」に設定する
          mainJFrame.n = n0Integer; // 反復計算の回数に設定する
          mainJFrame.menuSet(3);
          mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
          mainJFrame.statusJToolBar.drawStatus(704);
          mainJFrame.calculationFlag = true; // 計算フラグをtrueにする
        } else { // 範囲外のときの処理
          mainJFrame.n = n0; // 反復計算の回数の初期値を設定する
          Utils.showWarningMessage(this, "入力できるのは「1」以上の整数です。");
        }
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「整数でない数字」か「文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == sValueSetJTextField || sourceObject == sValueSetJButton) { // 発散判定の敷居値（s）入力欄
      String s0String = sValueSetJTextField.getText(); // sValueSetJTextFieldの文字列
      try {
        // s is stored without any range check, so negative or zero values are accepted as typed.
        Double sDouble = Double.valueOf(s0String); // 文字列を実数値に変換する
        mainJFrame.undoDataPush(); // 変更前のデータでアンドゥできるようにundoDataPushメソッドを呼ぶ
        mainJFrame.s = sDouble; // 発散判定の敷居値（s）に設定する
        mainJFrame.menuSet(3);
        mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
        mainJFrame.statusJToolBar.drawStatus(705);
        mainJFrame.calculationFlag = true; // 計算フラグをtrueにする
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「数字でない文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == aValueSetJTextField || sourceObject == aValueSetJButton) { // λ = a + b i の a の値入力欄
      String a0String = aValueSetJTextField.getText(); // aValueSetJTextFieldの文字列
      try {
        // Parsed the same way as s: any double, including NaN, is stored without a range check.
        Double aDouble = Double.valueOf(a0String); // 文字列を実数値に変換する
        mainJFrame.undoDataPush(); // 変更前のデータでアンドゥできるようにundoDataPushメソッドを呼ぶ
        mainJFrame.a = aDouble; // λ = a + b i の a の値に設定する
        mainJFrame.menuSet(3);
        mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
        mainJFrame.statusJToolBar.drawStatus(706);
        mainJFrame.calculationFlag = true; // 計算フラグをtrueにする
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「数字でない文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == bValueSetJTextField || sourceObject == bValueSetJButton) { // λ = a + b i の b の値入力欄
      String b0String = bValueSetJTextField.getText(); // bValueSetJTextFieldの文字列
      try {
        // b's branch mirrors a's: undo push, write, menu refresh, data text, status, then
        // calculationFlag.
        Double bDouble = Double.valueOf(b0String); // 文字列を実数値に変換する
        mainJFrame.undoDataPush(); // 変更前のデータでアンドゥできるようにundoDataPushメソッドを呼ぶ
        mainJFrame.b = bDouble; // λ = a + b i の b の値に設定する
        mainJFrame.menuSet(3);
        mainJFrame.dataJTextArea.drawData(0); // 全てのデータを表示する
        mainJFrame.statusJToolBar.drawStatus(707);
        mainJFrame.calculationFlag = true; // 計算フラグをtrueにする
      } catch (NumberFormatException nfe) { // 入力データが数字以外の場合等の処理
        Utils.showWarningMessage(this, nfe.getMessage()
            + "\n「数字でない文字」を入力しようとしました。");
      }
      mainJFrame.feedBackChangedData(); // データを変更したときのフィードバック処理

    } else if (sourceObject == valueSetJButton) {
      // Only hides the dialog. Values already applied stay in MainJFrame, and the fields keep
      // their text for the next showing.
      setVisible(false); // 色と値の設定ダイアログを隠す
      mainJFrame.statusJToolBar.drawStatus(731);
    }
  }

  // ウィンドウ関連のイベント処理
  public void windowOpened(WindowEvent e) {
  }

  public void windowClosing(WindowEvent e) {
    // getComponent is compared with this, so only closing this dialog triggers the hide and the
    // status update.
    if (e.getComponent() == this) { // このダイアログのときのみの処理
      // Hides the dialog the same way the 終了 button does and shows the same status code, so both
      // ways of closing end alike.
      setVisible(false); // ダイアログを隠す
      mainJFrame.statusJToolBar.drawStatus(731);
    }
  }

  /**
   * Under HIDE_ON_CLOSE, title-bar closing hides rather than disposes, so that path does not raise
   * windowClosed.
   */
  public void windowClosed(WindowEvent e) {
  }

  /**
   * The remaining handlers are empty because the class implements WindowListener directly, so
   * every method of the interface must be present.
   */
  public void windowIconified(WindowEvent e) {
  }

  public void windowDeiconified(WindowEvent e) {
  }

  public void windowActivated(WindowEvent e) {
  }

  public void windowDeactivated(WindowEvent e) {
  }
}
