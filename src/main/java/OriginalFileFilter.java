/*
 * Filters a file chooser by an integer option code fixed at construction, and gives a description
 * text for the same code. accept lets every directory through, then compares the file's extension
 * with the set of extensions that the code selects. getDescription returns the label for that
 * code. Both methods switch on the same list of codes, so adding a format means adding a case to
 * each.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * ファイル・フィルタ用のクラス。
 * 
 */
public class OriginalFileFilter extends FileFilter {
	/**
	 * Option code read by both accept and getDescription. Codes 0 to 15, 40 and 400 to 404 have
	 * cases; any other value accepts only directories and gives a null description.
	 */
	int fileExtensionOption;

	public OriginalFileFilter(int option) {
		fileExtensionOption = option;
	}

	@Override
	public boolean accept(File file) {
		// Directories pass whatever the option is, so the chooser can still open folders.
		if (file.isDirectory()) {
			return true;
		}
		String extension = Utils.getExtension(file);

		// A file without an extension gets "", which matches no option.
		if (extension != null) {
			// Each case returns, so no case falls through. The comparison uses String.equals and
			// is exact on the string that Utils.getExtension returns: option 4 accepts "photo.png"
			// but rejects "photo.gif".
			switch (fileExtensionOption) {
			case 0:
				if (extension.equals("jft")) {
					return true;
				} else {
					return false;
				}

			case 1:
				if (extension.equals("jfp")) {
					return true;
				} else {
					return false;
				}

			case 2:
				if (extension.equals("jfd")) {
					return true;
				} else {
					return false;
				}

			case 3:
				if (extension.equals("xml")) {
					return true;
				} else {
					return false;
				}

			// Option 4 takes jpeg, jpg and png, while option 40 adds gif, bmp and wbmp to those
			// three.
			case 4:
				if (extension.equals("jpeg") || extension.equals("jpg") || extension.equals("png")) {
					return true;
				} else {
					return false;
				}

			case 5:
				if (extension.equals("text") || extension.equals("txt")) {
					return true;
				} else {
					return false;
				}

			case 6:
				if (extension.equals("jfd") || extension.equals("jfp") || extension.equals("jft")
						|| extension.equals("xml")) {
					return true;
				} else {
					return false;
				}

			// Option 7 accepts jpg but not jpeg, which matches the extensions listed in its
			// description.
			case 7:
				if (extension.equals("xml") || extension.equals("jpg")) {
					return true;
				} else {
					return false;
				}

			case 8:
				if (extension.equals("jfc")) {
					return true;
				} else {
					return false;
				}

			case 9:
				if (extension.equals("ifs")) {
					return true;
				} else {
					return false;
				}

			case 10:
				if (extension.equals("mid")) {
					return true;
				} else {
					return false;
				}

			case 11:
				if (extension.equals("dem")) {
					return true;
				} else {
					return false;
				}

			case 12:
				if (extension.equals("raw")) {
					return true;
				} else {
					return false;
				}

			case 13:
				if (extension.equals("pov")) {
					return true;
				} else {
					return false;
				}

			case 14:
				if (extension.equals("wrl")) {
					return true;
				} else {
					return false;
				}

			case 15:
				if (extension.equals("mtx")) {
					return true;
				} else {
					return false;
				}

			case 40:
				if (extension.equals("jpeg") || extension.equals("jpg") || extension.equals("png")
						|| extension.equals("gif") || extension.equals("bmp") || extension.equals("wbmp")) {
					return true;
				} else {
					return false;
				}

			// Options 400 to 404 split the set of option 40 into one format each, and 400 covers
			// both the jpeg and jpg spellings.
			case 400:
				if (extension.equals("jpeg") || extension.equals("jpg")) {
					return true;
				} else {
					return false;
				}

			case 401:
				if (extension.equals("png")) {
					return true;
				} else {
					return false;
				}

			case 402:
				if (extension.equals("gif")) {
					return true;
				} else {
					return false;
				}

			case 403:
				if (extension.equals("bmp")) {
					return true;
				} else {
					return false;
				}

			case 404:
				if (extension.equals("wbmp")) {
					return true;
				} else {
					return false;
				}
			}
		}
		// Reached by option codes without a case.
		return false;
	}

	@Override
	public String getDescription() {
		// Stays null for an option code that has no case.
		String description = null;

		switch (fileExtensionOption) {
		case 0:
			description = "画像とデータを保存するための JFractal 専用ファイル（*.jft）";
			break;

		case 1:
			description = "画像を保存するための JFractal 専用ファイル（*.jfp）";
			break;

		case 2:
			description = "データを保存するための JFractal 専用ファイル（*.jfd）";
			break;

		case 3:
			description = "データを保存するための XML 形式のファイル（*.xml）";
			break;

		case 4:
			description = "画像を保存するための JPEG とPNG 形式のファイル（*.jpg, *.jpeg, *.png）";
			break;

		case 5:
			description = "データを保存するための Text 形式のファイル（*.txt, *.text）";
			break;

		case 6:
			description = "JFractal 専用ファイルと XML 形式のファイル（*.jfd, *.jft, *.xml）";
			break;

		case 7:
			description = "データを保存するための XML 形式のファイルと画像を保存するための JPEG 形式のファイル（*.xml, *.jpg）";
			break;

		case 8:
			description = "カラーテーブルを保存するための JFractal 専用ファイル（*.jfc）";
			break;

		case 9:
			description = "データを保存するための iFractalSound 専用ファイル（*.ifs）";
			break;

		case 10:
			description = "サウンド・データを保存するための Midi 形式のファイル（*.mid）";
			break;

		case 11:
			description = "数値地形モデル・データを保存するための DEM 形式のファイル（*.dem）";
			break;

		case 12:
			description = "セカンドライフ用標高フィールド地図・データを保存するための RAW 形式のファイル（*.raw）";
			break;

		case 13:
			description = "POV-Ray 用のデータを保存するための POV 形式ファイル（*.pov）";
			break;

		case 14:
			description = "VRML 2.0 用のデータを保存するための WRL 形式ファイル（*.wrl）";
			break;

		case 15:
			description = "VET 用のデータを保存するための MTX 形式ファイル（*.mtx）";
			break;

		case 40:
			description = "インポート可能なすべての画像ファイル（*.jpg, *.jpeg, *.png, *.gif, *.bmp, *.wbmp）";
			break;

		case 400:
			description = "画像を保存するための JPEG 形式のファイル（*.jpg, *.jpeg）";
			break;

		case 401:
			description = "画像を保存するための PNG 形式のファイル（*.png）";
			break;

		case 402:
			description = "画像を保存するための GIF 形式のファイル（*.gif）";
			break;

		case 403:
			description = "画像を保存するための BMP 形式のファイル（*.bmp）";
			break;

		case 404:
			description = "画像を保存するための WBMP 形式のファイル（*.wbmp）";
			break;
		}
		return description;
	}
}
