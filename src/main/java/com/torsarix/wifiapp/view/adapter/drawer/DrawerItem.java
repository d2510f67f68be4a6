package com.torsarix.wifiapp.view.adapter.drawer;

/**
 * One row of the drawer: its label and whether it is the section shown.
 */
public class DrawerItem {

	private String text;
	private boolean selected;

	public DrawerItem(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
