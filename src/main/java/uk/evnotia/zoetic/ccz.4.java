package uk.evnotia.zoetic;
import android.graphics.Rect;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.example.bitmapfunctions;

import com.AB.ABExtDrawing.ABExtDrawing;

/**
 * Static helpers that draw a bitmap under the selection's transform and map points through the
 * same transform. They read sizes and offsets from the state held in starter.
 */
public class ccz {
	private static ccz mostCurrent = new ccz();
	
	public starter _starter = null;
	public cc _cc = null;
	
	// Renders the bitmap into a square image of the selection's output size
	public static CanvasWrapper.BitmapWrapper renderScaledBitmap(BA ba, CanvasWrapper.BitmapWrapper bw, 
			bitmapfunctions._pointf pivotPoint, bitmapfunctions._pointf endScale, float endRot, bitmapfunctions._pointf endOffset, bitmapfunctions._pointf positionOffsets, float renderTolerance) throws Exception {
		
		ABExtDrawing.ABMatrix matrix1 = new ABExtDrawing.ABMatrix();
		CanvasWrapper cw = new CanvasWrapper();
		ABExtDrawing.ABPaint paint1 = new ABExtDrawing.ABPaint();
		ABExtDrawing ab1 = new ABExtDrawing();
		ImageViewWrapper iw1 = new ImageViewWrapper();
		bitmapfunctions._pointf crop = new bitmapfunctions._pointf();
		CanvasWrapper.RectWrapper rect1 = new CanvasWrapper.RectWrapper();
		
		float renderFactor = 1f;
		
		// Find the rectangle that includes all of the handles
		crop.x = starter.selectionRect.right - starter.selectionRect.left;
		crop.y = starter.selectionRect.bottom - starter.selectionRect.top;
		
		// Find the optimum size for the temp ImageView
		renderFactor = (float)((double)starter.touchDownX / Common.Max(crop.x, crop.y));	
		
		// The output is a square of side starter.touchDownX, and renderFactor fits the larger
		// selection side to it. A side of 1000 and a 400 x 250 selection give a factor of 2.5.
		iw1.Initialize(ba, "");
		iw1.setWidth(starter.touchDownX);
		iw1.setHeight(starter.touchDownX);
		
		cw.Initialize(iw1.getObject());
		cw.setAntiAlias(true);
		
		// Fill with background colour
		rect1.Initialize(0, 0, iw1.getWidth(), iw1.getHeight());
		// Only entries 1 to 3 are used, as red, green and blue, so this fill is always opaque.
		int[] colourArray1 = cc.getARGB(ba, starter.projectStatus.backgroundColour);
		int color1 = Colors.ARGB(255, colourArray1[1], colourArray1[2], colourArray1[3]);
		cw.DrawRect(rect1.getObject(), color1, true, 1f);

		// The matrix is attached to the canvas first, so the translate, rotate and scale calls
		// below build it up in that order. Swapping them changes the result.
		matrix1.Initialize();
		ab1.SetMatrix(cw, matrix1);
		
		// Translate: scaled offset relative to the image size, minus pivot, selection origin and fixed offsets
		ab1.translate(cw,
			(float)((double)(endOffset.x * renderFactor * starter.touchDownX) / (double)bw.getWidth() - (double)pivotPoint.x - (double)(starter.selectionRect.left * renderFactor) - (double)positionOffsets.x),
			(float)((double)(endOffset.y * renderFactor * starter.touchDownX) / (double)bw.getHeight() - (double)pivotPoint.y - (double)(starter.selectionRect.bottom * renderFactor) - (double)positionOffsets.y));
		
		// Rotate
		ab1.rotate2(cw, -endRot, pivotPoint.x, pivotPoint.y);
		
		// Scale
		ab1.scale2(cw, endScale.x * renderFactor, endScale.y * renderFactor, pivotPoint.x, pivotPoint.y);

		paint1.Initialize();
		ab1.drawBitmap4(cw,  bw.getObject(), matrix1, paint1);
		
		return cw.getBitmap();
	}
	
