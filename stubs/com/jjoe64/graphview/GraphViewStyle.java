/*
 * Part of the small GraphView 3 replacement (see GraphView): the colours and text size a graph is
 * drawn with.
 */
package com.jjoe64.graphview;

import android.graphics.Color;

public class GraphViewStyle {
	private int horizontalLabelsColor = Color.WHITE;
	private int verticalLabelsColor = Color.WHITE;
	private float textSize = 30;

	public int getHorizontalLabelsColor() {
		return horizontalLabelsColor;
	}

	public void setHorizontalLabelsColor(int color) {
		horizontalLabelsColor = color;
	}

	public int getVerticalLabelsColor() {
		return verticalLabelsColor;
	}

	public void setVerticalLabelsColor(int color) {
		verticalLabelsColor = color;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float size) {
		textSize = size;
	}
}
