package app.download;

/**
 * The page that takes an inspiration picked on the inspiration page (the AI video page); kept in
 * UserManage.ideaCallback.
 */
public interface IdeaCallback {
}
