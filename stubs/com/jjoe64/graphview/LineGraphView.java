/*
 * Part of the small GraphView 3 replacement (see GraphView): draws each series as a line through
 * its points, in the order given.
 */
package com.jjoe64.graphview;

import android.content.Context;
import android.graphics.Canvas;

import com.jjoe64.graphview.GraphView.GraphViewData;

public class LineGraphView extends GraphView {

	public LineGraphView(Context context, String title) {
		super(context, title);
	}

	@Override
	protected void drawSeries(Canvas canvas, GraphViewSeries s, float left, float bottom, double scaleX, double scaleY, double minX, double minY) {
		paint.setColor(s.getStyle().color);
		paint.setStrokeWidth(s.getStyle().thickness);
		GraphViewData[] values = s.getValues();
		for (int i = 1; i < values.length; i++) {
			canvas.drawLine((float) (left + (values[i - 1].valueX - minX) * scaleX), (float) (bottom - (values[i - 1].valueY - minY) * scaleY),
					(float) (left + (values[i].valueX - minX) * scaleX), (float) (bottom - (values[i].valueY - minY) * scaleY), paint);
		}
	}
}
