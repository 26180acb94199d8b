/*
 * Builds a non-modal settings dialog with six radio-button groups, two checkboxes and a numeric
 * field, and writes each choice straight into fields of the owning MainJFrame. The constructor
 * calls createProgramFormulaSettingJDialog once; it creates one button per entry of the matching
 * Utils.programFormulaNString array, preselects the first button of each group, and registers the
 * dialog as listener on every control. actionPerformed first forwards each event to
 * mainJFrame.actionPerformed. It then finds the source by identity, stores the new value, and asks
 * the frame to refresh menus, data text and status and to set calculationFlag. partSetEnabled lets
 * the frame switch controls on or off, with three groups gated by programOption and
 * programFormula4Option.
 */
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

//プログラムの式の設定を行うダイアログのクラスの定義
public class ProgramFormulaSettingJDialog extends JDialog implements ActionListener, WindowListener {
    private static final long serialVersionUID = 1L;
    /**
     * Wraps the whole content so that every group can still be reached by scrolling when the
     * dialog is smaller than its preferred size.
     */
    private JScrollPane formulaSetJScrollPane = new JScrollPane();
    protected JPanel formulaSetJPanel = new JPanel();
    protected JPanel formulaSetLeftJPanel = new JPanel();
    protected JPanel formulaSetCenterJPanel = new JPanel();
    protected JPanel formulaSetRightJPanel = new JPanel();
    //補助パネル
    protected JPanel formula0JPanel = new JPanel(); //漸化式のパネル
    protected JPanel formula1JPanel = new JPanel(); //λの値のパネル
    protected JPanel formula2JPanel = new JPanel(); //写像の式のパネル
    protected JPanel formula3JPanel = new JPanel(); //発散の判定値のパネル
    /**
     * Index 0 is the titled outer region panel and 1 holds the region radio buttons. Index 2 is
     * the titled frame for the convergence radius, and 3 is the flow row of label, text field and
     * 了解 button placed inside 2.
     */
    protected JPanel[] formula4JPanel = {new JPanel(), new JPanel(), new JPanel(), new JPanel()}; //彩色する領域のパネルと補助パネル
    protected JPanel formula5JPanel = new JPanel(); //彩色のオプションのパネル
    //ボタングループ
    protected ButtonGroup formula0ButtonGroup = new ButtonGroup(); //漸化式
    /**
     * Filled with one button per entry of Utils.programFormula0String. A button's index is the
     * value stored in mainJFrame.programFormula0Option, plus 10000 when formula0JCheckBox is
     * ticked.
     */
    protected JRadioButton[] formula0JRadioButton;
    protected ButtonGroup formula1ButtonGroup = new ButtonGroup(); //λの値
    protected JRadioButton[] formula1JRadioButton;
    protected ButtonGroup formula2ButtonGroup = new ButtonGroup(); //写像の式
    protected JRadioButton[] formula2JRadioButton;
    protected ButtonGroup formula3ButtonGroup = new ButtonGroup(); //発散の判定値
    protected JRadioButton[] formula3JRadioButton;
    protected ButtonGroup formula4ButtonGroup = new ButtonGroup(); //彩色する領域
    protected JRadioButton[] formula4JRadioButton;
    protected ButtonGroup formula5ButtonGroup = new ButtonGroup(); //彩色のオプション
    protected JRadioButton[] formula5JRadioButton;
    //チェックボックス等
    protected JCheckBox formula0JCheckBox = new JCheckBox("Ｚnを共益複素数に変換", false); //漸化式
    protected JCheckBox formula2JCheckBox = new JCheckBox("右辺のＺn+1を共益複素数に変換", false); //写像の式
    //メッセージラベル
    protected JLabel formula0JLabel = new JLabel("　※ 漸化式を選択します。");
    protected JLabel formula1JLabel = new JLabel("　※ λの値を選択します。");
    protected JLabel formula2JLabel = new JLabel("　※ 写像の式を選択します。");
    protected JLabel formula3JLabel = new JLabel("　※ 発散の判定に使用する値を選択します。");
    /**
     * Index 0 is the hint under the region buttons, 1 labels the radius field, and 2 is the hint
     * under the radius row.
     */
    protected JLabel[] formula4JLabel = {new JLabel("　※ 彩色する領域を選択します。"), new JLabel("半径"), new JLabel("　※ 収束と判定する範囲を入力します。", SwingConstants.LEFT)};
    protected JLabel formula5JLabel = new JLabel("　※ 彩色のオプションを選択します。");
    //テキストフィールド
    protected JTextField formula4JTextField;
    //ボタン
    protected JButton formula4JButton = new JButton("了解");
    protected JButton formulaSetJButton = new JButton("終了");

