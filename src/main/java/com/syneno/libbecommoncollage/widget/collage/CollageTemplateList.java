/*
 * Builds a list of collage layout templates for the group chosen by an integer type and serves
 * them by index through ResourceProvider. The constructors convert a 20 dp margin to pixels, may
 * record a frame size, and then call buildTemplates. buildTemplates clears the one shared
 * templates list and refills it: types 1 to 4 are built in this class, and types 5 to 9 are handed
 * to CollageTemplateFactory. Each inline template for type n holds exactly n TemplatePolygon
 * cells, whose vertices come from the point helpers at the end and lie on a 0 to 3060 square
 * canvas. Layouts kept as asset folders go through createFolderTemplate instead. The width and
 * height fields only affect type 1, so setSize must come before buildTemplates to change that
 * list.
 */
package com.syneno.libbecommoncollage.widget.collage;

import android.content.Context;
import android.graphics.Point;

import com.syneno.libs.collagelib.template.CollageTemplate;
import com.syneno.libs.collagelib.template.shape.CollagePoint;
import com.syneno.libs.collagelib.template.shape.TemplatePolygon;
import com.syneno.libs.storage.ImageSource;
import com.syneno.libs.resource.PurchasableItem;
import com.syneno.libs.resource.Resource;
import com.syneno.libs.resource.provider.ResourceProvider;
import com.syneno.libs.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ResourceProvider on top of the templates list: getCount reports its size and
 * getResource returns the entry at a position. Both constructors end by calling buildTemplates, so
 * an instance is filled as soon as it is constructed. A later public call to buildTemplates
 * replaces the contents instead of adding to them, because the build clears the list first.
 */
public class CollageTemplateList implements ResourceProvider {

	/**
	 * Holds the templates in the order they were appended; those positions are the indices
	 * getTemplate and getResource accept. The field is assigned only here and is never replaced.
	 * Every build empties and refills this same object, and types 5 to 9 pass this object itself
	 * to CollageTemplateFactory.
	 */
	private List<CollageTemplate> templates = new ArrayList<CollageTemplate>();
	/**
	 * Frame size read only by the type 1 build, which uses it to prepend a template fitted to that
	 * aspect ratio. Both fields start at 0, and while either one is not above 0 no fitted template
	 * is added. Only setSize changes them, and the second constructor calls it only for type 1.
	 */
	private int width = 0;
	private int height = 0;
	/**
	 * Kept for createFolderTemplate, which sets it on every folder template, and for every
	 * TemplatePolygon built with a mask image path. It is also passed twice to
	 * CollageTemplateFactory for types 5 to 9.
	 */
	private Context context = null;

	/**
	 * Builds without a frame size. The width and height fields stay 0, so a type 1 list has 11
	 * entries and starts at g1_1 instead of a fitted template.
	 */
	public CollageTemplateList(Context context, int type) {
		this.context = context;
		// Converts 0 dp through DisplayUtils. The result is the spacing for most templates built
		// here and the border width of every folder template.
		int borderWidth = DisplayUtils.dip2px(context, 0.0F);
		// A 20 dp margin converted to pixels; it is the only size this constructor gives the
		// build.
		int margin = DisplayUtils.dip2px(context, 20.0F);
		// The margin fills both the width and the height parameters of buildTemplates. Inside the
		// build those two names therefore hold the same margin, not a frame size. The third
		// argument is the spacing and the fourth selects the group.
		buildTemplates(margin, margin, borderWidth, type);
	}

	/**
	 * Same as the first constructor, except that for type 1 it first records a frame size so the
	 * build can prepend a template fitted to it. For any other type the width and height arguments
	 * are neither stored nor used.
	 */
	public CollageTemplateList(Context context, int type, int width, int height) {
		this.context = context;
		int borderWidth = DisplayUtils.dip2px(context, 0.0F);
		int margin = DisplayUtils.dip2px(context, 20.0F);

		if (type == 1) {
			// If either side is 0 the fit step has no usable ratio, so both sides are replaced by
			// 300 by 400. A single zero side therefore discards the other, non-zero side as well.
			// Negative values are not caught here, and the build then skips the fitted template
			// because it needs both fields above 0.
			if (width == 0 || height == 0) {
				width = 300;
				height = 400;
			}
			// Must run before the buildTemplates call below, because the type 1 build reads the
			// fields, not these parameters, when it decides whether to add the fitted template.
			setSize(width, height);
		}

		// As in the first constructor, the margin goes in as both width and height. The frame size
		// reaches the build only through the fields set just above.
		buildTemplates(margin, margin, borderWidth, type);
	}

	/**
	 * Wraps one inline polygon layout as a template. The thumbnail path serves as both the icon
	 * and the image file name, each with source type ASSERT. The margin sets the outer, inner and
	 * plain margin alike, and spacing sets the border width.
	 */
	protected CollageTemplate createTemplate(String title, PurchasableItem.Mode purchasableMode, String thumbnailPath,
			List<TemplatePolygon> initializedPolygons, int spacing, int order, int margin) {
		CollageTemplate collageTemplate = new CollageTemplate();

		collageTemplate.setName(title);
		collageTemplate.setAssetName(thumbnailPath);
		collageTemplate.setSource(Resource.SourceType.ASSERT);
		collageTemplate.setOuterMargin(margin);
		collageTemplate.setInnerMargin(margin);
		// Each caller allocates a new polygons list before building a template, so no list is
		// given to two templates through this call.
		collageTemplate.setPolygons(initializedPolygons);
		collageTemplate.setBorderWidth(spacing);
		collageTemplate.setMargin(margin);
		collageTemplate.setImageFileName(thumbnailPath);
		collageTemplate.setImageType(Resource.SourceType.ASSERT);
		// Every call to this method in this class passes PurchasableItem.Mode.TITLE.
		collageTemplate.setPurchaseMode(purchasableMode);
		return collageTemplate;
	}

	@Override
	public int getCount() {
		// Counts fitted, inline and folder templates alike. With the start values used here, type
		// 1 gives 11 or 12 entries, type 2 gives 44, type 3 gives 48 and type 4 gives 49. A type
		// outside 1 to 9 gives 0.
		return templates.size();
	}

	@Override
	public Resource getResource(int index) {
		// Returns getTemplate's result typed as Resource, so it behaves the same way on an empty
		// list and on an index out of range.
		return getTemplate(index);
	}

    public CollageTemplate getTemplate(int index) {
        // The field is never null, so the size test is the one that decides. On an empty list any
        // index, even a negative one, returns null. On a non-empty list, an index outside 0 to
        // size minus 1 reaches ArrayList.get, which throws IndexOutOfBoundsException.
        if (templates != null && templates.size() > 0) {
            return templates.get(index);
        } else {
            return null;
        }
    }

	/**
	 * Only stores the two values and does not rebuild. A call after construction changes the list
	 * only when buildTemplates is called again with type 1, and types 2 to 9 never read these
	 * fields.
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Clears the list and refills it for one group. Types 1, 3 and 4 are built inline, type 2 goes
	 * through buildTwoImageTemplates, types 5 to 9 are delegated, and any other type leaves the
	 * list empty. The width and height parameters shadow the fields; only the type 1 branch reads
	 * this.width and this.height. Every inline template passes height as its margin, and most
	 * polygons receive height and width, or height twice. These values are equal when the call
	 * comes from the constructors.
	 */
	public void buildTemplates(int width, int height, int borderWidth, int type) {
		// Clearing first means a repeated call replaces the list; without it, every template would
		// be appended a second time.
		templates.clear();
		// These starting values are replaced before any use in every branch. Each template below
		// allocates its own lists, so no point list or polygon list is shared between two
		// templates.
		List<TemplatePolygon> polygons = new ArrayList<TemplatePolygon>();
		TemplatePolygon initializedPolygon = new TemplatePolygon();
		List<CollagePoint> initializationPoints = new ArrayList<CollagePoint>();

		// Type 1: templates with a single polygon. Their order arguments come from a running
		// counter instead of literals, so the fitted template decides where the numbering starts.
		if (type == 1) {
			int order;
			// Both fields must be above 0. With the first constructor, or after setSize is given a
			// zero or negative side, the fitted template is skipped and g1_1 becomes entry 0.
			if (this.width > 0 && this.height > 0) {
				int left;
				int fitWidth;
				int top;
				int fitHeight;
				// A frame taller than it is wide fills the canvas height and is centered
				// horizontally. Any other frame, squares included, fills the width and is centered
				// vertically. For a square the fat branch gives scaledHeight 3060 and top 0, which
				// is the whole canvas.
				if (this.height > this.width) {
					// tall
					int scaledWidth = (int) (this.width * 3060.0F / this.height + 0.5F);
					// Splits the spare width evenly using integer division, so an odd unit is
					// dropped. For 300 by 400, (3060 - 2295) / 2 = 382, and the rectangle spans x
					// 382 to 2677 and y 0 to 3060.
					left = (3060 - scaledWidth) / 2;
					fitWidth = scaledWidth;
					top = 0;
					fitHeight = 3060;
				} else {
					// fat
					int scaledHeight = (int) (this.height * 3060.0F / this.width + 0.5F);
					// Mirror of the tall case. A 400 by 300 frame gives scaledHeight 2295 and top
					// 382, so the rectangle spans the full width and y 382 to 2677.
					top = (3060 - scaledHeight) / 2;
					fitHeight = scaledHeight;
					left = 0;
					fitWidth = 3060;
				}

				// Fresh lists, so the fitted polygon shares no storage with the starting values.
				// The corners run top-left, top-right, bottom-right, bottom-left with y growing
				// downward, the same order that createQuad produces.
				polygons = new ArrayList<TemplatePolygon>();
				initializationPoints = new ArrayList<CollagePoint>();
				initializationPoints.add(createPoint(left, top));
				initializationPoints.add(createPoint(fitWidth + left, top));
				initializationPoints.add(createPoint(fitWidth + left, fitHeight + top));
				initializationPoints.add(createPoint(left, fitHeight + top));
				// The later type 1 polygons pass 10, 30, 30 or 10, 0, 0 after their points; this
				// one passes 0 for all three.
				polygons.add(new TemplatePolygon(initializationPoints, 0, 0, 0));
				// When present, the fitted template is always entry 0. It is given spacing 10 and
				// order 0, and its margin is the build's height parameter.
				templates.add(createTemplate("g1_n_c", PurchasableItem.Mode.TITLE, "template/g1_n_c.png", polygons, 10,
						0, height));
				// Traced order values: with the fitted template, g1_1 is given 1 and g1_n_4 is
				// given 7; without it, g1_1 is given 0 and g1_n_4 is given 6.
				order = 1;
			} else {
				order = 0;
			}

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// A square inset by 30 on every side of the canvas, 3000 units across.
			initializationPoints.add(createPoint(30, 30));
			initializationPoints.add(createPoint(3030, 30));
			initializationPoints.add(createPoint(3030, 3030));
			initializationPoints.add(createPoint(30, 3030));
			polygons.add(new TemplatePolygon(initializationPoints, 10, 30, 30));
			templates.add(createTemplate("g1_1", PurchasableItem.Mode.TITLE, "template/g1_1.png", polygons, 10, order,
					height));
			order++;

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createPoint(0, 3060));
			// A full-canvas square that carries a heart mask. The mask path is read through the
			// context kept in the field.
			initializedPolygon = new TemplatePolygon(initializationPoints, 10, 30, 30, "template/mask/mask_heart.png",
					context);
			// setFitToMask(true) is called on this polygon and on the circle polygon below, and on
			// no other polygon in this class.
			initializedPolygon.setFitToMask(true);
			polygons.add(initializedPolygon);
			templates.add(createTemplate("g1_n_6", PurchasableItem.Mode.TITLE, "template/g1_n_6.png", polygons, 10,
					order, height));
			order++;

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createPoint(0, 3060));
			initializedPolygon = new TemplatePolygon(initializationPoints, 10, 30, 30, "template/mask/mask_circle.png",
					context);
			initializedPolygon.setFitToMask(true);
			// The circle template also turns adjustment off, which the heart template above does
			// not.
			initializedPolygon.setAdjustable(false);
			polygons.add(initializedPolygon);
			templates.add(createTemplate("g1_n_5", PurchasableItem.Mode.TITLE, "template/g1_n_5.png", polygons, 10,
					order, height));
			order++;

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// Eight vertices spanning x 386 to 2680 and y 386 to 2676. The top edge dips to (1532,
			// 686) between two peaks at y 386, and the outline narrows to a single point at (1533,
			// 2676).
			initializationPoints.add(createPoint(933, 386));
			initializationPoints.add(createPoint(1532, 686));
			initializationPoints.add(createPoint(2133, 386));
			initializationPoints.add(createPoint(2680, 850));
			initializationPoints.add(createPoint(2680, 1653));
			initializationPoints.add(createPoint(1533, 2676));
			initializationPoints.add(createPoint(386, 1653));
			initializationPoints.add(createPoint(386, 850));
			polygons.add(new TemplatePolygon(initializationPoints, 10, 30, 30));
			templates.add(createTemplate("g1_n_1", PurchasableItem.Mode.TITLE, "template/g1_n_1.png", polygons, 10,
					order, height));
			order++;

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// A diamond centered on (1530, 1530) whose four vertices lie 1220 units from the
			// center along each axis.
			initializationPoints.add(createPoint(1530, 310));
			initializationPoints.add(createPoint(2750, 1530));
			initializationPoints.add(createPoint(1530, 2750));
			initializationPoints.add(createPoint(310, 1530));
			polygons.add(new TemplatePolygon(initializationPoints, 10, 30, 30));
			templates.add(createTemplate("g1_n_2", PurchasableItem.Mode.TITLE, "template/g1_n_2.png", polygons, 10,
					order, height));
			order++;

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// A hexagon with its top and bottom points at x 1530 (y 310 and 2750) and vertical
			// sides at x 409 and 2650, running from y 920 to 2138.
			initializationPoints.add(createPoint(1530, 310));
			initializationPoints.add(createPoint(2650, 920));
			initializationPoints.add(createPoint(2650, 2138));
			initializationPoints.add(createPoint(1530, 2750));
			initializationPoints.add(createPoint(409, 2138));
			initializationPoints.add(createPoint(409, 920));
			polygons.add(new TemplatePolygon(initializationPoints, 10, 30, 30));
			templates.add(createTemplate("g1_n_3", PurchasableItem.Mode.TITLE, "template/g1_n_3.png", polygons, 10,
					order, height));
			order++;

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// A slanted four-sided cell. The top edge runs from x 852 to 2994 at y 64 and the
			// bottom edge from x 63 to 2207 at y 2994, so the shape leans right as it goes up.
			initializationPoints.add(createPoint(852, 64));
			initializationPoints.add(createPoint(2994, 64));
			initializationPoints.add(createPoint(2207, 2994));
			initializationPoints.add(createPoint(63, 2994));
			polygons.add(new TemplatePolygon(initializationPoints, 10, 30, 30));
			// The counter is not advanced after this template. The order += 2 below therefore
			// moves straight from this template's value to g1_3's: 7 to 9 with the fitted
			// template, 6 to 8 without.
			templates.add(createTemplate("g1_n_4", PurchasableItem.Mode.TITLE, "template/g1_n_4.png", polygons, 10,
					order, height));

