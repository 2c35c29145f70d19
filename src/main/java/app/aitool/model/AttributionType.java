package app.aitool.model;

/**
 * The event that triggers an attribution registration: the first start of the app, or a payment.
 */
public enum AttributionType {
    FirstStartApp,
    Pay
}