    //親であるMainJFrameクラスの参照
    private MainJFrame mainJFrame;
    /**
     * Holds the source of the event being handled. It is overwritten on every actionPerformed call
     * and is read only inside that call.
     */
    private Object sourceObject;

    //コンストラクタ
    public ProgramFormulaSettingJDialog(MainJFrame newMainJFrame) {
        // The reference must be set before the build runs, because the build reads mainJFrame.ss
        // for the radius field and would otherwise dereference null.
        mainJFrame = newMainJFrame;
        createProgramFormulaSettingJDialog();
        // With this listener, closing from the title bar also updates the status bar;
        // HIDE_ON_CLOSE by itself would only hide the dialog.
        addWindowListener(this);
    }

    //ProgramFormulaSettingJDialogを作成
    public void createProgramFormulaSettingJDialog() {
        //漸化式のパネルと、その内部の部品の作成
        formula0JPanel.setLayout(new BoxLayout(formula0JPanel, BoxLayout.Y_AXIS));
        formula0JPanel.setBorder(new TitledBorder(new EtchedBorder(), "漸化式", TitledBorder.LEFT, TitledBorder.TOP));
        // The array length follows the label array in Utils, so each extra label there gets a
        // button here with no other change. The initial selection is always index 0 and is not
        // read from mainJFrame.
        formula0JRadioButton = new JRadioButton[Utils.programFormula0String.length];
        for (int i=0; i<Utils.programFormula0String.length; i++) {
            if (i==0) formula0JRadioButton[i] = new JRadioButton(Utils.programFormula0String[i], true);
            else formula0JRadioButton[i] = new JRadioButton(Utils.programFormula0String[i]);
            formula0ButtonGroup.add(formula0JRadioButton[i]);
            formula0JRadioButton[i].addActionListener(this);
            formula0JPanel.add(formula0JRadioButton[i]);
        }
        formula0JPanel.add(formula0JLabel);
        // Placed below the hint. Its handler does not choose a formula but shifts the stored
        // option by 10000.
        formula0JCheckBox.addActionListener(this);
        formula0JPanel.add(formula0JCheckBox);

        //λの値のパネルと、その内部の部品の作成
        formula1JPanel.setLayout(new BoxLayout(formula1JPanel, BoxLayout.Y_AXIS));
        formula1JPanel.setBorder(new TitledBorder(new EtchedBorder(), "λの値", TitledBorder.LEFT, TitledBorder.TOP));
        formula1JRadioButton = new JRadioButton[Utils.programFormula1String.length];
        for (int i=0; i<Utils.programFormula1String.length; i++) {
            if (i==0) formula1JRadioButton[i] = new JRadioButton(Utils.programFormula1String[i], true);
            else formula1JRadioButton[i] = new JRadioButton(Utils.programFormula1String[i]);
            formula1ButtonGroup.add(formula1JRadioButton[i]);
            formula1JRadioButton[i].addActionListener(this);
            formula1JPanel.add(formula1JRadioButton[i]);
        }
        formula1JPanel.add(formula1JLabel);

        //写像の式のパネルと、その内部の部品の作成
        formula2JPanel.setLayout(new BoxLayout(formula2JPanel, BoxLayout.Y_AXIS));
        formula2JPanel.setBorder(new TitledBorder(new EtchedBorder(), "写像の式", TitledBorder.LEFT, TitledBorder.TOP));
        formula2JRadioButton = new JRadioButton[Utils.programFormula2String.length];
        for (int i=0; i<Utils.programFormula2String.length; i++) {
            if (i==0) formula2JRadioButton[i] = new JRadioButton(Utils.programFormula2String[i], true);
            else formula2JRadioButton[i] = new JRadioButton(Utils.programFormula2String[i]);
            formula2ButtonGroup.add(formula2JRadioButton[i]);
            formula2JRadioButton[i].addActionListener(this);
            formula2JPanel.add(formula2JRadioButton[i]);
        }
        formula2JPanel.add(formula2JLabel);
        formula2JCheckBox.addActionListener(this);
        formula2JPanel.add(formula2JCheckBox);

        //発散の判定値のパネルと、その内部の部品の作成
        formula3JPanel.setLayout(new BoxLayout(formula3JPanel, BoxLayout.Y_AXIS));
        formula3JPanel.setBorder(new TitledBorder(new EtchedBorder(), "発散の判定に使用する値", TitledBorder.LEFT, TitledBorder.TOP));
        formula3JRadioButton = new JRadioButton[Utils.programFormula3String.length];
        for (int i=0; i<Utils.programFormula3String.length; i++) {
            if (i==0) formula3JRadioButton[i] = new JRadioButton(Utils.programFormula3String[i], true);
            else formula3JRadioButton[i] = new JRadioButton(Utils.programFormula3String[i]);
            formula3ButtonGroup.add(formula3JRadioButton[i]);
            formula3JRadioButton[i].addActionListener(this);
            formula3JPanel.add(formula3JRadioButton[i]);
        }
        formula3JPanel.add(formula3JLabel);

        //彩色する領域のパネルと補助パネル、その内部の部品の作成
        formula4JPanel[0].setLayout(new BorderLayout(8, 8)); //彩色する領域のパネル
        formula4JPanel[0].setBorder(new TitledBorder(new EtchedBorder(), "彩色する領域", TitledBorder.LEFT, TitledBorder.TOP));
        formula4JPanel[0].add(formula4JPanel[1], BorderLayout.NORTH);
        formula4JPanel[0].add(formula4JPanel[2], BorderLayout.CENTER);
        formula4JPanel[0].add(formula5JPanel, BorderLayout.SOUTH);
        formula4JPanel[1].setLayout(new BoxLayout(formula4JPanel[1], BoxLayout.Y_AXIS)); //補助パネル
        formula4JRadioButton = new JRadioButton[Utils.programFormula4String.length];
        for (int i=0; i<Utils.programFormula4String.length; i++) {
            if (i==0) formula4JRadioButton[i] = new JRadioButton(Utils.programFormula4String[i], true);
            else formula4JRadioButton[i] = new JRadioButton(Utils.programFormula4String[i]);
            formula4ButtonGroup.add(formula4JRadioButton[i]);
            formula4JRadioButton[i].addActionListener(this);
            formula4JPanel[1].add(formula4JRadioButton[i]);
        }
        formula4JPanel[1].add(formula4JLabel[0]);
        formula4JPanel[3].setLayout(new FlowLayout(FlowLayout.LEFT, 8, 4)); //補助パネル
        formula4JPanel[3].setAlignmentX(LEFT_ALIGNMENT); // 下の説明と左端をそろえる
        formula4JPanel[3].add(formula4JLabel[1]);
        // Double.toString shows the current value, so 2 appears as "2.0". The 10 sets the
        // preferred width in columns, not a limit on input length.
        formula4JTextField = new JTextField(Double.toString(mainJFrame.ss), 10); //テキストフィールド
        formula4JTextField.setHorizontalAlignment(JTextField.CENTER);
        formula4JTextField.addActionListener(this);
        formula4JPanel[3].add(formula4JTextField);
        formula4JButton.addActionListener(this); //ボタン
        formula4JPanel[3].add(formula4JButton);
        formula4JPanel[2].setLayout(new BoxLayout(formula4JPanel[2], BoxLayout.Y_AXIS)); //補助パネル
        formula4JPanel[2].setBorder(new TitledBorder(new EtchedBorder(), "収束と判定する範囲", TitledBorder.LEFT, TitledBorder.TOP));
        formula4JPanel[2].add(formula4JPanel[3]);
        formula4JPanel[2].add(formula4JLabel[2]);

        //彩色のオプションのパネルと、その内部の部品の作成
        formula5JPanel.setLayout(new BoxLayout(formula5JPanel, BoxLayout.Y_AXIS));
        formula5JPanel.setBorder(new TitledBorder(new EtchedBorder(), "点列の軌道を彩色する場合のオプション", TitledBorder.LEFT, TitledBorder.TOP));
        formula5JRadioButton = new JRadioButton[Utils.programFormula5String.length];
        for (int i=0; i<Utils.programFormula5String.length; i++) {
            if (i==0) formula5JRadioButton[i] = new JRadioButton(Utils.programFormula5String[i], true);
            else formula5JRadioButton[i] = new JRadioButton(Utils.programFormula5String[i]);
            formula5ButtonGroup.add(formula5JRadioButton[i]);
            formula5JRadioButton[i].addActionListener(this);
            formula5JPanel.add(formula5JRadioButton[i]);
        }
        formula5JPanel.add(formula5JLabel);

        //各ボタングループをセットするパネルの作成
        formulaSetLeftJPanel.setLayout(new BorderLayout(8, 8));
        formulaSetLeftJPanel.add(formula4JPanel[0], BorderLayout.NORTH);
        formulaSetLeftJPanel.add(formula1JPanel, BorderLayout.SOUTH);
        formulaSetCenterJPanel.setLayout(new BorderLayout(8, 8));
        formulaSetCenterJPanel.add(formula0JPanel, BorderLayout.CENTER);
        formulaSetRightJPanel.setLayout(new BorderLayout(8, 8));
        formulaSetRightJPanel.add(formula2JPanel, BorderLayout.NORTH);
        formulaSetRightJPanel.add(formula3JPanel, BorderLayout.SOUTH);
        formulaSetJPanel.setLayout(new BorderLayout(8, 8));
        formulaSetJPanel.add(formulaSetLeftJPanel, BorderLayout.WEST);
        formulaSetJPanel.add(formulaSetCenterJPanel, BorderLayout.CENTER);
        formulaSetJPanel.add(formulaSetRightJPanel, BorderLayout.EAST);
        formulaSetJPanel.add(formulaSetJButton, BorderLayout.SOUTH);

        //formulaSetJScrollPaneの設定
        formulaSetJScrollPane.getViewport().add(formulaSetJPanel);

        //レイアウトと各部品の設定
        getContentPane().setLayout(new BorderLayout(8, 8));
        getContentPane().add(formulaSetJScrollPane, BorderLayout.CENTER);
        formulaSetJButton.addActionListener(this);
        //ダイアログの設定
        setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        setTitle("JFractal - " + Utils.programTitleString[18] + "の設定");
        // Non-modal, so the main frame stays usable and keeps receiving events while this dialog
        // is open.
        setModal(false);
        // Sizes the dialog from the preferred sizes of all the panels built above; call after
        // every component is added.
        pack();
    }

