/*
 * Models a grid of equal cells plus one full-width strip per row. Every rectangle is shifted right
 * by _horizontalOffset and down by 2 px of padding. Each cell keeps filled, flash and halo flags,
 * and each row strip keeps a filled flag. Touch coordinates become a cell or row index by linear
 * search, and that index then drives the state setters, the getters and the rectangle lookups used
 * for drawing. Cell indices run row by row, index = row * columns + column, and
 * getAllFilledPositions turns the filled cells into text.
 */
package com.torrozo.gotechnofree.board;

import android.graphics.RectF;
import android.os.Handler;

public class LogicalBoard {
	
	
    private static final int PADDING = 2;

    // data
    private int _splitWidth;
    private int _splitHeight;
    private int _noOfColums;
    private int _noOfRows;
    /**
     * The inner rectangle constructors read this field, so it must be assigned before
     * SetupPositions and SetupRows run, as the constructor does.
     */
    public int _horizontalOffset;
    private int colIndex;
    private int positionIndex;
    private int positionBase;
    private int rowIndex;
    private int clearRowIndex;
    private String storeString;
    
    private int _leadRowFilled;
    
    
	RowPosition[] _rows;
    BoardPosition[] _positions;

    // ctor
    public LogicalBoard(int splitWidth, int splitHeight, int noOfColums, int noOfRows, int horizontalOffset) {
        _splitWidth = splitWidth;
        _splitHeight = splitHeight;
        _noOfColums = noOfColums;
        _noOfRows = noOfRows;
        _horizontalOffset = horizontalOffset;
        // -1 means no row is currently held as the lead filled row.
        _leadRowFilled = -1;
        
        SetupPositions();
        SetupRows();
    }
    

    // private functions
    private void SetupPositions(){
    	_positions = new BoardPosition[_noOfColums*_noOfRows];
    	

    	int _cRow = 0;
    	int _cCol = 0;
    	positionBase = 0;
    	// positionBase advances one row per outer pass. After the inner loop _cCol holds
    	// columns-1, and adding it plus 1 moves the base by exactly the column count. Example with
    	// 16 columns: the cell at row 2, column 3 lands at index 2*16+3 = 35. With zero columns or
    	// rows the outer test fails at once and the array stays empty.
    	while(positionBase<(_noOfColums*_noOfRows)){
    		colIndex = 0;
    		while(colIndex<_noOfColums){
    			// Example with splitWidth 40, splitHeight 30 and offset 100: row 2, column 3 spans
    			// (222, 62, 262, 92).
    			_positions[positionBase+colIndex] = new BoardPosition(((colIndex)*_splitWidth) + PADDING,((_cRow)*_splitHeight) + PADDING,((colIndex+1)*_splitWidth) + PADDING,((_cRow+1)*_splitHeight) + PADDING);
    			_cCol = colIndex;
    			_positions[positionBase+colIndex].setColPos(_cCol);
    			_positions[positionBase+colIndex].setRowPos(_cRow);
    			colIndex = colIndex+1;
    		}
    		positionBase = positionBase+_cCol;
    		_cRow = _cRow + 1;
    		positionBase = positionBase + 1;
    	}
    }
    
    private void SetupRows(){
    	_rows = new RowPosition[_noOfRows];
    	
    	rowIndex = 0;
    	while (rowIndex < _noOfRows){
    		// Each strip covers the same vertical band as its row's cells and the full width of
    		// all columns. Any point inside a cell of that row therefore also lies inside the
    		// row's strip.
    		_rows[rowIndex] = new RowPosition(PADDING, (rowIndex * _splitHeight) + PADDING,( _splitWidth * _noOfColums)+ PADDING, ((rowIndex+1) * _splitHeight) + PADDING);
    		rowIndex = rowIndex + 1;
    	}
    }
	
    
    // finds and returns the index for the touched position 
    public int getPositionIndex(float x, float y) {
        // Returns the first matching index in array order, or -1. Callers must check for -1 before
        // passing the result on, because the index-based methods below index the array directly
        // and throw on -1 or any out-of-range value.
        positionIndex = 0;
        while (positionIndex < _positions.length){
            if (_positions[positionIndex].contains(x, y)) return positionIndex;
            positionIndex = positionIndex+1;
        }
        return -1;
    }
    
    public RectF getPositionFromIndex(int index){
    	return _positions[index];
    }
    
    public boolean isPositionFilled(int index){
    	return _positions[index].isFilled();
    }
    
    public void fillPosition(int index){
    	_positions[index].setFilled(true);
    }

    public void clearPosition(int index){
    	_positions[index].setFilled(false);
    }
    
    public int getRowFromIndex(int index){
    	return _positions[index].getRowPos();
    }
    
    public int getColFromIndex(int index){
    	return _positions[index].getColPos();
    }
    
