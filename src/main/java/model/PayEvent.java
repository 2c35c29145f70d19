package model;

/**
 * Payment page and payment popup events; eventId is what UserManage.reportPayment sends.
 */
public enum PayEvent {
    SHOW(1),
    CLICK_PAY(2),
    CLICK_BACK(3),
    PAY_SUCCESS(4),
    POP_PAY_SUCCESS(5),
    POP_SHOW(6),
    POP_CLICK_PAY(7),
    POP_BACK(8),
    SUB_POP_SHOW(9),
    SUB_POP_CLICK_PAY(10),
    SUB_POP_PAY_SUCCESS(11),
    SUB_POP_CLICK_BACK(12);

    public final int eventId;

    PayEvent(int eventId) {
        this.eventId = eventId;
    }
}
