/*
 * Defines fixed touch rectangles for a menu system on a grid of splitWidth by splitHeight cells.
 * The rectangles cover a narrow three-button strip, a six-row slide-out menu, and a share screen.
 * The share screen holds a two-column list of 22 entries, paging controls, two list-shift buttons
 * and an enclosing container. All rectangles are built once in the constructor; getters expose
 * them for drawing, and the index methods scan the same arrays to turn a touch point into an
 * index, returning -1 on a miss.
 */
package com.torrozo.gotechnofree.board;

import android.graphics.RectF;

public class MenuBoard {
	
    // data
    private static final int MENU_SLIDE_LENGTH_DEFAULT = 7;
    /**
     * Widths in grid columns: the open menu spans 7 columns and the share screen 18. The share
     * width is also the right edge of the right list column and of the full container.
     */
    private static final int MENU_SLIDE_LENGTH_SHARE = 18;
    
    private int splitWidth;
    private int splitHeight;

    /**
     * Every index scan uses this field as its counter. After a call it holds the hit index, or the
     * array length on a miss.
     */
    private int panelIndex;
    
	BoardPosition[] menuPanel;
	MenuIsOpenPositions[] menuIsOpenPanel;
	MenuIsOpenPositions[] sharePanelPageControl;
	MenuIsOpenPositions[] sharePanelPageControlContainer;
	MenuIsOpenPositions shareContainer;
	MenuIsOpenPositions[] sharePanel;
	MenuIsOpenPositions[] listShiftControl;
	
