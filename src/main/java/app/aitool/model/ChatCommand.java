package app.aitool.model;

/**
 * The three lists of chat sessions the main page can show; name is the title shown for each.
 */
public enum ChatCommand {
    Chat("AI聊天"),
    Tools("AI工具"),
    LifeHelp("生活助手");

    public final String name;

    ChatCommand(String name) {
        this.name = name;
    }
}
