/*
 * A Resource holding one colour value, set directly or read from a colour resource id.
 */
package com.syneno.libs.resource;

public class ColorResource extends Resource {
	private int color;

	public ColorResource() {

	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void loadColor(int colorId){
		this.color=getResources().getColor(colorId);
	}
}