    // ctor
    public MenuBoard(int splitWidth, int splitHeight) {
        this.splitWidth = splitWidth;
        this.splitHeight = splitHeight;
        
        // setup full board
        SetupPositions();
    }
    
    
    // private functions 
    private void SetupPositions(){
    	// main menu buttons storyboard [x,y - r,b] (x,y top left - r,b bottom right.)
    	menuPanel = new BoardPosition[3];
    	// The closed buttons are 0.7 of a column wide, computed in double and cast to float, and
    	// two rows tall. With splitWidth 40 and splitHeight 30, button 1 covers x 0 to 28 and y 60
    	// to 120.
    	menuPanel[0] = new BoardPosition( 0, splitHeight * 0, (float) (splitWidth * 0.7) , splitHeight * 2);
    	menuPanel[1] = new BoardPosition( 0, (splitHeight * 2), (float) (splitWidth * 0.7), splitHeight * 4);
    	menuPanel[2] = new BoardPosition( 0, (splitHeight * 4), (float) (splitWidth * 0.7), splitHeight * 6);
    	
    	// menu is open storyboard
    	menuIsOpenPanel = new MenuIsOpenPositions[6];
    	// Indices 0–2 share the vertical bands of the three closed buttons and stretch them to 7
    	// columns. Indices 3–5 continue the same two-row pattern down to 12*splitHeight.
    	menuIsOpenPanel[0] = new MenuIsOpenPositions( 0, splitHeight * 0, splitWidth * MENU_SLIDE_LENGTH_DEFAULT, splitHeight * 2);
    	menuIsOpenPanel[1] = new MenuIsOpenPositions( 0, (splitHeight * 2), splitWidth * MENU_SLIDE_LENGTH_DEFAULT, splitHeight * 4);
    	menuIsOpenPanel[2] = new MenuIsOpenPositions( 0, (splitHeight * 4), splitWidth * MENU_SLIDE_LENGTH_DEFAULT, splitHeight * 6);
    	menuIsOpenPanel[3] = new MenuIsOpenPositions( 0, (splitHeight * 6), splitWidth * MENU_SLIDE_LENGTH_DEFAULT, splitHeight * 8);
    	menuIsOpenPanel[4] = new MenuIsOpenPositions( 0, (splitHeight * 8), splitWidth * MENU_SLIDE_LENGTH_DEFAULT, splitHeight * 10);
    	menuIsOpenPanel[5] = new MenuIsOpenPositions( 0, (splitHeight * 10), splitWidth * MENU_SLIDE_LENGTH_DEFAULT, splitHeight * 12);

    	// share menu storyboard
    	sharePanel = new MenuIsOpenPositions[22];
    	// left side of screen
    	sharePanel[0] = new MenuIsOpenPositions( 0, splitHeight * 2, splitWidth * 9, splitHeight * 3);
    	// Left list column: each entry is one row tall and 9 columns wide, so entry k covers rows
    	// k+2 to k+3, ending at 13*splitHeight for index 10.
    	sharePanel[1] = new MenuIsOpenPositions( 0, (splitHeight * 3), splitWidth * 9, splitHeight * 4);
    	sharePanel[2] = new MenuIsOpenPositions( 0, (splitHeight * 4), splitWidth * 9, splitHeight * 5);
    	sharePanel[3] = new MenuIsOpenPositions( 0, (splitHeight * 5), splitWidth * 9, splitHeight * 6);
    	sharePanel[4] = new MenuIsOpenPositions( 0, (splitHeight * 6), splitWidth * 9, splitHeight * 7);
    	sharePanel[5] = new MenuIsOpenPositions( 0, (splitHeight * 7), splitWidth * 9, splitHeight * 8);
    	sharePanel[6] = new MenuIsOpenPositions( 0, (splitHeight * 8), splitWidth * 9, splitHeight * 9);
    	sharePanel[7] = new MenuIsOpenPositions( 0, (splitHeight * 9), splitWidth * 9, splitHeight * 10);
    	sharePanel[8] = new MenuIsOpenPositions( 0, (splitHeight * 10), splitWidth * 9, splitHeight * 11);
    	sharePanel[9] = new MenuIsOpenPositions( 0, (splitHeight * 11), splitWidth * 9, splitHeight * 12);
    	sharePanel[10] = new MenuIsOpenPositions( 0, (splitHeight * 12), splitWidth * 9, splitHeight * 13);
    	// right side of screen
    	sharePanel[11] = new MenuIsOpenPositions( splitWidth * 9, splitHeight * 2, splitWidth * MENU_SLIDE_LENGTH_SHARE, splitHeight * 3);
    	// Right list column: indices 11–21 mirror the left column between columns 9 and 18, so
    	// entry k+11 sits beside entry k. Example with splitWidth 40 and splitHeight 30: index 11
    	// is (360, 60, 720, 90). getOpenMenuPanelIndexShare(400, 70) skips indices 0–10, whose
    	// right edge is 360, and returns 11.
    	sharePanel[12] = new MenuIsOpenPositions( splitWidth * 9, (splitHeight * 3), splitWidth * MENU_SLIDE_LENGTH_SHARE, splitHeight * 4);
    	sharePanel[13] = new MenuIsOpenPositions( splitWidth * 9, (splitHeight * 4), splitWidth * MENU_SLIDE_LENGTH_SHARE, splitHeight * 5);
    	sharePanel[14] = new MenuIsOpenPositions( splitWidth * 9, (splitHeight * 5), splitWidth * MENU_SLIDE_LENGTH_SHARE, splitHeight * 6);
    	sharePanel[15] = new MenuIsOpenPositions( splitWidth * 9, (splitHeight * 6), splitWidth * MENU_SLIDE_LENGTH_SHARE, splitHeight * 7);
    	sharePanel[16] = new MenuIsOpenPositions( splitWidth * 9, (splitHeight * 7), splitWidth * MENU_SLIDE_LENGTH_SHARE, splitHeight * 8);
    	sharePanel[17] = new MenuIsOpenPositions( splitWidth * 9, (splitHeight * 8), splitWidth * MENU_SLIDE_LENGTH_SHARE, splitHeight * 9);
    	sharePanel[18] = new MenuIsOpenPositions( splitWidth * 9, (splitHeight * 9), splitWidth * MENU_SLIDE_LENGTH_SHARE, splitHeight * 10);
    	sharePanel[19] = new MenuIsOpenPositions( splitWidth * 9, (splitHeight * 10), splitWidth * MENU_SLIDE_LENGTH_SHARE, splitHeight * 11);
    	sharePanel[20] = new MenuIsOpenPositions( splitWidth * 9, (splitHeight * 11), splitWidth * MENU_SLIDE_LENGTH_SHARE, splitHeight * 12);
    	sharePanel[21] = new MenuIsOpenPositions( splitWidth * 9, (splitHeight * 12), splitWidth * MENU_SLIDE_LENGTH_SHARE, splitHeight * 13);
    	
    	// paging controls containers
    	sharePanelPageControlContainer = new MenuIsOpenPositions[2];
    	// Each container is the half-width strip directly below its list column, spanning rows 13
    	// to 14.
    	sharePanelPageControlContainer[0] = new MenuIsOpenPositions( (splitWidth * 0), splitHeight * 13, splitWidth * 9, splitHeight * 14);
    	sharePanelPageControlContainer[1] = new MenuIsOpenPositions( splitWidth * 9, splitHeight * 13, splitWidth * 18, splitHeight * 14);
    	
    	// paging controls
    	sharePanelPageControl = new MenuIsOpenPositions[4];
    	// One-cell paging buttons sit inside the containers. Indices 0 and 1 start at columns 2
    	// and 6 in container 0, and indices 2 and 3 start at columns 11 and 15 in container 1.
    	sharePanelPageControl[0] = new MenuIsOpenPositions( (splitWidth * 2), splitHeight * 13, (splitWidth * 3), splitHeight * 14);
    	sharePanelPageControl[1] = new MenuIsOpenPositions( (splitWidth * 6), (splitHeight * 13), (splitWidth * 7), splitHeight * 14);
    	sharePanelPageControl[2] = new MenuIsOpenPositions( (splitWidth * 11), splitHeight * 13, (splitWidth * 12), splitHeight * 14);
    	sharePanelPageControl[3] = new MenuIsOpenPositions( (splitWidth * 15), (splitHeight * 13), (splitWidth * 16), splitHeight * 14);
    	
    	// list shift controls
    	listShiftControl = new MenuIsOpenPositions[2];
    	// The vertical expressions reduce to 0 and splitHeight, so both shift buttons occupy the
    	// top row. Each is one column wide, spanning 9.5–10.5 and 16.5–17.5 columns.
    	listShiftControl[0] = new MenuIsOpenPositions((float)(9.5 * splitWidth), (splitHeight * 1) - (splitHeight), (float)(10.5 * splitWidth), (splitHeight * 2) - (splitHeight));
    	listShiftControl[1] = new MenuIsOpenPositions((float)(16.5 * splitWidth), (splitHeight * 1) - (splitHeight), (float)(17.5 * splitWidth), (splitHeight * 2) - (splitHeight));
    
    	// lets create a full container x,y - r,b
    	shareContainer = new MenuIsOpenPositions(splitWidth * 0, splitHeight * 0, splitWidth * MENU_SLIDE_LENGTH_SHARE, splitHeight * 15);
    	
    }
    
    
    // main buttons    
    public RectF getFirstMenuButton(){return menuPanel[0];}
    public RectF getSecondMenuButton(){return menuPanel[1];}
    public RectF getThirdMenuButton(){return menuPanel[2];}
    
