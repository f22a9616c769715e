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
 * Reads a folder template's TemplateInfo.xml:
 * <pre>
 * &lt;template&gt;
 *   &lt;polygon mask="mask1.png"&gt;   (mask optional, relative to the folder)
 *     &lt;point x="0" y="0" column="0" row="0"/&gt;   (3060 x 3060 design square; column/row optional)
 *     ...
 *   &lt;/polygon&gt;
 * &lt;/template&gt;
 * </pre>
 */
public class TemplateInfoParser {

	public static List<TemplatePolygon> parse(InputStream in, String folderPath, Context context) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		List<TemplatePolygon> polygons = new ArrayList<TemplatePolygon>();
		List<CollagePoint> points = null;
		String mask = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG && "polygon".equals(parser.getName())) {
				points = new ArrayList<CollagePoint>();
				mask = parser.getAttributeValue(null, "mask");
			} else if (event == XmlPullParser.START_TAG && "point".equals(parser.getName()) && points != null) {
				CollagePoint p = new CollagePoint();
				p.setPoint(new Point(intAttr(parser, "x"), intAttr(parser, "y")));
				p.setColumnIndex(intAttr(parser, "column"));
				p.setRowIndex(intAttr(parser, "row"));
				points.add(p);
			} else if (event == XmlPullParser.END_TAG && "polygon".equals(parser.getName()) && points != null) {
				TemplatePolygon polygon = mask == null ? new TemplatePolygon(points, 0, 0, 0)
						: new TemplatePolygon(points, 0, 0, 0, (folderPath == null ? "" : folderPath) + mask, context);
				polygon.setFitToMask(mask != null);
				polygons.add(polygon);
				points = null;
			}
		}
		return polygons;
	}

	private static int intAttr(XmlPullParser parser, String name) {
		String v = parser.getAttributeValue(null, name);
		return v == null ? 0 : Integer.parseInt(v.trim());
	}
}
