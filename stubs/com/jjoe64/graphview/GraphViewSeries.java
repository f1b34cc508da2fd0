/*
 * Part of the small GraphView 3 replacement (see GraphView): a list of points and the style
 * its line is drawn with.
 */
package com.jjoe64.graphview;

import android.graphics.Color;

import com.jjoe64.graphview.GraphView.GraphViewData;

public class GraphViewSeries {

	/** Line colour and thickness of a series. */
	public static class GraphViewSeriesStyle {
		public int color = Color.rgb(0, 119, 204);
		public int thickness = 3;
	}

	private final GraphViewSeriesStyle style;
	private final GraphViewData[] values;

	public GraphViewSeries(String description, GraphViewSeriesStyle style, GraphViewData[] values) {
		this.style = style;
		this.values = values;
	}

	public GraphViewSeriesStyle getStyle() {
		return style;
	}

	public GraphViewData[] getValues() {
		return values;
	}
}
