/*
 * Lays out ten fixed rectangular button hit areas on a grid whose cell is splitWidth by
 * splitHeight, and maps a touch point back to a button index. The constructor builds every
 * rectangle once. The getters hand out those same rectangles for drawing, and getControlPanelIndex
 * scans the same array for hit tests, so drawing and touch handling share one geometry. Indices
 * 0–5 form a column on the right and indices 6–9 form a row along the bottom.
 */
package com.torrozo.gotechnofree.board;

import android.graphics.RectF;

public class ControlBoard {
	

    // data
    private int _splitWidth;
    private int _splitHeight;
    private int _noOfColums;
    private int _noOfRows;

    private int panelIndex;
    
	BoardPosition[] _controlPanel;
	
    // ctor
    public ControlBoard(int splitWidth, int splitHeight, int noOfColums, int noOfRows) {
        _splitWidth = splitWidth;
        _splitHeight = splitHeight;
        _noOfColums = noOfColums;
        _noOfRows = noOfRows;
        
        // setup full board
        SetupPositions();
    }
    
    
    // private functions 
    private void SetupPositions(){
    	// Each rectangle starts 10 px right of its left grid line and 2 px below its top grid
    	// line, while the right edge sits exactly on a grid line. A button is therefore
    	// 2*splitWidth-10 wide and 2*splitHeight tall. Example with splitWidth 40 and splitHeight
    	// 30: index 0 is (690, 2, 760, 62) and index 6 is (450, 362, 520, 422).
    	_controlPanel = new BoardPosition[10];
    	
    	// [x,y - r,b]
    	_controlPanel[0] = new BoardPosition( (_splitWidth * 17) +10, (_splitHeight * 0) + 2, (_splitWidth * 19), (_splitHeight * 2) + 2);
    	// Consecutive column buttons share an edge, and RectF.contains excludes the right and
    	// bottom edges. A point exactly on y = 2*splitHeight+2 therefore hits index 1, not index
    	// 0.
    	_controlPanel[1] = new BoardPosition( (_splitWidth * 17) +10, (_splitHeight * 2) + 2, (_splitWidth * 19), (_splitHeight * 4) + 2);
    	_controlPanel[2] = new BoardPosition( (_splitWidth * 17) +10, (_splitHeight * 4) + 2, (_splitWidth * 19), (_splitHeight * 6) + 2);
    	_controlPanel[3] = new BoardPosition( (_splitWidth * 17) +10, (_splitHeight * 6) + 2, (_splitWidth * 19), (_splitHeight * 8) + 2);
    	_controlPanel[4] = new BoardPosition( (_splitWidth * 17) +10, (_splitHeight * 8) + 2, (_splitWidth * 19), (_splitHeight * 10) + 2);
    	_controlPanel[5] = new BoardPosition( (_splitWidth * 17) +10, (_splitHeight * 10) + 2, (_splitWidth * 19), (_splitHeight * 12) + 2);
    	
    	_controlPanel[6] = new BoardPosition( (_splitWidth * 11) +10, (_splitHeight * 12) + 2, (_splitWidth * 13), (_splitHeight * 14) + 2); // lower menu
    	_controlPanel[7] = new BoardPosition( (_splitWidth * 13) +10, (_splitHeight * 12) + 2, (_splitWidth * 15), (_splitHeight * 14) + 2);
    	_controlPanel[8] = new BoardPosition( (_splitWidth * 15) +10, (_splitHeight * 12) + 2, (_splitWidth * 17), (_splitHeight * 14) + 2);
    	_controlPanel[9] = new BoardPosition( (_splitWidth * 17) +10, (_splitHeight * 12) + 2, (_splitWidth * 19), (_splitHeight * 14) + 2);

    }
    
    
    // retrieve controls for drawing
    public RectF getPlayButton()
    {
    	// The stored rectangle itself is returned, so changing it also changes what
    	// getControlPanelIndex matches.
    	return _controlPanel[0];
    }
    
    public RectF getClearButton()
    {
    	return _controlPanel[1];
    }
    
    public RectF getThirdButton()
    {
    	return _controlPanel[2];
    }
    
    public RectF getFourthButton()
    {
    	return _controlPanel[3];
    }
    
    public RectF getFifthButton()
    {
    	return _controlPanel[4];
    }
    
    public RectF getSixthButton()
    {
    	return _controlPanel[5];
    }
    
    public RectF getFirstLowerButton()
    {
    	return _controlPanel[6];
    }
    
    public RectF getSecondLowerButton()
    {
    	return _controlPanel[7];
    }
    
    public RectF getThirdLowerButton()
    {
    	return _controlPanel[8];
    }
    
    public RectF getFourthLowerButton()
    {
    	return _controlPanel[9];
    }
    

    /**
     * Returns the first index, in array order, whose rectangle contains the point, or -1 if none
     * does. The loop counter is the field panelIndex, which every call overwrites.
     */
    public int getControlPanelIndex(float x, float y) {
        panelIndex = 0;
        while (panelIndex < _controlPanel.length){
            if (_controlPanel[panelIndex].contains(x, y)) return panelIndex;
            panelIndex = panelIndex+1;
        }
        return -1;
    }
    
    
	// private classes
    private class BoardPosition extends RectF{
    	
    	private boolean active = false;
    	
        public BoardPosition(float left, float top, float right, float bottom) {
            super(left, top, right, bottom);
        }
        public void setActived(boolean status)
        {
        	active = status;
        }
        public boolean isActive()
        {
        	return active;
        }
    }
}
