/*
 * A mutable holder for a corner position together with column, row and type indices.
 */
package com.syneno.libs.collagelib.template.shape;

import android.graphics.Point;

/**
 * A corner of a cell on the 3060 x 3060 design square. Corners that share a (column, row) pair
 * lie on the same divider line.
 */
public class CollagePoint {
	/**
	 * Starts at (0, 0), so getPoint is never null unless null is passed in. setPoint keeps the
	 * caller's Point itself.
	 */
	private Point point = new Point();
	private int columnIndex;
	private int rowIndex;
	private int pointType;

	public Point getPoint() {
		return point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}

	public int getColumnIndex() {
		return columnIndex;
	}

	public void setColumnIndex(int columnIndex) {
		this.columnIndex = columnIndex;
	}

	public int getRowIndex() {
		return rowIndex;
	}

	public void setRowIndex(int rowIndex) {
		this.rowIndex = rowIndex;
	}

	public int getPointType() {
		return pointType;
	}

	public void setPointType(int pointType) {
		this.pointType = pointType;
	}
}
