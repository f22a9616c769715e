/*
 * Walks the document with a pull parser and turns each polygon start tag into a TemplatePolygon
 * with zero border and margins. Every other event is skipped, so other elements and their nesting
 * don't matter.
 */
package com.syneno.libs.collagelib.template;

import android.content.Context;
import android.graphics.Point;
import android.util.Xml;

import com.syneno.libs.collagelib.template.shape.CollagePoint;
import com.syneno.libs.collagelib.template.shape.TemplatePolygon;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a folder template's TemplateInfo.xml: one polygon element per cell, its corners as "x,y"
 * pairs on the 3060 x 3060 design square, and an optional mask image relative to the folder:
 * <pre>
 * &lt;template&gt;
 *   &lt;polygon points="0,0 3060,0 3060,1530 0,1530"/&gt;
 *   &lt;polygon points="0,1530 3060,1530 3060,3060 0,3060" mask="mask1.png"/&gt;
 * &lt;/template&gt;
 * </pre>
 */
public class TemplateInfoParser {

	public static List<TemplatePolygon> parse(InputStream in, String folderPath, Context context) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		List<TemplatePolygon> polygons = new ArrayList<TemplatePolygon>();
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG || !"polygon".equals(parser.getName()))
				continue;
			List<CollagePoint> points = new ArrayList<CollagePoint>();
			// A missing points attribute gives null here and a bad number throws
			// NumberFormatException. Either one ends the whole parse, and CollageTemplate then
			// keeps an empty list.
			for (String pair : parser.getAttributeValue(null, "points").trim().split("\\s+")) {
				String[] xy = pair.split(",");
				CollagePoint p = new CollagePoint();
				// Only the position is set; column, row and point type stay 0.
				p.setPoint(new Point(Integer.parseInt(xy[0]), Integer.parseInt(xy[1])));
				points.add(p);
			}
			String mask = parser.getAttributeValue(null, "mask");
			TemplatePolygon polygon = mask == null ? new TemplatePolygon(points, 0, 0, 0)
					: new TemplatePolygon(points, 0, 0, 0, (folderPath == null ? "" : folderPath) + mask, context);
			// Only cells with a mask fit to it.
			polygon.setFitToMask(mask != null);
			polygons.add(polygon);
		}
		return polygons;
	}
}
