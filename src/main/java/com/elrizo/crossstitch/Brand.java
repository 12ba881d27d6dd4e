/*
 * Holds a brand's name and whether it is selected in the list.
 */
package com.elrizo.crossstitch;

public final class Brand {
	public Brand() {

	}

	public Brand(String variety, Boolean state) {
		this.name = variety;
		this.selected = state;
	}

	public String name;

	public boolean selected;

}
