/* Stand-in for the Alipay SDK's internal tracking context (its internals are not public): what a stored value or a report belongs to. */
package track;

public final class TrackContext {
}
