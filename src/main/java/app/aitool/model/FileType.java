/*
 * Sorts a file path into a chat-supported kind by its extension, lower-cased in the root locale,
 * and gives each kind's icon; getFileType checks the kinds in declaration order and falls back to
 * NPFORMAT.
 */
package app.aitool.model;

import com.privatro.baselib.R;
import com.privatro.baselib.utils.FileUtils;

import java.util.Locale;

/**
 * Kinds of file a chat can take, told apart by extension; NPFORMAT is every other (unsupported)
 * file.
 */
public enum FileType {
    PDF(R.drawable.file_type_pdf, "pdf"),
    WORD(R.drawable.file_type_word, "doc", "docx"),
    EXCEL(R.drawable.file_type_excel, "xls", "xlsx", "csv"),
    PPT(R.drawable.file_type_ppt, "ppt", "pptx"),
    TXT(R.drawable.file_type_txt, "txt", "md"),
    NPFORMAT(R.drawable.file_type_unknown);

    FileType(int icon, String... extensions) {
        this.icon = icon;
        this.extensions = extensions;
    }

    public final int icon;
    public final String[] extensions;

    public static FileType getFileType(String filePath) {
        // For "Report.DOCX" the extension lower-cases to "docx", which WORD lists, so WORD is
        // returned.
        String ext = FileUtils.getFileExtension(filePath).toLowerCase(Locale.ROOT);
        for (FileType type : values()) {
            for (String e : type.extensions) {
                if (e.equals(ext)) {
                    return type;
                }
            }
        }
        // NPFORMAT lists no extensions, so the loop never returns it; every unmatched extension
        // ends here.
        return NPFORMAT;
    }
}