    //指定された条件でセットする
    protected void partSetEnabled(boolean flag) {
        //各部分のセット
        for (int i=0; i<Utils.programFormula0String.length; i++) formula0JRadioButton[i].setEnabled(flag);
        formula0JCheckBox.setEnabled(flag);
        for (int i=0; i<Utils.programFormula1String.length; i++) formula1JRadioButton[i].setEnabled(flag);
        for (int i=0; i<Utils.programFormula2String.length; i++) formula2JRadioButton[i].setEnabled(flag);
        formula2JCheckBox.setEnabled(flag);
        // With programOption 18 and region option 2 or 3, the divergence buttons keep their
        // current state. For example, programOption 18 with region option 1, or any other
        // programOption, makes them follow flag.
        if (mainJFrame.programOption != 18 || (mainJFrame.programFormula4Option != 2 && mainJFrame.programFormula4Option != 3)) {
            for (int i=0; i<Utils.programFormula3String.length; i++) formula3JRadioButton[i].setEnabled(flag);}
        for (int i=0; i<Utils.programFormula4String.length; i++) formula4JRadioButton[i].setEnabled(flag);
        // The radius field and 了解 button keep their state when programOption is 18 and the region
        // option is 0 or 3. For region option 1 or 2, or any other programOption, they follow
        // flag.
        if (mainJFrame.programOption != 18 || (mainJFrame.programFormula4Option != 0 && mainJFrame.programFormula4Option != 3)) {
            formula4JTextField.setEnabled(flag);
            formula4JButton.setEnabled(flag);
        }
        // The orbit-coloring buttons are changed only for programOption 18 with region option 3.
        // In every other case this method leaves them as they are.
        if (mainJFrame.programOption == 18 && mainJFrame.programFormula4Option == 3) {
            for (int i=0; i<Utils.programFormula5String.length; i++) formula5JRadioButton[i].setEnabled(flag);
        }
    }

