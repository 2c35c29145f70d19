/*
 * Base for builders that share a BuilderState. The constructor takes the render context as that
 * state and registers URI handlers by scheme: one HttpUriHandler instance for both http and https,
 * and a DataUriHandler for data. BuilderState holds font lists, resolvers and parser settings with
 * their defaults.
 */
package app.render4;

import renderer.RenderContext;
import html.bidi.BidiTextSource;
import html.bidi.ResolverHolder;
import resource.FontRegistry;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class RendererBuilder<TFinalClass extends RendererBuilder, TBaseRendererBuilderState extends RendererBuilder.BuilderState> {
    public final TBaseRendererBuilderState state;

    @SuppressWarnings("unchecked")
    public RendererBuilder(RenderContext state) {
        // Unchecked cast: the context must be a BuilderState, or this throws ClassCastException.
        this.state = (TBaseRendererBuilderState) state;

        String[] protocols = new String[]{"http", "https"};

        FontRegistry.HttpUriHandler uriLoadHandler = new FontRegistry.HttpUriHandler();

        for (String protocol : protocols) {
            // Handlers are stored by scheme key, so building again on the same state replaces
            // earlier handlers rather than adding more.
            this.state.protocolHandlers.put(protocol, uriLoadHandler);
        }

        protocols = new String[]{"data"};

        FontRegistry.DataUriHandler dataScheme = new FontRegistry.DataUriHandler();

        for (String protocol : protocols) {
            this.state.protocolHandlers.put(protocol, dataScheme);
        }
    }

    public enum TextDirection {
        RTL, LTR
    }

    public abstract static class BuilderState {
        public final ArrayList fontFaces = new ArrayList<>();
        public final ArrayList fontSources = new ArrayList<>();
        public final HashMap protocolHandlers;
        public FontRegistry.UriResolver httpResolver;
        public FontRegistry.UriResolver dataResolver;
        public ResolverHolder colorResolver;
        public BidiTextSource fontResolver;
        public boolean cacheEnabled;
        public String documentBuilderFactoryClass;
        public boolean secureProcessing;

        /**
         * Defaults: caching off, secure processing on, and a named DocumentBuilderFactory
         * implementation class.
         */
        public BuilderState() {
            protocolHandlers = new HashMap<>();
            httpResolver = new FontRegistry.UriResolver();
            dataResolver = new FontRegistry.UriResolver();
            cacheEnabled = false;
            documentBuilderFactoryClass = "com.sun.org.apache.xerces.internal.jaxp.DocumentBuilderFactoryImpl";
            secureProcessing = true;
        }
    }
}
