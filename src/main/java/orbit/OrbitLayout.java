/*
 * Places planets in 3D space and rotates them, then projects them with a simple perspective scale.
 * Each rotation step writes the rotated coordinates back into the planets, so rotations add up
 * over calls. Depth is tracked as running extremes to shade each planet, and the list is re-sorted
 * by scale after each step. applyColor blends between two colors by a planet's index within a
 * chosen range.
 */
package orbit;

import planet.Planet;
import com.privatro.baselib.soulView.view.PlanetView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>星座布局类</p> <p>对添加到布局中的星星进行排布</p>
 */
public final class OrbitLayout {
	/** 高亮色 */
	public static final float[] highlightColor = {0.886f, 0.725f, 0.188f, 1.0f};
	/** 暗淡颜色 */
	public static final float[] dimColor = {0.3f, 0.3f, 0.3f, 1.0f};
	/** 各轴旋转角度的正弦、余弦值 */
	public float sinX, cosX, sinY, cosY, sinZ, cosZ;
	/** 颜色插值的起始索引值 */
	public int rangeStart;
	/** 颜色插值的结束索引值 */
	public int rangeEnd;
	/** 最大深度值 */
	public float maxDepth = Float.MIN_VALUE;
	/** 最小深度值 */
	public float minDepth = Float.MAX_VALUE;
	/** 旋转 X角度 */
	public float rotationX;
	/** 旋转 Y角度 */
	public float rotationY;
	/** 观察距离 */
	public int perspective;
	/** 星座集合 */
	public List<Planet> planets;
	/** 颜色插值的起止颜色值 */
	public float[] fromColor, toColor;

	public OrbitLayout() {
		this.planets = new ArrayList<>();
		this.perspective = 3;
		this.fromColor = highlightColor;
		this.toColor = dimColor;
	}

	/**
	 * <p>根据行星索引值处理行星的颜色</p>
	 *
	 * @param world 行星引用
	 */
	public void applyColor(final Planet world) {
		// v is the planet's position in the index range; for example, with rangeStart 0, rangeEnd
		// 4 and index 2, v is 0.5, so the color is halfway between the two. An empty range gives v
		// = 1, which is exactly toColor.
		float v = rangeStart == rangeEnd ? 1f : (world.index - rangeStart) / (float) (rangeEnd - rangeStart);
		float v1 = 1f - v;
		float[] color = {1.0f, toColor[0]* v + fromColor[0] * v1, toColor[1] * v + fromColor[1] * v1,
				toColor[2] * v + fromColor[2] * v1};
		// The four values fill the last four slots of world.color, so it must hold at least four
		// floats.
		System.arraycopy(color, 0, world.color, world.color.length - color.length, color.length);
	}
	/**
	 * <p>根据旋转角度计算各轴的正弦、余弦值</p>
	 *
	 * @param rateX X轴角度
	 * @param rateY Y轴角度
	 */
	public void setRotation(float rateX, float rateY) {
		final double xm = rateX * (Math.PI / 180);
		sinX = (float) Math.sin(xm);
		cosX = (float) Math.cos(xm);
		final double ym = rateY * (Math.PI / 180);
		sinY = (float) Math.sin(ym);
		cosY = (float) Math.cos(ym);
		// The Z angle is fixed at zero, so sinZ is 0 and cosZ is 1, and the Z step in
		// transformPlanets leaves x and y unchanged.
		final double zm = 0 * (Math.PI / 180);
		sinZ = (float) Math.sin(zm);
		cosZ = (float) Math.cos(zm);
	}

	public void updateRotation() {
		// Angles of 0.1 degrees or less on both axes are ignored, which avoids rotating when there
		// is almost no movement.
		if (Math.abs(rotationX) > 0.1 || Math.abs(rotationY) > 0.1) {
			setRotation(rotationX, rotationY);
			transformPlanets();
		}
	}


	public void transformPlanets() {
		for (int i = 0, size = planets.size(); i < size; i++) {
			final Planet p = planets.get(i);
			float x = p.x;
			float y = p.y;
			float z = p.z;
			// The point is rotated about X first, then Y, then Z, and the result overwrites the
			// planet's coordinates.
			final float y1 = cosX * y - sinX * z;
			final float z1 = cosX * z + sinX * y;
			final float x2 = cosY * x + sinY * z1;
			final float z2 = cosY * z1 - sinY * x;
			final float x3 = cosZ * x2 - sinZ * y1;
			final float y3 = sinZ * x2 + cosZ * y1;
			x = x3; y = y3; z = z2;
			p.x = x;
			p.y = y;
			p.z = z;
			// 透视投影的缩放比例
			z += perspective * 2;
			float scale = perspective * 2 / z;
			p.projectedX = x;
			p.projectedY = y;
			p.scale = scale;
			if (p.view != null) {
				PlanetView view = (PlanetView)p.view;
				view.setScale(scale);
			}
			// maximum and minimum depth
			maxDepth = Math.max(maxDepth, z);
			minDepth = Math.min(minDepth, z);
			// try to adjust the depth
			float dz = 1 - (z - minDepth)/(maxDepth - minDepth);
			p.color[0] = dz;
		}
		// Sorting by ascending scale puts the farthest planets first and the nearest last.
		Collections.sort(planets, new DepthComparator());
	}

	/**
	 * Orders planets by their projected scale, which rises as depth falls.
	 */
	public final static class DepthComparator implements Comparator {
		@Override
		public final int compare(final Object a, final Object b) {
			return Float.compare(((Planet)a).scale, ((Planet)b).scale);
		}
	}
}
