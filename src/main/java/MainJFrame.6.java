import java.awt.datatransfer.ClipboardOwner;
import java.awt.event.ComponentListener;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import javax.swing.JFrame;
import javax.swing.event.InternalFrameListener;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * メインフレームクラス
 */
public class MainJFrame
        extends JFrame
        implements ComponentListener,
                   InternalFrameListener, ClipboardOwner, WindowListener {

    /**
     * 描画画質：デフォルト値
     */
    protected int renderingQualityOptionDefault = 0;

    /**
     * Instance field initializers run in textual order, and Java rejects a forward reference by
     * simple name. Each Default must therefore stay declared above its Init, and each Init above
     * its working option. Init later holds the value read from JFractal.property, or the default
     * when that value is out of range.
     */
    protected int renderingQualityOptionInit = renderingQualityOptionDefault;

    /**
     * 描画画質：選択肢の番号
     */
    protected int renderingQualityOption = renderingQualityOptionInit;

    /**
     * 描画画質：各プログラムインスタンスの作業コピー
     */
    protected boolean renderingQualityFlag = renderingQualityFlagDefault;

    /**
     * 描画速度：デフォルト値
     */
    protected int renderingSpeedOptionDefault = 1;

    /**
     * The speed option starts at 1, not 0. It is one of the two choices accepted by getProperty.
     */
    protected int renderingSpeedOptionInit = renderingSpeedOptionDefault;

    /**
     * 描画速度：選択肢の番号
     */
    protected int renderingSpeedOption = renderingSpeedOptionInit;

    /**
     * 描画速度：デフォルト値
     */
    protected boolean renderingSpeedFlagDefault = true;

    /**
     * 描画速度：各プログラムインスタンスの作業コピー
     */
    protected boolean renderingSpeedFlag = renderingSpeedFlagDefault;

    /**
     * 描画サイズ：デフォルト値
     */
    protected int renderingSizeOptionDefault = 0;

    protected int renderingSizeOptionInit = renderingSizeOptionDefault;

    /**
     * 描画サイズ：選択肢の番号
     */
    protected int renderingSizeOption = renderingSizeOptionInit;

    /**
     * 描画サイズ：デフォルト値
     */
    protected boolean renderingSizeFlagDefault = true;

    /**
     * 描画サイズ：各プログラムインスタンスの作業コピー
     */
    protected boolean renderingSizeFlag = renderingSizeFlagDefault;

    /**
     * 色の順番：デフォルト値
     */
    protected int colorOrderOptionDefault = 0;

    protected int colorOrderOptionInit = colorOrderOptionDefault;

    /**
     * 色の順番：選択肢の番号
     */
    protected int colorOrderOption = colorOrderOptionInit;

    /**
     * 色の順番：デフォルト値
     */
    protected boolean colorOrderFlagDefault = true;

    /**
     * 色の順番：各プログラムインスタンスの作業コピー
     */
    protected boolean colorOrderFlag = colorOrderFlagDefault;

    /**
     * 色の割り当て：デフォルト値
     */
    protected int colorAssignmentOptionDefault = 0;

    protected int colorAssignmentOptionInit = colorAssignmentOptionDefault;

    /**
     * 色の割り当て：選択肢の番号
     */
    protected int colorAssignmentOption = colorAssignmentOptionInit;

    /**
     * 色の割り当て：デフォルト値
     */
    protected boolean colorAssignmentFlagDefault = true;

    /**
     * 色の割り当て：各プログラムインスタンスの作業コピー
     */
    protected boolean colorAssignmentFlag = colorAssignmentFlagDefault;

    /**
     * 値の表示：デフォルト値
     */
    protected boolean colorValueFlagDefault = true;

    /**
     * 値の表示：各プログラムインスタンスの作業コピー
     */
    protected boolean colorValueFlag = colorValueFlagDefault;

    /**
     * 全ての点の値
     */
    protected boolean valueAllFlagDefault = true;

    /**
     * 全ての点の値
     */
    protected boolean valueAllFlag = valueAllFlagDefault;

    /**
     * ウィンドウの配置：デフォルト値
     */
    protected int windowArrangementOptionDefault = 1;

    /**
     * ウィンドウの配置：現在の値
     */
    protected int windowArrangementOption = windowArrangementOptionDefault;

    /**
     * ウィンドウの配置：デフォルト値
     */
    protected boolean windowArrangementFlagDefault = true;

    /**
     * ウィンドウの配置：現在の値
     */
    protected boolean windowArrangementFlag = windowArrangementFlagDefault;

    /**
     * データウィンドウのフィッティングフラグ：デフォルト値
     */
    protected boolean windowDataFittingFlagDefault = true;

    /**
     * データウィンドウのフィッティングフラグ：現在の値
     */
    protected boolean windowDataFittingFlag = windowDataFittingFlagDefault;

    /**
     * 画像ウィンドウのフィッティングフラグ：デフォルト値
     */
    protected boolean windowPictureFittingFlagDefault = true;

    /**
     * 画像ウィンドウのフィッティングフラグ：現在の値
     */
    protected boolean windowPictureFittingFlag = windowPictureFittingFlagDefault;

    /**
     * プログラムウィンドウのフィッティングフラグ：デフォルト値
     */
    protected boolean windowProgramFittingFlagDefault = true;

    /**
     * プログラムウィンドウのフィッティングフラグ：現在の値
     */
    protected boolean windowProgramFittingFlag = windowProgramFittingFlagDefault;

    /**
     * フラクタルファイルのパス：デフォルト値
     */
    protected String fileJftPathDefaultString = "";

    /**
     * getProperty first sets this to the default under user.dir, then to FileJftPath from the file
     * if that tag is present.
     */
    protected String fileJftPathString = fileJftPathDefaultString;

    /**
     * フラクタルデータファイルのパス：デフォルト値
     */
    protected String fileJfdPathDefaultString = "";

    protected String fileJfdPathString = fileJfdPathDefaultString;

    /**
     * ＸＭＬファイルのパス：デフォルト値
     */
    protected String fileXmlPathDefaultString = "";

    protected String fileXmlPathString = fileXmlPathDefaultString;

    /**
     * フラクタル画像ファイルのパス：デフォルト値
     */
    protected String fileJpegPathDefaultString = "";

    protected String fileJpegPathString = fileJpegPathDefaultString;

    /**
     * 各画像ファイルのパス
     */
    protected String filePicturePathString = "";

    /**
     * These start empty and are all set from the JPEG default in getProperty.
     */
    protected String filePngPathString = "";

    protected String fileIfsPathString = "";

    protected String fileDemPathString = "";

    protected String fileRawPathString = "";

    protected String filePovPathString = "";

    protected String fileWrlPathString = "";

    protected String fileMtxPathString = "";

    /**
     * テキストファイルのパス：デフォルト値
     */
    protected String fileTxtPathDefaultString = "";

    protected String fileTxtPathString = fileTxtPathDefaultString;

    /**
     * カラーテーブルファイルのパス：デフォルト値
     */
    protected String colorTablePathDefaultString = "";

    protected String colorTablePathString = colorTablePathDefaultString;

    /**
     * サウンドファイルのパス：デフォルト値
     */
    protected String toolSoundPathDefaultString = "";

    protected String toolSoundPathString = toolSoundPathDefaultString;

    /**
     * ツールオプションファイルのパス：デフォルト値
     */
    protected String toolOptionPathDefaultString = "";

    protected String toolOptionPathString = toolOptionPathDefaultString;

    /**
     * Ｗeｂエクスプローラのパス：デフォルト値
     */
    protected String helpExplorerPathDefaultString = "";

    protected String helpExplorerPathString = helpExplorerPathDefaultString;

    /**
     * ヘルプファイルの URL：デフォルト値
     */
    protected String helpWebUrlDefaultString = "";

    protected String helpWebUrlString = helpWebUrlDefaultString;

    /**
     * ヘルプファイルのパス：デフォルト値
     */
    protected String helpFilePathDefaultString = "";

    protected String helpFilePathString = helpFilePathDefaultString;

    /**
     * オプション設定ダイアログ
     */
    private OptionSettingJDialog optionSettingJDialog;

    /**
     * プロパティファイルから初期化するメソッド
     */
    public void getProperty() {
        // パスを設定
        helpExplorerPathDefaultString = "C:\\Program Files\\Internet Explorer\\IEXPLORE.EXE";
        // Defaults are written to the fields and the dialog first, then JFractal.property
        // overrides them one tag at a time. This order means anything the file fails to supply
        // still shows a value.
        helpExplorerPathString = helpExplorerPathDefaultString;
        // optionSettingJDialog must already exist when this method runs. This call sits outside
        // any try, so a null dialog throws straight to the caller. selectAll followed by
        // replaceSelection swaps the whole text of the field for the new value.
        optionSettingJDialog.helpExplorerPathJTextField.selectAll();
        optionSettingJDialog.helpExplorerPathJTextField.replaceSelection(helpExplorerPathString);
        try {
            // Example: with user.dir "/opt/jfractal" and separator "/", this gives
            // "/opt/jfractal/sample". System.getProperty can throw SecurityException. The
            // assignments from that point on in this block are then skipped, and those defaults
            // keep their previous values.
            fileJftPathDefaultString = System.getProperty("user.dir") + System.getProperty("file.separator") + "sample";
            fileJfdPathDefaultString = System.getProperty("user.dir") + System.getProperty("file.separator") + "sample";
            fileXmlPathDefaultString = System.getProperty("user.dir") + System.getProperty("file.separator") + "sample";
            fileJpegPathDefaultString = System.getProperty("user.dir") + System.getProperty("file.separator") + "sample";
            fileTxtPathDefaultString = System.getProperty("user.dir") + System.getProperty("file.separator") + "sample";
            toolSoundPathDefaultString = System.getProperty("user.dir") + System.getProperty("file.separator") + "sample";
            // The tool option directory is the working directory itself, without "sample".
            toolOptionPathDefaultString = System.getProperty("user.dir");
            colorTablePathDefaultString = System.getProperty("user.dir") + System.getProperty("file.separator") + "sample";
            // Example: with user.dir "/opt/jfractal", this gives "/opt/jfractal/html/index.html".
            helpFilePathDefaultString = System.getProperty("user.dir") + System.getProperty("file.separator") + "html" + System.getProperty("file.separator") + "index.html";
        }
        catch (SecurityException se) {
            Utils.showErrorMessage(this, se.getMessage());
        }
        catch (NullPointerException npe) {
            Utils.showErrorMessage(this, npe.getMessage());
        }
        catch (IllegalArgumentException iae) {
            Utils.showErrorMessage(this, iae.getMessage());
        }
        fileJftPathString = fileJftPathDefaultString;
        optionSettingJDialog.fileJftPathJTextField.selectAll();
        optionSettingJDialog.fileJftPathJTextField.replaceSelection(fileJftPathString);
        fileJfdPathString = fileJfdPathDefaultString;
        optionSettingJDialog.fileJfdPathJTextField.selectAll();
        optionSettingJDialog.fileJfdPathJTextField.replaceSelection(fileJfdPathString);
        fileXmlPathString = fileXmlPathDefaultString;
        optionSettingJDialog.fileXmlPathJTextField.selectAll();
        optionSettingJDialog.fileXmlPathJTextField.replaceSelection(fileXmlPathString);
        fileJpegPathString = fileJpegPathDefaultString;
        optionSettingJDialog.fileJpegPathJTextField.selectAll();
        optionSettingJDialog.fileJpegPathJTextField.replaceSelection(fileJpegPathString);
        // These format paths are seeded from the JPEG default. They have no text field in the
        // dialog, and no tag in JFractal.property sets them, so after this method each holds the
        // JPEG default.
        filePicturePathString = fileJpegPathDefaultString;
        filePngPathString = fileJpegPathDefaultString;
        fileIfsPathString = fileJpegPathDefaultString;
        fileDemPathString = fileJpegPathDefaultString;
        fileRawPathString = fileJpegPathDefaultString;
        filePovPathString = fileJpegPathDefaultString;
        fileWrlPathString = fileJpegPathDefaultString;
        fileMtxPathString = fileJpegPathDefaultString;
        fileTxtPathString = fileTxtPathDefaultString;
        optionSettingJDialog.fileTxtPathJTextField.selectAll();
        optionSettingJDialog.fileTxtPathJTextField.replaceSelection(fileTxtPathString);
        colorTablePathString = colorTablePathDefaultString;
        optionSettingJDialog.colorTablePathJTextField.selectAll();
        optionSettingJDialog.colorTablePathJTextField.replaceSelection(colorTablePathString);
        // toolSoundPathString is neither shown in the dialog nor read from the XML file, so it
        // stays at its default.
        toolSoundPathString = toolSoundPathDefaultString;
        // Unlike the others, toolOptionPathString is shown in the dialog but never overridden from
        // the XML file.
        toolOptionPathString = toolOptionPathDefaultString;
        optionSettingJDialog.toolOptionPathJTextField.selectAll();
        optionSettingJDialog.toolOptionPathJTextField.replaceSelection(toolOptionPathString);
        helpFilePathString = helpFilePathDefaultString;
        optionSettingJDialog.helpFilePathJTextField.selectAll();
        optionSettingJDialog.helpFilePathJTextField.replaceSelection(helpFilePathString);
        // This sits outside the try above, so a SecurityException there does not skip the help URL
        // default.
        helpWebUrlDefaultString = "http://jfractal-help.example/fractal_jfractal_concept.html";
        helpWebUrlString = helpWebUrlDefaultString;
        optionSettingJDialog.helpWebUrlJTextField.selectAll();
        optionSettingJDialog.helpWebUrlJTextField.replaceSelection(helpWebUrlString);
        // ＸＭＬファイルからオプション情報を取得
        try {
            // ドキュメントビルダーファクトリを生成（外部エンティティは読み込まない）
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Turning off external general and parameter entities stops the parser from loading
            // files or URLs named by entity declarations in the document. If the parser does not
            // support either feature, setFeature throws ParserConfigurationException and no option
            // is read from the file at all.
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // The options file is JFractal.property in the working directory (user.dir). If it is
            // absent or not well-formed XML, IOException or SAXException is caught below, and
            // every setting keeps the defaults set above.
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            // ドキュメントビルダーを生成
            DocumentBuilder db = dbf.newDocumentBuilder();

            // JFractal.property を読み込む
            Document d = db.parse(new File(System.getProperty("user.dir") + System.getProperty("file.separator") + "JFractal.property"));

            // tag 名を指定して、Element を取得（値は１つ）
            NodeList nl = d.getElementsByTagName("FileJftPath");
            // getElementsByTagName lists matches in document order and item(0) takes the first, so
            // a repeated tag is ignored after its first occurrence. A missing tag gives null here,
            // and the next call throws NullPointerException. That exception lands in the outer
            // catch and abandons every setting after this point. Settings already read stay
            // applied, and later ones keep the defaults assigned above.
            Node nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            fileJftPathString = nd.getNodeValue();
            optionSettingJDialog.fileJftPathJTextField.selectAll();
            optionSettingJDialog.fileJftPathJTextField.replaceSelection(fileJftPathString);

            // tag 名を指定して、Node を取得（値は１つ）
            nl = d.getElementsByTagName("FileJfdPath");
            // An empty element such as <FileJfdPath/> has no child, so getNodeValue is called on
            // null and reading stops the same way as for a missing tag. Text is taken exactly as
            // written, with no trimming: " /data " with its spaces becomes the path.
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            fileJfdPathString = nd.getNodeValue();
            optionSettingJDialog.fileJfdPathJTextField.selectAll();
            optionSettingJDialog.fileJfdPathJTextField.replaceSelection(fileJfdPathString);

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("FileXmlPath");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            fileXmlPathString = nd.getNodeValue();
            optionSettingJDialog.fileXmlPathJTextField.selectAll();
            optionSettingJDialog.fileXmlPathJTextField.replaceSelection(fileXmlPathString);

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("FileJpgPath");
            // The tag read is FileJpgPath, while the field name uses Jpeg. The file must use this
            // tag spelling.
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            fileJpegPathString = nd.getNodeValue();
            optionSettingJDialog.fileJpegPathJTextField.selectAll();
            optionSettingJDialog.fileJpegPathJTextField.replaceSelection(fileJpegPathString);

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("FileTxtPath");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            fileTxtPathString = nd.getNodeValue();
            optionSettingJDialog.fileTxtPathJTextField.selectAll();
            optionSettingJDialog.fileTxtPathJTextField.replaceSelection(fileTxtPathString);

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("RenderingQualityOption");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            try {
                // parseInt runs before the assignment, so on NumberFormatException
                // renderingQualityOptionInit keeps its earlier value. This exception is caught
                // locally, and reading goes on with the next tag. Whitespace counts:
                // "<RenderingQualityOption> 2 </RenderingQualityOption>" fails to parse.
                renderingQualityOptionInit = Integer.parseInt(nd.getNodeValue());
                // The accepted range 0 to 4 matches the indices used on
                // renderingQualityJRadioButton. A value outside it would raise
                // ArrayIndexOutOfBoundsException, which none of the catches below handle.
                if (renderingQualityOptionInit >= 0 && renderingQualityOptionInit <= 4) {
                    optionSettingJDialog.renderingQualityJRadioButton[renderingQualityOptionInit].setSelected(true);
                    // The working option changes only together with its radio button, so the field
                    // and the dialog agree after a valid value.
                    renderingQualityOption = renderingQualityOptionInit;
                }
                else {
                    // 範囲外の場合は、デフォルト値をセット
                    renderingQualityOptionInit = renderingQualityOptionDefault;
                    // Only the Init value is reset here. renderingQualityOption and the selected
                    // radio button keep what they held before.
                    Utils.showErrorMessage(this, "JFractal.proparty の RenderingQualityOption に範囲外の値が記述されています！");
                }
            }
            catch (NumberFormatException nfe) {
                Utils.showErrorMessage(this, nfe.getMessage());
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("RenderingQualityFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String renderingQualityString = nd.getNodeValue();
            // Only "true" or "false", in any letter case, are accepted. new Boolean(String) alone
            // would turn any other word, such as "ture" or " true", into false without notice.
            // With this check the bad word is reported instead.
            if (renderingQualityString.equalsIgnoreCase("false") || renderingQualityString.equalsIgnoreCase("true")) {
                Boolean renderingQualityBoolean = new Boolean(renderingQualityString);
                renderingQualityFlag = renderingQualityBoolean.booleanValue();
                optionSettingJDialog.renderingQualityJCheckBox.setSelected(renderingQualityFlag);
            }
            else {
                // On an unrecognized word, renderingQualityFlag and its check box keep their
                // current values.
                Utils.showErrorMessage(this, "JFractal.proparty の RenderingQualityFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("RenderingSpeedOption");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            try {
                renderingSpeedOptionInit = Integer.parseInt(nd.getNodeValue());
                // RenderingSpeedOption has two choices only, 0 and 1, matching the indices used on
                // renderingSpeedJRadioButton.
                if (renderingSpeedOptionInit >= 0 && renderingSpeedOptionInit <= 1) {
                    optionSettingJDialog.renderingSpeedJRadioButton[renderingSpeedOptionInit].setSelected(true);
                    renderingSpeedOption = renderingSpeedOptionInit;
                }
                else {
                    // 範囲外の場合は、デフォルト値をセット
                    renderingSpeedOptionInit = renderingSpeedOptionDefault;
                    Utils.showErrorMessage(this, "JFractal.proparty の RenderingSpeedOption に範囲外の値が記述されています！");
                }
            }
            catch (NumberFormatException nfe) {
                Utils.showErrorMessage(this, nfe.getMessage());
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("RenderingSpeedFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String renderingSpeedString = nd.getNodeValue();
            if (renderingSpeedString.equalsIgnoreCase("false") || renderingSpeedString.equalsIgnoreCase("true")) {
                Boolean renderingSpeedBoolean = new Boolean(renderingSpeedString);
                renderingSpeedFlag = renderingSpeedBoolean.booleanValue();
                optionSettingJDialog.renderingSpeedJCheckBox.setSelected(renderingSpeedFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                renderingSpeedFlag = renderingSpeedFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の RenderingSpeedFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("RenderingSizeOption");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            try {
                renderingSizeOptionInit = Integer.parseInt(nd.getNodeValue());
                // The range matches the indices used on renderingSizeJRadioButton. Out of range,
                // only the Init value is reset.
                if (renderingSizeOptionInit >= 0 && renderingSizeOptionInit <= 4) {
                    optionSettingJDialog.renderingSizeJRadioButton[renderingSizeOptionInit].setSelected(true);
                    renderingSizeOption = renderingSizeOptionInit;
                }
                else {
                    // 範囲外の場合は、デフォルト値をセット
                    renderingSizeOptionInit = renderingSizeOptionDefault;
                    Utils.showErrorMessage(this, "JFractal.proparty の RenderingSizeOption に範囲外の値が記述されています！");
                }
            }
            catch (NumberFormatException nfe) {
                Utils.showErrorMessage(this, nfe.getMessage());
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("RenderingSizeFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String renderingSizeString = nd.getNodeValue();
            if (renderingSizeString.equalsIgnoreCase("false") || renderingSizeString.equalsIgnoreCase("true")) {
                Boolean renderingSizeBoolean = new Boolean(renderingSizeString);
                renderingSizeFlag = renderingSizeBoolean.booleanValue();
                optionSettingJDialog.renderingSizeJCheckBox.setSelected(renderingSizeFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                renderingSizeFlag = renderingSizeFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の RenderingSizeFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("ColorOrderOption");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            try {
                colorOrderOptionInit = Integer.parseInt(nd.getNodeValue());
                // The range matches the indices used on colorOrderJRadioButton. Out of range, only
                // the Init value is reset.
                if (colorOrderOptionInit >= 0 && colorOrderOptionInit <= 4) {
                    optionSettingJDialog.colorOrderJRadioButton[colorOrderOptionInit].setSelected(true);
                    colorOrderOption = colorOrderOptionInit;
                }
                else {
                    // 範囲外の場合は、デフォルト値をセット
                    colorOrderOptionInit = colorOrderOptionDefault;
                    Utils.showErrorMessage(this, "JFractal.proparty の ColorOrderOption に範囲外の値が記述されています！");
                }
            }
            catch (NumberFormatException nfe) {
                Utils.showErrorMessage(this, nfe.getMessage());
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("ColorOrderFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String colorOrderString = nd.getNodeValue();
            if (colorOrderString.equalsIgnoreCase("false") || colorOrderString.equalsIgnoreCase("true")) {
                Boolean colorOrderBoolean = new Boolean(colorOrderString);
                colorOrderFlag = colorOrderBoolean.booleanValue();
                optionSettingJDialog.colorOrderJCheckBox.setSelected(colorOrderFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                colorOrderFlag = colorOrderFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の ColorOrderFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("ColorAssignmentOption");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            try {
                colorAssignmentOptionInit = Integer.parseInt(nd.getNodeValue());
                // The range matches the indices used on colorAssignmentJRadioButton. Out of range,
                // only the Init value is reset.
                if (colorAssignmentOptionInit >= 0 && colorAssignmentOptionInit <= 4) {
                    optionSettingJDialog.colorAssignmentJRadioButton[colorAssignmentOptionInit].setSelected(true);
                    colorAssignmentOption = colorAssignmentOptionInit;
                }
                else {
                    // 範囲外の場合は、デフォルト値をセット
                    colorAssignmentOptionInit = colorAssignmentOptionDefault;
                    Utils.showErrorMessage(this, "JFractal.proparty の ColorAssignmentOption に範囲外の値が記述されています！");
                }
            }
            catch (NumberFormatException nfe) {
                Utils.showErrorMessage(this, nfe.getMessage());
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("ColorAssignmentFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String colorAssignmentString = nd.getNodeValue();
            if (colorAssignmentString.equalsIgnoreCase("false") || colorAssignmentString.equalsIgnoreCase("true")) {
                Boolean colorAssignmentBoolean = new Boolean(colorAssignmentString);
                colorAssignmentFlag = colorAssignmentBoolean.booleanValue();
                optionSettingJDialog.colorAssignmentJCheckBox.setSelected(colorAssignmentFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                colorAssignmentFlag = colorAssignmentFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の ColorAssignmentFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("ColorValueFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String colorValueString = nd.getNodeValue();
            if (colorValueString.equalsIgnoreCase("false") || colorValueString.equalsIgnoreCase("true")) {
                Boolean colorValueBoolean = new Boolean(colorValueString);
                colorValueFlag = colorValueBoolean.booleanValue();
                optionSettingJDialog.colorValueJCheckBox.setSelected(colorValueFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                colorValueFlag = colorValueFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の ColorValueFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("ColorTablePath");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            colorTablePathString = nd.getNodeValue();
            optionSettingJDialog.colorTablePathJTextField.selectAll();
            optionSettingJDialog.colorTablePathJTextField.replaceSelection(colorTablePathString);

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("ValueAllFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String valueAllString = nd.getNodeValue();
            if (valueAllString.equalsIgnoreCase("false") || valueAllString.equalsIgnoreCase("true")) {
                Boolean valueAllBoolean = new Boolean(valueAllString);
                valueAllFlag = valueAllBoolean.booleanValue();
                optionSettingJDialog.valueAllJCheckBox.setSelected(valueAllFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                valueAllFlag = valueAllFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の ValueAllFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("WindowArrangementOption");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            try {
                // The parsed value goes straight into windowArrangementOption, with no Init copy.
                // Out of range, it is put back to windowArrangementOptionDefault. On
                // NumberFormatException it keeps its earlier value.
                windowArrangementOption = Integer.parseInt(nd.getNodeValue());
                // 0 to 2 matches the indices used on windowArrangementJRadioButton. The radio
                // button is only set for a value in range.
                if (windowArrangementOption >= 0 && windowArrangementOption <= 2) {
                    optionSettingJDialog.windowArrangementJRadioButton[windowArrangementOption].setSelected(true);
                }
                else {
                    // 範囲外の場合は、デフォルト値をセット
                    windowArrangementOption = windowArrangementOptionDefault;
                    Utils.showErrorMessage(this, "JFractal.proparty  の WindowArrangementOption に範囲外の値が記述されています！");
                }
            }
            catch (NumberFormatException nfe) {
                Utils.showErrorMessage(this, nfe.getMessage());
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("WindowArrangementFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String windowArrangementString = nd.getNodeValue();
            if (windowArrangementString.equalsIgnoreCase("false") || windowArrangementString.equalsIgnoreCase("true")) {
                Boolean windowArrangementBoolean = new Boolean(windowArrangementString);
                windowArrangementFlag = windowArrangementBoolean.booleanValue();
                optionSettingJDialog.windowArrangementJCheckBox.setSelected(windowArrangementFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                windowArrangementFlag = windowArrangementFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の WindowArrangementFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("WindowDataFittingFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String windowDataFittingString = nd.getNodeValue();
            if (windowDataFittingString.equalsIgnoreCase("false") || windowDataFittingString.equalsIgnoreCase("true")) {
                Boolean windowDataFittingBoolean = new Boolean(windowDataFittingString);
                windowDataFittingFlag = windowDataFittingBoolean.booleanValue();
                optionSettingJDialog.windowDataFittingJCheckBox.setSelected(windowDataFittingFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                windowDataFittingFlag = windowDataFittingFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の WindowDataFittingFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("WindowPictureFittingFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String windowPictureFittingString = nd.getNodeValue();
            if (windowPictureFittingString.equalsIgnoreCase("false") || windowPictureFittingString.equalsIgnoreCase("true")) {
                Boolean windowPictureFittingBoolean = new Boolean(windowPictureFittingString);
                windowPictureFittingFlag = windowPictureFittingBoolean.booleanValue();
                optionSettingJDialog.windowPictureFittingJCheckBox.setSelected(windowPictureFittingFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                windowPictureFittingFlag = windowPictureFittingFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の WindowPictureFittingFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("WindowProgramFittingFlag");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報を取得して、真偽値をセット
            String windowProgramFittingString = nd.getNodeValue();
            if (windowProgramFittingString.equalsIgnoreCase("false") || windowProgramFittingString.equalsIgnoreCase("true")) {
                Boolean windowProgramFittingBoolean = new Boolean(windowProgramFittingString);
                windowProgramFittingFlag = windowProgramFittingBoolean.booleanValue();
                optionSettingJDialog.windowProgramFittingJCheckBox.setSelected(windowProgramFittingFlag);
            }
            else {
                // エラーの場合は、デフォルト値をセット
                windowProgramFittingFlag = windowProgramFittingFlagDefault;
                Utils.showErrorMessage(this, "JFractal.proparty の WindowProgramFittingFlag に間違った文字が記述されています！");
            }

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("HelpExplorerPath");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            helpExplorerPathString = nd.getNodeValue();
            optionSettingJDialog.helpExplorerPathJTextField.selectAll();
            optionSettingJDialog.helpExplorerPathJTextField.replaceSelection(helpExplorerPathString);

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("HelpWebUrl");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            helpWebUrlString = nd.getNodeValue();
            optionSettingJDialog.helpWebUrlJTextField.selectAll();
            optionSettingJDialog.helpWebUrlJTextField.replaceSelection(helpWebUrlString);

            // tag 名を指定して、Element を取得（値は１つ）
            nl = d.getElementsByTagName("HelpFilePath");
            nd = nl.item(0);

            // その要素の内部テキストノード（テキスト情報）
            nd = nd.getFirstChild();

            // TextNode の文字情報
            helpFilePathString = nd.getNodeValue();
            optionSettingJDialog.helpFilePathJTextField.selectAll();
            optionSettingJDialog.helpFilePathJTextField.replaceSelection(helpFilePathString);
        }
        catch (FactoryConfigurationError fce) {
            Utils.showErrorMessage(this, fce.getMessage());
        }
        catch (ParserConfigurationException pce) {
            // This comes from setFeature or newDocumentBuilder, before any tag is read.
            Utils.showErrorMessage(this, pce.getMessage());
        }
        catch (IOException ioe) {
            Utils.showErrorMessage(this, ioe.getMessage());
        }
        catch (SAXException saxe) {
            Utils.showErrorMessage(this, saxe.getMessage());
        }
        catch (IllegalArgumentException iae) {
            Utils.showErrorMessage(this, iae.getMessage());
        }
        catch (NullPointerException npe) {
            // This is reached by any missing or empty tag. Values read before it stay applied, and
            // the rest keep their defaults.
            Utils.showErrorMessage(this, npe.getMessage());
        }
        catch (SecurityException se) {
            Utils.showErrorMessage(this, se.getMessage());
        }
    }
}
