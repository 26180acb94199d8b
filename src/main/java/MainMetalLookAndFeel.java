/*
 * Makes the Metal look and feel start with MainDefaultMetalTheme as its current theme.
 */
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * 標準ルック・アンド・フィールのクラス。
 *
 */
public class MainMetalLookAndFeel extends MetalLookAndFeel {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 標準ルック・アンド・フィールのコンストラクタ。
	 * 
	 */
	public MainMetalLookAndFeel() {
		setCurrentTheme(new MainDefaultMetalTheme());
	}
}