    public void flashPosition(final int index){
    	_positions[index].setFlash(true);
  	  	// The no-argument Handler posts to the Looper of the calling thread, so this call needs a
  	  	// thread with a Looper, such as the UI thread. After 100 ms the runnable clears the flag.
  	  	// If the same cell is flashed again within that window, the earlier runnable ends the
  	  	// newer flash early.
  	  	final Handler handler = new Handler();
  	  	handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	_positions[index].setFlash(false);
            }
      	}, 100);
    }
    
    public boolean isPositionFlash(int index){
    	return _positions[index].isFlashed();
    }
    
   
    public void clearAllPositions(){
    	positionIndex = 0;
        while (positionIndex < _positions.length){
        	// Only the filled flag is reset; flash and halo flags keep their values.
        	if(_positions[positionIndex].isFilled()) _positions[positionIndex].setFilled(false);
        	positionIndex = positionIndex+1;
        }
    }
    
    
    /* Row functions */
    
    //finds and returns the index for the row
    public int getRowIndex(float x, float y) {
        // The counter is the positionIndex field, the same field the cell scans use.
        positionIndex = 0;
        while (positionIndex < _rows.length){
            if (_rows[positionIndex].contains(x, y)) return positionIndex;
            positionIndex = positionIndex+1;
        }
        return -1;
    }
    
    public RectF getRowRectFromIndex(int row){
    	return _rows[row];
    }
    
    public boolean isRowFilled(int index){
    	return _rows[index].isFilled();
    }
    
    public void clearRow(int index){
    	// The lead marker is reset whichever row is cleared. After fillRow(3), fillRow(5) and
    	// clearRow(5), getFilledRow returns -1 although row 3 is still filled.
    	_leadRowFilled = -1;
    	_rows[index].setFilled(false);
    }
    
    public void fillRow(int index){
    	// Only the most recently filled row is remembered. Earlier filled rows keep their flag but
    	// getFilledRow no longer reports them.
    	_leadRowFilled = index;
    	_rows[index].setFilled(true);
    }
    
    public int getFilledRow(){
    	return _leadRowFilled;
    }
    
    public void clearAllRows(){
    	clearRowIndex = 0;
        while (clearRowIndex < _rows.length){
        	if(_rows[clearRowIndex].isFilled()) _rows[clearRowIndex].setFilled(false);
        	clearRowIndex = clearRowIndex+1;
        }
        
        _leadRowFilled = -1;
    }
    
    /* Halo functions */
    
    public boolean isHaloFilled(int index){
    	return _positions[index].isHalo();
    }
    
    public void fillHalo(int index){
    	_positions[index].setHalo(true);
    }
    
    /* To string functions */
    
    public String getAllFilledPositions(){
    	// Appends each filled index followed by a semicolon, in ascending order, for example
    	// "3;17;". With nothing filled the result is an empty string.
    	storeString = "";
    	positionIndex = 0;
    	while (positionIndex < _positions.length){
            if (_positions[positionIndex].isFilled()){
            	storeString = storeString + positionIndex + ";";
            }
            positionIndex = positionIndex+1;
        }
    	return storeString;
    }
	
    // private classes
    private class BoardPosition extends RectF{
    	
    	private boolean filled = false;
    	private boolean flash = false;
    	private boolean halo = false;
    	
    	private int colPos;
    	private int rowPos;
    	
        public BoardPosition(float left, float top, float right, float bottom) {
        	
            // The offset is read when each cell is built and added to both side edges. Changing
            // _horizontalOffset afterwards does not move existing cells.
            super(left + _horizontalOffset, top, right + _horizontalOffset, bottom);
        }
        public void setFlash(boolean status)
        {
        	flash = status;
        }
        public boolean isFlashed()
        {
        	return flash;
        }
        public void setFilled(boolean status)
        {
        	filled = status;
        }
        public boolean isFilled()
        {
        	return filled;
        }
        public void setColPos(int col)
        {
        	colPos = col;
        }
        public int getColPos()
        {
        	return colPos;
        }
        public void setRowPos(int row)
        {
        	rowPos = row;
        }
        public int getRowPos()
        {
        	return rowPos;
        }
        public void setHalo(boolean h)
        {
        	halo = h;
        }
        public boolean isHalo()
        {
        	return halo;
        }
    }
    
  private class RowPosition extends RectF{
    	
    	private int rowNum;
    	
    	private boolean filled = false;
    	
        public RowPosition(float left, float top, float right, float bottom) {
        	
            super(left + _horizontalOffset, top, right + _horizontalOffset, bottom);
        }

        public void setRowPos(int row)
        {
        	rowNum = row;
        }
        public int getRowPos()
        {
        	return rowNum;
        }
        public boolean isFilled()
        {
        	return filled;
        }
        public void setFilled(boolean status)
        {
        	filled = status;
        }
    } 
}
