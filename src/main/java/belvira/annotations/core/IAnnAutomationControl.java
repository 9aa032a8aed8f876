/*
 * Specifies what an automation needs from the control it runs on. The control attaches a container
 * with automationAttach and drops it with automationDetach, and it asks for a rectangle to be
 * redrawn through automationInvalidate. It exposes its size, offset, dpi, resolution, transform
 * and image. Listeners are added and removed in matching pairs for enabled, focus, size, pointer,
 * transform and use-dpi changes, and the rendering engine can be read and replaced.
 */
package belvira.annotations.core;

import belvira.LeadMatrix;
import belvira.LeadPointD;
import belvira.LeadRectD;
import belvira.LeadSizeD;
import belvira.RasterImage;

/**
 * The control (for example an image viewer) that an automation draws on and takes pointer input
 * from: its container, size, resolution and view transform, its rendering engine and its events.
 */
public interface IAnnAutomationControl
{
	void addAutomationEnabledChangedListener(AnnEventListener listener);

	void addAutomationGotFocusListener(AnnEventListener listener);

	void addAutomationLostFocusListener(AnnEventListener listener);

	void addAutomationSizeChangedListener(AnnEventListener listener);

	/**
	 * The only listener here that takes AnnPointerListener rather than AnnEventListener.
	 */
	void addAutomationTouchListener(AnnPointerListener listener);

	void addAutomationTransformChangedListener(AnnEventListener listener);

	void addAutomationUseDpiChangedListener(AnnEventListener listener);

	/**
	 * Pairs with automationDetach; getAutomationContainer gives access to the container.
	 */
	void automationAttach(AnnContainer container);

	void automationDetach();

	void automationInvalidate(LeadRectD rc);

	AnnContainer getAutomationContainer();

	double getAutomationDpiX();

	double getAutomationDpiY();

	boolean getAutomationEnabled();

	LeadPointD getAutomationOffset();

	LeadSizeD getAutomationSize();

	LeadMatrix getAutomationTransform();

	boolean getAutomationUseDpi();

	double getAutomationXResolution();

	double getAutomationYResolution();

	RasterImage getImage();

	AnnRenderingEngine getRenderingEngine();

	void removeAutomationEnabledChangedListener(AnnEventListener listener);

	void removeAutomationGotFocusListener(AnnEventListener listener);

	void removeAutomationLostFocusListener(AnnEventListener listener);

	void removeAutomationSizeChangedListener(AnnEventListener listener);

	void removeAutomationTouchListener(AnnPointerListener listener);

	void removeAutomationTransformChangedListener(AnnEventListener listener);

	void removeAutomationUseDpiChangedListener(AnnEventListener listener);

	void setRenderingEngine(AnnRenderingEngine value);
}
