package app.util;

import app.ppt.ui.TemplateAdapter;

/**
 * The template list's listener in AiPowerPointFragment; target is the fragment it was made for.
 * (The flexmark table, HTML-entity and HTML-to-Markdown callbacks once folded in here are the
 * library's own private lambdas; flexmark runs its own, so they are not repeated here.)
 */
public final class NodeRendererAdapter implements TemplateAdapter.TemplateListener {

	public final Object target;

	public NodeRendererAdapter(Object target) {
		this.target = target;
	}

}
