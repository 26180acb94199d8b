/*
 * Gives the Metal look and feel a default theme that reports its name as JFractal.
 */
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * 標準ルック・アンド・フィールのテーマのクラス（Metal の標準テーマ）。
 *
 */
public class MainDefaultMetalTheme extends DefaultMetalTheme {

	public String getName() {
		return "JFractal";
	}
}
