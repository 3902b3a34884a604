/*
 * Holds one readings row: its title, its description and an icon picked from a fixed table by row
 * position.
 */
package com.obdarex.em;

class MyReadingsListItem {
	
	private String topText;
	private String bottomText;
	private int srcIcon;
	/**
	 * Has 13 entries that alternate two icons, so even positions get icon_readings_1 and odd
	 * positions get icon_readings_4. For example, position 3 gives icon_readings_4, and any
	 * position past 12 throws in setSrcIcon.
	 */
	private int[] srcIconArray = {R.drawable.icon_readings_1,
								  R.drawable.icon_readings_4,
								  R.drawable.icon_readings_1,
								  R.drawable.icon_readings_4,
								  R.drawable.icon_readings_1,
								  R.drawable.icon_readings_4,
								  R.drawable.icon_readings_1,
								  R.drawable.icon_readings_4,
								  R.drawable.icon_readings_1,
								  R.drawable.icon_readings_4,
								  R.drawable.icon_readings_1,
								  R.drawable.icon_readings_4,
								  R.drawable.icon_readings_1};
								  
	public int getSrcIcon() {
		
		return srcIcon;
		
	}

	public void setSrcIcon(int position) {
		
		srcIcon = srcIconArray[position];
		
	}
	
	public String getTopText() {
		
		return topText;
		
	}

	public void setTopText(String topText) {
		
		this.topText = topText;
		
	}

	public String getBottomText() {
		
		return bottomText;
		
	}

	public void setBottomText(String bottomText) {
		
		this.bottomText = bottomText;
		
	}
	
}
