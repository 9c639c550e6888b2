/*
 * Draws line-art button icons, blurred coloured circles and translucent panels onto an Android
 * Canvas for a grid of controls. The constructor stores the grid cell size in static fields and
 * builds the Paint objects. Each draw method then sizes its shape as fractions of splitWidth
 * around the centre of the RectF it is given. Four upper-row methods take an int code: 0 draws a
 * segmented two-glyph figure shifted along x by sideBtnShift, and any other value draws an
 * unshifted line shape. Lower-row methods shift along y by containerShift, and the size fields
 * must be set by a constructor call before any drawing.
 */
package com.torrozo.gotechnofree;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Holds no per-button state beyond its Paints, so one instance can draw every button; callers pass
 * the target rectangle and a mode code on each call.
 */
public class ControlButton {
	
	/**
	 * Fixed pixel offset that does not scale with splitWidth: it spaces the two slashes in
	 * drawThirdLowerButton 20 px apart and insets the start edge of each translucent panel.
	 */
	private static final int MARGIN = 10;
	/**
	 * Red fill blurred with radius 10, used only by drawRecordSymbol; the blur softens the circle
	 * edge both inside and outside its radius.
	 */
	private final Paint recOuther;
	/**
	 * Blue-grey blurred fill, used only by drawPlaybackSymbol, built the same way as recOuther.
	 */
	private final Paint playbackOuther;
	
	/**
	 * Semi-opaque black fill used only by drawRectOntopOfController.
	 */
	private final Paint filledRectAlpha;
	/**
	 * White 2 px outline shared by every line icon except drawFirstButton, which strokes with the
	 * Paint its caller passes in.
	 */
	private final Paint paintStrokeThick;
	/**
	 * Static, so all instances share it and the most recent constructor call sets it for every
	 * one; it is the width of one grid cell in pixels, and every icon dimension is a fraction of
	 * it.
	 */
	private static int splitWidth;
	/**
	 * Height of one grid cell; only drawRectOntopOfController reads it, so icon shapes scale with
	 * width alone.
	 */
	private static int splitHeight;
	/**
	 * Pixels trimmed from segment ends so neighbouring segments do not touch; the upper and lower
	 * verticals stop at centerY minus 2 and centerY plus 2, leaving a 4 px gap at the middle.
	 */
	private static final int DIGIT_GAP = 2;
	/**
	 * Divides splitWidth to give the outer x offset of each glyph. This is float division, so with
	 * splitWidth 60 it yields about 26.09, while the inner offset splitWidth/8 is int division and
	 * yields 7.
	 */
	private static final float WIDTH_OF_DIGITS = 2.3f;
	
