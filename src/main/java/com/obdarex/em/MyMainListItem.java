/*
 * Holds one main-menu row: its title and a drawable chosen from a fixed table by row position.
 */
package com.obdarex.em;

class MyMainListItem {
	
	private String topText;
	private int srcIcon;
	/**
	 * Icons in menu-row order for 12 rows; setSrcIcon throws for any position outside 0 to 11.
	 */
	private int[] srcIconArray = {R.drawable.icon_main_tests,
								  R.drawable.icon_main_readings,
								  R.drawable.icon_main_random,
								  R.drawable.icon_main_multi,
								  R.drawable.icon_main_results,
								  R.drawable.icon_main_mil,
								  R.drawable.icon_main_hangman,
								  R.drawable.icon_audio,
								  R.drawable.icon_main_settings,
								  R.drawable.icon_main_help,
								  R.drawable.icon_main_search,
								  R.drawable.icon_main_exit};
								  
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

}
