package words;

/**
 * Suggested questions shown above the picture-chat input: wordsType 0 for an attached picture,
 * 1 for an attached file. Tapping one puts word into the input.
 */
public enum WordEntity {
    PIC_DESCRIBE("描述一下这张图片", 0),
    PIC_TEXT("提取图片中的文字", 0),
    PIC_TRANSLATE("翻译图片中的内容", 0),
    PIC_SOLVE("解答图片中的题目", 0),
    FILE_SUMMARY("总结这份文件的主要内容", 1),
    FILE_POINTS("列出文件中的要点", 1),
    FILE_TRANSLATE("翻译这份文件", 1);

    WordEntity(String word, int wordsType) {
        this.word = word;
        this.wordsType = wordsType;
    }

    public final String word;
    public final int wordsType;
}