    // get main slide-out buttons
    public RectF getFirstOpenMenuButton(){return menuIsOpenPanel[0];}
    /**
     * Open-menu rectangles, indexed 0–5 from top to bottom.
     */
    public RectF getSecondOpenMenuButton(){return menuIsOpenPanel[1];}
    public RectF getThirdOpenMenuButton(){return menuIsOpenPanel[2];}
    public RectF getFourthOpenMenuButton(){return menuIsOpenPanel[3];}
    public RectF getFifthOpenMenuButton(){return menuIsOpenPanel[4];}
    public RectF getSixthOpenMenuButton(){return menuIsOpenPanel[5];}
    
    // share panel specific stuffs
    public RectF[] getAllTracksPosition(){return sharePanel;}
    /**
     * These return the stored arrays as RectF[], so storing a plain RectF into them throws
     * ArrayStoreException, and changing an element moves the hit area.
     */
    public RectF[] getPageingControl(){return sharePanelPageControl;}
    public RectF[] getPageingContainer(){return sharePanelPageControlContainer;}
    public RectF getListShiftLeft(){return listShiftControl[0];}
    public RectF getListShiftRight(){return listShiftControl[1];}
    
    // find the index of the touched button
    public int getMenuPanelIndex(float x, float y) {
        // Returns the first closed-menu button, in array order, that contains the point, or -1.
        panelIndex = 0;
        while (panelIndex < menuPanel.length){
            if (menuPanel[panelIndex].contains(x, y)) return panelIndex;
            panelIndex = panelIndex + 1;
        }
        return -1;
    }
    
    public int getOpenMenuPanelIndex(float x, float y) {
        panelIndex = 0;
        while (panelIndex < menuIsOpenPanel.length){
            if (menuIsOpenPanel[panelIndex].contains(x, y)) return panelIndex;
            panelIndex = panelIndex + 1;
        }
        return -1;
    }
    
    /**
     * Indices 0–10 are the left column from top to bottom and 11–21 the right column. Points above
     * 2*splitHeight or at or below 13*splitHeight lie outside every entry and return -1.
     */
    public int getOpenMenuPanelIndexShare(float x, float y) {
        panelIndex = 0;
        while (panelIndex < sharePanel.length){
            if (sharePanel[panelIndex].contains(x, y)) return panelIndex;
            panelIndex = panelIndex + 1;
        }
        return -1;
    }
    
    /**
     * The result indexes the array returned by getPageingControl: indices 0–1 lie in the left
     * container and 2–3 in the right one.
     */
    public int getPageingControlIndex(float x, float y) {
        panelIndex = 0;
        while (panelIndex < sharePanelPageControl.length){
            if (sharePanelPageControl[panelIndex].contains(x, y)) return panelIndex;
            panelIndex = panelIndex + 1;
        }
        return -1;
    }
    
    /**
     * Returns 0 for the left shift button, 1 for the right one, and -1 otherwise.
     */
    public int getListShiftIndex(float x, float y) {
        panelIndex = 0;
        while (panelIndex < listShiftControl.length){
            if (listShiftControl[panelIndex].contains(x, y)) return panelIndex;
            panelIndex = panelIndex + 1;
        }
        return -1;
    }
    
    /**
     * The container is the last rectangle built in SetupPositions: 18 columns by 15 rows from the
     * origin. It encloses every share entry, paging control and shift button. With splitWidth 40
     * and splitHeight 30 it accepts x in [0, 720) and y in [0, 450).
     */
    public boolean insideFullShareContainer(float x, float y){
    	if(shareContainer.contains(x, y)) return true;
    	else return false;
    }
    
    
	// private classes
    private class BoardPosition extends RectF{
        public BoardPosition(float left, float top, float right, float bottom) {
            super(left, top, right, bottom);
        }

    }
    
    private class MenuIsOpenPositions extends RectF{
        public MenuIsOpenPositions(float left, float top, float right, float bottom) {
        	
            super(left, top, right, bottom);
        }
    }
}
