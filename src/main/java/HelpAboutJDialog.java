/*
 * Shows a modal, fixed-size dialog whose only content is a button carrying a bundled image.
 * Clicking the button or closing the window hides the dialog without disposing it, so the same
 * instance can be shown again.
 */
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;

/***** 「このプログラムについて」画面 JDialog *****/
public class HelpAboutJDialog extends JDialog implements ActionListener {

	/***** コンストラクタ *****/
	public HelpAboutJDialog(MainJFrame mainJFrame) {
		createHelpAboutJDialog();
	}

	/***** 「このプログラムについて」画面を生成する *****/
	public void createHelpAboutJDialog() {
		String path = null;
		try {
			path = "/image/helpAbout.png";
			// The leading slash makes the lookup start at the classpath root rather than at this
			// class's package.
			url = getClass().getResource(path);
		} catch (Exception exception) {
			Utils.showErrorMessage(this, exception.getMessage());
			url = null;
		}

		//画面を作る
		helpAboutImageIcon = new ImageIcon(url);
		helpAboutJButton = new JButton(helpAboutImageIcon);
		helpAboutJButton.setMargin(new Insets(0, 0, 0, 0));
		helpAboutJButton.addActionListener(this);
		this.getContentPane().add(helpAboutJButton);
		this.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
		this.setTitle("JFractal について");
		this.setModal(true);
		this.setResizable(false);
		// pack sizes the dialog to fit the image button.
		this.pack();
	}

	/***** イベント発生時の処理 *****/
	public void actionPerformed(ActionEvent ae) {
		if (ae.getSource() == helpAboutJButton) {
			this.setVisible(false);
		}

	}

	/***** フィールド *****/
	private URL url;
	private ImageIcon helpAboutImageIcon;
	private JButton helpAboutJButton;
	private static final long serialVersionUID = 1L;

}