	// Renders to a bitmap sized to the target crop, interpolating the transform by startOffsetFactor
	public static CanvasWrapper.BitmapWrapper renderCroppedBitmap(BA ba, CanvasWrapper.BitmapWrapper bw, 
			bitmapfunctions._pointf pivotPoint, bitmapfunctions._pointf endScale, float endRot, bitmapfunctions._pointf endOffset, bitmapfunctions._pointf positionOffsets,
			float startRot, bitmapfunctions._point startOffset, float startOffsetFactor, float startImageZoom, float renderTolerance,
			float endImageZoom, CanvasWrapper.BitmapWrapper backgroundImage) throws Exception {
					
		ABExtDrawing ab1 = new ABExtDrawing();
		ABExtDrawing.ABPaint paint1 = new ABExtDrawing.ABPaint();
		ABExtDrawing.ABMatrix matrix1 = new ABExtDrawing.ABMatrix();
		CanvasWrapper cw = new CanvasWrapper();
		ImageViewWrapper iw1 = new ImageViewWrapper();
		bitmapfunctions._pointf crop = new bitmapfunctions._pointf();
		CanvasWrapper.RectWrapper rect1 = new CanvasWrapper.RectWrapper();
		bitmapfunctions._pointf targetScale = new bitmapfunctions._pointf();
	    bitmapfunctions._pointf startZoomOffset = new bitmapfunctions._pointf();
	    float targetRot = 0f;
	    
		// Interpolate scale, offset and rotation by startOffsetFactor
		float inverseFactor = 1f - startOffsetFactor;
		// A factor of 0 gives endImageZoom, positionOffsets and startRot, and a factor of 1 gives
		// endScale, endOffset and endRot. With 0.25, endImageZoom 2 and endScale.x 1,
		// targetScale.x is 1.75.
		float baseScale = endImageZoom * inverseFactor;
		targetScale.x = baseScale + endScale.x * startOffsetFactor;
		targetScale.y = baseScale + endScale.y * startOffsetFactor;
		startZoomOffset.x = positionOffsets.x * inverseFactor + endOffset.x * startOffsetFactor;
		startZoomOffset.y = positionOffsets.y * inverseFactor + endOffset.y * startOffsetFactor;
		targetRot = startRot * inverseFactor + endRot * startOffsetFactor;
		
		float renderFactor = 1f;
					
		// Size of the target crop
		crop.x = starter.projectStatus.targetCrop.getRight() - starter.projectStatus.targetCrop.getLeft();
		crop.y = starter.projectStatus.targetCrop.getBottom() - starter.projectStatus.targetCrop.getTop();
		
		// Find the optimum size for the temp ImageView
		renderFactor = (float)(starter.projectStatus.maxOutputDimension / Common.Max(crop.x, crop.y));	
		
		// Increment frame zoom counter if required
		if (renderFactor < 1f) {
			// Counts every call whose crop is larger than maxOutputDimension, which means the
			// frame is being scaled down. The counter is never reset here.
			starter.frameLimit++;
		}
		
		iw1.Initialize(ba, "");

		// The larger side comes out at maxOutputDimension. A 1600 x 900 crop with a maximum of 800
		// gives 800 x 450.
		iw1.setWidth((int)Common.Round(crop.x * renderFactor));
		iw1.setHeight((int)Common.Round(crop.y * renderFactor));

		cw.Initialize(iw1.getObject());
		cw.setAntiAlias(true);
		
		// Fill with background image or colour
		rect1.Initialize(0, 0, iw1.getWidth(), iw1.getHeight());
		// A null source rectangle stretches the whole background image over the output.
		if (backgroundImage != null && backgroundImage.IsInitialized()) {
			cw.DrawBitmap(backgroundImage.getObject(), (Rect) Common.Null, rect1.getObject());
		} else {
			int[] colourArray1 = cc.getARGB(ba, starter.projectStatus.backgroundColour);
			// startImageZoom serves as the fill opacity here, so it is expected in 0 to 1. A value
			// of 0.5 gives alpha 127.
			cw.DrawRect(rect1.getObject(), Colors.ARGB((int)((double)startImageZoom * 255.0), colourArray1[1], colourArray1[2], colourArray1[3]), true, 1f);

		}
		
		matrix1.Initialize();
		ab1.SetMatrix(cw, matrix1);
				
		// Translate: scaled offset relative to the image size, minus pivot and crop origin
		ab1.translate(cw,  
			(float)((double)(startZoomOffset.x * renderFactor * startOffset.x) / (double)bw.getWidth() - 
			(double)pivotPoint.x - 
			(double)(starter.projectStatus.targetCrop.getLeft() * renderFactor)),
			(float)((double)(startZoomOffset.y * renderFactor * startOffset.y) / (double)bw.getHeight() - 
			(double)pivotPoint.y - 
			(double)(starter.projectStatus.targetCrop.getTop() * renderFactor)));
		
		// Rotate
		ab1.rotate2(cw, -targetRot, pivotPoint.x, pivotPoint.y);
				
		// Scale
		ab1.scale2(cw, targetScale.x * renderFactor, targetScale.y * renderFactor, pivotPoint.x, pivotPoint.y);

		paint1.Initialize();
		// renderTolerance is the drawing opacity, from 0 to 1. A value of 1 draws the bitmap fully
		// opaque.
		paint1.SetAlpha((int)((double)renderTolerance * 255.0));
		ab1.drawBitmap4(cw,  bw.getObject(), matrix1, paint1);
		
		return cw.getBitmap();
	}
	
