package androidx.core.view;

import com.privatro.metasearchaichat.adapters.ToolsTemplateAdapter;
import com.privatro.metasearchaichat.pop.PopSelectPerson;

/**
 * Carries the owner of a selection (a widget or fragment) to the popup or adapter that reports
 * back to it; the receiver casts a back to the owner's type.
 */
public final class x_2 implements PopSelectPerson.PersonSelectCallback, ToolsTemplateAdapter.OnSelectListener {

    public final Object a;

    public x_2(Object owner) {
        this.a = owner;
    }
}