			// full-frame shape that is built but not added as a template
			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 0, 0, 0));
			order += 2;

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// A full-height vertical band from x 500 to 2560, 2060 units wide and centered on x
			// 1530.
			initializationPoints.add(createPoint(500, 0));
			initializationPoints.add(createPoint(2560, 0));
			initializationPoints.add(createPoint(2560, 3060));
			initializationPoints.add(createPoint(500, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, 0, 0));
			// From here on, type 1 passes the borderWidth parameter as spacing instead of the
			// fixed 10 used above, and its polygons pass 10, 0, 0.
			templates.add(createTemplate("g1_3", PurchasableItem.Mode.TITLE, "template/g1_3.png", polygons, borderWidth,
					order, height));
			order++;

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// The horizontal counterpart of g1_3: full width, from y 500 to 2560.
			initializationPoints.add(createPoint(0, 500));
			initializationPoints.add(createPoint(3060, 500));
			initializationPoints.add(createPoint(3060, 2560));
			initializationPoints.add(createPoint(0, 2560));
			polygons.add(new TemplatePolygon(initializationPoints, 10, 0, 0));
			templates.add(createTemplate("g1_4", PurchasableItem.Mode.TITLE, "template/g1_4.png", polygons, borderWidth,
					order, height));
			order++;

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// A narrower centered vertical band from x 750 to 2310, 1560 units wide.
			initializationPoints.add(createPoint(750, 0));
			initializationPoints.add(createPoint(2310, 0));
			initializationPoints.add(createPoint(2310, 3060));
			initializationPoints.add(createPoint(750, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, 0, 0));
			// No increment follows this template, so g1_10 passes order + 1. The two templates get
			// 11 and 12 with the fitted template, or 10 and 11 without.
			templates.add(createTemplate("g1_5", PurchasableItem.Mode.TITLE, "template/g1_5.png", polygons, borderWidth,
					order, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// A centered square inset by 300 on each side, 2460 units across.
			initializationPoints.add(createPoint(300, 300));
			initializationPoints.add(createPoint(2760, 300));
			initializationPoints.add(createPoint(2760, 2760));
			initializationPoints.add(createPoint(300, 2760));
			polygons.add(new TemplatePolygon(initializationPoints, 10, 0, 0));
			templates.add(createTemplate("g1_10", PurchasableItem.Mode.TITLE, "template/g1_10.png", polygons,
					borderWidth, order + 1, height));

		} else if (type == 2) {

			// Type 2 is built entirely by buildTwoImageTemplates, whose order counter starts at
			// the 0 passed here.
			buildTwoImageTemplates(width, height, borderWidth, 0);

		} else if (type == 3) {
			// Type 3: every template here has three polygons, and the order values are literals.
			// g3_5 is a full left half beside a right half split at y 1530 into two quarters.
			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			// createCornerPoint tags a vertex with a column and a row index. Here x 1530 carries
			// column 1 and y 1530 carries row 1. Each shared divider vertex carries the same pair
			// in every polygon that lists it, and coordinates on the canvas edge carry 0.
			initializationPoints.add(createCornerPoint(1530, 0, 1, 0));
			initializationPoints.add(createCornerPoint(1530, 3060, 1, 0));
			initializationPoints.add(createPoint(0, 3060));
			// After the points, these polygons pass 10 and then the build's height and width
			// parameters. When the call comes from the constructors, both hold the 20 dp margin.
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1530, 0, 1, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createCornerPoint(3060, 1530, 0, 1));
			initializationPoints.add(createCornerPoint(1530, 1530, 1, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1530, 1530, 1, 1));
			initializationPoints.add(createCornerPoint(3060, 1530, 0, 1));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createCornerPoint(1530, 3060, 1, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g3_5", PurchasableItem.Mode.TITLE, "template/g3_5.png", polygons, borderWidth,
					0, height));

			// Mirror of g3_5: two quarters stacked on the left, x 0 to 1530 split at y 1530,
			// beside a full right half.
			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createCornerPoint(1530, 0, 1, 0));
			initializationPoints.add(createCornerPoint(1530, 1530, 1, 1));
			initializationPoints.add(createCornerPoint(0, 1530, 0, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 1530, 0, 1));
			initializationPoints.add(createCornerPoint(1530, 1530, 1, 1));
			initializationPoints.add(createCornerPoint(1530, 3060, 1, 0));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1530, 0, 1, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createCornerPoint(1530, 3060, 1, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g3_6", PurchasableItem.Mode.TITLE, "template/g3_6.png", polygons, borderWidth,
					1, height));

			// Two top quarters above a full-width bottom half. The top-right corner is made with
			// createCornerPoint and both indices 0, while the other outer corners here use
			// createPoint.
			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createCornerPoint(1530, 0, 1, 0));
			initializationPoints.add(createCornerPoint(1530, 1530, 1, 1));
			initializationPoints.add(createCornerPoint(0, 1530, 0, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1530, 0, 1, 0));
			initializationPoints.add(createCornerPoint(3060, 0, 0, 0));
			initializationPoints.add(createCornerPoint(3060, 1530, 0, 1));
			initializationPoints.add(createCornerPoint(1530, 1530, 1, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 1530, 0, 1));
			initializationPoints.add(createCornerPoint(3060, 1530, 0, 1));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createCornerPoint(0, 3060, 0, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g3_8", PurchasableItem.Mode.TITLE, "template/g3_8.png", polygons, borderWidth,
					2, height));

			// A full top half above two bottom quarters, the upside-down counterpart of g3_8.
			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createCornerPoint(3060, 1530, 0, 1));
			initializationPoints.add(createCornerPoint(0, 1530, 0, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 1530, 0, 1));
			initializationPoints.add(createCornerPoint(1530, 1530, 1, 1));
			initializationPoints.add(createCornerPoint(1530, 3060, 1, 0));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1530, 1530, 1, 1));
			initializationPoints.add(createCornerPoint(3060, 1530, 0, 1));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createCornerPoint(1530, 3060, 1, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g3_7", PurchasableItem.Mode.TITLE, "template/g3_7.png", polygons, borderWidth,
					3, height));

			polygons = new ArrayList<TemplatePolygon>();
			// createQuad takes x1, x3, y1, y3, not two x,y pairs, so this cell spans x 68 to 2992
			// and y 68 to 1613. The next cell spans the same width from y 1428 to 2991, so the two
			// bands overlap between y 1428 and 1613.
			initializationPoints = createQuad(68, 2992, 68, 1613);
			// Masked polygons pass 0 where most others pass 10, then height twice instead of
			// height and width, followed by the mask asset path and the context.
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/3/g3_n_9/img_1.png", context));
			initializationPoints = createQuad(68, 2992, 1428, 2991);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/3/g3_n_9/img_2.png", context));
			// A central cell, x 855 to 2205 and y 925 to 2046, lying inside the area covered by
			// the two bands.
			initializationPoints = createQuad(855, 2205, 925, 2046);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/3/g3_n_9/img_3.png", context));
			templates.add(createTemplate("g3_n_9", PurchasableItem.Mode.TITLE, "template/g3_n_9.png", polygons,
					borderWidth, 4, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = createQuad(69, 2992, 68, 1644);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/3/g3_n_10/img_1.png", context));
			initializationPoints = createQuad(69, 2992, 1428, 2991);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/3/g3_n_10/img_2.png", context));
			// Equal x and y ranges make this cell a square, 1016 to 2044 on both axes.
			initializationPoints = createQuad(1016, 2044, 1016, 2044);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/3/g3_n_10/img_3.png", context));
			templates.add(createTemplate("g3_n_10", PurchasableItem.Mode.TITLE, "template/g3_n_10.png", polygons,
					borderWidth, 5, height));

			// Folder templates have no inline polygons. Each call passes a title, a folder path
			// ending in a slash, group number 3, the value 1, an orientation string, the margin
			// held in height, and the spacing. g3p_2 to g3p_5 pass "2".
			templates.add(createFolderTemplate("g3p_2", "template/3/2/", 3, 1, "2", height, borderWidth));
			templates.add(createFolderTemplate("g3p_3", "template/3/3/", 3, 1, "2", height, borderWidth));
			templates.add(createFolderTemplate("g3p_4", "template/3/4/", 3, 1, "2", height, borderWidth));
			templates.add(createFolderTemplate("g3p_5", "template/3/5/", 3, 1, "2", height, borderWidth));

			// Three slices cut by two parallel diagonals, each falling 1530 across the full width.
			// They are a top-left triangle, a middle band from (0, 1530) up to (3060, 0), and a
			// bottom-right triangle, with no corner indices.
			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(0, 1530));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 1530));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 1530));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 3060));
			initializationPoints.add(createPoint(3060, 1530));
			initializationPoints.add(createPoint(3060, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g3_n_1", PurchasableItem.Mode.TITLE, "template/g3_n_1.png", polygons,
					borderWidth, 10, height));

			// Three cells that meet at (1444, 1502). That point lies on the lower cell's top edge
			// from (0, 1020) to (3060, 2040), where y = 1020 + x / 3; at x 1444 this is 1501.3,
			// stored as 1502.
			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(2040, 0));
			initializationPoints.add(createPoint(1444, 1502));
			initializationPoints.add(createPoint(0, 1020));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(2040, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 2040));
			initializationPoints.add(createPoint(1444, 1502));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 1020));
			initializationPoints.add(createPoint(3060, 2040));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g3_n_2", PurchasableItem.Mode.TITLE, "template/g3_n_2.png", polygons,
					borderWidth, 11, height));

			// Three columns 1020 wide whose tops and bottoms slant by 620, where 620 = 3060 -
			// 2440. Neighbouring columns share the vertical edge between them: x 1020 from y 0 to
			// 2440, and x 2040 from y 620 to 3060.
			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 620));
			initializationPoints.add(createPoint(1020, 0));
			initializationPoints.add(createPoint(1020, 2440));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1020, 0));
			initializationPoints.add(createPoint(2040, 620));
			initializationPoints.add(createPoint(2040, 3060));
			initializationPoints.add(createPoint(1020, 2440));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(2040, 620));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 2440));
			initializationPoints.add(createPoint(2040, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g3_n_3", PurchasableItem.Mode.TITLE, "template/g3_n_3.png", polygons,
					borderWidth, 12, height));

			// Three equal horizontal bands split at y 1020 and 2040, tagged as rows 1 and 2; 1020
			// is one third of 3060.
			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createCornerPoint(3060, 1020, 0, 1));
			initializationPoints.add(createCornerPoint(0, 1020, 0, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 1020, 0, 1));
			initializationPoints.add(createCornerPoint(3060, 1020, 0, 1));
			initializationPoints.add(createCornerPoint(3060, 2040, 0, 2));
			initializationPoints.add(createCornerPoint(0, 2040, 0, 2));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 2040, 0, 2));
			initializationPoints.add(createCornerPoint(3060, 2040, 0, 2));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g3_1", PurchasableItem.Mode.TITLE, "template/g3_1.png", polygons, borderWidth,
					13, height));

			// Three equal vertical columns split at x 1020 and 2040, tagged as columns 1 and 2.
			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createCornerPoint(1020, 0, 1, 0));
			initializationPoints.add(createCornerPoint(1020, 3060, 1, 0));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1020, 0, 1, 0));
			initializationPoints.add(createCornerPoint(2040, 0, 2, 0));
			initializationPoints.add(createCornerPoint(2040, 3060, 2, 0));
			initializationPoints.add(createCornerPoint(1020, 3060, 1, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(2040, 0, 2, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createCornerPoint(2040, 3060, 2, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g3_2", PurchasableItem.Mode.TITLE, "template/g3_2.png", polygons, borderWidth,
					14, height));

			// A full-canvas background polygon with two overlay cells on top. These polygons pass
			// borderWidth where the templates above pass 10.
			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1530, 340));
			initializationPoints.add(createPoint(2720, 1530));
			initializationPoints.add(createPoint(1530, 2720));
			initializationPoints.add(createPoint(340, 1530));
			initializedPolygon = new TemplatePolygon(initializationPoints, borderWidth, height, width);
			// In this class setFloating(true) is always followed by setAdjustable(false) on the
			// same polygon.
			initializedPolygon.setFloating(true);
			initializedPolygon.setAdjustable(false);
			polygons.add(initializedPolygon);
			initializationPoints = new ArrayList<CollagePoint>();
			// A second, smaller diamond with the same center. Its vertices are 1075 or 1076 units
			// from (1530, 1530), against 1190 for the first, and it is listed starting from its
			// left vertex.
			initializationPoints.add(createPoint(455, 1530));
			initializationPoints.add(createPoint(1530, 455));
			initializationPoints.add(createPoint(2606, 1530));
			initializationPoints.add(createPoint(1530, 2606));
			initializedPolygon = new TemplatePolygon(initializationPoints, borderWidth, height, width);
			initializedPolygon.setFloating(true);
			initializedPolygon.setAdjustable(false);
			polygons.add(initializedPolygon);
			templates.add(createTemplate("g3_n_4", PurchasableItem.Mode.TITLE, "template/g3_n_4.png", polygons,
					borderWidth, 15, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			// Two equal hexagons stacked on the right, x 1880 to 2828. The upper spans y 286 to
			// 1380 and the lower y 1680 to 2774, so each vertex of the lower one sits 1394 units
			// below its partner.
			initializationPoints.add(createPoint(1880, 559));
			initializationPoints.add(createPoint(2354, 286));
			initializationPoints.add(createPoint(2828, 559));
			initializationPoints.add(createPoint(2828, 1107));
			initializationPoints.add(createPoint(2354, 1380));
			initializationPoints.add(createPoint(1880, 1107));
			initializedPolygon = new TemplatePolygon(initializationPoints, borderWidth, height, width);
			initializedPolygon.setFloating(true);
			initializedPolygon.setAdjustable(false);
			polygons.add(initializedPolygon);
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1880, 1953));
			initializationPoints.add(createPoint(2354, 1680));
			initializationPoints.add(createPoint(2828, 1953));
			initializationPoints.add(createPoint(2828, 2501));
			initializationPoints.add(createPoint(2354, 2774));
			initializationPoints.add(createPoint(1880, 2501));
			initializedPolygon = new TemplatePolygon(initializationPoints, borderWidth, height, width);
			initializedPolygon.setFloating(true);
			initializedPolygon.setAdjustable(false);
			polygons.add(initializedPolygon);
			templates.add(createTemplate("g3_n_5", PurchasableItem.Mode.TITLE, "template/g3_n_5.png", polygons,
					borderWidth, 16, height));

			polygons = new ArrayList<TemplatePolygon>();
			// Three plain rectangles with no mask: a tall one on the left, x 251 to 1709 and y 281
			// to 2779, and two smaller ones on the right at y 479 to 1313 and y 1789 to 2623.
			initializationPoints = createQuad(251, 1709, 281, 2779);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height));
			initializationPoints = createQuad(1980, 2814, 479, 1313);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height));
			initializationPoints = createQuad(1902, 2736, 1789, 2623);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height));
			templates.add(createTemplate("g3_n_7", PurchasableItem.Mode.TITLE, "template/g3_n_7.png", polygons,
					borderWidth, 17, height));

			polygons = new ArrayList<TemplatePolygon>();
			// A 1499-unit square on the left and two 831-unit squares stacked on the right, both
			// spanning x 1954 to 2785.
			initializationPoints = createQuad(274, 1773, 294, 1793);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height));
			initializationPoints = createQuad(1954, 2785, 825, 1656);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height));
			initializationPoints = createQuad(1954, 2785, 1934, 2765);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height));
			templates.add(createTemplate("g3_n_8", PurchasableItem.Mode.TITLE, "template/g3_n_8.png", polygons,
					borderWidth, 18, height));

			// A background with two seven-vertex cells on top. Their outer vertices, such as (386,
			// 932), (926, 475), (2133, 475) and (2674, 1740), match g2_n_12's single outline. The
			// wavy inner edges stay about 35 units apart, for example x 1566 against 1600 at y
			// 1500.
			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(386, 932));
			initializationPoints.add(createPoint(926, 475));
			initializationPoints.add(createPoint(1490, 757));
			initializationPoints.add(createPoint(1566, 1500));
			initializationPoints.add(createPoint(1452, 2244));
			initializationPoints.add(createPoint(1494, 2722));
			initializationPoints.add(createPoint(386, 1740));
			polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1527, 776));
			initializationPoints.add(createPoint(2133, 475));
			initializationPoints.add(createPoint(2674, 932));
			initializationPoints.add(createPoint(2674, 1740));
			initializationPoints.add(createPoint(1532, 2756));
			initializationPoints.add(createPoint(1487, 2244));
			initializationPoints.add(createPoint(1600, 1500));
			polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
			templates.add(createTemplate("g3_n_6", PurchasableItem.Mode.TITLE, "template/g3_n_6.png", polygons,
					borderWidth, 19, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// Three upright rectangles, each 770 wide, stepping down to the right. Their tops are
			// at y 260, 610 and 970, with 190 units between neighbours.
			initializationPoints.add(createPoint(190, 260));
			initializationPoints.add(createPoint(960, 260));
			initializationPoints.add(createPoint(960, 2100));
			initializationPoints.add(createPoint(190, 2100));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1150, 610));
			initializationPoints.add(createPoint(1920, 610));
			initializationPoints.add(createPoint(1920, 2450));
			initializationPoints.add(createPoint(1150, 2450));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(2110, 970));
			initializationPoints.add(createPoint(2880, 970));
			initializationPoints.add(createPoint(2880, 2710));
			initializationPoints.add(createPoint(2110, 2710));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g3X_12", PurchasableItem.Mode.TITLE, "template/Artboard3_12.png", polygons,
					borderWidth, 20, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// Two 1120-unit squares stacked on the left beside a 1120 by 2540 rectangle on the
			// right. There are 270 units between the columns, between the rows and at the edges.
			initializationPoints.add(createPoint(270, 270));
			initializationPoints.add(createPoint(1390, 270));
			initializationPoints.add(createPoint(1390, 1390));
			initializationPoints.add(createPoint(270, 1390));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(270, 1660));
			initializationPoints.add(createPoint(1390, 1660));
			initializationPoints.add(createPoint(1390, 2780));
			initializationPoints.add(createPoint(270, 2780));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1660, 270));
			initializationPoints.add(createPoint(2780, 270));
			initializationPoints.add(createPoint(2780, 2810));
			initializationPoints.add(createPoint(1660, 2810));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g3X_10", PurchasableItem.Mode.TITLE, "template/Artboard3_10.png", polygons,
					borderWidth, 21, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// Mirror of g3X_10: a tall left rectangle, x 270 to 1390 and y 270 to 2810, beside two
			// cells stacked on the right.
			initializationPoints.add(createPoint(270, 270));
			initializationPoints.add(createPoint(1390, 270));
			initializationPoints.add(createPoint(1390, 2810));
			initializationPoints.add(createPoint(270, 2810));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1660, 270));
			initializationPoints.add(createPoint(2780, 270));
			initializationPoints.add(createPoint(2780, 1380));
			initializationPoints.add(createPoint(1660, 1380));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1660, 1660));
			initializationPoints.add(createPoint(2780, 1660));
			initializationPoints.add(createPoint(2780, 2780));
			initializationPoints.add(createPoint(1660, 2780));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g3_13", PurchasableItem.Mode.TITLE, "template/Artboard3_13.png", polygons,
					borderWidth, 22, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// Three cells 860 wide stepping diagonally from the top-left to the bottom-right. The
			// first is 840 tall and the other two are 860 squares.
			initializationPoints.add(createPoint(240, 120));
			initializationPoints.add(createPoint(1100, 120));
			initializationPoints.add(createPoint(1100, 960));
			initializationPoints.add(createPoint(240, 960));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1100, 1100));
			initializationPoints.add(createPoint(1960, 1100));
			initializationPoints.add(createPoint(1960, 1960));
			initializationPoints.add(createPoint(1100, 1960));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1950, 2080));
			initializationPoints.add(createPoint(2810, 2080));
			initializationPoints.add(createPoint(2810, 2940));
			initializationPoints.add(createPoint(1950, 2940));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g3X_4", PurchasableItem.Mode.TITLE, "template/Artboard3_4.png", polygons,
					borderWidth, 23, height));

			// More group 3 folder templates; g3p_1 and g3p_6 to g3p_9 pass orientation "2", like
			// g3p_2 to g3p_5.
			templates.add(createFolderTemplate("g3p_1", "template/3/1/", 3, 1, "2", height, borderWidth));
			templates.add(createFolderTemplate("g3p_6", "template/3/6/", 3, 1, "2", height, borderWidth));
			templates.add(createFolderTemplate("g3p_7", "template/3/7/", 3, 1, "2", height, borderWidth));
			templates.add(createFolderTemplate("g3p_8", "template/3/8/", 3, 1, "2", height, borderWidth));
			templates.add(createFolderTemplate("g3p_9", "template/3/9/", 3, 1, "2", height, borderWidth));

			// From g3p_10 through g3p_30, the orientation string passed is "3".
			templates.add(createFolderTemplate("g3p_10", "template/3/10/", 3, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g3p_11", "template/3/11/", 3, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g3p_12", "template/3/12/", 3, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g3p_13", "template/3/13/", 3, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g3p_14", "template/3/14/", 3, 1, "3", height, borderWidth));

			templates.add(createFolderTemplate("g3p_15", "template/3/15/", 3, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g3p_16", "template/3/16/", 3, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g3p_17", "template/3/17/", 3, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g3p_18", "template/3/18/", 3, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g3p_19", "template/3/19/", 3, 1, "3", height, borderWidth));

			templates.add(createFolderTemplate("g3p_20", "template/3/20/", 3, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g3p_21", "template/3/21/", 3, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g3p_22", "template/3/22/", 3, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g3p_23", "template/3/23/", 3, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g3p_24", "template/3/24/", 3, 1, "3", height, borderWidth));

			templates.add(createFolderTemplate("g3p_25", "template/3/25/", 3, 1, "3", height, borderWidth));

			templates.add(createFolderTemplate("g3p_28", "template/3/28/", 3, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g3p_29", "template/3/29/", 3, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g3p_30", "template/3/30/", 3, 1, "3", height, borderWidth));

		} else if (type == 4) {
			// Type 4: every template here has four polygons, and the order values are literals.
			// g4_1 is a 2 by 2 grid split at 1530 both ways, and the center vertex carries column
			// 1, row 1 in all four cells.
			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createCornerPoint(1530, 0, 1, 0));
			initializationPoints.add(createCornerPoint(1530, 1530, 1, 1));
			initializationPoints.add(createCornerPoint(0, 1530, 0, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 1530, 0, 1));
			initializationPoints.add(createCornerPoint(1530, 1530, 1, 1));
			initializationPoints.add(createCornerPoint(1530, 3060, 1, 0));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1530, 0, 1, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createCornerPoint(3060, 1530, 0, 1));
			initializationPoints.add(createCornerPoint(1530, 1530, 1, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1530, 1530, 1, 1));
			initializationPoints.add(createCornerPoint(3060, 1530, 0, 1));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createCornerPoint(1530, 3060, 1, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_1", PurchasableItem.Mode.TITLE, "template/g4_1.png", polygons, borderWidth,
					0, height));

			// A left half cut into three rows at y 1020 and 2040, tagged rows 1 and 2, beside a
			// full right half.
			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createCornerPoint(1530, 0, 1, 0));
			initializationPoints.add(createCornerPoint(1530, 1020, 1, 1));
			initializationPoints.add(createCornerPoint(0, 1020, 0, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 1020, 0, 1));
			initializationPoints.add(createCornerPoint(1530, 1020, 1, 1));
			initializationPoints.add(createCornerPoint(1530, 2040, 1, 2));
			initializationPoints.add(createCornerPoint(0, 2040, 0, 2));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 2040, 0, 2));
			initializationPoints.add(createCornerPoint(1530, 2040, 1, 2));
			initializationPoints.add(createCornerPoint(1530, 3060, 1, 0));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1530, 0, 1, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createCornerPoint(1530, 3060, 1, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_2", PurchasableItem.Mode.TITLE, "template/g4_2.png", polygons, borderWidth,
					1, height));

			// Mirror of g4_2: a full left half beside a right half cut into three rows.
			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createCornerPoint(1530, 0, 1, 0));
			initializationPoints.add(createCornerPoint(1530, 3060, 1, 0));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1530, 0, 1, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createCornerPoint(3060, 1020, 0, 1));
			initializationPoints.add(createCornerPoint(1530, 1020, 1, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1530, 1020, 1, 1));
			initializationPoints.add(createCornerPoint(3060, 1020, 0, 1));
			initializationPoints.add(createCornerPoint(3060, 2040, 0, 2));
			initializationPoints.add(createCornerPoint(1530, 2040, 1, 2));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1530, 2040, 1, 2));
			initializationPoints.add(createCornerPoint(3060, 2040, 0, 2));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createCornerPoint(1530, 3060, 1, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_3", PurchasableItem.Mode.TITLE, "template/g4_3.png", polygons, borderWidth,
					2, height));

			// A full-width top half above three columns cut at x 1020 and 2040.
			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createCornerPoint(3060, 1530, 0, 1));
			initializationPoints.add(createCornerPoint(0, 1530, 0, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 1530, 0, 1));
			initializationPoints.add(createCornerPoint(1020, 1530, 1, 1));
			initializationPoints.add(createCornerPoint(1020, 3060, 1, 0));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1020, 1530, 1, 1));
			initializationPoints.add(createCornerPoint(2040, 1530, 2, 1));
			initializationPoints.add(createCornerPoint(2040, 3060, 2, 0));
			initializationPoints.add(createCornerPoint(1020, 3060, 1, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(2040, 1530, 2, 1));
			initializationPoints.add(createCornerPoint(3060, 1530, 0, 1));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createCornerPoint(2040, 3060, 2, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_4", PurchasableItem.Mode.TITLE, "template/g4_4.png", polygons, borderWidth,
					3, height));

			polygons = new ArrayList<TemplatePolygon>();
			// Four masked cells of about 1030 units each, placed roughly on a 2 by 2 layout. Each
			// has its own mask image, img_1 to img_4.
			initializationPoints = createQuad(410, 1437, 475, 1509);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_15/img_1.png", context));
			initializationPoints = createQuad(1605, 2639, 481, 1508);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_15/img_2.png", context));
			initializationPoints = createQuad(420, 1454, 1659, 2686);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_15/img_3.png", context));
			initializationPoints = createQuad(1602, 2629, 1675, 2709);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_15/img_4.png", context));
			templates.add(createTemplate("g4_n_15", PurchasableItem.Mode.TITLE, "template/g4_n_15.png", polygons,
					borderWidth, 3, height));

			polygons = new ArrayList<TemplatePolygon>();
			// Four cells of two sizes that all use the same mask file, img_1: a 1558-unit square
			// at the top left and three 1036-unit squares.
			initializationPoints = createQuad(180, 1738, 194, 1752);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_16/img_1.png", context));
			initializationPoints = createQuad(1838, 2874, 208, 1244);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_16/img_1.png", context));
			initializationPoints = createQuad(1527, 2563, 1231, 2267);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_16/img_1.png", context));
			initializationPoints = createQuad(489, 1525, 1826, 2862);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_16/img_1.png", context));
			templates.add(createTemplate("g4_n_16", PurchasableItem.Mode.TITLE, "template/g4_n_16.png", polygons,
					borderWidth, 4, height));

			// Three folder templates with group number 4 and orientation "2", placed among the
			// inline ones.
			templates.add(createFolderTemplate("g4p_1", "template/4/1/", 4, 1, "2", height, borderWidth));
			templates.add(createFolderTemplate("g4p_2", "template/4/2/", 4, 1, "2", height, borderWidth));
			templates.add(createFolderTemplate("g4p_8", "template/4/8/", 4, 1, "2", height, borderWidth));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// Four overlapping masked squares, each with its own mask image img1 to img4. They are
			// 1980 units at the top left, 1530 at the top right, 1980 at the bottom right starting
			// from (1080, 1080), and 1530 at the bottom left.
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(1980, 0));
			initializationPoints.add(createPoint(1980, 1980));
			initializationPoints.add(createPoint(0, 1980));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width,
					"template/mask/4/g_4x/img1.png", context));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1530, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 1530));
			initializationPoints.add(createPoint(1530, 1530));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width,
					"template/mask/4/g_4x/img2.png", context));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1080, 1080));
			initializationPoints.add(createPoint(3060, 1080));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createPoint(1080, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width,
					"template/mask/4/g_4x/img3.png", context));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 1530));
			initializationPoints.add(createPoint(1530, 1530));
			initializationPoints.add(createPoint(1530, 3060));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width,
					"template/mask/4/g_4x/img4.png", context));
			templates.add(createTemplate("g4_x", PurchasableItem.Mode.TITLE, "template/g4_x.png", polygons, borderWidth,
					8, height));

			polygons = new ArrayList<TemplatePolygon>();
			// Four overlapping masked halves, in the order left, top, right, bottom, each with its
			// own mask file numbered 1 to 4.
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(1530, 0));
			initializationPoints.add(createPoint(1530, 3060));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height, "template/mask/4/g4_n_3/1.png",
					context));
			initializationPoints = new ArrayList<CollagePoint>();
			// The top half is inset by a few units: x 4 to 3056 along its top edge, with the
			// lower-right corner at (3052, 1526) and the lower edge at y 1526 instead of 1530.
			initializationPoints.add(createPoint(4, 0));
			initializationPoints.add(createPoint(3056, 0));
			initializationPoints.add(createPoint(3052, 1526));
			initializationPoints.add(createPoint(4, 1526));
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height, "template/mask/4/g4_n_3/2.png",
					context));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1530, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createPoint(1530, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height, "template/mask/4/g4_n_3/3.png",
					context));
			initializationPoints = new ArrayList<CollagePoint>();
			// The bottom half is inset the same way: it starts at y 1534 and spans x 5 to 3055.
			initializationPoints.add(createPoint(5, 1534));
			initializationPoints.add(createPoint(3055, 1534));
			initializationPoints.add(createPoint(3055, 3060));
			initializationPoints.add(createPoint(5, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height, "template/mask/4/g4_n_3/4.png",
					context));
			templates.add(createTemplate("g4_n_3", PurchasableItem.Mode.TITLE, "template/g4_n_3.png", polygons,
					borderWidth, 9, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// A pinwheel of four cells around the center (1530, 1530). The outer cut points (2040,
			// 0), (3060, 2040), (1020, 3060) and (0, 1020) each sit 1020 units, one third of a
			// side, from a canvas corner.
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createCornerPoint(2040, 0, 1, 0));
			initializationPoints.add(createCornerPoint(1530, 1530, 1, 1));
			initializationPoints.add(createCornerPoint(0, 1020, 0, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(2040, 0, 1, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createCornerPoint(3060, 2040, 0, 1));
			initializationPoints.add(createCornerPoint(1530, 1530, 1, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 1020, 0, 1));
			initializationPoints.add(createCornerPoint(1530, 1530, 1, 1));
			initializationPoints.add(createCornerPoint(1020, 3060, 1, 0));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1020, 3060, 1, 0));
			initializationPoints.add(createCornerPoint(1530, 1530, 1, 1));
			initializationPoints.add(createCornerPoint(3060, 2040, 0, 1));
			initializationPoints.add(createPoint(3060, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_n_1", PurchasableItem.Mode.TITLE, "template/g4_n_1.png", polygons,
					borderWidth, 10, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// A left cell whose right edge slants from (2040, 0) to (1020, 3060), with three
			// stacked cells filling the right. That edge follows x = 2040 - y / 3, which gives
			// 1700 at y 1020 and 1360 at y 2040; the stacked cells use 1699 and 1359 there.
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(2040, 0));
			initializationPoints.add(createPoint(1020, 3060));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(2040, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 1020));
			initializationPoints.add(createPoint(1699, 1020));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1699, 1020));
			initializationPoints.add(createPoint(3060, 1020));
			initializationPoints.add(createPoint(3060, 2040));
			initializationPoints.add(createPoint(1359, 2040));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1359, 2040));
			initializationPoints.add(createPoint(3060, 2040));
			initializationPoints.add(createPoint(3060, 3059));
			initializationPoints.add(createPoint(1020, 3059));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_n_2", PurchasableItem.Mode.TITLE, "template/g4_n_2.png", polygons,
					borderWidth, 11, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// Three cells about 770 wide in a top row from y 140 to 1410, above one wide cell
			// spanning x 190 to 2870 and y 1530 to 2930.
			initializationPoints.add(createPoint(190, 140));
			initializationPoints.add(createPoint(960, 140));
			initializationPoints.add(createPoint(960, 1410));
			initializationPoints.add(createPoint(190, 1410));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1150, 140));
			initializationPoints.add(createPoint(1910, 140));
			initializationPoints.add(createPoint(1910, 1410));
			initializationPoints.add(createPoint(1150, 1410));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(2100, 140));
			initializationPoints.add(createPoint(2870, 140));
			initializationPoints.add(createPoint(2870, 1410));
			initializationPoints.add(createPoint(2100, 1410));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(190, 1530));
			initializationPoints.add(createPoint(2870, 1530));
			initializationPoints.add(createPoint(2870, 2930));
			initializationPoints.add(createPoint(190, 2930));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4X_5", PurchasableItem.Mode.TITLE, "template/Artboard4_5.png", polygons,
					borderWidth, 12, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// Four vertical strips, each 765 wide, a quarter of 3060. The dividers are tagged as
			// columns 1 to 3 from left to right.
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createCornerPoint(765, 0, 1, 0));
			initializationPoints.add(createCornerPoint(765, 3060, 1, 0));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(765, 0, 1, 0));
			initializationPoints.add(createCornerPoint(1530, 0, 2, 0));
			initializationPoints.add(createCornerPoint(1530, 3060, 2, 0));
			initializationPoints.add(createCornerPoint(765, 3060, 1, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1530, 0, 2, 0));
			initializationPoints.add(createCornerPoint(2295, 0, 3, 0));
			initializationPoints.add(createCornerPoint(2295, 3060, 3, 0));
			initializationPoints.add(createCornerPoint(1530, 3060, 2, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(2295, 0, 3, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createCornerPoint(2295, 3060, 3, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_5", PurchasableItem.Mode.TITLE, "template/g4_5.png", polygons, borderWidth,
					13, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// Four horizontal strips, each 765 tall. The dividers are tagged as rows 1 to 3 from
			// top to bottom.
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createCornerPoint(3060, 765, 0, 1));
			initializationPoints.add(createCornerPoint(0, 765, 0, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 765, 0, 1));
			initializationPoints.add(createCornerPoint(3060, 765, 0, 1));
			initializationPoints.add(createCornerPoint(3060, 1530, 0, 2));
			initializationPoints.add(createCornerPoint(0, 1530, 0, 2));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 1530, 0, 2));
			initializationPoints.add(createCornerPoint(3060, 1530, 0, 2));
			initializationPoints.add(createCornerPoint(3060, 2295, 0, 3));
			initializationPoints.add(createCornerPoint(0, 2295, 0, 3));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 2295, 0, 3));
			initializationPoints.add(createCornerPoint(3060, 2295, 0, 3));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_6", PurchasableItem.Mode.TITLE, "template/g4_6.png", polygons, borderWidth,
					14, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// A 2040-unit square at the top left, two 1020-unit cells stacked to its right, and a
			// full-width strip below starting at y 2040. Here row 2 tags y 1020 and row 1 tags y
			// 2040, so the index numbers do not follow position.
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createCornerPoint(2040, 0, 1, 0));
			initializationPoints.add(createCornerPoint(2040, 2040, 1, 1));
			initializationPoints.add(createCornerPoint(0, 2040, 0, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(2040, 0, 1, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createCornerPoint(3060, 1020, 0, 2));
			initializationPoints.add(createCornerPoint(2040, 1020, 1, 2));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(2040, 1020, 1, 2));
			initializationPoints.add(createCornerPoint(3060, 1020, 0, 2));
			initializationPoints.add(createCornerPoint(3060, 2040, 0, 1));
			initializationPoints.add(createCornerPoint(2040, 2040, 1, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 2040, 0, 1));
			initializationPoints.add(createCornerPoint(3060, 2040, 0, 1));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_9", PurchasableItem.Mode.TITLE, "template/g4_9.png", polygons, borderWidth,
					15, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// A full-width top strip down to y 1020, two 1020-unit cells stacked on the left below
			// it, and a 2040-unit square at the bottom right.
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createCornerPoint(3060, 1020, 0, 1));
			initializationPoints.add(createCornerPoint(0, 1020, 0, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 1020, 0, 1));
			initializationPoints.add(createCornerPoint(1020, 1020, 1, 1));
			initializationPoints.add(createCornerPoint(1020, 2040, 1, 2));
			initializationPoints.add(createCornerPoint(0, 2040, 0, 2));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 2040, 0, 2));
			initializationPoints.add(createCornerPoint(1020, 2040, 1, 2));
			initializationPoints.add(createCornerPoint(1020, 3060, 1, 0));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1020, 1020, 1, 1));
			initializationPoints.add(createCornerPoint(3060, 1020, 0, 1));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createCornerPoint(1020, 3060, 1, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_10", PurchasableItem.Mode.TITLE, "template/g4_10.png", polygons,
					borderWidth, 16, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// Three 1020-unit squares across the top, above a full-width lower block starting at y
			// 1020.
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createCornerPoint(1020, 0, 1, 0));
			initializationPoints.add(createCornerPoint(1020, 1020, 1, 1));
			initializationPoints.add(createCornerPoint(0, 1020, 0, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1020, 0, 1, 0));
			initializationPoints.add(createCornerPoint(2040, 0, 2, 0));
			initializationPoints.add(createCornerPoint(2040, 1020, 2, 1));
			initializationPoints.add(createCornerPoint(1020, 1020, 1, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(2040, 0, 2, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createCornerPoint(3060, 1020, 0, 1));
			initializationPoints.add(createCornerPoint(2040, 1020, 2, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 1020, 0, 1));
			initializationPoints.add(createCornerPoint(3060, 1020, 0, 1));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_11", PurchasableItem.Mode.TITLE, "template/g4_11.png", polygons,
					borderWidth, 17, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// Four columns, each 765 wide, with slanted tops and bottoms that rise or fall by 578
			// across a column. Because 578 = 3060 - 2482, every vertical side is 2482 units long.
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(765, 578));
			initializationPoints.add(createPoint(765, 3060));
			initializationPoints.add(createPoint(0, 2482));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(765, 578));
			initializationPoints.add(createPoint(1530, 0));
			initializationPoints.add(createPoint(1530, 2482));
			initializationPoints.add(createPoint(765, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1530, 0));
			initializationPoints.add(createPoint(2295, 578));
			initializationPoints.add(createPoint(2295, 3060));
			initializationPoints.add(createPoint(1530, 2482));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(2295, 578));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createPoint(3060, 2482));
			initializationPoints.add(createPoint(2295, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_n_4", PurchasableItem.Mode.TITLE, "template/g4_n_4.png", polygons,
					borderWidth, 18, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// A tall cell on the left, x 180 to 1360 and y 160 to 2900, and three cells of about
			// 1140 by 800 on the right. The middle one is shifted left to start at x 1530.
			initializationPoints.add(createPoint(180, 160));
			initializationPoints.add(createPoint(1360, 160));
			initializationPoints.add(createPoint(1360, 2900));
			initializationPoints.add(createPoint(180, 2900));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1750, 160));
			initializationPoints.add(createPoint(2890, 160));
			initializationPoints.add(createPoint(2890, 960));
			initializationPoints.add(createPoint(1750, 960));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1530, 1130));
			initializationPoints.add(createPoint(2680, 1130));
			initializationPoints.add(createPoint(2680, 1930));
			initializationPoints.add(createPoint(1530, 1930));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1750, 2100));
			initializationPoints.add(createPoint(2880, 2100));
			initializationPoints.add(createPoint(2880, 2900));
			initializationPoints.add(createPoint(1750, 2900));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4X_1", PurchasableItem.Mode.TITLE, "template/Artboard4_1.png", polygons,
					borderWidth, 19, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// A top strip down to y 765, two halves between y 765 and 2295, and a bottom strip
			// from y 2295; 765 and 2295 are one quarter and three quarters of 3060.
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createCornerPoint(3060, 765, 0, 1));
			initializationPoints.add(createCornerPoint(0, 765, 0, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 765, 0, 1));
			initializationPoints.add(createCornerPoint(1530, 765, 1, 1));
			initializationPoints.add(createCornerPoint(1530, 2295, 1, 2));
			initializationPoints.add(createCornerPoint(0, 2295, 0, 2));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1530, 765, 1, 1));
			initializationPoints.add(createCornerPoint(3060, 765, 0, 1));
			initializationPoints.add(createCornerPoint(3060, 2295, 0, 2));
			initializationPoints.add(createCornerPoint(1530, 2295, 1, 2));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 2295, 0, 2));
			initializationPoints.add(createCornerPoint(3060, 2295, 0, 2));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_12", PurchasableItem.Mode.TITLE, "template/g4_12.png", polygons,
					borderWidth, 20, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// A left column 1224 wide split at y 1836, and a right column split at y 1224. 1224 is
			// 40 percent and 1836 is 60 percent of 3060.
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createCornerPoint(1224, 0, 1, 0));
			initializationPoints.add(createCornerPoint(1224, 1836, 1, 1));
			initializationPoints.add(createCornerPoint(0, 1836, 0, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 1836, 0, 1));
			initializationPoints.add(createCornerPoint(1224, 1836, 1, 1));
			initializationPoints.add(createCornerPoint(1224, 3060, 1, 0));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1224, 0, 1, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createCornerPoint(3060, 1224, 0, 2));
			initializationPoints.add(createCornerPoint(1224, 1224, 1, 2));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1224, 1224, 1, 2));
			initializationPoints.add(createCornerPoint(3060, 1224, 0, 2));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createCornerPoint(1224, 3060, 1, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_13", PurchasableItem.Mode.TITLE, "template/g4_13.png", polygons,
					borderWidth, 21, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// The transposed counterpart of g4_13: a top row split at x 1836 and a bottom row
			// split at x 1224, with the rows meeting at y 1530.
			initializationPoints.add(createPoint(0, 0));
			initializationPoints.add(createCornerPoint(1836, 0, 1, 0));
			initializationPoints.add(createCornerPoint(1836, 1530, 1, 1));
			initializationPoints.add(createCornerPoint(0, 1530, 0, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1836, 0, 1, 0));
			initializationPoints.add(createPoint(3060, 0));
			initializationPoints.add(createCornerPoint(3060, 1530, 0, 1));
			initializationPoints.add(createCornerPoint(1836, 1530, 1, 1));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(0, 1530, 0, 1));
			initializationPoints.add(createCornerPoint(1224, 1530, 2, 1));
			initializationPoints.add(createCornerPoint(1224, 3060, 2, 0));
			initializationPoints.add(createPoint(0, 3060));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createCornerPoint(1224, 1530, 2, 1));
			initializationPoints.add(createCornerPoint(3060, 1530, 0, 1));
			initializationPoints.add(createPoint(3060, 3060));
			initializationPoints.add(createCornerPoint(1224, 3060, 2, 0));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_14", PurchasableItem.Mode.TITLE, "template/g4_14.png", polygons,
					borderWidth, 22, height));

			polygons = new ArrayList<TemplatePolygon>();
			// A 2 by 2 set of 984-unit squares placed at 371 to 1355 and 1704 to 2688 on each
			// axis, with 349 units between them.
			initializationPoints = createQuad(371, 1355, 371, 1355);
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = createQuad(1704, 2688, 371, 1355);
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = createQuad(371, 1355, 1704, 2688);
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = createQuad(1704, 2688, 1704, 2688);
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_n_10", PurchasableItem.Mode.TITLE, "template/g4_n_10.png", polygons,
					borderWidth, 23, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// Four masked rectangles listed top-left, bottom-right, top-right, bottom-left, with
			// mask files mask1, mask4, mask2 and mask3 in that order. List position and mask
			// number therefore differ for the second and third entries.
			initializationPoints.add(createPoint(226, 90));
			initializationPoints.add(createPoint(1202, 90));
			initializationPoints.add(createPoint(1202, 1491));
			initializationPoints.add(createPoint(226, 1491));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width,
					"template/mask/4/g4_n_5/mask1.png", context));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1904, 1595));
			initializationPoints.add(createPoint(2834, 1595));
			initializationPoints.add(createPoint(2834, 2971));
			initializationPoints.add(createPoint(1904, 2971));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width,
					"template/mask/4/g4_n_5/mask4.png", context));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1683, 90));
			initializationPoints.add(createPoint(2868, 90));
			initializationPoints.add(createPoint(2868, 1485));
			initializationPoints.add(createPoint(1683, 1485));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width,
					"template/mask/4/g4_n_5/mask2.png", context));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(226, 1586));
			initializationPoints.add(createPoint(1349, 1586));
			initializationPoints.add(createPoint(1349, 2969));
			initializationPoints.add(createPoint(226, 2969));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width,
					"template/mask/4/g4_n_5/mask3.png", context));
			templates.add(createTemplate("g4_n_5", PurchasableItem.Mode.TITLE, "template/g4_n_5.png", polygons,
					borderWidth, 24, height));

			polygons = new ArrayList<TemplatePolygon>();
			initializationPoints = new ArrayList<CollagePoint>();
			// Four cells about 1130 wide on a 2 by 2 layout, with 250 units between columns and
			// between rows. The top-right and bottom-left cells are 1160 tall instead of 1130.
			initializationPoints.add(createPoint(270, 270));
			initializationPoints.add(createPoint(1400, 270));
			initializationPoints.add(createPoint(1400, 1400));
			initializationPoints.add(createPoint(270, 1400));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1650, 270));
			initializationPoints.add(createPoint(2780, 270));
			initializationPoints.add(createPoint(2780, 1430));
			initializationPoints.add(createPoint(1650, 1430));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(270, 1650));
			initializationPoints.add(createPoint(1400, 1650));
			initializationPoints.add(createPoint(1400, 2810));
			initializationPoints.add(createPoint(270, 2810));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = new ArrayList<CollagePoint>();
			initializationPoints.add(createPoint(1650, 1650));
			initializationPoints.add(createPoint(2780, 1650));
			initializationPoints.add(createPoint(2780, 2780));
			initializationPoints.add(createPoint(1650, 2780));
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4X_2", PurchasableItem.Mode.TITLE, "template/Artboard4_2.png", polygons,
					borderWidth, 25, height));

			polygons = new ArrayList<TemplatePolygon>();
			// A 2 by 2 set of 1221-unit squares; all four cells use the same mask file.
			initializationPoints = createQuad(252, 1473, 256, 1477);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_11/img_1.png", context));
			initializationPoints = createQuad(1583, 2804, 256, 1477);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_11/img_1.png", context));
			initializationPoints = createQuad(252, 1473, 1583, 2804);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_11/img_1.png", context));
			initializationPoints = createQuad(1583, 2804, 1583, 2804);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_11/img_1.png", context));
			templates.add(createTemplate("g4_n_11", PurchasableItem.Mode.TITLE, "template/g4_n_11.png", polygons,
					borderWidth, 25, height));

			polygons = new ArrayList<TemplatePolygon>();
			// A tall left cell, x 330 to 1314 and y 394 to 2708, with three 984 by 600 cells on
			// the right. The middle one is shifted 260 units further right.
			initializationPoints = createQuad(330, 1314, 394, 2708);
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = createQuad(1552, 2536, 400, 1000);
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = createQuad(1812, 2796, 1256, 1856);
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			initializationPoints = createQuad(1552, 2536, 2101, 2701);
			polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
			templates.add(createTemplate("g4_n_13", PurchasableItem.Mode.TITLE, "template/g4_n_13.png", polygons,
					borderWidth, 26, height));

			polygons = new ArrayList<TemplatePolygon>();
			// Almost the same 2 by 2 layout as g4_n_11, differing by a unit or two, with all four
			// cells using g4_n_12's single mask file.
			initializationPoints = createQuad(254, 1475, 255, 1476);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_12/img_1.png", context));
			initializationPoints = createQuad(1584, 2805, 255, 1476);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_12/img_1.png", context));
			initializationPoints = createQuad(254, 1476, 1583, 2804);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_12/img_1.png", context));
			initializationPoints = createQuad(1584, 2805, 1583, 2804);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_12/img_1.png", context));
			templates.add(createTemplate("g4_n_12", PurchasableItem.Mode.TITLE, "template/g4_n_12.png", polygons,
					borderWidth, 27, height));

			polygons = new ArrayList<TemplatePolygon>();
			// Four cells of unequal sizes on a rough 2 by 2 layout, each with its own mask, img_1
			// to img_4.
			initializationPoints = createQuad(433, 1529, 305, 1570);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_14/img_1.png", context));
			initializationPoints = createQuad(1505, 2626, 306, 1571);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_14/img_2.png", context));
			initializationPoints = createQuad(431, 1490, 1590, 2926);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_14/img_3.png", context));
			initializationPoints = createQuad(1609, 2627, 1628, 2858);
			polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
					"template/mask/4/g4_n_14/img_4.png", context));
			templates.add(createTemplate("g4_n_14", PurchasableItem.Mode.TITLE, "template/g4_n_14.png", polygons,
					borderWidth, 28, height));

			// The remaining group 4 folder templates: g4p_3 to g4p_7 pass orientation "2", and
			// g4p_10 to g4p_22 pass "3".
			templates.add(createFolderTemplate("g4p_3", "template/4/3/", 4, 1, "2", height, borderWidth));
			templates.add(createFolderTemplate("g4p_4", "template/4/4/", 4, 1, "2", height, borderWidth));
			templates.add(createFolderTemplate("g4p_5", "template/4/5/", 4, 1, "2", height, borderWidth));
			templates.add(createFolderTemplate("g4p_6", "template/4/6/", 4, 1, "2", height, borderWidth));
			templates.add(createFolderTemplate("g4p_7", "template/4/7/", 4, 1, "2", height, borderWidth));
			templates.add(createFolderTemplate("g4p_10", "template/4/10/", 4, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g4p_11", "template/4/11/", 4, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g4p_12", "template/4/12/", 4, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g4p_13", "template/4/13/", 4, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g4p_14", "template/4/14/", 4, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g4p_15", "template/4/15/", 4, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g4p_16", "template/4/16/", 4, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g4p_17", "template/4/17/", 4, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g4p_18", "template/4/18/", 4, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g4p_19", "template/4/19/", 4, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g4p_20", "template/4/20/", 4, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g4p_21", "template/4/21/", 4, 1, "3", height, borderWidth));
			templates.add(createFolderTemplate("g4p_22", "template/4/22/", 4, 1, "3", height, borderWidth));
		} else if (type == 5) {
			// Types 5 to 9 each create a CollageTemplateFactory with the context. Each factory
			// call receives the live templates list, the context again, the two margin parameters,
			// the spacing and a starting value of 0. A type that matches no branch leaves the list
			// empty, as it was after the clear above.
			new CollageTemplateFactory(context).addGroup5Templates(templates, context, width, height, borderWidth, 0);
		} else if (type == 6) {
			new CollageTemplateFactory(context).addGroup6Templates(templates, context, width, height, borderWidth, 0);
		} else if (type == 7) {
			new CollageTemplateFactory(context).addGroup7Templates(templates, context, width, height, borderWidth, 0);
		} else if (type == 8) {
			new CollageTemplateFactory(context).addGroup8Templates(templates, context, width, height, borderWidth, 0);
		} else if (type == 9) {
			new CollageTemplateFactory(context).addGroup9Templates(templates, context, width, height, borderWidth, 0);
		}
	}

	/**
	 * Builds every type 2 template and appends each one directly to the templates list. index
	 * starts at the given value, moves up by one after most templates, and is passed as
	 * createTemplate's order argument. width and height are the margins from buildTemplates.
	 * Unlike types 3 and 4, most plain polygons here pass borderWidth in the place those pass 10.
	 * With a start of 0 it appends 44 templates.
	 */
	private int buildTwoImageTemplates(int width, int height, int borderWidth, int type) {

		int index = type;
		List<TemplatePolygon> polygons;
		List<CollagePoint> initializationPoints;
		TemplatePolygon initializedPolygon;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// Two vertical halves split at x 1530; both ends of the divider carry column 1.
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createCornerPoint(1530, 0, 1, 0));
		initializationPoints.add(createCornerPoint(1530, 3060, 1, 0));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createCornerPoint(1530, 0, 1, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createCornerPoint(1530, 3060, 1, 0));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		templates.add(createTemplate("g2_2", PurchasableItem.Mode.TITLE, "template/g2_2.png", polygons, borderWidth,
				index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// Two horizontal halves split at y 1530; both ends of the divider carry row 1.
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createCornerPoint(3060, 1530, 0, 1));
		initializationPoints.add(createCornerPoint(0, 1530, 0, 1));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createCornerPoint(0, 1530, 0, 1));
		initializationPoints.add(createCornerPoint(3060, 1530, 0, 1));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		templates.add(createTemplate("g2_1", PurchasableItem.Mode.TITLE, "template/g2_1.png", polygons, borderWidth,
				index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// A masked rectangle, x 243 to 1486 and y 793 to 2223, beside a 1434-unit square that uses
		// the same circle mask as g1_n_5 and spans x 1386 to 2820. The two overlap by 100 units in
		// x.
		initializationPoints.add(createPoint(243, 793));
		initializationPoints.add(createPoint(1486, 793));
		initializationPoints.add(createPoint(1486, 2223));
		initializationPoints.add(createPoint(243, 2223));
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height, "template/mask/2/g2_7/img2_7_1.png",
				context));
		initializationPoints = createQuad(1386, 2820, 794, 2228);
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height, "template/mask/mask_circle.png",
				context));
		templates.add(createTemplate("g2_7", PurchasableItem.Mode.TITLE, "template/new/2/g2_7.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		// Two masked cells from createQuad: x 178 to 1589 by y 985 to 2221, and x 1380 to 2876 by
		// y 817 to 2253.
		initializationPoints = createQuad(178, 1589, 985, 2221);
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height, "template/mask/2/g2_8/img2_8_1.png",
				context));
		initializationPoints = createQuad(1380, 2876, 817, 2253);
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height, "template/mask/2/g2_8/img2_8_2.png",
				context));
		templates.add(createTemplate("g2_8", PurchasableItem.Mode.TITLE, "template/new/2/g2_8.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// Two cells split by a line that slants from (2040, 0) at the top to (1020, 3060) at the
		// bottom; both ends carry column 1.
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createCornerPoint(2040, 0, 1, 0));
		initializationPoints.add(createCornerPoint(1020, 3060, 1, 0));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createCornerPoint(2040, 0, 1, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createCornerPoint(1020, 3060, 1, 0));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		templates.add(createTemplate("g2_n_15", PurchasableItem.Mode.TITLE, "template/g2_5.png", polygons, borderWidth,
				index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// The opposite slant: the divider runs from (1020, 0) down to (2040, 3060).
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createCornerPoint(1020, 0, 1, 0));
		initializationPoints.add(createCornerPoint(2040, 3060, 1, 0));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createCornerPoint(1020, 0, 1, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createCornerPoint(2040, 3060, 1, 0));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		templates.add(createTemplate("g2_n_16", PurchasableItem.Mode.TITLE, "template/g2_6.png", polygons, borderWidth,
				index, height));

		// Five folder templates are appended between the inline ones, and index stays at the value
		// g2_n_16 was given.
		templates.add(createFolderTemplate("g2_24", "template/2/3/", 2, 1, "2", height, borderWidth));
		templates.add(createFolderTemplate("g2_28", "template/2/7/", 2, 1, "2", height, borderWidth));
		templates.add(createFolderTemplate("g2_29", "template/2/8/", 2, 1, "2", height, borderWidth));
		templates.add(createFolderTemplate("g2_30", "template/2/9/", 2, 1, "2", height, borderWidth));
		templates.add(createFolderTemplate("g2_31", "template/2/10/", 2, 1, "2", height, borderWidth));
		// Moves past g2_n_16's value and the five folder templates in one step. With the start of
		// 0 that buildTemplates passes, g2_n_16 was given 5 and g2_13 now gets 11.
		index += 6;

		polygons = new ArrayList<TemplatePolygon>();
		// Two masked cells offset in height: a left one, x 479 to 1472 by y 896 to 2791, and a
		// right one, x 1593 to 2584 by y 271 to 2165.
		initializationPoints = createQuad(479, 1472, 896, 2791);
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
				"template/mask/2/g2_13/img2_13_1.png", context));
		initializationPoints = createQuad(1593, 2584, 271, 2165);
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
				"template/mask/2/g2_13/img2_13_2.png", context));
		templates.add(createTemplate("g2_13", PurchasableItem.Mode.TITLE, "template/new/2/g2_13.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		// Two wide masked cells stacked with a sideways offset: x 934 to 2828 on top (y 474 to
		// 1567) and x 232 to 2126 below (y 1594 to 2587).
		initializationPoints = createQuad(934, 2828, 474, 1567);
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
				"template/mask/2/g2_14/img2_14_1.png", context));
		initializationPoints = createQuad(232, 2126, 1594, 2587);
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
				"template/mask/2/g2_14/img2_14_2.png", context));
		templates.add(createTemplate("g2_14", PurchasableItem.Mode.TITLE, "template/new/2/g2_14.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// Two cells split by a line that falls from (0, 1020) to (3060, 2040); both ends carry row
		// 1.
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createCornerPoint(3060, 2040, 0, 1));
		initializationPoints.add(createCornerPoint(0, 1020, 0, 1));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createCornerPoint(0, 1020, 0, 1));
		initializationPoints.add(createCornerPoint(3060, 2040, 0, 1));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		templates.add(createTemplate("g2_n_13", PurchasableItem.Mode.TITLE, "template/g2_4.png", polygons, borderWidth,
				index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// The opposite slant, rising from (0, 2040) to (3060, 1020).
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createCornerPoint(3060, 1020, 0, 1));
		initializationPoints.add(createCornerPoint(0, 2040, 0, 1));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createCornerPoint(0, 2040, 0, 1));
		initializationPoints.add(createCornerPoint(3060, 1020, 0, 1));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		templates.add(createTemplate("g2_n_14", PurchasableItem.Mode.TITLE, "template/g2_3.png", polygons, borderWidth,
				index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// Two 1970 by 1230 rectangles, the lower one shifted 590 units to the right of the upper
		// one.
		initializationPoints.add(createPoint(240, 200));
		initializationPoints.add(createPoint(2210, 200));
		initializationPoints.add(createPoint(2210, 1430));
		initializationPoints.add(createPoint(240, 1430));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(830, 1630));
		initializationPoints.add(createPoint(2800, 1630));
		initializationPoints.add(createPoint(2800, 2860));
		initializationPoints.add(createPoint(830, 2860));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		templates.add(createTemplate("g2_n_x", PurchasableItem.Mode.TITLE, "template/Artboard2_1.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// Two rectangles using the same heart mask file: a large 2208 by 1919 one at the top left,
		// and a smaller 1268 by 1146 one at the bottom right that overlaps it.
		initializationPoints.add(createPoint(108, 208));
		initializationPoints.add(createPoint(2316, 208));
		initializationPoints.add(createPoint(2316, 2127));
		initializationPoints.add(createPoint(108, 2127));
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height, "template/mask/mask_heart1.png",
				context));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(1682, 1723));
		initializationPoints.add(createPoint(2950, 1723));
		initializationPoints.add(createPoint(2950, 2869));
		initializationPoints.add(createPoint(1682, 2869));
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height, "template/mask/mask_heart1.png",
				context));
		templates.add(createTemplate("g2_n_7", PurchasableItem.Mode.TITLE, "template/g2_n_7.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// A full-canvas background with a floating 847-unit square near the bottom right, spanning
		// 1744 to 2591 on both axes.
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(1744, 1744));
		initializationPoints.add(createPoint(2591, 1744));
		initializationPoints.add(createPoint(2591, 2591));
		initializationPoints.add(createPoint(1744, 2591));
		initializedPolygon = new TemplatePolygon(initializationPoints, borderWidth, height, width);
		initializedPolygon.setFloating(true);
		initializedPolygon.setAdjustable(false);
		polygons.add(initializedPolygon);
		templates.add(createTemplate("g2_n_8", PurchasableItem.Mode.TITLE, "template/g2_n_8.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// A background with the same floating diamond that g3_n_4 uses first, vertices 1190 from
		// the center.
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(1530, 340));
		initializationPoints.add(createPoint(2720, 1530));
		initializationPoints.add(createPoint(1530, 2720));
		initializationPoints.add(createPoint(340, 1530));
		initializedPolygon = new TemplatePolygon(initializationPoints, borderWidth, height, width);
		initializedPolygon.setFloating(true);
		initializedPolygon.setAdjustable(false);
		polygons.add(initializedPolygon);
		templates.add(createTemplate("g2_n_9", PurchasableItem.Mode.TITLE, "template/g2_n_9.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// A background with a downward-pointing triangle whose top edge runs from (398, 760) to
		// (2662, 760) and whose tip is at (1530, 2720). Unlike the overlays around it, it is not
		// marked floating.
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(398, 760));
		initializationPoints.add(createPoint(2662, 760));
		initializationPoints.add(createPoint(1530, 2720));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		templates.add(createTemplate("g2_n_10", PurchasableItem.Mode.TITLE, "template/g2_n_10.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// A background with a floating hexagon whose top and bottom points are at x 1530 and whose
		// vertical sides are at x 450 and 2610.
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(450, 906));
		initializationPoints.add(createPoint(1530, 284));
		initializationPoints.add(createPoint(2610, 906));
		initializationPoints.add(createPoint(2610, 2154));
		initializationPoints.add(createPoint(1530, 2777));
		initializationPoints.add(createPoint(450, 2154));
		initializedPolygon = new TemplatePolygon(initializationPoints, borderWidth, height, width);
		initializedPolygon.setFloating(true);
		initializedPolygon.setAdjustable(false);
		polygons.add(initializedPolygon);
		templates.add(createTemplate("g2_n_11", PurchasableItem.Mode.TITLE, "template/g2_n_11.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// A background with one eight-vertex cell that is not marked floating; g3_n_6 splits
		// nearly this same outline into two cells.
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(386, 932));
		initializationPoints.add(createPoint(926, 475));
		initializationPoints.add(createPoint(1530, 776));
		initializationPoints.add(createPoint(2133, 475));
		initializationPoints.add(createPoint(2674, 932));
		initializationPoints.add(createPoint(2674, 1740));
		initializationPoints.add(createPoint(1530, 2756));
		initializationPoints.add(createPoint(386, 1740));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		templates.add(createTemplate("g2_n_12", PurchasableItem.Mode.TITLE, "template/g2_n_12.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// Two mirrored cells that meet along x 1530 from y 0 to 2478. The left one's top edge
		// rises from (0, 682) to (1530, 0), and the right one's falls from (1530, 0) to (3060,
		// 682).
		initializationPoints.add(createPoint(0, 682));
		initializationPoints.add(createPoint(1530, 0));
		initializationPoints.add(createPoint(1530, 2478));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(1530, 0));
		initializationPoints.add(createPoint(3060, 682));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createPoint(1530, 2478));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		templates.add(createTemplate("g2_n_6", PurchasableItem.Mode.TITLE, "template/g2_n_6.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// Two full-width masked bands, 0 to 1872 and 1188 to 3060, overlapping across the 684
		// units between y 1188 and 1872. The bands are symmetric, since 3060 - 1872 = 1188.
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createPoint(3060, 1872));
		initializationPoints.add(createPoint(0, 1872));
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height, "template/mask/2/g2_n_4/img1.png",
				context));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(0, 1188));
		initializationPoints.add(createPoint(3060, 1188));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height, "template/mask/2/g2_n_4/img2.png",
				context));
		templates.add(createTemplate("g2_n_4", PurchasableItem.Mode.TITLE, "template/g2_n_4.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// The vertical form of g2_n_4: columns 0 to 1872 and 1188 to 3060, overlapping by 684.
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createPoint(1872, 0));
		initializationPoints.add(createPoint(1872, 3060));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height, "template/mask/2/g2_n_5/1.png",
				context));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(1188, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createPoint(1188, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height, "template/mask/2/g2_n_5/2.png",
				context));
		templates.add(createTemplate("g2_n_5", PurchasableItem.Mode.TITLE, "template/g2_n_5.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// Mirror of g2_n_x: the upper rectangle starts at x 830 and the lower one at x 240.
		initializationPoints.add(createPoint(830, 200));
		initializationPoints.add(createPoint(2800, 200));
		initializationPoints.add(createPoint(2800, 1430));
		initializationPoints.add(createPoint(830, 1430));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(240, 1630));
		initializationPoints.add(createPoint(2210, 1630));
		initializationPoints.add(createPoint(2210, 2860));
		initializationPoints.add(createPoint(240, 2860));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		templates.add(createTemplate("g2_x_2", PurchasableItem.Mode.TITLE, "template/Artboard2_2.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// Two 1250 by 1980 upright cells, the left one lower (y 880 to 2860) and the right one
		// higher (y 210 to 2190).
		initializationPoints.add(createPoint(170, 880));
		initializationPoints.add(createPoint(1420, 880));
		initializationPoints.add(createPoint(1420, 2860));
		initializationPoints.add(createPoint(170, 2860));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(1610, 210));
		initializationPoints.add(createPoint(2860, 210));
		initializationPoints.add(createPoint(2860, 2190));
		initializationPoints.add(createPoint(1610, 2190));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		templates.add(createTemplate("g2_x_3", PurchasableItem.Mode.TITLE, "template/Artboard2_3.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// Mirror of g2_x_3: the left cell is higher, y 210 to 2190, and the right one lower, y 940
		// to 2920.
		initializationPoints.add(createPoint(180, 210));
		initializationPoints.add(createPoint(1430, 210));
		initializationPoints.add(createPoint(1430, 2190));
		initializationPoints.add(createPoint(180, 2190));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(1640, 940));
		initializationPoints.add(createPoint(2890, 940));
		initializationPoints.add(createPoint(2890, 2920));
		initializationPoints.add(createPoint(1640, 2920));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		templates.add(createTemplate("g2_x_4", PurchasableItem.Mode.TITLE, "template/Artboard2_4.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// Two side-by-side upright cells over the same height, y 290 to 2810. The left one is 1220
		// wide and the right one 1200 wide.
		initializationPoints.add(createPoint(220, 290));
		initializationPoints.add(createPoint(1440, 290));
		initializationPoints.add(createPoint(1440, 2810));
		initializationPoints.add(createPoint(220, 2810));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(1640, 290));
		initializationPoints.add(createPoint(2840, 290));
		initializationPoints.add(createPoint(2840, 2810));
		initializationPoints.add(createPoint(1640, 2810));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		templates.add(createTemplate("g2_x_6", PurchasableItem.Mode.TITLE, "template/Artboard2_6.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// Two stacked 2540 by 1250 landscape cells at y 180 to 1430 and y 1620 to 2870.
		initializationPoints.add(createPoint(260, 180));
		initializationPoints.add(createPoint(2800, 180));
		initializationPoints.add(createPoint(2800, 1430));
		initializationPoints.add(createPoint(260, 1430));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(260, 1620));
		initializationPoints.add(createPoint(2800, 1620));
		initializationPoints.add(createPoint(2800, 2870));
		initializationPoints.add(createPoint(260, 2870));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		templates.add(createTemplate("g2_x_10", PurchasableItem.Mode.TITLE, "template/Artboard2_10.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// Two cells split by a zigzag that alternates between y 1310 and 1747 at x steps of about
		// 437, which is 3060 / 7, giving seven segments. Both polygons list the same zigzag
		// vertices but flag different ones with point type 1: the upper flags x 437, 874, 2620 and
		// 3060, the lower x 0, 437, 2184 and 2620.
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createPoint(0, 1310));
		initializationPoints.add(createFlaggedPoint(437, 1747, true));
		initializationPoints.add(createFlaggedPoint(874, 1310, true));
		initializationPoints.add(createPoint(1310, 1747));
		initializationPoints.add(createPoint(1747, 1310));
		initializationPoints.add(createPoint(2184, 1747));
		initializationPoints.add(createFlaggedPoint(2620, 1310, true));
		initializationPoints.add(createFlaggedPoint(3060, 1747, true));
		initializationPoints.add(createPoint(3060, 0));
		polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(0, 3060));
		initializationPoints.add(createFlaggedPoint(0, 1310, true));
		initializationPoints.add(createFlaggedPoint(437, 1747, true));
		initializationPoints.add(createPoint(874, 1310));
		initializationPoints.add(createPoint(1310, 1747));
		initializationPoints.add(createPoint(1747, 1310));
		initializationPoints.add(createFlaggedPoint(2184, 1747, true));
		initializationPoints.add(createFlaggedPoint(2620, 1310, true));
		initializationPoints.add(createPoint(3060, 1747));
		initializationPoints.add(createPoint(3060, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
		templates.add(createTemplate("g2_n_1", PurchasableItem.Mode.TITLE, "template/g2_n_1.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// Two cells split by a staircase of 765-unit steps running from (765, 3060) up to (3060,
		// 765). The lower-right cell flags (765, 2295), (1530, 2295), (2295, 1530) and (2295,
		// 765); the other cell flags a partly different set.
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createPoint(0, 3060));
		initializationPoints.add(createFlaggedPoint(765, 3060, true));
		initializationPoints.add(createFlaggedPoint(765, 2295, true));
		initializationPoints.add(createPoint(1530, 2295));
		initializationPoints.add(createPoint(1530, 1530));
		initializationPoints.add(createPoint(2295, 1530));
		initializationPoints.add(createFlaggedPoint(2295, 765, true));
		initializationPoints.add(createFlaggedPoint(3060, 765, true));
		initializationPoints.add(createPoint(3060, 0));
		polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(765, 3060));
		initializationPoints.add(createFlaggedPoint(765, 2295, true));
		initializationPoints.add(createFlaggedPoint(1530, 2295, true));
		initializationPoints.add(createPoint(1530, 1530));
		initializationPoints.add(createFlaggedPoint(2295, 1530, true));
		initializationPoints.add(createFlaggedPoint(2295, 765, true));
		initializationPoints.add(createPoint(3060, 765));
		initializationPoints.add(createPoint(3060, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
		templates.add(createTemplate("g2_n_2", PurchasableItem.Mode.TITLE, "template/g2_n_2.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// The 1024-based values 256, 512, 768 and 1024 scale to 765, 1530, 2295 and 3060. This
		// gives g2_n_2's staircase mirrored, running down from (0, 765) to (2295, 3060).
		initializationPoints.add(createScaledPoint(0, 0));
		initializationPoints.add(createScaledPoint(1024, 0));
		initializationPoints.add(createScaledPoint(1024, 1024));
		initializationPoints.add(createScaledFlaggedPoint(768, 1024, true));
		initializationPoints.add(createScaledFlaggedPoint(768, 768, true));
		initializationPoints.add(createScaledPoint(512, 768));
		initializationPoints.add(createScaledPoint(512, 512));
		initializationPoints.add(createScaledPoint(256, 512));
		initializationPoints.add(createScaledFlaggedPoint(256, 256, true));
		initializationPoints.add(createScaledFlaggedPoint(0, 256, true));
		polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createScaledPoint(0, 256));
		initializationPoints.add(createScaledFlaggedPoint(256, 256, true));
		initializationPoints.add(createScaledFlaggedPoint(256, 512, true));
		initializationPoints.add(createScaledPoint(512, 512));
		initializationPoints.add(createScaledFlaggedPoint(512, 768, true));
		initializationPoints.add(createScaledFlaggedPoint(768, 768, true));
		initializationPoints.add(createScaledPoint(768, 1024));
		initializationPoints.add(createScaledPoint(0, 1024));
		polygons.add(new TemplatePolygon(initializationPoints, 10, height, width));
		templates.add(createTemplate("g2_n_3", PurchasableItem.Mode.TITLE, "template/g2_n_3.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		// Two masked bands of almost full width, y 61 to 1725 and y 1365 to 3007, overlapping
		// between y 1365 and 1725.
		initializationPoints = createQuad(60, 3001, 61, 1725);
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height, "template/mask/2/g2_9/img2_9_1.png",
				context));
		initializationPoints = createQuad(60, 2998, 1365, 3007);
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height, "template/mask/2/g2_9/img2_9_2.png",
				context));
		templates.add(createTemplate("g2_9", PurchasableItem.Mode.TITLE, "template/new/2/g2_9.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		// The vertical form of g2_9: columns x 59 to 1691 and x 1346 to 3007, overlapping between
		// x 1346 and 1691.
		initializationPoints = createQuad(59, 1691, 59, 2998);
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
				"template/mask/2/g2_10/img2_10_1.png", context));
		initializationPoints = createQuad(1346, 3007, 60, 2999);
		polygons.add(new TemplatePolygon(initializationPoints, 0, height, height,
				"template/mask/2/g2_10/img2_10_2.png", context));
		templates.add(createTemplate("g2_10", PurchasableItem.Mode.TITLE, "template/new/2/g2_10.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// A background with a floating 917-unit square from 582 to 1499 on both axes, toward the
		// top left.
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = createQuad(582, 1499, 582, 1499);
		initializedPolygon = new TemplatePolygon(initializationPoints, borderWidth, height, width);
		initializedPolygon.setFloating(true);
		initializedPolygon.setAdjustable(false);
		polygons.add(initializedPolygon);
		templates.add(createTemplate("g2_18", PurchasableItem.Mode.TITLE, "template/new/2/g2_18.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// A background with a floating 1145-unit square from 957 to 2102 on both axes, centered to
		// within half a unit.
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = createQuad(957, 2102, 957, 2102);
		initializedPolygon = new TemplatePolygon(initializationPoints, borderWidth, height, width);
		initializedPolygon.setFloating(true);
		initializedPolygon.setAdjustable(false);
		polygons.add(initializedPolygon);
		templates.add(createTemplate("g2_19", PurchasableItem.Mode.TITLE, "template/new/2/g2_19.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		// The top-left quadrant as a square, plus an L-shaped cell of six vertices that covers the
		// other three quadrants and has its inner corner at (1530, 1530).
		initializationPoints = createQuad(0, 1530, 0, 1530);
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = new ArrayList<CollagePoint>();
		initializationPoints.add(createPoint(1530, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createPoint(3060, 3060));
		initializationPoints.add(createPoint(0, 3060));
		initializationPoints.add(createPoint(0, 1530));
		initializationPoints.add(createPoint(1530, 1530));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		templates.add(createTemplate("g2_20", PurchasableItem.Mode.TITLE, "template/new/2/g2_20.png", polygons,
				borderWidth, index, height));
		index++;

		polygons = new ArrayList<TemplatePolygon>();
		initializationPoints = new ArrayList<CollagePoint>();
		// The reverse: an L-shaped cell over three quadrants, plus the bottom-right quadrant as a
		// square.
		initializationPoints.add(createPoint(0, 0));
		initializationPoints.add(createPoint(3060, 0));
		initializationPoints.add(createPoint(3060, 1530));
		initializationPoints.add(createPoint(1530, 1530));
		initializationPoints.add(createPoint(1530, 3060));
		initializationPoints.add(createPoint(0, 3060));
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		initializationPoints = createQuad(1530, 3060, 1530, 3060);
		polygons.add(new TemplatePolygon(initializationPoints, borderWidth, height, width));
		// No increment follows g2_21, so the return value below is computed from g2_21's own
		// value.
		templates.add(createTemplate("g2_21", PurchasableItem.Mode.TITLE, "template/new/2/g2_21.png", polygons,
				borderWidth, index, height));

		// Five more folder templates, group 2 with orientation "2", appended after all the inline
		// ones.
		templates.add(createFolderTemplate("g2_22", "template/2/1/", 2, 1, "2", height, borderWidth));
		templates.add(createFolderTemplate("g2_23", "template/2/2/", 2, 1, "2", height, borderWidth));
		templates.add(createFolderTemplate("g2_25", "template/2/4/", 2, 1, "2", height, borderWidth));
		templates.add(createFolderTemplate("g2_26", "template/2/5/", 2, 1, "2", height, borderWidth));
		templates.add(createFolderTemplate("g2_27", "template/2/6/", 2, 1, "2", height, borderWidth));

		// Returns index plus five. With the start of 0 that buildTemplates passes, g2_21 was given
		// 38, so this returns 43.
		return index + 5;
	}

	// scales a point from 1024-based design coordinates to the 3060 canvas
	protected CollagePoint createScaledPoint(int x, int y) {
		CollagePoint collagePoint = new CollagePoint();
		// Adding 0.5 and truncating rounds non-negative results to nearest. The float literal
		// rounds to 765/256, which is 3060/1024, so 256 maps to 765, 512 to 1530, 768 to 2295 and
		// 1024 to 3060 with no drift. 100 becomes 298.83, rounded to 299.
		Point p = new Point((int) (x * 2.9882812F + 0.5F), (int) (y * 2.9882812F + 0.5F));
		collagePoint.setPoint(p);
		return collagePoint;
	}

	protected CollagePoint createPoint(int x, int y) {
		CollagePoint collagePoint = new CollagePoint();
		// For the non-negative values used here the result is the input: x * 1.0F + 0.5F truncates
		// back to x, so (1530, 0) stays (1530, 0). A negative input moves one unit toward zero,
		// for example -3 becomes -2. Values above 2^24 can lose precision in the float step.
		Point p = new Point((int) (x * 1.0F + 0.5F), (int) (y * 1.0F + 0.5F));
		collagePoint.setPoint(p);
		return collagePoint;
	}

	/**
	 * Unlike createPoint, stores x and y directly and then records the column and row indices. For
	 * non-negative values both helpers give the same coordinates.
	 */
	protected CollagePoint createCornerPoint(int x, int y, int columnIndex, int rowIndex) {
		CollagePoint collagePoint = new CollagePoint();
		Point p = new Point(x, y);
		collagePoint.setPoint(p);
		collagePoint.setColumnIndex(columnIndex);
		collagePoint.setRowIndex(rowIndex);
		return collagePoint;
	}

	protected CollagePoint createScaledFlaggedPoint(int x, int y, boolean t) {
		CollagePoint collagePoint = new CollagePoint();
		Point p = new Point((int) (x * 2.9882812F + 0.5F), (int) (y * 2.9882812F + 0.5F));
		// Scales like createScaledPoint. A true flag also sets point type 1; a false flag leaves
		// the type untouched.
		if (t) {
			collagePoint.setPointType(1);
		}
		collagePoint.setPoint(p);
		return collagePoint;
	}

	/**
	 * Builds an axis-aligned rectangle from an x range and a y range, listed top-left, top-right,
	 * bottom-right, bottom-left with y growing downward. The arguments are x1, x3, y1, y3, so
	 * createQuad(1386, 2820, 794, 2228) spans x 1386 to 2820 and y 794 to 2228. Equal ranges give
	 * a square. Every corner goes through createPoint, and each call returns a new list.
	 */
	protected List<CollagePoint> createQuad(int x1, int x3, int y1, int y3) {
		List<CollagePoint> corners = new ArrayList<CollagePoint>();
		corners.add(createPoint(x1, y1));
		corners.add(createPoint(x3, y1));
		corners.add(createPoint(x3, y3));
		corners.add(createPoint(x1, y3));

		return corners;
	}

	protected CollagePoint createFlaggedPoint(int x, int y, boolean t) {
		CollagePoint collagePoint = new CollagePoint();
		Point p = new Point((int) (x * 1.0F + 0.5F), (int) (y * 1.0F + 0.5F));
		// The unscaled form of createScaledFlaggedPoint: coordinates as createPoint gives them,
		// and point type 1 only when the flag is true.
		if (t) {
			collagePoint.setPointType(1);
		}
		collagePoint.setPoint(p);
		return collagePoint;
	}

	/**
	 * Builds a template whose layout comes from a folder of asset files instead of inline
	 * polygons. The url must end with a slash because file names are appended directly:
	 * "template/3/2/" yields "template/3/2/icon.png" and "template/3/2/TemplateInfo.xml". The
	 * margin feeds the outer, inner and plain margin. ch_type receives the group
	 * number, 2, 3 or 4 below. Unlike createTemplate, this sets the context and sets no purchase
	 * mode.
	 */
	CollageTemplate createFolderTemplate(String title, String url, int ch_type, int type, String ch_orien, int margin,
			int borderWidth) {
		CollageTemplate template = new CollageTemplate();
		template.setContext(context);
		template.setName(title);
		template.setFolderPath(url);
		template.setSource(Resource.SourceType.ASSERT);
		template.setTemplateType(ch_type);
		template.setAssetName(url + "icon.png");
		template.setInfoFileName(url + "TemplateInfo.xml");
		template.setTemplateSource(ImageSource.ASSERT);
		// The callers in this class pass the height parameter of buildTemplates or
		// buildTwoImageTemplates here, and the constructors fill that parameter with the 20 dp
		// margin.
		template.setOuterMargin(margin);
		template.setInnerMargin(margin);
		// Comes from the constructors' 0 dp conversion, passed through the build methods
		// unchanged.
		template.setBorderWidth(borderWidth);
		template.setMargin(margin);
		return template;
	}

}
