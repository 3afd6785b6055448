// Stand-in for the simulation engine's experiment host interface, written from the model's callers.
package com.anylogic.engine.gui;

import com.anylogic.engine.presentation.ViewArea;

public interface IExperimentHost {
	void launch();
	void setZoomAndPanningEnabled(boolean enabled);
	void setDeveloperPanelEnabled(boolean enabled);
	void setDeveloperPanelVisibleOnStart(boolean visible);
	void navigateTo(ViewArea viewArea);
}
