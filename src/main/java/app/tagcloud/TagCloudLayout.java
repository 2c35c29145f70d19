/*
 * Lays out a TagCloudView when run. It takes the center and radius from the view's bounds, copies
 * colors and rotation angles into the model, and clears the model's tags and the view's children.
 * It then places tags on a sphere, blends each tag's color by rank, and finally rotates, projects
 * and redraws them.
 */
package app.tagcloud;

import com.privatro.baselib.widgets.tagcloud.TagCloudView;

public final class TagCloudLayout implements Runnable {

	public final TagCloudView view;

	public TagCloudLayout(TagCloudView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.centerX = (int) ((view.getRight() - view.getLeft()) / 2);
		view.centerY = (int) ((view.getBottom() - view.getTop()) / 2);
		// The radius is the smaller half-size scaled by radiusPercent; for example, 800x600 with
		// 0.9 gives centers 400 and 300 and radius min(360, 270) = 270.
		view.radius = Math.min(view.centerX * view.radiusPercent, view.centerY * view.radiusPercent);

		view.model.radius = (int) view.radius;
		view.model.frontColors = view.frontColor;
		view.model.backColors = view.backColor;
		view.model.tags.clear();
		view.removeAllViews();

		TagCloudModel tagCloudModel = view.model;
		float x = view.angleX;
		float y = view.angleY;
		tagCloudModel.angleX = x;
		tagCloudModel.angleY = y;
		int count = tagCloudModel.tags.size();

		// Spread the tags evenly over a sphere.
		for (int i = 1; i < count + 1; i++){
			// cos(phi) steps evenly from near -1 to near 1, so z layers are equally spaced while
			// theta winds around the axis; with 4 tags z runs -0.75, -0.25, 0.25 and 0.75 times
			// the radius.
			double phi = Math.acos(-1.0 + (2.0 * i - 1.0) / count);
			double theta = Math.sqrt(count * Math.PI) * phi;
			tagCloudModel.tags.get(i-1).position.x = (int) (tagCloudModel.radius * Math.cos(theta) * Math.sin(phi));
			tagCloudModel.tags.get(i-1).position.y = (int) (tagCloudModel.radius * Math.sin(theta) * Math.sin(phi));
			tagCloudModel.tags.get(i-1).position.z = (int) (tagCloudModel.radius * Math.cos(phi));
		}

		// Compute the max weight and the min weight.
		for (int i = 0; i < tagCloudModel.tags.size(); i++) {
			int weight = tagCloudModel.tags.get(i).rank;
			tagCloudModel.maxRank = Math.max(tagCloudModel.maxRank, weight);
			tagCloudModel.minRank = Math.min(tagCloudModel.minRank, weight);
		}

		// Set the color
		for (TagItem tagItem : tagCloudModel.tags) {
			int weight = tagItem.rank;
			float factor;
			// Equal ranks would divide by zero, so factor is fixed at 1, which gives pure back
			// color; factor 0 gives pure front color.
			if (tagCloudModel.minRank == tagCloudModel.maxRank) {
				factor = 1;
			} else {
				factor = (weight - (float) tagCloudModel.minRank) / (tagCloudModel.maxRank - (float) tagCloudModel.minRank);
			}
			float[] color = new float[]{
					1,
					tagCloudModel.backColors[0] * factor + tagCloudModel.frontColors[0] * (1 - factor),
					tagCloudModel.backColors[1] * factor + tagCloudModel.frontColors[1] * (1 - factor),
					tagCloudModel.backColors[2] * factor + tagCloudModel.frontColors[2] * (1 - factor)
			};
			// The four values fill the last four slots of color, so slot 0 holds 1 until
			// updatePositions writes the depth-based alpha there.
			System.arraycopy(color, 0,
					tagItem.color, tagItem.color.length - 4, color.length);
		}

		// updateAngles must run before updatePositions, which rotates tags using the cached sines
		// and cosines.
		tagCloudModel.updateAngles();
		tagCloudModel.updatePositions();
		view.refreshTags();
	}
}
