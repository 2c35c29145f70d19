package app.aitool.model;

/**
 * Edit-mode events passed between a history page, its host screen and their view models.
 */
public enum EditAction {
    /** Enter edit mode. */
    Eidt,
    CancelEdit,
    ShowEditBtn,
    ChooseAll,
    CancelChooseAll,
    ClickDelBtn,
    DelBtnEnable,
    DelBtnNotEnable,
    /** All items were deleted. */
    DelAllBack,
    /** The selected items were deleted. */
    DelItemsBack,
    Refresh,
    onResume,
    onKeyDown,
    Exit;

    /** The event's name, as logged. */
    public final String id = name();
}
