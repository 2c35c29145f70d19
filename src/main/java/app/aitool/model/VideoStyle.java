/*
 * Maps each video style to its numeric style id and display name.
 */
package app.aitool.model;

public enum VideoStyle {
    UniversalAnime(14,"万用动漫"),//动漫
    UniversalRealism(12,"万用写实");//写实

    VideoStyle(int videoStyleID, String name) {
        this.videoStyleID = videoStyleID;
        this.name = name;
    }

    public int videoStyleID;
    public String name;
}
