/*
 * Adapts one of two flexmark visitor types to the generic Visitor interface, choosing which one by
 * the kind given at construction.
 */
package markdown;

import com.vladsch.flexmark.ext.enumerated.reference.EnumeratedReferenceBlock;
import com.vladsch.flexmark.ext.enumerated.reference.EnumeratedReferenceVisitor;
import com.vladsch.flexmark.ext.typographic.TypographicSmarts;
import com.vladsch.flexmark.ext.typographic.TypographicVisitor;
import com.vladsch.flexmark.util.ast.Node;
import com.vladsch.flexmark.util.ast.Visitor;

public final class VisitorAdapter implements Visitor {
    public final int kind;
    public final Object visitor;

    public VisitorAdapter(Object visitor, int kind) {
        this.kind = kind;
        this.visitor = visitor;
    }

    @Override
    public void visit(Node node) {
        // Kind 0 casts to the enumerated-reference visitor and block, and any other value casts to
        // the typographic pair. A visitor or node of the other type throws ClassCastException.
        switch (kind) {
            case 0 -> ((EnumeratedReferenceVisitor) visitor).visit((EnumeratedReferenceBlock) node);
            default -> ((TypographicVisitor) visitor).visit((TypographicSmarts) node);
        }
    }
}