	// Transforms the points in place by rotation, scale and offsets around the pivot point
	public static String transformPoints(BA ba, bitmapfunctions._pointf[] points, bitmapfunctions._pointf pivotPoint, bitmapfunctions._pointf selectionScaleFactors, float selectionRot, bitmapfunctions._pointf selectionOffset, bitmapfunctions._pointf fixedOffset, float zoom) throws Exception {
		
		double sin1 = 0;
		double cos1 = 0;;
		// The working points are reused for every element. Each result is computed into them
		// before points[i] is overwritten, so updating in place never reads half-written values.
		bitmapfunctions._pointf temp = new bitmapfunctions._pointf();
		bitmapfunctions._pointf cumTransPoint = new bitmapfunctions._pointf();
		int np = 0;
		int i = 0;
		
		// Set up
		temp.Initialize();
		cumTransPoint.Initialize();
		
		// Setup rotation values (degrees to radians)
		sin1 = Common.Sin(-(float)((double)selectionRot / 57.2958));
		cos1 = Common.Cos(-(float)((double)selectionRot / 57.2958));
		// An empty array gives -1, so the loop does nothing.
		np = points.length - 1;
		
		// Perform translation on all points relative to pivot point
		for (i = 0; i <= np; i++) {
			
			// Establish relative position of point
			temp.x = (points[i].x - pivotPoint.x) * zoom;
			temp.y = (points[i].y - pivotPoint.y) * zoom;
			// Perform rotation
			cumTransPoint.x = (float)((double)(temp.x * cos1 - temp.y * sin1) * selectionScaleFactors.x);
			// Rotation is about the pivot, then each axis is scaled separately. The pivot is not
			// added back, so results are measured from it, shifted by the offsets below.
			cumTransPoint.y = (float)((double)(temp.y * cos1 + temp.x * sin1) * selectionScaleFactors.y);
			
			// Convert from canvas-relative coords to selection-relative coords
			points[i].x = (cumTransPoint.x + (selectionOffset.x * zoom)) - (starter.selectionRect.left * zoom) - fixedOffset.x;
			// The vertical origin is the selection's bottom edge, as in renderScaledBitmap.
			points[i].y = (cumTransPoint.y + (selectionOffset.y * zoom)) - (starter.selectionRect.bottom * zoom) - fixedOffset.y;
			
		}
		
		// Always returns an empty string; the result is in the points array.
		return "";
	}
	
	// Transforms the points in place like transformPoints, with an extra image zoom on the scale
	public static String transformPointsScaled(BA ba, bitmapfunctions._pointf[] points, bitmapfunctions._pointf pivotPoint, bitmapfunctions._pointf selectionScaleFactors, float selectionRot, bitmapfunctions._pointf selectionOffset, bitmapfunctions._pointf fixedOffset, float zoom, float imgZoom) throws Exception {
		
		double sin1 = 0;
		double cos1 = 0;;
		bitmapfunctions._pointf temp = new bitmapfunctions._pointf();
		bitmapfunctions._pointf cumTransPoint = new bitmapfunctions._pointf();
		int np = 0;
		int i = 0;
		
		// Set up
		temp.Initialize();
		cumTransPoint.Initialize();
		
		// Setup rotation values (degrees to radians)
		sin1 = Common.Sin(-(float)((double)selectionRot / 57.2958));
		cos1 = Common.Cos(-(float)((double)selectionRot / 57.2958));
		np = points.length - 1;
		
		// Perform translation on all points relative to pivot point
		for (i = 0; i <= np; i++) {
			
			// Establish relative position of point
			temp.x = (points[i].x - pivotPoint.x) * zoom;
			temp.y = (points[i].y - pivotPoint.y) * zoom;
			// Perform rotation
			cumTransPoint.x = (float)((double)(temp.x * cos1 - temp.y * sin1) * (double)(selectionScaleFactors.x * imgZoom));
			// imgZoom multiplies only the scale, not the offsets. With imgZoom 1 this matches
			// transformPoints.
			cumTransPoint.y = (float)((double)(temp.y * cos1 + temp.x * sin1) * (double)(selectionScaleFactors.y * imgZoom));
			
			// Convert from canvas-relative coords to selection-relative coords
			points[i].x = (cumTransPoint.x + (selectionOffset.x * zoom)) - (starter.selectionRect.left * zoom) - fixedOffset.x;
			points[i].y = (cumTransPoint.y + (selectionOffset.y * zoom)) - (starter.selectionRect.bottom * zoom) - fixedOffset.y;
			
		}
		
		return "";
	}
	

}
