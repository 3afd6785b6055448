// Stand-in for the simulation engine's bar chart, written from the model's callers: keeps its items and
// titles; updateData has each item take its current value.
package com.anylogic.engine.analysis;

import com.anylogic.engine.Presentable;
import java.awt.Color;
import java.util.List;

public class BarChart extends Chart {
	private final List<DataItem> items;

	public BarChart(Presentable owner, boolean ispublic, double x, double y, double width, double height,
			Color backgroundColor, Color borderColor, double chartX, double chartY, double chartWidth, double chartHeight,
			Color chartBackgroundColor, Color chartBorderColor, Color textColor, double legendSize, int legendPosition,
			int direction, int scaleType, double min, double max, double relativeBarWidth, int grid,
			Color gridColor, Color gridTextColor, List<DataItem> items, List<String> titles, List<Color> colors) {
		// Keeps only position, items and titles, dropping the sizes, colours and scale AnyLogic
		// draws with.
		super(x, y, titles);
		this.items = items;
	}

	public List<DataItem> getItems() {
		return items;
	}

	@Override
	public void updateData() {
		for (DataItem i : items) i.update();
	}
}