    //アクションイベントのソースが誰かを識別し、それに応じた処理を行う
    @Override
    public void actionPerformed(ActionEvent e) {
        // Every event reaches the main frame before this dialog updates any option, so the frame's
        // own handling sees the values from before this event.
        mainJFrame.actionPerformed(e);
        sourceObject = e.getSource();
        //各ボタングループの処理
        for (int i=0; i<formula0JRadioButton.length; i++) {
            if (sourceObject == formula0JRadioButton[i]) {
                // Called before the option field is overwritten, so whatever it records still
                // holds the previous selection.
                mainJFrame.undoDataPush();
                // Worked value: the third button (i=2) stores 10002 with the checkbox ticked and 2
                // with it unticked.
                if (!formula0JCheckBox.isSelected()) mainJFrame.programFormula0Option = i;
                else mainJFrame.programFormula0Option = i+10000;
                // After storing the value, the handler calls menuSet(3), redraws the data text,
                // calls feedBackChangedData, sets a status code and raises calculationFlag. Each
                // radio handler repeats this sequence and differs only in the field and the status
                // code.
                mainJFrame.menuSet(3);
                mainJFrame.dataJTextArea.drawData(0);
                mainJFrame.feedBackChangedData();
                mainJFrame.statusJToolBar.drawStatus(521);
                mainJFrame.calculationFlag = true;
            }
        }
        for (int i=0; i<formula1JRadioButton.length; i++) {
            if (sourceObject == formula1JRadioButton[i]) {
                mainJFrame.undoDataPush();
                mainJFrame.programFormula1Option = i;
                mainJFrame.menuSet(3);
                mainJFrame.dataJTextArea.drawData(0);
                mainJFrame.feedBackChangedData();
                mainJFrame.statusJToolBar.drawStatus(522);
                mainJFrame.calculationFlag = true;
            }
        }
        for (int i=0; i<formula2JRadioButton.length; i++) {
            if (sourceObject == formula2JRadioButton[i]) {
                mainJFrame.undoDataPush();
                if (!formula2JCheckBox.isSelected()) mainJFrame.programFormula2Option = i;
                else mainJFrame.programFormula2Option = i+10000;
                mainJFrame.menuSet(3);
                mainJFrame.dataJTextArea.drawData(0);
                mainJFrame.feedBackChangedData();
                mainJFrame.statusJToolBar.drawStatus(523);
                mainJFrame.calculationFlag = true;
            }
        }
        for (int i=0; i<formula3JRadioButton.length; i++) {
            if (sourceObject == formula3JRadioButton[i]) {
                mainJFrame.undoDataPush();
                mainJFrame.programFormula3Option = i;
                mainJFrame.menuSet(3);
                mainJFrame.dataJTextArea.drawData(0);
                mainJFrame.feedBackChangedData();
                mainJFrame.statusJToolBar.drawStatus(524);
                mainJFrame.calculationFlag = true;
            }
        }
        // The region index written here is the programFormula4Option that partSetEnabled reads to
        // decide which dependent controls it changes.
        for (int i=0; i<formula4JRadioButton.length; i++) {
            if (sourceObject == formula4JRadioButton[i]) {
                mainJFrame.undoDataPush();
                mainJFrame.programFormula4Option = i;
                mainJFrame.menuSet(3);
                mainJFrame.dataJTextArea.drawData(0);
                mainJFrame.feedBackChangedData();
                mainJFrame.statusJToolBar.drawStatus(525);
                mainJFrame.calculationFlag = true;
            }
        }
        for (int i=0; i<formula5JRadioButton.length; i++) {
            if (sourceObject == formula5JRadioButton[i]) {
                mainJFrame.undoDataPush();
                mainJFrame.programFormula5Option = i;
                mainJFrame.menuSet(3);
                mainJFrame.dataJTextArea.drawData(0);
                mainJFrame.feedBackChangedData();
                // Uses status code 525, the same code as the region handler above.
                mainJFrame.statusJToolBar.drawStatus(525);
                mainJFrame.calculationFlag = true;
            }
        }
        // Toggling shifts the stored value instead of resetting it: option 3 becomes 10003 when
        // ticked and 3 again when unticked. The checkbox handlers push no undo data, and they call
        // feedBackChangedData last, after calculationFlag is set.
        if (sourceObject == formula0JCheckBox) {
            if (!formula0JCheckBox.isSelected()) mainJFrame.programFormula0Option = mainJFrame.programFormula0Option-10000;
            else mainJFrame.programFormula0Option = mainJFrame.programFormula0Option+10000;
            mainJFrame.menuSet(3);
            mainJFrame.dataJTextArea.drawData(0);
            mainJFrame.statusJToolBar.drawStatus(526);
            mainJFrame.calculationFlag = true;
            mainJFrame.feedBackChangedData();
        } else if (sourceObject == formula2JCheckBox) {
            if (!formula2JCheckBox.isSelected()) mainJFrame.programFormula2Option = mainJFrame.programFormula2Option-10000;
            else mainJFrame.programFormula2Option = mainJFrame.programFormula2Option+10000;
            mainJFrame.menuSet(3);
            mainJFrame.dataJTextArea.drawData(0);
            mainJFrame.statusJToolBar.drawStatus(526);
            mainJFrame.calculationFlag = true;
            mainJFrame.feedBackChangedData();
        } else if (sourceObject == formula4JTextField || sourceObject == formula4JButton) {
            String ss0String;
            Double ssDouble;
            ss0String = formula4JTextField.getText();
            try {
                // Double.valueOf accepts text such as "1.5", " 2 " or "1e3". Text like "abc"
                // throws NumberFormatException and goes to the warning, which leaves mainJFrame.ss
                // and the undo data unchanged.
                ssDouble = Double.valueOf(ss0String);
                mainJFrame.undoDataPush();
                mainJFrame.ss = ssDouble.doubleValue();
                mainJFrame.menuSet(3);
                mainJFrame.dataJTextArea.drawData(0);
                mainJFrame.statusJToolBar.drawStatus(526);
                mainJFrame.calculationFlag = true;
            } catch (NumberFormatException nfe) {
                Utils.showWarningMessage(this, nfe.getMessage() + "\n「数字でない文字」を入力しようとしました。");
            }
            // Runs whether or not parsing succeeded, since it follows the try/catch.
            mainJFrame.feedBackChangedData();
        } else if (sourceObject == formulaSetJButton) {
            // Hides rather than disposes, so the dialog can be shown again with its controls as
            // they were. It sets the same status code as windowClosing.
            setVisible(false);
            mainJFrame.statusJToolBar.drawStatus(529);
        }
    }

    //WindowListenerから継承した抽象メソッドを定義
    public void windowOpened(WindowEvent e) {}
    public void windowClosing(WindowEvent e) {
        // Restricts the handling to this dialog's window. Like the 終了 button, it hides the dialog
        // and sets status 529.
        if (e.getComponent() == this) {
            setVisible(false);
            mainJFrame.statusJToolBar.drawStatus(529);
        }
    }
    public void windowClosed(WindowEvent e) {}
    public void windowIconified(WindowEvent e) {}
    public void windowDeiconified(WindowEvent e) {}
    public void windowActivated(WindowEvent e) {}
    public void windowDeactivated(WindowEvent e) {}
}
