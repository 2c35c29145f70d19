/*
 * Target that carries a single RenderTask, in a field named band.
 */
package report.layout;

import scene.RenderTask;

public final class BandTarget implements Target {
    public final RenderTask band;
    public BandTarget(RenderTask band) { this.band = band; }
}
