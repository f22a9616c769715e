/*
 * A PurchasableItem holding a template's margins, type, source and cells. getPolygons is the only
 * method with logic: for a template with an info file name and a context, it opens that asset and
 * passes it with folderPath to TemplateInfoParser. The info file name, and the item's context,
 * must therefore be set before the cells are first read.
 */
package com.syneno.libs.collagelib.template;

import com.syneno.libs.collagelib.template.shape.TemplatePolygon;
import com.syneno.libs.resource.PurchasableItem;
import com.syneno.libs.storage.ImageSource;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A collage layout: its cells (polygons on the 3060 x 3060 design square), margins and icon. A
 * folder template has no cells of its own: it reads them from its TemplateInfo.xml in the assets
 * the first time they are asked for.
 */
public class CollageTemplate extends PurchasableItem {
	private int outerMargin;
	private int innerMargin;
	private int margin;
	private int borderWidth;
	private List<TemplatePolygon> polygons;
	private String folderPath;
	private int templateType;
	private String infoFileName;
	private ImageSource templateSource;

	public int getOuterMargin() {
		return outerMargin;
	}

	public void setOuterMargin(int outerMargin) {
		this.outerMargin = outerMargin;
	}

	public int getInnerMargin() {
		return innerMargin;
	}

	public void setInnerMargin(int innerMargin) {
		this.innerMargin = innerMargin;
	}

	public int getMargin() {
		return margin;
	}

	public void setMargin(int margin) {
		this.margin = margin;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	public void setPolygons(List<TemplatePolygon> polygons) {
		this.polygons = polygons;
	}

	/** The cells; a folder template parses its info file on the first call (empty if unreadable). */
	public List<TemplatePolygon> getPolygons() {
		// An empty list counts as not loaded, so a template whose parse failed or found no polygon
		// opens and parses its file again on every call.
		if ((polygons == null || polygons.isEmpty()) && infoFileName != null && context != null) {
			try {
				InputStream in = context.getAssets().open(infoFileName);
				try {
					// folderPath becomes the prefix of each cell's mask path.
					polygons = TemplateInfoParser.parse(in, folderPath, context);
				} finally {
					// Closed even when the parse throws.
					in.close();
				}
			} catch (Exception e) {
				// Any failure, from a missing asset to malformed XML, leaves an empty list instead
				// of an exception.
				polygons = new ArrayList<TemplatePolygon>();
			}
		}
		// Never null. When no list is held, each call returns a new empty list, so adding to it
		// changes nothing.
		return polygons == null ? new ArrayList<TemplatePolygon>() : polygons;
	}

	public String getFolderPath() {
		return folderPath;
	}

	public void setFolderPath(String folderPath) {
		this.folderPath = folderPath;
	}

	public int getTemplateType() {
		return templateType;
	}

	public void setTemplateType(int templateType) {
		this.templateType = templateType;
	}

	public String getInfoFileName() {
		return infoFileName;
	}

	public void setInfoFileName(String infoFileName) {
		this.infoFileName = infoFileName;
	}

	public ImageSource getTemplateSource() {
		return templateSource;
	}

	public void setTemplateSource(ImageSource templateSource) {
		this.templateSource = templateSource;
	}
}
