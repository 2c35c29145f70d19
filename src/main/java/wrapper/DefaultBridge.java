/*
 * A Bridge built over a new Context2, taking no constructor arguments.
 */
package wrapper;

import bridge.Bridge;

import context.Context2;

public final class DefaultBridge extends Bridge {
    private static final long serialVersionUID = 1L;

    public DefaultBridge() {
        super(new Context2());
    }
}