	/**
	 * Both arguments are grid cell sizes in pixels, and the constructor must run before any draw
	 * call because every method reads them.
	 */
	public ControlButton(int splitWidth, int splitHeight) {
		// Assigned through the class name because the field is static; a second instance built
		// with other sizes rescales icons drawn through the first.
		ControlButton.splitWidth = splitWidth;
		ControlButton.splitHeight = splitHeight;
		
		paintStrokeThick = new Paint();
		paintStrokeThick.setColor(Color.rgb(255, 255, 255));
		paintStrokeThick.setStrokeMiter(5.0f);
		paintStrokeThick.setStrokeWidth(2f);
		paintStrokeThick.setStyle(Paint.Style.STROKE);
		
		recOuther = new Paint();
		recOuther.setColor(Color.rgb(255, 0, 0));
		recOuther.setStyle(Paint.Style.FILL);
		recOuther.setStrokeWidth(5.0f);
		recOuther.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
		
		filledRectAlpha = new Paint();
		// Alpha 192 of 255 leaves the black about 75 percent opaque, so content under the panels
		// stays faintly visible.
		filledRectAlpha.setColor(Color.argb(192, 0, 0, 0)); // Set transparency (alpha)
		filledRectAlpha.setStyle(Paint.Style.FILL); 

	    // paint for playback circle
		playbackOuther = new Paint();
		// Only the colour differs from recOuther; the style, stroke width and blur settings are
		// the same.
		playbackOuther.setColor(Color.rgb(74, 152, 174));
		playbackOuther.setStyle(Paint.Style.FILL);
		playbackOuther.setStrokeWidth(5.0f);
		playbackOuther.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.NORMAL));
	}
	
	/**
	 * Strokes a closed triangle whose vertical side is at centerX minus splitWidth/3 and whose
	 * apex points right at centerX plus splitWidth/2. With splitWidth 60, centre (100, 50) and
	 * shift 0, the side runs from (80, 26) to (80, 74) and the apex is at (130, 50). splitWidth/3
	 * is int division, but splitWidth/2.5 is double division, which is why the y values are cast
	 * to float.
	 */
	public void drawFirstButton(Canvas c, RectF firstButtonRect, Paint paintStrokePlay, int sideBtnShift) {
		
	
		// over line
		c.drawLine(sideBtnShift + (firstButtonRect.centerX() - splitWidth/3), (float) (firstButtonRect.centerY() - splitWidth/2.5),
				sideBtnShift + (firstButtonRect.centerX() + splitWidth/2), firstButtonRect.centerY(), paintStrokePlay);
		// lower
		// line
		c.drawLine(sideBtnShift + (firstButtonRect.centerX() - splitWidth/3), (float) (firstButtonRect.centerY() + splitWidth/2.5),
				sideBtnShift + (firstButtonRect.centerX() + splitWidth/2), firstButtonRect.centerY(), paintStrokePlay);
		// left
		// line
		c.drawLine(sideBtnShift + (firstButtonRect.centerX() - splitWidth/3), (float) (firstButtonRect.centerY() - splitWidth/2.5),
				sideBtnShift + (firstButtonRect.centerX() - splitWidth/3), (float) (firstButtonRect.centerY() + splitWidth/2.5), paintStrokePlay);

	}
	
	/**
	 * The diagonal runs from the top-right to the bottom-left corner of a splitWidth square around
	 * the centre. rewCode then adds a closed triangle at one end of it: with splitWidth 60 and
	 * code 0, the triangle is (cx-30, cy-30), (cx, cy-30), (cx-30, cy).
	 */
	public void drawSecondButton(Canvas c, RectF SecondButtonRect, int rewCode, int sideBtnShift) {

		// diagonal
		// line
		c.drawLine(sideBtnShift + (SecondButtonRect.centerX() + splitWidth/2), SecondButtonRect.centerY() - splitWidth/2,
				sideBtnShift + (SecondButtonRect.centerX() - splitWidth/2), SecondButtonRect.centerY() + splitWidth/2, paintStrokeThick);
		// Only 0 draws the top-left corner, and any other value draws the bottom-right corner.
		// Both branches share the diagonal drawn above and add sideBtnShift to x as it does.
		if (rewCode == 0) {
			// top
			// line
			c.drawLine(sideBtnShift + (SecondButtonRect.centerX() - splitWidth/2), SecondButtonRect.centerY() - splitWidth/2, sideBtnShift
					+ SecondButtonRect.centerX(), SecondButtonRect.centerY() - splitWidth/2, paintStrokeThick);
			// left
			// line
			c.drawLine(sideBtnShift + (SecondButtonRect.centerX() - splitWidth/2), SecondButtonRect.centerY() - splitWidth/2,
					sideBtnShift + (SecondButtonRect.centerX() - splitWidth/2), SecondButtonRect.centerY(), paintStrokeThick);
			// diagonal
			// line
			c.drawLine(sideBtnShift + (SecondButtonRect.centerX() - splitWidth/2), SecondButtonRect.centerY(), sideBtnShift
					+ SecondButtonRect.centerX(), SecondButtonRect.centerY() - splitWidth/2, paintStrokeThick);
		} else {
			// bottom
			// line
			c.drawLine(sideBtnShift + (SecondButtonRect.centerX() + splitWidth/2), SecondButtonRect.centerY() + splitWidth/2, sideBtnShift
					+ SecondButtonRect.centerX(), SecondButtonRect.centerY() + splitWidth/2, paintStrokeThick);
			// right
			// line
			c.drawLine(sideBtnShift + (SecondButtonRect.centerX() + splitWidth/2), SecondButtonRect.centerY() + splitWidth/2, sideBtnShift
					+ (SecondButtonRect.centerX() + splitWidth/2), SecondButtonRect.centerY(), paintStrokeThick);
			// diagonal
			// line
			c.drawLine(sideBtnShift + (SecondButtonRect.centerX() + splitWidth/2), SecondButtonRect.centerY(), sideBtnShift
					+ SecondButtonRect.centerX(), SecondButtonRect.centerY() + splitWidth/2, paintStrokeThick);
		}
		
	}
	
	/**
	 * Code 0 draws two glyphs from short segments: the left glyph has top, upper-right, middle and
	 * lower-left segments, and the right glyph is two verticals at centerX plus splitWidth/8. Any
	 * other code draws a four-line outline along the bottom and left half of the cell.
	 */
	public void drawThirdButton(Canvas c, RectF ThirdButtonRect, int recordCode, int sideBtnShift) {

		// The left glyph spans from centerX minus splitWidth/2.3 to centerX minus splitWidth/8,
		// and rows sit at centerY minus splitWidth/3, centerY and centerY plus splitWidth/3. With
		// splitWidth 60 and centre (100, 50), the top segment runs from about 75.9 to 91 at y 30.
		if (recordCode == 0) {
			// Top and Left lines
			c.drawLine(sideBtnShift + (ThirdButtonRect.centerX() - splitWidth/WIDTH_OF_DIGITS + DIGIT_GAP), ThirdButtonRect.centerY() - splitWidth/3,
					sideBtnShift + (ThirdButtonRect.centerX() - splitWidth/8 - DIGIT_GAP), ThirdButtonRect.centerY() - splitWidth/3, paintStrokeThick);
			// The vertical sits exactly at the inner edge, while the horizontal segments stop
			// DIGIT_GAP short of it, so the strokes meet only near the corner.
			c.drawLine(sideBtnShift + (ThirdButtonRect.centerX() - splitWidth/8), ThirdButtonRect.centerY() - splitWidth/3 + DIGIT_GAP, sideBtnShift
					+ (ThirdButtonRect.centerX() - splitWidth/8), ThirdButtonRect.centerY() - DIGIT_GAP, paintStrokeThick);
			// Middle upper line
			c.drawLine(sideBtnShift + (ThirdButtonRect.centerX() - splitWidth/8 - DIGIT_GAP), ThirdButtonRect.centerY(),
					sideBtnShift + (ThirdButtonRect.centerX() - splitWidth/WIDTH_OF_DIGITS + DIGIT_GAP), ThirdButtonRect.centerY(), paintStrokeThick);
			// Bottom left line
			c.drawLine(sideBtnShift + (ThirdButtonRect.centerX() - splitWidth/WIDTH_OF_DIGITS), ThirdButtonRect.centerY() + DIGIT_GAP, sideBtnShift
						+ (ThirdButtonRect.centerX() - splitWidth/WIDTH_OF_DIGITS), ThirdButtonRect.centerY() + splitWidth/3 - DIGIT_GAP, paintStrokeThick);
			// Top right line
			c.drawLine(sideBtnShift + (ThirdButtonRect.centerX() + splitWidth/8), ThirdButtonRect.centerY() - splitWidth/3 + DIGIT_GAP, sideBtnShift
					+ (ThirdButtonRect.centerX() + splitWidth/8), ThirdButtonRect.centerY() - DIGIT_GAP, paintStrokeThick);
			// Bottom right line
			c.drawLine(sideBtnShift + (ThirdButtonRect.centerX() + splitWidth/8), ThirdButtonRect.centerY() + DIGIT_GAP, sideBtnShift
						+ (ThirdButtonRect.centerX() + splitWidth/8), ThirdButtonRect.centerY() + splitWidth/3 - DIGIT_GAP, paintStrokeThick);
		} else {

			// left
			// line
			c.drawLine(ThirdButtonRect.centerX() - splitWidth/2, ThirdButtonRect.centerY() + splitWidth/4,
					ThirdButtonRect.centerX() - splitWidth/4, ThirdButtonRect.centerY() + splitWidth/4, paintStrokeThick);
			// vertical
			// line
			c.drawLine(ThirdButtonRect.centerX() - splitWidth/4, ThirdButtonRect.centerY() + splitWidth/4, ThirdButtonRect.centerX()
					- splitWidth/4, ThirdButtonRect.centerY() - splitWidth/4, paintStrokeThick);
			// diagonal
			// line
			c.drawLine(ThirdButtonRect.centerX() - splitWidth/4, ThirdButtonRect.centerY() - splitWidth/4, ThirdButtonRect.centerX()
					+ splitWidth/4, ThirdButtonRect.centerY() + splitWidth/4, paintStrokeThick);
			// right
			// line
			c.drawLine(ThirdButtonRect.centerX() + splitWidth/4, ThirdButtonRect.centerY() + splitWidth/4, ThirdButtonRect.centerX()
					+ splitWidth/2, ThirdButtonRect.centerY() + splitWidth/4, paintStrokeThick);
		}
	}
	
	/**
	 * Code 0 uses the same left glyph as drawThirdButton. The right glyph mirrors it about centerX
	 * and adds a bottom segment, giving top, upper-right, middle, lower-left and bottom. Any other
	 * code draws a flat line that rises to a raised square spanning splitWidth/2 and drops back.
	 */
	public void drawFourthButton(Canvas c, RectF fourthButtonRect, int playCode, int sideBtnShift) {
		
		// Right-glyph horizontals run from centerX plus splitWidth/8 plus DIGIT_GAP to centerX
		// plus splitWidth/2.3 minus DIGIT_GAP. With splitWidth 60 that is from 9 to about 24.1
		// past the centre.
		if (playCode == 0) {
			// Top and Left lines
			c.drawLine(sideBtnShift + (fourthButtonRect.centerX() - splitWidth/WIDTH_OF_DIGITS + DIGIT_GAP), fourthButtonRect.centerY() - splitWidth/3,
					sideBtnShift + (fourthButtonRect.centerX() - splitWidth/8 - DIGIT_GAP), fourthButtonRect.centerY() - splitWidth/3, paintStrokeThick);
			// The left glyph's upper vertical; the block matches drawThirdButton exactly, so
			// changes to the left glyph must be made in all four of these methods.
			c.drawLine(sideBtnShift + (fourthButtonRect.centerX() - splitWidth/8), fourthButtonRect.centerY() - splitWidth/3 + DIGIT_GAP, sideBtnShift
					+ (fourthButtonRect.centerX() - splitWidth/8), fourthButtonRect.centerY() - DIGIT_GAP, paintStrokeThick);
			// Middle upper line
			c.drawLine(sideBtnShift + (fourthButtonRect.centerX() - splitWidth/8 - DIGIT_GAP), fourthButtonRect.centerY(),
					sideBtnShift + (fourthButtonRect.centerX() - splitWidth/WIDTH_OF_DIGITS + DIGIT_GAP), fourthButtonRect.centerY(), paintStrokeThick);
			// Bottom left line
			c.drawLine(sideBtnShift + (fourthButtonRect.centerX() - splitWidth/WIDTH_OF_DIGITS), fourthButtonRect.centerY() + DIGIT_GAP, sideBtnShift
					+ (fourthButtonRect.centerX() - splitWidth/WIDTH_OF_DIGITS), fourthButtonRect.centerY() + splitWidth/3 - DIGIT_GAP, paintStrokeThick);


			// Top right line
			c.drawLine(sideBtnShift + (fourthButtonRect.centerX() + splitWidth/WIDTH_OF_DIGITS - DIGIT_GAP), fourthButtonRect.centerY() - splitWidth/3,
					sideBtnShift + (fourthButtonRect.centerX() + splitWidth/8 + DIGIT_GAP), fourthButtonRect.centerY() - splitWidth/3, paintStrokeThick);
			// This upper vertical is on the outer edge, while the lower vertical further down is
			// on the inner edge at splitWidth/8, which sets the right glyph's shape.
			c.drawLine(sideBtnShift + (fourthButtonRect.centerX() + splitWidth/WIDTH_OF_DIGITS), fourthButtonRect.centerY() - splitWidth/3 + DIGIT_GAP, sideBtnShift
					+ (fourthButtonRect.centerX() + splitWidth/WIDTH_OF_DIGITS), fourthButtonRect.centerY() - DIGIT_GAP, paintStrokeThick);
			// Middle upper line
			c.drawLine(sideBtnShift + (fourthButtonRect.centerX() + splitWidth/8 + DIGIT_GAP), fourthButtonRect.centerY(),
					sideBtnShift + (fourthButtonRect.centerX() + splitWidth/WIDTH_OF_DIGITS - DIGIT_GAP), fourthButtonRect.centerY(), paintStrokeThick);
			// Bottom left line
			c.drawLine(sideBtnShift + (fourthButtonRect.centerX() + splitWidth/8), fourthButtonRect.centerY() + DIGIT_GAP, sideBtnShift
					+ (fourthButtonRect.centerX() + splitWidth/8), fourthButtonRect.centerY() + splitWidth/3 - DIGIT_GAP, paintStrokeThick);
			// bottom
			// line
			c.drawLine(sideBtnShift + (fourthButtonRect.centerX() + splitWidth/8 + DIGIT_GAP), fourthButtonRect.centerY() + splitWidth/3, sideBtnShift
					+ (fourthButtonRect.centerX() + splitWidth/WIDTH_OF_DIGITS - DIGIT_GAP), fourthButtonRect.centerY() + splitWidth/3, paintStrokeThick);
		
		} else {

			// left
			// line
			c.drawLine(fourthButtonRect.centerX() - splitWidth/2, fourthButtonRect.centerY() + splitWidth/4, fourthButtonRect.centerX()
					- splitWidth/4, fourthButtonRect.centerY() + splitWidth/4, paintStrokeThick);
			// left vertical
			// line
			c.drawLine(fourthButtonRect.centerX() - splitWidth/4, fourthButtonRect.centerY() + splitWidth/4, fourthButtonRect.centerX()
					- splitWidth/4, fourthButtonRect.centerY() - splitWidth/4, paintStrokeThick);
			// top
			// line
			c.drawLine(fourthButtonRect.centerX() - splitWidth/4, fourthButtonRect.centerY() - splitWidth/4, fourthButtonRect.centerX()
					+ splitWidth/4, fourthButtonRect.centerY() - splitWidth/4, paintStrokeThick);
			// right vertical
			// line
			c.drawLine(fourthButtonRect.centerX() + splitWidth/4, fourthButtonRect.centerY() - splitWidth/4, fourthButtonRect.centerX()
					+ splitWidth/4, fourthButtonRect.centerY() + splitWidth/4, paintStrokeThick);
			// right
			// line
			c.drawLine(fourthButtonRect.centerX() + splitWidth/4, fourthButtonRect.centerY() + splitWidth/4, fourthButtonRect.centerX()
					+ splitWidth/2, fourthButtonRect.centerY() + splitWidth/4, paintStrokeThick);
		}
	}

	/**
	 * Code 0 gives the right glyph top, upper-right, lower-right, middle and bottom segments; both
	 * of its verticals sit on the outer edge at splitWidth/2.3. Any other code draws an unshifted
	 * three-line zigzag from (cx-sw/2, cy) up to (cx-sw/4, cy-sw/4), down to (cx+sw/4, cy+sw/4)
	 * and back to (cx+sw/2, cy).
	 */
	public void drawFifthButton(Canvas c, RectF fifthButtonRect, int ffwCode, int sideBtnShift) {
		// As in the other segmented methods, sideBtnShift is added to every x in the 0 branch
		// only, and y is never shifted.
		if (ffwCode == 0) {
			// Top and Left lines
			c.drawLine(sideBtnShift + (fifthButtonRect.centerX() - splitWidth/WIDTH_OF_DIGITS + DIGIT_GAP), fifthButtonRect.centerY() - splitWidth/3,
					sideBtnShift + (fifthButtonRect.centerX() - splitWidth/8 - DIGIT_GAP), fifthButtonRect.centerY() - splitWidth/3, paintStrokeThick);
			// The left glyph's upper vertical, drawn in the same place as in drawThirdButton and
			// drawFourthButton.
			c.drawLine(sideBtnShift + (fifthButtonRect.centerX() - splitWidth/8), fifthButtonRect.centerY() - splitWidth/3 + DIGIT_GAP, sideBtnShift
					+ (fifthButtonRect.centerX() - splitWidth/8), fifthButtonRect.centerY() - DIGIT_GAP, paintStrokeThick);
			// Middle upper line
			c.drawLine(sideBtnShift + (fifthButtonRect.centerX() - splitWidth/8 - DIGIT_GAP), fifthButtonRect.centerY(),
					sideBtnShift + (fifthButtonRect.centerX() - splitWidth/WIDTH_OF_DIGITS + DIGIT_GAP), fifthButtonRect.centerY(), paintStrokeThick);
			// Bottom left line
			c.drawLine(sideBtnShift + (fifthButtonRect.centerX() - splitWidth/WIDTH_OF_DIGITS), fifthButtonRect.centerY() + DIGIT_GAP, sideBtnShift
					+ (fifthButtonRect.centerX() - splitWidth/WIDTH_OF_DIGITS), fifthButtonRect.centerY() + splitWidth/3 - DIGIT_GAP, paintStrokeThick);


			// Top right line
			c.drawLine(sideBtnShift + (fifthButtonRect.centerX() + splitWidth/WIDTH_OF_DIGITS - DIGIT_GAP), fifthButtonRect.centerY() - splitWidth/3,
					sideBtnShift + (fifthButtonRect.centerX() + splitWidth/8 + DIGIT_GAP), fifthButtonRect.centerY() - splitWidth/3, paintStrokeThick);
			// The right glyph's upper vertical; the lower-right one that follows shares its x, so
			// the two together form a full outer side split by the 4 px middle gap.
			c.drawLine(sideBtnShift + (fifthButtonRect.centerX() + splitWidth/WIDTH_OF_DIGITS), fifthButtonRect.centerY() - splitWidth/3 + DIGIT_GAP, sideBtnShift
					+ (fifthButtonRect.centerX() + splitWidth/WIDTH_OF_DIGITS), fifthButtonRect.centerY() - DIGIT_GAP, paintStrokeThick);
			// Bottom Right line
			c.drawLine(sideBtnShift + (fifthButtonRect.centerX() + splitWidth/WIDTH_OF_DIGITS), fifthButtonRect.centerY() + DIGIT_GAP, sideBtnShift
					+ (fifthButtonRect.centerX() + splitWidth/WIDTH_OF_DIGITS), fifthButtonRect.centerY() + splitWidth/3 - DIGIT_GAP, paintStrokeThick);
			// Middle upper line
			c.drawLine(sideBtnShift + (fifthButtonRect.centerX() + splitWidth/8 + DIGIT_GAP), fifthButtonRect.centerY(),
					sideBtnShift + (fifthButtonRect.centerX() + splitWidth/WIDTH_OF_DIGITS - DIGIT_GAP), fifthButtonRect.centerY(), paintStrokeThick);
			// bottom
			// line
			c.drawLine(sideBtnShift + (fifthButtonRect.centerX() + splitWidth/8 + DIGIT_GAP), fifthButtonRect.centerY() + splitWidth/3, sideBtnShift
					+ (fifthButtonRect.centerX() + splitWidth/WIDTH_OF_DIGITS - DIGIT_GAP), fifthButtonRect.centerY() + splitWidth/3, paintStrokeThick);
		} else {

			// left
			// line
			c.drawLine(fifthButtonRect.centerX() - splitWidth/2, fifthButtonRect.centerY(), fifthButtonRect.centerX() - splitWidth/4,
					fifthButtonRect.centerY() - splitWidth/4, paintStrokeThick);
			// diagonal
			// line
			c.drawLine(fifthButtonRect.centerX() - splitWidth/4, fifthButtonRect.centerY() - splitWidth/4, fifthButtonRect.centerX()
					+ splitWidth/4, fifthButtonRect.centerY() + splitWidth/4, paintStrokeThick);
			// diagonal
			// line
			c.drawLine(fifthButtonRect.centerX() + splitWidth/4, fifthButtonRect.centerY() + splitWidth/4, fifthButtonRect.centerX()
					+ splitWidth/2, fifthButtonRect.centerY(), paintStrokeThick);
		}
		
	}
	
	/**
	 * The parameter is named ffwCode but acts like the other codes: 0 selects the segmented glyphs
	 * and any other value selects a stepped line. In the 0 branch the right glyph has an upper
	 * vertical at the inner edge, a middle segment and a lower vertical at the outer edge, with no
	 * top or bottom segment.
	 */
	public void drawSixthButton(Canvas c, RectF SixthButtonRect, int ffwCode, int sideBtnShift) {

		// In the stepped-line branch the path runs left to right through the points (cx-sw/2, cy),
		// (cx-sw/4, cy), (cx-sw/4, cy-sw/4), (cx, cy-sw/4), (cx, cy+sw/4), (cx+sw/4, cy+sw/4),
		// (cx+sw/4, cy) and (cx+sw/2, cy), and is not shifted by sideBtnShift.
		if (ffwCode == 0) {
			// Top and Left lines
			c.drawLine(sideBtnShift + (SixthButtonRect.centerX() - splitWidth/WIDTH_OF_DIGITS + DIGIT_GAP), SixthButtonRect.centerY() - splitWidth/3,
					sideBtnShift + (SixthButtonRect.centerX() - splitWidth/8 - DIGIT_GAP), SixthButtonRect.centerY() - splitWidth/3, paintStrokeThick);
			// The left glyph's upper vertical, the same as in the other three segmented methods.
			c.drawLine(sideBtnShift + (SixthButtonRect.centerX() - splitWidth/8), SixthButtonRect.centerY() - splitWidth/3 + DIGIT_GAP, sideBtnShift
					+ (SixthButtonRect.centerX() - splitWidth/8), SixthButtonRect.centerY() - DIGIT_GAP, paintStrokeThick);
			// Middle upper line
			c.drawLine(sideBtnShift + (SixthButtonRect.centerX() - splitWidth/8 - DIGIT_GAP), SixthButtonRect.centerY(),
					sideBtnShift + (SixthButtonRect.centerX() - splitWidth/WIDTH_OF_DIGITS + DIGIT_GAP), SixthButtonRect.centerY(), paintStrokeThick);
			// Bottom left line
			c.drawLine(sideBtnShift + (SixthButtonRect.centerX() - splitWidth/WIDTH_OF_DIGITS), SixthButtonRect.centerY() + DIGIT_GAP, sideBtnShift
					+ (SixthButtonRect.centerX() - splitWidth/WIDTH_OF_DIGITS), SixthButtonRect.centerY() + splitWidth/3 - DIGIT_GAP, paintStrokeThick);
			// Top right line
			c.drawLine(sideBtnShift + (SixthButtonRect.centerX() + splitWidth/8), SixthButtonRect.centerY() - splitWidth/3 + DIGIT_GAP, sideBtnShift
					+ (SixthButtonRect.centerX() + splitWidth/8), SixthButtonRect.centerY() - DIGIT_GAP, paintStrokeThick);
			// Middle upper line
			c.drawLine(sideBtnShift + (SixthButtonRect.centerX() + splitWidth/8 + DIGIT_GAP), SixthButtonRect.centerY(),
					sideBtnShift + (SixthButtonRect.centerX() + splitWidth/WIDTH_OF_DIGITS - DIGIT_GAP), SixthButtonRect.centerY(), paintStrokeThick);
			// Bottom right line
			c.drawLine(sideBtnShift + (SixthButtonRect.centerX() + splitWidth/WIDTH_OF_DIGITS), SixthButtonRect.centerY() + DIGIT_GAP, sideBtnShift
					+ (SixthButtonRect.centerX() + splitWidth/WIDTH_OF_DIGITS), SixthButtonRect.centerY() + splitWidth/3 - DIGIT_GAP, paintStrokeThick);
			
		} else {

			// left
			// line
			c.drawLine(SixthButtonRect.centerX() - splitWidth/2, SixthButtonRect.centerY(), SixthButtonRect.centerX() - splitWidth/4,
					SixthButtonRect.centerY(), paintStrokeThick);
			// vertical
			// line
			c.drawLine(SixthButtonRect.centerX() - splitWidth/4, SixthButtonRect.centerY(), SixthButtonRect.centerX() - splitWidth/4,
					SixthButtonRect.centerY() - splitWidth/4, paintStrokeThick);
			// horizontal
			// line
			c.drawLine(SixthButtonRect.centerX() - splitWidth/4, SixthButtonRect.centerY() - splitWidth/4, SixthButtonRect.centerX(),
					SixthButtonRect.centerY() - splitWidth/4, paintStrokeThick);
			// vertical
			// line
			c.drawLine(SixthButtonRect.centerX(), SixthButtonRect.centerY() - splitWidth/4, SixthButtonRect.centerX(), SixthButtonRect.centerY()
					+ splitWidth/4, paintStrokeThick);
			// horizontal
			// line
			c.drawLine(SixthButtonRect.centerX(), SixthButtonRect.centerY() + splitWidth/4, SixthButtonRect.centerX() + splitWidth/4,
					SixthButtonRect.centerY() + splitWidth/4, paintStrokeThick);
			// vertical
			// line
			c.drawLine(SixthButtonRect.centerX() + splitWidth/4, SixthButtonRect.centerY() + splitWidth/4, SixthButtonRect.centerX() + splitWidth/4,
					SixthButtonRect.centerY(), paintStrokeThick);
			// right
			// line
			c.drawLine(SixthButtonRect.centerX() + splitWidth/4, SixthButtonRect.centerY(), SixthButtonRect.centerX() + splitWidth/2,
					SixthButtonRect.centerY(), paintStrokeThick);
		}
	}

	/**
	 * Strokes a trapezoid that is wider at the top (plus or minus splitWidth/2 at centerY minus
	 * splitWidth/3) than at the bottom (plus or minus splitWidth/3). containerShift is added to
	 * every y and never to x, which moves the icon vertically with its container.
	 */
	public void drawFirstLowerButton(Canvas c, RectF firstRectLower, int containerShift) {
		// top
		// line
		c.drawLine(firstRectLower.centerX() - splitWidth/2, containerShift+ (firstRectLower.centerY() - splitWidth/3),
				firstRectLower.centerX() + splitWidth/2, containerShift+ (firstRectLower.centerY() - splitWidth/3), paintStrokeThick);
		// bottom
		// line
		c.drawLine(firstRectLower.centerX() - splitWidth/3, containerShift+ (firstRectLower.centerY() + splitWidth/3), firstRectLower.centerX()
						+ splitWidth/3, containerShift+ (firstRectLower.centerY() + splitWidth/3), paintStrokeThick);
		// diagonal
		// line
		c.drawLine(firstRectLower.centerX() - splitWidth/2, containerShift+ (firstRectLower.centerY() - splitWidth/3), firstRectLower.centerX()
				- splitWidth/3, containerShift+ (firstRectLower.centerY() + splitWidth/3), paintStrokeThick);
		// diagonal
		// line
		c.drawLine(firstRectLower.centerX() + splitWidth/2, containerShift+ (firstRectLower.centerY() - splitWidth/3),
				firstRectLower.centerX() + splitWidth/3, containerShift+ (firstRectLower.centerY() + splitWidth/3), paintStrokeThick);

	}
	
	/**
	 * Strokes a flat triangle: the base spans splitWidth at centerY, and the apex is splitWidth/4
	 * above the centre. With splitWidth 60 the apex rises 15 px, which is int division.
	 */
	public void drawSecondLowerButton(Canvas c, RectF secondRectLower, int containerShift) {
		// base
		// line
		c.drawLine(secondRectLower.centerX() - splitWidth/2, containerShift+ secondRectLower.centerY(), secondRectLower.centerX() + splitWidth/2,
				containerShift+ secondRectLower.centerY(), paintStrokeThick);
		// left diagonal
		// line
		c.drawLine(secondRectLower.centerX() - splitWidth/2, containerShift+ secondRectLower.centerY(), secondRectLower.centerX(), containerShift+ (secondRectLower.centerY() - splitWidth/4),
				paintStrokeThick);
		// right diagonal
		// line
		c.drawLine(secondRectLower.centerX(), containerShift+ (secondRectLower.centerY() - splitWidth/4), secondRectLower.centerX() + splitWidth/2,
				containerShift+ secondRectLower.centerY(), paintStrokeThick);

	}
	
	/**
	 * Strokes two parallel slashes from lower-left to upper-right, each spanning splitWidth/2 in x
	 * and twice splitWidth/3 in y. Offsetting both by plus and minus MARGIN keeps them 20 px apart
	 * whatever the cell size.
	 */
	public void drawThirdLowerButton(Canvas c, RectF thirdRectLower, int containerShift) {
		// Left
		// diagonal
		// line
		c.drawLine(thirdRectLower.centerX() - splitWidth/4 - MARGIN, containerShift+ (thirdRectLower.centerY() + splitWidth/3),
				thirdRectLower.centerX() + splitWidth/4 - MARGIN, containerShift+ (thirdRectLower.centerY() - splitWidth/3), paintStrokeThick);
		// Right
		// diagonal
		// line
		c.drawLine(thirdRectLower.centerX() - splitWidth/4 + MARGIN, containerShift+ (thirdRectLower.centerY() + splitWidth/3),
				thirdRectLower.centerX() + splitWidth/4 + MARGIN, containerShift+ (thirdRectLower.centerY() - splitWidth/3), paintStrokeThick);
	}
	
	/**
	 * Strokes only the four diagonal corner edges of an octagon-like outline, cut between offsets
	 * splitWidth/8 and splitWidth/3 from the centre. With splitWidth 60 the upper-left edge runs
	 * from (cx-7, cy-20) to (cx-20, cy-7); the straight sides are left open.
	 */
	public void drawFourthLowerButton(Canvas c, RectF fourthRectLower, int containerShift) {
		// upper left
		// diagonal line
		c.drawLine(fourthRectLower.centerX() - splitWidth/8, containerShift+ (fourthRectLower.centerY() - splitWidth/3), fourthRectLower.centerX()
				- splitWidth/3, containerShift+ (fourthRectLower.centerY() - splitWidth/8), paintStrokeThick);
		// upper right
		// diagonal
		// line
		c.drawLine(fourthRectLower.centerX() + splitWidth/8, containerShift+ (fourthRectLower.centerY() - splitWidth/3), fourthRectLower.centerX()
				+ splitWidth/3, containerShift+ (fourthRectLower.centerY() - splitWidth/8), paintStrokeThick);
		// lower right
		// diagonal
		// line
		c.drawLine(fourthRectLower.centerX() + splitWidth/3, containerShift+ (fourthRectLower.centerY() + splitWidth/8), fourthRectLower.centerX()
				+ splitWidth/8, containerShift+ (fourthRectLower.centerY() + splitWidth/3), paintStrokeThick);
		// lower left
		// diagonal
		// line
		c.drawLine(fourthRectLower.centerX() - splitWidth/8, containerShift+ (fourthRectLower.centerY() + splitWidth/3), fourthRectLower.centerX()
				- splitWidth/3, containerShift+ (fourthRectLower.centerY() + splitWidth/8), paintStrokeThick);
	}
	
	/**
	 * The radius is splitWidth/2, so the filled circle spans the full cell width before the blur
	 * spreads it further; it ignores the shift values used by the icon methods.
	 */
	public void drawRecordSymbol(Canvas canvas, RectF firstButtonRect) {
		// Draw a red circle on the given button
		canvas.drawCircle(firstButtonRect.centerX(), firstButtonRect.centerY(), splitWidth/2, recOuther);
	}
	
	/**
	 * Both panels sit at fixed grid positions rather than being derived from a button rectangle.
	 * With splitWidth 60 and splitHeight 40, the first covers x 1030 to 1140 and y 80 to 480, and
	 * the second covers x 660 to 1140 and y 490 to 560.
	 */
	public void drawRectOntopOfController(Canvas canvas) {
		// Draw translucent rectangles over the controller
			canvas.drawRect((splitWidth * 17)+ MARGIN, splitHeight * 2, splitWidth * 19, splitHeight * 12, filledRectAlpha);
			// The second panel starts MARGIN below row 12, where the first panel ends, so the two
			// panels leave a 10 px strip between them while sharing the right edge at column 19.
			canvas.drawRect(splitWidth * 11, (splitHeight * 12) + MARGIN, splitWidth * 19, splitHeight * 14, filledRectAlpha);
	}
	
	/**
	 * Same geometry as drawRecordSymbol, drawn with the blue-grey blurred Paint instead of the red
	 * one.
	 */
	public void drawPlaybackSymbol(Canvas canvas, RectF firstButtonRect) {
		// Draw a playback circle on the given button
		canvas.drawCircle(firstButtonRect.centerX(), firstButtonRect.centerY(), splitWidth/2, playbackOuther);
	}
}
