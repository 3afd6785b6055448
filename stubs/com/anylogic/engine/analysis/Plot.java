// Stand-in for the simulation engine's time plot, written from the model's callers: keeps its data sets
// and titles; the data sets are live, so updateData has nothing more to do.
package com.anylogic.engine.analysis;

import com.anylogic.engine.Presentable;
import java.awt.Color;
import java.util.List;

public class Plot extends Chart2DPlot {
	private final List<DataSet> dataSets;

	public Plot(Presentable owner, boolean ispublic, double x, double y, double width, double height,
			Color backgroundColor, Color borderColor, double chartX, double chartY, double chartWidth, double chartHeight,
			Color chartBackgroundColor, Color chartBorderColor, Color textColor, double legendSize, int legendPosition,
			int xScaleType, double xMin, double xMax, int yScaleType, double yMin, double yMax, int xGrid, int yGrid,
			Color xGridColor, Color yGridColor, List<DataSet> dataSets, List<String> titles, List<Appearance> appearances) {
		// Keeps position, data sets and titles only; AnyLogic also draws with scales, grids and
		// appearances.
		super(x, y, titles);
		this.dataSets = dataSets;
	}

	public List<DataSet> getDataSets() {
		return dataSets;
	}
}
