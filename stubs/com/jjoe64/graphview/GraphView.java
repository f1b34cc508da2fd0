/*
 * Small replacement for GraphView 3's GraphView, whose API no registry serves (only 4.x, another
 * API, is published). It keeps the members the app calls: a View that draws its series scaled to
 * its size, with a title, horizontal labels, and the colours and text size of its style.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class GraphView extends View {

	/** One point of a series. */
	public static class GraphViewData {
		public final double valueX;
		public final double valueY;

		public GraphViewData(double valueX, double valueY) {
			this.valueX = valueX;
			this.valueY = valueY;
		}
	}

	private final String title;
	private final GraphViewStyle style = new GraphViewStyle();
	private final List<GraphViewSeries> series = new ArrayList<GraphViewSeries>();
	private String[] horizontalLabels = new String[0];
	protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphView(Context context, String title) {
		super(context);
		this.title = title;
		setMinimumHeight(300);
	}

	public GraphViewStyle getGraphViewStyle() {
		return style;
	}

	public void setHorizontalLabels(String[] labels) {
		horizontalLabels = labels;
		invalidate();
	}

	public void addSeries(GraphViewSeries s) {
		series.add(s);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float text = style.getTextSize();
		float left = text * 2, top = text * 2, bottom = getHeight() - text * 2;
		float width = getWidth() - left - text, height = bottom - top;
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = 0, maxY = 0;
		for (GraphViewSeries s : series) {
			for (GraphViewData d : s.getValues()) {
				minX = Math.min(minX, d.valueX);
				maxX = Math.max(maxX, d.valueX);
				minY = Math.min(minY, d.valueY);
				maxY = Math.max(maxY, d.valueY);
			}
		}
		paint.setTextSize(text);
		paint.setColor(style.getVerticalLabelsColor());
		canvas.drawText(title, left, text, paint);
		canvas.drawText(String.valueOf((int) maxY), 0, top, paint);
		canvas.drawText(String.valueOf((int) minY), 0, bottom, paint);
		paint.setColor(style.getHorizontalLabelsColor());
		for (int i = 0; i < horizontalLabels.length; i++) {
			if (horizontalLabels[i] != null) {
				canvas.drawText(horizontalLabels[i], left + width * i / horizontalLabels.length, getHeight() - text / 2, paint);
			}
		}
		double rangeX = maxX > minX ? maxX - minX : 1, rangeY = maxY > minY ? maxY - minY : 1;
		for (GraphViewSeries s : series) {
			drawSeries(canvas, s, left, bottom, width / rangeX, height / rangeY, minX, minY);
		}
	}

	/** Draws one series; a point (x, y) goes to (left + (x - minX) * scaleX, bottom - (y - minY) * scaleY). */
	protected abstract void drawSeries(Canvas canvas, GraphViewSeries s, float left, float bottom, double scaleX, double scaleY, double minX, double minY);
}
