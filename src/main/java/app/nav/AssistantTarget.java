package app.nav;

/**
 * Which tab the assistant screen should switch to, as posted to EventViewModel.resultState and
 * acted on by AiAssistantObserver.
 */
public enum AssistantTarget {
    toLifeHelp,
    toAiTool
}
