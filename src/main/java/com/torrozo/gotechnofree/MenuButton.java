/*
 * Draws the menu's on-canvas graphics: three menu glyphs, a five-star rating row, page indicator
 * boxes, previous/next arrows and the title and artist of a track. Every size is derived from
 * splitWidth and splitHeight, which are static and set by the constructor, so all instances share
 * whatever the most recently constructed one passed in. The paints and the three star bitmaps are
 * created once in the constructor and reused on each draw call, and callers supply the canvas,
 * target rectangles and horizontal shift.
 */
package com.torrozo.gotechnofree;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class MenuButton {
	
	/**
	 * Static, so constructing a new MenuButton resizes the drawing of every existing instance.
	 */
	private static int splitWidth;
	private static int splitHeight;
	
	/**
	 * Star i is drawn empty when the rate is below i + 0.3, full at i + 0.8 or more, and half in
	 * between.
	 */
	private static final double LOWER_MARGIN = 0.3;
	private static final double UPPER_MARGIN = 0.8;
	
	private final Paint paintIconStyle;
	private final Paint paintOutlineStyle;
	private final Paint paintFill;

	private final Paint paintBitmap;
	private final Paint alphaFill;
	
	private final Bitmap starFull;
	private final Bitmap starHalf;
	private final Bitmap starEmpty;
	
	public MenuButton(int sWidth, int sHeight, Panel panel){
		//initialize constant values and paint objects for later use
		splitWidth = sWidth;
		splitHeight = sHeight;
		
		// Defines a thick Paint object for drawing on the canvas. 
		paintIconStyle = new Paint();
		paintIconStyle.setColor(Color.rgb(255, 255, 255));
		paintIconStyle.setStrokeMiter(5.0f);
		paintIconStyle.setStrokeWidth(2.0f);
		paintIconStyle.setStyle(Paint.Style.STROKE);
		
		paintOutlineStyle = new Paint();
		paintOutlineStyle.setColor(Color.rgb(255, 255, 255));
		paintOutlineStyle.setStrokeMiter(5.0f);
		paintOutlineStyle.setStrokeWidth(1.0f);
		paintOutlineStyle.setStyle(Paint.Style.STROKE);

		paintFill = new Paint();
		paintFill.setColor(Color.rgb(255, 255, 255));
		paintFill.setStrokeMiter(5.0f);
		paintFill.setStrokeWidth(1.0f);
		paintFill.setStyle(Paint.Style.FILL);

		paintBitmap = new Paint();
		paintBitmap.setAntiAlias(true);
		paintBitmap.setFilterBitmap(true);
		paintBitmap.setDither(true);

		alphaFill = new Paint();
		// Black at alpha 192 of 255, roughly three-quarters opaque.
		alphaFill.setColor(Color.argb(192, 0, 0, 0));
		alphaFill.setStyle(Paint.Style.FILL);

		//load bitmaps used for the rating stars
		starFull = BitmapFactory.decodeResource(panel.getResources(),
				R.drawable.star_full);
		starHalf = BitmapFactory.decodeResource(panel.getResources(),
				R.drawable.star_half_grey);
		starEmpty = BitmapFactory.decodeResource(panel.getResources(),
				R.drawable.star_empty_grey);
	}
	
	/**
	 * Three lines inset splitWidth/6 from each side of the button, at its vertical centre and
	 * splitHeight/4 above and below it; int division truncates these offsets.
	 */
	public void drawFirstMenuIcon(Canvas canvas, RectF menuButton, int sideShiftOffset){
		//draws the burger icon for the first menu option
		canvas.drawLine(sideShiftOffset + (menuButton.left + (splitWidth / 6)), (menuButton.centerY()),
				sideShiftOffset+ (menuButton.right - (splitWidth / 6)),(menuButton.centerY()),
				paintIconStyle);
		canvas.drawLine(sideShiftOffset + (menuButton.left + (splitWidth / 6)), (menuButton.centerY()) - (splitHeight / 4),
				sideShiftOffset + (menuButton.right - (splitWidth / 6)),( menuButton.centerY()) - (splitHeight / 4),
				paintIconStyle);
		canvas.drawLine(	sideShiftOffset + (menuButton.left + (splitWidth / 6)), (menuButton.centerY()) + (splitHeight / 4),
				sideShiftOffset + (menuButton.right - (splitWidth / 6)),(menuButton.centerY()) + (splitHeight / 4),
				paintIconStyle);
	}
	
	public void drawSecondMenuIcon(Canvas canvas, RectF menuButton, int sideShiftOffset){
		//draws a circle for the second menu option
		canvas.drawCircle(menuButton.centerX() + sideShiftOffset,
				menuButton.centerY(),
				splitWidth / 5, paintOutlineStyle);
	}
	
	/**
	 * Dots of radius splitWidth/12: two on the right at plus and minus splitHeight/6 and one on
	 * the left at the centre, joined by lines to that left dot.
	 */
	public void drawThirdMenuIcon(Canvas canvas, RectF menuButton, int sideShiftOffset){
		//draws three connected dots for the third menu option
		canvas.drawCircle(menuButton.centerX() + (splitWidth / 7) + sideShiftOffset,
				menuButton.centerY() - (splitHeight / 6),
				splitWidth / 12, paintFill);
		canvas.drawCircle(menuButton.centerX() - (splitWidth / 7) + sideShiftOffset,
				menuButton.centerY(),
				splitWidth / 12, paintFill);
		canvas.drawCircle(menuButton.centerX() + (splitWidth / 7) + sideShiftOffset,
				menuButton.centerY() + (splitHeight / 6),
				splitWidth / 12, paintFill);
		canvas.drawLine(
				sideShiftOffset + (menuButton.centerX() + (splitWidth / 7)),
				(menuButton.centerY()) - (splitHeight / 6),
				sideShiftOffset + (menuButton.centerX() - (splitWidth / 7)),
				(menuButton.centerY()), paintIconStyle);
		canvas.drawLine(
				sideShiftOffset + (menuButton.centerX() + (splitWidth / 7)),
				(menuButton.centerY()) + (splitHeight / 6),
				sideShiftOffset + (menuButton.centerX() - (splitWidth / 7)),
				(menuButton.centerY()), paintIconStyle);
	}

	public void drawStarsAtPoint(float x,float y, final double rate, float starSize,
			Canvas canvas){
		
		RectF starCon;
		for (int i = 0; i < 5; i++) {
			// Each square has side starSize and is centred at x + i*starSize, so the stars touch
			// and x is the centre of the first one.
			starCon = new RectF(x - (starSize / 2) + (i*starSize), y
					- (starSize / 2), x + (starSize / 2) + (i*starSize), y
					+ (starSize / 2));

			// With rate 2.5, stars 0 and 1 are full, star 2 is half (2.5 is at least 2.3 but below
			// 2.8), and stars 3 and 4 are empty.
			if (rate < i + LOWER_MARGIN) {
				canvas.drawBitmap(starEmpty, null, starCon, paintBitmap);
			} else if (rate >= i + UPPER_MARGIN) {
				canvas.drawBitmap(starFull, null, starCon, paintBitmap);
			} else {
				canvas.drawBitmap(starHalf, null, starCon, paintBitmap);
			}

		}
	}
	
	
	
	public void drawPageingIconsAtPoint(float x, float y, int totPages,int pageIndex, Canvas canvas){
		
		// The int division happens before the float conversion, so a splitWidth of 42 gives a side
		// of 10.
		float pageRectSide = (splitWidth/4);
		
		// n boxes of side s with gaps of s span (2n - 1)s, so starting (n - 0.5)s left of x
		// centres the row on x; with n = 3, s = 10 and x = 100 the boxes start at 75, 95 and 115,
		// and the last ends at 125.
		float leftX = (float)(x-((totPages-0.5)*pageRectSide));
		
		for(int i=0;i<totPages;i++){			canvas.drawRect(leftX+i*pageRectSide*2,
					y-(pageRectSide/2),				
					i*pageRectSide*2+leftX+(pageRectSide),
									y+(pageRectSide/2),
									paintIconStyle);		
		}
				// The current page is marked by a filled box grown by s/6 on every side over its
				// outline.
				canvas.drawRect(
						pageIndex*(pageRectSide*2)+leftX-pageRectSide/6,
						y-(pageRectSide/2)-pageRectSide/6,
						pageIndex*(pageRectSide*2)+leftX+(pageRectSide)+pageRectSide/6,
						y+(pageRectSide/2)+pageRectSide/6,
						paintFill);
	}

	/**
	 * Expects at least four rectangles, using index 2 for the previous arrow and index 3 for the
	 * next one.
	 */
	public void drawPageingControl(RectF[] rect,final Canvas canvas, final Paint paint) {
		// draws the previous and next page arrows centred in their rectangles
		Rect forSize = new Rect();
		// Only the bounds of "<" are measured, and that size also places ">", assuming the two
		// glyphs are about the same size.
		paint.getTextBounds("<", 0, 1, forSize);

		canvas.drawText("<", (rect[2].centerX() - forSize.width() / 2),
				rect[2].centerY()+forSize.height()/2, paint);
		canvas.drawText(">", (rect[3].centerX() - forSize.width() / 2),
				rect[3].centerY()+forSize.height()/2, paint);
	}

	public void drawTrackArtistName(final Canvas canvas,
			TrackItem activeListItem, Paint paint) {
		// The title baseline sits 13 split heights down; the artist line goes below it by the
		// height of "<" plus splitHeight/4, both at x = splitWidth/2.
		float startHeight = splitHeight*13;
		
		Rect forSize = new Rect();
		paint.getTextBounds("<", 0, 1, forSize);
		
		
		canvas.drawText(activeListItem.getName(), splitWidth/2, startHeight ,paint);
		canvas.drawText("By: " + activeListItem.getUser(), splitWidth/2 , forSize.height()+startHeight+splitHeight/4, paint);
		
		
	}
}
